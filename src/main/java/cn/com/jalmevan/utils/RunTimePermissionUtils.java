/*
 * The named requests pass through perform, which hands BaseActivity callers over and otherwise
 * checks the grants itself. onCall asks for no permission and opens the dialer directly.
 * checkPermissionGranted and checkAllPermissionGranted test current grants. verifyPermissions
 * tests the results array an activity receives in onRequestPermissionsResult. requestPermission
 * and requestAllPermission forward straight to ActivityCompat.requestPermissions.
 */
package cn.com.jalmevan.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.widget.toast.AlyToast;

/**
 * Runtime permissions. The named requests (storage, camera, call) go through
 * BaseActivity.performCodeWithPermission, which asks for what is missing with request code 100 and
 * calls the callback from onRequestPermissionsResult; from any other activity only permissions
 * already granted let the callback succeed.
 */
public class RunTimePermissionUtils {

    public static void onStorage(Activity activity, PermissionCallback callback) {
        // Both storage permissions are asked together; the callback succeeds only when both are
        // granted.
        perform(activity, "存储权限", callback,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void onCamera(Activity activity, PermissionCallback callback, String permissionDes) {
        // Success needs the camera permission and both storage permissions.
        perform(activity, permissionDes, callback, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void onCameraOnly(Activity activity, PermissionCallback callback, String permissionDes) {
        perform(activity, permissionDes, callback, Manifest.permission.CAMERA);
    }

    /**
     * Opens the dialer with the number; an empty number is not dialled.
     */
    public static void onCall(final Activity activity, final String tel, String title) {
        if (activity == null) {
            return;
        }
        // TextUtils.isEmpty covers both null and "".
        if (TextUtils.isEmpty(tel)) {
            AlyToast.show("电话号码为空");
            return;
        }
        // ACTION_DIAL only fills in the dialer and waits for the user, so no CALL_PHONE permission
        // is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private static void perform(Activity activity, String permissionDes, PermissionCallback callback, String... permissions) {
        if (activity == null) {
            return;
        }
        if (activity instanceof BaseActivity) {
            ((BaseActivity<?>) activity).performCodeWithPermission(activity, permissionDes, callback, permissions);
        } else if (checkPermissionGranted(activity, permissions)) {
            // For an activity other than BaseActivity, permissions already held succeed at once.
            if (callback != null) {
                callback.onPermissionSucess();
            }
        } else {
            // Otherwise the system dialog is started and onPermissionFailure follows at once,
            // without waiting for the answer. A grant made in the dialog reaches only that
            // activity's own onRequestPermissionsResult.
            requestPermission(activity, permissionDes, 100, permissions);
            if (callback != null) {
                callback.onPermissionFailure();
            }
        }
    }

    /**
     * True when every permission is granted.
     */
    public static boolean checkPermissionGranted(Context context, String... permissions) {
        // An empty permissions array gives true.
        for (String permission : permissions) {
            // Any state other than GRANTED, including denied, counts as missing.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each permission, in the given order, with whether it is granted.
     */
    public static Map<String, Boolean> checkAllPermissionGranted(Context context, String... permissions) {
        // LinkedHashMap keeps the given order; a permission given twice appears once.
        Map<String, Boolean> map = new LinkedHashMap<>();
        for (String permission : permissions) {
            map.put(permission, ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
        }
        return map;
    }

    public static void requestPermission(Activity activity, String permissionDes, int requestCode, String... permissions) {
        // requestCode comes back in onRequestPermissionsResult to tell this request apart from
        // others.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestAllPermission(Activity activity, String permissionDes, int requestCode, String[] permissions,
                                            AllPermissionCallback callback) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * True when there are results and all of them are granted.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // An empty array also comes back when the request was interrupted, and that counts as not
        // granted here.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
