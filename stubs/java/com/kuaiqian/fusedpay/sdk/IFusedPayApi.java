/*
 * STAND-IN for the KuaiQian fused pay SDK (com.kuaiqian.fusedpay), which no package registry
 * serves. See FusedPayApiFactory.
 */
package com.kuaiqian.fusedpay.sdk;

import android.content.Intent;

import com.kuaiqian.fusedpay.entity.FusedPayRequest;

public interface IFusedPayApi {

    void pay(FusedPayRequest request);

    void handleIntent(Intent intent, IFusedPayEventHandler handler);
}
