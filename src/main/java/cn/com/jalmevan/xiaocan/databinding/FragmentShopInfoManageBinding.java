/*
 * Gives typed access to the views of the fragment_shop_info_manage layout: three EditTexts, two
 * image views and two TextViews. Each inflate overload hands this layout id to
 * ViewDataBinding.inflateInternal, and each bind overload hands it to ViewDataBinding.bind. The
 * concrete subclass returned by those helpers finds the views and passes them up through the
 * protected constructor. Calls that omit a component fall back to DataBindingUtil's default one.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentShopInfoManageBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.EditText etShopName;
    @NonNull
    public final android.widget.EditText etShopNotice;
    @NonNull
    public final android.widget.EditText etShopTel;
    @NonNull
    public final android.widget.ImageView ivAvatarDel;
    @NonNull
    public final cn.com.jalmevan.widget.RoundImageView ivShopAvatar;
    @NonNull
    public final android.widget.TextView tvCity;
    @NonNull
    public final android.widget.TextView tvNext;
    /**
     * Receives the views in alphabetical field order. The subclass must match this order exactly,
     * because the three EditText parameters share a type and a mix-up would not be caught at
     * compile time.
     */
    protected FragmentShopInfoManageBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.EditText etShopName, android.widget.EditText etShopNotice, android.widget.EditText etShopTel, android.widget.ImageView ivAvatarDel, cn.com.jalmevan.widget.RoundImageView ivShopAvatar, android.widget.TextView tvCity, android.widget.TextView tvNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etShopName = etShopName;
        this.etShopNotice = etShopNotice;
        this.etShopTel = etShopTel;
        this.ivAvatarDel = ivAvatarDel;
        this.ivShopAvatar = ivShopAvatar;
        this.tvCity = tvCity;
        this.tvNext = tvNext;
    }
    @NonNull
    public static FragmentShopInfoManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot decides whether the new tree is added
        // to root or only measured against it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_info_manage, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    @SuppressWarnings("unchecked")
    public static FragmentShopInfoManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout through DataBindingUtil and casts the result to this type. component
        // may be null.
        return (FragmentShopInfoManageBinding)androidx.databinding.ViewDataBinding.<FragmentShopInfoManageBinding>inflateInternal(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_info_manage, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentShopInfoManageBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root view's layout parameters come out unresolved until the
        // caller adds the view to a container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_info_manage, null, false, component)
     */
    @NonNull
    @Deprecated
    @SuppressWarnings("unchecked")
    public static FragmentShopInfoManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false attachToRoot to inflateInternal along with this layout's
        // id.
        return (FragmentShopInfoManageBinding)androidx.databinding.ViewDataBinding.<FragmentShopInfoManageBinding>inflateInternal(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_info_manage, null, false, component);
    }
    public static FragmentShopInfoManageBinding bind(@NonNull android.view.View view) {
        // Binds a view that was already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    public static FragmentShopInfoManageBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Hands the component, the view and this layout's id to ViewDataBinding.bind in that
        // order.
        return (FragmentShopInfoManageBinding)bind(component, view, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_info_manage);
    }
}
