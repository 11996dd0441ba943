/*
 * Request builder for the Java service. put adds URL parameters through RequestParem, and putBody
 * adds entries that getBody turns into a JSON object with gson. A JSON Content-Type header is
 * always set, the factory methods pick the HTTP method, and every setter returns this so calls can
 * chain.
 */
package cn.com.jalmevan.net;

import java.util.HashMap;
import java.util.Map;

/**
 * java接口：put的参数放在地址上，putBody的参数以json放在body里
 */
public class JavaRequestParem extends RequestParem {
    protected Map<String, Object> mapBody;

    protected JavaRequestParem(String url, String requestMethod) {
        super(url, requestMethod);
        isBodyJson = true;
        mapHeader.put("Content-Type", "application/json");
        // initMapBody is overridable, so a subclass such as JavaRequestLinkedParem can substitute
        // an ordered map.
        initMapBody();
    }

    protected void initMapBody() {
        mapBody = new HashMap<String, Object>();
    }

    public static JavaRequestParem get(String url) {
        return new JavaRequestParem(url, "GET");
    }

    public static JavaRequestParem post(String url) {
        return new JavaRequestParem(url, "POST");
    }

    public static JavaRequestParem put(String url) {
        return new JavaRequestParem(url, "PUT");
    }

    public static JavaRequestParem delete(String url) {
        return new JavaRequestParem(url, "DELETE");
    }

    @Override
    public JavaRequestParem put(String key, Object value) {
        super.put(key, value);
        return this;
    }

    public JavaRequestParem putBody(String key, Object value) {
        mapBody.put(key, value);
        return this;
    }

    @Override
    public JavaRequestParem putHeader(String key, String value) {
        super.putHeader(key, value);
        return this;
    }

    @Override
    public Map<String, Object> getUrlParems() {
        return mapParems;
    }

    @Override
    public String getBody() {
        // An empty mapBody serializes to {}, not to an empty string.
        return gson.toJson(mapBody);
    }
}
