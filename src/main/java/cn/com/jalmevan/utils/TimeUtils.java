/*
 * Formats and parses dates with a SimpleDateFormat built fresh on every call, using Locale.CHINA
 * and the device's default time zone. All parsing goes through string2Date, so dateStrtoLong and
 * dateStrtoDateStr share its null-on-failure rule. The Calendar helpers work out a day, either
 * from today or from a year and month, and pass it to getStrDate for formatting.
 */
package cn.com.jalmevan.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats and conversions between millis, Date and date strings. A string that does not
 * parse gives 0 (or null for a Date) instead of an exception.
 */
public class TimeUtils {
    /** 2024-05-01, the form the requests send */
    public static final String YEAR_MONTH_DAY_SIMPLE = "yyyy-MM-dd";
    /** 2024.05.01 */
    public static final String YEAR_MONTH_DAY_SIMPLE_DOT = "yyyy.MM.dd";
    /** 2024年05月01日, for labels */
    public static final String YEAR_MONTH_FORMAT_NORMAL = "yyyy年MM月dd日";
    /** 2024-05-01, a day without time of day */
    public static final String YEAR_MONTH_FORMAT_TYPE1 = "yyyy-MM-dd";
    /** 2024-05-01, the date pickers' form */
    public static final String YEAR_FORMAT = "yyyy-MM-dd";
    /** 2024-05-01 08:30 */
    public static final String YEAR_MONTH_DATA_HOUR_MIN = "yyyy-MM-dd HH:mm";
    /** 2024-05-01 08:30:00 */
    public static final String YEAR_MONTH_DATA_HOUR_MIN_SECOND = "yyyy-MM-dd HH:mm:ss";
    /** 05月01日 */
    public static final String MONTH_DAY_CHINESE = "MM月dd日";

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar counts Sunday as 1 and Saturday
     * as 7.
     */
    private static final String[] WEEK_CHINESE = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String getStrDate(long millis, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(millis));
    }

    public static String getStrDate(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * The millis of a date string in the given format; 0 when it is empty or does not parse.
     */
    public static long dateStrtoLong(String date, String format) {
        Date d = string2Date(date, format);
        // For a yyyy-MM-dd string the result is local midnight of that day, in the default time
        // zone.
        return d == null ? 0 : d.getTime();
    }

    /**
     * Rewrites a date string from one format into another; a string that does not parse comes back
     * as it was ("" for null).
     */
    public static String dateStrtoDateStr(String date, String fromFormat, String toFormat) {
        Date d = string2Date(date, fromFormat);
        if (d == null) {
            return date == null ? "" : date;
        }
        return getStrDate(d, toFormat);
    }

    /**
     * null when the string is empty or does not parse.
     */
    public static Date string2Date(String date, String format) {
        if (date == null || date.length() == 0) {
            return null;
        }
        try {
            // DateFormat.parse(String) stops where the pattern ends, so trailing text is ignored:
            // a date followed by a time still parses with yyyy-MM-dd. The formatter is lenient by
            // default, so month 13 rolls into the next year instead of failing.
            return new SimpleDateFormat(format, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getTodayDate(String format) {
        return getStrDate(System.currentTimeMillis(), format);
    }

    /**
     * The day the given number of days before today.
     */
    public static String getPastDate(String format, int days) {
        Calendar calendar = Calendar.getInstance();
        // A negative count moves forward, so days -3 gives the day three days after today. The
        // current time of day is kept, which only shows when the format has hours.
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return getStrDate(calendar.getTime(), format);
    }

    /**
     * The time as yyyy-MM-dd HH:mm:ss.
     */
    public static String getRealtime(Long millis) {
        // A null millis means now.
        return getStrDate(millis == null ? System.currentTimeMillis() : millis, YEAR_MONTH_DATA_HOUR_MIN_SECOND);
    }

    public static boolean isToday(long millis) {
        // Only the yyyy-MM-dd text is compared, so any two instants on the same local calendar day
        // match, whatever their time.
        return getStrDate(millis, YEAR_MONTH_DAY_SIMPLE).equals(getTodayDate(YEAR_MONTH_DAY_SIMPLE));
    }

    /**
     * 周日 to 周六.
     */
    public static String getWeekChinese(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // A null date leaves the Calendar at now, which gives today's weekday.
        return WEEK_CHINESE[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getThisMonthStartDate(String format) {
        Calendar calendar = Calendar.getInstance();
        // The time of day stays as now, as in getPastDate.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return getStrDate(calendar.getTime(), format);
    }

    /**
     * The first day of a month; month counts from 0 as Calendar's does.
     */
    public static String getFirstDayOfMonth(int year, int month, String format) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, so the result is midnight and nothing of the current day
        // carries over. The lenient Calendar rolls month 12 into month 0 of the next year.
        calendar.clear();
        calendar.set(year, month, 1);
        return getStrDate(calendar.getTime(), format);
    }

    /**
     * The last day of a month; month counts from 0 as Calendar's does.
     */
    public static String getLastDayOfMonth(int year, int month, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // getActualMaximum reads the length of the month just set: month 1 in a leap year gives
        // 29, and month 3 gives 30.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return getStrDate(calendar.getTime(), format);
    }
}
