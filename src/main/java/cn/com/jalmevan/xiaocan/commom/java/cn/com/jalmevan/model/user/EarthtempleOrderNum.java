/*
 * Wraps a single order count held as a String and parcels it as one string value.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单数量统计
 */
public class EarthtempleOrderNum implements Parcelable {
    /**
     * Stored as text, so callers must parse it, for example Integer.parseInt(getNum()), which
     * throws on null or non-digit text.
     */
    private String num;

    public void setNum(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.num);
    }

    public EarthtempleOrderNum() {
    }

    /**
     * Reads the one string writeToParcel wrote; a null num round-trips as null.
     */
    protected EarthtempleOrderNum(Parcel in) {
        this.num = in.readString();
    }

    public static final Parcelable.Creator<EarthtempleOrderNum> CREATOR = new Parcelable.Creator<EarthtempleOrderNum>() {
        @Override
        public EarthtempleOrderNum createFromParcel(Parcel source) {
            return new EarthtempleOrderNum(source);
        }

        @Override
        public EarthtempleOrderNum[] newArray(int size) {
            return new EarthtempleOrderNum[size];
        }
    };
}
