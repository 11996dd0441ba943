/*
 * Loads a list from the network page by page into a RecyclerView, with swipe-down refresh and
 * loading of the next page when the list is scrolled to its end. A refresh resets the page cursor
 * (pageNo plus the nt token), a successful page moves it forward, and a failure sets back the
 * values saved before the attempt. Every response goes through one shared RequestListner, which
 * routes to onSuccess and onFailure. Those two decide whether to append rows, clear them, show the
 * empty or error view, or mark the list as ended in the footer. Subclasses supply the request,
 * adapter, layout manager and data class. initView must run before any load, since it finds the
 * views, attaches the listeners and sets the first page number.
 */
package cn.com.jalmevan.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.DataListener;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.GetViewParamsUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NetworkUtils;
import cn.com.jalmevan.widget.loadview.CstLoadView;
import cn.com.jalmevan.widget.pullrecyclerview.CstRecyclerViewOnScrollListener;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;
import cn.com.jalmevan.widget.pullrecyclerview.IRecyclerViewPull;
import cn.com.jalmevan.widget.pullrecyclerview.LoadingFooter;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemLongClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerViewStateUtils;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerViewUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalsatra.R;

import java.util.ArrayList;
import java.util.List;

/**
 * M is the row view holder. T is the parsed response, from which onSuccess reads the page's list
 * of K items, the next nt token, the paid time and the total.
 */
@Deprecated
public abstract class OldBasePullRecyclerViewFragment<M extends OldBaseRecyclerViewHolder, T extends DataListener<K>, K>
        extends BaseFragment implements IRecyclerViewPull<M, T, K> {

    protected RecyclerView recyclerView;
    protected CstSwipeRefreshLayout swipeRefreshLayout;
    protected CstLoadView rcyLoadView;
    protected OldBaseRecyclerViewAdapter<M, K> adapter;
    /**
     * Rows shown by the adapter. onSuccess clears it on a first-page result and appends every
     * later page, and many checks use its emptiness to choose between whole-screen views and
     * footer states.
     */
    protected List<K> list = new ArrayList<>();
    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Page number that counts as a pull-down. initView replaces it with getFirstPageNo(), and
     * onSuccess treats a result as a refresh whenever pageNo still equals it.
     */
    protected int FIRST_PAGENO = 0;
    /**
     * Page to request next. It moves forward by one only in onSuccess when a list is returned, and
     * a refresh sets it back to FIRST_PAGENO.
     */
    protected int pageNo = 0;


    /**
     * Base delay in milliseconds. Multiples of it time the retry after an error (800) and the
     * next-page load (600), and it is also the wait before re-checking whether the list is at its
     * top.
     */
    private final int TIME = 200;

    /**
     * 是否完结
     */
    protected boolean isEnd;


    /**
     * currentNt is the cursor token sent as "nt". Before it is replaced by the server's next
     * token, the old value is copied here so that a failure can put it back.
     */
    protected String lastNt;
    protected String currentNt;
    /**
     * Paid time from the last successful page, sent as firstPageFirstOrderPaidTime once it is
     * non-zero. A refresh sets it to 0, so the first page is requested without it.
     */
    protected long paidTime;


    protected int lastPageNo;
    /**
     * Item count used to detect the end. It is taken from the server when the server reports one,
     * and otherwise summed from the page sizes.
     */
    protected int total;

    protected RelativeLayout layout_2;

    protected IonNetInterface ionNetInterface = IonNetInterface.get();
    /**
     * Timestamp of the latest refresh, used to cancel that request when a new refresh starts; 0
     * means no refresh has run yet.
     */
    private long tag;
    /**
     * One callback shared by refreshes and next-page loads, so both directions finish in the same
     * onEnd.
     */
    private RequestListner<T> requestListner;

    //记录上一次刷新的pageNo
    private int befRefPageNo;

    // 判断是否是第一次加载
    private boolean isFristLoad = true;

    private LoadingFooter footer;


    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;

    /**
     * Top offset in pixels of the first attached child, updated on each scroll. The auto pull-down
     * logic reads 0 as already being at the top.
     */
    protected int item;
    /**
     * When false, onAutoPullDown skips the smooth scroll to the top and refreshes in place.
     */
    protected boolean isNeedSmootTopAutoRefresh = true;
    protected RecyclerView.OnScrollListener onScrollListener;
    private CstLoadView.OnReloadListener onReloadListener;
    public LoadingFooter.OnLoadErrorClickListener onPullUpLoadErrorClickListener;
    /**
     * One runnable reused by every delayed load. Each time it runs it makes a plain onLoad call,
     * which does not reset the cursor.
     */
    private Runnable onLoadRunnable;
    /**
     * Sum of the heights of added headers, later used as the load view's top margin.
     */
    private int headerHeight;

    public OldBasePullRecyclerViewFragment() {

        // getDataClass is called during construction, before any subclass field initialiser runs,
        // so its result must not depend on subclass instance state.
        requestListner = new RequestListner<T>(getDataClass()) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);

                // Runs for both outcomes: the spinner stops and the end hooks run. Failures are
                // passed on from here, while successes arrive through onSuccess below.
                OldBasePullRecyclerViewFragment.this.setRefreshing(false);

                if (!resultMessage.isSuccess())
                    OldBasePullRecyclerViewFragment.this.onFailure(resultMessage);

                // The hook is told whether the list still holds nothing after this response.
                onLoadOver(list.isEmpty());
                isRefreshOver = true;

                // Once the first response has come back, a failed request with no message shows a
                // generic toast in setState.
                if (isFristLoad) isFristLoad = false;
            }

            @Override
            public boolean onSuccess(T t) throws Exception {
                OldBasePullRecyclerViewFragment.this.onSuccess(t);
                return true;
            }
        };

        onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh that starts while a next-page load is running is not sent here. The
                // spinner stays on, and onPullUpSucess starts the refresh when that page arrives.
                if (isPullUp() && isPullUping()) {
                    return;
                }

                OldBasePullRecyclerViewFragment.this.onRefresh();
            }
        };

        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Second half of onAutoPullDown: when the smooth scroll it started stops with the
                // first child at offset 0, the refresh runs. The flag is then cleared, so
                // scrolling to the top by hand later does not refresh again.
                if (isScrollLoad && isNeedSmootTopAutoRefresh && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (item == 0) {
                        onAutoPullDownReal();
                        isScrollLoad = false;
                    }
                }

                OldBasePullRecyclerViewFragment.this.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (isNeedSmootTopAutoRefresh) {
                    // Example: a first child scrolled 120 px above the top gives item = -120, and
                    // an empty list gives 0.
                    item = (recyclerView != null && recyclerView.getChildCount() != 0) ? recyclerView.getChildAt(0).getTop() : 0;
                }

                OldBasePullRecyclerViewFragment.this.onScrolled(recyclerView, dx, dy);

            }
        };

        onReloadListener = new CstLoadView.OnReloadListener() {
            @Override
            public void reLoad() {
                // Retry from the error view: the loading view replaces it, then the same page is
                // requested after 800 ms.
                showLodingView();

                onDelayLoad(TIME * 4);
            }
        };


        onPullUpLoadErrorClickListener = new LoadingFooter.OnLoadErrorClickListener() {
            @Override
            public void onClick() {
                // The footer is set back to Loading first, so the scroll listener's isPullUping
                // check blocks a second load until this retry finishes.
                RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, getPageSize(), LoadingFooter.State.Loading, null);
                onDelayLoad(TIME * 4);
            }
        };

        onLoadRunnable = new Runnable() {
            @Override
            public void run() {
                onLoad("onLoadRunnable");
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pull_recyclerview_fragment;
    }

    protected int getPageSize() {
        return UrlAddress.PAGE_SIZE;
    }

    private boolean isScrollLoad;

    /**
     * Refresh started from code. If the list is scrolled away from the top, it first scrolls
     * smoothly to position 0 and lets the scroll listener refresh once the list settles; otherwise
     * it refreshes straight away.
     */
    public void onAutoPullDown() {
        if (isNeedSmootTopAutoRefresh && recyclerView != null && item != 0) {

            isScrollLoad = true;
            recyclerView.smoothScrollToPosition(0);

        } else {
            onAutoPullDownReal();
        }
    }


    protected void onAutoPullDownReal() {
        if (swipeRefreshLayout == null) return;

        // When the whole-screen progress view is not showing, the swipe spinner is shown and
        // onRefresh runs 600 ms later. The else branch is reached only while that view reports a
        // progress bar, and it reloads only if the view also reports an error or empty state.
        if (!isLoading()) {
            setRefreshing(true);
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            }, 600);

        } else if (isException() || isNoData()) {
            showLodingView();
            onLoad("onAutoPullDownReal");
        }
    }


    /**
     * False from the start of onRefresh until the shared callback's onEnd.
     */
    private boolean isRefreshOver;

    public boolean isRefreshOver() {
        return isRefreshOver;
    }

    protected void onRefresh() {
        // The previous refresh is cancelled by its timestamp. onLoad later tags the listener with
        // the URL, but this field keeps the timestamp for the next cancel.
        if (tag > 0) {
            ionNetInterface.cancel(tag);
        }

        requestListner.setTag(tag = System.currentTimeMillis());
        isRefreshOver = false;
        // 记录上一次刷新的pageNo
        befRefPageNo = pageNo;
        // 目的是更新当前值
        initPageNo();
        // befRefPageNo took pageNo before the reset above, which makes it differ from -1 and marks
        // a refresh as pending for onFailure. A zero paidTime keeps firstPageFirstOrderPaidTime
        // out of the first-page request.
        paidTime = 0;

        onLoad("onRefresh");

        // Hook for extra requests made with each refresh; empty here.
        onLoadOther();
    }

    protected void onLoadOther() {

    }

    protected void onLoad(String tag) {
        RequestParem requestParem = getRequestParem();
        // Nothing is sent when getRequestParem returns null or the URL is empty. Paging fields are
        // added only when pull-up is enabled.
        if (requestParem != null) {
            if (isPullUp())
                handlerRequestParem(requestParem);

            // PullListIntercept is attached only when the subclass has not set its own
            // interceptor.
            if (requestParem.getInterceptNet() == null) {
                requestParem.setInterceptNet(new PullListIntercept());
            }

            if (!TextUtils.isEmpty(requestParem.getUrl())) {
                requestListner.setTag(requestParem.getUrl());
                ionNetInterface.doRequest(requestParem, requestListner);
            }
        }
    }


    /**
     * The same page and size are put under several key spellings, so an endpoint can read
     * whichever one it uses. For pageNo 2 and a page size of 20, page, pageNum, currentPage,
     * pageNo and page_no are "2"; page_size, pagesize and pageSize are "20"; ps is 20 as an
     * Integer; nt is currentNt.
     */
    protected void handlerRequestParem(RequestParem requestParem) {
        //page：当前页数
        //pageNum：当前页数
        //currentPage：当前页数
        //pageNo: 当前页数
        //page_no: 当前页数
        requestParem.put("page", String.valueOf(pageNo));
        requestParem.put("pageNum", String.valueOf(pageNo));
        requestParem.put("currentPage", String.valueOf(pageNo));
        requestParem.put("pageNo", String.valueOf(pageNo));
        requestParem.put("page_no", String.valueOf(pageNo));

        //page_size：每页数量
        //pagesize: 每页数量
        //pageSize：每页数量
        int pageSize = getPageSize();
        requestParem.put("page_size", String.valueOf(pageSize));
        requestParem.put("pagesize", String.valueOf(pageSize));
        requestParem.put("pageSize", String.valueOf(pageSize));
        requestParem.put("nt", currentNt);
        requestParem.put("ps", Integer.valueOf(pageSize));

        // Zero after a refresh and before the first success, so only later pages carry it.
        if (paidTime != 0) {
            requestParem.put("firstPageFirstOrderPaidTime", Long.valueOf(paidTime));
        }
    }

    protected void onFailure(ResultMessage resultMessage) {
        if (resultMessage != null && !resultMessage.isSuccess()) {
            currentNt = lastNt;

            // With nothing on screen, the full-page error view and a toast are used. Otherwise the
            // rows stay visible and the footer shows the failure.
            if (list.isEmpty()) {
                showErrorView();
                setState(LoadingFooter.State.Error, resultMessage);
            } else {
                hideLoadingView();
                // The footer reads the failure, so a scroll to the end asks for the page again.
                setFooterState(LoadingFooter.State.Error);
                // Error code -10005 is shown only in the footer; any other code is also toasted.
                if (resultMessage.getErrorCode() != -10005)
                    AlyToast.show(resultMessage.getMessage());
            }

            // befRefPageNo is -1 only when no refresh is pending, so this branch
            // treats the failure as a pull-up and puts the cursor back; otherwise the refresh is
            // rolled back to the page and nt saved before it.
            if (-1 == befRefPageNo) {
                onPullUpFailure();
            } else {
                onPullDownFailure();
            }
        }

        //已经有了HeaderView 就不需要这个
        if (adapter != null && adapter.getHeaderViewsCount() >= 1) {
            hideLoadingView();
        }
    }

    protected boolean pullDownFailureToast() {
        return true;
    }

    /**
     * The cursor is committed first: befRefPageNo -1 makes the next failure take the pull-up path,
     * and lastNt stays "" until it is set below.
     */
    protected void onSuccess(T result) {
        initBefRefPageNo();
        hideLoadingView();

        if (result != null) {
            List<K> list;
            if ((list = result.getList()) != null) {
                // Any empty page sets isEnd. An empty later page still goes through the else
                // branch below, which advances pageNo and then shows the End footer.
                if (list.isEmpty())
                    isEnd = true;

                // pageNo has not advanced yet, so it still equals FIRST_PAGENO for a refresh or
                // for the first automatic load.
                boolean isPullDown = pageNo == FIRST_PAGENO;

                // An empty first page clears old rows and shows the empty state without moving the
                // cursor.
                if (list.isEmpty() && isPullDown) {
                    this.list.clear();
                    notifyDataSetChanged();
                    onNoData();
                } else {
                    // 下拉清除数据
                    if (isPullDown) {
                        this.list.clear();
                        notifyDataSetChanged();
                    }

                    // The cursor moves forward only here. Example: page 1 sent with nt "a" returns
                    // next "b", giving lastNt = "a", currentNt = "b", and pageNo = lastPageNo = 2.
                    lastNt = currentNt;
                    currentNt = result.getNextNt();
                    lastPageNo = ++pageNo;
                    paidTime = result.getPaidTime();

                    this.list.addAll(list);
                    notifyDataSetChanged();

                    // onPullDownSucess clears isEnd before the total check below. A refresh
                    // therefore drops any end state left from earlier pages and works it out again
                    // from this page.
                    if (isPullDown) {
                        onPullDownSucess();
                    } else {
                        onPullUpSucess();
                    }

                    // Example with no server total and a page size of 20: a page of 13 items adds
                    // 13 and ends the list, while a full page of 20 keeps it open.
                    if (result.getTotal() == 0) {
                        total += list.size();

                        if (list.size() < getPageSize())
                            isEnd = true;

                    } else {
                        // Example with a server total of 45: pages of 20, 20 and 5 bring the list
                        // to 45 rows and end it.
                        total = result.getTotal();
                        if (this.list.size() >= total)
                            isEnd = true;
                    }

                    if (isEnd) {
                        if (this.list.isEmpty())
                            onNoData();
                        else
                            setFooterState(LoadingFooter.State.End);

                        onLoadLast();
                    }
                }
            } else {
                // A response with no list at all. With nothing on screen the empty state shows; on
                // a first page the old rows are cleared; on a later page paging ends without
                // moving the cursor.
                if (this.list.isEmpty()) {

                    boolean isPullDown2 = pageNo == FIRST_PAGENO;

                    if (isPullDown2) {
                        onPullDownSucess();
                    } else {
                        onPullUpSucess();
                    }
                    onNoData();
                } else {

                    boolean isPullDown1 = pageNo == FIRST_PAGENO;

                    if (isPullDown1) {
                        onPullDownSucess();
                        this.list.clear();
                        notifyDataSetChanged();
                        onNoData();
                    } else {
                        onPullUpSucess();
                        isEnd = true;
                        setFooterState(LoadingFooter.State.End);
                    }
                }
            }
        } else {
            // A null result changes nothing unless the screen is empty.
            if (this.list.isEmpty())
                onNoData();
        }
    }

    protected void onLoadLast() {

    }

    /**
     * 没有数据时：有头部或底部视图则显示到底，否则显示空数据界面
     */
    protected void onNoData() {
        // Needs adapter to be set. One footer is the loading footer added in initView, so a count
        // above 1 means the subclass added its own. Example: one header plus only the loading
        // footer gives the End footer with the header kept on screen, while no header and only
        // that footer gives the empty view. When isGoodsInMarketFragment returns true, the empty
        // view is always used.
        if (!isGoodsInMarketFragment() && (adapter.getHeaderViewsCount() > 0 || adapter.getFooterViewsCount() > 1)) {
            isEnd = true;
            setFooterState(LoadingFooter.State.End);
        } else {
            showNoDataView();
        }
    }


    protected void onLoadOver(boolean isEmpty) {

    }

    protected boolean isGoodsInMarketFragment() {
        return false;
    }


    private boolean isPullDowning() {
        // Also true while a refresh is held back by onRefreshListener during a next-page load.
        return swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing();
    }

    private void onPullDownFailure() {
        // 恢复上一次刷新的nt和pageNo
        pageNo = befRefPageNo;
        currentNt = lastNt;
        initBefRefPageNo();
    }

    // 上拉加载更多失败: pageNo advances only on success, so it still names the failed page
    private void onPullUpFailure() {
        currentNt = lastNt;
    }

    protected void onPullDownSucess() {
        isEnd = false;

        setRefreshing(false);
        // A next-page load still shown as Loading in the footer while the refresh ran is sent now,
        // against the new cursor.
        if (isPullUping())
            onLoad("onPullDownSucess");
    }

    private void onPullUpSucess() {
        setFooterState(LoadingFooter.State.Normal);

        // A refresh held back during this load (spinner still on) runs now.
        if (isPullDowning())
            onRefresh();
    }

    private boolean isPullUping() {
        // The footer state acts as the pull-up busy flag: Loading means a next-page request is in
        // flight or waiting on its delay.
        return LoadingFooter.State.Loading == RecyclerViewStateUtils.getFooterViewState(recyclerView);
    }

    private boolean isEnd() {
        return isEnd;
    }

    protected boolean isToastErr() {
        return true;
    }

    protected boolean needTipError() {
        return true;
    }

    protected void setState(LoadingFooter.State state, ResultMessage resultMessage) {
        setFooterState(state);

        // Toasts only for Error, and only when isToastErr, pullDownFailureToast and needTipError
        // allow it and the activity is not finishing. Offline it shows the network text; online it
        // shows the server message; with no message, the generic text appears only after the first
        // response.
        if (isToastErr() && pullDownFailureToast() && state == LoadingFooter.State.Error && getActivity() != null && !getActivity().isFinishing()) {
            if (needTipError()) {
                if (NetworkUtils.isNetwork()) {
                    if (resultMessage != null) {
                        AlyToast.showWarningToast(resultMessage.getMessage());
                    } else if (!isFristLoad)
                        AlyToast.showWarningToast("刷新失败");
                } else {
                    AlyToast.showWarningToast(getString(R.string.app_network_exception));
                }
            }
        }
    }

    protected void addHeaderView(View view) {
        if (view != null && adapter != null) {
            adapter.addHeaderView(view);
            // Before initView sets adapter, nothing is added and headerHeight does not change.
            headerHeight += GetViewParamsUtils.getViewWidthOrHeight(view, false);
        }
    }


    protected void addFooterView(View view) {
        if (view != null && adapter != null) {
            adapter.addFooterView(view);
        }
    }

    protected void setRefreshing(final boolean isRefresh) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(isRefresh);
            // After the spinner changes, enablement is checked again 200 ms later from the scroll
            // position.
            setSwipeRefreshLayoutEnable();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //swipeRefreshLayout
        swipeRefreshLayout = (CstSwipeRefreshLayout) findViewById(R.id.pull_resylerview_srf);

        layout_2 = (RelativeLayout) findViewById(R.id.pull_layout);

        //recyclerView
        recyclerView = (RecyclerView) findViewById(R.id.pull_recylerview);

        //rcyLoadView
        rcyLoadView = (CstLoadView) findViewById(R.id.pull_resylerview_loadview);

        // If any of the three views is missing, a warning toast shows and setup stops here.
        if (recyclerView == null || swipeRefreshLayout == null || rcyLoadView == null) {
            AlyToast.showWarningToast("页面出错");
            return;
        }

        rcyLoadView.setOnReLoadListener(onReloadListener);
        rcyLoadView.setVisible(true, false, false);

        // The footer is built before the adapter so that it can be added as the adapter's last
        // footer.
        footer = initFooter();
        // The cursor and the rollback snapshot start cleared. befRefPageNo is -1, so a failed
        // first automatic load takes the pull-up failure path.
        initBefRefPageNo();
        initPageNo();


        if (isAutoLoad())
            showLodingView();
        else
            hideLoadingView();


        if (isPullDown()) {
            // Scroll tracking for onAutoPullDown is attached only when pull-down is enabled.
            recyclerView.addOnScrollListener(onScrollListener);

            swipeRefreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
            swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        } else {
            setSwipeRefreshLayoutEnable(false);
        }

        if (isPullUp()) {
            recyclerView.addOnScrollListener(new CstRecyclerViewOnScrollListener(swipeRefreshLayout) {
                @Override
                public void onLoadNextPage(View view) {
                    super.onLoadNextPage(view);

                    if (isPullUping() || !isPullUp()) {
                        return;
                    }

                    // A next page is requested only when the list has not ended and holds at least
                    // a full page. Example: with a page size of 20, 12 rows are treated as the
                    // last page.
                    if (!isEnd() && list.size() >= getPageSize()) {
                        if (!list.isEmpty()) {
                            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, getPageSize(), LoadingFooter.State.Loading, null);
                        }

                        // The delayed load is skipped while a refresh runs. The footer stays
                        // Loading, and onPullDownSucess sends the load after the refresh.
                        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing() && !list.isEmpty()) {
                            setRefreshing(false);

                            onDelayLoad(TIME * 3);
                        }

                    } else {
                        // At the end, the End footer is set once; an empty list goes to onNoData
                        // instead.
                        if (footer != null && LoadingFooter.State.End != footer.getState()) {
                            if (!list.isEmpty()) {
                                RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, getPageSize(), LoadingFooter.State.End, null);
                            } else {
                                onNoData();
                            }
                        }
                    }
                }

                @Override
                public void onLastVisiblePosition(int position) {
                    super.onLastVisiblePosition(position);

                    // The footer animation runs only while a load is in progress and the footer is
                    // the last visible position.
                    if (adapter != null && footer != null && isPullUping()) {
                        View footer = adapter.getFooter(position);

                        if (footer != null && OldBasePullRecyclerViewFragment.this.footer == footer) {
                            OldBasePullRecyclerViewFragment.this.footer.onResumeLoading();
                        } else {
                            OldBasePullRecyclerViewFragment.this.footer.onPauseLoading();
                        }
                    }

                    if (!isPullDown()) {
                        OldBasePullRecyclerViewFragment.this.setSwipeRefreshLayoutEnable(false);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        } else {
            // Without pull-up, the footer shows End from the start.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, getPageSize(), LoadingFooter.State.End, null);
        }

        adapter = getOldAdapter();

        if (adapter != null) {
            // Subclass headers and footers are added first, so the loading footer ends up last.
            addHeaderFooterView();
            addFooterView(footer);
            adapter.setOnItemClickListener(getOnItemClickListener());
            adapter.setOnItemLongClickListener(getOnItemLongClickListen());
            RecyclerViewUtils.setFooterView(recyclerView, footer);

            recyclerView.setAdapter(adapter);
        }

        layoutManager = getLayoutManager();

        if (layoutManager != null) {
            setHeaderFooterLayout(layoutManager);
            recyclerView.setLayoutManager(layoutManager);
        }

        initRecylerView(recyclerView);
        // getFirstPageNo (1 unless overridden) replaces the field's starting 0 and overrides the
        // earlier initPageNo reset. currentNt takes lastNt, which initBefRefPageNo cleared above.
        pageNo = FIRST_PAGENO = getFirstPageNo();
        currentNt = lastNt;

        if (isAutoLoad()) {
            // The first load goes through onLoad, not onRefresh, so nothing is cancelled and no
            // refresh snapshot is taken.
            onLoad("isAutoLoad");
        }
    }

    /**
     * In a grid, header and footer positions take the whole row; for example, with 3 spans a
     * header gets 3 and each item gets 1. Other layout managers are left alone.
     */
    private void setHeaderFooterLayout(final RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return adapter.isHeader(position) || adapter.isFooter(position) ?
                            ((GridLayoutManager) layoutManager).getSpanCount() : 1;
                }
            });
        }
    }

    protected void addHeaderFooterView() {
    }

    protected boolean isAutoLoad() {
        return true;
    }

    protected int getFirstPageNo() {
        return 1;
    }

    protected void initRecylerView(RecyclerView recyclerView) {
    }

    protected OnRecyclerViewItemLongClickListener<K> getOnItemLongClickListen() {
        return null;
    }

    @Override
    public void showErrorView() {
        if (rcyLoadView != null)
            rcyLoadView.setVisible(false, true, false);
    }

    private void setSwipeRefreshLayoutEnable() {
        if (swipeRefreshLayout != null) {
            // Runs 200 ms later and reads the top state at that moment. Pull-down is enabled again
            // only when the list is at its top and pull-down is turned on.
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final boolean isTop = RecyclerViewUtils.isTop(recyclerView);
                    LogUtils.d("setSwipeRefreshLayoutEnable", "isTop:" + isTop);

                    if (isTop && isPullDown()) {
                        setSwipeRefreshLayoutEnable(true);
                    } else {
                        setSwipeRefreshLayoutEnable(false);
                    }

                }
            }, TIME);
        }
    }

    protected void setFooterState(LoadingFooter.State state) {
        RecyclerViewStateUtils.setFooterViewState(recyclerView, state);
    }

    @Override
    public void showLodingView() {
        if (rcyLoadView != null) {
            // While loading, the list is hidden and the swipe is locked, so a pull cannot start a
            // second request.
            rcyLoadView.setVisible(true, false, false);
            setSwipeRefreshLayoutEnable(false);
        }

        hideRecyclerView();
    }

    public void showSucess() {
        if (rcyLoadView != null) {
            rcyLoadView.setVisible(false, false, false);

            if (isPullDown()) {
                setSwipeRefreshLayoutEnable(true);
            }

            showRecyclerView();
        }
    }

    protected void notifyDataSetChanged() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    protected void notifyItemChanged(int position) {
        // Positions count data rows only and are checked against getReallyItemCount.
        if (adapter != null && position > -1 && position < adapter.getReallyItemCount()) {
            adapter.notifyItemChangedReally(position);
        }
    }

    protected void showRecyclerView() {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideRecyclerView() {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    private boolean isLoading() {
        return rcyLoadView != null && rcyLoadView.isProgressbar();
    }

    private boolean isException() {
        return rcyLoadView != null && rcyLoadView.isException();
    }

    private boolean isNoData() {
        return rcyLoadView != null && rcyLoadView.isNoData();
    }

    @Override
    public void showNoDataView() {
        if (rcyLoadView != null) {
            rcyLoadView.setVisible(false, false, true);
            // Under the empty view the footer goes back to Normal; showData marks it End instead.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, getPageSize(), LoadingFooter.State.Normal, null);
            if (isPullDown()) {
                setSwipeRefreshLayoutEnable(true);
            }
        }
    }

    public void hideLoadingView() {
        if (rcyLoadView != null)
            rcyLoadView.setVisible(false, false, false);

        showRecyclerView();
    }

    public void showData() {
        if (rcyLoadView != null) {
            rcyLoadView.setVisible(false, false, false);
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, getPageSize(), LoadingFooter.State.End, null);
            if (isPullDown()) {
                setSwipeRefreshLayoutEnable(true);
            }
        }

        showRecyclerView();
    }


    /**
     * Resets only the forward cursor. initBefRefPageNo resets the rollback snapshot, and initPage
     * does both.
     */
    private void initPageNo() {
        currentNt = "";
        pageNo = FIRST_PAGENO;
    }

    private void initBefRefPageNo() {
        befRefPageNo = -1;
        lastNt = "";
    }

    protected void initPage() {
        initBefRefPageNo();
        initPageNo();
    }

    private void onDelayLoad(int delayMillis) {
        // Negative delays are ignored, and nothing is posted before initView has found the load
        // view.
        if (rcyLoadView != null && delayMillis >= 0) {
            rcyLoadView.postDelayed(onLoadRunnable, delayMillis);
        }
    }

    protected void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    protected void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    protected void onGoodsInMarketFragmentMiddle() {
        // Moves the load view below the added headers; does nothing until a header has been added.
        if (headerHeight > 0) {
            if (rcyLoadView != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rcyLoadView.getLayoutParams();
                if (params != null) {
                    params.topMargin = headerHeight;
                }
            }
        }
    }

    protected void onGoodsInMarketFragmentNomral() {
        if (rcyLoadView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rcyLoadView.getLayoutParams();
            if (params != null) {
                params.topMargin = 0;
            }
        }
    }

    protected void onGoodsInMarketFragmentMiddle(int topMargin) {
        if (rcyLoadView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rcyLoadView.getLayoutParams();
            if (params != null) {
                params.topMargin = topMargin;
            }
        }
    }

    public void setNoDataBgColor(int color) {
        if (rcyLoadView != null) {
            rcyLoadView.setNoDataBackgroundColor(getContext().getResources().getColor(color));
        }
    }

    public void setNoData(String msg) {
        if (recyclerView != null) {
            rcyLoadView.setNoDataMsg(msg, -1);
        }
    }

    public void setNoData(String msg, int resId) {
        if (recyclerView != null) {
            rcyLoadView.setNoDataMsg(msg, resId);
        }
    }

    public void setSwipeRefreshLayoutEnable(final boolean enable) {
        if (swipeRefreshLayout != null) {
            // Posted to the view's queue. Enabling is refused unless pull-down is on, so passing
            // true is harmless on lists without it.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (enable && isPullDown()) {
                        swipeRefreshLayout.setEnabled(true);
                    } else {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
            });
        }
    }

    public boolean isEnable() {
        return swipeRefreshLayout != null && swipeRefreshLayout.isEnabled();
    }

    public K getItem(int position) {
        // Returns null for positions outside the list instead of throwing.
        if (position > -1 && list != null && list.size() > position) {
            return list.get(position);
        }
        return null;
    }

    public LoadingFooter getFooter() {
        return footer;
    }

    public LoadingFooter initFooter() {
        return new LoadingFooter(getActivity(), onPullUpLoadErrorClickListener);
    }

    @Override
    public void onTopBannerDoubleClick() {
        super.onTopBannerDoubleClick();
        // GridLayoutManager extends LinearLayoutManager, so grids take this path too.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager.findFirstVisibleItemPosition() == 0) {
                recyclerView.scrollToPosition(0);
            } else if (layoutManager.findLastVisibleItemPosition() > 5) {
                // When the list is far down, it jumps to position 5 first, so the smooth scroll
                // back to 0 stays short.
                recyclerView.scrollToPosition(5);
                recyclerView.smoothScrollToPosition(0);
            } else {
                if (list.size() > 0) {
                    recyclerView.smoothScrollToPosition(0);
                }
            }
        }
    }

    public void setNoDataBtn(String title, View.OnClickListener onClickListener) {
        if (rcyLoadView != null)
            rcyLoadView.setNoDataBtn(title, onClickListener);
    }
}
