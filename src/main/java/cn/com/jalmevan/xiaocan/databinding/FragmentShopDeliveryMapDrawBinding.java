/*
 * Typed holder for the delivery area drawing layout: a map view, a radio group offering rectangle
 * and circle area choices, three image views and a hint text. Callers reach it through inflate,
 * which inflates the layout by id, or through bind, which wraps an existing view. Both paths use
 * the default binding component when none is given. The fields are set once in the constructor and
 * never change.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;

import com.tencent.tencentmap.mapsdk.maps.MapView;

/**
 * Abstract, so an instance comes only from inflate or bind with this layout id.
 */
public abstract class FragmentShopDeliveryMapDrawBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCallback;
    @NonNull
    public final ImageView ivDel;
    @NonNull
    public final ImageView ivHome;
    @NonNull
    public final MapView mapview;
    @NonNull
    public final RadioButton rbAreaCircle;
    @NonNull
    public final RadioButton rbAreaRectangle;
    @NonNull
    public final RadioGroup rgChooseType;
    @NonNull
    public final TextView tvHint;

    /**
     * The parameters come in field-name order, and each one is stored unchanged in its final
     * field.
     */
    protected FragmentShopDeliveryMapDrawBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCallback
        , ImageView ivDel
        , ImageView ivHome
        , MapView mapview
        , RadioButton rbAreaCircle
        , RadioButton rbAreaRectangle
        , RadioGroup rgChooseType
        , TextView tvHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCallback = ivCallback;
        this.ivDel = ivDel;
        this.ivHome = ivHome;
        // The map view is held like any other view; no lifecycle calls are made on it here.
        this.mapview = mapview;
        this.rbAreaCircle = rbAreaCircle;
        this.rbAreaRectangle = rbAreaRectangle;
        this.rgChooseType = rgChooseType;
        this.tvHint = tvHint;
    }

    @NonNull
    public static FragmentShopDeliveryMapDrawBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopDeliveryMapDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout params and the view is returned
        // unattached.
        return ViewDataBinding.<FragmentShopDeliveryMapDrawBinding>inflateInternal(inflater, R.layout.fragment_shop_delivery_map_draw, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentShopDeliveryMapDrawBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopDeliveryMapDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, LayoutInflater does not apply the root's layout params.
        return ViewDataBinding.<FragmentShopDeliveryMapDrawBinding>inflateInternal(inflater, R.layout.fragment_shop_delivery_map_draw, null, false, component);
    }
    public static FragmentShopDeliveryMapDrawBinding bind(@NonNull View view) {
        // Wraps an existing view of this layout with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentShopDeliveryMapDrawBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from this layout.
        return (FragmentShopDeliveryMapDrawBinding)bind(component, view, R.layout.fragment_shop_delivery_map_draw);
    }
}
