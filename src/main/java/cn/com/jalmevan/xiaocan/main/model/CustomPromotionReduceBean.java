/*
 * Holds a threshold price and a cut price that Gson reads from "meet_price" and "cut_price" into
 * BigDecimal, which keeps the decimal amounts exact instead of rounding them as floating point.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class CustomPromotionReduceBean {
    @SerializedName("meet_price")
    private BigDecimal meetPrice;//满议价
    @SerializedName("cut_price")
    private BigDecimal cutPrice;//减议价

    public BigDecimal getMeetPrice() {
        return meetPrice;
    }

    public void setMeetPrice(BigDecimal meetPrice) {
        this.meetPrice = meetPrice;
    }

    public BigDecimal getCutPrice() {
        return cutPrice;
    }

    public void setCutPrice(BigDecimal cutPrice) {
        this.cutPrice = cutPrice;
    }
}
