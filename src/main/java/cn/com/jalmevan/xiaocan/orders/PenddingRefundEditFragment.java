/*
 * Lets a merchant change how many of each applied-for good a pending refund returns, then approve
 * it. onCreate reads the order id, complaint id, applied goods and packing-fee entries from the
 * base fragment's bundle. initView wires the views and two help dialogs, then bindData lists each
 * good with minus and plus buttons bounded by 0 and the applied number. Every count change reruns
 * setAmount, which adds settle price times chosen count to the matching packing fees. The confirm
 * button opens a hint dialog whose sure button sends the edited counts through disposeRefund, and
 * success closes the screen with RESULT_OK.
 */
package cn.com.jalmevan.xiaocan.orders;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.PenddingRefundBean;
import cn.com.jalmevan.xiaocan.main.model.PenddingRefundGoods;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PenddingRefundEditFragment extends BaseFragment {
    private TextView mRefundGoodsHelpTV;
    private TextView mRefundAmountHelpTV;
    private CstDialog mGoodsHelpDialog;
    private CstDialog mAmountHelpDialog;
    private RecyclerView mRefundGoodsRV;
    private List<PenddingRefundBean.ApplyOrderGoods> goodsList;
    private TextView mrefundAmountTV;
    private EditText mCommentET;
    private TextView mCancelTV;
    private TextView mConfirmTV;
    /**
     * Starts empty, but onCreate replaces it with whatever the bundle holds, which may be null;
     * getPackingFee checks for both null and empty before reading it.
     */
    private List<PenddingRefundBean.TakeoutGoodsPackingFeeBean> packingList=new ArrayList<>();
    private String orderId;
    private String complaintId;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pendding_refund_edit;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the base fragment's bundle field, not savedInstanceState; without it all four
        // fields keep their defaults and bindData later swaps a null goodsList for an empty one.
        if(bundle!=null){
            orderId=bundle.getString("key-id");
            complaintId=bundle.getString("key-string");
            // getSerializable returns null for a missing key, and the unchecked casts trust the
            // caller to have stored lists of these element types.
            goodsList= (List<PenddingRefundBean.ApplyOrderGoods>) bundle.getSerializable("key-list");
            packingList= (List<PenddingRefundBean.TakeoutGoodsPackingFeeBean>)bundle.getSerializable("key-source");
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        mRefundGoodsHelpTV = (TextView) findViewById(R.id.tv_refund_goods_help);
        mRefundAmountHelpTV = (TextView) findViewById(R.id.tv_refund_amount_help);
        mRefundGoodsRV = (RecyclerView) findViewById(R.id.rv_refund_goods);
        mRefundGoodsRV.setLayoutManager(new LinearLayoutManager(mActivity));
        mrefundAmountTV = (TextView) findViewById(R.id.tv_refund_amount);
        mCommentET = (EditText) findViewById(R.id.et_comment);
        mConfirmTV = (TextView) findViewById(R.id.tv_agree_refund);
        mCancelTV = (TextView) findViewById(R.id.tv_cancel);
        mConfirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHintDialog();
            }
        });

        mCancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
        mRefundGoodsHelpTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built once and reused, while its button text, colour and message
                // are set again on every tap.
                if (mGoodsHelpDialog==null){
                    mGoodsHelpDialog=new CstDialog(mActivity);
                    mGoodsHelpDialog.setTitleGrivityLeft();
                    mGoodsHelpDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                        @Override
                        public void onClickSure() {
            				mGoodsHelpDialog.dismiss();
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
                }
                mGoodsHelpDialog.setSure("好的");
                mGoodsHelpDialog.setCancelOutSide(true);
                mGoodsHelpDialog.setCancelGone();
                mGoodsHelpDialog.setTitleColor(getResources().getColor(R.color.gray_333333));
                mGoodsHelpDialog.setTitle("您看到的是此笔订单中用户申请退款的商品明细。\n您可以通过增减按钮来调整给用户退款的商品数量。数量为0，则不退此商品；退款数量最大不超过用户申请的退款数量。");
                mGoodsHelpDialog.show();
            }
        });
        mRefundAmountHelpTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAmountHelpDialog==null){
                    mAmountHelpDialog=new CstDialog(mActivity);
                    mAmountHelpDialog.setTitleGrivityLeft();
                    mAmountHelpDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                        @Override
                        public void onClickSure() {
            				mAmountHelpDialog.dismiss();
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });

                }
                mAmountHelpDialog.setSure("好的");
                mAmountHelpDialog.setCancelOutSide(true);
                mAmountHelpDialog.setCancelGone();
                mAmountHelpDialog.setTitleColor(getResources().getColor(R.color.gray_333333));
                mAmountHelpDialog.setTitle("此处的退款金额仅表示从您的营业额中扣除的结算金额。可能与学生实际收到的退款金额不等。\n此处金额将根据您选择的退款商品自动计算");
                mAmountHelpDialog.show();
            }
        });
        // bindData must run after the lookups above because it sets the adapter on mRefundGoodsRV
        // and writes the total into mrefundAmountTV.
        showSuccessView();
        bindData();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner!=null){
            topBanner.setLeft(R.drawable.arrow_white_left,"",new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null,"修改退款条件",null);
        }
    }

    private void bindData() {
        if (goodsList==null){
            goodsList=new ArrayList<>();
        }
        mRefundGoodsRV.setAdapter(new CommonAdapter<PenddingRefundBean.ApplyOrderGoods>(mActivity,R.layout.item_refund_order_edit,goodsList) {
            @Override
            public void convert(ViewHolder holder, final PenddingRefundBean.ApplyOrderGoods bean) {
                holder.setText(R.id.tv_goods_name,bean.getTitle());
                holder.setText(R.id.tv_num,""+bean.getCstNum());
                holder.setText(R.id.tv_num_apply,"最大可退:"+bean.getNumber());
                if (bean.getCstNum()<=0){
                    holder.setImageResource(R.id.iv_del,R.drawable.icon_del_disable);
                }else {
                    holder.setImageResource(R.id.iv_del,R.drawable.icon_del_enable);
                 }
                if (bean.getCstNum()>=bean.getNumber()){
                    holder.setImageResource(R.id.iv_add,R.drawable.icon_add_disable);
                }else {
                    holder.setImageResource(R.id.iv_add,R.drawable.icon_add_enable);
                }
                holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean.getCstNum()<=0){
                            AlyToast.show("不能再减了");
                        }else {
                            // The count is changed on the list's own bean, and fomartGoodsList
                            // later reads these same beans, so the edit is what disposeRefund
                            // sends.
                            bean.setCstNum(bean.getCstNum()-1);
                         }
                        // The total is recomputed before the redraw, and the whole list is
                        // refreshed so each row's icon states match its new count.
                        setAmount();
                        notifyDataSetChanged();
                    }
                });
                holder.setOnClickListener(R.id.iv_add, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bean.getCstNum()>=bean.getNumber()){
                            AlyToast.show("不能再加了");
                        }else {
                            bean.setCstNum(bean.getCstNum()+1);
                         }
                        setAmount();
                        notifyDataSetChanged();
                    }
                });
            }
        });
        // Shows the starting total from the counts as received, before any button is pressed.
        setAmount();
    }

    private void setAmount() {
        // The goods part plus the packing part: goods totalling 8.00 and packing fees of 1.00
        // display as "9.00", with BigDecimal keeping the operands' scale.
        BigDecimal amount= BigDecimal.ZERO.add(calculateAmount()).add(getPackingFee());
        mrefundAmountTV.setText(""+amount);
    }

    /**
     * Sums settle price times chosen count over non-null goods: 3.00×1 + 2.50×2 gives 8.00. Any
     * exception while summing, such as from a null settle price, makes the whole goods part zero
     * rather than a partial sum.
     */
    private BigDecimal calculateAmount() {
        try {
            BigDecimal amount=BigDecimal.ZERO;
            if (!NoNullUtils.isEmptyOrNull(goodsList)){
                for (PenddingRefundBean.ApplyOrderGoods goods:goodsList){
                    if (goods!=null){
                        amount=amount.add(goods.getSettlePrice().multiply(new BigDecimal(goods.getCstNum())));
                    }
                }
            }
            return amount;
        }catch (Exception e){
            return BigDecimal.ZERO;
        }
    }
    CstDialog mHintDialog;
    /**
     * Built once, but the title, button and listener are set again each time it opens.
     */
    private void showHintDialog() {
        if (mHintDialog == null) {
            mHintDialog = new CstDialog(getActivity());
        }
        mHintDialog.setTitleImitateIos("确定同意修改后退款申请吗？", "");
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
              // The dialog is not dismissed here; on success the screen itself is finished.
              disposeRefund();
            }

        });
        mHintDialog.show();
    }

    private void disposeRefund() {
        // Sends the order id, complaint id, trimmed comment, the fixed value 3 and the converted
        // goods list; the loading-dialog listener handles the progress display.
        request(RequestParemUtils.getTakeOutRefundDispose(orderId,complaintId,mCommentET.getText().toString().trim(),3,fomartGoodsList(goodsList)), new LdingDialogRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On failure the server's message is shown and the screen stays open, so the
                // merchant can retry.
                if (!resultMessage.isSuccess()){
                    AlyToast.show(resultMessage.getMessage());
                }

            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("审核成功");
                // Closing with RESULT_OK hands a success result back to the caller.
                finishAllWithResult(Activity.RESULT_OK);
                return super.onSuccess(s);
            }
        });
    }

    /**
     * Copies every non-null good, including those with a count of 0, carrying its current cstNum.
     * goodsList must not be null, which bindData guarantees once initView has run.
     */
    private ArrayList<PenddingRefundGoods> fomartGoodsList(List<PenddingRefundBean.ApplyOrderGoods> goodsList) {
        ArrayList<PenddingRefundGoods> list=new ArrayList<>();
        for (PenddingRefundBean.ApplyOrderGoods goodsBean:goodsList){
            if (goodsBean!=null){
                PenddingRefundGoods penddingRefundGoods=new PenddingRefundGoods(goodsBean.getGoodsSaleId()
                        ,goodsBean.getTitle(),goodsBean.getCstNum(),goodsBean.getAmount(),goodsBean.getSettlePrice()
                        ,goodsBean.getId(),goodsBean.getSubOrderPid(),goodsBean.getIsGift());
                list.add(penddingRefundGoods);
            }
        }
        return list;
    }

    /**
     * For each good and each fee entry with the same goods id, a non-null positive settle price
     * and a rule above 0, the good's count is added to that entry's selectNum. The fee beans keep
     * selectNum between calls, so the first match in a run overwrites it and later goods with the
     * same id add to it. Two rows of goods G with counts 1 and 2 leave G's entry at selectNum 3.
     */
    private BigDecimal getPackingFee() {
        BigDecimal packFeeTotal=BigDecimal.ZERO;

        if (!NoNullUtils.isEmptyOrNull(goodsList)){

            if (!NoNullUtils.isEmptyOrNull(packingList)){
                HashMap<String,PenddingRefundBean.TakeoutGoodsPackingFeeBean> feeBeanHashMap=new HashMap<>();
                for (PenddingRefundBean.ApplyOrderGoods subOrder:goodsList){
                    for (PenddingRefundBean.TakeoutGoodsPackingFeeBean fee:packingList){
                        if (fee.getSettlePrice()!=null&&NoNullUtils.isEqule(subOrder.getGoodsId(),fee.getGoodsId())){
                            BigDecimal packFee=new BigDecimal(fee.getSettlePrice());
                            if (fee.getPackingFeeRule()>0&&packFee.compareTo(BigDecimal.ZERO)>0&&NoNullUtils.isEqule(fee.getGoodsId(),subOrder.getGoodsId())){
                                // The map records which goods ids have already been reset during
                                // this run, so the value left over from the previous click is not
                                // added to.
                                if (feeBeanHashMap.containsKey(subOrder.getGoodsId())){
                                    fee.setSelectNum(fee.getSelectNum()+subOrder.getCstNum());
                                }else {
                                    fee.setSelectNum(subOrder.getCstNum());
                                    feeBeanHashMap.put(fee.getGoodsId(),fee);
                                }
                            }

                        }
                    }
                }
                // Each distinct fee entry contributes its getCstAmount once; no match leaves the
                // total at zero.
                if (!feeBeanHashMap.isEmpty()){
                    ArrayList<PenddingRefundBean.TakeoutGoodsPackingFeeBean> list=new ArrayList<PenddingRefundBean.TakeoutGoodsPackingFeeBean>(feeBeanHashMap.values());
                    for (PenddingRefundBean.TakeoutGoodsPackingFeeBean packFeeBean:list){
                        packFeeTotal=packFeeTotal.add(packFeeBean.getCstAmount());
                     }

                }
            }
        }
        return packFeeTotal;
    }

    /**
     * Adds each good's getCstAmount; a null or empty list gives zero.
     */
    private BigDecimal getAmount() {
        BigDecimal amount=BigDecimal.ZERO;
        if (!NoNullUtils.isEmptyOrNull(goodsList)){
            for (PenddingRefundBean.ApplyOrderGoods goods:goodsList){
                amount=amount.add(goods.getCstAmount());
            }
        }
        return amount;
    }
}
