/*
 * Shows a cancelable dialog at the bottom of the screen that lists printer brands as tappable text
 * rows, with thin dividers between them and a green check on the selected brand. The constructor
 * inflates the layout through onCreateView, which also finds the list container, so setData
 * depends on the constructor having run. setData rebuilds the rows. Tapping a row calls
 * changeSelect to move the check, then passes the brand's id, name, key flag and image to the
 * listener. Each row's view id is its brand id, and that is how changeSelect finds the row to
 * mark.
 */
package cn.com.jalmevan.xiaocan.setting.printer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.ShopConstBean;

import java.util.List;

public class BrandSelectDialog extends Dialog {
    private View view;
    private Context context;
    ItemOnClickListener itemOnClickListener;
    private LinearLayout brandListLL;

    public BrandSelectDialog(Context context) {
        super(context);
        this.context = context;
        super.setCancelable(true);
        super.setCanceledOnTouchOutside(true);
        // Inflation happens here, before the window is configured, so brandListLL is set as soon
        // as the dialog exists.
        super.setContentView(onCreateView(context));
        Window window = getWindow();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width comes from the display metrics in pixels, so on a screen 1080 pixels wide it
        // is 1080.
        params.width = context.getResources().getDisplayMetrics().widthPixels;
    }

    protected View onCreateView(Context context) {
        // The view is cached, so any further call returns the same view without inflating it again
        // or adding a second cancel listener.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_brand_select_dialog, null);
            View tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            brandListLL= (LinearLayout) view.findViewById(R.id.brandListLL);

        }
        return view;
    }

    public void setData(List<ShopConstBean.BrandBean> dataList, final int clickId) {
        // Clearing first means a second setData call replaces the rows instead of adding to them.
        // An empty list leaves the dialog with no rows.
        brandListLL.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            final ShopConstBean.BrandBean brandBean = dataList.get(i);
            TextView textView = new TextView(context);
            // The row id is set to the brand id so that changeSelect can match rows by id.
            // Dividers keep the default id.
            textView.setId(brandBean.getBrandId());
            textView.setTextColor(context.getResources().getColor(R.color.black));
            textView.setTextSize(16);
            int q46 = context.getResources().getDimensionPixelOffset(R.dimen.q46);
            textView.setPadding(q46, q46, q46, q46);
            textView.setText(brandBean.getBrandName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check moves before the listener runs. The dialog does not dismiss
                    // itself, so the listener decides whether to close it.
                    changeSelect(brandBean.getBrandId());
                    if (itemOnClickListener != null) {
                        itemOnClickListener.onClick(brandBean.getBrandId(), brandBean.getBrandName(), brandBean.getNeedKey(), brandBean.getImage());
                    }
                }
            });
            //标记当前选中的品牌
            if ((clickId) == brandBean.getBrandId()) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_green_true);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                textView.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(R.dimen.q33));
            }

            brandListLL.addView(textView);
            // Dividers go only between rows. Three brands give five children: row, divider, row,
            // divider, row.
            if (i != dataList.size() - 1) {
                View view = new View(context);
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
                view.setBackgroundColor(Color.parseColor("#e3e3e3"));
                brandListLL.addView(view);
            }

        }
    }

    /**
     * Walks every child. The row whose id equals brandId gets the check icon, and every other
     * TextView has its drawables cleared. Dividers are not TextViews, so they are skipped. If no
     * id matches, every check is removed.
     */
    public void changeSelect(int brandId) {
        for (int i = 0; i < brandListLL.getChildCount(); i++) {
            View childAt = brandListLL.getChildAt(i);
            if (brandListLL.getChildAt(i).getId() == brandId) {
                TextView textView = (TextView) childAt;
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_green_true);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                textView.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(R.dimen.q33));
            } else {
                if (childAt instanceof TextView) {
                    TextView textView = (TextView) childAt;
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }

        }
    }

    public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }


    /**
     * Called after the check has moved. It receives the brand's id, name, key flag and image as
     * stored in the BrandBean.
     */
    public interface ItemOnClickListener {
        void onClick(int brandId, String brandName, int needKey, String image);
    }
}
