/*
 * Builds form-encoded requests to the PHP backend whose parameters are never sent directly.
 * getMapParems serializes them to JSON, URL-encodes the JSON and wraps it with app version, client
 * type, device id, timestamp and an MD5 sign. Static factories preset the method and common
 * fields: uid and login_token from Constant, and school_id. Images are staged as URL strings
 * through putFileUrl or setFileUrls. convertUrlToFile must then run before sending to replace them
 * with compressed Files in the parameters, as UploadBitmapUtil does on a worker thread.
 */
package cn.com.jalmevan.net;

import android.text.TextUtils;
import android.util.Log;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.utils.BitmapFileUtil;
import cn.com.jalmevan.utils.MD5;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PhpRequestParem extends RequestParem implements Key {
    /**
     * Staged image URLs keyed by parameter name; convertUrlToFile turns each one into a File
     * parameter under the same key.
     */
    private Map<String, String> map = new HashMap<String, String>();
    private List<String> urls = new ArrayList<String>();

    protected PhpRequestParem(String url, String requestMethod) {
        super(url, requestMethod);
        mapHeader.put("Content-Type", "application/x-www-form-urlencoded");
        // Every request carries type=android inside the signed data, because it goes into
        // mapParems before any caller adds fields.
        mapParems.put("type","android");
    }

    public static PhpRequestParem auto(String url, String requestMethod) {
        return new PhpRequestParem(url, requestMethod);
    }

    public static PhpRequestParem get(String url) {
        return new PhpRequestParem(url, "GET");
    }

    public static PhpRequestParem post(String url) {
        return new PhpRequestParem(url, "POST");
    }

    public static PhpRequestParem postWithLoginToken(String url) {
        PhpRequestParem requestParem = auto(url, "POST");
        requestParem.put("uid", Constant.userId);
        requestParem.put("login_token", Constant.loginTokenSecret);
        return requestParem;
    }

    public static PhpRequestParem postWithAllBase(String url) {
        // Builds on postWithLoginToken, so the result carries uid, login_token and school_id from
        // Constant.
        PhpRequestParem requestParem = postWithLoginToken(url);
        requestParem.put("school_id", Constant.schoolId);
        return requestParem;
    }

    public static PhpRequestParem postWithSchool(String url) {
        PhpRequestParem requestParem = auto(url, "POST");
        requestParem.put("school_id", Constant.schoolId);
        return requestParem;
    }

    /**
     * Same as postWithSchool(url), but with an explicit school id instead of the one in Constant.
     */
    public static PhpRequestParem postWithSchool(String url, String schoolId) {
        PhpRequestParem requestParem = auto(url, "POST");
        requestParem.put("school_id", schoolId);
        return requestParem;
    }

    @Override
    public Map<String, Object> getMapParems() {
        // Returns the signed wrapper instead of the raw fields, with a new timestamp and sign on
        // every call; the raw fields reach the server only inside data.
        return getBody(mapParems);
    }

    @Override
    public void setMapHeader(Map<String, String> mapHeader) {
        // A null map is ignored; otherwise the whole header map is replaced, which drops the form
        // Content-Type unless the caller includes it.
        if (mapHeader != null) {
            this.mapHeader = mapHeader;
        }
    }

    public static Map<String, Object> getBody(Map<String, Object> params) {
        String bodyParamStr = toJsonFormMap(params);

        Map<String, Object> retMap = new HashMap<String, Object>();
        long time = System.currentTimeMillis() / 1000;
        try {

            // URLEncoder writes spaces as '+', so they are rewritten to %20; for example {"a":"b
            // c"} becomes %7B%22a%22%3A%22b%20c%22%7D, and the sign covers this encoded text.
            String data = URLEncoder.encode(bodyParamStr.toString(), "utf-8").replaceAll("\\+", "%20");
            String appVersion = getAppVersion();
            String deviceId = Constant.getDeviceId();
            // The sign is the MD5 of appVersion, "2", the encoded data, deviceId, the time in
            // seconds and a fixed salt, joined in that order; client_type below carries the same
            // "2".
            String sign = MD5.getMD5((appVersion + "2" + data + deviceId + time + "YOUR_SIGN_SALT").getBytes());
            retMap.put("app_version", appVersion);
            retMap.put("client_type", "2");
            retMap.put("data", data);
            retMap.put("device_id", deviceId);
            retMap.put("time", "" + time);
            retMap.put("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retMap;
    }

    @Override
    public RequestParem putFileUrl(String key, String url) {
        map.put(key, url);
        return this;
    }

    @Override
    public RequestParem setFileUrls(List<String> urls) {
        this.urls = urls;
        // Keys follow the original index, so blank entries leave gaps: ["a","","c"] gives image0=a
        // and image2=c. Entries from an earlier call stay in map.
        if (urls != null && urls.size() != 0) {
            for (int i = 0; i < urls.size(); i++) {
                if (!TextUtils.isEmpty(urls.get(i))) {
                    map.put("image" + i, urls.get(i));
                }
            }
        }
        return this;
    }

    @Override
    public List<String> getFileUrls() {
        // A null list is stored as given, but callers get an empty list instead.
        return urls == null ? new ArrayList<String>() : urls;
    }

    @Override
    public void convertUrlToFile() {
        Set<String> set = map.keySet();
        for (String key : set) {
            // Compression is blocking work done once per staged URL, and its result replaces the
            // URL under the same key.
            File file = BitmapFileUtil.getCompressBitmapFile(map.get(key));
            // length()/1024 logs whole kilobytes, so a file under 1 KB shows 0.
            if (file != null)
                Log.d("bitmapUpload", "file name:" + file.getAbsolutePath() + "  file length:" + file.length() / 1024);
            else {
                Log.d("bitmapUpload", "file is null");
            }
            // The result is put even when it is null.
            put(key, file);
        }
    }
}
