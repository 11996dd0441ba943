/*
 * Handles app updates. update stores the server's UpdateResponse as JSON in preferences, then
 * shows a dialog whose confirm button requests storage permission and starts UpdateService with
 * the APK URL. getLocalUpdateBean reads back the same preference file and key that save writes, so
 * those names must stay equal in both methods. isNewVersion compares the server's dotted version
 * with the installed one.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.AppUtils;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.user.UpdateResponse;
import cn.com.jalmevan.xiaocan.update.UpdateService;

public class UpdateUtil {

    public static void update(final Context mContext, final UpdateResponse updateResponse) {
        // Saving happens before the dialog, so the response is stored whether or not the user
        // accepts.
        save(mContext, updateResponse);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("新版本提醒");
        builder.setMessage(updateResponse.getUpdate_reason());
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // mContext must be an Activity here; any other Context type makes this
                        // cast throw when the user taps update. A denied permission does nothing.
                        RunTimePermissionUtils.onStorage((Activity) mContext, new PermissionCallback() {
                            @Override
                            public void onPermissionSucess() {
                                Intent intent = new Intent(mContext, UpdateService.class);
                                intent.putExtra("url", updateResponse.getApk_url());
                                mContext.startService(intent);
                            }

                            @Override
                            public void onPermissionFailure() {

                            }
                        });
                    }
                });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.show();
    }

    public static void save(final Context mContext, final UpdateResponse updateResponse){
        String key = "phonenum";
        String prename = "Jalmevan_Update";
        SharedPreferencesUtils.setPreferences(prename, key, Constant.gson.toJson(updateResponse));
    }

    /**
     * 判断服务端版本是否比本地版本新
     */
    public static boolean isNewVersion(String new_version) {
        boolean result;
        try {
            String[] nVersion = new_version.split("\\.");
            // Each version becomes major*100 + minor*10 + patch. A server "2.1.0" gives 210
            // against a local "2.0.9" at 209, so the result is true. Fewer than three parts, a
            // non-numeric part or a null string throws, and the method returns false.
            int server_version = Integer.parseInt(nVersion[0]) * 100
                    + Integer.parseInt(nVersion[1]) * 10
                    + Integer.parseInt(nVersion[2]);
            String local_version = AppUtils.getVersionName();
            String[] lVersion = local_version.split("\\.");
            int version = Integer.parseInt(lVersion[0]) * 100
                    + Integer.parseInt(lVersion[1]) * 10
                    + Integer.parseInt(lVersion[2]);
            if (server_version > version) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public static UpdateResponse getLocalUpdateBean() {
        String prename = "Jalmevan_Update";
        String key = "phonenum";
        String responseStr = SharedPreferencesUtils.getPreference(prename, key, null);
        try {
            // Gson returns null for a null string, so a missing entry gives null; a malformed
            // entry is caught and also gives null.
            return Constant.gson.fromJson(responseStr, UpdateResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
