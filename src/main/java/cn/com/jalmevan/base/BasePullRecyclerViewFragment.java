/*
 * Fixes the older pull-to-refresh recycler fragment to BaseRecyclerViewHolder items, so subclasses
 * supply a BaseRecyclerViewAdapter that getOldAdapter returns.
 */
package cn.com.jalmevan.base;

import cn.com.jalmevan.model.DataListener;

public abstract class BasePullRecyclerViewFragment<T extends DataListener<K>,K>
        extends OldBasePullRecyclerViewFragment<BaseRecyclerViewHolder<K>,T,K>{
    @Override
    public OldBaseRecyclerViewAdapter<BaseRecyclerViewHolder<K>,K> getOldAdapter() {
        return getAdapter();
    }

    public abstract BaseRecyclerViewAdapter<K> getAdapter();
}
