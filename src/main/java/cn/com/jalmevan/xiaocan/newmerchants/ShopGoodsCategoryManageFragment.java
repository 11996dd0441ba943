/*
 * Shows a shop's goods categories in two RecyclerViews: the first is filled by a type 1 list
 * request and the second by a type 0 request, and only the first can be reordered by long-press
 * drag. The toolbar's right text toggles isDragMode through setDragMode, which swaps each
 * first-list row between a drag handle and a settings button and hides the add button and second
 * list while sorting. A drag reorders categoryList in place in onMove. When the drag ends,
 * clearView compares the saved oldPosition with the final position, and if they differ
 * requestCategoryEditSort sends the moved item's neighbours to the server, restoring the old order
 * on failure. Deleting, toggling display and returning from the edit screen all reload both lists
 * and set an OK fragment result.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopCategoryManageBinding;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsCategoryRootBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsCategoryRootListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShopGoodsCategoryManageFragment extends BaseBindingFragment {

    /**
     * Bound in initView(inflater, container); every view lookup below goes through it, so that
     * method must run before initView(Bundle) or setDragMode with doAni true.
     */
    FragmentShopCategoryManageBinding mBinding;

    private CommonAdapter<TakeoutGoodsCategoryRootBean> categoryAdapter;
    private CommonAdapter<TakeoutGoodsCategoryRootBean> hideCategoryAdapter;
    /**
     * Backing list for the first RecyclerView. onMove swaps entries in it directly, and the
     * sort-failure rollback replaces this field with a new list that is handed to the adapter
     * through setDatas.
     */
    private List<TakeoutGoodsCategoryRootBean> categoryList = new ArrayList<>();
    private List<TakeoutGoodsCategoryRootBean> hideCategoryList = new ArrayList<>();

    /**
     * Read by the first adapter's row binder and by isLongPressDragEnabled, so long-press dragging
     * works only while this is true.
     */
    private boolean isDragMode = false;

    @Override
    public void initToolBar() {
        setCenter("商品分类");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        topBanner.setBgColor(getResources().getColor(R.color.white));
        topBanner.setCentreTextColor(Color.BLACK);

        topBanner.setRightTextColor(Color.parseColor("#ff4a61"));
        setRight("排序", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the mode and, because doAni is true, also updates the layout
                // views and rebinds the rows.
                setDragMode(!isDragMode, true);
            }
        });


        // With doAni false only the right label is set, so no layout views and no adapter are
        // touched here.
        setDragMode(isDragMode, false);
        removeDivider();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.white));
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_category_manage, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.rvCategory.setLayoutManager(new LinearLayoutManager(mActivity));
        categoryAdapter = new CommonAdapter<TakeoutGoodsCategoryRootBean>(mActivity, R.layout.item_shop_goods_category_manage, categoryList) {
            @Override
            public void convert(ViewHolder holder, final TakeoutGoodsCategoryRootBean o) {
                holder.getItemView().setBackgroundResource(R.color.white);
                holder.setText(R.id.tv_title, o.getTagName());
                // A display value of 1 gives dark title text; any other value gives a translucent
                // grey.
                if (o.getDisplay()==1)
                    holder.setTextColor(R.id.tv_title, Color.parseColor("#333333"));
                else
                    holder.setTextColor(R.id.tv_title, Color.parseColor("#E6999999"));
                // setDragMode calls notifyDataSetChanged on this adapter, so rows are rebound and
                // this branch follows the current mode.
                if (isDragMode) {
                    holder.setVisible(R.id.doDrag, true);
                    holder.setVisible(R.id.tv_setting, false);
                } else {
                    holder.setVisible(R.id.doDrag, false);
                    holder.setVisible(R.id.tv_setting, true);
                }

                holder.setOnClickListener(R.id.tv_setting, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 marks a row from the first list; the second adapter passes 0.
                        showMoreDialog(o,1);
                    }
                });
            }
        };
        mBinding.rvCategory.setAdapter(categoryAdapter);
        mBinding.rvCategoryHide.setLayoutManager(new LinearLayoutManager(mActivity));
        // Uses the same row layout as the first adapter but never sets drag-handle or settings
        // visibility, so its rows keep the layout's defaults.
        hideCategoryAdapter = new CommonAdapter<TakeoutGoodsCategoryRootBean>(mActivity, R.layout.item_shop_goods_category_manage, hideCategoryList) {
            @Override
            public void convert(ViewHolder holder, final TakeoutGoodsCategoryRootBean o) {
                holder.getItemView().setBackgroundResource(R.color.white);
                holder.setText(R.id.tv_title, o.getTagName());
                if (o.getDisplay()==1)
                    holder.setTextColor(R.id.tv_title, Color.parseColor("#333333"));
                else
                    holder.setTextColor(R.id.tv_title, Color.parseColor("#E6999999"));
                holder.setOnClickListener(R.id.tv_setting, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMoreDialog(o,0);
                    }
                });
            }
        };
        mBinding.rvCategoryHide.setAdapter(hideCategoryAdapter);
        mBinding.addTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null instead of a bean, whereas the edit action in showMoreDialog passes
                // the selected category.
                JumpUtils.toShopGoodsCategoryEditFragment(mActivity, null);
            }
        });

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int dragFlags;
                // Only the first list's LinearLayoutManager reaches this helper, so in practice
                // the vertical branch is taken.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager){
                    // 若为gridView，设置为支持上下左右拖动
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager){
                    // 若为listView，设置为支持上下拖动
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                } else {
                    dragFlags = 0;
                }
                // Swipe flags are 0, so swiping is disabled and onSwiped is never reached.
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Example: dragging from 1 to 3 swaps (1,2) and then (2,3), so the item ends at 3
                // and the two items after it shift up to 1 and 2. The reverse loop mirrors this
                // for upward moves.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // 判断数据开始拖动位置是否小于结束拖动位置
                if (fromPosition < toPosition){
                    // 前向后拖动，将数据往后交换，即position改变
                    for (int i = fromPosition; i < toPosition; i++){
                        Collections.swap(categoryList, i, i + 1);
                    }
                }else {
                    // 后向前拖动，将数据向前交换，即position改变
                    for (int i = fromPosition; i > toPosition; i--){
                        Collections.swap(categoryList, i, i - 1 );
                    }
                }
                // 移动数据，即适配器中位置改变
                categoryAdapter.notifyItemMoved(fromPosition, toPosition);
                // Returning true tells ItemTouchHelper the move was accepted; it may call onMove
                // several times during one drag.
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                return isDragMode;
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                // 高亮卡片
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE){
                    // The start position is recorded only when a drag or swipe begins, so
                    // clearView compares the drag's start with its final position and not with the
                    // last single step.
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                    oldPosition = viewHolder.getAdapterPosition();
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // 恢复原状并保存数据
                viewHolder.itemView.setBackgroundColor(Color.WHITE);
                int newPosition = viewHolder.getAdapterPosition();
                // The rebind restores every row's look after the item background was changed
                // during the drag.
                categoryAdapter.notifyDataSetChanged();
                // Example: dragging from 0 to 2 and back to 0 sends no request.
                if (oldPosition != newPosition) {
                    requestCategoryEditSort(newPosition);
                }
            }
        });
        itemTouchHelper.attachToRecyclerView(mBinding.rvCategory);

        loadData();
    }

    /**
     * Stays -1 until the first drag starts; the rollback in requestCategoryEditSort runs only when
     * this is a valid index.
     */
    private int oldPosition = -1;

    /**
     * Only the right label is always updated. With doAni false, view visibility and the adapter
     * are left as they are.
     */
    private void setDragMode(boolean dragMode, boolean doAni) {
        if (dragMode) {
            topBanner.getRightText().setText("完成");
            if (doAni) {
                mBinding.addTV.setVisibility(View.GONE);
                mBinding.rvCategoryHide.setVisibility(View.GONE);
                mBinding.tvDragHint.setVisibility(View.VISIBLE);
            }

        } else {
            topBanner.getRightText().setText("排序");
            if (doAni) {
                mBinding.addTV.setVisibility(View.VISIBLE);
                mBinding.rvCategoryHide.setVisibility(View.VISIBLE);
                mBinding.tvDragHint.setVisibility(View.GONE);
            }

        }
        if (doAni) {
            categoryAdapter.notifyDataSetChanged();
        }
        // notifyDataSetChanged only requests a rebind that runs on a later layout pass, so rebound
        // rows see the value set here.
        isDragMode = dragMode;

    }

    private void getTakeoutGoodsCategoryList(final int type) {
        // The shop id comes from the stored user info and is sent as a string along with the type.
        RequestParem requestParam = RequestParemUtils.getTakeoutGoodsCategoryList(UserInfoUtils.getShopBean().getId() + "", type);
        IonNetInterface.get().doRequest(requestParam, new BaseDialogRequestLisenter<TakeoutGoodsCategoryRootListBean>(this, TakeoutGoodsCategoryRootListBean.class) {
            @Override
            public boolean onSuccess(TakeoutGoodsCategoryRootListBean result) throws Exception {
                // A null result leaves both lists unchanged, while a result whose inner list is
                // null empties the matching list.
                if (result != null) {
                    if (type == 1) {
                        categoryList.clear();
                        if (result.getList() != null)
                            categoryList.addAll(result.getList());
                        categoryAdapter.setDatas(categoryList);
                    } else {
                        hideCategoryList.clear();
                        if (result.getList() != null)
                            hideCategoryList.addAll(result.getList());
                        hideCategoryAdapter.setDatas(hideCategoryList);
                    }
                }
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (baseView != null)
                    baseView.dismissWaitDialog();
                // loadData issues both types together, and only a failed type 0 call can show a
                // toast, and never for error code -10005.
                if (!resultMessage.isSuccess() && resultMessage.getErrorCode() != -10005 && type==0) {
                    AlyToast.show(resultMessage.getMessage());
                }
                // Runs for success and failure alike.
                showSuccessView();
            }
        });
    }

    private void requestCategoryDel(TakeoutGoodsCategoryRootBean bean) {
        RequestParem requestParam = RequestParemUtils.getTakeoutGoodsCategoryDel(bean.getTagCode() + "");
        IonNetInterface.get().doRequest(requestParam, new RequestListner<String>(this, String.class) {
            @Override
            public boolean onSuccess(String result) throws Exception {
                AlyToast.show("删除成功");
                // Reloads both lists rather than removing the row locally.
                reloadDataDelay();
                setFragmentBackResult(Activity.RESULT_OK);
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
            }
        });
    }

    private void requestCategoryEdit(TakeoutGoodsCategoryRootBean bean) {
        // The new display value is the opposite of the current one: 1 becomes 0, and any other
        // value becomes 1.
        RequestParem requestParam = RequestParemUtils.getTakeoutGoodsCategoryEdit(bean.getTagCode() + "", bean.getDisplay() == 1 ? 0 : 1);
        IonNetInterface.get().doRequest(requestParam, new RequestListner<String>(this, String.class) {
            @Override
            public boolean onSuccess(String result) throws Exception {
                reloadDataDelay();
                AlyToast.show("修改成功");
                setFragmentBackResult(Activity.RESULT_OK);
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
            }
        });
    }


    private void requestCategoryEditSort(final int newPosition) {
        // Falls back to code 0 when newPosition is outside the list, for example -1 if the holder
        // no longer has an adapter position.
        Long code = 0L;
        if (newPosition >= 0 && newPosition < categoryList.size()) {
            TakeoutGoodsCategoryRootBean newItem = categoryList.get(newPosition);
            if (newItem != null)
                code = newItem.getTagCode();
        }

        // Example: with [A,B,C,D] and A dropped at 0, previousId is null and nextId is B; with A
        // dropped at 3, previousId is C and nextId is null.
        Long previousId = null;
        int previous = newPosition - 1;
        if (previous >= 0 && previous < categoryList.size()) {
            TakeoutGoodsCategoryRootBean item = categoryList.get(previous);
            if (item != null)
                previousId = item.getTagCode();
        }

        Long nextId = null;
        int next = newPosition + 1;
        if (next >= 1 && next < categoryList.size()) {
            TakeoutGoodsCategoryRootBean item = categoryList.get(next);
            if (item != null)
                nextId = item.getTagCode();
        }

        RequestParem requestParam = RequestParemUtils.getTakeoutGoodsCategoryEdit(code + "",previousId,nextId);
        IonNetInterface.get().doRequest(requestParam, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String result) throws Exception {
                AlyToast.show("修改成功");
                setFragmentBackResult(Activity.RESULT_OK);

                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // Only a failed request restores the order; a success keeps the local order as it
                // is and does not reload.
                if (!resultMessage.isSuccess()) {
                    if (oldPosition>=0&&oldPosition<categoryList.size()) {
                        List<TakeoutGoodsCategoryRootBean> tempList = new ArrayList<>();
                        // Example: A dragged from 0 to 2 gives [B,C,A,D]; removing A gives [B,C,D]
                        // and inserting it at 0 restores [A,B,C,D].
                        TakeoutGoodsCategoryRootBean newItem = categoryList.get(newPosition);
                        categoryList.remove(newItem);
                        for (int i = 0; i < categoryList.size(); i++) {
                            tempList.add(categoryList.get(i));
                        }
                        // If oldPosition is past the shortened list's end, the item is appended
                        // instead.
                        if (oldPosition < tempList.size())
                            tempList.add(oldPosition, newItem);
                        else
                            tempList.add(newItem);
                        categoryList = tempList;
                        categoryAdapter.setDatas(categoryList);
                    }

                    // The server's message is shown after any reorder has been undone.
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    private void showMoreDialog(final TakeoutGoodsCategoryRootBean bean, int type) {

        // Each dialog action uses the bean captured here, so all three callbacks act on the row
        // that opened the dialog.
        ShopGoodsCategoryEditMoreDialogFragment.newInstance(bean, new ShopGoodsCategoryEditMoreDialogFragment.OnConfrimClickListener() {
            @Override
            public void onNameEditClick(int type) {
                JumpUtils.toShopGoodsCategoryEditFragment(mActivity, bean);
            }

            @Override
            public void onDelClick(int type) {
                requestCategoryDel(bean);
            }

            @Override
            public void onHideOrShowClick(int type) {
                requestCategoryEdit(bean);
            }
        }).
                show(getFragmentManager(), "moreDialog");
    }

    /**
     * The two requests run at the same time, and each one fills only its own list and adapter.
     */
    public void loadData() {
        getTakeoutGoodsCategoryList(1);
        getTakeoutGoodsCategoryList(0);
    }

    private void reloadDataDelay() {
        // A delay of 0 still defers the reload to a later turn of mHandler's message queue instead
        // of running it inside the current callback.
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
        // A reload happens only for request code 110 with an OK result, which also passes OK on to
        // this fragment's own caller.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 110) {
                reloadDataDelay();
                setFragmentBackResult(Activity.RESULT_OK);
            }

        }
    }
}
