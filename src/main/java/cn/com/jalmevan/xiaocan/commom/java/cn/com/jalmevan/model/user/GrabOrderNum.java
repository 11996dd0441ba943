/*
 * Holds two order counts from JSON, both kept as Strings under camelCase keys, and parcels them as
 * two strings that the Parcel constructor reads back in the same order.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GrabOrderNum implements Parcelable{


    public void setRobOrderCount(String robOrderCount) {
        this.robOrderCount = robOrderCount;
    }

    public void setRobbedOrderCount(String robbedOrderCount) {
        this.robbedOrderCount = robbedOrderCount;
    }

    public String getRobOrderCount() {
        return robOrderCount;
    }

    public String getRobbedOrderCount() {
        return robbedOrderCount;
    }

    @SerializedName("robOrderCount")
    private String robOrderCount;
    @SerializedName("robbedOrderCount")
    private String robbedOrderCount;

    /**
     * Writes robOrderCount first and robbedOrderCount second; null counts are written as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.robOrderCount);
        dest.writeString(this.robbedOrderCount);
    }

    public GrabOrderNum() {
    }

    /**
     * Must read in the same order as writeToParcel, or the two counts would come back swapped.
     */
    protected GrabOrderNum(Parcel in) {
        this.robOrderCount = in.readString();
        this.robbedOrderCount = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this field by its name CREATOR when unparcelling; createFromParcel reaches
     * the protected constructor through it.
     */
    public static final Parcelable.Creator<GrabOrderNum> CREATOR = new Parcelable.Creator<GrabOrderNum>() {
        @Override
        public GrabOrderNum createFromParcel(Parcel source) {
            return new GrabOrderNum(source);
        }

        @Override
        public GrabOrderNum[] newArray(int size) {
            return new GrabOrderNum[size];
        }
    };
}
