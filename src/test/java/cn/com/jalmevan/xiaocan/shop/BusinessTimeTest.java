/*
 * Sets the shop's weekly opening hours through the full editor and checks each refusal along the
 * way. Two helpers reach a day group and its time slots by position in the editor's layout, and
 * one of them sets a slot through the time-wheel dialog. The test first sees the empty hours list,
 * then edits and submits. It then reads the saved weeks_no from the server and reopens the hours
 * list to see the saved hours shown there.
 */
package cn.com.jalmevan.xiaocan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import cn.com.jalmevan.xiaocan.promotion.TimeHourAndMinuteWheel;

@RunWith(RobolectricTestRunner.class)
public class BusinessTimeTest extends ServerTest {
    /**
     * Children of allDayRootLayout are the day groups, in order, so index 0 is the first group.
     */
    private static ViewGroup day(XiaoCanCommomActivity screen, int i) {
        return (ViewGroup) ((ViewGroup) screen.findViewById(R.id.allDayRootLayout)).getChildAt(i);
    }

    /** Picks start and end for a day's slot in the time dialog. */
    private static void slot(XiaoCanCommomActivity screen, int dayIndex, int slotIndex, String start, String end) {
        // A slot is opened by tapping its time text, and the dialog it opens is the latest one
        // shown.
        ViewGroup slots = day(screen, dayIndex).findViewById(R.id.llayout_business_time);
        slots.getChildAt(slotIndex).findViewById(R.id.tv_time_content).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TimeHourAndMinuteWheel) dialog.findViewById(R.id.timeWheelStart)).setDate(start);
        ((TimeHourAndMinuteWheel) dialog.findViewById(R.id.timeWheelEnd)).setDate(end);
        // Only confirm applies the two wheel values to the slot.
        dialog.findViewById(R.id.confirmTV).performClick();
    }

    /**
     * Reads a slot's shown text; it is empty when a pick was refused.
     */
    private static String slotText(XiaoCanCommomActivity screen, int dayIndex, int slotIndex) {
        ViewGroup slots = day(screen, dayIndex).findViewById(R.id.llayout_business_time);
        return ((TextView) slots.getChildAt(slotIndex).findViewById(R.id.tv_time_content)).getText().toString();
    }

    /**
     * 设置营业时间: Monday and Tuesday with two slots, with the editor's limits and checks on the
     * way; the confirmed hours are saved as the shop's weeks_no and the hours screen shows them.
     */
    @Test
    public void setWeeklyHours() throws Exception {
        server = AppTestStart.startLoggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        JumpUtils.toShopBussinessTimeFragment(main);
        XiaoCanCommomActivity hours = ShopScreens.next(main).get();
        RecyclerView none = hours.findViewById(R.id.rv_main);
        // With no hours saved, the list has one row, which is the empty-state message.
        AppTestStart.waitFor(() -> none.getChildCount() == 1);
        assertNotNull(ShopScreens.find(none, "暂无营业时间"));

        JumpUtils.toShopCompleteBusinessTimeFragment(main);
        XiaoCanCommomActivity screen = ShopScreens.next(main).get();
        // Submitting before any slot is added is refused with a toast.
        ShopScreens.click(screen, "提交");
        assertEquals("您还没有添加营业时间哦", ShopScreens.toast());
        ViewGroup days = day(screen, 0).findViewById(R.id.llayout_days);
        // The first two day chips of group 0 are chosen; the saved weeks value below is "1,2".
        days.getChildAt(0).performClick();
        days.getChildAt(1).performClick();
        View addSlot = day(screen, 0).findViewById(R.id.tv_add_business_time);
        // Four taps on add; the fourth is refused because a group holds at most three slots.
        addSlot.performClick();
        addSlot.performClick();
        addSlot.performClick();
        addSlot.performClick();
        assertEquals("最多添加三个营业时段哦~", ShopScreens.toast());
        slot(screen, 0, 0, "09:00", "14:00");
        slot(screen, 0, 1, "10:00", "11:00");
        // 10:00 to 11:00 lies inside 09:00 to 14:00, so the pick is refused and slot 1 stays
        // blank.
        assertEquals("与09:00-14:00时段有重叠", ShopScreens.toast());
        assertEquals("", slotText(screen, 0, 1));
        slot(screen, 0, 1, "17:00", "21:00");

        // A second day group is added, and its first chip is already chosen in group 0.
        screen.findViewById(R.id.tv_day_add).performClick();
        ((ViewGroup) day(screen, 1).findViewById(R.id.llayout_days)).getChildAt(0).performClick();
        assertEquals("该日期已在其他营业日选中哦", ShopScreens.toast());
        // The second group's option icon is tapped before submitting.
        day(screen, 1).findViewById(R.id.optionIV).performClick();

        Thread.sleep(450); // the commit button ignores a tap within 400 ms of the last one
        ShopScreens.click(screen, "提交");
        // Submit asks for confirmation in a dialog; 确定 sends it.
        ShopScreens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppTestStart.waitFor(screen::isFinishing);
        assertEquals("提交成功", ShopScreens.toast());
        // The first weeks_no entry holds both days and two open settings, 09:00-14:00 and
        // 17:00-21:00.
        JsonObject monday = server.find("shops", "id", "2001").getAsJsonArray("weeks_no").get(0).getAsJsonObject();
        assertEquals("1,2", monday.get("weeks").getAsString());
        assertEquals(2, monday.getAsJsonArray("open_setting").size());

        // After a new login the hours list is opened again; its single row joins both days and
        // lists the second slot.
        AppTestStart.login();
        JumpUtils.toShopBussinessTimeFragment(main);
        XiaoCanCommomActivity shown = ShopScreens.next(main).get();
        RecyclerView list = shown.findViewById(R.id.rv_main);
        AppTestStart.waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertNotNull(ShopScreens.find(row, "周一、周二"));
        assertNotNull(ShopScreens.find(row, "17:00 - 21:00"));
    }
}
