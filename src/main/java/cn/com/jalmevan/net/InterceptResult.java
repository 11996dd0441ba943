/*
 * Both values are set once in the constructor and never changed afterwards; nothing checks them,
 * so either may be null.
 */
package cn.com.jalmevan.net;

/**
 * InterceptNet处理后的结果：交给监听的数据和服务器的提示
 */
public class InterceptResult {
    private String data;
    private String message;

    public InterceptResult(String data, String message) {
        this.data = data;
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
