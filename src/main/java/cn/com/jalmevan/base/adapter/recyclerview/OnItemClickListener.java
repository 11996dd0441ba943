package cn.com.jalmevan.base.adapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * 每个 item 的点击事件
 *
 */
public interface OnItemClickListener<T>
{
    /**
     * item 点击事件的回调
     * @param parent The RecyclerView where the click happened.
     * @param view The view within the RecyclerView that was clicked
     * @param item The T or datas that is bind to the item view
     * @param position The position of the view in the adapters data set
     */
    void onItemClick(ViewGroup parent, View view, T item, int position);

    /**
     * item 长按事件的回调
     * @param parent The RecyclerView where the click happened.
     * @param item The T or datas that is bind to the item view
     */
    boolean onItemLongClick(ViewGroup parent, View view, T item, int position);
}
