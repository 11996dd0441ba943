/*
 * A loading fragment whose success view comes from data binding: the plain layout id is 0, and the
 * view is inflated from getBindingLayoutId into mBinding.
 */
package cn.com.jalmevan.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBindingLoadingFragment<B extends ViewDataBinding> extends BaseLodingFragment {

    protected B mBinding;

    @Override
    protected int getSuccessLayoutId() {
        return 0;
    }

    @Override
    protected boolean inflateSuccessViewById() {
        return false;
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout layout) {
        // attachToParent is false, so the frame attaches the returned root itself. Subclasses must
        // override getBindingLayoutId, because 0 names no layout.
        mBinding = DataBindingUtil.inflate(mInflater, getBindingLayoutId(), layout, false);
        return mBinding.getRoot();
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    protected int getBindingLayoutId() {
        return 0;
    }
}
