/*
 * Holds the wallet account status and wallet id read from JSON by Gson. Implementing WalletState
 * lets code here use its status constants unqualified.
 */
package cn.com.jalmevan.model.wallet;

import com.google.gson.annotations.SerializedName;

/**
 * Description 钱包账号信息
 *
 */

public class UserAccountInfoGetBean implements WalletState {
    /**
     * Read under the JSON key status, since it has no SerializedName.
     */
    private int status;
    @SerializedName("rmb_buy_wallet_id")
    private long rmbBuyWalletId;

    public long getRmbBuyWalletId() {
        return rmbBuyWalletId;
    }

    public void setRmbBuyWalletId(long rmbBuyWalletId) {
        this.rmbBuyWalletId = rmbBuyWalletId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
