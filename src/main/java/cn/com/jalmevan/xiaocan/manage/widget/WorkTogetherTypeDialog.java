/*
 * Shows a full-width dialog anchored to the bottom of the screen with two choices. It reports 1
 * for the noFruitShopTV view and 2 for the fruitShopTV view to an OnSelectShopTypeListener, then
 * dismisses. Construction inflates and wires the layout once through onCreateView, then sets up
 * the window. The listener is read only when a tap happens, so it may be registered later.
 */
package cn.com.jalmevan.xiaocan.manage.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import cn.com.jalmevan.xiaocan.R;

public class WorkTogetherTypeDialog extends Dialog {
    protected Context context;
    private View view;
    private OnSelectShopTypeListener onSelectShopTypeListener;

    /**
     * Back press and outside touches cancel the dialog. The window width is set to the full
     * display width in pixels and the dialog is pinned to the bottom.
     */
    public WorkTogetherTypeDialog(Context context) {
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
     * The view is cached after the first inflation, so the handlers are attached only once.
     */
    protected View onCreateView(Context context) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_work_together_type_select, null);
            view.findViewById(R.id.noFruitShopTV).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectShopTypeListener != null) {
                        onSelectShopTypeListener.onSelect(1);
                    }
                    // The dialog closes even when no listener is set, so a tap then only dismisses
                    // it.
                    dismiss();
                }
            });
            view.findViewById(R.id.fruitShopTV).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectShopTypeListener != null) {
                        onSelectShopTypeListener.onSelect(2);
                    }
                    dismiss();
                }
            });
        }
        return view;
    }

    public void setOnSelectShopTypeListener(OnSelectShopTypeListener onSelectShopTypeListener) {
        this.onSelectShopTypeListener = onSelectShopTypeListener;
    }

    /**
     * type is 1 or 2, following the order of the two option views.
     */
    public interface OnSelectShopTypeListener {
        void onSelect(int type);
    }
}
