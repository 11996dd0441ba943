/*
 * Shows a list of payout bill records for one shop, with pull-to-refresh and pull-to-load-more.
 * The shopCode from the arguments goes into the request built by getRequestParem. Responses are
 * typed as EarthBillRecordListData, and the items are shown by EarthBillListAdapter in a vertical
 * LinearLayoutManager. Rows have no click listener.
 */
package cn.com.jalmevan.xiaocan.earth;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.earth.model.EarthBillRecordBean;
import cn.com.jalmevan.xiaocan.earth.model.EarthBillRecordListData;

public class EarthBillListFragment extends BasePullRecyclerViewFragment<EarthBillRecordListData, EarthBillRecordBean> {


    /**
     * Read from the "key-string" argument; it stays null when no arguments are given, and that
     * null is passed into the request.
     */
    private String shopCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            shopCode = getArguments().getString("key-string");
        }
    }

    @Override
    public void initToolBar() {

        if (topBanner != null) {
            // The back arrow closes only this fragment, through finishFragment.
            topBanner.setLeft(Integer.valueOf(R.drawable.icon_back_white), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });

            topBanner.setCentre(null, "打款明细", null);

        }
    }

    @Override
    public BaseRecyclerViewAdapter<EarthBillRecordBean> getAdapter() {
        // The adapter is given the base class's list field, so both hold the same list reference.
        return new EarthBillListAdapter(this.mActivity, this.list);
    }

    @Override
    public OnRecyclerViewItemClickListener<EarthBillRecordBean> getOnItemClickListener() {
        // Returns null, so no item click listener is supplied.
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this.mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Every page request is built from shopCode, so one fragment shows records for one shop
        // only.
        return RequestParemUtils.getTakeoutEarthBillRecords(shopCode);
    }

    @Override
    public boolean isPullDown() {
        // Pull-down is enabled, and so is pull-up below.
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public Class<EarthBillRecordListData> getDataClass() {
        // Tells the base class which response type to expect for each page.
        return EarthBillRecordListData.class;
    }
}
