/*
 * Validates user input strings, reporting either an int code (ERR_NULL for empty, ERR_INVALID for
 * malformed, ERR_NO for acceptable) or a boolean. Phone checks use anchored digit regexes, and the
 * other checks compare String.length() with inclusive bounds. The rule-string checkValid
 * dispatches on the rule prefix, and nothing is kept between calls.
 */
package cn.com.jalmevan.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class InputCheckUtils {

    /**
     * Upper length bound used by the three-argument checkValid, so a 100-character string passes
     * and a 101-character one fails.
     */
    public static final int BIG = 100;

    public static final int ERR_NULL = 1;
    public static final int ERR_INVALID = 2;
    /**
     * ERR_NO signals success, not an error; each check method returns exactly one of these three
     * codes.
     */
    public static final int ERR_NO = 3;



    public static final String PHONENUM_CHECK = "phone";
    public static final String STRING_NUM = "string|";

    /**
     * 匹配电话号码
     *
     * @param phoneNum 需要检测的电话号码
     * @return error code
     */
    public static int checkValidPhoneNum(String phoneNum) {
        // TextUtils.isEmpty covers both null and "", so neither reaches Pattern.matches.
        if (TextUtils.isEmpty(phoneNum)) {
            return ERR_NULL;
        }

        // Accepts 6 to 11 ASCII digits only: "1234567" gives ERR_NO, while "12345" or "12-3456"
        // gives ERR_INVALID.
        String reg = "^[0-9]{6,11}$";

        if (!Pattern.matches(reg, phoneNum)) {

            return ERR_INVALID;
        } else {
            return ERR_NO;
        }
    }

    public static int cheValdidChinaPhoneNum(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            return ERR_NULL;
        }

        // Exactly 11 digits: "12345678901" passes, while a 10-digit string or one containing a
        // space fails.
        String reg = "^[0-9]{11}$";

        if (!Pattern.matches(reg, phoneNum)) {

            return ERR_INVALID;
        } else {
            return ERR_NO;
        }
    }

    /**
     * 校验密码
     *
     * @return error code
     */
    public static int checkValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return ERR_NULL;
        }
        // Bounds are inclusive, so 6 and 18 characters pass while 5 or 19 give ERR_INVALID; the
        // characters themselves are not restricted.
        if (password.length() < 6 ||
                password.length() > 18)
            return ERR_INVALID;

        return ERR_NO;
    }


    /**
     * 用来检查某一个内容是否符合某一个规则
     *
     * @param object          需要检查的值
     * @param object_lable_id 这个应该用不上
     * @param rules           规则
     * @return 符合返回true
     */
    public static boolean checkValid(String object, String object_lable_id,
                                     String rules) {
        boolean ret = false;
        // Only this branch can yield true, and only when the value is exactly 11 digits.
        if (PHONENUM_CHECK.equals(rules)) {
            int res = cheValdidChinaPhoneNum(object);
            if (res == ERR_NULL) {

                ret = false;
            } else if (res == ERR_INVALID) {

                ret = false;
            } else {


                ret = true;
            }
        } else if (!TextUtils.isEmpty(rules)
                && rules.startsWith(STRING_NUM)) {
            String[] ruless = rules.split("|");
            if (ruless != null && ruless.length > 1) {
                // 长度检查的结果不影响返回值
                checkDataLength(object, object_lable_id, ruless);
                ret = false;
            } else {

                ret = false;
            }
        } else {

            ret = false;
        }
        return ret;
    }

    /**
     * 检测数据长度
     *
     * @param objectValue     输入框内容
     * @param objectLabelName 输入框名字
     * @param rules           规则
     * @return 合适条件返回true
     */
    public static boolean checkDataLength(String objectValue, String objectLabelName, String[] rules) {
        boolean ret = false;
        // 特殊处理规则
        if (rules != null && rules.length == 3) {
            // rules[1] and rules[2] are parsed as the inclusive minimum and maximum; for example
            // {"string","2","5"} with "abc" has length 3 and returns true. A non-numeric bound
            // throws NumberFormatException, and a null objectValue throws NullPointerException.
            if (objectValue.length() >= Integer.valueOf(rules[1])
                    && objectValue.length() <= Integer
                    .valueOf(rules[2])) {
                ret = true;

            } else {
                if (objectLabelName != null) {
                    // 长度过短
                    if (objectValue.length() < Integer.valueOf(rules[1])) {

                    }
                    // 长度过长
                    else {

                    }
                }

            }
        }
        return ret;
    }

    /**
     * 校验内容长度是否在start和end之间
     */
    public static boolean checkValid(String objectValue, String objectLabelName, int start, int end) {
        boolean ret = false;
        // Both bounds are inclusive: "abcd" with start 2 and end 3 fails because 4 > 3. A null
        // objectValue throws NullPointerException.
        if (objectValue.length() < start) {
            ret = false;
        } else if (objectValue.length() > end) {
            ret = false;
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * 校验内容长度是否在start和BIG之间
     */
    public static boolean checkValid(String objectValue, String objectLabelName, int start) {
        boolean ret = false;
        if (objectValue.length() < start) {
            ret = false;
        } else {
            // Delegates with BIG as the upper bound, so a 120-character value returns false here.
            ret = checkValid(objectValue, objectLabelName, start, BIG);
        }
        return ret;
    }

    /**
     * 校验身份证
     *
     * @return check 返回 true 表示输入正确
     */
    public static boolean checkCard(String mIdNo) {
        boolean tf = false;
        if (mIdNo != null && !TextUtils.isEmpty(mIdNo.trim())) {
            // String.matches needs the whole string to fit one alternative: 18 digits, 15 digits,
            // or 17 digits followed by a single x or X. Trimming applies only to the emptiness
            // test, so a value with a leading space fails.
            tf = mIdNo.matches("\\d{18}|\\d{15}|\\d{17}+[xX]{1}");
        }

        return tf;
    }

    private static final String CARD = "\\d{18}|\\d{15}|\\d{17}+[xX]{1}";

}
