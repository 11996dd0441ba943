/*
 * Maps adapter positions to ViewModle sections, view types and data positions, and reports the
 * total size. It also sets a RecyclerView's layout manager and handles attaching and detaching.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface IAdapterHelper {

    ViewModle getViewModleByPosition(int position);

    ViewModle getViewModleByViewType(int viewType);

    int getModleViewType(int position);

    int getSize();
    int getDataPosition(int position);

    void setLayoutManager(RecyclerView recyclerView);

    void onAttachedToRecyclerView(RecyclerView recyclerView);

    void onDetachedFromRecyclerView(RecyclerView recyclerView);
}
