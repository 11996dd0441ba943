/*
 * View holder whose item view is a data binding's root, keeping the binding for subclasses to
 * fill.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.adapter;

import androidx.databinding.ViewDataBinding;

/**
 * Description : ViewDataBinding扩展的ViewHolder
 */
public abstract class BaseDataBingViewHolder<DB extends ViewDataBinding, T> extends BaseViewHolder<T> {

    protected final DB mDataBinding;

    public BaseDataBingViewHolder(DB dataBinding) {
        super(dataBinding.getRoot());
        this.mDataBinding = dataBinding;
    }

}
