/*
 * Runs the wallet activities in Robolectric against a MerchantServer started fresh for each test,
 * with the merchant logged in and holding a wallet token. Each test drives the real views by
 * clicks and typed text and waits with waitFor while the server answers on its own threads. It
 * then checks both the screen and the server's wallet record, which it reads and writes only under
 * server.state's lock. The helpers find views, read the latest toast and dialog, and bind every
 * adapter row so the bill list can be read without scrolling.
 */
package cn.com.jalmevan.wallet;

import static cn.com.jalmevan.wallet.ScreenTestStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.widget.password.GridPasswordView;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalsatra.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The wallet screens against the stand-in server: accounts and adding one, bills and their count,
 * and the pay password (set, change, find) with its checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletScreensTest extends ServerTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The order matters: the utilities get the application before the server's settings
        // replace the defaults, and the login needs both.
        app = RuntimeEnvironment.getApplication();
        ScreenTestStart.init(app);
        server = ScreenTestStart.startServer();
        ScreenTestStart.loginWithWallet();
    }

    private JsonObject wallet() {
        // Every check in this class goes to the first row of the wallets table; callers hold
        // server.state's lock.
        return server.table("wallets").get(0).getAsJsonObject();
    }

    private String walletPassword() {
        // Locked because the server may be writing the wallet from its own thread while the test
        // reads it.
        synchronized (server.state) {
            return wallet().get("password").getAsString();
        }
    }

    /** The code the server sent to the merchant's phone, as the SMS would show it. */
    private String smsCode() {
        synchronized (server.state) {
            JsonObject codes = server.state.getAsJsonObject("sms_codes");
            // Null until the server has recorded a code for the merchant's phone, which is what
            // the wait on it relies on.
            return codes == null || !codes.has("13800000000") ? null : codes.get("13800000000").getAsString();
        }
    }

    private void presetPassword(String password) {
        synchronized (server.state) {
            // Writing the password straight into the server's record lets a test start with one
            // already set, without passing through the set screen.
            wallet().addProperty("password", password);
        }
    }

    private static <T extends View> T find(BaseActivity<?> activity, int id) {
        return activity.findViewById(id);
    }

    private static Fragment current(BaseActivity<?> activity) {
        return activity.getCurrentFragment();
    }

    private static String toastText() {
        // Gives empty text when no toast has shown yet; otherwise the texts of all TextViews in
        // the toast's view, joined in layout order.
        Toast toast = ShadowToast.getLatestToast();
        StringBuilder sb = new StringBuilder();
        collect(toast == null ? null : toast.getView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Depth-first: a TextView adds its text, a ViewGroup visits its children in order, and any
        // other view adds nothing.
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Types into the password dialog now showing and presses its left button (确定). */
    private static void enterInDialog(String password) {
        // Always takes the most recently shown dialog, so it must be called while the password
        // dialog is the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((GridPasswordView) dialog.findViewById(R.id.password)).setPassword(password);
        dialog.findViewById(R.id.tvLeft).performClick();
    }

    private static void pressInDialog(int buttonId) {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
    }

    private static void type(GridPasswordView view, String password) {
        // Cleared first so each call is a whole new entry rather than digits added to the last
        // one; the idle lets the screen's posted work run before the test checks it.
        view.clearPassword();
        view.setPassword(password);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With key-boolean false only the set button shows. A four-digit entry is refused with a toast
     * while the dialog stays open. A six-digit one is stored on the server and swaps the set
     * button for the manage pane.
     */
    @Test
    public void setsThePayPasswordOnce() throws Exception {
        BaseActivity<?> activity = Robolectric.buildActivity(WalletPasswordManagerActivity.class,
                new Intent(app, WalletPasswordManagerActivity.class).putExtra("key-boolean", false)).setup().get();
        assertEquals(View.VISIBLE, find(activity, R.id.tvSetPw).getVisibility());
        assertEquals(View.GONE, find(activity, R.id.manger_pw).getVisibility());

        find(activity, R.id.tvSetPw).performClick();
        enterInDialog("1357");     // not six digits: the dialog stays
        assertEquals("请输入6位数字密码", toastText());
        enterInDialog("135790");
        // The server answers on its own thread, so the test waits for the pane to show rather than
        // checking at once.
        waitFor(() -> find(activity, R.id.manger_pw).getVisibility() == View.VISIBLE);

        assertEquals("135790", walletPassword());
        assertEquals(View.GONE, find(activity, R.id.tvSetPw).getVisibility());
        assertEquals(View.VISIBLE, find(activity, R.id.manger_pw).getVisibility());
    }

    /**
     * Three checks come in order: the old password, then a new one that must differ from the old,
     * then the same new one entered twice. Each refusal opens a dialog. Pressing tvLeft after
     * reusing the old password keeps the set step, and tvRight after a mismatch goes to the
     * re-entry step.
     */
    @Test
    public void changesThePayPasswordAfterItsChecks() throws Exception {
        presetPassword("135790");
        BaseActivity<?> activity = Robolectric.buildActivity(WalletPasswordManagerActivity.class,
                new Intent(app, WalletPasswordManagerActivity.class).putExtra("key-boolean", true)).setup().get();
        find(activity, R.id.tvUpdatePw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof WalletUpdatePwFragment);
        TextView title = find(activity, R.id.tvTitle);
        GridPasswordView input = find(activity, R.id.GridPasswordView);
        assertEquals("请输入星禾支付密码，完成验证", title.getText().toString());

        // The old password is checked first; only once it matches does the title move on to asking
        // for the new one.
        type(input, "135790");
        assertEquals("设置6位数字支付密码", title.getText().toString());
        // the new password may not be the old one
        type(input, "135790");
        type(input, "135790");
        pressInDialog(R.id.tvLeft);
        assertEquals("设置6位数字支付密码", title.getText().toString());
        // the two entries must agree; "第二次" asks for the second one again
        type(input, "246801");
        type(input, "246800");
        pressInDialog(R.id.tvRight);
        assertEquals("请再次输入以认证", title.getText().toString());
        type(input, "246801");
        // The matching second entry saves the password, and the screen returns to the manager
        // fragment once the server answers.
        waitFor(() -> current(activity) instanceof WalletPasswordManagerFragment);

        assertEquals("246801", walletPassword());
        assertEquals("密码修改成功", toastText());
        assertTrue(current(activity) instanceof WalletPasswordManagerFragment);
    }

    /**
     * Finding the password starts from the stored phone, shown in groups of 3, 4 and 4 digits.
     * next_step stays off until a code is typed, and the send button's countdown is traced through
     * its whole run.
     */
    @Test
    public void findsThePayPasswordWithAnSmsCode() throws Exception {
        presetPassword("135790");
        BaseActivity<?> activity = Robolectric.buildActivity(WalletPasswordManagerActivity.class,
                new Intent(app, WalletPasswordManagerActivity.class).putExtra("key-boolean", true)).setup().get();
        find(activity, R.id.tvFindPw).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("138 0000 0000", ((TextView) find(activity, R.id.phone)).getText().toString());
        assertFalse(find(activity, R.id.next_step).isEnabled());

        // SendCodeHelper: the code goes to the stored phone, then the button counts down from 30s
        TextView send = find(activity, R.id.yanzhengma);
        send.performClick();
        waitFor(() -> smsCode() != null);
        // The button turns off only after the send is answered, so the test waits for the server's
        // code and then for the button.
        waitFor(() -> !send.isEnabled());
        assertEquals("验证码已发送", toastText());
        assertFalse(send.isEnabled());
        assertEquals("30s", send.getText().toString());
        // Advancing the looper's clock 10 s takes the label from 30s to 20s; 20 s more ends the
        // count, enabling the button again with its other label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("20s", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(send.isEnabled());
        assertEquals("语音验证码", send.getText().toString());

        ((TextView) find(activity, R.id.code)).setText(smsCode());
        assertTrue(find(activity, R.id.next_step).isEnabled());
        find(activity, R.id.next_step).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = find(activity, R.id.tvTitle);
        GridPasswordView input = find(activity, R.id.GridPasswordView);
        assertEquals("设置6位数字支付密码", title.getText().toString());
        type(input, "802468");
        // Two equal entries set the new password with no old-password step, since the SMS code
        // served as the check.
        type(input, "802468");
        waitFor(() -> "密码修改成功".equals(toastText()));
        assertEquals("802468", walletPassword());
        assertEquals("密码修改成功", toastText());
    }

    /**
     * With no account bound, the empty screen's add button opens the add form, which shows the
     * stored phone. A confirm field that differs is refused with a toast. Matching fields lead to
     * a confirm dialog, then the pay password dialog, and the binding ends as the list's only row.
     */
    @Test
    public void listsTheAccountsAndBindsOneAfterThePassword() throws Exception {
        presetPassword("135790");
        BaseActivity<?> activity = Robolectric.buildActivity(MineAccountActivity.class,
                new Intent(app, MineAccountActivity.class)).setup().get();
        // The account screen loads its data first, so the add button exists only after the server
        // has answered.
        waitFor(() -> find(activity, R.id.addAccount) != null);
        // no account yet: the empty screen offers to add one
        find(activity, R.id.addAccount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(current(activity) instanceof WalletAddAccountFragment);
        assertEquals("138 0000 0000", ((TextView) find(activity, R.id.tv_phone_input)).getText().toString());

        ((TextView) find(activity, R.id.edit_alipay_acount_input)).setText("shop@example.com");
        ((TextView) find(activity, R.id.edit_alipay_acount_confirm)).setText("shop@example.cn");
        ((TextView) find(activity, R.id.edit_name_input)).setText("王小餐");
        find(activity, R.id.btn_action).performClick();
        assertEquals("支付宝账号两次输入不相同", toastText());

        ((TextView) find(activity, R.id.edit_alipay_acount_confirm)).setText("shop@example.com");
        find(activity, R.id.btn_action).performClick();
        pressInDialog(R.id.tvLeft);                 // 请确保账号信息正确 → 确定
        enterInDialog("135790");                    // the pay password authorises the binding
        // The wait lasts until the list exists and holds the one new account, the sign that the
        // binding request came back.
        waitFor(() -> find(activity, R.id.pull_recylerview) != null
                && ((RecyclerView) find(activity, R.id.pull_recylerview)).getAdapter().getItemCount() == 1);

        assertTrue(current(activity) instanceof MineAccountFragment);
        JsonArray bound;
        synchronized (server.state) {
            // Copied under the lock so the assertions below read a snapshot the server's threads
            // cannot change.
            bound = wallet().getAsJsonArray("accounts").deepCopy();
        }
        assertEquals(1, bound.size());
        assertEquals("shop@example.com", bound.get(0).getAsJsonObject().get("third_account_id").getAsString());
        RecyclerView list = find(activity, R.id.pull_recylerview);
        assertEquals(1, list.getAdapter().getItemCount());
        // the wallet's balance from its bills: 25.00 in, 25.00 out, 18.00 under way
        waitFor(() -> ((TextView) find(activity, R.id.wallet_balance)).length() > 0);
        // Bill amounts are in cents, with 700 showing as 7.00. Here 25.00 in less 25.00 out leaves
        // 0.00 to withdraw, while the 18.00 still under way is shown apart.
        assertEquals("可提现 ￥0.00    未入账 ￥18.00", ((TextView) find(activity, R.id.wallet_balance)).getText().toString());
    }

    /**
     * Bills are listed in the server's order, and an income row has its amount view selected. The
     * count screen then sums all bills, and separately those of today and of this month.
     */
    @Test
    public void listsTheBillsAndCountsThem() throws Exception {
        BaseActivity<?> bills = Robolectric.buildActivity(WalletBillDetailActivity.class,
                new Intent(app, WalletBillDetailActivity.class)).setup().get();
        RecyclerView list = find(bills, R.id.pull_recylerview);
        List<View> rows = new ArrayList<>();
        // Three bill rows means the list has loaded; a footer, if bound, is not counted.
        waitFor(() -> billRows(list, rows).size() == 3);
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            texts.add(((TextView) row.findViewById(R.id.tvIncomeTitle)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.tvOrderId)).getText());
        }
        View firstRow = rows.get(0);
        assertEquals(Arrays.asList("新订单收入|20261201001", "商户提现|W20261202001", "新订单收入|20261203002"), texts);
        assertTrue(firstRow.findViewById(R.id.tvAmountChange).isSelected());      // income

        // These bills are added only after the list has loaded, so only the count screen opened
        // next sees them.
        synchronized (server.state) {
            // a withdrawal and an income of today; the seeded bills have no time
            JsonArray added = wallet().getAsJsonArray("bills");
            // 700 with trans_type 2 and flow 2 is a withdrawal of 7.00; 300 with trans_type 1 and
            // flow 1 is an income of 3.00.
            added.add(server.gson.fromJson("{\"amount\": 700, \"trans_type\": 2, \"status\": 2, \"flow\": 2, \"create_time\": " + System.currentTimeMillis() + "}", JsonObject.class));
            added.add(server.gson.fromJson("{\"amount\": 300, \"trans_type\": 1, \"status\": 2, \"flow\": 1, \"create_time\": " + System.currentTimeMillis() + "}", JsonObject.class));
        }
        BaseActivity<?> count = Robolectric.buildActivity(WalletBillCountActivity.class,
                new Intent(app, WalletBillCountActivity.class)).setup().get();
        waitFor(() -> ((TextView) find(count, R.id.tv_all_income)).getText().length() > 0);
        // All income is the seeded 25.00 plus 3.00, giving 28.00; all withdrawals are 25.00 plus
        // 7.00, giving 32.00. Today's income and this month's withdrawals count only the two new
        // bills, since the seeded ones carry no time.
        assertEquals("28.00", ((TextView) find(count, R.id.tv_all_income)).getText().toString());
        assertEquals("32.00", ((TextView) find(count, R.id.tv_all_withdraw)).getText().toString());
        assertEquals("3.00", ((TextView) find(count, R.id.tv_today_income)).getText().toString());
        assertEquals("7.00", ((TextView) find(count, R.id.tv_month_withdraw)).getText().toString());
    }

    /** The bill rows the list's adapter binds now (its footer left out). */
    private static List<View> billRows(RecyclerView list, List<View> rows) {
        // The list passed in is reused across waitFor's polls, so it is emptied on each call.
        rows.clear();
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every position gets a fresh holder bound directly, so rows off the screen are read
            // as well as those laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            bindAt(adapter, holder, i);
            // Only views holding tvIncomeTitle are bill rows; any other view type is skipped.
            if (holder.itemView.findViewById(R.id.tvIncomeTitle) != null) {
                rows.add(holder.itemView);
            }
        }
        return rows;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bindAt(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, int position) {
        // The raw types let a holder of unknown type be bound on the wildcard adapter, which the
        // generic signature would otherwise refuse.
        adapter.bindViewHolder(holder, position);
    }
}
