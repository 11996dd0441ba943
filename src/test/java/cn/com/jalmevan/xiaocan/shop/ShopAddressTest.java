/*
 * End-to-end Robolectric test of changing a shop's region, address and map pin, run against the
 * test server that ServerTest provides. The test starts the server, logs in and seeds the places
 * the search can return. It walks from the main screen through shop settings to the area screen
 * and checks each validation toast in the order the screen raises them. It then drives the region
 * picker, the delayed address search and a finger swipe on the map. Finally it confirms the
 * distance dialog and checks both the stored shop record and the refreshed shop screen. The After
 * hook empties the seeded places so they don't leak into other tests.
 */
package cn.com.jalmevan.xiaocan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

@RunWith(RobolectricTestRunner.class)
public class ShopAddressTest extends ServerTest {

    @After
    public void clearPlaces() {
        TencentSearch.clearPlaces();
    }

    /**
     * Advances the main looper's virtual clock, running every task that falls due within the span.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger from one point of the map to another: the map pans with it. */
    private static void swipe(MapView map, Point from, Point to) {
        long down = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from.x, from.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, to.x, to.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, to.x, to.y, 0));
    }

    /**
     * The SaaS shop's 店铺信息 → 所在区域: the region picked from the tree, a typed address found by the
     * search and the pin then moved 500 m away, confirmed in the distance dialog; the shop keeps the
     * region, the typed address and the pin, and the shop screen shows them.
     */
    @Test
    public void moveShopAddressOnMap() throws Exception {
        // Assigns the inherited server field that find reads at the end.
        server = AppTestStart.startServer();
        AppTestStart.agreeRule(server);
        AppTestStart.login("13800000012");
        // These are the only results the search can give: the first is what the pin shows when the
        // screen opens, and the second is what the typed address finds.
        TencentSearch.addPlace("文一路12号", "浙江省杭州市西湖区文一路12号", "杭州市", 30.28, 120.12);
        TencentSearch.addPlace("文三路11号", "浙江省杭州市西湖区文三路11号", "杭州市", 30.276, 120.13);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JumpUtils.toShopSettingFragment(main);
        ActivityController<XiaoCanCommomActivity> info = ShopScreens.next(main);
        info.get().findViewById(R.id.layout_shop_area).performClick();
        XiaoCanCommomActivity screen = ShopScreens.next(info.get()).get();
        TextView pin = screen.findViewById(R.id.tv_marker_address);
        // The pin's place is resolved asynchronously, so the test polls instead of reading the
        // text once.
        AppTestStart.waitFor(() -> "门店在\"浙江省杭州市西湖区文一路12号\"".contentEquals(pin.getText()));

        // Next with no region picked is refused with a toast before the address is checked.
        ShopScreens.click(screen, "下一步");
        assertEquals("请选择地区", ShopScreens.toast());
        EditText address = screen.findViewById(R.id.et_shop_address);
        address.setText("文三路11号"); // typed before the region: picking the region searches it
        ShopScreens.pickRegion(screen, "浙江省", "杭州市", "西湖区");
        assertEquals("浙江省杭州市西湖区", ((TextView) screen.findViewById(R.id.tv_city)).getText().toString());
        AppTestStart.waitFor(() -> "门店在\"浙江省杭州市西湖区文三路11号\"".contentEquals(pin.getText()));

        address.setText("");
        ShopScreens.click(screen, "下一步");
        assertEquals("请输入门店地址", ShopScreens.toast());
        address.setText("文三路11号");
        Thread.sleep(1500); // the screen searches once the text has rested 1500 ms by the wall clock
        // The sleep satisfies the wall-clock rest, and idleFor then runs the delayed search on the
        // looper clock.
        idleFor(1500);
        AppTestStart.waitFor(() -> "门店在\"浙江省杭州市西湖区文三路11号\"".contentEquals(pin.getText()));

        MapView mapView = screen.findViewById(R.id.mapview);
        TencentMap map = mapView.getMap();
        // The pin sits at longitude 120.13. Dragging the screen point of 120.135 onto that spot
        // moves the camera target to 120.135, which is 0.005° of longitude, about 481 m at
        // latitude 30.276.
        swipe(mapView, map.getProjection().toScreenLocation(new LatLng(30.276, 120.135)),
                map.getProjection().toScreenLocation(new LatLng(30.276, 120.13)));
        idleFor(100);
        LatLng moved = map.getCameraPosition().target;
        // 1e-4 degrees is roughly 10 m, which absorbs rounding in the projection between screen
        // pixels and coordinates.
        assertEquals(120.135, moved.longitude, 1e-4);
        ShopScreens.click(screen, "下一步");
        // The pin now lies away from the searched address, so Next raises the dialog tagged
        // "distance" instead of submitting.
        Dialog distance = ShopScreens.dialog(screen, "distance");
        // Nothing is submitted and the screen stays open until the dialog is confirmed.
        assertFalse(screen.isFinishing());
        ShopScreens.click(distance.getWindow().getDecorView(), "确认提交");
        AppTestStart.waitFor(screen::isFinishing);

        assertEquals("提交成功", ShopScreens.toast());
        JsonObject shop = server.find("shops", "id", "2012");
        assertEquals("文三路11号", shop.get("address").getAsString());
        assertEquals(330106, shop.get("district_id").getAsInt());
        // The stored coordinates are the moved camera target, not the search result at 120.13.
        assertEquals(moved.latitude, shop.get("latitude").getAsDouble(), 1e-9);
        assertEquals(moved.longitude, shop.get("longitude").getAsDouble(), 1e-9);
        // Pausing and resuming the shop info screen makes it refetch, and the new area text then
        // arrives asynchronously.
        info.pause().resume();
        TextView area = info.get().findViewById(R.id.tv_shop_area);
        idleFor(300);
        AppTestStart.waitFor(() -> "浙江省杭州市西湖区文三路11号".contentEquals(area.getText()));
    }
}
