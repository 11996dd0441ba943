/*
 * Creates a two-person group buy through its intro and create screens, reusing the full-reduction
 * test's commit, pickDate and tier helpers. Each commit is paired with the one message it should
 * raise, in the order the screen checks them: name, deadline, person count, discount. The stored
 * record and the detail screen are read last, so the values typed here come back as numbers in the
 * asserts.
 */
package cn.com.jalmevan.xiaocan.promotion;

import static cn.com.jalmevan.xiaocan.promotion.CreateFullReductionTest.commit;
import static cn.com.jalmevan.xiaocan.promotion.CreateFullReductionTest.pickDate;
import static cn.com.jalmevan.xiaocan.promotion.CreateFullReductionTest.tier;
import static cn.com.jalmevan.xiaocan.promotion.PromotionScreens.clickDialog;
import static cn.com.jalmevan.xiaocan.AppTestStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

@RunWith(RobolectricTestRunner.class)
public class CreateGroupBuyTest extends ServerTest {
    /** 新活动 → 拼团: the config's choices, the tier checks, the group buy created and its detail shown. */
    @Test
    public void createsGroupBuyAfterTheTierChecks() throws Exception {
        server = AppTestStart.startLoggedIn();
        XiaoCanCommomActivity main = PromotionScreens.fromBusinessGrid("我的活动");
        main.findViewById(R.id.pintuanLayout).performClick();
        XiaoCanCommomActivity intro = PromotionScreens.next(main);
        intro.findViewById(R.id.tv_to_create).performClick();
        XiaoCanCommomActivity screen = PromotionScreens.next(intro);
        // the config's first terminal and partner are the defaults
        AppTestStart.waitFor(() -> "全部平台".contentEquals(((TextView) screen.findViewById(R.id.tv_platform_choose)).getText()));

        assertEquals("活动名称不能为空~", commit(screen));
        ((EditText) screen.findViewById(R.id.etPromotionName)).setText("两人拼团");
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pickDate(screen.findViewById(R.id.startTimeTV), year + "-04-01 09:00");
        pickDate(screen.findViewById(R.id.endTimeTV), year + "-04-30 21:00");
        // Name and both times are set, so the missing deadline is the first check that fails.
        assertEquals("请选择拼团截止时间", commit(screen));
        screen.findViewById(R.id.tvValidTimeLimitChoose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog deadline = ShadowDialog.getLatestDialog();
        ((RecyclerView) deadline.findViewById(R.id.rv_data)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("24小时", ((TextView) screen.findViewById(R.id.tvValidTimeLimitChoose)).getText().toString());

        View row = ((LinearLayout) screen.findViewById(R.id.fullReductionLL)).getChildAt(0);
        // The row's fullET holds the person count and its reductionET holds the discount; a count
        // of 0 is refused.
        tier(row, "0", "80");
        assertEquals("购买人数不能小于等于0", commit(screen));
        // A count of 2 passes, and the discount of 120 fails its upper bound of 100.
        tier(row, "2", "120");
        assertEquals("折扣不能大于100", commit(screen));
        tier(row, "2", "85");
        ((CheckBox) screen.findViewById(R.id.agree_cb)).setChecked(true);
        // No message is compared here because this commit only raises the confirm dialog.
        commit(screen);
        clickDialog("是否确认创建活动", "确定");
        AppTestStart.waitFor(() -> "提交成功".equals(AppTestStart.toastText()));

        JsonObject created;
        synchronized (server.state) {
            created = server.find("custom_promotions", "promotionName", "两人拼团");
        }
        assertEquals(24, created.get("valid_time").getAsInt());
        assertEquals(85, created.getAsJsonArray("promotion_slot").get(0).getAsJsonObject().get("discount").getAsInt());

        screen.findViewById(R.id.tv_view).performClick();
        XiaoCanCommomActivity detail = PromotionScreens.next(screen);
        AppTestStart.waitFor(() -> withText(detail.getWindow().getDecorView(), "两人拼团") != null);
        // The count of 2 typed above is shown as 2人团.
        assertNotNull(withText(detail.getWindow().getDecorView(), "2人团"));
    }
}
