/*
 * Gives typed access to the views of the fragment_shop_goods_specification_edit layout: three
 * LinearLayout containers, a NestedScrollView and seven TextViews, each a final field set once by
 * the protected constructor. The component-less inflate and bind overloads pass
 * DataBindingUtil.getDefaultComponent() to deprecated overloads, which take the component as an
 * Object and inflate or bind R.layout.fragment_shop_goods_specification_edit. Because this class
 * is abstract, every binding they return is a concrete subclass.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;

public abstract class FragmentShopGoodsSpecificationEditBinding extends ViewDataBinding {
  /**
   * Only the containers are bound here; any child views inside them are reached through these
   * layouts, not through fields of this class.
   */
  @NonNull
  public final LinearLayout allAttributeRootLayout;

  @NonNull
  public final LinearLayout allFeedingRootLayout;

  @NonNull
  public final LinearLayout allSpecificationRootLayout;

  @NonNull
  public final TextView commitTV;

  @NonNull
  public final NestedScrollView nestscrollview;

  @NonNull
  public final TextView tvAddAttribute;

  @NonNull
  public final TextView tvAddFeeding;

  @NonNull
  public final TextView tvAddSpecification;

  @NonNull
  public final TextView tvHelpAttribute;

  @NonNull
  public final TextView tvHelpFeeding;

  @NonNull
  public final TextView tvHelpSpecification;

  /**
   * Parameter order is the alphabetical order of the field names, so a subclass that passes two
   * TextViews in swapped positions still compiles but stores them in the wrong fields.
   */
  protected FragmentShopGoodsSpecificationEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout allAttributeRootLayout, LinearLayout allFeedingRootLayout,
      LinearLayout allSpecificationRootLayout, TextView commitTV, NestedScrollView nestscrollview,
      TextView tvAddAttribute, TextView tvAddFeeding, TextView tvAddSpecification,
      TextView tvHelpAttribute, TextView tvHelpFeeding, TextView tvHelpSpecification) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allAttributeRootLayout = allAttributeRootLayout;
    this.allFeedingRootLayout = allFeedingRootLayout;
    this.allSpecificationRootLayout = allSpecificationRootLayout;
    this.commitTV = commitTV;
    this.nestscrollview = nestscrollview;
    this.tvAddAttribute = tvAddAttribute;
    this.tvAddFeeding = tvAddFeeding;
    this.tvAddSpecification = tvAddSpecification;
    this.tvHelpAttribute = tvHelpAttribute;
    this.tvHelpFeeding = tvHelpFeeding;
    this.tvHelpSpecification = tvHelpSpecification;
  }

  @NonNull
  public static FragmentShopGoodsSpecificationEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless it was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentShopGoodsSpecificationEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<FragmentShopGoodsSpecificationEditBinding>inflateInternal(inflater, R.layout.fragment_shop_goods_specification_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopGoodsSpecificationEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentShopGoodsSpecificationEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root is detached, so the caller must add getRoot() to a container.
    return ViewDataBinding.<FragmentShopGoodsSpecificationEditBinding>inflateInternal(inflater, R.layout.fragment_shop_goods_specification_edit, null, false, component);
  }

  public static FragmentShopGoodsSpecificationEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentShopGoodsSpecificationEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from fragment_shop_goods_specification_edit.
    return (FragmentShopGoodsSpecificationEditBinding)bind(component, view, R.layout.fragment_shop_goods_specification_edit);
  }
}
