/*
 * Builds its whole view in the constructor. It inflates the menu layout, routes the save and
 * cancel rows through select(), and makes the window a full-width, untitled white sheet pinned to
 * the bottom before setting the content. select() always dismisses first and then reports the
 * choice to the listener, if one is set.
 */
package cn.com.jalmevan.xiaocan.newmerchants.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.com.jalmevan.xiaocan.R;

/**
 * Bottom menu shown on a long press of the shop's QR code. The listener gets 1 for saving the
 * image and 0 for cancel; the menu closes either way.
 */
public class shopQrCodeDownloadDialog extends Dialog {
    /**
     * May stay null, and then a tap only closes the menu.
     */
    private OnSelectDownloadListener onSelectDownloadListener;

    public interface OnSelectDownloadListener {
        void onSelect(int num);
    }

    public shopQrCodeDownloadDialog(Context context) {
        super(context);
        // Inflated without a parent, so the layout root's size params are ignored; the window
        // width and height set below decide the size.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_shop_qr_code_download, null);
        rootView.findViewById(R.id.tv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(1);
            }
        });
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(0);
            }
        });
        Window dialogWindow = getWindow();
        // Must precede setContentView.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Clears the decor view's default padding so the sheet reaches the screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setContentView(rootView);
    }

    private void select(int num) {
        // Dismissing before the callback closes the menu whatever the listener then does or
        // throws.
        dismiss();
        if (onSelectDownloadListener != null) {
            onSelectDownloadListener.onSelect(num);
        }
    }

    public void setOnSelectDownloadListener(OnSelectDownloadListener onSelectDownloadListener) {
        this.onSelectDownloadListener = onSelectDownloadListener;
    }
}
