/*
 * Wraps one background string, read by Gson from the JSON key background, and passes it between
 * components as a Parcelable.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BgImageBean implements Parcelable {
    @SerializedName("background")
    private String background;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public BgImageBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One writeString paired with the single readString in the Parcel constructor; a null
     * background comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.background);
    }

    protected BgImageBean(Parcel in) {
        this.background = in.readString();
    }

    public static final Creator<BgImageBean> CREATOR = new Creator<BgImageBean>() {
        @Override
        public BgImageBean createFromParcel(Parcel source) {
            return new BgImageBean(source);
        }

        @Override
        public BgImageBean[] newArray(int size) {
            return new BgImageBean[size];
        }
    };
}
