/*
 * Holds a shop's settlement bank account as received in JSON. Gson's @SerializedName ties each
 * snake_case key to a camelCase field, so Java fields can be renamed freely while the wire keys
 * stay fixed. Region data arrives as parallel int codes and display names for province, city and
 * area. getBankProvinceCityAndArea joins the three names into one display string.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

/**
 * 店铺的结算银行账户
 */
public class ShopBankAccountInfoBean {
    @SerializedName("account_type")
    private int accountType;//1公司 2个人
    @SerializedName("pay_name")
    private String payName;//户名
    /**
     * Kept and returned exactly as received; nothing in this class decodes it.
     */
    @SerializedName("bank_account_encryption")
    private String bankAccountEncryption;//加密的卡号
    @SerializedName("bank_id")
    private String bankId;
    @SerializedName("bank_name")
    private String bankName;
    @SerializedName("bank_branch_id")
    private String bankBranchId;
    @SerializedName("bank_branch_name")
    private String bankBranchName;
    @SerializedName("bank_no")
    private String bankNo;//联行号
    /**
     * An absent key leaves this int code at 0, which cannot be told apart from an explicit 0. The
     * same holds for the city and area codes below.
     */
    @SerializedName("bank_province_code")
    private int bankProvinceCode;
    @SerializedName("bank_province_name")
    private String bankProvinceName;
    @SerializedName("bank_city_code")
    private int bankCityCode;
    @SerializedName("bank_city_name")
    private String bankCityName;
    @SerializedName("bank_area_code")
    private int bankAreaCode;
    @SerializedName("bank_area_name")
    private String bankAreaName;

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getBankAccountEncryption() {
        return bankAccountEncryption;
    }

    public void setBankAccountEncryption(String bankAccountEncryption) {
        this.bankAccountEncryption = bankAccountEncryption;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankBranchId() {
        return bankBranchId;
    }

    public void setBankBranchId(String bankBranchId) {
        this.bankBranchId = bankBranchId;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public int getBankProvinceCode() {
        return bankProvinceCode;
    }

    public void setBankProvinceCode(int bankProvinceCode) {
        this.bankProvinceCode = bankProvinceCode;
    }

    public String getBankProvinceName() {
        return bankProvinceName;
    }

    public void setBankProvinceName(String bankProvinceName) {
        this.bankProvinceName = bankProvinceName;
    }

    public int getBankCityCode() {
        return bankCityCode;
    }

    public void setBankCityCode(int bankCityCode) {
        this.bankCityCode = bankCityCode;
    }

    public String getBankCityName() {
        return bankCityName;
    }

    public void setBankCityName(String bankCityName) {
        this.bankCityName = bankCityName;
    }

    public int getBankAreaCode() {
        return bankAreaCode;
    }

    public void setBankAreaCode(int bankAreaCode) {
        this.bankAreaCode = bankAreaCode;
    }

    public String getBankAreaName() {
        return bankAreaName;
    }

    public void setBankAreaName(String bankAreaName) {
        this.bankAreaName = bankAreaName;
    }

    /**
     * Concatenates province, city and area names in that order with no separator, skipping any
     * that are null. For example, province "A", city null and area "C" give "AC", and all three
     * null give "". Empty strings add nothing.
     */
    public String getBankProvinceCityAndArea() {
        StringBuilder builder = new StringBuilder();
        // The null check matters because StringBuilder.append of a null String appends the literal
        // text "null".
        if (bankProvinceName != null) {
            builder.append(bankProvinceName);
        }
        if (bankCityName != null) {
            builder.append(bankCityName);
        }
        if (bankAreaName != null) {
            builder.append(bankAreaName);
        }
        return builder.toString();
    }
}
