/*
 * Gson fills payUrl from the JSON key payUrl; the bean has no other fields or behavior.
 */
package cn.com.jalmevan.model.pay;

import com.google.gson.annotations.SerializedName;

/**
 * Payload for a digital RMB payment: the address of the pay page.
 */
public class DigitalRMBPayBean {
    @SerializedName("payUrl")
    private String payUrl;

    public String getPayUrl() {
        return payUrl;
    }
}
