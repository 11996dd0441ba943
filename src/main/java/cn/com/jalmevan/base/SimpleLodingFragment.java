/*
 * Shows a full-screen progress view with no toolbar. The progress animation starts in
 * onCreateView(Bundle) and stops in onDestroyView.
 */
package cn.com.jalmevan.base;

import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.widget.loadview.AppProgressBar;
import cn.com.jalsatra.R;

public class SimpleLodingFragment extends BaseFragment {

    private AppProgressBar appProgressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_loding;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both lifecycle callbacks null-check this field, so they do nothing if the view was not
        // found or has not been looked up yet.
        appProgressBar = (AppProgressBar) findViewById(R.id.app_progress);
        //点击后不让穿透
        findViewById(R.id.RlRootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        if (appProgressBar != null) appProgressBar.startAnimation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the animation when the view is destroyed keeps it from running on a view that
        // is no longer shown.
        if (appProgressBar != null) appProgressBar.stopAnimation();
    }
}
