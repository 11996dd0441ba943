/*
 * Takes its tag from the page's getRequestTag, so one cancel with that tag stops all of the page's
 * requests.
 */
package cn.com.jalmevan.net.request;

import cn.com.jalmevan.mvp.IBaseView;

/**
 * 以页面的RequestTag为tag的监听，页面退出时请求随tag取消
 */
public class BaseTagRequestLisenter<T> extends RequestListner<T> {
    protected IBaseView baseView;

    public BaseTagRequestLisenter(IBaseView view, Class<T> clazz) {
        super(view.getRequestTag(), clazz);
        this.baseView = view;
    }
}
