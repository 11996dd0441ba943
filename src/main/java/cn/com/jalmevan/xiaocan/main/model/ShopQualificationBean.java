/*
 * Holds a shop's qualification record as parsed by Gson: an audit status code, an objection text,
 * cooperation fields, and two lists of license entries, one for ordinary licenses and one for food
 * licenses. A nested instance of the same class carries a pending submission, and
 * getLicensePendingListMsg reads that instance's status and objection to build a one-line summary.
 * Extending BaseObservable lets a Data Binding layout read the visibility and drawable getters,
 * and all of them branch on whether auditStatus equals 4.
 */
package cn.com.jalmevan.xiaocan.main.model;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;

import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.xiaocan.R;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The nested license classes also implement Serializable, so the lists this class holds can be
 * written along with it.
 */
public class ShopQualificationBean extends BaseObservable implements Serializable {

    /**
     * Status code read by getAuditStatusStr: 0 awaiting certification, 1 certified, 2
     * certification failed, 3 certification expired, 4 awaiting upload. An absent key leaves the
     * int default 0.
     */
    @SerializedName("audit_status")
    private int auditStatus;
    private String objection;
    private String coop;
    @SerializedName("coop_type")
    private int coopType = 1;
    @SerializedName("food_license_list")
    private List<FoodLicenseBean> foodLicenseList;
    @SerializedName("license_list")
    private List<LicenseBean> licenseList;
    /**
     * Same class used recursively for a pending submission. Only its auditStatus and objection are
     * read here, and it may be null.
     */
    @SerializedName("license_pending_list")
    private ShopQualificationBean licensePendingList;
    /**
     * One ordinary license entry. Its JSON keys differ from FoodLicenseBean's only by the food
     * prefix, while org_name and credit_code are shared by both.
     */
    public static class LicenseBean implements Serializable {
        public LicenseBean(String license) {
            this.license = license;
        }
        public LicenseBean() {
        }
        @SerializedName("license")
        private String license;
        @SerializedName("is_long")
        private int isLong;
        @SerializedName("license_expire")
        private String licenseExpire;
        @SerializedName("license_status")
        private int licenseStatus = 0;
        @SerializedName("license_expire_status")
        private int licenseExpireStatus = 0;
        @SerializedName("org_name")
        private String orgName;
        @SerializedName("credit_code")
        private String creditCode;

        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public int getIsLong() {
            return isLong;
        }

        public void setIsLong(int isLong) {
            this.isLong = isLong;
        }

        public String getLicenseExpire() {
            return licenseExpire;
        }

        public void setLicenseExpire(String licenseExpire) {
            this.licenseExpire = licenseExpire;
        }

        public int getLicenseStatus() {
            return licenseStatus;
        }

        public void setLicenseStatus(int licenseStatus) {
            this.licenseStatus = licenseStatus;
        }

        public int getLicenseExpireStatus() {
            return licenseExpireStatus;
        }

        public void setLicenseExpireStatus(int licenseExpireStatus) {
            this.licenseExpireStatus = licenseExpireStatus;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getCreditCode() {
            return creditCode;
        }

        public void setCreditCode(String creditCode) {
            this.creditCode = creditCode;
        }
    }

    /**
     * Food license entry with the same shape as LicenseBean. The one-argument constructor fills
     * only foodLicense and leaves the flags and status fields at 0.
     */
    public static class FoodLicenseBean implements Serializable {
        @SerializedName("food_license")
        private String foodLicense;
        @SerializedName("is_food_long")
        private int isFoodLong;
        @SerializedName("food_license_expire")
        private String foodLicenseExpire;
        @SerializedName("food_license_status")
        private int foodLicenseStatus = 0;
        @SerializedName("food_license_expire_status")
        private int foodLicenseExpireStatus = 0;

        @SerializedName("org_name")
        private String orgName;
        @SerializedName("credit_code")
        private String creditCode;

        public FoodLicenseBean() {
        }

        public FoodLicenseBean(String foodLicense) {
            this.foodLicense = foodLicense;
        }

        public String getFoodLicense() {
            return foodLicense;
        }

        public void setFoodLicense(String foodLicense) {
            this.foodLicense = foodLicense;
        }

        public int getIsFoodLong() {
            return isFoodLong;
        }

        public void setIsFoodLong(int isFoodLong) {
            this.isFoodLong = isFoodLong;
        }

        public String getFoodLicenseExpire() {
            return foodLicenseExpire;
        }

        public void setFoodLicenseExpire(String foodLicenseExpire) {
            this.foodLicenseExpire = foodLicenseExpire;
        }

        public int getFoodLicenseStatus() {
            return foodLicenseStatus;
        }

        public void setFoodLicenseStatus(int foodLicenseStatus) {
            this.foodLicenseStatus = foodLicenseStatus;
        }

        public int getFoodLicenseExpireStatus() {
            return foodLicenseExpireStatus;
        }

        public void setFoodLicenseExpireStatus(int foodLicenseExpireStatus) {
            this.foodLicenseExpireStatus = foodLicenseExpireStatus;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getCreditCode() {
            return creditCode;
        }

        public void setCreditCode(String creditCode) {
            this.creditCode = creditCode;
        }
    }

    public ShopQualificationBean getLicensePendingList() {
        return licensePendingList;
    }
    /**
     * Returns an empty string when there is no pending record or when its status is 4. Otherwise
     * it brackets the pending status label and appends the objection when NoNullUtils.isEmpty
     * reports it as non-empty. Example: a pending status of 2 with objection "photo blurred"
     * yields "[认证失败]photo blurred". A status of 7 yields "[]" followed by any objection, because
     * its label is empty.
     */
    public String getLicensePendingListMsg() {
        StringBuffer buffer = new StringBuffer();
        if(licensePendingList != null && licensePendingList.getAuditStatus() != 4){
            buffer.append("[").append(licensePendingList.getAuditStatusStr()).append("]");
            if(!NoNullUtils.isEmpty(licensePendingList.getObjection())) {
                buffer.append(licensePendingList.getObjection());
            }
        }
        return buffer.toString();
    }

    public void setLicensePendingList(ShopQualificationBean licensePendingList) {
        this.licensePendingList = licensePendingList;
    }

    public List<FoodLicenseBean> getFoodLicenseList() {
        return foodLicenseList;
    }

    public void setFoodLicenseList(List<FoodLicenseBean> foodLicenseList) {
        this.foodLicenseList = foodLicenseList;
    }

    public List<LicenseBean> getLicenseList() {
        return licenseList;
    }

    public void setLicenseList(List<LicenseBean> licenseList) {
        this.licenseList = licenseList;
    }


    public int getCoopType() {
        return coopType;
    }

    public void setCoopType(int coopType) {
        this.coopType = coopType;
    }

    public String getCoop() {
        return coop;
    }

    public void setCoop(String coop) {
        this.coop = coop;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * Codes outside 0 to 4 fall through the switch and return an empty string.
     */
    public String getAuditStatusStr() {
        switch (auditStatus) {
            case 0:
                return "待认证";
            case 1:
                return "已认证";
            case 2:
                return "认证失败";
            case 3:
                return "认证过期";
            case 4:
                return "待上传";
        }
        return "";
    }

    public String getObjection() {
        return objection;
    }

    public void setObjection(String objection) {
        this.objection = objection;
    }
    /**
     * Status 4 is the only case treated as not yet legalized, and the four getters below all
     * derive from this one test.
     */
    public boolean isNotLegalize(){
        return auditStatus == 4;
    }

    /**
     * Returns the arrow drawable id only for status 4. Otherwise it returns 0, which Android
     * treats as no resource.
     */
    public int getDrawableRight() {
        return isNotLegalize() ? R.drawable.arrow_white_left : 0;
    }

    public int getNotLegalizeVisible(){
        return isNotLegalize() ? View.VISIBLE : View.GONE;
    }
    /**
     * Always the opposite of getNotLegalizeVisible, so exactly one of the two views is visible for
     * any status.
     */
    public int getLegalizeVisible(){
        return !isNotLegalize() ? View.VISIBLE : View.GONE;
    }
    /**
     * Visible only when status is not 4 and the objection is non-empty. TextUtils.isEmpty counts
     * both null and "" as empty, so either one hides the view.
     */
    public int getLegalizeFailVisible(){
        return !isNotLegalize() && !TextUtils.isEmpty(objection) ? View.VISIBLE : View.GONE;
    }

}
