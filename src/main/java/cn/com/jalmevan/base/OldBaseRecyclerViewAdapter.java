/*
 * Lays out the adapter positions as headers first, then list items, then footers. With h headers
 * and n items, positions 0 to h-1 are headers, the next n are items, and the rest are footers.
 * getItemViewType encodes each header or footer slot as an offset from one of two base constants,
 * and onCreateViewHolder decodes that offset back to the stored view. Every other type goes to the
 * subclass's getViewHolder. Binding turns the adapter position into an item position before
 * calling setItem and wiring the click listeners.
 */
package cn.com.jalmevan.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list with header views before the items and footer views (the loading footer
 * first) after them. Positions passed to setItem, getInnerViewType and the item listeners count
 * the items only, without the headers.
 */
public abstract class OldBaseRecyclerViewAdapter<M extends OldBaseRecyclerViewHolder, T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types count up from this base by header index, and footer types count up from the
     * next base by footer index. An inner view type that falls in either range would be taken for
     * a fixed view in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    protected Context context;
    protected List<T> list;
    protected LayoutInflater inflater;

    /**
     * Views are compared by identity. The add methods ignore null and duplicates, and every change
     * redraws the whole list.
     */
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();

    private OnRecyclerViewItemClickListener<T> onItemClickListener;
    private OnRecyclerViewItemLongClickListener<T> onItemLongClickListener;

    public OldBaseRecyclerViewAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    protected abstract M getViewHolder(Context context, ViewGroup parent, int viewType);

    protected abstract void setItem(M holder, int position, T data);

    /**
     * The view type of the item at an item position; 0 unless a subclass says otherwise.
     */
    public int getInnerViewType(int position) {
        return 0;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void addHeaderView(View view) {
        if (view != null && !headerViews.contains(view)) {
            headerViews.add(view);
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        if (view != null && !footerViews.contains(view)) {
            footerViews.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeHeaderView(View view) {
        if (headerViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void removeFooterView(View view) {
        if (footerViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    public int getFooterViewsCount() {
        return footerViews.size();
    }

    /**
     * The first header; null when there is none.
     */
    public View getHeaderView() {
        return headerViews.isEmpty() ? null : headerViews.get(0);
    }

    /**
     * The first footer, the loading footer; null when there is none.
     */
    public View getFooterView() {
        return footerViews.isEmpty() ? null : footerViews.get(0);
    }

    /**
     * The footer view at an adapter position; null when the position holds no footer.
     */
    public View getFooter(int position) {
        // Worked example: with 2 headers and 5 items, position 8 is footer index 8 - 2 - 5 = 1.
        return isFooter(position) ? footerViews.get(position - headerViews.size() - getReallyItemCount()) : null;
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < headerViews.size();
    }

    public boolean isFooter(int position) {
        // Footers start after all headers and items. With 2 headers, 5 items and 1 footer, only
        // position 7 is a footer.
        int start = headerViews.size() + getReallyItemCount();
        return position >= start && position < start + footerViews.size();
    }

    /**
     * The number of items, without headers and footers.
     */
    public int getReallyItemCount() {
        // A null list counts as empty, so headers and footers still show.
        return list == null ? 0 : list.size();
    }

    /**
     * Redraws the item at an item position.
     */
    public void notifyItemChangedReally(int position) {
        // Shifts by the header count: with 3 headers, item 0 is redrawn at adapter position 3.
        notifyItemChanged(position + headerViews.size());
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + getReallyItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // Each header slot gets its own type, and so its own holder for its own view; header 1
            // has type 100001.
            return TYPE_HEADER + position;
        }
        if (isFooter(position)) {
            // With 2 headers and 5 items, position 7 is footer index 0 and gets type 200000, the
            // footer base.
            return TYPE_FOOTER + position - headerViews.size() - getReallyItemCount();
        }
        // Subclasses receive item positions, never adapter positions.
        return getInnerViewType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Decodes the index from the type, which works only because getItemViewType built the type
        // from these same lists.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headerViews.size()) {
            return new FixedViewHolder(headerViews.get(viewType - TYPE_HEADER));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footerViews.size()) {
            return new FixedViewHolder(footerViews.get(viewType - TYPE_FOOTER));
        }
        return getViewHolder(context, parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position) || isFooter(position)) {
            return;
        }
        // realPosition and data are captured as finals, so the listeners report the values bound
        // here. The listeners are set again on each bind.
        final int realPosition = position - headerViews.size();
        final T data = list.get(realPosition);
        // Unchecked cast: item holders come only from getViewHolder, so it must return an M for
        // every item type.
        setItem((M) holder, realPosition, data);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onClick(realPosition, data);
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClickListener.onLongClick(realPosition, data);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * Holds a header or footer view as it is.
     */
    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
            // A view can have only one parent, so a header or footer still attached to another
            // parent is detached before it is reused.
            if (itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) itemView.getParent()).removeView(itemView);
            }
        }
    }
}
