/*
 * STAND-IN for UnionPay's UPQuerySEPayInfoCallback (com.unionpay), which no package registry
 * serves: the answer of UPPayAssistEx.getSEPayInfo, the phone maker's wallet pay (a secure element)
 * found on the device, or an error.
 */
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {

    void onResult(String seName, String seType, int cardNumbers, Bundle reserved);

    void onError(String seName, String seType, String errorCode, String errorDesc);
}
