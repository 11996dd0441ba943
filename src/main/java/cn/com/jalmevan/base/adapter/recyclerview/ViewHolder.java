/*
 * Wraps one RecyclerView row. createViewHolder inflates a layout into a holder, getView caches
 * view lookups by id, and the chained setters write text, colours, backgrounds, images,
 * visibility, listeners and typefaces through that cache. positionOffset is written by this
 * package's CommonAdapter on each bind and read back when a click maps its adapter position to a
 * list position.
 */
package cn.com.jalmevan.base.adapter.recyclerview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.jalmevan.base.BaseRecyclerViewHolder;

/**
 * The views of one RecyclerView row; views are looked up by id once and cached. It is a
 * BaseRecyclerViewHolder, so a row that binds itself (bindData) serves the base adapters as well.
 */
public class ViewHolder extends BaseRecyclerViewHolder {
    /**
     * A per-holder cache; a holder keeps its row view for life, so each found id is searched only
     * once.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    /**
     * Kept so that setTextColorRes can resolve colour resources.
     */
    protected final Context mContext;
    private final View mConvertView;
    /** Rows shown before the binding adapter's first one (a wrapper's headers); set on each bind. */
    int positionOffset;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }

    /**
     * Binds a row that fills itself; rows filled by an adapter's convert do nothing here.
     */
    @Override
    public void bindData(int position, Object data) {
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // A missing id stores null, which the next call reads as a miss and searches for
            // again.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast to the caller's type; a mismatch throws ClassCastException at the
        // caller's assignment.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    public ViewHolder setTextColorRes(int viewId, int colorRes) {
        TextView tv = getView(viewId);
        // The resource id is turned into a colour value here. setTextColor takes the colour value
        // itself, so a resource id passed there would be read as a colour.
        tv.setTextColor(ContextCompat.getColor(mContext, colorRes));
        return this;
    }

    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        // Takes a drawable resource id and works for any view class, not only text.
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    /**
     * VISIBLE when visible, else GONE.
     */
    public ViewHolder setVisible(int viewId, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        // Sets a listener on a child view; the row click that CommonAdapter sets on the row view
        // stays in place.
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * Sets the typeface of each of the text views.
     */
    public ViewHolder setTypeface(Typeface typeface, int... viewIds) {
        // With no ids, the loop does nothing and the holder comes back unchanged.
        for (int viewId : viewIds) {
            TextView tv = getView(viewId);
            tv.setTypeface(typeface);
        }
        return this;
    }
}
