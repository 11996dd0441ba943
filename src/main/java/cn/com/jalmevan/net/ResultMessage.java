/*
 * Holds the outcome passed to RequestListner.onEnd: a ResultCode constant or a server's own code,
 * plus a message. The factories cover the common success and error cases.
 */
package cn.com.jalmevan.net;

/**
 * 一次请求的结果，错误码见ResultCode，服务器的错误带服务器的错误码
 */
public class ResultMessage implements ResultCode {
    private int errorCode;
    private String message;

    public ResultMessage(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public static ResultMessage success() {
        return new ResultMessage(SUCCESS, "成功");
    }

    public static ResultMessage success(String message) {
        return new ResultMessage(SUCCESS, message);
    }

    public static ResultMessage error(String message) {
        // Without a code, the error is filed as ERROR_OTHER.
        return new ResultMessage(ERROR_OTHER, message);
    }

    public static ResultMessage error(int errorCode, String message) {
        return new ResultMessage(errorCode, message);
    }

    public boolean isSuccess() {
        // Success is decided by the code alone, so any non-SUCCESS server code counts as a failure
        // whatever the message says.
        return errorCode == SUCCESS;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 给用户看的详细信息
     */
    public String getDetailMsg() {
        return message;
    }

    @Override
    public String toString() {
        return "ResultMessage{errorCode=" + errorCode + ", message='" + message + "'}";
    }
}
