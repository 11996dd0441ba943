/*
 * Shows one tab per ViewPager page in a horizontal LinearLayout inside a scroll view and keeps the
 * tabs in step with the pager. setViewPager registers a page listener and calls
 * notifyDataSetChanged, which rebuilds the tabs from the adapter. After that the listener drives
 * everything. onPageScrolled stores the position and fraction that onDraw uses to slide the
 * indicator, and scrolls the strip. onPageSelected moves the selected style. Styling goes through
 * the adapter when it implements LayoutTabProvider; otherwise built-in TextView colors and
 * typefaces are used.
 */
package cn.com.jalmevan.widget.headerviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的标签栏：每页一个标签（页标题，或适配器实现 {@link LayoutTabProvider} 时由它建的控件），
 * 点标签翻到那一页，选中的标签下面画一条指示线并换成选中样式；标签多时可横向滚动。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int COLOR_TEXT = 0xff333333;
    private static final int COLOR_SELECTED = 0xffff4a61;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays null until setViewPager is called. Click handlers, updateTabStyles and
     * notifyDataSetChanged all check for null.
     */
    private ViewPager pager;
    private int tabCount;
    /**
     * currentPosition and currentPositionOffset follow the live scroll on every frame, and onDraw
     * reads them.
     */
    private int currentPosition;
    private float currentPositionOffset;
    /**
     * selectedPosition changes only in onPageSelected and on a rebuild, so the selected style can
     * lag behind the indicator during a drag.
     */
    private int selectedPosition;
    private boolean shouldExpand = true;
    private Typeface tabTypeface;
    private int tabTypefaceStyle = Typeface.NORMAL;
    private Typeface tabTypefaceSelect;
    private int tabTypefaceSelectStyle = Typeface.NORMAL;
    private final int indicatorHeight;
    private final int underlineHeight;
    private final int tabPadding;
    private final int textSize;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the tab container stretch to the strip's width when the tabs are narrower than it,
        // which the weighted tabs in addTab need.
        setFillViewport(true);
        // Cleared so that onDraw, which paints the underline and indicator, runs for this view
        // group.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        // Kept at one pixel or more so the underline still shows on low-density screens.
        underlineHeight = Math.max(1, (int) (0.5f * density));
        tabPadding = (int) (12 * density);
        // Applied in sp units in notifyDataSetChanged.
        textSize = 14;
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(COLOR_SELECTED);
        underlinePaint.setColor(0x1a000000);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The adapter must already be set on the pager; the listener is added only after this
        // check passes.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * 按适配器当前的页重建标签
     */
    public void notifyDataSetChanged() {
        // Does nothing before setViewPager, so setShouldExpand can be called first.
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        tabsContainer.removeAllViews();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            View tab;
            // A LayoutTabProvider builds the tab view itself. Otherwise the tab is a centered
            // single-line TextView holding the page title, with a null title shown as empty text.
            if (adapter instanceof LayoutTabProvider) {
                tab = ((LayoutTabProvider) adapter).createTabView(i);
            } else {
                TextView text = new TextView(getContext());
                CharSequence title = adapter.getPageTitle(i);
                text.setText(title == null ? "" : title);
                text.setGravity(Gravity.CENTER);
                text.setSingleLine();
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                tab = text;
            }
            addTab(i, tab);
        }
        // Indicator and selection restart at the pager's current page with no offset.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        currentPositionOffset = 0;
        updateTabStyles();
        invalidate();
    }

    private void addTab(final int position, View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager != null) {
                    pager.setCurrentItem(position);
                }
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // With shouldExpand, every tab has zero width and weight 1, so the tabs split the
        // container width equally. Otherwise each tab is as wide as its content plus tabPadding on
        // each side.
        LinearLayout.LayoutParams lp = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The container is cleared and tabs are added in page order, so a child's index equals its
        // page number; onDraw and scrollToChild depend on this.
        tabsContainer.addView(tab, position, lp);
    }

    private void updateTabStyles() {
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View v = tabsContainer.getChildAt(i);
            boolean selected = i == selectedPosition;
            // changeTabStyle is called on every tab, not only the ones whose state changed.
            if (adapter instanceof LayoutTabProvider) {
                ((LayoutTabProvider) adapter).changeTabStyle(v, selected);
            } else if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextColor(selected ? COLOR_SELECTED : COLOR_TEXT);
                if (selected) {
                    tab.setTypeface(tabTypefaceSelect, tabTypefaceSelectStyle);
                } else {
                    tab.setTypeface(tabTypeface, tabTypefaceStyle);
                }
            }
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        // The target is the tab's left edge plus the offset. Except at the very start, a third of
        // the strip width is subtracted so the tab sits about a third of the way in. Example:
        // width 900, tab left 600, offset 0 gives a scroll of 300.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= getWidth() / 3;
        }
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        int height = getHeight();
        // The underline spans the container's full width along the bottom edge, and the indicator
        // is drawn over it.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, underlinePaint);
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // During a scroll the indicator's edges are blended toward the next tab. Example: offset
        // 0.25, current tab 0–200, next tab 200–400 gives 50–250. The tabCount - 1 check stops a
        // read past the last tab.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, indicatorPaint);
    }

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            if (position < tabsContainer.getChildCount()) {
                // The fraction is turned into pixels of the current tab's width, so the strip
                // scrolls smoothly with the finger.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling settles, the strip realigns to the pager's current item with no
            // offset.
            if (state == ViewPager.SCROLL_STATE_IDLE && pager != null) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }
    };

    /**
     * 标签是否平分整个宽度（默认是）；否则按内容宽度排开，可以横向滚动
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // A rebuild is needed because the layout params are only chosen when tabs are added.
        notifyDataSetChanged();
    }

    /**
     * 未选中标签的字体
     */
    public void setTypeface(Typeface typeface, int style) {
        this.tabTypeface = typeface;
        this.tabTypefaceStyle = style;
        // Restyles the existing tabs at once; tabs built later pick up the style in
        // notifyDataSetChanged.
        updateTabStyles();
    }

    /**
     * 选中标签的字体
     */
    public void setTypefaceSelect(Typeface typeface, int style) {
        this.tabTypefaceSelect = typeface;
        this.tabTypefaceSelectStyle = style;
        updateTabStyles();
    }

    /**
     * 适配器实现它时，标签由它建，选中变化时由它换样式
     */
    public interface LayoutTabProvider {
        /**
         * createTabView is called once per page on each rebuild. addTab still sets padding and a
         * click listener on the returned view.
         */
        View createTabView(int position);

        /**
         * Called for every tab when the selection changes, on a rebuild, and when either typeface
         * setter runs.
         */
        void changeTabStyle(View v, boolean isSelect);
    }
}
