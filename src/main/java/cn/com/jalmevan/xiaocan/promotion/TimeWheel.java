/*
 * A horizontal row of five equally wide WheelViews for year, month, day, hour and minute, which
 * start at the current time and allow years from two before to two after it. The day wheel's
 * length is kept in step with the month: 31 days, 30 days, or 28 or 29 by leap year. This happens
 * at init, in the year and month change listeners, and in setDate. getDate reads each wheel's
 * label and strips its Chinese unit suffix to build a "year-month-day hour:minute" string. setDate
 * parses such a string through TimeUtils and moves every wheel to it.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.datewheel.AbDateUtils;
import cn.com.jalmevan.widget.datewheel.AbNumericWheelAdapter;
import cn.com.jalmevan.widget.datewheel.AbOnWheelChangedListener;
import cn.com.jalmevan.widget.datewheel.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class TimeWheel extends LinearLayout {

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    private WheelView hoursWheel;
    private WheelView minuteWheel;

    /**
     * These bound the year adapter. Every conversion uses index = year - startYear and year =
     * index + startYear.
     */
    private int startYear;
    private int endYear;

    /**
     * Month numbers are held as strings because they are matched against String.valueOf(month).
     * Any month in neither list, which is only February, falls through to the leap-year test.
     */
    final String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
    String[] months_little = { "4", "6", "9", "11" };
    final List<String> bigList = Arrays.asList(months_big);
    final List<String> littleList = Arrays.asList(months_little);


    public TimeWheel(Context context) {
        this(context, null);
    }

    public TimeWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);

        yearWheel = new WheelView(context);
        monthWheel = new WheelView(context);
        dayWheel = new WheelView(context);
        hoursWheel = new WheelView(context);
        minuteWheel = new WheelView(context);

        // Weight 1 on each of the five wheels splits the row's width equally.
        addView(yearWheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
        addView(monthWheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
        addView(dayWheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
        addView(hoursWheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
        addView(minuteWheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));

        initWheelDatePicker();


        // The wheels are redrawn after 500 ms, keeping the selected values and any date set
        // in between. The change listeners on the year and month wheels are added only once.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyChange();
            }
        }, 500);
    }

    private void initWheelDatePicker() {
        // Calendar.MONTH is zero-based, so 1 is added to get the month number used for the
        // day-count lists.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // For example, in 2024 the year wheel holds 2022 to 2026 (five items), and the current
        // item becomes 2024 - 2022 = 2.
        endYear = year + 2;
        startYear = year - 2;

        yearWheel.setValueTextSize(20);
        AbNumericWheelAdapter yearAdapter = new AbNumericWheelAdapter(startYear, endYear, "年");
        yearWheel.setAdapter(yearAdapter);
        // With cyclic on, scrolling past endYear wraps back to startYear.
        yearWheel.setCyclic(true);
        yearWheel.setCurrentItem(year - startYear);

        monthWheel.setValueTextSize(20);
        AbNumericWheelAdapter monthAdapter = new AbNumericWheelAdapter(1, 12, "月");
        monthWheel.setAdapter(monthAdapter);
        monthWheel.setCyclic(true);
        monthWheel.setCurrentItem(month - 1);

        dayWheel.setValueTextSize(20);

        // For example, month 2 of 2024 matches neither list and is a leap year, so the day wheel
        // gets 1 to 29.
        if (bigList.contains(String.valueOf(month))) {
            AbNumericWheelAdapter dayAdapter = new AbNumericWheelAdapter(1, 31, "日");
            dayWheel.setAdapter(dayAdapter);
        } else if (littleList.contains(String.valueOf(month))) {
            AbNumericWheelAdapter dayAdapter = new AbNumericWheelAdapter(1, 30, "日");
            dayWheel.setAdapter(dayAdapter);
        } else {
            if (AbDateUtils.isLeapYear(year)) {
                AbNumericWheelAdapter dayAdapter = new AbNumericWheelAdapter(1, 29, "日");
                dayWheel.setAdapter(dayAdapter);
            } else {
                AbNumericWheelAdapter dayAdapter = new AbNumericWheelAdapter(1, 28, "日");
                dayWheel.setAdapter(dayAdapter);
            }
        }

        dayWheel.setCyclic(true);
        // The day adapter starts at 1, so day 15 is item 14.
        dayWheel.setCurrentItem(day - 1);

        hoursWheel.setValueTextSize(20);
        TimeWheelAdapter hoursAdapter = new TimeWheelAdapter(initHours());
        hoursWheel.setAdapter(hoursAdapter);
        hoursWheel.setCyclic(true);
        hoursWheel.setCurrentItem(hour+1);

        minuteWheel.setValueTextSize(20);
        TimeWheelAdapter minutesAdapter = new TimeWheelAdapter(initMinute());
        minuteWheel.setAdapter(minutesAdapter);
        minuteWheel.setCyclic(true);
        // The minute list starts at "00分", so the item index equals the minute.
        minuteWheel.setCurrentItem(minute);

        // Only February's length depends on the year. For other months this rebuilds the same 31-
        // or 30-day adapter from the month wheel's index + 1.
        AbOnWheelChangedListener yearChangedListener = new AbOnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int year = newValue + startYear;
                int currentItem = monthWheel.getCurrentItem();
                if (bigList.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                    AbNumericWheelAdapter dayAdapter = new AbNumericWheelAdapter(1, 31, "日");
                    dayWheel.setAdapter(dayAdapter);
                } else if (littleList.contains(String.valueOf(monthWheel.getCurrentItem() + 1))) {
                    AbNumericWheelAdapter dayAdapter = new AbNumericWheelAdapter(1, 30, "日");
                    dayWheel.setAdapter(dayAdapter);
                } else {
                    if (AbDateUtils.isLeapYear(year)) {
                        AbNumericWheelAdapter dayAdapter = new AbNumericWheelAdapter(1, 29, "日");
                        dayWheel.setAdapter(dayAdapter);
                    } else {
                        AbNumericWheelAdapter dayAdapter = new AbNumericWheelAdapter(1, 28, "日");
                        dayWheel.setAdapter(dayAdapter);
                        // Month index 1 is February and day index 28 is the 29th. For example,
                        // moving from 29 Feb 2024 to 2025 resets the day to the 1st, because 28
                        // days leave no 29th.
                        if(currentItem==1&&28==dayWheel.getCurrentItem()){
                            dayWheel.setCurrentItem(0);
                        }
                    }
                }
                monthWheel.setCurrentItem(currentItem);
            }
        };

        // newValue is the zero-based month index, so + 1 gives the month number. February's length
        // is taken from the year currently on the year wheel.
        AbOnWheelChangedListener monthChangedListener = new AbOnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (bigList.contains(String.valueOf(newValue + 1))) {
                    AbNumericWheelAdapter dayAdapter = new AbNumericWheelAdapter(1, 31, "日");
                    dayWheel.setAdapter(dayAdapter);
                } else if (littleList.contains(String.valueOf(newValue + 1))) {
                    AbNumericWheelAdapter dayAdapter = new AbNumericWheelAdapter(1, 30, "日");
                    dayWheel.setAdapter(dayAdapter);
                } else {
                    int currentYear = yearWheel.getCurrentItem() + startYear;
                    if (AbDateUtils.isLeapYear(currentYear)) {
                        AbNumericWheelAdapter dayAdapter = new AbNumericWheelAdapter(1, 29, "日");
                        dayWheel.setAdapter(dayAdapter);
                    } else {
                        AbNumericWheelAdapter dayAdapter = new AbNumericWheelAdapter(1, 28, "日");
                        dayWheel.setAdapter(dayAdapter);
                    }
                }
                // Every month change resets the day to the first item, whatever day was selected
                // before.
                dayWheel.setCurrentItem(0);
            }
        };

        // Both listeners are registered once, at construction. The day and hour wheels have no
        // listener.
        yearWheel.addChangingListener(yearChangedListener);
        monthWheel.addChangingListener(monthChangedListener);
    }

    /**
     * Only redraws the wheels; no adapter or selected item is changed.
     */
    public void notifyChange() {
        yearWheel.invalidate();
        monthWheel.invalidate();
        dayWheel.invalidate();

        hoursWheel.invalidate();
        minuteWheel.invalidate();
    }

    /**
     * Each label is zero-padded to two digits with the hour suffix, for example 7 becomes "07时".
     * Index i always holds hour i.
     */
    private List<String> initHours() {
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i + "时");
            } else {
                hours.add("" + i + "时");
            }
        }
        return hours;
    }

    /**
     * The same pattern for 0 to 59, for example 5 becomes "05分".
     */
    private List<String> initMinute() {
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i + "分");
            } else {
                minutes.add("" + i + "分");
            }
        }
        return minutes;
    }

    //格式为：年-月-日 时:分
    public String getDate() {
        String yearStr = getValue(yearWheel);
        String monthStr = getValue(monthWheel);
        String dayStr = getValue(dayWheel);
        String hoursStr = getValue(hoursWheel);
        String minuteStr = getValue(minuteWheel);
        // Each unit suffix is removed before joining. For example, hour "09时" and minute "07分" end
        // as "09:07", keeping the two-digit padding from initHours and initMinute.
        String date = yearStr.replace("年", "") + "-" + monthStr.replace("月", "") + "-" + dayStr.replace("日", "") + " " + hoursStr.replace("时", "") + ":" + minuteStr.replace("分", "");
        return date;
    }

    /**
     * The day adapter is rebuilt for the parsed month before the wheels are moved, so index day -
     * 1 is within the new day range.
     */
    public void setDate(String currentTimeStr) {
        try {
            String time = currentTimeStr;
            Calendar c = Calendar.getInstance();
            // The string must match TimeUtils.YEAR_MONTH_DATA_HOUR_MIN. A parse failure throws and
            // is swallowed below.
            long currentTimeLong = TimeUtils.dateStrtoLong(time, TimeUtils.YEAR_MONTH_DATA_HOUR_MIN);
            c.setTimeInMillis(currentTimeLong);
            int month = c.get(Calendar.MONTH) + 1;
            if (bigList.contains(String.valueOf(month))) {
                AbNumericWheelAdapter dayAdapter = new AbNumericWheelAdapter(1, 31, "日");
                dayWheel.setAdapter(dayAdapter);
            } else if (littleList.contains(String.valueOf(month))) {
                AbNumericWheelAdapter dayAdapter = new AbNumericWheelAdapter(1, 30, "日");
                dayWheel.setAdapter(dayAdapter);
            } else {
                int currentYear = yearWheel.getCurrentItem() + startYear;
                if (AbDateUtils.isLeapYear(currentYear)) {
                    AbNumericWheelAdapter dayAdapter = new AbNumericWheelAdapter(1, 29, "日");
                    dayWheel.setAdapter(dayAdapter);
                } else {
                    AbNumericWheelAdapter dayAdapter = new AbNumericWheelAdapter(1, 28, "日");
                    dayWheel.setAdapter(dayAdapter);
                }
            }
            yearWheel.setCurrentItem(c.get(Calendar.YEAR) - startYear);
            monthWheel.setCurrentItem(c.get(Calendar.MONTH));
            dayWheel.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
            // Here the hour index equals the hour of day, matching initHours.
            hoursWheel.setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
            minuteWheel.setCurrentItem(c.get(Calendar.MINUTE));
        } catch (Exception e) {
        }
    }

    /**
     * A wheel with no adapter yields "", and getDate then builds its string around the empty part.
     */
    private String getValue(WheelView w) {
        if (w == null) {
            return "";
        }
        if (w.getAdapter() == null) {
            return "";
        }
        String value = w.getAdapter().getItem(w.getCurrentItem());
        return value;
    }

}
