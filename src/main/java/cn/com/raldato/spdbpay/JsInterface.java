/*
 * Bridges a WebView page to native code. Each @JavascriptInterface method takes a JSON string,
 * reads its "callBack" function name, does its work, and then posts a javascript: URL that calls
 * that function with the result. Shared state lives outside the instance: cachedDeviceInfo is
 * built once per process, while token, device id, outward IP and pay result pass through
 * PreferenceStore, and setPageFlag and paySuccessCallBack toggle SpdbPayConstant.hasFinish. Static
 * helpers give native callers the same device, IP and token data without a page.
 * paySuccessCallBack ends the flow by handing results to Engine.routerCallback, optionally opening
 * Engine.resultActivity, and finishing the host activity.
 */
package cn.com.raldato.spdbpay;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

import org.json.JSONException;
import org.json.JSONObject;

public class JsInterface {

    /**
     * Holds "id|serial|android[HD] release" once the first getDeviceInfo call builds it. Empty
     * means not built yet. A built value always contains "|", so it is never rebuilt for the life
     * of the process.
     */
    private static String cachedDeviceInfo = "";
    private   String sessionTag = "";
    private   WebView webView;
    private   Activity activity;
    /**
     * webView receives every reply, and activity is used for finishing, permission checks and
     * starting the result screen. The reply-posting methods skip the reply when webView is null.
     */
    public JsInterface(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Always replies with the fixed string 1.0.7 in single quotes. If requestParam is not JSON or
     * has no callBack, callback stays empty and nothing is posted.
     */
    @JavascriptInterface
    public void getVersion(String requestParam) {
        LogUtil2.log("getVersion:"+"1.0.7");
        String callback = "";
        try {
            JSONObject mJSONObject = new JSONObject(requestParam);
            callback = mJSONObject.optString("callBack");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (webView != null && !TextUtils.isEmpty(callback)) {
            final String finalCallback = callback;

            // Bridge methods run on a WebView background thread, so loadUrl is posted to the
            // view's own thread instead of being called directly.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:" + finalCallback + "('" + "1.0.7"
                            + "')");
                }
            });

        }
    }

    @JavascriptInterface
    public void getDeviceInfo(String requestParam) {
        LogUtil2.log("getDeviceInfo:");
        String callback = "";
        try {
            // Only the first call does the lookups; later calls go straight to the reply with the
            // cached string.
            if(TextUtils.isEmpty(cachedDeviceInfo)) {
                /**
                 * 系统序列号
                 */
                String mac = "";
                /**
                 * 设备标识：优先取IMEI，取不到时使用ANDROID_ID
                 */
                String DEVICE_ID = "";
                try {
                    // getDeviceId may throw, for example without the phone-state permission, or
                    // return null. Both cases end up empty, so the ANDROID_ID fallback below
                    // applies.
                    DEVICE_ID = ((TelephonyManager) Engine.application.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                } catch (Exception e){
                    e.printStackTrace();
                    DEVICE_ID = "";
                }
                if(TextUtils.isEmpty(DEVICE_ID)) {
                    DEVICE_ID =
                            Settings.Secure.getString(Engine.application.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                    try {
                        // SystemProperties is a hidden platform class, so it is reached by
                        // reflection. Its get is static, so the receiver passed to invoke is
                        // ignored. Any failure leaves the serial empty.
                        Class<?> c = Class.forName("android.os.SystemProperties");
                        Method get = c.getMethod("get", String.class);
                        mac = (String) (get.invoke(c, "ro.serialno"));
                    } catch (Exception e) {
                        LogUtil2.log("DeviceUtil get the system sn ERROR!" + e);
                        mac = "";
                    }
                } else {
                    try {
                        Class<?> c = Class.forName("android.os.SystemProperties");
                        Method get = c.getMethod("get", String.class);
                        mac = (String) (get.invoke(c, "ro.serialno"));
                    } catch (Exception e) {
                        LogUtil2.log("DeviceUtil get the system sn ERROR!" + e);
                        mac = "";
                    }
                }

                String version = android.os.Build.VERSION.RELEASE;
                // Example: id "123", serial "ABC", release "9" on a phone gives "123|ABC|android
                // 9"; on a large or xlarge screen the same values give "123|ABC|androidHD 9".
                if (isLargeScreen(Engine.application)) {
                    cachedDeviceInfo = DEVICE_ID + "|" + mac + "|androidHD " + version;
                } else {
                    cachedDeviceInfo = DEVICE_ID + "|" + mac + "|android " + version;
                }
            }
            LogUtil2.log("getDeviceInfo:"+ cachedDeviceInfo);
        } catch (Exception e) {
            LogUtil2.log(e.getMessage());
        }
        // The callback is only parsed for a non-empty parameter. The device info is still built
        // and cached when no reply is sent.
        if (!TextUtils.isEmpty(requestParam)) {
            JSONObject mJSONObject = null;
            try {
                mJSONObject = new JSONObject(requestParam);
                callback = mJSONObject.optString("callBack");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (webView != null && !TextUtils.isEmpty(callback)) {
            final String finalCallback = callback;
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // JSONObject.quote turns the value into a double-quoted, escaped JavaScript
                    // string literal, so quotes inside the cached value do not break the call.
                    webView.loadUrl("javascript:"
                            + finalCallback + "(" + JSONObject.quote(cachedDeviceInfo)
                            + ")");
                }
            });
        }
    }

    private static boolean isLargeScreen(Context context) {
        // Masking screenLayout with SCREENLAYOUT_SIZE_MASK leaves only the size class. Because of
        // the >= comparison, both LARGE and XLARGE count as large.
        return (context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @JavascriptInterface
    public void setPageFlag(String setPageFlag) {
        // Only the exact string "1" sets hasFinish. Null, empty or any other value clears it. No
        // callback is sent.
        if (!TextUtils.isEmpty(setPageFlag) && "1".equals(setPageFlag)) {
            SpdbPayConstant.hasFinish = true;
        } else {
            SpdbPayConstant.hasFinish = false;
        }
    }

    /**
     * Always answers 'sdk', whatever else requestParam contains.
     */
    @JavascriptInterface
    public void getSDKChannel(String requestParam) {
        LogUtil2.log("getSDKChannel:" + requestParam);
        String callback = "";
        try {
            JSONObject mJSONObject = new JSONObject(requestParam);
            callback = mJSONObject.optString("callBack");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (webView != null && !TextUtils.isEmpty(callback)) {
            final String finalCallback = callback;

            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:" + finalCallback + "('sdk')");
                }
            });

        }
    }


    /**
     * 关闭web 容器，并通过回调返回结果,配合sdk使用
     */
    @JavascriptInterface
    public void closeWebContainer(String requestParam) {
        LogUtil2.log("closeWebContainer");
        String callback = "";
        try {
            JSONObject mJSONObject = new JSONObject(requestParam);
            callback = mJSONObject.optString("callBack");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The activity is finished first, and only then is the '1' reply posted to the same
        // WebView.
        if (this.activity != null) {
            this.activity.finish();
        }
        if (webView != null && !TextUtils.isEmpty(callback)) {
            final String finalCallback = callback;
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:" + finalCallback + "('1')");
                }
            });

        }
    }

    /**
     * 获得设备标识，缓存中没有时取IMEI或ANDROID_ID
     */
    public static String getDeviceInfo1() {
        // Lookup order is the stored "deviceinfo" value, then the IMEI, then ANDROID_ID. The
        // result is not written back. It may be empty, but it is not null when it comes from the
        // fallbacks, because getAndroidId turns null into "".
        String DEVICE_ID = PreferenceStore.get("deviceinfo", "");
        if (TextUtils.isEmpty(DEVICE_ID)) {
            DEVICE_ID = getImei(Engine.application);
            if (TextUtils.isEmpty(DEVICE_ID)) {
                DEVICE_ID = getAndroidId(Engine.application);
            }
        }
        return DEVICE_ID;
    }


    private static boolean hasWifiStatePermission(Context context) {
        // checkCallingOrSelfPermission also counts the app's own grant, so this is true whenever
        // the app holds ACCESS_WIFI_STATE.
        boolean hasPermission = (PackageManager.PERMISSION_GRANTED ==
                context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE));
        if (hasPermission) {
            LogUtil2.log("access wifi state is enabled");
        }
        return hasPermission;
    }

    /**
     * 获取wifi mac地址
     */
    private static String readWifiMacAddress() {
        // Without the permission, WifiManager is never touched and the result is "". Exceptions
        // from the lookup also give "".
        if(hasWifiStatePermission(Engine.application)) {
            WifiManager mWifiManager = (WifiManager)Engine.application.getSystemService(Context.WIFI_SERVICE);
            try {
                WifiInfo info = mWifiManager.getConnectionInfo();
                String address = info.getMacAddress();
                return address;
            } catch (Exception e) {
                LogUtil2.log("getMacAddress0:" +e.toString());
            }
        }
        return "";
    }

    /**
     * Reads in 4096-char chunks until read returns -1 and appends exactly cp chars each time. The
     * reader is left open for the caller. Any failure is rethrown unchecked.
     */
    private static String readAll(Reader rd) {
        try {
            StringBuilder sb = new StringBuilder();
            int cp;
            char[] buf = new char[4096];
            while ((cp = rd.read(buf)) >= 0) {
                sb.append(buf, 0, cp);
            }
            return sb.toString();
        } catch (Throwable throwable) {
            throw uncheckedThrow(throwable);
        }
    }

    /**
     * Reads the content of a file from the file system.
     *
     * @param fileName File name to read
     * @return File content
     */
    private static String readFile (String fileName){
        try {
            // Failures are rethrown unchecked, so callers such as getMacAddress can catch them
            // with a plain catch (Exception).
            FileReader fileReader = new FileReader(fileName);
            String fileContent = readAll(fileReader);
            fileReader.close();
            return fileContent;
        } catch (Throwable throwable) {
            throw uncheckedThrow(throwable);
        }
    }

    /**
     * 将受检异常作为非受检异常重新抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException uncheckedThrow (Throwable t) throws T {
        // At call sites T is inferred as RuntimeException, and the cast is erased. This lets a
        // checked exception leave without being declared. The method never returns; writing "throw
        // uncheckedThrow(...)" only satisfies the compiler's flow analysis.
        throw (T)t;
    }

    /**
     * 移动设备MAC 地址
     */
    public static String getMacAddress() {
        // Tries three sources in order and returns the first non-empty one: the Wi-Fi API on old
        // releases, then the first line of wlan0's address, then eth0's address. If all fail,
        // returns "".
        String address = "";

        // M (API 23) 以下的可以用wifi 获取
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            String wifiMacAddress = readWifiMacAddress();
            if(!TextUtils.isEmpty(wifiMacAddress)) {
                return wifiMacAddress;
            }
        }

        // 读取 wlan0 网卡的地址
        try {
            Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";

            // Takes the first line the command prints, trimmed, and stops. No output leaves
            // address empty, so the eth0 path runs.
            while (line != null){
                line = input.readLine();
                if (line != null) {
                    address = line.trim();
                    break;
                }
            }
        } catch (Exception e) {
            LogUtil2.log("getMacAddress:" + e.toString());
        }
        if (!TextUtils.isEmpty(address)) {
            return address;
        }
        try {
            // Example: "aa:bb:cc:dd:ee:ff\n" becomes "AA:BB:CC:DD:EE:FF" (17 chars: six hex pairs
            // and five colons), which drops the newline. Shorter content makes substring throw,
            // the error is caught, and address stays "".
            address = readFile("/sys/class/net/eth0/address")
                    .toUpperCase().substring(0, 17);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.log("getMacAddress:" + e.toString());
        }
        return address;
    }

    /**
     * 获得外网IP，将其保存到sp内然后需要时候获取
     */
    public static String writeIPtoSP() {
        // A stored value is returned without any network access. Otherwise the endpoints are tried
        // in order, and the first one that parses stops the loop. The lookup runs on the caller's
        // thread and can block up to 5 s to connect plus 5 s to read for each endpoint.
        String ip = PreferenceStore.get("OutNetIp", "");
        if ( TextUtils.isEmpty(ip)) {
            // The first two endpoints return text that wraps a JSON object carrying "cip". The
            // third returns a bare JSON object carrying "ip".
            String[] url = {"http://pv.sohu.com/cityjson", "http://pv.sohu.com/cityjson?ie=utf-8" ,"http://ip.chinaz.com/getip.aspx"};
            HttpURLConnection conn = null;
            InputStream is = null;
            BufferedReader br = null;
            String line = null;
            for (int i = 0; i < url.length; i++) {
                try {
                    URL url0 = new URL(url[i]);
                    conn = (HttpURLConnection) url0.openConnection(); // 利用HttpURLConnection对象,我们可以从网络中获取网页数据.
                    conn.setRequestMethod("GET"); // 设置请求方法为get
                    conn.setReadTimeout(5000); // 设置读取超时为5秒
                    conn.setConnectTimeout(5000); // 设置连接超时时间为5秒
                    conn.setDoInput(true); // 设置输入流，获取网络返回的信息
                    conn.setUseCaches(false); // 不使用缓存
                    // A non-200 response skips parsing and leaves ip unchanged for the next
                    // endpoint.
                    if (conn.getResponseCode() == 200) { // 得到响应码
                        is = conn.getInputStream();// 得到网络返回的输入流
                        // StandardCharsets only exists from KITKAT, so older releases look the
                        // charset up by name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                        } else {
                            br = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
                        }
                        StringBuilder result = new StringBuilder();
                        while ((line = br.readLine()) != null) {
                            result.append(line);
                        }
                        br.close(); // 关闭输入流
                        conn.disconnect(); // 断开连接，释放资源
                        if (i == 0 || i == 1) {
                            String substring = result.substring(result.indexOf("{"), result.indexOf("}") + 1); // 截取返回内容中的json部分
                            JSONObject jsonobject = new JSONObject(substring);
                            ip = jsonobject.getString("cip");
                            break;
                        } else {
                            JSONObject object = new JSONObject(result.toString());
                            ip = object.getString("ip");
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, such as a timeout, a parse error or a missing key, clears ip
                    // before the next endpoint.
                    ip = "";
                }
            }
            // When every endpoint fails, the local interface address is used instead.
            if (TextUtils.isEmpty(ip)) {
                ip = getIpAddress();
            }
        }
        // Whatever was found, including a local fallback address, is stored, so later calls return
        // it without the network. An empty result is stored as empty, so the next call tries
        // again.
        PreferenceStore.put("OutNetIp", ip);
        return ip;
    }


    @JavascriptInterface
    public void getIP(String requestParam) {
        LogUtil2.log("getIP");
        String callback = "";
        // The lookup runs before the callback is parsed, so it happens even when no reply will be
        // sent.
        final String ip = writeIPtoSP();
        LogUtil2.log("getIP:"+ip);
        try {
            JSONObject mJSONObject = new JSONObject(requestParam);
            callback = mJSONObject.optString("callBack");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (webView != null && !TextUtils.isEmpty(callback)) {
            final String finalCallback = callback;
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:" + finalCallback + "("
                            + JSONObject.quote(ip) + ")");
                }
            });
        }
    }

    /**
     * 用于sdk直接调用ip
     */
    public static String getIP() {
        // Same lookup and caching as the bridge method, for native callers that have no page.
        LogUtil2.log("getIP");
        final String ip = writeIPtoSP();
        LogUtil2.log("getIP:"+ip);
        return ip;
    }



    /**
     * 获取手机IMEI号
     */
    private static String getImei(Context context) {
        String imei = "";
        // A null context, an exception or missing permission gives "". getDeviceId itself may
        // return null, which passes through to callers that test with isEmpty.
        if (context == null) return "";
        try {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch (Exception e) {

        }
        return imei;
    }

    /**
     * 获取手机ANDROID_ID
     */
    private static String getAndroidId(Context context) {
        String androidId = "";
        androidId = Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Turns null into "", so callers always get a non-null string.
        if (TextUtils.isEmpty(androidId)) {
            androidId = "";
        }
        return androidId;
    }

    @JavascriptInterface
    public void getDeviceInfo_IMEI(String requestParam) {
        LogUtil2.log("getDeviceID:"+ requestParam);
        String callback = "";
        try {
            JSONObject mJSONObject = new JSONObject(requestParam);
            callback = mJSONObject.optString("callBack");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Same order as getDeviceInfo1 (stored value, IMEI, ANDROID_ID), but it uses the host
        // activity as the context.
        String DEVICE_ID = PreferenceStore.get("deviceinfo", "");
        if (TextUtils.isEmpty(DEVICE_ID)) {
            DEVICE_ID = getImei(this.activity);
            if (TextUtils.isEmpty(DEVICE_ID)) {
                DEVICE_ID = getAndroidId(this.activity);
            }
        }
        if (!TextUtils.isEmpty(callback) && webView != null) {
            final String finalCallback = callback;
            final String finalDEVICE_ID = DEVICE_ID;
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:" + finalCallback + "(" + JSONObject.quote(finalDEVICE_ID) + ")");
                }
            });

        }
    }

    @JavascriptInterface
    public void setToken(String requestParam) {
        LogUtil2.log("setToken:"+ requestParam);
        String callback = "";
        String token = "";
        try {
            JSONObject mJSONObject = new JSONObject(requestParam);
            callback = mJSONObject.optString("callBack");
            // params is itself a JSON string inside the request. If it is missing, optString gives
            // "" and parsing it throws, yet callback was already read, so the '1' reply is still
            // sent.
            JSONObject params = new JSONObject(mJSONObject.optString("params"));
            token = params.optString("token");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stored even when parsing failed, in which case an empty token replaces the old one.
        PreferenceStore.put("token", token);
        if (webView != null && !TextUtils.isEmpty(callback)) {
            final String finalCallback = callback;
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:" + finalCallback + "('1')");
                }
            });

        }
    }


    /**
     * Replies '1' when the named permission is granted and '0' otherwise. With no type or callback
     * nothing is checked. An unknown type falls through the switch and stays '0'.
     */
    @JavascriptInterface
    public void getHavePermission(String requestParam) {
        String callback = "";
        String type = "";
        String message = "";
        String must = "";
        String permissionState = "0";

        try {
            JSONObject mJSONObject = new JSONObject(requestParam);
            callback = mJSONObject.optString("callBack");
            type = mJSONObject.optString("permission");
            message = mJSONObject.optString("message");
            must = mJSONObject.optString("must");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 缺少权限类型或回调时不检查，直接返回 "0"
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(callback)) {
            // Before M, permissions are granted at install time, so any named type is answered '1'
            // without a check.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                switch (type) {
                    //相  机
                    case "camera":
                        String[] permissionsCamera = {android.Manifest.permission.CAMERA};
                        // On denial, the host's routerCallback is told which permission is
                        // missing, with the message and whether "must" equals "1". The page still
                        // receives '0'.
                        if (activity.checkSelfPermission(permissionsCamera[0]) != PackageManager.PERMISSION_GRANTED) {
                            if (Engine.routerCallback != null) {
                                Engine.routerCallback.permissionCheck(SpdbPayConstant.PERMISSION.camera, message, TextUtils.equals(must, "1"));
                            }
                            break;
                        }
                        permissionState = "1";
                        break;
                    //相  册
                    case "photoAlbum":
                        // photoAlbum and phoneSave both check WRITE_EXTERNAL_STORAGE; only the
                        // PERMISSION value handed to the host differs.
                        String[] permissionsReadExternal = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        if (activity.checkSelfPermission(permissionsReadExternal[0]) != PackageManager.PERMISSION_GRANTED) {
                            if (Engine.routerCallback != null) {
                                Engine.routerCallback.permissionCheck(SpdbPayConstant.PERMISSION.photoAlbum, message, TextUtils.equals(must, "1"));
                            }
                            break;
                        }
                        permissionState = "1";
                        break;
                    //存  储
                    case "phoneSave":
                        String[] permissionsPhoneSave = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        if (activity.checkSelfPermission(permissionsPhoneSave[0]) != PackageManager.PERMISSION_GRANTED) {
                            if (Engine.routerCallback != null) {
                                Engine.routerCallback.permissionCheck(SpdbPayConstant.PERMISSION.phoneSave, message, TextUtils.equals(must, "1"));
                            }
                            break;
                        }
                        permissionState = "1";
                        break;
                    //电  话
                    case "phoneState":
                        String[] permissionsPhoneCall = {android.Manifest.permission.READ_PHONE_STATE};
                        if (activity.checkSelfPermission(permissionsPhoneCall[0]) != PackageManager.PERMISSION_GRANTED) {
                            if (Engine.routerCallback != null) {
                                Engine.routerCallback.permissionCheck(SpdbPayConstant.PERMISSION.phoneState, message, TextUtils.equals(must, "1"));
                            }
                            break;
                        }
                        permissionState = "1";
                        break;
                    //地  理
                    case "address":
                        // address needs both coarse and fine location. The first one missing is
                        // reported and stops the check.
                        String[] permissionsLocationOne = {Manifest.permission.ACCESS_COARSE_LOCATION};
                        if (activity.checkSelfPermission(permissionsLocationOne[0]) != PackageManager.PERMISSION_GRANTED) {
                            if (Engine.routerCallback != null) {
                                Engine.routerCallback.permissionCheck(SpdbPayConstant.PERMISSION.address, message, TextUtils.equals(must, "1"));
                            }
                            break;
                        }
                        String[] permissionsLocationTwo = {android.Manifest.permission.ACCESS_FINE_LOCATION};
                        if (activity.checkSelfPermission(permissionsLocationTwo[0]) != PackageManager.PERMISSION_GRANTED) {
                            if (Engine.routerCallback != null) {
                                Engine.routerCallback.permissionCheck(SpdbPayConstant.PERMISSION.address, message, TextUtils.equals(must, "1"));
                            }
                            break;
                        }
                        permissionState = "1";
                        break;
                }
            }else{
                permissionState = "1";
            }
        }

        // Sent for both outcomes, so the page also receives '0' when a permission is missing or
        // the check was skipped.
        if (!TextUtils.isEmpty(callback) && webView != null) {
            final String finalCallback = callback;
            final String finalPermissionState = permissionState;
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:" + finalCallback + "('" + finalPermissionState +"')");
                }
            });

        }
    }

    @JavascriptInterface
    public void paySuccessCallBack(String requestParam) {
        String callback = "";
        String payResultData = "";
        String Plain = "";
        String Signature = "";
        try {
            JSONObject mJSONObject = new JSONObject(requestParam);
            callback = mJSONObject.optString("callBack");
            // params is parsed anew for each field. A failure on the first parse leaves Plain,
            // Signature and the result empty, and the catch sets the result to "fail".
            Plain = new JSONObject(mJSONObject.optString("params")).optString("Plain");
            Signature = new JSONObject(mJSONObject.optString("params")).optString("Signature");
            payResultData = new JSONObject(mJSONObject.optString("params")).optString("PayResult");
        } catch (JSONException e) {
            e.printStackTrace();
            payResultData = "fail";
        }
        // Always cleared here, whether or not the rest of the flow runs.
        SpdbPayConstant.hasFinish = false;
        if (!TextUtils.isEmpty(callback) && webView != null) {
            final String finalCallback = callback;
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:" + finalCallback + "('1')");
                }
            });
        }
        // The native hand-off only runs when Engine.format is "payResult" and an activity exists.
        // Otherwise the page only gets its '1' reply.
        if (TextUtils.equals("payResult", Engine.format) && this.activity != null) {
            PreferenceStore.put("payResultData", payResultData);
            if (Engine.routerCallback != null) {
                Engine.routerCallback.run(Engine.application, payResultData, Plain, Signature);
            }


            if (Engine.resultActivity != null) {

                try {
                    final String finalPayResultData = payResultData;
                    final String finalPlain = Plain;
                    final String finalSignature = Signature;
                    // Both Runnables go to the UI thread in this order, so the result activity is
                    // started before the host activity finishes.
                    this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString("payResultData", finalPayResultData);
                            bundle.putString("plain", finalPlain);
                            bundle.putString("signature", finalSignature);
                            Intent intent = new Intent(activity, Engine.resultActivity);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }
                    });

                } catch (Exception e) {
                    LogUtil2.log("没有权限启动目标页面！");
                }
            }
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });

        }
        LogUtil2.log("paySuccessCallBack:"+requestParam);
        LogUtil2.log("payResult:"+payResultData);
    }


    /**
     * Returns the stored token, or "" when none was set.
     */
    public static String getToken() {
        String token =  "";
        token = PreferenceStore.get("token", "");
        LogUtil2.log("getToken:" + token);

        return token;
    }


    @JavascriptInterface
    public void getToken(String requestParam) {
        LogUtil2.log("getToken:" + requestParam);
        String callback = "";
        try {
            JSONObject mJSONObject = new JSONObject(requestParam);
            callback = mJSONObject.optString("callBack");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String token =  "";
        token = PreferenceStore.get("token", "");
        // With an empty token no reply is posted at all, so the page's callback is never called.
        if (webView != null && !TextUtils.isEmpty(callback) && !TextUtils.isEmpty(token)) {
            final String finalCallback = callback;
            final String finalToken = token;
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:" + finalCallback + "(" + JSONObject.quote(finalToken) + ")");
                }
            });

        }
    }


    /**
     * 获取手机WIFI下的ip地址
     */
    private static String getWifiIp(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // getIpAddress packs the address with its first octet in the lowest byte, which
            // intToIp expects.
            int i = wifiInfo.getIpAddress();
            return intToIp(i);
        } catch (Exception ex) {
            // On error, returns a message text that includes the exception message in place of an
            // address.
            return " 请重新打开网络!\n" + ex.getMessage();
        }
    }

    /**
     * 获取手机的IP地址
     */
    private static String getNetworkIp() {
        try {
            //Enumeration 枚举
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                while (inet.hasMoreElements()) {
                    InetAddress ip = inet.nextElement();
                    if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
                        LogUtil2.log(ip.getHostAddress());
                        return ip.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
            LogUtil2.log(e.toString());
        }
        return "wu..";
    }

    /**
     * 将得到的int类型的IP转换为String类型
     */
    private static String intToIp(int ip) {
        // Example: 0x0100A8C0 becomes 192.168.0.1. Masking each shifted value with 0xFF removes
        // the sign bits that >> copies, so every octet stays between 0 and 255.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF)
                + "." + (ip >> 24 & 0xFF);
    }

    /**
     * 获取本机IP地址
     */
    public static String getIpAddress() {
        // Mobile and ethernet connections enumerate interfaces, and Wi-Fi asks WifiManager. No
        // connection, any other network type, or an exception gives "".
        if (Engine.application == null)
            return "";
        ConnectivityManager connectivity = (ConnectivityManager) Engine.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {//当前使用2G/3G/4G网络
                    return getNetworkIp();
                } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {//当前使用无线网络
                    return getWifiIp(Engine.application);
                }else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {//当前使用有线网络
                    return getNetworkIp();
                }
            } else {
                //当前无网络连接
                return "";
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

}
