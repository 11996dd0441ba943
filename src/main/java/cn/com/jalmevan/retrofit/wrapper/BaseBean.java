/*
 * Generic response envelope holding a success boolean, a message, a flag string and the typed
 * payload; setters return this for chaining, but as a raw BaseBean that drops the payload type.
 */
package cn.com.jalmevan.retrofit.wrapper;

public class BaseBean<T> {
    /**
     * RxRemoveWrapperFunc does not read this field and decides success from flag alone.
     */
    protected boolean result;
    protected String message;
    protected String flag;
    protected T data;

    public BaseBean() {
    }

    public boolean isResult() {
        return result;
    }

    public BaseBean setResult(boolean result) {
        this.result = result;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public BaseBean setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getFlag() {
        return flag;
    }

    public BaseBean setFlag(String flag) {
        this.flag = flag;
        return this;
    }

    public T getData() {
        return data;
    }

    public BaseBean setData(T data) {
        this.data = data;
        return this;
    }
}
