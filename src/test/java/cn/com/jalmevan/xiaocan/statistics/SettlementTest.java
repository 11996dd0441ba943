package cn.com.jalmevan.xiaocan.statistics;

import static cn.com.jalmevan.xiaocan.delivery.DeliveryScreens.waitShows;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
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
