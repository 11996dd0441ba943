/*
 * Provides the four id'd views of fragment_shop_complete_business_time, a LinearLayout and three
 * TextViews, as final fields, plus static factories that produce an instance. Inflating goes
 * through ViewDataBinding.inflateInternal and wrapping an existing view goes through
 * ViewDataBinding.bind, both with R.layout.fragment_shop_complete_business_time. The overloads
 * lacking a component use DataBindingUtil's default.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;

public abstract class FragmentShopCompleteBusinessTimeBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout allDayRootLayout;
    @NonNull
    public final TextView commitTV;
    @NonNull
    public final TextView tvDayAdd;
    @NonNull
    public final TextView tvOpenTimeDisplay;
    /**
     * commitTV, tvDayAdd and tvOpenTimeDisplay are all TextViews, so the subclass must pass them
     * in this order; a swap would compile and misassign the fields.
     */
    protected FragmentShopCompleteBusinessTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout allDayRootLayout, TextView commitTV, TextView tvDayAdd,
        TextView tvOpenTimeDisplay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allDayRootLayout = allDayRootLayout;
        this.commitTV = commitTV;
        this.tvDayAdd = tvDayAdd;
        this.tvOpenTimeDisplay = tvOpenTimeDisplay;
    }
    @NonNull
    public static FragmentShopCompleteBusinessTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes the component as Object and forwards it unchanged; the three-argument overload passes
     * the default component.
     */
    @NonNull
    @Deprecated
    public static FragmentShopCompleteBusinessTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentShopCompleteBusinessTimeBinding>inflateInternal(inflater, R.layout.fragment_shop_complete_business_time, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentShopCompleteBusinessTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
     * view to a container itself.
     */
    @NonNull
    @Deprecated
    public static FragmentShopCompleteBusinessTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentShopCompleteBusinessTimeBinding>inflateInternal(inflater, R.layout.fragment_shop_complete_business_time, null, false, component);
    }
    public static FragmentShopCompleteBusinessTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the base lookup's result for R.layout.fragment_shop_complete_business_time to this
     * type.
     */
    @Deprecated
    public static FragmentShopCompleteBusinessTimeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentShopCompleteBusinessTimeBinding)bind(component, view, R.layout.fragment_shop_complete_business_time);
    }
}
