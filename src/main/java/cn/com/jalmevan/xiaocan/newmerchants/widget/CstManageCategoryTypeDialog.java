/*
 * Shows a bottom-anchored, full-width dialog that lists shop management categories and hands the
 * tapped category's id and name to a SelectListener. The constructor builds the list, adapter,
 * close button and window style once, and setData refills the shared list afterwards. The listener
 * must be set for a tap to do anything, because both the callback and the dismiss sit behind its
 * null check.
 */
package cn.com.jalmevan.xiaocan.newmerchants.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.ShopManageCategoryTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理品类dialog
 */

public class CstManageCategoryTypeDialog extends Dialog {
    private View rootView;
    private CommonAdapter commonAdapter;
    /**
     * The adapter was created with this same list instance, and setData clears and refills it
     * instead of replacing it.
     */
    private List<ShopManageCategoryTypeBean> list = new ArrayList<>();
    private SelectListener listener;

    public CstManageCategoryTypeDialog(Context context) {
        super(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_manage_category_type, null);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commonAdapter = new CommonAdapter<ShopManageCategoryTypeBean>(getContext(), R.layout.item_expires_data, list) {

            @Override
            public void convert(ViewHolder holder, ShopManageCategoryTypeBean o) {
                // Rows show only the category name; the id goes to the listener when the row is
                // tapped.
                holder.setText(R.id.tv_title, o.getManageCategoryName());
            }
        };
        commonAdapter.setOnItemClickListener(new OnItemClickListener<ShopManageCategoryTypeBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ShopManageCategoryTypeBean o, int position) {
                if (listener != null) {
                    listener.select(o.getManageCategoryId(), o.getManageCategoryName());
                    dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ShopManageCategoryTypeBean o, int position) {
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
        // This must run before setContentView, because Android rejects feature requests once
        // content exists.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A color value of 0 is fully transparent, so only the inflated layout's background is
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomAnimStyle);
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
     * Passing null leaves the dialog with an empty list; unlike the goods category dialog, this
     * one has no title to update.
     */
    public void setData(List<ShopManageCategoryTypeBean> typeBeans) {
        list.clear();
        if (typeBeans != null) {
            list.addAll(typeBeans);
        }
        if (commonAdapter != null) {
            commonAdapter.setDatas(list);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public interface SelectListener {
        /**
         * This is called once for each tap that is handled, just before the dialog dismisses
         * itself.
         */
        void select(int manageCategoryId, String manageCategoryName);
    }

}
