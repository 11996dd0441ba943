package cn.com.jalmevan.xiaocan.statistics;

import static cn.com.jalmevan.xiaocan.delivery.DeliveryScreens.toastText;
import static cn.com.jalmevan.xiaocan.delivery.DeliveryScreens.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.delivery.DeliveryScreens;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import standin.MerchantServer;

/** Business statistics from the Business tab's grid: goods sold and refunds over a range. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h8000dp")
public class BusinessStatisticsTest {
    private MerchantServer server;
    private boolean stopped;

    @Before
    public void setUp() throws Exception {
        server = AppTestStart.startLoggedIn();
    }

    @After
    public void tearDown() {
        if (!stopped) {
            server.stop();
        }
    }

    private Activity openStatistics() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JumpUtils.toStatisticsFragment(host);
        return DeliveryScreens.next(host);
    }

    @Test
    public void goodsSoldOverRange() throws Exception {
        Activity statistics = openStatistics();
        statistics.findViewById(R.id.layout_goods_statistics).performClick();
        Activity goods = DeliveryScreens.next(statistics);
        LocalDate today = LocalDate.now();
        int week = goodsSold(today.minusDays(7), today);   // the last 7 days by default
        waitShows(String.valueOf(week), () -> String.valueOf(sum(goods, R.id.tv_sell_count)));
        assertEquals("其他费用：打包费 0.00元", ((TextView) goods.findViewById(R.id.tv_packing_amount)).getText().toString());

        goods.findViewById(R.id.tv_start_date).performClick();
        pick(today);
        goods.findViewById(R.id.tv_search).performClick();
        int day = goodsSold(today, today);
        assertNotEquals(week, day);
        waitShows(String.valueOf(day), () -> String.valueOf(sum(goods, R.id.tv_sell_count)));

        goods.findViewById(R.id.tv_end_date).performClick();
        pick(today.minusDays(1));
        goods.findViewById(R.id.tv_search).performClick();
        assertEquals("开始时间不能大于结束时间哦", toastText());
        assertEquals(day, sum(goods, R.id.tv_sell_count));
    }

    @Test
    public void refundsOverRange() throws Exception {
        Activity statistics = openStatistics();
        statistics.findViewById(R.id.layout_refund_statistics).performClick();
        Activity refunds = DeliveryScreens.next(statistics);
        TextView count = refunds.findViewById(R.id.tv_refund_count);
        TextView amount = refunds.findViewById(R.id.tv_refund_amount);
        waitShows("1 19", () -> count.getText() + " " + amount.getText());   // 880002's refund, done today
        assertEquals("19元", ((TextView) withId(refunds.getWindow().getDecorView(), R.id.tv_sell_amount)).getText().toString());

        server.stop();   // the totals can't be had: placeholders
        stopped = true;
        refunds.findViewById(R.id.tv_search).performClick();
        waitShows("-- --", () -> count.getText() + " " + amount.getText());
    }

    /** What the server's orders of the shop created in the range hold in goods. */
    private int goodsSold(LocalDate start, LocalDate end) {
        DateTimeFormatter f = DateTimeFormatter.BASIC_ISO_DATE;
        int sum = 0;
        for (JsonElement e : server.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            String created = order.get("createDate").getAsString();
            if (order.get("supplierId").getAsString().equals("2001") && created.compareTo(start.format(f)) >= 0 && created.compareTo(end.format(f)) <= 0) {
                for (JsonElement g : order.getAsJsonArray("goods")) {
                    sum += g.getAsJsonObject().get("goodNum").getAsInt();
                }
            }
        }
        return sum;
    }

    private static void pick(LocalDate date) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    private static int sum(Activity activity, int id) {
        return sum(activity.getWindow().getDecorView(), id);
    }

    private static int sum(View view, int id) {
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            return Integer.parseInt(((TextView) view).getText().toString());
        }
        int sum = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sum += sum(((ViewGroup) view).getChildAt(i), id);
            }
        }
        return sum;
    }

    private static View withId(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withId(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
