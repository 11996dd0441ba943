/*
 * Shows a shop's weekly opening hours as a RecyclerView with one row per WeeksOpenSetting: a
 * weekday label above a nested NestFullListView of time ranges. Each row holder owns its own list
 * and TimeAdapter, and bindData refills that list in place and then asks the nested view to
 * redraw. Row views are looked up lazily on first use rather than in the constructor.
 */
package cn.com.jalmevan.xiaocan.manage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.FullListView.NestFullListView;
import cn.com.jalmevan.widget.FullListView.NestFullListViewAdapter;
import cn.com.jalmevan.widget.FullListView.NestFullViewHolder;
import cn.com.jalmevan.xiaocan.R;

import java.util.ArrayList;
import java.util.List;

public class BusinessTimeAdapter extends BaseRecyclerViewAdapter<TakeoutShopBean.WeeksOpenSetting> {

    public BusinessTimeAdapter(Context context, List<TakeoutShopBean.WeeksOpenSetting> data) {
        super(context, data);
    }

    @Override
    protected BaseRecyclerViewHolder<TakeoutShopBean.WeeksOpenSetting> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // With a null parent the root's layout_* attributes in the item layout are not applied by
        // the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.takeout_item_business_time,null);
        return new ViewHolder(view);
    }


    @Override
    protected int getViewType(int position) {
        // A single view type, so every row is built by getViewHolder with the same layout.
        return 0;
    }

    private class ViewHolder extends BaseRecyclerViewHolder<TakeoutShopBean.WeeksOpenSetting> {

        private TextView mWeekNameTV;
        private NestFullListView mTimeRV;
        /**
         * The TimeAdapter below is given this same list object; bindData clears and refills it
         * rather than replacing it.
         */
        private List<TakeoutShopBean.OpenSettingBean> mTimeList = new ArrayList<TakeoutShopBean.OpenSettingBean>();
        private TimeAdapter mTimeAdapter = new TimeAdapter(mTimeList);

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public TextView getmWeekNameTV() {
            if (isNeedNew(mWeekNameTV)) {
                mWeekNameTV = (TextView) findViewById(R.id.tv_weeks);
            }
            return mWeekNameTV;
        }

        public NestFullListView getmTimeRV() {
            if (isNeedNew(mTimeRV)) {
                mTimeRV = (NestFullListView) findViewById(R.id.nest_listview);
                // The adapter is attached only when the view is first looked up, so later binds
                // just update the shared list.
                mTimeRV.setAdapter(mTimeAdapter);
            }
            return mTimeRV;
        }

        @Override
        protected void bindData(int position, TakeoutShopBean.WeeksOpenSetting weeksOpenSetting) {
            // Clearing first keeps a recycled holder from showing the previous day's times; a null
            // or empty shopOpenSetting leaves the nested list empty.
            mTimeList.clear();
            NoNullUtils.setText(getmWeekNameTV(), weeksOpenSetting.getWeekstr());

            if (!NoNullUtils.isEmptyOrNull(weeksOpenSetting.getShopOpenSetting())) {
                mTimeList.addAll(weeksOpenSetting.getShopOpenSetting());
            }
            mTimeAdapter.setDatas(mTimeList);

            // Calling through the getter also wires mTimeAdapter on the first bind before updateUI
            // redraws the nested rows.
            getmTimeRV().updateUI();
        }
    }

    public class TimeAdapter extends NestFullListViewAdapter<TakeoutShopBean.OpenSettingBean> {

        public TimeAdapter(List<TakeoutShopBean.OpenSettingBean> mDatas) {
            super(R.layout.takeout_item_time_simple, mDatas);
        }

        @Override
        public void onBind(int pos, TakeoutShopBean.OpenSettingBean openSettingBean, NestFullViewHolder holder) {
            // For example, begin "09:00" and end "14:00" show as "09:00 - 14:00".
            NoNullUtils.setText(((TextView) holder.getView(R.id.tv_time)), openSettingBean.getBeginTime()+" - "+openSettingBean.getEndTime());
        }
    }
}
