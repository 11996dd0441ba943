/*
 * Tests push registration and the session rules around it against the test server. Getui client
 * ids and HMS tokens are fed in by calling the services' callbacks directly. The tests then poll
 * the server's push_devices table through device(), which finds rows by device_token under
 * server.state. Further tests cover logout and an expired login removing those rows, which answers
 * MyIntercept treats as an expired login, and how an HMS message becomes a notification plus a
 * voice from PlayVoiceManager's SoundPool, read by reflection.
 */
package cn.com.jalmevan.xiaocan.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.huawei.hms.push.RemoteMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

import cn.com.jalmevan.base.MyIntercept;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.exception.LoginInvalidException;
import cn.com.jalmevan.net.exception.ServerException;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.getui.GetuiIntentService;
import cn.com.jalmevan.xiaocan.hws.MyHmsMessageService;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanLoginActivity;
import cn.com.jalmevan.xiaocan.manage.PlayVoiceManager;
import cn.com.jalmevan.xiaocan.setting.AccountScreens;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends ServerTest {
    /** a Getui client id before login is kept and registered by the login; an HMS token while logged in is registered at once */
    @Test
    public void pushTokensRegisterWithTheShop() throws Exception {
        server = AppTestStart.startServer();
        AppTestStart.agreeRule(server);
        GetuiIntentService getui = Robolectric.buildService(GetuiIntentService.class).create().get();
        // Before login, the id is only stored locally, as the next line checks.
        getui.onReceiveClientId(getui, "gt-cid-1");
        assertEquals("gt-cid-1", UserInfoUtils.getPushDeviceGETUIToken());

        AppTestStart.login();
        // The login registers the stored id. Its row must show brand_type "2", user_id "2001" and
        // device_type "0", while the HMS token below gets brand_type "1".
        AppTestStart.waitFor(() -> device("gt-cid-1") != null);
        assertEquals("2", device("gt-cid-1").get("brand_type").getAsString());
        assertEquals("2001", device("gt-cid-1").get("user_id").getAsString());
        assertEquals("0", device("gt-cid-1").get("device_type").getAsString());

        // Already logged in, so the new token must reach the server with no further login.
        Robolectric.buildService(MyHmsMessageService.class).create().get().onNewToken("hms-1");
        AppTestStart.waitFor(() -> device("hms-1") != null);
        assertEquals("1", device("hms-1").get("brand_type").getAsString());
        assertEquals("hms-1", UserInfoUtils.getPushDeviceToken());
    }

    /** 设置's logout unregisters the Getui client id the login registered, on a phone with no vendor token */
    @Test
    public void logoutUnregistersGetuiToken() throws Exception {
        server = AppTestStart.startServer();
        AppTestStart.agreeRule(server);
        GetuiIntentService getui = Robolectric.buildService(GetuiIntentService.class).create().get();
        getui.onReceiveClientId(getui, "gt-cid-3");
        AppTestStart.login();
        AppTestStart.waitFor(() -> device("gt-cid-3") != null);
        assertNull(UserInfoUtils.getPushDeviceToken());   // no HMS or MiPush token on this phone

        MainActivity main = AccountScreens.mineTab();
        main.findViewById(R.id.tv_setting).performClick();
        XiaoCanCommomActivity setting = AccountScreens.next(main);
        setting.findViewById(R.id.layout_logout).performClick();
        AccountScreens.answer("是否确定退出？", "确定");
        // Waiting for the logout flag and then for the row separately allows the unregister to
        // finish after the session is cleared.
        AppTestStart.waitFor(() -> !Constant.isLogin);
        AppTestStart.waitFor(() -> device("gt-cid-3") == null);
    }

    /** an answer saying the login expired clears the session, unregisters push, tells the app and opens the login */
    @Test
    public void expiredLoginLogsOut() throws Exception {
        server = AppTestStart.startLoggedIn();
        Robolectric.buildService(MyHmsMessageService.class).create().get().onNewToken("hms-2");
        AppTestStart.waitFor(() -> device("hms-2") != null);
        synchronized (server.state) {
            // Removing the account's token makes the server treat the next request as coming from
            // an expired login.
            server.find("accounts", "account", AppTestStart.ACCOUNT).remove("token");
        }
        // A one-element array lets the anonymous listener hand its result back to the test.
        final ResultMessage[] end = new ResultMessage[1];
        IonNetInterface.get().doRequest(RequestParemUtils.getShopInfo(UserInfoUtils.getLoginToken(), null),
                new RequestListner<String>("test", String.class) {
                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        end[0] = resultMessage;
                    }
                });
        // The test waits for both the callback and the unregister, since they may finish in either
        // order.
        AppTestStart.waitFor(() -> end[0] != null && device("hms-2") == null);
        assertFalse(end[0].isSuccess());
        assertFalse(Constant.isLogin);
        assertNull(UserInfoUtils.getShopBean());
        assertNull(AppSettingUtils.getKeyRootShopId());
        assertFalse(EventBus.getDefault().getStickyEvent(LoginChangeEvent.class).isLogin());
        // The login screen is started from the application context, so it is queued on the
        // application's shadow and not on an activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(XiaoCanLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录信息失效", next.getStringExtra("key_loginout"));
    }

    /** the answers that mean an expired login: flag -90801 or -641, or flag 0 with either as status; other statuses are errors */
    @Test
    public void expiredLoginAnswers() throws Exception {
        MyIntercept intercept = new MyIntercept();
        for (String answer : new String[]{"{\"flag\":-641,\"message\":\"x\"}", "{\"flag\":-90801,\"message\":\"x\"}",
                "{\"flag\":0,\"status\":-641,\"message\":\"x\"}", "{\"flag\":0,\"status\":-90801,\"message\":\"x\"}"}) {
            // Each of the four answers must throw LoginInvalidException, and the answer text
            // serves as the assertion message.
            assertThrows(answer, LoginInvalidException.class, () -> intercept.handler(answer));
        }
        // A flag 0 answer with any other status throws ServerException whose code is that status,
        // here -1.
        assertEquals(-1, assertThrows(ServerException.class, () -> intercept.handler("{\"flag\":0,\"status\":-1,\"message\":\"签名错误\"}")).getCode());
        // Flag 1 counts as success even when status holds an expired-login value, and the data
        // comes back as raw JSON text.
        assertEquals("{\"a\":1}", intercept.handler("{\"flag\":1,\"status\":-641,\"data\":{\"a\":1}}").getData());
    }

    /** an HMS data message posts the order notification and plays the voice the settings and the message name */
    @Test
    public void orderMessageNotifiesWithVoice() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MyHmsMessageService hms = Robolectric.buildService(MyHmsMessageService.class).create().get();
        SoundPool pool = pool();
        ShadowSoundPool sounds = shadowOf(pool);
        // Played sounds are cleared so only this message's playback counts.
        sounds.clearPlayed();
        // The message's sound name voice_refund_order.mp3 must lead to R.raw.voice_refund_order
        // being played.
        hms.onMessageReceived(new RemoteMessage("{\"notification\":{\"title\":\"您有新的退款\",\"body\":\"订单 #12 申请退款\",\"sound\":\"voice_refund_order.mp3\"}}"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("订单通知", manager.getNotificationChannel("order").getName().toString());
        // Both messages use notification id 1, so the second one replaces the first instead of
        // adding another.
        Notification n = shadowOf(manager).getNotification(1);
        assertEquals("您有新的退款", shadowOf(n).getContentTitle().toString());
        assertEquals("订单 #12 申请退款", shadowOf(n).getContentText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(sounds.wasResourcePlayed(R.raw.voice_refund_order));

        // sound off: a new order's message replaces the notification, silent
        AppSettingUtils.setNotificationSound(false);
        sounds.clearPlayed();
        // A message with no sound name uses voice_new_order, which must not play while
        // notification sound is off.
        hms.onMessageReceived(new RemoteMessage("{\"notification\":{\"title\":\"您有新的订单\",\"body\":\"订单 #13\"}}"));
        n = shadowOf(manager).getNotification(1);
        assertEquals("您有新的订单", shadowOf(n).getContentTitle().toString());
        assertFalse(sounds.wasResourcePlayed(R.raw.voice_new_order));
        AppSettingUtils.setNotificationSound(true);
        // With sound back on, the same kind of message must play voice_new_order.
        hms.onMessageReceived(new RemoteMessage("{\"notification\":{\"title\":\"您有新的订单\",\"body\":\"订单 #14\"}}"));
        assertTrue(sounds.wasResourcePlayed(R.raw.voice_new_order));
    }

    private static SoundPool pool() throws Exception {
        // Reads the private field "mScanVoicePool" from the INSTANCE singleton. Renaming that
        // field makes this throw NoSuchFieldException.
        Field f = PlayVoiceManager.class.getDeclaredField("mScanVoicePool");
        f.setAccessible(true);
        return (SoundPool) f.get(PlayVoiceManager.INSTANCE);
    }

    private JsonObject device(String token) {
        synchronized (server.state) {
            return server.find("push_devices", "device_token", token);
        }
    }
}
