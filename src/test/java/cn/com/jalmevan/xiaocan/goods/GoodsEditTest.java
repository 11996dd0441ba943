/*
 * Exercises the goods form for adding and editing items, and its spec, attribute and add-on
 * editor, against the test server. Each test reaches the form from 商品管理 and taps 提交 repeatedly,
 * reading the toast after each tap to check that the form's checks come in a fixed order, one
 * message per tap. The spec editor is started for a result, which specsBack hands back to the form
 * because Robolectric does not. After a successful submit the saved record is looked up in the
 * server's goods table by gdCode or gdName and its fields are compared.
 */
package cn.com.jalmevan.xiaocan.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.earth.EarthGoodsEditFragment;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

@RunWith(RobolectricTestRunner.class)
public class GoodsEditTest extends ServerTest {
    /**
     * Taps 提交 once and asserts the toast it leaves. Tests call this with each expected message in
     * turn, so a message out of order fails at the step that produced it.
     */
    private static void commit(XiaoCanCommomActivity edit, String toast) {
        edit.findViewById(R.id.commitTV).performClick();
        assertEquals(toast, AppTestStart.toastText());
    }

    /** The spec editor's 保存 (it drops a tap within 400 ms of the one before) and the toast it shows. */
    private static void saveSpecs(XiaoCanCommomActivity specs, String toast) throws InterruptedException {
        // 410 ms clears the editor's 400 ms window, so this tap is not dropped when the previous
        // tap on 保存 was recent.
        Thread.sleep(410);
        commit(specs, toast);
    }

    /** The spec editor's 保存: it closes and its result goes back to the goods form that asked for it. */
    private static void specsBack(XiaoCanCommomActivity edit, XiaoCanCommomActivity specs) throws InterruptedException {
        specs.findViewById(R.id.commitTV).performClick();
        // Waiting for the editor to finish ensures its result intent has been set before it is
        // read below.
        AppTestStart.waitFor(specs::isFinishing);
        ShadowActivity.IntentForResult started;
        // Any earlier starts for result from the form are skipped until the spec editor's request
        // code comes up.
        do {
            started = shadowOf(edit).getNextStartedActivityForResult();
        } while (started.requestCode != JumpUtils.REQUEST_CODE_EDIT_GOODS_SPECIFICATION);
        shadowOf(edit).receiveResult(started.intent, Activity.RESULT_OK, GoodsScreens.parceled(shadowOf(specs).getResultIntent()));
    }

    /** 添加加料选项 of an add-on group: the option dialog filled in and committed; answers the dialog. */
    private static Dialog addFeedingOption(ViewGroup feeding, String name, String price) {
        feeding.findViewById(R.id.tv_add_feeding_value).performClick();
        // The option dialog is found by its et_option_name field, not taken as the latest dialog.
        Dialog dialog = GoodsScreens.dialogWith(R.id.et_option_name);
        ((EditText) dialog.findViewById(R.id.et_option_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_option_price)).setText(price);
        dialog.findViewById(R.id.commitTV).performClick();
        // The dialog is returned because a refused option, such as a duplicate name, leaves it
        // open, so the caller can retype and commit it again.
        return dialog;
    }

    /** 添加商品: the form's checks in order, then a picked picture is uploaded and the new item is in its category */
    @Test
    public void addGoods() throws Exception {
        // Storage permissions are granted up front so that picking from the album below is not
        // held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = AppTestStart.startSaasShop();
        XiaoCanCommomActivity goods = GoodsScreens.goodsManage();
        RecyclerView list = goods.findViewById(R.id.rv_goods);
        AppTestStart.waitFor(() -> GoodsScreens.row(list, "宫保鸡丁饭") != null);
        goods.findViewById(R.id.tv_add_goods).performClick();
        // The controller is kept, not just the activity, because AppTestStart.pickFromAlbum takes
        // it.
        ActivityController<XiaoCanCommomActivity> controller = GoodsScreens.nextController(goods);
        XiaoCanCommomActivity edit = controller.get();

        // With an empty form the name is checked first. Each step below fills one field and
        // expects the next message: name, category, picture, then the packing fee.
        commit(edit, "请填写商品名称");
        ((EditText) edit.findViewById(R.id.et_goods_name)).setText("回锅肉饭");
        commit(edit, "请选择商品分类");
        edit.findViewById(R.id.tv_goods_category).performClick();
        AppTestStart.waitFor(() -> GoodsScreens.dialogWith(R.id.rv_data) != null);
        Dialog categories = GoodsScreens.dialogWith(R.id.rv_data);
        assertEquals("夜宵,热销,主食,饮品", GoodsScreens.texts(categories.findViewById(R.id.rv_data), R.id.tv_title));
        GoodsScreens.row(categories.findViewById(R.id.rv_data), "主食").performClick();
        commit(edit, "请添加商品图片");

        edit.findViewById(R.id.iv_goods_img).performClick();
        AppTestStart.pickFromAlbum(controller);

        // After the picture, the form stops at the packing fee until one is typed. With a fee of 1
        // and a price of 22, the submit then goes through and the screen finishes.
        commit(edit, "设置打包费");
        ((EditText) edit.findViewById(R.id.et_package_fee)).setText("1");
        ((EditText) edit.findViewById(R.id.et_sku_price)).setText("22");
        edit.findViewById(R.id.commitTV).performClick();
        AppTestStart.waitFor(edit::isFinishing);
        assertEquals("提交成功", AppTestStart.toastText());
        JsonObject added = server.find("goods", "gdName", "回锅肉饭");
        assertNotNull(added);
        // Choosing 主食 is saved as tagCode 302. The thumbnail equals the url of the first upload,
        // so the picked picture was uploaded and linked to the goods.
        assertEquals(302, added.get("tagCode").getAsInt());
        assertEquals(server.table("uploads").get(0).getAsJsonObject().get("url").getAsString(), added.get("thumbnail").getAsString());
        assertEquals(22, added.getAsJsonArray("skuList").get(0).getAsJsonObject().get("salePrice").getAsInt());

        // The goods list sees the new item only once the edit screen's result reaches it. The item
        // is then looked for under 主食, not under the category shown at first.
        GoodsScreens.resultOk(goods, JumpUtils.REQUEST_CODE_EDIT_GOODS);
        RecyclerView categoryList = goods.findViewById(R.id.rv_category);
        AppTestStart.waitFor(() -> GoodsScreens.row(categoryList, "主食") != null);
        GoodsScreens.row(categoryList, "主食").performClick();
        AppTestStart.waitFor(() -> GoodsScreens.row(list, "回锅肉饭") != null);
    }

    /** 商品管理 → 编辑 of 宫保鸡丁饭 in the SaaS list: the form, once it shows the item's name */
    private static XiaoCanCommomActivity editKungPao() throws Exception {
        XiaoCanCommomActivity goods = GoodsScreens.goodsManage();
        RecyclerView list = goods.findViewById(R.id.rv_goods);
        AppTestStart.waitFor(() -> GoodsScreens.row(list, "宫保鸡丁饭") != null);
        GoodsScreens.row(list, "宫保鸡丁饭").findViewById(R.id.tv_edit).performClick();
        XiaoCanCommomActivity edit = GoodsScreens.next(goods);
        // The form loads the item from the server, so the name field is polled until it holds the
        // item's name, meaning the form has been filled in.
        AppTestStart.waitFor(() -> "宫保鸡丁饭".equals(((EditText) edit.findViewById(R.id.et_goods_name)).getText().toString()));
        return edit;
    }

    /** 编辑 an item: the spec editor's checks and its 100-spec limit, then a second spec goes back to the form and to the stand-in; a seeded item opens with its specs */
    @Test
    public void editGoodsSpecifications() throws Exception {
        server = AppTestStart.startSaasShop();
        // A thumbnail is set on the seeded item so the form's picture check passes when it is
        // submitted later.
        server.find("goods", "gdCode", "4001").addProperty("thumbnail", server.baseUrl() + "upload/files/kungpao.jpg");
        XiaoCanCommomActivity goods = GoodsScreens.goodsManage();
        RecyclerView list = goods.findViewById(R.id.rv_goods);
        AppTestStart.waitFor(() -> GoodsScreens.row(list, "宫保鸡丁饭") != null);
        GoodsScreens.row(list, "宫保鸡丁饭").findViewById(R.id.tv_edit).performClick();
        XiaoCanCommomActivity edit = GoodsScreens.next(goods);
        EditText name = edit.findViewById(R.id.et_goods_name);
        AppTestStart.waitFor(() -> "宫保鸡丁饭".equals(name.getText().toString()));
        name.setText("宫保鸡丁盖饭");

        edit.findViewById(R.id.tv_add_specification_and_attr).performClick();
        XiaoCanCommomActivity specs = GoodsScreens.next(edit);
        ViewGroup rows = specs.findViewById(R.id.allSpecificationRootLayout);
        // The editor opens with the item's one existing SKU as a single row.
        assertEquals(1, rows.getChildCount());
        // A second row is added and the first is renamed 小份. The blank second row gives the first
        // error, with rows counted from 1.
        specs.findViewById(R.id.tv_add_specification).performClick();
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_sku_name)).setText("小份");
        ViewGroup second = (ViewGroup) rows.getChildAt(1);
        ((EditText) second.findViewById(R.id.et_sku_name)).setText("");
        specs.findViewById(R.id.commitTV).performClick();
        assertEquals("第2个规格的规格名称不能为空哦", AppTestStart.toastText());
        ((EditText) second.findViewById(R.id.et_sku_name)).setText("小份");
        ((EditText) second.findViewById(R.id.et_sku_price)).setText("22");
        // This wait keeps the second tap on 保存 from being dropped as a repeat of the one above.
        Thread.sleep(400);
        specs.findViewById(R.id.commitTV).performClick();
        // Spec names must differ, so the second row, now also 小份, is refused by its position and
        // name.
        assertEquals("第2个规格的名称\"小份\"不能重复哦", AppTestStart.toastText());
        ((EditText) second.findViewById(R.id.et_sku_name)).setText("大份");
        // Rows are added until there are 100. The next add is refused with a toast and the count
        // stays at 100.
        while (rows.getChildCount() < 100) {
            specs.findViewById(R.id.tv_add_specification).performClick();
        }
        specs.findViewById(R.id.tv_add_specification).performClick();
        assertEquals("最多添加100个规格哦~", AppTestStart.toastText());
        assertEquals(100, rows.getChildCount());
        // Deleting the row at index 2 each time works because the rows below move up. This removes
        // every row after the first two and keeps 小份 and 大份, the latter priced 22.
        while (rows.getChildCount() > 2) {
            rows.getChildAt(2).findViewById(R.id.optionIV).performClick();
        }
        Thread.sleep(400);
        specsBack(edit, specs);
        RecyclerView skus = edit.findViewById(R.id.rv_specification);
        // The form's spec list is rebuilt from the editor's result, in row order.
        AppTestStart.waitFor(() -> "小份,大份".equals(GoodsScreens.texts(skus, R.id.tv_sku_name)));

        edit.findViewById(R.id.commitTV).performClick();
        AppTestStart.waitFor(edit::isFinishing);
        assertEquals("提交成功", AppTestStart.toastText());
        JsonObject edited = server.find("goods", "gdCode", "4001");
        assertEquals("宫保鸡丁盖饭", edited.get("gdName").getAsString());
        // The existing SKU keeps skuCode 5001 and is saved first. The added 大份 SKU comes second,
        // with the price 22 typed into its row.
        assertEquals(2, edited.getAsJsonArray("skuList").size());
        assertEquals(5001, edited.getAsJsonArray("skuList").get(0).getAsJsonObject().get("skuCode").getAsInt());
        assertEquals("大份", edited.getAsJsonArray("skuList").get(1).getAsJsonObject().get("specification").getAsString());
        assertEquals(22, edited.getAsJsonArray("skuList").get(1).getAsJsonObject().get("salePrice").getAsInt());

        // a seeded item with specs opens with their names
        GoodsScreens.row(goods.findViewById(R.id.rv_category), "主食").performClick();
        // The goods list is switched to 主食 before the noodles row is looked for.
        AppTestStart.waitFor(() -> GoodsScreens.row(list, "红烧牛肉面") != null);
        GoodsScreens.row(list, "红烧牛肉面").findViewById(R.id.tv_edit).performClick();
        // Opening 编辑 for a multi-SKU item fills the form's spec list from its seeded SKUs, in
        // their saved order.
        RecyclerView noodles = GoodsScreens.next(goods).findViewById(R.id.rv_specification);
        AppTestStart.waitFor(() -> "小份,大份".equals(GoodsScreens.texts(noodles, R.id.tv_sku_name)));
    }

    /** 多规格属性: the attribute and add-on checks as the editor writes them and the 20 add-on limit; the kept ones reach the stand-in */
    @Test
    public void editGoodsAttributes() throws Exception {
        server = AppTestStart.startSaasShop();
        server.find("goods", "gdCode", "4001").addProperty("thumbnail", server.baseUrl() + "upload/files/kungpao.jpg");
        XiaoCanCommomActivity edit = editKungPao();
        edit.findViewById(R.id.tv_add_specification_and_attr).performClick();
        XiaoCanCommomActivity specs = GoodsScreens.next(edit);

        // Two attribute rows are added and the second gets an option. Deleting the first row then
        // moves the second up to index 0.
        specs.findViewById(R.id.tv_add_attribute).performClick();
        specs.findViewById(R.id.tv_add_attribute).performClick();
        ViewGroup rows = specs.findViewById(R.id.allAttributeRootLayout);
        rows.getChildAt(1).findViewById(R.id.tv_add_attribute_value).performClick();
        rows.getChildAt(0).findViewById(R.id.optionIV).performClick();
        // an option of a row that moved up is still deleted from its own attribute
        ((ViewGroup) rows.getChildAt(0).findViewById(R.id.flowlayout_attribute_options)).getChildAt(0).findViewById(R.id.iv_del).performClick();
        // Row 0 now has no name and, after the option delete, no options. The checks below run on
        // it in order: name, options, each option value, then duplicate values.
        ViewGroup attribute = (ViewGroup) rows.getChildAt(0);
        saveSpecs(specs, "第1个属性的属性名称不能为空哦");
        ((EditText) attribute.findViewById(R.id.et_attribute_name)).setText("辣度");
        saveSpecs(specs, "第1个属性的属性选项不能为空哦");
        attribute.findViewById(R.id.tv_add_attribute_value).performClick();
        attribute.findViewById(R.id.tv_add_attribute_value).performClick();
        ViewGroup options = attribute.findViewById(R.id.flowlayout_attribute_options);
        ((EditText) options.getChildAt(0).findViewById(R.id.et_value)).setText("微辣");
        // Only the first of the two options has a value, so the second is reported, counted from 1
        // within the first attribute.
        saveSpecs(specs, "第1个属性的第2个属性选项值不能为空哦");
        ((EditText) options.getChildAt(1).findViewById(R.id.et_value)).setText("微辣");
        saveSpecs(specs, "第1个属性的第2个属性选项值\"微辣\"不能重复哦");
        ((EditText) options.getChildAt(1).findViewById(R.id.et_value)).setText("特辣");

        // Add-on groups are checked after the attributes, in the same order: name, then options.
        ViewGroup feedings = specs.findViewById(R.id.allFeedingRootLayout);
        specs.findViewById(R.id.tv_add_feeding).performClick();
        ViewGroup feeding = (ViewGroup) feedings.getChildAt(0);
        saveSpecs(specs, "第1个加料的加料名称不能为空哦");
        ((EditText) feeding.findViewById(R.id.et_feeding_name)).setText("辣度");
        saveSpecs(specs, "第1个加料的加料选项不能为空哦");
        addFeedingOption(feeding, "鸡蛋", "2");
        // A second 鸡蛋 is refused with a toast and the dialog stays up. Retyping only the name to
        // 香肠 keeps the price 3 typed before, as the label 香肠 ￥3 shows.
        Dialog again = addFeedingOption(feeding, "鸡蛋", "3");
        assertEquals("加料选项\"鸡蛋\"已存在", AppTestStart.toastText());
        ((EditText) again.findViewById(R.id.et_option_name)).setText("香肠");
        again.findViewById(R.id.commitTV).performClick();
        assertNotNull(AppTestStart.withText(feeding, "鸡蛋 ￥2"));
        assertNotNull(AppTestStart.withText(feeding, "香肠 ￥3"));
        // Add-on names are also checked against attribute names. The group named 辣度, the same as
        // the attribute, is refused even though it is the only group.
        saveSpecs(specs, "第1个加料的加料名称\"辣度\"不能重复哦");
        ((EditText) feeding.findViewById(R.id.et_feeding_name)).setText("加料");
        // Add-on groups stop at 20: the 21st add is refused and the count stays at 20. The extra
        // empty groups are then removed from index 1, since later rows move up.
        while (feedings.getChildCount() < 20) {
            specs.findViewById(R.id.tv_add_feeding).performClick();
        }
        specs.findViewById(R.id.tv_add_feeding).performClick();
        assertEquals("最多添加20个加料哦~", AppTestStart.toastText());
        assertEquals(20, feedings.getChildCount());
        while (feedings.getChildCount() > 1) {
            feedings.getChildAt(1).findViewById(R.id.optionIV).performClick();
        }

        Thread.sleep(410);
        specsBack(edit, specs);
        edit.findViewById(R.id.commitTV).performClick();
        AppTestStart.waitFor(edit::isFinishing);
        assertEquals("提交成功", AppTestStart.toastText());
        // Attributes and add-on groups come back in one attributeTypeList, with the attribute 辣度
        // first, then the 加料 group. That group has addPrice 1, and its second option, 香肠, is
        // priced 3.
        JsonArray kept = server.find("goods", "gdCode", "4001").getAsJsonArray("attributeTypeList");
        assertEquals(2, kept.size());
        assertEquals("辣度", kept.get(0).getAsJsonObject().get("attributeTypeName").getAsString());
        assertEquals("特辣", kept.get(0).getAsJsonObject().getAsJsonArray("attributeList").get(1).getAsJsonObject().get("name").getAsString());
        assertEquals(1, kept.get(1).getAsJsonObject().get("addPrice").getAsInt());
        assertEquals(3, kept.get(1).getAsJsonObject().getAsJsonArray("attributeList").get(1).getAsJsonObject().get("salePrice").getAsInt());
    }

    /** 编辑 a single-spec item: a lone "." typed first in 打包费 and 售价 leaves the form open, and the values typed after it are saved */
    @Test
    public void editGoodsLoneDecimalPoint() throws Exception {
        server = AppTestStart.startSaasShop();
        server.find("goods", "gdCode", "4001").addProperty("thumbnail", server.baseUrl() + "upload/files/kungpao.jpg");
        XiaoCanCommomActivity edit = editKungPao();

        EditText fee = edit.findViewById(R.id.et_package_fee);
        // A lone "." must not end the form. Appending 5 gives ".5", which is saved as packingFee
        // 0.5.
        fee.setText(".");
        fee.append("5");
        EditText price = edit.findViewById(R.id.et_sku_price);
        // The price field's "." is replaced whole by "19.5".
        price.setText(".");
        price.setText("19.5");
        edit.findViewById(R.id.commitTV).performClick();
        AppTestStart.waitFor(edit::isFinishing);
        assertEquals("提交成功", AppTestStart.toastText());
        JsonObject edited = server.find("goods", "gdCode", "4001");
        // The delta is 0, which holds because 0.5 and 19.5 are exact in binary floating point.
        assertEquals(0.5, edited.get("packingFee").getAsDouble(), 0);
        assertEquals(19.5, edited.getAsJsonArray("skuList").get(0).getAsJsonObject().get("salePrice").getAsDouble(), 0);
    }

    /** 编辑 in a SaaS big-B shop (10006) of aggregated delivery (delivery_type 1): the price can't be changed */
    @Test
    public void bigBShopOfAggregatedDeliveryKeepsPrice() throws Exception {
        server = AppTestStart.startServer();
        // The shop record is changed before agreeRule and login, so the session starts with
        // business_code 10006 and delivery_type 1.
        server.find("shops", "id", "2001").addProperty("business_code", "10006");
        server.find("shops", "id", "2001").addProperty("delivery_type", 1);
        AppTestStart.agreeRule(server);
        AppTestStart.login();
        XiaoCanCommomActivity edit = editKungPao();
        assertFalse(edit.findViewById(R.id.et_sku_price).isEnabled());
    }

    /** An earth shop's 添加商品 opens EarthGoodsEditFragment: its checks in order, then the picture is uploaded and the item added */
    @Test
    public void addEarthGoods() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = AppTestStart.startServer();
        AppTestStart.agreeRule(server);
        // Logging in with this phone number gives the earth shop whose shopCode, 2013, is checked
        // below.
        AppTestStart.login("13800000013");
        XiaoCanCommomActivity goods = GoodsScreens.goodsManage();
        RecyclerView list = goods.findViewById(R.id.rv_goods);
        AppTestStart.waitFor(() -> GoodsScreens.row(list, "黄岩蜜桔") != null);
        goods.findViewById(R.id.tv_add_goods).performClick();
        ActivityController<XiaoCanCommomActivity> controller = GoodsScreens.nextController(goods);
        XiaoCanCommomActivity edit = controller.get();
        // An earth shop's form is hosted by EarthGoodsEditFragment, the activity's first fragment.
        assertEquals(EarthGoodsEditFragment.class, edit.getSupportFragmentManager().getFragments().get(0).getClass());

        // Its checks run in a different order from the SaaS form: category before name, then
        // picture, then price, with no packing-fee step.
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
        // The 20 typed into et_ext_sell_count is saved as additionNum.
        assertEquals(20, added.get("additionNum").getAsInt());
        assertEquals(server.table("uploads").get(0).getAsJsonObject().get("url").getAsString(), added.get("thumbnail").getAsString());
        // salePrice is compared as a string, so 39.9 is checked as typed and not through a double.
        assertEquals("39.9", added.getAsJsonArray("skuList").get(0).getAsJsonObject().get("salePrice").getAsString());

        // After the result reaches the goods list, the new item appears there without a category
        // tap.
        GoodsScreens.resultOk(goods, JumpUtils.REQUEST_CODE_EDIT_GOODS);
        AppTestStart.waitFor(() -> GoodsScreens.row(list, "丹东草莓") != null);
    }
}
