/*
 * Toasts for a -10004 or positive-code result and leaves the token to subclasses through the
 * abstract onSuccess(String), which nothing in this class calls.
 */
package cn.com.jalmevan.wallet.utils;

import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.widget.toast.AlyToast;

public abstract class OnTokenSimpleResult implements OnSimpleResult {
    @Override
    public void onResult(ResultMessage resultMessage) {
        // There is no isSuccess check here, so these toast rules apply to every result, successful
        // ones included.
        if (resultMessage.getErrorCode() == -10004) {
            AlyToast.show("请求取消");
        } else if (resultMessage.getErrorCode() > 0) {
            AlyToast.show(resultMessage.getMessage());
        }
    }

    public abstract void onSuccess(String token);
}
