/*
 * Holds typed, final references to the identified views of the fragment_custom_promotion_detail
 * layout: TextViews, LinearLayout sections and two RecyclerViews. The static inflate and bind
 * factories pass the layout resource to ViewDataBinding. The subclass
 * FragmentCustomPromotionDetailBindingImpl finds the views and fills the fields through the
 * protected constructor. No variables are bound, so the object serves only as a set of view
 * references.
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

public abstract class FragmentCustomPromotionDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView beginTimeTV;

  @NonNull
  public final TextView createTimeTV;

  @NonNull
  public final TextView deleteFL;

  @NonNull
  public final TextView endTimeTV;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutData;

  @NonNull
  public final LinearLayout layoutWeeksAndTimes;

  @NonNull
  public final TextView nameTV;

  /**
   * rvTime and weekRv are only referenced here; the fragment must give them an adapter and a
   * layout manager.
   */
  @NonNull
  public final RecyclerView rvTime;

  @NonNull
  public final TextView statusTV;

  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvOrderCount;

  @NonNull
  public final TextView tvPersonCount;

  @NonNull
  public final TextView typeTV;

  @NonNull
  public final RecyclerView weekRv;

  /**
   * Views arrive in field declaration order after the superclass arguments; since most parameters
   * are TextViews, a swapped pair still compiles but binds the wrong view.
   */
  protected FragmentCustomPromotionDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView beginTimeTV, TextView createTimeTV, TextView deleteFL,
      TextView endTimeTV, LinearLayout layoutBottom, LinearLayout layoutData,
      LinearLayout layoutWeeksAndTimes, TextView nameTV, RecyclerView rvTime, TextView statusTV,
      TextView tvAllTime, TextView tvCost, TextView tvOrderCount, TextView tvPersonCount,
      TextView typeTV, RecyclerView weekRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beginTimeTV = beginTimeTV;
    this.createTimeTV = createTimeTV;
    this.deleteFL = deleteFL;
    this.endTimeTV = endTimeTV;
    this.layoutBottom = layoutBottom;
    this.layoutData = layoutData;
    this.layoutWeeksAndTimes = layoutWeeksAndTimes;
    this.nameTV = nameTV;
    this.rvTime = rvTime;
    this.statusTV = statusTV;
    this.tvAllTime = tvAllTime;
    this.tvCost = tvCost;
    this.tvOrderCount = tvOrderCount;
    this.tvPersonCount = tvPersonCount;
    this.typeTV = typeTV;
    this.weekRv = weekRv;
  }

  /**
   * Uses the default component; root provides the layout parameters, and attachToRoot decides
   * whether the inflated view is added to it.
   */
  @NonNull
  public static FragmentCustomPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentCustomPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_custom_promotion_detail and returns its binding, typed by the
    // explicit type argument.
    return ViewDataBinding.<FragmentCustomPromotionDetailBinding>inflateInternal(inflater, R.layout.fragment_custom_promotion_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static FragmentCustomPromotionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentCustomPromotionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomPromotionDetailBinding>inflateInternal(inflater, R.layout.fragment_custom_promotion_detail, null, false, component);
  }

  /**
   * Binds an existing view that was inflated from this layout instead of inflating it again.
   */
  public static FragmentCustomPromotionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentCustomPromotionDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the superclass bind returns a plain ViewDataBinding.
    return (FragmentCustomPromotionDetailBinding)bind(component, view, R.layout.fragment_custom_promotion_detail);
  }
}
