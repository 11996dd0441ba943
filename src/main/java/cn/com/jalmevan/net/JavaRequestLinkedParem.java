/*
 * Swaps the HashMaps of JavaRequestParem for LinkedHashMaps, so body and URL parameters keep the
 * order in which they were put.
 */
package cn.com.jalmevan.net;

import java.util.LinkedHashMap;

/**
 * 保证body参数顺序的java接口请求
 */
public class JavaRequestLinkedParem extends JavaRequestParem {

    protected JavaRequestLinkedParem(String url, String requestMethod) {
        super(url, requestMethod);
    }

    @Override
    protected void initMapBody() {
        // Runs from the JavaRequestParem constructor, before this class's own constructor body.
        mapBody = new LinkedHashMap<String, Object>();
    }

    @Override
    protected void initMapParem() {
        mapParems = new LinkedHashMap<String, Object>();
    }

    public static JavaRequestLinkedParem post(String url) {
        return new JavaRequestLinkedParem(url, "POST");
    }
}
