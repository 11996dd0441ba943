/*
 * Wraps a single int total so it can be passed between Android components as a Parcelable; the
 * parcel holds only that one int.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class PreferentialNumBean implements Parcelable{
   private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
    
    public PreferentialNumBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
    }

    /**
     * Reads back the one int that writeToParcel wrote. The whole parcel layout is the four bytes
     * of total.
     */
    protected PreferentialNumBean(Parcel in) {
        this.total = in.readInt();
    }

    public static final Parcelable.Creator<PreferentialNumBean> CREATOR = new Parcelable.Creator<PreferentialNumBean>() {
        @Override
        public PreferentialNumBean createFromParcel(Parcel source) {
            return new PreferentialNumBean(source);
        }

        @Override
        public PreferentialNumBean[] newArray(int size) {
            return new PreferentialNumBean[size];
        }
    };
}
