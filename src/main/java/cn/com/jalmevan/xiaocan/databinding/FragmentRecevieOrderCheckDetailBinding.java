/*
 * Abstract typed holder for the order check detail layout, pairing two TextViews, tvGoodsConfirm
 * and tvStatus, with three nested binding objects for the top, detail and goods sections. Callers
 * reach the views of those sections through the fields of the nested bindings, not directly
 * through this class. A subclass constructor sets all five fields once. The inflate overloads end
 * in ViewDataBinding.inflateInternal with R.layout.fragment_recevie_order_check_detail, and the
 * bind overloads wrap a view that is already inflated, using the default component when none is
 * given.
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

public abstract class FragmentRecevieOrderCheckDetailBinding extends ViewDataBinding {
  /**
   * A binding rather than a view, so reading a detail view takes two steps, such as
   * layoutCommonDetail followed by one of its own fields.
   */
  @NonNull
  public final TakeoutCommonCheckOrderDetailBinding layoutCommonDetail;

  @NonNull
  public final TakeoutCommonCheckOrderGoodsBinding layoutCommonGoods;

  /**
   * The top section's binding type drops the Detail or Goods suffix that the other two carry.
   */
  @NonNull
  public final TakeoutCommonCheckOrderBinding layoutCommonTop;

  @NonNull
  public final TextView tvGoodsConfirm;

  @NonNull
  public final TextView tvStatus;

  /**
   * The three nested bindings must be built before this constructor runs, because the final fields
   * take them as they are given.
   */
  protected FragmentRecevieOrderCheckDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TakeoutCommonCheckOrderDetailBinding layoutCommonDetail,
      TakeoutCommonCheckOrderGoodsBinding layoutCommonGoods,
      TakeoutCommonCheckOrderBinding layoutCommonTop, TextView tvGoodsConfirm, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCommonDetail = layoutCommonDetail;
    this.layoutCommonGoods = layoutCommonGoods;
    this.layoutCommonTop = layoutCommonTop;
    this.tvGoodsConfirm = tvGoodsConfirm;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static FragmentRecevieOrderCheckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecevieOrderCheckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the outer layout, and the nested sections come in through the
    // bindings passed to the constructor.
    return ViewDataBinding.<FragmentRecevieOrderCheckDetailBinding>inflateInternal(inflater, R.layout.fragment_recevie_order_check_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecevieOrderCheckDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the same default component as the other overloads.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecevieOrderCheckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false leave the returned root detached.
    return ViewDataBinding.<FragmentRecevieOrderCheckDetailBinding>inflateInternal(inflater, R.layout.fragment_recevie_order_check_detail, null, false, component);
  }

  public static FragmentRecevieOrderCheckDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecevieOrderCheckDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of fragment_recevie_order_check_detail, because the base bind
    // chooses the binding by that layout id.
    return (FragmentRecevieOrderCheckDetailBinding)bind(component, view, R.layout.fragment_recevie_order_check_detail);
  }
}
