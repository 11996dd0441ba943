/*
 * Shows a shop's on-time-arrival insurance screen, switching between a not-opened layout and an
 * opened layout based on the shop info returned by the server. initSuccessView wires the buttons,
 * the agreement link and two adapters, then calls requestStatus. requestStatus fetches the shop,
 * stores it, toggles the layouts through setData, and loads one of two lists depending on the
 * punctualArrive flag. Closing the insurance and a matching activity result both re-run
 * requestStatus, so the screen always redraws from fresh shop info.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.manage.TakeoutHintDialogFragment;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopInsuranceBinding;
import cn.com.jalmevan.xiaocan.main.model.InsuranceDescBean;

import java.util.ArrayList;
import java.util.List;

public class ShopInsuranceFragment extends BaseBindingLoadingFragment<FragmentShopInsuranceBinding> {
    /**
     * Backs rvIntro in the not-opened layout; it is filled only by getInsuranceDescList.
     */
    private CommonAdapter<InsuranceDescBean> introAdapter;
    /**
     * Backs rvOrderDetail in the opened layout; it is filled only by getInsuranceOpenedDetail,
     * after the header entry is taken out.
     */
    private CommonAdapter<InsuranceDescBean> orderDetailAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("准时达");
        setLeft(R.drawable.arrow_white_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setRight("投保明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right toolbar action opens the insurance order list screen, whatever the
                // current status is.
                JumpUtils.toShopInsuranceOrderListFragment(mActivity);
            }
        });

    }

    @Override
    protected boolean firstShowLoding() {
        return true;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement checkbox gates the apply flow: until it is ticked, a toast is
                // shown and no navigation happens.
                if (!mBinding.agreeCb.isChecked()) {
                    AlyToast.show("您还没有勾选同意《被保险人授权书》哦");
                    return;
                }
                JumpUtils.toShopInsuranceApplyFragment(mActivity);
            }
        });

        SpannableString spannableString = new SpannableString("我已阅读并同意《被保险人授权书》");
        // The 16-character sentence has 《 at index 7 and 》 at index 15, so the span from 7 to 16
        // (end exclusive) covers exactly 《被保险人授权书》, brackets included.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JumpUtils.toShopInsuranceAgreementViewFragment(mActivity);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link text is drawn in the app's pink with no underline, replacing the
                // default link styling.
                ds.setColor(getResources().getColor(R.color.app_pink));
                ds.setUnderlineText(false);
            }
        }, 7, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvRule.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the agreement link would not respond.
        mBinding.tvRule.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.rvIntro.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvIntro.setAdapter(introAdapter = new CommonAdapter<InsuranceDescBean>(mActivity,
                R.layout.item_shop_insurance_item, new ArrayList<InsuranceDescBean>()) {
            @Override
            public void convert(ViewHolder holder, InsuranceDescBean o) {
                holder.getItemView().setBackgroundResource(R.color.transparent);
                // In the intro list only the first row shows the top divider.
                holder.setVisible(R.id.view_divider_top,holder.getAdapterPosition()==0);
                holder.setText(R.id.tvTitle, o.getTitle());
                holder.setText(R.id.tvValue, Html.fromHtml(o.getContext()));
            }
        });

        mBinding.rvOrderDetail.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvOrderDetail.setAdapter(orderDetailAdapter = new CommonAdapter<InsuranceDescBean>(mActivity,
                R.layout.item_insurance_order, new ArrayList<InsuranceDescBean>()) {
            @Override
            public void convert(ViewHolder holder, final InsuranceDescBean s) {
                holder.getItemView().setBackgroundResource(R.color.transparent);
                // In the detail list every row except the first shows the top divider, which is
                // the reverse of the intro list.
                holder.setVisible(R.id.view_divider_top,holder.getAdapterPosition()!=0);
                // Text size follows the content length: null, empty or longer than 20 characters
                // uses 13, otherwise 14. For example, 25 characters gives 13 and 8 characters
                // gives 14.
                if (NoNullUtils.isEmpty(s.getContext()) || s.getContext().length() > 20) {
                    ((TextView) holder.getView(R.id.tvValue)).setTextSize(13);
                } else {
                    ((TextView) holder.getView(R.id.tvValue)).setTextSize(14);
                }
                holder.setText(R.id.tvTitle, s.getTitle());
                holder.setText(R.id.tvValue, s.getContext() == null ? "" : Html.fromHtml(s.getContext()));
                // The help icon and the hint dialog are added only when both special fields are
                // non-empty. Otherwise the drawable is removed, because recycled holders may still
                // carry an icon from an earlier row.
                if(!NoNullUtils.isEmpty(s.getSpecialTitle())&&!NoNullUtils.isEmpty(s.getSpecialContext())){
                    NoNullUtils.setTextViewDrawableRight(mActivity, (TextView) holder.getView(R.id.tvTitle), R.drawable.app_ic_help_circle);
                    holder.setOnClickListener(R.id.tvTitle,new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TakeoutHintDialogFragment.newInstance(s.getSpecialTitle(),s.getSpecialContext(),null).show(mFragmentManager,"hint");
                        }
                    });
                }else{
                    NoNullUtils.removeTextViewDrawable((TextView) holder.getView(R.id.tvTitle));
                }
            }
        });
        mBinding.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // closeOrder runs only after the user confirms; cancel does nothing.
                DialogUtil.showAppHintDialog(mActivity, "确定", "取消", "确定关闭？", "", new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object obj) {
                        closeOrder();
                    }

                    @Override
                    public void cancel() {

                    }
                });
            }
        });
        // Loads the first data; the same call serves reload, closing and activity results.
        requestStatus();

    }

    /**
     * Fetches the current shop's info, then chains one of two list requests. This keeps the layout
     * and the list consistent with the same punctualArrive value.
     */
    private void requestStatus() {
        IonNetInterface.get().doRequest(RequestParemUtils.getShopInfo(UserInfoUtils.getLoginToken(), Constant.currentShopId), new LodingRequestListner<TakeoutShopBean>(TakeoutShopBean.class) {
            @Override
            public boolean onSuccess(TakeoutShopBean takeoutShopBean) throws Exception {
                // Stores the fresh shop info through UserInfoUtils before the UI is updated.
                UserInfoUtils.setShopInfoBean(takeoutShopBean);
                setData(takeoutShopBean);
                // A value of 1 means the opened layout is shown, so its detail list is loaded. Any
                // other value loads the intro list.
                if (takeoutShopBean.getPunctualArrive() == 1) {
                    getInsuranceOpenedDetail();
                } else {
                    getInsuranceDescList();
                }
                return super.onSuccess(takeoutShopBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Failures are reported only through a toast; the earlier layout and lists stay as
                // they were.
                if(!e.isSuccess()){
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    private void getInsuranceDescList() {
        IonNetInterface.get().doRequest(RequestParemUtils.getInsuranceDescList(), new LdingDialogRequestListner<InsuranceDescBean>(InsuranceDescBean.class) {
            @Override
            public boolean onSuccess(List<InsuranceDescBean> insuranceDescBeans) throws Exception {
             // An empty or null result leaves the intro list unchanged instead of clearing it.
             if(!NoNullUtils.isEmptyOrNull(insuranceDescBeans)) {
                 introAdapter.setDatas(insuranceDescBeans);
             }
                return super.onSuccess(insuranceDescBeans);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if(!e.isSuccess()){
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    /**
     * Loads the opened-state details. The first entry may serve as the status header and the rest
     * fill rvOrderDetail.
     */
    private void getInsuranceOpenedDetail() {
        IonNetInterface.get().doRequest(RequestParemUtils.getInsuranceOpenedDetail(), new LdingDialogRequestListner<InsuranceDescBean>(InsuranceDescBean.class) {
            @Override
            public boolean onSuccess(List<InsuranceDescBean> insuranceDescBeans) throws Exception {
                if(!NoNullUtils.isEmptyOrNull(insuranceDescBeans)) {
                    // The first entry, when it has a special title, carries the status header
                    if(insuranceDescBeans.get(0)!=null&&!NoNullUtils.isEmpty(insuranceDescBeans.get(0).getSpecialTitle())) {
                        mBinding.tvStatus.setText(insuranceDescBeans.get(0).getSpecialTitle());
                        mBinding.tvDesc.setText(insuranceDescBeans.get(0).getSpecialContext()==null?"":Html.fromHtml(insuranceDescBeans.get(0).getSpecialContext()));
                        // Removing the header entry keeps it out of the detail list, so rows start
                        // at the first real item.
                        insuranceDescBeans.remove(0);
                }else{
                        mBinding.tvStatus.setText("");
                        mBinding.tvDesc.setText("");
                    }
                    orderDetailAdapter.setDatas(insuranceDescBeans);
                    // The close button is shown only when the detail list came back non-empty.
                    mBinding.tvClose.setVisibility(View.VISIBLE);
                }
                return super.onSuccess(insuranceDescBeans);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if(!e.isSuccess()){
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.fragment_shop_insurance;
    }

    @Override
    public void onReloadData() {
        // Reloading repeats the full status request rather than just the current list.
        requestStatus();
    }

    /**
     * Only the punctualArrive flag is read: 1 shows layoutHasOpen and hides layoutNotOpen, and any
     * other value does the reverse.
     */
    public void setData(TakeoutShopBean s) {
        if (s.getPunctualArrive() == 1) {
            mBinding.layoutNotOpen.setVisibility(View.GONE);
            mBinding.layoutHasOpen.setVisibility(View.VISIBLE);
            return;
        }
        mBinding.layoutNotOpen.setVisibility(View.VISIBLE);
        mBinding.layoutHasOpen.setVisibility(View.GONE);
        return;

    }

    /**
     * Sends getShopOpenZSD with the arguments 0, 0, null and 0. On success it re-requests the
     * status, so the layout switches based on what the server now reports.
     */
    private void closeOrder() {
        request(RequestParemUtils.getShopOpenZSD(0, 0, null, 0), new LdingDialogRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String statusBean) throws Exception {
                requestStatus();
                return super.onSuccess(statusBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if(!e.isSuccess()){
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 122 with RESULT_OK triggers a refresh. Any other result is ignored
        // here.
        if (requestCode == 122 && resultCode == Activity.RESULT_OK) {
            requestStatus();
        }
    }


}
