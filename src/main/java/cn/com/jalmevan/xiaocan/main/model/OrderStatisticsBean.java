/*
 * Holds one delivery-order row of the day's sales statistics, which Gson reads from keys such as
 * create_time and real_pay. status and statusStr carry no annotation, so Gson matches them by
 * field name. The string getters turn the pick-up code and the two amounts into display text, and
 * return an empty string for an unknown code or a null amount.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * 销量统计当天--配送订单列表
 */
public class OrderStatisticsBean {
    @SerializedName("create_time")
    private long   createTime;
    @SerializedName("is_pick_up")
    private int    isPickUp;//0配送1自提3堂食
    @SerializedName("real_pay")
    private BigDecimal realPay;
    private int    status;

    @SerializedName("settle_amount")
    private BigDecimal settleAmount;//结算金额

    private String statusStr;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getIsPickUp() {
        return isPickUp;
    }

    public void setIsPickUp(int isPickUp) {
        this.isPickUp = isPickUp;
    }

    /**
     * Maps 0, 1 and 3 to labels. Code 2, or any other value, gives an empty string.
     */
    public String getIsPickUpStr() {
        if (isPickUp == 0) {
            return "外送";
        } else if (isPickUp == 1) {
            return "自提";
        } else if (isPickUp == 3) {
            return "堂食";
        }
        return "";
    }

    public BigDecimal getRealPay() {
        return realPay;
    }

    public String getRealPayStr() {
        if (realPay != null) {
            // stripTrailingZeros followed by toPlainString shows 12.50 as 12.5 and 100.00 as 100,
            // and never as 1E+2.
            return realPay.stripTrailingZeros().toPlainString();
        } else {
            return "";
        }
    }

    public String getSettleAmountStr() {
        // Formats the same way as getRealPayStr. settleAmount has no setter here, so only
        // deserialization fills it.
        if (settleAmount != null) {
            return settleAmount.stripTrailingZeros().toPlainString();
        } else {
            return "";
        }
    }

    public void setRealPay(BigDecimal realPay) {
        this.realPay = realPay;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }
}
