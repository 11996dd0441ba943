/*
 * Runs a wallet payment as a chain of asynchronous steps: fetch the wallet token, check the
 * account status, verify the payment password to get a call token, then send the caller's order
 * request. Each step starts the next one from its success callback. A failing step ends the chain
 * by calling onWalletPayOver, which turns a step code and the ResultMessage into a PayResultMsg
 * posted on the default EventBus. The caller's RequestParem is shared through the chain and gets
 * the call token and login token added just before payment.
 */
package cn.com.jalmevan.wallet.helper;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.wallet.UserAccountInfoGetBean;
import cn.com.jalmevan.model.wallet.WalletState;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.wallet.utils.OnSimpleResult;
import cn.com.jalmevan.wallet.utils.OnTokenSimpleResult;
import cn.com.jalmevan.wallet.utils.WalletTokenUtil;

import org.greenrobot.eventbus.EventBus;

public class WalletPayHelper implements WalletState
{


    /**
     * Returns at once; the outcome arrives only as a PayResultMsg event, not through a return
     * value or callback.
     */
    public static void walletPay(BaseFragment baseFragment, RequestParem orderRequestParem)
    {
        //1.检查钱包是否登录
        //2.检查钱包状态
        //3.校验支付密码，获取钱包密码token
        //4.支付
        checkWalletToken(baseFragment, orderRequestParem);

    }


    private static void checkWalletToken(final BaseFragment baseFragment, final RequestParem orderRequestParem)
    {
        WalletTokenUtil.getWalletToken(baseFragment, new OnSimpleResult()
        {
            @Override
            public void onResult(ResultMessage resultMessage)
            {
                if (resultMessage.isSuccess())
                {
                    checkWalletState(baseFragment, orderRequestParem);
                } else
                {
                    // If the wallet token can't be obtained, the chain reports code 101 and skips
                    // every later step.
                    onWalletPayOver(WALLET_NO_TOKEN, resultMessage);
                }
            }
        });
    }

    private static void checkWalletState(final BaseFragment baseFragment, final RequestParem orderRequestParem)
    {
        baseFragment.request(WalletParemUtils.getWalletAccountInfo(),
                new BaseDialogRequestLisenter<UserAccountInfoGetBean>(baseFragment, UserAccountInfoGetBean.class, "正在检查用户状态")
                {


                    // Per-request field, set in onSuccess when the status is not 7. If the request
                    // fails before onSuccess it stays empty, and the failure gets the generic
                    // failure message.
                    String errorCode = "";

                    @Override
                    public boolean onSuccess(UserAccountInfoGetBean userAccountInfoGetBean) throws Exception
                    {
                        // Only status 7 lets payment continue. Any other status becomes the step
                        // code; for example, status 2 gives "2", which onWalletPayOver turns into
                        // the identity-under-review message.
                        if (userAccountInfoGetBean.getStatus() == 7)
                        {
                            checkPassword(baseFragment, orderRequestParem);
                            return true;
                        }
                        errorCode = getErrorState(userAccountInfoGetBean.getStatus());
                        return false;
                    }

                    @Override
                    public void onEnd(ResultMessage e)
                    {
                        super.onEnd(e);
                        // A successful end needs nothing here because the next step has already
                        // been started from onSuccess.
                        if (!e.isSuccess())
                        {
                            onWalletPayOver(errorCode, e);
                        }
                    }
                });
    }

    public static final String WALLET_SUCCESS = "100";
    public static final String WALLET_NO_TOKEN = "101";
    public static final String WALLET_AUTH_PASSWORD_FAIL = "102";
    public static final String WALLET_PAY_FAIL = "103";

    private static String getErrorState(int status)
    {
        return String.valueOf(status);
    }

    private static void checkPassword(final BaseFragment baseFragment, final RequestParem orderRequestParem)
    {
        PasswordHelper.authPw(baseFragment, new OnTokenSimpleResult()
        {
            @Override
            public void onSuccess(String token)
            {
                // Adds both tokens to the caller's order parameters, changing that object in place
                // before it is sent.
                orderRequestParem.put("api_call_token", token);
                orderRequestParem.put("token", Constant.loginTokenForWallet);
                pay(baseFragment, orderRequestParem);
            }

            @Override
            public void onResult(ResultMessage resultMessage)
            {
                // Success is ignored here because onSuccess has already started pay, which reports
                // its own outcome.
                if (!resultMessage.isSuccess())
                {
                    onWalletPayOver(WALLET_AUTH_PASSWORD_FAIL, resultMessage);
                }
            }
        }, "WALLET_PAY");
    }

    private static void pay(BaseFragment baseFragment, final RequestParem orderRequestParem)
    {
        baseFragment.request(orderRequestParem, new BaseDialogRequestLisenter<String>(baseFragment, String.class, "正在支付...")
        {
            @Override
            public void onEnd(ResultMessage e)
            {
                super.onEnd(e);
                // Only this step reports success, with code 100; a failed payment reports 103.
                onWalletPayOver(e.isSuccess() ? WALLET_SUCCESS : WALLET_PAY_FAIL, e);
            }
        });
    }

    private static void onWalletPayOver(String success, ResultMessage resultMessage)
    {
        PayResultMsg payResultMsg = new PayResultMsg(success, 8, "");
        // The error code can override the step code: -10004 always means cancelled and -10000
        // always means success, whatever code was passed in.
        switch (resultMessage.getErrorCode())
        {
            case -10004:
                payResultMsg.setMsg("钱包支付取消");
                payResultMsg.setSuccess(false);
                break;
            case -10000:
                payResultMsg.setSuccess(true);
                payResultMsg.setMsg("钱包支付成功");
                break;
            default:
                // Codes "1" to "3" come only from account statuses via getErrorState; the
                // 100-range step codes and an empty code always reach the generic failure message.
                if (success != null && success.equals("1")) {
                    payResultMsg.setMsg( "身份未认证，去俺的钱包认证吧");
                } else if (success != null && success.equals("2")){
                    payResultMsg.setMsg("身份正在审核中");
                } else if (success != null && success.equals("3")) {
                    payResultMsg.setMsg("身份验证失败,请重新认证");
                } else {
                    payResultMsg.setMsg( "钱包支付失败");
                }
                payResultMsg.setSuccess(false);
                break;
        }
        LogUtils.d("wallet_pay", "onWalletPayOver() called with code = [" + success + "], resultMessage = [" + resultMessage + "]");
        EventBus.getDefault().post(payResultMsg);
    }
}
