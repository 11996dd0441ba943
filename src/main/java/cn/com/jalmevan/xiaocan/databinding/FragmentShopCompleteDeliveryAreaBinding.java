/*
 * Binds the fragment_shop_complete_delivery_area layout to typed fields: a LinearLayout, two
 * TextViews and a ClearableMoneyEditText. Callers reach an instance through the static factories,
 * where inflate overloads call ViewDataBinding.inflateInternal and bind overloads call
 * ViewDataBinding.bind with R.layout.fragment_shop_complete_delivery_area. When no component is
 * supplied, DataBindingUtil.getDefaultComponent() is used, and a concrete subclass passes the
 * found views into the protected constructor.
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
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.ClearableMoneyEditText;

public abstract class FragmentShopCompleteDeliveryAreaBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout allAreaRootLayout;
    @NonNull
    public final TextView commitTV;
    @NonNull
    public final ClearableMoneyEditText etMinAmount;
    @NonNull
    public final TextView tvAreaAdd;
    /**
     * Parameter order must match what the subclass passes; commitTV and tvAreaAdd share the
     * TextView type, so swapping them would compile but bind each field to the other view.
     */
    protected FragmentShopCompleteDeliveryAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout allAreaRootLayout, TextView commitTV, ClearableMoneyEditText etMinAmount,
        TextView tvAreaAdd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allAreaRootLayout = allAreaRootLayout;
        this.commitTV = commitTV;
        this.etMinAmount = etMinAmount;
        this.tvAreaAdd = tvAreaAdd;
    }
    /**
     * attachToRoot true adds the inflated layout to root; with false, a non-null root only
     * supplies layout parameters.
     */
    @NonNull
    public static FragmentShopCompleteDeliveryAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopCompleteDeliveryAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentShopCompleteDeliveryAreaBinding>inflateInternal(inflater, R.layout.fragment_shop_complete_delivery_area, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentShopCompleteDeliveryAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopCompleteDeliveryAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentShopCompleteDeliveryAreaBinding>inflateInternal(inflater, R.layout.fragment_shop_complete_delivery_area, null, false, component);
    }
    /**
     * For a view already inflated from this layout; no new views are created.
     */
    public static FragmentShopCompleteDeliveryAreaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentShopCompleteDeliveryAreaBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentShopCompleteDeliveryAreaBinding)bind(component, view, R.layout.fragment_shop_complete_delivery_area);
    }
}
