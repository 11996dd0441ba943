/*
 * Gives typed access to the single PDF view in the fragment_shop_insurance_agreement_view layout.
 * The two inflate paths and the bind path all pass this layout id to ViewDataBinding helpers.
 * Those helpers create the concrete subclass, which supplies the view to the protected
 * constructor. Overloads without a component use DataBindingUtil's default component, and the
 * field is final once set.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentShopInsuranceAgreementViewBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.github.barteksc.pdfviewer.PDFView pdfView;
    /**
     * Stores the one view and forwards the local field count unchanged to ViewDataBinding.
     */
    protected FragmentShopInsuranceAgreementViewBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount, com.github.barteksc.pdfviewer.PDFView pdfView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pdfView = pdfView;
    }
    @NonNull
    public static FragmentShopInsuranceAgreementViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. If attachToRoot is true, the inflated view becomes a child
        // of root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_insurance_agreement_view, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    @SuppressWarnings("unchecked")
    public static FragmentShopInsuranceAgreementViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout through DataBindingUtil and casts the returned binding to this
        // type. component may be null.
        return (FragmentShopInsuranceAgreementViewBinding)androidx.databinding.ViewDataBinding.<FragmentShopInsuranceAgreementViewBinding>inflateInternal(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_insurance_agreement_view, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentShopInsuranceAgreementViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent container, using the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.inflate(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_insurance_agreement_view, null, false, component)
     */
    @NonNull
    @Deprecated
    @SuppressWarnings("unchecked")
    public static FragmentShopInsuranceAgreementViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with false attachToRoot means the view is returned detached, and its layout
        // parameters are left for the caller to set.
        return (FragmentShopInsuranceAgreementViewBinding)androidx.databinding.ViewDataBinding.<FragmentShopInsuranceAgreementViewBinding>inflateInternal(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_insurance_agreement_view, null, false, component);
    }
    public static FragmentShopInsuranceAgreementViewBinding bind(@NonNull android.view.View view) {
        // Binds an already inflated root view of this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    @SuppressWarnings("unchecked")
    public static FragmentShopInsuranceAgreementViewBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Passes component, view and layout id to ViewDataBinding.bind, which returns the existing
        // view wrapped as this binding.
        return (FragmentShopInsuranceAgreementViewBinding)bind(component, view, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_insurance_agreement_view);
    }
}
