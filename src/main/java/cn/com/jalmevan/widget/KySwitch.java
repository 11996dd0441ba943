/*
 * Draws a pill-shaped track and a round thumb from a single int value, and toggles that value by
 * handling its own clicks. onClick goes through setValue, which normalises and redraws, and then
 * tells the listener. Measuring gives a default size, and drawing stays inside the padding.
 */
package cn.com.jalmevan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：点一下在 {@link #ON} 和 {@link #OFF} 之间切换，然后回调 {@link OnSwitchChangedListener}。
 * setValue 只改状态，不回调。开时底色粉红、圆钮在右，关时底色灰、圆钮在左。
 */
public class KySwitch extends View implements View.OnClickListener {

    public static final int OFF = 0;
    public static final int ON = 1;

    private static final int COLOR_ON = 0xffff4a61;
    private static final int COLOR_OFF = 0xffd1d1d1;
    private static final int COLOR_THUMB = 0xffffffff;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int value = OFF;
    private OnSwitchChangedListener onSwitchChangedListener;

    public KySwitch(Context context) {
        this(context, null);
    }

    public KySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // The view registers itself as its own click listener; a later setOnClickListener call
        // replaces it, and tapping then no longer toggles.
        super.setOnClickListener(this);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        // Any value other than ON, such as 2 or -1, is stored as OFF.
        this.value = value == ON ? ON : OFF;
        invalidate();
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        this.onSwitchChangedListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled()) {
            return;
        }
        // Toggles through setValue so the view redraws; the listener then receives the new value.
        setValue(value == ON ? OFF : ON);
        if (onSwitchChangedListener != null) {
            onSwitchChangedListener.onSwitchChanged(this, value);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Defaults to 50dp by 30dp; an exact size from the parent, or a smaller at-most size,
        // wins.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // When the padding uses up the whole size, nothing is drawn.
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        rect.set(left, top, left + w, top + h);
        paint.setColor(value == ON ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
        // The thumb is inset from the track by h / 15, but never less than 2 px: at h = 90 the
        // inset is 6, so r = 39.
        float r = h / 2f - Math.max(2, h / 15f);
        // The thumb's centre sits half a height from one end, so it fills that end's round cap.
        float cx = value == ON ? left + w - h / 2f : left + h / 2f;
        paint.setColor(COLOR_THUMB);
        canvas.drawCircle(cx, top + h / 2f, r, paint);
    }

    public interface OnSwitchChangedListener {
        /**
         * @param value 切换后的值，{@link #ON} 或 {@link #OFF}
         */
        void onSwitchChanged(View view, int value);
    }
}
