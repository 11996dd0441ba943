/*
 * Tests the version check that MainActivity runs when it starts. The first launch stores the
 * server's version 1.0.0 through UpdateUtil and shows no dialog. After a newer row is added to
 * app_versions, a second launch asks with 新版本提醒. Pressing the positive button starts
 * UpdateService. That service is built from the recorded intent and must enqueue one
 * DownloadManager request for the APK path, resolved against the server's base URL.
 */
package cn.com.jalmevan.xiaocan.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UpdateUtil;
import cn.com.jalmevan.xiaocan.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest extends ServerTest {
    /** the main screen asks for the newest version: the same one shows nothing; a newer one asks, and 更新 downloads its APK */
    @Test
    public void newerVersionAsksAndDownloads() throws Exception {
        server = AppTestStart.startLoggedIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The check is asynchronous, so the test waits until the stored bean appears before
        // reading its version.
        AppTestStart.waitFor(() -> UpdateUtil.getLocalUpdateBean() != null);
        assertEquals("1.0.0", UpdateUtil.getLocalUpdateBean().getUpdate_version());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        JsonObject newer = new JsonObject();
        newer.addProperty("platform", "android");
        newer.addProperty("update_version", "1.1.0");
        newer.addProperty("update_reason", "修复订单提醒");
        newer.addProperty("is_update", 0);
        newer.addProperty("apk_path", "download/shopapp_takeout.apk");
        // The server's tables are shared with its request handling, so the new row is added while
        // holding the lock on server.state.
        synchronized (server.state) {
            server.table("app_versions").add(newer);
        }
        // Both storage permissions are granted before the second launch, so the download path runs
        // with them already held.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestStart.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本提醒", shadowOf(dialog).getTitle().toString());
        assertEquals("修复订单提醒", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the button's handler run and start the service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent start;
        // Other services may also have been started, so intents are drained until the one for
        // UpdateService. If none is left, getNextStartedService returns null and the loop fails
        // with a NullPointerException.
        do {
            start = shadowOf(main).getNextStartedService();
        } while (!UpdateService.class.getName().equals(start.getComponent().getClassName()));
        // Robolectric does not run started services, so the service is built from that intent and
        // given a single start command with start id 1.
        UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
        DownloadManager downloads = (DownloadManager) service.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // apk_path is relative. The request URI is the server's base URL followed by
        // download/shopapp_takeout.apk.
        assertEquals(server.baseUrl() + "download/shopapp_takeout.apk",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }
}
