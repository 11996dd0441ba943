/*
 * Checks that ModifyGoodsNameDialog reports its events both to the test server's events table and
 * to MobclickAgent, whose REPORTED list collects what was sent. When the dialog is shown twice in
 * a row, gd_edit_index must reach the server once but Umeng twice. The cancel button adds
 * gd_edit_cancel_click to both. Every read of the server's tables holds the lock on server.state.
 */
package cn.com.jalmevan.xiaocan.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.orders.ModifyGoodsNameDialog;

@RunWith(RobolectricTestRunner.class)
public class EventCountTest extends ServerTest {
    /** the goods name dialog counts its showing (twice at once: sent once) and its cancel, to the server and to Umeng */
    @Test
    public void goodsDialogEventsAreSentOnce() throws Exception {
        server = AppTestStart.startLoggedIn();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // REPORTED is shared by every test, so only the entries added after this size are counted
        // for this test.
        int reported = MobclickAgent.REPORTED.size();
        ModifyGoodsNameDialog dialog = new ModifyGoodsNameDialog(activity).setGoodsName("红烧肉").setData("501", "gd-501", "S2001", null);
        dialog.show();
        dialog.show();
        dialog.findViewById(R.id.cancelTV).performClick();
        // Events reach the server asynchronously, so the test polls until the cancel event has
        // been stored before counting the index event.
        AppTestStart.waitFor(() -> keys().contains("gd_edit_cancel_click"));
        assertEquals(1, Collections.frequency(keys(), "gd_edit_index"));
        synchronized (server.state) {
            JsonElement first = server.find("events", "key", "gd_edit_index");
            assertEquals("gd-501", first.getAsJsonObject().get("refId").getAsString());
            assertEquals("gd_edit_index", first.getAsJsonObject().get("key").getAsString());
        }
        // Example: if REPORTED already held 3 entries, the sublist from 3 to the end holds only
        // this dialog's reports, and event:gd_edit_index must appear there twice.
        List<String> umeng = MobclickAgent.REPORTED.subList(reported, MobclickAgent.REPORTED.size());
        assertEquals(2, Collections.frequency(umeng, "event:gd_edit_index"));
        assertTrue(umeng.contains("event:gd_edit_cancel_click"));
    }

    /**
     * Copies the key of every stored event while holding the state lock, so callers can search the
     * copy after the lock is released.
     */
    private List<String> keys() {
        List<String> keys = new ArrayList<>();
        synchronized (server.state) {
            for (JsonElement e : server.table("events")) {
                keys.add(e.getAsJsonObject().get("key").getAsString());
            }
        }
        return keys;
    }
}
