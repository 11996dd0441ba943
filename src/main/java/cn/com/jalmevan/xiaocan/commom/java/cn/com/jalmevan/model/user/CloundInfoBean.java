/*
 * User record with id, real name, phone, school id, declaration, flower id and name, and sex. It
 * is passed between components as a Parcelable and exposed through IJoinTwoModel. The getJoin
 * methods map that interface onto fields: name to truename, phone to mp_mask, words to enounce,
 * flower name to sender_name, flower id to playname_id, and sex to sex. uid and school_id are not
 * exposed through the interface.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.model.IJoinTwoModel;

public class CloundInfoBean implements Parcelable, IJoinTwoModel{
    //用户id
    private String uid;
    //实名
    private String truename;
    //手机号
    private String mp_mask;
    //学校Iid
    private String school_id;
    //宣言
    private String enounce;
    //鲜花id
    private String playname_id;
    //鲜花名称
    private String sender_name;
    //性别
    private int sex;

    /**
     * Lists every field in declaration order, string values in single quotes; a null field prints
     * as null.
     */
    @Override
    public String toString() {
        return "CloundInfoBean{" +
                "uid='" + uid + '\'' +
                ", truename='" + truename + '\'' +
                ", mp_mask='" + mp_mask + '\'' +
                ", school_id='" + school_id + '\'' +
                ", enounce='" + enounce + '\'' +
                ", playname_id='" + playname_id + '\'' +
                ", sender_name='" + sender_name + '\'' +
                ", sex=" + sex +
                '}';
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getMp_mask() {
        return mp_mask;
    }

    public void setMp_mask(String mp_mask) {
        this.mp_mask = mp_mask;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public String getEnounce() {
        return enounce;
    }

    public void setEnounce(String enounce) {
        this.enounce = enounce;
    }

    public String getPlayname_id() {
        return playname_id;
    }

    public void setPlayname_id(String playname_id) {
        this.playname_id = playname_id;
    }

    public String getSender_name() {
        return sender_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }


    /**
     * No-arg constructor leaves all strings null and sex at 0.
     */
    public CloundInfoBean() {
    }

    

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Seven strings and then the int sex, in the same order the Parcel constructor reads them.
     * Moving sex ahead of a string in only one of the two methods would make readInt and
     * readString consume each other's data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.truename);
        dest.writeString(this.mp_mask);
        dest.writeString(this.school_id);
        dest.writeString(this.enounce);
        dest.writeString(this.playname_id);
        dest.writeString(this.sender_name);
        dest.writeInt(this.sex);
    }

    protected CloundInfoBean(Parcel in) {
        this.uid = in.readString();
        this.truename = in.readString();
        this.mp_mask = in.readString();
        this.school_id = in.readString();
        this.enounce = in.readString();
        this.playname_id = in.readString();
        this.sender_name = in.readString();
        this.sex = in.readInt();
    }

    public static final Creator<CloundInfoBean> CREATOR = new Creator<CloundInfoBean>() {
        @Override
        public CloundInfoBean createFromParcel(Parcel source) {
            return new CloundInfoBean(source);
        }

        @Override
        public CloundInfoBean[] newArray(int size) {
            return new CloundInfoBean[size];
        }
    };

    /**
     * Interface getters return the raw fields without defaults, so any of them may be null when
     * the JSON or parcel lacked it.
     */
    @Override
    public String getJoinName() {
        return truename;
    }

    /**
     * An int that stays 0 when never set, so 0 cannot be told apart from a missing value here.
     */
    @Override
    public int getJoinSex() {
        return sex;
    }

    @Override
    public String getJoinPhone() {
        return mp_mask;
    }

    @Override
    public String getJoinWords() {
        return enounce;
    }

    @Override
    public String getJoinFlowerName() {
        return sender_name;
    }

    @Override
    public String getJoinFlowerId() {
        return playname_id;
    }
}
