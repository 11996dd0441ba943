/*
 * Drives the delivery fee statistics screens under Robolectric against a SaaS shop server started
 * before each test, reaching them from the delivery persons list through openStatistics. One test
 * records, rereads and deletes today's work hours on the month calendar, checking both the screen
 * and the server's delivery_work_times rows. The others walk the statistics pager's date-range
 * tabs and open the order and hour bill lists. Helpers find the pager's current page by its left
 * edge, gather the shown texts of one view id across a whole window, and locate today's calendar
 * cell through the adapter's Date items.
 */
package cn.com.jalmevan.xiaocan.delivery;

import static cn.com.jalmevan.xiaocan.AppTestStart.toastText;
import static cn.com.jalmevan.xiaocan.delivery.DeliveryScreens.waitFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.xiaocan.AppTestStart;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.ServerTest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** A delivery person's work hours on the month calendar, and the fee statistics and bills of a range. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class DeliveryFeesTest extends ServerTest {
    @Before
    public void setUp() throws Exception {
        // Each test starts its own server here, and monthHours and workTime read back what the
        // screens wrote to it.
        server = AppTestStart.startSaasShop();
    }

    /** The fee statistics of the person in the given row of the delivery persons list. */
    private static Activity openStatistics(int row) throws Exception {
        Activity info = DeliveryScreens.openDeliveryInfo();
        info.findViewById(R.id.tv_set_delivery_person).performClick();
        Activity manage = DeliveryScreens.next(info);
        RecyclerView list = manage.findViewById(R.id.rv_person);
        // The list fills asynchronously, and clicking before both rows are laid out would get a
        // null child; row 0 is the first person listed and row 1 the second.
        waitFrames(() -> list.getChildCount() == 2);
        list.getChildAt(row).findViewById(R.id.tv_fee_statistics).performClick();
        // The statistics screen is built from the intent that the click started.
        return DeliveryScreens.next(manage);
    }

    @Test
    public void recordWorkHoursOnCalendar() throws Exception {
        Activity statistics = openStatistics(1);
        DeliveryScreens.clickText(statistics, "记录工时");
        Activity workTime = DeliveryScreens.next(statistics);
        TextView monthHours = workTime.findViewById(R.id.tv_month_hour);
        waitFrames(() -> monthHours.getText().length() > 0);
        // The expected month total is summed from the server's rows rather than fixed, so the
        // label check holds for whatever hours the month already has. stripTrailingZeros then
        // toPlainString turns 9.50 into "9.5" and 20 into "20", not "2E+1".
        BigDecimal before = monthHours();
        assertEquals(before.stripTrailingZeros().toPlainString() + "小时", monthHours.getText().toString());

        GridView calendar = workTime.findViewById(R.id.calendarGv);
        // Today's cell is looked up among the adapter's dates. getChildAt(today) then uses that
        // same index as a child index, which holds only while every cell from position 0 is laid
        // out.
        int today = todayCell(calendar);
        calendar.performItemClick(calendar.getChildAt(today), today, 0);
        // Idling runs the click's posted work, so the dialog exists before getLatestDialog is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText fee = dialog.findViewById(R.id.et_fee);
        assertEquals("20", fee.getText().toString());   // the person's hour price
        // Each save below trips exactly one check, in the order fee, hours, then a valid time;
        // clearing the prefilled fee triggers the first.
        fee.setText("");
        dialog.findViewById(R.id.tv_save).performClick();
        assertEquals("工时单价不能为空哦", toastText());
        fee.setText("22");
        dialog.findViewById(R.id.tv_save).performClick();
        assertEquals("工时不能为空哦", toastText());
        ((TextView) dialog.findViewById(R.id.tv_hour)).setText("2");
        ((TextView) dialog.findViewById(R.id.tv_minute)).setText("20");
        dialog.findViewById(R.id.tv_save).performClick();
        // A minute value of 20 is refused while 30 is accepted, which matches the picker's
        // quarter-hour steps used further down.
        assertEquals("请正确填写工时哦", toastText());
        ((TextView) dialog.findViewById(R.id.tv_minute)).setText("30");
        dialog.findViewById(R.id.tv_save).performClick();
        // Saving goes to the server asynchronously, so the dialog's closing is awaited before the
        // toast and the table are read.
        waitFrames(() -> !dialog.isShowing());
        assertEquals("提交成功", toastText());
        JsonObject saved = workTime(LocalDate.now().toString());
        // The time of 2 h 30 is stored as the decimal 2.5 hours, and the fee as entered, 22, not
        // the default 20.
        assertEquals("2.5", saved.get("workingHours").getAsString());
        assertEquals("22", saved.get("deliveryFee").getAsString());
        DeliveryScreens.waitShows("+2.5h", () -> state(calendar, today));
        // The month label grows by exactly the saved 2.5 hours; for example, 7 before becomes
        // "9.5小时".
        assertEquals(before.add(new BigDecimal("2.5")).stripTrailingZeros().toPlainString() + "小时", monthHours.getText().toString());

        // the day again: its hours shown, and deleted
        calendar.performItemClick(calendar.getChildAt(today), today, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("2", ((TextView) again.findViewById(R.id.tv_hour)).getText().toString());
        assertEquals("30", ((TextView) again.findViewById(R.id.tv_minute)).getText().toString());
        // the hour and minute picker (quarter hours) opens on 2 h 30 and, confirmed unturned a moment later, keeps it
        again.findViewById(R.id.layout_time).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DeliveryScreens.clickDialog("确定");
        // The hour loaded as "2" is written back two-digit as "02" once the picker confirms.
        assertEquals("02", ((TextView) again.findViewById(R.id.tv_hour)).getText().toString());
        assertEquals("30", ((TextView) again.findViewById(R.id.tv_minute)).getText().toString());
        again.findViewById(R.id.tv_del).performClick();
        DeliveryScreens.waitShows("未记录", () -> state(calendar, today));
        // Deleting removes the server row instead of zeroing it, so workTime finds none and
        // returns null.
        assertNull(workTime(LocalDate.now().toString()));
    }

    @Test
    public void feeStatisticsAndBills() throws Exception {
        Activity statistics = openStatistics(0);   // 李跑跑, paid by the order
        ViewPager pager = statistics.findViewById(R.id.viewpager);
        // Figures are indexed by tab: custom range (today only), yesterday, 7 days, 30 days. The
        // 30-day 8.50 is the sum of the three bills checked at the end: 3.00 + 3.00 + 2.50.
        String[] expected = {"0单 ￥0.00元", "1单 ￥3.00元", "2单 ￥6.00元", "3单 ￥8.50元"};
        DeliveryScreens.waitShows(expected[0], () -> figures(pager));   // 自定义: today to today
        View custom = page(pager);
        custom.findViewById(R.id.tv_start_date).performClick();
        // Moving the start 20 days back already yields the 30-day figure, so all three orders fall
        // within the last 20 days.
        pick(LocalDate.now().minusDays(20));
        DeliveryScreens.waitShows("3单 ￥8.50元", () -> figures(pager));
        custom.findViewById(R.id.tv_end_date).performClick();
        // An end date before the start is refused with a toast, and the end field keeps today's
        // date in ISO yyyy-MM-dd form.
        pick(LocalDate.now().minusDays(25));
        assertEquals("开始时间不能大于结束时间哦", toastText());
        assertEquals(LocalDate.now().toString(), ((TextView) custom.findViewById(R.id.tv_end_date)).getText().toString());

        // each tab loads its own range when it is selected
        for (int tab = 1; tab < 4; tab++) {   // 昨日, 近7日, 近30日
            pager.setCurrentItem(tab);
            // The lambda needs an effectively final copy of the loop variable.
            int at = tab;
            DeliveryScreens.waitShows(expected[at], () -> figures(pager));
        }

        // After the loop the pager rests on tab 3, so the bills opened are those of the 30-day
        // range.
        page(pager).findViewById(R.id.layout_order_fee_root).performClick();   // the 30 days' bills
        Activity bills = DeliveryScreens.next(statistics);
        waitFrames(() -> texts(bills, R.id.tvOrderId).size() == 3);
        assertEquals(List.of("880008", "880009", "870101"), texts(bills, R.id.tvOrderId));
        assertEquals(List.of("3.00", "3.00", "2.50"), texts(bills, R.id.tvAmountChange));
    }

    @Test
    public void hourBills() throws Exception {
        Activity statistics = openStatistics(1);   // 赵小时, paid by the hour
        ViewPager pager = statistics.findViewById(R.id.viewpager);
        // Tab 3 is the 30-day range.
        pager.setCurrentItem(3);
        DeliveryScreens.waitShows("9.5小时", () -> ((TextView) page(pager).findViewById(R.id.tv_time_duration)).getText().toString());
        // The hour figures add up across the bills below: 4 + 2.5 + 3 = 9.5 hours and 80 + 50 + 54
        // = 184. The rate differs per bill, since 80 / 4 = 20 while 54 / 3 = 18.
        assertEquals("￥184.00元", ((TextView) page(pager).findViewById(R.id.tv_time_amount)).getText().toString());
        page(pager).findViewById(R.id.layout_time_fee_root).performClick();
        Activity bills = DeliveryScreens.next(statistics);
        waitFrames(() -> texts(bills, R.id.tv_hours).size() == 3);
        assertEquals(List.of("4", "2.5", "3"), texts(bills, R.id.tv_hours));
        assertEquals(List.of("80.00", "50.00", "54.00"), texts(bills, R.id.tv_total_amount));
    }

    /** Picks the date in the date dialog now showing and confirms it. */
    private static void pick(LocalDate date) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    /** The page of the pager's current item (pages lie side by side, one pager width each). */
    private static View page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            ViewPager.LayoutParams lp = (ViewPager.LayoutParams) child.getLayoutParams();
            // The pager keeps neighbouring pages as children in no fixed order, and decor views
            // sit among them too. Only the page whose left edge lies at currentItem × width is the
            // one shown. Before layout nothing matches, and the AssertionError below ends a
            // waitShows at once.
            if (!lp.isDecor && child.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return child;
            }
        }
        throw new AssertionError("no page shown");
    }

    private static String figures(ViewPager pager) {
        View page = page(pager);
        // Gives, for example, "3单 ￥8.50元": the count and the amount joined by a space.
        return ((TextView) page.findViewById(R.id.tv_order_count)).getText() + " "
                + ((TextView) page.findViewById(R.id.tv_order_amount)).getText();
    }

    private static List<String> texts(Activity activity, int id) {
        List<String> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        return found;
    }

    private static void collect(View view, int id, List<String> found) {
        // A matching TextView is taken without descending into it. Only shown views count, so
        // hidden rows stay out, and the depth-first walk returns texts in child (layout) order.
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The hours the server holds for 赵小时 in this month. */
    private BigDecimal monthHours() {
        BigDecimal sum = BigDecimal.ZERO;
        // The first seven characters of an ISO date, "yyyy-MM", serve as a prefix matching every
        // date of the current month; only rows of deliveryId 7002 are summed.
        String month = LocalDate.now().toString().substring(0, 7);
        for (JsonElement e : server.table("delivery_work_times")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("deliveryId").getAsString().equals("7002") && row.get("date").getAsString().startsWith(month)) {
                sum = sum.add(row.get("workingHours").getAsBigDecimal());
            }
        }
        return sum;
    }

    private JsonObject workTime(String date) {
        for (JsonElement e : server.table("delivery_work_times")) {
            JsonObject row = e.getAsJsonObject();
            // The first row for deliveryId 7002 on that exact date is returned, or null when none
            // exists.
            if (row.get("deliveryId").getAsString().equals("7002") && row.get("date").getAsString().equals(date)) {
                return row;
            }
        }
        return null;
    }

    private static int todayCell(GridView calendar) {
        LocalDate today = LocalDate.now();
        for (int i = 0; i < calendar.getCount(); i++) {
            Date date = (Date) calendar.getItemAtPosition(i);
            // The conversion uses the system default zone, the same one LocalDate.now() uses, so
            // the cell's day and today are compared in one zone.
            if (date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate().equals(today)) {
                return i;
            }
        }
        throw new AssertionError("today is not on the calendar");
    }

    private static String state(GridView calendar, int cell) {
        // Reads the cell's state text, such as "+2.5h" after a save or "未记录" after the delete.
        return ((TextView) calendar.getChildAt(cell).findViewById(R.id.itemState)).getText().toString();
    }
}
