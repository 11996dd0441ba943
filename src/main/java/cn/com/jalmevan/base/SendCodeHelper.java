/*
 * Requests a verification code for the host fragment's phone number, handles the server's demand
 * for an image captcha, runs a countdown, and pulls six-digit codes from incoming SMS. sendCode
 * either opens the captcha dialog or sends at once, and the result goes to sendCodeEnd, which acts
 * on its error code. Once the server has asked for a captcha, needImageCode stays true. After the
 * first successful send, sendSmsCode stays true, so every later send goes through sendVoiceCode.
 * The countdown posts to timeHandler once a second and reports each tick to the host.
 */
package cn.com.jalmevan.base;

import android.os.Handler;
import android.text.TextUtils;

import cn.com.jalmevan.model.user.GvCodeBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.CommonReqParamUtils;
import cn.com.jalmevan.utils.SmsContent;
import cn.com.jalmevan.widget.dialog.ImageCodeDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalsatra.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SendCodeHelper<T extends BaseFragment & ISendCodeView> extends BaseHelper {
    /**
     * Countdown start in seconds.
     */
    private static final int MAXTIME = 30;

    /**
     * Error codes from the send response, handled in sendCodeEnd.
     */
    public static final int ERROR_NEED_IMAGE = -160;
    public static final int ERROR_CODE = -161;

    /**
     * Values the host can return from getCodeType; the value is read once in the constructor.
     */
    public static final int CODE_TYPE_REGIST = 1;                   //注册
    public static final int CODE_TYPE_FORGET_PASSWORD = 6;          //忘记密码
    public static final int CODE_TYPE_QUICK_LOGIN = 7;              //快速登录
    public static final int CODE_TYPE_WALLET_FINDPW = 11;           //钱包忘记支付密码

    private T t;

    private int startTime;
    /**
     * Only sendCodeEnd's -10000 case sets this, and nothing shown resets it.
     */
    private boolean sendSmsCode = false; //是否发送短信到手机
    private boolean needImageCode; //是否需要图形验证码
    private int codeType;

    private SmsContent content;

    public SendCodeHelper(T t) {
        super(t);
        this.t = t;
        codeType = t.getCodeType();
        // Field initializers run before this constructor body, so onReceiveListener is already set
        // here even though it is declared later in the file.
        content = new SmsContent(t.getActivity(), new Handler(), onReceiveListener);
    }

    /**
     * Starts without a captcha code; if needImageCode is set, it opens the captcha dialog instead
     * of sending.
     */
    public void sendCode() {
        sendCode("", needImageCode);
    }

    private void sendCode(String imgCode, boolean isNeedImageCode) {
        if (isNeedImageCode) {
            createImgDialog();
        } else {
            sendCode(imgCode);
        }
    }

    private void sendCode(String imgCode) {
        if (sendSmsCode) {
            sendVoiceCode(t.getPhone(), imgCode);
        } else {
            sendSmsCode(t.getPhone(), imgCode);
        }
    }

    private void sendSmsCode(String phone, String imgCode) {
        // An empty captcha code selects the request overload that has no image code.
        request(TextUtils.isEmpty(imgCode) ? CommonReqParamUtils.getSendSMCodeParam(phone, codeType) :
                CommonReqParamUtils.getSendSMCodeParam(phone, imgCode, codeType),
                new LdingDialogRequestListner<String>(String.class, "请稍侯...") {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                sendCodeEnd(resultMessage);
            }
        });
    }

    private void sendVoiceCode(String phone, String imgCode) {
        // Always uses the overload with an image code, even when imgCode is empty.
        request(CommonReqParamUtils.getSendSMCodeParam(phone, imgCode, codeType),
                new LdingDialogRequestListner<String>(String.class, "请稍候") {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                sendCodeEnd(resultMessage);
            }
        });
    }


    /**
     * -10000 is treated as a successful send. A wrong captcha code only shows a toast and does not
     * reopen the dialog.
     */
    private void sendCodeEnd(ResultMessage resultMessage) {
        switch (resultMessage.getErrorCode()) {
            case ERROR_CODE:
                AlyToast.show("验证码错误");
                break;
            case ERROR_NEED_IMAGE:
                needImageCode = true;
                createImgDialog();
                break;
            case -10000:
                AlyToast.show("验证码已发送");
                sendSmsCode = true;
                startTime();
                break;
            default:
                AlyToast.show(resultMessage.getMessage());
                break;
        }
    }

    private ImageCodeDialog codeDialog;

    /**
     * The counter starts at 30 and the first tick is posted right away.
     */
    private void startTime() {
        t.startTime();
        startTime = MAXTIME;
        timeHandler.post(timeRunnable);
    }

    /**
     * Removes any pending tick. onDestoryView calls this too, so the host's endTime runs even when
     * no countdown was started.
     */
    private void endTime() {
        t.endTime(sendSmsCode);
        timeHandler.removeCallbacks(timeRunnable);
    }

    /**
     * The dialog is shown only when the response carries a non-empty image; codeDialog already
     * exists because both callers run after createImgDialog.
     */
    private void updateImageCode() {
        request(CommonReqParamUtils.getCAPTCHAParam(),
                new LdingDialogRequestListner<GvCodeBean>(GvCodeBean.class, "正在获取图形验证码...") {
            @Override
            public boolean onSuccess(GvCodeBean gvCodeBean) throws Exception {
                String code = gvCodeBean.getImage();
                if (!TextUtils.isEmpty(code)) {
                    codeDialog.updateOrLoadImageCode(code);
                    codeDialog.show();
                }
                return super.onSuccess(gvCodeBean);
            }
        });
    }

    /**
     * The dialog is created once. It is hidden and cleared before each new image, and shown again
     * only after the image loads in updateImageCode.
     */
    private void createImgDialog() {
        if (codeDialog == null) {
            codeDialog = new ImageCodeDialog(t.getActivity(), R.style.hintDialog);
            codeDialog.setCallBackListener(onDialogCallBackListener);
        }
        if (codeDialog.isShowing()) {
            codeDialog.dismiss();
        }
        codeDialog.clearInputCode();
        updateImageCode();
    }

    /**
     * A Handler built with no arguments uses the looper of the thread that creates this helper.
     */
    private Handler timeHandler = new Handler();
    /**
     * Each tick shows the current value and then decrements it. The host sees "30s" down to "1s",
     * and when the counter reaches 0 the tick calls endTime instead of posting again.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            t.updateTimeCount(startTime + "s");
            startTime--;
            if (startTime == 0) {
                endTime();
            } else {
                timeHandler.postDelayed(this, 1000);
            }
        }
    };

    private ImageCodeDialog.OnDialogCallBackListener onDialogCallBackListener = new ImageCodeDialog.OnDialogCallBackListener() {
        @Override
        public void execute(final String inputCode) {
            // The captcha code is sent directly, skipping the needImageCode check that would
            // reopen the dialog.
            sendCode(inputCode);
        }

        @Override
        public void cancel() {

        }

        @Override
        public void updateCode() {
            updateImageCode();
        }
    };

    @Override
    public void onCreateView() {
        super.onCreateView();
    }

    @Override
    public void onDestoryView() {
        super.onDestoryView();
        endTime();
    }

    SmsContent.OnReceiveListener onReceiveListener = new SmsContent.OnReceiveListener() {
        @Override
        public void onReceive(String code) {
            if (!TextUtils.isEmpty(code)) {
                // Matches exactly six digits not touching other digits. For example, "code 123456,
                // valid 5 min" yields 123456, while "1234567" yields nothing. Only the first match
                // goes to the host.
                Pattern p = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
                Matcher m = p.matcher(code);
                while (m.find()) {
                    String s = m.group();
                    if (s != null && s.length() >= 6) {
                        t.onReciveCode(s);
                        break;
                    }
                }
            }
        }
    };
}
