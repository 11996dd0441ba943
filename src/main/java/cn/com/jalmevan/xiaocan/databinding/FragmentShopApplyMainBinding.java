/*
 * Abstract typed holder for fragment_shop_apply_main, exposing two ImageViews, two RelativeLayouts
 * and four TextViews as final non-null fields, apparently two panels each with an image, title and
 * description. The constructor stores the views it is given, and every static inflate or bind
 * overload reaches ViewDataBinding's inflateInternal or bind with this layout id. Overloads
 * without a component argument pass the default DataBindingComponent.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;

public abstract class FragmentShopApplyMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage1;

  @NonNull
  public final ImageView ivImage2;

  @NonNull
  public final RelativeLayout layoutApplySchool;

  @NonNull
  public final RelativeLayout layoutApplySocial;

  @NonNull
  public final TextView tvDes1;

  @NonNull
  public final TextView tvDes2;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * _localFieldCount is forwarded to the base class; the eight views are stored in parameter
   * order.
   */
  protected FragmentShopApplyMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivImage1, ImageView ivImage2,
      RelativeLayout layoutApplySchool, RelativeLayout layoutApplySocial, TextView tvDes1,
      TextView tvDes2, TextView tvTitle1, TextView tvTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.layoutApplySchool = layoutApplySchool;
    this.layoutApplySocial = layoutApplySocial;
    this.tvDes1 = tvDes1;
    this.tvDes2 = tvDes2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @NonNull
  public static FragmentShopApplyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; attachToRoot decides whether the inflated view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopApplyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument makes inflateInternal return this binding type.
    return ViewDataBinding.<FragmentShopApplyMainBinding>inflateInternal(inflater, R.layout.fragment_shop_apply_main, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopApplyMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by delegating with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopApplyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false the view tree is returned detached.
    return ViewDataBinding.<FragmentShopApplyMainBinding>inflateInternal(inflater, R.layout.fragment_shop_apply_main, null, false, component);
  }

  public static FragmentShopApplyMainBinding bind(@NonNull View view) {
    // Binds to an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopApplyMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type for this layout id.
    return (FragmentShopApplyMainBinding)bind(component, view, R.layout.fragment_shop_apply_main);
  }
}
