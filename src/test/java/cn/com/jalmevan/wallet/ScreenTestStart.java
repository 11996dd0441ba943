/*
 * Prepares the app's global state for screen tests and drives requests to completion from test
 * code. init hands the application to the utility singletons and the network client. startServer
 * starts a MerchantServer and replaces the global settings with the ones it serves.
 * loginWithWallet logs the seeded merchant in through send. send and waitFor share one pattern:
 * the server answers on other threads while the test thread keeps idling the main looper until a
 * condition holds or ten seconds pass, and init must run before startServer, both before
 * loginWithWallet.
 */
package cn.com.jalmevan.wallet;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.com.jalmevan.base.MyIntercept;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.appsettings.AppSettings;
import cn.com.jalmevan.model.user.TakeoutUserBean;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.model.wallet.WalletToken;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AES256Cipher;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.DevUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.SerializeUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.google.gson.Gson;

import standin.MerchantServer;

/**
 * For the common library's screen tests: what the program's start (InitUtils.setContext) wires
 * before a screen runs, the stand-in server with the settings pointing at it, and a merchant logged
 * in through the app's own login request.
 */
public class ScreenTestStart {

    public static void init(Application app) {
        Constant.initSDName(app);
        // The network client is started before its interceptor is set, and both happen before any
        // request can go out.
        IonNetInterface.get().start(app);
        IonNetInterface.get().setInterceptNet(new MyIntercept());
        AppSettingUtils.setContext(app);
        DevUtils.setContext(app);
        DisplayUtils.setContext(app);
        // Copied once here; later changes to the display do not update Constant.SCREEN_WIDTH.
        Constant.SCREEN_WIDTH = DevUtils.getScreenWidth();
        SharedPreferencesUtils.setContext(app);
        LoadImgUtils.setContext(app);
        AlyToast.init(app);
    }

    public static MerchantServer startServer() throws Exception {
        MerchantServer server = new MerchantServer(0).start();
        // The parsed settings replace the global ones before any request is built, so the requests
        // the tests send are made with this server's settings.
        AppSettingUtils.appSettings = new Gson().fromJson(server.appSettings(), AppSettings.class);
        return server;
    }

    /** Sends one request and waits for its end, running the main looper meanwhile. */
    public static <T> T send(RequestParem parem, Class<T> clazz) throws Exception {
        // Slot 0 holds what onSuccess received and slot 1 the ResultMessage from onEnd; an array
        // lets the anonymous listener hand both back to this thread.
        final Object[] got = new Object[2];
        IonNetInterface.get().doRequest(parem, new RequestListner<T>("test", clazz) {
            @Override
            public boolean onSuccess(T t) throws Exception {
                got[0] = t;
                return true;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                got[1] = resultMessage;
            }
        });
        // Only slot 1 is watched, so onEnd alone ends the wait. A failed request still ends it and
        // then fails the assertion with its message as the text.
        waitFor(() -> got[1] != null);
        assertTrue(String.valueOf(got[1]), ((ResultMessage) got[1]).isSuccess());
        // If onSuccess never ran, slot 0 stays null and null is returned.
        return clazz.cast(got[0]);
    }

    public interface Condition {
        boolean met();
    }

    /** Runs the main looper until the condition holds (the server answers on its own threads). */
    public static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Idled once before the first check so callbacks already queued run without any sleep.
        shadowOf(Looper.getMainLooper()).idle();
        // Polls every 5 ms, idling the looper again each time, until the deadline 10000 ms after
        // the start.
        while (!condition.met() && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition met on the last pass passes and one
        // never met fails with this message.
        assertTrue("timed out", condition.met());
    }

    /** Logs the seeded merchant in and keeps the user as the app does; then fetches the wallet token. */
    public static void loginWithWallet() throws Exception {
        // Both tokens are cleared first so the login goes out without tokens left by an earlier
        // test.
        Constant.loginToken = "";
        Constant.loginTokenForWallet = "";
        TakeoutUserBean user = send(PhpRequestParem.post(UrlAddress.getTakeoutLogin())
                .put("password", AES256Cipher.encrypt("xc123456", "YOUR_AES256_KEY"))
                .put("account", "13800000000")
                .put("client_type", 2), TakeoutUserBean.class);
        // The user is kept as a serialized UserBean under the same preference keys the app uses,
        // so screens opened later read this merchant.
        Constant.userId = user.getId();
        UserBean bean = new UserBean();
        bean.setUid(user.getId());
        bean.setMp("13800000000");
        bean.setLoginToken(user.getToken());
        SharedPreferencesUtils.setPreferences("u_settings", "user_info", SerializeUtils.obj2Str(bean));
        // Fetched only after the user is stored; the test fails if the server gives back no token,
        // and the token is kept for the wallet requests that follow.
        WalletToken token = send(WalletParemUtils.getWalletToken(), WalletToken.class);
        assertNotNull(token.getToken());
        Constant.loginTokenForWallet = token.getToken();
    }
}
