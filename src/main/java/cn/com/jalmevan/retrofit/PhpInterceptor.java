/*
 * Handles only requests whose language header is exactly "php". It moves the URL query parameters,
 * plus type=android, into a signed envelope built by getBody. The envelope is sent as a
 * form-encoded POST body to the same URL with its query removed. getBody turns the parameters into
 * JSON, URL-encodes that JSON and signs it together with the app version, client type, device id
 * and a timestamp in seconds.
 */
package cn.com.jalmevan.retrofit;

import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.MD5;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PhpInterceptor implements Interceptor {
    /**
     * If this key is the map's only entry, toJsonFormMap serialises its value alone instead of the
     * whole map.
     */
    protected final static String JSON_BEAN = "jsonBean";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String language = request.header("language");
        if (!TextUtils.isEmpty(language) && "php".equals(language)) {// php接口 显式指定才执行以下代码
            HttpUrl url = request.url();
            HttpUrl.Builder builder = url.newBuilder();

            Map<String, Object> body = new HashMap<>();
            body.put("type","android");
            // A query parameter named "type" replaces "android". Repeated names keep only their
            // first value, because removeAllQueryParameters drops the rest.
            for (String name : url.queryParameterNames()) {
                body.put(name, url.queryParameter(name));
                builder.removeAllQueryParameters(name);
            }

            Map<String, Object> data = getBody(body);
            StringBuilder formBuilder = new StringBuilder();
            for (String key : data.keySet()) {
                String obj = (String) data.get(key);
                try {
                    obj = URLEncoder.encode(obj, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // URLEncoder turns spaces into '+', which is replaced here by %20. The data field
                // was already encoded once in getBody, so it is encoded a second time here.
                formBuilder.append(key).append("=").append(obj.replaceAll("\\+", "%20")).append("&");
            }
            // The substring removes the '&' left after the last pair.
            RequestBody rbody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), formBuilder.substring(0, formBuilder.length() - 1));
            Request newRequest = request.newBuilder().url(builder.build()).post(rbody).build();

            return chain.proceed(newRequest);
        }
        return chain.proceed(request);
    }

    public static Map<String, Object> getBody(Map<String, Object> body) {
        String json = toJsonFormMap(body);
        Map<String, Object> bodyMap = new HashMap<>();
        // Whole seconds, so 12345678 ms becomes 12345.
        long currentTimeSeconds = System.currentTimeMillis() / 1000;

        try {
            String data = URLEncoder.encode(json.toString(), "utf-8");
            data = data.replaceAll("\\+", "%20");
            String appVersion = getAppVersion();
            String device_id = Constant.getDeviceId();
            if (TextUtils.isEmpty(device_id)) {
                device_id = "";
            }
            // The signed string is made of the app version, "2", the encoded data, the device id
            // (empty if absent), the timestamp and a fixed suffix, joined in that order.
            String md5 = MD5.getMD5((appVersion + "2" + data + device_id + currentTimeSeconds + "YOUR_SIGN_SALT").getBytes());
            bodyMap.put("app_version", appVersion);
            bodyMap.put("client_type", "2");
            bodyMap.put("data", data);
            bodyMap.put("device_id", device_id);
            bodyMap.put("time", currentTimeSeconds + "");
            bodyMap.put("sign", md5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bodyMap;
    }

    public static String toJsonFormMap(Map<String, Object> body) {
        if (body == null) {
            body = new HashMap<>();
        }
        String json;
        if (body.size() == 1 && body.containsKey(JSON_BEAN)) {
            Object jsonBean = body.get(JSON_BEAN);
            json = Constant.gson.toJson(jsonBean);
        } else {
            json = Constant.gson.toJson(body);
        }
        return json;
    }

    private static String appVersion;

    protected static String getAppVersion() {
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = Constant.VERSION_NAME;
        }
        return appVersion;
    }
}
