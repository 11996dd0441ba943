/*
 * Shows a full-width dialog anchored to the bottom of the screen with two choices. It reports 1
 * for the tv_company view and 2 for the tv_personal view to a registered listener, then closes.
 * The content is inflated once in onCreateView during construction. The listener is read at click
 * time, so it may be set after construction. A tap with no listener only dismisses the dialog.
 */
package cn.com.jalmevan.xiaocan.manage.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import cn.com.jalmevan.xiaocan.R;

public class CompanyOrPersonalTypeDialog extends Dialog {
    protected Context context;
    private View view;
    private OnSelectTypeListener onSelectShopTypeListener;

    /**
     * Back press or an outside touch cancels the dialog. The window width is set to the screen
     * width in pixels and the dialog sits at the bottom edge.
     */
    public CompanyOrPersonalTypeDialog(Context context) {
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
     * Caches the inflated view, so repeated calls reuse it and never attach the click handlers
     * twice.
     */
    protected View onCreateView(Context context) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_company_or_personal_type_select, null);
            view.findViewById(R.id.tv_company).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectShopTypeListener != null) {
                        onSelectShopTypeListener.onSelect(1);
                    }
                    // Dismissal runs whether or not a listener is registered.
                    dismiss();
                }
            });
            view.findViewById(R.id.tv_personal).setOnClickListener(new View.OnClickListener() {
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

    public void setOnSelectShopTypeListener(OnSelectTypeListener onSelectShopTypeListener) {
        this.onSelectShopTypeListener = onSelectShopTypeListener;
    }

    /**
     * type is 1 or 2. Unlike the business type dialog, no label text is passed.
     */
    public interface OnSelectTypeListener {
        void onSelect(int type);
    }
}
