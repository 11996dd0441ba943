/*
 * Carries a notice text and an integer open flag taken from JSON through Gson field names, and
 * parcels them as a string followed by an int.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EarthNoticeBean implements Parcelable {
    @SerializedName("notice")
    private String notice;
    @SerializedName("notice_open")
    private int noticeOpen;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getNoticeOpen() {
        return noticeOpen;
    }

    public void setNoticeOpen(int noticeOpen) {
        this.noticeOpen = noticeOpen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.notice);
        dest.writeInt(this.noticeOpen);
    }

    public EarthNoticeBean() {
    }

    /**
     * Reads in the exact write order, string then int; a mismatch would shift every later read.
     */
    protected EarthNoticeBean(Parcel in) {
        this.notice = in.readString();
        this.noticeOpen = in.readInt();
    }

    public static final Parcelable.Creator<EarthNoticeBean> CREATOR = new Parcelable.Creator<EarthNoticeBean>() {
        @Override
        public EarthNoticeBean createFromParcel(Parcel source) {
            return new EarthNoticeBean(source);
        }

        @Override
        public EarthNoticeBean[] newArray(int size) {
            return new EarthNoticeBean[size];
        }
    };
}
