/*
 * Holds an id and a display name, both strings, and passes them between Android components as a
 * Parcelable, writing the id first and the name second.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class FlowerNameBean implements Parcelable {
    /**
     * playname_id : 1
     * playname : 仙女
     */

    private String playname_id;
    private String playname;

    public String getPlayname_id() {
        return playname_id;
    }

    public void setPlayname_id(String playname_id) {
        this.playname_id = playname_id;
    }

    public String getPlayname() {
        return playname;
    }

    public void setPlayname(String playname) {
        this.playname = playname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.playname_id);
        dest.writeString(this.playname);
    }

    public FlowerNameBean() {
    }

    /**
     * Reads the id, then the name, in the order writeToParcel used; swapping them would exchange
     * the two values.
     */
    protected FlowerNameBean(Parcel in) {
        this.playname_id = in.readString();
        this.playname = in.readString();
    }

    public static final Parcelable.Creator<FlowerNameBean> CREATOR = new Parcelable.Creator<FlowerNameBean>() {
        @Override
        public FlowerNameBean createFromParcel(Parcel source) {
            return new FlowerNameBean(source);
        }

        @Override
        public FlowerNameBean[] newArray(int size) {
            return new FlowerNameBean[size];
        }
    };
}
