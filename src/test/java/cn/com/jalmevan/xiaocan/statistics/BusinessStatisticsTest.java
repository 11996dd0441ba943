/*
 * Checks the four statistics screens reached from the statistics page: goods sold, refunds, orders
 * and sales. Each is checked over its default range, then again after new dates are picked and the
 * search view is clicked. Expected values come from the server's orders table. ordersIn filters by
 * range, and orderRows, salesRows and goodsSold format the results the way the screens show them.
 * rows and sum read the shown views for comparison. waitShows polls because lists load after the
 * screen starts, and the h8000dp screen is tall enough for a list's rows to be laid out together,
 * since only laid-out rows are read.
 */
package cn.com.jalmevan.xiaocan.statistics;

import static cn.com.jalmevan.xiaocan.AppTestStart.toastText;
import static cn.com.jalmevan.xiaocan.delivery.DeliveryScreens.waitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.widget.topbanner.CstTopBanner;
import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.delivery.DeliveryScreens;
import cn.com.jalmevan.xiaocan.promotion.PromotionScreens;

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

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import standin.MerchantServer;

/** Business statistics from the Business tab's grid: orders, goods sold, sales and refunds over a range. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h8000dp")
public class BusinessStatisticsTest {
    /**
     * Started and logged in before each test.
     */
    private MerchantServer server;
    /**
     * Set by the test that stops the server itself, so that tearDown does not stop it a second
     * time.
     */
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
        // A bare FragmentActivity is enough to start the statistics screen from, and
        // DeliveryScreens.next builds the screen it started.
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
        // The default range runs from seven days before today through today, with both ends
        // included.
        int week = goodsSold(today.minusDays(7), today);   // the last 7 days by default
        // The shown figure is the sum of every visible sell-count view, compared with the server's
        // total for the same range.
        waitShows(String.valueOf(week), () -> String.valueOf(sum(goods, R.id.tv_sell_count)));
        assertEquals("其他费用：打包费 0.00元", ((TextView) goods.findViewById(R.id.tv_packing_amount)).getText().toString());

        goods.findViewById(R.id.tv_start_date).performClick();
        pick(today);
        goods.findViewById(R.id.tv_search).performClick();
        int day = goodsSold(today, today);
        // Without this guard, equal totals for the two ranges would let the next wait pass even if
        // the search did nothing.
        assertNotEquals(week, day);
        waitShows(String.valueOf(day), () -> String.valueOf(sum(goods, R.id.tv_sell_count)));

        goods.findViewById(R.id.tv_end_date).performClick();
        pick(today.minusDays(1));
        goods.findViewById(R.id.tv_search).performClick();
        // The end date is now before the start date, so the search only toasts and the list keeps
        // the one-day total.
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
        // withId returns the first shown view with this id anywhere in the window.
        assertEquals("19元", ((TextView) withId(refunds.getWindow().getDecorView(), R.id.tv_sell_amount)).getText().toString());

        // With the server stopped, the request fails and both totals must change to -- rather than
        // keep their old values.
        server.stop();   // the totals can't be had: placeholders
        stopped = true;
        refunds.findViewById(R.id.tv_search).performClick();
        waitShows("-- --", () -> count.getText() + " " + amount.getText());
    }

    @Test
    public void ordersOverRange() throws Exception {
        Activity statistics = openStatistics();
        statistics.findViewById(R.id.layout_order_statistics).performClick();
        Activity orders = DeliveryScreens.next(statistics);
        LocalDate today = LocalDate.now();
        // Each row holds the date, the delivery kind, the amount and the status, as orderRows
        // builds them.
        waitShows(orderRows(today.minusDays(7), today), () -> rows(orders, R.id.tv_date, R.id.tv_deliver_type, R.id.tv_price, R.id.tv_order_status));

        orders.findViewById(R.id.tv_start_date).performClick();
        pick(today.minusDays(1));
        orders.findViewById(R.id.tv_end_date).performClick();
        pick(today.minusDays(1));
        orders.findViewById(R.id.tv_search).performClick();
        // Setting both start and end to yesterday narrows the list to that one day.
        String yesterday = orderRows(today.minusDays(1), today.minusDays(1));
        waitShows(yesterday, () -> rows(orders, R.id.tv_date, R.id.tv_deliver_type, R.id.tv_price, R.id.tv_order_status));

        orders.findViewById(R.id.tv_start_date).performClick();
        pick(today);
        orders.findViewById(R.id.tv_search).performClick();
        assertEquals("开始时间不能大于结束时间哦", toastText());
        // The range is reversed as in goodsSoldOverRange, so the rows for yesterday stay.
        assertEquals(yesterday, rows(orders, R.id.tv_date, R.id.tv_deliver_type, R.id.tv_price, R.id.tv_order_status));
    }

    @Test
    public void salesOverRange() throws Exception {
        Activity statistics = openStatistics();
        statistics.findViewById(R.id.layout_sell_statistics).performClick();
        Activity sales = DeliveryScreens.next(statistics);
        LocalDate today = LocalDate.now();
        waitShows(salesRows(today.minusDays(7), today, false), () -> rows(sales, R.id.tv_date, R.id.tv_sell_count, R.id.tv_goods_amount, R.id.tv_packing_amount, R.id.tv_sell_amount));

        sales.findViewById(R.id.tv_start_date).performClick();
        pick(today.minusDays(1));
        sales.findViewById(R.id.tv_search).performClick();
        waitShows(salesRows(today.minusDays(1), today, false), () -> rows(sales, R.id.tv_date, R.id.tv_sell_count, R.id.tv_goods_amount, R.id.tv_packing_amount, R.id.tv_sell_amount));
    }

    /** A SaaS merchant's sales: its own columns, and the help text of its kind behind the title bar's icon. */
    @Test
    public void saasSalesWithHint() throws Exception {
        // After the shop's business code changes, logging in again makes the app load the shop
        // anew, and the sales screen then shows the SaaS columns.
        server.find("shops", "id", "2001").addProperty("business_code", "10005");
        AppTestStart.login();
        Activity statistics = openStatistics();
        statistics.findViewById(R.id.layout_sell_statistics).performClick();
        Activity sales = DeliveryScreens.next(statistics);
        LocalDate today = LocalDate.now();
        waitShows(salesRows(today.minusDays(7), today, true), () -> rows(sales, R.id.tv_date, R.id.tv_sell_count, R.id.tv_goods_amount, R.id.tv_delivery_amount, R.id.tv_other_amount, R.id.tv_sell_amount));

        // The help icon is found only by its position: the third child of the top banner's first
        // child.
        View help = ((ViewGroup) PromotionScreens.find(sales.getWindow().getDecorView(), CstTopBanner.class).getChildAt(0)).getChildAt(2);
        // Frames are run until the icon is shown, because it is not visible straight after setup.
        DeliveryScreens.waitFrames(help::isShown);
        help.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must contain the tip text stored on the server.
        assertNotNull(AppTestStart.withText(dialog.getWindow().getDecorView(),
                server.table("sale_statistic_tips").get(0).getAsJsonObject().get("saleStatisticTip").getAsString()));
    }

    /** The shop's orders created in the range, newest first, as the order statistics rows show them. */
    private String orderRows(LocalDate start, LocalDate end) {
        List<JsonObject> list = ordersIn(start, end);
        // Newest first, by creation time in milliseconds.
        list.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        List<String> rows = new ArrayList<>();
        for (JsonObject order : list) {
            // isPickUp indexes the labels: 0 is 外送, 1 is 自提 and 3 is 堂食.
            String kind = new String[]{"外送", "自提", "", "堂食"}[order.get("isPickUp").getAsInt()];
            // Amounts lose trailing zeros, so 19.00 shows as 19元 and 12.50 as 12.5元.
            rows.add(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(order.get("createTime").getAsLong()))
                    + " " + kind + " " + order.get("settleAmount").getAsBigDecimal().stripTrailingZeros().toPlainString() + "元 " + order.get("statusStr").getAsString());
        }
        // List.toString gives the same bracketed, comma-separated form that rows returns, so the
        // two strings compare directly.
        return rows.toString();
    }

    /** The sales of each day of the range that has orders, newest first: goods sold and their amounts. */
    private String salesRows(LocalDate start, LocalDate end, boolean saas) {
        // Keys are yyyyMMdd strings, so reverse string order puts the newest day first.
        Map<String, BigDecimal[]> days = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject order : ordersIn(start, end)) {
            // Each day holds the goods count, the goods amount, the packing fee and the delivery
            // fee, all starting at zero.
            BigDecimal[] day = days.computeIfAbsent(order.get("createDate").getAsString(), k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO});
            for (JsonElement g : order.getAsJsonArray("goods")) {
                BigDecimal num = g.getAsJsonObject().get("goodNum").getAsBigDecimal();
                day[0] = day[0].add(num);
                // The goods amount is count times unit price: two goods at 12.50 add 25.00.
                day[1] = day[1].add(num.multiply(g.getAsJsonObject().get("goodPrice").getAsBigDecimal()));
            }
            // Orders with no packingFee add nothing.
            day[2] = day[2].add(order.has("packingFee") ? order.get("packingFee").getAsBigDecimal() : BigDecimal.ZERO);
            day[3] = day[3].add(order.get("deliveryFee").getAsBigDecimal());
        }
        List<String> rows = new ArrayList<>();
        for (Map.Entry<String, BigDecimal[]> day : days.entrySet()) {
            BigDecimal[] d = day.getValue();
            // createDate is stored as yyyyMMdd and shown as yyyy.MM.dd.
            String date = LocalDate.parse(day.getKey(), DateTimeFormatter.BASIC_ISO_DATE).format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
            // A normal row with goods at 25.00 and packing at 1.00 ends in 25元 1元 26元; a SaaS row
            // shows the delivery fee and then two fixed 0元 columns.
            rows.add(date + " " + d[0] + " " + yuan(d[1]) + " " + (saas ? yuan(d[3]) + " 0元 0元" : yuan(d[2]) + " " + yuan(d[1].add(d[2]))));
        }
        return rows.toString();
    }

    private static String yuan(BigDecimal amount) {
        return amount.stripTrailingZeros().toPlainString() + "元";
    }

    private List<JsonObject> ordersIn(LocalDate start, LocalDate end) {
        DateTimeFormatter f = DateTimeFormatter.BASIC_ISO_DATE;
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            String created = order.get("createDate").getAsString();
            // Fixed-width yyyyMMdd strings sort in date order, so both ends of the range are
            // included; only orders of shop 2001 count.
            if (order.get("supplierId").getAsString().equals("2001") && created.compareTo(start.format(f)) >= 0 && created.compareTo(end.format(f)) <= 0) {
                list.add(order);
            }
        }
        return list;
    }

    /** The shown rows of the list: the texts of the views with these ids in each, joined by spaces. */
    private static String rows(Activity activity, int... ids) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), ids, texts);
        List<String> rows = new ArrayList<>();
        // The texts arrive flat, ids.length per row, and a trailing incomplete group is dropped.
        for (int i = 0; i + ids.length <= texts.size(); i += ids.length) {
            rows.add(String.join(" ", texts.subList(i, i + ids.length)));
        }
        return rows.toString();
    }

    private static void collect(View view, int[] ids, List<String> texts) {
        // Only the RecyclerView's attached children are read.
        if (view instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                View row = ((RecyclerView) view).getChildAt(i);
                // A row without the first id, such as the footer, adds no texts, so the groups
                // stay aligned.
                for (int id : row.findViewById(ids[0]) == null ? new int[0] : ids) {   // not the footer
                    texts.add(((TextView) row.findViewById(id)).getText().toString());
                }
            }
        } else if (view instanceof ViewGroup && view.isShown()) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), ids, texts);
            }
        }
    }

    /** What the server's orders of the shop created in the range hold in goods. */
    private int goodsSold(LocalDate start, LocalDate end) {
        // Uses the same inclusive range and shop filter as ordersIn, and adds goodNum as whole
        // numbers.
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
        // The latest dialog is the date picker opened by the click just before; DatePicker months
        // start at zero, hence the minus one, and the confirm click applies the date.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    private static int sum(Activity activity, int id) {
        return sum(activity.getWindow().getDecorView(), id);
    }

    private static int sum(View view, int id) {
        // A matching view is parsed as an int and not searched further; matches add up, and the
        // result is 0 if none is shown.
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
        // Searches depth first and returns the first shown match, or null if there is none.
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
