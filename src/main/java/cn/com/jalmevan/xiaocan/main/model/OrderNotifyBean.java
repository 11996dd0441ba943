/*
 * Describes one order in the pick-up notification list: its id, short serial number, type label,
 * amount, and whether and when the customer was told to collect the food. Type and amount arrive
 * as ready-made strings, so no formatting or arithmetic happens here and every value is stored as
 * given.
 */
package cn.com.jalmevan.xiaocan.main.model;

/**
 * 通知取餐的订单
 */
public class OrderNotifyBean {
    private String orderId;
    private String orderShortNum;//流水号
    private String orderTypeStr;
    /**
     * Kept as text, not BigDecimal, so it is shown as received and cannot be summed without
     * parsing.
     */
    private String amount;
    private int isNotifyUserTakeFood;//1已通知取餐
    private String notifyUserTakeFoodTime;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderShortNum() {
        return orderShortNum;
    }

    public void setOrderShortNum(String orderShortNum) {
        this.orderShortNum = orderShortNum;
    }

    public String getOrderTypeStr() {
        return orderTypeStr;
    }

    public void setOrderTypeStr(String orderTypeStr) {
        this.orderTypeStr = orderTypeStr;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getIsNotifyUserTakeFood() {
        return isNotifyUserTakeFood;
    }

    public void setIsNotifyUserTakeFood(int isNotifyUserTakeFood) {
        this.isNotifyUserTakeFood = isNotifyUserTakeFood;
    }

    public String getNotifyUserTakeFoodTime() {
        return notifyUserTakeFoodTime;
    }

    public void setNotifyUserTakeFoodTime(String notifyUserTakeFoodTime) {
        this.notifyUserTakeFoodTime = notifyUserTakeFoodTime;
    }
}
