/*
 * A fragment base that supplies no layout id (0), so each subclass builds its view itself in
 * initView.
 */
package cn.com.jalmevan.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseBindingFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected abstract View initView(LayoutInflater inflater, ViewGroup container);
}
