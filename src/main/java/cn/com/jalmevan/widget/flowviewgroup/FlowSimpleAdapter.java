/*
 * Supplies the child views for FlowViewGroup. getCount gives the number of items. getView inflates
 * a new view from layoutId for one position and passes it to the subclass's onBindView to fill in.
 * Views are never reused, so every rebuild inflates all of them again.
 */
package cn.com.jalmevan.widget.flowviewgroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * FlowViewGroup 的数据：每一项用 layoutId 建一个控件，由 onBindView 填内容。
 */
public abstract class FlowSimpleAdapter<T> {

    private List<T> datas;
    private final Context context;
    private final int layoutId;

    public FlowSimpleAdapter(List<T> datas, Context context, int layoutId) {
        this.datas = datas;
        this.context = context;
        this.layoutId = layoutId;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        // A null list counts as empty, so a caller that loops up to getCount adds nothing.
        return datas == null ? 0 : datas.size();
    }

    public View getView(ViewGroup parent, int pos) {
        // The parent is passed only so the view gets proper layout params; with attachToRoot false
        // the caller adds the view itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        onBindView(parent, itemView, datas.get(pos), pos);
        return itemView;
    }

    public abstract void onBindView(ViewGroup parent, View itemView, T data, int pos);
}
