/*
 * Tests changing a goods image from its row on the goods management screen under Robolectric,
 * against the test server. Clicking the row's image opens a choice dialog. On the camera path the
 * test answers the capture intent by writing a JPEG at the file its content URI names, then
 * answers the crop step, and checks that the upload's URL became the goods' thumbnail. On the
 * album path the test hands the picked path back through newIntent twice: first for a file that
 * does not exist, then with the server stopped. Both times it checks for a failure toast, a closed
 * wait dialog and an unchanged thumbnail.
 */
package cn.com.jalmevan.xiaocan.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import cn.com.jalmevan.utils.BitmapFileUtil;
import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

@RunWith(RobolectricTestRunner.class)
public class GoodsPictureTest extends ServerTest {
    /**
     * Runs before each test and grants camera and storage permissions to the Robolectric
     * application, so the permission checks on both picture paths succeed.
     */
    @Before
    public void grant() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Writes a 40 by 40 solid red JPEG at quality 90 and closes the stream itself, so callers pass
     * an open stream and never close it; any decodable image serves here.
     */
    private static void writePicture(OutputStream out) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /** The crop app the helper started: answers it as done (it writes over the picture in place). */
    private static void cropDone(XiaoCanCommomActivity goods) {
        // Pops the next for-result start from the shadow, so it must run after the step that
        // started the crop and before any later start is queued.
        ShadowActivity.IntentForResult crop = shadowOf(goods).getNextStartedActivityForResult();
        assertNotNull("no crop step", crop);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals("content", crop.intent.getData().getScheme());   // a file uri may not leave the app (API 24 on)
        // No result data is passed; the flow must go on from the file named in the crop intent
        // alone.
        shadowOf(goods).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    /** A goods row's picture → 拍照: the camera's picture is cropped, uploaded and becomes the goods' image */
    @Test
    public void changePictureByCamera() throws Exception {
        server = AppTestStart.startLoggedIn();
        XiaoCanCommomActivity goods = GoodsScreens.goodsManage();
        RecyclerView list = goods.findViewById(R.id.rv_right);
        // The list fills from the server asynchronously, so the row is waited for before its image
        // is clicked.
        AppTestStart.waitFor(() -> GoodsScreens.row(list, "宫保鸡丁饭") != null);
        GoodsScreens.row(list, "宫保鸡丁饭").findViewById(R.id.fl_goods_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.uc_post_img_takephoto).performClick();

        // The capture intent must carry a content URI in EXTRA_OUTPUT; its last path segment names
        // the file inside the camera photo directory.
        ShadowActivity.IntentForResult camera = shadowOf(goods).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // the camera app writes the file behind the FileProvider's address
        writePicture(new FileOutputStream(new File(BitmapFileUtil.getPhotoCamarePath(), output.getLastPathSegment())));
        // The camera is answered with no data, so the picture reaches the app only through the
        // file just written.
        shadowOf(goods).receiveResult(camera.intent, Activity.RESULT_OK, null);
        cropDone(goods);

        AppTestStart.waitFor(() -> "修改成功".equals(AppTestStart.toastText()));
        // The thumbnail of goods 4001 must equal the URL of the first entry in the server's
        // uploads table, and that URL must lie under the server's upload/files/ path.
        String url = server.find("goods", "gdCode", "4001").get("thumbnail").getAsString();
        assertEquals(server.table("uploads").get(0).getAsJsonObject().get("url").getAsString(), url);
        assertTrue(url.startsWith(server.baseUrl() + "upload/files/"));
    }

    /** 从相册选择: the picked file is cropped; when it can't be compressed (gone), or its upload fails, the wait closes, the screen says so and the goods keep their image */
    @Test
    public void failedUploadFromAlbum() throws Exception {
        server = AppTestStart.startLoggedIn();
        // The controller is kept, not just the activity, so newIntent can deliver the picked paths
        // the way the app receives them.
        ActivityController<XiaoCanCommomActivity> controller = GoodsScreens.goodsManageController();
        XiaoCanCommomActivity goods = controller.get();
        RecyclerView list = goods.findViewById(R.id.rv_right);
        AppTestStart.waitFor(() -> GoodsScreens.row(list, "鱼香肉丝饭") != null);
        GoodsScreens.row(list, "鱼香肉丝饭").findViewById(R.id.fl_goods_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.uc_post_img_album).performClick();
        // The album choice starts the picker as a plain start, not for a result; the picker never
        // runs and is answered below through newIntent with the key-list extra.
        Intent picker = shadowOf(goods).getNextStartedActivity();
        assertEquals("cn.com.jalmevan.photo.SelectPhotosActivity", picker.getComponent().getClassName());

        // first the picked file is gone when it is to be compressed (written only for the second pick)
        File picture = new File(goods.getCacheDir(), "album.jpg");
        // The same one-path list serves both picks; the file behind it exists only from the second
        // pick on.
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        controller.newIntent(new Intent(goods, XiaoCanCommomActivity.class).putStringArrayListExtra("key-list", picked));
        // The crop is still started for the missing file; after it answers, the failure toast must
        // appear and no dialog holding the wait text may still show.
        cropDone(goods);
        AppTestStart.waitFor(() -> "图片上传失败".equals(AppTestStart.toastText()));
        assertNull(GoodsScreens.dialogWith(R.id.cst_wait_dialog_text));
        // Clears recorded toasts so the second wait cannot pass on the first failure's toast.
        ShadowToast.reset();

        GoodsScreens.row(list, "鱼香肉丝饭").findViewById(R.id.fl_goods_img).performClick();
        // dialogWith picks the showing dialog that holds the album button, rather than whichever
        // dialog was shown last.
        GoodsScreens.dialogWith(R.id.uc_post_img_album).findViewById(R.id.uc_post_img_album).performClick();
        writePicture(new FileOutputStream(picture));
        controller.newIntent(new Intent(goods, XiaoCanCommomActivity.class).putStringArrayListExtra("key-list", picked));
        // The server stops after the path is handed over but before the crop answers, so this time
        // the file compresses and the upload that follows fails.
        server.stop();
        cropDone(goods);

        AppTestStart.waitFor(() -> "图片上传失败".equals(AppTestStart.toastText()));
        assertNull(GoodsScreens.dialogWith(R.id.cst_wait_dialog_text));
        // The server's tables are still read after stop; goods 4002 keeps an empty thumbnail, so
        // neither failure changed it.
        assertEquals("", server.find("goods", "gdCode", "4002").get("thumbnail").getAsString());
    }
}
