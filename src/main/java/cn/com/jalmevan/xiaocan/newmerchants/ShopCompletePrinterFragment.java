/*
 * Shows the print settings screen inside a loading container, with a white toolbar whose back
 * button finishes the screens. Once the success view is set up, it requests the task list, and
 * onReloadData repeats the same request. The result is handed to the base listener without being
 * stored here, and failures appear as a toast.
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
import cn.com.jalmevan.xiaocan.databinding.FragmentShopCompletePrinterBinding;
import cn.com.jalmevan.xiaocan.main.model.TaskRootBean;

import java.util.List;

public class ShopCompletePrinterFragment extends BaseBindingLoadingFragment<FragmentShopCompletePrinterBinding> {
    FragmentShopCompletePrinterBinding mBinding;


    @Override
    public void initToolBar() {
        setCenter("打印设置");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.white));
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout flContent) {
        // The binding is kept in mBinding for initSuccessView, which wires tvMachineType through
        // it.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_complete_printer, flContent, false);
        return mBinding.getRoot();
    }


    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.tvMachineType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlyToast.show("sfs");
            }
        });
   // The request goes out each time the success view is initialized.
   requestMyTaskList();
    }

    private void requestMyTaskList() {
        RequestParem parem= RequestParemUtils.getMyTaskList();
        IonNetInterface.get().doRequest(parem,new BaseFragment.LodingRequestListner<TaskRootBean>(TaskRootBean.class){
            @Override
            public boolean onSuccess(List<TaskRootBean> taskRootBeans) throws Exception {
                // The parsed list is passed to the base listener unchanged.
                return super.onSuccess(taskRootBeans);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Only failures show a message, using the one in the ResultMessage.
                if(!e.isSuccess()){
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    @Override
    public void onReloadData() {
        // Reloading runs the same request that initSuccessView started.
        requestMyTaskList();
    }
}
