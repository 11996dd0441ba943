/*
 * Checks two failure paths of an order row against the test server: printing when the shop's
 * printer table is empty, and a cancel the server refuses. Each test changes the server's data
 * before acting, then waits for the toast and checks the dialog or row afterwards.
 */
package cn.com.jalmevan.xiaocan.orders;

import static cn.com.jalmevan.xiaocan.orders.OrderScreens.list;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.pressInDialog;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.row;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.text;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.ChoosePrinterDialogFragment;
import cn.com.jalmevan.xiaocan.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class OrderErrorPathsTest extends ServerTest {
    /** a shop with no printers: printing says so and the printer dialog closes */
    @Test
    public void printWithNoPrinters() throws Exception {
        server = AppTestStart.startLoggedIn();
        // JsonObject.add replaces the seeded printers with an empty array before the main screen
        // opens, so the first printer request already finds none.
        server.state.add("printers", new JsonArray());
        MainActivity main = OrderScreens.main(0);
        RecyclerView all = list(OrderScreens.fragment(main, HomeOrderListFragment.class, 0));
        waitFor(() -> row(all, "880001") != null);
        row(all, "880001").findViewById(R.id.tv_printer_btn).performClick();
        waitFor(() -> "打印机列表为空哦".equals(AppTestStart.toastText()));
        // The chooser is looked up by class alone; the wait passes once no added
        // ChoosePrinterDialogFragment is left.
        waitFor(() -> OrderScreens.fragment(main, ChoosePrinterDialogFragment.class, -1) == null);
    }

    /** an order the stand-in no longer lets cancel: its refusal is shown and the row stays as it was */
    @Test
    public void refusedCancelKeepsRow() throws Exception {
        server = AppTestStart.startLoggedIn();
        MainActivity main = OrderScreens.main(0);
        RecyclerView all = list(OrderScreens.fragment(main, HomeOrderListFragment.class, 0));
        waitFor(() -> row(all, "880007") != null);
        // The flag changes only after the row is drawn, so the row still offers cancelling while
        // the server now refuses it.
        server.find("orders", "orderId", "880007").addProperty("cancelFlag", 0);
        row(all, "880007").findViewById(R.id.tv_cancel_button).performClick();
        // Cancelling goes through two dialogs in turn, and pressInDialog always presses in the
        // latest one shown.
        pressInDialog("我已沟通");
        pressInDialog("确认");
        waitFor(() -> "该订单不可取消".equals(AppTestStart.toastText()));
        assertEquals("取消订单", text(row(all, "880007"), R.id.tv_cancel_button));
        // text returns null for a hidden view, so this checks that no refund status is shown.
        assertNull(text(row(all, "880007"), R.id.tv_refund_status));
    }
}
