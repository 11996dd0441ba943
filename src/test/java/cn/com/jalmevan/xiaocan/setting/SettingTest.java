/*
 * Covers the settings flows of the default logged-in shop against the test server: the agreement
 * link and About with its update row, logout when it succeeds and when the server is gone,
 * applying to unregister and cancelling it, and the manager contact page. Each screen is built
 * from the intent the one before it started, so the steps of a test have to run in the order
 * written. The checks look at started intents, login state and the server's tables, not only at
 * what the screen shows.
 */
package cn.com.jalmevan.xiaocan.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user.UpdateResponse;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UpdateUtil;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanLoginActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingTest extends ServerTest {
    /** Mine tab → 设置: the links, the 乐享 terms row, About with its update row, logout after the question */
    @Test
    public void settingsLinksAboutAndLogout() throws Exception {
        server = AppTestStart.startLoggedIn();
        MainActivity main = AccountScreens.mineTab();
        main.findViewById(R.id.tv_setting).performClick();
        XiaoCanCommomActivity setting = AccountScreens.next(main);
        // The settings screen hosts SettingFragment, so the links below are that fragment's views.
        assertTrue(setting.getCurrentFragment() instanceof SettingFragment);
        View terms = setting.findViewById(R.id.layout_shop_agreement);
        // The 乐享 terms row only becomes visible after data arrives, so the test waits for it.
        AppTestStart.waitFor(() -> terms.getVisibility() == View.VISIBLE);

        setting.findViewById(R.id.layout_rule1).performClick();
        Intent web = AccountScreens.started(setting);
        // The agreement page's address is built from the test server's base URL.
        assertEquals(server.baseUrl() + "h5/uc_protocol", web.getStringExtra(Key.KEY_URL));
        assertEquals("用户服务协议", web.getStringExtra(Key.KEY_TITLE));

        // Saved before About opens, so About can find the 99.0.0 version and show its new-version
        // row.
        UpdateUtil.save(setting, newerVersion());
        setting.findViewById(R.id.layout_soft_info).performClick();
        XiaoCanCommomActivity about = AccountScreens.next(setting);
        assertTrue(AccountScreens.text(about, R.id.tv_app_version).startsWith("版本号："));
        assertEquals(View.VISIBLE, about.findViewById(R.id.layout_new_version).getVisibility());

        // Logout is clicked on the settings screen, which is still alive under the About screen it
        // started.
        setting.findViewById(R.id.layout_logout).performClick();
        AccountScreens.answer("是否确定退出？", "确定");
        // Logout waits on the server, so the login screen is only started later.
        AppTestStart.waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent login = AccountScreens.started(setting);
        assertEquals(XiaoCanLoginActivity.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK means the login screen replaces the whole back stack.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(Constant.isLogin);
        // After logout the server's account row no longer holds a token.
        assertFalse(account().has("token"));
    }

    /** a logout the server can't answer keeps the merchant logged in */
    @Test
    public void failedLogoutKeepsLogin() throws Exception {
        server = AppTestStart.startLoggedIn();
        MainActivity main = AccountScreens.mineTab();
        main.findViewById(R.id.tv_setting).performClick();
        XiaoCanCommomActivity setting = AccountScreens.next(main);
        // The server is stopped before logout so its request fails.
        server.stop();
        setting.findViewById(R.id.layout_logout).performClick();
        AccountScreens.answer("是否确定退出？", "确定");
        // Any toast shows the failure has been handled.
        AppTestStart.waitFor(() -> !AppTestStart.toastText().isEmpty());
        assertTrue(Constant.isLogin);
        assertTrue(UserInfoUtils.getUserBean() != null);
        // No login screen is started, and the merchant stays logged in.
        assertEquals(null, shadowOf(setting).getNextStartedActivity());
        server = null;
    }

    /** 设置 → 账号安全 → 注销账号: the box, the confirm, the application shown pending, its cancel */
    @Test
    public void unregisterAppliesAndCancels() throws Exception {
        server = AppTestStart.startLoggedIn();
        MainActivity main = AccountScreens.mineTab();
        main.findViewById(R.id.tv_setting).performClick();
        XiaoCanCommomActivity setting = AccountScreens.next(main);
        setting.findViewById(R.id.layout_account_safe).performClick();
        XiaoCanCommomActivity safe = AccountScreens.next(setting);
        safe.findViewById(R.id.userUnregisterLL).performClick();
        XiaoCanCommomActivity unregister = AccountScreens.next(safe);
        View normal = unregister.findViewById(R.id.layout_normal);
        AppTestStart.waitFor(() -> normal.getVisibility() == View.VISIBLE);

        unregister.findViewById(R.id.confirmTV).performClick();
        // Confirming before ticking the agreement box only shows this toast.
        assertEquals("您还没有同意注销协议哦", AppTestStart.toastText());
        ((CheckBox) unregister.findViewById(R.id.agree_cb)).setChecked(true);
        unregister.findViewById(R.id.confirmTV).performClick();
        AccountScreens.answer("提交注销账号申请？", "确定");
        View applying = unregister.findViewById(R.id.layout_applying);
        AppTestStart.waitFor(() -> applying.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, normal.getVisibility());
        // The apply time is a date whose year begins with 20.
        assertTrue(AccountScreens.text(unregister, R.id.tv_apply_time).startsWith("注销申请时间：20"));
        // Applying adds one row to the unregisters table, and cancelling removes it again.
        assertEquals(1, server.table("unregisters").size());

        unregister.findViewById(R.id.cancel).performClick();
        AppTestStart.waitFor(unregister::isFinishing);
        assertEquals(0, server.table("unregisters").size());
    }

    /** Mine tab → 我的校园经理: phone and WeChat with call and copy; "暂无" when the school has none */
    @Test
    public void managerContactCallsAndCopies() throws Exception {
        server = AppTestStart.startLoggedIn();
        MainActivity main = AccountScreens.mineTab();
        main.findViewById(R.id.tv_contact_manager).performClick();
        XiaoCanCommomActivity manager = AccountScreens.next(main);
        // The phone number comes from the server, so its arrival marks the page as loaded.
        AppTestStart.waitFor(() -> "13911112222".equals(AccountScreens.text(manager, R.id.tv_phone)));
        assertEquals("xiaocan_manager", AccountScreens.text(manager, R.id.tv_wechat_code));
        manager.findViewById(R.id.tv_call).performClick();
        Intent dial = AccountScreens.started(manager);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Call opens the dialer with the number but does not place the call.
        assertEquals("tel:13911112222", dial.getDataString());
        manager.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) manager.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("xiaocan_manager", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // With the manager row gone, a fresh contact page shows "暂无" and hides call and copy.
        server.table("managers").remove(0);
        main.findViewById(R.id.tv_contact_manager).performClick();
        XiaoCanCommomActivity none = AccountScreens.next(main);
        AppTestStart.waitFor(() -> "暂无".equals(AccountScreens.text(none, R.id.tv_phone)));
        assertEquals("暂无", AccountScreens.text(none, R.id.tv_wechat_code));
        assertEquals(View.GONE, none.findViewById(R.id.tv_call).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.tv_copy).getVisibility());
    }

    /**
     * Only the version is set; nothing else in the response is filled.
     */
    private static UpdateResponse newerVersion() {
        UpdateResponse update = new UpdateResponse();
        update.setUpdate_version("99.0.0");
        return update;
    }

    private JsonObject account() {
        // The accounts row is read while holding the server.state lock.
        synchronized (server.state) {
            return server.find("accounts", "account", AppTestStart.ACCOUNT);
        }
    }
}
