/*
 * Abstract typed holder for fragment_shop_bank_card_edit, exposing two ClearableEditText inputs
 * for the account number and user name and six TextViews as final non-null fields set once in the
 * constructor. The static inflate and bind overloads reach ViewDataBinding's inflateInternal or
 * bind with this layout id, passing the default DataBindingComponent unless the caller supplies
 * one. A concrete subclass fills the fields from the inflated layout.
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

import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.xiaocan.R;

public abstract class FragmentShopBankCardEditBinding extends ViewDataBinding {
  @NonNull
  public final ClearableEditText etBankAccountNo;

  @NonNull
  public final ClearableEditText etUserName;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBankZhihangCode;

  @NonNull
  public final TextView tvBankZhihangName;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvType;

  /**
   * _localFieldCount is forwarded to the base class; the eight views are stored exactly in
   * parameter order.
   */
  protected FragmentShopBankCardEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClearableEditText etBankAccountNo, ClearableEditText etUserName,
      TextView tvBankName, TextView tvBankZhihangCode, TextView tvBankZhihangName, TextView tvCity,
      TextView tvNext, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etBankAccountNo = etBankAccountNo;
    this.etUserName = etUserName;
    this.tvBankName = tvBankName;
    this.tvBankZhihangCode = tvBankZhihangCode;
    this.tvBankZhihangName = tvBankZhihangName;
    this.tvCity = tvCity;
    this.tvNext = tvNext;
    this.tvType = tvType;
  }

  @NonNull
  public static FragmentShopBankCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopBankCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument types the result as this binding for this layout id.
    return ViewDataBinding.<FragmentShopBankCardEditBinding>inflateInternal(inflater, R.layout.fragment_shop_bank_card_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopBankCardEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent by delegating with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopBankCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false return a detached view tree with no parent layout params.
    return ViewDataBinding.<FragmentShopBankCardEditBinding>inflateInternal(inflater, R.layout.fragment_shop_bank_card_edit, null, false, component);
  }

  public static FragmentShopBankCardEditBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopBankCardEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this binding type for the bank card layout.
    return (FragmentShopBankCardEditBinding)bind(component, view, R.layout.fragment_shop_bank_card_edit);
  }
}
