/*
 * Keeps every stroke in one Path: a touch down starts a sub-path, moves add quadratic segments,
 * and lifting ends it with a straight line. onDraw draws the whole path with a round-capped black
 * paint. haveContent is set on move and lift and reset only by clear(), and getBitmap redraws the
 * same path onto a new white bitmap.
 */
package cn.com.jalmevan.xiaocan.newmerchants.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad of the shop agreement: a finger draws black strokes on white. isHaveContent tells
 * whether anything has been drawn since the last clear, getBitmap gives the pad as an image.
 */
public class ElecSignatureView extends View {
    /**
     * Shared by onDraw and getBitmap, so the saved image uses the same strokes as the screen.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float lastX;
    private float lastY;
    private boolean haveContent;

    public ElecSignatureView(Context context) {
        this(context, null);
    }

    public ElecSignatureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElecSignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // Converts 6 dp to pixels, so at density 3 the stroke is 18 px wide.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the parent from taking over the gesture, so a vertical stroke draws
                // instead of scrolling.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // A quadratic curve through the midpoints keeps the stroke smooth.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                // The raw point becomes the next control point. For example, last point (10,10)
                // and new point (20,30) add a curve controlled at (10,10) that ends at (15,20).
                lastX = x;
                lastY = y;
                haveContent = true;
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                // A tap without moving still leaves a dot.
                haveContent = true;
                break;
            default:
                // Other actions, such as ACTION_CANCEL, go to the default handling and skip the
                // redraw.
                return super.onTouchEvent(event);
        }
        invalidate();
        return true;
    }

    public boolean isHaveContent() {
        return haveContent;
    }

    public void clear() {
        path.reset();
        // After clearing, isHaveContent stays false until the next move or lift.
        haveContent = false;
        invalidate();
    }

    /**
     * The pad at its current size, white background included.
     */
    public Bitmap getBitmap() {
        // Each side is at least 1 px because createBitmap rejects zero, so before layout the
        // result is a blank 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The view's background is not drawn here, so white is painted first; without it the image
        // would be transparent around the strokes.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }
}
