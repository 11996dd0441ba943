/*
 * Callback that receives a clicked item's position and its data object.
 */
package cn.com.jalmevan.widget.pullrecyclerview;

public interface OnRecyclerViewItemClickListener<T> {
    void onClick(int pos, T t);
}
