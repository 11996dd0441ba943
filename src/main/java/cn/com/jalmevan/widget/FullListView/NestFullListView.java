/*
 * Keeps a list of holders that runs parallel to its rows. updateUI binds data item i to holder i,
 * inflating new holders only when the data outgrows them and dropping extra ones from the end.
 */
package cn.com.jalmevan.widget.FullListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 不滚动的竖直列表，放在别的列表或 ScrollView 里：每一项都是一行，全部显示。
 * 数据变了要调 {@link #updateUI()}；已有的行会复用。
 */
public class NestFullListView extends LinearLayout {

    private NestFullListViewAdapter adapter;
    private final List<NestFullViewHolder> holders = new ArrayList<>();

    public NestFullListView(Context context) {
        this(context, null);
    }

    public NestFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(NestFullListViewAdapter adapter) {
        // Rows inflated from a different layout cannot be reused, so they are dropped; with the
        // same layout id they stay and are rebound.
        if (this.adapter != null && adapter != null
                && this.adapter.getItemLayoutId() != adapter.getItemLayoutId()) {
            removeAllViews();
            holders.clear();
        }
        this.adapter = adapter;
        updateUI();
    }

    /**
     * 按当前数据重建各行
     */
    public void updateUI() {
        // A null adapter clears every row.
        if (adapter == null) {
            removeAllViews();
            holders.clear();
            return;
        }
        List datas = adapter.getDatas();
        int count = datas == null ? 0 : datas.size();
        for (int i = 0; i < count; i++) {
            NestFullViewHolder holder;
            if (i < holders.size()) {
                holder = holders.get(i);
            } else {
                // The parent is passed but not attached, so the row's layout params are built for
                // this LinearLayout.
                View view = LayoutInflater.from(getContext()).inflate(adapter.getItemLayoutId(), this, false);
                holder = new NestFullViewHolder(view);
                holders.add(holder);
            }
            // A holder whose view has been detached is added again at the end; views that are
            // still attached keep their place.
            if (holder.getConvertView().getParent() == null) {
                addView(holder.getConvertView());
            }
            adapter.onBind(i, datas.get(i), holder);
        }
        // With 5 rows and data shrinking to 3, holders 4 and then 3 are removed, together with
        // their views.
        while (holders.size() > count) {
            NestFullViewHolder holder = holders.remove(holders.size() - 1);
            removeView(holder.getConvertView());
        }
    }
}
