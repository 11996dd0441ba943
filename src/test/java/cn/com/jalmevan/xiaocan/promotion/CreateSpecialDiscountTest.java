/*
 * Creates timed special-price promotions whose goods come from the goods chooser screen, each with
 * a price or discount and an optional per-order limit. chooseGoods, price and limit each drive one
 * screen or dialog and idle the main looper afterwards, so the create screen's rows are current
 * when read. intro and create open the flow and wait for the config. The first test saves a draft,
 * reopens it from the intro's 草稿 list, drops a sku through the hint dialog and creates the
 * promotion under the draft's id. The second test switches to discount mode, sets every goods at
 * once with 批量设置 and checks the stored type.
 */
package cn.com.jalmevan.xiaocan.promotion;

import static cn.com.jalmevan.xiaocan.promotion.CreateFullReductionTest.commit;
import static cn.com.jalmevan.xiaocan.promotion.CreateFullReductionTest.pickDate;
import static cn.com.jalmevan.xiaocan.promotion.PromotionScreens.clickDialog;
import static cn.com.jalmevan.xiaocan.AppTestStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.goods.GoodsScreens;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

@RunWith(RobolectricTestRunner.class)
public class CreateSpecialDiscountTest extends ServerTest {
    /** 选择商品: 鱼香肉丝饭 by its row, 红烧牛肉面's 大份 under 主食; the chosen skus go back to the create screen. */
    private static void chooseGoods(XiaoCanCommomActivity screen) throws Exception {
        screen.findViewById(R.id.tv_goods_add).performClick();
        XiaoCanCommomActivity choose = GoodsScreens.next(screen);
        RecyclerView list = choose.findViewById(R.id.rv_goods);
        // The chooser loads its goods after it opens, so the row is awaited before it is clicked.
        AppTestStart.waitFor(() -> GoodsScreens.row(list, "鱼香肉丝饭") != null);
        GoodsScreens.row(list, "鱼香肉丝饭").performClick();
        // 红烧牛肉面 is reached by switching the category to 主食, and its row is awaited because that
        // list loads afresh.
        GoodsScreens.row(choose.findViewById(R.id.rv_category), "主食").performClick();
        AppTestStart.waitFor(() -> GoodsScreens.row(list, "红烧牛肉面") != null);
        ((View) AppTestStart.withText(GoodsScreens.row(list, "红烧牛肉面").findViewById(R.id.skuListLL), "大份").getParent()).performClick();
        choose.findViewById(R.id.saveTV).performClick();
        // The create screen may have started other activities, so started intents are taken one by
        // one until the goods-chooser request code, and the result is delivered for that request.
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(screen).getNextStartedActivityForResult();
        } while (started.requestCode != JumpUtils.REQUEST_CODE_GOODS_CHOOSE);
        // Hands the chooser's result intent, passed through GoodsScreens.parceled, back to the
        // create screen as RESULT_OK for the matched request.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, GoodsScreens.parceled(shadowOf(choose).getResultIntent()));
        // Lets the create screen rebuild its goods list from the result before the caller reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The special price of a goods row, typed into the PriceOrDiscountInputDialog its price opens. */
    private static void price(View row, String value) {
        // The price text opens the input dialog, which is then looked up as the dialog holding
        // etGoodsPrice.
        row.findViewById(R.id.tv_discount).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = GoodsScreens.dialogWith(R.id.etGoodsPrice);
        ((EditText) dialog.findViewById(R.id.etGoodsPrice)).setText(value);
        dialog.findViewById(R.id.commitTV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The per-order limit of a goods row, set in the CustomSetingLimitDialogFragment of its 设置; answers the toast. */
    private static String limit(View row, String perOrder) {
        // 设置 opens the limit dialog; the 限购 option is checked before the per-order count is typed.
        row.findViewById(R.id.tv_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = GoodsScreens.dialogWith(R.id.et_order_limit);
        ((RadioButton) dialog.findViewById(R.id.rb_orderLimit_xiangou)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.et_order_limit)).setText(perOrder);
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Callers compare this toast only where a refusal is expected; the accepted limit of 2 is
        // read from the row text instead.
        return AppTestStart.toastText();
    }

    /** 我的活动 → 限时促销: the intro screen. */
    private static XiaoCanCommomActivity intro() throws Exception {
        XiaoCanCommomActivity main = PromotionScreens.fromBusinessGrid("我的活动");
        main.findViewById(R.id.special_discountLayout).performClick();
        // Returns the intro screen that the 限时促销 entry starts; the first test comes back to it
        // later for its 草稿 banner.
        return PromotionScreens.next(main);
    }

    /** The intro's 去创建: the create screen, once the config (its platform) has come. */
    private static XiaoCanCommomActivity create(XiaoCanCommomActivity intro) throws InterruptedException {
        intro.findViewById(R.id.tv_to_create).performClick();
        // The intro's 去创建 starts the create screen.
        XiaoCanCommomActivity screen = PromotionScreens.next(intro);
        // Waiting on the platform label means the config has arrived before any commit is made.
        AppTestStart.waitFor(() -> "全部平台".contentEquals(((TextView) screen.findViewById(R.id.tv_platform_choose)).getText()));
        return screen;
    }

    /**
     * 新活动 → 限时促销: the config, the checks, goods from the chooser with their price and limit, saved as a
     * draft; reopened from 草稿, the sold-out sku the stand-in names is dropped through the hint, then created.
     */
    @Test
    public void savesDraftAndCreatesFromIt() throws Exception {
        server = AppTestStart.startLoggedIn();
        XiaoCanCommomActivity intro = intro();
        XiaoCanCommomActivity screen = create(intro);

        ((EditText) screen.findViewById(R.id.etPromotionName)).setText("午间特价");
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pickDate(screen.findViewById(R.id.startTimeTV), year + "-03-01 10:00");
        pickDate(screen.findViewById(R.id.endTimeTV), year + "-03-31 22:00");
        // Name and times are set, so the next check is the choice for orders outside the
        // promotion's range.
        assertEquals("请选择用户选择超出活动范围是否享受优惠", commit(screen));
        screen.findViewById(R.id.tvArriveTimeLimitChoose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_data)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With the range choice made, the empty goods list is the next refusal.
        assertEquals("商品不能为空", commit(screen));

        chooseGoods(screen);
        RecyclerView goods = screen.findViewById(R.id.goodsRV);
        // Rows are named by goods, with the sku in parentheses when a single sku was picked, as in
        // 红烧牛肉面(大份).
        price(GoodsScreens.row(goods, "鱼香肉丝饭"), "15");
        price(GoodsScreens.row(goods, "红烧牛肉面(大份)"), "16");
        // A per-order limit of 0 is refused with a toast.
        assertEquals("限购数量不能小于1", limit(GoodsScreens.row(goods, "鱼香肉丝饭"), "0"));
        limit(GoodsScreens.row(goods, "鱼香肉丝饭"), "2");
        // A per-order limit of 2 with no total shows as 每单限购2件｜不限量.
        assertNotNull(withText(GoodsScreens.row(goods, "鱼香肉丝饭"), "每单限购2件｜不限量"));
        assertEquals("您还没有同意《商家自营销协议》", commit(screen));

        // Saving a draft does not need the agreement that the last commit was refused for.
        screen.findViewById(R.id.saveTV).performClick();
        AppTestStart.waitFor(() -> "保存成功".equals(AppTestStart.toastText()));
        JsonObject draft;
        synchronized (server.state) {
            draft = server.find("promotion_drafts", "promotion_name", "午间特价");
            // Both chosen goods are in the draft, including the sku that the create step drops
            // later.
            assertEquals(2, draft.getAsJsonArray("goods_list").size());
        }

        // Back on the intro, the 草稿 banner opens the list of drafts.
        GoodsScreens.banner(intro, "草稿");
        XiaoCanCommomActivity drafts = PromotionScreens.next(intro);
        AppTestStart.waitFor(() -> CustomPromotionTest.row(drafts.getWindow().getDecorView(), "午间特价") != null);
        assertNotNull(withText(drafts.getWindow().getDecorView(), "限时促销"));
        CustomPromotionTest.row(drafts.getWindow().getDecorView(), "午间特价").performClick();
        XiaoCanCommomActivity reopened = PromotionScreens.next(drafts);
        RecyclerView reopenedGoods = reopened.findViewById(R.id.goodsRV);
        // The reopened screen loads the draft's goods after it opens, so a row is awaited before
        // the name and limit are read.
        AppTestStart.waitFor(() -> GoodsScreens.row(reopenedGoods, "红烧牛肉面(大份)") != null);
        assertEquals("午间特价", ((EditText) reopened.findViewById(R.id.etPromotionName)).getText().toString());
        assertNotNull(withText(GoodsScreens.row(reopenedGoods, "鱼香肉丝饭"), "每单限购2件｜不限量"));

        ((CheckBox) reopened.findViewById(R.id.agree_cb)).setChecked(true);
        commit(reopened);
        clickDialog("是否确认创建活动", "确定");
        // The create is stopped by a hint dialog naming 红烧牛肉面(大份); the wait polls until that
        // dialog exists.
        AppTestStart.waitFor(() -> GoodsScreens.dialogWith(R.id.tv_content) != null);
        Dialog hint = GoodsScreens.dialogWith(R.id.tv_content);
        assertEquals("红烧牛肉面(大份)", ((TextView) hint.findViewById(R.id.tv_content)).getText().toString());
        // Confirming the hint drops the named sku from the list, so the next commit sends only
        // 鱼香肉丝饭.
        hint.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, GoodsScreens.row(reopenedGoods, "红烧牛肉面(大份)"));
        commit(reopened);
        clickDialog("是否确认创建活动", "确定");
        AppTestStart.waitFor(() -> "提交成功".equals(AppTestStart.toastText()));
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.layout_success).getVisibility());
        synchronized (server.state) {
            JsonObject created = server.find("custom_promotions", "promotionName", "午间特价");
            // Creating from the draft keeps the draft's promotionId, and the drafts table ends
            // empty, so the draft becomes the promotion.
            assertEquals(draft.get("promotionId").getAsString(), created.get("promotionId").getAsString());
            JsonArray kept = created.getAsJsonArray("goods_list");
            assertEquals(1, kept.size());
            // The special price of 15 typed earlier is sent as discount "15".
            assertEquals("15", kept.get(0).getAsJsonObject().get("discount").getAsString());
            assertEquals(0, server.table("promotion_drafts").size());
        }

        reopened.findViewById(R.id.tv_view).performClick();
        XiaoCanCommomActivity detail = PromotionScreens.next(reopened);
        AppTestStart.waitFor(() -> withText(detail.getWindow().getDecorView(), "午间特价") != null);
        assertNotNull(withText(detail.getWindow().getDecorView(), "鱼香肉丝饭"));
    }

    /**
     * 折扣 for all goods: switching the mode clears the prices, the bulk 批量设置 takes a discount of 1-100
     * for every goods, and the promotion is created as a 限时折扣.
     */
    @Test
    public void createsDiscountForAllGoods() throws Exception {
        server = AppTestStart.startLoggedIn();
        XiaoCanCommomActivity screen = create(intro());
        ((EditText) screen.findViewById(R.id.etPromotionName)).setText("全场八五折");
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pickDate(screen.findViewById(R.id.startTimeTV), year + "-05-01 00:00");
        pickDate(screen.findViewById(R.id.endTimeTV), year + "-05-07 23:00");
        screen.findViewById(R.id.tvArriveTimeLimitChoose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_data)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        chooseGoods(screen);
        RecyclerView goods = screen.findViewById(R.id.goodsRV);
        // A price is set first so that the mode switch can be seen to clear it.
        price(GoodsScreens.row(goods, "鱼香肉丝饭"), "15");

        // Switching to discount mode asks for a confirm; afterwards each row shows "%   " with no
        // value.
        screen.findViewById(R.id.layoutCheckZhekou).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickDialog("确定切换吗", "确定");
        assertNotNull(withText(GoodsScreens.row(goods, "鱼香肉丝饭"), "%   "));
        // The refusal names the first row's goods, read from the list so the assert does not hang
        // on row order.
        String first = ((TextView) goods.getChildAt(0).findViewById(R.id.tv_goods_name)).getText().toString();
        assertEquals("请输入" + first + "的折扣", commit(screen));

        screen.findViewById(R.id.tv_setting_muti).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog bulk = GoodsScreens.dialogWith(R.id.etValue);
        ((EditText) bulk.findViewById(R.id.etValue)).setText("120");
        bulk.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入正确的折扣（1-100）", AppTestStart.toastText());
        ((EditText) bulk.findViewById(R.id.etValue)).setText("85");
        bulk.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The bulk value of 85 reaches every row, including the sku row that was never priced.
        assertNotNull(withText(GoodsScreens.row(goods, "红烧牛肉面(大份)"), "%   85"));

        // 大份 is on sale again
        synchronized (server.state) {
            // Sets the second sku of goods 4003 back on sale, so this create is not stopped by the
            // hint dialog and keeps both goods.
            server.find("goods", "gdCode", "4003").getAsJsonArray("skuList").get(1).getAsJsonObject().addProperty("saleStatus", 1);
        }
        ((CheckBox) screen.findViewById(R.id.agree_cb)).setChecked(true);
        commit(screen);
        clickDialog("是否确认创建活动", "确定");
        AppTestStart.waitFor(() -> "提交成功".equals(AppTestStart.toastText()));
        synchronized (server.state) {
            JsonObject created = server.find("custom_promotions", "promotionName", "全场八五折");
            // Discount mode is stored as type 2 with the name 限时折扣.
            assertEquals(2, created.get("promotionType").getAsInt());
            assertEquals("限时折扣", created.get("promotionTypeStr").getAsString());
            assertEquals(2, created.getAsJsonArray("goods_list").size());
            // The first goods carries the bulk 85, not the earlier price of 15.
            assertEquals("85", created.getAsJsonArray("goods_list").get(0).getAsJsonObject().get("discount").getAsString());
        }
    }
}
