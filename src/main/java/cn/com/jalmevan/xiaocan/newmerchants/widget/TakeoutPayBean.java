/*
 * Holds a takeout order's payment details as read from JSON by Gson: the order fields, the payment
 * options offered and the goods bought. Each @SerializedName gives the JSON key, and a field
 * without one maps by its own name under Gson's default naming. PaywayListEntity exposes each
 * payment option through IPayWayModel, so code using that interface reads its id, name, logo,
 * recommendation text and selection flag. GoodsListEntity and RecommendInfo only hold values.
 * Nothing is validated, so missing keys come through as null or zero.
 */
package cn.com.jalmevan.xiaocan.newmerchants.widget;

import cn.com.jalmevan.model.IPayWayModel;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class TakeoutPayBean {

    @SerializedName("orderId")
    private String orderId;
    /**
     * BigDecimal lets Gson keep the amount's decimal digits exactly as sent, with no rounding
     * through a double.
     */
    @SerializedName("amount")
    private BigDecimal amount;
    @SerializedName("consignee")
    private String consignee;
    @SerializedName("deliveryTime")
    private String deliveryTime;
    /**
     * A primitive, so it stays 0 when the key is absent.
     */
    @SerializedName("dateLineOfPayment")
    private long dateLineOfPayment;
    @SerializedName("deliveryDate")
    private String deliveryDate;
    @SerializedName("shopName")
    private String shopName;
    /**
     * Stays null when the key is missing, so callers must check it before iterating.
     */
    @SerializedName("paywayList")
    private List<PaywayListEntity> paywayList;
    @SerializedName("goodsList")
    private List<GoodsListEntity> goodsList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public long getDateLineOfPayment() {
        return dateLineOfPayment;
    }

    public void setDateLineOfPayment(long dateLineOfPayment) {
        this.dateLineOfPayment = dateLineOfPayment;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public List<PaywayListEntity> getPaywayList() {
        return paywayList;
    }

    public void setPaywayList(List<PaywayListEntity> paywayList) {
        this.paywayList = paywayList;
    }

    public List<GoodsListEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListEntity> goodsList) {
        this.goodsList = goodsList;
    }

    private int orderShortNum;

    public int getOrderShortNum() {
        return orderShortNum;
    }

    public void setOrderShortNum(int orderShortNum) {
        this.orderShortNum = orderShortNum;
    }

    /**
     * Maps one payment option onto IPayWayModel: getPayType returns paywayId, getPayName returns
     * name and getPayLogo returns image. The interface view and the JSON fields therefore read the
     * same data.
     */
    public static class PaywayListEntity implements IPayWayModel {

        @SerializedName("image")
        private String image;
        @SerializedName("payway_id")
        private int paywayId;
        @SerializedName("name")
        private String name;
        @SerializedName("recommendInfo")
        private String recommendInfo;
        /**
         * Kept as an int. isRecommend() treats only the value 1 as recommended, so 0, 2 or a
         * missing key all read as false.
         */
        @SerializedName("isRecommend")
        private int isRecommend;
        @SerializedName("mobilePayRecommendInfo")
        private String mobilePayRecommendInfo;
        @SerializedName("mobilePayFlag")
        private int mobilePayFlag;
        /**
         * The JSON key "selected" lands in cstSelect. isSeclect() and isCstSelect() both return
         * it, so setCstSelect changes what both report.
         */
        @SerializedName("selected")
        private boolean cstSelect;

        /**
         * This field is not annotated, so it is filled only when the JSON has a
         * "recommendInfoList" key. Otherwise it is null.
         */
        private List<RecommendInfo> recommendInfoList;

        public List<RecommendInfo> getRecommendInfoList() {
            return recommendInfoList;
        }

        public void setRecommendInfoList(List<RecommendInfo> recommendInfoList) {
            this.recommendInfoList = recommendInfoList;
        }

        public int getPaywayId() {
            return paywayId;
        }

        public void setPaywayId(int paywayId) {
            this.paywayId = paywayId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public int getMobilePayFlag() {
            return mobilePayFlag;
        }

        public void setMobilePayFlag(int mobilePayFlag) {
            this.mobilePayFlag = mobilePayFlag;
        }

        @Override
        public int getPayType() {
            return paywayId;
        }

        @Override
        public String getPayName() {
            return name;
        }

        @Override
        public String getPayLogo() {
            return image;
        }

        /**
         * Returns the single recommendInfo string, which is separate from recommendInfoList.
         */
        @Override
        public String getRecommendInfo() {
            return recommendInfo;
        }

        @Override
        public String getMobilePayRecommendInfo() {
            return mobilePayRecommendInfo;
        }

        @Override
        public boolean isRecommend() {
            return isRecommend == 1;
        }

        @Override
        public boolean isSeclect() {
            return cstSelect;
        }

        public void setRecommendInfo(String recommendInfo) {
            this.recommendInfo = recommendInfo;
        }

        public boolean isCstSelect() {
            return cstSelect;
        }

        public void setCstSelect(boolean cstSelect) {
            this.cstSelect = cstSelect;
        }
    }


    /**
     * Element type of recommendInfoList, holding one recommendation text. It is a non-static inner
     * class, so each instance is tied to an enclosing TakeoutPayBean.
     */
    public class RecommendInfo {
        private String recommendInfo;


        public String getRecommendInfo() {
            return recommendInfo;
        }

        public void setRecommendInfo(String recommendInfo) {
            this.recommendInfo = recommendInfo;
        }
    }


    public static class GoodsListEntity {

        @SerializedName("name")
        private String name;
        /**
         * Kept as a BigDecimal, while originalGdAmount below is a String, so one must be converted
         * before the two can be compared or subtracted.
         */
        @SerializedName("gdAmount")
        private BigDecimal gdAmount;
        /**
         * Quantity of this item, which defaults to 0 when the key is absent.
         */
        @SerializedName("buyNum")
        private int buyNum;
        private String originalGdAmount;

        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getOriginalGdAmount() {
            return originalGdAmount;
        }

        public void setOriginalGdAmount(String originalGdAmount) {
            this.originalGdAmount = originalGdAmount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public BigDecimal getGdAmount() {
            return gdAmount;
        }

        public void setGdAmount(BigDecimal gdAmount) {
            this.gdAmount = gdAmount;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }
    }


}
