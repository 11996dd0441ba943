/*
 * Reusable hint dialog with confirm and cancel buttons. newInstance puts the title and content
 * into the arguments bundle and sets the confirm listener; onCreate reads the texts back;
 * onCreateView binds them to the hint layout; and onStart stretches the window to full width with
 * a transparent background. Confirm calls the listener if one is set and then dismisses, while
 * cancel only dismisses.
 */
package cn.com.jalmevan.xiaocan.manage;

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

public class TakeoutHintDialogFragment extends DialogFragment {
    private String content;
    private OnConfrimClickListener onConfrimClickListener;
    private String title;

    public interface OnConfrimClickListener {
        void onConfrimClick();
    }

    public static TakeoutHintDialogFragment newInstance(String title, String content, OnConfrimClickListener onConfrimClickListener) {
        TakeoutHintDialogFragment takeoutHintDialogFragment = new TakeoutHintDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key-title", title);
        bundle.putString("key-content", content);
        takeoutHintDialogFragment.setArguments(bundle);
        // Only the title and content travel in arguments; the listener lives in a field and may be
        // null, in which case confirm just closes the dialog.
        takeoutHintDialogFragment.setOnConfrimClickListener(onConfrimClickListener);
        return takeoutHintDialogFragment;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Without arguments both texts stay null and the two views show no text.
        if (arguments != null) {
            this.title = arguments.getString("key-title");
            this.content = arguments.getString("key-content");
        }
    }

    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // A back press can close the dialog without calling the confirm listener.
        getDialog().setCancelable(true);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // -1 is MATCH_PARENT, so the dialog spans the screen width; the transparent
        // ColorDrawable(0) lets the layout's own background show.
        attributes.width = -1;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before the dialog's
        // content view is set, so it comes before inflation.
        getDialog().requestWindowFeature(1);
        View inflate = layoutInflater.inflate(R.layout.jalmevan_dialog_hint, viewGroup, false);
        TextView titleTV = (TextView) inflate.findViewById(R.id.tv_title);
        TextView contentTV = (TextView) inflate.findViewById(R.id.tv_content);
        TextView confirmTV = (TextView) inflate.findViewById(R.id.tv_confirm);
        TextView cancelTV = (TextView) inflate.findViewById(R.id.tv_cancel);
        titleTV.setText(this.title);
        contentTV.setText(this.content);
        confirmTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The listener runs before dismiss, while the dialog is still showing.
                if (TakeoutHintDialogFragment.this.onConfrimClickListener != null) {
                    TakeoutHintDialogFragment.this.onConfrimClickListener.onConfrimClick();
                }
                TakeoutHintDialogFragment.this.dismiss();
            }
        });
        cancelTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TakeoutHintDialogFragment.this.dismiss();
            }
        });
        return inflate;
    }

    public void setOnConfrimClickListener(OnConfrimClickListener onConfrimClickListener) {
        this.onConfrimClickListener = onConfrimClickListener;
    }
}
