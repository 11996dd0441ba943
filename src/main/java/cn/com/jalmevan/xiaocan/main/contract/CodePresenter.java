/*
 * Drives the phone verification-code flow for a view that implements ICodeConstract.IView. A
 * request method checks the number (non-empty, exactly 11 characters), encrypts it, signs a JSON
 * string with MD5 and sends it. If the reply carries a graph_token, a drag dialog is shown, and
 * once the user completes it getCheckCode resends with the decrypted token. The shared codeType
 * field holds the latest request type and is read later by callbacks, and NUM_COUNT counts sends
 * so the count-down listener can offer a voice code. onCheckCodeConfirm then submits the code the
 * user typed.
 */
package cn.com.jalmevan.xiaocan.main.contract;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalmevan.model.user.GvCodeBean;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AES128Utils;
import cn.com.jalmevan.utils.CoderUtil;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.MD5;
import cn.com.jalmevan.widget.CstCountDownTextView;
import cn.com.jalmevan.widget.dialog.ImageCodeDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.DragLoadingDialog;
import cn.com.jalmevan.xiaocan.main.DragLoadingView;
import cn.com.jalmevan.xiaocan.user.UserCenterDs;

import com.google.gson.annotations.SerializedName;

public class CodePresenter implements ICodeConstract.IPresenter {

    private DragLoadingDialog dragLoadingDialog;

    /**
     * Appended after the JSON in every signed string built here, so changing it changes every sign
     * value sent.
     */
    public static final String md5key = "YOUR_MD5_SIGN_KEY";
    // 快捷登录//
    private final int CODE_TYPE_QUICK_LOGIN = 7;
    // 注册//
    private final int CODE_TYPE_REGIST = 1;
    // 忘记登录密码//
    private final int CODE_TYPE_FORGET_PASSWORD = 6;
    // 钱包修改密码前的验证
    private final int CODE_TYPE_WALLET_FINDPW = 11;
    // 变更手机号之前的验证//
    private final int CODE_TYPE_MODIFY_PHONE_NUM_OLD = 9;
    /**
     * 变更手机号之后的验证
     */
    private final int CODE_TYPE_MODIFY_PHONE_NUM_NEW = 10;
    // 密码登录和短信登录使用这个////
    private final int CODE_TYPE_LOGIN_OR_REGISTER = 101;

    /**
     * 当前获取验证码类型
     * {@link #CODE_TYPE_FORGET_PASSWORD;}
     * {@link #CODE_TYPE_QUICK_LOGIN;}
     * {@link #CODE_TYPE_REGIST;}
     */
    private int codeType;

    /**
     * Built once in the constructor with the hintDialog style; its cancel, refresh and submit
     * actions report to onDialogCallBackListener.
     */
    private ImageCodeDialog imgCodeDialog;

    private ICodeConstract.IView view;

    private Context context;

    /**
     * onCountDownVoiceListener and onDialogCallBackListener are field initializers, so they
     * already exist when this body runs even though they are declared further down. With a null
     * view only the dialog is created, and the request methods guarded by view != null do nothing.
     * Setting the count-down time to the view's own value pushes it back through the setter.
     */
    public CodePresenter(final Context context, final ICodeConstract.IView view) {
        this.context = context;
        this.view = view;
        imgCodeDialog = new ImageCodeDialog(context, R.style.hintDialog);
        imgCodeDialog.setCallBackListener(onDialogCallBackListener);
        if (view != null) {
            view.setCountDownTime(view.getCountDownTime());
            view.setCountDownListener(onCountDownVoiceListener);
        }
    }

    @Override
    public ICodeConstract.IView getIView() {
        return view;
    }


    /**
     * 加载快捷登录Code
     */
    @Override
    public void onQuickLoginCode(final String phoneNum) {
        // Each of the six typed entry points stores its type constant in codeType before
        // delegating, because the image-code dialog's execute callback reads codeType later.
        codeType = CODE_TYPE_QUICK_LOGIN;
        onLoadSmsCode(phoneNum, codeType);
    }

    @Override
    public void onRegisterCode(String phoneNum) {
        codeType = CODE_TYPE_REGIST;
        onLoadSmsCode(phoneNum, codeType);
    }

    @Override
    public void onForgetPasswordCode(String phoneNum) {
        codeType = CODE_TYPE_FORGET_PASSWORD;
        onLoadSmsCode(phoneNum, codeType);
    }

    @Override
    public void onWalletCode(String phoneNum) {
        codeType = CODE_TYPE_WALLET_FINDPW;
        onLoadSmsCode(phoneNum, codeType);
    }

    @Override
    public void onModifyPhoneNumOld(String phoneNum) {
        codeType = CODE_TYPE_MODIFY_PHONE_NUM_OLD;
        onLoadSmsCode(phoneNum, codeType);
    }

    @Override
    public void onModifyPhoneNumNew(String phoneNum) {
        codeType = CODE_TYPE_MODIFY_PHONE_NUM_NEW;
        onLoadSmsCode(phoneNum, codeType);
    }

    /**
     * Requests a type 101 code. The input checks run before count(), so an empty or 10-digit
     * number neither sends nor counts toward the voice-code threshold, while a send that later
     * fails still counts.
     */
    @Override
    public void onLoginOrRegisterCode(final String phoneNum) {
        //新的验证码拉取接口，登录注册现在只有短信登录
        //短信类型
        codeType = CODE_TYPE_LOGIN_OR_REGISTER;
        if (view != null) {
            if (TextUtils.isEmpty(phoneNum)) {
                view.showWarningToast("手机号码不能为空~");
                return;
            }
            if (phoneNum.length() != 11) {
                view.showWarningToast("手机号码不合法~");
                return;
            }
            count();
            String encryph = AES128Utils.encrypt(phoneNum);
            String paramJsonStr = "{\"code_type\":1,\"mobile_encryption\":\"" + encryph + "\",\"type\":\"101\"}";
            // With app version V and encrypted number E, the hashed text is
            // appplt=aph&appver=V&appid=1{"code_type":1,"mobile_encryption":"E","type":"101"}
            // followed by md5key. The JSON keys are in alphabetical order, and the hash depends on
            // that exact text, spacing included.
            String singstr = "appplt=aph&appver=" + JavaRequestParem.getAppVersion() + "&appid=1" + paramJsonStr + md5key;
            String sign = MD5.md5(singstr);
            // The plain number, codeType and sign go to UserCenterDs, and view.getRequestTag()
            // tags the request.
            UserCenterDs.onLoadCheckSmsCode(phoneNum, codeType, sign, new RequestListner<ImageCodeResult>(view.getRequestTag(), ImageCodeResult.class) {

                @Override
                public void onStart() {
                    super.onStart();
                    // The count-down starts when the request starts, not when it succeeds, so
                    // onEnd has to stop it again on failure.
                    view.startCountDown();
                }

                @Override
                public void onEnd(ResultMessage e) {
                    if (!e.isSuccess()) {
                        view.stopCountDown();
                        view.showWarningToast(e.getMessage());
                    }
                    super.onEnd(e);
                }

                @Override
                public boolean onSuccess(final ImageCodeResult result) throws Exception {
                    // A graph_token in the reply means the drag check must come first; with no
                    // token, only the base listener handles the success.
                    if (result.getGraphToken() != null) {
                        dragLoadingDialog = new DragLoadingDialog(context, new DragLoadingView.CallBack() {
                            @Override
                            public void doAction() {
                                // doAction dismisses whatever dialog the field holds at that
                                // moment, then decrypts the token and resends. Any exception,
                                // whether from decryption or from building the resend, ends in the
                                // "验证失败~" toast.
                                try {
                                    dragLoadingDialog.dismiss();
                                    String token = CoderUtil.decryptToken(result.getGraphToken());
                                    // codeType here is the field, so a type set by another request
                                    // in the meantime is what gets sent.
                                    getCheckCode(phoneNum, codeType, token);
                                } catch (Exception e) {
                                    AlyToast.show("验证失败~");
                                }
                            }
                        });
                        dragLoadingDialog.show();
                    }
                    return super.onSuccess(result);
                }
            });
        }
    }

    /**
     * Same flow as onLoginOrRegisterCode, but the caller chooses the type. It goes into codeType
     * and, as a quoted string, into the signed JSON; for type 7 the JSON ends "type":"7"}. This
     * method is not part of IPresenter, so callers need the CodePresenter type.
     */
    public void onLoginSmsCodeNew(final String phoneNum, int type) {
        //新的验证码拉取接口，登录注册现在只有短信登录
        codeType = type;
        if (view != null) {
            if (TextUtils.isEmpty(phoneNum)) {
                view.showWarningToast("手机号码不能为空~");
                return;
            }
            if (phoneNum.length() != 11) {
                view.showWarningToast("手机号码不合法~");
                return;
            }
            count();
            String encryph = AES128Utils.encrypt(phoneNum);
            String paramJsonStr = "{\"code_type\":1,\"mobile_encryption\":\"" + encryph + "\",\"type\":\"" + type + "\"}";
            String singstr = "appplt=aph&appver=" + JavaRequestParem.getAppVersion() + "&appid=1" + paramJsonStr + md5key;
            String sign = MD5.md5(singstr);
            UserCenterDs.onLoadCheckSmsCode(phoneNum, codeType, sign, new RequestListner<ImageCodeResult>(view.getRequestTag(), ImageCodeResult.class) {

                @Override
                public void onStart() {
                    super.onStart();
                    view.startCountDown();
                }

                @Override
                public void onEnd(ResultMessage e) {
                    if (!e.isSuccess()) {
                        view.stopCountDown();
                        view.showWarningToast(e.getMessage());
                    }
                    super.onEnd(e);
                }

                @Override
                public boolean onSuccess(final ImageCodeResult result) throws Exception {
                    if (result.getGraphToken() != null) {
                        dragLoadingDialog = new DragLoadingDialog(context, new DragLoadingView.CallBack() {
                            @Override
                            public void doAction() {
                                try {
                                    dragLoadingDialog.dismiss();
                                    String token = CoderUtil.decryptToken(result.getGraphToken());
                                    // Reads codeType from the field at drag time, not from the
                                    // type argument of the call that started the request.
                                    getCheckCode(phoneNum, codeType, token);
                                } catch (Exception e) {
                                    AlyToast.show("验证失败~");

                                }

                            }
                        });
                        dragLoadingDialog.show();
                    }
                    return super.onSuccess(result);
                }
            });
        }
    }

    /**
     * Holds a type, a mobile number and a graph_token under the key names the JSON requests use;
     * as a non-static inner class, each instance belongs to a presenter.
     */
    class ImageCodeInput {

        public ImageCodeInput(String type, String mobile, String graph_token) {
            this.type = type;
            this.mobile = mobile;
            this.graph_token = graph_token;
        }

        String type;
        String mobile;
        String graph_token;
    }


    /**
     * Reply type for both code requests. Gson fills graphToken from the graph_token key and leaves
     * it null when the key is absent, which is the case onSuccess tests for.
     */
    class ImageCodeResult {
        int status;
        @SerializedName("graph_token")
        String graphToken;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getGraphToken() {
            return graphToken;
        }

        public void setGraphToken(String graphToken) {
            this.graphToken = graphToken;
        }
    }

    /**
     * Submits the code the user typed. It neither calls count() nor touches the count-down, and
     * success is reported only through view.checkCodeAuthSuccess().
     */
    @Override
    public void onCheckCodeConfirm(String phoneNum, String checkCode, int type) {
        if (view != null) {
            if (TextUtils.isEmpty(phoneNum)) {
                view.showWarningToast("手机号码不能为空~");
                return;
            }
            if (phoneNum.length() != 11) {
                view.showWarningToast("手机号码不合法~");
                return;
            }

            String encryph = AES128Utils.encrypt(phoneNum);
            //校验短信验证码包含短信类型和checkCode
            String paramJsonStr = "{\"checkCode\":\"" + checkCode + "\",\"mobile_encryption\":\"" + encryph + "\",\"type\":\"" + type + "\"}";
            // The keys checkCode, mobile_encryption and type are again in alphabetical order, and
            // checkCode is inserted exactly as typed, so the hash covers that text.
            String singstr = "appplt=aph&appver=" + JavaRequestParem.getAppVersion() + "&appid=1" + paramJsonStr + md5key;
            String sign = MD5.md5(singstr);
            // This request goes through NetInterfaceFactory, with parameters built by
            // RequestParemUtils, rather than through UserCenterDs.
            NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getCheckSmsCodeNew(phoneNum, type, checkCode, sign), new RequestListner<String>(view.getRequestTag(), String.class) {

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onEnd(ResultMessage e) {
                    if (!e.isSuccess()) {
                        view.showWarningToast(e.getMessage());
                    }
                    super.onEnd(e);
                }

                @Override
                public boolean onSuccess(final String result) throws Exception {
                    view.checkCodeAuthSuccess();
                    return super.onSuccess(result);
                }
            });
        }
    }

    /**
     * Second send after the drag check. The codeType parameter shadows the field, so the value
     * doAction passes is used throughout. count() is not called here, so a first request plus its
     * resend counts once.
     */
    private void getCheckCode(final String phoneNum, final int codeType, String token) {
        if (view != null) {
            if (TextUtils.isEmpty(phoneNum)) {
                view.showWarningToast("手机号码不能为空~");
                return;
            }
            if (phoneNum.length() != 11) {
                view.showWarningToast("手机号码不合法~");
                return;
            }

            String encryph = AES128Utils.encrypt(phoneNum);
            //携带滑动验证后的token重新获取短信验证码
            String paramJsonStr = "{\"code_type\":1,\"graph_token\":\"" + token + "\",\"mobile_encryption\":\"" + encryph + "\",\"type\":\"" + codeType + "\"}";
            // graph_token sits between code_type and mobile_encryption, which keeps the keys
            // alphabetical in the hashed text.
            String singstr = "appplt=aph&appver=" + JavaRequestParem.getAppVersion() + "&appid=1" + paramJsonStr + md5key;
            String sign = MD5.md5(singstr);
            // This UserCenterDs overload also takes the decrypted token alongside the sign.
            UserCenterDs.onLoadCheckSmsCode(
                    phoneNum, codeType, token, sign,
                    new RequestListner<ImageCodeResult>(view.getRequestTag(), ImageCodeResult.class) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // The count-down restarts for the resend, and a failed resend stops it
                            // in onEnd.
                            view.startCountDown();
                        }

                        @Override
                        public void onEnd(ResultMessage e) {
                            if (!e.isSuccess()) {
                                view.stopCountDown();
                                view.showWarningToast(e.getMessage());
                            }
                            super.onEnd(e);
                        }

                        @Override
                        public boolean onSuccess(final ImageCodeResult result) throws Exception {
                            // Shows "验证通过~" as soon as the resend succeeds.
                            AlyToast.show("验证通过~");
                            return super.onSuccess(result);
                        }
                    });
        }
    }

    @Override
    public final void onLoadSmsCode(final String phoneNum, final int type) {
    }


    @Override
    public final void onLoadVoiceCode(final String phoneNum, final int type, final String imgCode) {
    }

    @Override
    public final void onLoadImgCode() {
    }

    @Override
    public void setImgCode(String url) {
        // Updates the dialog's image without showing it.
        if (imgCodeDialog != null) {
            imgCodeDialog.updateOrLoadImageCode(url);
        }
    }

    @Override
    public void showImgCodeDialog(GvCodeBean gvcode) {
        // A null gvcode is ignored; otherwise the image is loaded before the dialog is shown.
        if (gvcode != null && imgCodeDialog != null) {
            imgCodeDialog.updateOrLoadImageCode(gvcode.getImage());
            imgCodeDialog.show();
        }
    }

    @Override
    public void dismissImgCodeDialog() {
        // Does nothing when the dialog is hidden, so typed input is cleared only when a visible
        // dialog is closed.
        if (imgCodeDialog != null && imgCodeDialog.isShowing()) {
            imgCodeDialog.dismiss();
            imgCodeDialog.clearInputCode();
        }
    }

    /**
     * Closes the dialog first, then asks for a new image through onLoadImgCode; reached from the
     * dialog's updateCode action.
     */
    private void updateImgDialog() {
        dismissImgCodeDialog();
        LogUtils.i("zxj", "来自：updateImgDialog");
        onLoadImgCode();
    }

    /**
     * 语音计数统计
     */
    private void count() {
        // Called once per first request that passes the number checks, before that request is
        // sent.
        ++NUM_COUNT;
    }

    /**
     * The send count at which the next count-down end offers a voice code.
     */
    private final int NUM_MAX = 3;
    /**
     * 请求次数
     */
    private int NUM_COUNT = 0;

    /**
     * 是否开启语音验证
     */
    private boolean isStartVoice() {
        // Compares with ==, so only the third counted send turns on voice code. Counts 1 and 2
        // give "获取验证码", 3 gives "获取语音验证码", and 4 and up give "获取验证码" again, because nothing in
        // this class resets NUM_COUNT.
        if (NUM_COUNT == NUM_MAX) {
            return true;
        }
        return false;
    }

    /**
     * Registered on the view in the constructor. Only onStop acts: after each count-down ends, it
     * decides whether the next press asks for a voice code and sets the matching label.
     */
    private CstCountDownTextView.OnCountDownListener onCountDownVoiceListener = new CstCountDownTextView.OnCountDownListener() {

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
            if (view != null) {
                if (isStartVoice()) {
                    view.setVoiceCode(true);
                    view.setTextAfterCountDownOver("获取语音验证码");
                } else {
                    view.setVoiceCode(false);
                    view.setTextAfterCountDownOver("获取验证码");
                }
            }
        }

        @Override
        public void onCountDowning(int code) {
        }
    };

    /**
     * Receives the image-code dialog's actions; cancel does nothing, and refresh reloads the
     * image.
     */
    private ImageCodeDialog.OnDialogCallBackListener onDialogCallBackListener = new ImageCodeDialog.OnDialogCallBackListener() {

        @Override
        public void cancel() {
        }

        @Override
        public void updateCode() {
            updateImgDialog();
        }

        @Override
        public void execute(String code) {
            // A null code or view is ignored. Otherwise the count-down starts, and the typed code
            // is passed on with the view's current phone number and the latest codeType.
            if (code != null && view != null) {
                view.startCountDown();
                onLoadVoiceCode(view.getPhoneNum(), codeType, String.valueOf(code));
            }
        }
    };

}
