/*
 * Loads one takeout order's pickup-verification details, using an order id and QR code from the
 * fragment arguments, into a data-bound layout. initSuccessView wires the click handlers and the
 * goods adapter, then calls loadDetail. Its success callback passes the CheckOrderBean to setData,
 * which keeps it for the handlers and shows either the finished verification or a waiting state
 * with a confirm button. A successful confirm toasts and reloads the details. The goods list
 * starts collapsed to its first item, and an arrow toggles it.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentRecevieOrderCheckDetailBinding;
import cn.com.jalmevan.xiaocan.main.model.CheckOrderBean;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReceiveOrderCheckDetailFragment extends BaseBindingLoadingFragment<FragmentRecevieOrderCheckDetailBinding> {

    private String orderId;
    private String qrCode;
    /**
     * True while the goods list shows every item, false while it shows only the first; flipped by
     * the arrow listener set in setData.
     */
    private boolean isExpland = false;
    private CommonAdapter commonAdapter;
    /**
     * Null until the first successful load; every click handler checks it, so taps before that do
     * nothing.
     */
    private CheckOrderBean mCheckOrderBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either value may stay null; confirm later uses an empty qrCode to choose the
        // confirmation flag it sends.
        if (getArguments() != null) {
            orderId = getArguments().getString("key-string");
            qrCode = getArguments().getString("key-source");
        }
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.app_pink));
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.fragment_recevie_order_check_detail;
    }

    @Override
    public void initToolBar() {
        setCenter("订单验证详情");
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        topBanner.setCentreTextColor(Color.WHITE);
        topBanner.setBgColor(getResources().getColor(R.color.app_pink));

        removeDivider();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        //确认提货
        mBinding.tvGoodsConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckOrderBean != null) {
                    confirm(mCheckOrderBean);
                }
            }
        });
        mBinding.layoutCommonGoods.rvGoods.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts with no data and setData supplies the rows; keeping the reference
        // lets setData and the arrow listener swap the list later.
        mBinding.layoutCommonGoods.rvGoods.setAdapter(commonAdapter = new CommonAdapter<CheckOrderBean.Goods>(mActivity, null, R.layout.item_check_goods) {
            @Override
            public void convert(ViewHolder viewHolder, CheckOrderBean.Goods goods) {
                viewHolder.setText(R.id.tv_goods_name, goods.getGoodName());
                viewHolder.setText(R.id.tv_goods_num, "x" + goods.getGoodNum());
                viewHolder.setText(R.id.tv_goods_amount, goods.getGoodPrice());
                LoadImgUtils.loadImage((ImageView) viewHolder.getView(R.id.iv_goods_pic), goods.getPicAddr());
            }
        });

        mBinding.layoutCommonDetail.tvCheckPersonName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCheckOrderBean != null) {
                    // Only a shop verification (type 1) or a deliveryman verification (type 2)
                    // with a non-empty number places a call; for type 0 setData hides this row.
                    if (mCheckOrderBean.getVerificationUserType() == 1 && !NoNullUtils.isEmpty(mCheckOrderBean.getShopTel())) {
                        RunTimePermissionUtils.onCall(mActivity, mCheckOrderBean.getShopTel(), null);
                    } else if (mCheckOrderBean.getVerificationUserType() == 2 && !NoNullUtils.isEmpty(mCheckOrderBean.getDeliverymanTel())) {
                        RunTimePermissionUtils.onCall(mActivity, mCheckOrderBean.getDeliverymanTel(), null);
                    }
                }
            }
        });

        mBinding.layoutCommonTop.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the consignee number shown in the top section, but only once details are
                // loaded and the number is non-empty.
                if (mCheckOrderBean != null && !NoNullUtils.isEmpty(mCheckOrderBean.getConsigneeTel())) {
                    RunTimePermissionUtils.onCall(mActivity, mCheckOrderBean.getConsigneeTel(), null);
                }
            }
        });

        loadDetail(orderId, qrCode);
    }

    @Override
    public void onReloadData() {
        // A reload reuses the ids read from the arguments in onCreate.
        loadDetail(orderId, qrCode);
    }

    private void loadDetail(String orderId, String qrCode) {
        RequestParem requestParem = RequestParemUtils.getTakeoutCheckOrderDetail(qrCode, orderId);
        IonNetInterface.get().doRequest(requestParem, new LodingRequestListner<CheckOrderBean>(CheckOrderBean.class) {
            @Override
            public boolean onSuccess(CheckOrderBean checkOrderBean) throws Exception {
                // setData runs before super.onSuccess, so the views are filled before the base
                // listener finishes with the response.
                setData(checkOrderBean);
                return super.onSuccess(checkOrderBean);
            }
        });
    }

    public void setData(final CheckOrderBean bean) {
        // Stored so the click handlers wired in initSuccessView read the latest details.
        mCheckOrderBean = bean;

        //topinfo
        mBinding.layoutCommonTop.tvDeliverStatus.setVisibility(View.GONE);
        mBinding.layoutCommonTop.tvDeliverTime.setText(bean.getBookTime());
        mBinding.layoutCommonTop.tvShopName.setText(bean.getShopName());
        mBinding.layoutCommonTop.tvPhone.setText(bean.getConsigneeTel());
        mBinding.layoutCommonTop.tvPickupCode.setText(bean.getPickUpCode());
        mBinding.layoutCommonTop.tvRemark.setText(bean.getComment());

        //第二个区域

        if (bean.getIsVerification()==1) {
            mBinding.layoutCommonDetail.getRoot().setVisibility(View.VISIBLE);
            mBinding.layoutCommonDetail.tvUpdateTime.setText(bean.getConfirmTime());
            NoNullUtils.setVisible(mBinding.tvGoodsConfirm, false);
            // The verifier type picks the status text and the contact row: 0 hides the row, 1
            // shows the shop number, 2 shows the deliveryman's name and number. confirmType 1
            // labels the method as a pickup-code check and any other value as a scan check. A type
            // outside 0 to 2 leaves these views as they were.
            switch (bean.getVerificationUserType()) {
                case 0:
                    mBinding.tvStatus.setText("订单已由用户完成取餐验证" );
                    NoNullUtils.setTextViewDrawableTop(mActivity, mBinding.tvStatus, R.drawable.img_pay_succeed);
                    mBinding.layoutCommonDetail.tvCheckType.setText("用户确认收货" );
                    mBinding.layoutCommonDetail.layoutCheckPerson.setVisibility(View.GONE);
                    break;
                case 1:
                    mBinding.tvStatus.setText("订单已由商家完成取餐验证");
                    NoNullUtils.setTextViewDrawableTop(mActivity, mBinding.tvStatus, R.drawable.img_pay_succeed);
                    mBinding.layoutCommonDetail.tvCheckType.setText(bean.getConfirmType() == 1 ? "取餐码核验" : "扫码核验");
                    mBinding.layoutCommonDetail.layoutCheckPerson.setVisibility(View.VISIBLE);
                    mBinding.layoutCommonDetail.tvCheckPersonTitle.setText("商家电话：");
                    mBinding.layoutCommonDetail.tvCheckPersonName.setText(bean.getShopTel());
                    break;
                case 2:
                    mBinding.tvStatus.setText("订单已由西游侠完成取餐验证");
                    NoNullUtils.setTextViewDrawableTop(mActivity, mBinding.tvStatus, R.drawable.img_pay_succeed);
                    mBinding.layoutCommonDetail.tvCheckType.setText(bean.getConfirmType() == 1 ? "取餐码核验" : "扫码核验");
                    mBinding.layoutCommonDetail.layoutCheckPerson.setVisibility(View.VISIBLE);
                    //展示配送的骑手
                    mBinding.layoutCommonDetail.tvCheckPersonTitle.setText("西游侠信息：");
                    mBinding.layoutCommonDetail.tvCheckPersonName.setText(bean.getDeliverymanName() + " " + bean.getDeliverymanTel());
                    break;
            }
        } else {
            mBinding.layoutCommonDetail.getRoot().setVisibility(View.GONE);
            NoNullUtils.setVisible(mBinding.tvGoodsConfirm, true);
            mBinding.tvStatus.setText("订单等待取餐验证");
            NoNullUtils.removeTextViewDrawable(mBinding.tvStatus);
        }



        mBinding.layoutCommonGoods.tvGoodsType.setText("商品总价（" + bean.getGoodsCategory() + "）");
        // Concatenating with an empty string turns whatever getAmount returns into text for
        // setText.
        mBinding.layoutCommonGoods.tvGoodsAmount.setText("" + bean.getAmount());

        if (!NoNullUtils.isEmptyOrNull(bean.getGoodsList())) {
            // With more than one item only the first is shown and the expand arrow appears; e.g.
            // three goods show one row until the arrow is tapped. A single item is shown as is,
            // with no arrow.
            if (bean.getGoodsList().size() > 1) {
                List<CheckOrderBean.Goods> list = new ArrayList<CheckOrderBean.Goods>();
                list.add(bean.getGoodsList().get(0));
                commonAdapter.setDatas(list);
                mBinding.layoutCommonGoods.ivArrowDown.setVisibility(View.VISIBLE);
            } else {
                commonAdapter.setDatas(bean.getGoodsList());
                mBinding.layoutCommonGoods.ivArrowDown.setVisibility(View.GONE);
            }
        }
        // The listener captures this bean and is replaced on each setData call, so it always
        // toggles the latest goods list.
        mBinding.layoutCommonGoods.ivArrowDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsed: show the whole list; expanded: show only the first item
                if (!isExpland) {
                    commonAdapter.setDatas(bean.getGoodsList());
                    mBinding.layoutCommonGoods.ivArrowDown.setImageResource(R.drawable.arrow_gray_up);
                } else {
                    // Guards the get(0) call, which would throw on an empty list.
                    if (!NoNullUtils.isEmptyOrNull(bean.getGoodsList())) {
                        List<CheckOrderBean.Goods> list = new ArrayList<CheckOrderBean.Goods>();
                        list.add(bean.getGoodsList().get(0));
                        commonAdapter.setDatas(list);
                    }
                    mBinding.layoutCommonGoods.ivArrowDown.setImageResource(R.drawable.arrow_gray_down);
                }
                // Flipped after the list is updated, so the next tap does the opposite.
                isExpland = !isExpland;
            }
        });

    }

    private void confirm(final CheckOrderBean bean) {
        // The second argument is 1 when NoNullUtils.isEmpty reports qrCode empty, and 0 otherwise.
        RequestParem requestParem = RequestParemUtils.getTakeoutCheckOrderConfirm(bean.getOrderId(), NoNullUtils.isEmpty(qrCode) ? 1 : 0);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("核验成功~");
                // Reloading runs setData again with the server's current details, so the status
                // area and confirm button reflect the new state.
                onReloadData();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Runs on success and failure alike: the success view is restored, and on failure
                // the result's message is toasted.
                showSuccessView();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });

    }
}
