/*
 * Shows the current shop's address, longitude and latitude as read-only text, taken from the
 * cached shop record.
 */
package cn.com.jalmevan.xiaocan.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;

/**
 * 店铺地址
 */
public class ShopAddessFragment extends BaseFragment {

    private TextView mShopAddressTV,mShopLonLatTV;
    private TakeoutShopBean shopBean;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here, so the screen shows the record as it was when the fragment was created.
        shopBean = UserInfoUtils.getShopBean();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
        setCenter("店铺地址");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mShopAddressTV = findViewById(R.id.tv_address_detail);
        mShopLonLatTV = findViewById(R.id.tv_shop_lng);
        // With no cached shop, both text views keep whatever the layout gives them.
        if(shopBean != null){
            // The address goes on the first line; school name and shop name follow on the second,
            // with no separator between them.
            mShopAddressTV.setText(shopBean.getAddress()+"\n"+shopBean.getSchoolName()+shopBean.getShopName());
            mShopLonLatTV.setText("经度"+shopBean.getLongitude()+"，纬度"+shopBean.getLatitude());
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_address;
    }

}
