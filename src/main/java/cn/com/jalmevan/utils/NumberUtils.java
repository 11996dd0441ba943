/*
 * Tests text by letting Integer.parseInt try it and turning its exception into false.
 */
package cn.com.jalmevan.utils;

/**
 * Number checks for input text.
 */
public class NumberUtils {

    /**
     * True when the text is a whole number that fits an int, so Integer.parseInt will not throw on
     * it; false for null, "" and text like "abc" or "1.5".
     */
    public static boolean isInt(String text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        try {
            // A sign is accepted and whitespace is not: "-12" and "+7" pass, while " 12" and
            // "2147483648" fail.
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
