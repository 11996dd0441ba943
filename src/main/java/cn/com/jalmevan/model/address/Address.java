/*
 * Address holds one address record that Gson decodes from JSON, where each SerializedName value is
 * the JSON key, and it moves between Android components as a Parcelable. Every field is a String,
 * so flags such as isDel and isDefault and the createTime value keep whatever text the JSON
 * carried. writeToParcel and the Parcel constructor walk the same seventeen fields in the same
 * order, and CREATOR hands the Parcel to that constructor. getCstSex derives a display label from
 * sex on its first call and caches it in cstSex, which is also parceled, so the cached label
 * travels with the object.
 */
package cn.com.jalmevan.model.address;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Apart from getCstSex, the accessors only assign or return a field with no checks, so null and
 * empty values pass through unchanged.
 */
public class Address implements Parcelable{

    @SerializedName("address_id")
    private String addressId;
    @SerializedName("uid")
    private String uid;
    @SerializedName("dist_id")
    private String distId;
    @SerializedName("school_id")
    private String schoolId;
    @SerializedName("name")
    private String name;
    @SerializedName("sex")
    private String sex;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("build_id")
    private String buildId;
    @SerializedName("build_name")
    private String buildName;
    @SerializedName("address")
    private String address;
    /**
     * Kept as a String rather than a boolean, so callers compare the text themselves; a key
     * missing from the JSON leaves it null.
     */
    @SerializedName("is_del")
    private String isDel;
    @SerializedName("is_default")
    private String isDefault;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("floor_id")
    private String floorId;
    @SerializedName("floor_name")
    private String floorName;

    @SerializedName("school_name")
    private String schoolName;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setDistId(String distId) {
        this.distId = distId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getUid() {
        return uid;
    }

    public String getDistId() {
        return distId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBuildId() {
        return buildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public String getAddress() {
        return address;
    }

    public String getIsDel() {
        return isDel;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getCreateTime() {
        return createTime;
    }


    /**
     * Has no SerializedName, so with Gson's default naming it is read only from a JSON key spelled
     * cstSex; otherwise it stays null until getCstSex fills it.
     */
    private String cstSex;

    /**
     * Computes the label only while cstSex is null or empty, then returns the cached value on
     * every later call, so a setSex after the first call does not change the result. Example: sex
     * "0" gives 女, sex "1" gives 男, and sex null or "" gives "?".
     */
    public String getCstSex() {
        if(TextUtils.isEmpty(cstSex)){
            if (TextUtils.isEmpty(sex)) {
                cstSex = "?";
            } else {
                // Only the exact string "0" maps to 女; every other non-empty value, including
                // unexpected ones such as "2" or " 0", maps to 男.
                cstSex = "0".equals(sex) ? "女" : "男";
            }
        }

        return cstSex;
    }


    /**
     * No-argument constructor for building an instance by hand; every field starts null.
     */
    public Address() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.addressId);
        dest.writeString(this.uid);
        dest.writeString(this.distId);
        dest.writeString(this.schoolId);
        dest.writeString(this.name);
        dest.writeString(this.sex);
        dest.writeString(this.mobile);
        dest.writeString(this.buildId);
        dest.writeString(this.buildName);
        dest.writeString(this.address);
        dest.writeString(this.isDel);
        dest.writeString(this.isDefault);
        dest.writeString(this.createTime);
        dest.writeString(this.floorId);
        dest.writeString(this.floorName);
        dest.writeString(this.schoolName);
        // Writing the cache keeps an already computed or decoded label after the object is
        // rebuilt.
        dest.writeString(this.cstSex);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote.
     */
    protected Address(Parcel in) {
        this.addressId = in.readString();
        this.uid = in.readString();
        this.distId = in.readString();
        this.schoolId = in.readString();
        this.name = in.readString();
        this.sex = in.readString();
        this.mobile = in.readString();
        this.buildId = in.readString();
        this.buildName = in.readString();
        this.address = in.readString();
        this.isDel = in.readString();
        this.isDefault = in.readString();
        this.createTime = in.readString();
        this.floorId = in.readString();
        this.floorName = in.readString();
        this.schoolName = in.readString();
        this.cstSex = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild an Address from a Parcel, for
     * example from Intent extras.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new Address[size];
        }
    };
}
