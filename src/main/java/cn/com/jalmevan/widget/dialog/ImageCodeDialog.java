/*
 * Dialog that asks for a four-character image code. Tapping the image asks the listener for a new
 * code, confirm checks and hands the text on, and cancel closes and notifies. The caller supplies
 * the image through updateOrLoadImageCode and reacts through OnDialogCallBackListener.
 */
package cn.com.jalmevan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.utils.FileUtils;
import cn.com.jalmevan.utils.ImageUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalsatra.R;

import java.io.File;

public class ImageCodeDialog extends Dialog {

    private Context context;
    private TextView mTipsText,mSureText,mCancelText;
    private EditText mCodeEdit;
    private ImageView mCodeImageView;
    LayoutInflater inflater;
    private OnDialogCallBackListener callBackListener;

    public OnDialogCallBackListener getCallBackListener() {
        return callBackListener;
    }

    public void setCallBackListener(OnDialogCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public ImageCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initView();
    }
    private void initView(){
        View view = inflater.inflate(R.layout.common_gv_code_layout,null);
        mTipsText = (TextView) view.findViewById(R.id.tv_tips);
        mCodeEdit = (EditText) view.findViewById(R.id.edit_code);
        mCodeImageView = (ImageView) view.findViewById(R.id.img_code);
        mSureText = (TextView) view.findViewById(R.id.btn_dialog_sure);
        mCancelText = (TextView) view.findViewById(R.id.btn_dialog_cancel);
        // The dialog only signals here; new image data arrives through updateOrLoadImageCode.
        mCodeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBackListener != null) {
                    callBackListener.updateCode();
                }
            }
        });

        mSureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing, not even close.
                if (callBackListener != null) {
                    // The length is checked on the raw text; anything other than exactly 4
                    // characters shows a warning and keeps the dialog open.
                    if(mCodeEdit.getText().toString().length() != 4){
                        AlyToast.showWarningToast("验证码位数不够");
                        return;
                    }
                    // Closes before the callback, then clears the field so the next showing starts
                    // empty.
                    dismiss();
                    callBackListener.execute(NoNullUtils.getText(mCodeEdit));
                    clearInputCode();
                }
            }
        });

        mCancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog even when no listener is set.
                dismiss();
                if (callBackListener != null) {
                    callBackListener.cancel();
                }
            }
        });

        setContentView(view);
    }

    /**
     * Each call writes a new cache file named with the current time. The image view changes only
     * if ImageUtils reports success; otherwise the previous image stays.
     */
    public void updateOrLoadImageCode(String src) {
        String path = FileUtils.getCacheDir(context) + File.separator + "codeImage" + System.currentTimeMillis() + ".jpg";

        boolean isSuc = ImageUtils.generateImage(src, path);
        if (isSuc) {
            LoadImgUtils.loadImage(mCodeImageView, path);
        }
    }

    public void showTips(String tips){
        mTipsText.setText(tips);
    }

    /**
     * execute gets the entered code, cancel follows the cancel button, and updateCode follows a
     * tap on the image.
     */
    public interface OnDialogCallBackListener {
        void execute(String code);

        void cancel();

        void updateCode();
    }

    public void clearInputCode(){
        mCodeEdit.setText("");
    }
}
