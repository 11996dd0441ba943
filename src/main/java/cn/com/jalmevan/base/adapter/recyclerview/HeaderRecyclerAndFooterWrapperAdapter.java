/*
 * Presents three position ranges to the RecyclerView: headers, then every row of the inner adapter
 * shifted by the header count, then footer views. Header rows are built as ViewHolders from their
 * layout ids and bound by the subclass with their stored data. Footer rows hold the given views
 * and are never bound, and everything else goes to the inner adapter with the position shifted
 * back. When attached to a grid, a span lookup makes headers and footers full width and passes
 * item spans on to the grid's original lookup.
 */
package cn.com.jalmevan.base.adapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter with header rows before its rows and footer views after them. A header is a
 * layout with its data, bound in onBindHeaderHolder; its view type is its layout id. Headers and
 * footers take a whole row in a grid.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types are layout ids, which are positive resource ids, so this negative base keeps
     * footer types apart from them. Footer types count up from it by footer index, and an inner
     * type in that range would be taken for a footer.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<Header> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();

    private static class Header {
        final int layoutId;
        final Object data;

        Header(int layoutId, Object data) {
            this.layoutId = layoutId;
            this.data = data;
        }
    }

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
    }

    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);

    /**
     * Puts the header at headerPos (replacing the one there), or adds it when headerPos is the
     * next free place.
     */
    public void setHeaderView(int headerPos, int layoutId, Object data) {
        // The header and footer methods do not notify the RecyclerView, so the caller refreshes. A
        // headerPos at or past the end appends: setting position 5 while 1 header exists places
        // the new header at index 1.
        Header header = new Header(layoutId, data);
        if (headerPos < mHeaders.size()) {
            mHeaders.set(headerPos, header);
        } else {
            mHeaders.add(header);
        }
    }

    /**
     * The same; the statistics pages pass 0 as the last value, which changes nothing.
     */
    public void setHeaderView(int headerPos, int layoutId, Object data, int dataType) {
        // The last value is ignored.
        setHeaderView(headerPos, layoutId, data);
    }

    public int getHeaderViewCount() {
        return mHeaders.size();
    }

    public void addFooterView(View view) {
        if (!mFooters.contains(view)) {
            mFooters.add(view);
        }
    }

    /**
     * Makes the view the only footer.
     */
    public void setFooterView(View view) {
        // Clears earlier footers first; like the other setters, it does not notify.
        mFooters.clear();
        mFooters.add(view);
    }

    private boolean isHeader(int position) {
        // Any position below the header count is a header; callers pass only non-negative
        // positions.
        return position < mHeaders.size();
    }

    private boolean isFooter(int position) {
        // Everything at or after the end of the inner rows counts as a footer, which is why each
        // caller checks isHeader first.
        return position >= mHeaders.size() + mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mInnerAdapter.getItemCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // Two headers with the same layout id share a view type, so they can share recycled
            // holders.
            return mHeaders.get(position).layoutId;
        }
        if (isFooter(position)) {
            // With 1 header and 4 inner rows, position 5 is footer index 0 and gets the base type
            // itself.
            return TYPE_FOOTER + position - mHeaders.size() - mInnerAdapter.getItemCount();
        }
        return mInnerAdapter.getItemViewType(position - mHeaders.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type equal to a header's layout id creates a header holder, including an inner type
        // with that value.
        for (Header header : mHeaders) {
            if (header.layoutId == viewType) {
                return ViewHolder.createViewHolder(parent.getContext(), parent, viewType);
            }
        }
        // Subtracting the base recovers the footer index; a type outside 0 to the footer count
        // goes to the inner adapter.
        int footer = viewType - TYPE_FOOTER;
        if (footer >= 0 && footer < mFooters.size()) {
            View view = mFooters.get(footer);
            // Detached first because a view can have only one parent; this lets a footer be placed
            // in a new holder after its old one is dropped.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new FooterHolder(view);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            Header header = mHeaders.get(position);
            // The cast holds because header holders are built only by ViewHolder.createViewHolder.
            onBindHeaderHolder((ViewHolder) holder, position, header.layoutId, header.data);
            return;
        }
        if (isFooter(position)) {
            return;
        }
        // The inner adapter sees only its own positions; this package's CommonAdapter records the
        // header offset here so that its clicks map back to those positions.
        mInnerAdapter.onBindViewHolder(holder, position - mHeaders.size());
    }

    /**
     * Holds a footer view as it is.
     */
    private static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Passed on first so the inner adapter's own attach handling still runs.
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The grid's current lookup is captured before it is replaced, so item spans keep
            // following its rules at inner positions.
            final GridLayoutManager.SpanSizeLookup inner = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) {
                        // A full span puts each header and footer on a row of its own.
                        return gridLayoutManager.getSpanCount();
                    }
                    // With no earlier lookup, each item takes one span.
                    return inner == null ? 1 : inner.getSpanSize(position - mHeaders.size());
                }
            });
        }
    }
}
