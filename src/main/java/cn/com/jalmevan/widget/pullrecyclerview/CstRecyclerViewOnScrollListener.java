/*
 * Watches a RecyclerView that uses a linear or staggered layout manager. Each onScrolled records
 * the last visible position, enables the SwipeRefreshLayout only at the top, and reports the
 * position. When scrolling settles with that position at the end, onLoadNextPage fires. Both
 * callbacks are empty hooks for subclasses to override.
 */
package cn.com.jalmevan.widget.pullrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 列表滚动监听：每次滚动报告最后一个可见的位置；停下时最后一项已可见则回调 onLoadNextPage；
 * 只有第一项完全可见时才允许下拉刷新。
 */
public class CstRecyclerViewOnScrollListener extends RecyclerView.OnScrollListener implements OnListLoadNextPageListener {

    private final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Stays −1 until the first onScrolled, which keeps the end check false for a non-empty list
     * before any scroll.
     */
    private int lastVisibleItemPosition = -1;

    public CstRecyclerViewOnScrollListener(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int firstVisible = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
            lastVisibleItemPosition = lm.findLastVisibleItemPosition();
            firstVisible = lm.findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sm = (StaggeredGridLayoutManager) layoutManager;
            // There is one entry per span, and the largest is the furthest item shown.
            int[] last = sm.findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : last) {
                max = Math.max(max, p);
            }
            lastVisibleItemPosition = max;
            int[] first = sm.findFirstCompletelyVisibleItemPositions(null);
            int min = Integer.MAX_VALUE;
            for (int p : first) {
                // Spans with no fully visible item report a negative position and are skipped; if
                // no span qualifies, the result is −1.
                if (p >= 0) {
                    min = Math.min(min, p);
                }
            }
            firstVisible = min == Integer.MAX_VALUE ? -1 : min;
        }
        if (swipeRefreshLayout != null) {
            // Refresh is enabled when the first completely visible position is 0 or −1. The −1
            // case covers no fully visible item as well as any other layout manager type.
            swipeRefreshLayout.setEnabled(firstVisible <= 0);
        }
        onLastVisiblePosition(lastVisibleItemPosition);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        // Fires each time scrolling stops at the end, for example with 20 items and position 19
        // visible, so repeated stops there call it again.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.getChildCount() > 0
                && itemCount > 0 && lastVisibleItemPosition >= itemCount - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    /**
     * 最后一个可见项的位置，每次滚动回调
     */
    public void onLastVisiblePosition(int position) {
    }

    @Override
    public void onLoadNextPage(View view) {
    }
}
