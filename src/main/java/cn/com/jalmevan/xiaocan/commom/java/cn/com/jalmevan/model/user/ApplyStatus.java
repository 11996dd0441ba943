/*
 * Gson-mapped record of ten strings under snake_case JSON names: role ids plus status, school,
 * building and floor values for the cloud and earth sides. It is a Parcelable so it can be passed
 * between Android components.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ApplyStatus implements Parcelable {
    @SerializedName("role_ids")
    private String roleIds;
    @SerializedName("cloud_status")
    private String cloudStatus;
    @SerializedName("earth_status")
    private String earthStatus;
    @SerializedName("cloud_school")
    private String cloudSchool;
    @SerializedName("earth_school")
    private String earthSchool;
    @SerializedName("earth_build")
    private String earthBuild;
    @SerializedName("earth_floor_names")
    private String earthFloorNames;
    @SerializedName("cloud_school_id")
    private String cloudSchoolId;
    @SerializedName("earth_build_id")
    private String earthBuildId;
    @SerializedName("earth_floor_ids")
    private String earthFloorIds;

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }

    public void setCloudStatus(String cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public void setEarthStatus(String earthStatus) {
        this.earthStatus = earthStatus;
    }

    public void setCloudSchool(String cloudSchool) {
        this.cloudSchool = cloudSchool;
    }

    public void setEarthSchool(String earthSchool) {
        this.earthSchool = earthSchool;
    }

    public void setEarthBuild(String earthBuild) {
        this.earthBuild = earthBuild;
    }

    public void setEarthFloorNames(String earthFloorNames) {
        this.earthFloorNames = earthFloorNames;
    }

    public void setCloudSchoolId(String cloudSchoolId) {
        this.cloudSchoolId = cloudSchoolId;
    }

    public void setEarthBuildId(String earthBuildId) {
        this.earthBuildId = earthBuildId;
    }

    public void setEarthFloorIds(String earthFloorIds) {
        this.earthFloorIds = earthFloorIds;
    }

    public String getRoleIds() {
        return roleIds;
    }

    public String getCloudStatus() {
        return cloudStatus;
    }

    public String getEarthStatus() {
        return earthStatus;
    }

    public String getCloudSchool() {
        return cloudSchool;
    }

    public String getEarthSchool() {
        return earthSchool;
    }

    public String getEarthBuild() {
        return earthBuild;
    }

    public String getEarthFloorNames() {
        return earthFloorNames;
    }

    public String getCloudSchoolId() {
        return cloudSchoolId;
    }

    public String getEarthBuildId() {
        return earthBuildId;
    }

    public String getEarthFloorIds() {
        return earthFloorIds;
    }

    /**
     * No-arg constructor gives Gson and callers an empty instance with every field null.
     */
    public ApplyStatus() {
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ten strings in field declaration order, and the Parcel constructor reads them
     * back in that same order. A parcel has no field names, so adding, removing or reordering a
     * field must change both methods together; otherwise every later value lands in the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roleIds);
        dest.writeString(this.cloudStatus);
        dest.writeString(this.earthStatus);
        dest.writeString(this.cloudSchool);
        dest.writeString(this.earthSchool);
        dest.writeString(this.earthBuild);
        dest.writeString(this.earthFloorNames);
        dest.writeString(this.cloudSchoolId);
        dest.writeString(this.earthBuildId);
        dest.writeString(this.earthFloorIds);
    }

    /**
     * Mirror of writeToParcel; the number and order of readString calls must match the writes
     * exactly.
     */
    protected ApplyStatus(Parcel in) {
        this.roleIds = in.readString();
        this.cloudStatus = in.readString();
        this.earthStatus = in.readString();
        this.cloudSchool = in.readString();
        this.earthSchool = in.readString();
        this.earthBuild = in.readString();
        this.earthFloorNames = in.readString();
        this.cloudSchoolId = in.readString();
        this.earthBuildId = in.readString();
        this.earthFloorIds = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<ApplyStatus> CREATOR = new Creator<ApplyStatus>() {
        @Override
        public ApplyStatus createFromParcel(Parcel source) {
            return new ApplyStatus(source);
        }

        @Override
        public ApplyStatus[] newArray(int size) {
            return new ApplyStatus[size];
        }
    };

}
