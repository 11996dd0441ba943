/*
 * Gson data holder for a wallet user's real-name verification: name, check status, ID number and
 * wallet type.
 */
package cn.com.jalmevan.model.wallet;

import com.google.gson.annotations.SerializedName;

/**
 * Description 钱包实名认证信息
 */

public class UserInfoAuth {
    /**
     * Has no SerializedName, so by default Gson matches the JSON key truename exactly.
     */
    private String truename;//	用户姓名
    /**
     * Kept as a raw int, and nothing here maps it to named states.
     */
    @SerializedName("check_status")
    private int checkStatus;//	实名认证状态
    @SerializedName("cert_no")
    private String certNo;//	用户身份证号
    @SerializedName("account_type")
    private int accountType;//	钱包类型

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }
}
