/*
 * Lists the shop's promotions under 已有活动 by status, opens a running one's detail and abolishes it,
 * then checks that the list drops it. statusPage finds a status's list page by walking the
 * fragment tree, and row climbs from a text to its RecyclerView item; the draft test reuses row.
 * The detail's result is handed back to the list screen explicitly through the shadow's
 * receiveResult.
 */
package cn.com.jalmevan.xiaocan.promotion;

import static cn.com.jalmevan.xiaocan.promotion.PromotionScreens.click;
import static cn.com.jalmevan.xiaocan.promotion.PromotionScreens.clickDialog;
import static cn.com.jalmevan.xiaocan.AppTestStart.withText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

@RunWith(RobolectricTestRunner.class)
public class CustomPromotionTest extends ServerTest {
    /** The list page of 已有活动 for a status (7 未开始, 8 进行中, 9 已结束). */
    static View statusPage(Fragment parent, int status) {
        // Searches depth first: each child fragment is checked as a matching list fragment and
        // otherwise searched for nested ones; the result is null when no such page exists yet.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            // The page's status is read from the fragment's "key-int" argument.
            if (f instanceof CustomPromotionListFragment && f.getArguments().getInt("key-int") == status) {
                return f.getView();
            }
            View found = statusPage(f, status);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View statusPage(XiaoCanCommomActivity screen, int status) {
        // The activity's first fragment is taken as the root of the search.
        return statusPage(screen.getSupportFragmentManager().getFragments().get(0), status);
    }

    static View row(View page, String name) {
        // Returns null when the page or the text is missing, so waitFor can poll before the list
        // has loaded.
        View view = page == null ? null : withText(page, name);
        // Climbs up to the view whose parent is the RecyclerView, the whole item that takes the
        // click.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** 我的活动: a running promotion is listed under 已有活动/进行中, its detail shown, and 废除 ends it. */
    @Test
    public void runningPromotionIsShownAndAbolished() throws Exception {
        server = AppTestStart.startLoggedIn();
        XiaoCanCommomActivity screen = PromotionScreens.fromBusinessGrid("我的活动");
        click(screen.getWindow().getDecorView(), "已有活动");
        click(screen.getWindow().getDecorView(), "进行中");
        // Both the running and the coming page are loaded before the row is clicked.
        AppTestStart.waitFor(() -> row(statusPage(screen, 8), "午市满减") != null);
        AppTestStart.waitFor(() -> row(statusPage(screen, 7), "新年满减") != null);
        row(statusPage(screen, 8), "午市满减").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        XiaoCanCommomActivity detail = PromotionScreens.next(screen);
        View root = detail.getWindow().getDecorView();
        AppTestStart.waitFor(() -> withText(root, "午市满减") != null);
        assertNotNull(withText(root, "进行中"));
        assertNotNull(withText(root, "11:00"));
        detail.findViewById(R.id.deleteFL).performClick();
        clickDialog("确认废除吗？", "废除");
        AppTestStart.waitFor(() -> "废除成功~".equals(AppTestStart.toastText()));
        // A successful abolish finishes the detail screen.
        assertTrue(detail.isFinishing());
        synchronized (server.state) {
            assertTrue(server.find("custom_promotions", "promotionId", "501").has("abolished"));
        }

        // Hands the detail's result back to the list screen, then advances the looper by 700 ms so
        // the work it sets off can run before the row is awaited gone.
        shadowOf(screen).receiveResult(detail.getIntent(), Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        AppTestStart.waitFor(() -> row(statusPage(screen, 8), "午市满减") == null);
    }
}
