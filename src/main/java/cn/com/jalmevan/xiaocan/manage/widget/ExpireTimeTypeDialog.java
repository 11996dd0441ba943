/*
 * Shows a bottom sheet dialog with two options and reports a zero-based index to an
 * OnTypeListener: 0 for tv_1 and 1 for tv_2. After reporting, the dialog dismisses itself. The
 * layout is inflated and wired once through onCreateView in the constructor. The listener field is
 * read at click time, so it can be set later.
 */
package cn.com.jalmevan.xiaocan.manage.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import cn.com.jalmevan.xiaocan.R;

public class ExpireTimeTypeDialog extends Dialog {
    protected Context context;
    private View view;
    private OnTypeListener onTypeListener;

    /**
     * The window is configured after setContentView. Its width is the full display width in
     * pixels, and it sits at the bottom using the picker animations.
     */
    public ExpireTimeTypeDialog(Context context) {
        super(context, R.style.PICKER_DIALOG_THEME);
        this.context = context;
        super.setCancelable(true);
        super.setCanceledOnTouchOutside(true);
        super.setContentView(onCreateView(context));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PICKER_DIALOG_ANIMATIONS);
        window.getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Inflation happens only while view is null, so the click handlers are attached once.
     */
    protected View onCreateView(Context context) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_expire_time_type_select, null);
            view.findViewById(R.id.tv_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTypeListener != null) {
                        // Indices here start at 0, while the other type dialogs report codes
                        // starting at 1.
                        onTypeListener.onSelect(0);
                    }
                    dismiss();
                }
            });
            view.findViewById(R.id.tv_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTypeListener != null) {
                        onTypeListener.onSelect(1);
                    }
                    dismiss();
                }
            });
        }
        return view;
    }

    public void setOnTypeListener(OnTypeListener onTypeListener) {
        this.onTypeListener = onTypeListener;
    }

    /**
     * index is 0 or 1, matching the order of the two option views.
     */
    public interface OnTypeListener {
        void onSelect(int index);
    }
}
