/*
 * Holds a building name, a floor-names string and an integer work status, filled from JSON keys
 * through Gson's @SerializedName and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in the same order: workStatus,
 * then buildName, then floorNames. That order differs from the declaration order.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EarthCenter implements Parcelable {
    @SerializedName("build_name")
    private String buildName;
    /**
     * Kept as a single String; nothing in this class splits it into separate floors.
     */
    @SerializedName("floor_names")
    private String floorNames;
    @SerializedName("work_status")
    private int workStatus;//工作状态 休息 or 工作

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getFloorNames() {
        return floorNames;
    }

    public void setFloorNames(String floorNames) {
        this.floorNames = floorNames;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first, and the Parcel constructor reads it first too; swapping either side
        // would read string data as the status.
        dest.writeInt(this.workStatus);
        dest.writeString(this.buildName);
        dest.writeString(this.floorNames);
    }

    public EarthCenter() {
    }

    protected EarthCenter(Parcel in) {
        this.workStatus = in.readInt();
        this.buildName = in.readString();
        this.floorNames = in.readString();
    }

    public static final Parcelable.Creator<EarthCenter> CREATOR = new Parcelable.Creator<EarthCenter>() {
        @Override
        public EarthCenter createFromParcel(Parcel source) {
            return new EarthCenter(source);
        }

        @Override
        public EarthCenter[] newArray(int size) {
            return new EarthCenter[size];
        }
    };
}
