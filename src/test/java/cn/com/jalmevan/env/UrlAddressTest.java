/*
 * Stores debug mode 2 in the aly_net preferences, lets UrlAddress pick it up the way the app start
 * does, and checks that each address getter joins that mode's host with its own path.
 */
package cn.com.jalmevan.env;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start's setDebug(getDefaultDebugMode) picks the mode the test page stored and takes that mode's
 * hosts from the app's settings (the Url*.json assets), which point at this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlAddressTest {

    @Test
    public void setDebug_takesTheStoredModesHostsFromTheSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // Both helpers receive the context before setDebug, so the stored mode and the settings
        // can be read.
        AppSettingUtils.setContext(app);
        SharedPreferencesUtils.setContext(app);
        // commit, not apply, writes the mode synchronously, so getDefaultDebugMode reads 2 on the
        // next line.
        app.getSharedPreferences("aly_net", Context.MODE_PRIVATE).edit().putInt("debug_mode", 2).commit();

        UrlAddress.setDebug(UrlAddress.getDefaultDebugMode(app));

        assertEquals(2, UrlAddress.debugMode);
        assertEquals("http://127.0.0.1:8686/api/takeout_login", UrlAddress.getTakeoutLogin());
        // The wallet address takes its argument as the last path segment: "1" becomes
        // .../wallet_auth_pw/1.
        assertEquals("http://127.0.0.1:8686/wallet/wallet_auth_pw/1", UrlAddress.getWalletAuthPw("1"));
        assertEquals("http://127.0.0.1:8686/ayj/is_open_ayj_pay", UrlAddress.getIsOpenAyjPay());
        assertEquals("http://127.0.0.1:8686/h5/app_help", UrlAddress.getAPPHelp());
    }
}
