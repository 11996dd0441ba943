/*
 * Runs the AYJ payment as a chain of asynchronous requests, each started from the previous one's
 * callback: create the payment, check AYJ is opened, check a payment password exists, check the
 * credit line covers the price, verify the password in a dialog, pay, then send a notice. Each
 * step either calls the next one, opens a dialog, or reports to the caller's AyjCallBack, with
 * fail carrying a code string such as "-2000" and success carrying a result string. When no
 * password exists, a set-password dialog is shown, and once the password is saved the chain
 * resumes at the credit-line check. One static wait dialog is shared across steps. It stays up
 * while checks succeed and is dismissed on failures or before a user dialog appears, so calls that
 * show it need an Activity context.
 */
package cn.com.jalmevan.money;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.model.money.AyjAvailableBean;
import cn.com.jalmevan.model.money.ZeroPayBean;
import cn.com.jalmevan.money.interfaces.AyjCallBack;
import cn.com.jalmevan.money.interfaces.AyjResultType;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.exception.ServerException;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.MoneyRequestParemUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.password.GridPasswordView;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalsatra.R;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 俺有金支付  --工具类
 */
public class AYJPayUtil implements AyjResultType {
    /**
     * Single wait dialog shared by all steps of the chain; showWaitDialog sets it and
     * dismissWaitDialog resets it to null after cancelling, so it can be null between steps.
     */
    private static CstWaitDialog cstWaitDialog;
    /**
     * Context the current wait dialog was built for, held weakly; showWaitDialog compares it by
     * identity to decide whether the dialog can be reused.
     */
    private static WeakReference<Context> waitDialogContext;

    /**
     * 点击俺有金 ---》 支付
     *
     * @param context
     * @param paramWhichPay 支付parem
     * @param task
     */
    public static void payOnAYJ(final Context context, RequestParem paramWhichPay, final String task, final AyjCallBack callBack) {

        // The response is parsed as ZeroPayBean, and its transaction id and total fee become the
        // order id and price passed to every later step.
        IonNetInterface.get().doRequest(paramWhichPay, new RequestListner<ZeroPayBean>(task, ZeroPayBean.class) {
            @Override
            public void onStart() {
                // The wait dialog opened here is not dismissed on success; later steps keep it up
                // until one of them fails or a user dialog has to be shown.
                showWaitDialog(context, "支付请求中…");
            }

            @Override
            public boolean onSuccess(ZeroPayBean ayjAvailableBean) throws Exception {
                // Both transId and totalFee must be non-empty; the fee is later parsed with
                // Double.valueOf in the credit check, so a non-numeric fee would fail there rather
                // than here.
                if (ayjAvailableBean == null || TextUtils.isEmpty(ayjAvailableBean.getTransId())||TextUtils.isEmpty(ayjAvailableBean.getTotalFee()))
                    return false;
                 getIsOpenPayAyj(context, ayjAvailableBean.getTransId(), ayjAvailableBean.getTotalFee(),task, callBack);      //判断是否开通俺有金
                return true;
            }


            @Override
            public void onEnd(ResultMessage resultMessage) {
                // Only failure is handled here; on success the chain has already moved on to
                // getIsOpenPayAyj, which then owns dismissing the wait dialog.
                if(!resultMessage.isSuccess()){
                    dismissWaitDialog();
                    callBack.fail("-1000", resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * 判断是否开通俺有金
     *
     * @param context
     * @param orderId    订单表示
     * @param price      支付金额
     * @param callBack
     */
    public static void getIsOpenPayAyj(final Context context, final String orderId, final String price, final String task, final AyjCallBack callBack) {
        RequestParem requestParem = MoneyRequestParemUtils.getIsOpenAyj();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(task, String.class) {

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // The response body is not read; only whether the request succeeded decides if AYJ
                // is treated as opened.
                if (resultMessage.isSuccess()) {
                    getIsPaymentPwdExist(context, orderId, price,task, callBack);
                } else {
                    dismissWaitDialog();
                    callBack.fail("-2000", "还没有开通俺有金,快去开通吧");
                }
            }
        });
    }

    /**
     * 判断是否设置支付密码
     *
     * @param context
     * @param callBack
     */
    public static void getIsPaymentPwdExist(final Context context, final String orderId, final String price,final String task, final AyjCallBack callBack) {
        RequestParem requestParem = MoneyRequestParemUtils.getIsPayPwdExist();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(task, String.class) {

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // Success means a payment password exists, so the flow goes straight to the credit
                // check; otherwise the wait dialog is dismissed before the set-password dialog
                // opens on top.
                if (resultMessage.isSuccess()) {
                    getAvailableCreditline(context, orderId, price,task, callBack);
                } else {
                    dismissWaitDialog();
                    AlyToast.show("还没有设置俺有金交易密码，去设置吧");
                    showSetPayPwdDialog(context, orderId, price,task, callBack);
                }
            }
        });
    }

    /**
     * 设置支付密码
     *
     * @param task
     * @param password
     */
    public static void setPassword(String password, String task, final AyjCallBack callBack) {
        RequestParem requestParem = MoneyRequestParemUtils.getSetPwd(password);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(task, String.class) {

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // Reports "1" on success; on failure the server's message is passed on with code
                // "-3000".
                if (resultMessage.isSuccess()) {
                    callBack.success("1");
                } else {
                    callBack.fail("-3000", resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * 验证支付密码
     *
     * @param context
     * @param password
     * @param task
     * @param callBack
     */
    public static void authPassword(final Context context, String password, String task, final AyjCallBack callBack) {
        RequestParem requestParem = MoneyRequestParemUtils.getAuthPwd(password);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(task, String.class) {
            @Override
            public void onStart() {
                // Unlike the pay steps, this call dismisses its own wait dialog in onEnd on both
                // outcomes, which leaves the password dialog usable for another try after a
                // failure.
                showWaitDialog(context, "密码校验中…");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                dismissWaitDialog();
                if (resultMessage.isSuccess()) {
                    callBack.success("1");
                } else {
                    callBack.fail("-4000", resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * 获取用户有金信用额度
     *
     * @param context
     * @param orderId
     * @param task
     * @param price
     * @param callBack
     */
    public static void getAvailableCreditline(final Context context, final String orderId, final String price, final String task, final AyjCallBack callBack) {
        RequestParem requestParem = MoneyRequestParemUtils.getAvailableCreditline();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<AyjAvailableBean>(task, AyjAvailableBean.class) {

            @Override
            public boolean onSuccess(AyjAvailableBean ayjAvailableBean) throws Exception {
                if (ayjAvailableBean == null)
                    return false;
                // An empty credit line counts as insufficient. Example: credit "50.00" and price
                // "80.00" give 50.0 < 80.0, so ServerException -12100 is thrown and onEnd maps
                // that code to "-5000". A non-numeric credit line or price makes Double.valueOf
                // throw NumberFormatException instead.
                if (TextUtils.isEmpty(ayjAvailableBean.getAvailableCreditLine()) || Double.valueOf(ayjAvailableBean.getAvailableCreditLine()) < (Double.valueOf(price))) {
                    throw new ServerException("信用额度不够", -12100);
                } else {
                    // The wait dialog is closed before the password dialog opens; the later
                    // dismissWaitDialog in onEnd then finds the field null and does nothing.
                    dismissWaitDialog();
                    showAyjPayPwdDialog(context, orderId, price, ayjAvailableBean.getAvailableCreditLine(),task, new OnDialogCallBackListener() {
                        @Override
                        public void clickSure(Object object) {
                            // Pay time is the device's current local time in the pattern
                            // year-month-day hour:minute:second, taken when the password is
                            // confirmed rather than when the order was created.
                            String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                            requestPay(context, orderId, price,task, currentDate, callBack);
                        }

                        @Override
                        public void cancel() {
                          callBack.fail("-4001","未成功验证密码，支付失败");
                        }
                    });
                }
                return true;
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // Runs on both outcomes; only failures are reported here, since the success path
                // continues through the password dialog.
                dismissWaitDialog();
                if(!resultMessage.isSuccess()){
                    if(resultMessage.getErrorCode()==-12100){
                        callBack.fail("-5000","信用额度不够");
                    }else{
                        callBack.fail("-5001", resultMessage.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 俺有金 支付
     *
     * @param context
     * @param orderId    订单号
     * @param price      支付金额
     * @param task
     * @param payTime    支付时间
     * @param callBack
     */
    public static void requestPay(final Context context, final String orderId, String price, final String task,
                                  String payTime, final AyjCallBack callBack) {
        RequestParem requestParem = MoneyRequestParemUtils.getRequestPay(orderId,price,"0",payTime);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(task, String.class) {
            @Override
            public void onStart() {
                // Opens a fresh wait dialog because getAvailableCreditline dismissed the earlier
                // one before the password dialog appeared.
                showWaitDialog(context, "支付请求中…");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (resultMessage.isSuccess()) {
                    // A successful pay call is followed by a notice for the same order id with
                    // status 0; the wait dialog stays up until that notice finishes.
                    ayjNotition(context, orderId, 0,task,callBack);
                } else {
                    dismissWaitDialog();
                    callBack.fail("-6000","支付失败");
                }
            }
        });
    }

    /**
     * 俺有金 通知
     *
     * @param context
     * @param tran_id 订单号
     * @param status  状态
     * @param task
     */
    public static void ayjNotition(final Context context, String tran_id, int status,String task, final AyjCallBack payCallBack) {
        RequestParem requestParem = MoneyRequestParemUtils.getNotationAyjPay(tran_id,status);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(task, String.class) {

            @Override
            public void onEnd(ResultMessage resultMessage) {
                dismissWaitDialog();
                if (resultMessage.isSuccess()) {
                    payCallBack.success("1");
                } else {
                    // A failed notice is still reported through success, with "-7000" instead of
                    // "1", so callers must check the string rather than rely on fail.
                    payCallBack.success("-7000");
                }
            }
        });
    }

    /**
     * 显示俺有金支付密码输入框
     *
     * @param context         上下文
     * @param orderId         订单号
     * @param orderPrice      支付金额
     * @param availablePrice  可用余额
     * @param task
     * @param callBackListner 回调
     */
    public static void showAyjPayPwdDialog(final Context context, final String orderId, String orderPrice, String availablePrice,
                                           final String task, final OnDialogCallBackListener callBackListner) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The back key is swallowed and outside touches are ignored, so the dialog closes only
        // through the exit icon or a verified password.
        final Dialog dialog = new Dialog(context, R.style.hintDialog) {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) { //屏蔽返回键
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
        };
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_money_input_pwd, null);
        final TextView tv_order_price = (TextView) view.findViewById(R.id.tv_order_price);
        final GridPasswordView mGridPasswordView = (GridPasswordView) view.findViewById(R.id.GridPasswordView);
        mGridPasswordView.forceInputViewGetFocus();
        Button btn_pwd_pay = (Button) view.findViewById(R.id.btn_pwd_pay);
        TextView tv_available_money = (TextView) view.findViewById(R.id.tv_available_money);
        ImageView img_pwd_exit = (ImageView) view.findViewById(R.id.img_pwd_exit);
        tv_order_price.setText("" + orderPrice);
        tv_available_money.setText("" + availablePrice);
        btn_pwd_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String psw = mGridPasswordView.getPassWord();
                // Only a non-empty entry of exactly six characters is sent for verification;
                // anything else shows a toast and keeps the dialog open.
                if (!TextUtils.isEmpty(psw) && psw.length() == 6) {
                    AYJPayUtil.authPassword(context, psw,task, new AyjCallBack() {
                        @Override
                        public void success(String result) {
                            // Only a verified password closes the dialog and passes "1" to
                            // clickSure; on failure the dialog stays open with a toast so the user
                            // can retry.
                            dialog.dismiss();
                            callBackListner.clickSure(result);
                        }

                        @Override
                        public void fail(String result, String errorMsg) {
                            AlyToast.show(errorMsg);
                        }
                    });
                } else {
                    AlyToast.show("请输入6位数字密码");
                }
            }
        });
        // Exit closes the dialog and calls cancel, which getAvailableCreditline turns into a
        // "-4001" failure.
        img_pwd_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBackListner.cancel();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * Links the password dialog back to its caller: clickSure after a verified password, cancel
     * when the user exits.
     */
    public interface OnDialogCallBackListener {
        void clickSure(Object obj);
        void cancel();
    }

    /**
     * --------------------------------------设置支付密码--------------------------------------
     */

    /**
     * 设置俺有金 支付密码（在可用额度校验之前）
     **/
    public static void showSetPayPwdDialog(final Context context, final String orderId, final String orderPrice,final String task,
                                           final AyjCallBack callBack) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses the same non-cancellable setup as the payment password dialog: back key swallowed,
        // outside touches ignored.
        final Dialog dialog = new Dialog(context, R.style.hintDialog) {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) { //屏蔽返回键
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
        };
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_money_set_password, null);
        final EditText mPasswordInputEdit = (EditText) view.findViewById(R.id.edit_input_pwd);
        final EditText mPasswordAgainEdit = (EditText) view.findViewById(R.id.edit_input_pwd_again);
        Button mConfirmButton = (Button) view.findViewById(R.id.btn_confirm);
        ImageView img_pwd_exit = (ImageView) view.findViewById(R.id.img_pwd_exit);
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed before checking, so surrounding spaces neither count
                // toward the six characters nor block a match.
                if (mPasswordInputEdit.getText().toString().trim().length() != 6)
                    AlyToast.show("请输入6位密码");
                else if (mPasswordAgainEdit.getText().toString().trim().length() != 6)
                    AlyToast.show("请再次输入6位密码");
                else if (!mPasswordInputEdit.getText().toString().trim().equals(mPasswordAgainEdit.getText().toString().trim()))
                    AlyToast.show("两次输入的密码不一致");
                else {
                    AYJPayUtil.setPassword(mPasswordInputEdit.getText().toString().trim(),task, new AyjCallBack() {
                        @Override
                        public void success(String result) {
                            // After saving, the chain resumes at the credit check with the same
                            // order and price, skipping the opened and password-exists checks.
                            dialog.dismiss();
                            getAvailableCreditline(context, orderId, orderPrice,task, callBack);
                        }

                        @Override
                        public void fail(String result, String errorMsg) {
                            // A failed save keeps the dialog open for another try, and the
                            // caller's callBack is not told.
                            AlyToast.show(errorMsg);
                        }
                    });
                }
            }
        });
        img_pwd_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callBack.fail("-3000","未设置支付密码");
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    //-------------------------------------- Dialog-----------------------------------------

    /**
     * 显示wait提示框，提示用户等待
     */
    public static void showWaitDialog(Context context, String msg) {
        // A single static wait dialog is shared by calls with the same context. The context must be
        // an Activity whenever a new dialog is made, or the cast throws ClassCastException. A
        // different context on a later call gets a new dialog.
        if (cstWaitDialog == null || waitDialogContext.get() != context) {
            cstWaitDialog = new CstWaitDialog((Activity) context);
            // If the referenced context has been collected, get() returns null, which never equals
            // a live context, so the next call builds a new dialog.
            waitDialogContext = new WeakReference<Context>(context);
        }
        cstWaitDialog.show(msg, true, null);
    }


    /**
     * 隐藏弹框
     */
    public static void dismissWaitDialog() {
        // The field is cleared only when the dialog is showing; a dialog that was created but is
        // not showing is kept and reused by the next showWaitDialog with the same context.
        if (cstWaitDialog != null && cstWaitDialog.isShowing()) {
            cstWaitDialog.cancel();
            cstWaitDialog = null;
        }
    }
}
