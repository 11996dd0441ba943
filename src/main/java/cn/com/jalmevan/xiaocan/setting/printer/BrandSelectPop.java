/*
 * Offers the same brand list as BrandSelectDialog, but in a full-width PopupWindow. Showing it as
 * a dropdown dims the host activity window to half opacity, and dismissing it restores full
 * opacity. Rows use their brand id as the view id, and changeSelect relies on that to move the
 * check mark. Compared with the dialog, the listener gets no image, rows use smaller gray text,
 * and each divider is a fixed 500 pixels wide. The context must be an Activity, because
 * backgroundAlpha casts it to one.
 */
package cn.com.jalmevan.xiaocan.setting.printer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.ShopConstBean;

import java.util.List;

public class BrandSelectPop extends PopupWindow {
   private View contentView;
    private Context context;
    ItemOnClickListener itemOnClickListener;
    private LinearLayout brandListLL;

    public BrandSelectPop(Context context) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.view_brand_select_popup, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background, together with the outside-touchable and focusable settings,
        // lets a touch outside the popup or the back key dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        // However the popup is closed, this resets the activity window to full opacity, undoing
        // the dimming applied in showAsDropDown.
        setOnDismissListener(new OnDismissListener() {
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        brandListLL= (LinearLayout) contentView.findViewById(R.id.brandListLL);
    }

    public void setData(List<ShopConstBean.BrandBean> dataList, final int clickId) {
        // Existing rows are removed first, so calling this again replaces the list. An empty list
        // shows nothing.
        brandListLL.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            final ShopConstBean.BrandBean brandBean = dataList.get(i);
            TextView textView = new TextView(context);
            // The brand id becomes the view id so changeSelect can find this row later. Dividers
            // keep the default id.
            textView.setId(brandBean.getBrandId());
            textView.setTextColor(context.getResources().getColor(R.color.gray_4A4A4A));
            textView.setTextSize(15);
            int q30 = context.getResources().getDimensionPixelOffset(R.dimen.q30);
            textView.setPadding(q30, q30, q30, q30);
            textView.setText(brandBean.getBrandName());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check mark moves first, then the listener receives the id, name and key
                    // flag. The popup stays open.
                    changeSelect(brandBean.getBrandId());
                    if (itemOnClickListener != null) {
                        itemOnClickListener.onClick(brandBean.getBrandId(), brandBean.getBrandName(), brandBean.getNeedKey());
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
            // A divider follows every row except the last, so n brands produce 2n − 1 children.
            if (i != dataList.size() - 1) {
                View view = new View(context);
                view.setLayoutParams(new LinearLayout.LayoutParams(500, 2));
                view.setBackgroundColor(Color.parseColor("#e3e3e3"));
                brandListLL.addView(view);
            }

        }
    }

    /**
     * Marks the TextView whose id matches brandId and clears the drawables on every other
     * TextView. The instanceof check skips the divider views.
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


    public interface ItemOnClickListener {
        void onClick(int brandId, String brandName, int needKey);
    }

    /**
     * Only delegates to the superclass. Unlike showAsDropDown it does not dim the background,
     * although dismissing still sets the opacity to 1.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }
    /**
     * Sets the host activity window's alpha. 0.5 halves its opacity and 1 restores it. Throws
     * ClassCastException if the popup was built with a non-Activity context.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity)context).getWindow().setAttributes(lp);
    }
    public void showAsDropDown(View anchor)
    {
        super.showAsDropDown(anchor);
        backgroundAlpha(0.5f);//设置屏幕透明度
    }
}
