/*
 * Holds one user's profile as Gson reads it from JSON, with each field bound to a wire key by its
 * @SerializedName annotation. The same object can be passed between Android components as a
 * Parcelable, where writeToParcel and the Parcel constructor must visit all fields in the same
 * order and with the same types. It is also Serializable, which goes by the declared fields and
 * the fixed serialVersionUID instead. Beyond plain getters and setters, a few methods derive
 * values: isStar and isRed test level, getGenderInt turns a gender label into a code, and
 * getSignLoginToken encrypts loginToken afresh on each call. getFakeUserBean builds an instance
 * from a fixed JSON literal.
 */
package cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.AES256Cipher;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements two independent persistence paths: Java serialization reflects over the non-static
 * fields, while the Parcel path is hand-written below, so adding a field means updating
 * writeToParcel and the Parcel constructor as well.
 */
public class UserBean implements Serializable, Parcelable {

    /**
     * A fixed UID keeps previously serialized objects readable after compatible field changes;
     * without it the JVM derives one from the class shape, and any change would make old data fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 2175540603237802150L;
    /**
     * Android locates this public static field by the name CREATOR when unparcelling, so it must
     * keep that name and type.
     */
    public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which reads the fields back in the
            // order writeToParcel wrote them.
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            // Returns an array of nulls of the requested size; the framework fills it with
            // instances itself.
            return new UserBean[size];
        }
    };
    /**
     * Gson matches JSON keys against these annotation values, not the field names, so renaming a
     * field is harmless but changing an annotation changes which key is read; for example,
     * senderName is filled from "sender_name".
     */
    @SerializedName("uid")
    private String uid;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("sender_name")
    private String senderName;
    @SerializedName("mp")
    private String mp;
    @SerializedName("level")
    private String level;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("enounce")
    private String enounce;
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("role_ids")
    private String roleIds;
    @SerializedName("school_id")
    private String schoolId;
    @SerializedName("build_id")
    private String buildId;
    @SerializedName("is_active")
    private String isActive;
    @SerializedName("hometown")
    private String hometown;
    @SerializedName("group_name")
    private String groupName;
    @SerializedName("level_name")
    private String levelName;
    @SerializedName("tname")
    private String tname;
    @SerializedName("gender")
    private String gender;
    @SerializedName("cert_no")
    private String certNo;
    @SerializedName("country")
    private String country;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("zm_score")
    private String zmScore;
    @SerializedName("zm_update_time")
    private String zmUpdateTime;
    @SerializedName("open_id")
    private String openId;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("refresh_time")
    private String refreshTime;
    @SerializedName("platform_type")
    private String platformType;
    @SerializedName("union_id")
    private String unionId;
    /**
     * Primitive int fields stay at 0 when their key is absent from the JSON, whereas the String
     * fields stay null.
     */
    @SerializedName("cloud_status")
    private int cloudStatus;
    @SerializedName("earth_status")
    private int earthStatus;
    @SerializedName("cloud_school")
    private String cloudSchool;
    @SerializedName("earth_school")
    private String earthSchool;
    @SerializedName("earth_build")
    private String earthBuild;
    @SerializedName("cloud_school_id")
    private String cloudSchoolId;
    /**
     * Held as int even though the JSON in getFakeUserBean sends "3512" as a quoted string; Gson
     * parses a numeric string into an int, but a non-numeric one makes fromJson throw a
     * JsonSyntaxException.
     */
    @SerializedName("earth_build_id")
    private int earthBuildId;
    /**
     * These two keys are camelCase, unlike the snake_case keys around them, so they must match the
     * server's spelling exactly or the fields stay at their defaults.
     */
    @SerializedName("userCouponCount")
    private int userCouponCount;
    @SerializedName("userPoints")
    private String userPoints;
    @SerializedName("cloud_level")
    private int cloudLevel;
    @SerializedName("cloud_level_img")
    private String cloudLevelImg;
    @SerializedName("login_token")
    private String loginToken;
    @SerializedName("birth")
    private String birthday;
    /**
     * 加密的loginToken，使用时使用这个字段
     */
    @SerializedName("sign_login_token")
    private String signLoginToken;
    /**
     * The field name differs from its wire key "dormitory_information"; the key is what the JSON
     * must contain.
     */
    @SerializedName("dormitory_information")
    private String dormitory;
    @SerializedName("background_image_url")
    private String bgUrl;
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * Null when the key is absent; the Parcel path carries that null through unchanged instead of
     * turning it into an empty list.
     */
    @SerializedName("avatar_list")
    private List<String> avatarList;
    @SerializedName("single_status")
    private String singleStatus;
    @SerializedName("current_living")
    private String currentLiving;
    @SerializedName("constellation")
    private String constellation;

    public static final String SINGLE_STATUS_SECRET = "没留下";
    public static final String SINGLE_STATUS_IN_LOVE = "恋爱中";
    public static final String SINGLE_STATUS_SINGLE_DOG = "单身";

    /**
     * Code and Chinese label pairs for gender; getGenderInt compares gender against the labels but
     * returns literal strings, so editing a code here does not change what it returns.
     */
    public static final String GENDER_MALE = "1";
    public static final String GENDER_MALE_STR = "男";
    public static final String GENDER_FEMALE = "0";
    public static final String GENDER_FEMALE_STR = "女";

    /**
     * Declared after the constants, yet it is written last in writeToParcel and read last in the
     * Parcel constructor, so declaration order is not the order that matters there.
     */
    @SerializedName("school_name")
    private String schoolName;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEnounce(String enounce) {
        this.enounce = enounce;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setZmScore(String zmScore) {
        this.zmScore = zmScore;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setZmUpdateTime(String zmUpdateTime) {
        this.zmUpdateTime = zmUpdateTime;
    }

    public void setEarthStatus(int earthStatus) {
        this.earthStatus = earthStatus;
    }

    public void setCloudSchool(String cloudSchool) {
        this.cloudSchool = cloudSchool;
    }

    public void setEarthSchool(String earthSchool) {
        this.earthSchool = earthSchool;
    }

    public void setEarthBuild(String earthBuild) {
        this.earthBuild = earthBuild;
    }

    public void setCloudSchoolId(String cloudSchoolId) {
        this.cloudSchoolId = cloudSchoolId;
    }

    public void setEarthBuildId(int earthBuildId) {
        this.earthBuildId = earthBuildId;
    }

    public void setUserCouponCount(int userCouponCount) {
        this.userCouponCount = userCouponCount;
    }

    public void setUserPoints(String userPoints) {
        this.userPoints = userPoints;
    }

    public void setCloudLevel(int cloudLevel) {
        this.cloudLevel = cloudLevel;
    }

    public void setCloudLevelImg(String cloudLevelImg) {
        this.cloudLevelImg = cloudLevelImg;
    }

    public String getUid() {
        return uid;
    }

    public Object getSenderName() {
        return senderName;
    }

    public String getMp() {
        return mp;
    }

    public String getLevel() {
        return level;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEnounce() {
        return enounce;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getRoleIds() {
        return roleIds;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getBuildId() {
        return buildId;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getHometown() {
        return hometown;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getTname() {
        return tname;
    }

    public String getGender() {
        return gender;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getZmScore() {
        return zmScore;
    }

    public Object getZmUpdateTime() {
        return zmUpdateTime;
    }

    public Object getOpenId() {
        return openId;
    }

    public Object getRefreshToken() {
        return refreshToken;
    }

    public Object getRefreshTime() {
        return refreshTime;
    }

    public Object getPlatformType() {
        return platformType;
    }

    public Object getUnionId() {
        return unionId;
    }

    public int getCloudStatus() {
        return cloudStatus;
    }

    public void setCloudStatus(int cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public int getEarthStatus() {
        return earthStatus;
    }

    public String getCloudSchool() {
        return cloudSchool;
    }

    public String getEarthSchool() {
        return earthSchool;
    }

    public String getEarthBuild() {
        return earthBuild;
    }

    public String getCloudSchoolId() {
        return cloudSchoolId;
    }

    public int getEarthBuildId() {
        return earthBuildId;
    }

    public int getUserCouponCount() {
        return userCouponCount;
    }

    public String getUserPoints() {
        return userPoints;
    }

    public int getCloudLevel() {
        return cloudLevel;
    }

    public String getCloudLevelImg() {
        return cloudLevelImg;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getDormitory() {
        return dormitory;
    }

    public void setDormitory(String dormitory) {
        this.dormitory = dormitory;
    }

    /**
     * True only when level is exactly "1"; calling equals on the literal means a null level simply
     * gives false. The sample in getFakeUserBean has level "2", so isStar is false for it.
     */
    public boolean isStar(){
        return "1".equals(level);
    }

    /**
     * True only for level "2", so one level value can never make both isStar and isRed true.
     */
    public boolean isRed(){
        return "2".equals(level);
    }

    /**
     * Expects gender to hold the Chinese label rather than a code, and maps it through a fixed
     * chain of comparisons.
     */
    public String getGenderInt() {
        // For example, gender "男" returns "1" and "女" returns "0"; null, any other text, or gender
        // already holding a code such as "1" all fall through to "2".
        if(GENDER_MALE_STR.equals(gender)){
            return "1";
        }else if (GENDER_FEMALE_STR.equals(gender)){
            return "0";
        }else{
            return "2";
        }
    }

    /**
     * Recomputes the value on every call by encrypting the current loginToken, and writes the
     * result into signLoginToken as a side effect. Whatever setSignLoginToken or the JSON put
     * there is therefore replaced at the next call.
     */
    public String getSignLoginToken() {
        try {
            // The assignment happens only if encrypt returns. If it throws, the field keeps its
            // previous value while the method returns null, so callers must handle null.
            return signLoginToken = AES256Cipher.encrypt(loginToken, "AES_KEY_16_CHARS");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The stored value is what writeToParcel sends, but getSignLoginToken ignores it and
     * overwrites it with a newly computed value.
     */
    public void setSignLoginToken(String signLoginToken) {
        this.signLoginToken = signLoginToken;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getImageUrl() {

        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<String> getAvatarList() {
        return avatarList;
    }

    public void setAvatarList(List<String> avatarList) {
        this.avatarList = avatarList;
    }

    public String getSingleStatus() {
        return singleStatus;
    }

    public void setSingleStatus(String singleStatus) {
        this.singleStatus = singleStatus;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getCurrentLiving() {
        return currentLiving;
    }

    /**
     * The only setter that returns this, so calls on it can be chained.
     */
    public UserBean setCurrentLiving(String currentLiving) {
        this.currentLiving = currentLiving;
        return this;
    }

    /**
     * Gson uses this no-argument constructor and then sets only the fields whose keys appear in
     * the JSON; everything else keeps its Java default.
     */
    public UserBean() {
    }

    /**
     * Parses the JSON literal on every call, so each caller gets a new, independent instance. Keys
     * the literal omits, such as login_token, birth, avatar_list and school_name, leave their
     * fields null. Its level of "2" makes isRed true, and its quoted earth_build_id becomes the
     * int 3512.
     */
    public static UserBean getFakeUserBean(){
        return Constant.gson.fromJson("{\"uid\":\"929561\",\"nickname\":\"138*****000\",\"sender_name\":\"示例用户\",\"mp\":\"13800000000\",\"level\":\"2\",\"avatar\":\"http:\\/\\/res.avatar.example\\/\",\"enounce\":null,\"group_id\":\"1\",\"role_ids\":\"1,2,3\",\"school_id\":\"822\",\"build_id\":\"0\",\"is_active\":\"1\",\"hometown\":null,\"group_name\":\"会员\",\"level_name\":\"初窥堂奥\",\"tname\":null,\"gender\":null,\"cert_no\":null,\"country\":null,\"province\":null,\"city\":null,\"zm_score\":null,\"zm_update_time\":null,\"open_id\":null,\"refresh_token\":null,\"refresh_time\":null,\"platform_type\":null,\"union_id\":null,\"cloud_status\":1,\"earth_status\":1,\"cloud_school\":\"示例大学\",\"earth_school\":\"示例大学\",\"earth_build\":\"16栋（女生公寓）\",\"cloud_school_id\":\"822\",\"earth_build_id\":\"3512\",\"userCouponCount\":0,\"userPoints\":\"9999980\",\"cloud_level\":1,\"cloud_level_img\":\"http:\\/\\/res.static.example\\/cloud\\/normal.png\"}",UserBean.class);
    }

    /**
     * Writes all 50 fields in a fixed sequence, using writeInt for the int fields and
     * writeStringList for the list. The Parcel constructor must read them back in exactly this
     * order and with matching types, or every later field is shifted. flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickname);
        dest.writeString(senderName);
        dest.writeString(mp);
        dest.writeString(level);
        dest.writeString(avatar);
        dest.writeString(enounce);
        dest.writeString(groupId);
        dest.writeString(roleIds);
        dest.writeString(schoolId);
        dest.writeString(buildId);
        dest.writeString(isActive);
        dest.writeString(hometown);
        dest.writeString(groupName);
        dest.writeString(levelName);
        dest.writeString(tname);
        dest.writeString(gender);
        dest.writeString(certNo);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(zmScore);
        dest.writeString(zmUpdateTime);
        dest.writeString(openId);
        dest.writeString(refreshToken);
        dest.writeString(refreshTime);
        dest.writeString(platformType);
        dest.writeString(unionId);
        // An int slot: the reader must use readInt at the same position, because reading it with
        // readString would misalign every field after it.
        dest.writeInt(cloudStatus);
        dest.writeInt(earthStatus);
        dest.writeString(cloudSchool);
        dest.writeString(earthSchool);
        dest.writeString(earthBuild);
        dest.writeString(cloudSchoolId);
        dest.writeInt(earthBuildId);
        dest.writeInt(userCouponCount);
        dest.writeString(userPoints);
        dest.writeInt(cloudLevel);
        dest.writeString(cloudLevelImg);
        dest.writeString(loginToken);
        dest.writeString(birthday);
        // Writes the stored field directly rather than calling the getter, so parcelling does not
        // trigger encryption or change signLoginToken.
        dest.writeString(signLoginToken);
        dest.writeString(dormitory);
        dest.writeString(bgUrl);
        dest.writeString(imageUrl);
        // writeStringList also records a null list, which createStringArrayList turns back into
        // null on the reading side.
        dest.writeStringList(avatarList);
        dest.writeString(singleStatus);
        dest.writeString(currentLiving);
        dest.writeString(constellation);
        dest.writeString(schoolName);
    }

    // Field order must match writeToParcel
    protected UserBean(Parcel in) {
        uid = in.readString();
        nickname = in.readString();
        senderName = in.readString();
        mp = in.readString();
        level = in.readString();
        avatar = in.readString();
        enounce = in.readString();
        groupId = in.readString();
        roleIds = in.readString();
        schoolId = in.readString();
        buildId = in.readString();
        isActive = in.readString();
        hometown = in.readString();
        groupName = in.readString();
        levelName = in.readString();
        tname = in.readString();
        gender = in.readString();
        certNo = in.readString();
        country = in.readString();
        province = in.readString();
        city = in.readString();
        zmScore = in.readString();
        zmUpdateTime = in.readString();
        openId = in.readString();
        refreshToken = in.readString();
        refreshTime = in.readString();
        platformType = in.readString();
        unionId = in.readString();
        // These two readInt calls line up with the two writeInt calls that follow unionId in
        // writeToParcel.
        cloudStatus = in.readInt();
        earthStatus = in.readInt();
        cloudSchool = in.readString();
        earthSchool = in.readString();
        earthBuild = in.readString();
        cloudSchoolId = in.readString();
        earthBuildId = in.readInt();
        userCouponCount = in.readInt();
        userPoints = in.readString();
        cloudLevel = in.readInt();
        cloudLevelImg = in.readString();
        loginToken = in.readString();
        birthday = in.readString();
        signLoginToken = in.readString();
        dormitory = in.readString();
        bgUrl = in.readString();
        imageUrl = in.readString();
        // Returns a new ArrayList when a list was written, or null when a null list was written.
        avatarList = in.createStringArrayList();
        singleStatus = in.readString();
        currentLiving = in.readString();
        constellation = in.readString();
        // The last read; a field appended to writeToParcel must also be read here, after this
        // line.
        schoolName = in.readString();
    }

    /**
     * A static accessor for the serialization UID constant; it has no effect on how serialization
     * works.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values are file descriptors, which is the only
        // special content this flag reports.
        return 0;
    }

}
