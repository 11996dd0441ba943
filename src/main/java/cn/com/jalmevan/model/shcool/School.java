/*
 * Describes one school as Gson reads it from snake_case JSON, with each service flag kept as a
 * string where only the exact value "1" counts as on. The boolean helpers and getSizeOpen read
 * those flags, and compareTo uses the count of open services so that schools with more services
 * sort first. Equality and hashing depend only on schoolId. The same fields pass between Android
 * components as a Parcel in a fixed order, while the highlighted search text is cached per
 * instance and is never written out.
 */
package cn.com.jalmevan.model.shcool;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class School implements Comparable<School>,Parcelable,Serializable {
    /**
     * school_id : 1000002035
     * school_name : 重庆大学大学城校区
     * short_name : 重大城南
     * is_open : 1
     * moon_open : 1       是否开通超市,1表示开通
     * breakfast_open : 1  是否开通早餐,1表示开通
     * is_shut : 0
     * lat : 29.2897774800
     * lon : 106.2641564500
     * dis: 2.312313123
     * entity_id : 1086903
     * fresh_planet_status ：是否开通鲜星球
     */
    private static final long serialVersionUID = -1329981958719216978L;


    /**
     * Each flag field below holds the raw JSON string, and a missing key leaves it null, which
     * every "1".equals check treats as off.
     */
    @SerializedName("school_id")
    private String schoolId;
    @SerializedName("school_name")
    private String schoolName;
    @SerializedName("short_name")
    private String shortName;
    @SerializedName("is_open")
    private String isOpen;
    @SerializedName("moon_open")
    private String moonOpen;
    @SerializedName("breakfast_open")
    private String breakfastOpen;
    @SerializedName("is_shut")
    private String isShut;
    @SerializedName("lat")
    private String lat;
    @SerializedName("lon")
    private String lon;
    /**
     * Boxed so that a missing dis key stays null, which getDis reports as null instead of 0.00km.
     */
    @SerializedName("dis")
    private Double dis;
    @SerializedName("entity_id")
    private String entityId;
    @SerializedName("open_time")
    private String openTime;
    @SerializedName("close_time")
    private String closeTime;
    @SerializedName("fresh_planet_status")
    private String freshPlanetStatus;
    @SerializedName("is_cms")
    private String isCms;
    @SerializedName("star_food_open")
    private String starFoodOpen; //是否开通星食星球

    /**
     * True when schoolId is null or has length zero.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(schoolId);
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public void setMoonOpen(String moonOpen) {
        this.moonOpen = moonOpen;
    }

    public void setBreakfastOpen(String breakfastOpen) {
        this.breakfastOpen = breakfastOpen;
    }

    public void setIsShut(String isShut) {
        this.isShut = isShut;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setDis(Double dis) {
        this.dis = dis;
    }

    /**
     * Returns an empty string in place of null, unlike getShortName and the flag getters, which
     * return their raw values.
     */
    public String getSchoolId() {
        return schoolId == null ? "" : schoolId;
    }

    public String getSchoolName() {
        return schoolName == null ? "" : schoolName;
    }

    public String getShortName() {
        return shortName;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public String getMoonOpen() {
        return moonOpen;
    }

    public String getBreakfastOpen() {
        return breakfastOpen;
    }

    public String getIsShut() {
        return isShut;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getFreshPlanetStatus() {
        return freshPlanetStatus;
    }

    public void setFreshPlanetStatus(String freshPlanetStatus) {
        this.freshPlanetStatus = freshPlanetStatus;
    }

    public String getIsCms() {
        return isCms;
    }

    /**
     * Returns this so that calls can be chained after construction.
     */
    public School setIsCms(String isCms) {
        this.isCms = isCms;
        return this;
    }

    public String getStarFoodOpen() {
        return starFoodOpen;
    }

    public void setStarFoodOpen(String starFoodOpen) {
        this.starFoodOpen = starFoodOpen;
    }

    /**
     * 是否是cms学校
     */
    public boolean isCms() {
        // Only the exact string "1" counts; null, "0" or " 1" all give false.
        if (TextUtils.equals(isCms, "1")) {
            return true;
        }
        return false;
    }

    /**
     * Formats with two decimals in the default locale and appends km. For example, dis 2.312313123
     * gives "2.31km"; under a locale that uses a comma separator it gives "2,31km".
     */
    public String getDis() {
        if (dis == null) {
            return null;
        }
        return String.format("%.2f", dis) + "km";
    }

    /**
     * Returns 0 for a null argument, meaning no order relative to it.
     */
    @Override
    public int compareTo(School another) {
        if (another == null)
            return 0;
        // Subtracts this school's count from the other's, so larger counts sort first. For
        // example, if this school has 3 services open and another has 1, the result is 1 - 3 = -2,
        // and this school comes first.
        return another.getSizeOpen() - getSizeOpen();
    }

    /**
     * Counts four flags (is_open, moon_open, breakfast_open and fresh_planet_status), so the
     * result ranges from 0 to 4; starFoodOpen and isCms do not add to it.
     */
    private int getSizeOpen() {
        int x = 0;
        if ("1".equals(isOpen))
            x++;
        if ("1".equals(moonOpen))
            x++;
        if ("1".equals(breakfastOpen))
            x++;
        if ("1".equals(freshPlanetStatus))
            x++;
        return x;
    }

    /*是否开通超市*/
    public boolean isBuyOpen() {
        // Reads is_open, the same flag that getSizeOpen counts first.
        return "1".equals(isOpen);
    }

    /*是否开通超市*/
    public boolean isMoonOpen() {
        return "1".equals(moonOpen);
    }

    /*是否开通早餐配送*/
    public boolean isBreakfastOpen() {
        return "1".equals(breakfastOpen);
    }

    /*是否开通鲜星球*/
    public boolean isFreshPlanet() {
        return "1".equals(freshPlanetStatus);
    }

    /**
     * 是否开通星食星球
     */
    public boolean isStarFoodOpen() {
        return "1".equals(starFoodOpen);
    }

    /**
     * Includes the cached serachString but leaves out entityId, openTime, closeTime and isCms.
     */
    @Override
    public String toString() {
        return "School{" +
                "schoolId='" + schoolId + '\'' +
                ", schoolName='" + schoolName + '\'' +
                ", shortName='" + shortName + '\'' +
                ", isOpen='" + isOpen + '\'' +
                ", moonOpen='" + moonOpen + '\'' +
                ", breakfastOpen='" + breakfastOpen + '\'' +
                ", isShut='" + isShut + '\'' +
                ", lat='" + lat + '\'' +
                ", lon='" + lon + '\'' +
                ", dis='" + dis + '\'' +
                ", serachString=" + serachString +
                ", freshPlanetStatus=" + freshPlanetStatus +
                ", starFoodOpen=" + starFoodOpen +
                '}';
    }

    /**
     * Transient, so both Java serialization and Gson skip it by default, and writeToParcel does
     * not write it either; a copy rebuilt from any of these starts with no cache.
     */
    private transient SpannableString serachString;

    /**
     * Builds the span only on the first call that finds a non-empty name; later calls return that
     * cached span even with a different search term or color. For example, the name "Chongqing
     * University" searched for "University" gives index 10 and end 20, and only those characters
     * are colored. A term that is not found leaves the name unhighlighted, and an empty name
     * returns null without caching anything.
     */
    public SpannableString getSerachString(String serach, int color) {
        if (TextUtils.isEmpty(schoolName)) return null;
        if (TextUtils.isEmpty(serachString)) {
            serachString = new SpannableString(this.schoolName);
            if (!TextUtils.isEmpty(serach)) {
                int index = schoolName.indexOf(serach);
                int indexEd = index + serach.length();
                if (index != -1 && indexEd <= schoolName.length()) {
                    serachString.setSpan(new ForegroundColorSpan(color), index, indexEd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return serachString;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }


    /**
     * Two schools are equal when their schoolId values match, and two null ids also count as
     * equal; every other field is ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof School)) return false;

        School school = (School) o;

        return schoolId != null ? schoolId.equals(school.schoolId) : school.schoolId == null;

    }

    @Override
    public int hashCode() {
        // Hashes schoolId alone, to stay consistent with equals.
        return schoolId != null ? schoolId.hashCode() : 0;
    }



    /**
     * Android uses this to rebuild School objects and arrays from a Parcel through the protected
     * constructor.
     */
    public final static Creator<School> CREATOR = new Creator<School>() {
        @Override
        public School createFromParcel(Parcel source) {
            return new School(source);
        }

        @Override
        public School[] newArray(int size) {
            return new School[size];
        }
    };
    /**
     * Needed by Gson and by callers that fill a school through its setters.
     */
    public School(){}
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes sixteen values in an order that the Parcel constructor must read back exactly;
     * adding, removing or reordering a field on one side corrupts every field after it. The value
     * dis is written with writeValue so that null survives.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.schoolId);
        dest.writeString(this.schoolName);
        dest.writeString(this.shortName);
        dest.writeString(this.isOpen);
        dest.writeString(this.moonOpen);
        dest.writeString(this.breakfastOpen);
        dest.writeString(this.isShut);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
        dest.writeValue(this.dis);
        dest.writeString(this.entityId);
        dest.writeString(this.openTime);
        dest.writeString(this.closeTime);
        dest.writeString(this.freshPlanetStatus);
        dest.writeString(this.isCms);
        dest.writeString(this.starFoodOpen);
    }

    protected School(Parcel in) {
        this.schoolId = in.readString();
        this.schoolName = in.readString();
        this.shortName = in.readString();
        this.isOpen = in.readString();
        this.moonOpen = in.readString();
        this.breakfastOpen = in.readString();
        this.isShut = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
        // readValue gives back either null or the boxed Double that writeValue stored.
        this.dis = (Double) in.readValue(Double.class.getClassLoader());
        this.entityId = in.readString();
        this.openTime = in.readString();
        this.closeTime = in.readString();
        this.freshPlanetStatus = in.readString();
        this.isCms = in.readString();
        this.starFoodOpen = in.readString();
    }
}
