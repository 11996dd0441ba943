/*
 * Fetches the wallet token in two ways. getWalletToken shows a progress dialog through the
 * fragment, caches the token in the shared Constant.loginTokenForWallet and reports through
 * OnSimpleResult. It skips the request whenever that cache already holds a value. saveWalletToken
 * always sends the request, with no dialog and without touching the cache, and passes the token or
 * the failure to an OnWalletReqListener.
 */
package cn.com.jalmevan.wallet.utils;

import android.text.TextUtils;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.wallet.WalletToken;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.WalletParemUtils;

public class WalletTokenUtil {

    public static void getWalletToken(BaseFragment baseFragment, final OnSimpleResult onSimpleResult) {
        // A null or empty cached token triggers a request; a non-empty one counts as valid, and
        // the callback gets an immediate ResultMessage.success() with no network call.
        if (TextUtils.isEmpty(Constant.loginTokenForWallet)) {
            baseFragment.request(WalletParemUtils.getWalletToken(), new BaseDialogRequestLisenter<WalletToken>(
                    baseFragment, WalletToken.class, "正在获取钱包数据...") {
                @Override
                public boolean onSuccess(WalletToken result) throws Exception {
                    // Writes the shared field that the emptiness check above reads, so later calls
                    // take the cached branch.
                    Constant.loginTokenForWallet = result.getToken();
                    return super.onSuccess(result);
                }

                @Override
                public void onEnd(ResultMessage message) {
                    super.onEnd(message);
                    // The caller's callback receives the message whether the request succeeded or
                    // failed, after the base class's own end handling.
                    onSimpleResult.onResult(message);
                }
            });
        } else {
            onSimpleResult.onResult(ResultMessage.success());
        }
    }

    public static void saveWalletToken(final OnWalletReqListener listener) {
        // Without a listener the token could not be delivered, so no request is sent.
        if (listener == null) {
            return;
        }

        IonNetInterface.get().doRequest(WalletParemUtils.getWalletToken(),
                new RequestListner<WalletToken>(WalletToken.class) {

                    @Override
                    public boolean onSuccess(WalletToken result) throws Exception {
                        // A null result or an empty token returns false, and listener.onSuccess is
                        // not called.
                        if (result != null && !TextUtils.isEmpty(result.getToken())) {
                            listener.onSuccess(result.getToken());
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        // onFail is called only for a non-null message that is not a success.
                        if (resultMessage != null && !resultMessage.isSuccess()) {
                            listener.onFail(resultMessage);
                        }
                    }
                });
    }

    public interface OnWalletReqListener {
        void onSuccess(String token);

        void onFail(ResultMessage resultMessage);
    }

}
