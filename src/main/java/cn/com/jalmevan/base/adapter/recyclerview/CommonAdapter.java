/*
 * Adapts a list to a RecyclerView with one row layout. The click listeners are attached once, when
 * a holder is created, and read the row's current position at click time, so they stay correct
 * after items move. Each bind records how far the adapter position runs ahead of the bound
 * position. getPosition uses that to map clicks back to this list even when a wrapper adds header
 * rows in front.
 */
package cn.com.jalmevan.base.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list whose rows all use one layout; subclasses fill a row in convert,
 * and a click or long click on a row goes to the OnItemClickListener with the row's item.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    private OnItemClickListener<T> mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public abstract void convert(ViewHolder holder, T t);

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // viewType is ignored, since every row uses mLayoutId.
        final ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, mLayoutId);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getPosition(holder);
                // The range check drops clicks on a row that is being removed or lies past the
                // list's end. The listener field is read at click time, so a listener set later
                // still applies.
                if (mOnItemClickListener != null && position >= 0 && position < getItemCount()) {
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = getPosition(holder);
                if (mOnItemClickListener != null && position >= 0 && position < getItemCount()) {
                    // The listener's return value decides whether the long press is consumed. With
                    // no listener it is not consumed, so a click can follow.
                    return mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(position), position);
                }
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Worked example: inside a wrapper with 2 headers, getAdapterPosition gives 5 when this
        // adapter binds position 3, so the offset is 2, and a later click at adapter position 6
        // maps back to 4. max keeps the offset at 0 when getAdapterPosition is -1 or smaller than
        // the bound position.
        holder.positionOffset = Math.max(0, holder.getAdapterPosition() - position);
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * The row's position in this adapter's list (without a wrapper's headers), or -1 while it is not
     * bound.
     */
    protected int getPosition(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        // A negative position is returned unchanged, and holders of other classes get no offset
        // correction.
        return position < 0 || !(viewHolder instanceof ViewHolder) ? position : position - ((ViewHolder) viewHolder).positionOffset;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Shows a new list.
     */
    public void setDatas(List<T> datas) {
        // The reference itself is kept, not a copy, so later changes made to the passed list need
        // their own notify call.
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
