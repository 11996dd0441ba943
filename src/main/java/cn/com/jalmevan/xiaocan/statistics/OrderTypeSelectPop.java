/*
 * Popup window offering three order type choices numbered 0, 1 and 2; it marks the chosen one with
 * a check icon and reports taps through ItemOnClickListener. The constructor inflates the layout,
 * wires each option to restyle itself and then notify the listener, and applies the initial type.
 * Showing it as a drop-down dims the host activity window, and dismissal restores full opacity.
 */
package cn.com.jalmevan.xiaocan.statistics;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.jalmevan.xiaocan.R;

public class OrderTypeSelectPop extends PopupWindow {
    private Context context;
    private View contentView;
    private TextView typeNormalTV;
    private TextView typeCancelTV;
    private TextView typeAllTV;

    /**
     * Set through setItemOnClickListener. It must be set before any option is tapped, because the
     * click handlers call it without a null check.
     */
    ItemOnClickListener itemOnClickListener;

    public interface ItemOnClickListener {
        void onClick(int type);
    }

    /**
     * context is later cast to Activity in backgroundAlpha, so it must be an Activity.
     */
    public OrderTypeSelectPop(final Context context, int type) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.view_order_type_select_popup, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent, non-null background with outside touch and focus enabled lets a touch
        // outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        typeNormalTV = contentView.findViewById(R.id.typeNormalTV);
        typeNormalTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap restyles and notifies but does not dismiss the popup; closing it is left
                // to the listener or to an outside touch.
                changeStyle(0);
                itemOnClickListener.onClick(0);
            }
        });
        typeCancelTV = contentView.findViewById(R.id.typeCancelTV);
        typeCancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStyle(1);
                itemOnClickListener.onClick(1);
            }
        });
        typeAllTV = contentView.findViewById(R.id.typeAllTV);
        typeAllTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStyle(2);
                itemOnClickListener.onClick(2);
            }
        });
        changeStyle(type);
    }

    /**
     * Puts the check icon at the right end of the chosen option and clears it from the other two.
     * 0 and 1 select their own options, and every other value, such as 2 or -1, selects typeAllTV.
     * Padding is set only on the chosen option, since the others have no drawable.
     */
    public void changeStyle(int type) {
        if (type == 0) {
            typeNormalTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(R.drawable.icon_green_true), null);
            typeNormalTV.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(R.dimen.q33));
            typeCancelTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
            typeAllTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
        } else if (type == 1) {
            typeCancelTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(R.drawable.icon_green_true), null);
            typeCancelTV.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(R.dimen.q33));
            typeNormalTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
            typeAllTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
        } else {
            typeAllTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    context.getResources().getDrawable(R.drawable.icon_green_true), null);
            typeAllTV.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(R.dimen.q33));
            typeNormalTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
            typeCancelTV.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
        }

    }

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changing alpha on the host window's attributes dims the whole activity behind the popup;
        // 0.0 is fully transparent and 1.0 is opaque.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // Dims only after showing. showAtLocation does not dim, though dismissal still resets
        // alpha to 1.
        backgroundAlpha(0.5f);
    }
}
