/*
 * Holds three strings that Gson maps from the capitalised keys Plain, Signature and
 * LaunchSPDBBankAPP. The fields keep those capitalised names, so the setters assign to them
 * without this, and each getter returns null when its key was missing.
 */
package cn.com.jalmevan.model.pay;

import com.google.gson.annotations.SerializedName;

public class PFWalletPayBean {
    @SerializedName("Plain")
    private String Plain;
    @SerializedName("Signature")
    private String Signature;
    @SerializedName("LaunchSPDBBankAPP")
    private String LaunchSPDBBankAPP;

    public String getPlain() {
        return Plain;
    }

    public void setPlain(String plain) {
        Plain = plain;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public String getLaunchSPDBBankAPP() {
        return LaunchSPDBBankAPP;
    }

    public void setLaunchSPDBBankAPP(String launchSPDBBankAPP) {
        LaunchSPDBBankAPP = launchSPDBBankAPP;
    }
}
