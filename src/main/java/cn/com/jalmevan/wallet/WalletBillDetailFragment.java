/*
 * Shows a list of wallet bill entries that supports both pull-down and pull-up. The hooks supply
 * what the OldBasePullRecyclerViewFragment base needs: request parameters from
 * WalletParemUtils.getWalletBillDetail, WalletBillDetailDataList as the response class, a
 * WalletBillAdapter over the inherited list of WalletBillDetail rows, and a vertical
 * LinearLayoutManager.
 */
package cn.com.jalmevan.wallet;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.model.wallet.WalletBillDetail;
import cn.com.jalmevan.model.wallet.WalletBillDetailDataList;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalsatra.R;

/**
 * 账单明细
 */

public class WalletBillDetailFragment extends OldBasePullRecyclerViewFragment<WalletBillAdapter.BillViewHolder, WalletBillDetailDataList, WalletBillDetail> {
    @Override
    public void initToolBar() {
        if(topBanner!=null){
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "账单明细", null);
        }
    }

    @Override
    public OldBaseRecyclerViewAdapter<WalletBillAdapter.BillViewHolder, WalletBillDetail> getOldAdapter() {
        // The adapter is built over the inherited list field, so the rows it shows come from
        // whatever the base class keeps in that list.
        return new WalletBillAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return WalletParemUtils.getWalletBillDetail();
    }

    @Override
    public Class<WalletBillDetailDataList> getDataClass() {
        return WalletBillDetailDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<WalletBillDetail> getOnItemClickListener() {
        // Returning null registers no item click listener for the bill rows.
        return null;
    }

    @Override
    protected String getPageName() {
        return "钱包- 账单明细";
    }

    @Override
    public boolean isPullDown() {
        // Pull-down and pull-up are both switched on for this list.
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
