/*
 * Gives typed access to eight views of the fragment_shop_insurance_apply layout, including an
 * EditText, a RoundImageView and a KySwitch. Every factory routes through ViewDataBinding with
 * this layout id. The concrete subclass produced there resolves the views and calls the protected
 * constructor. Calls that omit a component fall back to DataBindingUtil's default component.
 * Callers read the final fields directly; nothing here observes the views or pushes data into
 * them.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentShopInsuranceApplyBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView autoComplete;
    @NonNull
    public final cn.com.jalmevan.widget.RoundImageView ivImg;
    @NonNull
    public final android.widget.LinearLayout layoutCustomerFee;
    @NonNull
    public final cn.com.jalmevan.widget.KySwitch switchFee;
    @NonNull
    public final android.widget.EditText tvBusinessIdNumber;
    @NonNull
    public final android.widget.TextView tvCategory;
    @NonNull
    public final android.widget.TextView tvConfirm;
    @NonNull
    public final android.widget.TextView tvCustomerFeeTitle;
    /**
     * Assigns each field once, in the alphabetical order the subclass must follow. Several
     * parameters are TextViews, so a reordering would compile and point the fields at the wrong
     * views.
     */
    protected FragmentShopInsuranceApplyBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView autoComplete, cn.com.jalmevan.widget.RoundImageView ivImg, android.widget.LinearLayout layoutCustomerFee, cn.com.jalmevan.widget.KySwitch switchFee, android.widget.EditText tvBusinessIdNumber, android.widget.TextView tvCategory, android.widget.TextView tvConfirm, android.widget.TextView tvCustomerFeeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoComplete = autoComplete;
        this.ivImg = ivImg;
        this.layoutCustomerFee = layoutCustomerFee;
        this.switchFee = switchFee;
        this.tvBusinessIdNumber = tvBusinessIdNumber;
        this.tvCategory = tvCategory;
        this.tvConfirm = tvConfirm;
        this.tvCustomerFeeTitle = tvCustomerFeeTitle;
    }
    @NonNull
    public static FragmentShopInsuranceApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. attachToRoot chooses between adding the tree to
        // root and only borrowing root's layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_insurance_apply, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    @SuppressWarnings("unchecked")
    public static FragmentShopInsuranceApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout through DataBindingUtil and casts the result; component may be
        // null.
        return (FragmentShopInsuranceApplyBinding)androidx.databinding.ViewDataBinding.<FragmentShopInsuranceApplyBinding>inflateInternal(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_insurance_apply, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentShopInsuranceApplyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent, with the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_insurance_apply, null, false, component)
     */
    @NonNull
    @Deprecated
    @SuppressWarnings("unchecked")
    public static FragmentShopInsuranceApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false attachToRoot, so the caller is responsible for adding the
        // returned root view to a container.
        return (FragmentShopInsuranceApplyBinding)androidx.databinding.ViewDataBinding.<FragmentShopInsuranceApplyBinding>inflateInternal(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_insurance_apply, null, false, component);
    }
    public static FragmentShopInsuranceApplyBinding bind(@NonNull android.view.View view) {
        // Wraps an existing view tree inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    public static FragmentShopInsuranceApplyBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes component, view and this layout's id to ViewDataBinding.bind, with the component
        // first.
        return (FragmentShopInsuranceApplyBinding)bind(component, view, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_insurance_apply);
    }
}
