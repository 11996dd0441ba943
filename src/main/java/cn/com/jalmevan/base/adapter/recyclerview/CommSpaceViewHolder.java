/*
 * A view holder that always inflates the space_viewholder layout with no parent, ignoring the
 * passed itemView, and leaves binding to its base class.
 */
package cn.com.jalmevan.base.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.jalsatra.R;

public class CommSpaceViewHolder extends ViewHolder {
    public CommSpaceViewHolder(Context context, View itemView) {
        super(context, LayoutInflater.from(context).inflate(R.layout.space_viewholder,null));
    }

    @Override
    public void bindData(int position, Object data) {

        super.bindData(position, data);
    }
}
