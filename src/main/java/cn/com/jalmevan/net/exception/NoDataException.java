/*
 * A subclass of DataException that is caught before it and reported as ERROR_NO_DATA.
 */
package cn.com.jalmevan.net.exception;

/**
 * 请求成功但没有数据
 */
public class NoDataException extends DataException {
    public NoDataException() {
        super("没有数据");
    }
}
