/*
 * Tests the goods sort screen against the server's goods table, where 4001 and 4002 start in that
 * order. sortScreen opens the screen from goods management and waits for an expected name order.
 * Each test then presses 置顶 or simulates a drag, and checks both the order the list shows and the
 * sort value the server stores per gdCode.
 */
package cn.com.jalmevan.xiaocan.goods;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

@RunWith(RobolectricTestRunner.class)
public class GoodsSortTest extends ServerTest {
    /**
     * Reads the server's stored sort value for this gdCode; server must already be set by the
     * test.
     */
    private int sort(String gdCode) {
        return server.find("goods", "gdCode", gdCode).get("sort").getAsInt();
    }

    /** 商品管理 → 排序: the sort screen's list, once it shows the given names */
    private static RecyclerView sortScreen(String names) throws Exception {
        XiaoCanCommomActivity goods = GoodsScreens.goodsManage();
        AppTestStart.waitFor(() -> GoodsScreens.row(goods.findViewById(R.id.rv_right), "宫保鸡丁饭") != null);
        goods.findViewById(R.id.iv_right_sort).performClick();
        RecyclerView list = GoodsScreens.next(goods).findViewById(R.id.rv_goods);
        // Waits until the comma-joined names, in row order, equal names exactly, so the list is
        // fully loaded before use.
        AppTestStart.waitFor(() -> names.equals(GoodsScreens.texts(list, R.id.tv_goods_name)));
        return list;
    }

    /** 商品管理 → 排序: 置顶 of the first item is refused, of another moves it up; a drag moves it back */
    @Test
    public void sortGoods() throws Exception {
        server = AppTestStart.startLoggedIn();
        RecyclerView list = sortScreen("宫保鸡丁饭,鱼香肉丝饭");

        GoodsScreens.row(list, "宫保鸡丁饭").findViewById(R.id.tv_btn_stick).performClick();
        // The refusal for the first row is read at once, without a wait.
        assertEquals("当前位置无需置顶", AppTestStart.toastText());
        GoodsScreens.row(list, "鱼香肉丝饭").findViewById(R.id.tv_btn_stick).performClick();
        AppTestStart.waitFor(() -> "置顶成功".equals(AppTestStart.toastText()));
        assertEquals("鱼香肉丝饭,宫保鸡丁饭", GoodsScreens.texts(list, R.id.tv_goods_name));
        // Sticking the second goods gives it sort 1 and moves the other to 2.
        assertEquals(1, sort("4002"));
        assertEquals(2, sort("4001"));

        // The drag runs through the helper's callback in three calls: select the holder for drag,
        // move it onto the other row's holder, then clearView to end the drag; 修改成功 is waited for
        // only after clearView.
        ItemTouchHelper.Callback drag = GoodsScreens.touchCallback(list);
        RecyclerView.ViewHolder from = list.findContainingViewHolder(GoodsScreens.row(list, "宫保鸡丁饭"));
        drag.onSelectedChanged(from, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMove(list, from, list.findContainingViewHolder(GoodsScreens.row(list, "鱼香肉丝饭")));
        drag.clearView(list, from);
        AppTestStart.waitFor(() -> "修改成功".equals(AppTestStart.toastText()));
        assertEquals(1, sort("4001"));
        assertEquals(2, sort("4002"));

    }

    /** 置顶 of the third item of a category puts it first, on the stand-in and in the list */
    @Test
    public void stickThirdGoods() throws Exception {
        server = AppTestStart.startLoggedIn();
        // A third goods is made by deep-copying 4002 and giving it its own gdCode, names, sort 3
        // and first skuCode, so the original record is untouched.
        JsonObject third = server.find("goods", "gdCode", "4002").deepCopy();
        third.addProperty("gdCode", "4007");
        third.addProperty("gdName", "回锅肉饭");
        third.addProperty("name", "回锅肉饭");
        third.addProperty("sort", 3);
        third.getAsJsonArray("skuList").get(0).getAsJsonObject().addProperty("skuCode", 5008);
        // Added before the screen opens, so the list loads three rows.
        server.table("goods").add(third);
        RecyclerView list = sortScreen("宫保鸡丁饭,鱼香肉丝饭,回锅肉饭");

        GoodsScreens.row(list, "回锅肉饭").findViewById(R.id.tv_btn_stick).performClick();
        AppTestStart.waitFor(() -> "置顶成功".equals(AppTestStart.toastText()));
        assertEquals("回锅肉饭,宫保鸡丁饭,鱼香肉丝饭", GoodsScreens.texts(list, R.id.tv_goods_name));
        // The third goods goes to 1 and the two before it each shift down one place: 4001 to 2 and
        // 4002 to 3.
        assertEquals(1, sort("4007"));
        assertEquals(2, sort("4001"));
        assertEquals(3, sort("4002"));
    }
}
