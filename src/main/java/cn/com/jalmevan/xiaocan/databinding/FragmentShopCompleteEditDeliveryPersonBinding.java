/*
 * Exposes ten views of the fragment_shop_complete_edit_delivery_person layout as public final
 * fields: two EditTexts, a ClearableMoneyEditText, a RadioGroup with two RadioButtons, and four
 * text views. It also supplies static factories that inflate or bind that layout. The short
 * inflate and bind overloads take DataBindingUtil.getDefaultComponent() and delegate to the
 * overloads that take a component, which hand the layout id to ViewDataBinding. Nothing here sets
 * listeners or values; callers read or wire the fields directly.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.ClearableMoneyEditText;

public abstract class FragmentShopCompleteEditDeliveryPersonBinding extends ViewDataBinding {
  @NonNull
  public final TextView commitTV;

  @NonNull
  public final EditText nameET;

  @NonNull
  public final RadioButton rbHour;

  @NonNull
  public final RadioButton rbOrder;

  @NonNull
  public final RadioGroup rgChooseType;

  /**
   * Typed as the app's own ClearableMoneyEditText, so the view found for this id must be of that
   * class for the subclass cast to succeed.
   */
  @NonNull
  public final ClearableMoneyEditText smallAmountET;

  @NonNull
  public final EditText telET;

  @NonNull
  public final TextView tvTelHint;

  @NonNull
  public final TextView tvTypeHint;

  @NonNull
  public final TextView tvUnit;

  /**
   * The argument order follows the field names alphabetically, not their order in the layout. A
   * subclass must pass each view in exactly this position, or views land in the wrong fields or
   * fail their casts.
   */
  protected FragmentShopCompleteEditDeliveryPersonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView commitTV, EditText nameET, RadioButton rbHour,
      RadioButton rbOrder, RadioGroup rgChooseType, ClearableMoneyEditText smallAmountET,
      EditText telET, TextView tvTelHint, TextView tvTypeHint, TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commitTV = commitTV;
    this.nameET = nameET;
    this.rbHour = rbHour;
    this.rbOrder = rbOrder;
    this.rgChooseType = rgChooseType;
    this.smallAmountET = smallAmountET;
    this.telET = telET;
    this.tvTelHint = tvTelHint;
    this.tvTypeHint = tvTypeHint;
    this.tvUnit = tvUnit;
  }

  @NonNull
  public static FragmentShopCompleteEditDeliveryPersonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopCompleteEditDeliveryPersonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout with no parent and returns the binding for it, typed by
    // the explicit generic argument so no cast is needed here.
    return ViewDataBinding.<FragmentShopCompleteEditDeliveryPersonBinding>inflateInternal(inflater, 
        R.layout.fragment_shop_complete_edit_delivery_person, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentShopCompleteEditDeliveryPersonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopCompleteEditDeliveryPersonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // With a non-null root, root supplies layout parameters for the inflated view. attachToRoot
    // decides whether the view is also added to root.
    return ViewDataBinding.<FragmentShopCompleteEditDeliveryPersonBinding>inflateInternal(inflater, 
        R.layout.fragment_shop_complete_edit_delivery_person, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentShopCompleteEditDeliveryPersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopCompleteEditDeliveryPersonBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from this layout. The cast assumes the layout id passed here
    // matches the one the view came from.
    return (FragmentShopCompleteEditDeliveryPersonBinding)bind(bindingComponent, view, R.layout.fragment_shop_complete_edit_delivery_person);
  }
}
