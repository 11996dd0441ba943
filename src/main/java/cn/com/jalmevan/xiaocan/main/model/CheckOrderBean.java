/*
 * Models one order row: identity, shop and consignee contacts, pickup code, verification and
 * confirm state, amount, line items and deliveryman contacts. The outer fields carry no
 * @SerializedName, so Gson matches them by their camelCase names unless the Gson instance sets a
 * field naming policy. The nested Goods fields are annotated with snake_case keys instead. Goods
 * is a non-static inner class, so code that builds one needs an enclosing instance, as in
 * order.new Goods(). The cstExpland flag is held beside the parsed data and defaults to false.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckOrderBean {

    /**
     * order_id : 2110312018021518360180877
     * book_time : 2018-02-15 18:36:02
     * shop_name : 测试店铺
     * consignee_tel : 13800000000
     * pick_up_code : 77633
     * comment :
     * is_verification : 1
     * shop_tel : 13800000000
     * goods_category : 米粉米线
     * amount : 6.00
     * verification_user_type : 0
     * confirm_type : 2
     * confirm_time : 2018-02-15 18:36:11
     * order_goods : [{"good_name":"丹阳辣粉","good_price":"6.00","good_num":1,"is_gift":0,"pic_addr":""}]
     */

    private String orderId;
    private String bookTime;
    private String shopName;
    private String consigneeTel;
    private String pickUpCode;
    private String comment;
    /**
     * Kept as a plain int; the sample above shows 1, and a missing key leaves it at 0, so 0 cannot
     * be told apart from an absent value.
     */
    private int isVerification;
    private String shopTel;
    private String goodsCategory;
    /**
     * Money is kept as decimal text such as "6.00", so callers must parse it before doing any
     * arithmetic or comparison.
     */
    private String amount;
    private int verificationUserType;
    private int confirmType;
    private String confirmTime;
    /**
     * Gson leaves this null when the response has no matching key, so callers should check for
     * null before iterating.
     */
    private List<Goods> goodsList;
    //用户能否展开品种
    private boolean cstExpland;
    /**
     * The deliveryman name and phone are not among the sample keys above; they stay null unless
     * the response or a setter supplies them.
     */
    private String deliverymanName;
    private String deliverymanTel;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBookTime() {
        return bookTime;
    }

    public void setBookTime(String bookTime) {
        this.bookTime = bookTime;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getConsigneeTel() {
        return consigneeTel;
    }

    public void setConsigneeTel(String consigneeTel) {
        this.consigneeTel = consigneeTel;
    }

    public String getPickUpCode() {
        return pickUpCode;
    }

    public void setPickUpCode(String pickUpCode) {
        this.pickUpCode = pickUpCode;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getIsVerification() {
        return isVerification;
    }

    public void setIsVerification(int isVerification) {
        this.isVerification = isVerification;
    }

    public String getGoodsCategory() {
        return goodsCategory;
    }

    public void setGoodsCategory(String goodsCategory) {
        this.goodsCategory = goodsCategory;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getVerificationUserType() {
        return verificationUserType;
    }

    public void setVerificationUserType(int verificationUserType) {
        this.verificationUserType = verificationUserType;
    }

    public int getConfirmType() {
        return confirmType;
    }

    public void setConfirmType(int confirmType) {
        this.confirmType = confirmType;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    public String getShopTel() {
        return shopTel;
    }

    public void setShopTel(String shopTel) {
        this.shopTel = shopTel;
    }

    public boolean isCstExpland() {
        return cstExpland;
    }

    /**
     * Only this setter changes the flag; no annotation ties it to a JSON key, and it starts as
     * false.
     */
    public void setCstExpland(boolean cstExpland) {
        this.cstExpland = cstExpland;
    }

    public String getDeliverymanName() {
        return deliverymanName;
    }

    public void setDeliverymanName(String deliverymanName) {
        this.deliverymanName = deliverymanName;
    }

    public String getDeliverymanTel() {
        return deliverymanTel;
    }

    public void setDeliverymanTel(String deliverymanTel) {
        this.deliverymanTel = deliverymanTel;
    }

    /**
     * goods_info : [{"good_name":"天才梨","good_num":1,"good_price":"11.00"}]
     */

    public class Goods {
        /**
         * good_name : 丹阳辣粉
         * good_price : 6.00
         * good_num : 1
         * is_gift : 0
         * pic_addr :
         */
        @SerializedName("order_id")
        private String orderId;
        @SerializedName("good_name")
        private String goodName;
        /**
         * Quantity is an int while the unit price stays text, so a line total needs goodPrice
         * parsed and multiplied by goodNum, e.g. "6.00" × 1 gives 6.00.
         */
        @SerializedName("good_num")
        private int goodNum;
        @SerializedName("good_price")
        private String goodPrice;
        private int isGift;
        /**
         * The sample shows this can arrive as an empty string rather than null, so callers that
         * load images should check for both.
         */
        @SerializedName("pic_addr")
        private String picAddr;

        public String getOrderId(){
            return orderId;
        }

        public void setOrderId(String orderId){
            this.orderId = orderId;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public int getGoodNum() {
            return goodNum;
        }

        public void setGoodNum(int goodNum) {
            this.goodNum = goodNum;
        }

        public String getGoodPrice() {
            return goodPrice;
        }

        public void setGoodPrice(String goodPrice) {
            this.goodPrice = goodPrice;
        }

        public int getIsGift() {
            return isGift;
        }

        public void setIsGift(int isGift) {
            this.isGift = isGift;
        }

        public String getPicAddr() {
            return picAddr;
        }

        public void setPicAddr(String picAddr) {
            this.picAddr = picAddr;
        }
    }

}
