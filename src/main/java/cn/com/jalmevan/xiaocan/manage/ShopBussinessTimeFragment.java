/*
 * Lists the shop's business hours in a vertical RecyclerView, building the rows once from the
 * cached shop record when the view is created. Whenever a shop record exists, the list ends up
 * with at least one row, and a placeholder is used when no hours are set.
 */
package cn.com.jalmevan.xiaocan.manage;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopBussinessTimeFragment extends BaseFragment {

    private RecyclerView mainRV;
    private List<TakeoutShopBean.WeeksOpenSetting> weeksList = new ArrayList();
    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("店铺营业时间段");
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mainRV = findViewById(R.id.rv_main);
        mainRV.setLayoutManager(new LinearLayoutManager(mActivity));
        TakeoutShopBean takeoutShopBean = UserInfoUtils.getShopBean();
        // Without a shop record the list stays empty and the adapter gets no rows.
        if(takeoutShopBean != null){
            weeksList.clear();
            // Rule 1 shows one row per configured weekday entry; any other value collapses the
            // shared openSetting into a single row labelled as daily.
            if(takeoutShopBean.getOpenRules() == 1){
                if(!NoNullUtils.isEmptyOrNull(takeoutShopBean.getWeeksNo())){
                    weeksList.addAll(takeoutShopBean.getWeeksNo());
                }else{
                    // This placeholder row has only a label, so the screen says there are no hours
                    // instead of showing nothing.
                    weeksList.add(new TakeoutShopBean.WeeksOpenSetting(null,"暂无营业时间",null));
                }
            }else{
                if(!NoNullUtils.isEmptyOrNull(takeoutShopBean.getOpenSetting())){
                    TakeoutShopBean.WeeksOpenSetting weeksOpenSetting = new TakeoutShopBean.WeeksOpenSetting(null,"每日",takeoutShopBean.getOpenSetting());
                    weeksList.add(weeksOpenSetting);
                }else{
                    weeksList.add(new TakeoutShopBean.WeeksOpenSetting(null,"暂无营业时间",null));
                }
            }
        }
        BusinessTimeAdapter adapter = new BusinessTimeAdapter(mActivity,weeksList);
        mainRV.setAdapter(adapter);
    }



    @Override
    protected int getLayoutId() {
        return R.layout.shop_bussinesstime_fragment;
    }

}
