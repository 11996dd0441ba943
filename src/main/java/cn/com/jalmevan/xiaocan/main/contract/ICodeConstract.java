/*
 * Pairs the view and presenter interfaces for the verification-code flow. The presenter checks
 * numbers, signs and sends requests, and reports back through IView's toast, count-down and
 * success callbacks, while IView supplies the request tag and the phone number.
 */
package cn.com.jalmevan.xiaocan.main.contract;

import cn.com.jalmevan.model.user.GvCodeBean;
import cn.com.jalmevan.mvp.IBaseDialogView;
import cn.com.jalmevan.widget.CstCountDownTextView;

public class ICodeConstract {

    public interface IView extends IBaseDialogView {
        /**
         * CodePresenter calls this only after the request sent by onCheckCodeConfirm succeeds.
         */
        void checkCodeAuthSuccess();

        void setCode(String code);

        void stopCountDown();

        String getPhoneNum();

        /**
         * true switches the view to voice-code mode; CodePresenter decides this each time a
         * count-down stops.
         */
        void setVoiceCode(boolean ifStart);

        void setTextAfterCountDownOver(String text);

        boolean isVoiceStyle();

        void startCountDown();

        void setCountDownListener(CstCountDownTextView.OnCountDownListener onCountDownListener);

        /** 获取倒计时时间 */
        int getCountDownTime();

        /** 设置倒计时时间 */
        void setCountDownTime(int countDownTime);

        /**
         * Passed to every request listener CodePresenter creates, so requests can be matched to
         * this view.
         */
        String getRequestTag();

        void showWarningToast(String message);

    }

    public interface IPresenter {

        void onQuickLoginCode(String phoneNum);

        void onRegisterCode(String phoneNum);

        void onForgetPasswordCode(String phoneNum);

        void onWalletCode(String phoneNum);

        void onModifyPhoneNumOld(String phoneNum);

        void onModifyPhoneNumNew(String phoneNum);

        /**
         * 获取短信验证码
         */
        void onLoadSmsCode(String phoneNum, int type);

        void onLoadVoiceCode(final String phoneNum, final int type, final String imgCode);

        void onLoadImgCode();

        void setImgCode(String url);

        void showImgCodeDialog(GvCodeBean gvcode);

        void dismissImgCodeDialog();

        void onCheckCodeConfirm(String phoneNum, String checkCode, int type);

        IView getIView();

        void onLoginOrRegisterCode(String phoneNum);
    }
}
