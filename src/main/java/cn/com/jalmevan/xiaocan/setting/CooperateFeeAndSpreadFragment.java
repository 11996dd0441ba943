/*
 * Shows a fee and commission screen with two lists, a notice text and a share button. Setting up
 * the toolbar starts the cost-share request. initSuccessView builds both adapters over arr_topList
 * (title/content rows) and arr_list (numbered shop rows). The request callback later hands them
 * new lists through setDatas, so initSuccessView has to run before a response arrives. mMyModel
 * keeps the last successful response and shareWX reads from it, and the share button only gets its
 * listener after a successful load.
 */
package cn.com.jalmevan.xiaocan.setting;

import android.graphics.Bitmap;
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
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.WxShareUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentMyFeeandspreadBinding;
import cn.com.jalmevan.xiaocan.main.model.CooperateFeeAndSpreadBean;

import java.util.ArrayList;
import java.util.List;

public class CooperateFeeAndSpreadFragment extends BaseBindingLoadingFragment<FragmentMyFeeandspreadBinding> {
    /**
     * Assigned in getSuccessLayoutByView and used by every view update below, including those in
     * the request callbacks.
     */
    FragmentMyFeeandspreadBinding mBinding;
    private CommonAdapter<CooperateFeeAndSpreadBean.Content> adapter;
    private List<CooperateFeeAndSpreadBean.Content> arr_list = new ArrayList<>();
    private CommonAdapter<CooperateFeeAndSpreadBean.list_commission> adapter_top;
    private List<CooperateFeeAndSpreadBean.list_commission> arr_topList = new ArrayList<>();
    /**
     * Null until the first successful response, then replaced on each later success.
     */
    private CooperateFeeAndSpreadBean mMyModel;

    @Override
    public void initToolBar() {
        setCenter("合作费用与SaaS推广");
        topBanner.setBgColor(getResources().getColor(R.color.white));
        topBanner.setCentreTextColor(Color.BLACK);
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        // The first load starts from toolbar setup, and a retry through onReloadData goes through
        // the same getCostShareList request.
        onReloadData();
    }
    @Override
    public void onReloadData() {
        getCostShareList();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White is passed as the bar color, matching the white banner background set in
        // initToolBar.
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.white));
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout container) {
        mBinding = (FragmentMyFeeandspreadBinding) DataBindingUtil.inflate(mInflater, R.layout.fragment_my_feeandspread, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.rvFee.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvFee.setAdapter(adapter = new CommonAdapter<CooperateFeeAndSpreadBean.Content>(mActivity, R.layout.item_cooperate_fee_spread, arr_list) {
            @Override
            public void convert(ViewHolder holder, final CooperateFeeAndSpreadBean.Content o) {
                holder.getItemView().setBackgroundResource(R.color.transparent);
                // The row number is the adapter position plus one, so the first shop shows 1;
                // adding "" turns the int into the String that setText takes.
                holder.setText(R.id.text_no, getPosition(holder) + 1 + "");
                holder.setText(R.id.text_shopName, o.getShop_name());
                holder.setText(R.id.text_shopType, o.getManage_category_name());
                holder.setText(R.id.text_reduce, o.getReduced_commission());
            }
        });
        mBinding.rvFeeTop.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvFeeTop.setAdapter(adapter_top = new CommonAdapter<CooperateFeeAndSpreadBean.list_commission>(mActivity, R.layout.item_cooperate_fee_top, arr_topList) {
            @Override
            public void convert(ViewHolder holder, final CooperateFeeAndSpreadBean.list_commission o) {
                holder.setText(R.id.fee_service_title, o.getTitle());
                holder.setText(R.id.fee_service_input,o.getContent());
                // Only the row at position 0 hides its v_line divider, so dividers separate rows
                // without one above the first row.
                if (getPosition(holder) == 0) {
                    holder.setVisible(R.id.v_line,false);
                }
            }
        });
    }

    public void shareWX() {
        // The share thumbnail is loaded as a bitmap first; if it can't be found the web page is
        // still shared, with a null bitmap in place of the thumbnail.
        LoadImgUtils.getBitmap(mActivity, mMyModel.getImg(), new LoadImgUtils.LoadBitmapCallBack() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                WxShareUtils.shareWeb(mActivity, mMyModel.getUrl(), mMyModel.getTitle(), mMyModel.getVice_title(), bitmap);
            }

            @Override
            public void onBitmapNotFound() {
                WxShareUtils.shareWeb(mActivity, mMyModel.getUrl(), mMyModel.getTitle(), mMyModel.getVice_title(), null);
            }
        });
    }

    /**
     * 获取合作费用与SaaS推广
     */
    private void getCostShareList() {
        RequestParem requestParem = RequestParemUtils.getRequestCostShareList();
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<CooperateFeeAndSpreadBean>(CooperateFeeAndSpreadBean.class) {
            @Override
            public boolean onSuccess(CooperateFeeAndSpreadBean model) throws Exception {
                mMyModel = model;
                // The response lists replace the fields outright, and the adapters keep their old
                // lists until setDatas is called below.
                arr_list = model.getList();
                // An empty shop list hides the whole list section rather than showing an empty
                // RecyclerView.
                if (arr_list.size() == 0)
                    mBinding.layoutList.setVisibility(View.GONE);
                arr_topList = model.getCommission();
                mBinding.textRemarks.setText(model.getNotice());
                // The listener is attached only after a successful response, so mMyModel is set by
                // the time shareWX reads it.
                mBinding.btnShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareWX();
                    }
                });
                adapter.setDatas(arr_list);
                adapter_top.setDatas(arr_topList);
                return super.onSuccess(model);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // Error code -10005 is handled as "no data": both lists are cleared and the list
                // section is hidden, with no toast. Any other failure shows the server message and
                // leaves the current lists as they are.
                if (!e.isSuccess()) {
                    if (e.getErrorCode() == -10005) {
                        arr_list = new ArrayList<>();
                        mBinding.layoutList.setVisibility(View.GONE);
                        adapter.setDatas(arr_list);
                        arr_topList = new ArrayList<>();
                        adapter_top.setDatas(arr_topList);
                    } else {
                        AlyToast.show(e.getMessage());
                    }
                }
                // Runs on success and failure alike, so the loading state always ends by showing
                // the content layout.
                showSuccessView();
            }
        });
    }
}
