/*
 * Holds delivery-fee totals plus a per-entry breakdown in calculateList. Most totals are Strings
 * that keep the incoming text, while originHourFee and each entry's count and deliveryFee are
 * BigDecimal. Parse the String totals before doing arithmetic. No method computes the totals or
 * checks that they match the breakdown.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.math.BigDecimal;
import java.util.List;

public class ShopDeliveryFeeBean {


    /**
     * A count held as text, such as "12"; parse it before comparing or adding.
     */
    private String deliveryCount;
    private String totalDeliveryFee;
    private String totalWorkingHours;
    private String totalHourFee;
    /**
     * Unlike the String totals beside it, this is a BigDecimal and is null when unset.
     */
    private BigDecimal originHourFee;
    private String totalDeliveryNumFee;
    /**
     * Null until set, so callers that iterate it must check first.
     */
    private List<DeliveryCalculateBean> calculateList;

    public String getDeliveryCount() {
        return deliveryCount;
    }

    public void setDeliveryCount(String deliveryCount) {
        this.deliveryCount = deliveryCount;
    }

    public String getTotalDeliveryFee() {
        return totalDeliveryFee;
    }

    public void setTotalDeliveryFee(String totalDeliveryFee) {
        this.totalDeliveryFee = totalDeliveryFee;
    }

    public String getTotalWorkingHours() {
        return totalWorkingHours;
    }

    public void setTotalWorkingHours(String totalWorkingHours) {
        this.totalWorkingHours = totalWorkingHours;
    }

    public List<DeliveryCalculateBean> getCalculateList() {
        return calculateList;
    }

    public void setCalculateList(List<DeliveryCalculateBean> calculateList) {
        this.calculateList = calculateList;
    }

    public BigDecimal getOriginHourFee() {
        return originHourFee;
    }

    public void setOriginHourFee(BigDecimal originHourFee) {
        this.originHourFee = originHourFee;
    }

    public String getTotalHourFee() {
        return totalHourFee;
    }

    public void setTotalHourFee(String totalHourFee) {
        this.totalHourFee = totalHourFee;
    }

    public String getTotalDeliveryNumFee() {
        return totalDeliveryNumFee;
    }

    public void setTotalDeliveryNumFee(String totalDeliveryNumFee) {
        this.totalDeliveryNumFee = totalDeliveryNumFee;
    }

    /**
     * A static nested class, so entries can be created without an outer ShopDeliveryFeeBean. Each
     * entry carries both a BigDecimal deliveryFee and a String totalDeliveryFee, and nothing here
     * links the two.
     */
    public static class DeliveryCalculateBean {

        private int calculateType;//计费类型
        /**
         * A BigDecimal, so a fractional quantity such as 1.5 is kept exactly.
         */
        private BigDecimal count;//数量
        /**
         * Kept as raw text; no format is parsed or checked.
         */
        private String date;//日期
        private String comment;
        private BigDecimal deliveryFee;
        private String totalDeliveryFee;


        public BigDecimal getDeliveryFee() {
            return deliveryFee;
        }

        public void setDeliveryFee(BigDecimal deliveryFee) {
            this.deliveryFee = deliveryFee;
        }

        public String getTotalDeliveryFee() {
            return totalDeliveryFee;
        }

        public void setTotalDeliveryFee(String totalDeliveryFee) {
            this.totalDeliveryFee = totalDeliveryFee;
        }


        public int getCalculateType() {
            return calculateType;
        }

        public void setCalculateType(int calculateType) {
            this.calculateType = calculateType;
        }

        public BigDecimal getCount() {
            return count;
        }

        public void setCount(BigDecimal count) {
            this.count = count;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
