/*
 * Lists the current shop's takeout purchase goods in a RecyclerView and lets the user switch each
 * item between listed and unlisted. initSuccessView builds the adapter and calls onReloadData,
 * which fetches the list for shopId and chooses between the list, the empty view and an error
 * toast. Tapping an item's action button opens a confirm dialog through showModifyDialog. On
 * confirm, requestModifySaleStatus sends the new display value and, on success, patches the item
 * in the adapter's data in place rather than reloading.
 */
package cn.com.jalmevan.xiaocan.promotion;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.main.model.TakeoutEditGoodsBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutPurchaseGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:增购商品
 */
public class IncreasePurchaseFragment extends BaseLodingFragment {

    private LinearLayout emptyLL;
    private RecyclerView recyclerView;
    /**
     * Read from the stored shop in onCreate; it stays 0 when no shop is stored. It is sent as a
     * string in both requests.
     */
    private int shopId;
    private CommonAdapter commonAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserInfoUtils.getShopBean() != null) {
            shopId = UserInfoUtils.getShopBean().getId();
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("商品派发");
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.fragment_increase_purchase;
    }

    @Override
    protected void initSuccessView(Bundle bundle) {
        emptyLL = (LinearLayout) findViewById(R.id.emptyLL);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Created with no data; onReloadData fills it through setDatas once the request succeeds.
        commonAdapter = new CommonAdapter<TakeoutPurchaseGoodsBean>(mActivity, R.layout.item_increase_purchase, null) {
            @Override
            public void convert(final ViewHolder holder, final TakeoutPurchaseGoodsBean takeoutShopGoodsBean) {
                LoadImgUtils.loadImageWithThumb((ImageView) holder.getView(R.id.goodsIV), takeoutShopGoodsBean.getThumbnail());
                holder.setText(R.id.goodsNameTV, takeoutShopGoodsBean.getGdName());
                holder.setText(R.id.saleNumTV, String.valueOf(takeoutShopGoodsBean.getSaleNum()));
                holder.setText(R.id.stockNumTV, String.valueOf(takeoutShopGoodsBean.getStockNum()));
                holder.setText(R.id.settlementPriceTV, "" + takeoutShopGoodsBean.getSettlePriceStr());
                holder.setText(R.id.salePriceTV, "" + takeoutShopGoodsBean.getSalePriceStr());
                // display 0 means off the shelf. In that case the label says so and the red button
                // with white text offers to put the item on sale. Otherwise the grey button offers
                // to take it off.
                if (takeoutShopGoodsBean.getDisplay() == 0) {
                    holder.setText(R.id.saleDisplayTV, "已下架");
                    holder.setText(R.id.saleEditTV, "上架");
                    holder.setTextColor(R.id.saleEditTV, Color.WHITE);
                    holder.setBackgroundRes(R.id.saleEditTV, R.drawable.shape_bg_ff4a61_radius_2);
                } else {
                    holder.setText(R.id.saleDisplayTV, "已上架");
                    holder.setText(R.id.saleEditTV, "下架");
                    holder.setTextColor(R.id.saleEditTV, Color.parseColor("#9b9b9b"));
                    holder.setBackgroundRes(R.id.saleEditTV, R.drawable.shape_bg_b9b9b9_radius_2);
                }

                holder.setOnClickListener(R.id.saleEditTV, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the state: 0 becomes 1 and any other value becomes 0. The adapter
                        // position, not the bound bean, identifies the row for the later local
                        // update.
                        int display = takeoutShopGoodsBean.getDisplay() == 0 ? 1 : 0;
                        showModifyDialog(holder.getAdapterPosition(), takeoutShopGoodsBean.getSaleStatus(), display, takeoutShopGoodsBean.getSkuCode());
                    }
                });
                // The overlay shows when the item is not on sale or has no stock, for example a
                // stock of 0 or less.
                if (takeoutShopGoodsBean.getSaleStatus() == 0 || takeoutShopGoodsBean.getStockNum() <= 0) {
                    holder.setVisible(R.id.emptyTV, true);
                } else {
                    holder.setVisible(R.id.emptyTV, false);
                }
            }
        };
        recyclerView.setAdapter(commonAdapter);
        onReloadData();
    }

    @Override
    public void onReloadData() {
        // shopId is sent as a string, so with no stored shop the request carries 0.
        request(RequestParemUtils.getIncreasePurchaseList(String.valueOf(shopId)), new RequestListner<TakeoutPurchaseGoodsBean>(TakeoutPurchaseGoodsBean.class) {

            @Override
            public boolean onSuccess(List<TakeoutPurchaseGoodsBean> takeoutShopGoodsBeans) throws Exception {
                commonAdapter.setDatas(takeoutShopGoodsBeans);
                return super.onSuccess(takeoutShopGoodsBeans);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // Every branch calls showSuccessView, so the loading state ends whatever the
                // result.
                super.onEnd(e);
                if (e.isSuccess()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLL.setVisibility(View.GONE);
                    showSuccessView();
                } else {
                    // Error code -10005 shows the empty view silently. Other errors show the same
                    // empty view plus the server message as a toast.
                    if (e.getErrorCode() == -10005) {
                        recyclerView.setVisibility(View.GONE);
                        emptyLL.setVisibility(View.VISIBLE);
                        showSuccessView();
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        emptyLL.setVisibility(View.VISIBLE);
                        showSuccessView();
                        AlyToast.show(e.getMessage());
                    }
                }
            }
        });
    }

    private void showModifyDialog(final int position, final int saleStatus, final int display, final String skuId) {
        // The prompt names the target state: display 0 reads as taking the item off and 1 as
        // putting it on. Cancel does nothing.
        DialogUtil.showAppHintDialog(mActivity, "确定", "取消", "", "要修改状态为" + (display == 0 ? "下架" : "上架") + "吗？",
                new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object model) {
                        requestModifySaleStatus(position, saleStatus, display, skuId, String.valueOf(shopId));
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    /**
     * This shopId is the string form of the field and is used both as the body's shop code and as
     * a request parameter.
     */
    private void requestModifySaleStatus(final int position, final int saleStatus, final int display, final String skuId, String shopId) {
        TakeoutEditGoodsBean bean = new TakeoutEditGoodsBean();
        bean.setShopCode(shopId);
        List<TakeoutEditGoodsBean.GoodsListBean> list = new ArrayList<>();
        // Goods with sale status 0 are left out, and no request is sent when the goods list is
        // empty.
        if (saleStatus != 0) {
            list.add(new TakeoutEditGoodsBean.GoodsDisplayBean(skuId, display));
        }
        if (list.isEmpty()) {
            AlyToast.show("商品已售罄，无法修改");
            return;
        }
        bean.setGoodsList(list);
        // The response is typed as String, but onSuccess never reads its content.
        IonNetInterface.get().doRequest(RequestParemUtils.getTakeoutGoodsStatusEdit(shopId, bean), new BaseDialogRequestLisenter<String>(this, String.class) {
            @Override
            public boolean onSuccess(String result) throws Exception {
                AlyToast.show("修改成功");
                // Instead of reloading, the bean at the clicked position gets the new display
                // value and the adapter redraws. The size check skips this when the list no longer
                // reaches that position.
                List datas = commonAdapter.getDatas();
                if (datas != null && datas.size() > position) {
                    TakeoutPurchaseGoodsBean goodsBean = (TakeoutPurchaseGoodsBean) datas.get(position);
                    goodsBean.setDisplay(display);
                    commonAdapter.notifyDataSetChanged();
                }
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Failures only toast the message. The row keeps its previous state because the
                // local update happens only in onSuccess.
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }
}
