/*
 * Wraps the fragment_shop_complete_agreement layout, exposing two EditTexts, a RecyclerView and
 * six TextViews as final fields. A concrete subclass locates the views and supplies them through
 * the protected constructor, while callers use the static factories. Inflate overloads reach
 * ViewDataBinding.inflateInternal and bind overloads reach ViewDataBinding.bind, each with
 * R.layout.fragment_shop_complete_agreement and, when none is given, DataBindingUtil's default
 * component.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.xiaocan.R;

public abstract class FragmentShopCompleteAgreementBinding extends ViewDataBinding {
    @NonNull
    public final EditText etShopAddress;
    @NonNull
    public final EditText etShopName;
    @NonNull
    public final RecyclerView rvRate;
    @NonNull
    public final TextView tvBusinessCategory;
    @NonNull
    public final TextView tvCity;
    @NonNull
    public final TextView tvEndDate;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvStartDate;
    @NonNull
    public final TextView tvTimeSplit;
    /**
     * Six parameters are TextViews, so the compiler cannot catch a reordering; the subclass must
     * match this order exactly, for example tvEndDate before tvNext before tvStartDate.
     */
    protected FragmentShopCompleteAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etShopAddress, EditText etShopName, RecyclerView rvRate, TextView tvBusinessCategory,
        TextView tvCity, TextView tvEndDate, TextView tvNext, TextView tvStartDate,
        TextView tvTimeSplit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etShopAddress = etShopAddress;
        this.etShopName = etShopName;
        this.rvRate = rvRate;
        this.tvBusinessCategory = tvBusinessCategory;
        this.tvCity = tvCity;
        this.tvEndDate = tvEndDate;
        this.tvNext = tvNext;
        this.tvStartDate = tvStartDate;
        this.tvTimeSplit = tvTimeSplit;
    }
    /**
     * attachToRoot true adds the layout to root; false with a non-null root only applies root's
     * layout parameters.
     */
    @NonNull
    public static FragmentShopCompleteAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopCompleteAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentShopCompleteAgreementBinding>inflateInternal(inflater, R.layout.fragment_shop_complete_agreement, root, attachToRoot, component);
    }
    /**
     * No parent is given, so the layout is inflated detached and without parent-derived layout
     * parameters.
     */
    @NonNull
    public static FragmentShopCompleteAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentShopCompleteAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentShopCompleteAgreementBinding>inflateInternal(inflater, R.layout.fragment_shop_complete_agreement, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout rather than creating new ones.
     */
    public static FragmentShopCompleteAgreementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentShopCompleteAgreementBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentShopCompleteAgreementBinding)bind(component, view, R.layout.fragment_shop_complete_agreement);
    }
}
