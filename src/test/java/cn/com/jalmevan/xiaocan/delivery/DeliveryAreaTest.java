/*
 * Exercises a SaaS shop's delivery area against a MerchantServer: a polygon is drawn on the
 * Tencent map screen and returned to the area screen, a fee and a minimum amount are filled in,
 * and the values the server stored are checked. A second test opens the area screen from a task
 * code and skips it. Each test registers this instance on the default EventBus in setUp and counts
 * TaskBusinessAreaSuccessEvent posts in events; tearDown unregisters it so that later tests do not
 * deliver events to a finished test.
 */
package cn.com.jalmevan.xiaocan.delivery;

import static cn.com.jalmevan.xiaocan.AppTestStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.com.jalmevan.eventbus.TaskBusinessAreaSuccessEvent;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;
import cn.com.jalmevan.xiaocan.newmerchants.ShopCompleteDeliveryAreaFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopDeliveryMapDrawFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.utils.TencentMapUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The delivery area: drawn on the map, its fee and the minimum amount submitted; skipped as a task. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAreaTest extends ServerTest {
    /**
     * One entry per posted event; each test expects exactly one.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(TaskBusinessAreaSuccessEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = AppTestStart.startSaasShop();   // the shop settings button opens the SaaS shop screen
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void drawAreaOnMapAndSubmit() throws Exception {
        Activity info = DeliveryScreens.openDeliveryInfo();
        info.findViewById(R.id.tv_set_delivery_area).performClick();
        XiaoCanCommomActivity area = DeliveryScreens.next(info);
        assertTrue(area.getCurrentFragment() instanceof ShopCompleteDeliveryAreaFragment);

        // First press with no area drawn yet; the screen only toasts and stays open.
        commit(area);
        assertEquals("第1个配送范围还没绘制区域哦", AppTestStart.toastText());

        area.findViewById(R.id.areaTV).performClick();
        // The area screen starts the draw screen for a result; that Intent builds the draw screen
        // here and later carries its result back.
        Intent drawIntent = shadowOf(area).getNextStartedActivityForResult().intent;
        // visible() attaches the window, so the MapView is laid out before taps are projected onto
        // it.
        XiaoCanCommomActivity draw = Robolectric.buildActivity(XiaoCanCommomActivity.class, drawIntent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(draw.getCurrentFragment() instanceof ShopDeliveryMapDrawFragment);
        MapView mapView = draw.findViewById(R.id.mapview);
        TencentMap map = mapView.getMap();
        waitFor(() -> map.getMarkers().size() == 1);   // the shop's marker, added once its avatar has loaded
        // The count before any taps; each accepted tap adds one marker.
        int shopMarkers = map.getMarkers().size();

        // Four corners of a rectangle about 0.004° on each side, listed in order around it.
        LatLng[] corners = {new LatLng(30.268, 120.128), new LatLng(30.268, 120.132),
                new LatLng(30.272, 120.132), new LatLng(30.272, 120.128)};
        tap(mapView, corners[0]);
        tap(mapView, corners[1]);
        DeliveryScreens.clickText(draw, "保存");
        // Two points are refused, and nothing is returned.
        assertEquals("至少选择三个定位点哦", AppTestStart.toastText());
        tap(mapView, corners[2]);
        // A stray point that the undo button then removes, so the polygon ends with just the four
        // corners, in order.
        tap(mapView, new LatLng(30.275, 120.125));
        draw.findViewById(R.id.iv_callback).performClick();   // undo the last point
        tap(mapView, corners[3]);
        // shopMarkers + 4 shows that the undone point's marker was removed as well.
        assertEquals(shopMarkers + 4, map.getMarkers().size());
        assertEquals(1, map.getPolygons().size());
        assertEquals(4, map.getPolygons().get(0).getPoints().size());

        DeliveryScreens.clickText(draw, "保存");
        assertTrue(draw.isFinishing());
        // Robolectric does not hand a finished screen's result back on its own, so it is delivered
        // here with the same Intent.
        shadowOf(area).receiveResult(drawIntent, shadowOf(draw).getResultCode(), shadowOf(draw).getResultIntent());
        ArrayList<TakeoutShopBean.LatLngBean> drawn = shadowOf(draw).getResultIntent().getParcelableArrayListExtra("key-list");
        assertEquals(4, drawn.size());
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // The points come back as LatLngBean values and are compared within 1e-4 degrees.
            assertEquals(corners[i].latitude, drawn.get(i).getLat(), 1e-4);
            assertEquals(corners[i].longitude, drawn.get(i).getLng(), 1e-4);
            points.add(new LatLng(drawn.get(i).getLat(), drawn.get(i).getLng()));
        }
        // Square metres divided by 1,000,000 give square kilometres, printed with two decimals;
        // this rectangle gives "0.17".
        String areaText = String.format("%.2f平方公里", TencentMapUtils.calculateArea(points) / 1000000);
        assertEquals("0.17平方公里", areaText);
        assertEquals(areaText, ((TextView) area.findViewById(R.id.areaTV)).getText().toString());

        // The area is now set, so the next missing field, the fee, is what the toast names.
        commit(area);
        assertEquals("第1个配送范围未设置配送费哦", AppTestStart.toastText());
        ((EditText) area.findViewById(R.id.deliverFeeET)).setText("4");
        ((EditText) area.findViewById(R.id.et_min_amount)).setText("20");
        commit(area);
        // A valid press opens a confirmation dialog, and the submit starts only after it is
        // confirmed.
        DeliveryScreens.clickDialog("确定");
        waitFor(area::isFinishing);
        assertEquals("提交成功", AppTestStart.toastText());
        assertEquals(1, events.size());

        // Reads what the server stored: the minimum amount as a number and the fee as the string
        // "4".
        JsonObject shop = server.find("shops", "id", "2001");
        assertEquals(20, shop.get("threshold_amount").getAsInt());
        JsonArray areas = shop.getAsJsonArray("deliveryArea");
        assertEquals(1, areas.size());
        assertEquals("4", areas.get(0).getAsJsonObject().get("delivery_fee").getAsString());
        assertEquals(4, areas.get(0).getAsJsonObject().getAsJsonArray("area").size());
    }

    /** A new-shop task opens the area screen with 跳过, which skips the task. */
    @Test
    public void skipAreaTask() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppMsgJumpUtils.jumpTo(host, "10009", null, null, false);
        // jumpTo with this code opens the area screen with its skip button.
        XiaoCanCommomActivity area = DeliveryScreens.next(host);
        DeliveryScreens.clickText(area, "跳过");
        waitFor(area::isFinishing);
        assertEquals("提交成功", AppTestStart.toastText());
        assertEquals(1, events.size());
        // The skip is recorded by the server as the first row of task_jumps, with type 0.
        assertEquals(0, server.table("task_jumps").get(0).getAsJsonObject().get("type").getAsInt());
    }

    /** Presses 确定 on the area screen; a press within 400 ms (by the wall clock) of the last is dropped. */
    private static void commit(Activity area) throws InterruptedException {
        // 450 ms of real time is more than the 400 ms window, so each press counts, even when two
        // presses come right after each other.
        Thread.sleep(450);
        area.findViewById(R.id.commitTV).performClick();
    }

    private static void tap(MapView view, LatLng point) {
        Point at = view.getMap().getProjection().toScreenLocation(point);
        // A down and an up at the same point, 50 ms apart, make a tap; idle then runs the handlers
        // the map posted.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
