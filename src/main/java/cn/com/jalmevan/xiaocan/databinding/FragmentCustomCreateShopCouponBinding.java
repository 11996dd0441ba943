/*
 * Exposes the id'd views of fragment_custom_create_shop_coupon as public fields and offers static
 * factories that either inflate that layout or attach a binding to a view already inflated from
 * it. Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout id, so the returned object is built by the data binding library. This type only fixes
 * which views a caller can reach and in what types.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;

/**
 * Base binding for fragment_custom_create_shop_coupon; fields hold the id'd views, set once in the
 * constructor.
 */
public abstract class FragmentCustomCreateShopCouponBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreeCb;

  @NonNull
  public final TextView commitTV;

  @NonNull
  public final TextView endTimeTV;

  @NonNull
  public final LinearLayout fullReductionLL;

  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final TextView startTimeTV;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvCouponAdd;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvView;

  /**
   * Parameters follow alphabetical field order, not layout order. Seven of them are TextView, so
   * swapped arguments would still compile; each one must be matched to its field by name.
   */
  protected FragmentCustomCreateShopCouponBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox agreeCb, TextView commitTV, TextView endTimeTV,
      LinearLayout fullReductionLL, LinearLayout layoutSuccess, TextView startTimeTV,
      TextView tvBackHome, TextView tvCouponAdd, TextView tvRule, TextView tvView) {
    // The count tells the base class how many observable local fields to track; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCb = agreeCb;
    this.commitTV = commitTV;
    this.endTimeTV = endTimeTV;
    this.fullReductionLL = fullReductionLL;
    this.layoutSuccess = layoutSuccess;
    this.startTimeTV = startTimeTV;
    this.tvBackHome = tvBackHome;
    this.tvCouponAdd = tvCouponAdd;
    this.tvRule = tvRule;
    this.tvView = tvView;
  }

  @NonNull
  public static FragmentCustomCreateShopCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomCreateShopCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id in this call is what ties the returned binding to
    // fragment_custom_create_shop_coupon. The three-argument overload above reaches this point
    // with the default component filled in.
    return ViewDataBinding.<FragmentCustomCreateShopCouponBinding>inflateInternal(inflater, R.layout.fragment_custom_create_shop_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomCreateShopCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomCreateShopCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the root comes back detached and the caller
    // must add getRoot() to a container itself.
    return ViewDataBinding.<FragmentCustomCreateShopCouponBinding>inflateInternal(inflater, R.layout.fragment_custom_create_shop_coupon, null, false, component);
  }

  public static FragmentCustomCreateShopCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomCreateShopCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type without a check, so it is only valid for a view inflated
    // from this layout.
    return (FragmentCustomCreateShopCouponBinding)bind(component, view, R.layout.fragment_custom_create_shop_coupon);
  }
}
