/*
 * Floor is a Gson-mapped record of one floor, holding its id, its name, a build id and an open
 * flag, all as Strings, and it can be passed between Android components as a Parcelable.
 */
package cn.com.jalmevan.model.address;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Floor implements Parcelable{

    @SerializedName("floor_id")
    private String floorId;
    @SerializedName("floor_name")
    private String floorName;
    /**
     * Carries the same build_id key that Build and Address use; nothing here checks that the value
     * matches any Build.
     */
    @SerializedName("build_id")
    private String buildId;
    /**
     * is_open stays as text with no conversion, so callers compare the raw value and must handle
     * null when the key is absent.
     */
    @SerializedName("is_open")
    private String isOpen;

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public String getFloorId() {
        return floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public String getBuildId() {
        return buildId;
    }

    public String getIsOpen() {
        return isOpen;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.floorId);
        dest.writeString(this.floorName);
        dest.writeString(this.buildId);
        dest.writeString(this.isOpen);
    }

    public Floor() {
    }

    /**
     * Strings written as null by writeToParcel come back as null here.
     */
    protected Floor(Parcel in) {
        this.floorId = in.readString();
        this.floorName = in.readString();
        this.buildId = in.readString();
        this.isOpen = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are held.
        return 0;
    }

    /**
     * Required static field that Android uses to rebuild a Floor from a Parcel.
     */
    public static final Parcelable.Creator<Floor> CREATOR = new Parcelable.Creator<Floor>() {
        @Override
        public Floor createFromParcel(Parcel source) {
            return new Floor(source);
        }

        @Override
        public Floor[] newArray(int size) {
            return new Floor[size];
        }
    };
}
