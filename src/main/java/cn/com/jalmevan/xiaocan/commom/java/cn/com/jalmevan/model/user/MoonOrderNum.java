/*
 * Holds three int counters and an allNum String as Gson maps them from JSON. It passes them
 * through a Parcel in the order waitPayNum, waitSendNum, sendingNum, allNum.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MoonOrderNum implements Parcelable {

    @SerializedName("waitPayNum")
    private int waitPayNum;
    @SerializedName("waitSendNum")
    private int waitSendNum;
    @SerializedName("sendingNum")
    private int sendingNum;
    /**
     * allNum is a String, unlike the three int counters, and has no setter. In the shown code it
     * is assigned only when read back from a Parcel.
     */
    @SerializedName("allNum")
    private String allNum;


    public int getSendingNum() {
        return sendingNum;
    }

    public void setSendingNum(int sendingNum) {
        this.sendingNum = sendingNum;
    }

    public int getWaitPayNum() {
        return waitPayNum;
    }

    public void setWaitPayNum(int waitPayNum) {
        this.waitPayNum = waitPayNum;
    }

    public int getWaitSendNum() {
        return waitSendNum;
    }

    public void setWaitSendNum(int waitSendNum) {
        this.waitSendNum = waitSendNum;
    }

    public String getAllNum() {
        return allNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reading side must call readInt three times and then readString, matching these
        // writes in both type and order.
        dest.writeInt(this.waitPayNum);
        dest.writeInt(this.waitSendNum);
        dest.writeInt(this.sendingNum);
        dest.writeString(this.allNum);
    }

    /**
     * Counters start at 0 and allNum at null.
     */
    public MoonOrderNum() {
    }

    protected MoonOrderNum(Parcel in) {
        this.waitPayNum = in.readInt();
        this.waitSendNum = in.readInt();
        this.sendingNum = in.readInt();
        // A null allNum is written and read back as null.
        this.allNum = in.readString();
    }

    public static final Parcelable.Creator<MoonOrderNum> CREATOR = new Parcelable.Creator<MoonOrderNum>() {
        @Override
        public MoonOrderNum createFromParcel(Parcel source) {
            return new MoonOrderNum(source);
        }

        @Override
        public MoonOrderNum[] newArray(int size) {
            return new MoonOrderNum[size];
        }
    };
}
