/*
 * Shows the detail of one benefit order: its name as the toolbar title, an optional icon, the
 * validity range, an optional notice line and a list of name/value resources. onCreate reads the
 * order id from the arguments under "key-string". initSuccessView builds the resource adapter and
 * then sends the detail request, whose success callback fills the binding and the adapter.
 * onReloadData repeats the same request.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopBenefitOrderDetailBinding;
import cn.com.jalmevan.xiaocan.main.model.ShopBenefitBean;
import cn.com.jalmevan.xiaocan.main.model.ShopBenefitOrderBean;

public class ShopBenefitOrderDetailFragment extends BaseBindingLoadingFragment<FragmentShopBenefitOrderDetailBinding> {
    private String orderId;
    /**
     * Assigned in initSuccessView. onSuccess writes into it, so requestStatus must not run before
     * that assignment.
     */
    CommonAdapter<ShopBenefitBean.ResourceBean> commonAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            orderId = getArguments().getString("key-string");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.rvZiyuan.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starts with null data; rows appear once onSuccess calls setDatas.
        mBinding.rvZiyuan.setAdapter(commonAdapter = new CommonAdapter<ShopBenefitBean.ResourceBean>(mActivity, R.layout.item_shop_benefit_ziyuan, null) {
            @Override
            public void convert(ViewHolder holder, ShopBenefitBean.ResourceBean o) {
                holder.setText(R.id.tv_title, o.getName());
                holder.setText(R.id.tv_value, o.getValue());
            }
        });
        requestStatus();
        showSuccessView();
    }

    private void requestStatus(){

        // First load and reload share this listener, so each response rebinds every field on the
        // screen.
        request(RequestParemUtils.getTakeOutOrderDetail(orderId), new BaseFragment.LodingRequestListner<ShopBenefitOrderBean>(ShopBenefitOrderBean.class) {
            @Override
            public boolean onSuccess(ShopBenefitOrderBean orderBean) throws Exception {
                setCenter(orderBean.getBenefitName());
                if (!NoNullUtils.isEmpty(orderBean.getBenefitIcon())) {
                    mBinding.ivTopTag.setVisibility(View.VISIBLE);
                    LoadImgUtils.loadImage(mBinding.ivTopTag, R.color.transparent, orderBean.getBenefitIcon());
                }else {
                    mBinding.ivTopTag.setVisibility(View.GONE);
                }
                // The range is the start date, the separator 至 and the end date, joined with no
                // spaces.
                mBinding.tvDate.setText(orderBean.getStartDate() + "至" + orderBean.getEndDate());

                // Both branches set visibility, so a later response can show the notice again
                // after an earlier one hid it, and the reverse.
                if (!NoNullUtils.isEmpty(orderBean.getMsg())){
                    mBinding.tvDateRed.setVisibility(View.VISIBLE);
                    mBinding.tvDateRed.setText(orderBean.getMsg());
                }else {
                    mBinding.tvDateRed.setVisibility(View.GONE);
                }

                commonAdapter.setDatas(orderBean.getSourceList());
                return super.onSuccess(orderBean);
            }

            @Override
            public void onEnd(ResultMessage result) {
                // A failure message is toasted after the base onEnd has run.
                super.onEnd(result);
                if (!result.isSuccess()){
                    AlyToast.show(result.getMessage());
                }
            }
        });
    }

    @Override
    public void onReloadData() {
        requestStatus();
    }

    @Override
    protected boolean firstShowLoding() {
        return true;
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.fragment_shop_benefit_order_detail;
    }
}
