/*
 * Gives typed access to ten views of the fragment_shop_insurance layout: a CheckBox, two
 * LinearLayouts, two RecyclerViews and five TextViews. The inflate and bind factories pass this
 * layout id to ViewDataBinding helpers, which build the concrete subclass. That subclass looks up
 * the views and hands them to the protected constructor. Factories without a component argument
 * use DataBindingUtil's default component. Every field is final, so the views stay fixed for the
 * life of the binding.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentShopInsuranceBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox agreeCb;
    @NonNull
    public final android.widget.LinearLayout layoutHasOpen;
    @NonNull
    public final android.widget.LinearLayout layoutNotOpen;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvIntro;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvOrderDetail;
    @NonNull
    public final android.widget.TextView tvClose;
    @NonNull
    public final android.widget.TextView tvConfirm;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvRule;
    @NonNull
    public final android.widget.TextView tvStatus;
    /**
     * Takes the views in alphabetical field order. With five TextView parameters and two of each
     * layout and list type, the subclass must keep this exact order, because the compiler cannot
     * catch a swap between parameters of the same type.
     */
    protected FragmentShopInsuranceBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.CheckBox agreeCb, android.widget.LinearLayout layoutHasOpen, android.widget.LinearLayout layoutNotOpen, androidx.recyclerview.widget.RecyclerView rvIntro, androidx.recyclerview.widget.RecyclerView rvOrderDetail, android.widget.TextView tvClose, android.widget.TextView tvConfirm, android.widget.TextView tvDesc, android.widget.TextView tvRule, android.widget.TextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeCb = agreeCb;
        this.layoutHasOpen = layoutHasOpen;
        this.layoutNotOpen = layoutNotOpen;
        this.rvIntro = rvIntro;
        this.rvOrderDetail = rvOrderDetail;
        this.tvClose = tvClose;
        this.tvConfirm = tvConfirm;
        this.tvDesc = tvDesc;
        this.tvRule = tvRule;
        this.tvStatus = tvStatus;
    }
    @NonNull
    public static FragmentShopInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. attachToRoot decides whether the inflated tree is added to
        // root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_insurance, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    @SuppressWarnings("unchecked")
    public static FragmentShopInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout through DataBindingUtil and casts the returned binding; component
        // may be null.
        return (FragmentShopInsuranceBinding)androidx.databinding.ViewDataBinding.<FragmentShopInsuranceBinding>inflateInternal(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_insurance, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentShopInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_insurance, null, false, component)
     */
    @NonNull
    @Deprecated
    @SuppressWarnings("unchecked")
    public static FragmentShopInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and false attachToRoot return a detached view that the caller must add
        // somewhere.
        return (FragmentShopInsuranceBinding)androidx.databinding.ViewDataBinding.<FragmentShopInsuranceBinding>inflateInternal(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_insurance, null, false, component);
    }
    public static FragmentShopInsuranceBinding bind(@NonNull android.view.View view) {
        // Binds a view tree already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    public static FragmentShopInsuranceBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes the component, the view and this layout's id to ViewDataBinding.bind in that
        // order.
        return (FragmentShopInsuranceBinding)bind(component, view, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_insurance);
    }
}
