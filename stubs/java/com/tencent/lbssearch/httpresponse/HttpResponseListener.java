/*
 * STAND-IN for the Tencent search SDK's HttpResponseListener (see TencentSearch): an answer or a
 * failure, on the main thread.
 */
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {

    void onSuccess(int statusCode, T object);

    void onFailure(int statusCode, String responseString, Throwable throwable);
}
