/*
 * Typed holder for the delivery person work-time editing layout, exposing a NewCalendarView and
 * two text views for the month's hours and amount. The inflate overloads all end in
 * inflateInternal with this layout id, and bind wraps an already inflated view. Any overload
 * without a component uses the default binding component.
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

import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.newmerchants.widget.NewCalendarView;

/**
 * Abstract, so instances come only from inflate or bind.
 */
public abstract class FragmentShopDeliveryPersonWorkTimeEditBinding extends ViewDataBinding {
    @NonNull
    public final NewCalendarView calendarView;
    @NonNull
    public final TextView tvMonthAmount;
    @NonNull
    public final TextView tvMonthHour;

    /**
     * The parameters come in field-name order, calendarView first, and each is stored unchanged.
     */
    protected FragmentShopDeliveryPersonWorkTimeEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NewCalendarView calendarView
        , TextView tvMonthAmount
        , TextView tvMonthHour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
        this.tvMonthAmount = tvMonthAmount;
        this.tvMonthHour = tvMonthHour;
    }

    @NonNull
    public static FragmentShopDeliveryPersonWorkTimeEditBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopDeliveryPersonWorkTimeEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout params and the view comes back
        // unattached.
        return ViewDataBinding.<FragmentShopDeliveryPersonWorkTimeEditBinding>inflateInternal(inflater, R.layout.fragment_shop_delivery_person_work_time_edit, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentShopDeliveryPersonWorkTimeEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopDeliveryPersonWorkTimeEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, LayoutInflater ignores the root's layout params.
        return ViewDataBinding.<FragmentShopDeliveryPersonWorkTimeEditBinding>inflateInternal(inflater, R.layout.fragment_shop_delivery_person_work_time_edit, null, false, component);
    }
    public static FragmentShopDeliveryPersonWorkTimeEditBinding bind(@NonNull View view) {
        // Wraps an existing view of this layout with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentShopDeliveryPersonWorkTimeEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from this layout.
        return (FragmentShopDeliveryPersonWorkTimeEditBinding)bind(component, view, R.layout.fragment_shop_delivery_person_work_time_edit);
    }
}
