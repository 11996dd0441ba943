/*
 * Gives typed access to the views of the fragment_shop_goods_choose layout: two RecyclerView lists
 * and three TextViews, each held in a final field set once by the constructor. The static inflate
 * overloads inflate that layout through ViewDataBinding.inflateInternal, while bind wraps a view
 * already inflated from it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() on to the deprecated overload that takes the component as
 * an Object. Because the class is abstract, every instance these methods return belongs to a
 * concrete subclass.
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

public abstract class FragmentShopGoodsChooseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView saveTV;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvSearch;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding, and each view is stored in the field that
   * matches its parameter position.
   */
  protected FragmentShopGoodsChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCategory, RecyclerView rvGoods, TextView saveTV, TextView tvCheckAll,
      TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCategory = rvCategory;
    this.rvGoods = rvGoods;
    this.saveTV = saveTV;
    this.tvCheckAll = tvCheckAll;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static FragmentShopGoodsChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless the app has set one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentShopGoodsChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the new view to root, while false uses root
    // only for layout parameters.
    return ViewDataBinding.<FragmentShopGoodsChooseBinding>inflateInternal(inflater, R.layout.fragment_shop_goods_choose, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopGoodsChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentShopGoodsChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root view is detached and gets no parent layout parameters.
    return ViewDataBinding.<FragmentShopGoodsChooseBinding>inflateInternal(inflater, R.layout.fragment_shop_goods_choose, null, false, component);
  }

  public static FragmentShopGoodsChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentShopGoodsChooseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view was inflated from fragment_shop_goods_choose.
    return (FragmentShopGoodsChooseBinding)bind(component, view, R.layout.fragment_shop_goods_choose);
  }
}
