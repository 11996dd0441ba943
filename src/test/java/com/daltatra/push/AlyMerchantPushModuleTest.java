/*
 * Feeds vendor push callbacks straight into the MiPush receiver and the HMS service, then checks
 * what reaches JS through the AlyMerchantPush module. The module must emit token events and data
 * events, expose cached tokens through a promise, and post local notifications on channels named
 * by each message's sound. JsSide keeps events in emission order, so checks index them from 0.
 * ShadowArguments is registered so that payload maps are JavaOnlyMap and readable here. The module
 * is fetched before any callback fires, and after invalidate nothing more reaches JS.
 */
package com.daltatra.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.daltatra.JsSide;
import com.daltatra.MainApplication;
import com.facebook.react.bridge.ReadableMap;
import com.huawei.hms.push.RemoteMessage;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class, shadows = JsSide.ShadowArguments.class)
public class AlyMerchantPushModuleTest {

    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

    private ReadableMap cachedTokens(AlyMerchantPushModule module) {
        Object[] result = new Object[2];
        module.getCachedPushTokens(JsSide.promise(result));
        assertEquals("resolve", result[0]);
        return (ReadableMap) result[1];
    }

    /** 小米手机：MiPush 注册得到的 regId 交给 JS（事件与缓存的 token），透传消息弹出退款通知并交给 JS */
    @Test
    public void miPushTokenAndMessageReachJs() throws Exception {
        // With manufacturer Xiaomi the cached tokens report isMiui as true and a brand hint of 0.
        ShadowBuild.setManufacturer("Xiaomi");
        JsSide js = new JsSide(app);
        AlyMerchantPushModule module = js.module(app, "AlyMerchantPush");
        AlyMiPushMessageReceiver receiver = new AlyMiPushMessageReceiver();

        // A successful register command has result code 0 and carries the regId as its first
        // command argument.
        MiPushCommandMessage register = new MiPushCommandMessage();
        register.setCommand("register");
        register.setResultCode(0L);
        register.setCommandArguments(Collections.singletonList("mi-reg-1"));
        receiver.onReceiveRegisterResult(app, register);

        // Event 0 is the token event, with brandType 0 for a MiPush token.
        assertEquals(MerchantPushBridge.EVENT_PUSH_TOKEN, js.events.get(0)[0]);
        assertEquals("mi-reg-1", ((ReadableMap) js.events.get(0)[1]).getString("token"));
        assertEquals(0, ((ReadableMap) js.events.get(0)[1]).getInt("brandType"));
        ReadableMap tokens = cachedTokens(module);
        assertEquals("mi-reg-1", tokens.getString("vendorToken"));
        // No Getui token has arrived, so it reads back as an empty string, not as a missing key.
        assertEquals("", tokens.getString("getuiToken"));
        assertEquals(1, tokens.getInt("deviceType"));
        assertEquals(0, tokens.getInt("brandTypeHint"));
        assertTrue(tokens.getBoolean("isMiui"));

        MiPushMessage message = new MiPushMessage();
        // orderId arrives as a JSON number and is read back as the string "1002", so payload
        // values reach JS as strings. The sound value names the notification channel.
        message.setContent("{\"title\":\"退款申请\",\"body\":\"订单 1002 申请退款\",\"sound\":\"merchant_refund\",\"orderId\":1002}");
        receiver.onReceivePassThroughMessage(app, message);

        ReadableMap data = (ReadableMap) js.events.get(1)[1];
        assertEquals(MerchantPushBridge.EVENT_PUSH_DATA, js.events.get(1)[0]);
        assertEquals("1002", data.getString("orderId"));
        assertEquals("退款申请", data.getString("title"));
        // One pass-through message posts exactly one notification, on the merchant_refund channel,
        // with the body as its text.
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("merchant_refund", shown.get(0).getChannelId());
        assertEquals("订单 1002 申请退款", shadowOf(shown.get(0)).getContentText().toString());

        // a click on MiPush's own notification hands the data on without a second notification
        receiver.onNotificationMessageClicked(app, message);
        // The events are now token, pass-through data and click data.
        assertEquals(3, js.events.size());
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    /** 华为 HMS 透传：notification 里的标题、正文、声音优先，其余字段照传给 JS，并弹出新订单通知 */
    @Test
    public void hmsMessageReachesJsWithNotificationFieldsFirst() throws Exception {
        // Robolectric resets ShadowBuild between tests, so the Xiaomi manufacturer set in the
        // other test does not carry over.
        JsSide js = new JsSide(app);
        AlyMerchantPushModule module = js.module(app, "AlyMerchantPush");
        // setupService runs onCreate, so the service is in the state of one the system has
        // started.
        AlyHmsMessageService service = Robolectric.setupService(AlyHmsMessageService.class);

        // The top-level title loses to the title inside notification, while orderId 1001 passes
        // through as a string.
        service.onMessageReceived(new RemoteMessage(
                "{\"notification\":{\"title\":\"新订单\",\"body\":\"您有一笔新订单\"},\"title\":\"旧标题\",\"orderId\":1001}"));

        ReadableMap data = (ReadableMap) js.events.get(0)[1];
        assertEquals("新订单", data.getString("title"));
        assertEquals("您有一笔新订单", data.getString("body"));
        assertEquals("1001", data.getString("orderId"));
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // With no sound field, the notification goes to the merchant_new_order channel.
        assertEquals("merchant_new_order", shown.get(0).getChannelId());

        // not MIUI: an HMS token is not reported as brand 0, and with no vendor token the hint is -1
        assertEquals(-1, cachedTokens(module).getInt("brandTypeHint"));
        assertFalse(cachedTokens(module).getBoolean("isMiui"));

        // after invalidate, nothing reaches a JS side that is gone
        module.invalidate();
        service.onMessageReceived(new RemoteMessage("{\"body\":\"x\"}"));
        assertEquals(1, js.events.size());
    }
}
