package cn.com.jalmevan.xiaocan.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.earth.EarthGoodsEditFragment;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;
import standin.MerchantServer;

@RunWith(RobolectricTestRunner.class)
public class EarthGoodsEditTest {
    private MerchantServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static void commit(XiaoCanCommomActivity edit, String toast) {
        edit.findViewById(R.id.commitTV).performClick();
        assertEquals(toast, AppTestStart.toastText());
    }

    /** An earth shop's 添加商品 opens EarthGoodsEditFragment: its checks in order, then the picture is uploaded and the item added */
    @Test
    public void addEarthGoods() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = AppTestStart.startServer();
        AppTestStart.agreeRule(server);
        AppTestStart.login("13800000013");
        XiaoCanCommomActivity goods = GoodsScreens.goodsManage();
        RecyclerView list = goods.findViewById(R.id.rv_goods);
        AppTestStart.waitFor(() -> GoodsScreens.row(list, "黄岩蜜桔") != null);
        goods.findViewById(R.id.tv_add_goods).performClick();
        ActivityController<XiaoCanCommomActivity> controller = GoodsScreens.nextController(goods);
        XiaoCanCommomActivity edit = controller.get();
        assertEquals(EarthGoodsEditFragment.class, edit.getSupportFragmentManager().getFragments().get(0).getClass());

        commit(edit, "请选择商品分类");
        edit.findViewById(R.id.tv_goods_category).performClick();
        AppTestStart.waitFor(() -> GoodsScreens.dialogWith(R.id.rv_data) != null);
        GoodsScreens.row(GoodsScreens.dialogWith(R.id.rv_data).findViewById(R.id.rv_data), "时令水果").performClick();
        commit(edit, "请添加商品名称");
        ((EditText) edit.findViewById(R.id.et_goods_name)).setText("丹东草莓");
        commit(edit, "请添加商品图片");

        edit.findViewById(R.id.iv_goods_img).performClick();
        AppTestStart.pickFromAlbum(controller);
        commit(edit, "请设置商品售价");

        ((EditText) edit.findViewById(R.id.et_sku_price)).setText("39.9");
        ((EditText) edit.findViewById(R.id.et_ext_sell_count)).setText("20");
        edit.findViewById(R.id.commitTV).performClick();
        AppTestStart.waitFor(edit::isFinishing);
        assertEquals("提交成功", AppTestStart.toastText());
        JsonObject added = server.find("goods", "gdName", "丹东草莓");
        assertNotNull(added);
        assertEquals("2013", added.get("shopCode").getAsString());
        assertEquals(305, added.get("tagCode").getAsInt());
        assertEquals(20, added.get("additionNum").getAsInt());
        assertEquals(server.table("uploads").get(0).getAsJsonObject().get("url").getAsString(), added.get("thumbnail").getAsString());
        assertEquals("39.9", added.getAsJsonArray("skuList").get(0).getAsJsonObject().get("salePrice").getAsString());

        GoodsScreens.resultOk(goods, JumpUtils.REQUEST_CODE_EDIT_GOODS);
        AppTestStart.waitFor(() -> GoodsScreens.row(list, "丹东草莓") != null);
    }
}
