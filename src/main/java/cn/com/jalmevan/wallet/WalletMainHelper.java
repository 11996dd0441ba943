/*
 * Loads the data for a wallet main screen and pushes it into t, a fragment that also implements
 * IWalletMainView. requestAll cancels pending requests, resets a counter and starts two requests.
 * The account-info request turns the account status into a state label through handlerState, and
 * the wallet request passes its bean to bindWalletView. Each finished request calls end(), and the
 * view's refresh stops once both have counted. requestToken is separate: it stores the wallet
 * token in Constant.loginTokenForWallet and, on success, asks the view to startRefresh.
 */
package cn.com.jalmevan.wallet;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.wallet.UserAccountInfoGetBean;
import cn.com.jalmevan.model.wallet.UserWalletGetBean;
import cn.com.jalmevan.model.wallet.WalletState;
import cn.com.jalmevan.model.wallet.WalletToken;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class WalletMainHelper<T extends BaseFragment & IWalletMainView> extends BaseHelper implements WalletState {
    /**
     * This is the number of requests that requestAll starts; end() stops the refresh when
     * requestNum reaches it.
     */
    private static final int MAX_REQUEST = 2;
    private T t;
    private int requestNum;

    public WalletMainHelper(T t) {
        super(t);
        this.t = t;
    }


    public void requestAll() {
        cancelRequest();
        // Resetting the counter to zero means each round needs both of its requests to report
        // before the refresh stops.
        requestNum = 0;

        requestAccountInfo();
        requestRmbBuy();
    }


    private void requestAccountInfo() {
        request(WalletParemUtils.getWalletAccountInfo(), new TagRequestListner<UserAccountInfoGetBean>(UserAccountInfoGetBean.class) {
            @Override
            public boolean onSuccess(UserAccountInfoGetBean bean) throws Exception {
                handlerState(bean);
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);

                // A result with error code -10004 is not counted. If either request ends with that
                // code, requestNum stays below MAX_REQUEST and stopRefresh is not called for that
                // round.
                if(result.getErrorCode() != -10004)
                    end();

                // On failure the state label is replaced with -1 and a failure text, even if the
                // error code was -10004.
                if (!result.isSuccess()) {
                    t.updateState(-1, "账户状态获取失败");
                }
            }
        });
    }


    private void requestRmbBuy() {
        request(WalletParemUtils.getWalletRmbBuy(), new TagRequestListner<UserWalletGetBean>(UserWalletGetBean.class) {
            @Override
            public boolean onSuccess(UserWalletGetBean bean) throws Exception {
                t.bindWalletView(bean);
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);

                if(result.getErrorCode() != -10004)
                    end();
            }
        });

    }


    private void end() {
        // The check is ==, so stopRefresh fires once per round. For example, account info ends
        // (count 1), then the wallet request ends (count 2) and the refresh stops; any further
        // end() call only pushes the count past 2.
        requestNum++;
        if (requestNum == MAX_REQUEST)
            t.stopRefresh();
    }






    private void handlerState(UserAccountInfoGetBean accountInfoGetBean) {
        int status = accountInfoGetBean.getStatus();

        String stateStr;
        // Status 1, 2 and 3 get a label. Any other status, for example 4, sends an empty string to
        // updateState along with the raw status.
        switch (status) {
            case 1:
                stateStr = "未认证";
                break;
            case 2:
                stateStr = "审核中";
                break;
            case 3:
                stateStr = "未通过";
                break;
            default:
                stateStr = "";
                break;
        }
        t.updateState(accountInfoGetBean.getStatus(), stateStr);
    }



    /**
     * 获取钱包token
     * 注意处理loding
     * 成功后调用startRefresh
     */
    public void requestToken() {
        request(WalletParemUtils.getWalletToken(), new LodingTagRequestListner<WalletToken>(WalletToken.class) {
            @Override
            public boolean onSuccess(WalletToken bean) throws Exception {
                // The token is kept in a static field in Constant; the refresh is only triggered
                // from onEnd when the result is a success.
                Constant.loginTokenForWallet = bean.getToken();
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);

                // On failure the server's message is shown and startRefresh is not called.
                if(!result.isSuccess())
                    AlyToast.show(result.getMessage());
                else
                    t.startRefresh();
            }
        });
    }
}
