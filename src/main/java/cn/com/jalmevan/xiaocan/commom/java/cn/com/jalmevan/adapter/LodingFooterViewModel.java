/*
 * Shows one list footer whose layout and behaviour follow a numeric state held in a single Footer
 * object. getItemViewType reads that state, getLayoutId maps it to a layout, and
 * onCreateViewHolder picks the matching holder: state 4 starts a load when bound, state 3 retries
 * on click, and state 1 animates a progress bar. Loads go through loadData, which queues the next
 * state on the RecyclerView and calls the listener. onCreateViewHolder must run before any load,
 * because it captures that RecyclerView.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.widget.loadview.AppProgressBar;
import cn.com.jalmevan.xiaocan.R;

public class LodingFooterViewModel extends ViewModle<Footer> {
    private Footer footer = new Footer();
    private RecyclerView recyclerView;
    private OnLoadMoreLisentner onLoadMoreLisentner;


    public LodingFooterViewModel() {
        setData(footer);
    }

    /**
     * Any state other than 5 is stored and row 0 is rebound. State 5 stores 4 without notifying,
     * so the visible footer stays as it is until the next rebind, and that rebind starts a load.
     */
    public void setState(int state) {
        if (state == 5)
            footer.setState(4);
        else {
            footer.setState(state);
            notifyItemChanged(0);
        }
    }

    /**
     * 根据指定的布局类型获取布局的id
     * <p>
     * * @param viewType 如果您重写了{@link #getItemViewType(int)}方法，这个值为重写方法返回的值，否则和{@link #getItemViewType(int)}方法返回的一样
     *
     * @return 布局的id
     */
    @Override
    public int getLayoutId(int viewType) {
        // Example: state 2 matches no case and gets the no-more layout, as does type 0 from a null
        // item.
        switch (viewType) {
            case 1:
                return R.layout.a_test_item_loding;
            case 3:
                return R.layout.a_test_item_fail;
            case 4:
            case 5:
                return R.layout.a_test_item_normal;
        }
        return R.layout.a_test_item_no_more;
    }

    /**
     * 一行显示的列的数量
     *
     * @return
     */
    @Override
    public int getSpanCount() {
        return 1;
    }

    /**
     * 创建BaseViewHolder，如果您需要自定义ViewHolder，可以重写这个方法，返回您自己定义的BaseViewHolder的派生类
     *
     * @param viewGroup 父容器
     * @param viewType  如果您重写了{@link #getItemViewType(int)}方法，这个值为重写方法返回的值，否则和{@link #getItemViewType(int)}方法返回的一样
     * @return BaseViewHolder
     */
    @Override
    public BaseViewHolder<Footer> onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        // The parent is cast to RecyclerView and cached once, for later use by postSetState.
        if (recyclerView == null)
            recyclerView = (RecyclerView) viewGroup;
        View v = getItemView(viewGroup, viewType);
        BaseViewHolder<Footer> footerHolder;
        switch (viewType) {
            case 4:
                footerHolder = new BaseViewHolder<Footer>(v) {
                    @Override
                    protected void onBindData(Footer data, int dataPosition, int layoutPositon) {
                        // Binding this footer starts a load at once, so scrolling it into view
                        // acts as the load-more trigger.
                        loadData();
                    }

                };
                break;
            case 3:
                footerHolder = new ErrorViewHolder(v);
                break;
            case 1:
                footerHolder = new LodingViewHolder(v);
                break;
            default:
                footerHolder = new BaseViewHolder<Footer>(v) {
                    @Override
                    protected void onBindData(Footer data, int dataPosition, int layoutPositon) {
                        // All other states go to onBindOtherTypeData, which does nothing unless a
                        // subclass overrides it.
                        onBindOtherTypeData(this, viewType, data, dataPosition, layoutPositon);
                    }

                };
                break;
        }
        return footerHolder;
    }

    protected void onBindOtherTypeData(BaseViewHolder baseHolder, int viewType, Footer data, int dataPosition, int layoutPositon) {

    }

    /**
     * 根据指定的位置返回该位置要使用的布局类型
     *
     * @param pos 位置下标
     * @return
     */
    @Override
    public int getItemViewType(int pos) {
        // A missing item yields type 0, which getLayoutId turns into the no-more layout.
        if (getItem(pos) == null)
            return 0;
        else
            return getItem(pos).getState();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // With no listener the state becomes 2, which shows no more. With a listener the loading
        // state 1 is queued first and the callback runs after it.
        if (onLoadMoreLisentner == null) {
            postSetState(2);
        } else {
            postSetState(1);
            onLoadMoreLisentner.onLoadMore();
        }
    }

    /**
     * 通过RecyclerView延后设置footer的状态
     *
     * @param state
     */
    private void postSetState(final int state) {
        // The change is deferred because loadData runs inside onBindData, and RecyclerView rejects
        // adapter notifications made while it is computing a layout.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                setState(state);
            }
        });
    }

    public void setOnLoadMoreLisentner(OnLoadMoreLisentner onLoadMoreLisentner) {
        this.onLoadMoreLisentner = onLoadMoreLisentner;
    }

    /**
     * 加载出现的item
     */
    private class LodingViewHolder extends BaseViewHolder<Footer> {
        /**
         * Stays null until the first bind, so the attach and detach callbacks check for it.
         */
        private AppProgressBar appProgressBar;

        public LodingViewHolder(View v) {
            super(v);
        }

        /**
         * @param data        数据源，即{@link #setData(List)}方法传递的数据源集合中的一个对象
         * @param dataPosition 在数据源列表中的下标
         */
        @Override
        protected void onBindData(Footer data, int dataPosition, int rvPos) {
            appProgressBar = (AppProgressBar) getView(R.id.app_progress);
        }

        /**
         * 出现的时候播放动画
         */
        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (appProgressBar != null) {
                appProgressBar.startAnimation();
            }
        }

        /**
         * 取消的时候停止动画
         */
        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (appProgressBar != null) {
                appProgressBar.stopAnimation();
            }
        }
    }

    /**
     * 加载失败的item，点击重新加载
     */
    private class ErrorViewHolder extends BaseViewHolder<Footer> {

        public ErrorViewHolder(View v) {
            super(v);
        }

        /**
         * @param data        数据源，即{@link #setData(List)}方法传递的数据源集合中的一个对象
         * @param dataPosition 在数据源列表中的下标
         */
        @Override
        protected void onBindData(Footer data, int dataPosition, int rvPos) {
            // A new listener is set on each bind and replaces the old one, so each tap starts
            // exactly one retry.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }


    }

}
