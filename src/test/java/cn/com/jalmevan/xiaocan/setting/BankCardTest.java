/*
 * Walks a SaaS account through binding a bank card from the Mine tab against the test server. Each
 * press of the submit button before the form is complete should show a toast naming the next
 * missing field, which pins the order the form is checked in. The bank and branch pickers are
 * separate screens built from their started intents, and their results are handed back to the form
 * by hand. At the end the bank_account saved on shop 2012 is compared field by field.
 */
package cn.com.jalmevan.xiaocan.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.jalmevan.utils.AES128Utils;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.newmerchants.widget.CstSearchView;
import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest extends ServerTest {
    /** the SaaS shop's 去绑定: the form's checks, the bank from the list, the region, the branch found by name, the account saved */
    @Test
    public void bindsBankCardFromMineTab() throws Exception {
        server = AppTestStart.startServer();
        AppTestStart.agreeRule(server);
        AppTestStart.login("13800000012");
        MainActivity main = AccountScreens.mineTab();
        AccountScreens.shown(main, R.id.tv_saas_bank_account).performClick();
        XiaoCanCommomActivity edit = AccountScreens.next(main);
        // The submit button's text changes once the form has loaded, so the test waits for it
        // before clicking anything.
        AppTestStart.waitFor(() -> "确认提交".equals(AccountScreens.text(edit, R.id.tv_next)));

        // The branch picker refuses to open before a bank is chosen.
        edit.findViewById(R.id.tv_bank_zhihang_name).performClick();
        assertEquals("请先选择银行名称", AppTestStart.toastText());
        // The toasts from here on give the check order: account type, name, card number, bank,
        // region, branch.
        next(edit, "请选择账户类型");
        edit.findViewById(R.id.tv_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_personal).performClick();
        assertEquals("个人", AccountScreens.text(edit, R.id.tv_type));
        next(edit, "请输入账户名称");
        ((EditText) edit.findViewById(R.id.et_user_name)).setText("赵萨斯");
        next(edit, "请输入银行卡号");
        ((EditText) edit.findViewById(R.id.et_bank_account_no)).setText("6222021202001234567");
        next(edit, "请选择银行名称");

        edit.findViewById(R.id.tv_bank_name).performClick();
        Intent toBanks = AccountScreens.started(edit);
        // The picker is built from the form's started intent, since Robolectric does not launch it
        // on its own.
        XiaoCanCommomActivity banks = Robolectric.buildActivity(XiaoCanCommomActivity.class, toBanks).setup().get();
        RecyclerView bankList = banks.findViewById(R.id.rv_select_type);
        // The server supplies two banks; rows can only be clicked once the adapter holds them.
        AppTestStart.waitFor(() -> bankList.getAdapter() != null && bankList.getAdapter().getItemCount() == 2);
        clickRow(bankList, 0);
        assertTrue(banks.isFinishing());
        // Robolectric does not route a finished activity's result back, so it is passed to the
        // form explicitly.
        shadowOf(edit).receiveResult(toBanks, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国工商银行", AccountScreens.text(edit, R.id.tv_bank_name));
        next(edit, "请选择开户行地区");

        edit.findViewById(R.id.tv_city).performClick();
        // The region picker is a DialogFragment tagged "cityDialog", added asynchronously, so the
        // test waits for the tag.
        AppTestStart.waitFor(() -> edit.getSupportFragmentManager().findFragmentByTag("cityDialog") != null);
        Dialog cities = ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("cityDialog")).getDialog();
        RecyclerView areas = cities.findViewById(R.id.rv_area);
        // Three clicks on the first row pick province, city and district in turn, which gives 杭州市
        // here and area code 330106 on the server.
        for (int level = 0; level < 3; level++) {
            clickRow(areas, 0);
        }
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tv_city).getVisibility());
        assertTrue(AccountScreens.text(edit, R.id.tv_city).contains("杭州市"));
        next(edit, "请选择开户支行");

        edit.findViewById(R.id.tv_bank_zhihang_name).performClick();
        Intent toBranches = AccountScreens.started(edit);
        XiaoCanCommomActivity branches = Robolectric.buildActivity(XiaoCanCommomActivity.class, toBranches).setup().get();
        RecyclerView branchList = branches.findViewById(R.id.rv_select_type);
        CstSearchView search = branches.findViewById(R.id.cst_search_view);
        search.getEditText().setText("文三路");
        // The search narrows the server's branches to one row, the one under 文三路.
        search.getSerchBtn().performClick();
        AppTestStart.waitFor(() -> branchList.getAdapter().getItemCount() == 1);
        clickRow(branchList, 0);
        shadowOf(edit).receiveResult(toBranches, shadowOf(branches).getResultCode(), shadowOf(branches).getResultIntent());
        assertEquals("102331000011", AccountScreens.text(edit, R.id.tv_bank_zhihang_code));

        edit.findViewById(R.id.tv_next).performClick();
        // The form finishes itself after a successful submit.
        AppTestStart.waitFor(edit::isFinishing);
        assertEquals("提交成功", AppTestStart.toastText());
        JsonObject bank = server.find("shops", "id", "2012").getAsJsonObject("bank_account");
        assertEquals("赵萨斯", bank.get("pay_name").getAsString());
        // The card number is stored encrypted, so it is decrypted before being compared.
        assertEquals("6222021202001234567", AES128Utils.decrypt(bank.get("bank_account_encryption").getAsString()));
        assertEquals("10201", bank.get("bank_branch_id").getAsString());
        assertEquals(330106, bank.get("bank_area_code").getAsInt());
    }

    /**
     * Clicks submit, lets the click's work run, and checks the toast the form's check shows.
     */
    private static void next(XiaoCanCommomActivity edit, String toast) {
        edit.findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toast, AppTestStart.toastText());
    }

    private static void clickRow(RecyclerView list, int position) {
        // A second of clock time lets delayed work such as loading or animations pass before the
        // rows are laid out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Measuring and laying out at 1080 by 1920 makes the list create view holders; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
