/*
 * Builds and shows a modal CstDialog with a title, a hint text, a confirm button and an optional
 * cancel button, then sends the two button clicks to a caller-supplied callback. Each overload
 * creates a new dialog on every call, so no state is shared between calls. The overloads differ
 * only in which colors the caller controls. In all of them touching outside the dialog does not
 * close it, and each click handler dismisses the dialog before it notifies the callback.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import cn.com.jalmevan.widget.dialog.CstDialog;

import java.text.DecimalFormat;

public class DialogUtil {

    /**
     * Receives the button clicks. The overloads here always pass null to clickSure, and each
     * method runs only after the dialog has been dismissed.
     */
    public interface OnDialogCallBackListener {
        void clickSure(Object data);
        void cancel();
    }

    /**
     * 复用dialog
     */
    public static void showAppHintDialog(Context context, final String sureStr, final String cancelStr, String title, String hint, final OnDialogCallBackListener callBackListener){
        // Both button colors are fixed here. callBackListener must be non-null, because the click
        // handlers dereference it without a check.
        final CstDialog mHintDialog = new CstDialog(context);
        mHintDialog.setSure(sureStr);
        mHintDialog.setTitleImitateIos(title, hint);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the cancel button and
        // leaves only confirm.
        if (TextUtils.isEmpty(cancelStr)){
            mHintDialog.setCancelGone();
        }else{
            mHintDialog.setCancel(cancelStr);
        }
        mHintDialog.setSureColor(Color.parseColor("#007AFF"));
        mHintDialog.setCancelColor(Color.parseColor("#979797"));
        mHintDialog.setCanceledOnTouchOutside(false);

        mHintDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                // The isShowing check skips dismissal if the dialog is already gone, and the
                // dialog is closed before the callback runs.
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }

                callBackListener.clickSure(null);
            }

            @Override
            public void onClickCancel() {

                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }

                callBackListener.cancel();
            }
        });
        mHintDialog.show();
    }

    /**
     * 复用dialog
     */
    public static void showAppHintDialog(int sureColor, Context context, final String sureStr, final String cancelStr, String title, String hint, final OnDialogCallBackListener callBackListener){
        // Same flow as the fixed-color overload, except the caller picks the confirm color.
        // setCancelColor is never called here, so the cancel button keeps CstDialog's own color.
        final CstDialog mHintDialog = new CstDialog(context);
        mHintDialog.setTitleImitateIos(title, hint);
        if (TextUtils.isEmpty(cancelStr)){
            mHintDialog.setCancelGone();
        }else{
            mHintDialog.setCancel(cancelStr);
        }
        mHintDialog.setSure(sureStr);
        mHintDialog.setSureColor(sureColor);
        mHintDialog.setCanceledOnTouchOutside(false);

        mHintDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }

                callBackListener.clickSure(null);
            }

            @Override
            public void onClickCancel() {

                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }

                callBackListener.cancel();
            }
        });
        mHintDialog.show();
    }

    /**
     * Passes null as contentColor, so the content color is left to however CstDialog handles null.
     */
    public static void showAppHintDialog(int sureColor, int cancelColor, Context context, final String sureStr, final String cancelStr, String title, String hint, final OnDialogCallBackListener callBackListener){
        showAppHintDialog(sureColor, cancelColor, context, sureStr, cancelStr, title, hint, null, callBackListener);
    }
    /**
     * Lets the caller set the confirm, cancel and content colors. contentColor is a boxed Integer
     * so that null can be passed through to setContentColor.
     */
    public static void showAppHintDialog(int sureColor, int cancelColor, Context context, final String sureStr, final String cancelStr, String title, String hint, Integer contentColor, final OnDialogCallBackListener callBackListener){
        final CstDialog mHintDialog = new CstDialog(context);

        mHintDialog.setContentColor(contentColor);
        mHintDialog.setTitleImitateIos(title, hint);

        if (TextUtils.isEmpty(cancelStr)){
            mHintDialog.setCancelGone();
        }else{
            mHintDialog.setCancel(cancelStr);
        }
        mHintDialog.setSure(sureStr);
        mHintDialog.setSureColor(sureColor);
        mHintDialog.setCancelColor(cancelColor);
        mHintDialog.setCanceledOnTouchOutside(false);

        mHintDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }

                callBackListener.clickSure(null);
            }

            @Override
            public void onClickCancel() {

                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }

                callBackListener.cancel();
            }
        });
        mHintDialog.show();
    }
    /**
     * The pattern "##0.00" always gives two decimals and at least one integer digit, with
     * DecimalFormat's default half-even rounding and the default locale's decimal separator:
     * 3.14159 gives "3.14" and 0.5 gives "0.50".
     */
    private  static String formatDouble(double d) {
        return new DecimalFormat("##0.00").format(d);
    }
}
