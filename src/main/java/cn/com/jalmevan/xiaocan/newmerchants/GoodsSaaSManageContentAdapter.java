/*
 * Binds goods rows for a shop's goods-management list, with one row layout whose sections are
 * shown or hidden per item. convert chooses between three views based on how many SKUs the item
 * has: none, exactly one (inline price, stock and status controls), or several (a rebuilt list of
 * SKU rows). It then applies the select and sort mode overlays. Taps go in one of three
 * directions: to OnStatusClickListener, to the image presenter, or to JumpUtils navigation. The
 * mode flags, keyword, shop id and listeners live in fields and are read only when a row is bound,
 * so changing them affects rows on their next bind.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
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
import cn.com.jalmevan.xiaocan.manage.GoodsManageContentAdapter;
import cn.com.jalmevan.xiaocan.manage.ModifyImageContract;

import java.util.List;

/**
 * Each row is bound from a TakeoutShopGoodsBean. Rows read the SKU list to decide which section to
 * show.
 */
public class GoodsSaaSManageContentAdapter extends CommonAdapter<TakeoutShopGoodsBean> {
    /**
     * Receives status toggles, selection, stock edits and name edits. While it is null, those taps
     * do nothing.
     */
    private OnStatusClickListener onStatusClickListener;
    /**
     * Typed as GoodsManageContentAdapter's sort listener, not the OnSortClickListener nested
     * below.
     */
    private GoodsManageContentAdapter.OnSortClickListener onSortClickListener;
    /**
     * isSortMode and isEditName are fixed by the constructor. isSelectMode can be changed later
     * through setSelectMode.
     */
    private boolean isSelectMode = false, isSortMode, isEditName = false;
    /**
     * Sent to callbacks and navigation as a decimal string, for example 12 becomes "12".
     */
    private int shopId;
    private ModifyImageContract.IPresenter modifyImagePresenter;
    private boolean isEarthMerchant;

    /**
     * Same as the full constructor with sort mode turned off.
     */
    public GoodsSaaSManageContentAdapter(Context context, List datas, int shopId, boolean isEarthMerchant, boolean isEditName) {
        this(context, datas, shopId, isEarthMerchant, false, isEditName);
    }

    /**
     * Every row inflates item_complete_manage_content. The flags set here decide which parts of
     * that layout each bind reveals.
     */
    public GoodsSaaSManageContentAdapter(Context context, List datas, int shopId, boolean isEarthMerchant, boolean isSortMode, boolean isEditName) {
        super(context, R.layout.item_complete_manage_content, datas);
        this.shopId = shopId;
        this.isEarthMerchant = isEarthMerchant;
        this.isSortMode = isSortMode;
        this.isEditName = isEditName;
    }

    /**
     * Optional. Without a presenter, tapping the goods image does nothing.
     */
    public void setModifyImagePresenter(ModifyImageContract.IPresenter modifyImagePresenter) {
        this.modifyImagePresenter = modifyImagePresenter;
    }

    public boolean isSelectMode() {
        return isSelectMode;
    }

    /**
     * Only assigns the flag. Rows already on screen keep their old state until they are bound
     * again.
     */
    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
    }

    /**
     * Text to highlight in goods names. Null or empty means names are shown plain.
     */
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Called for every row bind. Holders are recycled, so visibility is set in both the if and the
     * else branches rather than assumed from an earlier item.
     */
    @Override
    public void convert(final ViewHolder holder, final TakeoutShopGoodsBean bean) {
        final FrameLayout flGoodsImg = holder.getView(R.id.fl_goods_img);
        flGoodsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In sort mode, tapping the image does nothing. Outside sort mode, the image
                // dialog is keyed by the first SKU, so it is only shown when getSkuList() has at
                // least one element.
                if (!isSortMode) {
                    //点击商品图片更换图片
                    if (modifyImagePresenter != null && !NoNullUtils.isEmptyOrNull(bean.getSkuList())) {
                        modifyImagePresenter.showSelectDialog(shopId + "", bean.getSkuList().get(0).getSkuCode() + "", bean.getGdCode());
                    }
                    return;
                }
            }
        });
        ImageView ivGoodsImg = holder.getView(R.id.iv_goods_img);
        LoadImgUtils.loadImage(ivGoodsImg, bean.getImageUrl());
        // Only the first match is coloured because indexOf returns the earliest index. For
        // example, a name of "Beef noodles" with keyword "noodle" gives index 5 and a span from 5
        // to 11. The match is case-sensitive because it uses contains.
        if (!NoNullUtils.isEmpty(keyword)) {
            String gdName = bean.getGdName();
            if (!TextUtils.isEmpty(gdName) && gdName.contains(keyword)) {
                int index = gdName.indexOf(keyword);
                SpannableString span = new SpannableString(gdName);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F2596C"));
                span.setSpan(colorSpan, index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                NoNullUtils.setTextSpannableString(holder.getView(R.id.tv_goods_name), span);
            } else {
                // The keyword is set but not found in this name, so the name is shown without
                // highlighting.
                holder.setText(R.id.tv_goods_name, bean.getGdName());
            }
        } else {
            holder.setText(R.id.tv_goods_name, bean.getGdName());
        }
        // The pencil icon appears only when name editing is enabled. It is hidden again later in
        // select or sort mode.
        ImageView tvEditName = holder.getView(R.id.tv_edit_name);
        if (isEditName) {
            tvEditName.setVisibility(View.VISIBLE);
            tvEditName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStatusClickListener != null && !NoNullUtils.isEmptyOrNull(bean.getSkuList())) {
                        // Name editing also reads the first SKU, so taps are ignored when the
                        // SKU list is empty.
                        onStatusClickListener.onNameEditClick(String.valueOf(bean.getSkuList().get(0).getSkuCode()), String.valueOf(bean.getGdCode()), String.valueOf(shopId), bean.getGdName());
                    }
                }
            });
        } else {
            tvEditName.setVisibility(View.GONE);
        }

        LinearLayout singleSkuLL = holder.getView(R.id.singleSkuLL);
        LinearLayout moreSkuLL = holder.getView(R.id.moreSkuLL);
        // An item with no SKUs shows no price, stock or status controls at all.
        if (bean.getSkuList() == null || bean.getSkuList().isEmpty()) {
            singleSkuLL.setVisibility(View.GONE);
            moreSkuLL.setVisibility(View.GONE);
            holder.setVisible(R.id.status_layout, false);
        } else if (bean.getSkuList().size() == 1) {

            singleSkuLL.setVisibility(View.VISIBLE);
            moreSkuLL.setVisibility(View.GONE);
            holder.setVisible(R.id.modifySkuListTV, false);
            holder.setVisible(R.id.status_layout, true);
            holder.setVisible(R.id.tv_status_gone, true);
            holder.setVisible(R.id.tv_stock_edit, true);

            // With a single SKU, that SKU alone supplies the stock, price and display state shown
            // on the row.
            final GoodsSkuBean goodsSkuBean = bean.getSkuList().get(0);
            String skuText = goodsSkuBean.getStock() + "";
            // A null stock shows a fixed label instead of the text "null". Values above 999 are
            // capped, so 1500 shows "999+" and 999 shows "999".
            if (goodsSkuBean.getStock() == null) {
                skuText = "不限";
            } else if (goodsSkuBean.getStock() > 999) {
                skuText = "999+";
            }

            // One merchant type sees stock plus the item's purchase price. The other sees sales
            // count and stock, with the purchase price hidden. Both show the SKU sale price.
            if (isEarthMerchant) {
                holder.setText(R.id.tv_sell_count, "库存：" + skuText);
                holder.setText(R.id.tv_jinhuo_price, "进货价：￥" + bean.getPurchasePrice());
                holder.setVisible(R.id.tv_jinhuo_price, true);
                holder.setText(R.id.tv_inner_price, "￥" + goodsSkuBean.getSalePrice().toPlainString());
            } else {
                holder.setText(R.id.tv_sell_count, "销量 " + goodsSkuBean.getSaleNum() + " | 库存 " + skuText);
                holder.setVisible(R.id.tv_jinhuo_price, false);
                holder.setText(R.id.tv_inner_price, "￥" + goodsSkuBean.getSalePrice().toPlainString());
            }
            // A display value of 1 gives the hollow gray button and hides the sold-out mark. Any
            // other value gives the solid red button and shows the mark.
            if (goodsSkuBean.getDisplay() == 1) {
                holder.setBackgroundRes(R.id.tv_status_gone, R.drawable.shape_btn_gray_b9b9b9_round_2_hollow);
                holder.setTextColorRes(R.id.tv_status_gone, R.color.color_b9b9b9);
                holder.setText(R.id.tv_status_gone, "下架");

                holder.setVisible(R.id.iv_sold_out, false);

            } else {
                holder.setBackgroundRes(R.id.tv_status_gone, R.drawable.shape_btn_red_ff4a61_round_2_solid);
                holder.setTextColorRes(R.id.tv_status_gone, R.color.white);
                holder.setText(R.id.tv_status_gone, "上架");

                holder.setVisible(R.id.iv_sold_out, true);
            }
            TextView tvEdit = holder.getView(R.id.tv_edit);
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toShopGoodsEditFragment((Activity) mContext, bean.getGdCode(), shopId + "");
                }
            });
            NoNullUtils.setOnClickListener(holder.getView(R.id.tv_status_gone), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the display state. Any non-zero value, such as 1, sends display 0,
                    // and 0 sends display 1. The type argument is always 1 here.
                    if (goodsSkuBean.getDisplay() != 0) {
                        submit(1, 0, String.valueOf(goodsSkuBean.getSkuCode()), String.valueOf(bean.getGdCode()), String.valueOf(shopId));
                    } else {
                        submit(1, 1, String.valueOf(goodsSkuBean.getSkuCode()), String.valueOf(bean.getGdCode()), String.valueOf(shopId));
                    }
                }
            });
            TextView tvSubmit = holder.getView(R.id.tv_stock_edit);
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the SKU's limited flag and its integer stock so the listener can
                    // prefill its editor.
                    if (onStatusClickListener != null) {
                        onStatusClickListener.onStockEditClick(String.valueOf(goodsSkuBean.getSkuCode()), String.valueOf(bean.getGdCode()), String.valueOf(shopId),
                                goodsSkuBean.getLimited(), goodsSkuBean.getStockInt());
                    }
                }
            });
        } else {
            // With several SKUs, the per-SKU status and stock buttons are hidden. They are
            // replaced by a list of SKU rows and a button that opens the specification editor.
            singleSkuLL.setVisibility(View.GONE);
            moreSkuLL.setVisibility(View.VISIBLE);

            holder.setVisible(R.id.status_layout, true);
            holder.setVisible(R.id.tv_status_gone, false);
            holder.setVisible(R.id.tv_stock_edit, false);
            holder.setVisible(R.id.modifySkuListTV, true);
            // Here the sold-out mark follows the goods-level display flag, not any single SKU.
            if (bean.getDisplay()) {
                holder.setVisible(R.id.iv_sold_out, false);
            } else {
                holder.setVisible(R.id.iv_sold_out, true);
            }
            LinearLayout skuListLL = holder.getView(R.id.skuListLL);
            // Clears the SKU rows left over from a previous bind. Without this, a recycled holder
            // would append duplicates.
            skuListLL.removeAllViews();
            for (GoodsSkuBean skuBean : bean.getSkuList()) {
                View skuItem = View.inflate(mContext, R.layout.item_goods_sku_info, null);
                TextView skuNameTV = (TextView) skuItem.findViewById(R.id.skuNameTV);
                // A SKU with an empty specification name gets a fixed default label.
                skuNameTV.setText(NoNullUtils.isEmpty(skuBean.getSpecificationName()) ? "默认" : skuBean.getSpecificationName());
                TextView skuSalePriceTV = (TextView) skuItem.findViewById(R.id.skuSalePriceTV);
                skuSalePriceTV.setText("￥" + skuBean.getSalePrice().toPlainString());
                TextView skuDisplayTV = (TextView) skuItem.findViewById(R.id.skuDisplayTV);
                // Each SKU row shows one of two labels depending on whether its display value
                // equals 1.
                if (skuBean.getDisplay() == 1) {
                    skuDisplayTV.setText("上架");
                } else {
                    skuDisplayTV.setText("下架");
                }
                skuListLL.addView(skuItem);
            }
            TextView tvEdit = holder.getView(R.id.tv_edit);
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtils.toShopGoodsEditFragment((Activity) mContext, bean.getGdCode(), shopId + "");
                }
            });
            TextView modifySkuListTV = holder.getView(R.id.modifySkuListTV);
            modifySkuListTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole goods bean so the specification screen can work with all of
                    // its SKUs.
                    JumpUtils.toGoodsSaaSSpecificationFragment((Activity) mContext, shopId, bean);
                }
            });
        }
        // In select mode, a cover view over the row takes taps, so the row's own buttons cannot be
        // reached.
        if (isSelectMode) {
            holder.setOnClickListener(R.id.layout_top_cover, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStatusClickListener != null) {
                        // The first argument is true when cstType is not 1, which is when the
                        // check box currently shows unchecked. The adapter never changes cstType
                        // itself, so the icon changes only after the bean is updated and the row
                        // is rebound.
                        onStatusClickListener.onSelect(bean.getCstType() != 1, holder.getAdapterPosition());
                    }
                }
            });
            holder.setVisible(R.id.layout_top_cover, true);
            holder.setVisible(R.id.check_box, true);
            holder.setImageResource(R.id.check_box, bean.getCstType() == 1 ? R.drawable.app_icon_choose : R.drawable.app_icon_choose_default);

            // Runs after the edit-name logic above, so select mode hides the pencil even when name
            // editing is enabled.
            holder.setVisible(R.id.tv_edit_name, false);
        } else {
            holder.setVisible(R.id.check_box, false);
            holder.setVisible(R.id.layout_top_cover, false);
        }
        // Runs last so that sort mode overrides the visibility set earlier. It hides the status,
        // SKU, picture and name controls and shows only the sort buttons.
        if (isSortMode) {
            holder.setVisible(R.id.status_layout, false);
            holder.setVisible(R.id.modifySkuListTV, false);
            holder.setVisible(R.id.tv_change_pic, false);
            holder.setVisible(R.id.tv_edit_name, false);
            holder.setVisible(R.id.layout_sort_btn, true);
            holder.setOnClickListener(R.id.tv_btn_stick, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSortClickListener != null) {
                        // Sends the holder's current position at the time of the tap, not the
                        // position when the row was bound.
                        onSortClickListener.onSorStick(holder.getPosition());
                    }
                }
            });
        } else {
            holder.setVisible(R.id.layout_sort_btn, false);
        }
    }

    /**
     * Shared by the status toggle. If no listener is registered, the request is dropped.
     */
    private void submit(int type, int display, String skuCode, String gdCode, String shopId) {
        if (onStatusClickListener != null) {
            onStatusClickListener.change(type, display, skuCode, gdCode, shopId);
        }
    }

    public void setOnStatusClickListener(OnStatusClickListener onStatusClickListener) {
        this.onStatusClickListener = onStatusClickListener;
    }

    public void setOnSortClickListener(GoodsManageContentAdapter.OnSortClickListener onSortClickListener) {
        this.onSortClickListener = onSortClickListener;
    }

    public interface OnStatusClickListener {
        /**
         * display is the state being requested for the SKU. Codes and shop id arrive as strings.
         */
        void change(int type, int display, String skuCode, String gdCode, String shopId);

        /**
         * position is the holder's adapter position at the time of the tap.
         */
        void onSelect(boolean isCancel, int position);

        /**
         * limited and stock come straight from the SKU, with stock read through getStockInt.
         */
        void onStockEditClick(String skuCode, String gdCode, String shopId, int limited, int stock);

        /**
         * The SKU code is taken from the first SKU of the item.
         */
        void onNameEditClick(String skuCode, String gdCode, String shopId, String gdName);
    }

    public interface OnSortClickListener {
        /**
         * Takes the position of the row whose stick button was tapped.
         */
        void onSorStick(int position);
    }
}
