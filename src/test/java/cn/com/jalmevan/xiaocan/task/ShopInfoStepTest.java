/*
 * Robolectric test of the task-flow step "10005", which fills in a new shop's details and submits
 * them to the test server. The test seeds one search place and a device location, opens the form
 * from a bare Activity through AppMsgJumpUtils.jumpTo, and checks the prefilled name and phone.
 * Validation is exercised in the order the form applies it: phone, then region, then avatar.
 * Robolectric never starts launched activities, so the test builds the address screen itself and
 * hands its result back to the form. The stored record and the freshly logged-in user info are
 * checked last, and the After hook clears both seeds.
 */
package cn.com.jalmevan.xiaocan.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.map.geolocation.TencentLocationManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;
import cn.com.jalmevan.xiaocan.shop.ShopScreens;

@RunWith(RobolectricTestRunner.class)
public class ShopInfoStepTest extends ServerTest {

    @After
    public void clearPlaces() {
        TencentSearch.clearPlaces();
        TencentLocationManager.clearDeviceLocation();
    }

    /**
     * The task-flow shop's step 店铺信息 (10005): the phone checked, the address picked on the map where
     * the device is, the region from the tree (which finds the address taken, and puts the pin on it), a
     * square avatar from the album uploaded first; the shop keeps what was sent, and the shop fetched
     * again has it.
     */
    @Test
    public void completeShopInfo() throws Exception {
        server = AppTestStart.startServer();
        AppTestStart.agreeRule(server);
        AppTestStart.login("13800000011");
        TencentSearch.addPlace("文三路11号", "文三路11号", "杭州市", 30.276, 120.13);
        // The device is about 50 m from the seeded place at 30.276, 120.13, so the address screen
        // recommends that place.
        TencentLocationManager.setDeviceLocation(30.2765, 120.1305, 20, "杭州市");
        Activity taskList = Robolectric.buildActivity(Activity.class).setup().get();
        AppMsgJumpUtils.jumpTo(taskList, "10005", "", null, false); // as MyTaskMainFragment's 去完成 does
        ActivityController<XiaoCanCommomActivity> controller = ShopScreens.next(taskList);
        XiaoCanCommomActivity info = controller.get();
        assertEquals("小餐新开店", ((EditText) info.findViewById(R.id.et_shop_name)).getText().toString());
        EditText tel = info.findViewById(R.id.et_shop_tel);
        assertEquals("13800000011", tel.getText().toString());
        // A short landline-style number is rejected, while the eleven-digit mobile number below
        // passes the phone check.
        tel.setText("0571888");
        ShopScreens.click(info, "下一步");
        assertEquals("请正确填写电话", ShopScreens.toast());
        tel.setText("13900001111");
        ShopScreens.click(info, "下一步");
        assertEquals("请选择地区", ShopScreens.toast());

        info.findViewById(R.id.tv_city).performClick();
        // The click only records a start-for-result intent. Building the screen from it and
        // passing its result back through receiveResult stands in for the real round trip; without
        // that, tv_city would stay empty.
        ShadowActivity.IntentForResult toAddress = shadowOf(info).getNextStartedActivityForResult();
        XiaoCanCommomActivity address = Robolectric.buildActivity(XiaoCanCommomActivity.class, toAddress.intent).setup().get();
        TextView recommend = address.findViewById(R.id.tv_recommend_address);
        // The recommendation is filled in asynchronously from the device location and the search.
        AppTestStart.waitFor(() -> "文三路11号".contentEquals(recommend.getText()));
        ShopScreens.click(address, "使用该地址");
        ShopScreens.pickRegion(address, "浙江省", "杭州市", "西湖区");
        ShopScreens.click(address, "下一步");
        // Finishing right after Next shows the result was set before the screen closed, which
        // receiveResult then forwards.
        assertTrue(address.isFinishing());
        shadowOf(info).receiveResult(toAddress.intent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertEquals("浙江省杭州市西湖区文三路11号", ((TextView) info.findViewById(R.id.tv_city)).getText().toString());
        ShopScreens.click(info, "下一步");
        assertEquals("请设置店铺头像", ShopScreens.toast());

        info.findViewById(R.id.iv_shop_avatar).performClick();
        // The picked image is uploaded before the form is submitted.
        AppTestStart.pickFromAlbum(controller);
        ShopScreens.click(info, "下一步");
        AppTestStart.waitFor(info::isFinishing);

        assertEquals("提交成功", ShopScreens.toast());
        JsonObject shop = server.find("shops", "id", "2011");
        assertEquals("13900001111", shop.get("service_tel").getAsString());
        // pic must equal the URL of the first upload, tying the avatar to the image uploaded from
        // the album.
        assertEquals(server.table("uploads").get(0).getAsJsonObject().get("url").getAsString(), shop.get("pic").getAsString());
        assertEquals("文三路11号", shop.get("address").getAsString());
        assertEquals(330106, shop.get("district_id").getAsInt());
        // The latitude is the seeded place's 30.276, not the device's 30.2765, so the pin followed
        // the address that was picked.
        assertEquals(30.276, shop.get("latitude").getAsDouble(), 1e-9);
        // Logging in again fetches the user info anew, so the shop name comes from the server, not
        // from a cached copy.
        assertEquals("小餐新开店", AppTestStart.login("13800000011").getShopName());
        assertEquals("浙江省杭州市西湖区文三路11号", UserInfoUtils.getShopBean().getProvinceCityAndDistrictAndDetail());
    }
}
