/*
 * Same shape as UserApiCallTokenGetBean: one token field read from the JSON key token.
 */
package cn.com.jalmevan.model.wallet;

import com.google.gson.annotations.SerializedName;

/**
 * Description 钱包 登录凭证
 */

public class WalletToken {
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
