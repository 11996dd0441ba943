/*
 * Turns a numeric pay type and prepared request parameters into a payment. pay() dispatches to one
 * method per channel; most ask the server for order data through IonNetInterface, then hand it to
 * a payment SDK, or to the fused-pay SDK when the server sets paySource to 1. Progress and request
 * errors go to the IPayViewShow callbacks. The final outcome is posted as a PayResultMsg on the
 * default EventBus from SDK callbacks, a background thread or onActivityResult, which the host
 * screen must forward. The last used channel is kept in shared preferences by the static helpers.
 */
package cn.com.jalmevan.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.pay.AliPayBean;
import cn.com.jalmevan.model.pay.PFBankCheckBean;
import cn.com.jalmevan.model.pay.PFWalletPayBean;
import cn.com.jalmevan.model.pay.PayType;
import cn.com.jalmevan.model.pay.UPPayBean;
import cn.com.jalmevan.model.pay.WxPayBean;
import cn.com.jalmevan.money.AYJPayUtil;
import cn.com.jalmevan.money.interfaces.AyjCallBack;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.MoneyRequestParemUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.wallet.helper.WalletPayHelper;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.raldato.spdbpay.Engine;
import cn.com.raldato.spdbpay.Router;
import cn.com.raldato.spdbpay.SpdbPayConstant;

import com.alipay.sdk.app.PayTask;
import com.kuaiqian.fusedpay.entity.FusedPayRequest;
import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付流程
 */
public class PayHelper implements PayType {
    /**
     * Keeps the parameters last passed to pay() for type 11; it is written before payJalmevanCoin
     * runs.
     */
    private RequestParem coinRequestParam;
    /**
     * Taken from the fragment once in the constructor and used as the context for every SDK call
     * and for the wxapi instance.
     */
    private Activity activity;
    private BaseFragment fragment;

    //由使用页面负责显示
    private IPayViewShow iShow;

    /**
     * Created lazily by payWeiXin or callWXPay, then registered with the app id and reused by
     * later calls on this helper.
     */
    private IWXAPI wxapi;



    /**
     * 支付方式图标
     */
    public static final String ICON_PAY_MEIZU = "https://static-res.example/icon_pay_meizu.png";
    /**
     * Remote icon addresses for the per-vendor payment options, exposed as constants for callers.
     */
    public static final String ICON_PAY_VIVO = "http://static-res.example/icon_pay_vivo.png";
    public static final String ICON_PAY_OPPO = "http://static-res.example/icon_pay_oppo.png";
    public static final String ICON_PAY_ONEPLUS = "http://static-res.example/icon_pay_oneplus.png";
    public static final String ICON_PAY_HUAWEI = "https://static-res.example/icon_pay_huawei_new.png";
    public static final String ICON_PAY_MI = "https://static-res.example/icon_pay_mi.png";
    public static final String ICON_PAY_SUMSUNG = "http://static-res.example/icon_pay_samsung.png";
    public static final String ICON_PAY_REALME = "http://static-res.example/icon_pay_realme.png";

    public static final String ICON_PAY_UPPAY = "http://static-res.example/icon_pay_uppay.png";


    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;


    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_INSTALLED = -1;
    public static final int PLUGIN_NEED_UPGRADE = 2;


    /**
     * The fragment must already be attached when this runs, because its activity is read here and
     * kept; a detached fragment leaves activity null for every later SDK call.
     */
    public PayHelper(BaseFragment fragment, IPayViewShow iShow) {
        this.activity = fragment.getActivity();
        this.fragment = fragment;
        this.iShow = iShow;
    }


    /**
     * A null parem or an unlisted payType does nothing and reports nothing to iShow. Results
     * arrive asynchronously, so the return values of the channel methods are dropped here.
     */
    public void pay(int payType, RequestParem parem) {
        if (parem == null) {
            return;
        }
        if (payType == 5) {
            payAli(parem);
        } else if (payType == 3) {
            payWeiXin(parem);
        } else if (payType == 8) {
            payWallet(parem);
        } else if (payType == 6) {
            payZero(parem);
        } else if (payType == 15) {
            payPufaFutureCard(parem);
        } else if (payType == 16) {
            payPufaCreditCard(parem);
        } else if (payType == 11) {
            coinRequestParam = parem;
            payJalmevanCoin(parem);
        } else if (payType == 30) {
            payUPPay(parem, payType);
        } else if (payType == 40) {
            payBestPAY(parem);
        }  else if (payType == 17) {
            payPUFAWalletPAY(parem);
        }
    }


    /**
     * Returns false with no request when parem is null or the installed WeChat is below the API
     * threshold. Otherwise it returns true right after the request is queued, before any payment
     * happens. The version check also runs again in callWXPay for the non-fused path.
     */
    public boolean payWeiXin(RequestParem parem) {
        if (parem == null) {
            return false;
        }
        if (wxapi == null) {
            wxapi = WXAPIFactory.createWXAPI(activity, Constant.WX_appID);
            wxapi.registerApp(Constant.WX_appID);
        }
        // The WeChat SDK reports its supported API level as an int. Anything below this fixed
        // threshold, including a missing app, shows a toast and an error and stops before the
        // server request.
        if (570425345 > wxapi.getWXAppSupportAPI()) {
            AlyToast.show("无微信或微信版本太低,不支持微信支付");
            iShow.showPayError(new ResultMessage(-1, "无微信或微信版本太低,不支持微信支付"));
            return false;
        }
        parem.setIntercept(true);
        IonNetInterface.get().doRequest(parem, new RequestListner<WxPayBean>(iShow.getRequestTag(), WxPayBean.class) {


            @Override
            public boolean onSuccess(WxPayBean wxPayBean) throws Exception {
                // showPaySuccess only means the order data arrived; the actual payment result
                // comes later through EventBus. A null bean returns false and starts no payment.
                if (wxPayBean != null) {
                    iShow.showPaySuccess();
                    callWXPay(wxPayBean);
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (resultMessage != null) {
                    if (!resultMessage.isSuccess()) {
                        iShow.showPayError(resultMessage);

                    }
                }
            }

            @Override
            public void onStart() {
                iShow.showPayLoading();
            }
        });
        return true;
    }

    /**
     * Sends the server-provided payInfo to the fused-pay SDK for the given platform code. Platform
     * "5", which callUPPay uses, also switches off the UnionPay test environment. The callback
     * scheme id names the activity the SDK returns to.
     */
    private void invokeFusedPaySDK(String platform, String payInfo) {
        FusedPayRequest payRequest = new FusedPayRequest();
        payRequest.setPlatform(platform);
        payRequest.setMpayInfo(payInfo);
        if ("5".equals(platform)) {
            payRequest.setUnionPayTestEnv(false);
        }
        payRequest.setCallbackSchemeId("cn.com.jalmevan.xiaocan.PayDemoResultActivity");
        FusedPayApiFactory.createPayApi(activity).pay(payRequest);
    }

    /**
     * paySource 1 routes the order through the fused SDK with platform "4". Any other value builds
     * a native WeChat PayReq from the bean's fields.
     */
    public void callWXPay(WxPayBean wxPayInfo) {
        if (wxPayInfo.getPaySource() == 1) {
            invokeFusedPaySDK("4", wxPayInfo.getMpayInfo());
        } else {
            if (wxapi == null) {
                wxapi = WXAPIFactory.createWXAPI(activity, Constant.WX_appID);
                wxapi.registerApp(Constant.WX_appID);
            }
            if (570425345 > wxapi.getWXAppSupportAPI()) {
                AlyToast.show("无微信或微信版本太低,不支持微信支付");
                iShow.showPayError(new ResultMessage(-1, "无微信或微信版本太低,不支持微信支付"));
                return;
            }
            PayReq req = new PayReq();
            //微信支付APP ID
            req.appId = Constant.WX_appID;
            //默认商户号
            req.partnerId = NoNullUtils.isEmpty(wxPayInfo.getPartnerId()) ? "YOUR_WX_PARTNER_ID" : wxPayInfo.getPartnerId();
            req.prepayId = wxPayInfo.getPrepayId();
            req.nonceStr = wxPayInfo.getRndStr();
            req.timeStamp = String.valueOf(wxPayInfo.getTimeStamp());
            req.packageValue = wxPayInfo.getXpackage();
            req.sign = wxPayInfo.getSign();
            wxapi.sendReq(req);
            // Records WeChat (3) as the last pay type as soon as the request is sent, without
            // waiting for the payment result.
            saveLastPayType(3);
        }

    }


    /**
     * Returns true once the order request is queued. The Alipay call itself starts from onSuccess,
     * after the server returns a non-null AliPayBean.
     */
    public boolean payAli(RequestParem parem) {
        if (parem == null) {
            return false;
        }
        parem.setIntercept(true);

        IonNetInterface.get().doRequest(parem, new RequestListner<AliPayBean>(iShow.getRequestTag(), AliPayBean.class) {
            @Override
            public boolean onSuccess(AliPayBean bean) throws Exception {
                if (bean != null) {
                    iShow.showPaySuccess();
                    callAliPay(bean);
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (resultMessage != null) {
                    if (!resultMessage.isSuccess()) {
                        iShow.showPayError(resultMessage);
                    }
                }
            }

        });
        return true;
    }

    /**
     * With paySource 1 the fused SDK is used with platform "7". Otherwise the signed order string
     * in getSign() goes to the Alipay PayTask.
     */
    public void callAliPay(final AliPayBean bean) {
        if (bean.getPaySource() == 1) {
            invokeFusedPaySDK("7", bean.getMpayInfo());
        } else {
            try {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // PayTask.pay blocks until the user finishes, so this runnable runs on its
                        // own thread. The sticky post below is therefore made from that background
                        // thread.
                        PayTask alipay = new PayTask(activity);
                        String result = alipay.pay(bean.getSign(), false);
                        Result resp = new Result(result);
                        String resultStatus = resp.getResult();
                        LogUtils.d("@@@@@@@@@@@@@@@@@@@@@result:" + resultStatus);
                        PayResultMsg payResultMsg = new PayResultMsg(resultStatus, 5, "");
                        // Status "9000" counts as success and records Alipay (5) as the last type.
                        // "6001" and "7001" count as a cancel, and any other status counts as a
                        // failure.
                        if (resultStatus.equals("9000")) {
                            payResultMsg.setMsg("支付宝支付成功");
                            saveLastPayType(5);
                            payResultMsg.setSuccess(true);
                        } else if (resultStatus.equals("6001") || resultStatus.equals("7001")) {
                            payResultMsg.setMsg("支付宝支付取消");
                            payResultMsg.setSuccess(false);
                        } else {
                            payResultMsg.setMsg("支付宝支付失败");
                            payResultMsg.setSuccess(false);
                        }
                        // postSticky keeps the message on the bus, so a subscriber that registers
                        // after the payment, for example on resume, still receives it.
                        EventBus.getDefault().postSticky(payResultMsg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * payType is passed on to callUPPay, which uses it to choose between the standard UnionPay
     * flow and the SE flow.
     */
    public boolean payUPPay(RequestParem parem, final int payType) {
        if (parem == null) {
            return false;
        }
        parem.setIntercept(true);
        IonNetInterface.get().doRequest(parem, new RequestListner<UPPayBean>(iShow.getRequestTag(), UPPayBean.class) {
            @Override
            public boolean onSuccess(UPPayBean upPayBean) throws Exception {
                if (upPayBean != null) {
                    iShow.showPaySuccess();
                    callUPPay(upPayBean, payType);
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (resultMessage != null) {
                    if (!resultMessage.isSuccess()) {
                        iShow.showPayError(resultMessage);
                    }
                }
            }
        });
        return true;
    }

    /**
     * Reuses AliPayBean as the response type and passes only its sign to callBestPay. The outcome
     * is read in onActivityResult under request code 1000.
     */
    public boolean payBestPAY(RequestParem parem) {
        if (parem == null) {
            return false;
        }
        parem.setIntercept(true);
        IonNetInterface.get().doRequest(parem, new RequestListner<AliPayBean>(iShow.getRequestTag(), AliPayBean.class) {
            @Override
            public boolean onSuccess(AliPayBean aliPayBean) throws Exception {
                if (aliPayBean != null) {
                    iShow.showPaySuccess();
                    callBestPay(aliPayBean.getSign());
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (resultMessage != null) {
                    if (!resultMessage.isSuccess()) {
                        iShow.showPayError(resultMessage);
                    }
                }
            }
        });
        return true;
    }

    public void callBestPay(String sign) {
    }

    /**
     * Works like the other server-first channels, handing a non-null PFWalletPayBean to
     * callPUFAWalletPay.
     */
    public boolean payPUFAWalletPAY(RequestParem parem) {
        if (parem == null) {
            return false;
        }
        parem.setIntercept(true);
        IonNetInterface.get().doRequest(parem, new RequestListner<PFWalletPayBean>(iShow.getRequestTag(), PFWalletPayBean.class) {

            @Override
            public boolean onSuccess(PFWalletPayBean pfWalletPayBean) throws Exception {
                if (pfWalletPayBean != null) {
                    iShow.showPaySuccess();
                    callPUFAWalletPay(pfWalletPayBean);
                    return true;
                }
                return false;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (resultMessage != null) {
                    if (!resultMessage.isSuccess()) {
                        iShow.showPayError(resultMessage);
                    }
                }
            }
        });
        return true;
    }

    /**
     * Skips the null check that the other channels make and passes parem straight to AYJPayUtil.
     * Both callbacks use post, not postSticky, so only subscribers registered at that moment see
     * the type 6 result.
     */
    public void payZero(RequestParem parem) {
        AYJPayUtil.payOnAYJ(activity, parem, iShow.getRequestTag(), new AyjCallBack() {
            @Override
            public void success(String msg) {
                PayResultMsg payResultMsg = new PayResultMsg(msg, 6, "0元付支付成功", true);
                EventBus.getDefault().post(payResultMsg);
            }

            @Override
            public void fail(String resultInfo, String errorMsg) {
                PayResultMsg payResultMsg = new PayResultMsg(resultInfo, 6, errorMsg, false);
                EventBus.getDefault().post(payResultMsg);
            }
        });
    }

    /**
     * Hands the whole flow to WalletPayHelper with the fragment. This helper reports nothing for
     * this channel.
     */
    public void payWallet(RequestParem parem) {
        WalletPayHelper.walletPay(fragment, parem);
    }


    public boolean payPufaFutureCard(RequestParem parem) {
        return payPufa(parem);
    }

    public boolean payPufaCreditCard(RequestParem parem) {
        return payPufa(parem);
    }

    /**
     * Reads provider, orderId and sysCode from the parameter map with casts, so a value of another
     * type throws ClassCastException. It then checks whether the user has a card bound for that
     * provider, and returns true once the check is queued.
     */
    private boolean payPufa(RequestParem parem) {
        if (parem == null || parem.getMapParems() == null) {
            return false;
        }
        Map<String, Object> params = parem.getMapParems();
        final Integer provider = (Integer) params.get("provider");
        final String orderId = (String) params.get("orderId");
        final Integer sysCode = (Integer) params.get("sysCode");
        IonNetInterface.get().doRequest(MoneyRequestParemUtils.getPFBankCheck(provider), new RequestListner<PFBankCheckBean>(iShow.getRequestTag(), PFBankCheckBean.class) {
            @Override
            public boolean onSuccess(List<PFBankCheckBean> pfBankCheckBeen) throws Exception {
                // An empty or null list, or a null first entry, means no card is bound. Provider
                // 15 gets the FutureCard message, and every other provider gets the credit card
                // message.
                if (!NoNullUtils.isEmptyOrNull(pfBankCheckBeen) && pfBankCheckBeen.get(0) != null) {
                    PFBankCheckBean bankCheckBean = pfBankCheckBeen.get(0);
                } else {
                    if (provider == 15) {
                        iShow.showPayError(ResultMessage.error("您尚未绑定FutureCard"));
                    } else {
                        iShow.showPayError(ResultMessage.error("您尚未绑定浦发信用卡"));
                    }
                }
                return super.onSuccess(pfBankCheckBeen);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (resultMessage != null) {
                    if (!resultMessage.isSuccess()) {
                        // The server error code -10005 is shown with the same not-bound messages
                        // as an empty list. Every other failure shows the server's own message.
                        if (resultMessage.getErrorCode() == -10005) {
                            if (provider == 15) {
                                iShow.showPayError(ResultMessage.error("您尚未绑定FutureCard"));
                            } else {
                                iShow.showPayError(ResultMessage.error("您尚未绑定浦发信用卡"));
                            }
                        } else {
                            iShow.showPayError(resultMessage);
                        }
                    }
                }
            }
        });
        return true;
    }


    private boolean payJalmevanCoin(RequestParem parem) {
        if (parem == null || parem.getMapParems() == null) {
            return false;
        }
        Map<String, Object> params = parem.getMapParems();
        final String orderId = (String) params.get("orderId");
        final Integer sysCode = (Integer) params.get("sysCode");
        return true;
    }


    /**
     * paySource 1 goes through the fused SDK. Otherwise the server transaction number tn is
     * started in mode "00".
     */
    public void callUPPay(UPPayBean upPayBean, int payType) {
        if (upPayBean.getPaySource() == 1) {
            invokeFusedPaySDK("5", upPayBean.getMpayInfo());
        } else {
            String result = "";
            if (payType == 30) {
                result = UPPayAssistEx.startPay(activity, null, null, upPayBean.getTn(), "00");
            } else {
                // Takes digits 3 and 4 of payType as the SE type, so payType needs at least four
                // digits; 3102 gives "3102".substring(2, 4) = "02".
                result = UPPayAssistEx.startSEPay(activity, null, null, upPayBean.getTn(), "00", (payType + "").substring(2, 4));
            }
            LogUtils.e(result + "");
        }

    }

    public void callDigitalRMBPay(String payUrl) {
        if (NoNullUtils.isEmpty(payUrl)) {
            return;
        }
    }

    /**
     * Registers the "payResult" module callback before launchStage, so the engine has a handler
     * when it returns. A null bean does nothing.
     */
    public void callPUFAWalletPay(PFWalletPayBean pfWalletPayBean) {
        if (pfWalletPayBean != null) {
            Engine.registerModule("payResult", new Router.RouterCallback() {
                @Override
                public void run(Context context, String s, String s1, String s2) {
                    LogUtils.d("SPDBPA", "xxxxx:" + Engine.sessionGetString("payResultData"));
                    String resultData = Engine.sessionGetString("payResultData");
                    PayResultMsg payResultMsg = new PayResultMsg(resultData, 17, "");
                    // Only a result string containing "Success", case-sensitive, counts as
                    // success; null or any other text counts as a failure.
                    if (resultData != null && resultData.contains("Success")) {
                        payResultMsg.setMsg("支付成功");
                        payResultMsg.setSuccess(true);
                    } else {
                        payResultMsg.setMsg("支付失败");
                        payResultMsg.setSuccess(false);
                    }
                    EventBus.getDefault().postSticky(payResultMsg);
                }

                @Override
                public void permissionCheck(SpdbPayConstant.PERMISSION permission, String s, boolean b) {
                }
            });
            // Plain, Signature and LaunchSPDBBankAPP from the bean are concatenated into the route
            // string as they are.
            String paras = "main.login?Plain=" + pfWalletPayBean.getPlain() + "&Signature=" + pfWalletPayBean.getSignature() + "&LaunchSPDBBankAPP=" + pfWalletPayBean.getLaunchSPDBBankAPP();
            Engine.launchStage(paras);
        }

    }

    /**
     * The hosting screen must forward its onActivityResult here, because the request code 10 and
     * 1000 outcomes are only read and posted in this method.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*****************************************************
         * 银联支付
         *************************************************/
        if (requestCode == 10) {
            if (null != data && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                String result = bundle.getString("pay_result");
                LogUtils.d("@@@@@@@@@@@@@@@@@@@@@result:" + result);
                // A missing or empty pay_result posts nothing. A value other than success, fail or
                // cancel is still posted, but msg and success are left unset.
                if (NoNullUtils.isEmpty(result)) {
                    return;
                }
                PayResultMsg payResultMsg = new PayResultMsg(result, 30, "");
                if (result.equalsIgnoreCase("success")) {
                    // 交易成功
                    payResultMsg.setMsg("支付成功");
                    // This success branch records 5 as the last pay type, not the 30 used in the
                    // message.
                    saveLastPayType(5);
                    payResultMsg.setSuccess(true);
                } else if (result.equalsIgnoreCase("fail")) {
                    // 交易失败
                    payResultMsg.setMsg("支付失败");
                    payResultMsg.setSuccess(false);
                } else if (result.equalsIgnoreCase("cancel")) {
                    // 交易取消
                    payResultMsg.setMsg("支付取消");
                    payResultMsg.setSuccess(false);
                }
                EventBus.getDefault().postSticky(payResultMsg);
            }
        }
        /*****************************************************
         * 翼支付
         *************************************************/
        if (requestCode == 1000) {
            if (null != data && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                String result = bundle.getString("result");
                LogUtils.d("@@@@@@@@@@@@@@@@@@@@@result:" + result);
                PayResultMsg payResultMsg = new PayResultMsg(result, 40, "");
                // For code 1000 the outcome comes from resultCode, not from the result text. A
                // missing "result" extra is treated as a cancel.
                if (result != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        // 交易成功
                        payResultMsg.setMsg("支付成功");
                        payResultMsg.setSuccess(true);
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        // 交易取消
                        payResultMsg.setMsg("支付取消");
                        payResultMsg.setSuccess(false);
                    } else {
                        // 交易失败
                        payResultMsg.setMsg("支付失败");
                        payResultMsg.setSuccess(false);
                    }
                } else {
                    payResultMsg.setMsg("支付取消");
                    payResultMsg.setSuccess(false);
                }
                EventBus.getDefault().postSticky(payResultMsg);
            }
        }
    }

    /**
     * Stores the value in the "shared_preference_buy" file under the key "pay_type_last". It is
     * written by callWXPay (3), by Alipay success (5) and by the request code 10 success branch
     * (5).
     */
    public static void saveLastPayType(int payType) {
        SharedPreferencesUtils.setPreferences("shared_preference_buy", "pay_type_last", payType);
    }

    /**
     * Returns 5 when nothing has been stored yet.
     */
    public static int getLastPayType() {
        return SharedPreferencesUtils.getPreference("shared_preference_buy", "pay_type_last", 5);
    }

    /**
     * Writes 5 instead of removing the key, so getLastPayType gives the same value as when nothing
     * was stored.
     */
    public static void clearLastPayType() {
        saveLastPayType(5);
    }


    private Handler testHandler;
}
