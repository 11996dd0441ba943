/*
 * Shows the shop's campus manager contact: a phone number and a WeChat ID, fetched by the shop's
 * school id, with buttons to call the number and copy the ID. initSuccessView finds the views,
 * attaches the click listeners and then starts the load. The response values are stored in phone
 * and wechatId, which the listeners read only at click time, so a tap before the load completes
 * passes null.
 */
package cn.com.jalmevan.xiaocan.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.ClipboadUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.main.ManagerContact;

public class MyManagerFragment extends BaseLodingFragment {
    private TextView mPhoneTV, mCallTV, mWechatCodeTV, mCopyTV;
    private String wechatId;
    private String phone;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("我的校园经理");
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mPhoneTV = findViewById(R.id.tv_phone);
        mCallTV = findViewById(R.id.tv_call);
        mWechatCodeTV = findViewById(R.id.tv_wechat_code);
        mCopyTV = findViewById(R.id.tv_copy);
        mCallTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // phone is read when the button is tapped, so the value set by the latest setData
                // is the one dialed.
                RunTimePermissionUtils.onCall(mActivity, phone, null);
            }
        });
        mCopyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboadUtils.onClipboard(wechatId, mActivity);
            }
        });
        // The load starts only after the views are found, because setData writes into them.
        onReloadData();
    }

    @Override
    public void onReloadData() {
        TakeoutShopBean shopBean = UserInfoUtils.getShopBean();
        // Without a shop bean the request is still sent, with an empty school id instead of being
        // skipped.
        String schoolId = shopBean != null ? shopBean.getSchoolId() : "";
        request(RequestParemUtils.getManagerContact(schoolId), new BaseFragment.LodingRequestListner<ManagerContact>(ManagerContact.class) {
            @Override
            public boolean onSuccess(ManagerContact bean) throws Exception {

                // A null body leaves the text views and buttons as the layout defines them.
                if (bean != null) {
                    setData(bean.getMp(), bean.getWechat());
                }
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }
        });
    }

    private void setData(String mp, String wechat) {
        this.phone = mp;
        this.wechatId = wechat;
        // Each contact field follows the same rule: a non-empty value is shown and its action
        // button made visible, while an empty value hides the button and shows a placeholder
        // string. The call and copy buttons therefore only appear when there is something to act
        // on.
        if (!NoNullUtils.isEmpty(mp)) {
            NoNullUtils.setText(mPhoneTV, mp);
            NoNullUtils.setVisible(mCallTV, true);
        } else {
            NoNullUtils.setVisible(mCallTV, false);
            NoNullUtils.setText(mPhoneTV, "暂无");

        }
        if (!NoNullUtils.isEmpty(wechat)) {
            NoNullUtils.setText(mWechatCodeTV, wechat);
            NoNullUtils.setVisible(mCopyTV, true);
        } else {
            NoNullUtils.setVisible(mCopyTV, false);
            NoNullUtils.setText(mWechatCodeTV, "暂无");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_my_manager;
    }
}
