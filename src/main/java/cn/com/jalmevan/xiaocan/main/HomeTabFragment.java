/*
 * Home order tab that holds two order lists: a HomeOrderRootFragment in homeFL1 and a
 * HomeOrderRootForHereFragment in homeFL2, with one frame visible at a time. initView creates both
 * children and shows the first. initToolBar then installs a custom banner whose two toggles switch
 * frames, picks the default tab from the stored shop, and asks the server whether to show an
 * agreement dialog. Login changes arrive through EventBus, which the fragment joins in onCreate
 * and leaves in onDestroy, and they re-run the default-tab choice. Confirming the dialog submits
 * its form fields in a second request.
 */
package cn.com.jalmevan.xiaocan.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.main.model.AggrToastBean;
import cn.com.jalmevan.xiaocan.orders.HomeOrderRootForHereFragment;
import cn.com.jalmevan.xiaocan.orders.HomeOrderRootFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeTabFragment extends BaseTabFragment {

    /**
     * Decides which toggle setTopRadio highlights; it is updated together with the visible frame.
     */
    private int radioType = 0;// 0 最近，1选择日期

    private FrameLayout frameLayout1;
    private FrameLayout frameLayout2;
    private TextView mChooseDateRB;
    private TextView mChooseRecentRB;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, false, Color.parseColor("#FF4A61"));
        // Paired with unregister in onDestroy; without this registration, onLoginChange never
        // runs.
        EventBus.getDefault().register(this);
    }

    /**
     * Pink text on a checked background marks the active toggle, and white text on a default
     * background marks the other.
     */
    private void setTopRadio() {
        if (radioType == 1) {
            mChooseDateRB.setTextColor(getResources().getColor(R.color.app_pink));
            mChooseDateRB.setBackgroundResource(R.drawable.shape_btn_right_checked);
            mChooseRecentRB.setTextColor(Color.WHITE);
            mChooseRecentRB.setBackgroundResource(R.drawable.shape_btn_left_default);
        } else {
            mChooseRecentRB.setTextColor(getResources().getColor(R.color.app_pink));
            mChooseRecentRB.setBackgroundResource(R.drawable.shape_btn_left_checked);
            mChooseDateRB.setBackgroundResource(R.drawable.shape_btn_right_default);
            mChooseDateRB.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // Custom banner holding the two toggles plus left and right links. Its minimum height is a
        // fifteenth of the screen, e.g. 128 px on a 1920 px screen.
        View view = mInflater.inflate(R.layout.home_top_banner, null);
        view.setMinimumHeight(Constant.SCREEN_HEIGHT / 15);
        mChooseRecentRB = (TextView) view.findViewById(R.id.rb_choose_recent);
        mChooseDateRB = (TextView) view.findViewById(R.id.rb_choose_date);
        // Each toggle sets radioType, restyles, places its child fragment and swaps which frame is
        // visible. Both rely on initView having already created the fragments and found the
        // frames.
        mChooseRecentRB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioType = 0;
                setTopRadio();
                replace(R.id.homeFL1, homeFragment);
                frameLayout1.setVisibility(View.VISIBLE);
                frameLayout2.setVisibility(View.INVISIBLE);
            }
        });

        mChooseDateRB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioType = 1;
                setTopRadio();
                replace(R.id.homeFL2, homeOrderRootForHereFragment);
                frameLayout1.setVisibility(View.INVISIBLE);
                frameLayout2.setVisibility(View.VISIBLE);
            }
        });


        // The right link opens order search and the left link opens the advance order screen, both
        // through JumpUtils.
        view.findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toOrderSearchFragment(mActivity);
            }
        });
        view.findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toAdvanceOrderRootFragment(mActivity);
            }
        });
        topBanner.setCustomedTopBanner(view);
        // The default tab is chosen before styling so that setTopRadio reflects it. The agreement
        // request is sent once per tool bar setup.
        setRadioTypeDefault();
        setTopRadio();

        requestAggr();
    }

    @Override
    protected void onChangePause() {
    }

    /**
     * Created in initView and kept for the fragment's life, so switching tabs reuses the same
     * instances.
     */
    HomeOrderRootFragment homeFragment;
    HomeOrderRootForHereFragment homeOrderRootForHereFragment;

    @Override
    protected void initView(Bundle savedInstanceState) {
        frameLayout1 = (FrameLayout) findViewById(R.id.homeFL1);
        frameLayout2 = (FrameLayout) findViewById(R.id.homeFL2);
        homeFragment = new HomeOrderRootFragment();
        homeOrderRootForHereFragment = new HomeOrderRootForHereFragment();
        // Recent orders are shown first; homeFL2 stays invisible until the date toggle or
        // setRadioTypeDefault selects it.
        replace(R.id.homeFL1, homeFragment);
        frameLayout1.setVisibility(View.VISIBLE);
        frameLayout2.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onChangeResume() {
        if (mActivity != null) {
            BarUtils.setStyle(mActivity, false, false, Color.parseColor("#FF4A61"));
        }

    }

    /**
     * Switches to the second tab only when the stored shop's getIsSelfTakeNew value is "001" and
     * the fragment is attached. Otherwise it changes nothing, so a login to a shop without that
     * value leaves the current tab as it is.
     */
    private void setRadioTypeDefault() {
        TakeoutShopBean bean = UserInfoUtils.getShopBean();
        if (bean != null && "001".equals(bean.getIsSelfTakeNew()) && isAdded()) {
            radioType = 1;
            setTopRadio();
            replace(R.id.homeFL2, homeOrderRootForHereFragment);
            frameLayout1.setVisibility(View.INVISIBLE);
            frameLayout2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab;
    }

    @Override
    protected boolean isVisibleDivider() {
        return false;
    }

    /**
     * Delivered on the main thread, which the view changes in setRadioTypeDefault require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent event) {
        setRadioTypeDefault();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching a fragment that
        // is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The most recent agreement dialog shown; requestAggrCommit dismisses it after a successful
     * submit.
     */
    private AgreementDialogFragment agreementDialogFragment;

    private void requestAggr() {
        IonNetInterface.get().doRequest(RequestParemUtils.getTakeoutAggrToast(), new RequestListner<AggrToastBean>(AggrToastBean.class) {
            @Override
            public boolean onSuccess(AggrToastBean aggrToastBean) throws Exception {
                // The dialog is shown only when the server reports isToast 1 and the fragment is
                // still attached, because getChildFragmentManager needs an attached fragment.
                // commitAllowingStateLoss lets the add go through even after state has been saved.
                if (aggrToastBean.getIsToast() == 1 && isAdded()) {
                    agreementDialogFragment = AgreementDialogFragment.newInstance(new AgreementDialogFragment.OnConfrimClickListener() {
                        @Override
                        public void onConfrimClick(boolean isChecked, String schoolId, String schoolName, String shopName, String shopAddress, String name, String mp) {
                            // Confirming sends the entered school, shop, address, name and mp
                            // fields in a second request.
                            requestAggrCommit(schoolId, schoolName, shopName, shopAddress, name, mp);
                        }
                    });
                    getChildFragmentManager().beginTransaction().add(agreementDialogFragment, "agreement").commitAllowingStateLoss();
                }
                return super.onSuccess(aggrToastBean);
            }

            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);
                // A failed query shows the server's message as a toast.
                if (!message.isSuccess()) {
                    AlyToast.show(message.getMessage());
                }
            }
        });
    }

    private void requestAggrCommit(String schoolId, String schoolName, String shopName, String shopAddress, String name, String mp) {
        IonNetInterface.get().doRequest(RequestParemUtils.getTakeoutAggrCommit(schoolId, schoolName, shopName, shopAddress, name, mp), new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                // The wait dialog shown on start is closed in onEnd, which handles both success
                // and failure.
                showWaitDialog("提交中");
            }

            @Override
            public boolean onSuccess(String string) throws Exception {
                AlyToast.show("提交成功");
                // The agreement dialog is closed only on success, so a failed submit leaves the
                // form open for another try.
                agreementDialogFragment.dismissAllowingStateLoss();
                return super.onSuccess(string);
            }

            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);
                dismissWaitDialog();
                if (!message.isSuccess()) {
                    AlyToast.show(message.getMessage());
                }
            }
        });
    }


}
