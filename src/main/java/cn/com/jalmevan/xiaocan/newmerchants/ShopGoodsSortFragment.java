/*
 * Shows a shop's goods categories in one list and the goods of the selected category in another,
 * and lets the user reorder goods by long-press drag or by a pin-to-top action on a row. When the
 * fragment is created, the stored shop decides which of two goods adapters is built. Both adapters
 * work on the shared goodsList, so every edit to that list is followed by a notify or setDatas
 * call on whichever adapter is active. Loading runs in a fixed order: the category request marks
 * the first category selected and then fetches that category's goods. A reorder sends one sort
 * entry naming the moved item and its neighbours. A pin moves the row to index 0 only after the
 * server accepts it, while a failed drag puts the row back at its recorded start index.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopGoodsSortBinding;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsCategoryRootBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsCategoryRootListBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsListBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsMutiSortBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutShopGoodsBean;
import cn.com.jalmevan.xiaocan.manage.GoodsManageContentAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShopGoodsSortFragment extends BaseBindingLoadingFragment<FragmentShopGoodsSortBinding> {

    private CommonAdapter<TakeoutGoodsCategoryRootBean> categoryAdapter;
    private GoodsManageContentAdapter goodsAdapter;
    /**
     * Only one of goodsAdapter and this adapter is created, chosen by isSaas in initSuccessView,
     * and the other stays null; every later use branches on isSaas for that reason.
     */
    private GoodsSaaSManageContentAdapter goodsSaaSManageContentAdapter;
    /**
     * Backs categoryAdapter. A load with flag 1 clears it and refills it in place.
     */
    private List<TakeoutGoodsCategoryRootBean> categoryList = new ArrayList<>();
    /**
     * Passed to the goods adapter's constructor and then kept in step through setDatas. The
     * failed-drag rollback replaces this reference with a new list and hands the new list back to
     * the adapter.
     */
    private List<TakeoutShopGoodsBean> goodsList = new ArrayList<>();
    /**
     * 记录移动前先的位置
     */
    private int oldPosition = -1;

    /**
     * Index of the highlighted category. It starts at 0 to match the first category, which a full
     * load marks as selected.
     */
    private int currentPosition = 0;
    /**
     * True for SaaS, earth or SaaS big-B shops. It picks the goods adapter and every branch that
     * touches it.
     */
    private boolean isSaas = false;
    private boolean isEarthMerchant = false;

    @Override
    public void initToolBar() {
        setCenter("商品分类");
        setLeft(cn.com.jalmevan.xiaocan.R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        topBanner.setBgColor(getResources().getColor(R.color.white));
        topBanner.setCentreTextColor(Color.BLACK);
        topBanner.setRightTextColor(Color.parseColor("#ff4a61"));
        removeDivider();
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.fragment_shop_goods_sort;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.white));

        //是否是saas + 地盘
        TakeoutShopBean s = UserInfoUtils.getShopBean();
        // With no stored shop both flags stay false, so the plain GoodsManageContentAdapter is
        // used.
        if (s == null) {
            isSaas = false;
        } else {
            isSaas = s.isSaasMerchant() || s.isEarthMerchant()||s.isSaasBigBMerchant();
        }
        if (s != null) {
            isEarthMerchant = s.isEarthMerchant();
        }
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        //设置分类列表和适配器
        mBinding.rvCategory.setLayoutManager(new LinearLayoutManager(mActivity));

        // For a selected row, tv_hide_flag is shown whenever getDisplay() is anything other than
        // 1, and the text is red on the gradient background. Unselected rows use darker text for
        // display 1 and lighter text otherwise, and the last call in that branch leaves the flag
        // hidden.
        mBinding.rvCategory.setAdapter(
                categoryAdapter = new CommonAdapter<TakeoutGoodsCategoryRootBean>(mActivity, R.layout.item_complete_manage_category, categoryList) {
                    @Override
                    public void convert(ViewHolder holder, final TakeoutGoodsCategoryRootBean bean) {
                        holder.setText(R.id.tv_category_name, bean.getTagName());
                        if (bean.isCstSelected()) {
                            holder.setBackgroundRes(R.id.tv_category_name, R.drawable.shape_bg_red_gradient);
                            if (bean.getDisplay() == 1) {
                                holder.setVisible(R.id.tv_hide_flag, false);
                            } else {
                                holder.setVisible(R.id.tv_hide_flag, true);
                            }
                            holder.setTextColor(R.id.tv_category_name, Color.parseColor("#ff4a61"));
                        } else {
                            holder.setBackgroundRes(R.id.tv_category_name, R.color.app_bg);
                            if (bean.getDisplay() == 1) {
                                holder.setVisible(R.id.tv_hide_flag, false);
                                holder.setTextColor(R.id.tv_category_name, Color.parseColor("#666666"));
                            } else {
                                holder.setVisible(R.id.tv_hide_flag, true);
                                holder.setTextColor(R.id.tv_category_name, Color.parseColor("#cccccc"));
                            }
                            holder.setVisible(R.id.tv_hide_flag, false);
                        }

                    }
                });


        categoryAdapter.setOnItemClickListener(new OnItemClickListener<TakeoutGoodsCategoryRootBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, TakeoutGoodsCategoryRootBean o, int position) {

                // Tapping the category that is already selected does nothing. The size checks keep
                // stale indexes from failing after the list has been reloaded with fewer items.
                if (position != currentPosition && categoryList != null) {

                    if (currentPosition < categoryList.size()) {
                        categoryList.get(currentPosition).setCstSelected(false);
                    }


                    if (position < categoryList.size()) {
                        categoryList.get(position).setCstSelected(true);
                        // The goods request is asynchronous, so goodsList is replaced when the
                        // response arrives, after the category list has already redrawn. For
                        // example, tapping row 2 while row 0 is selected clears row 0, marks row
                        // 2, requests row 2's goods and sets currentPosition to 2.
                        getTakeoutGoodsByTag(o
                                .getTagCode());
                    }
                    currentPosition = position;
                    // A full refresh is used because two rows change: the old selection and the
                    // new one.
                    categoryAdapter.notifyDataSetChanged();

                }

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, TakeoutGoodsCategoryRootBean o, int position) {
                return false;
            }
        });

        mBinding.rvGoods.setLayoutManager(new LinearLayoutManager(mActivity));

        if (isSaas) {
            mBinding.rvGoods.setAdapter(
                    goodsSaaSManageContentAdapter = new GoodsSaaSManageContentAdapter(mActivity, goodsList, 0, isEarthMerchant, true, false));
        } else {
            mBinding.rvGoods.setAdapter(
                    goodsAdapter = new GoodsManageContentAdapter(mActivity, goodsList, 0, true, false));
        }


        // Supports drag only. The swipe flags are 0 and onSwiped is empty, so rows cannot be
        // swiped away.
        ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {


                final int dragFlags;
                // The grid case must be tested first because GridLayoutManager is a subclass of
                // LinearLayoutManager. rvGoods uses a LinearLayoutManager, so in practice rows
                // move only up or down.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                } else {
                    dragFlags = 0;
                }
                return makeMovementFlags(dragFlags, 0);
            }


            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

                // onMove can fire several times during one drag, and each call moves the item from
                // its current index to the target index.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Adjacent swaps shift the items in between by one place and keep their order. For
                // example, moving index 1 to index 4 swaps (1,2), (2,3) and (3,4): the item ends
                // at 4 and the items from 2 to 4 move up to 1 to 3.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(goodsList, i, i + 1);
                    }

                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(goodsList, i, i - 1);
                    }
                }
                if (isSaas) {
                    goodsSaaSManageContentAdapter.notifyItemMoved(fromPosition, toPosition);
                } else {
                    goodsAdapter.notifyItemMoved(fromPosition, toPosition);
                }


                // Returning true tells ItemTouchHelper that the move was applied, so the drag
                // continues from the new index.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // On release, ItemTouchHelper calls this with the idle state and a null holder, so
                // the holder is used only for non-idle states. The start index is recorded here
                // for the rollback and for the change check in clearView.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                    oldPosition = viewHolder.getAdapterPosition();
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundColor(Color.WHITE);

                // Read after the drop, when onMove has already placed the item at its final index.
                int newPosition = viewHolder.getAdapterPosition();

                if (isSaas) {
                    goodsSaaSManageContentAdapter.notifyDataSetChanged();
                } else {
                    goodsAdapter.notifyDataSetChanged();
                }
                // A sort request is sent only if the row actually changed place. For example, a
                // drag from 1 to 4 sends a request for index 4 with isStick false.
                if (oldPosition != newPosition) {
                    requestCategoryEditSort(newPosition, false);
                }


            }

            @Override
            public boolean isLongPressDragEnabled() {

                return true;
            }
        });

        // The pin action on a row passes that row's index with isStick true, and takes the same
        // request path as a drag.
        if (isSaas) {
            goodsSaaSManageContentAdapter.setOnSortClickListener(new GoodsManageContentAdapter.OnSortClickListener() {
                @Override
                public void onSorStick(int positon) {
                    requestCategoryEditSort(positon, true);
                }
            });
        } else {
            goodsAdapter.setOnSortClickListener(new GoodsManageContentAdapter.OnSortClickListener() {
                @Override
                public void onSorStick(int positon) {
                    requestCategoryEditSort(positon, true);
                }
            });
        }

        // Attaching the helper enables long-press dragging on rvGoods.
        helper.attachToRecyclerView(mBinding.rvGoods);

        // Starts the chained load: categories first, then the goods of the first category.
        loadData();
    }

    /**
     * jiazai分类列表
     *
     * @param flag
     */
    private void getTakeoutGoodsCategoryList(int flag) {
        TakeoutShopBean shopBean = UserInfoUtils.getShopBean();
        // Without a stored shop no request is made, and the success view is shown with empty
        // lists.
        if (shopBean == null) {
            showSuccessView();
            return;
        }
        // A flag of 1 replaces the list and selects the first category, and any other value
        // appends the results. In this class, loadData is the only caller and it passes 1.
        RequestParem param = RequestParemUtils.getTakeoutGoodsCategoryList(shopBean.getId() + "", flag);
        IonNetInterface.get().doRequest(param, new BaseFragment.LodingRequestListner<TakeoutGoodsCategoryRootListBean>(TakeoutGoodsCategoryRootListBean.class) {
            @Override
            public boolean onSuccess(TakeoutGoodsCategoryRootListBean listData) throws Exception {

                if (listData != null) {

                    //flag为1代表的不是加载更多操作
                    if (flag == 1) {
                        categoryList.clear();

                        if (listData.getList() != null) {
                            categoryList.addAll(listData.getList());
                            if (!categoryList.isEmpty()) {
                                // Only the first category's goods are fetched automatically. Other
                                // categories load when their row is tapped.
                                categoryList.get(0).setCstSelected(true);
                                getTakeoutGoodsByTag(categoryList.get(0).getTagCode());
                            }

                        }
                        categoryAdapter.setDatas(categoryList);

                    } else {

                        if (listData.getList() != null) {
                            categoryList.addAll(listData.getList());
                        }

                        categoryAdapter.setDatas(categoryList);
                    }
                }
                // The response is handed to the base listener after the lists are updated.
                return super.onSuccess(listData);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (baseView != null) {
                    baseView.dismissWaitDialog();
                }

                // Error code -10005 never produces a toast, and other errors produce one only when
                // flag is 0. showSuccessView runs whether the request succeeded or failed.
                if (!resultMessage.isSuccess() && resultMessage.getErrorCode() != -10005) {
                    if (flag == 0) {
                        AlyToast.show(resultMessage.getMessage());
                    }
                }
                showSuccessView();
            }
        });
    }

    /**
     * jiazai商品列表
     *
     * @param gdTagCode
     */
    private void getTakeoutGoodsByTag(long gdTagCode) {
        // The shop id comes from Constant.currentShopId, not from the stored shop bean used for
        // the category request.
        RequestParem param = RequestParemUtils.getTakeoutGoodsByTag999(Constant.currentShopId, gdTagCode);
        IonNetInterface.get().doRequest(param, new BaseFragment.LdingDialogRequestListner<TakeoutGoodsListBean>(TakeoutGoodsListBean.class) {

            @Override
            public boolean onSuccess(TakeoutGoodsListBean listData) throws Exception {

                if (listData != null) {

                    // The list is cleared and refilled in place, so the adapter that already holds
                    // this list sees the same object. setDatas then redraws the rows.
                    goodsList.clear();
                    if (listData.getList() != null) {
                        goodsList.addAll(listData.getList());
                    }
                    if (isSaas) {
                        goodsSaaSManageContentAdapter.setDatas(goodsList);
                    } else {
                        goodsAdapter.setDatas(goodsList);
                    }
                }
                return super.onSuccess(listData);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (baseView != null) {
                    baseView.dismissWaitDialog();
                }

                // Failures other than error code -10005 are shown as a toast.
                if (!resultMessage.isSuccess() && resultMessage.getErrorCode() != -10005) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * 修改商品顺序
     *
     * @param positon 修改位置
     */
    private void requestCategoryEditSort(int positon, boolean isStick) {

        // Index 0 is already the top, so no request is sent and only a toast is shown.
        if (isStick && positon == 0) {
            AlyToast.show("当前位置无需置顶");
            return;
        }

        String gdShopId = null;
        String gdCode = null;
        String gdPreCode = null;
        String gdNextCode = null;

        // An index outside goodsList leaves gdShopId and gdCode null, and the request is still
        // built with those values.
        if (positon >= 0 && positon < goodsList.size()) {

            TakeoutShopGoodsBean bean = goodsList.get(positon);

            if (bean != null) {
                gdCode = bean.getGdCode();
                gdShopId = Constant.currentShopId;
            }
        }

        // When pinning, the item is to go before the current head, so the item at index 0 is
        // sent as the next item.
        if (isStick) {
            //只有置顶的情况下
            if (goodsList.size() > 1) {
                TakeoutShopGoodsBean bean = goodsList.get(0);
                if (bean != null) {
                    gdNextCode = bean.getGdCode();
                }
            }

        } else {
            // onMove has already reordered goodsList, so the items at positon minus 1 and positon
            // plus 1 are the item's new neighbours. For example, a drop at index 4 in a list of 6
            // sends item 3 as the previous item and item 5 as the next item.
            int prePostion = positon - 1;
            int nextPostion = positon + 1;

            // A drop at index 0 has no previous item, so gdPreCode stays null.
            if (prePostion >= 0 && prePostion < goodsList.size()) {

                TakeoutShopGoodsBean bean = goodsList.get(prePostion);
                if (bean != null) {
                    gdPreCode = bean.getGdCode();
                }
            }
            // A drop at the last index makes nextPostion equal to the list size, so gdNextCode
            // stays null.
            if (nextPostion >= 1 && nextPostion < goodsList.size()) {

                TakeoutShopGoodsBean bean = goodsList.get(nextPostion);
                if (bean != null) {
                    gdNextCode = bean.getGdCode();
                }
            }
        }

        ArrayList<TakeoutGoodsMutiSortBean> sortBeanList = new ArrayList<>();
        // The list always holds exactly one entry, for the single moved item.
        sortBeanList.add(new TakeoutGoodsMutiSortBean(gdShopId, gdCode, gdPreCode, gdNextCode));

        RequestParem param = RequestParemUtils.getTakeoutGoodsSortEdit(sortBeanList);
        IonNetInterface.get().doRequest(param, new BaseFragment.LdingDialogRequestListner<String>(String.class) {

            @Override
            public boolean onSuccess(String s) throws Exception {
                if (isStick) {
                    AlyToast.show("置顶成功");
                } else {
                    AlyToast.show("修改成功");
                }
                // The OK result is set after every successful pin or drag, so the screen that
                // opened this fragment receives it.
                setFragmentBackResult(Activity.RESULT_OK);
                // A pin changes the local list only after the server accepts it. For example,
                // pinning index 2 of A, B, C, D gives C, A, B, D.
                if (isStick) {
                    TakeoutShopGoodsBean goodsBean = goodsList.get(positon);
                    goodsList.remove(goodsBean);
                    goodsList.add(0, goodsBean);

                    if (isSaas) {
                        goodsSaaSManageContentAdapter.notifyDataSetChanged();
                    } else {
                        goodsAdapter.notifyDataSetChanged();
                    }
                }
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // A failed drag moves the item back to where it started; a failed pin changes
                // nothing locally, because the list was never moved.
                if (!resultMessage.isSuccess()) {
                    if (!isStick) {
                        if (oldPosition >= 0 && oldPosition < goodsList.size()) {


                            // The rollback takes the item out of its dropped index and reinserts
                            // it at oldPosition. For example, after A, B, C, D, E becomes A, C, D,
                            // E, B through a drag from 1 to 4, removing B gives A, C, D, E, and
                            // inserting B at index 1 restores A, B, C, D, E.
                            ArrayList<TakeoutShopGoodsBean> tempGoodsList = new ArrayList<>();
                            TakeoutShopGoodsBean currentGoodBean = goodsList.get(positon);
                            goodsList.remove(currentGoodBean);

                            for (int i = 0; i < goodsList.size(); i++) {
                                tempGoodsList.add(goodsList.get(i));
                            }
                            // If oldPosition equals the size of the shortened list, the item is
                            // appended at the end instead.
                            if (oldPosition < tempGoodsList.size()) {

                                tempGoodsList.add(oldPosition, currentGoodBean);
                            } else {
                                tempGoodsList.add(currentGoodBean);
                            }
                            // goodsList now refers to a new list, and setDatas passes that list to
                            // the adapter so both refer to the same object again.
                            goodsList = tempGoodsList;

                            if (isSaas) {
                                goodsSaaSManageContentAdapter.setDatas(goodsList);
                            } else {
                                goodsAdapter.setDatas(goodsList);
                            }

                        }
                    }
                    // Every failure, from a pin or from a drag, shows the server's message.
                    AlyToast.show(resultMessage.getMessage());


                }
            }
        });

    }


    /**
     * Always performs a full reload with flag 1, which resets the categories and reloads the first
     * category's goods.
     */
    public void loadData() {
        getTakeoutGoodsCategoryList(1);
    }

    private void reloadDataDelay() {
        // A zero delay still defers loadData to a later pass of the handler's message queue
        // instead of running it immediately.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                loadData();


            }
        }, 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onReloadData() {
        // The base fragment's reload action reruns the full category load.
        loadData();
    }

    @Override
    protected boolean firstShowLoding() {
        return true;
    }


}
