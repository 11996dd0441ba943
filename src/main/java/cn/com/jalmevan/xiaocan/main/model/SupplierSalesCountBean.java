/*
 * Holds one day's business figures: income, order count and amount, and refund count and amount.
 * Counts are ints and money is BigDecimal. No relation between the values is computed or enforced
 * here.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.math.BigDecimal;

/**
 * 一天的营业统计
 */
public class SupplierSalesCountBean {
    private String date;
    /**
     * Stored as given, not derived here from orderAmount minus refundAmount, so callers cannot
     * assume that identity holds.
     */
    private BigDecimal todayIncome;
    private int orderNum;
    private BigDecimal orderAmount;
    private int refundNum;
    private BigDecimal refundAmount;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public BigDecimal getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(BigDecimal todayIncome) {
        this.todayIncome = todayIncome;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }
}
