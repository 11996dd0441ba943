/*
 * Settings screen for the automatic meal-ready notification. It loads the shop's current switch
 * state and minute count, lets the user toggle the switch (which shows or hides the minutes row)
 * and edit the minutes, and saves through the toolbar button. canSave becomes true only after a
 * successful load, so saving waits until the screen holds server values. minutes keeps the loaded
 * count as a fallback when the text field cannot be parsed. A successful save finishes with
 * RESULT_OK and an "isOpen" extra of 1 or 0 for the caller.
 */
package cn.com.jalmevan.xiaocan.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.AutoMealBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentOrderAutoOutSettingBinding;

public class OrderAutoOutSettingFragment extends BaseBindingLoadingFragment<FragmentOrderAutoOutSettingBinding> {
    /**
     * Set to true only in loadShopInfo's success callback; until then the save button does
     * nothing.
     */
    boolean canSave = false;
    private int minutes;
    private int isOpen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        setCenter("设置自动出餐通知");
        setRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a successful load are ignored silently, with no toast.
                if (canSave) {
                    submit();
                }
            }
        });
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_order_auto_out_setting, container, false);
        return mBinding.getRoot();
    }


    private void submit() {
        // Both the save and the load do nothing when the user is not logged in or the shop has no
        // id.
        if (Constant.isLogin) {

            if (UserInfoUtils.getShopBean().getId() == null) {
                return;
            }

            int num;
            try {
                // For example, "15" gives 15, while "", "abc" or a number too large for an int
                // such as "99999999999" throws NumberFormatException.
                num = Integer.parseInt(mBinding.etNum.getText().toString());
            } catch (NumberFormatException e) {
                // The minutes row is hidden while the switch is off; the loaded value is sent then.
                if (mBinding.kyswichAutoOut.getValue() == KySwitch.ON) {
                    AlyToast.show("请输入正确的分钟数");
                    return;
                }
                // Reached only while the switch is off, so the minute count loaded from the server
                // is sent unchanged.
                num = minutes;
            }
            // The switch state is sent as 1 for on and 0 for off, and the shop id is concatenated
            // into a String before it goes into the request.
            RequestParem requestParem = RequestParemUtils.getAutoOutTimeSet(UserInfoUtils.getShopBean().getId() + "",
                    mBinding.kyswichAutoOut.getValue() == KySwitch.ON ? 1 : 0,
                    num,
                    UserInfoUtils.getLoginToken());
            IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<String>(String.class) {
                @Override
                public void onStart() {
                    super.onStart();
                    showWaitDialog("保存中~");
                }

                @Override
                public boolean onSuccess(String autoMealBean) throws Exception {
                    AlyToast.show("保存成功");
                    Intent intent = new Intent();
                    // The extra is read from the switch when the response arrives, using the same
                    // on-to-1 and off-to-0 mapping as the request.
                    intent.putExtra("isOpen", mBinding.kyswichAutoOut.getValue() == KySwitch.ON ? 1 : 0);
                    finishAllWithResult(Activity.RESULT_OK, intent);
                    return super.onSuccess(autoMealBean);
                }

                @Override
                public void onEnd(ResultMessage e) {
                    super.onEnd(e);
                    dismissWaitDialog();
                    if (!e.isSuccess()) {
                        AlyToast.show(e.getMessage());
                    }
                }
            });
        }
    }


    public void loadShopInfo() {
        if (Constant.isLogin) {
            if (UserInfoUtils.getShopBean().getId() == null) {
                return;
            }
            RequestParem requestParem = RequestParemUtils.getAutoOutTime(UserInfoUtils.getShopBean().getId() + "", UserInfoUtils.getLoginToken());
            IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<AutoMealBean>(AutoMealBean.class) {


                @Override
                public boolean onSuccess(AutoMealBean autoMealBean) throws Exception {
                    canSave = true;
                    minutes = autoMealBean.getMinutes();
                    isOpen = autoMealBean.getIsAutoMeal();
                    mBinding.hintTV.setText(autoMealBean.getNotice());
                    // Only an isAutoMeal value of 1 counts as on; any other value shows the switch
                    // off. The minutes row uses the same test, so its visibility matches the
                    // switch.
                    mBinding.kyswichAutoOut.setValue(autoMealBean.getIsAutoMeal() == 1 ? KySwitch.ON : KySwitch.OFF);
                    mBinding.layoutNum.setVisibility(autoMealBean.getIsAutoMeal() == 1 ? View.VISIBLE : View.GONE);
                    // Writing the minutes as text means that saving without edits parses them back
                    // to the same number.
                    mBinding.etNum.setText(autoMealBean.getMinutes() + "");
                    return super.onSuccess(autoMealBean);
                }
            });
        }
    }

    @Override
    public void onReloadData() {
        loadShopInfo();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The switch only shows or hides the minutes row; nothing is saved until the toolbar
        // button is tapped.
        mBinding.kyswichAutoOut.setOnSwitchChangedListener(new KySwitch.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(View view, int value) {
                if (value == KySwitch.ON) {
                    mBinding.layoutNum.setVisibility(View.VISIBLE);
                } else {
                    mBinding.layoutNum.setVisibility(View.GONE);
                }
            }
        });
        // Initial load of the settings; a retry through onReloadData calls the same loadShopInfo.
        loadShopInfo();
    }

    @Override
    protected boolean firstShowLoding() {
        return true;
    }
}
