/*
 * Base holder for list items: subclasses bind in onBindData and fetch child views by id through a
 * cache kept per holder; the empty window hooks may be overridden.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder of a ViewModle item. onBindData gets the item with its index in the ViewModle's data
 * and its layout position; the window hooks let a holder start and stop what it shows.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    /**
     * Views already looked up, by id.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract void onBindData(T data, int dataPosition, int layoutPositon);

    /**
     * The view with this id inside the item, looked up once and kept.
     */
    public View getView(int id) {
        View view = views.get(id);
        // A missing id is stored as null too, but a stored null reads as absent, so it is looked
        // up again on the next call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public void onAttachedToWindow() {
    }

    public void onDetachedFromWindow() {
    }
}
