/*
 * Manages the SKUs of one goods item passed in the arguments under key-bean, together with a shop
 * id under key-id. Each SKU row shows sales, stock and settlement price, three status buttons (on
 * sale, sold out, off shelf) and a stock edit button. Every action goes through submit, which
 * sends one edit request for one SKU and, on success, patches the local SKU through updateData and
 * redraws the list. Stock edits first pass through a single ModifyStockNumDialog that is created
 * lazily and reused. Leaving by the back arrow or the back key returns the possibly modified bean
 * to the caller under key-bean.
 */
package cn.com.jalmevan.xiaocan.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.GoodsSkuBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutEditGoodsBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutShopGoodsBean;
import cn.com.jalmevan.xiaocan.orders.ModifyStockNumDialog;

import java.util.ArrayList;
import java.util.List;

public class GoodsSpecificationFragment extends BaseFragment {


    /**
     * Source of every row; initView reads its SKU list, so the arguments must carry key-bean
     * before the view is built.
     */
    private TakeoutShopGoodsBean takeoutShopGoodsBean;

    private CommonAdapter commonAdapter;
    /**
     * Created on the first stock edit by getDialog and reused afterwards; a successful stock
     * submit dismisses it.
     */
    ModifyStockNumDialog dialog;
    private long shopId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_specification;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            takeoutShopGoodsBean = bundle.getParcelable("key-bean");
            shopId = bundle.getLong("key-id");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            setCenter("规格管理");
            topBanner.setLeft(Integer.valueOf(R.drawable.arrow_white_left), "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithResult();
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        commonAdapter = new CommonAdapter<GoodsSkuBean>(mActivity, R.layout.item_goods_specification, takeoutShopGoodsBean.getSkuList()) {
            @Override
            public void convert(final ViewHolder holder, final GoodsSkuBean goodsSkuBean) {
                ImageView view = holder.getView(R.id.iv_goods_img);
                LoadImgUtils.loadImage(view, takeoutShopGoodsBean.getImageUrl());
                holder.setText(R.id.tv_goods_name, takeoutShopGoodsBean.getGdName());
                holder.setText(R.id.tv_inner_name, NoNullUtils.isEmpty(goodsSkuBean.getSpecificationName()) ? "默认" : goodsSkuBean.getSpecificationName());
                // Stock text: null shows "不限", more than 999 shows "999+" (1200 becomes "999+"),
                // anything else shows its number.
                String s = goodsSkuBean.getStock() + "";
                if (goodsSkuBean.getStock() == null) {
                    s = "不限";
                } else if (goodsSkuBean.getStock() > 999) {
                    s = "999+";
                }
                holder.setText(R.id.tv_sell_count, "销量 " + goodsSkuBean.getSaleNum() + " | 库存 " + s);
                holder.setText(R.id.tv_inner_price, "结算价 " + goodsSkuBean.getSettlePrice());
                // All three status buttons are first reset to gray because holders are reused;
                // then exactly one is highlighted: display 1 with saleStatus 1 is on sale, display
                // 1 with any other saleStatus is sold out, and any display other than 1 is off
                // shelf.
                holder.setBackgroundRes(R.id.tv_status_normal, R.drawable.shape_btn_gray_b9b9b9_round_2_hollow);
                holder.setBackgroundRes(R.id.tv_status_sell_out, R.drawable.shape_btn_gray_b9b9b9_round_2_hollow);
                holder.setBackgroundRes(R.id.tv_status_gone, R.drawable.shape_btn_gray_b9b9b9_round_2_hollow);
                holder.setTextColorRes(R.id.tv_status_normal, R.color.color_b9b9b9);
                holder.setTextColorRes(R.id.tv_status_sell_out, R.color.color_b9b9b9);
                holder.setTextColorRes(R.id.tv_status_gone, R.color.color_b9b9b9);
                if (goodsSkuBean.getDisplay()==1) {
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
                NoNullUtils.setOnClickListener(holder.getView(R.id.tv_status_normal), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Skips the request when the SKU is already on sale; otherwise sends type
                        // 0 (sale status) with value 1. The -1 for limited means no stock change
                        // is sent.
                        if (!(goodsSkuBean.getDisplay()==1 && goodsSkuBean.getSaleStatus()==1)) {
                            submit(0, 1, goodsSkuBean.getSkuCode()+"", -1, 0, shopId + "", holder.getAdapterPosition());
                        }
                    }
                });
                NoNullUtils.setOnClickListener(holder.getView(R.id.tv_status_sell_out), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends sale status 0 unless the SKU is already displayed with saleStatus
                        // 0.
                        if (!(goodsSkuBean.getDisplay()==1 && goodsSkuBean.getSaleStatus()==0)) {
                            submit(0, 0, goodsSkuBean.getSkuCode()+"", -1, 0, shopId + "", holder.getAdapterPosition());
                        }
                    }
                });
                NoNullUtils.setOnClickListener(holder.getView(R.id.tv_status_gone), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends type 1 (display) with value 0 unless display is already 0.
                        if (goodsSkuBean.getDisplay()!=0) {//上架
                            submit(1, 0, goodsSkuBean.getSkuCode()+"", -1, 0, shopId + "", holder.getAdapterPosition());
                        }
                    }
                });
                TextView tvStockEdit = holder.getView(R.id.tv_stock_edit);
                tvStockEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the dialog with the SKU's current limited value and stock as
                        // integers; its commit comes back into submit with type -1.
                        showDialog(goodsSkuBean.getSkuCode() + "", "",
                                shopId + "", goodsSkuBean.getLimited(), goodsSkuBean.getStockInt(), holder.getAdapterPosition());
                    }
                });
            }
        };
        rv.setAdapter(commonAdapter);
    }

    /**
     * 提交修改
     */
    private void submit(final int type, final int value, final String skuId, final int limited, final int saleableStock, String shopCode, final int position) {
        TakeoutEditGoodsBean bean = new TakeoutEditGoodsBean();
        bean.setShopCode(shopCode);
        List<TakeoutEditGoodsBean.GoodsListBean> goodsList = new ArrayList<>();
        // type picks the payload: 0 sends a sale status bean, any other non-negative value a
        // display bean, and a negative type with a non-negative limited a stock bean. A negative
        // type with a negative limited sends an empty goods list.
        if (type >= 0) {//更新上下架或者售罄状态
            if (type == 0) {
                goodsList.add(new TakeoutEditGoodsBean.GoodsSaleBean(skuId, value));
            } else {
                goodsList.add(new TakeoutEditGoodsBean.GoodsDisplayBean(skuId, value));
            }
        } else if (limited >= 0) {
            goodsList.add(new TakeoutEditGoodsBean.GoodsStockBean(skuId, limited, saleableStock));
        }
        bean.setGoodsList(goodsList);

        IonNetInterface.get().doRequest(RequestParemUtils.getTakeoutGoodsStatusEdit(shopCode, bean), new BaseDialogRequestLisenter<String>(this, String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("修改成功");
                // A sale status change also sets display to 1, since both the on-sale and the
                // sold-out state are drawn only for display 1. Other edits pass -1 as sale status;
                // for a display change value is 0 and limited is -1, and for a stock edit value is
                // -1, so updateData applies only the stock fields.
                if (type == 0) {
                    updateData(value, 1, position, limited, saleableStock);
                } else {
                    if (limited >= 0 && dialog != null) {
                        dialog.dismiss();
                    }
                    updateData(-1, value, position, limited, saleableStock);
                }

                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Only failed requests show the result message here; successes show their own
                // toast in onSuccess.
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    /**
     * A negative argument leaves that field unchanged. position is the adapter position captured
     * at click time and indexes the SKU list directly.
     */
    private void updateData(int saleStatus, int display, int position, int limited, int saleableStock) {
        List<GoodsSkuBean> skuList = takeoutShopGoodsBean.getSkuList();
        final GoodsSkuBean goodsSkuBean = skuList.get(position);
        if (display >= 0) {
            goodsSkuBean.setDisplay(display);
        }
        if (saleStatus >= 0) {
            goodsSkuBean.setSaleStatus(saleStatus);
        }
        if (limited >= 0) {
            goodsSkuBean.setLimited(limited);
            // A limited value of 0 stores stock 9999; any other non-negative limited stores the
            // stock from the dialog, so limited 1 with stock 50 stores 50.
            goodsSkuBean.setStock(limited == 0 ? 9999 : saleableStock);
        }

        // Hands the list back to the adapter so the rows are redrawn with the patched SKU.
        commonAdapter.setDatas(skuList);
    }

    private void showDialog(String skuCode, String goodsId, final String shopCode, final int limited, final int saleableStock, final int position) {
        getDialog().setData(skuCode, goodsId, shopCode, limited, saleableStock, new ModifyStockNumDialog.OnCallBackListener() {
            @Override
            public void onCommit(String skuCode, String goodsId, String shopCode, int limitValue, int stock) {
                // Routes the dialog's values into submit as a stock edit: type and value -1,
                // limitValue and stock as entered.
                submit(-1, -1, skuCode, limitValue, stock, shopCode, position);
            }
        }).show();
    }

    private ModifyStockNumDialog getDialog() {
        if (dialog == null) {
            dialog = new ModifyStockNumDialog(getActivity());
        }
        return dialog;
    }

    @Override
    public boolean onFragmentBackPressd() {
        // Back is consumed here, so the fragment leaves through finishWithResult and returns the
        // bean.
        finishWithResult();
        return true;
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("key-bean", takeoutShopGoodsBean);
        // Result code -1 is Activity.RESULT_OK; the bean goes back under the same key it arrived
        // with.
        finishAllWithResult(-1, intent);
    }


}
