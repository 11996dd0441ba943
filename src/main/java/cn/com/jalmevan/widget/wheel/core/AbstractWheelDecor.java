package cn.com.jalmevan.widget.wheel.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Wheel decor, it's used to draw some other decorations.
 */
public abstract class AbstractWheelDecor {

    /**
     * Draw decoration.
     *
     * @param canvas
     *      the canvas on which the background will be drawn
     * @param rectWheel
     *      the wheel rect
     * @param rectCurrentItem
     *      the current item rect
     * @param paint
     *      the paint used for drawing
     */
    public abstract void drawDecor(Canvas canvas, Rect rectWheel, Rect rectCurrentItem, Paint paint);

}
