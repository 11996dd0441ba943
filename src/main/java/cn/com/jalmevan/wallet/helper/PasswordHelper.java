/*
 * Collects a six-digit wallet password through WalletPasswordDialog and sends it to the server,
 * either to set a new password or to verify one and get a call token. Each public entry builds and
 * shows the dialog. Its confirm button passes the checked input to a private request method. The
 * cancel button and a dialog cancel both report error code -10004 to the caller. Requests go
 * through BaseFragment.request with a BaseDialogRequestLisenter, and each override calls super
 * before it notifies the caller, so the listener's own handling runs first.
 */
package cn.com.jalmevan.wallet.helper;

import android.content.DialogInterface;
import android.view.View;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.wallet.UserApiCallTokenGetBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.wallet.utils.OnSimpleResult;
import cn.com.jalmevan.wallet.utils.OnTokenSimpleResult;
import cn.com.jalmevan.widget.dialog.WalletDialog;

public class PasswordHelper
{


    /**
     * 设置支付密码
     */
    public static void setPw(final BaseFragment baseFragment, final OnSimpleResult onSimpleResult)
    {
        // setLeftButton returns a WalletDialog, so the right button and cancel listener chained
        // after it are WalletDialog methods, not password-dialog ones.
        new WalletPasswordDialog(baseFragment)
                .setPwTitle("请设置俺来也密码")
                .setLeftButton("确定", new WalletPasswordDialog.OnPutCompleteListner()
                {
                    @Override
                    public void onCheckInputSuccess(String pass)
                    {
                        // Reached only after the dialog has checked that the input has six
                        // characters and has dismissed itself.
                        requestSetPw(pass, baseFragment, onSimpleResult);
                    }
                })
                .setRightButton("取消", new WalletDialog.OnWalletDialogClick()
                {
                    @Override
                    public void onClick(View v, WalletDialog walletDialog)
                    {
                        walletDialog.dissmiss();
                        // -10004 is the code that WalletPayHelper.onWalletPayOver maps to a
                        // cancelled payment.
                        onSimpleResult.onResult(ResultMessage.error(-10004, "取消"));
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialogInterface)
                    {
                        // Covers the dialog being cancelled other than through the cancel button;
                        // the caller gets the same -10004 result either way.
                        onSimpleResult.onResult(ResultMessage.error(-10004, "取消"));
                    }
                })
                .show();
    }

    private static void requestSetPw(String pw, BaseFragment baseFragment, final OnSimpleResult onSimpleResult)
    {
        baseFragment.request(WalletParemUtils.getWalletSetPw(pw), new BaseDialogRequestLisenter<String>(baseFragment, String.class
                , "正在设置密码..."
        )
        {
            @Override
            public void onEnd(ResultMessage e)
            {
                super.onEnd(e);
                // The caller receives the request's final ResultMessage here, for success and
                // failure alike.
                onSimpleResult.onResult(e);
            }
        });
    }

    /**
     * 校验支付密码，成功后回调钱包密码token
     */
    public static void authPw(final BaseFragment baseFragment, final OnTokenSimpleResult onStringResult, final String apiType)
    {
        // An empty message leaves the dialog's message line hidden, because setPwMessage ignores
        // empty text.
        authPw(baseFragment, onStringResult, apiType, "");
    }

    /**
     * 校验支付密码，成功后回调钱包密码token
     */
    public static void authPw(final BaseFragment baseFragment, final OnTokenSimpleResult onStringResult, final String apiType, String pwMessage)
    {
        new WalletPasswordDialog(baseFragment)
                .setPwTitle("请输入俺来也密码")
                .setPwMessage(pwMessage)
                .setPwTitle("请输入俺来也密码")
                .setLeftButton("确定", new WalletPasswordDialog.OnPutCompleteListner()
                {
                    @Override
                    public void onCheckInputSuccess(String pass)
                    {
                        // apiType passes unchanged to WalletParemUtils.getWalletAuthPw together
                        // with the entered password.
                        requestAuthPw(baseFragment, onStringResult, apiType, pass);
                    }
                })
                .setRightButton("取消", new WalletDialog.OnWalletDialogClick()
                {
                    @Override
                    public void onClick(View v, WalletDialog walletDialog)
                    {
                        walletDialog.dissmiss();
                        onStringResult.onResult(ResultMessage.error(-10004, "取消"));
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel(DialogInterface dialogInterface)
                    {
                        onStringResult.onResult(ResultMessage.error(-10004, "取消"));
                    }
                })
                .show();
    }


    private static void requestAuthPw(BaseFragment baseFragment, final OnTokenSimpleResult onStringResult, String apiType, String pw)
    {
        baseFragment.request(WalletParemUtils.getWalletAuthPw(apiType, pw),
                new BaseDialogRequestLisenter<UserApiCallTokenGetBean>(baseFragment, UserApiCallTokenGetBean.class
                        , "正在验证密码..."
                )
                {
                    @Override
                    public boolean onSuccess(UserApiCallTokenGetBean userApiCallTokenGetBean) throws Exception
                    {
                        // The token reaches the caller before super.onSuccess and before onEnd, so
                        // a caller that starts follow-up work in onSuccess, as WalletPayHelper
                        // does, begins it before onResult runs.
                        onStringResult.onSuccess(userApiCallTokenGetBean.getToken());
                        return super.onSuccess(userApiCallTokenGetBean);
                    }

                    @Override
                    public void onEnd(ResultMessage e)
                    {
                        super.onEnd(e);
                        // Called for success and failure alike, so callers that already act in
                        // onSuccess should only handle failures here.
                        onStringResult.onResult(e);
                    }
                });
    }


}
