/*
 * Runs a shop-owner tab with a pull-to-refresh container, a pager of last-seven-days sales, an ad
 * banner at the top and a four-column grid of feature icons, each of which opens another screen.
 * reloadData starts three independent requests: shop info, seven-day sales and banner ads. A
 * successful shop-info reply is stored in shopBean and the grid list is rebuilt from it, so the
 * grid depends on that reply. The fragment is registered with EventBus from onCreate to onDestroy,
 * and login-change and seven-day-refresh events reload parts of the screen. Only the shop-info
 * request (or its logged-out branch) stops the refresh spinner.
 */
package cn.com.jalmevan.xiaocan.main;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.eventbus.SevenDayFreshEvent;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AppSettingUtils;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.banner.JellyBannerView;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.main.model.MineIconBean;
import cn.com.jalmevan.xiaocan.main.model.SellStatisticsSevenBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessTabFragment extends BaseTabFragment {

    private RecyclerView mRecyclerView;
    private CommonAdapter<MineIconBean> mAdapter;
    private List<MineIconBean> mList;
    private ViewPager mRecommendViewPager;
    private FrameLayout mSevenDayLayout, topBannerLayout;
    private JellyBannerView topBannerView;
    /**
     * Starts empty and is handed to the pager adapter in initView; later sales data reaches the
     * pager through mpagerAdapter.setDatas rather than through this list.
     */
    private List<SellStatisticsSevenBean> sevenDaysList = new ArrayList<>();
    private SellSevenDaysPagerAdapter mpagerAdapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Last shop fetched by loadShopInfo, assigned only through setShopInfo; getItemData reads it
     * to decide whether the extra screen icon is added.
     */
    private TakeoutShopBean shopBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_business;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so both @Subscribe methods receive events
        // for the whole fragment lifetime, even while its view is not showing.
        EventBus.getDefault().register(this);
        // onChangeResume applies the same colour again, with the first flag set to true.
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#f8f8f8"));
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        removeTopbanner();
    }

    @Override
    protected void onChangePause() {

    }

    @Override
    protected void onChangeResume() {
        setShopInfo(null);
        // Guards the bar styling for when the fragment has no activity.
        if (mActivity != null) {
            BarUtils.setStyle(mActivity, true, true, Color.parseColor("#f8f8f8"));
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        refreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        // A pull-down calls reloadData(true), which also moves the sales pager to its last page.
        refreshLayout.setOnRefreshListener(onRefreshListener);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_mine);
        mSevenDayLayout = (FrameLayout) findViewById(R.id.layout_seven_day);
        mRecommendViewPager = (ViewPager) findViewById(R.id.view_pager);
        // Leaves a 20-pixel gap between neighbouring sales pages.
        mRecommendViewPager.setPageMargin(20);
        mpagerAdapter = new SellSevenDaysPagerAdapter(getChildFragmentManager(), sevenDaysList);
        mRecommendViewPager.setAdapter(mpagerAdapter);
        topBannerView = (JellyBannerView) findViewById(R.id.banner_top);
        topBannerLayout = (FrameLayout) findViewById(R.id.rlayout_top_banner);//顶部banner
        // Called with the banner list once it is loaded: a null or empty list hides the container,
        // a single item is shown without autoplay, looping or indicator, and two or more items
        // turn all three on.
        topBannerView.setOnDataListenter(new JellyBannerView.OnDataListenter() {
            @Override
            public void onData(List data) {
                if (NoNullUtils.isEmptyOrNull(data)) {
                    NoNullUtils.setVisible(topBannerLayout, false);
                } else if (data.size() == 1) {
                    NoNullUtils.setVisible(topBannerLayout, true);
                    topBannerView.setAutoPlay(false);
                    topBannerView.setLoop(false);
                    topBannerView.setIsDisplayIndicator(false);
                } else {
                    NoNullUtils.setVisible(topBannerLayout, true);
                    topBannerView.setAutoPlay(true);
                    topBannerView.setLoop(true);
                    topBannerView.setIsDisplayIndicator(true);
                }
            }
        });
        // On first creation shopBean is still null, so the grid starts with the ten fixed icons.
        mList = getItemData();
        // Four columns, so ten icons fill two rows of four plus a row of two; the optional
        // eleventh makes that last row three.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mAdapter = new CommonAdapter<MineIconBean>(mActivity, R.layout.item_mine_icon, mList) {
            @Override
            public void convert(ViewHolder holder, MineIconBean mineIconBean) {
                // Items flagged as GIF go through Glide's asGif path with full disk caching so
                // they animate; all others load as still images.
                if (mineIconBean.isGif()) {
                    Glide.with(BusinessTabFragment.this.getActivity()).asGif().load(mineIconBean.getLogoResID()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) holder.getView(R.id.iv_icon));
                } else {
                    Glide.with(BusinessTabFragment.this.getActivity()).load(mineIconBean.getLogoResID()).into((ImageView) holder.getView(R.id.iv_icon));
                }
                holder.setText(R.id.tv_icon_name, mineIconBean.getName());
                // Resets each bound cell to a transparent background.
                holder.getItemView().setBackgroundResource(R.color.transparent);
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener<MineIconBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, MineIconBean bean, int position) {
                // Dispatches on the type number stored in each bean, not on position, so
                // reordering getItemData needs no change here; a type with no case does nothing.
                switch (bean.getType()) {
                    case 0:
                        //店铺设置
                        JumpUtils.toShopSettingFragment(mActivity);
                        break;
                    case 1:
                        //商品管理
                        JumpUtils.toGoodsManageFragment(mActivity);
                        break;
                    case 2:
                        //营业统计
                        JumpUtils.toStatisticsFragment(mActivity);
                        break;
                    case 3:
                        //打印设置
                        JumpUtils.toPrinterSettingFrament(mActivity);
                        break;
                    case 5:
                        //平台活动
                        JumpUtils.toPromotionMainFragment(mActivity);
                        break;
                    case 6:
                        //用户评价
                        JumpUtils.toEvaluationHomeFragment(mActivity);
                        break;
                    case 7:
                        //结算统计
                        JumpUtils.toDataStatisticsFragment(mActivity);
                        break;
                    case 9:
                        //商品派发
                        JumpUtils.toIncreasePurchaseFragment(mActivity);
                        break;
                    case 10:
                        //我的活动
                        JumpUtils.toCustomPromotionFragment(mActivity);
                        break;
                    case 11:
                        //订单核销
                        JumpUtils.toReceiveOrderCheckFragment(mActivity);
                        break;
                    case 13:
                        //店铺推广
                        JumpUtils.toShopBenefitIndexFragment(mActivity);
                        break;
                    case 14:
                        //商家保险
                        JumpUtils.toShopInsuranceFragment(mActivity);
                        break;
                    case 15:
                        //取餐大屏
                        JumpUtils.toScreenManagerFragment(mActivity);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, MineIconBean bean, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        // First load as soon as the views exist; isToToday true makes the pager open on its last
        // page.
        reloadData(true);
    }

    /**
     * Builds a new list on each call; the order of adds is the grid order. The type-15 icon is
     * appended only when the fetched shop reports getShopScreen() == 1.
     */
    private List<MineIconBean> getItemData() {
        List<MineIconBean> beans = new ArrayList<>();
        beans.add(new MineIconBean(R.drawable.app_icon_mine_goods, "商品管理", 1));
        beans.add(new MineIconBean(R.drawable.app_icon_evaluation, "用户评价", 6));
        beans.add(new MineIconBean(R.drawable.app_icon_mine_data, "营业统计", 2));
        beans.add(new MineIconBean(R.drawable.app_icon_data_statistics, "结算统计", 7));
        beans.add(new MineIconBean(R.drawable.app_icon_promotion_mine, "我的活动", 10));
        beans.add(new MineIconBean(R.drawable.app_icon_promotion, "平台活动", 5));
        beans.add(new MineIconBean(R.drawable.app_icon_increase_purchase, "商品派发", 9));
        beans.add(new MineIconBean(R.drawable.app_icon_order_check, "订单核销", 11));
        // setGif returns the bean so it can be chained into add; only this icon takes the GIF
        // branch in convert.
        beans.add(new MineIconBean(R.drawable.app_icon_tuiguang, "店铺推广", 13).setGif(true));
        beans.add(new MineIconBean(R.drawable.app_icon_baoxian, "商家保险", 14));
        if (shopBean != null && shopBean.getShopScreen() == 1) {
            //添加取餐大屏
            beans.add(new MineIconBean(R.drawable.app_icon_qucandaping, "取餐大屏", 15));
        }
        return beans;
    }

    /**
     * Acts only when logged in and given a non-null bean; otherwise shopBean and the grid keep
     * their current state. mAdapter is null until initView has run, so the grid is rebuilt only
     * once it exists.
     */
    private void setShopInfo(TakeoutShopBean bean) {
        if (Constant.isLogin && bean != null) {
            this.shopBean = bean;
            if (mAdapter != null) {
                mAdapter.setDatas(getItemData());
            }
        }
    }

    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            reloadData(true);
        }
    };

    /**
     * The three loads run side by side; the spinner is stopped only by the shop-info path, so it
     * can end before the sales and banner replies arrive.
     */
    private void reloadData(boolean isToToday) {
        //刷新店铺信息
        loadShopInfo();
        //刷新收入
        loadLastSevenDays(isToToday);
        //刷新广告
        topBannerView.loadAdBannerInfo(137);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent event) {
        setShopInfo(null);
        loadLastSevenDays(true);
        topBannerView.loadAdBannerInfo(137);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * When logged in, asks for the current shop by login token and Constant.currentShopId. On
     * success the bean is saved through UserInfoUtils and passed to setShopInfo to rebuild the
     * grid. onEnd runs for either outcome, shows the server message on failure and stops the
     * spinner. When logged out, it only stops the spinner.
     */
    public void loadShopInfo() {
        if (Constant.isLogin) {
            IonNetInterface.get().doRequest(RequestParemUtils.getShopInfo(UserInfoUtils.getLoginToken(), Constant.currentShopId), new RequestListner<TakeoutShopBean>(TakeoutShopBean.class) {

                @Override
                public boolean onSuccess(TakeoutShopBean data) throws Exception {
                    UserInfoUtils.setShopInfoBean(data);
                    setShopInfo(data);
                    return super.onSuccess(data);
                }

                @Override
                public void onEnd(ResultMessage o) {
                    super.onEnd(o);
                    if (!o.isSuccess()) {
                        AlyToast.show(o.getMessage());
                    }
                    refreshLayout.setRefreshing(false);
                }
            });
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * When logged in, fetches the seven-day sales list using the setting from
     * AppSettingUtils.getCalculateAllShops; success shows the block and gives the list to the
     * pager, and a failed result hides it again in onEnd. When logged out, the block is hidden.
     */
    public void loadLastSevenDays(final boolean isToToday) {
        if (Constant.isLogin) {
            IonNetInterface.get().doRequest(RequestParemUtils.getTakeoutSellLastSevenDays(AppSettingUtils.getCalculateAllShops()), new RequestListner<SellStatisticsSevenBean>(SellStatisticsSevenBean.class) {

                @Override
                public boolean onSuccess(List<SellStatisticsSevenBean> data) throws Exception {
                    NoNullUtils.setVisible(mSevenDayLayout, true);
                    mpagerAdapter.setDatas(data);
                    if (isToToday) {
                        // Jumps with animation to the final entry, e.g. a list of seven moves to
                        // index 6.
                        mRecommendViewPager.setCurrentItem(data.size() - 1, true);
                    }
                    return super.onSuccess(data);
                }

                @Override
                public void onEnd(ResultMessage o) {
                    super.onEnd(o);
                    if (!o.isSuccess()) {
                        NoNullUtils.setVisible(mSevenDayLayout, false);
                    }
                }
            });
        } else {
            NoNullUtils.setVisible(mSevenDayLayout, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChange(SevenDayFreshEvent event) {
        loadLastSevenDays(false);
    }

    /**
     * On confirm, waits 100 ms on a Handler before logging out, posting LoginChangeEvent(false)
     * (which also reaches onLoginChange here) and calling finishAll; cancel does nothing.
     */
    private CstDialog.CstDialogOnClickListener confirmDialogOnClickListener = new CstDialog.CstDialogOnClickListener() {
        @Override
        public void onClickSure() {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserInfoUtils.logout();
                    EventBus.getDefault().post(new LoginChangeEvent(false));
                    finishAll();
                }
            }, 100);
        }

        @Override
        public void onClickCancel() {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Banner autoplay is started on resume and stopped in onPause, so it only cycles while the
        // fragment is resumed.
        topBannerView.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        topBannerView.stopAutoPlay();
    }
}
