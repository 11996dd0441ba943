/*
 * Carries a supplier order's detail: money totals held as BigDecimal, status timestamps as
 * strings, delivery and refund codes, refund text and image URLs, and two lists of goods lines,
 * one ordered and one returned. Only getDeliveryTypeString does any work, turning the delivery
 * code into a label; the rest are plain accessors. The outer fields have no @SerializedName, so
 * under Gson's default naming their JSON keys are the field names. The nested goods class instead
 * maps snake_case keys.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

/**
 * Amounts are BigDecimal so that decimal sums stay exact. Any object field stays null, and any int
 * code stays 0, when its key is absent.
 */
public class SupplierOrderDetailBean {
    // 商品列表
    private List<OrderGoodInfoOutputVO> goodsList;
    //结算总金额
    private BigDecimal settlementAmount;
    //退款总金额
    private BigDecimal refundAmount;
    //减免配送费
    private BigDecimal cutDeliveryFee;
    //下单时间
    private String statusCreateTime;
    //完成时间
    private String statusFinishedTime;
    //商家同意退款时间
    private String statusRefundTime;
    //物流方式
    private int deliveryType;
    //短订单号
    private String orderShortNum;
    //订单id
    private String orderId;
    //退款方式
    private int refundType;
    //退款原因
    private String refundReason;
    //用户描述
    private String userRefundContent;
    //图片地址
    private List<String> refundUrls;
    //退货商品
    private List<OrderGoodInfoOutputVO> refundGoodsList;
    //商家欠款
    private BigDecimal debtAmount;
    /**
     * Settlement total as BigDecimal. Compare it with compareTo rather than equals, because equals
     * also compares scale, so 1.0 and 1.00 are not equal.
     */
    public BigDecimal getSettlementAmount() {
        return settlementAmount;
    }

    public void setSettlementAmount(BigDecimal settlementAmount) {
        this.settlementAmount = settlementAmount;
    }

    public String getOrderShortNum() {
        return orderShortNum;
    }

    public void setOrderShortNum(String orderShortNum) {
        this.orderShortNum = orderShortNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStatusCreateTime() {
        return statusCreateTime;
    }

    public void setStatusCreateTime(String statusCreateTime) {
        this.statusCreateTime = statusCreateTime;
    }

    public String getStatusFinishedTime() {
        return statusFinishedTime;
    }

    public void setStatusFinishedTime(String statusFinishedTime) {
        this.statusFinishedTime = statusFinishedTime;
    }

    public String getStatusRefundTime() {
        return statusRefundTime;
    }

    public void setStatusRefundTime(String statusRefundTime) {
        this.statusRefundTime = statusRefundTime;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    /**
     * Maps code 0 to the merchant-delivery label and code 1 to the other fixed courier label. Any
     * other code returns an empty string.
     */
    public String getDeliveryTypeString() {
        switch (deliveryType) {
            case 0:
                return "商家配送";
            case 1:
                return "西游侠配送";
        }
        return "";
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public List<OrderGoodInfoOutputVO> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<OrderGoodInfoOutputVO> goodsList) {
        this.goodsList = goodsList;
    }

    public int getRefundType() {
        return refundType;
    }

    public void setRefundType(int refundType) {
        this.refundType = refundType;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getUserRefundContent() {
        return userRefundContent;
    }

    public void setUserRefundContent(String userRefundContent) {
        this.userRefundContent = userRefundContent;
    }

    /**
     * Image URL strings for the refund. The list is null when its key is absent, so check it
     * before iterating.
     */
    public List<String> getRefundUrls() {
        return refundUrls;
    }

    public void setRefundUrls(List<String> refundUrls) {
        this.refundUrls = refundUrls;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public BigDecimal getCutDeliveryFee() {
        return cutDeliveryFee;
    }

    public void setCutDeliveryFee(BigDecimal cutDeliveryFee) {
        this.cutDeliveryFee = cutDeliveryFee;
    }

    /**
     * Returned goods use the same line type as getGoodsList.
     */
    public List<OrderGoodInfoOutputVO> getRefundGoodsList() {
        return refundGoodsList;
    }

    public void setRefundGoodsList(List<OrderGoodInfoOutputVO> refundGoodsList) {
        this.refundGoodsList = refundGoodsList;
    }

    public BigDecimal getDebtAmount() {
        return debtAmount;
    }

    public void setDebtAmount(BigDecimal debtAmount) {
        this.debtAmount = debtAmount;
    }


    /**
     * Non-static inner class, so each instance is tied to an enclosing SupplierOrderDetailBean.
     * Unlike the outer fields, its keys are mapped explicitly to snake_case names.
     */
    public class OrderGoodInfoOutputVO {
        //名字
        @SerializedName("good_name")
        private String goodName;
        //数量
        @SerializedName("good_num")
        private String goodNum;
        //是否赠品
        @SerializedName("isGift")
        private String isGift;
        //结算价
        @SerializedName("settlement_price")
        private BigDecimal settlementPrice;


        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        /**
         * Quantity arrives as a string, not a number, so any arithmetic needs parsing first.
         */
        public String getGoodNum() {
            return goodNum;
        }

        public void setGoodNum(String goodNum) {
            this.goodNum = goodNum;
        }

        /**
         * Per-line settlement price as BigDecimal, null when its key is absent.
         */
        public BigDecimal getSettlementPrice() {
            return settlementPrice;
        }

        public void setSettlementPrice(BigDecimal settlementPrice) {
            this.settlementPrice = settlementPrice;
        }

        /**
         * Gift flag kept as the raw string from the isGift key. Its values are not checked here.
         */
        public String getIsGift() {
            return isGift;
        }

        public void setIsGift(String isGift) {
            this.isGift = isGift;
        }
    }

}
