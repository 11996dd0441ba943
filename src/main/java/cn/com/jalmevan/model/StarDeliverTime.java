/*
 * Holds one delivery time window for a school and a food type, parsed by Gson from keys such as
 * delivery_start_time, and makes it Parcelable. writeToParcel and the Parcel constructor handle
 * all six fields in the same order, with the boolean isDeleted carried as a byte. The start and
 * end times stay the strings received, such as "18:00" in the sample, and nothing here parses or
 * compares them.
 */
package cn.com.jalmevan.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StarDeliverTime implements Parcelable {

    /**
     * Android reads this CREATOR field to rebuild instances from a Parcel, and it hands the work
     * to StarDeliverTime(Parcel).
     */
    public static final Parcelable.Creator<StarDeliverTime> CREATOR = new Parcelable.Creator<StarDeliverTime>() {
        @Override
        public StarDeliverTime createFromParcel(Parcel source) {
            return new StarDeliverTime(source);
        }

        @Override
        public StarDeliverTime[] newArray(int size) {
            return new StarDeliverTime[size];
        }
    };
    /**
     * id : 10
     * school_id : 119021060
     * food_type : 8
     * delivery_start_time : 18:00
     * delivery_end_time : 20:00
     * is_deleted : false
     */
    @SerializedName("id")
    private int id;
    @SerializedName("school_id")
    private int schoolId;
    @SerializedName("food_type")
    private int foodType;
    @SerializedName("delivery_start_time")
    private String deliveryStartTime;
    @SerializedName("delivery_end_time")
    private String deliveryEndTime;
    @SerializedName("is_deleted")
    private boolean isDeleted;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getFoodType() {
        return foodType;
    }

    public void setFoodType(int foodType) {
        this.foodType = foodType;
    }

    public void setDeliveryEndTime(String deliveryEndTime) {
        this.deliveryEndTime = deliveryEndTime;
    }

    public boolean isIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.schoolId);
        dest.writeInt(this.foodType);
        dest.writeString(this.deliveryStartTime);
        dest.writeString(this.deliveryEndTime);
        // The flag is written as byte 1 or 0, and the reader turns any non-zero byte back into
        // true.
        dest.writeByte(this.isDeleted ? (byte) 1 : (byte) 0);
    }

    public StarDeliverTime() {
    }

    /**
     * Must read in writeToParcel's order: three ints, then two strings, then the byte flag.
     */
    protected StarDeliverTime(Parcel in) {
        this.id = in.readInt();
        this.schoolId = in.readInt();
        this.foodType = in.readInt();
        this.deliveryStartTime = in.readString();
        this.deliveryEndTime = in.readString();
        this.isDeleted = in.readByte() != 0;
    }

    public String getDeliveryStartTime() {
        return deliveryStartTime;
    }

    public String getDeliveryEndTime() {
        return deliveryEndTime;
    }
}
