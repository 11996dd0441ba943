/*
 * Holds the etMachineNo input and the tvMachineType label of the fragment_shop_complete_printer
 * layout. It provides static inflate and bind factories for that layout. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and forward to the versions that take
 * one, which pass the layout id to ViewDataBinding.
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

import cn.com.jalmevan.xiaocan.R;

public abstract class FragmentShopCompletePrinterBinding extends ViewDataBinding {
  @NonNull
  public final EditText etMachineNo;

  @NonNull
  public final TextView tvMachineType;

  /**
   * The subclass passes both views found in the inflated layout. They are stored once and never
   * reassigned.
   */
  protected FragmentShopCompletePrinterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etMachineNo, TextView tvMachineType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMachineNo = etMachineNo;
    this.tvMachineType = tvMachineType;
  }

  @NonNull
  public static FragmentShopCompletePrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopCompletePrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attachment, so the caller must add the returned binding's
    // root.
    return ViewDataBinding.<FragmentShopCompletePrinterBinding>inflateInternal(inflater, R.layout.fragment_shop_complete_printer, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentShopCompletePrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopCompletePrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A non-null root lends its layout parameters to the inflated view. attachToRoot decides
    // whether the view is also added to root.
    return ViewDataBinding.<FragmentShopCompletePrinterBinding>inflateInternal(inflater, R.layout.fragment_shop_complete_printer, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentShopCompletePrinterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopCompletePrinterBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the view having been inflated from this layout id.
    return (FragmentShopCompletePrinterBinding)bind(bindingComponent, view, R.layout.fragment_shop_complete_printer);
  }
}
