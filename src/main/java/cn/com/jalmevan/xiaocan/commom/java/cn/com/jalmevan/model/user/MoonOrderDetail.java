/*
 * Holds the detail of one order as Gson maps it from JSON, with each field tied to its key through
 * @SerializedName. It carries the order between components as a Parcelable. Every scalar field
 * goes through the Parcel as a String except orderStatus, which is an int. The two nested lists go
 * last through writeList and are rebuilt into new ArrayLists on read. The write order in
 * writeToParcel and the read order in the Parcel constructor form the contract between the two
 * ends.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MoonOrderDetail implements Parcelable {

    @SerializedName("order_id")
    private String orderId;
    @SerializedName("uid")
    private String uid;
    @SerializedName("earth_uid")
    private String earthUid;
    /**
     * orderStatus is an int, so Gson throws when order_status holds a non-numeric value.
     * MoonOrderList keeps the same key as a String, so moving a status between the two classes
     * needs a conversion.
     */
    @SerializedName("order_status")
    private int orderStatus;
    @SerializedName("school_name")
    private String schoolName;
    @SerializedName("build_name")
    private String buildName;
    @SerializedName("address")
    private String address;
    @SerializedName("addressee")
    private String addressee;
    @SerializedName("mp")
    private String mp;
    @SerializedName("remark")
    private String remark;
    @SerializedName("pay_way")
    private String payWay;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("send_time")
    private String sendTime;
    /**
     * settle_amount stays a String, so this class does no number parsing or rounding on it.
     */
    @SerializedName("settle_amount")
    private String settleAmount;
    @SerializedName("order_status_text")
    private String orderStatusText;
    @SerializedName("pay_way_url")
    private String payWayUrl;
    /**
     * cost_list uses a snake_case key like the scalar fields.
     */
    @SerializedName("cost_list")
    private List<CostList> costList;
    /**
     * This key is the camelCase goodsList, unlike the snake_case keys above. Renaming the
     * annotation value to match the others would stop Gson from filling this list.
     */
    @SerializedName("goodsList")
    private List<GoodsList> goodsList;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setEarthUid(String earthUid) {
        this.earthUid = earthUid;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSettleAmount(String settleAmount) {
        this.settleAmount = settleAmount;
    }

    public void setOrderStatusText(String orderStatusText) {
        this.orderStatusText = orderStatusText;
    }

    public void setPayWayUrl(String payWayUrl) {
        this.payWayUrl = payWayUrl;
    }

    public void setCostList(List<CostList> costList) {
        // Stores the caller's list itself, so later changes to that list show up in this object.
        this.costList = costList;
    }

    public void setGoodsList(List<GoodsList> goodsList) {
        this.goodsList = goodsList;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUid() {
        return uid;
    }

    public String getEarthUid() {
        return earthUid;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getBuildName() {
        return buildName;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressee() {
        return addressee;
    }

    public String getMp() {
        return mp;
    }

    public String getRemark() {
        return remark;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public String getPayWayUrl() {
        return payWayUrl;
    }

    public List<CostList> getCostList() {
        // Returns the stored list itself, not a copy, so a caller that edits it changes this
        // object.
        return costList;
    }

    public List<GoodsList> getGoodsList() {
        return goodsList;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match MoonOrderDetail(Parcel) exactly. orderStatus is the only
        // writeInt in this method, so moving it would misalign every read after it.
        dest.writeString(this.orderId);
        dest.writeString(this.uid);
        dest.writeString(this.earthUid);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.schoolName);
        dest.writeString(this.buildName);
        dest.writeString(this.address);
        dest.writeString(this.addressee);
        dest.writeString(this.mp);
        dest.writeString(this.remark);
        dest.writeString(this.payWay);
        dest.writeString(this.createTime);
        dest.writeString(this.sendTime);
        dest.writeString(this.settleAmount);
        dest.writeString(this.orderStatusText);
        dest.writeString(this.payWayUrl);
        // writeList writes a length and then each element through Parcel.writeValue. Every
        // CostList and GoodsList element must therefore be a type the Parcel can write, or
        // marshalling throws at runtime. The two lists must stay last and in this order.
        dest.writeList(this.costList);
        dest.writeList(this.goodsList);
    }

    /**
     * Leaves the Strings and lists null and orderStatus 0, ready for Gson or the setters to fill.
     */
    public MoonOrderDetail() {
    }

    protected MoonOrderDetail(Parcel in) {
        // Reads the same sequence writeToParcel writes, with a single readInt in fourth place for
        // orderStatus.
        this.orderId = in.readString();
        this.uid = in.readString();
        this.earthUid = in.readString();
        this.orderStatus = in.readInt();
        this.schoolName = in.readString();
        this.buildName = in.readString();
        this.address = in.readString();
        this.addressee = in.readString();
        this.mp = in.readString();
        this.remark = in.readString();
        this.payWay = in.readString();
        this.createTime = in.readString();
        this.sendTime = in.readString();
        this.settleAmount = in.readString();
        this.orderStatusText = in.readString();
        this.payWayUrl = in.readString();
        // A new empty list is created before every read, so after unparceling costList is never
        // null. A list that was null when written comes back empty.
        this.costList = new ArrayList<CostList>();
        // readList is given the element classes' own class loaders to resolve them.
        in.readList(this.costList, CostList.class.getClassLoader());
        // goodsList is rebuilt the same way and is read after costList because it was written
        // after it.
        this.goodsList = new ArrayList<GoodsList>();
        in.readList(this.goodsList, GoodsList.class.getClassLoader());
    }

    /**
     * The platform finds this public static field by name to rebuild a MoonOrderDetail from a
     * Parcel.
     */
    public static final Parcelable.Creator<MoonOrderDetail> CREATOR = new Parcelable.Creator<MoonOrderDetail>() {
        @Override
        public MoonOrderDetail createFromParcel(Parcel source) {
            return new MoonOrderDetail(source);
        }

        @Override
        public MoonOrderDetail[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new MoonOrderDetail[size];
        }
    };

}
