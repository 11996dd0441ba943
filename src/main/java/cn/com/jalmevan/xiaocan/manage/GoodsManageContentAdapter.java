/*
 * Binds one goods-management row per TakeoutShopGoodsBean: the image, the name with an optional
 * keyword highlight, an optional name-edit icon, and a SKU section chosen by SKU count. No SKUs
 * hides both SKU layouts, one SKU shows sales, stock, settle price and three status buttons, and
 * several SKUs build one summary view per SKU plus a link to the specification screen. Taps never
 * change the data here; they are passed out through OnStatusClickListener, OnSortClickListener,
 * the image presenter or JumpUtils. Sort mode, fixed at construction, is applied last and hides
 * the editing controls in favour of a stick button.
 */
package cn.com.jalmevan.xiaocan.manage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.GoodsSkuBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutShopGoodsBean;

import java.util.Iterator;
import java.util.List;

public class GoodsManageContentAdapter extends CommonAdapter<TakeoutShopGoodsBean> {
    /**
     * May stay null; the image tap then does nothing.
     */
    private ModifyImageContract.IPresenter modifyImagePresenter;
    private boolean isEditName = false;
    private int shopId;
    private OnStatusClickListener onStatusClickListener;
    private OnSortClickListener onSortClickListener;
    private boolean isSortMode = false;
    /**
     * A null or empty keyword turns highlighting off; a new value is read only when rows are bound
     * again.
     */
    private String keyword;

    public GoodsManageContentAdapter(Context context, List datas, int shopId,boolean isEditName) {
        // The four-argument form always starts outside sort mode.
        this(context, datas, shopId, false, isEditName);

    }
    public GoodsManageContentAdapter(Context context, List datas, int shopId,boolean isSortMode,boolean isEditName) {
        super(context, R.layout.item_goods_manage_content, datas);
        this.shopId = shopId;
        this.isSortMode=isSortMode;
        this.isEditName = isEditName;

    }

    public void setModifyImagePresenter(ModifyImageContract.IPresenter imagePresenter) {
        this.modifyImagePresenter = imagePresenter;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void convert(final ViewHolder holder, final TakeoutShopGoodsBean bean) {
        ((FrameLayout) holder.getView(R.id.fl_goods_img)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image tap is ignored in sort mode, with no presenter or with no SKUs; the
                // dialog gets the first SKU's code.
                if (!isSortMode&&modifyImagePresenter != null && !NoNullUtils.isEmptyOrNull(bean.getSkuList()))
                    modifyImagePresenter.showSelectDialog(shopId + "", String.valueOf(bean.getSkuList().get(0).getSkuCode()), bean.getGdCode());
            }
        });
        LoadImgUtils.loadImage(((ImageView) holder.getView(R.id.iv_goods_img)), bean.getImageUrl());

        // Only the first match is coloured and the match is case-sensitive: name "beef noodles"
        // with keyword "noodles" gives indexOf 5 and a span over 5 to 12.
        if (!NoNullUtils.isEmpty(keyword)) {
            String str = bean.getGdName();
            if (!TextUtils.isEmpty(str) && str.contains(keyword)) {
                int startIndex = str.indexOf(keyword);
                SpannableString spannableString = new SpannableString(str);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F2596C"));
                spannableString.setSpan(foregroundColorSpan, startIndex, startIndex + keyword.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                NoNullUtils.setTextSpannableString((TextView) holder.getView(R.id.tv_goods_name), spannableString);
            } else {
                // Setting plain text here replaces any span a recycled holder still carries from
                // an earlier bind.
                holder.setText(R.id.tv_goods_name, bean.getGdName());
            }
        } else {
            holder.setText(R.id.tv_goods_name, bean.getGdName());
        }

        ImageView tvEditName = holder.getView(R.id.tv_edit_name);
        // Visibility is set on every bind so recycled rows follow the current isEditName value.
        if (isEditName) {
            tvEditName.setVisibility(View.VISIBLE);
            tvEditName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Name editing identifies the goods by its first SKU and is skipped when there
                    // are no SKUs or no listener.
                    if (onStatusClickListener != null && !NoNullUtils.isEmptyOrNull(bean.getSkuList())) {
                        onStatusClickListener.onNameEditClick(String.valueOf(bean.getSkuList().get(0).getSkuCode()),
                                String.valueOf(bean.getGdCode()), String.valueOf(shopId), bean.getGdName());
                    }
                }
            });
        } else {
            tvEditName.setVisibility(View.GONE);
        }

        LinearLayout singleSkuLL = holder.getView(R.id.singleSkuLL);
        LinearLayout moreSkuLL = holder.getView(R.id.moreSkuLL);

        // A null list is treated like an empty one, so the size checks below never see null.
        if(bean.getSkuList()==null||bean.getSkuList().isEmpty()){
            singleSkuLL.setVisibility(View.GONE);
            moreSkuLL.setVisibility(View.GONE);
            holder.setVisible(R.id.status_layout, false);
        }
        else if (bean.getSkuList().size() == 1) {
            singleSkuLL.setVisibility(View.VISIBLE);
            moreSkuLL.setVisibility(View.GONE);
            holder.setVisible(R.id.status_layout, true);
            // 销量和库存
            final GoodsSkuBean goodsSkuBean = bean.getSkuList().get(0);

            // A null stock shows the fixed unlimited label, and any stock above 999 is capped in
            // the text, so 1200 shows as "999+" while 999 shows as "999".
            String mStockCount = "" + goodsSkuBean.getStock();
            if (goodsSkuBean.getStock() == null) {
                mStockCount = "不限";
            } else {
                if (goodsSkuBean.getStock() > 999) {
                    mStockCount = "999+";
                }
            }
            holder.setText(R.id.tv_sell_count, "销量 " + goodsSkuBean.getSaleNum() + " | 库存 " + mStockCount);
            // 结算价
            holder.setText(R.id.tv_inner_price, "结算价 " + goodsSkuBean.getSettlePrice());
            // 恢复之前的样式
            holder.setBackgroundRes(R.id.tv_status_normal, R.drawable.shape_btn_gray_b9b9b9_round_2_hollow);
            holder.setBackgroundRes(R.id.tv_status_sell_out, R.drawable.shape_btn_gray_b9b9b9_round_2_hollow);
            holder.setBackgroundRes(R.id.tv_status_gone, R.drawable.shape_btn_gray_b9b9b9_round_2_hollow);
            holder.setTextColorRes(R.id.tv_status_normal, R.color.color_b9b9b9);
            holder.setTextColorRes(R.id.tv_status_sell_out, R.color.color_b9b9b9);
            holder.setTextColorRes(R.id.tv_status_gone, R.color.color_b9b9b9);
            // Exactly one of the three buttons is highlighted: display 1 with saleStatus 1 is
            // normal, display 1 with any other saleStatus is sold out, and any display other than
            // 1 is removed.
            if (goodsSkuBean.getDisplay() == 1) {
                if (goodsSkuBean.getSaleStatus() == 1) {
                    holder.setBackgroundRes(R.id.tv_status_normal, R.drawable.shape_btn_red_ff4a61_round_2_solid);
                    holder.setTextColorRes(R.id.tv_status_normal, R.color.white);
                } else {
                    holder.setBackgroundRes(R.id.tv_status_sell_out, R.drawable.shape_btn_red_ff4a61_round_2_solid);
                    holder.setTextColorRes(R.id.tv_status_sell_out, R.color.white);
                }
            } else {
                holder.setBackgroundRes(R.id.tv_status_gone, R.drawable.shape_btn_red_ff4a61_round_2_solid);
                holder.setTextColorRes(R.id.tv_status_gone, R.color.white);
            }

            // submit takes 0 for both shown states and 1 for removal, then 1 for normal and 0
            // otherwise, so normal sends (0, 1), sold out (0, 0) and removed (1, 0).
            NoNullUtils.setOnClickListener(holder.getView(R.id.tv_status_normal), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guard reads the SKU object from this bind, so a tap is skipped only when
                    // that object already holds the normal state.
                    if (goodsSkuBean.getDisplay() != 1 || goodsSkuBean.getSaleStatus() != 1) {
                        submit(0, 1, String.valueOf(goodsSkuBean.getSkuCode()), String.valueOf(bean.getGdCode()), String.valueOf(shopId));
                    }
                }
            });
            //售完状态
            NoNullUtils.setOnClickListener(holder.getView(R.id.tv_status_sell_out), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skipped only when the SKU is already shown and has saleStatus 0.
                    if (goodsSkuBean.getDisplay() != 1 || goodsSkuBean.getSaleStatus() != 0) {
                        submit(0, 0, String.valueOf(goodsSkuBean.getSkuCode()), String.valueOf(bean.getGdCode()), String.valueOf(shopId));
                    }
                }
            });
            //下架状态
            NoNullUtils.setOnClickListener(holder.getView(R.id.tv_status_gone), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skipped only when display is already 0.
                    if (goodsSkuBean.getDisplay() != 0) {
                        submit(1, 0, String.valueOf(goodsSkuBean.getSkuCode()), String.valueOf(bean.getGdCode()), String.valueOf(shopId));
                    }
                }
            });
            //库存编辑
            ((TextView) holder.getView(R.id.tv_stock_edit)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the SKU's limited flag and integer stock so the listener can open its
                    // stock editor with the current values.
                    if (onStatusClickListener != null) {
                        onStatusClickListener.onStockEditClick(String.valueOf(goodsSkuBean.getSkuCode()), String.valueOf(bean.getGdCode()),
                                String.valueOf(shopId), goodsSkuBean.getLimited(),goodsSkuBean.getStockInt());
                    }
                }
            });
        } else {
            singleSkuLL.setVisibility(View.GONE);
            moreSkuLL.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.status_layout, false);
            LinearLayout skuListLL = holder.getView(R.id.skuListLL);
            // Clearing first stops a recycled row from stacking the previous goods' SKU views
            // under the new ones.
            skuListLL.removeAllViews();
            //渲染
            GoodsSkuBean goodsSkuBean;
            for(Iterator<GoodsSkuBean> itr = bean.getSkuList().iterator();itr.hasNext();){
                goodsSkuBean = itr.next();
                View view = View.inflate(mContext,R.layout.item_goods_sku_info,null);
                TextView skuNameTV = view.findViewById(R.id.skuNameTV);
                // A SKU with an empty specification name shows a fixed default label.
                skuNameTV.setText(NoNullUtils.isEmpty(goodsSkuBean.getSpecificationName())?"默认":goodsSkuBean.getSpecificationName());
                TextView skuSalePriceTV = view.findViewById(R.id.skuSalePriceTV);
                skuSalePriceTV.setText(goodsSkuBean.getSettlePrice()+"");
                TextView skuDisplayTV = view.findViewById(R.id.skuDisplayTV);
                // Same display and saleStatus mapping as the single-SKU buttons, shown as text
                // instead.
                if(goodsSkuBean.getDisplay() == 1){
                    if(goodsSkuBean.getSaleStatus()==1){
                        skuDisplayTV.setText("正常");
                    }else{
                        skuDisplayTV.setText("售完");
                    }
                }else{
                    skuDisplayTV.setText("下架");
                }

                skuListLL.addView(view);
            }

            //修改规格事件
            ((TextView) holder.getView(R.id.modifySkuListTV)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the adapter to have been created with an Activity context.
                    JumpUtils.toGoodsSpecificationFragment((Activity)mContext,shopId,bean);
                }
            });
        }

        //是否处于排序模式
        if(isSortMode){
            // This runs after the SKU branch, so it hides the status layout even when a single SKU
            // just made it visible.
            holder.setVisible(R.id.status_layout, false);
            holder.setVisible(R.id.modifySkuListTV,false);
            holder.setVisible(R.id.tv_change_pic, false);
            holder.setVisible(R.id.tv_edit_name, false);
            holder.setVisible(R.id.layout_sort_btn, true);
            holder.setOnClickListener(R.id.tv_btn_stick, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onSortClickListener != null){
                        // The position is read when the tap happens rather than captured at bind
                        // time.
                        onSortClickListener.onSorStick(holder.getPosition());
                    }
                }
            });
        }else{
            holder.setVisible(R.id.layout_sort_btn, false);
        }

    }

    /**
     * Without a listener the status tap is dropped.
     */
    private void submit(int status, final int stock, String skuCode, String gdCode, String shopId) {
        if (onStatusClickListener != null) {
            onStatusClickListener.change(status, stock, skuCode, gdCode,shopId);
        }
    }

    public void setOnStatusClickListener(OnStatusClickListener onStatusClickListener) {
        this.onStatusClickListener = onStatusClickListener;
    }

    public interface OnStatusClickListener {
        /**
         * The last argument receives the shop id as a string.
         */
        void change(int status, int stock, String skuCode, String gdCode, String shopSerialNumber);

        void onNameEditClick(String skuCode, String gdCode, String shopId, String gdName);

        void onStockEditClick(String skuCode, String gdCode, String shopId,int limited,int stock);
    }

    public void setOnSortClickListener(OnSortClickListener onSortClickListener) {
        this.onSortClickListener = onSortClickListener;
    }

    public interface OnSortClickListener {
        /**
         * Receives the adapter position of the row whose stick button was tapped.
         */
        void onSorStick(int pos);
    }
}
