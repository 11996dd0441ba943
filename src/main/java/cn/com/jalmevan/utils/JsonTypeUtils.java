/*
 * Classifies a string as a JSON object, an array or neither by its first non-whitespace character,
 * without parsing the rest; the two boolean helpers wrap that result.
 */
package cn.com.jalmevan.utils;

public class JsonTypeUtils {
    /**
     * 根据首个非空白字符判断json类型
     *
     * @param value
     * @return
     */
    public static JSON_TYPE getJsonType(final String value) {
        JSON_TYPE json_type = JSON_TYPE.JSON_ERROR;

        if (value == null) {
            json_type = JSON_TYPE.JSON_ERROR;
        } else {
            // After trimming, "  [1,2]" starts with [ and gives JSON_ARRAY, "{x" gives JSON_OBJECT
            // even though it is not valid JSON, and null, blank or "abc" give JSON_ERROR.
            String newStr = value.trim();
            int length = newStr.length();
            if (length > 0) {
                String substring = newStr.substring(0, 1);
                char[] charArray = substring.toCharArray();
                char curChar = charArray[0];
                json_type = curChar == '{' ? JSON_TYPE.JSON_OBJECT
                        : curChar == '[' ? JSON_TYPE.JSON_ARRAY
                        : JSON_TYPE.JSON_ERROR;
            } else {
                json_type = JSON_TYPE.JSON_ERROR;
            }
        }
        return json_type;
    }

    public static boolean isJsonObject(final String value) {
        return getJsonType(value) == JSON_TYPE.JSON_OBJECT;
    }

    public static boolean isJsonArray(final String value) {
        return getJsonType(value) == JSON_TYPE.JSON_ARRAY;
    }

    public enum JSON_TYPE {
        JSON_OBJECT,
        JSON_ARRAY,
        JSON_ERROR
    }
}
