/*
 * Its code becomes the ResultMessage error code unchanged, whether an InterceptNet or onSuccess
 * throws it.
 */
package cn.com.jalmevan.net.exception;

/**
 * 服务器返回的错误，带服务器的错误码
 */
public class ServerException extends Exception {
    private int code;

    public ServerException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
