/*
 * Draws a 270-degree arc that turns once every TURN_MILLIS while loading, optionally over a filled
 * circle. No animator is used. startAnimation records a start time, and each onDraw works out the
 * angle and color from the elapsed time, then asks for the next frame while loading is true. After
 * stopAnimation the next draw shows the arc at angle zero in the first color.
 */
package cn.com.jalmevan.widget.loadview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载中的圆形进度条：一段圆弧绕中心转动，颜色在 setColorSchemeResources 给出的颜色间轮换。
 * startAnimation / stopAnimation 开始和停止转动，setInnerVisibility 同时改变可见性。
 */
public class AppProgressBar extends View {

    /**
     * 转一圈的时间（毫秒）
     */
    private static final int TURN_MILLIS = 1000;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Replaced only by setColorSchemeResources, which ignores empty input, so the array is never
     * empty and the modulo in onDraw is always valid.
     */
    private int[] colors = {0xff33b5e5, 0xff99cc00, 0xffff4444, 0xffffbb33};
    private boolean loading;
    private long startTime;
    private int progressBarBackgroundColor;

    public AppProgressBar(Context context) {
        this(context, null);
    }

    public AppProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setStyle(Paint.Style.FILL);
        setMinimumWidth(dp(40));
        setMinimumHeight(dp(40));
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 40 dp at density 2.75 is 110.5, which becomes 110.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setColorSchemeResources(int... colorResIds) {
        if (colorResIds == null || colorResIds.length == 0) {
            return;
        }
        int[] c = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            // Each id is looked up as a color resource, so the arguments must be resource ids, not
            // color values.
            c[i] = getResources().getColor(colorResIds[i]);
        }
        colors = c;
        invalidate();
    }

    /**
     * 圆形底色（0 为不画）
     */
    public void setProgressBarBackgroundColor(int color) {
        progressBarBackgroundColor = color;
        invalidate();
    }

    public void startAnimation() {
        // A repeated start keeps the old startTime, so the arc does not jump back.
        if (loading) {
            return;
        }
        loading = true;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void stopAnimation() {
        loading = false;
        invalidate();
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * 可见时转动，不可见时停止
     */
    public void setInnerVisibility(int visibility) {
        setVisibility(visibility);
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The 40 dp minimum set in the constructor is the wanted size; resolveSize lets an exact
        // or smaller limit override it.
        int w = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle uses the smaller content side, so it stays round in a view that is not
        // square.
        int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f;
        if (progressBarBackgroundColor != 0) {
            bgPaint.setColor(progressBarBackgroundColor);
            canvas.drawCircle(cx, cy, radius, bgPaint);
        }
        // The stroke is a tenth of the size but at least 2 px; a size of 110 gives 11 px.
        float stroke = Math.max(2f, size / 10f);
        arcPaint.setStrokeWidth(stroke);
        // 转动的角度和颜色都按开始转动后过去的时间算，每转一圈换一种颜色
        long elapsed = loading ? SystemClock.uptimeMillis() - startTime : 0;
        int turns = (int) (elapsed / TURN_MILLIS);
        // Example: 2500 ms elapsed gives 2 full turns, a start angle of 180, and color index 2 of
        // 4.
        float startAngle = (elapsed % TURN_MILLIS) * 360f / TURN_MILLIS;
        arcPaint.setColor(colors[turns % colors.length]);
        // The radius is pulled in by one and a half strokes. Half of a stroke lies outside its
        // path and the round caps add more, so this keeps the arc inside the circle.
        float r = radius - stroke * 1.5f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, startAngle, 270, false, arcPaint);
        if (loading) {
            // Schedules the next frame only while loading, so the redraw loop ends on its own
            // after stopAnimation.
            postInvalidateOnAnimation();
        }
    }
}
