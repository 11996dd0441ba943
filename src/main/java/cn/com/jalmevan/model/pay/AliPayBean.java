/*
 * Adds one field to KuaiQianBean: Gson fills sign from the JSON key sign, and getSign returns it
 * as parsed.
 */
package cn.com.jalmevan.model.pay;

import com.google.gson.annotations.SerializedName;

/**
 * Payload for an Alipay (or Best Pay) payment: the signed order string, or the KuaiQian data when
 * paySource is 1.
 */
public class AliPayBean extends KuaiQianBean {
    @SerializedName("sign")
    private String sign;

    public String getSign() {
        return sign;
    }
}
