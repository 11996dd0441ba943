/*
 * Binds one row layout to a holder. get reuses the holder stored in a recycled row's tag or
 * inflates a new row, getView caches view lookups by id, and the chained setters write through
 * that cache.
 */
package cn.com.jalmevan.base.adapter.listview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one ListView row, inflated once and kept as the row's tag; views are looked up by id
 * once and cached.
 */
public class ViewHolder {
    /**
     * Keyed by view id. The cache lives as long as the row, so a found view is looked up once per
     * row rather than once per bind.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    protected int mPosition;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mPosition = position;
        // attachToRoot is false because the ListView adds the row itself; the parent still
        // supplies the layout params.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get recognises this row when the ListView passes it back for reuse.
        mConvertView.setTag(this);
    }

    /**
     * The holder of a recycled row, or of a newly inflated one.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A row whose tag is not a ViewHolder is not reused; a new row is inflated instead.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The position is refreshed because the same holder now serves another row.
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // An id that is absent from the row stores null, which the next call treats as a miss
            // and looks up again.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        // The assignment casts to TextView, so an id that names a view of another class throws
        // ClassCastException.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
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
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }
}
