package cn.com.jalmevan.widget.datewheel;

/**
 * 滚轮滚动的监听.
 */
public interface AbOnWheelScrollListener {
	
    /**
     * 滚动开始 Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * 滚动结束 Callback method to be invoked when scrolling is finished.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
