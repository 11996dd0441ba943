/*
 * Lists benefits. Each row shows a title, a detail link and a nested list of content sections, and
 * every section in turn nests a list of description lines. ViewHolder finds its views lazily and
 * keeps one content adapter for its whole life, while bindData refreshes that adapter's data and
 * listeners for the row it now shows. Every click path (the detail text, a content section or a
 * description line) reports the outer row position through the single OnDetailClickListener set on
 * the adapter.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.ShopBenefitBean;

import java.util.List;

public class ShopBenefitListAdapter extends BaseRecyclerViewAdapter<ShopBenefitBean> {
    public ShopBenefitListAdapter(Context context, List<ShopBenefitBean> datas) {
        super(context, datas);
    }

    public class ViewHolder extends BaseRecyclerViewHolder<ShopBenefitBean> {
        TextView titleTV;
        TextView toDetailTV;
        RecyclerView contentRV;
        CommonAdapter<ShopBenefitBean.ContentBean> commonAdapter;
        View topDivider;
        /**
         * Position of the row this holder last bound. The description-line click handler reads it
         * because that handler is created inside the long-lived content adapter and so cannot
         * capture bindData's position parameter.
         */
        int boundPosition;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setBackgroundResource(R.color.transparent);

        }

        public TextView getTitleTV(){
            if (isNeedNew(titleTV)){
                titleTV = findViewById(R.id.tv_title);
            }
            return titleTV;
        }

        /**
         * On the first call the content adapter may not exist yet, so the adapter set here can be
         * null; bindData attaches the real one immediately afterwards.
         */
        public RecyclerView getContentRV(){
            if (isNeedNew(contentRV)){
                contentRV = findViewById(R.id.rv_content);
                contentRV.setLayoutManager(new LinearLayoutManager(context));
                contentRV.setAdapter(commonAdapter);
            }
            return contentRV;
        }

        public View getTopDivider(){
            if (isNeedNew(topDivider)){
                topDivider = findViewById(R.id.top_divider);
            }
            return topDivider;
        }

        public TextView getToDetailTV(){
            if (isNeedNew(toDetailTV)){
                toDetailTV = findViewById(R.id.tv_detail);
            }
            return toDetailTV;
        }

        /**
         * Creates the content adapter once per holder, with no data, and returns the same instance
         * on every later call; its rows come from setDatas in bindData.
         */
        public CommonAdapter<ShopBenefitBean.ContentBean> getCommonAdapter(int position){
            if (commonAdapter == null){
                commonAdapter = new CommonAdapter<ShopBenefitBean.ContentBean>(context, R.layout.item_shop_benefit_content, null) {
                    @Override
                    public void convert(cn.com.jalmevan.base.adapter.recyclerview.ViewHolder holder, ShopBenefitBean.ContentBean o) {
                        holder.setText(R.id.tv_sub_title, o.getTitle());
                        RecyclerView recyclerView2 = holder.getView(R.id.rv_desc);
                        recyclerView2.setLayoutManager(new LinearLayoutManager(context));

                        // A new description adapter is built on every bind of a content section
                        // and is fed from that section's description list.
                        CommonAdapter<String> commonAdapter2 = new CommonAdapter<String>(context, R.layout.item_shop_benefit_content2, o.getDescription()) {
                            @Override
                            public void convert(cn.com.jalmevan.base.adapter.recyclerview.ViewHolder holder, String o) {
                                holder.setText(R.id.tv_title, o);
                                holder.getItemView().setBackgroundResource(R.color.transparent);
                            }
                        };
                        commonAdapter2.setOnItemClickListener(new OnItemClickListener<String>() {
                            @Override
                            public void onItemClick(ViewGroup parent, View view, String o, int position2) {
                                if (onDetailClickListener != null){
                                    onDetailClickListener.onInnerItemClick(boundPosition);
                                }
                            }

                            @Override
                            public boolean onItemLongClick(ViewGroup parent, View view, String o, int position) {
                                return false;
                            }
                        });
                        recyclerView2.setAdapter(commonAdapter2);
                    }
                };
            }
            return commonAdapter;
        }

        @Override
        protected void bindData(final int position, ShopBenefitBean shopBenefitBean) {
            // The listeners below capture the final position and are replaced on every bind, so
            // they stay current on a recycled holder. boundPosition serves the inner description
            // handler, which is not replaced.
            boundPosition = position;
            getTitleTV().setText(shopBenefitBean.getTitle());
            getToDetailTV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDetailClickListener != null){
                        onDetailClickListener.onInnerItemClick(position);
                    }
                }
            });
            // getContentRV runs before getCommonAdapter. This matters only on the first bind: the
            // view lookup happens first, and then this call attaches the adapter that
            // getCommonAdapter has just created.
            getContentRV().setAdapter(getCommonAdapter(position));
            getCommonAdapter(position).setDatas(shopBenefitBean.getContent());
            getCommonAdapter(position).setOnItemClickListener(new OnItemClickListener<ShopBenefitBean.ContentBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, ShopBenefitBean.ContentBean o, int position2) {
                    if (onDetailClickListener != null){
                        onDetailClickListener.onInnerItemClick(position);
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, ShopBenefitBean.ContentBean contentBean, int position) {
                    return false;
                }
            });

            // Only the first row shows the top divider; the false case hides it again on a holder
            // recycled from row 0.
            NoNullUtils.setVisible(getTopDivider(), position == 0);

        }
    }

    /**
     * A single listener shared by all holders; while it is null, every click is ignored.
     */
    private OnDetailClickListener onDetailClickListener;

    public interface OnDetailClickListener{
        void onInnerItemClick(int position);
    }

    public void setOnDetailClickListener(OnDetailClickListener onDetailClickListener) {
        this.onDetailClickListener = onDetailClickListener;
    }

    @Override
    protected int getViewType(int position) {
        // All rows use one layout, so there is one view type.
        return 0;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        return new ViewHolder(inflater.inflate(R.layout.item_shop_benefit, viewGroup, false));
    }
}
