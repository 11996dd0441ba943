/*
 * Holds three integer totals keyed rob_total, robbed_total and delivering_total, filled through
 * Gson and parcelled as three ints in declaration order.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GrabListNum implements Parcelable {

    /**
     * rob_total : 31
     * robbed_total : 19
     * delivering_total : 3
     */

    @SerializedName("rob_total")
    private int robTotal;
    @SerializedName("robbed_total")
    private int robbedTotal;
    /**
     * The field and its key say delivering, while its accessors are named getDeliveredTotal and
     * setDeliveredTotal; those accessors read and write this field.
     */
    @SerializedName("delivering_total")
    private int deliveringTotal;

    public int getDeliveredTotal() {
        return deliveringTotal;
    }

    public void setDeliveredTotal(int deliveredTotal) {
        this.deliveringTotal = deliveredTotal;
    }

    public int getRobbedTotal() {
        return robbedTotal;
    }

    public void setRobbedTotal(int robbedTotal) {
        this.robbedTotal = robbedTotal;
    }

    public int getRobTotal() {
        return robTotal;
    }

    public void setRobTotal(int robTotal) {
        this.robTotal = robTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three fixed-width ints are read back in the same order. A missing JSON key leaves its
        // total 0, so a 0 here cannot tell absent from zero.
        dest.writeInt(this.robTotal);
        dest.writeInt(this.robbedTotal);
        dest.writeInt(this.deliveringTotal);
    }

    public GrabListNum() {
    }

    /**
     * For the sample above, the reads yield robTotal 31, robbedTotal 19 and deliveringTotal 3,
     * matching the write order.
     */
    protected GrabListNum(Parcel in) {
        this.robTotal = in.readInt();
        this.robbedTotal = in.readInt();
        this.deliveringTotal = in.readInt();
    }

    public static final Parcelable.Creator<GrabListNum> CREATOR = new Parcelable.Creator<GrabListNum>() {
        @Override
        public GrabListNum createFromParcel(Parcel source) {
            return new GrabListNum(source);
        }

        @Override
        public GrabListNum[] newArray(int size) {
            return new GrabListNum[size];
        }
    };
}
