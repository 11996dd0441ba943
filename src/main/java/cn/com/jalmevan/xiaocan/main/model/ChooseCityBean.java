/*
 * Holds a chosen province, city and district, each as a name and an int id, and is Parcelable so
 * it can be passed in a Bundle or Intent. writeToParcel writes the six fields in a fixed order,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package cn.com.jalmevan.xiaocan.main.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的城市
 */
public class ChooseCityBean implements Parcelable {
    private String provinceName;
    private String cityName;
    private String areaName;
    private int provinceId;
    private int cityId;
    private int areaId;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public ChooseCityBean(String provinceName, String cityName, String areaName, int provinceId, int cityId, int areaId) {
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.areaName = areaName;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.areaId = areaId;
    }

    @Override
    public int describeContents() {
        // 0 tells the system that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings are written first and the ints after. Each read in the Parcel constructor
        // must follow this exact order, because swapping two writeInt calls would swap cityId and
        // areaId with no error.
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.areaName);
        dest.writeInt(this.provinceId);
        dest.writeInt(this.cityId);
        dest.writeInt(this.areaId);
    }

    protected ChooseCityBean(Parcel in) {
        // readString returns null for a null that was written, so absent names stay null after the
        // round trip.
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.areaName = in.readString();
        this.provinceId = in.readInt();
        this.cityId = in.readInt();
        this.areaId = in.readInt();
    }

    /**
     * Android finds this by reflection, so it must keep the name CREATOR and stay public static.
     */
    public static final Creator<ChooseCityBean> CREATOR = new Creator<ChooseCityBean>() {
        @Override
        public ChooseCityBean createFromParcel(Parcel source) {
            return new ChooseCityBean(source);
        }

        @Override
        public ChooseCityBean[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new ChooseCityBean[size];
        }
    };
}
