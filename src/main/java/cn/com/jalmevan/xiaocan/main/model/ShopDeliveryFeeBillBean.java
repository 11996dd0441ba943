/*
 * Holds one delivery-fee bill line: order id, description, time, fee, an int flow code, a total
 * and working hours. All money and time values are kept as text, so nothing here computes or
 * checks them.
 */
package cn.com.jalmevan.xiaocan.main.model;

/**
 * 配送费账单
 */
public class ShopDeliveryFeeBillBean {
    private String orderId;
    private String description;
    private String time;
    /**
     * The per-line fee and totalDeliveryFee are independent strings; nothing here ties the total
     * to any sum of fees.
     */
    private String deliveryFee;
    /**
     * This int code is stored as given and reads 0 when unset.
     */
    private int flow;
    private String totalDeliveryFee;
    private String workingHour;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public int getFlow() {
        return flow;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }

    public String getTotalDeliveryFee() {
        return totalDeliveryFee;
    }

    public void setTotalDeliveryFee(String totalDeliveryFee) {
        this.totalDeliveryFee = totalDeliveryFee;
    }

    public String getWorkingHour() {
        return workingHour;
    }

    public void setWorkingHour(String workingHour) {
        this.workingHour = workingHour;
    }
}
