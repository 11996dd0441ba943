/*
 * Creates one shop coupon and checks it field by field, with the commit button disabled until the
 * needed fields are set. The opened helper clicks a field and returns the dialog that the click
 * raised, and the expiry and user-type choices are made through it. After the checks, the created
 * record is found by its promotion type, since this flow types no promotion name. The detail
 * screen must then show the coupon's threshold, amount and count.
 */
package cn.com.jalmevan.xiaocan.promotion;

import static cn.com.jalmevan.xiaocan.promotion.CreateFullReductionTest.commit;
import static cn.com.jalmevan.xiaocan.promotion.CreateFullReductionTest.pickDate;
import static cn.com.jalmevan.xiaocan.promotion.PromotionScreens.clickDialog;
import static cn.com.jalmevan.xiaocan.AppTestStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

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
public class CreateShopCouponTest extends ServerTest {
    /**
     * Idles the main looper after the click so the dialog is already shown when getLatestDialog
     * reads it.
     */
    private static Dialog opened(View field) {
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** 新活动 → 店内领券: one coupon, checked, created and shown in its detail. */
    @Test
    public void createsCouponAndShowsItsDetail() throws Exception {
        server = AppTestStart.startLoggedIn();
        XiaoCanCommomActivity main = PromotionScreens.fromBusinessGrid("我的活动");
        main.findViewById(R.id.shopCouponFL).performClick();
        XiaoCanCommomActivity intro = PromotionScreens.next(main);
        intro.findViewById(R.id.tv_to_create).performClick();
        AppTestStart.waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null);
        XiaoCanCommomActivity screen = PromotionScreens.next(intro);

        // Before any field is set the button is disabled, so a commit would toast nothing.
        assertFalse(screen.findViewById(R.id.commitTV).isEnabled());
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pickDate(screen.findViewById(R.id.startTimeTV), year + "-03-01 08:00");
        pickDate(screen.findViewById(R.id.endTimeTV), year + "-03-31 22:00");
        View coupon = ((LinearLayout) screen.findViewById(R.id.fullReductionLL)).getChildAt(0);
        ((EditText) coupon.findViewById(R.id.amountConditionET)).setText("30");
        ((EditText) coupon.findViewById(R.id.amountET)).setText("35");
        ((EditText) coupon.findViewById(R.id.couponNumET)).setText("100");
        // Times plus the three coupon fields enable the button, but the remaining checks still run
        // on commit.
        assertTrue(screen.findViewById(R.id.commitTV).isEnabled());
        // An amount of 35 above the threshold of 30 fails; the message numbers the coupon as 1,
        // the first row.
        assertEquals("优惠券1的代金券金额不能大于使用门槛", commit(screen));
        ((EditText) coupon.findViewById(R.id.amountET)).setText("5");
        // With the amount set to 5, the unpicked expiry is the next check that fails.
        assertEquals("优惠券1的使用有效期选择有误", commit(screen));

        Dialog expiry = opened(coupon.findViewById(R.id.expiryDataTV));
        ((RecyclerView) expiry.findViewById(R.id.rv_data)).getChildAt(6).performClick();
        Dialog users = opened(coupon.findViewById(R.id.userTypeTV));
        // Choosing new users is stored as for_user 1.
        users.findViewById(R.id.layout_new_user).performClick();
        users.findViewById(R.id.confirmTV).performClick();
        assertEquals("您还没有同意《商家自营销协议》", commit(screen));
        ((CheckBox) screen.findViewById(R.id.agree_cb)).setChecked(true);
        commit(screen);
        // This screen's confirm text differs from the other create flows, so it is matched in
        // full.
        clickDialog("是否确认创建活动\n创建后活动不可修改？？", "确定");
        // Success is awaited on the success layout rather than on a toast.
        AppTestStart.waitFor(() -> screen.findViewById(R.id.layout_success).getVisibility() == View.VISIBLE);

        JsonObject created;
        synchronized (server.state) {
            // The record is looked up by promotionType "6" because no name was typed for the
            // coupon.
            created = server.find("custom_promotions", "promotionType", "6");
        }
        JsonObject sent = created.getAsJsonArray("coupon_list").get(0).getAsJsonObject();
        assertEquals(7, sent.get("ttl").getAsInt());
        assertEquals(1, sent.get("for_user").getAsInt());
        assertEquals(100, sent.get("coupon_num").getAsInt());

        screen.findViewById(R.id.tv_view).performClick();
        XiaoCanCommomActivity detail = PromotionScreens.next(screen);
        // A threshold of 30 and an amount of 5 are shown together as 满30元减5元, and the count of 100
        // as its own text.
        AppTestStart.waitFor(() -> withText(detail.getWindow().getDecorView(), "满30元减5元") != null);
        assertNotNull(withText(detail.getWindow().getDecorView(), "100"));
        assertNotNull(withText(detail.getWindow().getDecorView(), "未开始"));
    }
}
