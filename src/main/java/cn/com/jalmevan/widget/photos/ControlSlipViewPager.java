/*
 * Wraps ViewPager's touch handling. If an IllegalArgumentException is thrown, only that one event
 * is dropped and reported as not consumed, instead of letting the exception escape.
 */
package cn.com.jalmevan.widget.photos;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 看大图用的 ViewPager：双指缩放图片时，ViewPager 收到的多指事件可能带着已抬起手指的序号，
 * 这里不让它因此中断翻页，只丢掉这一个事件。
 */
public class ControlSlipViewPager extends ViewPager {

    public ControlSlipViewPager(Context context) {
        super(context);
    }

    public ControlSlipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager does not intercept, so the event goes on to the
            // child.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The dropped event counts as unhandled; later events still reach ViewPager normally.
            return false;
        }
    }
}
