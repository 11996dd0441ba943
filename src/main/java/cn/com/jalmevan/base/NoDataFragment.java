/*
 * Shows a no-data hint and an optional button. The setters store the text and listener, and render
 * applies them both when the view is created and on every later setter call, so they may be called
 * before or after the page appears.
 */
package cn.com.jalmevan.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalsatra.R;

/**
 * The no-data state of a loading page: a hint text and, when one is set, a button.
 */
public class NoDataFragment extends BaseFragment {
    private String mText;
    private String mBtnText;
    private View.OnClickListener mBtnListener;

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_nodata;
    }

    @Override
    protected boolean needToolBar() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        render();
    }

    private void render() {
        // The null checks cover a lookup that finds no view. initView renders the stored values
        // again once the layout exists.
        TextView tvHint = findViewById(R.id.tvNodataHint);
        TextView btn = findViewById(R.id.btnNodata);
        // An empty or null text leaves the hint that the layout already shows.
        if (tvHint != null && !TextUtils.isEmpty(mText)) {
            tvHint.setText(mText);
        }
        if (btn != null) {
            // The button shows only while a listener is set; passing a null listener later hides
            // it again.
            btn.setVisibility(mBtnListener == null ? View.GONE : View.VISIBLE);
            btn.setText(mBtnText);
            btn.setOnClickListener(mBtnListener);
        }
    }

    public void setNodataText(String str) {
        mText = str;
        render();
    }

    public void setNodataBtn(String str, View.OnClickListener listener) {
        mBtnText = str;
        mBtnListener = listener;
        render();
    }
}
