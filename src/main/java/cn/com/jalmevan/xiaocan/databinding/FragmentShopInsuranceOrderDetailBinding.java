/*
 * Gives typed access to the layout fragment_shop_insurance_order_detail, whose only exposed child
 * is a PDFView. The short inflate and bind overloads fill in DataBindingUtil's default component
 * and delegate to the deprecated forms. Those forms hand this layout id to ViewDataBinding, which
 * inflates or attaches the view tree and returns it typed as this class.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

public abstract class FragmentShopInsuranceOrderDetailBinding extends ViewDataBinding {
  /**
   * Final and assigned once by the constructor, so it always refers to the view passed in at
   * construction.
   */
  @NonNull
  public final PDFView pdfView;

  /**
   * Protected, so instances come only from a subclass; _localFieldCount is handed straight to
   * ViewDataBinding unchanged.
   */
  protected FragmentShopInsuranceOrderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PDFView pdfView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdfView = pdfView;
  }

  @NonNull
  public static FragmentShopInsuranceOrderDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the inflated view is not added to root, though root still supplies
    // its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_shop_insurance_order_detail, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentShopInsuranceOrderDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given component and returns the binding typed
    // as this class.
    return ViewDataBinding.<FragmentShopInsuranceOrderDetailBinding>inflateInternal(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_insurance_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopInsuranceOrderDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_shop_insurance_order_detail, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentShopInsuranceOrderDetailBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root view unattached and without parent
    // layout parameters.
    return ViewDataBinding.<FragmentShopInsuranceOrderDetailBinding>inflateInternal(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_insurance_order_detail, null, false, component);
  }

  public static FragmentShopInsuranceOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentShopInsuranceOrderDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The argument order (component, view, layoutId) selects the inherited static
    // ViewDataBinding.bind rather than this class's overloads, and its result is cast to this
    // type.
    return (FragmentShopInsuranceOrderDetailBinding)bind(component, view, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_insurance_order_detail);
  }
}
