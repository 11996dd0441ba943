/*
 * Shows the shop-opening tasks as groups that expand to list their child tasks, loaded from the
 * server with pull-to-refresh. initSuccessView builds the adapter and calls onAutoRefresh, which
 * shows the spinner and goes through onReloadData to requestMyTaskList. That request's onEnd stops
 * the spinner and calls loadShopInfo, whose dialog can lead to requestTaskCompleteAll. EventBus is
 * registered in onCreate and unregistered in onDestroy, and in between each task event schedules a
 * delayed reload. myTaskList is shared by the loader, the adapter and the click handlers; the
 * expanded flag lives on each bean, and positonOpen keeps one group open across reloads.
 */
package cn.com.jalmevan.xiaocan.task;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.TakeoutGoodsAddOrEditSuccessEvent;
import cn.com.jalmevan.eventbus.TaskAgreementSignSuccessEvent;
import cn.com.jalmevan.eventbus.TaskBusinessAreaSuccessEvent;
import cn.com.jalmevan.eventbus.TaskBusinessPrinterSuccessEvent;
import cn.com.jalmevan.eventbus.TaskBusinessTimeSuccessEvent;
import cn.com.jalmevan.eventbus.TaskShopInfoSuccessEvent;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.DevUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.topbanner.CstTopBanner;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.databinding.FragmentMyTaskMainBinding;
import cn.com.jalmevan.xiaocan.main.model.TaskChildBean;
import cn.com.jalmevan.xiaocan.main.model.TaskRootBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loads the task list into mBinding's views, which come from the base class's success layout; it
 * re-enables pull-to-refresh only while the list is scrolled to the top.
 */
public class MyTaskMainFragment extends BaseBindingLoadingFragment<FragmentMyTaskMainBinding> {
    FragmentMyTaskMainBinding mBinding;
    /**
     * Backing list for taskAdapter, cleared and refilled in place by requestMyTaskList; the expand
     * click handlers loop over it to collapse every group.
     */
    private List<TaskRootBean> myTaskList = new ArrayList<>();
    private CommonAdapter<TaskRootBean> taskAdapter;

    /**
     * Created when the fragment is constructed and bound to that thread's looper; it is used only
     * by reloadDataDelay.
     */
    private Handler mHandler = new Handler();

    /**
     * 上下滑动检测
     */
    private enum State {
        Top, Bottom, None
    }


    @Override
    public void initToolBar() {
        removeTopbanner();
        removeDivider();
    }

    /**
     * Starts at Top, so the first onLoadFinish turns pull-to-refresh back on.
     */
    private State state = State.Top;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.setStyle(mActivity, true, true, 0);

        // Pairs with the unregister in onDestroy; in between, each subscribed event posts a
        // delayed reload.
        EventBus.getDefault().register(this);
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout frameLayout) {
        // The binding is kept in mBinding, which initSuccessView and the refresh helpers
        // dereference, so they rely on this having run first.
        mBinding = (FragmentMyTaskMainBinding) DataBindingUtil.inflate(mInflater, R.layout.fragment_my_task_main, frameLayout, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        mBinding.basePullAnyViewFragmentSrf.setColorSchemeResources(Constant.MD_RF_COLOR);
        mBinding.basePullAnyViewFragmentSrf.setOnRefreshListener(onRefreshListener);

        CstTopBanner toolbar = mBinding.toolbar;
        // The cast assumes the toolbar's parent is a FrameLayout; a top margin equal to the status
        // bar height keeps the toolbar below the status bar.
        FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        ll.setMargins(0, DevUtils.getStatusBarHeight(), 0, 0);

        toolbar.setLayoutParams(ll);

        toolbar.setCentre(null, "商家开店流程", null);
        toolbar.setBgColor(Color.parseColor("#00000000"));
        toolbar.setCentreTextColor(Color.parseColor("#FF000000"));
        toolbar.setRightTextColor(Color.parseColor("#FF000000"));
        mBinding.rvMyTask.setLayoutManager(new LinearLayoutManager(mActivity));
        // convert rebinds the whole group row on every bind, including a new child adapter when
        // the group is expanded.
        taskAdapter = new CommonAdapter<TaskRootBean>(mActivity, R.layout.item_task_main, myTaskList) {
            @Override
            public void convert(final ViewHolder holder, final TaskRootBean taskRootBean) {
                holder.getItemView().setBackgroundResource(R.color.transparent);

                LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_task_img), taskRootBean.getIcon());
                holder.setText(R.id.tv_task_title, taskRootBean.getTitle());

                holder.setText(R.id.tv_task_desc, taskRootBean.getDes());
                // For a group with 3 of 5 tasks finished, this shows "3" next to "/5个任务", and the
                // bar, with max 5 and progress 3, fills 60%.
                holder.setText(R.id.tv_task_status_finish, taskRootBean.getFinishTask() + "");
                holder.setText(R.id.tv_task_status, "/" + taskRootBean.getTaskNum() + "个任务");
                ProgressBar pbTaskStatus = holder.getView(R.id.pb_task_status);
                pbTaskStatus.setMax(taskRootBean.getTaskNum());
                pbTaskStatus.setProgress(taskRootBean.getFinishTask());
                RecyclerView rvSubTask = (RecyclerView) holder.getView(R.id.rv_sub_task);
                // Only an expanded group builds the nested list, over the bean's own child list; a
                // collapsed group hides it and shows the down arrow.
                if (taskRootBean.isCstIsExpand()) {
                    holder.setImageResource(R.id.iv_expand, R.drawable.ic_arrow_up_gray);
                    rvSubTask.setVisibility(View.VISIBLE);
                    rvSubTask.setLayoutManager(new LinearLayoutManager(mActivity));
                    rvSubTask.setAdapter(new CommonAdapter<TaskChildBean>(getActivity(), R.layout.item_task_child, taskRootBean.getList()) {
                        @Override
                        public void convert(ViewHolder holder, final TaskChildBean
                                taskChildBean) {
                            holder.getItemView().setBackgroundResource(R.color.transparent);

                            holder.setText(R.id.tv_task_title, taskChildBean.getTitle());
                            // An empty description hides the view instead of showing a blank line;
                            // status 1 below hides it again whatever its text.
                            if (!NoNullUtils.isEmpty(taskChildBean.getDes())) {
                                holder.setVisible(R.id.tv_task_desc, true);
                                holder.setText(R.id.tv_task_desc, taskChildBean.getDes());
                            } else {
                                holder.setVisible(R.id.tv_task_desc, false);
                            }
                            holder.setTextColor(R.id.tv_task_desc, Color.parseColor("#999999"));
                            // The action view always jumps to the child's target, while the status
                            // view only jumps when the status is 3.
                            holder.setOnClickListener(R.id.tv_task_action, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppMsgJumpUtils.jumpTo(mActivity, taskChildBean.getJumpType(), taskChildBean.getJumpData(), null, false);
                                }
                            });
                            holder.setOnClickListener(R.id.tv_task_status, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (taskChildBean.getStatus() == 3) {
                                        AppMsgJumpUtils.jumpTo(mActivity, taskChildBean.getJumpType(), taskChildBean.getJumpData(), null, false);
                                    }
                                }
                            });

                            // Both views get the same tips text; the status branches below decide
                            // which of the two is visible.
                            holder.setText(R.id.tv_task_status, taskChildBean.getStatusTips());
                            holder.setText(R.id.tv_task_action, taskChildBean.getStatusTips());

                            // Status 1 shows only gray status text with no drawable and hides the
                            // description.
                            if (taskChildBean.getStatus() == 1) {
                                holder.setVisible(R.id.tv_task_action, false);
                                holder.setVisible(R.id.tv_task_status, true);
                                holder.setTextColor(R.id.tv_task_status, Color.parseColor("#FF666666"));
                                NoNullUtils.removeTextViewDrawable((TextView) holder.getView(R.id.tv_task_status));
                                holder.setVisible(R.id.tv_task_desc, false);
                            } else if (taskChildBean.getStatus() == 2) {
                                holder.setVisible(R.id.tv_task_action, false);
                                holder.setVisible(R.id.tv_task_status, true);
                                holder.setTextColor(R.id.tv_task_status, Color.parseColor("#FFFFA84A"));
                                NoNullUtils.removeTextViewDrawable((TextView) holder.getView(R.id.tv_task_status));
                            } else if (taskChildBean.getStatus() == 3) {
                                holder.setVisible(R.id.tv_task_action, false);
                                holder.setVisible(R.id.tv_task_status, true);
                                holder.setTextColor(R.id.tv_task_status, Color.parseColor("#FFFF4A61"));
                                NoNullUtils.setTextViewDrawableRight(
                                        mActivity
                                        , (TextView) holder.getView(R.id.tv_task_status)
                                        , R.drawable.arrow_pink_right);
                                holder.setTextColor(R.id.tv_task_desc, Color.parseColor("#FF4A61"));
                            } else {
                                // For any other status, a child without a jump type shows plain
                                // gray status text, and one with a jump type shows the tappable
                                // action view instead.
                                if (NoNullUtils.isEmpty(taskChildBean.getJumpType())) {
                                    holder.setVisible(R.id.tv_task_action, false);
                                    holder.setVisible(R.id.tv_task_status, true);
                                    holder.setTextColor(R.id.tv_task_status, Color.parseColor("#FF666666"));
                                    NoNullUtils.removeTextViewDrawable((TextView) holder.getView(R.id.tv_task_status));
                                } else {
                                    holder.setVisible(R.id.tv_task_action, true);
                                    holder.setVisible(R.id.tv_task_status, false);
                                }
                                NoNullUtils.removeTextViewDrawable((TextView) holder.getView(R.id.tv_task_status));

                            }
                        }
                    });
                } else {
                    holder.setImageResource(R.id.iv_expand, R.drawable.ic_arrow_gary_down);
                    rvSubTask.setVisibility(View.GONE);
                }
                // Tapping a collapsed header collapses every group and then expands this one, so
                // at most one group is open; tapping an open header collapses it. This listener
                // leaves positonOpen unchanged, so a reload reopens whichever group the arrow last
                // opened.
                holder.setOnClickListener(R.id.layout_top_info, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!taskRootBean.isCstIsExpand()) {
                            for (TaskRootBean root : myTaskList
                            ) {
                                root.setCstIsExpand(false);
                            }
                            taskRootBean.setCstIsExpand(true);
                        } else {
                            taskRootBean.setCstIsExpand(!taskRootBean.isCstIsExpand());
                        }
                        // Rebinding every row is needed because collapsing the other groups
                        // changes rows other than this one.
                        notifyDataSetChanged();
                    }
                });
                holder.setOnClickListener(R.id.iv_expand, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!taskRootBean.isCstIsExpand()) {
                            for (TaskRootBean root : myTaskList
                            ) {
                                root.setCstIsExpand(false);
                            }
                            taskRootBean.setCstIsExpand(true);
                            // Remembers the adapter position of the opened group so
                            // requestMyTaskList can reopen it; collapsing resets it to -1, meaning
                            // none.
                            positonOpen = holder.getAdapterPosition();
                        } else {
                            taskRootBean.setCstIsExpand(!taskRootBean.isCstIsExpand());
                            positonOpen = -1;
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        };
        mBinding.rvMyTask.setAdapter(taskAdapter);

        onAutoRefresh();
    }

    /**
     * Replaces the task list from the server; onEnd runs on success and failure alike, stopping
     * the spinner and then fetching the shop info.
     */
    private void requestMyTaskList() {
        RequestParem requestParem = RequestParemUtils.getMyTaskList();
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<TaskRootBean>(TaskRootBean.class) {

            @Override
            public boolean onSuccess(List<TaskRootBean> taskRootBeans) throws Exception {

                // The list is cleared even when the result is null, so a null result leaves an
                // empty list.
                myTaskList.clear();
                if (taskRootBeans != null) {
                    myTaskList.addAll(taskRootBeans);
                }
                // keep the previously expanded group open after reload
                if (positonOpen >= 0 && positonOpen < myTaskList.size()) {
                    // The bounds check skips reopening when the new list is shorter, for example
                    // positonOpen 4 with only 3 groups returned.
                    TaskRootBean taskRootBean = myTaskList.get(positonOpen);
                    taskRootBean.setCstIsExpand(true);
                }
                taskAdapter.setDatas(myTaskList);
                return super.onSuccess(taskRootBeans);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);

                // Shop info is fetched after every list load, so the completion dialog it may show
                // can appear after any refresh or event-driven reload.
                onLoadFinish();
                loadShopInfo();
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                }
            }
        });
    }

    /**
     * Shows a wait dialog from onStart until onEnd; on success it opens the main screen and calls
     * finishAll.
     */
    private void requestTaskCompleteAll() {
        RequestParem requestParem = RequestParemUtils.getTaskCompleteAll();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("请求中");
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                JumpUtils.toMainFragment(mActivity);
                finishAll();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                dismissWaitDialog();
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                }
            }
        });
    }

    public void loadShopInfo() {
        // Runs only when logged in, using the global login token and current shop id.
        if (Constant.isLogin) {
            RequestParem requestParem = RequestParemUtils.getShopInfo(UserInfoUtils.getLoginToken(), Constant.currentShopId);
            IonNetInterface.get().doRequest(requestParem, new RequestListner<TakeoutShopBean>(TakeoutShopBean.class) {
                @Override
                public boolean onSuccess(TakeoutShopBean takeoutShopBean) throws Exception {
                    // The shop bean is cached through UserInfoUtils before its finish status is
                    // checked.
                    UserInfoUtils.setShopInfoBean(takeoutShopBean);
                    // When the finish status is 2, a dialog offers to enter the shop; confirming
                    // calls requestTaskCompleteAll and cancelling does nothing.
                    if (takeoutShopBean.getFinishTaskStatus() == 2) {
                        DialogUtil.showAppHintDialog(
                                Color.parseColor("#E85A67")
                                , Color.parseColor("#333333")
                                , mActivity
                                , "进入店铺", "再看看", "恭喜您！"
                                , "您已完成所有开店任务，开始运营你的店铺吧！", new DialogUtil.OnDialogCallBackListener() {
                                    @Override
                                    public void clickSure(Object o) {
                                        requestTaskCompleteAll();
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                });
                    }
                    return super.onSuccess(takeoutShopBean);
                }

                @Override
                public void onEnd(ResultMessage result) {
                    super.onEnd(result);
                    if (!result.isSuccess()) {
                        AlyToast.show(result.getMessage());
                    }
                }
            });
        }
    }

    /**
     * A swipe gesture goes through the same onReloadData path as the automatic first load.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            onReloadData();
        }
    };

    /**
     * Returns true here, so onAutoRefresh shows the spinner; an override returning false would
     * still load, but without the spinner.
     */
    protected boolean getRefreshEnable() {
        return true;
    }

    @Override
    public void onReloadData() {
        requestMyTaskList();
    }

    /**
     * Does nothing while a refresh is already showing, which keeps a second request from starting
     * on top of one in progress.
     */
    protected void onAutoRefresh() {
        if (mBinding.basePullAnyViewFragmentSrf != null && !mBinding.basePullAnyViewFragmentSrf.isRefreshing()) {

            if (getRefreshEnable()) {
                // setRefreshing(true) is posted to the layout's queue rather than called directly,
                // so it runs after the current pass.
                mBinding.basePullAnyViewFragmentSrf.post(tureRunnable);
            }

            onReloadData();
        }
    }

    /**
     * Re-enables the refresh layout only when the last scroll state was Top, then clears the
     * spinner through falseRunnable after 16 ms.
     */
    protected void onLoadFinish() {
        if (mBinding.basePullAnyViewFragmentSrf != null) {
            if (State.Top == state) {
                mBinding.basePullAnyViewFragmentSrf.setEnabled(true);
            }

            mBinding.basePullAnyViewFragmentSrf.isRefreshing();

            mBinding.basePullAnyViewFragmentSrf.postDelayed(falseRunnable, 16);
        }

    }

    /**
     * On a move event (action 2, MotionEvent.ACTION_MOVE), classifies the touched view's scroll: 0
     * is Top and enables refresh, while scrollY plus view height equal to the first row's measured
     * height is Bottom. For example, 200 plus 800 equal to 1000 gives Bottom; anything else is
     * None, and both of those disable refresh. Returning false lets the view keep handling the
     * touch.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == 2) {

                int scollYDistance = v.getScrollY();
                int viewHeight = v.getHeight();
                int contentHeight = mBinding.rvMyTask.getChildAt(0).getMeasuredHeight();

                if (scollYDistance == 0) {
                    // 距离顶部的距离
                    state = State.Top;
                    if (mBinding.basePullAnyViewFragmentSrf != null) {
                        mBinding.basePullAnyViewFragmentSrf.setEnabled(true);
                    }

                } else if (scollYDistance + viewHeight == contentHeight) { // 距离底部的距离
                    state = State.Bottom;
                    if (mBinding.basePullAnyViewFragmentSrf != null) {
                        mBinding.basePullAnyViewFragmentSrf.setEnabled(false);
                    }

                } else {
                    state = State.None;
                    if (mBinding.basePullAnyViewFragmentSrf != null) {
                        mBinding.basePullAnyViewFragmentSrf.setEnabled(false);
                    }

                }

            }
            return false;
        }
    };
    /**
     * Posted by onAutoRefresh to show the spinner.
     */
    private Runnable tureRunnable = new Runnable() {
        @Override
        public void run() {
            mBinding.basePullAnyViewFragmentSrf.setRefreshing(true);
        }
    };
    /**
     * Posted by onLoadFinish to hide the spinner.
     */
    private Runnable falseRunnable = new Runnable() {
        @Override
        public void run() {
            mBinding.basePullAnyViewFragmentSrf.setRefreshing(false);
        }
    };
    /**
     * -1 means no group is remembered; any other value is an index into myTaskList.
     */
    private int positonOpen = -1;

    /**
     * Each of the six subscribed events is delivered on the main thread and only schedules the
     * same delayed reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskEvent(TaskAgreementSignSuccessEvent event) {
        reloadDataDelay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskEvent(TaskShopInfoSuccessEvent event) {
        reloadDataDelay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskEvent(TaskBusinessTimeSuccessEvent event) {
        reloadDataDelay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskEvent(TaskBusinessAreaSuccessEvent event) {
        reloadDataDelay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskEvent(TaskBusinessPrinterSuccessEvent event) {
        reloadDataDelay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskEvent(TakeoutGoodsAddOrEditSuccessEvent event) {
        reloadDataDelay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After unregistering, no further events schedule reloads for this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Waits 800 ms before requesting; events that arrive close together each post their own
     * runnable, so each one triggers a separate request.
     */
    private void reloadDataDelay() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestMyTaskList();
            }
        }, 800);
    }
}
