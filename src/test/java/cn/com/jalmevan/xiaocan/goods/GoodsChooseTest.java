/*
 * Drives the goods-choosing screen against the test server, choosing one item by tapping its row
 * and a second SKU on a search screen. Robolectric does not pass results between activities by
 * itself, so the search screen's result is handed back to the choose screen by hand. Closing the
 * choose screen then yields the chosen beans, which are checked by goods id and name.
 */
package cn.com.jalmevan.xiaocan.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.TreeSet;

import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.model.ChooseSkuBean;
import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

@RunWith(RobolectricTestRunner.class)
public class GoodsChooseTest extends ServerTest {
    /** 选择商品 for a special discount: a single-SKU item by its row, a SKU found by search; the chosen SKUs go back to the caller */
    @Test
    public void chooseSkus() throws Exception {
        server = AppTestStart.startSaasShop();
        XiaoCanCommomActivity host = GoodsScreens.goodsManage();
        JumpUtils.toShopGoodsChooseFragment(host, new ArrayList<>());
        XiaoCanCommomActivity choose = GoodsScreens.next(host);
        RecyclerView list = choose.findViewById(R.id.rv_goods);
        // The list fills from the server asynchronously, so the row is polled for before it is
        // tapped. Tapping a single-SKU row chooses it outright.
        AppTestStart.waitFor(() -> GoodsScreens.row(list, "鱼香肉丝饭") != null);
        GoodsScreens.row(list, "鱼香肉丝饭").performClick();

        choose.findViewById(R.id.tv_search).performClick();
        XiaoCanCommomActivity search = GoodsScreens.next(choose);
        EditText input = search.findViewById(R.id.et_search);
        input.setText("牛肉");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rv);
        AppTestStart.waitFor(() -> GoodsScreens.row(found, "红烧牛肉面") != null);
        // The noodles row lists its SKUs inside skuListLL, and the parent of the 大份 label is the
        // view that takes the tap.
        LinearLayout skus = GoodsScreens.row(found, "红烧牛肉面").findViewById(R.id.skuListLL);
        ((View) AppTestStart.withText(skus, "大份").getParent()).performClick();
        search.findViewById(R.id.saveTV).performClick();
        AppTestStart.waitFor(search::isFinishing);
        // Robolectric records every start-for-result made from the choose screen. Earlier starts
        // are skipped until the one carrying the search request code, and the search screen's
        // result is then fed back to the choose screen as RESULT_OK.
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(choose).getNextStartedActivityForResult();
        } while (started.requestCode != JumpUtils.REQUEST_CODE_GOODS_CHOOSE_SEARCH);
        shadowOf(choose).receiveResult(started.intent, Activity.RESULT_OK, GoodsScreens.parceled(shadowOf(search).getResultIntent()));

        choose.findViewById(R.id.saveTV).performClick();
        AppTestStart.waitFor(choose::isFinishing);
        Intent result = shadowOf(choose).getResultIntent();
        // A TreeSet sorts the entries, so the check does not depend on list order: "5002 …" sorts
        // before "5004 …", which gives the string asserted below. The SKU chosen by search carries
        // its spec in brackets in its name.
        TreeSet<String> chosen = new TreeSet<>();
        for (Object bean : result.getParcelableArrayListExtra("key-list")) {
            chosen.add(((ChooseSkuBean) bean).getGoodsId() + " " + ((ChooseSkuBean) bean).getGoodsName());
        }
        assertEquals("[5002 鱼香肉丝饭, 5004 红烧牛肉面(大份)]", chosen.toString());
    }
}
