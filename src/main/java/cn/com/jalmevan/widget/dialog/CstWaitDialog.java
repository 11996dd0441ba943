/*
 * Wraps one Android Dialog that shows either a spinning progress bar or a static image, with a
 * caption, centered on a transparent background. The dialog is built lazily on the first show call
 * and reused after that. Each show call reopens it and then applies the caption, mode and image
 * through setDialog. cancel and the two delayCancel variants close it, the delayed ones through a
 * Handler created with the object. Every member is null-checked, so calls made before the first
 * show, or with a null activity, do nothing.
 */
package cn.com.jalmevan.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.widget.loadview.AppProgressBar;
import cn.com.jalsatra.R;

public class CstWaitDialog {
    // 等待对话框
    private Dialog dialog;
    private AppProgressBar progressBar;
    private ImageView image;
    private Activity activity;
    private Handler handler;
    private TextView titleText;

    public CstWaitDialog(Activity activity) {
        super();
        this.activity = activity;
        // The no-argument Handler binds to the looper of the constructing thread, so delayed
        // cancels run on that thread; a thread without a looper cannot construct this object.
        handler = new Handler();
    }
    // 初始化等待对话框
    private void init() {
        if (activity != null) {
            dialog = new Dialog(activity);
            // The title feature must be removed before setContentView at the end of this setup, or
            // requestWindowFeature fails.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            LayoutInflater li = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View view = li.inflate(R.layout.cst_wait_dialog_layout, null);
            image = (ImageView)view.findViewById(R.id.cst_wait_dialog_img);
            progressBar = (AppProgressBar) view
                    .findViewById(R.id.cst_wait_dialog_progressBar);
            titleText = (TextView) view.findViewById(R.id.cst_wait_dialog_text);
            progressBar.setProgressBarBackgroundColor(activity.getResources()
                    .getColor(R.color.halftransparent_black));
            dialog.setContentView(view);
            progressBar.startAnimation();
            // 拦截所有按键
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                	// Returning true consumes every key, including back, so only the cancel
                	// methods can close the dialog.
                	return true;
                }
            });
        }
    }
    
    /**
     * show
     * 
     * @param title
     */
    public void show(String title,boolean is,Integer integer) {
        // When activity is null, init leaves dialog null, so the show step is skipped and
        // setDialog finds no views to update.
        if (dialog == null) {
            init();
        }
        // Returns before setDialog as well, so a finishing activity gets neither a shown dialog
        // nor new content.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        if (dialog != null) {
            // The same Dialog instance is closed and reopened rather than a second window being
            // stacked.
            if (dialog.isShowing()) {
                dialog.cancel();
            }
            dialog.show();
        }
        setDialog(title, is,integer);
    }

    /**
     * is true selects progress mode (spinner visible and animating, image gone); false stops the
     * spinner and shows the image. integer is a drawable resource id used as the image background;
     * null keeps the current one.
     */
    private void setDialog(String title,boolean is,Integer integer) {
        if (titleText != null) {
            // A null or empty title keeps whatever caption was set before.
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
        }
        if (progressBar != null && image!=null) {
            if (is) {
                progressBar.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                progressBar.startAnimation();
            } else {
                progressBar.stopAnimation();
                progressBar.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
            }
        }
        if(integer!=null&&image!=null&&activity!=null){
        	image.setBackgroundDrawable(activity.getResources().getDrawable(integer));
        }
    }
    
    
    
    
    
    /**
     * cancle dialog
     * 
     */
    public void cancel() {
        if (dialog != null) {
            // Applies the same finishing-activity guard as show, and also skips when activity is
            // null.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            dialog.cancel();
            if (progressBar != null) {
                progressBar.stopAnimation();
            }
        }
    }

    /**
     * cancel dialog after example : delay 2s cancel dialog
     *
     */
    public void delayCancel(int delay ) {
        // delay is in milliseconds, e.g. 2000 closes the dialog two seconds later; the runnable is
        // never removed, so a show made within that window is still closed.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cancel();
                }
            }, delay);
        }
    }

    /**
     * cancel dialog after a delay, then notify the listener
     *
     */
    public void delayCancel(int delay , final DelayCancelListener listener) {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The listener runs after cancel, even when cancel returned early because the
                    // activity was finishing.
                    cancel();
                    if (listener!= null) {
                        listener.onDeal();
                    }
                }
            }, delay);
        }
    }
    
    /**
     * 是否正在显示
     * 
     * @return
     */
    public boolean isShowing() {
        if (dialog != null) {
            // Returns false before the first show, since the dialog does not exist yet.
            return dialog.isShowing();
        }
        return false;
    }
    /**
     * 设置是否可以取消
     * 
     * @param cancelable
     */
    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            // Before the first show the dialog is null, so the setting is dropped and not applied
            // later.
            dialog.setCancelable(cancelable);
        }
    }
	
    public interface DelayCancelListener{
        void onDeal();
    }
}
