/*
 * Models one order row from JSON: its id, numeric status and status text, amounts, several time
 * stamps, building, addressee, address, remark and an int gender. Gson fills the fields through
 * @SerializedName keys, and the class crosses Android component boundaries as a Parcelable.
 * writeToParcel writes fifteen values and the protected Parcel constructor reads them back in the
 * same sequence; the two ints sit at positions two and fifteen. Amounts and times stay as strings,
 * so any formatting or arithmetic is left to callers.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EarthTempleBean implements Parcelable{

    @SerializedName("order_id")
    private String orderId;
    /**
     * orderStatusText is a separate field and nothing here derives one from the other, so the two
     * agree only if the source data does.
     */
    @SerializedName("order_status")
    private int orderStatus;
    /**
     * Amounts are strings, so a value such as "12.50" keeps its exact text; this class does no
     * rounding or parsing.
     */
    @SerializedName("settle_amount")
    private String settleAmount;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("send_time")
    private String sendTime;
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
    @SerializedName("consume_time")
    private String consumeTime;
    @SerializedName("success_amount")
    private String successAmount;
    @SerializedName("back_amount")
    private String backAmount;
    @SerializedName("order_status_text")
    private String orderStatusText;
    /**
     * gender is the last value written and read, so a field appended to the parcel must come after
     * it on both sides.
     */
    @SerializedName("gender")
    private int gender;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public void setSuccessAmount(String successAmount) {
        this.successAmount = successAmount;
    }

    public void setBackAmount(String backAmount) {
        this.backAmount = backAmount;
    }

    public void setOrderStatusText(String orderStatusText) {
        this.orderStatusText = orderStatusText;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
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

    public String getConsumeTime() {
        return consumeTime;
    }

    public String getSuccessAmount() {
        return successAmount;
    }

    public String getBackAmount() {
        return backAmount;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
    /**
     * The no-arg constructor leaves every String null and both ints 0; callers or Gson populate
     * the instance afterwards.
     */
    public EarthTempleBean() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the parcel contract, and the constructor below reads it index for index.
        // For example, writing an extra string after orderStatus without reading it would put that
        // string in settleAmount and shift settleAmount's text into createTime.
        dest.writeString(this.orderId);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.settleAmount);
        dest.writeString(this.createTime);
        dest.writeString(this.sendTime);
        dest.writeString(this.editTime);
        dest.writeString(this.buildName);
        dest.writeString(this.addressee);
        dest.writeString(this.address);
        dest.writeString(this.remark);
        dest.writeString(this.consumeTime);
        dest.writeString(this.successAmount);
        dest.writeString(this.backAmount);
        dest.writeString(this.orderStatusText);
        dest.writeInt(this.gender);
    }

    /**
     * Reads exactly the fifteen values writeToParcel wrote; Parcel strings may be null, so any
     * String field can come back null.
     */
    protected EarthTempleBean(Parcel in) {
        this.orderId = in.readString();
        this.orderStatus = in.readInt();
        this.settleAmount = in.readString();
        this.createTime = in.readString();
        this.sendTime = in.readString();
        this.editTime = in.readString();
        this.buildName = in.readString();
        this.addressee = in.readString();
        this.address = in.readString();
        this.remark = in.readString();
        this.consumeTime = in.readString();
        this.successAmount = in.readString();
        this.backAmount = in.readString();
        this.orderStatusText = in.readString();
        this.gender = in.readInt();

    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances.
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * null slots.
     */
    public static final Parcelable.Creator<EarthTempleBean> CREATOR = new Parcelable.Creator<EarthTempleBean>() {
        @Override
        public EarthTempleBean createFromParcel(Parcel source) {
            return new EarthTempleBean(source);
        }

        @Override
        public EarthTempleBean[] newArray(int size) {
            return new EarthTempleBean[size];
        }
    };

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
