/*
 * Drives the full-reduction create flow end to end against the server data that ServerTest holds,
 * and shares three helpers that the other create tests import statically. pickDate, commit and
 * tier each act on one widget and then idle the main looper, so a test can chain them and read the
 * screen or toast straight after. The test first meets the one-of-a-kind refusal and then ends the
 * seeded promotions in server data. It then walks the create screen's checks one message at a time
 * and finally reads the stored record and the detail screen.
 */
package cn.com.jalmevan.xiaocan.promotion;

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
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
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
public class CreateFullReductionTest extends ServerTest {
    /** Picks a date in the TimeSelectDialog that the field opens. */
    static void pickDate(View field, String date) {
        field.performClick();
        // Runs the click's posted work so the dialog is already shown when getLatestDialog, which
        // returns the most recently shown dialog, reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TimeWheel) dialog.findViewById(R.id.timeWheel)).setDate(date);
        dialog.findViewById(R.id.confirmTV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 提交 (the button swallows a press within 400 ms of the last one); answers the toast. */
    static String commit(XiaoCanCommomActivity screen) throws InterruptedException {
        // 420 ms clears the 400 ms window by 20 ms, so back-to-back commit calls in one test each
        // reach the screen's checks instead of the later press being swallowed.
        Thread.sleep(420);
        screen.findViewById(R.id.commitTV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the latest toast, which the tests compare with the message each check should
        // raise.
        return AppTestStart.toastText();
    }

    /**
     * Fills a row's two fields; the group-buy test reuses it for its person count and discount,
     * which sit in fields with the same ids.
     */
    static void tier(View row, String full, String reduction) {
        ((EditText) row.findViewById(R.id.fullET)).setText(full);
        ((EditText) row.findViewById(R.id.reductionET)).setText(reduction);
    }

    /** 新活动 → 满减: refused while one runs; a lone "." as an amount is refused; then created with two tiers on Monday and Wednesday. */
    @Test
    public void createsFullReductionAfterTheChecks() throws Exception {
        server = AppTestStart.startLoggedIn();
        XiaoCanCommomActivity main = PromotionScreens.fromBusinessGrid("我的活动");
        main.findViewById(R.id.fullReductionFL).performClick();
        // The shop already has a full reduction in server data, so this first tap only toasts the
        // refusal and opens no screen.
        AppTestStart.waitFor(() -> AppTestStart.toastText().startsWith("同类活动只能创建一个"));
        // the shop's running and coming full reductions end
        synchronized (server.state) {
            server.find("custom_promotions", "promotionId", "501").addProperty("abolished", true);
            server.find("custom_promotions", "promotionId", "502").addProperty("abolished", true);
        }
        // With 501 and 502 abolished, the second tap passes the check and starts the intro screen,
        // which the wait below observes.
        main.findViewById(R.id.fullReductionFL).performClick();
        AppTestStart.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        XiaoCanCommomActivity intro = PromotionScreens.next(main);
        intro.findViewById(R.id.tv_to_create).performClick();
        XiaoCanCommomActivity screen = PromotionScreens.next(intro);

        assertEquals("开始时间不能为空~", commit(screen));
        // Next year keeps every picked date in the future whatever day the test runs, so the
        // record later begins at year-01-10 10:00:00 and the detail shows 未开始.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pickDate(screen.findViewById(R.id.startTimeTV), year + "-01-10 10:00");
        pickDate(screen.findViewById(R.id.endTimeTV), year + "-02-10 22:00");
        ((EditText) screen.findViewById(R.id.etPromotionName)).setText("周中满减");
        assertEquals("满减梯度不能为空~", commit(screen));

        LinearLayout tiers = screen.findViewById(R.id.fullReductionLL);
        tier(tiers.getChildAt(0), "30", "6");
        // Tapping the first row's option icon adds the second row that getChildAt(1) reads next.
        tiers.getChildAt(0).findViewById(R.id.optionIV).performClick();
        tier(tiers.getChildAt(1), "50", "12");
        ((RadioButton) screen.findViewById(R.id.rb_week_someday)).setChecked(true);
        assertEquals("请添加指定周期", commit(screen));
        RecyclerView week = screen.findViewById(R.id.weekRv);
        // Children 0 and 2 are Monday and Wednesday and are stored as weeks "1,3" below: index 0
        // gives 1 and index 2 gives 3.
        week.getChildAt(0).performClick();
        week.getChildAt(2).performClick();
        // Spoils the second reduction with a lone "." only after the week check passes, so the
        // amount check is the next one reached.
        tier(tiers.getChildAt(1), "50", ".");
        assertEquals("请输入正确的满减金额~", commit(screen));
        tier(tiers.getChildAt(1), "50", "12");
        assertEquals("您还没有同意《商家自营销协议》", commit(screen));
        ((CheckBox) screen.findViewById(R.id.agree_cb)).setChecked(true);
        commit(screen);
        // The commit only raises a confirm dialog; the record is written after 确定 is pressed.
        clickDialog("是否确认创建活动", "确定");
        AppTestStart.waitFor(() -> "提交成功".equals(AppTestStart.toastText()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_success).getVisibility());

        JsonObject created;
        synchronized (server.state) {
            created = server.find("custom_promotions", "promotionName", "周中满减");
        }
        // The picked 10:00 is stored with seconds appended.
        assertEquals(year + "-01-10 10:00:00", created.get("promotionBeginTime").getAsString());
        assertEquals("1,3", created.getAsJsonObject("timeSetting").get("weeks").getAsString());
        // Index 1 is the second tier, typed as 50 and 12.
        JsonElement second = created.getAsJsonArray("reduce_info").get(1);
        assertEquals(12, second.getAsJsonObject().get("cut_price").getAsInt());

        screen.findViewById(R.id.tv_view).performClick();
        XiaoCanCommomActivity detail = PromotionScreens.next(screen);
        AppTestStart.waitFor(() -> withText(detail.getWindow().getDecorView(), "周中满减") != null);
        assertNotNull(withText(detail.getWindow().getDecorView(), "未开始"));
        // Advances the main looper by 500 ms so delayed tasks queued by now run inside the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
