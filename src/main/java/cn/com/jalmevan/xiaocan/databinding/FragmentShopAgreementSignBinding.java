/*
 * Abstract typed holder for fragment_shop_agreement_sign, exposing a PDFView and two TextViews as
 * final non-null fields assigned in the constructor. Every inflate overload ends in
 * inflateInternal with this layout id, and both bind overloads end in the base bind call, each
 * using the default DataBindingComponent unless the caller supplies one.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;

public abstract class FragmentShopAgreementSignBinding extends ViewDataBinding {
  @NonNull
  public final com.github.barteksc.pdfviewer.PDFView pdfView;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvNext;

  /**
   * Views are stored as given; _localFieldCount goes to the base class to size observed-field
   * slots.
   */
  protected FragmentShopAgreementSignBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.github.barteksc.pdfviewer.PDFView pdfView, TextView tvCommit,
      TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdfView = pdfView;
    this.tvCommit = tvCommit;
    this.tvNext = tvNext;
  }

  @NonNull
  public static FragmentShopAgreementSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component; attachToRoot decides whether the new view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopAgreementSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument makes the result this binding type for this layout.
    return ViewDataBinding.<FragmentShopAgreementSignBinding>inflateInternal(inflater, R.layout.fragment_shop_agreement_sign, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopAgreementSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopAgreementSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false leave the view without a parent.
    return ViewDataBinding.<FragmentShopAgreementSignBinding>inflateInternal(inflater, R.layout.fragment_shop_agreement_sign, null, false, component);
  }

  public static FragmentShopAgreementSignBinding bind(@NonNull View view) {
    // Binds to an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopAgreementSignBinding bind(@NonNull View view, @Nullable Object component) {
    // The base result is cast to this type for this layout id.
    return (FragmentShopAgreementSignBinding)bind(component, view, R.layout.fragment_shop_agreement_sign);
  }
}
