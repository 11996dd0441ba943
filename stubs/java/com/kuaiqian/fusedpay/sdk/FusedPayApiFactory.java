/*
 * STAND-IN for the KuaiQian fused pay SDK (com.kuaiqian.fusedpay), which no package registry
 * serves. It takes no money and opens no wallet app (there is none here): pay() logs the order
 * (platform, mpayInfo) and answers at once "cancelled" (status RESULT_CANCEL) to the activity that
 * the request's callbackSchemeId names, in this app's package, as the SDK answers when the payer
 * backs out; that activity's handleIntent turns the extras into a FusedPayResult for its
 * IFusedPayEventHandler. A test that wants another answer starts that activity with its own extras
 * (EXTRA_STATUS, EXTRA_MESSAGE).
 */
package com.kuaiqian.fusedpay.sdk;

import android.content.Context;
import android.content.Intent;

import com.kuaiqian.fusedpay.entity.FusedPayRequest;
import com.kuaiqian.fusedpay.entity.FusedPayResult;
import com.kuaiqian.fusedpay.utils.LogUtil;

public class FusedPayApiFactory {

    public static final String EXTRA_STATUS = "fusedpay_result_status";
    public static final String EXTRA_MESSAGE = "fusedpay_result_message";
    public static final String EXTRA_PLATFORM = "fusedpay_platform";
    public static final String RESULT_CANCEL = "-2";

    public static IFusedPayApi createPayApi(final Context context) {
        return new IFusedPayApi() {
            @Override
            public void pay(FusedPayRequest request) {
                LogUtil.i("fused pay, platform " + request.getPlatform() + ", mpayInfo " + request.getMpayInfo()
                        + ": no wallet app, cancelled");
                if (request.getCallbackSchemeId() == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), request.getCallbackSchemeId());
                intent.putExtra(EXTRA_PLATFORM, request.getPlatform());
                intent.putExtra(EXTRA_STATUS, RESULT_CANCEL);
                intent.putExtra(EXTRA_MESSAGE, "用户取消支付");
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }

            @Override
            public void handleIntent(Intent intent, IFusedPayEventHandler handler) {
                if (intent == null || handler == null || !intent.hasExtra(EXTRA_STATUS)) {
                    return;
                }
                handler.onResponse(new FusedPayResult(intent.getStringExtra(EXTRA_STATUS),
                        intent.getStringExtra(EXTRA_MESSAGE)));
            }
        };
    }
}
