/*
 * Callback that ExceptionFragment calls when its reload view is tapped.
 */
package cn.com.jalmevan.base;

/**
 * 加载数据异常时回调监听
 */
public interface OnReloadListener {

    void onReloadData();
}
