/*
 * Reads and sets the state of the loading footer at the end of a list whose adapter is an
 * OldBaseRecyclerViewAdapter. The state lives on the single footer view the adapter returns, so
 * any footer on the adapter must be a LoadingFooter. The first setter creates a footer if none
 * exists and scrolls to it. The other two methods only touch an existing footer. For any other
 * adapter type the calls do nothing or report Normal.
 */
package cn.com.jalmevan.widget.pullrecyclerview;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;

public class RecyclerViewStateUtils {

    public static void setFooterViewState(Activity activity, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State status, View.OnClickListener errorListener) {
        // Skips all work once the activity is gone or finishing, because a new footer view is
        // built from it.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter == null || !(outerAdapter instanceof OldBaseRecyclerViewAdapter)) {
            return;
        }
        OldBaseRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (OldBaseRecyclerViewAdapter) outerAdapter;
        // Precondition: a footer already on the adapter must be a LoadingFooter, or the cast below
        // fails.
        if (headerAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0) {
            //设置已存在的mFooterView状态
            LoadingFooter footerView = (LoadingFooter) headerAndFooterRecyclerViewAdapter.getFooterView();
            footerView.setState(status);
            // The error listener is attached only in the Error state so a tap can retry; other
            // states do not change the footer's click listener.
            if(status == LoadingFooter.State.Error) {
                footerView.setOnClickListener(errorListener);
            }
            // The last adapter position is the footer, so this brings the updated state into view.
            recyclerView.scrollToPosition(headerAndFooterRecyclerViewAdapter.getItemCount()-1);
        } else {
            //添加mFooterView
            LoadingFooter footerView = new LoadingFooter(activity);
            footerView.setState(status);
            if(status == LoadingFooter.State.Error) {
                footerView.setOnClickListener(errorListener);
            }
            // The footer is added before scrolling so that getItemCount already includes it and
            // the last position points at it.
            headerAndFooterRecyclerViewAdapter.addFooterView(footerView);
            recyclerView.scrollToPosition(headerAndFooterRecyclerViewAdapter.getItemCount()-1);
        }
    }

    /**
     * Returns the existing footer's state, or Normal when there is no list, the adapter is not of
     * that type, or there is no footer.
     */
    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return LoadingFooter.State.Normal;
        }

        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if(outerAdapter != null && outerAdapter instanceof OldBaseRecyclerViewAdapter) {
            OldBaseRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (OldBaseRecyclerViewAdapter) outerAdapter;
            if(headerAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0) {
                LoadingFooter footerView = (LoadingFooter) headerAndFooterRecyclerViewAdapter.getFooterView();
                return footerView.getState();
            }
        }

        return LoadingFooter.State.Normal;
    }

    /**
     * Updates only a footer that already exists; unlike the other overload it never adds one,
     * checks no activity and does not scroll.
     */
    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        if (recyclerView == null) {
            return;
        }

        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if(outerAdapter != null && outerAdapter instanceof OldBaseRecyclerViewAdapter) {
            OldBaseRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = (OldBaseRecyclerViewAdapter) outerAdapter;
            if(headerAndFooterRecyclerViewAdapter.getFooterViewsCount() > 0) {
                LoadingFooter footerView = (LoadingFooter) headerAndFooterRecyclerViewAdapter.getFooterView();
                footerView.setState(state);
            }
        }
    }
}
