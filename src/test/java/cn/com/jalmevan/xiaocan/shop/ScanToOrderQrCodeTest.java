/*
 * Lists a shop's table QR code stickers, then adds one table, edits it, downloads a batch
 * sticker's codes and saves the shop's own code. Add and edit forms open as started activities.
 * Downloads are counted through the content resolver's insert statements, which the
 * ContentResolver shadow records. The second test walks the add form's checks for a single table
 * and for a batch.
 */
package cn.com.jalmevan.xiaocan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

@RunWith(RobolectricTestRunner.class)
public class ScanToOrderQrCodeTest extends ServerTest {
    /**
     * Storage permissions are granted before the screen opens, so the downloads can write images.
     */
    private XiaoCanCommomActivity open() throws Exception {
        server = AppTestStart.startLoggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JumpUtils.toScanToOrderFragment(main);
        return ShopScreens.next(main).get();
    }

    /**
     * Reads the table label shown on a row.
     */
    private static String row(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_desk_name)).getText().toString();
    }

    /** 扫码点餐: the stickers listed; add a table, edit it, and download a batch sticker's codes */
    @Test
    public void addEditAndDownloadTableCodes() throws Exception {
        XiaoCanCommomActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.rv_person);
        AppTestStart.waitFor(() -> list.getChildCount() == 1);
        // The server starts with one sticker, a batch labelled A1-3.
        assertEquals("桌号：A1-3", row(list, 0));

        screen.findViewById(R.id.tv_add_qrcode_on_nodata).performClick();
        // Add is started for a result, so it can be answered after the form closes.
        ShadowActivity.IntentForResult add = shadowOf(screen).peekNextStartedActivityForResult();
        XiaoCanCommomActivity form = ShopScreens.next(screen).get();
        ((EditText) form.findViewById(R.id.desk_custom)).setText("B8");
        form.findViewById(R.id.commitTV).performClick();
        AppTestStart.waitFor(form::isFinishing);
        assertEquals("生成成功, 请去桌贴列表中下载", ShopScreens.toast());
        // After the result is delivered, the main looper is advanced 900 ms, and only then does
        // the list show a second row.
        shadowOf(screen).receiveResult(add.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(900));
        AppTestStart.waitFor(() -> list.getChildCount() == 2);
        // The new table is listed after the existing batch.
        assertEquals("桌号：B8", row(list, 1));

        list.getChildAt(1).findViewById(R.id.tv_edit).performClick();
        XiaoCanCommomActivity edit = ShopScreens.next(screen).get();
        EditText table = edit.findViewById(R.id.desk_custom);
        // The edit form opens with the table's current number.
        assertEquals("B8", table.getText().toString());
        table.setText("B9");
        edit.findViewById(R.id.commitTV).performClick();
        AppTestStart.waitFor(edit::isFinishing);
        assertEquals("编辑成功", ShopScreens.toast());
        // Row 1 of the table_qrcodes table is the sticker added above.
        JsonObject saved = server.table("table_qrcodes").get(1).getAsJsonObject();
        assertEquals("B9", saved.get("table_no").getAsString());

        list.getChildAt(0).findViewById(R.id.tv_download).performClick();
        AppTestStart.waitFor(() -> "所有二维码已经下载成功".equals(ShopScreens.toast()));
        // Downloading the A1-3 batch inserts three images and deletes none.
        assertEquals(3, shadowOf(screen.getContentResolver()).getInsertStatements().size());
        assertEquals(0, shadowOf(screen.getContentResolver()).getDeleteStatements().size());

        // the shop's own code, saved from its dialog by a long press
        screen.findViewById(R.id.tv_generate_qrcode).performClick();
        // The shop's code dialog is a support fragment tagged "nil".
        AppTestStart.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("nil") != null);
        DialogFragment shopCode = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("nil");
        // The dialog is given the image address built from the server's base URL and shop id 2001.
        assertEquals(server.baseUrl() + "api/qrcode_image/2001", shopCode.getArguments().getString("key-string"));
        shopCode.getDialog().findViewById(R.id.my_image_view).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_download).performClick();
        AppTestStart.waitFor(() -> "保存成功".equals(ShopScreens.toast()));
        // Saving the shop's code adds a fourth insert to the three before it.
        assertEquals(4, shadowOf(screen.getContentResolver()).getInsertStatements().size());
    }

    /** the form's checks: a batch needs its range and a smaller first number; one table needs its number */
    @Test
    public void tableFormChecks() throws Exception {
        XiaoCanCommomActivity screen = open();
        screen.findViewById(R.id.tv_add_qrcode_on_nodata).performClick();
        XiaoCanCommomActivity form = ShopScreens.next(screen).get();
        // An empty single-table form is refused for the missing number.
        form.findViewById(R.id.commitTV).performClick();
        assertEquals("请输入桌号", ShopScreens.toast());
        // The switch changes the form to a batch, which needs a range.
        form.findViewById(R.id.exclusiveSwitch).performClick();
        form.findViewById(R.id.commitTV).performClick();
        assertEquals("请输入桌号区间", ShopScreens.toast());
        ((EditText) form.findViewById(R.id.desk_num_min)).setText("9");
        ((EditText) form.findViewById(R.id.desk_num_max)).setText("9");
        // A range from 9 to 9 is refused as well, so the first number must be strictly smaller.
        form.findViewById(R.id.commitTV).performClick();
        assertEquals("最小桌号不能大于最大桌号", ShopScreens.toast());
        AppTestStart.waitFor(() -> true);
        assertFalse(form.isFinishing());
        // The form stays open and the server still has only its one starting sticker.
        assertEquals(1, server.table("table_qrcodes").size());
    }
}
