/*
 * Gives typed access to the four id'd views of fragment_shop_benefit_order_detail: an ImageView, a
 * RecyclerView and two TextViews. A concrete subclass finds the views and passes them to the
 * protected constructor, and callers obtain an instance through the static factories. Every
 * inflate overload ends in ViewDataBinding.inflateInternal and every bind overload ends in
 * ViewDataBinding.bind, both with R.layout.fragment_shop_benefit_order_detail. The overloads
 * without a component fill in DataBindingUtil's default.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.xiaocan.R;

public abstract class FragmentShopBenefitOrderDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivTopTag;
    @NonNull
    public final RecyclerView rvZiyuan;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDateRed;
    /**
     * tvDate and tvDateRed share a type, so swapping their arguments in a subclass would compile
     * yet bind each field to the other view.
     */
    protected FragmentShopBenefitOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivTopTag, RecyclerView rvZiyuan, TextView tvDate, TextView tvDateRed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTopTag = ivTopTag;
        this.rvZiyuan = rvZiyuan;
        this.tvDate = tvDate;
        this.tvDateRed = tvDateRed;
    }
    @NonNull
    public static FragmentShopBenefitOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component is taken as Object and forwarded unchanged; the non-deprecated overload passes
     * the default component here.
     */
    @NonNull
    @Deprecated
    public static FragmentShopBenefitOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentShopBenefitOrderDetailBinding>inflateInternal(inflater, R.layout.fragment_shop_benefit_order_detail, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentShopBenefitOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopBenefitOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentShopBenefitOrderDetailBinding>inflateInternal(inflater, R.layout.fragment_shop_benefit_order_detail, null, false, component);
    }
    /**
     * view should be the root of an inflated fragment_shop_benefit_order_detail layout; the base
     * result is cast to this type.
     */
    public static FragmentShopBenefitOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentShopBenefitOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentShopBenefitOrderDetailBinding)bind(component, view, R.layout.fragment_shop_benefit_order_detail);
    }
}
