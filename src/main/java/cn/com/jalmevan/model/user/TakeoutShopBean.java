/*
 * Holds one takeout shop's record as Gson maps it from JSON keys through @SerializedName, and
 * moves it between Android components by Java serialization or as a Parcelable. Most members are
 * plain accessors. A few derive values: getPushId builds a prefixed id string, the address getters
 * join location parts, the is... checks test businessCode and two int flags, and getOpenTimeStr
 * turns opening-hour lists into display text. getOpenTimeStr reads openRules to choose between the
 * weekly groups in weeksNo and the daily ranges in openSetting. Each of the five nested beans has
 * its own Parcel layout, and writeToParcel and the Parcel constructor must list every field in the
 * same order.
 */
package cn.com.jalmevan.model.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.utils.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 打包-店铺信息
 */

public class TakeoutShopBean implements Serializable, Parcelable {

    /**
     * Boxed Integer, so a record without an "id" key keeps null here instead of 0. writeValue and
     * readValue in the Parcel code carry that null across.
     */
    @SerializedName("id")
    private Integer id;

    public Integer getId() {
        return id;
    }

    /**
     * Builds the push identifier from a prefix that depends on the static UrlAddress.debugMode
     * flag, followed by the numeric id. String concatenation turns a null id into the text "null",
     * so the id should be set before this is called.
     */
    public String getPushId() {
        String pushId;
        // Only the value 1 selects the first prefix; any other debugMode value, including 0, falls
        // to the else branch. For example, id 42 gives "aly_42" when debugMode is 1 and "test_42"
        // otherwise.
        if (UrlAddress.debugMode == 1) {
            pushId = "aly_" + id;
        } else {
            pushId = "test_" + id;
        }
        return pushId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @SerializedName("commercial_id")
    private String commercialId;

    public String getCommercialId() {
        return commercialId;
    }

    public void setCommercialId(String commercialId) {
        this.commercialId = commercialId;
    }

    @SerializedName("shop_name")
    private String shopName;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    @SerializedName("pic")
    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Amounts are BigDecimal so Gson keeps the exact decimal digits from the JSON. They cross a
     * Parcel through writeSerializable and readSerializable, not as strings.
     */
    @SerializedName("threshold_amount")
    private BigDecimal thresholdAmount;

    public BigDecimal getThresholdAmount() {
        return thresholdAmount;
    }

    public void setThresholdAmount(BigDecimal thresholdAmount) {
        this.thresholdAmount = thresholdAmount;
    }

    @SerializedName("delivery_fee")
    private BigDecimal deliveryFee;

    public BigDecimal getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(BigDecimal deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    @SerializedName("sales_append")
    private String salesAppend;

    public String getSalesAppend() {
        return salesAppend;
    }

    public void setSalesAppend(String salesAppend) {
        this.salesAppend = salesAppend;
    }

    @SerializedName("introduction")
    private String introduction;

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    @SerializedName("district_name")
    private String districtName;

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    @SerializedName("province")
    private String province;

    public String getProvince() {
        return province;
    }

    /**
     * 格式化展示地址头部
     */
    public String getProvinceCityAndDistrict() {
        // Joins province, city and district in that fixed order with no separator, skipping any
        // part that NoNullUtils.isEmpty reports as empty. For example, province "P", city missing
        // and district "D" give "PD"; if all three are empty the result is "" and never null.
        StringBuilder sb = new StringBuilder();
        if (!NoNullUtils.isEmpty(province)) {
            sb.append(province);
        }
        if (!NoNullUtils.isEmpty(city)) {
            sb.append(city);
        }
        if (!NoNullUtils.isEmpty(district)) {
            sb.append(district);
        }
        return sb.toString();
    }

    /**
     * Produces the full display address by reusing the header above and then appending the street
     * address when it is not empty. The result therefore never contains separators between the
     * parts.
     */
    public String getProvinceCityAndDistrictAndDetail() {
        StringBuilder sb = new StringBuilder();
        // Calling the header method here keeps the province/city/district order and empty checks
        // in a single place for both address getters.
        sb.append(getProvinceCityAndDistrict());
        if (!NoNullUtils.isEmpty(address)) {
            sb.append(address);
        }
        return sb.toString();
    }

    public void setProvince(String province) {
        this.province = province;
    }

    @SerializedName("city")
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @SerializedName("district")
    private String district;

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    @SerializedName("address")
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @SerializedName("longitude")
    private String longitude;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @SerializedName("latitude")
    private String latitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    @SerializedName("business_code")
    private String businessCode;

    public String getBusinessCode() {
        return businessCode;
    }

    /**
     * 是否是saas商家
     */
    public boolean isSaasMerchant() {
        // The comparison is called on the string literal, so a null businessCode gives false
        // instead of throwing. The two checks after it use the same exact, case-sensitive match.
        return "10005".equals(businessCode);
    }
    /**
     * 是否是校内订餐店铺
     */
    public boolean isXiaoneidingcan() {
        return "10001".equals(businessCode);
    }

    /**
     * 是否是saas大B商家
     */
    public boolean isSaasBigBMerchant() {
        return "10006".equals(businessCode);
    }

    /**
     * 是否地神商家
     */
    public boolean isEarthMerchant() {
        // Both conditions must hold: the exact business code and an earth_god flag equal to 1. A
        // matching code with earth_god 0 or 2 still returns false.
        return "30001".equals(businessCode) && earth_god == 1;
    }

    /**
     * 是否是saas大B商家 并且不是自配送
     */
    public boolean isSaasBigBAndNotZipeisong() {
        // This is true only for business code "10006" together with a delivery_type other than 0.
        return isSaasBigBMerchant() && delivery_type != 0;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    @SerializedName("pay_type")
    private String payType;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    @SerializedName("category_id")
    private String categoryId;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @SerializedName("school_id")
    private String schoolId;

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    @SerializedName("school_name")
    private String schoolName;

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    @SerializedName("service_tel")
    private String serviceTel;

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    @SerializedName("commission_rate")
    private String commissionRate;

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    @SerializedName("sort")
    private String sort;

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * These flags are boxed Integers, so a missing JSON key stays null. Callers comparing them to
     * an int unbox them, which throws NullPointerException on null.
     */
    @SerializedName("is_display")
    private Integer isDisplay;

    public Integer getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(Integer isDisplay) {
        this.isDisplay = isDisplay;
    }

    @SerializedName("is_cooperate")
    private Integer isCooperate;

    public Integer getIsCooperate() {
        return isCooperate;
    }

    public void setIsCooperate(Integer isCooperate) {
        this.isCooperate = isCooperate;
    }

    @SerializedName("is_open")
    private Integer isOpen;

    public Integer getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Integer isOpen) {
        this.isOpen = isOpen;
    }

    @SerializedName("is_recommend")
    private Integer isRecommend;

    public Integer getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(Integer isRecommend) {
        this.isRecommend = isRecommend;
    }

    @SerializedName("is_delete")
    private Integer isDelete;

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    @SerializedName("created_at")
    private String createdAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @SerializedName("updated_at")
    private String updatedAt;

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @SerializedName("deleted_at")
    private String deletedAt;

    public String getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }
    @SerializedName("account")
    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
    @SerializedName("mp")
    private String mp;

    public String getMp() {
        return mp;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    @SerializedName("announcement")
    private String announcement;

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    @SerializedName("printer")
    private PrinterBean printer;

    public PrinterBean getPrinter() {
        return printer;
    }

    public void setPrinter(PrinterBean printer) {
        this.printer = printer;
    }

    @SerializedName("area")
    private List<LatLngBean> area;

    public List<LatLngBean> getArea() {
        return area;
    }

    public void setArea(List<LatLngBean> area) {
        this.area = area;
    }

    @SerializedName("open_setting")
    private List<OpenSettingBean> openSetting;

    public List<OpenSettingBean> getOpenSetting() {
        return openSetting;
    }

    public void setOpenSetting(List<OpenSettingBean> openSetting) {
        this.openSetting = openSetting;
    }

    @SerializedName("weeks_no")
    private List<WeeksOpenSetting> weeksNo;

    public List<WeeksOpenSetting> getWeeksNo() {
        return weeksNo;
    }

    public void setWeeksNo(List<WeeksOpenSetting> weeksNo) {
        this.weeksNo = weeksNo;
    }

    /**
     * Chooses the format in getOpenTimeStr: 1 selects the weekly groups in weeksNo; any other
     * value, including the default 0 when the key is absent, selects the daily list in
     * openSetting.
     */
    @SerializedName("open_rules")
    private int openRules;

    public int getOpenRules() {
        return openRules;
    }

    public void setOpenRules(int openRules) {
        this.openRules = openRules;
    }

    @SerializedName("is_jump")
    private int isJump;//是否跳转DSS SaaS聚合页; 0-不跳转 1-跳转

    public int getIsJump() {
        return isJump;
    }

    public void setIsJump(int isJump) {
        this.isJump = isJump;
    }

    @SerializedName("is_self_take_new")
    private String isSelfTakeNew;//是否支持打包自取  0-否  1-支持

    public String getIsSelfTakeNew() {
        return isSelfTakeNew;
    }

    public void setIsSelfTakeNew(String isSelfTakeNew) {
        this.isSelfTakeNew = isSelfTakeNew;
    }

    @SerializedName("finishTaskStatus")
    private int finishTaskStatus;//该商家的夺宝活动是否完成 0-未完成 1-完成

    public int getFinishTaskStatus() {
        return finishTaskStatus;
    }

    public void setFinishTaskStatus(int finishTaskStatus) {
        this.finishTaskStatus = finishTaskStatus;
    }

    @SerializedName("province_id")
    private int provinceId;//省份ID

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    @SerializedName("cy_id")
    private int cyId;//上级学校节点school_id

    public int getCyId() {
        return cyId;
    }

    public void setCyId(int cyId) {
        this.cyId = cyId;
    }

    @SerializedName("district_id")
    private int districtId;//区/县id

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    @SerializedName("deliveryArea")
    private ArrayList<ShopDeliveryAreaFeeBean> deliveryArea;//地址-据商家配送距离阶梯购

    public ArrayList<ShopDeliveryAreaFeeBean> getDeliveryArea() {
        return deliveryArea;
    }

    public void setDeliveryArea(ArrayList<ShopDeliveryAreaFeeBean> deliveryArea) {
        this.deliveryArea = deliveryArea;
    }

    @SerializedName("body_id")
    private int bodyId;

    public int getBodyId() {
        return bodyId;
    }

    public void setBodyId(int bodyId) {
        this.bodyId = bodyId;
    }

    @SerializedName("manage_category_id")
    private int manageCategoryId;//商户类目ID

    public int getManageCategoryId() {
        return manageCategoryId;
    }

    public void setManageCategoryId(int manageCategoryId) {
        this.manageCategoryId = manageCategoryId;
    }

    @SerializedName("body_name")
    private String bodyName;

    public String getBodyName() {
        return bodyName;
    }

    public void setBodyName(String bodyName) {
        this.bodyName = bodyName;
    }

    @SerializedName("manage_category_name")
    private String manageCategoryName;//商户类目名称

    public String getManageCategoryName() {
        return manageCategoryName;
    }

    public void setManageCategoryName(String manageCategoryName) {
        this.manageCategoryName = manageCategoryName;
    }

    @SerializedName("city_id")
    private int cityId;//城市ID

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @SerializedName("showSaasPdf")
    private int showSaasPdf;//saas商家协议：0-不显示 1-显示未签 2-显示已签

    public int getShowSaasPdf() {
        return showSaasPdf;
    }

    public void setShowSaasPdf(int showSaasPdf) {
        this.showSaasPdf = showSaasPdf;
    }

    @SerializedName("saas_bank_status")
    private int saasBankStatus;//saas banK ：0-未绑定 1-已绑定

    public int getSaasBankStatus() {
        return saasBankStatus;
    }

    public void setSaasBankStatus(int saasBankStatus) {
        this.saasBankStatus = saasBankStatus;
    }

    /**
     * Has no getter or setter of its own; isEarthMerchant reads it, and the Parcel code writes and
     * reads it at its fixed position.
     */
    @SerializedName("earth_god")
    private int earth_god;//商家展示：0-不显示;1-显示
    /**
     * Read by isSaasBigBAndNotZipeisong as well as by its own accessors. As a primitive int it
     * defaults to 0 when the JSON omits the key.
     */
    @SerializedName("delivery_type")
    private int delivery_type;//配送方式 0自配送 1聚合配送

    public int getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    @SerializedName("req_type")
    private int reqType;//接单方式 1自动订单 2手动删单 3接单

    public int getReqType() {
        return reqType;
    }

    public void setReqType(int reqType) {
        this.reqType = reqType;
    }

    @SerializedName("zsd_time")
    private String zsdTime;//准时达打开时间   准时达关闭时间

    public String getZsdTime() {
        return zsdTime;
    }

    public void setZsdTime(String zsdTime) {
        this.zsdTime = zsdTime;
    }

    @SerializedName("punctual_arrive")
    private int punctualArrive;//0：关闭1：开启

    public int getPunctualArrive() {
        return punctualArrive;
    }

    public void setPunctualArrive(int punctualArrive) {
        this.punctualArrive = punctualArrive;
    }

    @SerializedName("certificate_no")
    private String certificateNo;//资质证件号码
    @SerializedName("certificate_type")
    private int certificateType;//资质证件类型：0个人，1企业

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public int getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    @SerializedName("shop_screen")
    private int shopScreen;//商家-是否投放传屏

    public int getShopScreen() {
        return shopScreen;
    }

    public void setShopScreen(int shopScreen) {
        this.shopScreen = shopScreen;
    }

    @SerializedName("manual_order")
    private int manualOrder;//0关闭，1：开启

    public int getManualOrder() {
        return manualOrder;
    }

    public void setManualOrder(int manualOrder) {
        this.manualOrder = manualOrder;
    }

    @SerializedName("avatar_cert")
    private AvatarCert avatarCert;//仿冒商家详情

    public AvatarCert getAvatarCert() {
        return avatarCert;
    }

    public void setAvatarCert(AvatarCert avatarCert) {
        this.avatarCert = avatarCert;
    }


    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
     */
    @Override

    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override

    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written strictly in declaration order, and the Parcel constructor reads them
        // back in the same sequence. Inserting, removing or reordering a line here without the
        // same change there shifts every later field and corrupts the object, for example a string
        // read where an int was written.
        dest.writeValue(this.id);
        dest.writeString(this.commercialId);
        dest.writeString(this.shopName);
        dest.writeString(this.pic);
        dest.writeString(this.code);
        // BigDecimal has no dedicated Parcel method, so it goes through Java serialization. The
        // reader casts readSerializable back to BigDecimal.
        dest.writeSerializable(this.thresholdAmount);
        dest.writeSerializable(this.deliveryFee);
        dest.writeString(this.salesAppend);
        dest.writeString(this.introduction);
        dest.writeString(this.districtName);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.address);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.businessCode);
        dest.writeString(this.payType);
        dest.writeString(this.categoryId);
        dest.writeString(this.schoolId);
        dest.writeString(this.schoolName);
        dest.writeString(this.serviceTel);
        dest.writeString(this.commissionRate);
        dest.writeString(this.sort);
        dest.writeValue(this.isDisplay);
        dest.writeValue(this.isCooperate);
        dest.writeValue(this.isOpen);
        dest.writeValue(this.isRecommend);
        dest.writeValue(this.isDelete);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeString(this.deletedAt);
        dest.writeString(this.account);
        dest.writeString(this.mp);
        dest.writeString(this.title);
        dest.writeString(this.announcement);
        // Nested objects go through their own writeToParcel. A null printer or certification is
        // written as null and comes back null through readParcelable.
        dest.writeParcelable(this.printer, flags);
        // writeTypedList writes each element's own Parcel layout after a count. A null list is
        // written as a marker that createTypedArrayList turns back into null on the reading side.
        dest.writeTypedList(this.area);
        dest.writeTypedList(this.openSetting);
        dest.writeTypedList(this.weeksNo);
        dest.writeInt(this.openRules);
        dest.writeInt(this.isJump);
        dest.writeString(this.isSelfTakeNew);
        dest.writeInt(this.finishTaskStatus);
        dest.writeInt(this.provinceId);
        dest.writeInt(this.cyId);
        dest.writeInt(this.districtId);
        dest.writeTypedList(this.deliveryArea);
        dest.writeInt(this.bodyId);
        dest.writeInt(this.manageCategoryId);
        dest.writeString(this.bodyName);
        dest.writeString(this.manageCategoryName);
        dest.writeInt(this.cityId);
        dest.writeInt(this.showSaasPdf);
        dest.writeInt(this.saasBankStatus);
        dest.writeInt(this.earth_god);
        dest.writeInt(this.delivery_type);
        dest.writeInt(this.reqType);
        dest.writeString(this.zsdTime);
        dest.writeInt(this.punctualArrive);
        dest.writeString(this.certificateNo);
        dest.writeInt(this.certificateType);
        dest.writeInt(this.shopScreen);
        dest.writeInt(this.manualOrder);
        dest.writeParcelable(this.avatarCert, flags);
    }

    /**
     * Public no-argument constructor, used when the object is built by hand and available to Gson
     * when it maps JSON.
     */
    public TakeoutShopBean() {
    }

    /**
     * Restores a shop from a Parcel produced by writeToParcel; each read must match the type and
     * position of the write, so the two methods change together.
     */
    protected TakeoutShopBean(Parcel in) {
        // readValue needs a class loader to rebuild the boxed value; Integer's loader is enough
        // because it is a platform class, and a null written by writeValue comes back as null.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.commercialId = in.readString();
        this.shopName = in.readString();
        this.pic = in.readString();
        this.code = in.readString();
        this.thresholdAmount = (BigDecimal) in.readSerializable();
        this.deliveryFee = (BigDecimal) in.readSerializable();
        this.salesAppend = in.readString();
        this.introduction = in.readString();
        this.districtName = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.address = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.businessCode = in.readString();
        this.payType = in.readString();
        this.categoryId = in.readString();
        this.schoolId = in.readString();
        this.schoolName = in.readString();
        this.serviceTel = in.readString();
        this.commissionRate = in.readString();
        this.sort = in.readString();
        this.isDisplay = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isCooperate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isOpen = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isRecommend = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isDelete = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.deletedAt = in.readString();
        this.account = in.readString();
        this.mp = in.readString();
        this.title = in.readString();
        this.announcement = in.readString();
        this.printer = in.readParcelable(PrinterBean.class.getClassLoader());
        this.area = in.createTypedArrayList(LatLngBean.CREATOR);
        this.openSetting = in.createTypedArrayList(OpenSettingBean.CREATOR);
        this.weeksNo = in.createTypedArrayList(WeeksOpenSetting.CREATOR);
        this.openRules = in.readInt();
        this.isJump = in.readInt();
        this.isSelfTakeNew = in.readString();
        this.finishTaskStatus = in.readInt();
        this.provinceId = in.readInt();
        this.cyId = in.readInt();
        this.districtId = in.readInt();
        this.deliveryArea = in.createTypedArrayList(ShopDeliveryAreaFeeBean.CREATOR);
        this.bodyId = in.readInt();
        this.manageCategoryId = in.readInt();
        this.bodyName = in.readString();
        this.manageCategoryName = in.readString();
        this.cityId = in.readInt();
        this.showSaasPdf = in.readInt();
        this.saasBankStatus = in.readInt();
        this.earth_god = in.readInt();
        this.delivery_type = in.readInt();
        this.reqType = in.readInt();
        this.zsdTime = in.readString();
        this.punctualArrive = in.readInt();
        this.certificateNo = in.readString();
        this.certificateType = in.readInt();
        this.shopScreen = in.readInt();
        this.manualOrder = in.readInt();
        this.avatarCert = in.readParcelable(AvatarCert.class.getClassLoader());
    }

    /**
     * Android looks for a public static field named CREATOR to rebuild Parcelables. readParcelable
     * and createTypedArrayList in other classes reach this type through this factory.
     */
    public static final Creator<TakeoutShopBean> CREATOR = new Creator<TakeoutShopBean>() {
        @Override

        public TakeoutShopBean createFromParcel(Parcel source) {
            return new TakeoutShopBean(source);
        }

        @Override

        public TakeoutShopBean[] newArray(int size) {
            return new TakeoutShopBean[size];
        }
    };

    /**
     * One opening interval with begin and end time strings such as "02:10:00". The hour and minute
     * getters cut pieces out of these strings by fixed positions.
     */
    public static class OpenSettingBean implements Serializable, Parcelable {
        /**
         *"begin_time":"02:10:00",
         *  "end_time":"04:35:00"
         */
        @SerializedName("begin_time")
        private String beginTime;

        /**
         * Takes the first three characters of beginTime, so "02:10:00" gives "02:" with the colon
         * included. An empty or null value, or one shorter than three characters, returns "".
         */
        public String getBeginHour() {
            if (!TextUtils.isEmpty(beginTime) && beginTime.length() >= 3) {
                return beginTime.substring(0, 3);
            }
            return "";
        }

        public void setBeginHour(String beginHour) {
            this.beginHour = beginHour;
        }

        /**
         * Takes characters 3 and 4, so "02:10:00" gives "10". The length check of at least 5 keeps
         * substring from going past the end of shorter strings such as "02:1".
         */
        public String getBeginMin() {
            if (!TextUtils.isEmpty(beginTime) && beginTime.length() >= 5) {
                return beginTime.substring(3, 5);
            }
            return "";
        }

        public void setBeginMin(String beginMin) {
            this.beginMin = beginMin;
        }

        private String beginHour;
        private String beginMin;

        /**
         * Same rule as getBeginHour applied to endTime: "04:35:00" gives "04:", and short or empty
         * input gives "".
         */
        public String getEndHour() {
            if (!TextUtils.isEmpty(endTime) && endTime.length() >= 3) {
                return endTime.substring(0, 3);
            }
            return "";
        }

        public void setEndHour(String endHour) {
            this.endHour = endHour;
        }

        /**
         * Same rule as getBeginMin applied to endTime: "04:35:00" gives "35".
         */
        public String getEndMin() {
            if (!TextUtils.isEmpty(endTime) && endTime.length() >= 5) {
                return endTime.substring(3, 5);
            }
            return "";
        }

        public void setEndMin(String endMin) {
            this.endMin = endMin;
        }

        private String endHour;
        private String endMin;
        /**
         * begin_time : 10:33:00
         * end_time : 10:29:00
         */

        @SerializedName("end_time")
        private String endTime;


        /**
         * "11:11"=>上午11点
         */
        public String getTimeText(String time) {
            // Maps the hour at the start of a time string to a Chinese period label. It reads the
            // time passed in, not this bean's fields, so any "HH..." string works; null or empty
            // input returns "" before any parsing.
            if (TextUtils.isEmpty(time)) {
                return "";
            }
            if (time.length() >= 2) {
                // Only the first two characters are parsed, so "11:11" gives 11 and the label
                // "上午11点". A non-numeric prefix such as "ab:00" makes parseInt throw
                // NumberFormatException, and a single-digit form such as "9:00" parses "9:".
                int hour = Integer.parseInt(time.substring(0, 2));
                switch (hour) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        return "凌晨" + hour + "点";
                    case 5:
                    case 6:
                    case 7:
                        return "早上" + hour + "点";
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        return "上午" + hour + "点";
                    case 12:
                    case 13:
                    case 14:
                        return "中午" + hour + "点";
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                        return "下午" + hour + "点";
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        return "晚上" + hour + "点";


                    // Hours outside 0 to 23, for example "25:00", fall through here and the method
                    // returns "".
                    default:
                        break;
                }
            }
            return "";
        }

        /**
         * Only beginTime and endTime are restored, matching writeToParcel; the hour and minute
         * getters work again because they derive from these two strings.
         */
        protected OpenSettingBean(Parcel in) {
            this.beginTime = in.readString();
            this.endTime = in.readString();
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        @Override

        public int describeContents() {
            return 0;
        }

        @Override

        public void writeToParcel(Parcel dest, int flags) {
            // Two strings in this order; the Parcel constructor above reads them back in the same
            // order.
            dest.writeString(this.beginTime);
            dest.writeString(this.endTime);
        }

        public static final Creator<OpenSettingBean> CREATOR = new Creator<OpenSettingBean>() {
            @Override
            public OpenSettingBean createFromParcel(Parcel in) {
                return new OpenSettingBean(in);
            }

            @Override
            public OpenSettingBean[] newArray(int size) {
                return new OpenSettingBean[size];
            }
        };
    }

    /**
     * One map point as latitude and longitude doubles. The shop's area field holds a list of
     * these, parceled as a typed list.
     */
    public static class LatLngBean implements Serializable, Parcelable {

        @SerializedName("lat")
        private double lat;
        @SerializedName("lng")
        private double lng;

        /**
         * Reads lat before lng, the order writeToParcel uses; swapping either side silently swaps
         * the coordinates.
         */
        protected LatLngBean(Parcel in) {
            this.lat = in.readDouble();
            this.lng = in.readDouble();
        }

        public static final Creator<LatLngBean> CREATOR = new Creator<LatLngBean>() {
            @Override
            public LatLngBean createFromParcel(Parcel in) {
                return new LatLngBean(in);
            }

            @Override
            public LatLngBean[] newArray(int size) {
                return new LatLngBean[size];
            }
        };

        /**
         * Builds a point directly from coordinates, with lat first and lng second.
         */
        public LatLngBean(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        @Override

        public int describeContents() {
            return 0;
        }

        @Override

        public void writeToParcel(Parcel dest, int flags) {
            // Primitive doubles, so no null handling is needed; an unset point parcels as 0.0,
            // 0.0.
            dest.writeDouble(this.lat);
            dest.writeDouble(this.lng);
        }

    }

    /**
     * Printer settings attached to the shop, held in the printer field and parceled by
     * writeParcelable in the outer class.
     */
    public static class PrinterBean implements Serializable, Parcelable {
        //打印机品牌:1-通用；2-骏卡
        @SerializedName("brand_id")
        private int brandId;
        //打印机联系号码
        @SerializedName("contact_number")
        private String contactNumber;
        //打印机SN码
        @SerializedName("sn")
        private String sn;
        //飞鹅打印机编号
        @SerializedName("machine_no")
        private String machineNo;
        //飞鹅打印机密钥
        @SerializedName("machine_key")
        private String machineKey;
        //打印订单的备注字数
        @SerializedName("remark_length")
        private String remarkLength;

        public String getContactNumber() {
            return contactNumber;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public String getMachineNo() {
            return machineNo;
        }

        public void setMachineNo(String machineNo) {
            this.machineNo = machineNo;
        }

        public String getMachineKey() {
            return machineKey;
        }

        public void setMachineKey(String machineKey) {
            this.machineKey = machineKey;
        }

        public String getRemarkLength() {
            return remarkLength;
        }

        public void setRemarkLength(String remarkLength) {
            this.remarkLength = remarkLength;
        }


        @Override

        public int describeContents() {
            return 0;
        }

        @Override

        public void writeToParcel(Parcel dest, int flags) {
            // Write order is brandId, contactNumber, sn, machineNo, machineKey, remarkLength, and
            // the Parcel constructor below must keep it.
            dest.writeInt(this.brandId);
            dest.writeString(this.contactNumber);
            dest.writeString(this.sn);
            dest.writeString(this.machineNo);
            dest.writeString(this.machineKey);
            dest.writeString(this.remarkLength);
        }

        public PrinterBean() {
        }

        /**
         * Mirrors writeToParcel field by field; brandId is read as an int first, then the five
         * strings in order.
         */
        protected PrinterBean(Parcel in) {
            this.brandId = in.readInt();
            this.contactNumber = in.readString();
            this.sn = in.readString();
            this.machineNo = in.readString();
            this.machineKey = in.readString();
            this.remarkLength = in.readString();
        }

        public static final Creator<PrinterBean> CREATOR = new Creator<PrinterBean>() {
            @Override
            public PrinterBean createFromParcel(Parcel source) {
                return new PrinterBean(source);
            }

            @Override
            public PrinterBean[] newArray(int size) {
                return new PrinterBean[size];
            }
        };
    }

    /**
     * One weekly schedule group: a comma-separated day-number string, its display text, and the
     * time intervals that apply on those days.
     */
    public static class WeeksOpenSetting implements Serializable, Parcelable {
        /**
         * weeks : 1,2,3
         * weekstr : 周一,周二,周三
         */
        @SerializedName("weeks")
        private String weeks;
        @SerializedName("weekstr")
        private String weekstr;
        @SerializedName("open_setting")
        private List<OpenSettingBean> shopOpenSetting;

        /**
         * Builds a group directly; the list is stored as passed in, so later changes to that list
         * show through this object.
         */
        public WeeksOpenSetting(String weeks, String weekstr, List<OpenSettingBean> shopOpenSetting) {
            this.weeks = weeks;
            this.weekstr = weekstr;
            this.shopOpenSetting = shopOpenSetting;
        }

        protected WeeksOpenSetting(Parcel in) {
            this.weeks = in.readString();
            this.weekstr = in.readString();
            // The intervals are rebuilt through OpenSettingBean.CREATOR, matching the
            // writeTypedList call in writeToParcel.
            this.shopOpenSetting = in.createTypedArrayList(OpenSettingBean.CREATOR);
        }

        public String getWeeks() {
            return weeks;
        }

        public void setWeeks(String weeks) {
            this.weeks = weeks;
        }

        public String getWeekstr() {
            return weekstr;
        }

        public void setWeekstr(String weekstr) {
            this.weekstr = weekstr;
        }

        public List<OpenSettingBean> getShopOpenSetting() {
            return shopOpenSetting;
        }

        public void setShopOpenSetting(List<OpenSettingBean> shopOpenSetting) {
            this.shopOpenSetting = shopOpenSetting;
        }

        @Override

        public int describeContents() {
            return 0;
        }

        @Override

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.weeks);
            dest.writeString(this.weekstr);
            // The interval list goes last, after the two strings, which is the order the Parcel
            // constructor reads.
            dest.writeTypedList(this.shopOpenSetting);
        }

        public static final Creator<WeeksOpenSetting> CREATOR = new Creator<WeeksOpenSetting>() {
            @Override
            public WeeksOpenSetting createFromParcel(Parcel in) {
                return new WeeksOpenSetting(in);
            }

            @Override
            public WeeksOpenSetting[] newArray(int size) {
                return new WeeksOpenSetting[size];
            }
        };
    }

    /**
     * Builds the opening-hours text. With openRules 1 each weekly group becomes its days, a space,
     * and its intervals; otherwise the daily intervals follow "每日". It returns "" when the
     * selected list is empty or null by NoNullUtils.isEmptyOrNull, so callers never get null.
     */
    public String getOpenTimeStr(boolean isNeedEnter) {
        String time = "";
        StringBuilder sb = new StringBuilder();
        // Only the value 1 takes the weekly branch; every other openRules value uses the daily
        // list.
        if (getOpenRules() == 1) {
            List<WeeksOpenSetting> weeksOpenSettings = getWeeksNo();
            if (!NoNullUtils.isEmptyOrNull(weeksOpenSettings)) {
                for (int i = 0; i < weeksOpenSettings.size(); i++) {
                    WeeksOpenSetting weeksOpenSetting = weeksOpenSettings.get(i);
                    //List<Integer> 比较排序
                    String[] strs = weeksOpenSetting.getWeeks().split(",");
                    // Splits the day string, for example "5,1,2,3", skips tokens that
                    // NoNullUtils.isEmpty rejects, and parses the rest as ints. A non-numeric
                    // token makes parseInt throw.
                    List<Integer> integerList = new ArrayList<>();
                    for (int j = 0; j < strs.length; j++) {
                        if (!NoNullUtils.isEmpty(strs[j])) {
                            integerList.add(Integer.parseInt(strs[j]));
                        }
                    }
                    // Sorting makes consecutive days adjacent, so "5,1,2,3" becomes [1,2,3,5]
                    // before runs are detected.
                    Collections.sort(integerList);
                    // 周几
                    for (int j = 0; j < integerList.size(); j++) {
                        int vale = integerList.get(j);
                        // The first day always prints in full; the later branches decide whether
                        // each following day starts a new item, ends a run, or is hidden inside a
                        // run.
                        if (j == 0) {
                            sb.append(getWeekDaysStr(vale + ""));
                        } else {
                            int lastVaule = integerList.get(j - 1);
                            // A value of 0 for the last element can never equal vale + 1 for days
                            // 1 to 7, so the final day of a run is always printed after "至".
                            int nextVaule = 0;
                            if (j < integerList.size() - 1) {
                                nextVaule = integerList.get(j + 1);
                            }
                            // Tracing [1,2,3,5]: day 2 follows 1 and is followed by 3, so it is
                            // hidden; day 3 follows 2 but 5 is not 4, so "至周三" is added; day 5
                            // does not follow 3, so ",周五" is added, giving "周一至周三,周五".
                            if (vale == lastVaule + 1) {
                                if (nextVaule == vale + 1) {
                                    //连续区间中间的日期不输出
                                } else {
                                    sb.append("至" + getWeekDaysStr(vale + ""));
                                }
                            } else {
                                sb.append("," + getWeekDaysStr(vale + ""));
                            }
                        }
                    }
                    // A single space separates the day text from the time intervals of the same
                    // group.
                    sb.append(" ");
                    //时分
                    for (int j = 0; j < weeksOpenSetting.getShopOpenSetting().size(); j++) {
                        OpenSettingBean openSettingBean = weeksOpenSetting.getShopOpenSetting().get(j);
                        sb.append(openSettingBean.getBeginTime() + "-" + openSettingBean.getEndTime());
                        // Intervals are joined with commas. After the last one a space is added
                        // only when isNeedEnter is false, so groups on a single line stay apart;
                        // for example "周一至周三 08:00-12:00,14:00-18:00 ".
                        if (j == weeksOpenSetting.getShopOpenSetting().size() - 1) {
                            if (!isNeedEnter) {
                                sb.append(" ");
                            }
                        } else {
                            sb.append(",");
                        }
                    }
                    //最后一组后不换行
                    if (isNeedEnter && i != weeksOpenSettings.size() - 1) {
                        // With isNeedEnter true, groups go on separate lines and no newline
                        // follows the last group, so the text ends right after its last interval.
                        sb.append("\n");
                    }
                }
                time = sb.toString();
            }
        } else {
            List<OpenSettingBean> openSettingBeanList = getOpenSetting();
            if (!NoNullUtils.isEmptyOrNull(openSettingBeanList)) {
                // Daily mode example: intervals 08:00-12:00 and 14:00-18:00 give
                // "每日08:00-12:00,14:00-18:00;".
                sb.append("每日");
                for (int i = 0; i < openSettingBeanList.size(); i++) {
                    OpenSettingBean openSettingBean = openSettingBeanList.get(i);
                    sb.append((openSettingBean.getBeginTime() + "-" + openSettingBean.getEndTime()));
                    if (i == openSettingBeanList.size() - 1) {
                        // The last interval ends with a semicolon, the others with commas; a
                        // single interval gives "每日08:00-12:00;".
                        sb.append(";");
                    } else {
                        sb.append(",");
                    }
                }
                time = sb.toString();
            }
        }
        return time;
    }

    /**
     * Maps the day number as text, "1" to "7", onto the labels 周一 to 周日. getOpenTimeStr passes an
     * int joined with "" to get this string form.
     */
    public static String getWeekDaysStr(String intPosition) {
        String str = "";
        switch (intPosition) {
            case "1":
                str="周一";
                break;
            case "2":
                str="周二";
                break;
            case "3":
                str="周三";
                break;
            case "4":
                str="周四";
                break;
            case "5":
                str="周五";
                break;
            case "6":
                str="周六";
                break;
            case "7":
                str="周日";
                break;
        }
        // Any other text, such as "0" or "8", returns ""; a null argument makes the string switch
        // throw NullPointerException.
        return str;
    }

    /**
     * Certification details for the shop's avatar, with an audit status code and its text form. It
     * is held in the avatarCert field and parceled last by the outer class.
     */
    public static class AvatarCert implements Serializable, Parcelable {

        @SerializedName("avatar_url")
        private String avatarUrl;//关联店铺头像
        @SerializedName("audit_status")
        private int auditStatus;//认证状态 0：待认证 1：认证成功 2：认证失败
        @SerializedName("reason")
        private String reason;//认证拒绝原因
        @SerializedName("operator")
        private String operator;//操作人
        @SerializedName("operator_id")
        private String operatorId;//操作人id

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        /**
         * Status 0 maps to "待认证" and 2 to "认证失败". Status 1 and any unlisted value leave the text
         * "", so callers can show the result directly and get nothing for a successful check.
         */
        public String getAuditStatusStr() {
            String auditStatusStr = "";
            switch (auditStatus) {
                case 0://待认证
                    auditStatusStr = "待认证";
                    break;
                // Falls through with the initial "" on purpose; a successful status produces no
                // label.
                case 1://认证成功
                    break;
                case 2://认证失败
                    auditStatusStr = "认证失败";
                    break;
            }
            return auditStatusStr;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getReason() {
            // Returns "" for a missing reason, so callers can display it without a null check.
            return reason == null ? "" : reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.avatarUrl);
            dest.writeInt(this.auditStatus);
            dest.writeString(this.reason);
            dest.writeString(this.operator);
            dest.writeString(this.operatorId);
        }

        /**
         * Fills an existing instance in the same order as writeToParcel and the Parcel
         * constructor, so all three must change together.
         */
        public void readFromParcel(Parcel source) {
            this.avatarUrl = source.readString();
            this.auditStatus = source.readInt();
            this.reason = source.readString();
            this.operator = source.readString();
            this.operatorId = source.readString();
        }

        public AvatarCert() {
        }

        /**
         * Reads avatarUrl, auditStatus, reason, operator, operatorId, the order writeToParcel
         * writes them.
         */
        protected AvatarCert(Parcel in) {
            this.avatarUrl = in.readString();
            this.auditStatus = in.readInt();
            this.reason = in.readString();
            this.operator = in.readString();
            this.operatorId = in.readString();
        }

        /**
         * Used by readParcelable in the outer Parcel constructor to rebuild avatarCert through the
         * protected constructor above.
         */
        public static final Parcelable.Creator<AvatarCert> CREATOR = new Parcelable.Creator<AvatarCert>() {
            @Override
            public AvatarCert createFromParcel(Parcel source) {
                return new AvatarCert(source);
            }

            @Override
            public AvatarCert[] newArray(int size) {
                return new AvatarCert[size];
            }
        };
    }
}
