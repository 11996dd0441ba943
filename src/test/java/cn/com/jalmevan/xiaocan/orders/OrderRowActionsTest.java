/*
 * Exercises the buttons on an order row against the test server: printing through the printer
 * chooser, opening the detail with its goods and attributes, cancelling through two dialogs,
 * moving a for-here order through two steps, and a done button that appears once the shop record
 * is changed before login. Each action is followed by a wait on the toast or on the row text. Then
 * the server's stored order or print records are read back to confirm the request reached it.
 */
package cn.com.jalmevan.xiaocan.orders;

import static cn.com.jalmevan.xiaocan.orders.OrderScreens.list;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.pressInDialog;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.row;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.text;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.texts;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.waitFor;
import static cn.com.jalmevan.xiaocan.AppTestStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.ChoosePrinterDialogFragment;
import cn.com.jalmevan.xiaocan.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class OrderRowActionsTest extends ServerTest {
    /** a row prints on a ticked printer (none ticked warns), shows its goods, and is cancelled through both dialogs */
    @Test
    public void printShowGoodsAndCancel() throws Exception {
        server = AppTestStart.startLoggedIn();
        MainActivity main = OrderScreens.main(0);
        RecyclerView all = list(OrderScreens.fragment(main, HomeOrderListFragment.class, 0));
        waitFor(() -> row(all, "880001") != null);

        row(all, "880001").findViewById(R.id.tv_printer_btn).performClick();
        waitFor(() -> OrderScreens.fragment(main, ChoosePrinterDialogFragment.class, -1) != null);
        ChoosePrinterDialogFragment printers = OrderScreens.fragment(main, ChoosePrinterDialogFragment.class, -1);
        RecyclerView printerList = printers.getView().findViewById(R.id.rv_printer);
        waitFor(() -> row(printerList, "飞鹅") != null);
        // The toast is asserted without waiting, so the warning for an unticked chooser has to be
        // raised on the click itself.
        printers.getView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择打印机", AppTestStart.toastText());
        row(printerList, "易联云").performClick();
        printers.getView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "打印成功".equals(AppTestStart.toastText()));
        // The print table is compared as JSON text with its time field removed by the regex, since
        // that value is not fixed; a single entry means exactly one print reached the server.
        assertEquals("[{\"order_id\":\"880001\",\"printer_id\":\"419\"}]", server.table("order_prints").toString().replaceAll(",\"time\":\\d+", ""));

        row(all, "880001").findViewById(R.id.tv_to_detail).performClick();
        waitFor(() -> OrderScreens.fragment(main, OrderDetailFragment.class, -1) != null);
        OrderDetailFragment detail = OrderScreens.fragment(main, OrderDetailFragment.class, -1);
        RecyclerView goods = detail.getView().findViewById(R.id.rv_goods);
        // The goods list fills after the detail opens, so the wait is on its last item before the
        // texts are read.
        waitFor(() -> row(goods, "酸辣土豆丝") != null);
        assertEquals("订单号：880001", ((TextView) detail.getView().findViewById(R.id.tv_order_code)).getText().toString());
        assertEquals("宫保鸡丁,酸辣土豆丝", texts(goods, R.id.tv_goods_name));
        assertEquals("￥18,￥10.5", texts(goods, R.id.tv_price));
        RecyclerView attributes = row(goods, "宫保鸡丁").findViewById(R.id.rv_attribue);
        // Each goods row holds its own attribute list. texts joins the attributes with a bare
        // comma, so the space before the plus is part of the second attribute's own text.
        assertEquals("微辣, +米饭", texts(attributes, R.id.tv_attribute_name));
        detail.dismiss();

        row(all, "880007").findViewById(R.id.tv_cancel_button).performClick();
        pressInDialog("我已沟通");
        pressInDialog("确认");
        waitFor(() -> "订单取消成功".equals(AppTestStart.toastText()));
        // After a successful cancel the row shows the refund status and hides the cancel button,
        // which is why text returns null for the button.
        assertEquals("退款成功", text(row(all, "880007"), R.id.tv_refund_status));
        assertNull(text(row(all, "880007"), R.id.tv_cancel_button));
        assertEquals(4, server.find("orders", "orderId", "880007").get("refundStatus").getAsInt());
    }

    /** for here: 出餐 after its confirm makes the order wait to be taken, then 标记取走 marks it taken */
    @Test
    public void forHereMealDoneThenTaken() throws Exception {
        server = AppTestStart.startLoggedIn();
        MainActivity main = OrderScreens.main(0);
        // The for-here tab is reached by its visible label, and its list page carries key-int 10.
        withText(main.getWindow().getDecorView(), "堂食").performClick();
        waitFor(() -> OrderScreens.fragment(main, HomeOrderListFragment.class, 10) != null);
        RecyclerView toMake = list(OrderScreens.fragment(main, HomeOrderListFragment.class, 10));
        waitFor(() -> row(toMake, "880003") != null);

        row(toMake, "880003").findViewById(R.id.tv_forhere_button).performClick();
        // Each step opens a confirm dialog first, and the order changes only once 确定 is pressed.
        pressInDialog("确定");
        waitFor(() -> "待领取".equals(text(row(toMake, "880003"), R.id.tv_order_status)));
        assertEquals(2001, server.find("orders", "orderId", "880003").get("status").getAsInt());
        // The same button view now offers the next step, so the second press reuses its id.
        assertEquals("标记取走", text(row(toMake, "880003"), R.id.tv_forhere_button));

        row(toMake, "880003").findViewById(R.id.tv_forhere_button).performClick();
        pressInDialog("确定");
        waitFor(() -> "已完成".equals(text(row(toMake, "880003"), R.id.tv_order_status)));
        assertEquals(3001, server.find("orders", "orderId", "880003").get("status").getAsInt());
    }

    /** an earth merchant's row has 确认送达 for an order to make: it is done and can no longer be cancelled */
    @Test
    public void earthMerchantMarksOrderDone() throws Exception {
        // The server starts without a login, so the shop record can be changed before agreeRule
        // and login make the app read it.
        server = AppTestStart.startServer();
        server.find("shops", "id", "2001").addProperty("business_code", "30001");
        server.find("shops", "id", "2001").addProperty("earth_god", 1);
        AppTestStart.agreeRule(server);
        AppTestStart.login();
        MainActivity main = OrderScreens.main(0);
        RecyclerView all = list(OrderScreens.fragment(main, HomeOrderListFragment.class, 0));
        waitFor(() -> row(all, "880001") != null);
        // 880002 shows no such button while 880001 has one, so the button is offered only on some
        // rows.
        assertNull(text(row(all, "880002"), R.id.tv_earth_button));

        row(all, "880001").findViewById(R.id.tv_earth_button).performClick();
        waitFor(() -> "已完成".equals(text(row(all, "880001"), R.id.tv_order_status)));
        // Once the order is done, both the done button and the cancel button are hidden.
        assertNull(text(row(all, "880001"), R.id.tv_earth_button));
        assertNull(text(row(all, "880001"), R.id.tv_cancel_button));
        assertEquals(2002, server.find("orders", "orderId", "880001").get("status").getAsInt());
    }
}
