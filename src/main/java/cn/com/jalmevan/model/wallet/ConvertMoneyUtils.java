/*
 * Converts amounts between fen held as long and yuan held as text.
 */
package cn.com.jalmevan.model.wallet;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Description 计算数字
 *
 */

public class ConvertMoneyUtils {
    /**
     * Gives at least one integer digit and exactly two decimals, so 5 fen prints as 0.05.
     */
    private static DecimalFormat df = new DecimalFormat("######0.00");

    /**
     * 分转换成元
     */
    public static String convertString(long money) {
        return df.format(money / 100.00).toString();
    }

    /**
     * 将元转换成分
     */
    public static long convertLong(String money) {
        // Null or empty text yields 0. The rounding turns 0.29 × 100 = 28.999999999999996 into 29.
        if (TextUtils.isEmpty(money)) {
            return 0;
        }
        // 四舍五入，避免浮点误差导致少一分
        return Math.round(Double.parseDouble(money) * 100);
    }

    /**
     * 将金额字符串保留两位小数（四舍五入）并加上 元
     */
    public static String convertString(String numStr) {
        if (TextUtils.isEmpty(numStr)) {
            return "0.00元";
        }
        // Rounds half up to two places, then double-to-string drops trailing zeros, so 1.5 gives
        // 1.5元.
        BigDecimal b = new BigDecimal(Double.parseDouble(numStr));
        double money = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return money + "元";
    }
}
