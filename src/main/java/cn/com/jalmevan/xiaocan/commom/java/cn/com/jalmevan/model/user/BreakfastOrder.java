/*
 * Response object with err, status and number codes and a data list whose entries are
 * BreakfastOrder themselves, so parcelling nests the same type.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BreakfastOrder implements Parcelable {

    /**
     * err : 0
     * data : []
     * status : 0
     * number : 0
     */

    private int err;
    private int status;
    private int number;
    /**
     * Entries of the same type, each of which can hold its own data list in turn.
     */
    private List<BreakfastOrder> data;

    public void setErr(int err) {
        this.err = err;
    }

    public List<BreakfastOrder> getData() {
        return data;
    }

    public void setData(List<BreakfastOrder> data) {
        this.data = data;
    }

    public int getErr() {
        return err;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public BreakfastOrder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order on the wire is err, data, status, number, which differs from the field declaration
     * order; the Parcel constructor must read exactly this order. writeTypedList writes each
     * element through its own writeToParcel, and a null list comes back as null from
     * createTypedArrayList.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.err);
        dest.writeTypedList(this.data);
        dest.writeInt(this.status);
        dest.writeInt(this.number);
    }

    protected BreakfastOrder(Parcel in) {
        this.err = in.readInt();
        this.data = in.createTypedArrayList(BreakfastOrder.CREATOR);
        this.status = in.readInt();
        this.number = in.readInt();
    }

    public static final Creator<BreakfastOrder> CREATOR = new Creator<BreakfastOrder>() {
        @Override
        public BreakfastOrder createFromParcel(Parcel source) {
            return new BreakfastOrder(source);
        }

        @Override
        public BreakfastOrder[] newArray(int size) {
            return new BreakfastOrder[size];
        }
    };
}
