/*
 * Carries review counts: total, no-reply, no-reply bad, praise, bad and middle. It can be passed
 * between Android components as a Parcelable. The fields have no @SerializedName, so Gson matches
 * them by their camelCase names unless a naming policy is set. The only constructor takes a
 * Parcel, so code elsewhere obtains instances through CREATOR or reflection rather than a plain
 * new.
 */
package cn.com.jalmevan.xiaocan.main.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EstimateCountBean implements Parcelable {

    /**
     * total_num : 1
     * no_reply_num : 1
     * praise_num : 1
     * bad_num : 1
     * middle_num : 1
     */

    private int totalNum;
    private int noReplyNum;
    /**
     * noReplyBad does not appear among the sample keys above; without a matching key it stays at
     * 0.
     */
    private int noReplyBad;
    private int praiseNum;
    private int badNum;
    private int middleNum;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getNoReplyNum() {
        return noReplyNum;
    }

    public void setNoReplyNum(int noReplyNum) {
        this.noReplyNum = noReplyNum;
    }

    public int getNoReplyBad() {
        return noReplyBad;
    }

    public void setNoReplyBad(int noReplyBad) {
        this.noReplyBad = noReplyBad;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getBadNum() {
        return badNum;
    }

    public void setBadNum(int badNum) {
        this.badNum = badNum;
    }

    public int getMiddleNum() {
        return middleNum;
    }

    public void setMiddleNum(int middleNum) {
        this.middleNum = middleNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalNum);
        dest.writeInt(this.noReplyNum);
        dest.writeInt(this.noReplyBad);
        dest.writeInt(this.praiseNum);
        dest.writeInt(this.badNum);
        dest.writeInt(this.middleNum);
    }

    /**
     * Must read in exactly the order writeToParcel writes. Adding a field means appending it to
     * both methods at the same position.
     */
    protected EstimateCountBean(Parcel in) {
        this.totalNum = in.readInt();
        this.noReplyNum = in.readInt();
        this.noReplyBad = in.readInt();
        this.praiseNum = in.readInt();
        this.badNum = in.readInt();
        this.middleNum = in.readInt();
    }

    /**
     * Android finds this public static CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<EstimateCountBean> CREATOR = new Parcelable.Creator<EstimateCountBean>() {
        @Override
        public EstimateCountBean createFromParcel(Parcel source) {
            return new EstimateCountBean(source);
        }

        @Override
        public EstimateCountBean[] newArray(int size) {
            return new EstimateCountBean[size];
        }
    };
}
