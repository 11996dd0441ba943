/*
 * Draws a vertical wheel of text items centered on the current one, which the user can drag or
 * fling. A drag builds up a pixel offset in doScroll, and the current item shifts each time the
 * offset passes half a row. On release, a Scroller animates the remaining distance to the nearest
 * row boundary, and computeScroll feeds its progress back through doScroll. setCurrentItem is the
 * one place the selection changes and listeners are notified; the adapter supplies the texts and
 * drives measuring.
 */
package cn.com.jalmevan.widget.datewheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：上下拖动或快速滑动选一项，停下时对齐到最近的一项；中间一项是当前项，上下两条线标出。
 * 当前项一变就回调 {@link AbOnWheelChangedListener}；setCyclic(true) 时首尾相接。
 */
public class WheelView extends View {

    /**
     * 显示的项数（含当前项）
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Duration in milliseconds of the settle animation started when the finger lifts.
     */
    private static final int SCROLL_DURATION = 300;

    private AbWheelAdapter adapter;
    private int currentItem;
    private boolean isCyclic;
    private float valueTextSizePx;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<AbOnWheelChangedListener> changingListeners = new ArrayList<>();

    /**
     * 相对当前项的偏移（像素），向下拖为正
     */
    private float offset;
    private float lastY;
    private boolean isScrolling;
    private VelocityTracker velocityTracker;
    private final Scroller scroller;
    /**
     * The scroller's previous y, so computeScroll passes doScroll only the change since the last
     * frame.
     */
    private int lastScrollerY;
    private final int minFlingVelocity;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xffdddddd);
        linePaint.setStrokeWidth(Math.max(1, dp(1)));
        setValueTextSize(18);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 文字大小（sp）
     */
    public void setValueTextSize(int sp) {
        valueTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        textPaint.setTextSize(valueTextSizePx);
        requestLayout();
        invalidate();
    }

    public AbWheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * 换数据；当前项的下标不变，超出新数据时由调用者重新选
     */
    public void setAdapter(AbWheelAdapter adapter) {
        this.adapter = adapter;
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 选中第 index 项；变了就回调 onChanged
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (isCyclic) {
                // Cyclic wheels wrap: with 12 items, -1 becomes 11 and 13 becomes 1. Otherwise
                // indexes clamp, so 13 becomes 11.
                index = ((index % count) + count) % count;
            } else {
                index = Math.max(0, Math.min(count - 1, index));
            }
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Listeners fire only on an actual change; the offset is cleared because the new item
            // is drawn centered.
            offset = 0;
            invalidate();
            for (AbOnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(AbOnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int getItemHeight() {
        // Row height is 2.2 times the text size; 18 sp at scale 3 is 54 px text and a 118 px row.
        return (int) (valueTextSizePx * 2.2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int count = getItemsCount();
        for (int i = 0; i < count; i++) {
            String item = adapter.getItem(i);
            if (item != null) {
                maxWidth = Math.max(maxWidth, (int) textPaint.measureText(item));
            }
        }
        // Width fits the widest item plus 20 dp, and height fits five rows; resolveSize limits
        // both to the parent's measure spec.
        int width = resolveSize(maxWidth + dp(20) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0 || itemHeight == 0) {
            return;
        }
        // Rows drawn on each side of the center: a 590 px view with 118 px rows gives 3, one more
        // than fully fits, so rows sliding in during a drag are drawn too.
        int half = getHeight() / itemHeight / 2 + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moves the baseline so the text's ascent and descent are centered on the row's y.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            float distance = Math.abs(y - centerY) / itemHeight;
            // Only a row within half a row of the center line gets the dark color.
            textPaint.setColor(distance < 0.5f ? 0xff333333 : 0xffb9b9b9);
            canvas.drawText(text, centerX, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            // Returning false on a disabled or empty wheel lets the touch go to other views.
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A new touch stops any settle animation still running, so the finger takes over
                // from the current position.
                scroller.forceFinished(true);
                lastY = event.getY();
                startScrolling();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                doScroll(y - lastY);
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int itemHeight = getItemHeight();
                // A fast release travels as far as it would in 0.2 s at that speed; slower ones
                // only snap. With 100 px rows, offset 30 and 1000 px/s, the target is
                // round(2.3)*100 = 200, so 170 px are animated.
                float travel = Math.abs(velocity) > minFlingVelocity ? velocity * 0.2f : 0;
                // 停在最近的一项
                float target = Math.round((offset + travel) / itemHeight) * itemHeight;
                lastScrollerY = 0;
                // The scroller runs from 0 to the remaining distance; the fraction lost to int
                // truncation is dropped when finishScrolling zeroes the offset.
                scroller.startScroll(0, 0, 0, (int) (target - offset), SCROLL_DURATION);
                invalidate();
                break;
        }
        return true;
    }

    private void startScrolling() {
        isScrolling = true;
    }

    /**
     * 移动 delta 像素；跨过半项时当前项跟着变
     */
    private void doScroll(float delta) {
        int count = getItemsCount();
        int itemHeight = getItemHeight();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        offset += delta;
        // Steps are whole rows passed, rounded at half a row. With 100 px rows, an offset of 160
        // gives 1, then 2 because 60 exceeds 50; the current index drops by 2 and the offset
        // becomes -40.
        int steps = (int) (offset / itemHeight);
        if (Math.abs(offset - steps * itemHeight) > itemHeight / 2f) {
            steps += offset > 0 ? 1 : -1;
        }
        if (steps != 0) {
            // A downward drag (positive offset) brings earlier items to the center, hence the
            // subtraction.
            int target = currentItem - steps;
            if (!isCyclic) {
                target = Math.max(0, Math.min(count - 1, target));
                // After clamping, steps is recomputed from the actual move, so the offset loses
                // only the rows really passed.
                steps = currentItem - target;
            }
            offset -= steps * itemHeight;
            // setCurrentItem clears the offset; this wrapper restores the adjusted offset so the
            // drag continues without a jump.
            setCurrentItemKeepOffset(target);
        }
        if (!isCyclic) {
            // 首尾不能再拖出半项
            if (currentItem == 0 && offset > itemHeight / 2f) {
                offset = itemHeight / 2f;
            } else if (currentItem == count - 1 && offset < -itemHeight / 2f) {
                offset = -itemHeight / 2f;
            }
        }
        invalidate();
    }

    private void setCurrentItemKeepOffset(int index) {
        float keep = offset;
        setCurrentItem(index);
        offset = keep;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while the animation runs and once more on the frame it ends,
        // so the final position is still applied before finishing.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            doScroll(y - lastScrollerY);
            lastScrollerY = y;
            if (scroller.isFinished()) {
                finishScrolling();
            } else {
                postInvalidateOnAnimation();
            }
        } else if (isScrolling && velocityTracker == null) {
            finishScrolling();
        }
    }

    private void finishScrolling() {
        // Zeroing the offset snaps the current item to the center and drops any leftover fraction.
        offset = 0;
        invalidate();
        isScrolling = false;
    }
}
