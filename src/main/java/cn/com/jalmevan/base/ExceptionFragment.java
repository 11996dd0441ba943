/*
 * Error page shown in place of content. It displays the message given at construction and, when
 * the reload view is tapped, calls the listener set through setOnReloadListener. The setter
 * returns the fragment itself, so it can be created, wired and passed on in one expression. The
 * base class toolbar is turned off.
 */
package cn.com.jalmevan.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.jalsatra.R;

public class ExceptionFragment extends BaseFragment {

    private OnReloadListener onReloadListener;

    private String mMsg;

    public ExceptionFragment(String msg) {
        this.mMsg = msg;
    }


    @Override
    protected boolean needToolBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_exception;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before any listener is set does nothing.
                if (onReloadListener != null) {
                    onReloadListener.onReloadData();
                }
            }
        });
        ((TextView) findViewById(R.id.tvHint)).setText(this.mMsg);
    }

    public Fragment setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
        return this;
    }
}
