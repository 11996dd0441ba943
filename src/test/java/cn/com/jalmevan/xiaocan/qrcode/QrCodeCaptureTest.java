/*
 * Drives the QR capture screen with decoded code texts and checks how each kind of code is
 * dispatched. A page code starts the web screen with its address and title, and it closes the
 * capture screen. A friend code with a key is reported to the test server. Codes missing a key, or
 * of an unknown type, only show a refusal toast. Results go straight into onHandlerResult, so no
 * camera frame is decoded here, and the friend-code outcome is read back from the server's
 * friend_qr_codes table.
 */
package cn.com.jalmevan.xiaocan.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.base.WebViewActivity;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.qrcode.activity.QrCodeCaptureActivity;

@RunWith(RobolectricTestRunner.class)
public class QrCodeCaptureTest extends ServerTest {
    /** the capture screen's codes: a 1022 page opens the web page, a 500015 friend code is posted, others are refused */
    @Test
    public void scannedCodesAreDispatched() throws Exception {
        server = AppTestStart.startLoggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QrCodeCaptureActivity capture = Robolectric.buildActivity(QrCodeCaptureActivity.class).setup().get();

        String page = server.baseUrl() + "h5/app_help";
        // The address and title are URL-encoded so their slashes, colon and Chinese text each
        // survive as a single query value. The intent extras below must then hold them decoded
        // back exactly.
        scan(capture, "https://m.example.cn/qr?type=1022&params[url]=" + URLEncoder.encode(page, StandardCharsets.UTF_8)
                + "&params[title]=" + URLEncoder.encode("帮助中心", StandardCharsets.UTF_8) + "&params[isNeedLogin]=true");
        Intent web = shadowOf(capture).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("key-url"));
        assertEquals("帮助中心", web.getStringExtra("key-title"));
        assertTrue(capture.isFinishing());

        scan(capture, "https://m.example.cn/friend?key=fq8801&type=500015&user_id=9");
        // Success is seen only on the server: the row with key fq8801 must gain exactly one entry
        // in scanned_by.
        AppTestStart.waitFor(() -> scans() == 1);
        scan(capture, "https://m.example.cn/friend?key=gone01&type=500015&user_id=9");
        AppTestStart.waitFor(() -> "二维码已失效".equals(AppTestStart.toastText()));

        // This has the same type as the friend codes above but no key, so it gets the same refusal
        // toast as the unknown type below.
        scan(capture, "https://m.example.cn/friend?type=500015&user_id=9");
        assertEquals("未能识别该二维码,听话 别乱扫", AppTestStart.toastText());
        scan(capture, "https://m.example.cn/shop?type=777777");
        assertEquals("未能识别该二维码,听话 别乱扫", AppTestStart.toastText());
    }

    /** What the camera's decoder hands the screen for a code of this text. */
    private static void scan(QrCodeCaptureActivity capture, String text) {
        // The Result carries only the text and format, with null raw bytes and points and an empty
        // Bundle, so the screen can rely on nothing but the text.
        capture.onHandlerResult(text, new Result(text, null, null, BarcodeFormat.QR_CODE), new Bundle());
    }

    private int scans() {
        // The count is read while holding the monitor of server.state, the same object the test
        // server's state hangs off.
        synchronized (server.state) {
            return server.find("friend_qr_codes", "key", "fq8801").getAsJsonArray("scanned_by").size();
        }
    }
}
