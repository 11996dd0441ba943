/*
 * Holds the seven id'd views of fragment_shop_benefit_create (a RelativeLayout, a RecyclerView and
 * five TextViews) as final fields, with static factories that either inflate that layout or attach
 * to an already inflated view of it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_shop_benefit_create, and both bind
 * overloads end in ViewDataBinding.bind with the same id, so callers get this type back whichever
 * route they take. Overloads that take no component pass DataBindingUtil's default one.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.xiaocan.R;

public abstract class FragmentShopBenefitCreateBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout layoutBottomHint;
    @NonNull
    public final RecyclerView rvZiyuan;
    @NonNull
    public final TextView tvActivity;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvPriceOri;
    /**
     * Only a concrete subclass calls this, and it must pass the views in this parameter order;
     * _localFieldCount is how many observable fields the base class tracks.
     */
    protected FragmentShopBenefitCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout layoutBottomHint, RecyclerView rvZiyuan, TextView tvActivity,
        TextView tvConfirm, TextView tvDate, TextView tvPrice, TextView tvPriceOri) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutBottomHint = layoutBottomHint;
        this.rvZiyuan = rvZiyuan;
        this.tvActivity = tvActivity;
        this.tvConfirm = tvConfirm;
        this.tvDate = tvDate;
        this.tvPrice = tvPrice;
        this.tvPriceOri = tvPriceOri;
    }
    /**
     * With a non-null root and attachToRoot false, root only supplies layout parameters and the
     * new view is not added to it.
     */
    @NonNull
    public static FragmentShopBenefitCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopBenefitCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentShopBenefitCreateBinding>inflateInternal(inflater, R.layout.fragment_shop_benefit_create, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attachment, the same as passing null and false to the
     * three-argument overload.
     */
    @NonNull
    public static FragmentShopBenefitCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopBenefitCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentShopBenefitCreateBinding>inflateInternal(inflater, R.layout.fragment_shop_benefit_create, null, false, component);
    }
    public static FragmentShopBenefitCreateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentShopBenefitCreateBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentShopBenefitCreateBinding)bind(component, view, R.layout.fragment_shop_benefit_create);
    }
}
