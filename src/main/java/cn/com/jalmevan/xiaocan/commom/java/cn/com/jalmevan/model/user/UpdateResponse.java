/*
 * Carries an update check result: an int flag, a reason text, an apk url string and a version
 * string. They are parcelled in that order, as one int followed by three strings. Field names are
 * snake_case with no annotations.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

public class  UpdateResponse implements Parcelable{

    /**
     * is_update is an int, so any numeric value is kept as given; nothing here turns it into a
     * boolean.
     */
    private int is_update;
    private String update_reason;
    private  String apk_url;
    private  String update_version;

    public String getUpdate_version() {
        return update_version;
    }

    public void setUpdate_version(String update_version) {
        this.update_version = update_version;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public int getIs_update() {
        return is_update;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }

    public String getUpdate_reason() {
        return update_reason;
    }

    public void setUpdate_reason(String update_reason) {
        this.update_reason = update_reason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.is_update);
        dest.writeString(this.update_reason);
        dest.writeString(this.apk_url);
        dest.writeString(this.update_version);
    }

    public UpdateResponse() {
    }

    /**
     * Reads the int first and then the three strings in the order writeToParcel wrote them.
     * Reordering either side would swap update_reason, apk_url and update_version without any
     * error.
     */
    protected UpdateResponse(Parcel in) {
        this.is_update = in.readInt();
        this.update_reason = in.readString();
        this.apk_url = in.readString();
        this.update_version = in.readString();
    }

    public static final Creator<UpdateResponse> CREATOR = new Creator<UpdateResponse>() {
        @Override
        public UpdateResponse createFromParcel(Parcel source) {
            return new UpdateResponse(source);
        }

        @Override
        public UpdateResponse[] newArray(int size) {
            return new UpdateResponse[size];
        }
    };
}
