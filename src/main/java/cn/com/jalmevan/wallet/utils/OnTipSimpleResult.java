/*
 * Adapts the ResultMessage callback so subclasses handle only success, through the no-argument
 * onResult, while failures may raise a toast instead.
 */
package cn.com.jalmevan.wallet.utils;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.widget.toast.AlyToast;

public abstract class OnTipSimpleResult implements OnSimpleResult {
    @Override
    public void onResult(ResultMessage resultMessage) {
        if (resultMessage.isSuccess()) {
            onResult();
        } else {
            // Error code -10004 shows a fixed text, a positive code shows the result's own
            // message, and any other non-positive code stays silent.
            if (resultMessage.getErrorCode() == -10004) {
                AlyToast.show("请求取消");
            } else if (resultMessage.getErrorCode() > 0) {
                AlyToast.show(resultMessage.getMessage());
            }
        }
    }

    public abstract void onResult();
}
