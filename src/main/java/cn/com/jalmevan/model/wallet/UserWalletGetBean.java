/*
 * Holds a wallet's id, type, status and four balances in fen, as parsed by Gson. It formats sums
 * of those balances as yuan text through ConvertMoneyUtils.
 */
package cn.com.jalmevan.model.wallet;

import com.google.gson.annotations.SerializedName;

/**
 * Description 钱包数据
 */

public class UserWalletGetBean {
    @SerializedName("wallet_id")
    private int walletId;//	钱包id
    @SerializedName("wallet_type")
    private int walletType;//	钱包类型

    /**
     * Stored as read, and the getters here do not check it before formatting.
     */
    @SerializedName("status")
    private int status;// 钱包状态 1：正常（可以使用） 2:部分功能限制(0) 3：全部功能限制(0)

    //各项值单位 分
    @SerializedName("receiving")
    private int receiving;//	待收
    @SerializedName("paying")
    private int paying;//	待付
    @SerializedName("withdrawable")
    private int withdrawable;//	可提现
    @SerializedName("payable")
    private int payable;//	可支付

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }

    public void setWalletType(int walletType) {
        this.walletType = walletType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setReceiving(int receiving) {
        this.receiving = receiving;
    }

    public void setPaying(int paying) {
        this.paying = paying;
    }

    public void setWithdrawable(int withdrawable) {
        this.withdrawable = withdrawable;
    }

    public void setPayable(int payable) {
        this.payable = payable;
    }

    public int getWalletId() {
        return walletId;
    }

    public int getWalletType() {
        return walletType;
    }

    public int getStatus() {
        return status;
    }

    public int getReceiving() {
        return receiving;
    }

    public int getPaying() {
        return paying;
    }

    public int getWithdrawable() {
        return withdrawable;
    }

    public int getPayable() {
        return payable;
    }

    /**
     * Adds all four balances as int and passes the sum to the long overload of convertString. For
     * example, 100 + 50 + 1000 + 250 = 1400 fen gives 14.00.
     */
    public String getTotalString() {//显示 钱包总金额
        return ConvertMoneyUtils.convertString(receiving + paying + withdrawable + payable);
    }
    /**
     * Counts only receiving and paying, so 120 + 30 = 150 fen gives 1.50.
     */
    public String getWeiRuzhangString() {//未入账金额
        return ConvertMoneyUtils.convertString(receiving + paying);
    }

    /**
     * Shows only withdrawable, not payable, and adds no unit suffix, unlike the String overload.
     */
    public String getWalletMoney() {
        return ConvertMoneyUtils.convertString(withdrawable);
    }

}
