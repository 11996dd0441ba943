/*
 * Sets up the shop's cloud printer: brand choice, copy count, machine code and, for some brands, a
 * key. It also covers the test-print button and the form checks shared by test print and submit. A
 * shared opener logs in, jumps to the printer screen and waits for the default brand. Results are
 * read from toasts, from the printer_tests table and from the printer object saved on shop 2001.
 */
package cn.com.jalmevan.xiaocan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;

@RunWith(RobolectricTestRunner.class)
public class PrinterSettingTest extends ServerTest {
    /**
     * Each test starts its own logged-in server before opening the screen.
     */
    private XiaoCanCommomActivity open() throws Exception {
        server = AppTestStart.startLoggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JumpUtils.toPrinterSettingFrament(main);
        XiaoCanCommomActivity screen = ShopScreens.next(main).get();
        TextView brand = screen.findViewById(R.id.machineTV);
        // a shop with no printer starts on the first brand of the stand-in's list
        AppTestStart.waitFor(() -> "易联云".contentEquals(brand.getText()));
        return screen;
    }

    /**
     * Sets all three fields; an empty string clears a field.
     */
    private static void type(XiaoCanCommomActivity screen, String count, String machine, String key) {
        ((EditText) screen.findViewById(R.id.et_print_count2)).setText(count);
        ((EditText) screen.findViewById(R.id.et_printer_model)).setText(machine);
        ((EditText) screen.findViewById(R.id.et_printer_secret_key)).setText(key);
    }

    /** 打印设置: pick a brand that needs no key, test print shows the print result, 提交 saves the printer */
    @Test
    public void chooseBrandTestPrintAndSave() throws Exception {
        XiaoCanCommomActivity screen = open();
        screen.findViewById(R.id.machineTV).performClick();
        // The brand list is the latest dialog, and its items are chosen by their text.
        ShopScreens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "映美云");
        assertEquals("映美云", ((TextView) screen.findViewById(R.id.machineTV)).getText().toString());
        // This brand needs no key, so its key row is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_printer_secret_key).getVisibility());
        type(screen, "2", "YM8899", "");

        screen.findViewById(R.id.doTestPrinterTV).performClick();
        // The test-print toast names the brand, the machine code and the copy count; only its
        // start is compared.
        AppTestStart.waitFor(() -> ShopScreens.toast().startsWith("测试页已发送到映美云(YM8899)，共2联"));
        // A test print adds one printer_tests row.
        assertEquals(1, server.table("printer_tests").size());

        ShopScreens.click(screen, "提交");
        AppTestStart.waitFor(screen::isFinishing);
        assertEquals("修改成功", ShopScreens.toast());
        JsonObject printer = server.find("shops", "id", "2001").getAsJsonObject("printer");
        // The chosen brand is saved as brand_id 3; the copy count is saved as contact_number, a
        // string.
        assertEquals(3, printer.get("brand_id").getAsInt());
        assertEquals("2", printer.get("contact_number").getAsString());
        assertEquals("YM8899", printer.get("machine_no").getAsString());
        // With the key hidden, no machine_key is saved.
        assertFalse(printer.has("machine_key"));
    }

    /** the form's checks in order: 联数, 机器码, and the key where the brand needs one; nothing is sent */
    @Test
    public void formChecks() throws Exception {
        XiaoCanCommomActivity screen = open();
        // With all fields empty, the copy count is checked first.
        type(screen, "", "", "");
        ShopScreens.click(screen, "提交");
        assertEquals("请输入联数~", ShopScreens.toast());
        type(screen, "1", "", "");
        // Test print runs the same checks, so the missing machine code is refused there too.
        screen.findViewById(R.id.doTestPrinterTV).performClick();
        assertEquals("请输入机器码~", ShopScreens.toast());
        // The default brand needs a key, so an empty key is refused.
        type(screen, "1", "YLY01", "");
        ShopScreens.click(screen, "提交");
        assertEquals("请输入秘钥~", ShopScreens.toast());
        // The waiting helper is called with a condition that already holds before the state
        // checks.
        AppTestStart.waitFor(() -> true);
        assertFalse(screen.isFinishing());
        // No refused request reached the server: there is no printer and no test print.
        assertNull(server.find("shops", "id", "2001").get("printer"));
        assertEquals(0, server.table("printer_tests").size());
    }
}
