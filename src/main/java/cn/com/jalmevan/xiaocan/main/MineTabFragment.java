/*
 * Builds the merchant profile tab: a header with the current shop's logo, name and an open/closed
 * switch, a two-column grid of feature shortcuts, and a list of rows whose visibility depends on
 * whether the shop is a SaaS merchant, an earth merchant, or neither. initView binds the views and
 * click handlers, then setShopInfo paints everything from the shop cached in UserInfoUtils. The
 * same method runs again from onChangeResume, on every LoginChangeEvent posted through EventBus,
 * and after a shop reload. Pull-to-refresh and the status toggle both end in loadShopInfo, which
 * fetches the shop, stores it back in UserInfoUtils and repaints. Earth merchants also trigger
 * loadEarthAlipayAccount, whose result fills the payout account row and is handed to the account
 * edit screen.
 */
package cn.com.jalmevan.xiaocan.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.LoginChangeEvent;
import cn.com.jalmevan.model.user.EarthAlipayAccountInfo;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AES128Utils;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.WxShareUtils;
import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.main.model.ALYWeChatBean;
import cn.com.jalmevan.xiaocan.main.model.MineIconBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineTabFragment extends BaseTabFragment {

    private ImageView mShopLogoIV;
    private TextView mShopNameTV;

    /**
     * Shop last read by setShopInfo from UserInfoUtils; the shop-change button and
     * submitShopStatus read its id and merchant type, so they rely on setShopInfo having run with
     * a logged-in user.
     */
    private TakeoutShopBean shopBean;
    private SwipeRefreshLayout refreshLayout;
    private TextView labelEarthTV;
    private TextView mEarthAccountAliTV;
    private TextView mEarthAccountAliEditTV;
    private TextView mEarthBillTV;
    /**
     * Payout account from the last successful loadEarthAlipayAccount; it stays null until then and
     * is passed as-is to the account edit screen by both account rows.
     */
    private EarthAlipayAccountInfo mEarthAlipayAccountInfo;
    private TextView settingTV;
    private TextView helpTV;
    private CardView mShopLogoCV;
    private KySwitch mShopStatusCB;
    /**
     * Copied from the shop's open flag in setShopInfo.
     */
    private int mShopStatus = 0;
    private TextView mShopStatusTV;
    private TextView mShopChangeTV;
    private RecyclerView mRecyclerView;
    /**
     * Grid entries built once by getItemData; each entry's type picks the screen opened on click.
     */
    private List<MineIconBean> mList;
    private CommonAdapter<MineIconBean> mAdapter;
    private TextView mContactTV;
    private TextView mVersionTV;
    private TextView mSuggestTV;
    private TextView mAccountTV;
    private TextView mScanOrderMeals;
    private View divderScanOrderMeals;

    private TextView mCooperateFeeAndSpread;
    private View divderCooperateFeeAndSpread;

    private TextView mMyCooperateAgreement;
    private View dividerMyCooperateAgreement;
    private View mEarthItemLayout;
    private LinearLayout mSaasBankLayout;
    private TextView mSaasBankTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onLoginChange receives login events
        // for the whole fragment lifetime.
        EventBus.getDefault().register(this);
        BarUtils.setStyle(mActivity, true, false, 0);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // Removes the top banner and divider supplied by the base toolbar setup.
        removeTopbanner();
        removeDivider();
    }

    @Override
    protected void onChangeResume() {
        // The bar style set in onCreate is applied again on each resume; the null check covers a
        // call made while the fragment has no activity.
        if (mActivity != null) {
            BarUtils.setStyle(mActivity, true, false, 0);
        }
        // Repaints from the cached shop, so changes stored in UserInfoUtils by other screens show
        // when the tab resumes.
        setShopInfo();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);

        // Pull-to-refresh runs onRefreshListener, which reloads the shop through loadShopInfo;
        // that request stops the spinner in its onEnd.
        refreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        refreshLayout.setOnRefreshListener(onRefreshListener);


        mShopLogoCV = (CardView) findViewById(R.id.cv_shop_logo);
        mShopLogoIV = (ImageView) findViewById(R.id.iv_shop_logo);
        mShopNameTV = (TextView) findViewById(R.id.tv_shop_name);

        labelEarthTV = (TextView) findViewById(R.id.label_earth);
        mSaasBankTV = (TextView) findViewById(R.id.tv_saas_bank_account);
        mSaasBankLayout = (LinearLayout) findViewById(R.id.layout_saas_bank_account);
        mShopChangeTV = (TextView) findViewById(R.id.tv_shop_change);
        mShopStatusCB = (KySwitch) findViewById(R.id.shopStatusCB);
        mShopStatusTV = (TextView) findViewById(R.id.tv_shop_status);

        // The switch reports 1 for the on position and every other id is sent as 0, so
        // submitShopStatus only receives 0 or 1. Example: switching on sends 1, switching off
        // sends 0.
        mShopStatusCB.setOnSwitchChangedListener(new KySwitch.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(View switchView, int checkedId) {
                int type = 0;
                if (checkedId == 1) {
                    type = 1;
                }
                submitShopStatus(type);

            }
        });
        // The same button shares the shop for SaaS merchants and opens the shop chooser for the
        // rest, matching the text and icon that setShopInfo gives it.
        mShopChangeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopBean.isSaasMerchant()) {
                    shareWX();
                } else {
                    ChooseShopDialogFragment.newInstance().show(MineTabFragment.this.getActivity().getFragmentManager(), "chooseshop");
                }
            }
        });

        settingTV = (TextView) findViewById(R.id.tv_setting);
        settingTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toSettingFrament(mActivity);
            }
        });

        helpTV = (TextView) findViewById(R.id.tv_help);
        helpTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress.getAPPHelp(), "帮助中心");
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_mine);

        mContactTV = (TextView) findViewById(R.id.tv_contact_manager);
        mSuggestTV = (TextView) findViewById(R.id.tv_suggest);
        mAccountTV = (TextView) findViewById(R.id.tv_account);
        mVersionTV = (TextView) findViewById(R.id.tv_app_version);

        mScanOrderMeals = (TextView) findViewById(R.id.tv_scan_order_meals);
        mCooperateFeeAndSpread = (TextView) findViewById(R.id.tv_cooperate_fee_and_spread);
        mMyCooperateAgreement = (TextView) findViewById(R.id.tv_my_cooperate_agreement);
        divderScanOrderMeals = findViewById(R.id.divider_scan_order_meals);
        divderCooperateFeeAndSpread = findViewById(R.id.divider_cooperate_fee_and_spread);
        dividerMyCooperateAgreement = findViewById(R.id.divider_my_cooperate_agreement);
        mEarthItemLayout = findViewById(R.id.layout_earth_item);
        mEarthBillTV = (TextView) findViewById(R.id.tv_earth_bill_detail);
        mEarthAccountAliTV = (TextView) findViewById(R.id.tv_earth_account_alipay);
        mEarthAccountAliEditTV = (TextView) findViewById(R.id.tv_earth_account_alipay_edit);

        // Version label is filled once here from Constant.VERSION_NAME.
        mVersionTV.setText("当前版本V" + Constant.VERSION_NAME);

        mList = getItemData();

        // Two columns; with the two entries from getItemData the grid fills a single row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));

        // convert binds each cell's icon and label from its MineIconBean and clears the cell
        // background to transparent.
        mAdapter = new CommonAdapter<MineIconBean>(mActivity, R.layout.item_mine_icon_horizontal, mList) {
            @Override
            public void convert(ViewHolder holder, MineIconBean itemData) {
                holder.setImageResource(R.id.iv_icon, itemData.getLogoResID());
                holder.setText(R.id.tv_icon_name, itemData.getName());
                holder.getItemView().setBackgroundResource(R.color.transparent);
            }
        };

        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener<MineIconBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, MineIconBean itemData, int position) {

                // Maps entry type to destination. getItemData only creates types 0 and 3, so 0
                // opens shop settings and 3 opens printer settings; the other cases react only if
                // entries with those types are added, and an unknown type does nothing.
                int type = itemData.getType();
                switch (type) {
                    case 0:
                        JumpUtils.toShopSettingFragment(mActivity);
                        break;
                    case 3:
                        JumpUtils.toPrinterSettingFrament(mActivity);
                        break;
                    case 1:
                        JumpUtils.toGoodsManageFragment(mActivity);
                        break;
                    case 2:
                        JumpUtils.toStatisticsFragment(mActivity);
                        break;
                    case 7:
                        JumpUtils.toDataStatisticsFragment(mActivity);
                        break;
                    case 6:
                        JumpUtils.toEvaluationHomeFragment(mActivity);
                        break;
                    case 5:
                        JumpUtils.toPromotionMainFragment(mActivity);
                        break;
                    case 9:
                        JumpUtils.toIncreasePurchaseFragment(mActivity);
                        break;
                    case 12:
                        JumpUtils.toOrderNotificationFragment(mActivity);
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, MineIconBean itemData, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        mContactTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toMyManagerFragment(mActivity);
            }
        });

        mSuggestTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toFeedBackFragment(mActivity);
            }
        });


        mScanOrderMeals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toScanToOrderFragment(mActivity);
            }
        });
        mCooperateFeeAndSpread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toCooperateFeeAndSpreadFragment(mActivity);
            }
        });
        mMyCooperateAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.toShopAgreementViewFragment(mActivity);
            }
        });


        mEarthBillTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the shop id held in Constant, the same id loadShopInfo requests, so the
                // bill list belongs to the current shop.
                JumpUtils.toEarthBillListFragment(mActivity, Constant.currentShopId);
            }
        });

        mEarthAccountAliTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the account text and its edit button open the same editor with the loaded
                // account, which is still null if the load has not finished or did not succeed.
                JumpUtils.toEarthAlipayAccountEditFragment(mActivity, mEarthAlipayAccountInfo);
            }
        });

        mEarthAccountAliEditTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toEarthAlipayAccountEditFragment(mActivity, mEarthAlipayAccountInfo);
            }
        });
        mSaasBankTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toShopBankCardEditFragment(mActivity);
            }
        });

        // Paints the header first; this also sets shopBean, which the earth check below reads.
        setShopInfo();

        // Only earth merchants have a payout account to fetch; the result arrives later and is
        // painted by setEarthAccountInfo.
        if (shopBean != null && shopBean.isEarthMerchant()) {
            loadEarthAlipayAccount();
        }


    }

    /**
     * Nothing to stop when the tab is paused.
     */
    @Override
    protected void onChangePause() {

    }

    /**
     * Builds the shortcut list for the grid; each MineIconBean takes an icon, a label and the type
     * that the click handler switches on.
     */
    private List<MineIconBean> getItemData() {
        List<MineIconBean> list = new ArrayList<>();
        list.add(new MineIconBean(R.drawable.app_icon_mine_shop, "店铺管理", 0));
        list.add(new MineIconBean(R.drawable.app_icon_mine_printer, "打印设置", 3));
        return list;
    }

    /**
     * Paints the header and rows from the shop stored in UserInfoUtils. When logged out it hides
     * the shop header and the merchant-specific rows; when logged in with no stored shop it
     * changes nothing at all.
     */
    private void setShopInfo() {
        if (Constant.isLogin) {
            shopBean = UserInfoUtils.getShopBean();
            if (shopBean != null) {
                mShopStatus = shopBean.getIsOpen();
                NoNullUtils.setVisible(mShopLogoCV, true);
                NoNullUtils.setVisible(mShopNameTV, true);
                NoNullUtils.setVisible(mShopStatusCB, true);

                NoNullUtils.setText(mShopNameTV, shopBean.getShopName());
                LoadImgUtils.loadImage(mShopLogoIV, shopBean.getPic());

                if (mShopStatusCB != null) {
                    // Open flag 1 turns the switch on with the white open label; any other value
                    // turns it off and shows the closed label in translucent white.
                    mShopStatusCB.setValue(shopBean.getIsOpen() == 1 ? 1 : 0);
                    NoNullUtils.setText(mShopStatusTV, shopBean.getIsOpen() == 1 ? "营业中" : "打烊中");
                    NoNullUtils.setTextColor(mShopStatusTV, shopBean.getIsOpen() == 1 ? Color.WHITE : Color.parseColor("#80FFFFFF"));
                }

                // Shows the account name, falling back to the value from getMp when the account is
                // empty or null.
                if (TextUtils.isEmpty(shopBean.getAccount())) {
                    NoNullUtils.setText(mAccountTV, shopBean.getMp());
                } else {
                    NoNullUtils.setText(mAccountTV, shopBean.getAccount());
                }

                //SaaS商家显示分享店铺，其他商家按 isJump 决定是否显示切换店铺
                if (shopBean.isSaasMerchant()) {

                    NoNullUtils.setVisible(mShopChangeTV, true);
                    NoNullUtils.setText(mShopChangeTV, "分享店铺");
                    NoNullUtils.setTextColor(mShopChangeTV, Color.parseColor("#FF4A61"));
                    NoNullUtils.setTextViewDrawableLeft(mActivity, mShopChangeTV, R.drawable.icon_share_pink);
                    NoNullUtils.setBackground(mShopChangeTV, R.drawable.shape_btn_pure_white_left_round_50_solid_half_trans);
                } else {
                    NoNullUtils.setText(mShopChangeTV, "切换店铺");
                    NoNullUtils.setTextColor(mShopChangeTV, Color.WHITE);
                    NoNullUtils.setTextViewDrawableLeft(mActivity, mShopChangeTV, R.drawable.app_icon_change);
                    NoNullUtils.setBackground(mShopChangeTV, R.drawable.shape_btn_white_left_round_50_solid_half_trans);
                    // Non-SaaS shops show the switch-shop button only when the isJump flag is 1.
                    if (shopBean.getIsJump() == 1) {
                        NoNullUtils.setVisible(mShopChangeTV, true);
                    } else {
                        NoNullUtils.setVisible(mShopChangeTV, false);
                    }
                }


                // Row visibility per merchant type: SaaS shops get scan-to-order, fee and bank
                // rows, plus the agreement row when its flag is 1, and lose contact and feedback;
                // earth merchants get the payout section; all other shops keep only contact and
                // feedback.
                if (shopBean.isSaasMerchant()) {

                    NoNullUtils.setVisible(mScanOrderMeals, true);
                    NoNullUtils.setVisible(mCooperateFeeAndSpread, true);
                    NoNullUtils.setVisible(divderScanOrderMeals, true);
                    NoNullUtils.setVisible(divderCooperateFeeAndSpread, true);
                    NoNullUtils.setVisible(mContactTV, false);
                    NoNullUtils.setVisible(mSuggestTV, false);

                    if (shopBean.getShowSaasPdf() == 1) {
                        NoNullUtils.setVisible(mMyCooperateAgreement, true);
                        NoNullUtils.setVisible(dividerMyCooperateAgreement, true);
                    } else {
                        NoNullUtils.setVisible(mMyCooperateAgreement, false);
                        NoNullUtils.setVisible(dividerMyCooperateAgreement, false);
                    }
                    NoNullUtils.setVisible(mEarthItemLayout, false);
                    NoNullUtils.setVisible(labelEarthTV, false);

                    NoNullUtils.setVisible(mSaasBankLayout, true);
                    // Bank status 0 shows the bind prompt; any other status clears the text.
                    if (shopBean.getSaasBankStatus() == 0) {
                        NoNullUtils.setText(mSaasBankTV, "去绑定");
                    } else {
                        NoNullUtils.setText(mSaasBankTV, "");
                    }


                } else if (shopBean.isEarthMerchant()) {

                    NoNullUtils.setVisible(mScanOrderMeals, false);
                    NoNullUtils.setVisible(mCooperateFeeAndSpread, false);
                    NoNullUtils.setVisible(mMyCooperateAgreement, false);
                    NoNullUtils.setVisible(divderScanOrderMeals, false);
                    NoNullUtils.setVisible(divderCooperateFeeAndSpread, false);
                    NoNullUtils.setVisible(dividerMyCooperateAgreement, false);
                    NoNullUtils.setVisible(mContactTV, true);
                    NoNullUtils.setVisible(mSuggestTV, true);

                    NoNullUtils.setVisible(mEarthItemLayout, true);
                    NoNullUtils.setVisible(labelEarthTV, true);
                    NoNullUtils.setVisible(mSaasBankLayout, false);

                } else {

                    NoNullUtils.setVisible(mScanOrderMeals, false);
                    NoNullUtils.setVisible(mCooperateFeeAndSpread, false);
                    NoNullUtils.setVisible(mMyCooperateAgreement, false);
                    NoNullUtils.setVisible(divderScanOrderMeals, false);
                    NoNullUtils.setVisible(divderCooperateFeeAndSpread, false);
                    NoNullUtils.setVisible(dividerMyCooperateAgreement, false);
                    NoNullUtils.setVisible(mContactTV, true);
                    NoNullUtils.setVisible(mSuggestTV, true);
                    NoNullUtils.setVisible(mEarthItemLayout, false);
                    NoNullUtils.setVisible(labelEarthTV, false);

                    NoNullUtils.setVisible(mSaasBankLayout, false);
                }
            }
        } else {
            // Logged out: hides the shop header and the merchant-specific rows; contact, feedback
            // and the dividers keep the state they had.
            NoNullUtils.setVisible(mShopLogoCV, false);
            NoNullUtils.setVisible(mShopNameTV, false);
            NoNullUtils.setVisible(mShopStatusCB, false);
            NoNullUtils.setVisible(mShopChangeTV, false);

            NoNullUtils.setVisible(mScanOrderMeals, false);
            NoNullUtils.setVisible(mCooperateFeeAndSpread, false);
            NoNullUtils.setVisible(mMyCooperateAgreement, false);

            NoNullUtils.setVisible(mEarthItemLayout, false);
            NoNullUtils.setVisible(labelEarthTV, false);
            NoNullUtils.setVisible(mSaasBankLayout, false);

        }
    }

    /**
     * Fills the payout row from mEarthAlipayAccountInfo. An empty account shows the unbound hint
     * with an arrow and hides the edit button; a stored account is decrypted with AES128Utils for
     * display and both views show; when logged out or nothing is loaded, both are hidden. Unlike
     * setShopInfo it calls the views directly, so it must run after initView.
     */
    private void setEarthAccountInfo() {
        if (Constant.isLogin && mEarthAlipayAccountInfo != null) {
            if (NoNullUtils.isEmpty(mEarthAlipayAccountInfo.getPayAccount())) {
                mEarthAccountAliTV.setText("");
                mEarthAccountAliTV.setHint("未绑定");
                NoNullUtils.setTextViewDrawableRight(mActivity, mEarthAccountAliTV, R.drawable.arrow_gray_right);

                mEarthAccountAliTV.setVisibility(View.VISIBLE);
                mEarthAccountAliEditTV.setVisibility(View.GONE);
            } else {
                mEarthAccountAliTV.setText(AES128Utils.decrypt(mEarthAlipayAccountInfo.getPayAccount()));
                NoNullUtils.removeTextViewDrawable(mEarthAccountAliTV);
                mEarthAccountAliTV.setVisibility(View.VISIBLE);
                mEarthAccountAliEditTV.setVisibility(View.VISIBLE);
            }
        } else {
            mEarthAccountAliTV.setVisibility(View.GONE);
            mEarthAccountAliEditTV.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server for share data for the current shop and sends it to WeChat as a mini-program
     * share. The shop is re-read from UserInfoUtils rather than from the field; without one, empty
     * ids are sent.
     */
    public void shareWX() {
        TakeoutShopBean shopBean = UserInfoUtils.getShopBean();
        String shopId = "";
        String schoolID = "";

        if (shopBean != null) {
            schoolID = shopBean.getSchoolId();
            // Concatenating with an empty string turns the numeric id into text.
            shopId = shopBean.getId() + "";
        }
        RequestParem param = RequestParemUtils.getRequestShopShare(shopId, schoolID);
        IonNetInterface.get().doRequest(param, new BaseFragment.LodingRequestListner<ALYWeChatBean>(ALYWeChatBean.class) {

            @Override
            public boolean onSuccess(final ALYWeChatBean model) throws Exception {
                // The share waits for the thumbnail to load; if it cannot be found, the share
                // still goes out with a null bitmap.
                LoadImgUtils.getBitmap(mActivity, model.getThumbData(), new LoadImgUtils.LoadBitmapCallBack() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        WxShareUtils.shareApplet(mActivity, model.getWebpageUrl(), model.getUserName(), model.getPath(), model.getTitle(), model.getDescription(), bitmap);
                    }

                    @Override
                    public void onBitmapNotFound() {
                        WxShareUtils.shareApplet(mActivity, model.getWebpageUrl(), model.getUserName(), model.getPath(), model.getTitle(), model.getDescription(), null);
                    }
                });
                return super.onSuccess(model);
            }

            @Override
            public void onEnd(ResultMessage response) {
                // Failures show the server message, except error code -10005, which stays silent;
                // the success view is shown in either case.
                if ((!response.isSuccess()) && response.getErrorCode() != -10005) {
                    AlyToast.show(response.getMessage());
                }
                showSuccessView();
            }
        });

    }

    /**
     * A refresh reloads the shop; the payout account is reloaded from there for earth merchants.
     */
    private void reloadData() {
        loadShopInfo();
    }


    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            reloadData();
        }
    };


    /**
     * Runs on the main thread because setShopInfo changes views; it repaints on login and logout
     * alike.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginChangeEvent event) {
        setShopInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Fetches the current shop with the login token and Constant.currentShopId, stores it in
     * UserInfoUtils, reloads the payout account for earth merchants and repaints. onEnd stops the
     * refresh spinner whatever the outcome, and the logged-out branch stops it at once.
     */
    public void loadShopInfo() {
        if (Constant.isLogin) {
            IonNetInterface.get().doRequest(RequestParemUtils.getShopInfo(UserInfoUtils.getLoginToken(), Constant.currentShopId), new RequestListner<TakeoutShopBean>(TakeoutShopBean.class) {
                @Override
                public boolean onSuccess(TakeoutShopBean takeoutShopBean) throws Exception {
                    // Stored before setShopInfo runs, because setShopInfo reads the shop back from
                    // UserInfoUtils rather than from this argument.
                    UserInfoUtils.setShopInfoBean(takeoutShopBean);
                    if (takeoutShopBean.isEarthMerchant()) {
                        loadEarthAlipayAccount();
                    }
                    setShopInfo();
                    return super.onSuccess(takeoutShopBean);
                }

                @Override
                public void onEnd(ResultMessage message) {
                    super.onEnd(message);
                    if (!message.isSuccess()) {
                        AlyToast.show(message.getMessage());
                    }

                    refreshLayout.setRefreshing(false);
                }
            });
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Fetches the payout account when logged in; success stores it and paints the row, and failure
     * shows the server message and keeps the previous value.
     */
    public void loadEarthAlipayAccount() {
        if (Constant.isLogin) {
            IonNetInterface.get().doRequest(RequestParemUtils.getTakeoutEarthAlipayInfo(),
                    new RequestListner<EarthAlipayAccountInfo>(EarthAlipayAccountInfo.class) {
                        @Override
                        public boolean onSuccess(EarthAlipayAccountInfo accountInfo) throws Exception {
                            mEarthAlipayAccountInfo = accountInfo;
                            setEarthAccountInfo();
                            return super.onSuccess(accountInfo);
                        }

                        @Override
                        public void onEnd(ResultMessage message) {
                            super.onEnd(message);
                            if (!message.isSuccess()) {
                                AlyToast.show(message.getMessage());
                            }
                        }
                    });
        }

    }


    /**
     * Sends the new open state for the shop in shopBean and shows a wait dialog until onEnd.
     * Success stores the state with UserInfoUtils.updateShopOpen; onEnd then reloads the shop, so
     * the switch and label are repainted from the fetched shop when that reload succeeds.
     */
    private void submitShopStatus(final int status) {
        request(RequestParemUtils.getEditShopStatus(shopBean.getId(), status), new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("修改中~");
            }

            @Override
            public boolean onSuccess(String result) throws Exception {
                AlyToast.show("修改成功");
                UserInfoUtils.updateShopOpen(status);
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);

                dismissWaitDialog();

                if (!message.isSuccess()) {
                    // On failure the switch and label are set to the status that was sent, and the
                    // reload below then repaints them from the fetched shop.
                    mShopStatusCB.setValue(status == 1 ? 1 : 0);
                    NoNullUtils.setText(mShopStatusTV, status == 1 ? "营业中" : "打烊中");
                    NoNullUtils.setTextColor(mShopStatusTV, status == 1 ? Color.WHITE : Color.parseColor("#80FFFFFF"));
                    AlyToast.show(message.getMessage());
                }

                reloadData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_mine;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code triggers its reload only on RESULT_OK: 117 refreshes the payout
        // account, and 118 reloads the whole shop.
        if (requestCode == 117 && resultCode == Activity.RESULT_OK) {//修改支付宝账号
            loadEarthAlipayAccount();
        }
        if (requestCode == 118 && resultCode == Activity.RESULT_OK) {
            loadShopInfo();
        }
    }

}
