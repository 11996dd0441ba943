/*
 * Wraps a Dialog themed with CaptainDialogStyle and offers show variants. Each variant sets
 * content, gravity, window size and an optional window animation before showing. Every variant
 * takes its width from the content view's own layout params, so the view must carry them.
 */
package cn.com.jalmevan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;

import cn.com.jalsatra.R;

public class MyDialog {
    private Dialog mDialog;
    private View contentView;
    private int gravity;
    private int windowAnimations;
    private boolean isCancle = true;

    public MyDialog(Context context) {
        mDialog = new Dialog(context, R.style.CaptainDialogStyle);
    }


    /**
     * When isCancle is false, the back key returns true and is consumed; otherwise it returns
     * false without calling super. Outside-touch cancel follows the same flag. The anonymous
     * dialog reads the constructor argument, not the isCancle field.
     */
    public MyDialog(Context context, boolean isCancle) {
        mDialog = new Dialog(context, R.style.CaptainDialogStyle) {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return isCancle ? false : true;
                }
                return super.onKeyDown(keyCode, event);
            }
        };
        mDialog.setCanceledOnTouchOutside(isCancle);
    }

    public void showCenter(View view) {
        if (view != null) {
            show();
        }
        setContentView(view);
        setGravity(Gravity.CENTER);
        // Height wraps the content, and the width copies the view's layout width, e.g.
        // MATCH_PARENT spans the window.
        setLayout(view.getLayoutParams().width, LayoutParams.WRAP_CONTENT);
        show();
    }

    public void showCenterTwo(View view) {
        if (view != null) {
            show();
        }
        setContentView(view);
        setGravity(Gravity.CENTER);
        // Same as showCenter, but the window height is MATCH_PARENT.
        setLayout(view.getLayoutParams().width, LayoutParams.MATCH_PARENT);
        show();
    }

    public void showTop(View view) {
        if (view != null) {
            show();
        }
        setContentView(view);
        setGravity(Gravity.TOP);
        setLayout(view.getLayoutParams().width, LayoutParams.WRAP_CONTENT);
        show();
    }

    public void showBottom(View view) {
        if (view != null) {
            show();
        }
        setContentView(view);
        setGravity(Gravity.BOTTOM);
        // The slide style stays on the window until setWindowAnimations is called again.
        setWindowAnimations(R.style.BottomDialogAnim);
        setLayout(view.getLayoutParams().width, LayoutParams.WRAP_CONTENT);
        show();
    }

    public void showRight(View view) {
        if (view != null) {
            show();
        }
        setContentView(view);
        // RightDialogAnim is set here, while the width still comes from the view.
        setGravity(Gravity.RIGHT);
        setWindowAnimations(R.style.RightDialogAnim);
        setLayout(view.getLayoutParams().width, LayoutParams.WRAP_CONTENT);
        show();
    }


    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void setContentView(View view) {
        this.contentView = view;
        mDialog.getWindow().setContentView(view);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        mDialog.getWindow().setGravity(gravity);
    }

    public void setWindowAnimations(int windowAnimations) {
        this.windowAnimations = windowAnimations;
        mDialog.getWindow().setWindowAnimations(windowAnimations);
    }

    /**
     * 设置窗口宽高
     */
    public void setLayout(int width, int height) {
        mDialog.getWindow().setLayout(width, height);
    }

    /**
     * 背景阴影
     */
    public void clearBackground() {
        // Drops the dim flag so the screen behind is not darkened.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

}
