/*
 * STAND-IN for the UnionPay payment control (com.unionpay.UPPayAssistEx), which no package registry
 * serves. It takes no money: it hands the order (tn) to whatever app answers the UnionPay pay
 * intent, for a result with request code 10 and the extra "pay_result" (success / fail / cancel),
 * which the caller's onActivityResult passes to PayHelper. With no such app (always so here, unless
 * a test registers one) it starts nothing and answers "-1", not installed: nothing is paid.
 * getSEPayInfo looks for a phone maker's wallet pay (a secure element, a device): there is none
 * here, so it answers onError on the main thread, and no wallet pay way is offered.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class UPPayAssistEx {

    public static final String ACTION_PAY = "com.unionpay.uppay.PAY";
    public static final int REQUEST_CODE = 10;

    public static final String PLUGIN_VALID = "0";
    public static final String PLUGIN_NOT_INSTALLED = "-1";

    public static String startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        return startSEPay(context, spId, sysProvider, tn, mode, null);
    }

    public static String startSEPay(Context context, String spId, String sysProvider, String tn, String mode, String seType) {
        Intent intent = new Intent(ACTION_PAY);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        if (seType != null) {
            intent.putExtra("seType", seType);
        }
        if (!(context instanceof Activity) || intent.resolveActivity(context.getPackageManager()) == null) {
            return PLUGIN_NOT_INSTALLED;
        }
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        return PLUGIN_VALID;
    }

    /**
     * The device is never asked here; the SDK checks for a maker's wallet pay before calling
     * either callback.
     */
    public static int getSEPayInfo(Context context, final UPQuerySEPayInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(null, null, PLUGIN_NOT_INSTALLED, "no wallet pay on this device");
            }
        });
        return 0;
    }
}
