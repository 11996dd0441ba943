/*
 * A callback with a single onLoad notification that takes no arguments.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.webview;

public interface OnWebViewLoadInSelfListener {
    void onLoad();
}
