/*
 * Lists goods, each with its SKUs as checkable rows, and uses a caller-supplied map from SKU code
 * to ChooseSkuBean as the selection. convert rebuilds a goods row's SKU rows on every bind and
 * ticks each one whose code is a key in the map. A tap on a SKU row adds or removes that key and
 * then rebinds the goods row. When the map passed in is null, every SKU shows unticked and taps
 * change nothing.
 */
package cn.com.jalmevan.xiaocan.manage;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.main.model.ChooseSkuBean;
import cn.com.jalmevan.xiaocan.main.model.GoodsSkuBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutShopGoodsBean;

import java.util.HashMap;
import java.util.List;

public class GoodsSkuChooseAdapter extends CommonAdapter<TakeoutShopGoodsBean> {
    /**
     * Current selection keyed by SKU code; the adapter stores the caller's map itself, so every
     * toggle is visible to whoever passed it in.
     */
    HashMap<String, ChooseSkuBean> chooseSkuBeanHashMap;
    HashMap<String, ChooseSkuBean> oldchooseSkuBeanHashMap;

    public GoodsSkuChooseAdapter(Context context, List datas, HashMap<String, ChooseSkuBean> chooseSkuBeanHashMap) {
        super(context, R.layout.item_goods_sku_choose, datas);
        this.chooseSkuBeanHashMap = chooseSkuBeanHashMap;
        // oldchooseSkuBeanHashMap keeps a copy of the initial selection, so a SKU that is unchecked
        // and checked again gets its original entry back.
        this.oldchooseSkuBeanHashMap = chooseSkuBeanHashMap == null ? null : new HashMap<>(chooseSkuBeanHashMap);
    }

    @Override
    public void convert(ViewHolder holder, final TakeoutShopGoodsBean bean) {
        FrameLayout fl_img = holder.getView(R.id.fl_goods_img);
        ImageView gdImg = holder.getView(R.id.iv_goods_img);
        LoadImgUtils.loadImage(gdImg, bean.getImageUrl());
        holder.setText(R.id.tv_goods_name, bean.getGdName());

        LinearLayout moreSkuLL = holder.getView(R.id.moreSkuLL);
        List<GoodsSkuBean> skuList = bean.getSkuList();
        if (skuList != null && !skuList.isEmpty()) {
            moreSkuLL.setVisibility(View.VISIBLE);
            final LinearLayout skuListLL = holder.getView(R.id.skuListLL);
            // Rows are reused, so the SKU views left from an earlier goods item are cleared before
            // this item's SKUs are added.
            skuListLL.removeAllViews();


            // With a single SKU the specification name is blanked and the whole goods row forwards
            // its tap to that SKU; with several, each row shows its specification name, or "默认"
            // when that is empty.
            boolean hasSingleSpecif = bean.getSkuList().size() == 1;
            for (GoodsSkuBean goodsSkuBean : bean.getSkuList()) {
                View layout = View.inflate(mContext, R.layout.item_goods_sku_choose_inner, null);
                TextView skuNameTV = layout.findViewById(R.id.skuNameTV);
                ImageView ivCheck = layout.findViewById(R.id.iv_check);
                if (hasSingleSpecif) {
                    skuNameTV.setText("");
                } else {
                    skuNameTV.setText(NoNullUtils.isEmpty(goodsSkuBean.getSpecificationName()) ? "默认" : goodsSkuBean.getSpecificationName());
                }
                TextView skuSalePriceTV = layout.findViewById(R.id.skuSalePriceTV);
                skuSalePriceTV.setText(goodsSkuBean.getSalePrice() + "");
                skuListLL.addView(layout);

                if (chooseSkuBeanHashMap != null && chooseSkuBeanHashMap.containsKey(String.valueOf(goodsSkuBean.getSkuCode()))) {
                    ivCheck.setImageResource(R.drawable.app_icon_choose);
                } else {
                    ivCheck.setImageResource(R.drawable.app_icon_choose_default);
                }
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (chooseSkuBeanHashMap != null) {
                            // A ticked SKU is unticked by removing its key. An unticked SKU gets
                            // its entry from the initial selection back if it had one, else a new
                            // entry built from the goods name plus specification name, the sale
                            // price as a plain string or "" when null, the goods image, and the
                            // fixed values 9999, 9999 and "0".
                            if (chooseSkuBeanHashMap.containsKey(goodsSkuBean.getSkuCodeStr())) {
                                chooseSkuBeanHashMap.remove(goodsSkuBean.getSkuCodeStr());
                            } else {
                                if (oldchooseSkuBeanHashMap.containsKey(goodsSkuBean.getSkuCodeStr())) {
                                    chooseSkuBeanHashMap.put(goodsSkuBean.getSkuCodeStr(), oldchooseSkuBeanHashMap.get(goodsSkuBean.getSkuCodeStr()));
                                } else {
                                    ChooseSkuBean chooseSkuBean;
                                    chooseSkuBeanHashMap.put(goodsSkuBean.getSkuCodeStr(), chooseSkuBean = new ChooseSkuBean(goodsSkuBean.getSkuCodeStr(), bean.getGdName() + goodsSkuBean.getSpecificationNameStr(), 9999, 9999, goodsSkuBean.getSalePrice() == null ? "" : goodsSkuBean.getSalePrice().toPlainString(), "0", bean.getImageUrl()));
                                }
                            }
                            // Rebinds the whole goods row so every SKU check icon is redrawn from
                            // the updated map.
                            notifyItemChanged(holder.getAbsoluteAdapterPosition());

                        }
                    }
                });
            }

            if (hasSingleSpecif) {
                holder.setOnClickListener(R.id.layout_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks that the container still holds exactly one child before
                        // simulating a tap on it, so the toggle runs through that row's own
                        // listener.
                        if (skuListLL != null && skuListLL.getChildCount() == 1 && skuListLL.getChildAt(0) != null) {
                            skuListLL.getChildAt(0).performClick();
                        }

                    }
                });

            }
        } else {
            //没有sku列表
            moreSkuLL.setVisibility(View.GONE);
            // Clears any root click listener a reused holder kept from a goods item with a single
            // SKU.
            holder.setOnClickListener(R.id.layout_root, (View.OnClickListener) null);

        }
    }

}
