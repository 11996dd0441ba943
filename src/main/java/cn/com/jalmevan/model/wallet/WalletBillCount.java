/*
 * Holds a wallet's bill statistics in fen as parsed by Gson, and offers each one as yuan text with
 * two decimals.
 */
package cn.com.jalmevan.model.wallet;

import com.google.gson.annotations.SerializedName;

/**
 * Description 钱包信息
 * 各种值 单位：分
 */

public class WalletBillCount {
    /**
     * Each JSON key maps through SerializedName, so renaming a field here does not change the key
     * Gson reads.
     */
    @SerializedName("wallet_id")
    private int walletId;//	钱包id
    @SerializedName("today_income")
    private int todayIncome;//	今日收入[用户余额支付时间（24H为当日）订单数据]
    @SerializedName("total_income")
    private int totalIncome;//	累计入账{userWallet.buy.orderPayedFee之和}
    @SerializedName("month_withdraw")
    private int monthWithdraw;//	月度提现[每月的提现（MD0-当月末24h）提现数据]
    @SerializedName("total_withdraw")
    private int totalWithdraw;//	累计提现[提现成功数据]



    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }

    public void setTodayIncome(int todayIncome) {
        this.todayIncome = todayIncome;
    }

    public void setTotalIncome(int totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setMonthWithdraw(int monthWithdraw) {
        this.monthWithdraw = monthWithdraw;
    }

    public void setTotalWithdraw(int totalWithdraw) {
        this.totalWithdraw = totalWithdraw;
    }

    /**
     * These raw getters return fen; use the Str methods below for display.
     */
    public int getWalletId() {
        return walletId;
    }

    public int getTodayIncome() {
        return todayIncome;
    }

    public int getTotalIncome() {
        return totalIncome;
    }

    public int getMonthWithdraw() {
        return monthWithdraw;
    }

    public int getTotalWithdraw() {
        return totalWithdraw;
    }


    //以下 已换成元 单位显示
    public String getTodayIncomeStr() {
        // todayIncome is widened to long for convertString, so 1999 fen becomes 19.99.
        return ConvertMoneyUtils.convertString(todayIncome);
    }

    public String getTotalIncomeStr() {
        return ConvertMoneyUtils.convertString(totalIncome);
    }

    public String getMonthWithdrawStr() {
        return ConvertMoneyUtils.convertString(monthWithdraw);
    }

    /**
     * Applies the same conversion to totalWithdraw, so 0 gives 0.00. Callers use the name as
     * spelled, STr included.
     */
    public String getTotalWithdrawSTr() {
        return ConvertMoneyUtils.convertString(totalWithdraw);
    }
}
