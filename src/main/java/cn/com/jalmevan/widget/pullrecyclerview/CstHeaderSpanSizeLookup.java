/*
 * Gives every grid cell a span of one, except header and footer positions, which take the
 * configured span so they stretch across the grid.
 */
package cn.com.jalmevan.widget.pullrecyclerview;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;

public class CstHeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private int mSpanSize = 1;

    private OldBaseRecyclerViewAdapter adapter;

    public CstHeaderSpanSizeLookup(OldBaseRecyclerViewAdapter adapter, int spanSize) {
        this.adapter = adapter;
        this.mSpanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        boolean isHeaderOrFooter = adapter.isHeader(position) || adapter.isFooter(position);
        // With spanSize 3, a header position spans all 3 columns, while an ordinary item at any
        // position spans 1.
        return isHeaderOrFooter ? mSpanSize : 1;
    }
}
