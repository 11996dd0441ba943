/*
 * Shows the purchase records of one goods item in one shop as a list with pull-down refresh and
 * pull-up loading. The base class drives the requests and paging: it calls getRequestParem for the
 * query, parses each response into the list data class and feeds the shared list to the adapter.
 * This class only supplies the codes read from its arguments, plus the toolbar, adapter and
 * layout. Rows have no click action.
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
import cn.com.jalmevan.xiaocan.earth.model.EarthPurchaseRecordBean;
import cn.com.jalmevan.xiaocan.earth.model.EarthPurchaseRecordListData;

public class EarthJinHuoDetailListFragment extends BasePullRecyclerViewFragment<EarthPurchaseRecordListData, EarthPurchaseRecordBean> {
    private String goodsCode;
    private String shopCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the same argument keys the edit screen uses for its goods and shop codes.
        if (getArguments() != null) {
            goodsCode = getArguments().getString("key-id");
            shopCode = getArguments().getString("key-string");
        }

    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back_white, null, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "进货记录", null);
        }
    }

    @Override
    public BaseRecyclerViewAdapter<EarthPurchaseRecordBean> getAdapter() {
        // The adapter is bound to the base class's list, which the base class fills as pages load.
        return new EarthPurchaseRecordListAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Takes the shop code first, then the goods code.
        RequestParem param = RequestParemUtils.getTakeoutEarthPurchaseRecords(shopCode, goodsCode);
        return param;
    }

    @Override
    public Class<EarthPurchaseRecordListData> getDataClass() {
        return EarthPurchaseRecordListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<EarthPurchaseRecordBean> getOnItemClickListener() {
        return null;
    }
}
