/*
 * Exposes the ivArrowDown image, the rvGoods RecyclerView and two TextViews of the
 * takeout_common_check_order_goods layout. The binding sets no adapter or layout manager on
 * rvGoods. Static factories inflate the layout or bind to an already inflated root, each ending in
 * ViewDataBinding with this layout id. Overloads without a component use DataBindingUtil's default
 * one.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.xiaocan.R;

public abstract class TakeoutCommonCheckOrderGoodsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvGoodsAmount;

  @NonNull
  public final TextView tvGoodsType;

  /**
   * Views are passed in already found in the tree; _localFieldCount is forwarded untouched.
   */
  protected TakeoutCommonCheckOrderGoodsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivArrowDown, RecyclerView rvGoods, TextView tvGoodsAmount,
      TextView tvGoodsType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrowDown = ivArrowDown;
    this.rvGoods = rvGoods;
    this.tvGoodsAmount = tvGoodsAmount;
    this.tvGoodsType = tvGoodsType;
  }

  @NonNull
  public static TakeoutCommonCheckOrderGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument form using the default component, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static TakeoutCommonCheckOrderGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false with a non-null root only applies root's
    // layout parameters.
    return ViewDataBinding.<TakeoutCommonCheckOrderGoodsBinding>inflateInternal(inflater, R.layout.takeout_common_check_order_goods, root, attachToRoot, component);
  }

  @NonNull
  public static TakeoutCommonCheckOrderGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and continues to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static TakeoutCommonCheckOrderGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached view that has no parent layout parameters.
    return ViewDataBinding.<TakeoutCommonCheckOrderGoodsBinding>inflateInternal(inflater, R.layout.takeout_common_check_order_goods, null, false, component);
  }

  public static TakeoutCommonCheckOrderGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static TakeoutCommonCheckOrderGoodsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root of a takeout_common_check_order_goods layout; the cast depends on the
    // binding for that id being this type.
    return (TakeoutCommonCheckOrderGoodsBinding)bind(component, view, R.layout.takeout_common_check_order_goods);
  }
}
