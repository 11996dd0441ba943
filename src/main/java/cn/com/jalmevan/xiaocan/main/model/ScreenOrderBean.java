/*
 * Describes one order shown on the large screen: id, code, shop, and two int codes for type and
 * status. It implements Serializable but declares no serialVersionUID, so the JVM derives one from
 * the class shape. Adding or removing a field changes that id and stops earlier serialized copies
 * from being read back.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.io.Serializable;

/**
 * 大屏订单
 */
public class ScreenOrderBean implements Serializable {
    private String orderId;
    private String orderCode;
    private String shopId;
    /**
     * Both int codes default to 0 when unset; their values are not interpreted anywhere in this
     * class.
     */
    private int type;
    private int status;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
