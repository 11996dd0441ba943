/*
 * Typed holder for the goods category editing layout, exposing only its name EditText. Each
 * inflate overload ends in inflateInternal with this layout id, and bind wraps an existing view.
 * The overloads without a component pass the default binding component.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;

/**
 * Abstract, so callers get an instance only through inflate or bind.
 */
public abstract class FragmentShopGoodsCategoryEditBinding extends ViewDataBinding {
    @NonNull
    public final EditText nameET;

    /**
     * Stores the single EditText reference, which stays fixed for the life of the binding.
     */
    protected FragmentShopGoodsCategoryEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText nameET) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameET = nameET;
    }

    @NonNull
    public static FragmentShopGoodsCategoryEditBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopGoodsCategoryEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the parent only supplies layout params and nothing is attached.
        return ViewDataBinding.<FragmentShopGoodsCategoryEditBinding>inflateInternal(inflater, R.layout.fragment_shop_goods_category_edit, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentShopGoodsCategoryEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopGoodsCategoryEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the root's layout params from the XML are not applied.
        return ViewDataBinding.<FragmentShopGoodsCategoryEditBinding>inflateInternal(inflater, R.layout.fragment_shop_goods_category_edit, null, false, component);
    }
    public static FragmentShopGoodsCategoryEditBinding bind(@NonNull View view) {
        // Wraps an existing view of this layout with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentShopGoodsCategoryEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from this layout.
        return (FragmentShopGoodsCategoryEditBinding)bind(component, view, R.layout.fragment_shop_goods_category_edit);
    }
}
