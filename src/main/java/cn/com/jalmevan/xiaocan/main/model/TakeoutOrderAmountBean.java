/*
 * Holds display data for one labeled amount entry: title, subtitle and value texts with their
 * colors, a description shown according to an int flag, a jump type and parameter, and an original
 * value. The color getters replace any stored color that is empty or lacks a leading "#" with a
 * fixed default, so callers always get a "#"-prefixed string. Instances travel between Android
 * components as a Parcelable. writeToParcel, readFromParcel and the Parcel constructor must all
 * handle the fields in one shared order.
 */
package cn.com.jalmevan.xiaocan.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.utils.NoNullUtils;

public class TakeoutOrderAmountBean implements Parcelable {
    private String title;
    private String subTitle;
    private String value;
    private String titleColor;
    private String subTitleColor;
    private String valueColor;
    private String desc;
    private int isShowDesc;
    private String jumpType;
    private String jumpParam;
    private String originValue;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTitleColor() {
        // Only the "#" prefix is checked, so "#zz" is returned unchanged, while "red" or "333333"
        // becomes "#333333".
        if (NoNullUtils.isEmpty(titleColor) || !titleColor.startsWith("#")) {
            return "#333333";
        }
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getValueColor() {
        if (NoNullUtils.isEmpty(valueColor) || !valueColor.startsWith("#")) {
            return "#333333";
        }
        return valueColor;
    }

    public String getSubTitleColor() {
        // The subtitle falls back to the lighter "#979797" instead of the "#333333" used for the
        // title and value.
        if (NoNullUtils.isEmpty(subTitleColor) || !subTitleColor.startsWith("#")) {
            return "#979797";
        }
        return subTitleColor;
    }

    public void setSubTitleColor(String subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    public void setValueColor(String valueColor) {
        this.valueColor = valueColor;
    }

    public int getIsShowDesc() {
        return isShowDesc;
    }

    public void setIsShowDesc(int isShowDesc) {
        this.isShowDesc = isShowDesc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpParam() {
        return jumpParam;
    }

    public void setJumpParam(String jumpParam) {
        this.jumpParam = jumpParam;
    }

    public String getOriginValue() {
        return originValue;
    }

    public void setOriginValue(String originValue) {
        this.originValue = originValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The raw fields are written instead of the getters, so an invalid color is stored as-is
        // and the default is applied again only when a getter is called after reading.
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.value);
        dest.writeString(this.titleColor);
        dest.writeString(this.subTitleColor);
        dest.writeString(this.valueColor);
        // The int sits between valueColor and desc. Every reader must call readInt at this same
        // position, or all later strings shift and come back wrong.
        dest.writeInt(this.isShowDesc);
        dest.writeString(this.desc);
        dest.writeString(this.jumpType);
        dest.writeString(this.jumpParam);
        dest.writeString(this.originValue);
    }

    /**
     * Overwrites every field of an existing instance in the write order. CREATOR does not use this
     * method; it calls the constructor below.
     */
    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.subTitle = source.readString();
        this.value = source.readString();
        this.titleColor = source.readString();
        this.subTitleColor = source.readString();
        this.valueColor = source.readString();
        this.isShowDesc = source.readInt();
        this.desc = source.readString();
        this.jumpType = source.readString();
        this.jumpParam = source.readString();
        this.originValue = source.readString();
    }

    public TakeoutOrderAmountBean() {
    }

    /**
     * Mirrors writeToParcel field by field. Adding a field means updating this constructor,
     * writeToParcel and readFromParcel together.
     */
    protected TakeoutOrderAmountBean(Parcel in) {
        this.title = in.readString();
        this.subTitle = in.readString();
        this.value = in.readString();
        this.titleColor = in.readString();
        this.subTitleColor = in.readString();
        this.valueColor = in.readString();
        this.isShowDesc=in.readInt();
        this.desc=in.readString();
        this.jumpType=in.readString();
        this.jumpParam=in.readString();
        this.originValue=in.readString();
    }

    /**
     * Parcel unmarshalling looks up this static field to rebuild instances. newArray returns an
     * array whose slots are all null.
     */
    public static final Parcelable.Creator<TakeoutOrderAmountBean> CREATOR = new Parcelable.Creator<TakeoutOrderAmountBean>() {
        @Override
        public TakeoutOrderAmountBean createFromParcel(Parcel source) {
            return new TakeoutOrderAmountBean(source);
        }

        @Override
        public TakeoutOrderAmountBean[] newArray(int size) {
            return new TakeoutOrderAmountBean[size];
        }
    };
}
