/*
 * Abstract typed holder for the group-buy detail layout, exposing twenty-nine views as final
 * fields that the subclass constructor sets once. Most of them are TextViews in five statistic
 * rows, total, processing, success, fail and refund, each with a Number, an Amount and a
 * DiscountAmount view, plus the success rate and per-group and per-order figures. Three
 * RecyclerViews, three LinearLayout containers and the name, status, edit and delete TextViews
 * make up the rest. The static inflate and bind overloads all resolve to
 * R.layout.fragment_pintuan_detail through ViewDataBinding, using the default component when none
 * is given.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.xiaocan.R;

public abstract class FragmentPintuanDetailBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, so calls on it are limited to TextView and View methods.
   */
  @NonNull
  public final TextView deleteFL;

  @NonNull
  public final TextView editTV;

  /**
   * One of three views in the fail row; the processing, refund, success and total rows repeat the
   * same Amount, DiscountAmount and Number triple.
   */
  @NonNull
  public final TextView failAmount;

  @NonNull
  public final TextView failDiscountAmount;

  @NonNull
  public final TextView failNumber;

  /**
   * Container fields let callers show or hide a whole block with a single visibility call.
   */
  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Wraps the statistic rows; the field name keeps the layout id's spelling.
   */
  @NonNull
  public final LinearLayout layoutPintuanStastic;

  @NonNull
  public final LinearLayout layoutWeeksAndTimes;

  /**
   * Text is never set by this binding; callers write name and status directly.
   */
  @NonNull
  public final TextView nameTV;

  /**
   * Per-group and per-order figures sit apart from the five rows and have no discount view.
   */
  @NonNull
  public final TextView perGroupNumber;

  @NonNull
  public final TextView perOrderAmount;

  @NonNull
  public final TextView processingAmount;

  @NonNull
  public final TextView processingDiscountAmount;

  @NonNull
  public final TextView processingNumber;

  @NonNull
  public final TextView refundAmount;

  @NonNull
  public final TextView refundDiscountAmount;

  @NonNull
  public final TextView refundNumber;

  /**
   * This binding sets no adapter or layout manager on any of the three lists; callers must attach
   * both before items show.
   */
  @NonNull
  public final RecyclerView rvDetailInfo;

  @NonNull
  public final RecyclerView rvTime;

  @NonNull
  public final TextView statusTV;

  @NonNull
  public final TextView successAmount;

  @NonNull
  public final TextView successDiscountAmount;

  @NonNull
  public final TextView successNumber;

  /**
   * Shown on its own, with no amount or discount partner.
   */
  @NonNull
  public final TextView successRate;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView totalDiscountAmount;

  @NonNull
  public final TextView totalNumber;

  /**
   * tvAllTime is a TextView, while weekRv and rvTime beside it are lists.
   */
  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final RecyclerView weekRv;

  /**
   * The twenty-nine views arrive in alphabetical order of field name, so a subclass must pass them
   * in exactly this order or the casts put views in the wrong fields.
   */
  protected FragmentPintuanDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView deleteFL, TextView editTV, TextView failAmount,
      TextView failDiscountAmount, TextView failNumber, LinearLayout layoutBottom,
      LinearLayout layoutPintuanStastic, LinearLayout layoutWeeksAndTimes, TextView nameTV,
      TextView perGroupNumber, TextView perOrderAmount, TextView processingAmount,
      TextView processingDiscountAmount, TextView processingNumber, TextView refundAmount,
      TextView refundDiscountAmount, TextView refundNumber, RecyclerView rvDetailInfo,
      RecyclerView rvTime, TextView statusTV, TextView successAmount,
      TextView successDiscountAmount, TextView successNumber, TextView successRate,
      TextView totalAmount, TextView totalDiscountAmount, TextView totalNumber, TextView tvAllTime,
      RecyclerView weekRv) {
    // The local field count goes to the base class before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteFL = deleteFL;
    this.editTV = editTV;
    this.failAmount = failAmount;
    this.failDiscountAmount = failDiscountAmount;
    this.failNumber = failNumber;
    this.layoutBottom = layoutBottom;
    this.layoutPintuanStastic = layoutPintuanStastic;
    this.layoutWeeksAndTimes = layoutWeeksAndTimes;
    this.nameTV = nameTV;
    this.perGroupNumber = perGroupNumber;
    this.perOrderAmount = perOrderAmount;
    this.processingAmount = processingAmount;
    this.processingDiscountAmount = processingDiscountAmount;
    this.processingNumber = processingNumber;
    this.refundAmount = refundAmount;
    this.refundDiscountAmount = refundDiscountAmount;
    this.refundNumber = refundNumber;
    this.rvDetailInfo = rvDetailInfo;
    this.rvTime = rvTime;
    this.statusTV = statusTV;
    this.successAmount = successAmount;
    this.successDiscountAmount = successDiscountAmount;
    this.successNumber = successNumber;
    this.successRate = successRate;
    this.totalAmount = totalAmount;
    this.totalDiscountAmount = totalDiscountAmount;
    this.totalNumber = totalNumber;
    this.tvAllTime = tvAllTime;
    this.weekRv = weekRv;
  }

  @NonNull
  public static FragmentPintuanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless the app installs
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPintuanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding registered for it, so the
    // return type follows the generic argument.
    return ViewDataBinding.<FragmentPintuanDetailBinding>inflateInternal(inflater, R.layout.fragment_pintuan_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPintuanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the same default component as the other overloads.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPintuanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false mean the returned root is detached, and the caller must add it to a
    // container.
    return ViewDataBinding.<FragmentPintuanDetailBinding>inflateInternal(inflater, R.layout.fragment_pintuan_detail, null, false, component);
  }

  public static FragmentPintuanDetailBinding bind(@NonNull View view) {
    // Wraps a view that was inflated earlier, without inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPintuanDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind chooses the binding class by layout id, so the view must be the root of
    // fragment_pintuan_detail.
    return (FragmentPintuanDetailBinding)bind(component, view, R.layout.fragment_pintuan_detail);
  }
}
