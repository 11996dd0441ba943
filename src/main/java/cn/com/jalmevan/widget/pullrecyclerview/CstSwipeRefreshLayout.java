/*
 * Extends the swipe-to-refresh layout so that a mostly horizontal drag inside it passes on to the
 * child instead of starting a refresh. The down point is stored, and each move is compared against
 * it using the scaled touch slop.
 */
package cn.com.jalmevan.widget.pullrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CstSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Device-scaled distance a pointer must travel before movement counts; both axes must exceed
     * it before the direction check applies.
     */
    private int mTouchSlop;
    private float mLastX, mLastY;

    public CstSwipeRefreshLayout(Context context) {
        super(context);
        ViewConfiguration vc= ViewConfiguration.get(context);
        mTouchSlop= vc.getScaledTouchSlop();
    }

    public CstSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc= ViewConfiguration.get(context);
        mTouchSlop= vc.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                // Deltas are measured from the DOWN point, not from the previous move, because
                // only ACTION_DOWN updates mLastX and mLastY.
                float absX = Math.abs(curX - mLastX);
                float absY = Math.abs(curY - mLastY);
                //以横向为主的滑动不拦截该事件
                if (absX > mTouchSlop && absY > mTouchSlop) {
                    if (absX > absY) {
                        return false;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void bringToFront() {
        //空实现，不调用父类的bringToFront
    }
}
