/*
 * Payment dialog on CstBasePayLoadDiaglogFragment that turns payment callbacks into
 * OnLoadingListener calls and toasts. showPayLoading calls onLoading; showPaySuccess and
 * showPayError call onFinish, and errors and pay messages appear as toasts. It inflates
 * third_pay_dialog and returns false from firstShowLoding.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.thirdtoken;

import android.os.Bundle;

import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.pay.CstBasePayLoadDiaglogFragment;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;

import java.math.BigDecimal;

/**
 * 第三方支付弹窗样式
 */

public class PayDialog extends CstBasePayLoadDiaglogFragment {

    /**
     * Host callback pair: onLoading while a payment runs, and onFinish after either success or
     * error.
     */
    public interface OnLoadingListener {
        public void onFinish();

        public void onLoading();
    }

    /**
     * Optional; every use checks it for null, so a dialog with no listener only shows toasts.
     */
    private OnLoadingListener onLoadingListener;
    private UserThirdTransAddBean data;


    @Override
    protected void onHandlePayMsg(PayResultMsg msg) {
        if (null != msg) {
            // Prefixing "" turns a null message text into the string "null" instead of throwing.
            AlyToast.show("" + msg.getMsg());
        }
    }


    @Override
    public void showPaySuccess() {
        if (null != onLoadingListener) {
            onLoadingListener.onFinish();
        }
    }

    @Override
    public void showPayError(ResultMessage msg) {
        if (null != onLoadingListener) {
            onLoadingListener.onFinish();
        }
        if (null != msg) {
            AlyToast.show("" + msg.getMessage());
        }
    }

    @Override
    public void showPayLoading() {
        if (null != onLoadingListener) {
            onLoadingListener.onLoading();
        }
    }

    @Override
    public void onReloadData() {
    }

    @Override
    public RequestParem getRequestParem(int payWay) {
        return null;
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    public void setData(UserThirdTransAddBean data) {
        this.data = data;
    }

    public void setOnLoadingListener(OnLoadingListener onLoadingListener) {
        this.onLoadingListener = onLoadingListener;
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.third_pay_dialog;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

    }

    @Override
    public void getCoinBalance(BigDecimal data) {
    }

}
