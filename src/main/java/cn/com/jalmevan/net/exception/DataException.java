/*
 * Checked exception; IonNetInterface turns it into ERROR_DATA when an InterceptNet throws it.
 */
package cn.com.jalmevan.net.exception;

/**
 * 返回的数据无法解析
 */
public class DataException extends Exception {
    public DataException() {
        super("数据解析错误");
    }

    public DataException(String message) {
        super(message);
    }
}
