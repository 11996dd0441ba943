/*
 * Contract the host implements: run receives the payment result, plain text and signature;
 * permissionCheck reports a missing permission.
 */
package cn.com.raldato.spdbpay;

import android.content.Context;

public class Router {
    public static abstract class RouterCallback {
        public abstract void run(Context activity, String data, String Plain, String Signature);

        public abstract void permissionCheck(SpdbPayConstant.PERMISSION permission, String message, boolean must);
    }
}
