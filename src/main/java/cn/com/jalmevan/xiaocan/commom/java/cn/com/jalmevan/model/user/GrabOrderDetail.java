/*
 * Holds one order's detail as received in JSON, with each field filled by Gson from the key named
 * in its @SerializedName annotation, and lets that detail pass between Android components as a
 * Parcelable. The outer object carries fee, discount and count values, one nested OrderInfoEntity
 * header, and two lists of TextInfoEntity and GoodsListEntity items. Each nested type is
 * Parcelable too, so writing the outer object makes the header and every list element write
 * themselves through their own writeToParcel. Reading runs the other way, through each class's
 * CREATOR and its protected Parcel constructor. Each of those constructors must consume values in
 * exactly the order its writeToParcel produced them. The setters and getters only read and assign
 * single fields, and instances share no state.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level model whose JSON keys are snake_case except canSend. The top-level sr_fee is parsed as
 * an int, while the nested header maps its own sr_fee key to a String, so the two are separate
 * values of different types.
 */
public class GrabOrderDetail implements Parcelable {


    public void setDiscountInfo(String discountInfo) {
        this.discountInfo = discountInfo;
    }


    public void setTodayFreeNum(int todayFreeNum) {
        this.todayFreeNum = todayFreeNum;
    }

    public void setSrSettleFee(String srSettleFee) {
        this.srSettleFee = srSettleFee;
    }

    public void setSrFee(int srFee) {
        this.srFee = srFee;
    }

    public void setOrderInfo(OrderInfoEntity orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setBoughtAmount(double boughtAmount) {
        this.boughtAmount = boughtAmount;
    }

    public void setCanSend(boolean canSend) {
        this.canSend = canSend;
    }

    public void setTextInfo(List<TextInfoEntity> textInfo) {
        this.textInfo = textInfo;
    }

    public void setGoodsList(List<GoodsListEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public Object getDiscountInfo() {
        return discountInfo;
    }

    public Object getCouponInfo() {
        return couponInfo;
    }

    public int getTodayFreeNum() {
        return todayFreeNum;
    }

    public String getSrSettleFee() {
        return srSettleFee;
    }

    public int getSrFee() {
        return srFee;
    }

    public OrderInfoEntity getOrderInfo() {
        return orderInfo;
    }

    public double getBoughtAmount() {
        return boughtAmount;
    }

    public boolean isCanSend() {
        return canSend;
    }

    public List<TextInfoEntity> getTextInfo() {
        return textInfo;
    }

    public List<GoodsListEntity> getGoodsList() {
        return goodsList;
    }

    /**
     * Gson matches JSON keys against these annotation strings, not against the field names.
     * Renaming a field leaves parsing unchanged, but editing an annotation changes which key fills
     * the field.
     */
    @SerializedName("discount_info")
    private String discountInfo;
    @SerializedName("coupon_info")
    private String couponInfo;
    /**
     * When today_free_num is missing from the JSON, Gson leaves the value the constructor gave,
     * which is 0 for an int.
     */
    @SerializedName("today_free_num")
    private int todayFreeNum;
    /**
     * Kept as a String, unlike srFee below, which is an int; the Parcel layout writes each with
     * its own method.
     */
    @SerializedName("sr_settle_fee")
    private String srSettleFee;
    @SerializedName("sr_fee")
    private int srFee;
    @SerializedName("order_info")
    private OrderInfoEntity orderInfo;
    /**
     * The only floating-point value in the file; it is parcelled with writeDouble and read back
     * with readDouble.
     */
    @SerializedName("bought_amount")
    private double boughtAmount;
    /**
     * Its JSON key is camelCase, unlike the snake_case keys around it. In the Parcel it travels as
     * one byte, not as a boolean.
     */
    @SerializedName("canSend")
    private boolean canSend;
    /**
     * Stays null if the JSON has no text_info key. writeToParcel keeps that null through the round
     * trip instead of turning it into an empty list.
     */
    @SerializedName("text_info")
    private List<TextInfoEntity> textInfo;
    @SerializedName("goods_list")
    private List<GoodsListEntity> goodsList;


    /**
     * Order header nested in the detail. Its Parcel layout is 31 values: 29 strings and 2 ints, in
     * the order written below.
     */
    public static class OrderInfoEntity implements Parcelable {
        public String getDeliveredTime() {
            return deliveredTime;
        }

        public void setDeliveredTime(String deliveredTime) {
            this.deliveredTime = deliveredTime;
        }

        /**
         * deliveredTime, takeNo and floorName are declared first but occupy the last three slots
         * of the Parcel layout, after presetTime. Position in the stream follows writeToParcel,
         * not the order of declaration.
         */
        @SerializedName("delivered_time")
        private String deliveredTime;
        @SerializedName("take_no")
        private String takeNo;

        public String getTakeNo() {
            return takeNo;
        }

        public void setTakeNo(String takeNo) {
            this.takeNo = takeNo;
        }

        public String getFloorName() {
            return floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        @SerializedName("floor_name")
        private String floorName;
        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressee(String addressee) {
            this.addressee = addressee;
        }

        public void setTelMask(String telMask) {
            this.telMask = telMask;
        }

        public void setSettleAmount(String settleAmount) {
            this.settleAmount = settleAmount;
        }


        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setRobTime(String robTime) {
            this.robTime = robTime;
        }

        public void setSendRange(String sendRange) {
            this.sendRange = sendRange;
        }

        public void setSendtime(String sendtime) {
            this.sendtime = sendtime;
        }

        public void setSrFee(String srFee) {
            this.srFee = srFee;
        }

        public void setShipDiscount(String shipDiscount) {
            this.shipDiscount = shipDiscount;
        }

        public void setGoodsAmount(String goodsAmount) {
            this.goodsAmount = goodsAmount;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setDeliverWay(String deliverWay) {
            this.deliverWay = deliverWay;
        }

        public void setDeliverTime(String deliverTime) {
            this.deliverTime = deliverTime;
        }

        public void setSenderPayStatus(String senderPayStatus) {
            this.senderPayStatus = senderPayStatus;
        }

        public void setCollectionWay(String collectionWay) {
            this.collectionWay = collectionWay;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public void setPaywayText(String paywayText) {
            this.paywayText = paywayText;
        }

        public void setFullSchoolName(String fullSchoolName) {
            this.fullSchoolName = fullSchoolName;
        }

        public void setPresetTime(String presetTime) {
            this.presetTime = presetTime;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getSender() {
            return sender;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getUid() {
            return uid;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressee() {
            return addressee;
        }

        public String getTelMask() {
            return telMask;
        }

        public String getSettleAmount() {
            return settleAmount;
        }

        public int getPayway() {
            return payway;
        }

        public void setPayway(int payway) {
            this.payway = payway;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRobTime() {
            return robTime;
        }

        public String getSendRange() {
            return sendRange;
        }

        public String getSendtime() {
            return sendtime;
        }

        public String getSrFee() {
            return srFee;
        }

        public String getShipDiscount() {
            return shipDiscount;
        }

        public String getGoodsAmount() {
            return goodsAmount;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getDeliverWay() {
            return deliverWay;
        }

        public Object getDeliverTime() {
            return deliverTime;
        }

        public String getSenderPayStatus() {
            return senderPayStatus;
        }

        public String getCollectionWay() {
            return collectionWay;
        }

        public String getTel() {
            return tel;
        }

        public String getStatusText() {
            return statusText;
        }

        public String getPaywayText() {
            return paywayText;
        }

        public String getFullSchoolName() {
            return fullSchoolName;
        }

        public String getPresetTime() {
            return presetTime;
        }

        @SerializedName("order_id")
        private String orderId;
        @SerializedName("sender")
        private String sender;
        @SerializedName("school_id")
        private String schoolId;
        @SerializedName("uid")
        private String uid;
        @SerializedName("address")
        private String address;
        @SerializedName("addressee")
        private String addressee;
        @SerializedName("tel_mask")
        private String telMask;
        @SerializedName("settle_amount")
        private String settleAmount;
        /**
         * payway and status are the header's only int fields; both use writeInt/readInt. Changing
         * either type means changing its write call and its read call together.
         */
        @SerializedName("payway")
        private int payway;
        @SerializedName("remark")
        private String remark;
        @SerializedName("status")
        private int status;
        @SerializedName("create_time")
        private String createTime;
        @SerializedName("rob_time")
        private String robTime;
        @SerializedName("send_range")
        private String sendRange;
        @SerializedName("sendtime")
        private String sendtime;
        /**
         * Unlike the outer class's int srFee, this value is held as a String.
         */
        @SerializedName("sr_fee")
        private String srFee;
        @SerializedName("ship_discount")
        private String shipDiscount;
        @SerializedName("goods_amount")
        private String goodsAmount;
        @SerializedName("order_type")
        private String orderType;
        @SerializedName("deliver_way")
        private String deliverWay;
        /**
         * Parcelled with writeString like the other String fields, in the slot after deliverWay.
         */
        @SerializedName("deliver_time")
        private String deliverTime;
        @SerializedName("sender_pay_status")
        private String senderPayStatus;
        @SerializedName("collection_way")
        private String collectionWay;
        @SerializedName("tel")
        private String tel;
        @SerializedName("status_text")
        private String statusText;
        @SerializedName("payway_text")
        private String paywayText;
        @SerializedName("full_school_name")
        private String fullSchoolName;
        @SerializedName("preset_time")
        private String presetTime;

        /**
         * Public no-arg constructor that Gson and other callers can use to build an empty header,
         * with every String null and both ints 0.
         */
        public OrderInfoEntity() {
        }

        /**
         * Writes every field as one flat sequence that the Parcel constructor below reads back
         * value for value. A field inserted here must be inserted at the same position there, or
         * every later read lands on the wrong slot. Null Strings are written as null and come back
         * as null. flags is not used for these primitive writes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.orderId);
            dest.writeString(this.sender);
            dest.writeString(this.schoolId);
            dest.writeString(this.uid);
            dest.writeString(this.address);
            dest.writeString(this.addressee);
            dest.writeString(this.telMask);
            dest.writeString(this.settleAmount);
            // The int slot for payway sits between settleAmount and remark, so the reader must
            // call readInt at exactly this point.
            dest.writeInt(this.payway);
            dest.writeString(this.remark);
            dest.writeInt(this.status);
            dest.writeString(this.createTime);
            dest.writeString(this.robTime);
            dest.writeString(this.sendRange);
            dest.writeString(this.sendtime);
            dest.writeString(this.srFee);
            dest.writeString(this.shipDiscount);
            dest.writeString(this.goodsAmount);
            dest.writeString(this.orderType);
            dest.writeString(this.deliverWay);
            dest.writeString(this.deliverTime);
            dest.writeString(this.senderPayStatus);
            dest.writeString(this.collectionWay);
            dest.writeString(this.tel);
            dest.writeString(this.statusText);
            dest.writeString(this.paywayText);
            dest.writeString(this.fullSchoolName);
            dest.writeString(this.presetTime);
            // These three fields were added to the end of the stream, so earlier slots keep their
            // positions; new fields can be appended the same way, as long as the reader appends
            // them too.
            dest.writeString(this.deliveredTime);
            dest.writeString(this.takeNo);
            dest.writeString(this.floorName);
        }

        /**
         * Mirror of writeToParcel: each read takes the next value from the stream, so the sequence
         * of calls, not the names, decides which field gets which value.
         */
        protected OrderInfoEntity(Parcel in) {
            this.orderId = in.readString();
            this.sender = in.readString();
            this.schoolId = in.readString();
            this.uid = in.readString();
            this.address = in.readString();
            this.addressee = in.readString();
            this.telMask = in.readString();
            this.settleAmount = in.readString();
            this.payway = in.readInt();
            this.remark = in.readString();
            this.status = in.readInt();
            this.createTime = in.readString();
            this.robTime = in.readString();
            this.sendRange = in.readString();
            this.sendtime = in.readString();
            this.srFee = in.readString();
            this.shipDiscount = in.readString();
            this.goodsAmount = in.readString();
            this.orderType = in.readString();
            this.deliverWay = in.readString();
            this.deliverTime = in.readString();
            this.senderPayStatus = in.readString();
            this.collectionWay = in.readString();
            this.tel = in.readString();
            this.statusText = in.readString();
            this.paywayText = in.readString();
            this.fullSchoolName = in.readString();
            this.presetTime = in.readString();
            this.deliveredTime = in.readString();
            this.takeNo = in.readString();
            this.floorName = in.readString();
        }

        /**
         * Returns 0 because none of the parcelled values are file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this public static field by its name CREATOR when it rebuilds a header,
         * for example from the outer class's readParcelable. createFromParcel delegates to the
         * protected constructor, and newArray lets the framework allocate typed arrays.
         */
        public static final Parcelable.Creator<OrderInfoEntity> CREATOR = new Parcelable.Creator<OrderInfoEntity>() {
            @Override
            public OrderInfoEntity createFromParcel(Parcel source) {
                return new OrderInfoEntity(source);
            }

            @Override
            public OrderInfoEntity[] newArray(int size) {
                return new OrderInfoEntity[size];
            }
        };
    }

    /**
     * One goods line of the order. Its Parcel layout is 13 values, 11 Strings and 2 ints. price
     * and goodsSum are kept as Strings and are never parsed here.
     */
    public static class GoodsListEntity implements Parcelable {


        public String getOrderGoodsId() {
            return orderGoodsId;
        }

        public void setOrderGoodsId(String orderGoodsId) {
            this.orderGoodsId = orderGoodsId;
        }
        /**
         * Declared first but written last, after goodsType, in both writeToParcel and the Parcel
         * constructor.
         */
        @SerializedName("order_goods_id")
        private String orderGoodsId;
        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setInfoBasicId(String infoBasicId) {
            this.infoBasicId = infoBasicId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceUnit(String priceUnit) {
            this.priceUnit = priceUnit;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public void setBuyStatus(String buyStatus) {
            this.buyStatus = buyStatus;
        }

        public void setPurchased(int purchased) {
            this.purchased = purchased;
        }

        public void setTitleImagePath(String titleImagePath) {
            this.titleImagePath = titleImagePath;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setGoodsSum(String goodsSum) {
            this.goodsSum = goodsSum;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getInfoBasicId() {
            return infoBasicId;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public String getBuyStatus() {
            return buyStatus;
        }

        public int getPurchased() {
            return purchased;
        }

        public String getTitleImagePath() {
            return titleImagePath;
        }

        public String getIntro() {
            return intro;
        }

        public String getGoodsSum() {
            return goodsSum;
        }

        public String getGoodsType() {
            return goodsType;
        }

        @SerializedName("order_id")
        private String orderId;
        @SerializedName("info_basic_id")
        private String infoBasicId;
        @SerializedName("title")
        private String title;
        @SerializedName("price")
        private String price;
        @SerializedName("price_unit")
        private String priceUnit;
        /**
         * buyNum and purchased are this entity's two int fields; a missing JSON key leaves them at
         * 0.
         */
        @SerializedName("buy_num")
        private int buyNum;
        @SerializedName("buy_status")
        private String buyStatus;
        @SerializedName("purchased")
        private int purchased;
        @SerializedName("title_image_path")
        private String titleImagePath;
        @SerializedName("intro")
        private String intro;
        @SerializedName("goods_sum")
        private String goodsSum;
        @SerializedName("goods_type")
        private String goodsType;

        public GoodsListEntity() {
        }

        /**
         * The write order here is the contract for the Parcel constructor below. Any reordering
         * must be made in both places, or the values shift; for example, price would receive
         * priceUnit's value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.orderId);
            dest.writeString(this.infoBasicId);
            dest.writeString(this.title);
            dest.writeString(this.price);
            dest.writeString(this.priceUnit);
            // buyNum and purchased occupy int slots between String slots, so the reader calls
            // readInt at these same two positions.
            dest.writeInt(this.buyNum);
            dest.writeString(this.buyStatus);
            dest.writeInt(this.purchased);
            dest.writeString(this.titleImagePath);
            dest.writeString(this.intro);
            dest.writeString(this.goodsSum);
            dest.writeString(this.goodsType);
            // orderGoodsId goes last, so it is read last by the constructor below.
            dest.writeString(this.orderGoodsId);
        }

        /**
         * Reads the 13 values in the same order they were written. Each element of the outer
         * goodsList is rebuilt through this constructor via CREATOR.
         */
        protected GoodsListEntity(Parcel in) {
            this.orderId = in.readString();
            this.infoBasicId = in.readString();
            this.title = in.readString();
            this.price = in.readString();
            this.priceUnit = in.readString();
            this.buyNum = in.readInt();
            this.buyStatus = in.readString();
            this.purchased = in.readInt();
            this.titleImagePath = in.readString();
            this.intro = in.readString();
            this.goodsSum = in.readString();
            this.goodsType = in.readString();
            this.orderGoodsId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Passed directly to createTypedArrayList when the outer object reads goodsList, so it is
         * the factory for every restored list element.
         */
        public static final Parcelable.Creator<GoodsListEntity> CREATOR = new Parcelable.Creator<GoodsListEntity>() {
            @Override
            public GoodsListEntity createFromParcel(Parcel source) {
                return new GoodsListEntity(source);
            }

            @Override
            public GoodsListEntity[] newArray(int size) {
                return new GoodsListEntity[size];
            }
        };
    }

    /**
     * A key/txt/val triple of Strings, parcelled as three strings in that order.
     */
    public static class TextInfoEntity implements Parcelable {
        public void setKey(String key) {
            this.key = key;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getKey() {
            return key;
        }

        public String getTxt() {
            return txt;
        }

        public String getVal() {
            return val;
        }

        @SerializedName("key")
        private String key;
        @SerializedName("txt")
        private String txt;
        @SerializedName("val")
        private String val;

        /**
         * key, then txt, then val; the Parcel constructor must read in the same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.key);
            dest.writeString(this.txt);
            dest.writeString(this.val);
        }

        public TextInfoEntity() {
        }

        /**
         * Reads the three Strings back in write order; a null value stays null.
         */
        protected TextInfoEntity(Parcel in) {
            this.key = in.readString();
            this.txt = in.readString();
            this.val = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the outer constructor's createTypedArrayList to rebuild each textInfo element.
         */
        public static final Parcelable.Creator<TextInfoEntity> CREATOR = new Parcelable.Creator<TextInfoEntity>() {
            @Override
            public TextInfoEntity createFromParcel(Parcel source) {
                return new TextInfoEntity(source);
            }

            @Override
            public TextInfoEntity[] newArray(int size) {
                return new TextInfoEntity[size];
            }
        };
    }

    /**
     * Writes ten values in a fixed order that the protected constructor below reads back one for
     * one. The header goes through writeParcelable, which records its class name, while the two
     * lists go through writeTypedList, which records only the size and each element's own fields.
     * Because of that, the reader must be handed the matching CREATOR for each list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.discountInfo);
        dest.writeString(this.couponInfo);
        dest.writeInt(this.todayFreeNum);
        dest.writeString(this.srSettleFee);
        dest.writeInt(this.srFee);
        // writeParcelable writes the class name before the header's own values; if orderInfo is
        // null it writes a null marker, and readParcelable then returns null. flags is passed on
        // to the header unchanged.
        dest.writeParcelable(this.orderInfo, flags);
        dest.writeDouble(this.boughtAmount);
        // The boolean becomes one byte, for example true becomes 1. The reader treats any nonzero
        // byte as true, so 1 comes back as true.
        dest.writeByte(this.canSend ? (byte) 1 : (byte) 0);
        // writeTypedList writes the element count and then each element through its writeToParcel.
        // A null list writes -1 and is read back as null; an empty list writes 0 and is read back
        // as an empty ArrayList.
        dest.writeTypedList(this.textInfo);
        dest.writeTypedList(this.goodsList);
    }

    /**
     * No-arg constructor available to Gson and other callers; all fields start null, 0, 0.0 or
     * false.
     */
    public GrabOrderDetail() {
    }

    /**
     * Called through CREATOR; the read calls below must keep the same order and types as
     * writeToParcel above.
     */
    protected GrabOrderDetail(Parcel in) {
        this.discountInfo = in.readString();
        this.couponInfo = in.readString();
        this.todayFreeNum = in.readInt();
        this.srSettleFee = in.readString();
        this.srFee = in.readInt();
        // The class loader must be able to resolve the class name written at the matching
        // writeParcelable call; OrderInfoEntity's own loader is used for that.
        this.orderInfo = in.readParcelable(OrderInfoEntity.class.getClassLoader());
        this.boughtAmount = in.readDouble();
        this.canSend = in.readByte() != 0;
        // textInfo is read before goodsList because it was written first; swapping the lines would
        // hand text entries to the goods factory.
        this.textInfo = in.createTypedArrayList(TextInfoEntity.CREATOR);
        this.goodsList = in.createTypedArrayList(GoodsListEntity.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild a GrabOrderDetail, for example
     * from an Intent extra, and uses newArray for typed arrays.
     */
    public static final Parcelable.Creator<GrabOrderDetail> CREATOR = new Parcelable.Creator<GrabOrderDetail>() {
        @Override
        public GrabOrderDetail createFromParcel(Parcel source) {
            return new GrabOrderDetail(source);
        }

        @Override
        public GrabOrderDetail[] newArray(int size) {
            return new GrabOrderDetail[size];
        }
    };
}
