/*
 * DialogHelper preset with the dialog_list layout, exposing its ListView for an adapter and item
 * clicks.
 */
package cn.com.jalmevan.widget.dialog;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.jalsatra.R;

public class ListDialogHelper extends DialogHelper {
    protected ListView listView;

    public ListDialogHelper(Context context) {
        super(context, R.layout.dialog_list);
        // contentView is the inflated dialog_list layout that the superclass constructor stored.
        listView = contentView.findViewById(R.id.listview);
    }

    public ListDialogHelper setAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
        return this;
    }

    public ListView getListView() {
        return listView;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
        listView.setOnItemClickListener(onItemClickListener);
    }

}
