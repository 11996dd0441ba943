/*
 * Checks the settlement screens against figures recomputed from the test server's orders table:
 * today's totals, the last seven days, day lists filtered by type and paged, an order's fee
 * breakdown, a month's history and the Business tab cards. ordersOf picks supplier 2001's orders
 * created on a given day, and settled sums their settleAmount, so expected values follow whatever
 * the table holds. Only order 880002's refund of 19, made today, is written in by hand. Tests that
 * add orders put them in server.table before the screen loads, or before a reload, so the screen
 * can show them. texts collects only from the screen's rv list, in tree order.
 */
package cn.com.jalmevan.xiaocan.statistics;

import static cn.com.jalmevan.xiaocan.delivery.DeliveryScreens.waitShows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;
import cn.com.jalmevan.xiaocan.delivery.DeliveryScreens;
import cn.com.jalmevan.xiaocan.main.MainActivity;
import cn.com.jalmevan.xiaocan.orders.OrderScreens;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** Settlement statistics: today's figures, the income of each of the last seven days and of a month, and the home cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class SettlementTest extends ServerTest {
    @Before
    public void setUp() throws Exception {
        server = AppTestStart.startLoggedIn();
    }

    @Test
    public void todayAndLastSevenDays() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JumpUtils.toDataStatisticsFragment(host);
        Activity settlement = DeliveryScreens.next(host);
        LocalDate today = LocalDate.now();
        // today: the shop's orders, and 880002's refund of 19 done today
        waitShows("订单销量（" + ordersOf(today).size() + "）", () -> text(settlement, R.id.orderNumTV));
        assertEquals("订单退款（1）", text(settlement, R.id.refundNumTV));
        assertEquals(settled(today).toString(), text(settlement, R.id.orderAmountTV));
        // Expected amounts use BigDecimal.toString, so the scale of the stored amounts carries
        // into the expected text. For example, a settled total of 59.80 gives an income of 40.80.
        assertEquals(settled(today).subtract(new BigDecimal(19)).toString(), text(settlement, R.id.todayIncomeTV));

        RecyclerView week = settlement.findViewById(R.id.weekOrderRV);
        // Waits until the week list holds seven rows, since it fills after loading.
        DeliveryScreens.waitFrames(() -> week.getChildCount() == 7);
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < 7; i++) {
            // Row i is i+1 days back: row 0 is yesterday and row 6 is seven days ago, so today is
            // never in the week list.
            LocalDate day = today.minusDays(i + 1);
            assertEquals(day.format(DateTimeFormatter.ofPattern("yyyy.MM.dd")), text(week.getChildAt(i), R.id.dateTV));
            assertEquals(settled(day).toString(), text(week.getChildAt(i), R.id.amountTV));
            total = total.add(settled(day));
        }
        assertEquals(total.toPlainString(), text(settlement, R.id.thisWeekAmountTV));
    }

    /**
     * Today's settlement rows; the type picked in the drop-down reloads them with that type, a reload (the day
     * picked again) keeps it, and the drop-down opens again to go back to 全部.
     */
    @Test
    public void dayOrdersByType() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JumpUtils.toDataStatisticsFragment(host);
        Activity settlement = DeliveryScreens.next(host);
        // The day list opened here holds every type, so the refund deduction follows the orders.
        settlement.findViewById(R.id.todayRL).performClick();   // all of today (type 2)
        Activity day = DeliveryScreens.next(settlement);
        List<String> all = new ArrayList<>();
        for (JsonObject order : ordersOf(LocalDate.now())) {
            all.add(order.get("orderId").getAsString());
        }
        all.add("880002");   // its refund, done today, as a deduction
        waitShows(all.toString(), () -> texts(day, R.id.dateTV).toString());

        day.findViewById(R.id.orderStatusTitleTV).performClick();
        // The popup is captured once; later openings click inside this same content view, so the
        // screen is expected to show the same popup again.
        PopupWindow types = Shadows.shadowOf(day.getApplication()).getLatestPopupWindow();
        // The refund filter leaves only 880002, shown as a refund row with its 19 negated.
        types.getContentView().findViewById(R.id.typeCancelTV).performClick();   // refund deductions only
        waitShows("[880002]", () -> texts(day, R.id.dateTV).toString());
        assertEquals("[退款订单]", texts(day, R.id.orderStatusTV).toString());
        assertEquals("[-19]", texts(day, R.id.amountTV).toString());

        day.findViewById(R.id.orderStatusTitleTV).performClick();
        types.getContentView().findViewById(R.id.typeNormalTV).performClick();   // orders only
        // all without its last element, the refund row, gives the orders alone.
        List<String> orders = new ArrayList<>(all.subList(0, all.size() - 1));
        waitShows(orders.toString(), () -> texts(day, R.id.dateTV).toString());
        // deepCopy keeps the new row separate from 880001's object in the table. Only orderId
        // changes, so the copy belongs to the same shop and day.
        JsonObject order = server.find("orders", "orderId", "880001").deepCopy();   // one more order today
        order.addProperty("orderId", "880100");
        server.table("orders").add(order);
        // Confirming the picker without changing the date reloads the same day. The orders-only
        // filter still applies, and 880100 appears at the end.
        day.findViewById(R.id.dayPickerTV).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        orders.add("880100");
        waitShows(orders.toString(), () -> texts(day, R.id.dateTV).toString());

        day.findViewById(R.id.orderStatusTitleTV).performClick();
        // Going back to all types brings the refund row back, last again.
        types.getContentView().findViewById(R.id.typeAllTV).performClick();
        orders.add("880002");
        waitShows(orders.toString(), () -> texts(day, R.id.dateTV).toString());
    }

    /** A day of more orders than a page (20): the next page loads at the list's end (all in view), of the type picked too. */
    @Test
    @Config(qualifiers = "h8000dp")
    public void dayOrdersPages() throws Exception {
        // Seventeen copies of 880001 join the day's existing orders. Together they make more than
        // one page of 20, so a second page has to load.
        for (int i = 0; i < 17; i++) {   // 25 orders today
            JsonObject order = server.find("orders", "orderId", "880001").deepCopy();
            // The char arithmetic gives suffixes from 'a' for i = 0 to 'q' for i = 16, for ids
            // 88010a to 88010q.
            order.addProperty("orderId", "88010" + (char) ('a' + i));
            server.table("orders").add(order);
        }
        // The ids are collected after the copies are added, so the expected list includes them in
        // table order.
        List<String> orders = new ArrayList<>();
        for (JsonObject order : ordersOf(LocalDate.now())) {
            orders.add(order.get("orderId").getAsString());
        }
        List<String> all = new ArrayList<>(orders);
        all.add("880002");   // its refund, done today, as a deduction
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JumpUtils.toDataStatisticsFragment(host);
        Activity settlement = DeliveryScreens.next(host);
        settlement.findViewById(R.id.todayRL).performClick();   // all of today (type 2)
        Activity day = DeliveryScreens.next(settlement);
        waitShows(all.toString(), () -> texts(day, R.id.dateTV).toString());

        day.findViewById(R.id.orderStatusTitleTV).performClick();
        PopupWindow types = Shadows.shadowOf(day.getApplication()).getLatestPopupWindow();
        types.getContentView().findViewById(R.id.typeNormalTV).performClick();   // orders only
        waitShows(orders.toString(), () -> texts(day, R.id.dateTV).toString());
    }

    /** An order of the day opened from its row: what it settles, fee by fee, its goods folding away. */
    @Test
    public void orderSettlementDetail() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JumpUtils.toDataStatisticsFragment(host);
        Activity settlement = DeliveryScreens.next(host);
        // orderNumLL opens the day list with orders only, so the rows are today's orders with no
        // refund row.
        settlement.findViewById(R.id.orderNumLL).performClick();   // today's orders (type 0)
        Activity day = DeliveryScreens.next(settlement);
        DeliveryScreens.waitFrames(() -> texts(day, R.id.dateTV).contains("880001"));
        // The match is the text view showing the id; the loop climbs to the RecyclerView's direct
        // child, the row that carries the click.
        View row = AppTestStart.withText(day.findViewById(R.id.rv), "880001");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity detail = DeliveryScreens.next(day);
        // The rows run: settlement, goods total, each good, delivery fee, platform fee. The values
        // add up as 20 + 10.5 = 30.5 for the goods, and 30.5 + 2 − 2.6 = 29.9 settled.
        waitShows("[结算金额, 商品总价, 宫保鸡丁, 酸辣土豆丝, 配送费, 平台服务费]", () -> texts(detail, R.id.tv_title).toString());
        assertEquals("[29.9, 30.5, 20, 10.5, 2, -2.6]", texts(detail, R.id.tv_value).toString());
        TextView expand = detail.findViewById(R.id.tv_expand);
        // Goods start unfolded; one click removes their two rows and flips the label.
        assertEquals("收起", expand.getText().toString());
        expand.performClick();
        waitShows("[结算金额, 商品总价, 配送费, 平台服务费]", () -> texts(detail, R.id.tv_title).toString());
        assertEquals("展开", ((TextView) detail.findViewById(R.id.tv_expand)).getText().toString());
    }

    /** The settlement of each day of this month so far, then of the month picked, a day's row opening that day. */
    @Test
    public void monthHistory() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JumpUtils.toDataStatisticsFragment(host);
        Activity settlement = DeliveryScreens.next(host);
        settlement.findViewById(R.id.allOrderHistoryTV).performClick();
        Activity month = DeliveryScreens.next(settlement);
        LocalDate today = LocalDate.now();
        // Total and first ten rows are joined in one string, so a single wait covers both.
        waitShows(history(today.withDayOfMonth(1), today), () -> texts(month, R.id.monthAmountTV) + " " + rows(month));
        assertEquals(dotted(today.withDayOfMonth(1)) + " - " + dotted(today), texts(month, R.id.thisMonthDayTV).get(0));

        // The day before the 1st is the last day of the previous month; from the 15th of March
        // that is the 28th or 29th of February.
        LocalDate last = today.withDayOfMonth(1).minusDays(1);   // the month before
        month.findViewById(R.id.monthPickerTV).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, hence getMonthValue() − 1. The expected listing depends
        // only on the month, running from its 1st to its last day.
        picker.updateDate(last.getYear(), last.getMonthValue() - 1, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitShows(history(last.withDayOfMonth(1), last), () -> texts(month, R.id.monthAmountTV) + " " + rows(month));

        // The last day's row is found by its dotted date and climbed to its RecyclerView row as
        // above.
        View row = AppTestStart.withText(month.findViewById(R.id.rv), dotted(last));
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity day = DeliveryScreens.next(month);
        assertEquals(dotted(last), text(day, R.id.dayPickerTV));
    }

    /**
     * The home cards of the Business tab: today's figures on the page shown first, then of both the account's shops;
     * its amount opens today's orders.
     */
    @Test
    public void homeSevenDayCards() throws Exception {
        MainActivity main = OrderScreens.main(3);
        ViewPager pager = main.findViewById(R.id.view_pager);
        LocalDate today = LocalDate.now();
        String date = today.format(DateTimeFormatter.ofPattern("MM月dd日")) + "-今天";
        // Waits until the pager holds seven day cards and the card in view is today's, labelled
        // like 03月15日-今天.
        DeliveryScreens.waitFrames(() -> pager.getAdapter().getCount() == 7 && shown(pager) != null
                && date.equals(text(shown(pager), R.id.tv_date)));
        List<JsonObject> orders = ordersOf(today);
        int[] byKind = new int[4];
        BigDecimal paid = BigDecimal.ZERO;
        for (JsonObject order : orders) {
            // isPickUp indexes byKind. Values 0, 1 and 3 fill the delivery, pick-up and for-here
            // counts, and a value above 3 would throw ArrayIndexOutOfBoundsException.
            byKind[order.get("isPickUp").getAsInt()]++;
            paid = paid.add(order.get("real_pay").getAsBigDecimal());
        }
        View card = shown(pager);
        assertEquals(orders.size() + " " + byKind[0] + " " + byKind[1] + " " + byKind[3], text(card, R.id.tv_count) + " "
                + text(card, R.id.deliveryOrderNumTV) + " " + text(card, R.id.pickUpOrderNumTV) + " " + text(card, R.id.forHereOrderNumTV));
        // stripTrailingZeros with toPlainString turns 59.80 into "59.8" and 60.00 into "60", never
        // "6E+1".
        assertEquals(paid.stripTrailingZeros().toPlainString() + " 19 " + paid.subtract(new BigDecimal(19)).stripTrailingZeros().toPlainString(),
                text(card, R.id.tv_amount) + " " + text(card, R.id.tv_refund) + " " + text(card, R.id.tv_income));

        // With all shops ticked, the count gains one and the amount gains order 890001's real_pay.
        card.findViewById(R.id.tv_checkbox_all_shops).performClick();   // with the account's 小餐二号店 and its 890001
        String both = (orders.size() + 1) + " " + paid.add(server.find("orders", "orderId", "890001").get("real_pay").getAsBigDecimal()).stripTrailingZeros().toPlainString();
        // shown(pager) is queried again on every frame, since the card in view may be rebound
        // after the reload.
        DeliveryScreens.waitFrames(() -> shown(pager) != null && both.equals(text(shown(pager), R.id.tv_count) + " " + text(shown(pager), R.id.tv_amount)));

        // amountLL opens today's orders only, so the list equals today's order ids without the
        // refund.
        shown(pager).findViewById(R.id.amountLL).performClick();   // today's turnover (type 0)
        Activity day = DeliveryScreens.next(main);
        assertEquals(dotted(today), text(day, R.id.dayPickerTV));
        List<String> ids = new ArrayList<>();
        for (JsonObject order : orders) {
            ids.add(order.get("orderId").getAsString());
        }
        waitShows(ids.toString(), () -> texts(day, R.id.dateTV).toString());
    }

    /** The pager's page in view, its scroll run on as a drawn frame would (no frame is drawn here). */
    private static View shown(ViewPager pager) {
        // computeScroll runs the pending scroll. The child whose left edge equals scrollX is the
        // page in view, and width > 0 skips children not yet laid out. It returns null while no
        // page matches, which is why callers test for null inside their waits.
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (!((ViewPager.LayoutParams) child.getLayoutParams()).isDecor && child.getWidth() > 0 && child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        return null;
    }

    /** [the income of the days] [the first ten days, newest first: date and income] as the month's screen shows them. */
    private String history(LocalDate start, LocalDate end) {
        BigDecimal total = BigDecimal.ZERO;
        List<String> days = new ArrayList<>();
        // Walks from end back to start, both included; only today's income loses the 19 refund.
        // With start on the 1st and end on the 3rd, it visits the 3rd, 2nd and 1st.
        for (LocalDate d = end; !d.isBefore(start); d = d.minusDays(1)) {
            BigDecimal income = settled(d).subtract(d.equals(LocalDate.now()) ? new BigDecimal(19) : BigDecimal.ZERO);
            total = total.add(income);
            // Only the newest ten days enter the row list, but every day counts toward the total.
            if (days.size() < 10) {
                days.add(dotted(d) + " " + income);
            }
        }
        return "[" + total.toPlainString() + "] " + days;
    }

    private static String dotted(LocalDate day) {
        return day.format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
    }

    /** The first ten rows of the screen's list: date and amount. */
    private static String rows(Activity activity) {
        List<String> dates = texts(activity, R.id.dateTV);
        List<String> amounts = texts(activity, R.id.amountTV);
        List<String> rows = new ArrayList<>();
        // Dates and amounts are paired by index, so each row must show both; a row missing its
        // amount shifts the pairs.
        for (int i = 0; i < Math.min(10, dates.size()); i++) {
            rows.add(dates.get(i) + " " + amounts.get(i));
        }
        return rows.toString();
    }

    private static List<String> texts(Activity activity, int id) {
        List<String> found = new ArrayList<>();
        // The search starts at rv, so views elsewhere on the screen with the same id are left out;
        // dayPickerTV and similar views go through text instead.
        collect(activity.findViewById(R.id.rv), id, found);
        return found;
    }

    private static void collect(View view, int id, List<String> found) {
        if (view.getId() == id && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** What the shop's orders of the day settle (no refunds done but today's). */
    private BigDecimal settled(LocalDate day) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject order : ordersOf(day)) {
            sum = sum.add(order.get("settleAmount").getAsBigDecimal());
        }
        return sum;
    }

    private List<JsonObject> ordersOf(LocalDate day) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("supplierId").getAsString().equals("2001")
                    && order.get("createDate").getAsString().equals(day.format(DateTimeFormatter.BASIC_ISO_DATE))) {
                list.add(order);
            }
        }
        return list;
    }

    private static String text(Activity activity, int id) {
        // findViewById returns the first view with the id in the tree, not only a visible one.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
