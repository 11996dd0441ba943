/*
 * One cost line of name, amount and type, read by Gson from cost_name, cost_amount and cost_type
 * and passed between components as a Parcelable.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CostList implements Parcelable {
    @SerializedName("cost_name")
    private String costName;
    @SerializedName("cost_amount")
    private double costAmount;
    @SerializedName("cost_type")
    private int costType;

    public void setCostName(String costName) {
        this.costName = costName;
    }

    public void setCostAmount(double costAmount) {
        this.costAmount = costAmount;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }

    public String getCostName() {
        return costName;
    }

    public double getCostAmount() {
        return costAmount;
    }

    public int getCostType() {
        return costType;
    }

    /**
     * No-arg constructor leaves costName null, costAmount 0.0 and costType 0.
     */
    public CostList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a string, a double and an int in field order; the Parcel constructor reads the same
     * three types in the same order, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.costName);
        dest.writeDouble(this.costAmount);
        dest.writeInt(this.costType);
    }

    protected CostList(Parcel in) {
        this.costName = in.readString();
        this.costAmount = in.readDouble();
        this.costType = in.readInt();
    }

    public static final Creator<CostList> CREATOR = new Creator<CostList>() {
        @Override
        public CostList createFromParcel(Parcel source) {
            return new CostList(source);
        }

        @Override
        public CostList[] newArray(int size) {
            return new CostList[size];
        }
    };
}
