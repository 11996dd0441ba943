/*
 * Holds direct references to the two text views of the fragment_shop_complete_delivery_info
 * layout. It offers static ways to get them, either by inflating that layout or by binding a view
 * that is already inflated. Each inflate or bind overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards to its counterpart, which passes the layout
 * id to ViewDataBinding. The fields are final and set once by the constructor, so a concrete
 * subclass must find both views before calling it.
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

public abstract class FragmentShopCompleteDeliveryInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSetDeliveryArea;

  @NonNull
  public final TextView tvSetDeliveryPerson;

  /**
   * Subclasses pass the views they found in the inflated layout. _localFieldCount goes to
   * ViewDataBinding as the number of observable fields it tracks.
   */
  protected FragmentShopCompleteDeliveryInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvSetDeliveryArea, TextView tvSetDeliveryPerson) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSetDeliveryArea = tvSetDeliveryArea;
    this.tvSetDeliveryPerson = tvSetDeliveryPerson;
  }

  @NonNull
  public static FragmentShopCompleteDeliveryInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopCompleteDeliveryInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false leaves the inflated view detached, so the caller must
    // add binding.getRoot() itself.
    return ViewDataBinding.<FragmentShopCompleteDeliveryInfoBinding>inflateInternal(inflater, 
        R.layout.fragment_shop_complete_delivery_info, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentShopCompleteDeliveryInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopCompleteDeliveryInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentShopCompleteDeliveryInfoBinding>inflateInternal(inflater, 
        R.layout.fragment_shop_complete_delivery_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentShopCompleteDeliveryInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopCompleteDeliveryInfoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only if the view was inflated from this layout, because the lookup is keyed
    // by that layout id.
    return (FragmentShopCompleteDeliveryInfoBinding)bind(bindingComponent, view, R.layout.fragment_shop_complete_delivery_info);
  }
}
