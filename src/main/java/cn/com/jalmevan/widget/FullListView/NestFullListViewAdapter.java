/*
 * Holds the row layout id and the data list by reference; subclasses fill in a row in onBind.
 */
package cn.com.jalmevan.widget.FullListView;

import java.util.List;

/**
 * NestFullListView 的数据：每一项用 itemLayoutId 建一行，再由 onBind 填内容。
 */
public abstract class NestFullListViewAdapter<T> {

    private final int itemLayoutId;
    private List<T> datas;

    public NestFullListViewAdapter(int itemLayoutId, List<T> datas) {
        this.itemLayoutId = itemLayoutId;
        this.datas = datas;
    }

    public int getItemLayoutId() {
        return itemLayoutId;
    }

    public List<T> getDatas() {
        return datas;
    }

    /**
     * Only swaps the list; the rows change on the list view's next updateUI.
     */
    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    public abstract void onBind(int pos, T t, NestFullViewHolder holder);
}
