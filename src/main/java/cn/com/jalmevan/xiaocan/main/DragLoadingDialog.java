/*
 * Builds a plain dialog of fixed width that holds a DragLoadingView and a close icon, and hands
 * the caller's callback to that view.
 */
package cn.com.jalmevan.xiaocan.main;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.com.jalmevan.xiaocan.R;

public class DragLoadingDialog extends Dialog {

    public DragLoadingDialog(Context context, DragLoadingView.CallBack callBack) {
        super(context);
        initView(context, callBack);
    }

    private void initView(Context context, DragLoadingView.CallBack callBack) {
        View contentView = View.inflate(context, R.layout.dialog_drag_loading, null);
        setContentView(contentView);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The width is read from the dimension resource q950 and cast to whole pixels; the height
        // stays as the window set it.
        attributes.width = (int) context.getResources().getDimension(R.dimen.q950);
        getWindow().setAttributes(attributes);
        ImageView closeIV = contentView.findViewById(R.id.closeIV);
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //使用自定义loadingView
        DragLoadingView loadingView = contentView.findViewById(R.id.loadingView);
        // The loading view takes focus first and then gets the caller's callback, which is passed
        // through unchanged.
        loadingView.requestFocus();
        loadingView.setCallBack(callBack);
    }
}
