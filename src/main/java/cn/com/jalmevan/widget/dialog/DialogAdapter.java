/*
 * Turns a list of strings into rows for dialog lists, using the platform simple_list_item_1 layout
 * with centered text. BaseListAdapter obtains a StringViewHolder from getViewHolder and passes it,
 * with a position, to setItem. The holder inflates its view only once and caches its TextView.
 * getItemLayoutId returns 0, and the holder inflates the platform layout itself.
 */
package cn.com.jalmevan.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;

import java.util.List;

public class DialogAdapter extends BaseListAdapter<String> {

    public DialogAdapter(Context mContext, List<String> list) {
        super(mContext, list);
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new StringViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder holder, int position) {
        // A null holder or a null item at the position is skipped, and nothing is bound.
        if (holder != null && getItem(position) != null) {
            ((StringViewHolder) holder).bindData(getItem(position));
        }
    }

    private class StringViewHolder extends BaseViewHolder{
        TextView textView;
        @Override
        public View getView() {
            // Inflates once per holder and needs the adapter's context to be set; with no parent,
            // the row root's layout params are not applied.
            if(view == null && DialogAdapter.this.context!=null){
                view = DialogAdapter.this.mInflater
                        .inflate(android.R.layout.simple_list_item_1, null);
            }
            return view;
        }

        @Override
        public View getView(ViewGroup viewGroup) {
            if(view == null && DialogAdapter.this.context!=null){
                // Inflating against the parent with attachToRoot false applies its layout params
                // without adding the row, so the caller still attaches it.
                view = DialogAdapter.this.mInflater
                        .inflate(android.R.layout.simple_list_item_1, viewGroup,false);
            }
            return view;
        }

        public TextView getTextView(){
            // Looks up android.R.id.text1 and centers it when isNeedNew says so, and otherwise
            // reuses the cached reference.
            if(isNeedNew(textView)){
                textView = (TextView) findViewById(android.R.id.text1);
                textView.setGravity(Gravity.CENTER);
            }
            return textView;
        }

        void bindData(String item){
            // Setting the text goes through the adapter's setTextView rather than calling setText
            // here.
            DialogAdapter.this.setTextView(getTextView(),item);
        }

    }
    @Override
    protected int getItemLayoutId() {
        return 0;
    }

}
