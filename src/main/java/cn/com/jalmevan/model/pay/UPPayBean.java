/*
 * Adds only tn to the inherited KuaiQianBean fields, and Gson reads it from the JSON key tn.
 */
package cn.com.jalmevan.model.pay;

import com.google.gson.annotations.SerializedName;

/**
 * Payload for a UnionPay payment: the transaction number tn, or the KuaiQian data when paySource is
 * 1.
 */
public class UPPayBean extends KuaiQianBean {
    @SerializedName("tn")
    private String tn;

    public String getTn() {
        return tn;
    }
}
