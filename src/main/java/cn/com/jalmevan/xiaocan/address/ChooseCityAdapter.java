/*
 * Shows each area's name in a row, reading from the list the fragment mutates. Rows come from
 * ItemViewHolder, which inflates the row layout on the first getView call and finds its TextView
 * on the first getTextView call, caching both. setItem then writes the item's name into that
 * holder.
 */
package cn.com.jalmevan.xiaocan.address;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.CityResultBean;

import java.util.List;

public class ChooseCityAdapter extends BaseListAdapter<CityResultBean> {

    public ChooseCityAdapter(Context context, List<CityResultBean> list) {
        super(context, list);
    }

    @Override
    protected int getItemLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new ItemViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder baseViewHolder, int i) {
        // A null holder or null item leaves the row untouched, so a recycled row keeps its
        // previous text.
        if (baseViewHolder != null) {
            CityResultBean bean = getItem(i);
            if (bean!=null) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) baseViewHolder;
                setTextView(itemViewHolder.getTextView(), bean.getName());
            }
        }
    }

    private class ItemViewHolder extends BaseViewHolder {
        TextView textView;

        @Override
        public View getView() {
            if (view == null && context != null) {
                view = mInflater.inflate(R.layout.item_brand_address_city, null);
            }
            return view;
        }

        @Override
        public View getView(ViewGroup viewGroup) {
            if (view == null && context != null) {
                // Passing the parent with attach false applies the parent's layout params without
                // adding the view; the overload above inflates with no parent.
                view = mInflater.inflate(R.layout.item_brand_address_city, viewGroup, false);
            }
            return view;
        }

        public TextView getTextView() {
            // Returns null until the row view has been inflated by a getView call.
            if (textView == null && view != null) {
                textView = view.findViewById(R.id.text);
            }
            return textView;
        }
    }
}
