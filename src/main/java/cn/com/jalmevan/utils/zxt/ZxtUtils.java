/*
 * Two separate helpers for scanned text: one keeps only the digits, the other URL-decodes and
 * falls back to the input.
 */
package cn.com.jalmevan.utils.zxt;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Text helpers for scanned codes.
 */
public class ZxtUtils {

    /**
     * The digits of the text, in order; "" when it has none.
     */
    public static String getNumberFromString(String text) {
        StringBuilder sb = new StringBuilder();
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                // Only ASCII digits count, so "A1-b23" gives "123" and full-width digits are
                // dropped.
                if (c >= '0' && c <= '9') {
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }

    /**
     * The URL-decoded (UTF-8) text; the text itself when it does not decode.
     */
    public static String getDecodeUrl(String text) {
        if (text == null) {
            return "";
        }
        try {
            // Plus signs become spaces and %XX escapes become bytes. A broken escape, such as a
            // trailing "%", raises IllegalArgumentException, which is caught below.
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
