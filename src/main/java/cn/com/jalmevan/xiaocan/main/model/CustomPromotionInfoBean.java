/*
 * Holds one custom promotion for both the list view and the detail view. The top-level fields
 * describe the promotion's identity, status, time window and schedule, plus participation counts
 * and merchant cost. promotionStatistics groups order counts and amounts by outcome. The top-level
 * counts are primitive ints that default to 0, while the statistics use Integer and BigDecimal,
 * which stay null when absent. Callers must null-check those before unboxing or arithmetic.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * 自定义活动（列表和详情）
 */
public class CustomPromotionInfoBean {
    private String promotionId;
    private String shopId;
    private String promotionName;
    /**
     * The numeric type and its display text promotionTypeStr arrive separately; neither is derived
     * from the other here.
     */
    private int promotionType;
    private String promotionTypeStr;
    /**
     * showStatus is the text to display, supplied alongside this number rather than computed from
     * it.
     */
    private int status;
    private String showStatus;
    /**
     * Begin, end and creation times are unparsed Strings in whatever format the source sends.
     */
    private String promotionBeginTime;
    private String promotionEndTime;
    private String createTime;
    private int openType;//1每天 2指定星期和时段
    /**
     * Read together with openType, which selects the schedule mode; its structure is defined in
     * PromotionCreateWeeksBean.
     */
    private PromotionCreateWeeksBean timeSetting;
    /**
     * Primitive int, so a list response that omits this key reads as 0 participants.
     */
    private int joinTimes;//参与人数
    private int joinOrderTimes;//参与订单数
    /**
     * A String, unlike the BigDecimal amounts in the statistics, so it can't be added to them
     * without parsing first.
     */
    private String merchantsCost;//商家成本
    /**
     * A list of TitleValueStringBean entries, kept in the order received; it is null when absent.
     */
    private List<TitleValueStringBean> promotionTxt;
    /**
     * Null when the response has no statistics, as a list item may not; check before reading any
     * of its fields.
     */
    private PromtionStasticsBean promotionStatistics;

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public String getPromotionTypeStr() {
        return promotionTypeStr;
    }

    public void setPromotionTypeStr(String promotionTypeStr) {
        this.promotionTypeStr = promotionTypeStr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(String showStatus) {
        this.showStatus = showStatus;
    }

    public String getPromotionBeginTime() {
        return promotionBeginTime;
    }

    public void setPromotionBeginTime(String promotionBeginTime) {
        this.promotionBeginTime = promotionBeginTime;
    }

    public String getPromotionEndTime() {
        return promotionEndTime;
    }

    public void setPromotionEndTime(String promotionEndTime) {
        this.promotionEndTime = promotionEndTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public PromotionCreateWeeksBean getTimeSetting() {
        return timeSetting;
    }

    public void setTimeSetting(PromotionCreateWeeksBean timeSetting) {
        this.timeSetting = timeSetting;
    }

    public int getJoinTimes() {
        return joinTimes;
    }

    public void setJoinTimes(int joinTimes) {
        this.joinTimes = joinTimes;
    }

    public int getJoinOrderTimes() {
        return joinOrderTimes;
    }

    public void setJoinOrderTimes(int joinOrderTimes) {
        this.joinOrderTimes = joinOrderTimes;
    }

    public String getMerchantsCost() {
        return merchantsCost;
    }

    public void setMerchantsCost(String merchantsCost) {
        this.merchantsCost = merchantsCost;
    }

    public List<TitleValueStringBean> getPromotionTxt() {
        return promotionTxt;
    }

    public void setPromotionTxt(List<TitleValueStringBean> promotionTxt) {
        this.promotionTxt = promotionTxt;
    }

    public PromtionStasticsBean getPromotionStatistics() {
        return promotionStatistics;
    }

    public void setPromotionStatistics(PromtionStasticsBean promotionStatistics) {
        this.promotionStatistics = promotionStatistics;
    }

    /**
     * Order statistics grouped as total, processing, success, fail and refund. Each group has a
     * count, an amount and a discount amount. No sum or ratio across the groups is computed or
     * checked here.
     */
    public static class PromtionStasticsBean {
        /**
         * An Integer rather than an int, so a missing count stays null; unboxing it into an int
         * throws NullPointerException.
         */
        private Integer totalNumber;
        /**
         * A BigDecimal, so amounts stay exact; combine them with add and not with double
         * arithmetic.
         */
        private BigDecimal totalAmount;
        private BigDecimal totalDiscountAmount;
        /**
         * The processing group follows the same count, amount and discount amount layout as the
         * total group.
         */
        private Integer processingNumber;
        private BigDecimal processingAmount;
        private BigDecimal processingDiscountAmount;
        /**
         * The success group, with the same three-part layout.
         */
        private Integer successNumber;
        private BigDecimal successAmount;
        private BigDecimal successDiscountAmount;
        /**
         * The fail group, with the same three-part layout.
         */
        private Integer failNumber;
        private BigDecimal failAmount;
        private BigDecimal failDiscountAmount;
        /**
         * The refund group, with the same three-part layout.
         */
        private Integer refundNumber;
        private BigDecimal refundAmount;
        private BigDecimal refundDiscountAmount;
        /**
         * A preformatted String, shown as sent; it is not computed from successNumber and
         * totalNumber.
         */
        private String successRate;
        /**
         * Also a String, so it is not numeric here despite the name.
         */
        private String perGroupNumber;
        /**
         * An exact BigDecimal, supplied directly rather than derived from totalAmount and
         * totalNumber.
         */
        private BigDecimal perOrderAmount;

        /**
         * Returns the boxed value, possibly null; assigning it to an int unboxes it and fails on
         * null.
         */
        public Integer getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(Integer totalNumber) {
            this.totalNumber = totalNumber;
        }

        public BigDecimal getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(BigDecimal totalAmount) {
            this.totalAmount = totalAmount;
        }

        public BigDecimal getTotalDiscountAmount() {
            return totalDiscountAmount;
        }

        public void setTotalDiscountAmount(BigDecimal totalDiscountAmount) {
            this.totalDiscountAmount = totalDiscountAmount;
        }

        public Integer getProcessingNumber() {
            return processingNumber;
        }

        public void setProcessingNumber(Integer processingNumber) {
            this.processingNumber = processingNumber;
        }

        public BigDecimal getProcessingAmount() {
            return processingAmount;
        }

        public void setProcessingAmount(BigDecimal processingAmount) {
            this.processingAmount = processingAmount;
        }

        public BigDecimal getProcessingDiscountAmount() {
            return processingDiscountAmount;
        }

        public void setProcessingDiscountAmount(BigDecimal processingDiscountAmount) {
            this.processingDiscountAmount = processingDiscountAmount;
        }

        public Integer getSuccessNumber() {
            return successNumber;
        }

        public void setSuccessNumber(Integer successNumber) {
            this.successNumber = successNumber;
        }

        public BigDecimal getSuccessAmount() {
            return successAmount;
        }

        public void setSuccessAmount(BigDecimal successAmount) {
            this.successAmount = successAmount;
        }

        public BigDecimal getSuccessDiscountAmount() {
            return successDiscountAmount;
        }

        public void setSuccessDiscountAmount(BigDecimal successDiscountAmount) {
            this.successDiscountAmount = successDiscountAmount;
        }

        public Integer getFailNumber() {
            return failNumber;
        }

        public void setFailNumber(Integer failNumber) {
            this.failNumber = failNumber;
        }

        public BigDecimal getFailAmount() {
            return failAmount;
        }

        public void setFailAmount(BigDecimal failAmount) {
            this.failAmount = failAmount;
        }

        public BigDecimal getFailDiscountAmount() {
            return failDiscountAmount;
        }

        public void setFailDiscountAmount(BigDecimal failDiscountAmount) {
            this.failDiscountAmount = failDiscountAmount;
        }

        public Integer getRefundNumber() {
            return refundNumber;
        }

        public void setRefundNumber(Integer refundNumber) {
            this.refundNumber = refundNumber;
        }

        public BigDecimal getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(BigDecimal refundAmount) {
            this.refundAmount = refundAmount;
        }

        public BigDecimal getRefundDiscountAmount() {
            return refundDiscountAmount;
        }

        public void setRefundDiscountAmount(BigDecimal refundDiscountAmount) {
            this.refundDiscountAmount = refundDiscountAmount;
        }

        public String getSuccessRate() {
            return successRate;
        }

        public void setSuccessRate(String successRate) {
            this.successRate = successRate;
        }

        public String getPerGroupNumber() {
            return perGroupNumber;
        }

        public void setPerGroupNumber(String perGroupNumber) {
            this.perGroupNumber = perGroupNumber;
        }

        public BigDecimal getPerOrderAmount() {
            return perOrderAmount;
        }

        public void setPerOrderAmount(BigDecimal perOrderAmount) {
            this.perOrderAmount = perOrderAmount;
        }
    }
}
