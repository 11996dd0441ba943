/*
 * Exposes two LinearLayouts of fragment_shop_bind_bank_account, layoutKaihuhangMobile and
 * layoutShouquanren, as final fields, with static factories to inflate that layout or wrap an
 * existing view of it. The four inflate overloads converge on ViewDataBinding.inflateInternal and
 * the two bind overloads on ViewDataBinding.bind, all passing
 * R.layout.fragment_shop_bind_bank_account. The shorter overloads supply DataBindingUtil's default
 * component.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;

public abstract class FragmentShopBindBankAccountBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutKaihuhangMobile;
    @NonNull
    public final LinearLayout layoutShouquanren;
    /**
     * Both views are LinearLayouts, so a subclass must keep this argument order, since swapping
     * them would still compile; _localFieldCount tells the base how many observable fields it
     * tracks.
     */
    protected FragmentShopBindBankAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout layoutKaihuhangMobile, LinearLayout layoutShouquanren) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutKaihuhangMobile = layoutKaihuhangMobile;
        this.layoutShouquanren = layoutShouquanren;
    }
    @NonNull
    public static FragmentShopBindBankAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopBindBankAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentShopBindBankAccountBinding>inflateInternal(inflater, R.layout.fragment_shop_bind_bank_account, root, attachToRoot, component);
    }
    /**
     * Same as the three-argument overload with a null root and attachToRoot false: the view is not
     * added to any parent.
     */
    @NonNull
    public static FragmentShopBindBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopBindBankAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentShopBindBankAccountBinding>inflateInternal(inflater, R.layout.fragment_shop_bind_bank_account, null, false, component);
    }
    /**
     * Used when the layout was already inflated elsewhere; no new views are created.
     */
    public static FragmentShopBindBankAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentShopBindBankAccountBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentShopBindBankAccountBinding)bind(component, view, R.layout.fragment_shop_bind_bank_account);
    }
}
