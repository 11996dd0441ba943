/*
 * Holds at most one item through setData, and tells its DataChangeLisentner, when one is set, of
 * size and item changes. It also inflates the view and creates the holder for each view type.
 * Subclasses supply getLayoutId and override onCreateViewHolder to bind data.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One kind of item in a multi-type list: its data, the layout and holder of each of its view types,
 * and how many columns a row takes. Changes of its data are told to the DataChangeLisentner that
 * the list's adapter sets.
 */
public abstract class ViewModle<T> {
    private final List<T> datas = new ArrayList<>();
    /**
     * Null until set; changes made before then are not reported.
     */
    private DataChangeLisentner dataChangeLisentner;

    /**
     * Makes the data this one item; null leaves it empty.
     */
    public void setData(T data) {
        datas.clear();
        if (data != null) {
            datas.add(data);
        }
        if (dataChangeLisentner != null) {
            // Reported as a size change, since the count becomes 0 or 1.
            dataChangeLisentner.onDataSizeChange(this);
        }
    }

    /**
     * The item at this data index, or null outside the data.
     */
    public T getItem(int position) {
        // Out-of-range indexes, negative ones included, give null instead of throwing.
        if (position < 0 || position >= datas.size()) {
            return null;
        }
        return datas.get(position);
    }

    public void notifyItemChanged(int position) {
        if (dataChangeLisentner != null) {
            // Reports one item changed at this index; the index is not checked.
            dataChangeLisentner.onDataChange(this, position, 1);
        }
    }

    /**
     * The view type of the item at this data index; one type unless overridden.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    public abstract int getLayoutId(int viewType);

    public int getSpanCount() {
        return 1;
    }

    /**
     * The item's layout for this view type, inflated into the parent without attaching.
     */
    protected View getItemView(ViewGroup parent, int viewType) {
        // attachToRoot false lets the RecyclerView add the view itself, while the parent still
        // supplies the layout params.
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
    }

    /**
     * A holder that binds nothing; override it to bind the data.
     */
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<T>(getItemView(parent, viewType)) {
            @Override
            protected void onBindData(T data, int dataPosition, int layoutPositon) {
            }
        };
    }
}
