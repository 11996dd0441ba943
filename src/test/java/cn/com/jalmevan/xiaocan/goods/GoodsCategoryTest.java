/*
 * Exercises category management for the SaaS shop's goods. From the goods manage screen it opens
 * the category screen, whose shown and hidden lists are compared as comma-joined titles. Adding
 * and renaming go through the edit screen, where saveName also checks that a blank name is
 * refused. Hiding and deleting go through each row's more dialog, and reordering drives the shown
 * list's ItemTouchHelper callback directly. The server's goods_tags rows confirm the delete and
 * the new sort values.
 */
package cn.com.jalmevan.xiaocan.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

@RunWith(RobolectricTestRunner.class)
public class GoodsCategoryTest extends ServerTest {
    private Dialog more(RecyclerView list, String category) throws Exception {
        GoodsScreens.row(list, category).findViewById(R.id.tv_setting).performClick();
        // The more dialog is recognised by its hide/show action and returned once it appears, so
        // callers click one of its actions.
        AppTestStart.waitFor(() -> GoodsScreens.dialogWith(R.id.tv_edit_hide_or_show) != null);
        return GoodsScreens.dialogWith(R.id.tv_edit_hide_or_show);
    }

    /** The edit screen the manage screen opened: saves the name and hands its result back. */
    private void saveName(XiaoCanCommomActivity manage, String name) throws Exception {
        XiaoCanCommomActivity edit = GoodsScreens.next(manage);
        EditText text = edit.findViewById(R.id.nameET);
        // A name of only spaces counts as empty and is refused with the same toast as no name.
        text.setText("  ");
        GoodsScreens.banner(edit, "保存");
        assertEquals("请输入分类名称", AppTestStart.toastText());
        text.setText(name);
        GoodsScreens.banner(edit, "保存");
        AppTestStart.waitFor(edit::isFinishing);
        assertEquals("提交成功", AppTestStart.toastText());
        // The result is handed back under the edit request code, so the manage screen reloads its
        // lists.
        GoodsScreens.resultOk(manage, JumpUtils.REQUEST_CODE_EDIT_SHOP_CATEGORY);
    }

    /** 分类管理: add, rename, hide, delete and drag a category; the lists show the stand-in's state */
    @Test
    public void manageCategories() throws Exception {
        server = AppTestStart.startSaasShop();
        XiaoCanCommomActivity goods = GoodsScreens.goodsManage();
        // A goods row appearing shows that the goods screen has finished loading before the test
        // leaves it.
        AppTestStart.waitFor(() -> GoodsScreens.row(goods.findViewById(R.id.rv_goods), "宫保鸡丁饭") != null);
        goods.findViewById(R.id.tv_manage_category).performClick();
        XiaoCanCommomActivity manage = GoodsScreens.next(goods);
        RecyclerView shown = manage.findViewById(R.id.rv_category);
        RecyclerView hidden = manage.findViewById(R.id.rv_category_hide);
        AppTestStart.waitFor(() -> "热销,主食,饮品".equals(GoodsScreens.texts(shown, R.id.tv_title)));
        AppTestStart.waitFor(() -> "夜宵".equals(GoodsScreens.texts(hidden, R.id.tv_title)));

        manage.findViewById(R.id.addTV).performClick();
        saveName(manage, "凉菜");
        AppTestStart.waitFor(() -> "热销,主食,饮品,凉菜".equals(GoodsScreens.texts(shown, R.id.tv_title)));

        more(shown, "凉菜").findViewById(R.id.tv_edit_name).performClick();
        saveName(manage, "凉拌菜");
        AppTestStart.waitFor(() -> "热销,主食,饮品,凉拌菜".equals(GoodsScreens.texts(shown, R.id.tv_title)));

        more(shown, "主食").findViewById(R.id.tv_edit_hide_or_show).performClick();
        AppTestStart.waitFor(() -> "热销,饮品,凉拌菜".equals(GoodsScreens.texts(shown, R.id.tv_title)));
        // The hidden category lands at the front of the hidden list, ahead of 夜宵.
        AppTestStart.waitFor(() -> "主食,夜宵".equals(GoodsScreens.texts(hidden, R.id.tv_title)));

        // the delete reloads both lists; the shown one looks the same after it, so its fresh rows are waited on
        Object before = ((CommonAdapter<?>) shown.getAdapter()).getDatas().get(0);
        more(hidden, "夜宵").findViewById(R.id.tv_edit_del).performClick();
        AppTestStart.waitFor(() -> "主食".equals(GoodsScreens.texts(hidden, R.id.tv_title))
                && ((CommonAdapter<?>) shown.getAdapter()).getDatas().get(0) != before);
        assertEquals("删除成功", AppTestStart.toastText());
        // The delete removes the server row; it does not merely hide it.
        assertNull(server.find("goods_tags", "tagName", "夜宵"));

        // 排序, then a drag of 凉拌菜 to the top (the finger's part played on the list's touch helper)
        GoodsScreens.banner(manage, "排序");
        ItemTouchHelper.Callback drag = GoodsScreens.touchCallback(shown);
        RecyclerView.ViewHolder from = shown.findContainingViewHolder(GoodsScreens.row(shown, "凉拌菜"));
        // The callback gets the calls a real drag would make, in the same order: select, move onto
        // the top row, then clearView at the end of the drag.
        drag.onSelectedChanged(from, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMove(shown, from, shown.findContainingViewHolder(GoodsScreens.row(shown, "热销")));
        drag.clearView(shown, from);
        // Sort values start at 1: the dragged category becomes 1 and the displaced 热销 becomes 2.
        AppTestStart.waitFor(() -> server.find("goods_tags", "tagName", "凉拌菜").get("sort").getAsInt() == 1);
        assertEquals(2, server.find("goods_tags", "tagName", "热销").get("sort").getAsInt());
        AppTestStart.waitFor(() -> "修改成功".equals(AppTestStart.toastText()));
        AppTestStart.waitFor(() -> "凉拌菜,热销,饮品".equals(GoodsScreens.texts(shown, R.id.tv_title)));
    }
}
