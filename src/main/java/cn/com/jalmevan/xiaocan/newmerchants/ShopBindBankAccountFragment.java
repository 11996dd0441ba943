/*
 * Screen for binding the shop's payment account. It styles the status bar and toolbar in the app
 * pink and inflates its content through data binding. On first display it requests the shop's
 * account binding info, and if the request fails it shows the server message as a toast.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopBindBankAccountBinding;
import cn.com.jalmevan.xiaocan.main.model.TaskRootBean;

import java.util.List;

public class ShopBindBankAccountFragment extends BaseBindingLoadingFragment<FragmentShopBindBankAccountBinding> {

    FragmentShopBindBankAccountBinding mBinding;

    @Override
    public void initToolBar() {
        setCenter("绑定收款账户");
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        // A pink background with a white title matches the status bar colour set in onCreate.
        topBanner.setBgColor(getResources().getColor(R.color.app_pink));
        topBanner.setCentreTextColor(Color.WHITE);
        removeDivider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.app_pink));

    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout frameLayout) {

        // attachToRoot is false: the root goes back through the return value instead of being
        // added to frameLayout here.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_bind_bank_account, frameLayout, false);

        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        getAccountBindInfo();
    }

    private void getAccountBindInfo() {

        RequestParem getAccountBindInfoParem = RequestParemUtils.getShopAcountBindInfo();
        // LodingRequestListner parses the response as TaskRootBean; the overrides below pass
        // results to it unchanged and add only the failure toast.
        IonNetInterface.get().doRequest(getAccountBindInfoParem, new BaseFragment.LodingRequestListner<TaskRootBean>(TaskRootBean.class) {

            @Override
            public boolean onSuccess(List<TaskRootBean> taskRootBeans) throws Exception {

                return super.onSuccess(taskRootBeans);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);


                // super.onEnd runs first, then a failed result shows its message.
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                }
            }
        });

    }

    @Override
    public void onReloadData() {

        // Reloading only switches back to the success view; it does not repeat the account
        // request.
        showSuccessView();

    }
}
