/*
 * Reports whether ConnectivityManager's active network is connected. It uses the application
 * context stored by setContext and answers false until that has run.
 */
package cn.com.jalmevan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network. setContext must run first.
 */
public class NetworkUtils {
    private static Context context;

    public static void setContext(Context cxt) {
        context = cxt.getApplicationContext() == null ? cxt : cxt.getApplicationContext();
    }

    public static boolean isNetwork() {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null info and so false; a network that is still connecting also
        // gives false.
        return info != null && info.isConnected();
    }
}
