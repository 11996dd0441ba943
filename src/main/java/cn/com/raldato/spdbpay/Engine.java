/*
 * Starts a payment from a launch URL, either by handing the URL to an installed bank app or by
 * opening XiaoPuPayActivity with encrypted parameters. All state lives in static fields.
 * initEnvironment must run first to set application. launchStage then opens the preference store,
 * parses Plain, Signature and LaunchSPDBBankAPP out of the URL, prepares EncryptUtil's key and
 * device info, and calls jumpPay. setEnvironment, setLink and registerModule change the shared
 * fields that this launch path reads.
 */
package cn.com.raldato.spdbpay;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.List;

public class Engine {
    /**
     * Picks which address pair jumpPay copies into redirect_address and post_address; it is
     * changed through setEnvironment.
     */
    private static Engine.ENVIRONMENT environment;
    public static Application application;
    public static boolean log_open;
    public static String Plain;
    public static String Signature;
    private static String LaunchSPDBBankAPP;
    private static String redirect_address;
    private static String post_address;
    public static Class<? extends Activity> resultActivity;
    /**
     * Shared by both registerModule overloads; each overload also sets just one of resultActivity
     * or routerCallback and leaves the other as it was.
     */
    public static String format;
    public static Router.RouterCallback routerCallback;
    private static String redirect_address_debug;
    private static String post_address_debug;
    private static String redirect_address_epcs;
    private static String post_address_epcs;
    private static String redirect_address_release;
    private static String post_address_release;
    private static String redirect_address_rel;
    private static String post_address_rel;
    /**
     * Runs on its own thread, which initEnvironment starts after resetting OutNetIp to empty.
     */
    private static Runnable networkTask = new Runnable() {
        public void run() {
            JsInterface.writeIPtoSP();
        }
    };

    private Engine() {
    }

    public static void initEnvironment(Application app, boolean isOpen, Engine.InitEnvCallback callback) {
        application = app;
        log_open = isOpen;
        // The callback runs synchronously, before the IP reset and before the network thread
        // starts.
        if (callback != null) {
            callback.doInitFinish();
        }

        PreferenceStore.putString("OutNetIp", "");
        (new Thread(networkTask)).start();
    }

    private static void getPlain(String url) {
        // The offset 6 is the length of "Plain=", so for "x?Plain=abc&Signature=def" Plain becomes
        // "abc"; with no later "&" the value runs to the end of the URL.
        int plainStartIndex = url.indexOf("Plain=");
        int plainEndTndex = url.indexOf("&", plainStartIndex);
        if (plainEndTndex == -1) {
            Plain = url.substring(plainStartIndex + 6);
        } else {
            Plain = url.substring(plainStartIndex + 6, plainEndTndex);
        }

    }

    private static void getSignature(String url) {
        // The offset 10 is the length of "Signature="; the value ends at the next "&" or at the
        // end of the URL.
        int plainStartIndex = url.indexOf("Signature=");
        int plainEndTndex = url.indexOf("&", plainStartIndex);
        if (plainEndTndex == -1) {
            Signature = url.substring(plainStartIndex + 10);
        } else {
            Signature = url.substring(plainStartIndex + 10, plainEndTndex);
        }

    }

    private static void getLaunchFlag(String url) {
        // A URL without this parameter sets the flag to "no", which keeps jumpPay off the bank-app
        // path; the offset 18 is the length of "LaunchSPDBBankAPP=".
        int plainStartIndex = url.indexOf("LaunchSPDBBankAPP=");
        if (plainStartIndex == -1) {
            LaunchSPDBBankAPP = "no";
            return;
        }
        int plainEndTndex = url.indexOf("&", plainStartIndex);
        if (plainEndTndex == -1) {
            LaunchSPDBBankAPP = url.substring(plainStartIndex + 18);
        } else {
            LaunchSPDBBankAPP = url.substring(plainStartIndex + 18, plainEndTndex);
        }

    }

    public static void registerModule(String format, Class<? extends Activity> className) {
        Engine.format = format;
        resultActivity = className;
    }

    public static void registerModule(String format, Router.RouterCallback callback) {
        Engine.format = format;
        routerCallback = callback;
    }

    public static void setEnvironment(Engine.ENVIRONMENT en) {
        if (environment != en) {
            // Switching to a different environment empties the stored token; setting the same
            // value again keeps it.
            clearCache();
        }

        environment = en;
    }

    public static void clearCache() {
        PreferenceStore.putString("token", "");
    }

    public static void setLink(String purl, String ppayurl) {
        // jumpPay uses these values only under the custom environment, because every other
        // environment overwrites both addresses.
        redirect_address = purl;
        post_address = ppayurl;
    }

    public static String sessionGetString(String url) {
        return PreferenceStore.getString(url, "");
    }

    public static void launchStage(final String url) {
        // Must run before any PreferenceStore read below, and needs initEnvironment to have set
        // application, or this call throws NullPointerException.
        PreferenceStore.sharedPreferences = application.getSharedPreferences("SPDBPAY", 0);
        getPlain(url);
        getSignature(url);
        getLaunchFlag(url);
        // Both values are set here, before jumpPay, whose background path calls
        // EncryptUtil.paramEncrypt.
        EncryptUtil.randomKey = EncryptUtil.createRandomKey();
        EncryptUtil.deviceInfo = EncryptUtil.collectDeviceInfo(application);
        String IP = PreferenceStore.getString("OutNetIp", "");
        LogUtil2.log("IP：" + IP);
        // Clears any result left by an earlier payment before the new one starts.
        PreferenceStore.putString("payResultData", "");
        jumpPay(url);
    }

    private static void jumpPay(final String url) {
        // Hand the payment over to the installed bank app when allowed, else open the in-app pay page
        if (hasInstalledApk() && !"no".equals(LaunchSPDBBankAPP)) {
            Uri uri3 = Uri.parse("host");
            Intent intent3 = new Intent();
            // The bank app gets the same URL with its "main.login" part swapped for the bank app
            // scheme, so Plain, Signature and the other query parameters pass through unchanged.
            String mUrl = url.replace("main.login", "bankapp://wap.paygate.example/xiaopuPay");
            Uri uri2 = Uri.parse(mUrl);
            intent3.setData(uri2);
            intent3.setFlags(268435456);

            try {
                // If the start fails, for example because no activity can handle the URI, the
                // failure is only logged and the in-app page is not tried.
                application.startActivity(intent3);
            } catch (Exception var7) {
                LogUtil2.log("跳转失败");
            }
        } else {
            // Encryption runs off the UI thread, and the activity start is then posted back to the
            // UI thread.
            TaskExecutor.getInstance().runInBackground(new Runnable() {
                public void run() {
                    // The custom environment has no case here, so the addresses from setLink, or
                    // the empty defaults, stay in place.
                    switch(Engine.environment) {
                        case debug:
                            Engine.redirect_address = Engine.redirect_address_debug;
                            Engine.post_address = Engine.post_address_debug;
                            break;
                        case release:
                            Engine.redirect_address = Engine.redirect_address_release;
                            Engine.post_address = Engine.post_address_release;
                            break;
                        case epcs:
                            Engine.redirect_address = Engine.redirect_address_epcs;
                            Engine.post_address = Engine.post_address_epcs;
                            break;
                        case rel:
                            Engine.redirect_address = Engine.redirect_address_rel;
                            Engine.post_address = Engine.post_address_rel;
                    }

                    // currentThreadTimeMillis counts this thread's CPU time, so the logged figure
                    // is CPU milliseconds spent in paramEncrypt, not wall time.
                    long start = SystemClock.currentThreadTimeMillis();
                    final String encrypt_param = EncryptUtil.paramEncrypt();
                    LogUtil2.log(SystemClock.currentThreadTimeMillis() - start + " EncryptUtil.paramEncrypt(stageid)  ");
                    TaskExecutor.getInstance().runOnUiThread(new Runnable() {
                        public void run() {
                            Intent intent = new Intent(Engine.application, XiaoPuPayActivity.class);
                            intent.setFlags(268435456);
                            Bundle bundle = new Bundle();
                            // The page gets the encrypted parameters and the chosen address pair
                            // through these three extras.
                            bundle.putString("param", encrypt_param);
                            bundle.putString("redirect_address_custom", Engine.redirect_address);
                            bundle.putString("post_address_custom", Engine.post_address);
                            intent.putExtras(bundle);
                            Engine.application.startActivities(new Intent[]{intent});
                        }
                    });
                }
            });
        }
    }

    public static boolean hasInstalledApk() {
        PackageManager pm = application.getPackageManager();
        List<PackageInfo> pinfoList = pm.getInstalledPackages(0);

        try {
            for(int i = 0; i < pinfoList.size(); ++i) {
                PackageInfo pinfo = pinfoList.get(i);
                if (pinfo.packageName.equals("cn.com.raldato.mobilebank.per")) {
                    // The comparison is numeric on each dot-separated part. Only versions strictly
                    // above "10.2.0" pass, so "10.2.0" itself gives false.
                    if (compareVersion("10.2.0", pinfo.versionName) < 0) {
                        LogUtil2.log("版本号大于10.2.0");
                        return true;
                    }

                    LogUtil2.log("版本号小于10.2.0");
                    return false;
                }
            }
        } catch (Exception var4) {
            return false;
        }

        return false;
    }

    /**
     * Compares numeric parts left to right. Each part is cut at its first non-digit, and an empty
     * or missing part reads as 0. For example "10.2.0" against "10.3.1-beta" gives 10 equals 10,
     * then 2 below 3, so -1; "10.2" against "10.2.0" gives 0. A null b makes split throw, and the
     * catch in hasInstalledApk turns that into false.
     */
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); ++i) {
            String p = i < x.length ? x[i].replaceAll("\\D.*$", "") : "";
            String q = i < y.length ? y[i].replaceAll("\\D.*$", "") : "";
            int c = Integer.compare(p.isEmpty() ? 0 : Integer.parseInt(p), q.isEmpty() ? 0 : Integer.parseInt(q));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public static String getVersion() {
        return "1.0.7";
    }

    static {
        // Defaults are the release environment, bank-app launch off, and empty strings for the
        // launch parameters and both custom addresses.
        environment = Engine.ENVIRONMENT.release;
        LaunchSPDBBankAPP = "no";
        redirect_address = "";
        post_address = "";
        log_open = false;
        resultActivity = null;
        Plain = "";
        Signature = "";
        format = "";
        routerCallback = null;
        redirect_address_debug = "http://test.paygate.example/mspay-web-epcs/redirect.html";
        post_address_debug = "http://test.paygate.example/mspay-web-epcs/newchannel/SDER";
        redirect_address_epcs = "http://test.paygate.example/dbmspay-web-epcs/redirect.html";
        post_address_epcs = "http://test.paygate.example/dbmspay-web-epcs/newchannel/SDER";
        redirect_address_release = "https://bank.paygate.example/mspay-web-epcs/redirect.html";
        post_address_release = "https://bank.paygate.example/mspay-web-epcs/newchannel/SDER";
        redirect_address_rel = "https://test.paygate.example/mspay-web-epcs/redirect.html";
        post_address_rel = "https://test.paygate.example/mspay-web-epcs/newchannel/SDER";
    }

    public interface InitEnvCallback {
        void doInitFinish();
    }

    /**
     * Of these values, only custom has no built-in address pair in jumpPay.
     */
    public static enum ENVIRONMENT {
        debug,
        release,
        epcs,
        rel,
        custom;

        private ENVIRONMENT() {
        }
    }
}
