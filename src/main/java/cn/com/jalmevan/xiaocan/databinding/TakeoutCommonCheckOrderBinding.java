/*
 * Gives typed access to the six TextViews of the takeout_common_check_order layout and creates the
 * binding either by inflating that layout or by attaching to an inflated root. Each factory
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
 * Overloads without a component argument fill in DataBindingUtil's default one. The constructor
 * sets each field once, and the fields are never reassigned.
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

public abstract class TakeoutCommonCheckOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDeliverStatus;

  @NonNull
  public final TextView tvDeliverTime;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPickupCode;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvShopName;

  /**
   * Views arrive already located in the inflated tree; _localFieldCount is forwarded unchanged to
   * ViewDataBinding.
   */
  protected TakeoutCommonCheckOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDeliverStatus, TextView tvDeliverTime, TextView tvPhone,
      TextView tvPickupCode, TextView tvRemark, TextView tvShopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeliverStatus = tvDeliverStatus;
    this.tvDeliverTime = tvDeliverTime;
    this.tvPhone = tvPhone;
    this.tvPickupCode = tvPickupCode;
    this.tvRemark = tvRemark;
    this.tvShopName = tvShopName;
  }

  @NonNull
  public static TakeoutCommonCheckOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The four-argument form with the default component, which may be null when none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static TakeoutCommonCheckOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; otherwise root, if given, only
    // shapes its layout parameters.
    return ViewDataBinding.<TakeoutCommonCheckOrderBinding>inflateInternal(inflater, R.layout.takeout_common_check_order, root, attachToRoot, component);
  }

  @NonNull
  public static TakeoutCommonCheckOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and goes to the two-argument form, which inflates without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static TakeoutCommonCheckOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false: the returned view is detached and has no parent-derived layout
    // parameters.
    return ViewDataBinding.<TakeoutCommonCheckOrderBinding>inflateInternal(inflater, R.layout.takeout_common_check_order, null, false, component);
  }

  public static TakeoutCommonCheckOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static TakeoutCommonCheckOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a takeout_common_check_order layout, since the cast expects the
    // binding for that id to be this type.
    return (TakeoutCommonCheckOrderBinding)bind(component, view, R.layout.takeout_common_check_order);
  }
}
