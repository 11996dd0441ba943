/*
 * Holds only the order id that comes back once an order is created.
 */
package cn.com.jalmevan.xiaocan.main.model;

/**
 * 下单结果
 */
public class OrderCreateResultBean {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
