/*
 * Shows a subclass layout inside a ScrollView wrapped in a SwipeRefreshLayout, with
 * pull-to-refresh enabled only while the content is scrolled to the top. initSuccessView inflates
 * getLayoutById into the scroll view, wires the refresh and touch listeners, then calls initView
 * and onAutoRefresh, which starts the spinner and requests data through onReloadData. The touch
 * listener records in state whether the view sits at the top, bottom or elsewhere, and
 * onLoadFinish reads that state to re-enable refreshing and stops the spinner shortly after. A
 * subclass returning false from getRefreshEnable turns pulling off for the whole screen.
 */
package cn.com.jalmevan.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.env.Constant;
import cn.com.jalsatra.R;

public abstract class BasePullAnyViewFragment extends BaseLodingFragment
        implements OnReloadListener {
    /**
     * Only Top is acted on after a load; Bottom and None both keep refreshing disabled.
     */
    private State state = State.Top;
    protected SwipeRefreshLayout refreshLayout;
    protected ScrollView scrollView;
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            onReloadData();
        }
    };

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only move events update the state, and false is returned so the scroll view still
            // scrolls with the event; the first child measured below is the inflated subclass
            // layout.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // 获取当前的滚动位置
                int scrollViewTop = v.getScrollY();
                // 获取scrollView当前布局可见高度
                int scrollViewHeight = v.getHeight();
                // 获取scrollView的子布局布局的高度
                int scrollView_inner_Height = scrollView.getChildAt(0)
                        .getMeasuredHeight();
                // 当前scrollView的子布局布局的高度等于当前布局可见高度与当前滚动位置相加
                if (scrollViewTop == 0) {// 滚动到顶部
                    state = State.Top;
                    if (refreshLayout != null)
                        refreshLayout.setEnabled(getRefreshEnable());
                } else if (scrollViewTop + scrollViewHeight == scrollView_inner_Height) {// 滚动到底部
                    state = State.Bottom;
                    if (refreshLayout != null)
                        refreshLayout.setEnabled(false);
                } else {
                    state = State.None;
                    if (refreshLayout != null)
                        refreshLayout.setEnabled(false);
                }
            }
            return false;
        }
    };

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.base_pull_any_view_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.base_pull_any_view_fragment_srf);
        scrollView = (ScrollView) findViewById(R.id.base_pull_any_view_fragment_scrollview);
        if (refreshLayout != null && scrollView != null) {
            // Passing true attaches the inflated layout to the scroll view, so it becomes the
            // child the touch listener measures.
            LayoutInflater.from(getActivity()).inflate(getLayoutById(), scrollView, true);
            // With refreshing disabled no colours or listener are set and the layout stays
            // disabled, yet onAutoRefresh still loads data once.
            if (getRefreshEnable()) {
                refreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
                refreshLayout.setOnRefreshListener(onRefreshListener);
            }
            scrollView.setOnTouchListener(onTouchListener);
            refreshLayout.setEnabled(getRefreshEnable());
            initView();
            onAutoRefresh();

        }
    }

    protected abstract int getLayoutById();

    /**
     * 是否允许下拉刷新
     */
    protected boolean getRefreshEnable() {
        return true;
    }

    private Runnable tureRunnable = new Runnable() {

        @Override
        public void run() {
            refreshLayout.setRefreshing(true);
        }
    };

    private Runnable falseRunnable = new Runnable() {

        @Override
        public void run() {
            refreshLayout.setRefreshing(false);
        }
    };

    protected abstract void initView();

    protected void onAutoRefresh() {
        // Skipped while a refresh is already showing, so a second load is not started on top of
        // it.
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            // Posting defers setRefreshing to the view's message queue rather than calling it
            // during setup.
            if (getRefreshEnable())
                refreshLayout.post(tureRunnable);

            onReloadData();
        }

    }

    protected void onLoadFinish() {
        if (refreshLayout != null) {
            // Refreshing comes back only if the user is still at the top; a load that ends while
            // scrolled down leaves it off.
            if (State.Top == state) {
                refreshLayout.setEnabled(getRefreshEnable());
            }
            if (refreshLayout.isRefreshing()) {
                // The spinner is cleared 16 ms later through falseRunnable.
                refreshLayout.postDelayed(falseRunnable, 16);
            } else {
                refreshLayout.postDelayed(falseRunnable, 16);
            }
        }
    }

    private enum State {
        Top, Bottom, None
    }
}
