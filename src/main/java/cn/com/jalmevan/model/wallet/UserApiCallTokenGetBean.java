/*
 * Holds a single token string that Gson reads from the JSON key token.
 */
package cn.com.jalmevan.model.wallet;

import com.google.gson.annotations.SerializedName;

/**
 * Description 钱包 密码校验后拿到的接口调用凭证
 */

public class UserApiCallTokenGetBean {
    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
