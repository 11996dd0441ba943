/*
 * Shows the shop's insurance order records as a list that can be pulled down to refresh and up to
 * load more. Each override hands BasePullRecyclerViewFragment one piece of the setup: the layout,
 * the layout manager, the request parameters, the response class and the row adapter. Failed loads
 * are reported with a toast after the base handling.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.ShopInsuranceOrderBean;
import cn.com.jalmevan.xiaocan.main.model.ShopInsuranceOrderListData;

public class ShopInsuranceOrderListFragment extends BasePullRecyclerViewFragment<ShopInsuranceOrderListData, ShopInsuranceOrderBean> {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("投保明细");
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

    }


    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        // Each load uses the insurance order record list request built by RequestParemUtils.
        return RequestParemUtils.getInsuranceOrderRecordList();
    }

    @Override
    public Class<ShopInsuranceOrderListData> getDataClass() {
        // Tells the base class which type the response is parsed into before rows are taken from
        // it.
        return ShopInsuranceOrderListData.class;
    }

    @Override
    public BaseRecyclerViewAdapter<ShopInsuranceOrderBean> getAdapter() {
        // The adapter receives the inherited list, so it shows the same rows the base class fills.
        return new InsuranceOrderRecordAdapter(mActivity, list);

    }

    @Override
    protected void onLoad(String reqType) {
        super.onLoad(reqType);
    }

    @Override
    protected void onFailure(ResultMessage netReturnBean) {
        super.onFailure(netReturnBean);
        // A toast appears only when the result is not a success, after the base class has handled
        // the failure.
        if(!netReturnBean.isSuccess()){
            AlyToast.show(netReturnBean.getMessage());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_insurance_order;
    }

    @Override
    public boolean isPullDown() {
        // Pull-down refresh is enabled.
        return true;
    }//是否可以下拉刷新

    @Override
    public boolean isPullUp() {
        // Pull-up loading of more records is enabled too.
        return true;
    }//是否可以上啦加载

    @Override
    public OnRecyclerViewItemClickListener<ShopInsuranceOrderBean> getOnItemClickListener() {
        // No item click listener is supplied, so this screen attaches no row click behaviour.
        return null;
    }

}
