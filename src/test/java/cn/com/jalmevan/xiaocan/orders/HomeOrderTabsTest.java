/*
 * Drives the home order tabs against the server that AppTestStart.startLoggedIn starts. The first
 * test reads the recent-orders list and one row's fields, switches to the unfinished tab, narrows
 * the list to one day through the date picker, and then opens the for-here tab. The second test
 * adds enough orders to make the list page, makes one page request fail, and checks that the rows
 * stay and that a retry adds the last page once. Every check goes through OrderScreens, whose
 * waitFor runs the main looper until the server's answer has been drawn.
 */
package cn.com.jalmevan.xiaocan.orders;

import static cn.com.jalmevan.xiaocan.orders.OrderScreens.list;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.row;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.text;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.texts;
import static cn.com.jalmevan.xiaocan.orders.OrderScreens.waitFor;
import static cn.com.jalmevan.xiaocan.AppTestStart.withText;
import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import standin.MerchantServer;
import standin.OrderRoutes;

@RunWith(RobolectricTestRunner.class)
public class HomeOrderTabsTest extends ServerTest {
    /** the order tabs list the shop's recent orders, a picked day's orders only, and the for-here orders to make */
    @Test
    public void browseRecentThenOneDayThenForHere() throws Exception {
        server = AppTestStart.startLoggedIn();
        MainActivity main = OrderScreens.main(0);
        RecyclerView all = list(OrderScreens.fragment(main, HomeOrderListFragment.class, 0));
        waitFor(() -> row(all, "880008") != null);
        // Order codes come back comma-joined in row order, so this one string pins both which
        // orders the tab holds and their order.
        assertEquals("880007,880001,880002,880006,880010,880011,880008", texts(all, R.id.tv_order_code));
        View row = row(all, "880001");
        assertEquals("#1 外送", text(row, R.id.tv_order_tag));
        // The create time shows today's month and day before the clock time, so the expected text
        // is built from the device calendar at run time rather than fixed.
        assertEquals(new SimpleDateFormat("MM-dd").format(Calendar.getInstance().getTime()) + " 10:05:00", text(row, R.id.tv_order_create_time));
        assertEquals("32.50", text(row, R.id.tv_amount));
        assertEquals("（配送费2.00)", text(row, R.id.tv_delivery_amount));
        assertEquals("待制作", text(row, R.id.tv_order_status));
        assertEquals("张三", text(row, R.id.tv_consignee));
        assertEquals("文三路100号3幢201", text(row, R.id.tv_address));
        assertEquals("不要辣", text(row, R.id.tv_comment));
        assertEquals("出餐已超时5分钟", text(row, R.id.tv_over_timeHint));

        // The root fragment is matched by class alone (-1); the tab pages under it are told apart
        // by their key-int argument, 0 for all and 1 for unfinished.
        withText(OrderScreens.fragment(main, HomeOrderRootFragment.class, -1).getView(), "未完成").performClick();
        RecyclerView unfinished = list(OrderScreens.fragment(main, HomeOrderListFragment.class, 1));
        waitFor(() -> row(unfinished, "880011") != null);
        assertEquals("880007,880001,880010,880011", texts(unfinished, R.id.tv_order_code));

        // Choosing a date opens a DatePickerDialog, and ShadowDialog.getLatestDialog hands it back
        // so the test can set three days earlier and press the positive button.
        OrderScreens.fragment(main, HomeOrderRootFragment.class, -1).getView().findViewById(R.id.rb_choose_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -3);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The first tab's list object is read again, and the wait ends only when it shows exactly
        // the one code, so any row left from before the date change keeps it waiting until the
        // timeout.
        waitFor(() -> "880009".equals(texts(all, R.id.tv_order_code)));

        withText(main.getWindow().getDecorView(), "堂食").performClick();
        // The for-here page is added only after the tab click, so the test waits for a fragment
        // with key-int 10 before calling list, whose not-null check would otherwise fail.
        waitFor(() -> OrderScreens.fragment(main, HomeOrderListFragment.class, 10) != null);
        RecyclerView toMake = list(OrderScreens.fragment(main, HomeOrderListFragment.class, 10));
        waitFor(() -> row(toMake, "880003") != null);
        assertEquals("880003", texts(toMake, R.id.tv_order_code));
        assertEquals("已出餐 通知取餐", text(row(toMake, "880003"), R.id.tv_forhere_button));
    }

    /** a next page the server fails leaves the orders listed (no error page over them); asked again at the end, that page comes, each order listed once */
    @Test
    public void failedNextPageKeepsOrdersListed() throws Exception {
        server = AppTestStart.startLoggedIn();
        // The copies are added while holding the server's state lock, because the server answers
        // on its own threads; 7 seeded recent orders plus 38 copies give the 45.
        synchronized (server.state) {   // 45 recent orders (38 more like 880001): pages of 20, 20 and 5
            JsonObject first = server.find("orders", "orderId", "880001");
            for (int i = 1; i <= 38; i++) {
                JsonObject copy = first.deepCopy();
                // The ids run 881001 to 881038, clear of the seeded 88000x ids, so each copy is a
                // separate order.
                copy.addProperty("orderId", String.valueOf(881000 + i));
                server.table("orders").add(copy);
            }
        }
        MainActivity main = OrderScreens.main(0);
        HomeOrderListFragment page = OrderScreens.fragment(main, HomeOrderListFragment.class, 0);
        RecyclerView all = list(page);
        waitFor(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 21);   // 20 rows and the footer
        all.smoothScrollToPosition(20);   // to the end of the list: the next page is asked
        waitFor(() -> all.getAdapter().getItemCount() == 41);

        // From here every list request throws a Refusal, whose message is expected back as the
        // toast.
        server.route("api/takeout_order_list", call -> {
            throw new MerchantServer.Refusal("网络繁忙");
        });
        all.smoothScrollToPosition(40);
        waitFor(() -> "网络繁忙".equals(AppTestStart.toastText()));
        // The footer's loading view is hidden again after the failure.
        assertEquals(View.GONE, page.getView().findViewById(R.id.pull_resylerview_loadview).getVisibility());
        // The count is still 41: the failed page neither added nor removed rows.
        assertEquals(41, all.getAdapter().getItemCount());

        new OrderRoutes(server).register();   // the server answers again
        // The list moves off the end and back, so that reaching the end happens anew.
        all.smoothScrollBy(0, -50);
        all.smoothScrollToPosition(40);
        // 46 is the 45 orders plus the footer row; a page added twice would give 51.
        waitFor(() -> all.getAdapter().getItemCount() == 46);   // the third page's 5 added once
    }
}
