/*
 * Opens the scan screen from the main screen's tab and feeds it synthetic preview frames of order
 * QR codes. It then checks the test server's order rows, the toast, and whether the success sound
 * was played. The played-sound record is cleared before each case, so a later check sees only that
 * scan's sound. The cases run in order against shared server state: order 880001 is marked done
 * first, so scanning its address again must be refused.
 */
package cn.com.jalmevan.xiaocan.refund;

import static cn.com.jalmevan.xiaocan.AppTestStart.waitFor;
import static cn.com.jalmevan.xiaocan.AppTestStart.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.media.SoundPool;
import android.os.Looper;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.ShopScanQrCodeActivity;
import cn.com.jalmevan.xiaocan.manage.PlayVoiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;

/** The main screen's 叫号 tab scans an order's QR code: its address or its JSON marks the meal done. */
@RunWith(RobolectricTestRunner.class)
public class OrderQrScanTest extends ServerTest {
    private ShopScanQrCodeActivity scan;
    private Camera camera;

    @Before
    public void setUp() throws Exception {
        server = AppTestStart.startLoggedIn();
    }

    /** The camera (a device) hands the screen a frame showing a QR code of the text. */
    private void scan(String text) throws Exception {
        // the screen scans again 1.5 s after a result
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // The frame is 300 pixels square to match the preview size set on the camera in the test,
        // so its byte count agrees with the preview.
        scan.onPreviewFrame(ReceiveOrderCheckTest.qrFrame(text, 300), camera);
    }

    /** The app's sound pool (the speaker is a device). */
    private static ShadowSoundPool sounds() {
        try {
            // The pool is a private field of the PlayVoiceManager singleton, reached by
            // reflection. Any lookup or access failure is rethrown unchecked, so callers such as
            // waitFor lambdas need no throws clause.
            Field pool = PlayVoiceManager.class.getDeclaredField("mScanVoicePool");
            pool.setAccessible(true);
            return shadowOf((SoundPool) pool.get(PlayVoiceManager.INSTANCE));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private int status(String orderId) {
        // This reads the order's current status from the server table. The orderId must exist
        // there.
        return server.find("orders", "orderId", orderId).get("status").getAsInt();
    }

    @Test
    public void scanOrderQrCodes() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_notify_layout).performClick();
        // Clicking the notify tab only queues an intent, so the scan screen is built from it by
        // hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopScanQrCodeActivity.class.getName(), intent.getComponent().getClassName());
        scan = Robolectric.buildActivity(ShopScanQrCodeActivity.class, intent).setup().get();
        // Under Robolectric, Camera.open returns a shadowed camera. Its preview size is set to
        // 300×300 so that it agrees with the frames qrFrame builds.
        camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(300, 300);
        camera.setParameters(parameters);
        sounds().clearPlayed();

        // the address printed on the receipt of order 880001 (to make)
        scan(server.baseUrl() + "jalmevan/order_done/880001");
        waitFor(() -> status("880001") == 2001 && "出餐成功".equals(toastText()));
        assertTrue(sounds().wasResourcePlayed(R.raw.voice_scan_success));

        // the JSON kind names the order by "o"
        sounds().clearPlayed();
        scan("{\"o\":\"880003\"}");
        // For the JSON code, the server record is checked through isNotifyUserTakeFood rather than
        // status, and the sound is awaited rather than asserted at once.
        waitFor(() -> server.find("orders", "orderId", "880003").get("isNotifyUserTakeFood").getAsInt() == 1);
        waitFor(() -> sounds().wasResourcePlayed(R.raw.voice_scan_success));
        assertEquals("出餐成功", toastText());

        // an address of an order already done: the server's refusal is shown, no sound
        sounds().clearPlayed();
        scan(server.baseUrl() + "jalmevan/order_done/880001");
        waitFor(() -> "订单状态已变化,请刷新后重试".equals(toastText()));
        assertFalse(sounds().wasResourcePlayed(R.raw.voice_scan_success));

        // anything else is no order's code
        scan("https://example.com/order_done/880007");
        waitFor(() -> "订单二维码有误".equals(toastText()));
        // The status stays at 1001, so the foreign address with the same path did not mark order
        // 880007 done.
        assertEquals(1001, status("880007"));
    }
}
