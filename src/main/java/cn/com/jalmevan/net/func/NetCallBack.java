/*
 * Main-thread upload callback for OkHttpUtils; on error, the result string is always null there.
 */
package cn.com.jalmevan.net.func;

public interface NetCallBack {
    void onSuccess(String result);

    void onError(String result, Exception e);
}
