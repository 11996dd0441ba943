/*
 * Adapts the older recycler adapter so each item is bound by its own holder's bindData, and routes
 * view-type queries to the subclass's getViewType; getInnerViewType is final, so that route cannot
 * be overridden.
 */
package cn.com.jalmevan.base;

import android.content.Context;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends OldBaseRecyclerViewAdapter<BaseRecyclerViewHolder<T>, T> {

    public BaseRecyclerViewAdapter(Context context, List<T> mList) {
        super(context, mList);
    }

    protected abstract int getViewType(int position);

    @Override
    protected void setItem(BaseRecyclerViewHolder<T> holder, int position, T data) {
        holder.bindData(position,data);
    }

    @Override
    public final int getInnerViewType(int position) {
        return getViewType(position);
    }

}
