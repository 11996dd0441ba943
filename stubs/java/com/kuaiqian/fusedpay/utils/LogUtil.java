/*
 * STAND-IN for the KuaiQian fused pay SDK (com.kuaiqian.fusedpay), which no package registry
 * serves: its log helper. See sdk/FusedPayApiFactory.
 */
package com.kuaiqian.fusedpay.utils;

import android.util.Log;

public class LogUtil {

    public static void i(String msg) {
        Log.i("FusedPay", String.valueOf(msg));
    }
}
