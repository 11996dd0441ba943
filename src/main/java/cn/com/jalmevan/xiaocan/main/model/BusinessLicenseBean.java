/*
 * Holds the text fields read from a business license. All five are plain Strings, set and returned
 * unchanged, and null until set.
 */
package cn.com.jalmevan.xiaocan.main.model;

/**
 * 营业执照识别的结果
 */
public class BusinessLicenseBean {
    private String companyName;
    private String creditCode;//统一社会信用代码
    private String operatorName;//经营者
    private String licenceNumber;//注册号
    /**
     * The expiry is kept as text, so comparing dates means parsing it first.
     */
    private String formatToDate;//有效期至

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getLicenceNumber() {
        return licenceNumber;
    }

    public void setLicenceNumber(String licenceNumber) {
        this.licenceNumber = licenceNumber;
    }

    public String getFormatToDate() {
        return formatToDate;
    }

    public void setFormatToDate(String formatToDate) {
        this.formatToDate = formatToDate;
    }
}
