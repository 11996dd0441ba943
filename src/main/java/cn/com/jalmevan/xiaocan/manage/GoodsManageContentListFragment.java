/*
 * Shows and edits the goods of one category for the current shop. The parent passes a tag code
 * through refresh(long), and refresh() then requests that category and refills mContentList, which
 * the adapter was given when it was built. Status toggles from the adapter, commits from the name
 * and stock dialogs, and uploaded images from the image presenter all go through submit().
 * submit() sends one goods change for a shop code and, on success, closes any open dialog and
 * reloads. The shop bean is read once in onCreate and supplies the shop id for both the adapter
 * and the list request.
 */
package cn.com.jalmevan.xiaocan.manage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.main.model.TakeoutEditGoodsBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsListBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutShopGoodsBean;
import cn.com.jalmevan.xiaocan.orders.ModifyGoodsNameDialog;
import cn.com.jalmevan.xiaocan.orders.ModifyStockNumDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods pane of GoodsManageV2Fragment: the goods of one category (tag), loaded by tag code.
 * A goods row can be put on or off sale, shown or hidden, renamed, given another image or another
 * stock limit; each change is sent to the server and the pane then reloads its category.
 */
public class GoodsManageContentListFragment extends BaseFragment implements ModifyImageContract.IView {
    private RecyclerView mContentRV;
    private View mNoGoodsView;
    private GoodsManageV2ContentAdapter contentAdapter;
    /**
     * Handed to the adapter when it is built and only ever cleared and refilled in place, never
     * reassigned.
     */
    private List<TakeoutShopGoodsBean> mContentList = new ArrayList<>();
    /**
     * Created in initView and null before that, which is why onNewIntent and onActivityResult
     * check it.
     */
    private ModifyImageContract.IPresenter imagePresenter;
    /**
     * Built on the first edit and reused; a successful submit() dismisses both dialogs, whichever
     * one was used.
     */
    private ModifyStockNumDialog stockDialog;
    private ModifyGoodsNameDialog nameDialog;
    /**
     * Never null after onCreate, because a missing stored shop is replaced by an empty bean whose
     * null id getShopId turns into 0.
     */
    private TakeoutShopBean mShopBean;
    /**
     * The category currently shown; the list request's callback compares it with the code captured
     * when the request was sent.
     */
    private long tagCode;
    /**
     * False until the parent picks a category, so refresh() has nothing to reload before that.
     */
    private boolean hasTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShopBean = UserInfoUtils.getShopBean();
        if (mShopBean == null) {
            mShopBean = new TakeoutShopBean();
        }
    }

    /**
     * The top banner belongs to the parent screen.
     */
    @Override
    protected boolean needToolBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_manage_content_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The presenter gets this fragment as its view, so an uploaded image comes back through
        // modifyImageResult.
        imagePresenter = new ModifyImagePresenter(mActivity, this);
        mContentRV = findViewById(R.id.rv_goods_content);
        mNoGoodsView = findViewById(R.id.tv_no_goods_hint);
        mContentRV.setLayoutManager(new LinearLayoutManager(mActivity));
        // getShopId() is read once here, so the adapter keeps the id the shop had when the view
        // was built.
        contentAdapter = new GoodsManageV2ContentAdapter(mActivity, mContentList, getShopId(), false, true);
        // Image changes start in the adapter through the presenter, and their result returns to
        // modifyImageResult, not to the status listener.
        contentAdapter.setModifyImagePresenter(imagePresenter);
        contentAdapter.setOnStatusClickListener(new GoodsManageV2ContentAdapter.OnStatusClickListener() {
            @Override
            public void change(int type, int status, String skuCode, String gdCode, String shopCode) {
                TakeoutEditGoodsBean.GoodsListBean goods;
                // Type 0 is the sale status, any other type the display flag.
                if (type == 0) {
                    goods = new TakeoutEditGoodsBean.GoodsSaleBean(skuCode, status);
                } else {
                    goods = new TakeoutEditGoodsBean.GoodsDisplayBean(skuCode, status);
                }
                submit(shopCode, goods);
            }

            @Override
            public void onNameEditClick(String skuCode, String gdCode, String shopCode, String oldName) {
                // The dialog is reused, so the old name and the row's codes are set again on every
                // open; the commit becomes a GoodsNameBean for the same shop code.
                getNameDialog().setGoodsName(oldName).setData(skuCode, gdCode, shopCode, new ModifyGoodsNameDialog.OnCallBackListener() {
                    @Override
                    public void onCommit(String skuCode, String gdCode, String shopCode, String goodsName) {
                        submit(shopCode, new TakeoutEditGoodsBean.GoodsNameBean(skuCode, goodsName));
                    }
                }).show();
            }

            @Override
            public void onStockEditClick(String skuCode, String gdCode, String shopCode, int limited, int stock) {
                // The row's current limited and stock values start the dialog, and the commit
                // sends the edited pair together in one GoodsStockBean.
                getStockDialog().setData(skuCode, gdCode, shopCode, limited, stock, new ModifyStockNumDialog.OnCallBackListener() {
                    @Override
                    public void onCommit(String skuCode, String gdCode, String shopCode, int limited, int stock) {
                        submit(shopCode, new TakeoutEditGoodsBean.GoodsStockBean(skuCode, limited, stock));
                    }
                }).show();
            }
        });
        mContentRV.setAdapter(contentAdapter);
        // A category picked before the view existed is loaded now.
        if (hasTag) {
            refresh();
        }
    }

    /**
     * Shows the goods of the category with this tag code.
     */
    public void refresh(long tagCode) {
        // The new code is stored before loading, so a reply still in flight for the previous code
        // fails the comparison in refresh's callback.
        this.tagCode = tagCode;
        this.hasTag = true;
        refresh();
    }

    /**
     * Loads the current category again, e.g. after a goods was edited on another screen.
     */
    public void refresh() {
        // There is nothing to load before a category is picked, and nothing to fill before
        // initView builds the adapter; initView calls refresh again in that case.
        if (!hasTag || contentAdapter == null) {
            return;
        }
        // Captured so the callback can tell which category it was for. For example, with tag 5 in
        // flight the user picks tag 7; the tag 5 reply then finds requestTag 5 against tagCode 7
        // and leaves the list alone.
        final long requestTag = tagCode;
        // The int shop id is turned into a string, so a shop without an id sends "0".
        request(RequestParemUtils.getTakeoutGoodsByTag(getShopId() + "", requestTag), new TagRequestListner<TakeoutGoodsListBean>(TakeoutGoodsListBean.class) {
            @Override
            public boolean onSuccess(TakeoutGoodsListBean listData) throws Exception {
                // A reply for a category that is no longer picked is dropped.
                if (requestTag == tagCode) {
                    mContentList.clear();
                    // A null reply or a null list leaves the list empty, which shows the no-goods
                    // hint.
                    if (listData != null && listData.getList() != null) {
                        mContentList.addAll(listData.getList());
                    }
                    contentAdapter.notifyDataSetChanged();
                    mNoGoodsView.setVisibility(mContentList.isEmpty() ? View.VISIBLE : View.GONE);
                }
                // The base listener's result is returned whether the reply was used or dropped.
                return super.onSuccess(listData);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // A failure only shows the server's message, and the list keeps what it showed
                // before.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    private int getShopId() {
        // Unboxes the shop's boxed id and maps a null id to 0.
        return mShopBean.getId() == null ? 0 : mShopBean.getId();
    }

    /**
     * Every edit goes through here as a list of exactly one goods change; the shop code comes from
     * the row, or for images from the id the picker returned.
     */
    private void submit(String shopCode, TakeoutEditGoodsBean.GoodsListBean goods) {
        TakeoutEditGoodsBean editGoods = new TakeoutEditGoodsBean();
        editGoods.setShopCode(shopCode);
        List<TakeoutEditGoodsBean.GoodsListBean> goodsList = new ArrayList<>();
        goodsList.add(goods);
        editGoods.setGoodsList(goodsList);
        // Sent through IonNetInterface directly, unlike the list load, which uses the fragment's
        // request(); both report a failure with the same toast.
        IonNetInterface.get().doRequest(RequestParemUtils.getTakeoutGoodsStatusEdit(shopCode, editGoods), new BaseDialogRequestLisenter<String>(this, String.class) {
            @Override
            public boolean onSuccess(String data) throws Exception {
                AlyToast.show("修改成功");
                // The dialogs stay open on a failure, so the input can be corrected.
                if (nameDialog != null) {
                    // Both dialogs are dismissed, not only the one in use, and this also runs
                    // after status and image changes.
                    nameDialog.dismiss();
                }
                if (stockDialog != null) {
                    stockDialog.dismiss();
                }
                // Reloads the current category so the rows show the server's new state.
                refresh();
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * The new image has been uploaded; id is the shop id given to the picker.
     */
    @Override
    public void modifyImageResult(String id, String subId, String gdCode, String urlStr) {
        // A null or empty URL sends nothing; subId is the sku code that the GoodsImageBean is
        // built with.
        if (!TextUtils.isEmpty(urlStr)) {
            submit(id, new TakeoutEditGoodsBean.GoodsImageBean(subId, urlStr));
        }
    }

    /**
     * Created from getActivity() on first use and kept for later edits.
     */
    private ModifyStockNumDialog getStockDialog() {
        if (stockDialog == null) {
            stockDialog = new ModifyStockNumDialog(getActivity());
        }
        return stockDialog;
    }

    private ModifyGoodsNameDialog getNameDialog() {
        if (nameDialog == null) {
            nameDialog = new ModifyGoodsNameDialog(getActivity());
        }
        return nameDialog;
    }

    @Override
    public void onNewIntent(Bundle bundle) {
        super.onNewIntent(bundle);
        // Forwarded so the presenter can take an image result delivered as a new intent; skipped
        // before initView has created it.
        if (imagePresenter != null) {
            imagePresenter.onNewIntent(bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the presenter can take the picker's or camera's activity result; skipped
        // before initView has created it.
        if (imagePresenter != null) {
            imagePresenter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
