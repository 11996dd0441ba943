/*
 * Callback for the end of a list: it requests the next page and reports the last visible position.
 */
package cn.com.jalmevan.widget.pullrecyclerview;

import android.view.View;

public interface OnListLoadNextPageListener {

    /**
     * 开始加载下一页
     */
    void onLoadNextPage(View view);

    void onLastVisiblePosition(int lastVisibliePosition);
}
