/*
 * Tests launching and logging in. On first launch LaunchActivity shows the rule dialog and starts
 * nothing until the rule is agreed; agreeing stores the flag, and after two seconds the login
 * screen opens and the launch finishes. Login refuses an empty password or an unticked agreement
 * with a toast. It refuses a wrong password with the server's message, and on success stores the
 * token and shop, then opens MainActivity. The last test clears the in-memory login, reruns the
 * application's onCreate and checks that a launch goes straight to MainActivity.
 */
package cn.com.jalmevan.xiaocan.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.XiaoCanAPP;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.user.LoginFragment;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest extends ServerTest {
    /** first launch: the rule dialog, agree, the login screen, an empty password, the login, the main screen's tabs */
    @Test
    public void firstLaunchAgreesLogsInAndOpensMain() throws Exception {
        server = AppTestStart.startServer();
        // setup takes the activity through create, start and resume, so the rule dialog is already
        // showing.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog rule = ShadowDialog.getLatestDialog();
        assertTrue(rule.isShowing());
        assertTrue(((TextView) rule.findViewById(R.id.tv_content)).getText().length() > 0);
        // Two seconds of main-looper time pass and nothing is started, because the rule is not
        // agreed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(launch).getNextStartedActivity());

        // 不同意: a notice, then the rule again; nothing is kept and nothing opens
        rule.findViewById(R.id.cst_dialog_cancel).performClick();
        // The notice is now the latest dialog; pressing 知道了 closes it and brings the rule back.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull(AppTestStart.withText(notice.getWindow().getDecorView(), "您需要同意后，才能继续使用俺来也的服务"));
        AppTestStart.withText(notice.getWindow().getDecorView(), "知道了").performClick();
        assertFalse(notice.isShowing());
        // The rule dialog is fetched again as the latest dialog instead of reusing the earlier
        // reference.
        rule = ShadowDialog.getLatestDialog();
        assertTrue(rule.isShowing());
        assertFalse(AppSettingUtils.getHasReadRule());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(launch).getNextStartedActivity());

        rule.findViewById(R.id.cst_dialog_sure).performClick();
        AppTestStart.pointAt(server);
        assertTrue(AppSettingUtils.getHasReadRule());
        assertFalse(rule.isShowing());
        // The same two seconds now lead to the login screen being started and the launch
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent toLogin = shadowOf(launch).getNextStartedActivity();
        assertEquals(XiaoCanLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue(launch.isFinishing());

        XiaoCanLoginActivity login = Robolectric.buildActivity(XiaoCanLoginActivity.class, toLogin).setup().get();
        assertTrue(login.getCurrentFragment() instanceof LoginFragment);
        ((EditText) login.findViewById(R.id.et_user_account)).setText(AppTestStart.ACCOUNT);
        ((CheckBox) login.findViewById(R.id.agree_cb)).setChecked(true);
        // A single idle is enough for the empty-password toast, and the account gets no token, so
        // no login reached the server's record.
        login.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("密码不能为空~", AppTestStart.toastText());
        assertFalse(account().has("token"));

        ((EditText) login.findViewById(R.id.et_password)).setText(AppTestStart.PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can take it
        // on the next line.
        AppTestStart.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // Success sets Constant.isLogin, stores the same token the server holds for the account,
        // and stores the shop.
        assertTrue(Constant.isLogin);
        assertEquals(account().get("token").getAsString(), UserInfoUtils.getLoginToken());
        assertEquals("小餐测试店", UserInfoUtils.getShopBean().getShopName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The home tab is the checked one when the main screen opens.
        assertTrue(((CheckedTextView) main.findViewById(R.id.main_tab_home)).isChecked());
        assertNotNull(main.findViewById(R.id.main_tab_mine));
    }

    /** the login screen refuses an unticked agreement (nothing sent) and a wrong password (the server's message), and stays */
    @Test
    public void loginRefusals() throws Exception {
        server = AppTestStart.startServer();
        AppTestStart.agreeRule(server);
        XiaoCanLoginActivity login = Robolectric.buildActivity(XiaoCanLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_account)).setText(AppTestStart.ACCOUNT);
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong-pass");
        // With the agreement unticked the refusal is read after one idle, and no token appears on
        // the account.
        login.findViewById(R.id.tv_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您还没有勾选同意《优食家用户服务协议》和《隐私政策》哦", AppTestStart.toastText());
        assertFalse(account().has("token"));

        // performClick toggles the unticked box to ticked; the wrong password is then sent.
        login.findViewById(R.id.agree_cb).performClick();
        login.findViewById(R.id.tv_login).performClick();
        AppTestStart.waitFor(() -> "账号或密码错误".equals(AppTestStart.toastText()));
        // After the refusal nothing is started, no login flag is set and no shop is stored.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(Constant.isLogin);
        assertNull(UserInfoUtils.getShopBean());
    }

    /** a later launch, with the login kept, goes straight to the main screen */
    @Test
    public void launchWithLoginKeptOpensMain() throws Exception {
        server = AppTestStart.startLoggedIn();
        // the app starts again: what it held in memory is gone, what it kept is read back
        Constant.isLogin = false;
        // Both fields are reset so the asserts below prove that onCreate restores them.
        Constant.loginToken = "";
        XiaoCanAPP.getInstance().onCreate();
        AppTestStart.pointAt(server);
        assertTrue(Constant.isLogin);
        assertEquals(account().get("token").getAsString(), Constant.loginToken);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Launching again shows no rule dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Reads the account record while holding server.state, since the app's requests may change
     * that state from other threads.
     */
    private JsonObject account() {
        synchronized (server.state) {
            return server.find("accounts", "account", AppTestStart.ACCOUNT);
        }
    }
}
