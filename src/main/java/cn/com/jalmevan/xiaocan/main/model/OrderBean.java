/*
 * Carries one order row for the takeout and history order lists, with raw codes and amounts as
 * received plus derived getters that turn codes into display text and drawable resources. The
 * pick-up code drives both the label text and the tag background, the overtime seconds drive the
 * overdue message, and the order type drives the normal or refund label. Nothing is validated or
 * cached; every derived getter reads the current field on each call, so a setter change shows up
 * on the next call.
 */
package cn.com.jalmevan.xiaocan.main.model;

import cn.com.jalmevan.xiaocan.R;

import java.math.BigDecimal;

/**
 * 订单列表的订单（外卖订单列表、历史订单列表）
 */
public class OrderBean {
    private String orderId;
    private String markCode;//流水号
    /**
     * Only 0, 1 and 3 are mapped by getIsPickUpStr and getIsPickUpBg; any other code, 2 included,
     * gets an empty label and the default red background.
     */
    private int isPickUp;//0配送1自提3堂食
    private long createTime;
    /**
     * Money fields are BigDecimal and stay null until set, so arithmetic or formatting on them
     * needs a null check first.
     */
    private BigDecimal real_pay;//实付
    private BigDecimal deliveryFee;//配送费
    private BigDecimal settleAmount;//结算金额
    /**
     * Raw status code; statusStr carries its display text, and the two are set independently, with
     * nothing here keeping them in step.
     */
    private int status;
    private String statusStr;
    private String consignee;
    private String consigneeTel;
    private String adress;
    private String deliveryedTime;//送达时间
    private String comment;
    private int refundStatus;
    private String refundStatusStr;
    private int cancelFlag;//1可取消
    private int prepareMealOverTime;//1出餐超时
    /**
     * Source for getDisPlayOverTimeStr and getPrepareMealOverTimeSeconds2; the prepareMealOverTime
     * flag is separate and neither of those reads it.
     */
    private long prepareMealOverTimeSeconds;//出餐超时秒数
    private int orderType;//0营业额订单1退款订单
    private String complaintInfoId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMarkCode() {
        return markCode;
    }

    public void setMarkCode(String markCode) {
        this.markCode = markCode;
    }

    public int getIsPickUp() {
        return isPickUp;
    }

    public void setIsPickUp(int isPickUp) {
        this.isPickUp = isPickUp;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public BigDecimal getReal_pay() {
        return real_pay;
    }

    public void setReal_pay(BigDecimal real_pay) {
        this.real_pay = real_pay;
    }

    public BigDecimal getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(BigDecimal deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public BigDecimal getSettleAmount() {
        return settleAmount;
    }

    public void setSettleAmount(BigDecimal settleAmount) {
        this.settleAmount = settleAmount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public void setConsigneeTel(String consigneeTel) {
        this.consigneeTel = consigneeTel;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getDeliveryedTime() {
        return deliveryedTime;
    }

    public void setDeliveryedTime(String deliveryedTime) {
        this.deliveryedTime = deliveryedTime;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundStatusStr() {
        return refundStatusStr;
    }

    public void setRefundStatusStr(String refundStatusStr) {
        this.refundStatusStr = refundStatusStr;
    }

    public int getCancelFlag() {
        return cancelFlag;
    }

    public void setCancelFlag(int cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    public int getPrepareMealOverTime() {
        return prepareMealOverTime;
    }

    public void setPrepareMealOverTime(int prepareMealOverTime) {
        this.prepareMealOverTime = prepareMealOverTime;
    }

    public long getPrepareMealOverTimeSeconds() {
        return prepareMealOverTimeSeconds;
    }

    public void setPrepareMealOverTimeSeconds(long prepareMealOverTimeSeconds) {
        this.prepareMealOverTimeSeconds = prepareMealOverTimeSeconds;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getComplaintInfoId() {
        return complaintInfoId;
    }

    public void setComplaintInfoId(String complaintInfoId) {
        this.complaintInfoId = complaintInfoId;
    }

    /**
     * Maps the pick-up code to its label, 0 delivery, 1 self pick-up, 3 dine-in; other codes
     * return an empty string rather than null.
     */
    public String getIsPickUpStr() {
        if (isPickUp == 0) {
            return "外送";
        } else if (isPickUp == 1) {
            return "自提";
        } else if (isPickUp == 3) {
            return "堂食";
        }
        return "";
    }

    /**
     * 标签背景：外送红色，自提橙色，堂食灰色
     */
    public int getIsPickUpBg() {
        // Checks 1 and 3 first and falls back to the red shape for everything else, so 0 and any
        // unmapped code share the delivery background; the result is a drawable resource id, not a
        // color.
        if (isPickUp == 1) {
            return R.drawable.shape_btn_orange_rounds_3_solid;
        } else if (isPickUp == 3) {
            return R.drawable.shape_bg_b9b9b9_radius_2;
        }
        return R.drawable.shape_bg_ff4a61_radius_2;
    }

    /**
     * Returns the same field as getPrepareMealOverTimeSeconds, unconverted.
     */
    public long getPrepareMealOverTimeSeconds2() {
        return prepareMealOverTimeSeconds;
    }

    public String getDisPlayOverTimeStr() {
        // Integer division truncates: 125 seconds gives 2 and reads as 2 minutes, dropping the 5
        // seconds; 45 seconds gives 0 and falls to the seconds text, as does any value of zero or
        // below, printed as is.
        long minutes = prepareMealOverTimeSeconds / 60;
        if (minutes > 0) {
            return "出餐已超时" + minutes + "分钟";
        }
        return "出餐已超时" + prepareMealOverTimeSeconds + "秒";
    }

    /**
     * Only orderType 1 is a refund order; 0 and every other value read as a normal order.
     */
    public String getOrderTypeString() {
        if (orderType == 1) {
            return "退款订单";
        }
        return "正常订单";
    }
}
