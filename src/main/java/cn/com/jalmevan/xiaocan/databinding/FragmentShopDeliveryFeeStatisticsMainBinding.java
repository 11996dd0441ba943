/*
 * Typed holder for the delivery fee statistics main layout, exposing its tab strip and its view
 * pager. Each inflate overload ends in inflateInternal with this layout id, and the shorter ones
 * fill in the default binding component. bind wraps a view that is already inflated, also keyed by
 * this layout id.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.widget.headerviewpager.PagerSlidingTabStrip;
import cn.com.jalmevan.xiaocan.R;

/**
 * Abstract, so callers get an instance only through inflate or bind.
 */
public abstract class FragmentShopDeliveryFeeStatisticsMainBinding extends ViewDataBinding {
    @NonNull
    public final PagerSlidingTabStrip tabs1;
    @NonNull
    public final ViewPager viewpager;

    /**
     * Stores the two view references; a subclass supplies them after mapping the view tree.
     */
    protected FragmentShopDeliveryFeeStatisticsMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PagerSlidingTabStrip tabs1
        , ViewPager viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabs1 = tabs1;
        this.viewpager = viewpager;
    }

    @NonNull
    public static FragmentShopDeliveryFeeStatisticsMainBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Uses the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopDeliveryFeeStatisticsMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout params and the view comes back
        // unattached.
        return ViewDataBinding.<FragmentShopDeliveryFeeStatisticsMainBinding>inflateInternal(inflater, R.layout.fragment_shop_delivery_fee_statistics_main, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentShopDeliveryFeeStatisticsMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopDeliveryFeeStatisticsMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, LayoutInflater does not apply the root's layout params from the XML.
        return ViewDataBinding.<FragmentShopDeliveryFeeStatisticsMainBinding>inflateInternal(inflater, R.layout.fragment_shop_delivery_fee_statistics_main, null, false, component);
    }
    public static FragmentShopDeliveryFeeStatisticsMainBinding bind(@NonNull View view) {
        // Wraps an already inflated view of this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentShopDeliveryFeeStatisticsMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from this layout.
        return (FragmentShopDeliveryFeeStatisticsMainBinding)bind(component, view, R.layout.fragment_shop_delivery_fee_statistics_main);
    }
}
