/*
 * Callback invoked when the footer enters its loading state to fetch more.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.adapter;

public interface OnLoadMoreLisentner {
    void onLoadMore();
}
