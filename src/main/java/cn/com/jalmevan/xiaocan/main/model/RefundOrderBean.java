/*
 * Holds one refund order record for refund list views: order identity, customer contact, times,
 * amounts, goods text, reason and a status code. It is a plain mutable bean with no logic, so
 * every value is only as valid as whatever set it. The fields carry no serialized-name
 * annotations, so any reflection-based mapper keys them by field name exactly as written, and
 * renaming a field changes that key.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.math.BigDecimal;

/**
 * 退款订单（退款列表、待处理退款列表）
 */
public class RefundOrderBean {
    private String orderId;
    private String orderShortNum;
    private String complaintId;
    private String userName;
    private String linkTel;
    /**
     * Both timestamps are kept as raw text; nothing here parses, formats or orders them, so
     * comparing them means parsing first.
     */
    private String orderCreateTime;
    private String createTime;
    /**
     * BigDecimal keeps the exact decimal value; compare amounts with compareTo rather than equals,
     * because equals also checks scale (2.0 is not equal to 2.00).
     */
    private BigDecimal refundAmount;
    /**
     * Unlike refundAmount this is a String, so summing or comparing it needs a parse such as new
     * BigDecimal(text), which throws on null or non-numeric text.
     */
    private String realrefundAmount;//实际退款金额
    private String refundGoodsDetail;
    private String finalRefundGoodsDesc;
    private String refundReason;
    private String refundContent;
    /**
     * An int left unset reads as 0, which is none of the listed codes, so a missing status can be
     * told apart from the known ones.
     */
    private int refundStatus;//1退款中2退款完成3退款失败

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

    public String getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRealrefundAmount() {
        return realrefundAmount;
    }

    public void setRealrefundAmount(String realrefundAmount) {
        this.realrefundAmount = realrefundAmount;
    }

    public String getRefundGoodsDetail() {
        return refundGoodsDetail;
    }

    public void setRefundGoodsDetail(String refundGoodsDetail) {
        this.refundGoodsDetail = refundGoodsDetail;
    }

    public String getFinalRefundGoodsDesc() {
        return finalRefundGoodsDesc;
    }

    public void setFinalRefundGoodsDesc(String finalRefundGoodsDesc) {
        this.finalRefundGoodsDesc = finalRefundGoodsDesc;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getRefundContent() {
        return refundContent;
    }

    public void setRefundContent(String refundContent) {
        this.refundContent = refundContent;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }
}
