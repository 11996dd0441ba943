/*
 * Typed holder for the delivery person management layout, exposing its RecyclerView and the
 * add-person text view. Every inflate overload ends in inflateInternal with this layout id, and
 * bind wraps an existing view. The overloads without a component pass the default one.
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

/**
 * Abstract, so callers obtain it only through inflate or bind.
 */
public abstract class FragmentShopDeliveryPersonManageBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvPerson;
    @NonNull
    public final TextView tvPersonAdd;

    /**
     * Stores both view references as given; they stay fixed for the life of the binding.
     */
    protected FragmentShopDeliveryPersonManageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvPerson
        , TextView tvPersonAdd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvPerson = rvPerson;
        this.tvPersonAdd = tvPersonAdd;
    }

    @NonNull
    public static FragmentShopDeliveryPersonManageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopDeliveryPersonManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout params and nothing is attached.
        return ViewDataBinding.<FragmentShopDeliveryPersonManageBinding>inflateInternal(inflater, R.layout.fragment_shop_delivery_person_manage, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentShopDeliveryPersonManageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopDeliveryPersonManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the root's layout params from the XML are not applied.
        return ViewDataBinding.<FragmentShopDeliveryPersonManageBinding>inflateInternal(inflater, R.layout.fragment_shop_delivery_person_manage, null, false, component);
    }
    public static FragmentShopDeliveryPersonManageBinding bind(@NonNull View view) {
        // Wraps an existing view of this layout with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentShopDeliveryPersonManageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from this layout.
        return (FragmentShopDeliveryPersonManageBinding)bind(component, view, R.layout.fragment_shop_delivery_person_manage);
    }
}
