/*
 * Two Gson-mapped fields with getters. provider is an int code read from the JSON key provider,
 * and thirdAccountId is read from third_account_id.
 */
package cn.com.jalmevan.model.wallet;

import com.google.gson.annotations.SerializedName;

/**
 * Description 钱包 绑定的提现帐号: the provider (1 支付宝) and the account at the provider, as the add
 * account request sends them
 */

public class UserAccountBindInfoGetBean {
    @SerializedName("provider")
    private int provider;
    @SerializedName("third_account_id")
    private String thirdAccountId;

    public int getProvider() {
        return provider;
    }

    public String getThirdAccountId() {
        return thirdAccountId;
    }
}
