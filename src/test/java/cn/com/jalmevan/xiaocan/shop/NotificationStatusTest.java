/*
 * Toggles the sound and vibration switches on the notification screen and checks the stored flags
 * and MiPush's local notification type after each tap. The screen is then reopened with system
 * notifications turned off through the Robolectric NotificationManager shadow. That reopened
 * screen must show the closed status and both switches off.
 */
package cn.com.jalmevan.xiaocan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationStatusTest extends ServerTest {
    /**
     * 语音提示: sound and vibration start on; switching them off stores the flags the push code reads
     * and hands MiPush the same notification type; the screen opens again with both off, and shows
     * 已关闭 once the system's notifications are off.
     */
    @Test
    public void soundAndVibrationSwitches() throws Exception {
        server = AppTestStart.startLoggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JumpUtils.toNotificationStatusFragment(main);
        XiaoCanCommomActivity screen = ShopScreens.next(main).get();
        // System notifications are on at start, so the status reads 已开启.
        assertEquals("已开启", ((TextView) screen.findViewById(R.id.tv_notice_status)).getText().toString());
        KySwitch sound = screen.findViewById(R.id.kyswich_sound);
        KySwitch vibrate = screen.findViewById(R.id.kyswich_vibrate);
        assertEquals(KySwitch.ON, sound.getValue());
        assertEquals(KySwitch.ON, vibrate.getValue());

        // Sound off leaves vibrate on, and MiPush is given the same type value that
        // AppSettingUtils reports.
        sound.performClick();
        assertFalse(AppSettingUtils.getNotificationSound());
        assertTrue(AppSettingUtils.getNotificationVibrate());
        assertEquals(AppSettingUtils.getNotificationStatus(), MiPushClient.getLocalNotificationType());
        // With both switches off, the two low bits of MiPush's type are clear.
        vibrate.performClick();
        assertFalse(AppSettingUtils.getNotificationVibrate());
        assertEquals(0, MiPushClient.getLocalNotificationType() & 3);

        // The system setting is turned off through the shadow before the screen opens again,
        // because the status is read on open.
        shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        JumpUtils.toNotificationStatusFragment(main);
        XiaoCanCommomActivity again = ShopScreens.next(main).get();
        assertEquals("已关闭", ((TextView) again.findViewById(R.id.tv_notice_status)).getText().toString());
        // The stored flags, not the system setting, decide both switches, which stay off.
        assertEquals(KySwitch.OFF, ((KySwitch) again.findViewById(R.id.kyswich_sound)).getValue());
        assertEquals(KySwitch.OFF, ((KySwitch) again.findViewById(R.id.kyswich_vibrate)).getValue());
    }
}
