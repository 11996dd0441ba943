/*
 * Gregorian leap-year test: 1900 is not a leap year, while 2000 and 2024 are.
 */
package cn.com.jalmevan.widget.datewheel;

/**
 * 日期工具.
 */
public class AbDateUtils {

    /**
     * 是否闰年：能被4整除且不能被100整除，或能被400整除
     */
    public static boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }
}
