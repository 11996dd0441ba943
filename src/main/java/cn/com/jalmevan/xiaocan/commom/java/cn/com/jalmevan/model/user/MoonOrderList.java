/*
 * Holds one entry of an order listing as Gson maps it from JSON through @SerializedName keys, and
 * moves it between components as a Parcelable. Every scalar field, including order_status, is a
 * String. The one nested goodsList is written last and rebuilt into a new ArrayList on read.
 * writeToParcel and the Parcel constructor must keep the same field order and types.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MoonOrderList implements Parcelable {

    @SerializedName("order_id")
    private String orderId;
    /**
     * order_status is held as a String here, while MoonOrderDetail keeps the same key as an int.
     * Code that moves a status between the two must convert it.
     */
    @SerializedName("order_status")
    private String orderStatus;
    @SerializedName("settle_amount")
    private String settleAmount;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("send_time")
    private String sendTime;
    /**
     * edit_time is present here but not in MoonOrderDetail, so it has no counterpart to copy into
     * a detail object.
     */
    @SerializedName("edit_time")
    private String editTime;
    @SerializedName("build_name")
    private String buildName;
    @SerializedName("addressee")
    private String addressee;
    @SerializedName("address")
    private String address;
    @SerializedName("remark")
    private String remark;
    @SerializedName("order_status_text")
    private String orderStatusText;
    /**
     * The key is the camelCase goodsList, unlike the snake_case keys above. Gson fills this field
     * only while the annotation matches the JSON exactly.
     */
    @SerializedName("goodsList")
    private List<GoodsList> goodsList;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setSettleAmount(String settleAmount) {
        this.settleAmount = settleAmount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOrderStatusText(String orderStatusText) {
        this.orderStatusText = orderStatusText;
    }

    public void setGoodsList(List<GoodsList> goodsList) {
        this.goodsList = goodsList;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getEditTime() {
        return editTime;
    }

    public String getBuildName() {
        return buildName;
    }

    public String getAddressee() {
        return addressee;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public List<GoodsList> getGoodsList() {
        // Returns the stored list itself, so a caller's edits change this object.
        return goodsList;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eleven writeString calls in field order, then the list. Because they share one type, a
        // swapped pair here or in the reader would not fail but would quietly put one field's
        // value into another.
        dest.writeString(this.orderId);
        dest.writeString(this.orderStatus);
        dest.writeString(this.settleAmount);
        dest.writeString(this.createTime);
        dest.writeString(this.sendTime);
        dest.writeString(this.editTime);
        dest.writeString(this.buildName);
        dest.writeString(this.addressee);
        dest.writeString(this.address);
        dest.writeString(this.remark);
        dest.writeString(this.orderStatusText);
        // Each GoodsList element passes through Parcel.writeValue, so each must be a type the
        // Parcel can write, or marshalling throws.
        dest.writeList(this.goodsList);
    }

    /**
     * All fields start null until Gson or the setters fill them.
     */
    public MoonOrderList() {
    }

    protected MoonOrderList(Parcel in) {
        this.orderId = in.readString();
        this.orderStatus = in.readString();
        this.settleAmount = in.readString();
        this.createTime = in.readString();
        this.sendTime = in.readString();
        this.editTime = in.readString();
        this.buildName = in.readString();
        this.addressee = in.readString();
        this.address = in.readString();
        this.remark = in.readString();
        this.orderStatusText = in.readString();
        // A fresh ArrayList is created before reading, so goodsList is never null after
        // unparceling. A list that was null when written comes back empty.
        this.goodsList = new ArrayList<GoodsList>();
        in.readList(this.goodsList, GoodsList.class.getClassLoader());
    }

    /**
     * The platform finds this public static field by name to rebuild a MoonOrderList from a
     * Parcel.
     */
    public static final Parcelable.Creator<MoonOrderList> CREATOR = new Parcelable.Creator<MoonOrderList>() {
        @Override
        public MoonOrderList createFromParcel(Parcel source) {
            return new MoonOrderList(source);
        }

        @Override
        public MoonOrderList[] newArray(int size) {
            return new MoonOrderList[size];
        }
    };
}
