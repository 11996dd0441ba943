/*
 * Checks date formatting, parsing, today detection, month bounds and integer input checks. It runs
 * on plain JUnit, with no Robolectric runner.
 */
package cn.com.jalmevan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimeUtilsTest {

    /** statistics labels: request dates are shown in the other forms; what does not parse stays as it was */
    @Test
    public void convertsBetweenForms() {
        assertEquals("2024年05月01日", TimeUtils.dateStrtoDateStr("2024-05-01", TimeUtils.YEAR_MONTH_DAY_SIMPLE, TimeUtils.YEAR_MONTH_FORMAT_NORMAL));
        assertEquals("2024.05.01", TimeUtils.dateStrtoDateStr("2024-05-01", TimeUtils.YEAR_MONTH_DAY_SIMPLE, TimeUtils.YEAR_MONTH_DAY_SIMPLE_DOT));
        // "abc" does not parse with the input pattern, so it is returned unchanged.
        assertEquals("abc", TimeUtils.dateStrtoDateStr("abc", TimeUtils.YEAR_MONTH_DAY_SIMPLE, TimeUtils.MONTH_DAY_CHINESE));
        assertEquals(0, TimeUtils.dateStrtoLong(null, TimeUtils.YEAR_MONTH_DAY_SIMPLE));
        long millis = TimeUtils.dateStrtoLong("2024-05-01 08:30", TimeUtils.YEAR_MONTH_DATA_HOUR_MIN);
        // Parsing and formatting both use the default time zone, so 08:30 comes back with seconds
        // 00.
        assertEquals("2024-05-01 08:30:00", TimeUtils.getRealtime(millis));
        assertTrue(TimeUtils.isToday(System.currentTimeMillis()));
        // 0 ms is in 1970 and so can never be today.
        assertFalse(TimeUtils.isToday(0));
    }

    /** month statistics: the month counts from 0 as the date picker's does, leap February included */
    @Test
    public void monthBounds() {
        // Months count from 0, so 1 is February, and 2024 is a leap year, ending on the 29th.
        assertEquals("20240201", TimeUtils.getFirstDayOfMonth(2024, 1, "yyyyMMdd"));
        assertEquals("20240229", TimeUtils.getLastDayOfMonth(2024, 1, "yyyyMMdd"));
        // Month 11 is December, so the last day is the 31st.
        assertEquals("20231231", TimeUtils.getLastDayOfMonth(2023, 11, "yyyyMMdd"));
    }

    /** limit inputs: only whole numbers that fit an int pass, so parseInt never throws after the check */
    @Test
    public void isIntGuardsParseInt() {
        assertTrue(NumberUtils.isInt("12"));
        assertFalse(NumberUtils.isInt("abc"));
        assertFalse(NumberUtils.isInt(""));
        assertFalse(NumberUtils.isInt(null));
        assertFalse(NumberUtils.isInt("1.5"));
        // This value exceeds Integer.MAX_VALUE (2147483647), so it is refused even though it is
        // all digits.
        assertFalse(NumberUtils.isInt("99999999999"));
    }
}
