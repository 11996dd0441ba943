/*
 * Builds JSON requests whose parameters keep insertion order and are signed the same way as
 * PhpRequestParem. The data string stays plain JSON unless setDataEncode(true) is called first.
 * For non-GET methods getMapParems returns the six signing fields as the body; for GET, getUrl
 * appends the same fields as a query string. Image URLs are staged and converted to Files as in
 * PhpRequestParem.
 */
package cn.com.jalmevan.net;

import android.text.TextUtils;
import android.util.Log;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.utils.BitmapFileUtil;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.MD5;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 新的sign拼接
 */
public class SignNewRequestParem extends RequestParem implements Key {
    /**
     * Rebuilt on each getUrl call that has parameters; it holds the base URL and, for GET, the
     * signed query.
     */
    private StringBuilder urlBuild;
    //是否对数据进行URLEncode编码
    private boolean isDataEncode = false;
    private Map<String, String> map = new HashMap<String, String>();
    private List<String> urls = new ArrayList<String>();

    protected SignNewRequestParem(String url, String requestMethod) {
        super(url, requestMethod);
        isBodyJson = true;//是原格式body，不是key:value
        mapHeader.put("Content-Type", "application/json");
    }

    /**
     * 能保证顺序的map
     */
    @Override
    protected void initMapParem() {
        // Insertion order fixes the key order of the JSON that toJsonStr produces, and so the
        // exact data text that is signed.
        mapParems = new LinkedHashMap<String, Object>();
    }

    public static SignNewRequestParem auto(String url, String requestMethod) {
        return new SignNewRequestParem(url, requestMethod);
    }


    public static SignNewRequestParem get(String url) {
        return new SignNewRequestParem(url, "GET");
    }

    public static SignNewRequestParem post(String url) {
        return new SignNewRequestParem(url, "POST");
    }

    @Override
    public Map<String, Object> getMapParems() {
        // Each call recomputes time and sign.
        return getBody(mapParems);
    }

    /**
     * @param isDataEncode 是否对数据进行URLEncode编码
     */
    public SignNewRequestParem setDataEncode(boolean isDataEncode) {
        // Must be set before getUrl or getMapParems, because both read it when they build data.
        this.isDataEncode = isDataEncode;
        return this;
    }

    @Override
    public String getUrl() {
        String url;
        // With no parameters the plain URL is returned, even for GET, so no signing fields are
        // added.
        if (mapParems.size() == 0) {
            return super.getUrl();
        } else {
            urlBuild = new StringBuilder(super.getUrl());
            // Only GET gets the query; other methods return the base URL and carry data in the
            // body.
            if ("GET".equals(getRequestMethod())) {
                urlBuild.append(getUrlParam(mapParems));
            }
        }
        url = urlBuild.toString();
        LogUtils.d("ALY getUrl", url);
        return url;
    }


    @Override
    public void setMapHeader(Map<String, String> mapHeader) {
        // A null map is ignored; a non-null map replaces all headers, including the
        // application/json Content-Type set in the constructor.
        if (mapHeader != null) {
            this.mapHeader = mapHeader;
        }
    }

    private String getUrlParam(Map<String, Object> params) {
        String bodyParamStr = toJsonStr(params);

        StringBuffer sb = new StringBuffer("");
        long time = System.currentTimeMillis() / 1000;
        try {
            // With encoding off, data is appended as raw JSON text.
            String data = isDataEncode ? URLEncoder.encode(bodyParamStr.toString(), "utf-8").replaceAll("\\+", "%20") : bodyParamStr;
            String appVersion = getAppVersion();
            String deviceId = Constant.getDeviceId();
            // Same concatenation as getBody. For example, appVersion 1.0, data {}, deviceId d1 and
            // time 5 hash "1.02{}d15" followed by the salt.
            String sign = MD5.getMD5((appVersion + "2" + data + deviceId + time + "YOUR_SIGN_SALT").getBytes());
            // Only data may be encoded; appVersion, deviceId and sign are appended as they are.
            sb.append("?data=" + data);
            sb.append("&app_version=" + appVersion);
            sb.append("&client_type=" + "2");
            sb.append("&device_id=" + deviceId);
            sb.append("&time=" + time);
            sb.append("&sign=" + sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d("ALY urlParam", sb.toString());
        return sb.toString();
    }

    private Map<String, Object> getBody(Map<String, Object> params) {
        String bodyParamStr = toJsonStr(params);

        Map<String, Object> retMap = new HashMap<String, Object>();
        long time = System.currentTimeMillis() / 1000;
        try {
            // Without encoding, data is the JSON text itself, for example {"k":"v"}, carried as a
            // string field inside the JSON body.
            String data = isDataEncode ? URLEncoder.encode(bodyParamStr.toString(), "utf-8").replaceAll("\\+", "%20") : bodyParamStr;
            String appVersion = getAppVersion();
            String deviceId = Constant.getDeviceId();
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


    public static String toJsonStr(Map<String, Object> params) {
        // A null map is swapped for an empty one before serializing.
        Map<String, Object> paramsCopy = params == null ? new HashMap<String, Object>() : params;
        return gson.toJson(paramsCopy);
    }


    @Override
    public RequestParem putFileUrl(String key, String url) {
        map.put(key, url);
        return this;
    }

    @Override
    public RequestParem setFileUrls(List<String> urls) {
        this.urls = urls;
        if (urls != null && urls.size() != 0) {
            // Keys follow the original index, so ["a","","c"] gives image0=a and image2=c, and
            // entries from earlier calls remain.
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
        return urls == null ? new ArrayList<String>() : urls;
    }

    @Override
    public void convertUrlToFile() {
        Set<String> set = map.keySet();
        for (String key : set) {
            // Blocking compression for each staged URL; the result, even null, replaces the URL
            // under the same key.
            File file = BitmapFileUtil.getCompressBitmapFile(map.get(key));
            if (file != null)
                Log.d("bitmapUpload", "file name:" + file.getAbsolutePath() + "  file length:" + file.length() / 1024);
            else {
                Log.d("bitmapUpload", "file is null");
            }
            put(key, file);
        }
    }

}
