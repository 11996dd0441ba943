/*
 * Wraps a single points String so it can be passed between components in a Parcel. writeToParcel
 * and the Parcel constructor each handle just that one string.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderCompleteBean implements Parcelable {

    private String points;

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the only field, which the Parcel constructor reads back with one readString.
        dest.writeString(this.points);
    }

    public OrderCompleteBean() {
    }

    protected OrderCompleteBean(Parcel in) {
        this.points = in.readString();
    }

    public static final Parcelable.Creator<OrderCompleteBean> CREATOR = new Parcelable.Creator<OrderCompleteBean>() {
        @Override
        public OrderCompleteBean createFromParcel(Parcel source) {
            return new OrderCompleteBean(source);
        }

        @Override
        public OrderCompleteBean[] newArray(int size) {
            return new OrderCompleteBean[size];
        }
    };
}
