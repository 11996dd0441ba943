/*
 * Holds one day in a seven-day sales series. Gson fills date, orderNum and three amounts from
 * their keys, while the three per-mode order counts carry no annotation and are matched by field
 * name. Nothing here computes any value.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class SellStatisticsSevenBean implements Serializable {
    @SerializedName("date")
    private String     date;
    @SerializedName("orderNum")
    private int        orderNum;
    @SerializedName("cost_amount")
    private BigDecimal costAmount;//订单总计
    @SerializedName("refund_amount")
    private BigDecimal refundAmount;//退款总计
    /**
     * The existing comment defines income as cost minus refund, e.g. 120.00 - 20.00 = 100.00. The
     * value is taken as sent, not recomputed from the other two.
     */
    @SerializedName("income_amount")
    private BigDecimal incomeAmount;//订单收入（订单总计-退款总计）

    /**
     * The delivery, pick-up and eat-in counts default to 0 if absent. Nothing checks that they add
     * up to orderNum.
     */
    private int deliveryOrderNum;//配送订单
    private int pickUpOrderNum;//自提订单
    private int eatInOrderNum;//堂食订单

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public BigDecimal getCostAmount() {
        return costAmount;
    }

    public void setCostAmount(BigDecimal costAmount) {
        this.costAmount = costAmount;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public BigDecimal getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(BigDecimal incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public int getDeliveryOrderNum() {
        return deliveryOrderNum;
    }

    public void setDeliveryOrderNum(int deliveryOrderNum) {
        this.deliveryOrderNum = deliveryOrderNum;
    }

    public int getPickUpOrderNum() {
        return pickUpOrderNum;
    }

    public void setPickUpOrderNum(int pickUpOrderNum) {
        this.pickUpOrderNum = pickUpOrderNum;
    }

    public int getEatInOrderNum() {
        return eatInOrderNum;
    }

    public void setEatInOrderNum(int eatInOrderNum) {
        this.eatInOrderNum = eatInOrderNum;
    }
}
