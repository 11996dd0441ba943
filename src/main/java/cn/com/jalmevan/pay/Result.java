/*
 * Pulls the resultStatus value out of the raw payment result string. It leaves an empty string
 * when the input is empty or has no such key.
 */
package cn.com.jalmevan.pay;

import android.text.TextUtils;

/**
 * 支付宝支付结果
 * The string PayTask.pay returns is a list of key={value} pairs split by ';', e.g.
 * "resultStatus={9000};memo={};result={...}"; getResult gives the resultStatus value.
 */
public class Result {

    private String resultStatus = "";

    public Result(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String pair : rawResult.split(";")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs that have no key. Only the first resultStatus pair counts,
            // because the loop breaks on it.
            if (eq > 0 && "resultStatus".equals(pair.substring(0, eq).trim())) {
                String value = pair.substring(eq + 1).trim();
                // Braces are stripped only when both are present, so a bare value is kept as it
                // is.
                if (value.startsWith("{") && value.endsWith("}")) {
                    value = value.substring(1, value.length() - 1);
                }
                resultStatus = value;
                break;
            }
        }
    }

    /**
     * The status code: "9000" paid, "6001" cancelled by the user, others failed or pending.
     */
    public String getResult() {
        return resultStatus;
    }
}
