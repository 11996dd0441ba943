/*
 * Holds an order's user details as ten String fields, each tied to a JSON key by @SerializedName,
 * and passes them between components as a Parcelable. The getters and setters are listed in a
 * different order from the fields. The Parcel format follows the field declaration order, and
 * writeToParcel and the Parcel constructor must both keep it.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderUserInfoBean implements Parcelable {

    @SerializedName("uid")
    private String uid;
    @SerializedName("sender_name")
    private String senderName;
    @SerializedName("mp")
    private String mp;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("enounce")
    private String enounce;
    /**
     * gender is a String here, whereas MoonBoxStatus keeps gender as an int. Values need a
     * conversion to move between the two.
     */
    @SerializedName("gender")
    private String gender;
    /**
     * points is a String, the same type as OrderCompleteBean.points, so it can be copied across
     * without conversion.
     */
    @SerializedName("points")
    private String points;
    @SerializedName("cloud_level_img")
    private String cloudLevelImg;
    /**
     * role_ids is stored as one String. This class does not split or parse it.
     */
    @SerializedName("role_ids")
    private String roleIds;

    public String getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCloudLevelImg() {
        return cloudLevelImg;
    }

    public void setCloudLevelImg(String cloudLevelImg) {
        this.cloudLevelImg = cloudLevelImg;
    }

    public String getEnounce() {
        return enounce;
    }

    public void setEnounce(String enounce) {
        this.enounce = enounce;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These are ten writeString calls in field declaration order. Since every field shares one
        // type, a swapped pair here or in the reader would not throw but would quietly put one
        // field's value into another.
        dest.writeString(this.uid);
        dest.writeString(this.senderName);
        dest.writeString(this.mp);
        dest.writeString(this.avatar);
        dest.writeString(this.groupId);
        dest.writeString(this.enounce);
        dest.writeString(this.gender);
        dest.writeString(this.points);
        dest.writeString(this.cloudLevelImg);
        dest.writeString(this.roleIds);
    }

    /**
     * Every field starts null until Gson or the setters fill it.
     */
    public OrderUserInfoBean() {
    }

    protected OrderUserInfoBean(Parcel in) {
        // Reads back in the same order writeToParcel wrote, and a null written on one side comes
        // back as null.
        this.uid = in.readString();
        this.senderName = in.readString();
        this.mp = in.readString();
        this.avatar = in.readString();
        this.groupId = in.readString();
        this.enounce = in.readString();
        this.gender = in.readString();
        this.points = in.readString();
        this.cloudLevelImg = in.readString();
        this.roleIds = in.readString();
    }

    /**
     * The platform finds this public static field by name to rebuild an OrderUserInfoBean from a
     * Parcel.
     */
    public static final Parcelable.Creator<OrderUserInfoBean> CREATOR = new Parcelable.Creator<OrderUserInfoBean>() {
        @Override
        public OrderUserInfoBean createFromParcel(Parcel source) {
            return new OrderUserInfoBean(source);
        }

        @Override
        public OrderUserInfoBean[] newArray(int size) {
            return new OrderUserInfoBean[size];
        }
    };
}
