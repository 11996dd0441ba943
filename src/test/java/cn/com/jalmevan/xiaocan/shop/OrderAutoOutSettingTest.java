/*
 * Sets the automatic meal-out time for dine-in orders from the home tab's dine-in list and from a
 * direct jump. The list is hosted in XiaoCanCommomActivity, named by the key-fragment-name extra,
 * and shows the time loaded from the server. The setting screen is started for a result. Its
 * result is passed back to the host by hand, so the host's text can be seen to refresh from the
 * newly saved value.
 */
package cn.com.jalmevan.xiaocan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;
import cn.com.jalmevan.xiaocan.orders.HomeOrderRootForHereFragment;

@RunWith(RobolectricTestRunner.class)
public class OrderAutoOutSettingTest extends ServerTest {
    /**
     * 堂食 on the home tab shows the shop's auto meal-out time; emptied minutes are refused with a message and
     * the screen stays; the setting saved there shows on return
     */
    @Test
    public void setAutoOutTimeFromHomeTab() throws Exception {
        server = AppTestStart.startLoggedIn();
        // the home tab's 堂食 list, in the app's screen host
        Intent forHere = new Intent().putExtra("key-fragment-name", HomeOrderRootForHereFragment.class.getName());
        // The host builds the fragment named in the intent extra.
        XiaoCanCommomActivity main = Robolectric.buildActivity(XiaoCanCommomActivity.class, forHere).setup().get();
        TextView time = main.findViewById(R.id.forHereTimeTV);
        // The server's starting value is 15 minutes, shown with the 分 suffix.
        AppTestStart.waitFor(() -> "15分".contentEquals(time.getText()));

        time.performClick();
        // The request is peeked, which leaves it queued, so it can later be answered with
        // receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(main).peekNextStartedActivityForResult();
        XiaoCanCommomActivity setting = ShopScreens.next(main).get();
        EditText minutes = setting.findViewById(R.id.et_num);
        // The minutes field fills asynchronously from the server, so the test waits for 15.
        AppTestStart.waitFor(() -> "15".contentEquals(minutes.getText()));
        // An empty field is refused on save and the screen stays open.
        minutes.setText("");
        ShopScreens.click(setting, "保存");
        assertEquals("请输入正确的分钟数", ShopScreens.toast());
        assertFalse(setting.isFinishing());
        minutes.setText("20");
        ShopScreens.click(setting, "保存");
        AppTestStart.waitFor(setting::isFinishing);
        assertEquals("保存成功", ShopScreens.toast());
        // The server row for shop 2001 now holds 20 minutes.
        assertEquals(20, server.find("auto_out_times", "shop_id", "2001").get("minutes").getAsInt());

        // Delivering the setting's result makes the host reload and show 20分.
        shadowOf(main).receiveResult(request.intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        AppTestStart.waitFor(() -> "20分".contentEquals(time.getText()));
    }

    /** turning the switch off hides the minutes, saves is_auto_meal 0, and the home tab shows 未开启 */
    @Test
    public void switchOffShowsNotOpened() throws Exception {
        server = AppTestStart.startLoggedIn();
        Intent forHere = new Intent().putExtra("key-fragment-name", HomeOrderRootForHereFragment.class.getName());
        XiaoCanCommomActivity main = Robolectric.buildActivity(XiaoCanCommomActivity.class, forHere).setup().get();
        TextView time = main.findViewById(R.id.forHereTimeTV);
        AppTestStart.waitFor(() -> "15分".contentEquals(time.getText()));

        // The setting is opened by the direct jump this time, but still as a request on the host.
        JumpUtils.toOrderAutoOutSettingFragment(main);
        ShadowActivity.IntentForResult request = shadowOf(main).peekNextStartedActivityForResult();
        XiaoCanCommomActivity setting = ShopScreens.next(main).get();
        KySwitch on = setting.findViewById(R.id.kyswich_auto_out);
        // The switch starts ON only once the saved setting has loaded.
        AppTestStart.waitFor(() -> on.getValue() == KySwitch.ON);
        on.performClick();
        // Turning the switch off hides the minutes row, so nothing has to be typed before saving.
        assertEquals(View.GONE, setting.findViewById(R.id.layout_num).getVisibility());
        ShopScreens.click(setting, "保存");
        AppTestStart.waitFor(setting::isFinishing);
        // The server stores the switch as is_auto_meal 0.
        assertEquals(0, server.find("auto_out_times", "shop_id", "2001").get("is_auto_meal").getAsInt());

        shadowOf(main).receiveResult(request.intent, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        // With auto meal-out off, the host shows 未开启 instead of minutes.
        AppTestStart.waitFor(() -> "未开启".contentEquals(time.getText()));
    }
}
