/*
 * Pairs a numeric order status with its description for the status filter in order search; it
 * implements Serializable so instances can be written with Java serialization.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.io.Serializable;

/**
 * 订单状态（订单搜索的状态筛选）
 */
public class OrderStatusBean implements Serializable {
    private int status;
    private String statusDescription;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }
}
