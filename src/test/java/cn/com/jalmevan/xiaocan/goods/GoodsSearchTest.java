/*
 * Opens the search screen from goods management and checks two cases: a search action on empty
 * input only shows a toast, and the keyword 鱼香 narrows the result list to the single matching
 * goods. It also checks that the keyword is stored in the search history.
 */
package cn.com.jalmevan.xiaocan.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.TakeoutSavaHistoryUtil;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

@RunWith(RobolectricTestRunner.class)
public class GoodsSearchTest extends ServerTest {
    /** 商品管理 → search: empty input is refused; a keyword shows the matching goods and is kept in the history */
    @Test
    public void searchGoods() throws Exception {
        server = AppTestStart.startLoggedIn();
        XiaoCanCommomActivity goods = GoodsScreens.goodsManage();
        RecyclerView manageList = goods.findViewById(R.id.rv_right);
        AppTestStart.waitFor(() -> GoodsScreens.row(manageList, "宫保鸡丁饭") != null);
        goods.findViewById(R.id.iv_right_search).performClick();
        XiaoCanCommomActivity search = GoodsScreens.next(goods);
        EditText input = search.findViewById(R.id.et_search);
        RecyclerView list = search.findViewById(R.id.rv);

        // onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key; the refusal
        // toast is read at once, without a wait.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容~", AppTestStart.toastText());

        input.setText("鱼香");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestStart.waitFor(() -> GoodsScreens.row(list, "鱼香肉丝饭") != null);
        // Exactly one item in the adapter, not merely one visible row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNull(GoodsScreens.row(list, "宫保鸡丁饭"));
        assertTrue(TakeoutSavaHistoryUtil.getSearchHistory(search).contains("鱼香"));
    }
}
