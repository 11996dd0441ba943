/*
 * Pairs a building id and name with a gender int, prints all three in toString, and parcels them
 * as int, string, int in that order. There are no serialization annotations, so field names are
 * used as written.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectBuildingBean implements Parcelable {

    private int build_id;
    private String build_name;
    /**
     * gender is public as well as reachable through its getter and setter, so code can change it
     * directly without the setter.
     */
    public int   gender;

    @Override
    public String toString() {
        // For id 2, name A and gender 1 this gives SelectBuildingBean{build_id=2, build_name='A',
        // gender=1}; a null name prints inside the quotes as null.
        return "SelectBuildingBean{" +
                "build_id=" + build_id +
                ", build_name='" + build_name + '\'' +
                ", gender=" + gender +
                '}';
    }

    public int getBuild_id() {
        return build_id;
    }

    public void setBuild_id(int build_id) {
        this.build_id = build_id;
    }

    public String getBuild_name() {
        return build_name;
    }

    public void setBuild_name(String build_name) {
        this.build_name = build_name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.build_id);
        dest.writeString(this.build_name);
        dest.writeInt(this.gender);
    }

    public SelectBuildingBean() {
    }

    /**
     * Reads int, string, int in the order writeToParcel wrote them.
     */
    protected SelectBuildingBean(Parcel in) {
        this.build_id = in.readInt();
        this.build_name = in.readString();
        this.gender = in.readInt();
    }

    public static final Creator<SelectBuildingBean> CREATOR = new Creator<SelectBuildingBean>() {
        @Override
        public SelectBuildingBean createFromParcel(Parcel source) {
            return new SelectBuildingBean(source);
        }

        @Override
        public SelectBuildingBean[] newArray(int size) {
            return new SelectBuildingBean[size];
        }
    };
}
