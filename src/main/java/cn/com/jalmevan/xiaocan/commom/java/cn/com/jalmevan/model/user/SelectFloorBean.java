/*
 * Describes a floor choice: a building id, a floor id and name, an int open flag and a boolean
 * selection mark. Only buildId carries a Gson annotation, mapping it to build_id; the other fields
 * keep their own names. toString lists all five fields. Parcelling writes them in declaration
 * order, with the boolean as a single byte.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SelectFloorBean implements Parcelable {

    @SerializedName("build_id")
    private          String  buildId;
    private          String  floor_id;
    private          String  floor_name;
    private          int     is_open;
    /**
     * is_select has no annotation, so Gson's default naming maps it to an is_select key. Its
     * getter is named is_select() rather than the usual isX form.
     */
    private          boolean is_select;

    @Override
    public String toString() {
        // String fields are quoted and numbers are not. For example, buildId 3, floor_id 7, name
        // F1, is_open 1 and unselected gives SelectFloorBean{buildId='3', floor_id='7',
        // floor_name='F1', is_open=1, is_select=false}.
        return "SelectFloorBean{" +
                "buildId='" + buildId + '\'' +
                ", floor_id='" + floor_id + '\'' +
                ", floor_name='" + floor_name + '\'' +
                ", is_open=" + is_open +
                ", is_select=" + is_select +
                '}';
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getFloor_id() {
        return floor_id;
    }

    public void setFloor_id(String floor_id) {
        this.floor_id = floor_id;
    }

    public String getFloor_name() {
        return floor_name;
    }

    public void setFloor_name(String floor_name) {
        this.floor_name = floor_name;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }


    public boolean is_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.buildId);
        dest.writeString(this.floor_id);
        dest.writeString(this.floor_name);
        dest.writeInt(this.is_open);
        // The boolean is written as byte 1 or 0, and the constructor reads any nonzero byte back
        // as true.
        dest.writeByte(this.is_select ? (byte) 1 : (byte) 0);
    }

    public SelectFloorBean() {
    }

    /**
     * Reads three strings, an int and a byte in exactly the order writeToParcel wrote them;
     * reordering the strings would swap ids and names without any error.
     */
    protected SelectFloorBean(Parcel in) {
        this.buildId = in.readString();
        this.floor_id = in.readString();
        this.floor_name = in.readString();
        this.is_open = in.readInt();
        this.is_select = in.readByte() != 0;
    }

    public static final Creator<SelectFloorBean> CREATOR = new Creator<SelectFloorBean>() {
        @Override
        public SelectFloorBean createFromParcel(Parcel source) {
            return new SelectFloorBean(source);
        }

        @Override
        public SelectFloorBean[] newArray(int size) {
            return new SelectFloorBean[size];
        }
    };
}
