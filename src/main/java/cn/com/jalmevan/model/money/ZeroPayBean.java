/*
 * Gson fills both fields from trans_id and total_fee; no setters exist, and a missing key leaves
 * its field null.
 */
package cn.com.jalmevan.model.money;

import com.google.gson.annotations.SerializedName;

public class ZeroPayBean {
    @SerializedName("trans_id")
    private String transId;
    @SerializedName("total_fee")
    private String totalFee;

    public String getTransId() {
        return transId;
    }

    public String getTotalFee() {
        return totalFee;
    }
}
