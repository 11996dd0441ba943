/*
 * Holds the detail of a custom coupon or special-price promotion. It has three parts: one InfoBean
 * with the promotion's settings, a list of coupons with their counts and cost, and a list of goods
 * with price or discount and stock. The three parts are independent, and any of them is null when
 * its key is missing. Nothing here computes values; counts and amounts are shown as received.
 */
package cn.com.jalmevan.xiaocan.main.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * 自定义优惠券、特价活动的详情
 */
public class CustomCouponDetailBean {
    private InfoBean info;
    /**
     * May be empty for a promotion that hands out no coupons; it is null if the key is absent.
     */
    private List<CouponBean> couponHasAmount;
    /**
     * The snake_case name is also the key name, since no annotation renames it.
     */
    private List<SkuBean> goods_list;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<CouponBean> getCouponHasAmount() {
        return couponHasAmount;
    }

    public void setCouponHasAmount(List<CouponBean> couponHasAmount) {
        this.couponHasAmount = couponHasAmount;
    }

    public List<SkuBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<SkuBean> goods_list) {
        this.goods_list = goods_list;
    }

    /**
     * These settings use names such as beginTime and createdAt, unlike CustomPromotionInfoBean, so
     * the two classes can't parse each other's JSON.
     */
    public static class InfoBean {
        private String promotionId;
        private String promotionName;
        /**
         * SkuBean.discount must be read according to this value: it holds a price or a discount
         * depending on type.
         */
        private int type;//特价：1活动价 其他折扣
        private String promotionTypeStr;
        /**
         * The numeric status and the display text showStatus arrive separately; the text is not
         * derived from the number here.
         */
        private int status;
        private String showStatus;
        /**
         * Begin, end and creation times are Strings, kept unparsed in whatever format the source
         * sends.
         */
        private String beginTime;
        private String endTime;
        private String createdAt;
        private int openType;//1每天 2指定星期和时段
        /**
         * Kept next to openType, whose value picks the schedule mode; its fields are defined in
         * PromotionCreateWeeksBean.
         */
        private PromotionCreateWeeksBean timeSetting;

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public String getPromotionName() {
            return promotionName;
        }

        public void setPromotionName(String promotionName) {
            this.promotionName = promotionName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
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
    }

    /**
     * One coupon's counts. The ints default to 0 when a key is missing, so an absent count reads
     * the same as zero.
     */
    public static class CouponBean {
        private String couponName;
        /**
         * Left, sent and used counts arrive separately; no relation between them is enforced or
         * computed here.
         */
        private int leftNum;
        private int sendNum;
        private int usedNum;
        /**
         * A BigDecimal keeps the exact decimal amount with no floating-point rounding, and it is
         * null when absent.
         */
        private BigDecimal promotionCost;

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public int getLeftNum() {
            return leftNum;
        }

        public void setLeftNum(int leftNum) {
            this.leftNum = leftNum;
        }

        public int getSendNum() {
            return sendNum;
        }

        public void setSendNum(int sendNum) {
            this.sendNum = sendNum;
        }

        public int getUsedNum() {
            return usedNum;
        }

        public void setUsedNum(int usedNum) {
            this.usedNum = usedNum;
        }

        public BigDecimal getPromotionCost() {
            return promotionCost;
        }

        public void setPromotionCost(BigDecimal promotionCost) {
            this.promotionCost = promotionCost;
        }
    }

    /**
     * One goods row in the promotion, with its sales total and remaining stock.
     */
    public static class SkuBean {
        private String goodsId;
        private String goodsName;
        /**
         * A String, so a price such as "9.90" and a discount share one field; InfoBean.type tells
         * which one it is.
         */
        private String discount;//活动价或折扣
        private int totalSales;
        private int leftStock;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public int getTotalSales() {
            return totalSales;
        }

        public void setTotalSales(int totalSales) {
            this.totalSales = totalSales;
        }

        public int getLeftStock() {
            return leftStock;
        }

        public void setLeftStock(int leftStock) {
            this.leftStock = leftStock;
        }
    }
}
