package cn.com.jalmevan.xiaocan.orders;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseLodingTagRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.PenddingRefundBean;

import java.util.ArrayList;
import java.util.List;

public class PenddingRefundDetailFragment extends BaseLodingFragment {
    private TextView mRefundTimeTV;
    private TextView mRefundMethodTV;
    private TextView mUserNameTV;
    private TextView mAddressTV;
    private RecyclerView mRefundGoodsRV;
    private CommonAdapter mGoodsAdapter;
    private TextView mRefundAmoutTV;
    private TextView mRefundToUserAmountTV;
    private TextView mRefundReasonTV;
    private TextView mRefundReasonDetailTV;
    private TextView mOrderIdTV;
    private TextView mOrderCreateTimeTV;
    private TextView mMoreTV;
    private TextView mEditRefundTV;
    private TextView mRefuseRefundTV;
    private TextView mAgreeRefundTV;
    private RecyclerView mRefundReasonImagesRV;
    private CommonAdapter mImageAdapter;
    private TextView mCallTV;

    private String orderId;

    private PopupWindow brandPopup;

    private List<PenddingRefundBean.ApplyOrderGoods> goodsList = new ArrayList<>();
    private List<String> imageList = new ArrayList<>();

    private PenddingRefundBean penddingRefundBean;

    private int disposeType = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            orderId = bundle.getString("key-id");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.arrow_white_left,"", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null,"退款详情",null);
        }
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mRefundTimeTV = findViewById(R.id.tv_order_refund_time);
        mRefundMethodTV = findViewById(R.id.tv_refund_method);
        mUserNameTV = findViewById(R.id.tv_name);
        mCallTV = findViewById(R.id.tv_call);
        mAddressTV = findViewById(R.id.tv_address);
        mRefundGoodsRV = findViewById(R.id.rv_refund_goods);
        mRefundGoodsRV.setLayoutManager(new LinearLayoutManager(mActivity));
        mRefundAmoutTV = findViewById(R.id.tv_refund_amount);
        mRefundToUserAmountTV = findViewById(R.id.tv_to_user_amount);
        mRefundReasonTV = findViewById(R.id.tv_reason);
        mRefundReasonDetailTV = findViewById(R.id.tv_reason_detail);
        mRefundReasonImagesRV = findViewById(R.id.rv_refund_img);
        mRefundReasonImagesRV.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mOrderIdTV = findViewById(R.id.tv_order_code);
        mOrderCreateTimeTV = findViewById(R.id.tv_order_create_time);
        mMoreTV = findViewById(R.id.tv_more);
        mEditRefundTV = findViewById(R.id.tv_edit_refund);
        mRefuseRefundTV = findViewById(R.id.tv_refuse_refund);
        mAgreeRefundTV = findViewById(R.id.tv_agree_refund);
        mMoreTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMorePopup();
            }
        });
        mEditRefundTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (penddingRefundBean != null && penddingRefundBean.getCanRefundType() != 1) {

                    JumpUtils.toPenddingRefundEditFragment(mActivity, penddingRefundBean.getOrderId(),
                            penddingRefundBean.getComplaintId(), penddingRefundBean.getRefundGoodsList(), penddingRefundBean.getPackingGoodsList());
                }
            }
        });
        mRefuseRefundTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHintDialog(2);
            }
        });
        mAgreeRefundTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (penddingRefundBean != null) {
                    showHintDialog(1);
                }


            }
        });


        mCallTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (penddingRefundBean != null && penddingRefundBean.getUserTel() != null) {
                    RunTimePermissionUtils.onCall(mActivity, penddingRefundBean.getUserTel(), null);
                }
            }
        });


        mGoodsAdapter = new CommonAdapter<PenddingRefundBean.ApplyOrderGoods>(mActivity, R.layout.item_refund_goods, goodsList) {
            @Override
            public void convert(ViewHolder holder, PenddingRefundBean.ApplyOrderGoods bean) {
                holder.setText(R.id.tv_goods_name, bean.getTitle());
                holder.setText(R.id.tv_number, "x" + bean.getNumber());
                holder.setText(R.id.tv_price, "" + bean.getAmount());
            }
        };

        mImageAdapter = new CommonAdapter<String>(mActivity, R.layout.item_images, imageList) {
            @Override
            public void convert(final ViewHolder holder, String string) {
                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_image), string);
                holder.setOnClickListener(R.id.iv_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpUtils.toSimplePhotosActivity(mActivity, holder.getAdapterPosition(), getDatas());
                    }
                });
            }
        };

        mRefundGoodsRV.setAdapter(mGoodsAdapter);
        mRefundReasonImagesRV.setAdapter(mImageAdapter);

        onReloadData();
    }

    @Override
    public void onReloadData() {
        request(RequestParemUtils.getTakeOutPenddingRefundDetail(orderId), new BaseLodingTagRequestLisenter<PenddingRefundBean>(this, PenddingRefundBean.class) {

            @Override
            public boolean onSuccess(PenddingRefundBean penddingRefundBean) throws Exception {
                bindData(penddingRefundBean);
                return super.onSuccess(penddingRefundBean);
            }
        });
    }

    private void bindData(PenddingRefundBean penddingRefundBean) {
        this.penddingRefundBean = penddingRefundBean;
        if (penddingRefundBean != null) {

            NoNullUtils.setText(mRefundTimeTV, "退款时间：" + penddingRefundBean.getRefundCreateTime());
            NoNullUtils.setText(mRefundMethodTV, penddingRefundBean.getRefundType() == 1 ? "全部退款" : "部分退款");
            NoNullUtils.setText(mUserNameTV, penddingRefundBean.getUserName());

            if (NoNullUtils.isEmpty(penddingRefundBean.getAddress())) {
                NoNullUtils.setVisible(mAddressTV, false);
            } else {
                NoNullUtils.setText(mAddressTV, penddingRefundBean.getAddress());
                NoNullUtils.setVisible(mAddressTV, true);
            }


            NoNullUtils.setText(mRefundAmoutTV, "" + penddingRefundBean.getRefundAmount().stripTrailingZeros().toPlainString());
            NoNullUtils.setText(mRefundToUserAmountTV, "" + penddingRefundBean.getRealAmount().stripTrailingZeros().toPlainString());
            NoNullUtils.setText(mRefundReasonTV, penddingRefundBean.getRefundReason());
            NoNullUtils.setText(mRefundReasonDetailTV, penddingRefundBean.getRefundContent());

            NoNullUtils.setText(mOrderIdTV, penddingRefundBean.getOrderId());
            NoNullUtils.setText(mOrderCreateTimeTV, penddingRefundBean.getOrderCreateTime());

            mGoodsAdapter.setDatas(penddingRefundBean.getRefundGoodsList());

            if (NoNullUtils.isEmptyOrNull(penddingRefundBean.getRefundPicList())) {
                mRefundReasonImagesRV.setVisibility(View.GONE);
            } else {
                mImageAdapter.setDatas(penddingRefundBean.getRefundPicList());
                mRefundReasonImagesRV.setVisibility(View.VISIBLE);
            }

            if (penddingRefundBean.getCanRefundType() == 1) {
                NoNullUtils.setInVisible(mEditRefundTV);
            } else {
                NoNullUtils.setVisible(mEditRefundTV, true);
            }

        }
    }

    private void showHintDialog(int type) {
        if (penddingRefundBean == null) {
            return;
        }
        if (mHintDialog == null) {
            mHintDialog = new CstDialog(getActivity());
        }
        comment = null;
        commentET = new EditText(mActivity);
        commentET.setHint("请输入审批意见，最多200字。可不填");
        commentET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});//最多字符数
        commentET.setHintTextColor(Color.parseColor("#9b9b9b"));
        commentET.setTextSize(14);
        commentET.setHeight(DisplayUtils.getQToPx(R.dimen.q253));
        commentET.setBackgroundResource(R.color.white);
        int padding = DisplayUtils.getQToPx(R.dimen.q43);
        commentET.setGravity(Gravity.TOP);
        commentET.setPadding(padding, padding, padding, padding);
        mHintDialog.getContentView().removeAllViews();
        disposeType = type;
        if (type == 1) {
            mHintDialog.setTitleImitateIos("同意用户退款", null);
            mHintDialog.getContentView().addView(commentET);
        } else if (type == 2) {
            mHintDialog.setTitleImitateIos("拒绝用户退款", null);
            mHintDialog.getContentView().addView(commentET);
        } else {
            mHintDialog.setTitleImitateIos("确定移交平台审核吗？", "");
        }
        mHintDialog.setSure("确定");
        mHintDialog.setCanceledOnTouchOutside(true);
        mHintDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickCancel() {
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
            }

            @Override
            public void onClickSure() {
                if (disposeType == 1) {
                    if (commentET != null) {
                        comment = commentET.getText().toString().trim();
                    }
                    disposeRefund(penddingRefundBean, 1);
                } else if (disposeType == 2) {
                    if (commentET != null) {
                        comment = commentET.getText().toString().trim();
                    }
                    disposeRefund(penddingRefundBean, 2);
                } else {
                    disposeRefund(penddingRefundBean, 0);
                }

                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }


            }
        });

        mHintDialog.show();
    }

    private void showMorePopup() {
        View contentView = View.inflate(mActivity, R.layout.app_pop_more,null);

        TextView titleTV = contentView.findViewById(R.id.tv_title);
        titleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHintDialog(4);
                brandPopup.dismiss();
            }
        });

        brandPopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        brandPopup.setOutsideTouchable(true);
        if (Build.VERSION.SDK_INT < 24) {
            brandPopup.showAsDropDown(mMoreTV,DisplayUtils.getQToPx(R.dimen.q28),-DisplayUtils.getQToPx(R.dimen.q130));
        } else {
            int[] loc = new int[2];
            mMoreTV.getLocationOnScreen(loc);
            brandPopup.showAtLocation(mMoreTV, Gravity.NO_GRAVITY, DisplayUtils.getQToPx(R.dimen.q28), loc[1] - DisplayUtils.getQToPx(R.dimen.q130));
        }

    }

    CstDialog mHintDialog;
    private EditText commentET;
    private String comment;

    private void disposeRefund(PenddingRefundBean penddingRefundBean, int type) {
        int disposeValue = 2;//处理结果 1=同意退款  2=拒绝退款  4=转平台审核
        switch (type) {
            case 0:
                disposeValue = 4;

                break;
            case 1:
                disposeValue = 1;
                break;
            case 2:
                disposeValue = 2;
                break;
            default:
                disposeValue = 1;
                break;
        }


        request(RequestParemUtils.getTakeOutRefundDispose(penddingRefundBean.getOrderId(), penddingRefundBean.getComplaintId(),
                comment, disposeValue, null), new RequestListner<String>("", String.class) {

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("审核成功");
                finishAllWithResult(Activity.RESULT_OK);
                return super.onSuccess(s);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 901 && resultCode == Activity.RESULT_OK) {
            finishAllWithResult(Activity.RESULT_OK);
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_pendding_refund_detail;
    }
}
