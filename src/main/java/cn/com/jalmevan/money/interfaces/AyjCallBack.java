/*
 * Callback that receives either an error code with a message, or a result string.
 */
package cn.com.jalmevan.money.interfaces;

public interface AyjCallBack {
    void fail(String errorCode, String errorMsg);

    void success(String result);
}
