/*
 * Builds a two-button confirmation on the shared hint layout. newInstance stores the caller's
 * listener, and onCreateView sets fixed texts, wires confirm to run the listener and then dismiss,
 * and wires cancel to dismiss only. onStart makes the window full width over a transparent
 * background.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import cn.com.jalmevan.xiaocan.R;

/**
 * Asks the user to confirm a shop address whose map pin lies far from the place found for the typed
 * address. Confirm runs the callback and closes; cancel only closes, so the address can be fixed.
 */
public class ShopAddressDistanceHintDialogFragment extends DialogFragment {
    /**
     * Set only by newInstance and null otherwise, which the confirm click allows for.
     */
    private OnConfirmClickListener onConfirmClickListener;

    /**
     * Called at most once per confirm click, before the dialog is dismissed.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick();
    }

    /**
     * The listener is only a field, so a dialog rebuilt by the framework only closes on confirm.
     */
    public static ShopAddressDistanceHintDialogFragment newInstance(OnConfirmClickListener onConfirmClickListener) {
        ShopAddressDistanceHintDialogFragment fragment = new ShopAddressDistanceHintDialogFragment();
        fragment.onConfirmClickListener = onConfirmClickListener;
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings go in onStart because the window exists by then; colour 0 is
        // transparent, so only the layout's background shows.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is removed before the layout is added as content, as the platform
        // requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.jalmevan_dialog_hint, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText("地址确认");
        ((TextView) view.findViewById(R.id.tv_content)).setText("地图上标记的位置与填写的详细地址相距较远，请确认店铺地址无误后再提交");
        ((TextView) view.findViewById(R.id.tv_confirm)).setText("确认提交");
        ((TextView) view.findViewById(R.id.tv_cancel)).setText("返回修改");
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes confirm behave like cancel.
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick();
                }
                // Dismiss follows the callback in every case, so the dialog closes whatever the
                // listener does.
                dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
