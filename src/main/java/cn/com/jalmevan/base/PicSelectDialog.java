/*
 * Builds a bottom-anchored, titleless dialog with album, take-photo and cancel entries. Any click
 * first calls the matching OnClickItemListener method, if a listener is set, and then dismisses
 * the dialog. The listener comes from the two-argument constructor or from the setter; the other
 * constructors leave it null, so clicks only dismiss until the setter is called.
 */
package cn.com.jalmevan.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalsatra.R;

/**
 * 支持图片选择
 */
public class PicSelectDialog extends Dialog {

    private TextView album;
    private TextView takePhoto;
    private View cancel;

    public PicSelectDialog(Context context) {
        super(context);
        init(context);
    }

    public PicSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected PicSelectDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public PicSelectDialog(Context context, OnClickItemListener onClickItemListener) {
        super(context);
        this.onClickItemListener = onClickItemListener;
        init(context);
    }

    /**
     * Every constructor calls this after super. requestFeature has to come before setContentView,
     * because Android rejects window features once content has been added.
     */
    private void init(Context context) {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent ColorDrawable takes away the default dialog frame, so only the inflated
        // layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is the stored screen width minus 40dp converted by DisplayUtils.dip2px, and
        // the height wraps the content.
        lp.width = Constant.SCREEN_WIDTH - DisplayUtils.dip2px(40.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        View view = View.inflate(context, R.layout.app_pic_select_dialog, null);
        setContentView(view);
        album = (TextView) view.findViewById(R.id.uc_post_img_album);
        takePhoto = (TextView) view.findViewById(R.id.uc_post_img_takephoto);
        cancel = view.findViewById(R.id.uc_post_img_cancel);
        // All three views share one listener, which tells them apart by identity in onClick.
        NoNullUtils.setOnClickListener(album, onClickListener);
        NoNullUtils.setOnClickListener(takePhoto, onClickListener);
        NoNullUtils.setOnClickListener(cancel, onClickListener);
    }

    public interface OnClickItemListener {
        void onChoiceAlbum();

        void onChoiceTakePhoto();
    }

    /**
     * Cancel, or any view other than album and takePhoto, skips the listener and only dismisses.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == album) {
                if (onClickItemListener != null) {
                    onClickItemListener.onChoiceAlbum();
                }
            } else if (v == takePhoto) {
                if (onClickItemListener != null) {
                    onClickItemListener.onChoiceTakePhoto();
                }
            }
            dismiss();
        }
    };


    /**
     * The first argument relabels the album entry and the second relabels the take-photo entry.
     */
    public void setText(String s, String stringExtra) {
        NoNullUtils.setText(album, s);
        NoNullUtils.setText(takePhoto, stringExtra);
    }
}
