/*
 * STAND-IN for HMS Core's HmsInstanceId (com.huawei.hms.aaid), which no package registry serves.
 * With no HMS Core on this machine there is no server to hand out a token: getToken answers with an
 * empty token, as the SDK does when the token is to come later through HmsMessageService.onNewToken.
 * getAAID starts no query: its result would come through a task the app doesn't read.
 */
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    private static final HmsInstanceId INSTANCE = new HmsInstanceId();

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Returns nothing and starts no query here, unlike HMS Core, whose getAAID answers with a
     * task.
     */
    public void getAAID() {
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (appId == null || appId.isEmpty()) {
            throw new ApiException("appId missing");
        }
        return "";
    }
}
