/*
 * Holds six order counts as Integer objects, so a key absent from the JSON stays null rather than
 * 0. The parcel code keeps that null: writeValue tags each entry with its type, and readValue
 * returns either an Integer or null. Both run in the same order, cancelNum first and allNum last.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EarthTempleNumBean implements Parcelable {
    @SerializedName("cancelNum")
    private Integer cancelNum;
    @SerializedName("waitPayNum")
    private Integer waitPayNum;
    @SerializedName("waitSendNum")
    private Integer waitSendNum;
    @SerializedName("sendingNum")
    private Integer sendingNum;
    @SerializedName("overNum")
    private Integer overNum;
    /**
     * allNum is stored on its own; nothing here checks that it equals the sum of the other five
     * counts.
     */
    @SerializedName("allNum")
    private Integer allNum;

    /**
     * May return null, and unboxing it, as in int n = getAllNum(), throws NullPointerException
     * when the key was missing.
     */
    public Integer getAllNum() {
        return allNum;
    }

    public void setAllNum(Integer allNum) {
        this.allNum = allNum;
    }

    public Integer getCancelNum() {
        return cancelNum;
    }

    public void setCancelNum(Integer cancelNum) {
        this.cancelNum = cancelNum;
    }

    public Integer getOverNum() {
        return overNum;
    }

    public void setOverNum(Integer overNum) {
        this.overNum = overNum;
    }

    public Integer getSendingNum() {
        return sendingNum;
    }

    public void setSendingNum(Integer sendingNum) {
        this.sendingNum = sendingNum;
    }

    public Integer getWaitPayNum() {
        return waitPayNum;
    }

    public void setWaitPayNum(Integer waitPayNum) {
        this.waitPayNum = waitPayNum;
    }

    public Integer getWaitSendNum() {
        return waitSendNum;
    }

    public void setWaitSendNum(Integer waitSendNum) {
        this.waitSendNum = waitSendNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used rather than writeInt because writeInt takes a primitive, and unboxing
        // a null Integer would throw.
        dest.writeValue(this.cancelNum);
        dest.writeValue(this.waitPayNum);
        dest.writeValue(this.waitSendNum);
        dest.writeValue(this.sendingNum);
        dest.writeValue(this.overNum);
        dest.writeValue(this.allNum);
    }

    public EarthTempleNumBean() {
    }

    protected EarthTempleNumBean(Parcel in) {
        // The cast is needed because readValue returns Object; a null written on the other side
        // comes back as null here.
        this.cancelNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.waitPayNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.waitSendNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sendingNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.overNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.allNum = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<EarthTempleNumBean> CREATOR = new Parcelable.Creator<EarthTempleNumBean>() {
        @Override
        public EarthTempleNumBean createFromParcel(Parcel source) {
            return new EarthTempleNumBean(source);
        }

        @Override
        public EarthTempleNumBean[] newArray(int size) {
            return new EarthTempleNumBean[size];
        }
    };
}
