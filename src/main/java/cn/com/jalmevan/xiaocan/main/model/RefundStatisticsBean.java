/*
 * Carries one day's refund totals: the day as text, the order count and the refunded amount as an
 * exact BigDecimal.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.math.BigDecimal;

/**
 * 退款统计（按天）
 */
public class RefundStatisticsBean {
    private String date;
    private int orderNumber;
    /**
     * May be null if never set; callers that sum days should guard before calling add.
     */
    private BigDecimal amount;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
