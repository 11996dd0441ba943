/*
 * Lists the shop's delivery people and opens the edit screen to add or edit one, or the fee
 * statistics screen for one. The list is fetched when the success view is initialized and again
 * through onReloadData. Each response replaces personList and pushes it into the adapter. Each
 * row's status, colors and pay text come from the person's cooperation status and billing rule.
 * When the edit screen returns RESULT_OK for request code 109, the list is fetched again after 800
 * ms.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopDeliveryPersonManageBinding;
import cn.com.jalmevan.xiaocan.main.model.ShopDeliveryPersonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送人员管理-首页
 */
public class ShopDeliveryPersonManageFragment extends BaseBindingLoadingFragment<FragmentShopDeliveryPersonManageBinding> {

    FragmentShopDeliveryPersonManageBinding mBinding;
    /**
     * Starts empty so the adapter has a list before the first response arrives. Each load replaces
     * it rather than changing it in place.
     */
    private List<ShopDeliveryPersonBean> personList = new ArrayList<>();
    private CommonAdapter<ShopDeliveryPersonBean> adapter;

    @Override
    public void initToolBar() {
        setCenter("管理配送人员");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host rather than popping a single fragment.
                finishAll();
            }
        });
        topBanner.setBgColor(getResources().getColor(R.color.white));
        topBanner.setCentreTextColor(Color.BLACK);
        removeDivider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 组合沉浸式：白色状态栏白色背景-深色状态栏字体
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.white));
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout parent) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_delivery_person_manage, parent, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.rvPerson.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvPerson.setAdapter(adapter = new CommonAdapter<ShopDeliveryPersonBean>(mActivity, R.layout.item_complete_manage_delivery_person, personList) {
            @Override
            public void convert(ViewHolder holder, final ShopDeliveryPersonBean o) {
                holder.getItemView().setBackgroundResource(R.color.transparent);
                // The label is 1-based, so the first row reads 配送人员1.
                int position = getPosition(holder);
                holder.setText(R.id.tv_person_position, "配送人员" + (position + 1));
                // 赋值状态、计算方式、结算价格
                if (o.getCooperationStatus() == 1) {// 合作中
                    holder.setText(R.id.tv_status, "合作中");
                    holder.setBackgroundRes(R.id.tv_status, R.drawable.shape_btn_orange_rounds_3_solid);
                    holder.setTextColor(R.id.nameTV, Color.parseColor("#333333"));
                    holder.setTextColor(R.id.telTV, Color.parseColor("#333333"));
                    holder.setTextColor(R.id.salaryTV, Color.parseColor("#333333"));
                    holder.setBackgroundRes(R.id.tv_edit, R.drawable.shape_bg_ff4a61_radius_20);
                } else {
                    holder.setText(R.id.tv_status, "未合作");
                    holder.setBackgroundRes(R.id.tv_status, R.drawable.shape_btn_gray_cccccc_rounds_3_solid);
                    holder.setTextColor(R.id.nameTV, Color.parseColor("#E6666666"));
                    holder.setTextColor(R.id.telTV, Color.parseColor("#E6666666"));
                    holder.setTextColor(R.id.salaryTV, Color.parseColor("#E6666666"));
                    holder.setBackgroundRes(R.id.tv_edit, R.drawable.shape_bg_ff4a61_radius_20);
                }
                holder.setText(R.id.nameTV, o.getDeliveryName());
                holder.setText(R.id.telTV, o.getDeliveryTel());
                // 0元/单 1元/小时
                if (o.getCalculateType() == 0) {
                    holder.setText(R.id.salaryTV, "按单，每单" + o.getDeliveryFee() + "元");
                } else {
                    holder.setText(R.id.salaryTV, "按小时，每小时" + o.getDeliveryFee() + "元");
                }

                holder.setOnClickListener(R.id.tv_fee_statistics, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转配送费统计
                        JumpUtils.toShopDeliveryFeeStatisticsMainFragment(mActivity, o.getDeliveryId());
                    }
                });
                holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转编辑配送人员页面
                        JumpUtils.toShopDeliveryPersonEditFragment(mActivity, o);
                    }
                });
            }
        });

        mBinding.tvPersonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转新增配送人员页面
                JumpUtils.toShopDeliveryPersonEditFragment(mActivity, null);
            }
        });

        // 获取配送员列表数据
        getShopDeliveryPersonList();
    }

    /**
     * 获取配送员列表数据
     */
    private void getShopDeliveryPersonList() {
        // The shop id comes from the logged-in shop and is sent as a string.
        RequestParem param = RequestParemUtils.getShopDeliveryPersonList(UserInfoUtils.getShopBean().getId() + "");
        IonNetInterface.get().doRequest(param, new BaseFragment.LodingRequestListner<ShopDeliveryPersonBean>(ShopDeliveryPersonBean.class) {
            @Override
            public boolean onSuccess(List<ShopDeliveryPersonBean> list) throws Exception {
                // The server list replaces personList, so the rows show exactly what the server
                // returned.
                personList = list;
                adapter.setDatas(personList);
                return super.onSuccess(list);
            }

            @Override
            public void onEnd(ResultMessage result) {
                // onEnd runs for both outcomes, so only failures are handled here, and
                // showSuccessView is reached in every case, which ends the loading state.
                if (!result.isSuccess()) {
                    // -10005 时显示空列表
                    if (result.getErrorCode() == -10005) {
                        personList = new ArrayList<>();
                        adapter.setDatas(personList);
                    } else {
                        AlyToast.show(result.getMessage());
                    }
                }
                showSuccessView();
            }
        });
    }

    @Override
    public void onReloadData() {
        getShopDeliveryPersonList();
    }


    private void reloadDataDelay() {
        // Posts on the base class's mHandler and refetches after 800 ms.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onReloadData();
            }
        }, 800);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 新增、编辑配送人员页面 提交数据成功后刷新数据
        if (resultCode == Activity.RESULT_OK && requestCode == 109) {
            reloadDataDelay();
        }
    }
}
