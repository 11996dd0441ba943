/*
 * Covers the goods list screens for three kinds of shop: the plain logged-in shop (rv_left and
 * rv_right), a SaaS shop (rv_category and rv_goods) with batch actions and a per-SKU screen, and a
 * req_type 1 shop on the V2 screen (rv_goods_content). Each quick action on a row, whether sale
 * status, visibility, stock or name, reaches the test server asynchronously. Each test therefore
 * polls the server's goods table with waitFor and then checks the row, fetching it again from the
 * list rather than reusing an old view. sku reads the first SKU of an item by gdCode.
 */
package cn.com.jalmevan.xiaocan.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

import com.google.gson.JsonObject;

@RunWith(RobolectricTestRunner.class)
public class GoodsManageTest extends ServerTest {
    /**
     * This is called anew inside each waitFor, so every poll reads the server's current table.
     */
    private JsonObject sku(String gdCode) {
        return server.find("goods", "gdCode", gdCode).getAsJsonArray("skuList").get(0).getAsJsonObject();
    }

    /** 商品管理: the categories and their goods; 售完, a new stock and a new name reach the server and the row */
    @Test
    public void browseAndQuickEdit() throws Exception {
        server = AppTestStart.startLoggedIn();
        XiaoCanCommomActivity goods = GoodsScreens.goodsManage();
        RecyclerView categories = goods.findViewById(R.id.rv_left);
        RecyclerView list = goods.findViewById(R.id.rv_right);
        AppTestStart.waitFor(() -> GoodsScreens.row(list, "宫保鸡丁饭") != null);
        assertEquals("热销,主食,饮品,夜宵", GoodsScreens.texts(categories, R.id.tv_category_name));
        View row = GoodsScreens.row(list, "宫保鸡丁饭");
        // A row shows sales and stock. 宫保鸡丁饭 has no stock limit and shows 不限, while 鱼香肉丝饭 shows
        // 999+.
        assertEquals("销量 120 | 库存 不限", ((TextView) row.findViewById(R.id.tv_sell_count)).getText().toString());
        assertEquals("销量 86 | 库存 999+", ((TextView) GoodsScreens.row(list, "鱼香肉丝饭").findViewById(R.id.tv_sell_count)).getText().toString());

        // 售完 sets the first SKU's saleStatus to 0. The toast comes once the request returns, so
        // both the server and the toast are waited for.
        row.findViewById(R.id.tv_status_sell_out).performClick();
        AppTestStart.waitFor(() -> sku("4001").get("saleStatus").getAsInt() == 0);
        AppTestStart.waitFor(() -> "修改成功".equals(AppTestStart.toastText()));
        // The 售完 button's text turns white. The row is fetched again because the list may have
        // rebound its views.
        assertEquals(Color.WHITE, ((TextView) GoodsScreens.row(list, "宫保鸡丁饭").findViewById(R.id.tv_status_sell_out)).getCurrentTextColor());
        // 下架, then 正常: on sale and shown again
        GoodsScreens.row(list, "宫保鸡丁饭").findViewById(R.id.tv_status_gone).performClick();
        // After 下架, one tap on 正常 restores both flags: saleStatus becomes 1 and display becomes 1.
        AppTestStart.waitFor(() -> sku("4001").get("display").getAsInt() == 0);
        GoodsScreens.row(list, "宫保鸡丁饭").findViewById(R.id.tv_status_normal).performClick();
        AppTestStart.waitFor(() -> sku("4001").get("saleStatus").getAsInt() == 1);
        assertEquals(1, sku("4001").get("display").getAsInt());

        row = GoodsScreens.row(list, "鱼香肉丝饭");
        row.findViewById(R.id.tv_stock_edit).performClick();
        // getLatestDialog returns the stock dialog that the tap above just opened.
        Dialog stock = ShadowDialog.getLatestDialog();
        ((EditText) stock.findViewById(R.id.goodsNumET)).setText("25");
        stock.findViewById(R.id.commitTV).performClick();
        AppTestStart.waitFor(() -> !stock.isShowing());
        // Once the dialog closes, the server holds 25, and the row shows it beside the unchanged
        // sales count of 86.
        assertEquals(25, sku("4002").get("stock").getAsInt());
        assertEquals("销量 86 | 库存 25", ((TextView) GoodsScreens.row(list, "鱼香肉丝饭").findViewById(R.id.tv_sell_count)).getText().toString());

        GoodsScreens.row(list, "宫保鸡丁饭").findViewById(R.id.tv_edit_name).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.goodsNameET)).setText("宫保鸡丁盖饭");
        name.findViewById(R.id.commitTV).performClick();
        AppTestStart.waitFor(() -> !name.isShowing());
        // The rename is saved, and the row is then found under its new name.
        assertEquals("宫保鸡丁盖饭", server.find("goods", "gdCode", "4001").get("gdName").getAsString());
        assertTrue(GoodsScreens.row(list, "宫保鸡丁盖饭") != null);
    }

    /** The stock dialog stays within 0 and 9999, opens for goods of no stock limit, and a blank name is refused */
    @Test
    public void quickEditLimits() throws Exception {
        server = AppTestStart.startLoggedIn();
        XiaoCanCommomActivity goods = GoodsScreens.goodsManage();
        RecyclerView list = goods.findViewById(R.id.rv_right);
        AppTestStart.waitFor(() -> GoodsScreens.row(list, "宫保鸡丁饭") != null);

        GoodsScreens.row(list, "宫保鸡丁饭").findViewById(R.id.tv_stock_edit).performClick();
        Dialog stock = ShadowDialog.getLatestDialog();
        // An item with no stock limit opens the dialog on 不限, so the custom choice is picked
        // before the number can be stepped.
        assertTrue(((RadioButton) stock.findViewById(R.id.rb_choose_max)).isChecked());
        stock.findViewById(R.id.rb_choose_custom).performClick();
        EditText number = stock.findViewById(R.id.goodsNumET);
        number.setText("0");
        // At 0 the minus button refuses with a toast. At 9999 the plus button refuses and the
        // number stays 9999, so the range is 0 to 9999 inclusive.
        stock.findViewById(R.id.minusGoodsIV).performClick();
        assertEquals("库存不能小于0哦", AppTestStart.toastText());
        number.setText("9999");
        stock.findViewById(R.id.plusGoodsIV).performClick();
        assertEquals("已超最大值9999", AppTestStart.toastText());
        assertEquals("9999", number.getText().toString());
        // The stock dialog is dismissed so that the next getLatestDialog returns the name dialog.
        stock.dismiss();

        GoodsScreens.row(list, "宫保鸡丁饭").findViewById(R.id.tv_edit_name).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.goodsNameET)).setText("  ");
        // A name of only spaces counts as blank: the dialog stays open and the server keeps the
        // old name.
        name.findViewById(R.id.commitTV).performClick();
        assertEquals("商品名称不能为空哦", AppTestStart.toastText());
        assertTrue(name.isShowing());
        assertEquals("宫保鸡丁饭", server.find("goods", "gdCode", "4001").get("gdName").getAsString());
    }

    /** A SaaS shop's 商品管理: 批量管理 with nothing chosen is refused, 全选 + 下架 hides the category's goods; a multi-SKU item's 修改规格 takes one SKU off */
    @Test
    public void saasBatchAndSpecifications() throws Exception {
        server = AppTestStart.startSaasShop();
        XiaoCanCommomActivity goods = GoodsScreens.goodsManage();
        RecyclerView categories = goods.findViewById(R.id.rv_category);
        RecyclerView list = goods.findViewById(R.id.rv_goods);
        AppTestStart.waitFor(() -> GoodsScreens.row(list, "宫保鸡丁饭") != null);
        // no stock limit: the stock dialog opens on 不限
        GoodsScreens.row(list, "宫保鸡丁饭").findViewById(R.id.tv_stock_edit).performClick();
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rb_choose_max)).isChecked());

        // In 批量管理 mode, 下架 with nothing ticked is refused.
        goods.findViewById(R.id.tv_goods_manage_batch).performClick();
        goods.findViewById(R.id.tv_to_off).performClick();
        assertEquals("没有选中任何商品哦", AppTestStart.toastText());
        ((CheckBox) goods.findViewById(R.id.cb_select_all)).setChecked(true);
        // 全选 covers only the goods of the category on screen. 4001 and 4002 are hidden, while
        // 4003, listed under 主食, keeps display 1.
        goods.findViewById(R.id.tv_to_off).performClick();
        AppTestStart.waitFor(() -> "全部已下架".equals(AppTestStart.toastText()));
        assertEquals(0, sku("4001").get("display").getAsInt());
        assertEquals(0, sku("4002").get("display").getAsInt());
        assertEquals(1, sku("4003").get("display").getAsInt());

        GoodsScreens.row(categories, "主食").performClick();
        // 修改规格 on the two-SKU noodles opens a screen with one row per SKU.
        GoodsScreens.row(list, "红烧牛肉面").findViewById(R.id.modifySkuListTV).performClick();
        XiaoCanCommomActivity specs = GoodsScreens.next(goods);
        RecyclerView skus = specs.findViewById(R.id.rv);
        View large = GoodsScreens.row(skus, "大份");
        // 下架 on 大份 hides only skuList[1]. skuList[0] stays shown, and the button's label flips to
        // 上架.
        large.findViewById(R.id.tv_status_gone).performClick();
        JsonObject noodles = server.find("goods", "gdCode", "4003");
        AppTestStart.waitFor(() -> noodles.getAsJsonArray("skuList").get(1).getAsJsonObject().get("display").getAsInt() == 0);
        assertEquals(1, noodles.getAsJsonArray("skuList").get(0).getAsJsonObject().get("display").getAsInt());
        AppTestStart.waitFor(() -> "上架".equals(((TextView) GoodsScreens.row(skus, "大份").findViewById(R.id.tv_status_gone)).getText().toString()));
    }

    /** A shop of req_type 1 gets the V2 goods screen: the categories, a category's goods by tag, and 下架 reaching the stand-in */
    @Test
    public void browseV2() throws Exception {
        server = AppTestStart.startServer();
        // req_type is set on the shop before login, so the V2 goods screen is the one opened.
        server.find("shops", "id", "2001").addProperty("req_type", 1);
        AppTestStart.agreeRule(server);
        AppTestStart.login();
        XiaoCanCommomActivity goods = GoodsScreens.goodsManage();
        RecyclerView categories = goods.findViewById(R.id.rv_left);
        // rv_goods_content is checked for null first, because it can be found only once the V2
        // screen has laid it out.
        AppTestStart.waitFor(() -> goods.findViewById(R.id.rv_goods_content) != null
                && GoodsScreens.row(goods.findViewById(R.id.rv_goods_content), "宫保鸡丁饭") != null);
        assertEquals("热销,主食,饮品,夜宵", GoodsScreens.texts(categories, R.id.tv_category_name));
        GoodsScreens.row(categories, "饮品").performClick();
        RecyclerView list = goods.findViewById(R.id.rv_goods_content);
        AppTestStart.waitFor(() -> GoodsScreens.row(list, "酸梅汤") != null);
        // 饮品 holds two items, in this order. 下架 on 酸梅汤 sets display to 0 on the first SKU of 4004.
        assertEquals("酸梅汤,柠檬红茶", GoodsScreens.texts(list, R.id.tv_goods_name));
        assertEquals("销量 9 | 库存 20", ((TextView) GoodsScreens.row(list, "酸梅汤").findViewById(R.id.tv_sell_count)).getText().toString());
        GoodsScreens.row(list, "酸梅汤").findViewById(R.id.tv_status_gone).performClick();
        AppTestStart.waitFor(() -> sku("4004").get("display").getAsInt() == 0);
    }
}
