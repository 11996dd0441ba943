/*
 * Build is a Gson-mapped record of a building with an id, a name, an int gender and a nullable
 * floor count, passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the four fields in the same order: gender, buildId, buildName, floorNum.
 */
package cn.com.jalmevan.model.address;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Build implements Parcelable {

    /**
     * Public and primitive, so it can be set directly as well as through setGender, and a missing
     * JSON key leaves it 0.
     */
    @SerializedName("gender")
    public int gender;
    @SerializedName("build_id")
    private String buildId;
    @SerializedName("build_name")
    private String buildName;
    /**
     * Boxed Integer, so an absent floor count stays null instead of becoming 0.
     */
    @SerializedName("floor_num")
    private Integer floorNum;


    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Integer getFloorNum() {
        return floorNum;
    }

    public void setFloorNum(Integer floorNum) {
        this.floorNum = floorNum;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getBuildId() {
        return buildId;
    }

    public String getBuildName() {
        return buildName;
    }


    public Build() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.gender);
        dest.writeString(this.buildId);
        dest.writeString(this.buildName);
        // writeValue records a type tag ahead of the value, so a null floorNum is written and read
        // back as null; writeInt would throw on null while unboxing.
        dest.writeValue(this.floorNum);
    }

    /**
     * Reads in the exact order writeToParcel wrote; a change on one side must be mirrored on the
     * other.
     */
    protected Build(Parcel in) {
        this.gender = in.readInt();
        this.buildId = in.readString();
        this.buildName = in.readString();
        // readValue takes a class loader for its type lookup; the result is cast back to Integer,
        // and null stays null.
        this.floorNum = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<Build> CREATOR = new Parcelable.Creator<Build>() {
        @Override
        public Build createFromParcel(Parcel source) {
            return new Build(source);
        }

        @Override
        public Build[] newArray(int size) {
            return new Build[size];
        }
    };
}
