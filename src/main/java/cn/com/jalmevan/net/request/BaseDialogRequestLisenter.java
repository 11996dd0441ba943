/*
 * Wraps a request in a wait dialog on the page. The dialog is shown in onStart with the given
 * title or a default one, and dismissed after the base onEnd handling, on success and failure
 * alike.
 */
package cn.com.jalmevan.net.request;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.net.ResultMessage;

/**
 * 请求时显示等待框，结束时关闭
 */
public class BaseDialogRequestLisenter<T> extends BaseTagRequestLisenter<T> {
    private String waitTitle;

    public BaseDialogRequestLisenter(IBaseView view, Class<T> clazz, String waitTitle) {
        super(view, clazz);
        this.waitTitle = waitTitle;
    }

    public BaseDialogRequestLisenter(IBaseView view, Class<T> clazz) {
        this(view, clazz, "正在请求中...");
    }

    @Override
    public void onStart() {
        super.onStart();
        baseView.showWaitDialog(waitTitle);
    }

    @Override
    public void onEnd(ResultMessage resultMessage) {
        super.onEnd(resultMessage);
        baseView.dismissWaitDialog();
    }
}
