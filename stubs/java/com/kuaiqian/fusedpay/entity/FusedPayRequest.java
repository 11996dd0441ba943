/*
 * STAND-IN for the KuaiQian fused pay SDK (com.kuaiqian.fusedpay), which no package registry
 * serves: the order that FusedPayApiFactory's api hands on. See sdk/FusedPayApiFactory.
 */
package com.kuaiqian.fusedpay.entity;

public class FusedPayRequest {

    private String platform;
    private String mpayInfo;
    private boolean unionPayTestEnv;
    private String callbackSchemeId;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getMpayInfo() {
        return mpayInfo;
    }

    public void setMpayInfo(String mpayInfo) {
        this.mpayInfo = mpayInfo;
    }

    public void setUnionPayTestEnv(boolean unionPayTestEnv) {
        this.unionPayTestEnv = unionPayTestEnv;
    }

    public String getCallbackSchemeId() {
        return callbackSchemeId;
    }

    public void setCallbackSchemeId(String callbackSchemeId) {
        this.callbackSchemeId = callbackSchemeId;
    }
}
