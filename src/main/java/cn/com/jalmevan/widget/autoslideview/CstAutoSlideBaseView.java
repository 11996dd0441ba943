/*
 * Builds a carousel from a ViewPager filling the view and a row of dot indicators. The pages come
 * from a list given to setData and are drawn by a subclass adapter. setData copies the list,
 * installs the adapter and rebuilds the dots; when looping, it jumps to the middle of an enlarged
 * page range. A self-reposting runnable moves forward one page per interval while the view is
 * attached and has more than one page, and a touch pauses it. Page changes and clicks reduce the
 * pager position modulo the real count before updating dots, calling hooks and notifying
 * listeners.
 */
package cn.com.jalmevan.widget.autoslideview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播控件：ViewPager 加底部的圆点指示器；多于一页时每隔 {@link #SLIDE_INTERVAL} 毫秒翻到下一页，
 * 手指按住时暂停。子类用 getAdapter 决定每一页的样子。
 */
public abstract class CstAutoSlideBaseView<T extends ISlideModel> extends RelativeLayout {

    protected static final long SLIDE_INTERVAL = 3000;
    /**
     * 多于一页时，页数是真实页数的这么多倍，这样可以一直向两边滑
     */
    private static final int LOOP_TIMES = 200;

    protected Context context;
    protected ViewPager viewPager;
    protected LinearLayout indicatorLayout;
    protected List<T> list = new ArrayList<>();
    protected int realSize;
    protected boolean isAutoPlay = true;
    protected boolean isLoop = true;
    protected CstAutoSlideViewAdapter adapter;
    private String locationId;
    private int currentIndex = -1;
    private OnItemClickListener onItemClickListener;

    /**
     * Each run moves one page forward, then calls startSlide, which reposts this runnable; the
     * loop ends only when stopSlide removes it or startSlide's conditions fail.
     */
    private final Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAutoPlay && realSize > 1 && viewPager != null) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            startSlide();
        }
    };

    public CstAutoSlideBaseView(Context context) {
        this(context, null);
    }

    public CstAutoSlideBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CstAutoSlideBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The pager is subclassed only to watch touches. A finger down cancels the pending slide,
        // and lifting or cancelling restarts a full interval. The event itself is passed on
        // unchanged.
        viewPager = new ViewPager(context) {
            @Override
            public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
                int action = ev.getActionMasked();
                if (action == android.view.MotionEvent.ACTION_DOWN) {
                    stopSlide();
                } else if (action == android.view.MotionEvent.ACTION_UP
                        || action == android.view.MotionEvent.ACTION_CANCEL) {
                    startSlide();
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        // getImageWidth and getImageHeight are called from this constructor, before subclass
        // fields are initialized, so overrides must not depend on their own instance state.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getImageWidth(), getImageHeight());
        addView(viewPager, lp);
        // Runs before any setData; buildIndicator and updateIndicator skip their work if an
        // override leaves indicatorLayout null.
        addIndeCatorLayout();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 305 with 3 real pages gives index 2, the dot that updateIndicator
                // highlights.
                currentIndex = realSize > 0 ? position % realSize : 0;
                updateIndicator();
                onChanged(currentIndex);
            }
        });
    }

    /**
     * 子类给出页面适配器
     */
    public abstract CstAutoSlideViewAdapter getAdapter();

    protected int getImageWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected int getImageHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * 放圆点指示器的地方，默认底部居中；子类可换位置，但要给 indicatorLayout 赋值
     */
    protected void addIndeCatorLayout() {
        indicatorLayout = new LinearLayout(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicatorLayout, lp);
    }

    /**
     * 翻到了第 pos 页（真实下标）
     */
    protected void onChanged(int pos) {
    }

    /**
     * 点击了一页
     */
    protected void onClickItem(View v, T data) {
    }

    protected int dp(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 8 dp at density 2.75 gives 22
        // px, and 3 dp gives 8.75, truncated to 8 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setData(List<T> data) {
        // The old schedule is cancelled so it cannot advance the pager while data is swapped;
        // startSlide at the end begins a fresh interval.
        stopSlide();
        // A new list is built, so later changes to the caller's list don't reach the pager; null
        // data gives an empty carousel.
        list = new ArrayList<>();
        if (data != null) {
            list.addAll(data);
        }
        realSize = list.size();
        // getAdapter is asked again on every call; if it returns null, the pager keeps the adapter
        // it already had.
        adapter = getAdapter();
        if (adapter != null) {
            viewPager.setAdapter(adapter);
        }
        buildIndicator();
        currentIndex = 0;
        // With 3 pages and LOOP_TIMES 200 the pager has 600 positions and starts at 300. That is 0
        // modulo 3, so the page shown matches currentIndex 0.
        if (isLoop && realSize > 1) {
            // 从中间开始，两边都能滑
            viewPager.setCurrentItem(realSize * (LOOP_TIMES / 2), false);
        }
        updateIndicator();
        // An empty list hides the whole view instead of showing an empty pager.
        setVisibility(realSize > 0 ? VISIBLE : GONE);
        startSlide();
    }

    /**
     * Called by the adapter's click listener with the pager position, not the real index;
     * subclasses may override it, as the ad carousel does.
     */
    void onPageClicked(View v, int position) {
        T data = getItem(position);
        onClickItem(v, data);
        if (onItemClickListener != null) {
            onItemClickListener.onClickItem(realSize > 0 ? position % realSize : 0, data);
        }
    }

    /**
     * 位置 position（可大于真实页数）的数据
     */
    public T getItem(int position) {
        // Returns null for an empty list or a negative position; otherwise the position wraps, so
        // with 3 items position 301 returns item 1.
        if (realSize <= 0 || position < 0) {
            return null;
        }
        return list.get(position % realSize);
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    public void removeOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (listener != null) {
            viewPager.removeOnPageChangeListener(listener);
        }
    }

    private void buildIndicator() {
        if (indicatorLayout == null) {
            return;
        }
        indicatorLayout.removeAllViews();
        // One page or none gets no dots, which leaves updateIndicator nothing to color.
        if (realSize <= 1) {
            return;
        }
        for (int i = 0; i < realSize; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicatorLayout.addView(dot, lp);
        }
    }

    private void updateIndicator() {
        if (indicatorLayout == null) {
            return;
        }
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // Each dot gets a fresh oval: opaque white for the current index, half-transparent
            // white for the others.
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == currentIndex ? 0xffffffff : 0x80ffffff);
            indicatorLayout.getChildAt(i).setBackground(d);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.isAutoPlay = autoPlay;
    }

    /**
     * 是否循环：循环时页数放大，可一直向两边滑；下次 setData 起作用
     */
    public void setLoop(boolean loop) {
        this.isLoop = loop;
    }

    public void setIsDisplayIndicator(boolean display) {
        if (indicatorLayout != null) {
            indicatorLayout.setVisibility(display ? VISIBLE : GONE);
        }
    }

    public void startAutoPlay() {
        startSlide();
    }

    public void stopAutoPlay() {
        stopSlide();
    }

    protected void startSlide() {
        // Removing first keeps at most one runnable pending, so repeated calls never stack up into
        // faster sliding.
        removeCallbacks(slideRunnable);
        // 只在显示在窗口上时翻页
        if (isAutoPlay && realSize > 1 && isAttachedToWindow()) {
            postDelayed(slideRunnable, SLIDE_INTERVAL);
        }
    }

    protected void stopSlide() {
        removeCallbacks(slideRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSlide();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before the detach leaves no runnable queued on a view that has left the window.
        stopSlide();
        super.onDetachedFromWindow();
    }

    /**
     * 轮播的页面适配器：子类用 getView 建每一页。多于一页时页数放大成真实页数的很多倍，
     * 位置对真实页数取余就是数据的下标；点一页交给轮播控件处理。
     */
    public abstract class CstAutoSlideViewAdapter extends PagerAdapter {

        /**
         * @param position 页面位置（可能大于真实页数）
         * @return 这一页的控件，为空时放一个空白页
         */
        protected abstract View getView(int position);

        @Override
        public int getCount() {
            // Looping with 3 pages reports 600 positions; without looping, or with a single page,
            // the count is the real count, so one page cannot be swiped.
            return isLoop && realSize > 1 ? realSize * LOOP_TIMES : realSize;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = getView(position);
            if (view == null) {
                view = new View(container.getContext());
            }
            // A view that getView hands back again may still sit in an old container; detaching it
            // first avoids the exception ViewGroup.addView throws for a view that already has a
            // parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // The listener captures the pager position; onPageClicked reduces it modulo the real
            // count later.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPageClicked(v, position);
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnItemClickListener {
        void onClickItem(int position, Object o);
    }
}
