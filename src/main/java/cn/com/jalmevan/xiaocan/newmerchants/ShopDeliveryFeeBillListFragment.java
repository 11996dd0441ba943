/*
 * Lists delivery fee bill entries for one delivery provider over a date range, using
 * BasePullRecyclerViewFragment's pull-down and pull-up loading. Arguments read in onCreate drive
 * the rest: calculateType chooses the layout and the adapter, and the provider id, billing type
 * and both dates go into each request together with the saved shop's id. Items have no click
 * handler.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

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
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.main.model.ShopDeliveryFeeBillBean;
import cn.com.jalmevan.xiaocan.main.model.ShopDeliveryFeeBillListData;

public class ShopDeliveryFeeBillListFragment extends BasePullRecyclerViewFragment<ShopDeliveryFeeBillListData,ShopDeliveryFeeBillBean> {

    private long deliveryId;//配送商id
    private String startDate;//开始结束日期
    private String endDate;
    private Integer calculateType;//计费方式: 1-按小时

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments the fields keep their defaults: deliveryId is 0, and calculateType and
        // both dates are null.
        if(getArguments()!=null){
            deliveryId=getArguments().getLong("key-long");
            // The billing type is read as a Serializable Integer, unlike the provider id and the
            // dates.
            calculateType=(Integer)getArguments().getSerializable("key-int");
            startDate=getArguments().getString("key-string");
            endDate=getArguments().getString("key-source");
        }
    }

    @Override
    public void initToolBar() {
        if (null != topBanner) {
            topBanner.setLeft(R.drawable.icon_back_white, null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishFragment();
                        }
                    });
            topBanner.setCentre(null, "账单明细", null);
        }
    }

    @Override
    protected int getLayoutId() {
        // Billing type 1 uses its own list layout; any other value uses the base layout.
        if(calculateType==1){
            return R.layout.fragment_delivery_bill_list;
        }
        return super.getLayoutId();
    }

    @Override
    public BaseRecyclerViewAdapter<ShopDeliveryFeeBillBean> getAdapter() {
        if(calculateType==1){
            // The adapter is chosen by the same test as the layout, so the hourly adapter always
            // comes with the hourly layout.
            return new DeliveryBillHourListAdapter(mActivity,list);
        }else{
            return new DeliveryBillListAdapter(mActivity,list);
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);

    }

    @Override
    public RequestParem getRequestParem() {
        // The shop id comes from the locally saved shop bean and is narrowed to int before it goes
        // into the request with the other arguments.
        return RequestParemUtils.getShopDeliveryBillList(deliveryId, UserInfoUtils.getShopBean().getId().intValue(),calculateType,startDate,endDate);
    }

    @Override
    public Class<ShopDeliveryFeeBillListData> getDataClass() {
        return ShopDeliveryFeeBillListData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<ShopDeliveryFeeBillBean> getOnItemClickListener() {
        return null;
    }

    @Override
    public boolean isPullDown() {
        // Pull-down and pull-up are both enabled, so the list can refresh and load more.
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }


}
