/*
 * Draws a count stepper on a canvas and changes the count when the finger lifts in one of the
 * view's end squares. The touch handler finds which end was hit and checks the limits, then calls
 * onAddClick or onDelClick. Those change mCount and finish through onCountAddSuccess or
 * onCountDelSuccess, which redraw. mCount, mMaxCount and isReplenish are protected, so subclasses
 * can read and change them; every setter invalidates so the next onDraw shows the change.
 */
package cn.com.jalmevan.utils.zxt.widget.animshopbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * An add/remove button with a count: a "-" circle, the count and a "+" circle (only the "+" while
 * the count is 0), or a "补货中" label while replenishing. A tap on "+" adds one unless the count
 * has reached the max count (-1 means no limit); a tap on "-" removes one. Subclasses decide in
 * onAddClick and onDelClick whether the change is accepted.
 */
public class AnimShopButton extends View {
    private static final int ADD_COLOR = Color.parseColor("#FF4A61");
    private static final int REPLENISH_COLOR = Color.parseColor("#B9B9B9");

    protected int mCount;
    /**
     * -1 is the no-limit marker that onTouchEvent checks; 0 blocks every add.
     */
    protected int mMaxCount = -1;
    protected boolean isReplenish;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public AnimShopButton(Context context) {
        this(context, null);
    }

    public AnimShopButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimShopButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCount(int count) {
        // Negative counts are clamped to 0; the count is not checked against mMaxCount here.
        mCount = Math.max(count, 0);
        invalidate();
    }

    public int getCount() {
        return mCount;
    }

    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        invalidate();
    }

    public void setReplenish(boolean replenish) {
        isReplenish = replenish;
        invalidate();
    }

    /**
     * The base class always accepts. An override that skips super leaves both the count and the
     * view unchanged.
     */
    protected void onAddClick() {
        mCount++;
        onCountAddSuccess();
    }

    protected void onDelClick() {
        mCount--;
        onCountDelSuccess();
    }

    protected void onCountAddSuccess() {
        invalidate();
    }

    protected void onCountDelSuccess() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 84dp by 24dp; resolveSize lets an exact size from the parent, or a smaller
        // at-most size, win.
        int w = resolveSize((int) (84 * density), widthMeasureSpec);
        int h = resolveSize((int) (24 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float r = h / 2f;
        paint.setTextSize(h * 0.6f);
        // ascent is negative, so this puts the baseline below the middle by half the text height,
        // which centres the glyphs vertically.
        float textY = h / 2f - (paint.descent() + paint.ascent()) / 2f;
        if (isReplenish) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(REPLENISH_COLOR);
            rect.set(0, 0, w, h);
            canvas.drawRoundRect(rect, r, r, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText("补货中", w / 2f, textY, paint);
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ADD_COLOR);
        // The "+" circle has a radius of half the height, touches the right edge and is drawn for
        // every count.
        canvas.drawCircle(w - r, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText("+", w - r, textY, paint);
        if (mCount > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(ADD_COLOR);
            // A radius of r - 1 keeps the outline's stroke inside the view.
            canvas.drawCircle(r, r, r - 1, paint);
            paint.setStyle(Paint.Style.FILL);
            // The "-" is drawn in the add colour; the count is drawn in black, centred between the
            // two circles.
            canvas.drawText("-", r, textY, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(String.valueOf(mCount), w / 2f, textY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || isReplenish) {
            // Returning false lets the touch go to the parent while the view is disabled or
            // replenishing.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            // The hit areas are squares of side getHeight() at each end. At 168x48 px, "+" covers
            // x from 120 up and "-" covers x up to 48; a tap between them is only consumed.
            if (x >= getWidth() - getHeight()) {
                // With a max of 5 and a count of 5, the tap does nothing.
                if (mMaxCount == -1 || mCount < mMaxCount) {
                    onAddClick();
                }
            } else if (x <= getHeight() && mCount > 0) {
                onDelClick();
            }
        }
        // true is returned for every action, so ACTION_DOWN is consumed and the matching ACTION_UP
        // arrives.
        return true;
    }
}
