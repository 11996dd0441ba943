/*
 * Contract a screen supplies to a pull-to-refresh list: whether pull-down and pull-up are on, the
 * request parameters and result class to load, the adapter, the layout manager and the item click
 * handler.
 */
package cn.com.jalmevan.widget.pullrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.net.RequestParem;

public interface IRecyclerViewPull<M extends OldBaseRecyclerViewHolder, T, K> {
    boolean isPullDown();

    boolean isPullUp();

    RequestParem getRequestParem();

    Class<T> getDataClass();

    OldBaseRecyclerViewAdapter<M, K> getOldAdapter();

    RecyclerView.LayoutManager getLayoutManager();

    OnRecyclerViewItemClickListener<K> getOnItemClickListener();
}
