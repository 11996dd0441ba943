/*
 * Holds a set of push settings: a list of excluded jump type codes, a push switch, a quiet switch,
 * and a quiet window start and end. They are parcelled as one list, two bytes and two ints, in
 * that order. Field names are snake_case with no annotations, so any name-based JSON mapping uses
 * them as written.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PushConfigModifyBean implements Parcelable {

    private List<Integer> exclude_jump_types;
    private boolean push_on;
    private boolean quiet_on;
    /**
     * The quiet window start and end are plain ints; no range check is made on them here.
     */
    private int quiet_start_time;
    private int quiet_end_time;

    public List<Integer> getExclude_jump_types() {
        return exclude_jump_types;
    }

    public void setExclude_jump_types(List<Integer> exclude_jump_types) {
        this.exclude_jump_types = exclude_jump_types;
    }

    public boolean isPush_on() {
        return push_on;
    }

    public void setPush_on(boolean push_on) {
        this.push_on = push_on;
    }

    public int getQuiet_end_time() {
        return quiet_end_time;
    }

    public void setQuiet_end_time(int quiet_end_time) {
        this.quiet_end_time = quiet_end_time;
    }

    public boolean isQuiet_on() {
        return quiet_on;
    }

    public void setQuiet_on(boolean quiet_on) {
        this.quiet_on = quiet_on;
    }

    public int getQuiet_start_time() {
        return quiet_start_time;
    }

    public void setQuiet_start_time(int quiet_start_time) {
        this.quiet_start_time = quiet_start_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.exclude_jump_types);
        // Each boolean goes into the parcel as one byte, 1 for true and 0 for false. For example,
        // push_on true is written as 1 and read back as true, because the constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.push_on ? (byte) 1 : (byte) 0);
        dest.writeByte(this.quiet_on ? (byte) 1 : (byte) 0);
        dest.writeInt(this.quiet_start_time);
        dest.writeInt(this.quiet_end_time);
    }

    public PushConfigModifyBean() {
    }

    protected PushConfigModifyBean(Parcel in) {
        // A fresh ArrayList is made first because readList appends into the list it is given
        // instead of returning one. A null list written by writeList arrives here as this empty
        // list.
        this.exclude_jump_types = new ArrayList<Integer>();
        in.readList(this.exclude_jump_types, List.class.getClassLoader());
        this.push_on = in.readByte() != 0;
        this.quiet_on = in.readByte() != 0;
        this.quiet_start_time = in.readInt();
        this.quiet_end_time = in.readInt();
    }

    public static final Parcelable.Creator<PushConfigModifyBean> CREATOR = new Parcelable.Creator<PushConfigModifyBean>() {
        @Override
        public PushConfigModifyBean createFromParcel(Parcel source) {
            return new PushConfigModifyBean(source);
        }

        @Override
        public PushConfigModifyBean[] newArray(int size) {
            return new PushConfigModifyBean[size];
        }
    };
}
