/*
 * Carries one record of a changed value with its reason text and reason type, a related id, a
 * creation time and an overage string; Gson fills it from the JSON keys named in the annotations,
 * and Android moves it between components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the six fields in the same order, changeValue first and overage last,
 * because a Parcel is read back by position and holds no field names.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PointDetailBean implements Parcelable {

    @SerializedName("about_id")
    private String aboutId;
    /**
     * Kept as a boxed Integer, so a missing change_value key leaves it null; writeValue below
     * carries that null through a parcel round trip.
     */
    @SerializedName("change_value")
    private Integer changeValue;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("overage")
    private String overage;
    @SerializedName("reason_explain")
    private String reasonExplain;
    /**
     * A primitive int, so an absent reason_type key leaves the default 0.
     */
    @SerializedName("reason_type")
    private int reasonType;


    public String getAboutId() {
        return aboutId;
    }

    public void setAboutId(String aboutId) {
        this.aboutId = aboutId;
    }

    public int getChangeValue() {
        return changeValue;
    }

    public void setChangeValue(int changeValue) {
        this.changeValue = changeValue;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOverage() {
        return overage;
    }

    public void setOverage(String overage) {
        this.overage = overage;
    }

    public String getReasonExplain() {
        return reasonExplain;
    }

    public void setReasonExplain(String reasonExplain) {
        this.reasonExplain = reasonExplain;
    }

    public int getReasonType() {
        return reasonType;
    }

    public void setReasonType(int reasonType) {
        this.reasonType = reasonType;
    }

    public PointDetailBean() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, which lets readValue return either null
        // or an Integer; the other five fields follow in fixed order.
        dest.writeValue(changeValue);
        dest.writeString(reasonExplain);
        dest.writeInt(reasonType);
        dest.writeString(aboutId);
        dest.writeString(createTime);
        dest.writeString(overage);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Swapping two readString
     * calls would not fail; it would silently exchange reasonExplain, aboutId, createTime or
     * overage.
     */
    protected PointDetailBean(Parcel in) {
        changeValue = (Integer) in.readValue(Integer.class.getClassLoader());
        reasonExplain = in.readString();
        reasonType = in.readInt();
        aboutId = in.readString();
        createTime = in.readString();
        overage = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel, and newArray to size arrays when
     * unparcelling typed arrays.
     */
    public static final Creator<PointDetailBean> CREATOR = new Creator<PointDetailBean>() {
        @Override
        public PointDetailBean createFromParcel(Parcel source) {
            return new PointDetailBean(source);
        }

        @Override
        public PointDetailBean[] newArray(int size) {
            return new PointDetailBean[size];
        }
    };
}
