/*
 * Abstract typed holder for fragment_shop_agreement_view, whose single exposed view is a PDFView
 * stored in a final non-null field. The inflate overloads route to inflateInternal with this
 * layout id, and the bind overloads route to the base bind call. Each uses the default
 * DataBindingComponent unless one is passed explicitly.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;

public abstract class FragmentShopAgreementViewBinding extends ViewDataBinding {
  @NonNull
  public final com.github.barteksc.pdfviewer.PDFView pdfView;

  /**
   * _localFieldCount goes to the base class to size observed-field slots; the PDFView is stored as
   * given.
   */
  protected FragmentShopAgreementViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.github.barteksc.pdfviewer.PDFView pdfView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdfView = pdfView;
  }

  @NonNull
  public static FragmentShopAgreementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopAgreementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument types the result for this layout id.
    return ViewDataBinding.<FragmentShopAgreementViewBinding>inflateInternal(inflater, R.layout.fragment_shop_agreement_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopAgreementViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent by delegating with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopAgreementViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false return a detached view tree.
    return ViewDataBinding.<FragmentShopAgreementViewBinding>inflateInternal(inflater, R.layout.fragment_shop_agreement_view, null, false, component);
  }

  public static FragmentShopAgreementViewBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopAgreementViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this binding type for this layout.
    return (FragmentShopAgreementViewBinding)bind(component, view, R.layout.fragment_shop_agreement_view);
  }
}
