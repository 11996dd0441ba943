/*
 * Base listener that IonNetInterface drives. clazz picks the conversion: null or String.class
 * means the raw text is passed to onSuccess(T).
 */
package cn.com.jalmevan.net.request;

import cn.com.jalmevan.net.ResultMessage;

import java.util.List;

/**
 * 请求的监听，全部在主线程回调：onStart，成功时onSuccess（data是数组时是List的那个），最后onEnd。
 * onSuccess返回false或抛出异常时onEnd收到错误。tag用于NetInterface.cancel(tag)。
 */
public class RequestListner<T> {
    private Object tag;
    private Class<T> clazz;

    public RequestListner(Class<T> clazz) {
        this(null, clazz);
    }

    public RequestListner(Object tag, Class<T> clazz) {
        this.tag = tag;
        this.clazz = clazz;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Class<T> getClazz() {
        return clazz;
    }

    public void onStart() {
    }

    /**
     * Both overloads return true by default, so one that is not overridden still ends with a
     * success result.
     */
    public boolean onSuccess(T t) throws Exception {
        return true;
    }

    public boolean onSuccess(List<T> ts) throws Exception {
        return true;
    }

    public void onEnd(ResultMessage resultMessage) {
    }
}
