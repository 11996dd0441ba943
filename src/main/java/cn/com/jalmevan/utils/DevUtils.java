/*
 * Reads device facts through a Context that setContext stores statically and that is queried
 * afresh on each call. The screen getters, getStatusBarHeight and the Android id fallback of
 * getDeviceId use the context outside any try, so they throw NullPointerException before
 * setContext. The telephony and Wi-Fi getters catch every exception, including that one and a
 * missing permission, and return an empty string or a NONE/UNKNOWN constant. getDevModel and getIP
 * need no context.
 */
package cn.com.jalmevan.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Facts about the device: screen, phone and network. setContext must run first. A value the
 * system withholds (no permission, no SIM) comes back as "".
 */
public class DevUtils {
    /**
     * Kept for the life of the process; setContext stores the application context when it has one,
     * instead of the context given.
     */
    private static Context context;

    public static void setContext(Context cxt) {
        context = cxt.getApplicationContext() == null ? cxt : cxt.getApplicationContext();
    }

    private static DisplayMetrics metrics() {
        // Read on every call rather than cached, so the values follow configuration changes such
        // as rotation.
        return context.getResources().getDisplayMetrics();
    }

    public static float getDensity() {
        return metrics().density;
    }

    public static int getDensityDpi() {
        return metrics().densityDpi;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /**
     * The status bar's height from the system dimension; 0 when there is none.
     */
    public static int getStatusBarHeight() {
        // getIdentifier returns 0 when the android package has no such dimension, which the check
        // maps to a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getDevModel() {
        return Build.MODEL;
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The phone's device id where the system gives it, else the Android id.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId() {
        String id = null;
        try {
            // Reading the device id without the phone state permission throws a SecurityException;
            // it is caught so the Android id is used instead.
            TelephonyManager tm = telephony();
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (Exception e) {
            id = null;
        }
        if (id == null || id.length() == 0) {
            // This lookup is outside the try, so it needs setContext to have run.
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSubscriberId() {
        try {
            // telephony() runs inside the try, so a null TelephonyManager or an unset context is
            // caught as well and gives an empty string.
            return noNull(telephony().getSubscriberId());
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSimSerialNumber() {
        try {
            return noNull(telephony().getSimSerialNumber());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSimOperatorName() {
        try {
            return noNull(telephony().getSimOperatorName());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSimOperator() {
        try {
            return noNull(telephony().getSimOperator());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSimCountryIso() {
        try {
            return noNull(telephony().getSimCountryIso());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getNetworkOperatorName() {
        try {
            return noNull(telephony().getNetworkOperatorName());
        } catch (Exception e) {
            return "";
        }
    }

    public static int getPhoneType() {
        try {
            return telephony().getPhoneType();
        } catch (Exception e) {
            // Any failure reads as PHONE_TYPE_NONE, the same value a device without a phone radio
            // reports.
            return TelephonyManager.PHONE_TYPE_NONE;
        }
    }

    @SuppressLint("MissingPermission")
    public static int getNetworkType() {
        try {
            return telephony().getNetworkType();
        } catch (Exception e) {
            // Failures read as NETWORK_TYPE_UNKNOWN, the same as a network the system cannot
            // classify.
            return TelephonyManager.NETWORK_TYPE_UNKNOWN;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress() {
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // A missing WifiManager or missing connection info also gives an empty string.
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            return info == null ? "" : noNull(info.getMacAddress());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The first IPv4 address of the device that is not a loopback.
     */
    public static String getIP() {
        try {
            // Takes the first non-loopback IPv4 address in the order the system lists interfaces,
            // so with several networks up the choice follows that order. IPv6 addresses are
            // skipped. A null interface list fails in Collections.list and is caught.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    private static String noNull(String s) {
        return s == null ? "" : s;
    }
}
