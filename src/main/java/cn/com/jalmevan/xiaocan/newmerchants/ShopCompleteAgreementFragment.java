/*
 * Collects and checks the details for a merchant's settlement agreement: licence holder name,
 * store address, business category and cooperation period. It then asks the server for a pre-sign
 * agreement file and opens the signing screen. initSuccessView wires the click handlers and starts
 * two requests, one for the shop info and one for the category list. setData fills the form and
 * the shared fields categoryId, categoryName, startTime and endTime, which the category and date
 * dialogs later overwrite. The Next button copies the form into mShopSaasInfoBean, but only once
 * check() passes. The fragment stays registered on EventBus from onCreate to onDestroy, and a
 * sign-success event closes it through finishAll.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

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
import cn.com.jalmevan.eventbus.TaskAgreementSignSuccessEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopCompleteAgreementBinding;
import cn.com.jalmevan.xiaocan.main.model.ShopAgreementSignInfoBean;
import cn.com.jalmevan.xiaocan.main.model.ShopManageCategoryTypeBean;
import cn.com.jalmevan.xiaocan.main.model.ShopSaasInfoBean;
import cn.com.jalmevan.xiaocan.newmerchants.widget.CstManageCategoryTypeDialog;
import cn.com.jalmevan.xiaocan.promotion.DaySelectDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des：完善入住协议信息
 */

public class ShopCompleteAgreementFragment extends BaseBindingLoadingFragment<FragmentShopCompleteAgreementBinding> {

    /**
     * Assigned in getSuccessLayoutByView, and every view access in this class goes through it, so
     * the listeners and setData depend on that inflation having happened first.
     */
    FragmentShopCompleteAgreementBinding mBinding;
    /**
     * A value of 0 means "no category chosen" to check(); it is set either from server data in
     * setData or from the category dialog.
     */
    private int categoryId;
    private String categoryName;
    /**
     * Stays null until the shop info request succeeds; until then the Next button retries that
     * request instead of submitting.
     */
    private ShopSaasInfoBean mShopSaasInfoBean;
    /**
     * Null or empty until the category list request succeeds; a tap on the category field
     * re-requests the list in that case.
     */
    private List<ShopManageCategoryTypeBean> categoryList;
    /**
     * Created on first use and then reused for every later showing.
     */
    CstManageCategoryTypeDialog cstManageCategoryTypeDialog;
    DaySelectDialog timeSelectDialog;
    /**
     * Date strings that isTimeCorrect parses with TimeUtils.YEAR_FORMAT; an empty or null value
     * means that side of the period is unselected.
     */
    private String startTime, endTime;
    /**
     * Tells the one shared date-dialog listener which side it is editing, 0 for the start and 1
     * for the end; each date view sets it just before opening the dialog.
     */
    private int index = 0;


    /**
     * The back button closes the flow through finishAll, and the banner is styled white with a
     * black title and no divider.
     */
    @Override
    public void initToolBar() {
        setCenter("请完善以下信息");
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

    /**
     * Registration here is paired with the unregister in onDestroy, so the sign-success event can
     * reach this fragment while it is alive.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.white));
        EventBus.getDefault().register(this);
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout contentView) {
        // The returned root becomes the success layout, and the binding kept in mBinding is what
        // the rest of the class uses.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_complete_agreement, contentView, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the first shop info load failed, tapping Next only retries the load, and the
                // user has to tap again once the data arrives.
                if (mShopSaasInfoBean == null) {
                    requestShopSaasInfo();
                    return;
                }
                if (check()) {
                    // The edited form values are written into the server bean so that the pre-sign
                    // request and the signing screen receive them; the bean is left untouched when
                    // validation fails.
                    mShopSaasInfoBean.setCommercialName(mBinding.etShopName.getText().toString().trim());
                    mShopSaasInfoBean.setAddress(mBinding.etShopAddress.getText().toString().trim());
                    mShopSaasInfoBean.setManageCategoryId(categoryId);
                    mShopSaasInfoBean.setManageCategoryName(categoryName);
                    mShopSaasInfoBean.setStartTime(startTime);
                    mShopSaasInfoBean.setEndTime(endTime);
                    getShopAgreementSignPre();
                }
            }
        });

        mBinding.tvBusinessCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the list with showDialog true, so the dialog opens by itself once the
                // list arrives.
                if (NoNullUtils.isEmptyOrNull(categoryList)){
                    getShopManageCategoryTypeList(true);
                    return;
                }
                showCstManageCategoryTypeDialog();
            }
        });
        mBinding.tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index = 0;
                showSelectDateDialog(startTime);
            }
        });
        mBinding.tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end date can only be picked after a start date exists; otherwise a toast
                // asks for the start first.
                if (NoNullUtils.isEmpty(startTime)) {
                    AlyToast.show("请先选择开始时间");
                }else {
                    index = 1;
                    showSelectDateDialog(endTime);
                }
            }
        });

        // Both requests start together; the category list loads silently (false) so that a later
        // tap can open the dialog at once.
        requestShopSaasInfo();
        getShopManageCategoryTypeList(false);
    }

    private void requestShopSaasInfo() {
        RequestParem parem = RequestParemUtils.getShopSaasInfo();
        IonNetInterface iion = IonNetInterface.get();
        // On success the form is filled from the response, and on failure onEnd shows the server's
        // message.
        LodingRequestListner listner = new LodingRequestListner<ShopSaasInfoBean>(ShopSaasInfoBean.class) {
            @Override
            public boolean onSuccess(ShopSaasInfoBean o) throws Exception {
                setData(o);
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        };
        iion.doRequest(parem, listner);
    }

    private void getShopManageCategoryTypeList(boolean showDialog) {
        RequestParem parem = RequestParemUtils.getShopManageCategoryTypeList();
        IonNetInterface iion = IonNetInterface.get();
        LodingRequestListner listner = new LodingRequestListner<ShopManageCategoryTypeBean>(ShopManageCategoryTypeBean.class) {
            @Override
            public boolean onSuccess(List<ShopManageCategoryTypeBean> o) throws Exception {
                // The list is always stored; the dialog is opened only when the load was triggered
                // by a user tap.
                categoryList = o;
                if (showDialog) {
                    showCstManageCategoryTypeDialog();
                }
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        };
        iion.doRequest(parem, listner);
    }

    /**
     * A null bean is ignored and the current state is kept; otherwise both the fields and the
     * views are overwritten, including any category or dates the user picked before the response
     * arrived.
     */
    public void setData(ShopSaasInfoBean shopSaasInfoBean){
        if (shopSaasInfoBean != null) {
            mShopSaasInfoBean = shopSaasInfoBean;
            mBinding.etShopName.setText(shopSaasInfoBean.getCommercialName());
            mBinding.tvCity.setText(shopSaasInfoBean.getProvinceCityDistrict());
            mBinding.etShopAddress.setText(shopSaasInfoBean.getAddress());

            categoryId = shopSaasInfoBean.getManageCategoryId();
            categoryName = shopSaasInfoBean.getManageCategoryName();
            if (!NoNullUtils.isEmpty(categoryName)) {
                mBinding.tvBusinessCategory.setText(categoryName);
            }else {
                mBinding.tvBusinessCategory.setText("");
            }


            startTime = shopSaasInfoBean.getStartTime();
            endTime = shopSaasInfoBean.getEndTime();
            if (!NoNullUtils.isEmpty(startTime)){
                mBinding.tvStartDate.setText(startTime);
            }else {
                mBinding.tvStartDate.setText("");
            }
            if (!NoNullUtils.isEmpty(endTime)){
                mBinding.tvEndDate.setText(endTime);
            }else {
                mBinding.tvEndDate.setText("");
            }
            // The separator between the two dates is shown only when both are set, the same rule
            // the date dialog applies after each pick.
            if (!NoNullUtils.isEmpty(startTime) && !NoNullUtils.isEmpty(endTime)){
                NoNullUtils.setVisible(mBinding.tvTimeSplit , true);
            }else {
                NoNullUtils.setInVisible(mBinding.tvTimeSplit);
            }

            // A new layout manager and adapter are attached on every call, so a reload rebuilds
            // the commission rate list from the new bean.
            mBinding.rvRate.setLayoutManager(new LinearLayoutManager(mActivity));
            mBinding.rvRate.setAdapter(new CommonAdapter<ShopSaasInfoBean.Content>(mActivity,R.layout.item_rate_content, shopSaasInfoBean.getCommissionRate()) {
                @Override
                public void convert(ViewHolder viewHolder, ShopSaasInfoBean.Content item ) {
                    viewHolder.getItemView().setBackgroundResource(R.color.transparent);
                    viewHolder.setText(R.id.tv_title, item.getTitle());
                    viewHolder.setText(R.id.tv_content, item.getContent());
                }
            });
        }
    }

    /**
     * Rules are checked in form order; the first one that fails shows its toast and returns false.
     * For example, categoryId 5 with an empty categoryName fails on the category rule. Only the
     * start date is required, not the end date.
     */
    private boolean check() {
        if (mBinding.etShopName.getText().toString().trim().isEmpty()) {
            AlyToast.show("请输入营业执照主体名称");
            return false;
        }
        if (mBinding.etShopAddress.getText().toString().trim().isEmpty()) {
            AlyToast.show("请输入门店地址");
            return false;
        }
        if (categoryId == 0 || NoNullUtils.isEmpty(categoryName)) {
            AlyToast.show("请选择经营品类");
            return false;
        }
        if (NoNullUtils.isEmpty(startTime)) {
            AlyToast.show("请选择合作期限");
            return false;
        }
        return true;
    }

    /**
     * The listener writes the chosen id and name straight into the shared fields and the label;
     * the list is passed in on every showing so that a newer list is used.
     */
    private void showCstManageCategoryTypeDialog() {
        if (cstManageCategoryTypeDialog == null) {
            cstManageCategoryTypeDialog = new CstManageCategoryTypeDialog(mActivity);
            cstManageCategoryTypeDialog.setSelectListener(new CstManageCategoryTypeDialog.SelectListener() {
                @Override
                public void select(int cateId, String cateName) {
                    categoryId = cateId;
                    categoryName = cateName;
                    mBinding.tvBusinessCategory.setText(categoryName);
                }
            });
        }
        cstManageCategoryTypeDialog.setData(categoryList);
        cstManageCategoryTypeDialog.show();
    }

    /**
     * The single listener reads index when a date is picked, not when the dialog is created, so
     * callers must set index first; currentTime is handed to the dialog as its current value.
     */
    private void showSelectDateDialog(String currentTime) {
        if (timeSelectDialog == null) {
            timeSelectDialog = new DaySelectDialog(mActivity);
            timeSelectDialog.setSelectTimeListener(new DaySelectDialog.SelectTimeListener() {
                @Override
                public void selectTime(String text) {
                    //校验时间是否正确
                    String startTime1;
                    String endTime1;
                    // Builds the candidate period by replacing only the side being edited and
                    // keeping the other stored side.
                    if (index == 0) {
                        startTime1 = text;
                        endTime1 = endTime;
                    } else {
                        startTime1 = startTime;
                        endTime1 = text;
                    }
                    // If the period is rejected, nothing changes except the toast from
                    // isTimeCorrect. If it is accepted, the text is stored, the label is updated
                    // and its hint is cleared.
                    if (isTimeCorrect(startTime1, endTime1)){
                        if (index == 0) {
                            mBinding.tvStartDate.setText(text);
                            mBinding.tvStartDate.setHint("");
                            startTime = text;
                        } else {
                            mBinding.tvEndDate.setText(text);
                            mBinding.tvEndDate.setHint("");
                            endTime = text;
                        }

                        if (!NoNullUtils.isEmpty(startTime) && !NoNullUtils.isEmpty(endTime)){
                            NoNullUtils.setVisible(mBinding.tvTimeSplit , true);
                        }else {
                            NoNullUtils.setInVisible(mBinding.tvTimeSplit);
                        }
                    }
                }
            });
        }
        timeSelectDialog.setCurrentTime(currentTime);
        timeSelectDialog.show();
    }


    /**
     * 判断时间
     *
     * @return 返回结束时间是否大于开始时间
     */
    private boolean isTimeCorrect(String string1, String string2) {
        // If either side is empty the pair passes, so the first date picked is always accepted.
        // Equal dates give l2 == l1 and are rejected, as is an end earlier than the start.
        if (!NoNullUtils.isEmpty(string1) && !NoNullUtils.isEmpty(string2)) {
            long l1 = TimeUtils.dateStrtoLong(string1, TimeUtils.YEAR_FORMAT);
            long l2 = TimeUtils.dateStrtoLong(string2, TimeUtils.YEAR_FORMAT);
            if (l2 <= l1) {
                AlyToast.show("结束时间必须大于开始时间");
                return false;
            }
        }
        return true;
    }

    /**
     * A wait dialog is shown from onStart to onEnd, so it is dismissed on both success and
     * failure. On success the bean and the returned sign file are passed on to the signing screen.
     */
    private void getShopAgreementSignPre() {
        RequestParem parem = RequestParemUtils.getShopAgreementSignPre(mShopSaasInfoBean, null);
        IonNetInterface iion = IonNetInterface.get();
        LodingRequestListner listner = new LodingRequestListner<ShopAgreementSignInfoBean>(ShopAgreementSignInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("请求中");
            }

            @Override
            public boolean onSuccess(ShopAgreementSignInfoBean o) throws Exception {
                JumpUtils.toShopAgreementSignFragment(mActivity, mShopSaasInfoBean, o.getSignFile());
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        };
        iion.doRequest(parem, listner);
    }

    /**
     * Only the shop info is reloaded here; the category list is fetched again on the next tap of
     * the category field if it is still empty.
     */
    @Override
    public void onReloadData() {
        requestShopSaasInfo();
    }

    /**
     * Runs on the main thread; a successful signing elsewhere closes this flow through finishAll.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskAgreementSignSuccessEvent taskAgreementSignSuccessEvent) {
        finishAll();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Matches the register call in onCreate, so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

}
