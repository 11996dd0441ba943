/*
 * Holds one refund message for the merchant's message list: its id, read state, time, customer
 * contact, order identifiers, and ready-made text for refund type, reason and refunded goods.
 * Every field is set and read as is; no method formats, parses or derives anything, so display
 * text must arrive already formatted.
 */
package cn.com.jalmevan.xiaocan.main.model;

/**
 * 退款消息
 */
public class RefundMsgBean {
    /**
     * Numeric id kept as long, while orderId is a String.
     */
    private long id;
    /**
     * Only 0 is given a meaning, unread; this class never changes the value itself.
     */
    private int readStatus;//0未读
    private String createTime;
    private String userName;
    private String userTel;
    private String orderId;
    private String orderShortNum;
    private String orderCreateTime;
    /**
     * Refund type, reason and goods arrive as display strings, unlike PenddingRefundBean, where
     * refundType is a numeric code.
     */
    private String refundTypeStr;
    private String refundReason;
    private String refundGoodsStr;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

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

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getRefundTypeStr() {
        return refundTypeStr;
    }

    public void setRefundTypeStr(String refundTypeStr) {
        this.refundTypeStr = refundTypeStr;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRefundGoodsStr() {
        return refundGoodsStr;
    }

    public void setRefundGoodsStr(String refundGoodsStr) {
        this.refundGoodsStr = refundGoodsStr;
    }
}
