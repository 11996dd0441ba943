/*
 * Uploads a five-byte file through the OkHttpUtils singleton to the upload address of a
 * MerchantServer started for the test, then reads the synchronous answer with Gson as
 * ImageResultListData. setUp must load the settings from that server before the upload address is
 * requested, because the server's port is only picked when it starts.
 */
package cn.com.jalmevan.net.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.appsettings.AppSettings;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.ImageResultListData;
import cn.com.jalmevan.xiaocan.ServerTest;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import standin.MerchantServer;

/**
 * A picture goes to the upload address as a multipart part and comes back as its address, the way
 * NewUploadUtil reads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OkHttpUtilsTest extends ServerTest {
    /**
     * The rule creates the picture in a fresh folder for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        server = new MerchantServer(0).start();
        AppSettingUtils.appSettings = new Gson().fromJson(server.appSettings(), AppSettings.class);
    }

    @Test
    public void uploadFilesSync_sendsTheFileAndReadsBackItsAddress() throws Exception {
        File picture = folder.newFile("shop.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4, 5});

        // uploadFilesSync blocks and returns the raw answer body, so no looper idling is needed
        // here; "file" is the name of the multipart part.
        String answer = OkHttpUtils.getInstance().uploadFilesSync(UrlAddress.getUploadImgUrl(), "file", picture, "tag");

        ImageResultListData data = new Gson().fromJson(answer, ImageResultListData.class);
        assertEquals(1, data.getFlag());
        // Only the end of the address is matched, because it carries more before the underscore
        // and the file name.
        assertTrue(data.getData().get(0).getUrl(), data.getData().get(0).getUrl().endsWith("_shop.jpg"));
        JsonObject stored = server.table("uploads").get(0).getAsJsonObject();
        // The server's record of 5 bytes shows that the whole file was sent in the part.
        assertEquals(5, stored.get("size").getAsInt());
    }
}
