/*
 * Shows a bottom-anchored, full-width dialog that lists takeout goods categories and reports the
 * code and name of the category the user taps. The constructor inflates the layout, binds an
 * adapter over the dialog's own list, wires the close button and styles the window. setData later
 * replaces that list's contents and can also replace the title. Call setSelectListener before the
 * user taps a row, because a tap with no listener neither reports nor dismisses.
 */
package cn.com.jalmevan.xiaocan.newmerchants.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsCategoryRootBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖商品分类dialog
 */

public class CstGoodsCategoryDialog extends Dialog {
    private View rootView;
    private TextView textView;
    private CommonAdapter commonAdapter;
    /**
     * The adapter is created with this list, and setData refills this same instance instead of
     * swapping in a new one.
     */
    private List<TakeoutGoodsCategoryRootBean> list = new ArrayList<>();
    private SelectListener listener;

    public CstGoodsCategoryDialog(Context context) {
        super(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_goods_category, null);
        textView = (TextView) rootView.findViewById(R.id.tv_title);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commonAdapter = new CommonAdapter<TakeoutGoodsCategoryRootBean>(getContext(), R.layout.item_goods_category_check, list) {

            @Override
            public void convert(ViewHolder holder, TakeoutGoodsCategoryRootBean o) {
                holder.setText(R.id.tv_title, o.getTagName());

                // Only a display flag of exactly 1 gets the dark text color; any other value,
                // including 0, gets the alpha-prefixed gray.
                if (o.getDisplay() == 1) {
                    holder.setTextColor(R.id.tv_title, Color.parseColor("#333333"));
                } else {
                    holder.setTextColor(R.id.tv_title, Color.parseColor("#E6999999"));
                }
            }
        };
        commonAdapter.setOnItemClickListener(new OnItemClickListener<TakeoutGoodsCategoryRootBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, TakeoutGoodsCategoryRootBean o, int position) {
                // Both the callback and the dismiss depend on a listener being set, so with none
                // registered a tap leaves the dialog open.
                if (listener != null) {
                    listener.select(o.getTagCode(), o.getTagName());
                    dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, TakeoutGoodsCategoryRootBean o, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(commonAdapter);

        ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Window window = getWindow();
        // Android accepts requestFeature only before content is added, so this call must stay
        // ahead of setContentView below or it throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A color value of 0 is fully transparent, so the inflated layout's own background is what
        // shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimStyle);
        // With the decor padding cleared and the width set to MATCH_PARENT, the sheet spans the
        // full screen width at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setContentView(rootView);
    }

    public void setSelectListener(SelectListener selectListener) {
        listener = selectListener;
    }

    /**
     * Null input empties the list rather than being ignored; for example, setData(null, "Drinks")
     * shows no rows under the title "Drinks".
     */
    public void setData(List<TakeoutGoodsCategoryRootBean> typeBeans, String title) {
        list.clear();
        if (typeBeans != null) {
            list.addAll(typeBeans);
        }
        if (commonAdapter != null) {
            commonAdapter.setDatas(list);
        }
        // A null or empty title keeps the title already shown, which is how the one-argument
        // overload leaves the title untouched.
        if (!NoNullUtils.isEmpty(title)) {
            textView.setText(title);
        }
    }

    public void setData(List<TakeoutGoodsCategoryRootBean> typeBeans) {
        setData(typeBeans, null);
    }

    @Override
    public void show() {
        super.show();
    }

    public interface SelectListener {
        void select(Long code, String name);
    }

}
