/*
 * Shows the SKUs of one goods item passed in through the fragment bundle. Each row lets the user
 * toggle the SKU's shelf state, edit its stock through a shared dialog, or open the goods editor.
 * Every row edit goes through submit, which posts a status-edit request and, on success, patches
 * the matching entry of mTakeoutShopGoodsBean's SKU list in place through updateData instead of
 * refetching. The adapter and mTakeoutShopGoodsBean must hold the same list, because row positions
 * from the adapter are used as indexes into the bean's list. requestGoodsItemDetail keeps the two
 * paired when it replaces the bean. On back or the toolbar arrow, the current bean is returned to
 * the caller as a result.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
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
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.main.model.GoodsSkuBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutEditGoodsBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutShopGoodsBean;
import cn.com.jalmevan.xiaocan.orders.ModifyStockNumDialog;

import java.util.ArrayList;
import java.util.List;

public class GoodsSaasSpecificationFragment extends BaseFragment {

    private CommonAdapter commonAdapter;
    /**
     * Source of every row. It is read from the bundle in onCreate and replaced as a whole after a
     * refetch, so it must be set before initView builds the adapter from its SKU list.
     */
    private TakeoutShopGoodsBean mTakeoutShopGoodsBean;
    private long shopId;
    /**
     * Created lazily by getDialog and reused for every stock edit; submit dismisses it only after
     * a successful stock update.
     */
    ModifyStockNumDialog dialog;
    private boolean isDataChange = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_specification;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle is an inherited field; "key-bean" holds the goods item and "key-id" holds the
        // shop id, which later requests send as a string.
        if (bundle != null) {
            mTakeoutShopGoodsBean = bundle.getParcelable("key-bean");
            shopId = bundle.getLong("key-id");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            setCenter("规格管理");
            topBanner.setLeft(R.drawable.arrow_white_left, "", new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Returns the bean, with any edits made here, to the caller instead of just
                    // closing.
                    finishWithResult();
                }

            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is built on the bean's own SKU list, so the in-place edits that updateData
        // makes to those objects are what the rows redraw from.
        rv.setAdapter(commonAdapter = new CommonAdapter<GoodsSkuBean>(mActivity, R.layout.item_goods_saas_specification, mTakeoutShopGoodsBean.getSkuList()) {
            @Override
            public void convert(final ViewHolder holder, final GoodsSkuBean goodsSkuBean) {
                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_goods_img), mTakeoutShopGoodsBean.getImageUrl());
                holder.setText(R.id.tv_goods_name, GoodsSaasSpecificationFragment.this.mTakeoutShopGoodsBean.getGdName());
                holder.setText(R.id.tv_inner_name, (NoNullUtils.isEmpty(goodsSkuBean.getSpecificationName()) ? "默认" : goodsSkuBean.getSpecificationName()));
                // For the stock label, a null stock or limited 0 shows 不限, and anything above 999
                // is capped. For example, stock 1500 with limited 1 gives "999+", while stock 20
                // gives "20". The concatenation runs before the null check, so a null stock first
                // becomes "null" and is then overwritten.
                String stock = goodsSkuBean.getStock() + "";
                if (goodsSkuBean.getStock() == null || goodsSkuBean.getLimited() == 0) {
                    stock = "不限";
                } else if (goodsSkuBean.getStock() > 999) {
                    stock = "999+";
                }
                holder.setText(R.id.tv_sell_count, "销量 " + goodsSkuBean.getSaleNum() + " | 库存 " + stock);
                holder.setText(R.id.tv_inner_price, "￥" + goodsSkuBean.getSalePrice());
                // Display 1 shows a gray 下架 button and hides the sold-out mark; any other value
                // shows a red 上架 button and the sold-out mark.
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
                TextView tvEdit = (TextView) holder.getView(R.id.tv_edit);
                tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The editor is opened with the goods code of the whole item and the shop
                        // id, not with this row's SKU code.
                        JumpUtils.toShopGoodsEditFragment((Activity) mContext, mTakeoutShopGoodsBean.getGdCode(), "" + shopId);
                    }
                });
                NoNullUtils.setOnClickListener(holder.getView(R.id.tv_status_gone), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any non-zero display sends value 0, and display 0 sends value 1. Type 1
                        // selects the display payload, and limited -1 keeps both submit and
                        // updateData from touching stock.
                        if (goodsSkuBean.getDisplay() != 0) {//下架
                            submit(1, 0, String.valueOf(goodsSkuBean.getSkuCode()), -1, 0, String.valueOf(shopId), holder.getAdapterPosition());
                        } else {//上架
                            submit(1, 1, String.valueOf(goodsSkuBean.getSkuCode()), -1, 0, String.valueOf(shopId), holder.getAdapterPosition());
                        }
                    }
                });
                TextView tvStockEdit = (TextView) holder.getView(R.id.tv_stock_edit);
                tvStockEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter position is read when the button is clicked, not when the
                        // row is bound, and it is carried through the dialog callback into
                        // updateData.
                        showDialog(String.valueOf(goodsSkuBean.getSkuCode()), "", String.valueOf(shopId), goodsSkuBean.getLimited(), goodsSkuBean.getStockInt(), holder.getAdapterPosition());
                    }
                });
            }
        });
    }


    /**
     * type chooses the payload. Type 0 builds a sale-status entry and a positive type builds a
     * display entry. A negative type builds a stock entry, which is added only when limited is 0
     * or more; otherwise the goods list is sent empty.
     */
    private void submit(final int type/*0:售卖状态 1:上下架 负数:库存*/, final int value/*上下架: 0下架 1上架*/,
                        final String skuId/*规格code*/,
                        final int limited/*库存限制 0不限制 1限制*/,
                        final int saleableStock/*可售库存*/,
                        String shopCode, final int position) {
        TakeoutEditGoodsBean takeoutEditGoodsBean = new TakeoutEditGoodsBean();
        takeoutEditGoodsBean.setShopCode(shopCode);
        List<TakeoutEditGoodsBean.GoodsListBean> goodsListBeans = new ArrayList<>();
        if (type >= 0) {//更新上下架
            if (type == 0) {
                goodsListBeans.add(new TakeoutEditGoodsBean.GoodsSaleBean(skuId, value));
            } else {
                goodsListBeans.add(new TakeoutEditGoodsBean.GoodsDisplayBean(skuId, value));
            }
        } else {//更新库存
            if (limited >= 0) {
                goodsListBeans.add(new TakeoutEditGoodsBean.GoodsStockBean(skuId, limited, saleableStock));
            }
        }
        takeoutEditGoodsBean.setGoodsList(goodsListBeans);
        IonNetInterface.get().doRequest(RequestParemUtils.getTakeoutGoodsStatusEdit(shopCode, takeoutEditGoodsBean), new BaseDialogRequestLisenter<String>(GoodsSaasSpecificationFragment.this, String.class) {
            @Override
            public boolean onSuccess(String ss) throws Exception {
                AlyToast.show("修改成功");
                //直接更新数据,不做刷新处理
                if (type == 0) {
                    updateData(value, 1, position, limited, saleableStock);
                } else {
                    // Only a stock edit passes a limited of 0 or more, so a display toggle never
                    // closes the dialog.
                    if (limited >= 0 && dialog != null) {
                        dialog.dismiss();
                    }
                    updateData(-1, value, position, limited, saleableStock);
                }
                return super.onSuccess(ss);
            }

            @Override
            public void onEnd(ResultMessage message) {
                super.onEnd(message);
                // On failure the server's message is shown; on success the toast has already
                // appeared in onSuccess.
                if (!message.isSuccess()) {
                    AlyToast.show(message.getMessage());
                }

            }
        });
    }


    /**
     * A negative status, display or limited means leave that field unchanged, so one method serves
     * all three kinds of edit. For a stock edit with limited 0, limited becomes 0 and stock
     * becomes 9999, and the row still shows 不限 because limited is 0. With limited 1 and
     * saleableStock 30, the stock becomes 30.
     */
    private void updateData(int status, int display, int position, int limited, int saleableStock) {
        List<GoodsSkuBean> newList = mTakeoutShopGoodsBean.getSkuList();
        // position must be a valid index into the bean's current SKU list, which is also the
        // adapter's list.
        GoodsSkuBean goodsSkuBean = newList.get(position);
        if (display >= 0) {
            goodsSkuBean.setDisplay(display);
        }
        if (status >= 0) {
            goodsSkuBean.setSaleStatus(status);
        }
        //limited=0 时:不限 ,直接将库存设置为9999, limited=1时:有限库存,使用保存后的库存
        if (limited >= 0) {
            goodsSkuBean.setLimited(limited);
            goodsSkuBean.setStock(limited == 0 ? 9999 : saleableStock);
        }
        // Setting the same list again makes the rows redraw from the patched objects.
        commonAdapter.setDatas(newList);
        isDataChange = true;
    }


    /**
     * gdName is passed empty here. The dialog hands back the values the user committed, and submit
     * receives -1 for both type and value, so only stock changes.
     */
    private void showDialog(final String skuCode, String gdName, final String shopCode, int limited, int saleableStock, final int position) {
        getDialog().setData(skuCode, gdName, shopCode, limited, saleableStock, new ModifyStockNumDialog.OnCallBackListener() {
            @Override
            public void onCommit(String skuCode, String gdName, String shopCode, int limited, int saleableStock) {
                submit(-1, -1, skuCode, limited, saleableStock, shopCode, position);
            }
        }).show();
    }

    /**
     * A single dialog per fragment means that submit's dismiss call reaches the same dialog the
     * user committed from.
     */
    private ModifyStockNumDialog getDialog() {
        if (dialog == null) {
            dialog = new ModifyStockNumDialog(getActivity());
        }
        return dialog;
    }

    @Override
    public boolean onFragmentBackPressd() {
        finishWithResult();
        return true;
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("key-bean", mTakeoutShopGoodsBean);
        // The result code -1 equals Activity.RESULT_OK.
        finishAllWithResult(-1, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 112 with RESULT_OK triggers a refetch of the whole goods item by its
            // code.
            if (requestCode == 112) {
                isDataChange = true;
                requestGoodsItemDetail(mTakeoutShopGoodsBean.getGdCode());
            }
        }
    }

    public void requestGoodsItemDetail(String code) {
        RequestParem requestParem = RequestParemUtils.getTakeoutGoodsItemDetail(shopId + "", code);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<TakeoutShopGoodsBean>(getRequestTag(), TakeoutShopGoodsBean.class) {

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    toast(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(TakeoutShopGoodsBean bean) throws Exception {
                // Replaces both the bean and the adapter data with the fresh SKU list, which keeps
                // the position-to-index pairing that updateData relies on. finishWithResult then
                // returns this new bean.
                mTakeoutShopGoodsBean = bean;
                commonAdapter.setDatas(bean.getSkuList());
                isDataChange = true;
                return super.onSuccess(bean);
            }
        });
    }
}
