/*
 * Wraps one inflated row and caches findViewById results by id in a SparseArray.
 */
package cn.com.jalmevan.widget.FullListView;

import android.util.SparseArray;
import android.view.View;

/**
 * NestFullListView 一行的控件，按 id 找到后缓存。
 */
public class NestFullViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public NestFullViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // An id that is not found caches null, so it is searched for again on each call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is used.
        return (T) view;
    }
}
