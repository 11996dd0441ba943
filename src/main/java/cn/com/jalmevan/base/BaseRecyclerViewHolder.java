/*
 * Holder base whose subclasses fill their views from one item through bindData.
 */
package cn.com.jalmevan.base;

import android.view.View;

public abstract class BaseRecyclerViewHolder<T> extends OldBaseRecyclerViewHolder<T> {

    public BaseRecyclerViewHolder(View view) {
        super(view);
    }

    protected abstract void bindData(int position, T data);

}
