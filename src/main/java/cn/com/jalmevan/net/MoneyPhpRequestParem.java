/*
 * Form-encoded request for the money service that serializes all parameters to JSON and sends them
 * as one field named request, without the signing fields PhpRequestParem adds. Its responses go
 * through MoneyIntercept.
 */
package cn.com.jalmevan.net;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.money.MoneyIntercept;
import cn.com.jalmevan.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class MoneyPhpRequestParem extends RequestParem {
    protected MoneyPhpRequestParem(String url, String requestMethod) {
        super(url, requestMethod);
        mapHeader.put("Content-Type", "application/x-www-form-urlencoded");
        // Installs MoneyIntercept as the InterceptNet for every request built by this class.
        setInterceptNet(new MoneyIntercept());
    }

    public static MoneyPhpRequestParem auto(String url, String requestMethod) {
        return new MoneyPhpRequestParem(url, requestMethod);
    }


    public static MoneyPhpRequestParem get(String url) {
        return new MoneyPhpRequestParem(url, "GET");
    }

    public static MoneyPhpRequestParem post(String url) {
        return new MoneyPhpRequestParem(url, "POST");
    }

    public static MoneyPhpRequestParem postWithLoginToken(String url) {
        MoneyPhpRequestParem requestParem = auto(url, "POST");
        // uid and login_token come from Constant at build time, so later changes to Constant do
        // not reach an already built request.
        requestParem.put("uid", Constant.userId);
        requestParem.put("login_token", Constant.loginTokenSecret);
        return requestParem;
    }

    @Override
    public Map<String, Object> getMapParems() {
        // The raw fields are never sent one by one, so the body always holds the single key
        // request.
        return getBody(mapParems);
    }

    @Override
    public void setMapHeader(Map<String, String> mapHeader) {
        // A null map is ignored, and a non-null map replaces all headers, including the form
        // Content-Type set in the constructor.
        if (mapHeader != null) {
            this.mapHeader = mapHeader;
        }
    }

    public static Map<String, Object> getBody(Map<String, Object> params) {
        String bodyParamStr = toJsonFormMap(params);
        Map<String, Object> retMap = new HashMap<String, Object>();
        LogUtils.d("ALY money getBody encodeData = " + bodyParamStr);
        try {
            retMap.put("request", bodyParamStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retMap;
    }
}
