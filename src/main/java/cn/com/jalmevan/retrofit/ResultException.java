/*
 * Unchecked exception that carries a string code beside the message, so callers can branch on
 * getCode.
 */
package cn.com.jalmevan.retrofit;

/**
 * 接口返回的错误：服务器的flag（或本地的NetworkConfig错误码）和提示
 */
public class ResultException extends RuntimeException {
    private String code;

    public ResultException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
