/*
 * Read-only response holder: with no setters or constructor, flag stays 0 and message and data
 * stay null unless they are filled reflectively.
 */
package cn.com.jalmevan.model;

/**
 * A whole response as the server sends it: flag 1 for success, message, and the data of type T.
 */
public class BaseData<T> {
    private int flag;
    private String message;
    private T data;

    public int getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
