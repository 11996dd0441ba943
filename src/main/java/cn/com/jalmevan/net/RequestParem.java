/*
 * Collects everything one HTTP request needs: the url, method, headers, plain parameters, file
 * parameters and how the reply is handled. IonNetInterface reads it back through the getters to
 * build the OkHttp request. put, putHeader, putFileUrl and the setters return this, so calls can
 * be chained. File values are split off into mapFiles when they are put. The choice between a
 * multipart, JSON or form body is made later, from which maps are filled and from isBodyJson.
 */
package cn.com.jalmevan.net;

import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个请求：地址、方法、头、参数、文件，以及处理返回的InterceptNet。
 * 普通的RequestParem以表单发送参数，子类决定参数的格式（签名、json等）。
 */
public class RequestParem {
    protected static Gson gson = Constant.gson;

    private String url;
    private String requestMethod;
    protected Map<String, String> mapHeader = new HashMap<String, String>();
    /**
     * Created by initMapParem from the constructor rather than by an initializer, so a subclass
     * can supply its own map. Such an override runs before the subclass's own field initializers.
     */
    protected Map<String, Object> mapParems;
    //文件参数，put时值是File的放在这里，以multipart发送
    protected Map<String, File> mapFiles = new HashMap<String, File>();
    //是原格式body（json），不是key:value
    protected boolean isBodyJson = false;
    /**
     * Per-request handler; when it is null, IonNetInterface falls back to its global InterceptNet.
     */
    private InterceptNet interceptNet;
    //是否经过InterceptNet处理返回，false时把原始返回交给监听
    private boolean isIntercept = true;
    private List<String> fileUrls = new ArrayList<String>();

    protected RequestParem(String url, String requestMethod) {
        this.url = url;
        this.requestMethod = requestMethod;
        initMapParem();
    }

    protected void initMapParem() {
        mapParems = new HashMap<String, Object>();
    }

    public static RequestParem post(String url) {
        return new RequestParem(url, "POST");
    }

    /**
     * A File value goes only to mapFiles and anything else only to mapParems. A null value lands
     * in mapParems and is skipped when url, form or multipart parameters are built.
     */
    public RequestParem put(String key, Object value) {
        if (value instanceof File) {
            mapFiles.put(key, (File) value);
        } else {
            mapParems.put(key, value);
        }
        return this;
    }

    public RequestParem putHeader(String key, String value) {
        mapHeader.put(key, value);
        return this;
    }

    public String getUrl() {
        return url;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public Map<String, Object> getMapParems() {
        return mapParems;
    }

    /**
     * 放在地址上的参数：GET时是参数本身，地址上已带参数的除外
     */
    public Map<String, Object> getUrlParems() {
        // Non-GET requests, and GET urls that already carry a query, get an empty map here, so the
        // parameters are then not appended to the url.
        if ("GET".equalsIgnoreCase(requestMethod) && !getUrl().contains("?")) {
            return getMapParems();
        }
        return new HashMap<String, Object>();
    }

    public Map<String, File> getMapFiles() {
        return mapFiles;
    }

    public Map<String, String> getMapHeader() {
        return mapHeader;
    }

    public void setMapHeader(Map<String, String> mapHeader) {
        this.mapHeader = mapHeader;
    }

    public boolean isBodyJson() {
        return isBodyJson;
    }

    /**
     * isBodyJson时发送的body
     */
    public String getBody() {
        // Serializes the whole of mapParems with the shared Gson; IonNetInterface sends it only
        // when isBodyJson is true and no file was put.
        return gson.toJson(getMapParems());
    }

    public InterceptNet getInterceptNet() {
        return interceptNet;
    }

    public RequestParem setInterceptNet(InterceptNet interceptNet) {
        this.interceptNet = interceptNet;
        return this;
    }

    public boolean isIntercept() {
        return isIntercept;
    }

    public RequestParem setIntercept(boolean intercept) {
        isIntercept = intercept;
        return this;
    }

    public RequestParem putFileUrl(String key, String url) {
        // A null or empty path is ignored. Otherwise the path becomes a File, with no existence
        // check, and goes through put into mapFiles.
        if (!TextUtils.isEmpty(url)) {
            put(key, new File(url));
        }
        return this;
    }

    public RequestParem setFileUrls(List<String> urls) {
        this.fileUrls = urls;
        return this;
    }

    public List<String> getFileUrls() {
        // A null list set through setFileUrls yields a fresh empty list, which is not stored back.
        return fileUrls == null ? new ArrayList<String>() : fileUrls;
    }

    /**
     * 把图片地址压缩成文件放进参数，在子线程调用
     */
    public void convertUrlToFile() {
    }

    public static String toJsonFormMap(Map<String, Object> params) {
        // A null map serializes as an empty JSON object.
        Map<String, Object> paramsCopy = params == null ? new HashMap<String, Object>() : params;
        return gson.toJson(paramsCopy);
    }

    public static String getAppVersion() {
        return Constant.VERSION_NAME == null ? "" : Constant.VERSION_NAME;
    }

    @Override
    public String toString() {
        return requestMethod + " " + url + " " + mapParems;
    }
}
