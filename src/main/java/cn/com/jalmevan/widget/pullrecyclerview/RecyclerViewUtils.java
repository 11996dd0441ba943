/*
 * Helpers that add or remove a header or footer on an OldBaseRecyclerViewAdapter, shift holder
 * positions past headers, and test whether a list is scrolled to its top. Each adapter helper
 * first checks that the RecyclerView's adapter is that type; otherwise it does nothing or returns
 * the unshifted position. The header and footer setters add a view only when none is present, so
 * these calls keep at most one of each.
 */
package cn.com.jalmevan.widget.pullrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;

public class RecyclerViewUtils {

    /**
     * set header view
     */
    public static void setHeaderView(RecyclerView recyclerView, View headerView) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter == null || !(outerAdapter instanceof OldBaseRecyclerViewAdapter)) {
            return;
        }
        OldBaseRecyclerViewAdapter adapter = (OldBaseRecyclerViewAdapter) outerAdapter;
        // A second call while a header exists is ignored, even when it passes a different view.
        if (adapter.getHeaderViewsCount() == 0) {
            adapter.addHeaderView(headerView);
        }
    }

    /**
     * set bottom view
     */
    public static void setFooterView(RecyclerView recyclerView, View bottomView) {

        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter == null || !(outerAdapter instanceof OldBaseRecyclerViewAdapter)) {
            return;
        }
        OldBaseRecyclerViewAdapter adapter = (OldBaseRecyclerViewAdapter) outerAdapter;
        // Same one-footer rule as setHeaderView: an existing footer is kept and the new view is
        // dropped.
        if (adapter.getFooterViewsCount() == 0) {
            adapter.addFooterView(bottomView);
        }
    }

    public static void removeFooterView(RecyclerView recyclerView) {

        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter == null || !(outerAdapter instanceof OldBaseRecyclerViewAdapter)) {
            return;
        }
        OldBaseRecyclerViewAdapter adapter = (OldBaseRecyclerViewAdapter) outerAdapter;
        // Removes the view returned by getFooterView; with no footer the call does nothing.
        if (adapter.getFooterViewsCount() > 0) {
            adapter.removeFooterView(adapter.getFooterView());
        }
    }

    public static void removeHeaderView(RecyclerView recyclerView) {

        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter == null || !(outerAdapter instanceof OldBaseRecyclerViewAdapter)) {
            return;
        }
        OldBaseRecyclerViewAdapter adapter = (OldBaseRecyclerViewAdapter) outerAdapter;
        // Removes the view returned by getHeaderView, only when at least one header is present.
        if (adapter.getHeaderViewsCount() > 0) {
            adapter.removeHeaderView(adapter.getHeaderView());
        }
    }

    /**
     * Converts a holder's layout position into a data index by subtracting the header count: with
     * one header, layout position 3 maps to item 2, and the header itself maps to -1.
     */
    public static int getLayoutPosition(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter != null && outerAdapter instanceof OldBaseRecyclerViewAdapter) {
            OldBaseRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (OldBaseRecyclerViewAdapter) outerAdapter;
            int headersCount = headerAndFooterRecyclerViewAdapter.getHeaderViewsCount();
            if(headersCount > 0) {
                return viewHolder.getLayoutPosition() - headersCount;
            }
        }

        return viewHolder.getLayoutPosition();
    }

    /**
     * Applies the same shift as getLayoutPosition, but starts from getAdapterPosition, which
     * reflects adapter updates that have not yet been laid out.
     */
    public static int getAdapterPosition(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter != null && outerAdapter instanceof OldBaseRecyclerViewAdapter) {
            OldBaseRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (OldBaseRecyclerViewAdapter) outerAdapter;
            int headersCount = headerAndFooterRecyclerViewAdapter.getHeaderViewsCount();
            if(headersCount > 0) {
                return viewHolder.getAdapterPosition()-headersCount;
            }
        }

        return viewHolder.getAdapterPosition();
    }

    /**
     * Returns true only when the first adapter item is visible and its top edge is not above the
     * list's top. GridLayoutManager extends LinearLayoutManager, so grids take the first branch;
     * any other layout manager, or none, gives false.
     */
    public static boolean isTop(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutParams = (LinearLayoutManager) layoutManager;
            View topChildView = recyclerView.getChildAt(0);
            // A linear list with no child views counts as not at the top, unlike the staggered
            // branch below.
            if (topChildView == null) return false;
            //判断RecyclerView的第一个元素的上边缘到RecyclerView上边缘的位置
            int firstItemTopDistance = topChildView.getTop();

            // Position 0 with a child top of -12 means the list is partly scrolled, so false;
            // position 0 with a top of 0 gives true.
            return !(layoutParams.findFirstVisibleItemPosition()!=0 || firstItemTopDistance<0);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutParams = (StaggeredGridLayoutManager) layoutManager;
            //通过布局管理器获得第一个item的位置
            int[] firstVisibliePosition = new int[Math.max(2, layoutParams.getSpanCount())];
            try {
                layoutParams.findFirstVisibleItemPositions(firstVisibliePosition);
            } catch (NullPointerException e) {
                //查找失败时按不在第一个位置处理
                firstVisibliePosition[0] = -1;
                firstVisibliePosition[1] = -1;
            }

            View topChildView = recyclerView.getChildAt(0);
            //没有子View时视为在顶部
            return !(topChildView != null && (firstVisibliePosition[0]!=0 || topChildView.getTop() < 0));
        }
        return false;
    }
}
