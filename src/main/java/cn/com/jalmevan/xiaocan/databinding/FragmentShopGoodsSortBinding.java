/*
 * Gives typed access to three views of the fragment_shop_goods_sort layout, two RecyclerView lists
 * and one TextView, each stored in a final field by the constructor. The inflate overloads inflate
 * R.layout.fragment_shop_goods_sort, and bind wraps a view already inflated from it. Each
 * component-less overload passes DataBindingUtil.getDefaultComponent() to its deprecated
 * Object-typed twin.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.xiaocan.R;

public abstract class FragmentShopGoodsSortBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvDragHint;

  /**
   * Views must be passed in parameter order, which matches the fields they fill; _localFieldCount
   * goes unchanged to ViewDataBinding.
   */
  protected FragmentShopGoodsSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCategory, RecyclerView rvGoods, TextView tvDragHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCategory = rvCategory;
    this.rvGoods = rvGoods;
    this.tvDragHint = tvDragHint;
  }

  @NonNull
  public static FragmentShopGoodsSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless the app has set one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentShopGoodsSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return ViewDataBinding.<FragmentShopGoodsSortBinding>inflateInternal(inflater, R.layout.fragment_shop_goods_sort, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopGoodsSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentShopGoodsSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached and the caller must add it to a container.
    return ViewDataBinding.<FragmentShopGoodsSortBinding>inflateInternal(inflater, R.layout.fragment_shop_goods_sort, null, false, component);
  }

  public static FragmentShopGoodsSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentShopGoodsSortBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_shop_goods_sort.
    return (FragmentShopGoodsSortBinding)bind(component, view, R.layout.fragment_shop_goods_sort);
  }
}
