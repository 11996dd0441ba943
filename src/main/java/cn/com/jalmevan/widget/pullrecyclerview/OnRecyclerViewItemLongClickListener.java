/*
 * Callback that receives a long-pressed item's position and its data object.
 */
package cn.com.jalmevan.widget.pullrecyclerview;

public interface OnRecyclerViewItemLongClickListener<T> {
    void onLongClick(int pos, T t);
}
