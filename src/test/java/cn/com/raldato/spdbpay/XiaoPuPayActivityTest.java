/*
 * Drives the payment SDK's Engine the way an app does and checks the XiaoPuPayActivity page it
 * opens. launch initialises the engine, sets the environment, registers a payResult module that
 * writes into result, and launches the main.login stage. It then awaits a task run through
 * TaskExecutor and idles the main looper before reading the started intent. The tests build the
 * activity from that intent and call its JsInterface directly. Each answer is read back as the
 * javascript: URL loaded into the WebView, and lastUrl idles the main looper first because those
 * loads are posted.
 */
package cn.com.raldato.spdbpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class XiaoPuPayActivityTest {
    /**
     * One-slot holder that the payResult callback fills. The array lets the anonymous callback
     * assign it, and the value is the session's payResultData, Plain and Signature joined by |.
     */
    private final String[] result = new String[1];

    /** Engine 按 PayHelper.callPUFAWalletPay 的方式启动，返回它交给支付页的 Intent */
    private Intent launch(Engine.ENVIRONMENT environment) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final boolean[] inited = new boolean[1];
        // initEnvironment is expected to call its callback before it returns, so inited is checked
        // straight away.
        Engine.initEnvironment(app, true, () -> inited[0] = true);
        assertTrue(inited[0]);
        Engine.setEnvironment(environment);
        Engine.registerModule("payResult", new Router.RouterCallback() {
            @Override
            public void run(Context activity, String data, String Plain, String Signature) {
                // Example: a success result with Plain p1 and Signature s1 produces Success|p1|s1.
                result[0] = Engine.sessionGetString("payResultData") + "|" + Plain + "|" + Signature;
            }

            @Override
            public void permissionCheck(SpdbPayConstant.PERMISSION permission, String message, boolean must) {
            }
        });
        // The query carries the Plain and Signature values that come back encrypted in the
        // intent's param extra.
        Engine.launchStage("main.login?Plain=order123&Signature=sig456&LaunchSPDBBankAPP=no");
        CountDownLatch done = new CountDownLatch(1);
        // The launch runs through TaskExecutor, so a countdown task is sent through it and awaited
        // for up to 10 seconds. The test fails if the wait times out.
        TaskExecutor.getInstance().runInBackground(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Idling the main looper lets the activity start queued by the launch reach the
        // application, where it is read as the next started activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(XiaoPuPayActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String lastUrl(WebView webView) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void payPageLoadsAndAnswersItsJavaScript() throws Exception {
        Intent intent = launch(Engine.ENVIRONMENT.release);
        String param = intent.getStringExtra("param");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // param is Base64 text without line wraps. It is decrypted with AES/CBC/PKCS5Padding,
        // using the UTF-8 bytes of EncryptUtil.randomKey as both key and IV, into JSON that holds
        // the launch's Plain and Signature.
        byte[] key = EncryptUtil.randomKey.getBytes(StandardCharsets.UTF_8);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        JSONObject plain = new JSONObject(new String(cipher.doFinal(Base64.decode(param, Base64.NO_WRAP)), StandardCharsets.UTF_8));
        assertEquals("order123", plain.getString("Plain"));
        assertEquals("sig456", plain.getString("Signature"));

        XiaoPuPayActivity activity = Robolectric.buildActivity(XiaoPuPayActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.pay_view);
        // Until a page finishes loading, the progress view shows and the WebView stays invisible.
        // In release, the redirect address extra is loaded at once and no warning toast appears.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.SHOW_PROGRESS).getVisibility());
        assertEquals(View.INVISIBLE, webView.getVisibility());
        assertEquals(intent.getStringExtra("redirect_address_custom"), shadowOf(webView).getLastLoadedUrl());
        assertNull(ShadowToast.getLatestToast());

        JsInterface js = (JsInterface) shadowOf(webView).getJavascriptInterface("JsInterface");
        // Each JsInterface call names its JavaScript callback, and the answer comes back as a call
        // to that function loaded into the same WebView.
        js.getVersion("{\"callBack\":\"onVersion\"}");
        assertEquals("javascript:onVersion('1.0.7')", lastUrl(webView));
        js.getSDKChannel("{\"callBack\":\"onChannel\"}");
        assertEquals("javascript:onChannel('sdk')", lastUrl(webView));
        // params is itself a JSON string holding the token. setToken answers '1', and getToken
        // returns the stored tk-1 in JSON double quotes rather than single quotes.
        js.setToken("{\"callBack\":\"onSet\",\"params\":\"{\\\"token\\\":\\\"tk-1\\\"}\"}");
        assertEquals("javascript:onSet('1')", lastUrl(webView));
        js.getToken("{\"callBack\":\"onToken\"}");
        assertEquals("javascript:onToken(\"tk-1\")", lastUrl(webView));
        js.getDeviceInfo("{\"callBack\":\"onDevice\"}");
        assertTrue(lastUrl(webView).startsWith("javascript:onDevice("));

        // the redirect page hands the post address and the encrypted parameters to the page's postData
        shadowOf(webView).getWebViewClient().onPageFinished(webView, intent.getStringExtra("redirect_address_custom"));
        // Both arguments to postData are quoted with JSONObject.quote, so the post address and the
        // encrypted param arrive as JavaScript string literals.
        assertEquals("javascript:postData(" + JSONObject.quote(intent.getStringExtra("post_address_custom")) + ","
                + JSONObject.quote(param) + ")", lastUrl(webView));
        // Any page other than the redirect address hides the progress view and shows the WebView
        // when it finishes.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://pay.page/cashier");
        assertEquals(View.GONE, activity.findViewById(R.id.SHOW_PROGRESS).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());

        // A success answer stores PayResult in the session and calls the payResult module with the
        // result's Plain and Signature. It then answers onPaid with '1' and finishes the page.
        js.paySuccessCallBack("{\"callBack\":\"onPaid\",\"params\":\"{\\\"Plain\\\":\\\"p1\\\",\\\"Signature\\\":\\\"s1\\\",\\\"PayResult\\\":\\\"Success\\\"}\"}");
        assertEquals("Success|p1|s1", result[0]);
        assertEquals("Success", Engine.sessionGetString("payResultData"));
        assertEquals("javascript:onPaid('1')", lastUrl(webView));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void customEnvironmentWithoutAddressWarnsAndCloseFinishes() throws Exception {
        // With empty links and the custom environment, redirect_address_custom is empty, and the
        // page shows a toast when it opens.
        Engine.setLink("", "");
        Intent intent = launch(Engine.ENVIRONMENT.custom);
        assertEquals("", intent.getStringExtra("redirect_address_custom"));
        XiaoPuPayActivity activity = Robolectric.buildActivity(XiaoPuPayActivity.class, intent).setup().get();
        assertNotNull(ShadowToast.getLatestToast());

        WebView webView = activity.findViewById(R.id.pay_view);
        JsInterface js = (JsInterface) shadowOf(webView).getJavascriptInterface("JsInterface");
        // a malformed result counts as "fail"
        js.paySuccessCallBack("not json");
        assertEquals("fail", Engine.sessionGetString("payResultData"));
        // Closing the container answers '1' to its callback and finishes the page.
        js.closeWebContainer("{\"callBack\":\"onClose\"}");
        assertEquals("javascript:onClose('1')", lastUrl(webView));
        assertTrue(activity.isFinishing());
    }
}
