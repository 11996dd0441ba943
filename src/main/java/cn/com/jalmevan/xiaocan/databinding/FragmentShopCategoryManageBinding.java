/*
 * Holds typed references to four views of fragment_shop_category_manage: addTV, the rvCategory and
 * rvCategoryHide lists, and tvDragHint. Instances come from the static factories, which either
 * inflate the layout through ViewDataBinding.inflateInternal or wrap an already inflated root
 * through ViewDataBinding.bind, both keyed by R.layout.fragment_shop_category_manage. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.xiaocan.R;

public abstract class FragmentShopCategoryManageBinding extends ViewDataBinding {
    @NonNull
    public final TextView addTV;
    @NonNull
    public final RecyclerView rvCategory;
    @NonNull
    public final RecyclerView rvCategoryHide;
    @NonNull
    public final TextView tvDragHint;
    /**
     * The two RecyclerViews, and likewise the two TextViews, share a type, so the subclass must
     * pass them in exactly this order or the fields would silently point at the wrong views.
     */
    protected FragmentShopCategoryManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView addTV, RecyclerView rvCategory, RecyclerView rvCategoryHide, TextView tvDragHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addTV = addTV;
        this.rvCategory = rvCategory;
        this.rvCategoryHide = rvCategoryHide;
        this.tvDragHint = tvDragHint;
    }
    /**
     * attachToRoot true adds the inflated view to root; with false, a non-null root only lends its
     * layout parameters.
     */
    @NonNull
    public static FragmentShopCategoryManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopCategoryManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentShopCategoryManageBinding>inflateInternal(inflater, R.layout.fragment_shop_category_manage, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentShopCategoryManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopCategoryManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentShopCategoryManageBinding>inflateInternal(inflater, R.layout.fragment_shop_category_manage, null, false, component);
    }
    public static FragmentShopCategoryManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated like the other component overloads; the component is passed through as Object.
     */
    @Deprecated
    public static FragmentShopCategoryManageBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentShopCategoryManageBinding)bind(component, view, R.layout.fragment_shop_category_manage);
    }
}
