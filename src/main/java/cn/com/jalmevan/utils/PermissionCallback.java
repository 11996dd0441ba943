/*
 * Passed to RunTimePermissionUtils, which reports the result through one of these two methods.
 */
package cn.com.jalmevan.utils;

/**
 * Callback for a permission request: all asked permissions granted, or not.
 */
public interface PermissionCallback {
    void onPermissionSucess();

    void onPermissionFailure();
}
