/*
 * Base holder for one row. It gives the row a background, offers typed view lookup on the row, and
 * wires a click on the row to a listener that receives the position and item.
 */
package cn.com.jalmevan.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalsatra.R;

/**
 * Holder of one item row; the row gets the pressed-state background of list items, and subclasses
 * look their views up lazily with isNeedNew and findViewById.
 */
public abstract class OldBaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public OldBaseRecyclerViewHolder(View itemView) {
        super(itemView);
        // Set in the constructor, so it replaces any background the row layout declared.
        itemView.setBackgroundResource(R.drawable.base_item_selector);
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * True when the view has not been looked up yet.
     */
    public boolean isNeedNew(View view) {
        // Typical use: if isNeedNew(tv), then tv = findViewById(id), so each view is looked up
        // once per holder.
        return itemView != null && view == null;
    }

    public <V extends View> V findViewById(int id) {
        // Unchecked cast: a view of another class than the caller's target type throws
        // ClassCastException at the assignment.
        return (V) (itemView == null ? null : itemView.findViewById(id));
    }

    /**
     * A click on the row reports position and item to the listener.
     */
    public void setOnItemClickListener(final int position, final T t, final OnRecyclerViewItemClickListener<T> listener) {
        // A null listener clears any click handler that a recycled row kept from an earlier bind.
        // The position and item are captured at this call.
        itemView.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(position, t);
            }
        });
    }
}
