/*
 * Holds typed references to the views of the fragment_special_discount_detail layout and creates
 * that binding either by inflating the layout or by attaching to a root view that is already
 * inflated. Every inflate and bind overload ends in one of two ViewDataBinding entry points,
 * inflateInternal or bind, with the layout id fixed here, so callers never pass the id themselves.
 * The overloads without a component argument only add DataBindingUtil's default component. The
 * constructor fills each final field once, so a binding keeps pointing at the views it was built
 * over.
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

public abstract class FragmentSpecialDiscountDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView beginTimeTV;

  @NonNull
  public final TextView createTimeTV;

  @NonNull
  public final TextView deleteFL;

  @NonNull
  public final TextView editTV;

  @NonNull
  public final TextView endTimeTV;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutWeeksAndTimes;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvTime;

  @NonNull
  public final TextView statusTV;

  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final TextView typeTV;

  @NonNull
  public final RecyclerView weekRv;

  /**
   * Subclasses pass in views already found in the inflated tree; _localFieldCount tells
   * ViewDataBinding how many observable fields to track and is forwarded unchanged.
   */
  protected FragmentSpecialDiscountDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView beginTimeTV, TextView createTimeTV, TextView deleteFL,
      TextView editTV, TextView endTimeTV, LinearLayout layoutBottom,
      LinearLayout layoutWeeksAndTimes, TextView nameTV, RecyclerView rvGoods,
      RecyclerView rvTime, TextView statusTV, TextView tvAllTime, TextView typeTV,
      RecyclerView weekRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beginTimeTV = beginTimeTV;
    this.createTimeTV = createTimeTV;
    this.deleteFL = deleteFL;
    this.editTV = editTV;
    this.endTimeTV = endTimeTV;
    this.layoutBottom = layoutBottom;
    this.layoutWeeksAndTimes = layoutWeeksAndTimes;
    this.nameTV = nameTV;
    this.rvGoods = rvGoods;
    this.rvTime = rvTime;
    this.statusTV = statusTV;
    this.tvAllTime = tvAllTime;
    this.typeTV = typeTV;
    this.weekRv = weekRv;
  }

  @NonNull
  public static FragmentSpecialDiscountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component set on DataBindingUtil, which
    // may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentSpecialDiscountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; with false, a non-null root only
    // supplies layout parameters for it.
    return ViewDataBinding.<FragmentSpecialDiscountDetailBinding>inflateInternal(inflater, R.layout.fragment_special_discount_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpecialDiscountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentSpecialDiscountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and gets no
    // parent-derived layout parameters.
    return ViewDataBinding.<FragmentSpecialDiscountDetailBinding>inflateInternal(inflater, R.layout.fragment_special_discount_detail, null, false, component);
  }

  public static FragmentSpecialDiscountDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentSpecialDiscountDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_special_discount_detail layout; the cast relies on
    // the binding created for that layout id being this type.
    return (FragmentSpecialDiscountDetailBinding)bind(component, view, R.layout.fragment_special_discount_detail);
  }
}
