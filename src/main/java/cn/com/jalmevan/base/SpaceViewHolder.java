/*
 * RecyclerView holder that inflates the fixed spacer layout with no parent and binds nothing,
 * whatever position or data it receives.
 */
package cn.com.jalmevan.base;

import android.view.LayoutInflater;

import cn.com.jalsatra.R;

public class SpaceViewHolder extends BaseRecyclerViewHolder {
    public SpaceViewHolder(LayoutInflater lf) {
        super(lf.inflate(R.layout.space_viewholder, null));
    }

    @Override
    protected void bindData(int position, Object data) {
    }
}
