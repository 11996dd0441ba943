/*
 * Exposes eleven views of the fragment_shop_delivery_fee_statistics_child layout as public final
 * fields: three LinearLayout containers and eight text views. It provides static factories that
 * inflate that layout or bind an existing view of it. Overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent() and delegate to the component-taking versions,
 * which pass the layout id to ViewDataBinding. Nothing here fills in text or toggles visibility;
 * the code holding the binding sets those values through the fields.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;

public abstract class FragmentShopDeliveryFeeStatisticsChildBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutOrderFeeRoot;

  @NonNull
  public final LinearLayout layoutStartAndEndDate;

  @NonNull
  public final LinearLayout layoutTimeFeeRoot;

  @NonNull
  public final TextView tvDateDisplay;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvOrderAmount;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvTimeAmount;

  @NonNull
  public final TextView tvTimeDuration;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Parameters follow the alphabetical order of the field names, from layoutOrderFeeRoot first to
   * tvTotalAmount last. A subclass must pass its views in exactly this order.
   */
  protected FragmentShopDeliveryFeeStatisticsChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutOrderFeeRoot, LinearLayout layoutStartAndEndDate,
      LinearLayout layoutTimeFeeRoot, TextView tvDateDisplay, TextView tvEndDate,
      TextView tvOrderAmount, TextView tvOrderCount, TextView tvStartDate, TextView tvTimeAmount,
      TextView tvTimeDuration, TextView tvTotalAmount) {
    // The local field count is forwarded so ViewDataBinding knows how many observables the
    // subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOrderFeeRoot = layoutOrderFeeRoot;
    this.layoutStartAndEndDate = layoutStartAndEndDate;
    this.layoutTimeFeeRoot = layoutTimeFeeRoot;
    this.tvDateDisplay = tvDateDisplay;
    this.tvEndDate = tvEndDate;
    this.tvOrderAmount = tvOrderAmount;
    this.tvOrderCount = tvOrderCount;
    this.tvStartDate = tvStartDate;
    this.tvTimeAmount = tvTimeAmount;
    this.tvTimeDuration = tvTimeDuration;
    this.tvTotalAmount = tvTotalAmount;
  }

  @NonNull
  public static FragmentShopDeliveryFeeStatisticsChildBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopDeliveryFeeStatisticsChildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent, so the view is detached and the caller attaches binding.getRoot().
    return ViewDataBinding.<FragmentShopDeliveryFeeStatisticsChildBinding>inflateInternal(inflater, 
        R.layout.fragment_shop_delivery_fee_statistics_child, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentShopDeliveryFeeStatisticsChildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A fragment would typically call this with its container and false, so the container supplies
    // layout parameters but does not receive the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopDeliveryFeeStatisticsChildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The explicit generic argument types the returned binding without a cast at the call site.
    return ViewDataBinding.<FragmentShopDeliveryFeeStatisticsChildBinding>inflateInternal(inflater, 
        R.layout.fragment_shop_delivery_fee_statistics_child, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentShopDeliveryFeeStatisticsChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopDeliveryFeeStatisticsChildBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view came from this layout id.
    return (FragmentShopDeliveryFeeStatisticsChildBinding)bind(bindingComponent, view, R.layout.fragment_shop_delivery_fee_statistics_child);
  }
}
