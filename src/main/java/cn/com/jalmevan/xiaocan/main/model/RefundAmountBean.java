/*
 * Holds a refund summary, read by Gson from the keys totalOrderNumber and totalRefundAmount. When
 * a key is absent, the count defaults to 0 and the amount to null.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class RefundAmountBean implements Serializable {
    @SerializedName("totalOrderNumber")
    private int        totalOrderNumber;
    @SerializedName("totalRefundAmount")
    private BigDecimal totalRefundAmount;

    public int getTotalOrderNumber() {
        return totalOrderNumber;
    }

    public void setTotalOrderNumber(int totalOrderNumber) {
        this.totalOrderNumber = totalOrderNumber;
    }

    /**
     * Returns the raw BigDecimal, possibly null. Callers format it themselves.
     */
    public BigDecimal getTotalRefundAmount() {
        return totalRefundAmount;
    }

    public void setTotalRefundAmount(BigDecimal totalRefundAmount) {
        this.totalRefundAmount = totalRefundAmount;
    }
}
