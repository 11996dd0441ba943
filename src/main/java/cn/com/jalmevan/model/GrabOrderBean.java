/*
 * Holds one order as Gson parses it from JSON, with each field filled from the key in its
 * @SerializedName, and lets it pass between Android components as a Parcelable. Plain getters and
 * setters read and write the fields. writeToParcel flattens every field into a Parcel, and the
 * Parcel constructor, reached through CREATOR, reads them back in exactly the same order. Most
 * values, amounts and times included, stay as the strings received, so any arithmetic or date
 * handling is left to callers.
 */
package cn.com.jalmevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GrabOrderBean implements Parcelable {

    @SerializedName("uid")
    private String uid;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("addressee")
    private String addressee;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("amount")
    private String amount;
    @SerializedName("settle_amount")
    private String settleAmount;
    @SerializedName("address")
    private String address;
    @SerializedName("sendtime")
    private String sendtime;
    @SerializedName("send_range")
    private String sendRange;


    @SerializedName("goods_amount")
    private String goodsAmount;
    @SerializedName("time_diff")
    private String timeDiff;
    @SerializedName("usr_sex")
    private String usrSex;
    /**
     * profit is a primitive float, so a key missing from the JSON leaves it 0.0 rather than null,
     * and it is parcelled with writeFloat.
     */
    @SerializedName("profit")
    private float profit;
    @SerializedName("preset_time")
    private String presetTime;
    /**
     * payway, collectionWay and senderPayStatus are boxed Integers, so they stay null when their
     * key is absent; the parcel code uses writeValue and readValue for them so that a null
     * survives the round trip.
     */
    @SerializedName("payway")
    private Integer payway;
    @SerializedName("collection_way")
    private Integer collectionWay;
    @SerializedName("sender_pay_status")
    private Integer senderPayStatus;
    @SerializedName("is_delivered") //是否已送达
    private int isDelivered;


    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public int getIsDelivered() {
        return isDelivered;
    }

    public void setIsDelivered(int isDelivered) {
        this.isDelivered = isDelivered;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressee() {
        return addressee;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


    /**
     * Unboxes collectionWay, so this throws NullPointerException while the field is null.
     */
    public int getCollectionWay() {
        return collectionWay;
    }

    public void setCollectionWay(int collectionWay) {
        this.collectionWay = collectionWay;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Unboxes payway in the same way as getCollectionWay, so a null payway throws
     * NullPointerException here.
     */
    public int getPayway() {
        return payway;
    }

    public void setPayway(int payway) {
        this.payway = payway;
    }

    public String getPresetTime() {
        return presetTime;
    }

    public void setPresetTime(String presetTime) {
        this.presetTime = presetTime;
    }

    public float getProfit() {
        return profit;
    }

    public void setProfit(float profit) {
        this.profit = profit;
    }

    /**
     * Unlike the two other Integer getters, this returns the boxed value, so callers get null
     * instead of an exception and must check before unboxing.
     */
    public Integer getSenderPayStatus() {
        return senderPayStatus;
    }

    public void setSenderPayStatus(Integer senderPayStatus) {
        this.senderPayStatus = senderPayStatus;
    }

    public String getSendRange() {
        return sendRange;
    }

    public void setSendRange(String sendRange) {
        this.sendRange = sendRange;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public void setSettleAmount(String settleAmount) {
        this.settleAmount = settleAmount;
    }

    public String getTimeDiff() {
        return timeDiff;
    }

    public void setTimeDiff(String timeDiff) {
        this.timeDiff = timeDiff;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsrSex() {
        return usrSex;
    }

    public void setUsrSex(String usrSex) {
        this.usrSex = usrSex;
    }


    public GrabOrderBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is a format shared with GrabOrderBean(Parcel): each value must be read
        // back at the same position with the matching read method, so a new field has to go in at
        // the same place in both.
        dest.writeString(this.uid);
        dest.writeString(this.orderId);
        dest.writeString(this.address);
        dest.writeString(this.addressee);
        dest.writeString(this.createTime);
        dest.writeString(this.amount);
        dest.writeString(this.settleAmount);
        dest.writeString(this.goodsAmount);
        dest.writeString(this.usrSex);
        dest.writeFloat(this.profit);
        dest.writeString(this.timeDiff);
        dest.writeString(this.sendRange);
        dest.writeString(this.presetTime);
        // writeValue tags each value with its type, which lets a null Integer be written and come
        // back as null.
        dest.writeValue(this.payway);
        dest.writeValue(this.collectionWay);
        dest.writeValue(this.senderPayStatus);
        dest.writeInt(this.isDelivered);
        dest.writeString(this.sendtime);
    }

    /**
     * Rebuilds a bean from a Parcel written by writeToParcel; reading out of order would make each
     * later read take another field's data.
     */
    protected GrabOrderBean(Parcel in) {
        this.uid = in.readString();
        this.orderId = in.readString();
        this.address = in.readString();
        this.addressee = in.readString();
        this.createTime = in.readString();
        this.amount = in.readString();
        this.settleAmount = in.readString();
        this.goodsAmount = in.readString();
        this.usrSex = in.readString();
        this.profit = in.readFloat();
        this.timeDiff = in.readString();
        this.sendRange = in.readString();
        this.presetTime = in.readString();
        // Integer's class loader lets readValue rebuild the boxed value, and a null written by
        // writeValue comes back as null.
        this.payway = (Integer) in.readValue(Integer.class.getClassLoader());
        this.collectionWay = (Integer) in.readValue(Integer.class.getClassLoader());
        this.senderPayStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isDelivered = in.readInt();
        this.sendtime = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild GrabOrderBean instances
     * from a Parcel, for example one read from an Intent extra.
     */
    public static final Parcelable.Creator<GrabOrderBean> CREATOR = new Parcelable.Creator<GrabOrderBean>() {
        @Override
        public GrabOrderBean createFromParcel(Parcel source) {
            return new GrabOrderBean(source);
        }

        @Override
        public GrabOrderBean[] newArray(int size) {
            return new GrabOrderBean[size];
        }
    };
}
