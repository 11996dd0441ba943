/*
 * Exercises order verification three ways on a logged-in test server. The first is a pick-up code
 * typed into the search box. The second is the screen's number keyboard typing a phone number or a
 * code. The third is a QR code decoded from a synthetic camera frame. Each test opens the check
 * screen from a bare FragmentActivity host through JumpUtils and follows each started activity
 * with next. Results are checked on screen, by finding views with given text, and in the server's
 * order_checks and orders tables. The static helpers keys and qrFrame are shared with the other
 * scan tests in this package.
 */
package cn.com.jalmevan.xiaocan.refund;

import static cn.com.jalmevan.xiaocan.AppTestStart.waitFor;
import static cn.com.jalmevan.xiaocan.delivery.DeliveryScreens.next;
import static cn.com.jalmevan.xiaocan.AppTestStart.toastText;
import static cn.com.jalmevan.xiaocan.AppTestStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;
import cn.com.jalmevan.xiaocan.orders.StarScanQrCodeActivity;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;

/** 订单核销: an order found by pick-up code or phone and verified, or verified by scanning its QR code. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveOrderCheckTest extends ServerTest {
    @Before
    public void setUp() throws Exception {
        server = AppTestStart.startLoggedIn();
    }

    private JsonObject check(String orderId) {
        return server.find("order_checks", "orderId", orderId);
    }

    private XiaoCanCommomActivity openCheck() {
        // A bare FragmentActivity is the launch point, and next returns the activity that
        // JumpUtils started from it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JumpUtils.toReceiveOrderCheckFragment(host);
        return next(host);
    }

    /** What the keyboard's keys call (a key press on the screen). */
    static KeyboardView.OnKeyboardActionListener keys(KeyboardView view) throws Exception {
        // getOnKeyboardActionListener is not public in KeyboardView, so it is looked up with
        // getDeclaredMethod and made accessible. The listener it returns is what the view calls on
        // key presses, which lets the test press keys without touch events.
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        return (KeyboardView.OnKeyboardActionListener) listener.invoke(view);
    }

    /** A camera preview frame (NV21) of a QR code holding the text. */
    static byte[] qrFrame(String text, int size) throws Exception {
        // The writer returns a size×size matrix where true marks a dark module.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // NV21 holds a full-resolution luma plane followed by interleaved chroma at half that
        // size, so the length is size² × 3 / 2. For size 300 that is 90000 + 45000 = 135000 bytes.
        byte[] frame = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Luma is indexed row by row as y * size + x: dark modules become 0 (black) and
                // light ones become 255 (white).
                frame[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        for (int i = size * size; i < frame.length; i++) {
            // Every chroma byte is set to 128, the neutral value, which gives a colourless image.
            frame[i] = (byte) 128;
        }
        return frame;
    }

    @Test
    public void verifyByPickUpCode() throws Exception {
        XiaoCanCommomActivity check = openCheck();
        ((EditText) check.findViewById(R.id.edCodePhone)).setText("52004");
        check.findViewById(R.id.tv_search).performClick();
        XiaoCanCommomActivity list = next(check);
        View screen = list.getWindow().getDecorView();
        waitFor(() -> withText(screen, "未验证") != null);
        assertNotNull(withText(screen, "13900000004"));
        assertNotNull(withText(screen, "炒饭"));

        list.findViewById(R.id.tv_goods_confirm).performClick();
        // the list reloads after the pull-down's delay
        waitFor(() -> {
            // The main looper's clock is advanced by 100 ms on each poll so that the delayed
            // reload can run. Without this, the posted reload would not fire in the paused looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return withText(screen, "已验证") != null;
        });
        assertEquals("核验成功~", toastText());
        assertEquals(1, check("880004").get("isVerification").getAsInt());
        // A pick-up-code confirmation is recorded with confirmType 1, unlike the scanned
        // confirmation in the last test, which records 0.
        assertEquals(1, check("880004").get("confirmType").getAsInt());
        assertEquals(3001, server.find("orders", "orderId", "880004").get("status").getAsInt());

        RefundHandleTest.row(screen, "已验证").performClick();
        XiaoCanCommomActivity detail = next(list);
        View detailScreen = detail.getWindow().getDecorView();
        waitFor(() -> withText(detailScreen, "订单已由商家完成取餐验证") != null);
        assertNotNull(withText(detailScreen, "取餐码核验"));
        assertNotNull(withText(detailScreen, "0571-88888888"));
    }

    @Test
    public void keyboardInputIsPhoneOrPickUpCode() throws Exception {
        XiaoCanCommomActivity check = openCheck();
        check.findViewById(R.id.tv_search).performClick();
        assertEquals("查询内容不能为空哦", toastText());
        // An empty query shows only the toast and starts no activity.
        assertNull(shadowOf(check).getNextStartedActivity());

        // eleven digits from 1 on the number keyboard, then its 下一步 key: a phone
        KeyboardView.OnKeyboardActionListener keyboard = keys(check.findViewById(R.id.ky_keyboard));
        for (char c : "13900000006".toCharArray()) {
            // Each char is passed as its own code, for example '1' as 49, and the field later
            // reads back those digits.
            keyboard.onKey(c, new int[]{c});
        }
        // -4 equals Keyboard.KEYCODE_DONE, which starts the search without a click on tv_search.
        keyboard.onKey(-4, new int[]{-4});
        XiaoCanCommomActivity byPhone = next(check);
        View phoneScreen = byPhone.getWindow().getDecorView();
        waitFor(() -> withText(phoneScreen, "52006") != null);
        RefundHandleTest.row(phoneScreen, "已验证").performClick();
        XiaoCanCommomActivity detail = next(byPhone);
        waitFor(() -> withText(detail.getWindow().getDecorView(), "订单已由用户完成取餐验证") != null);
        assertNotNull(withText(detail.getWindow().getDecorView(), "用户确认收货"));

        // ten digits are a pick-up code, which no order has
        keyboard.onKey(-5, new int[]{-5});
        assertEquals("1390000000", ((EditText) check.findViewById(R.id.edCodePhone)).getText().toString());
        check.findViewById(R.id.tv_search).performClick();
        XiaoCanCommomActivity byCode = next(check);
        waitFor(() -> withText(byCode.getWindow().getDecorView(), "这里空空如也~") != null);
        assertNull(withText(byCode.getWindow().getDecorView(), "52006"));
    }

    @Test
    public void verifyByScanningTheOrderQrCode() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        XiaoCanCommomActivity check = openCheck();
        check.findViewById(R.id.tv_scan).performClick();
        Intent scanIntent = shadowOf(check).getNextStartedActivity();
        StarScanQrCodeActivity scan = Robolectric.buildActivity(StarScanQrCodeActivity.class, scanIntent).setup().get();

        // the camera (a device) hands the screen a frame showing the order's QR code
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(300, 300);
        camera.setParameters(parameters);
        // The code text names order 880003, and the detail screen it opens must show that order's
        // pick-up code, 52003.
        scan.onPreviewFrame(qrFrame("XCQR880003", 300), camera);
        // The test polls until the scan screen has queued an intent, then builds that screen with
        // next.
        waitFor(() -> shadowOf(scan).peekNextStartedActivity() != null);
        XiaoCanCommomActivity detail = next(scan);
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> withText(screen, "订单等待取餐验证") != null);
        assertNotNull(withText(screen, "52003"));

        detail.findViewById(R.id.tv_goods_confirm).performClick();
        waitFor(() -> withText(screen, "扫码核验") != null);
        assertEquals("核验成功~", toastText());
        // Confirming from a scanned detail records confirmType 0.
        assertEquals(0, check("880003").get("confirmType").getAsInt());
        assertEquals(1, check("880003").get("isVerification").getAsInt());
    }
}
