/*
 * Shows a full-width dialog anchored to the bottom of the screen with five tappable text options.
 * Tapping one reports a numeric code and the option's displayed text to a registered listener,
 * then closes the dialog. The constructor builds the content once through onCreateView and then
 * configures the window. The listener field is read only when a tap happens, so
 * setOnSelectShopTypeListener can be called at any point before the user taps. Without a listener,
 * a tap still dismisses the dialog.
 */
package cn.com.jalmevan.xiaocan.manage.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.com.jalmevan.xiaocan.R;

public class BusinessTypeDialog extends Dialog {
    protected Context context;
    private View view;
    private OnSelectTypeListener onSelectShopTypeListener;

    /**
     * Back press and touches outside both cancel the dialog. The window width is set to the
     * display width in pixels so the sheet spans the screen along its bottom edge.
     */
    public BusinessTypeDialog(Context context) {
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
     * Inflates the layout only on the first call and caches it in view, so later calls return the
     * same instance with its handlers already attached. The layout is inflated without a parent.
     */
    protected View onCreateView(Context context) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_business_type_select, null);
            view.findViewById(R.id.tv_value1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Codes follow the option order, so tv_value1 to tv_value4 report 1 to 4. The
                    // label is trimmed before it is passed on, so text with surrounding spaces
                    // arrives without them.
                    if (onSelectShopTypeListener != null) {
                        onSelectShopTypeListener.onSelect(1, ((TextView) v).getText().toString().trim());
                    }
                    dismiss();
                }
            });
            view.findViewById(R.id.tv_value2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectShopTypeListener != null) {
                        onSelectShopTypeListener.onSelect(2, ((TextView) v).getText().toString().trim());
                    }
                    dismiss();
                }
            });
            view.findViewById(R.id.tv_value3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectShopTypeListener != null) {
                        onSelectShopTypeListener.onSelect(3, ((TextView) v).getText().toString().trim());
                    }
                    dismiss();
                }
            });
            view.findViewById(R.id.tv_value4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectShopTypeListener != null) {
                        onSelectShopTypeListener.onSelect(4, ((TextView) v).getText().toString().trim());
                    }
                    dismiss();
                }
            });
            view.findViewById(R.id.tv_value5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectShopTypeListener != null) {
                        // The fifth option breaks the 1 to 4 sequence and reports 99, so listeners
                        // cannot assume the codes are contiguous.
                        onSelectShopTypeListener.onSelect(99, ((TextView) v).getText().toString().trim());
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
     * Implemented by the caller. type is one of 1, 2, 3, 4 or 99, and name is the tapped option's
     * trimmed text.
     */
    public interface OnSelectTypeListener {
        void onSelect(int type, String name);
    }
}
