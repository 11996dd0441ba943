/*
 * The view's isHaveSuccessData flag is the state shared between onStart and onEnd. Success sets
 * it, and once it is set, later loading and error views are suppressed.
 */
package cn.com.jalmevan.net.request;

import cn.com.jalmevan.mvp.IBaseView;
import cn.com.jalmevan.net.ResultCode;
import cn.com.jalmevan.net.ResultMessage;

/**
 * 按请求的进度切换页面的加载、成功、无网络、无数据、错误视图。
 * 页面已有成功的数据时不再盖住它，错误只提示。
 */
public class BaseLodingTagRequestLisenter<T> extends BaseTagRequestLisenter<T> implements ResultCode {
    //为true时每次请求都当作没有数据，显示加载视图
    private boolean clearDataForNextRequest;
    private boolean isAutoShowSuccessView;

    public BaseLodingTagRequestLisenter(IBaseView view, Class<T> clazz, boolean clearDataForNextRequest) {
        this(view, clazz, clearDataForNextRequest, true);
    }

    public BaseLodingTagRequestLisenter(IBaseView view, Class<T> clazz, boolean clearDataForNextRequest, boolean isAutoShowSuccessView) {
        super(view, clazz);
        this.clearDataForNextRequest = clearDataForNextRequest;
        this.isAutoShowSuccessView = isAutoShowSuccessView;
    }

    public BaseLodingTagRequestLisenter(IBaseView view, Class<T> clazz) {
        this(view, clazz, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (clearDataForNextRequest) {
            baseView.setHaveSuccessData(false);
        }
        // The loading view appears only while the page has no successful data, so a refresh over
        // existing content does not blank it.
        if (!baseView.isHaveSuccessData()) {
            baseView.showLodingView();
        }
    }

    @Override
    public void onEnd(ResultMessage resultMessage) {
        super.onEnd(resultMessage);
        if (resultMessage.isSuccess()) {
            baseView.setHaveSuccessData(true);
            if (isAutoShowSuccessView) {
                baseView.showSuccessView();
            }
            return;
        }
        // While data is already shown, any failure, ERROR_CANCEL included, only produces a toast
        // of its message.
        if (baseView.isHaveSuccessData()) {
            baseView.toast(resultMessage.getMessage());
            return;
        }
        // For example, a first request that fails with EROOR_NET shows the no-network view.
        // ERROR_CANCEL leaves the current view untouched, and any unlisted code goes to
        // showOtherErrorView with the full result.
        switch (resultMessage.getErrorCode()) {
            case ERROR_NO_NET:
            case EROOR_NET:
                baseView.showNoNetView();
                break;
            case ERROR_NO_DATA:
                baseView.showNoDataView();
                break;
            case ERROR_CANCEL:
                break;
            default:
                baseView.showOtherErrorView(resultMessage);
                break;
        }
    }
}
