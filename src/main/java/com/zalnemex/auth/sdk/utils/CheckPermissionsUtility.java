package com.zalnemex.auth.sdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class CheckPermissionsUtility {

    private Activity activity;

    /**
     * @param activity context
     */
    public CheckPermissionsUtility(Activity activity) {
        this.activity = activity;
    }

    /**
     * Check application permissions
     *
     * @param permissions permission
     * @return List of permissions that are not authorized
     */
    public List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<String>();
        for (String perm : permissions) {
            // A permission counts as missing when it is not granted, or when the system says a
            // rationale should be shown for it.
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(perm);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                needRequestPermissionList.add(perm);
            }
        }
        return needRequestPermissionList;
    }

    /**
     * Request permission
     *
     * @param permissions permission
     * @param requestCode code
     */
    public void requestPermissions(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Check to see if all permissions are granted
     *
     * @param grantResults Results after application authorization
     */
    public boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Start Application Settings
     */
    public void startAppSettings() {
        // Opens this app's system settings page so the user can grant permissions by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

}
