/*
 * Tests the Business tab's top banner and AppMsgJumpUtils' routing of task codes. The banner test
 * logs in against a MerchantServer, opens the tab, and checks both the Intent a banner click
 * starts and the click count the server records. The routing test needs no server and only reads
 * the Intents that a bare Activity is asked to start.
 */
package cn.com.jalmevan.xiaocan.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.base.WebViewActivity;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;
import cn.com.jalmevan.xiaocan.newmerchants.ShopCompleteInfoManageFragment;
import cn.com.jalmevan.xiaocan.setting.AccountScreens;

@RunWith(RobolectricTestRunner.class)
public class BannerTest extends ServerTest {
    /** the Business tab's top banner: one banner shown without looping; a click is counted and opens its web page */
    @Test
    public void topBannerShowsAndOpensItsPage() throws Exception {
        server = AppTestStart.startLoggedIn();
        MainActivity main = AccountScreens.mainTab(R.id.main_tab_business_layout);
        View layout = AccountScreens.shown(main, R.id.rlayout_top_banner);
        // The layout becomes visible only after the banner request is answered on the server's
        // threads, so this waits for it.
        AppTestStart.waitFor(() -> layout.getVisibility() == View.VISIBLE);
        JellyBannerView banner = AccountScreens.shown(main, R.id.banner_top);
        // The ViewPager is taken to be the banner view's first child.
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        assertEquals(1, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        // The click is reported to the server asynchronously, so this polls the server's data
        // until the count reaches one.
        AppTestStart.waitFor(() -> clicks() == 1);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page address must be built from the address of this test's own server.
        assertEquals(server.baseUrl() + "h5/app_help", page.getStringExtra("key-url"));
        assertEquals("商家帮助中心", page.getStringExtra("key-title"));
    }

    /** the task codes a banner or message names open their screens; a code without a screen, or unknown, opens nothing */
    @Test
    public void taskCodesOpenTheirScreens() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(from, "10005", null, null, false);
        Intent task = shadowOf(from).getNextStartedActivity();
        assertEquals(XiaoCanCommomActivity.class.getName(), task.getComponent().getClassName());
        assertEquals(ShopCompleteInfoManageFragment.class.getName(), task.getStringExtra("key-fragment-name"));
        AppMsgJumpUtils.jumpTo(from, "10002", null, null, false);
        AppMsgJumpUtils.jumpTo(from, "99999", null, null, false);
        // The first Intent was already taken off the queue, so an empty queue shows that neither
        // later code started anything.
        assertNull(shadowOf(from).getNextStartedActivity());
    }

    private int clicks() {
        // Locks server.state because the server's threads write the click count while the test
        // reads it.
        synchronized (server.state) {
            return server.find("banners", "adId", "71").get("clicks").getAsInt();
        }
    }
}
