package com.zalnemex.auth.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;

/**
 * Dims the preview but for a circle in the upper middle, where the face belongs. The mask bounds
 * are the circle's square.
 */
public class CircleOverlayView extends AbstractOverlayView {
    private static final float  CENTER_Y = 0.4f;
    private static final float  RADIUS = 0.35f;

    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        mEdgePaint.setStyle(Paint.Style.STROKE);
        mEdgePaint.setStrokeWidth(4);
        mEdgePaint.setColor(Color.WHITE);
    }

    @Override
    public Rect getMaskBounds() {
        int radius = (int) (Math.min(getWidth(), getHeight()) * RADIUS);
        int centerX = getWidth() / 2;
        int centerY = (int) (getHeight() * CENTER_Y);
        return new Rect(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect mask = getMaskBounds();
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(0x99000000);
        canvas.drawCircle(mask.exactCenterX(), mask.exactCenterY(), mask.width() / 2f, mClearPaint);
        canvas.restoreToCount(layer);
        canvas.drawCircle(mask.exactCenterX(), mask.exactCenterY(), mask.width() / 2f, mEdgePaint);
    }
}
