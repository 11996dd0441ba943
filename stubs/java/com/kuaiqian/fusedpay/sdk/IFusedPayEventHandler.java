/*
 * STAND-IN for the KuaiQian fused pay SDK (com.kuaiqian.fusedpay), which no package registry
 * serves. See FusedPayApiFactory.
 */
package com.kuaiqian.fusedpay.sdk;

import com.kuaiqian.fusedpay.entity.FusedPayResult;

public interface IFusedPayEventHandler {
    void onResponse(FusedPayResult result);
}
