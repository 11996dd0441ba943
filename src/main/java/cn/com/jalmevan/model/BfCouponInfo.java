/*
 * Holds one user coupon as Gson parses it from JSON, with every field except left_time kept as a
 * raw string, plus a selection flag set on the client side. It implements Parcelable so a coupon
 * can be passed between Android components: writeToParcel and the Parcel constructor must handle
 * the same fields in the same order, and CREATOR connects the two. Plain getters and setters
 * expose each field, and toString prints all of them, including the selection flag.
 */
package cn.com.jalmevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BfCouponInfo implements Parcelable {

    /**
     * user_id : 10713
     * user_coupon_id : 82
     * coupon_id : 1
     * created_at : 1494923259
     * actived : 1
     * used : 1
     * name : 测试新优惠券
     * description : 文字描述
     * amount : 1000
     * is_discount : 1
     * started_at : 1494864000
     * finished_at : 1514736000
     * left_time : 346
     */

    @SerializedName("user_id")
    private String userId;
    @SerializedName("user_coupon_id")
    private String userCouponId;
    @SerializedName("coupon_id")
    private String couponId;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("actived")
    private String actived;
    @SerializedName("used")
    private String used;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("cover")
    private String cover;
    /**
     * Kept as the raw string from JSON, so any arithmetic on it must parse it first; the Parcel
     * carries it unchanged.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("is_discount")
    private String isDiscount;
    @SerializedName("started_at")
    private String startedAt;
    @SerializedName("finished_at")
    private String finishedAt;
    /**
     * Gson binds left_time to an int, unlike the other JSON fields, which stay strings, so the
     * JSON must hold an integer value there.
     */
    @SerializedName("left_time")
    private int leftTime;

    /**
     * Includes isSeleted, which is selection state rather than a JSON field.
     */
    @Override
    public String toString() {
        return "BfCouponInfo{" +
                "userId='" + userId + '\'' +
                ", userCouponId='" + userCouponId + '\'' +
                ", couponId='" + couponId + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", actived='" + actived + '\'' +
                ", used='" + used + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", cover='" + cover + '\'' +
                ", amount='" + amount + '\'' +
                ", isDiscount='" + isDiscount + '\'' +
                ", startedAt='" + startedAt + '\'' +
                ", finishedAt='" + finishedAt + '\'' +
                ", leftTime=" + leftTime +
                ", isSeleted=" + isSeleted +
                '}';
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setActived(String actived) {
        this.actived = actived;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public void setStartedAt(String startedAt) {
        this.startedAt = startedAt;
    }

    public void setFinishedAt(String finishedAt) {
        this.finishedAt = finishedAt;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getActived() {
        return actived;
    }

    public String getUsed() {
        return used;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCover() {
        return cover;
    }

    public String getAmount() {
        return amount;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public String getStartedAt() {
        return startedAt;
    }

    public String getFinishedAt() {
        return finishedAt;
    }

    public int getLeftTime() {
        return leftTime;
    }


    /**
     * Selection state with no key in the sample JSON above; it starts false and is carried through
     * the Parcel as a single byte.
     */
    private boolean isSeleted = false;

    /**
     * Gson builds instances through this no-arg constructor when one exists, so the isSeleted
     * initializer still applies to parsed coupons.
     */
    public BfCouponInfo(){

    }

    /**
     * Reads in exactly the order writeToParcel writes: thirteen strings, then the int, then one
     * byte turned back into the boolean. Changing the order on one side without the other shifts
     * every later field.
     */
    protected BfCouponInfo(Parcel in) {
        userId = in.readString();
        userCouponId = in.readString();
        couponId = in.readString();
        createdAt = in.readString();
        actived = in.readString();
        used = in.readString();
        name = in.readString();
        description = in.readString();
        cover = in.readString();
        amount = in.readString();
        isDiscount = in.readString();
        startedAt = in.readString();
        finishedAt = in.readString();
        leftTime = in.readInt();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        isSeleted = in.readByte() != 0;
    }


    public boolean isSeleted() {
        return isSeleted;
    }

    public void setSeleted(boolean seleted) {
        isSeleted = seleted;
    }



    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Ignores flags and writes every field the same way; the order here must match the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userCouponId);
        dest.writeString(couponId);
        dest.writeString(createdAt);
        dest.writeString(actived);
        dest.writeString(used);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(cover);
        dest.writeString(amount);
        dest.writeString(isDiscount);
        dest.writeString(startedAt);
        dest.writeString(finishedAt);
        dest.writeInt(leftTime);
        // Written as a byte, 1 for true and 0 for false, to match the readByte check in the Parcel
        // constructor.
        dest.writeByte((byte) (isSeleted ? 1 : 0));
    }

    /**
     * Required by Parcelable: createFromParcel rebuilds a coupon through the Parcel constructor
     * when it is unparceled, and newArray makes typed arrays.
     */
    public static final Creator<BfCouponInfo> CREATOR = new Creator<BfCouponInfo>() {
        @Override
        public BfCouponInfo createFromParcel(Parcel in) {
            return new BfCouponInfo(in);
        }

        @Override
        public BfCouponInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the caller to fill.
            return new BfCouponInfo[size];
        }
    };
}
