/*
 * Holds the data, text style and a scroll position in pixels, and turns touches into changes of
 * that position. ACTION_MOVE drags it, ACTION_UP starts a Scroller run to the nearest item
 * (further after a fling), computeScroll plays the run back, and settle snaps to an item, stores
 * itemIndex and reports the selection. The item distance, getUnit, is derived from the paint and
 * data on every call. So each setter that changes text size, spacing or data recomputes position
 * from itemIndex to keep the selected item centred.
 */
package cn.com.jalmevan.widget.wheel.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器的基类：数据是一列文字，沿一个方向（子类决定横竖）拖动或快速滑动，停下时对齐到最近一项，
 * 然后回调 {@link OnWheelChangeListener#onWheelSelected(int, String)}。滚动状态的变化也会回调。
 * 子类负责把每一项画出来。
 */
public abstract class AbstractWheelPicker extends View implements IWheelPicker {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    /**
     * Length in ms of the snap run started on ACTION_UP.
     */
    private static final int SCROLL_DURATION = 300;

    protected List<String> data = new ArrayList<>();
    /**
     * Index of the selected item. Only setData, setItemIndex and settle change it; dragging moves
     * position alone.
     */
    protected int itemIndex;
    /**
     * Extra pixels between items beyond the text itself; defaults to 12 dp.
     */
    protected int itemSpace;
    /**
     * How many items the measured size shows along the scroll axis; setItemCount keeps it at least
     * 1.
     */
    protected int itemCount = 5;
    protected int textColor = 0xff9b9b9b;
    protected int currentTextColor = 0xff4a4a4a;
    protected int textSize;
    protected boolean wheelDecorVisible;
    protected AbstractWheelDecor wheelDecor;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    protected final Rect rectWheel = new Rect();
    /**
     * One unit long around the centre along the scroll axis; set in onDraw and passed to the
     * decor.
     */
    protected final Rect rectCurrentItem = new Rect();
    /**
     * 滚动位置（像素）：第 i 项在正中时为 i * 项的间距
     */
    protected float position;

    private OnWheelChangeListener listener;
    private int scrollState = SCROLL_STATE_IDLE;
    private final Scroller scroller;
    /**
     * Obtained on the first touch of a gesture and recycled on ACTION_UP or ACTION_CANCEL.
     */
    private VelocityTracker velocityTracker;
    /**
     * Last touch coordinate along the scroll axis, used for the per-move delta.
     */
    private float lastTouch;
    /**
     * Releases slower than this, in pixels per second, only snap to the nearest item without a
     * fling.
     */
    private final int minFlingVelocity;

    public AbstractWheelPicker(Context context) {
        this(context, null);
    }

    public AbstractWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        textSize = (int) (16 * getResources().getDisplayMetrics().scaledDensity);
        itemSpace = (int) (12 * getResources().getDisplayMetrics().density);
        // Centre alignment makes drawText's x the middle of each item, which drawItems relies on
        // for horizontal placement.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
    }

    /**
     * 是否横向滚动
     */
    protected abstract boolean isHorizontal();

    /**
     * 画各项；position 决定哪一项在正中
     */
    protected abstract void drawItems(Canvas canvas);

    /**
     * 相邻两项中心之间的距离
     */
    protected int getUnit() {
        // Vertical: line height plus spacing, so ascent -30, descent 8 and space 36 give 74.
        // Horizontal: widest item plus spacing, since items differ in width. Math.max(1, ...)
        // keeps the divisions by unit in drawItems, onTouchEvent and settle off zero.
        Paint.FontMetrics fm = paint.getFontMetrics();
        if (isHorizontal()) {
            int max = 0;
            for (String s : data) {
                max = Math.max(max, (int) paint.measureText(s));
            }
            return Math.max(1, max + itemSpace);
        }
        return Math.max(1, (int) (fm.descent - fm.ascent) + itemSpace);
    }

    @Override
    public void setData(List<String> data) {
        // The list is copied, so later edits to the caller's list do not move the wheel without
        // another setData; null becomes an empty list.
        this.data = data == null ? new ArrayList<String>() : new ArrayList<>(data);
        // The selected index is pulled back inside the new data: index 7 with 3 items becomes 2,
        // and an empty list gives 0.
        if (itemIndex >= this.data.size()) {
            itemIndex = Math.max(0, this.data.size() - 1);
        }
        // A running snap is stopped so it does not carry on from the old data's position.
        scroller.forceFinished(true);
        position = itemIndex * getUnit();
        requestLayout();
        invalidate();
    }

    @Override
    public void setItemIndex(int index) {
        // Clamped to the data's range: 10 with 4 items gives 3, and -2 gives 0. The listener is
        // not told.
        itemIndex = Math.max(0, Math.min(index, Math.max(0, data.size() - 1)));
        position = itemIndex * getUnit();
        invalidate();
    }

    @Override
    public void setItemSpace(int space) {
        itemSpace = space;
        position = itemIndex * getUnit();
        requestLayout();
        invalidate();
    }

    @Override
    public void setItemCount(int count) {
        // Counts below 1 become 1.
        itemCount = Math.max(1, count);
        requestLayout();
    }

    @Override
    public void setCurrentTextColor(int color) {
        currentTextColor = color;
        invalidate();
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    @Override
    public void setTextSize(int size) {
        textSize = size;
        paint.setTextSize(size);
        position = itemIndex * getUnit();
        requestLayout();
        invalidate();
    }

    @Override
    public void setWheelDecor(boolean visible, AbstractWheelDecor decor) {
        wheelDecorVisible = visible;
        wheelDecor = decor;
        invalidate();
    }

    @Override
    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void clearCache() {
        // Recomputes position from itemIndex with the current unit and redraws.
        position = itemIndex * getUnit();
        invalidate();
    }

    /**
     * Wanted size: itemCount units along the axis and one line of text plus spacing across it.
     * Vertical, unit 74 and 5 items ask for a height of 370. resolveSize then fits this, with
     * padding, to the parent's spec.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int textHeight = (int) (fm.descent - fm.ascent);
        int maxTextWidth = 0;
        for (String s : data) {
            maxTextWidth = Math.max(maxTextWidth, (int) paint.measureText(s));
        }
        int w, h;
        if (isHorizontal()) {
            w = getUnit() * itemCount;
            h = textHeight + itemSpace;
        } else {
            w = maxTextWidth + itemSpace * 2;
            h = getUnit() * itemCount;
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The area inside the padding, recomputed on every draw so it follows size changes.
        rectWheel.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        int unit = getUnit();
        if (isHorizontal()) {
            int cx = rectWheel.centerX();
            rectCurrentItem.set(cx - unit / 2, rectWheel.top, cx + unit / 2, rectWheel.bottom);
        } else {
            // A view centred at y 185 with unit 74 gives a current-item box from 148 to 222.
            int cy = rectWheel.centerY();
            rectCurrentItem.set(rectWheel.left, cy - unit / 2, rectWheel.right, cy + unit / 2);
        }
        // The decor is drawn first, so the items appear on top of it.
        if (wheelDecorVisible && wheelDecor != null) {
            wheelDecor.drawDecor(canvas, rectWheel, rectCurrentItem, paint);
        }
        drawItems(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel returns false, leaving the touch to its parents.
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float touch = isHorizontal() ? event.getX() : event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // The parent is told not to intercept, so a scrolling parent does not take the
                    // drag from the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Stopping the scroller lets a finger catch a wheel mid-snap; the state then moves
                // from scrolling to dragging.
                scroller.forceFinished(true);
                lastTouch = touch;
                setScrollState(SCROLL_STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down or right by d lowers position by d, bringing earlier
                // items to the centre; clamp keeps it between the first and last item.
                position = clamp(position - (touch - lastTouch));
                lastTouch = touch;
                if (listener != null) {
                    // delta is how far the wheel is from the selected item, positive when dragged
                    // toward earlier items, and is reported on the scroll axis only.
                    float delta = itemIndex * getUnit() - position;
                    listener.onWheelScrolling(isHorizontal() ? delta : 0, isHorizontal() ? 0 : delta);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = isHorizontal() ? velocityTracker.getXVelocity() : velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A fling adds a fifth of a second's worth of velocity against its sign, so an
                // upward fling of -2000 px/s adds 400 px to position. Slower releases add nothing
                // and just snap.
                float travel = Math.abs(velocity) > minFlingVelocity ? -velocity * 0.2f : 0;
                int unit = getUnit();
                // Rounded to a whole unit and clamped: position 130 plus 400 with unit 40 gives
                // round(13.25) = 13, so 520, when the data has at least 14 items.
                float target = clamp(Math.round((position + travel) / unit) * (float) unit);
                setScrollState(SCROLL_STATE_SCROLLING);
                // The Scroller runs on y only, from position by the distance to target. The int
                // casts drop fractions, and settle rounds again at the end.
                scroller.startScroll(0, (int) position, 0, (int) (target - position), SCROLL_DURATION);
                invalidate();
                break;
        }
        return true;
    }

    private float clamp(float p) {
        // The last item's position: 10 items with unit 40 give 360; with no data it is 0.
        float max = Math.max(0, (data.size() - 1) * getUnit());
        return Math.max(0, Math.min(max, p));
    }

    @Override
    public void computeScroll() {
        // Only the snap run started on ACTION_UP is played back here.
        if (scrollState != SCROLL_STATE_SCROLLING) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            position = scroller.getCurrY();
            // Each redraw calls computeScroll again, so the run advances frame by frame until the
            // scroller finishes.
            postInvalidateOnAnimation();
        }
        // settle runs once, because it sets the state to idle and later calls return at the top.
        if (scroller.isFinished()) {
            settle();
        }
    }

    private void settle() {
        int unit = getUnit();
        // Nearest index to the final position, clamped to the data: position 517 with unit 40
        // rounds to 13.
        int index = Math.max(0, Math.min(data.size() - 1, Math.round(position / unit)));
        itemIndex = index;
        position = index * unit;
        invalidate();
        setScrollState(SCROLL_STATE_IDLE);
        // With an empty list the index works out to 0 and this test fails, so no selection is
        // reported.
        if (listener != null && index < data.size()) {
            listener.onWheelSelected(index, data.get(index));
        }
    }

    private void setScrollState(int state) {
        // Listeners hear only real changes of state, never repeats.
        if (scrollState != state) {
            scrollState = state;
            if (listener != null) {
                listener.onWheelScrollStateChanged(state);
            }
        }
    }

    public interface OnWheelChangeListener {
        /**
         * 滚动中，deltaX、deltaY 为相对当前项的偏移
         */
        void onWheelScrolling(float deltaX, float deltaY);

        /**
         * 停下后选中的项
         */
        void onWheelSelected(int index, String data);

        /**
         * 滚动状态：{@link #SCROLL_STATE_IDLE}、{@link #SCROLL_STATE_DRAGGING}、{@link #SCROLL_STATE_SCROLLING}
         */
        void onWheelScrollStateChanged(int state);
    }

    /**
     * Empty implementations, so a caller overrides only the callbacks it needs.
     */
    public static class SimpleWheelChangeListener implements OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {
        }

        @Override
        public void onWheelSelected(int index, String data) {
        }

        @Override
        public void onWheelScrollStateChanged(int state) {
        }
    }
}
