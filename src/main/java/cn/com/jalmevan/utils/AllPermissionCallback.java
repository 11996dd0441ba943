/*
 * Callback contract reporting either a per-permission outcome or a cancellation.
 */
package cn.com.jalmevan.utils;

public interface AllPermissionCallback {
    void onPermissionSuccess(String permission,boolean isGrantPermission);
    void onPermissionCancel();
}
