package cn.com.jalmevan.xiaocan.statistics;

import static cn.com.jalmevan.xiaocan.delivery.DeliveryScreens.waitShows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.Shadows;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import standin.MerchantServer;

/** Settlement statistics: today's figures and the income of each of the last seven days. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class SettlementTest {
    private MerchantServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestStart.startLoggedIn();
    }

    @After
    public void tearDown() {
        server.stop();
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
        assertEquals(settled(today).subtract(new BigDecimal(19)).toString(), text(settlement, R.id.todayIncomeTV));

        RecyclerView week = settlement.findViewById(R.id.weekOrderRV);
        DeliveryScreens.waitFrames(() -> week.getChildCount() == 7);
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < 7; i++) {
            LocalDate day = today.minusDays(i + 1);
            assertEquals(day.format(DateTimeFormatter.ofPattern("yyyy.MM.dd")), text(week.getChildAt(i), R.id.dateTV));
            assertEquals(settled(day).toString(), text(week.getChildAt(i), R.id.amountTV));
            total = total.add(settled(day));
        }
        assertEquals(total.toPlainString(), text(settlement, R.id.thisWeekAmountTV));
    }

    /** Today's settlement rows; the type picked in the drop-down reloads them with that type. */
    @Test
    public void dayOrdersByType() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JumpUtils.toDataStatisticsFragment(host);
        Activity settlement = DeliveryScreens.next(host);
        settlement.findViewById(R.id.todayRL).performClick();   // all of today (type 2)
        Activity day = DeliveryScreens.next(settlement);
        List<String> all = new ArrayList<>();
        for (JsonObject order : ordersOf(LocalDate.now())) {
            all.add(order.get("orderId").getAsString());
        }
        all.add("880002");   // its refund, done today, as a deduction
        waitShows(all.toString(), () -> texts(day, R.id.dateTV).toString());

        day.findViewById(R.id.orderStatusTitleTV).performClick();
        PopupWindow types = Shadows.shadowOf(day.getApplication()).getLatestPopupWindow();
        types.getContentView().findViewById(R.id.typeCancelTV).performClick();   // refund deductions only
        waitShows("[880002]", () -> texts(day, R.id.dateTV).toString());
        assertEquals("[退款订单]", texts(day, R.id.orderStatusTV).toString());
        assertEquals("[-19]", texts(day, R.id.amountTV).toString());
    }

    /** An order of the day opened from its row: what it settles, fee by fee, its goods folding away. */
    @Test
    public void orderSettlementDetail() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        JumpUtils.toDataStatisticsFragment(host);
        Activity settlement = DeliveryScreens.next(host);
        settlement.findViewById(R.id.orderNumLL).performClick();   // today's orders (type 0)
        Activity day = DeliveryScreens.next(settlement);
        DeliveryScreens.waitFrames(() -> texts(day, R.id.dateTV).contains("880001"));
        View row = DeliveryScreens.withText(day.findViewById(R.id.rv), "880001");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity detail = DeliveryScreens.next(day);
        waitShows("[结算金额, 商品总价, 宫保鸡丁, 酸辣土豆丝, 配送费, 平台服务费]", () -> texts(detail, R.id.tv_title).toString());
        assertEquals("[29.9, 30.5, 20, 10.5, 2, -2.6]", texts(detail, R.id.tv_value).toString());
        TextView expand = detail.findViewById(R.id.tv_expand);
        assertEquals("收起", expand.getText().toString());
        expand.performClick();
        waitShows("[结算金额, 商品总价, 配送费, 平台服务费]", () -> texts(detail, R.id.tv_title).toString());
        assertEquals("展开", ((TextView) detail.findViewById(R.id.tv_expand)).getText().toString());
    }

    private static List<String> texts(Activity activity, int id) {
        List<String> found = new ArrayList<>();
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
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
