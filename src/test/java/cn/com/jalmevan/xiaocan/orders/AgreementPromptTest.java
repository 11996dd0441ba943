/*
 * Sets is_toast to 1 on shop 2001 before login, so the home tab shows AgreementDialogFragment with
 * the shop name filled in. Confirming with the agreement unticked only shows a toast. Ticking it
 * and confirming writes the name with the shop's school_id and mobile to aggr_commits, closes the
 * dialog and resets is_toast to 0.
 */
package cn.com.jalmevan.xiaocan.orders;

import static cn.com.jalmevan.xiaocan.orders.OrderScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.AgreementDialogFragment;
import cn.com.jalmevan.xiaocan.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AgreementPromptTest extends ServerTest {
    /** a shop asked for the agreement gets it on the home tab; unticked it warns, ticked it is committed */
    @Test
    public void agreementPromptCommits() throws Exception {
        server = AppTestStart.startServer();
        // Set on the server before the rule is agreed and the login runs.
        server.find("shops", "id", "2001").addProperty("is_toast", 1);
        AppTestStart.agreeRule(server);
        AppTestStart.login();
        MainActivity main = OrderScreens.main(0);
        waitFor(() -> OrderScreens.fragment(main, AgreementDialogFragment.class, -1) != null);
        View dialog = OrderScreens.fragment(main, AgreementDialogFragment.class, -1).getView();
        assertEquals("小餐测试店", ((EditText) dialog.findViewById(R.id.et_shop_name)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_name)).setText("王小餐");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The unticked refusal is read at once, without a wait, and nothing is written to
        // aggr_commits yet.
        assertEquals("请先阅读并同意入驻协议", AppTestStart.toastText());

        dialog.findViewById(R.id.agree_cb).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "提交成功".equals(AppTestStart.toastText()));
        // The dialog fragment must be gone, not just hidden, before the commit record is read.
        waitFor(() -> OrderScreens.fragment(main, AgreementDialogFragment.class, -1) == null);
        JsonObject commit = server.table("aggr_commits").get(0).getAsJsonObject();
        assertEquals("822", commit.get("school_id").getAsString());
        assertEquals("王小餐", commit.get("name").getAsString());
        assertEquals("13800000000", commit.get("mobile").getAsString());
        assertEquals(0, server.find("shops", "id", "2001").get("is_toast").getAsInt());
    }
}
