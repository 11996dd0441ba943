/*
 * Holds one box-status record as plain fields and carries it between Android components through a
 * Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel writes them,
 * and CREATOR is how the platform reaches that constructor, so these three must change together.
 * The getJoin methods implement IJoinTwoModel by returning six of the fields under that
 * interface's names. Code that takes the interface can then read this record without knowing its
 * field names.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.model.IJoinTwoModel;

/**
 * Fields are public and also have getters and setters, so a value can be changed by direct
 * assignment or through a setter. The setters only assign and do not check or convert anything.
 */
public class MoonBoxStatus implements Parcelable,IJoinTwoModel {

    public String business;
    public int school_id;
    public int user_id;
    public int building_id;
    public String addressee_name;
    /**
     * playname_id is a String while the other ids here are int. It therefore goes through
     * writeString and readString in the parcel, not writeInt and readInt.
     */
    public String playname_id;
    public String alias_name;
    /**
     * gender is an int here, but OrderUserInfoBean keeps its gender as a String. Values passed
     * between the two need a conversion.
     */
    public int gender;
    public String phone;
    public int status;
    public int work_status;
    public int type;
    public int laud_num;
    public String notice;
    public int notice_open;
    public String enounce;
    public String avatar;
    public String background;

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints are not, so a null string prints as 'null'
        // inside quotes. This class only builds the text and never parses it back.
        return "MoonBoxStatus{" +
                "business='" + business + '\'' +
                ", school_id=" + school_id +
                ", user_id=" + user_id +
                ", building_id=" + building_id +
                ", addressee_name='" + addressee_name + '\'' +
                ", playname_id='" + playname_id + '\'' +
                ", alias_name='" + alias_name + '\'' +
                ", gender=" + gender +
                ", phone='" + phone + '\'' +
                ", status=" + status +
                ", work_status=" + work_status +
                ", type=" + type +
                ", laud_num=" + laud_num +
                ", notice='" + notice + '\'' +
                ", notice_open=" + notice_open +
                ", enounce='" + enounce + '\'' +
                ", avatar='" + avatar + '\'' +
                ", background='" + background + '\'' +
                '}';
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public int getSchool_id() {
        return school_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getBuilding_id() {
        return building_id;
    }

    public void setBuilding_id(int building_id) {
        this.building_id = building_id;
    }

    public String getAddressee_name() {
        return addressee_name;
    }

    public void setAddressee_name(String addressee_name) {
        this.addressee_name = addressee_name;
    }

    public String getPlayname_id() {
        return playname_id;
    }

    public void setPlayname_id(String playname_id) {
        this.playname_id = playname_id;
    }

    public String getAlias_name() {
        return alias_name;
    }

    public void setAlias_name(String alias_name) {
        this.alias_name = alias_name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWork_status() {
        return work_status;
    }

    public void setWork_status(int work_status) {
        this.work_status = work_status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLaud_num() {
        return laud_num;
    }

    public void setLaud_num(int laud_num) {
        this.laud_num = laud_num;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getNotice_open() {
        return notice_open;
    }

    public void setNotice_open(int notice_open) {
        this.notice_open = notice_open;
    }

    public String getEnounce() {
        return enounce;
    }

    public void setEnounce(String enounce) {
        this.enounce = enounce;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor, which is the only case the
        // CONTENTS_FILE_DESCRIPTOR bit reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order, and the Parcel stores no names.
        // MoonBoxStatus(Parcel) must therefore read the same types in the same sequence. Adding,
        // removing or swapping a line on only one side shifts every later value, for example an
        // int read back where a String was written.
        dest.writeString(this.business);
        dest.writeInt(this.school_id);
        dest.writeInt(this.user_id);
        dest.writeInt(this.building_id);
        dest.writeString(this.addressee_name);
        dest.writeString(this.playname_id);
        dest.writeString(this.alias_name);
        dest.writeInt(this.gender);
        dest.writeString(this.phone);
        dest.writeInt(this.status);
        dest.writeInt(this.work_status);
        dest.writeInt(this.type);
        dest.writeInt(this.laud_num);
        dest.writeString(this.notice);
        dest.writeInt(this.notice_open);
        dest.writeString(this.enounce);
        dest.writeString(this.avatar);
        dest.writeString(this.background);
    }

    /**
     * Leaves every String null and every int 0 until the fields are set directly or through the
     * setters.
     */
    public MoonBoxStatus() {
    }

    protected MoonBoxStatus(Parcel in) {
        // Mirrors writeToParcel step for step. readString returns null for a string that was
        // written as null, so null fields stay null through the round trip.
        this.business = in.readString();
        this.school_id = in.readInt();
        this.user_id = in.readInt();
        this.building_id = in.readInt();
        this.addressee_name = in.readString();
        this.playname_id = in.readString();
        this.alias_name = in.readString();
        this.gender = in.readInt();
        this.phone = in.readString();
        this.status = in.readInt();
        this.work_status = in.readInt();
        this.type = in.readInt();
        this.laud_num = in.readInt();
        this.notice = in.readString();
        this.notice_open = in.readInt();
        this.enounce = in.readString();
        this.avatar = in.readString();
        this.background = in.readString();
    }

    /**
     * The Parcelable mechanism looks up this static field by name to rebuild instances, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<MoonBoxStatus> CREATOR = new Parcelable.Creator<MoonBoxStatus>() {
        @Override
        public MoonBoxStatus createFromParcel(Parcel source) {
            return new MoonBoxStatus(source);
        }

        @Override
        public MoonBoxStatus[] newArray(int size) {
            // Returns an array of the requested size in which every slot is null.
            return new MoonBoxStatus[size];
        }
    };

    @Override
    public String getJoinName() {
        // The join name comes from addressee_name, not alias_name. alias_name is what
        // getJoinFlowerName returns.
        return addressee_name;
    }

    @Override
    public int getJoinSex() {
        // Returns the stored int unchanged, with no mapping to another value.
        return gender;
    }

    @Override
    public String getJoinPhone() {
        return phone;
    }

    @Override
    public String getJoinWords() {
        // The join words are the enounce field, returned as stored.
        return enounce;
    }

    @Override
    public String getJoinFlowerName() {
        return alias_name;
    }

    @Override
    public String getJoinFlowerId() {
        // The flower id is playname_id, returned as the String it is stored as.
        return playname_id;
    }
}
