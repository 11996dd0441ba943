package cn.com.jalmevan.base;

/**
 * Single callback, onRefresh, taking no arguments and returning nothing.
 */
public interface OnRefreshTokenListener {
    void onRefresh();
}
