/*
 * Builds a three-column year, month and day picker from WheelView instances and keeps the day
 * column's range in step with the chosen month and year. initWheelDatePicker fills the columns
 * around a base date, which is either the stored currentTimeStr or the current time. It also
 * registers listeners that rebuild the day adapter when the year or month wheel changes. setDate
 * stores a new base string and moves the wheels to it, and getDate reads the three selections back
 * as a zero-padded yyyy-MM-dd string. The picker is built once in the constructor and again after
 * a 500 ms delay, so a date set in the meantime also decides the year range.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.datewheel.AbDateUtils;
import cn.com.jalmevan.widget.datewheel.AbNumericWheelAdapter;
import cn.com.jalmevan.widget.datewheel.AbOnWheelChangedListener;
import cn.com.jalmevan.widget.datewheel.AbWheelAdapter;
import cn.com.jalmevan.widget.datewheel.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DayWheel extends LinearLayout {

    private WheelView yearWheel;     //年
    private WheelView monthWheel;    //月
    private WheelView dayWheel;      //日
    private int startYear;
    private int endYear;
    /**
     * The 31-day months are kept as strings because lookups use String.valueOf of the 1-based
     * month. months_little holds the 30-day months, and February is the month found in neither
     * list.
     */
    final String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
    String[] months_little = {"4", "6", "9", "11"};
    final List<String> list_big = Arrays.asList(months_big);
    final List<String> list_little = Arrays.asList(months_little);

    /**
     * Base date for initWheelDatePicker, where null means the current time. A string containing
     * ':' is parsed with the hour-minute format and any other with the date-only format.
     */
    private String currentTimeStr;

    public DayWheel(Context context) {
        this(context, null);
    }

    public DayWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        yearWheel = new WheelView(context);
        monthWheel = new WheelView(context);
        dayWheel = new WheelView(context);
        // Each column gets weight 1, so the three wheels share the width equally.
        addView(yearWheel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addView(monthWheel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addView(dayWheel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        initWheelDatePicker();
        // The delayed second pass rebuilds every adapter and selection from currentTimeStr. A
        // setDate call made right after construction therefore also recentres the year range on
        // that date.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                initWheelDatePicker();
            }
        }, 500);
    }

    public WheelView getDayWheel() {
        return dayWheel;
    }

    private void initWheelDatePicker() {
        Calendar calendar = Calendar.getInstance();
        if (currentTimeStr != null) {
            //如果是带有时分则转换
            if (currentTimeStr == null || !currentTimeStr.contains(":")) {
                calendar.setTimeInMillis(TimeUtils.dateStrtoLong(currentTimeStr, TimeUtils.YEAR_MONTH_FORMAT_TYPE1));
            } else {
                calendar.setTimeInMillis(TimeUtils.dateStrtoLong(currentTimeStr, TimeUtils.YEAR_MONTH_DATA_HOUR_MIN));
            }
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The year wheel spans 41 years, 20 on either side of the base year, so the base year sits
        // at index 20. For example, base year Y gives startYear Y-20 and item 20.
        endYear = year + 20;
        startYear = year - 20;
        yearWheel.setValueTextSize(20);
        yearWheel.setAdapter(new AbNumericWheelAdapter(startYear, endYear, "年"));// 设置"年"的显示数据
        yearWheel.setCyclic(true);// 可循环滚动
        yearWheel.setCurrentItem(year - startYear);// 初始化时显示的数据
        monthWheel.setValueTextSize(20);
        monthWheel.setAdapter(new AbNumericWheelAdapter(1, 12, "月"));
        monthWheel.setCyclic(true);
        // Wheel indexes are zero-based: month 1 is item 0, and likewise day 1 is item 0.
        monthWheel.setCurrentItem(month - 1);
        dayWheel.setValueTextSize(20);

        // The day count follows the base month: 31 for months_big, 30 for months_little, and 29 or
        // 28 for February depending on whether the year is a leap year.
        if (list_big.contains(String.valueOf(month))) {
            dayWheel.setAdapter(new AbNumericWheelAdapter(1, 31, "日"));
        } else if (list_little.contains(String.valueOf(month))) {
            dayWheel.setAdapter(new AbNumericWheelAdapter(1, 30, "日"));
        } else {
            if (AbDateUtils.isLeapYear(year)) {
                dayWheel.setAdapter(new AbNumericWheelAdapter(1, 29, "日"));
            } else {
                dayWheel.setAdapter(new AbNumericWheelAdapter(1, 28, "日"));
            }
        }
        dayWheel.setCyclic(true);
        dayWheel.setCurrentItem(day - 1);

        AbOnWheelChangedListener wheelListener_year = new AbOnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is an index, so adding startYear gives the calendar year. For example,
                // index 20 with startYear Y-20 is year Y.
                int year_num = newValue + startYear;
                int currentMonth = monthWheel.getCurrentItem();
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                    dayWheel.setAdapter(new AbNumericWheelAdapter(1, 31, "日"));
                } else if (list_little.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                    dayWheel.setAdapter(new AbNumericWheelAdapter(1, 30, "日"));
                } else {
                    // Only February depends on the year. Moving into a non-leap year while the
                    // 29th of February is selected (month index 1, day index 28) drops the day
                    // back to the 1st, because index 28 no longer exists in a 28-item adapter.
                    if (AbDateUtils.isLeapYear(year_num))
                        dayWheel.setAdapter(new AbNumericWheelAdapter(1, 29, "日"));
                    else {
                        dayWheel.setAdapter(new AbNumericWheelAdapter(1, 28, "日"));
                        if (currentMonth == 1 && 28 == dayWheel.getCurrentItem()) {
                            dayWheel.setCurrentItem(0);
                        }
                    }
                }
                // Re-selects the month index captured at the start, so the month wheel keeps its
                // position after the day adapter is swapped.
                monthWheel.setCurrentItem(currentMonth);
            }
        };
        AbOnWheelChangedListener wheelListener_month = new AbOnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int month_num = newValue + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num))) {
                    dayWheel.setAdapter(new AbNumericWheelAdapter(1, 31, "日"));
                } else if (list_little.contains(String.valueOf(month_num))) {
                    dayWheel.setAdapter(new AbNumericWheelAdapter(1, 30, "日"));
                } else {
                    // The year for the leap test is the year wheel's current index plus startYear.
                    if (AbDateUtils.isLeapYear(yearWheel.getCurrentItem() + startYear))
                        dayWheel.setAdapter(new AbNumericWheelAdapter(1, 29, "日"));
                    else
                        dayWheel.setAdapter(new AbNumericWheelAdapter(1, 28, "日"));
                }
                // Any month change resets the day to the 1st, so a day that doesn't exist in the
                // new month is never kept.
                dayWheel.setCurrentItem(0);
            }
        };
        yearWheel.addChangingListener(wheelListener_year);
        monthWheel.addChangingListener(wheelListener_month);
    }

    /**
     * Only redraws the wheels; adapters and selections stay as they are.
     */
    public void notifyChange() {
        yearWheel.invalidate();
        monthWheel.invalidate();
        dayWheel.invalidate();
    }

    /**
     * Returns 24 labels for hours 0 to 23, padded to two digits and given the 时 suffix, so 7
     * becomes 07时.
     */
    private List<String> initHours() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                list.add("0" + i + "时");
            } else {
                list.add(i + "时");
            }
        }
        return list;
    }

    /**
     * Same pattern for the 60 minute labels, 00分 through 59分.
     */
    private List<String> initMinute() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                list.add("0" + i + "分");
            } else {
                list.add(i + "分");
            }
        }
        return list;
    }

    /**
     * Strips the unit characters from each wheel's item and pads month and day to two digits. For
     * example, items 3月 and 7日 give -03-07 after the year. A wheel with no adapter contributes an
     * empty string.
     */
    public String getDate() {
        String yearValue = getValue(yearWheel);
        yearValue = yearValue.replace("年", "");
        String monthValue = getValue(monthWheel);
        monthValue = monthValue.replace("月", "");
        String dayValue = getValue(dayWheel);
        dayValue = dayValue.replace("日", "");
        return yearValue + "-" + (monthValue.length() < 2 ? ("0" + monthValue) : monthValue) + "-" + (dayValue.length() < 2 ? ("0" + dayValue) : dayValue);
    }

    public void setDate(String currentTimeStr) {
        this.currentTimeStr = currentTimeStr;
        // Any exception in the block is swallowed, leaving the wheels as far as they got.
        // currentTimeStr is stored before the try either way.
        try {
            Calendar ca = Calendar.getInstance();
            // Strings with ':' use the date-plus-hour-minute format, while null and all other
            // strings take the date-only branch.
            if (currentTimeStr != null && currentTimeStr.contains(":")) {
                ca.setTimeInMillis(TimeUtils.dateStrtoLong(currentTimeStr, TimeUtils.YEAR_MONTH_DATA_HOUR_MIN));
            } else {
                ca.setTimeInMillis(TimeUtils.dateStrtoLong(currentTimeStr, TimeUtils.YEAR_MONTH_FORMAT_TYPE1));
            }
            int month = ca.get(Calendar.MONTH) + 1;
            // 判断大小月及是否闰年,用来确定"日"的数据
            if (list_big.contains(String.valueOf(month))) {
                dayWheel.setAdapter(new AbNumericWheelAdapter(1, 31, "日"));
            } else if (list_little.contains(String.valueOf(month))) {
                dayWheel.setAdapter(new AbNumericWheelAdapter(1, 30, "日"));
            } else {
                // February's length is tested against the year currently selected on the year
                // wheel, plus startYear.
                if (AbDateUtils.isLeapYear(yearWheel.getCurrentItem() + startYear)) {
                    dayWheel.setAdapter(new AbNumericWheelAdapter(1, 29, "日"));
                } else {
                    dayWheel.setAdapter(new AbNumericWheelAdapter(1, 28, "日"));
                }
            }
            // Converts the parsed date into wheel indexes: the year minus startYear, Calendar's
            // zero-based month as it is, and the day minus 1.
            yearWheel.setCurrentItem(ca.get(Calendar.YEAR) - startYear);
            monthWheel.setCurrentItem(ca.get(Calendar.MONTH));
            dayWheel.setCurrentItem(ca.get(Calendar.DAY_OF_MONTH) - 1);
        } catch (Exception e) {

        }

    }

    /**
     * Returns the adapter's item at the wheel's current index, or an empty string when the wheel
     * or its adapter is null.
     */
    private String getValue(WheelView wv) {
        if (wv == null) {
            return "";
        }
        AbWheelAdapter adapter = wv.getAdapter();
        if (adapter != null) {
            return adapter.getItem(wv.getCurrentItem());
        }
        return "";
    }
}
