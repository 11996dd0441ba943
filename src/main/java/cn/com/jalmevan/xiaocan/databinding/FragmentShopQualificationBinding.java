/*
 * Exposes eight views of the layout fragment_shop_qualification together with one data variable, a
 * ShopQualificationBean. The bean lives in the protected field mBean, which a subclass fills
 * through the abstract setBean and callers read back with getBean. The inflate and bind overloads
 * all follow one pattern: the short forms take DataBindingUtil's default component and delegate to
 * the deprecated forms, which pass this layout id to ViewDataBinding.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.main.model.ShopQualificationBean;

public abstract class FragmentShopQualificationBinding extends ViewDataBinding {
  /**
   * Every view field is final and set only by the constructor, so the references never change
   * after binding.
   */
  @NonNull
  public final TextView confirmTV;

  @NonNull
  public final LinearLayout layoutFoodLicense;

  @NonNull
  public final LinearLayout layoutLicense;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView tvFoodLicenseAdd;

  @NonNull
  public final TextView tvLicenseAdd;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNodata;

  @Bindable
  protected ShopQualificationBean mBean;

  /**
   * The eight views arrive alphabetically by field name, in the same order as the fields. Six
   * share the TextView type and two share LinearLayout, so a swapped argument still compiles and
   * silently binds the wrong view.
   */
  protected FragmentShopQualificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView confirmTV, LinearLayout layoutFoodLicense,
      LinearLayout layoutLicense, TextView titleTV, TextView tvFoodLicenseAdd,
      TextView tvLicenseAdd, TextView tvMessage, TextView tvNodata) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmTV = confirmTV;
    this.layoutFoodLicense = layoutFoodLicense;
    this.layoutLicense = layoutLicense;
    this.titleTV = titleTV;
    this.tvFoodLicenseAdd = tvFoodLicenseAdd;
    this.tvLicenseAdd = tvLicenseAdd;
    this.tvMessage = tvMessage;
    this.tvNodata = tvNodata;
  }

  /**
   * Abstract, so the concrete binding decides whether storing the bean triggers any rebind.
   */
  public abstract void setBean(@Nullable ShopQualificationBean Bean);

  @Nullable
  public ShopQualificationBean getBean() {
    // Returns null until setBean has stored a bean.
    return mBean;
  }

  @NonNull
  public static FragmentShopQualificationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which stays null unless the app has installed one
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_shop_qualification, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentShopQualificationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_shop_qualification and returns the binding typed as this
    // class.
    return ViewDataBinding.<FragmentShopQualificationBinding>inflateInternal(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_qualification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopQualificationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_shop_qualification, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentShopQualificationBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentShopQualificationBinding>inflateInternal(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_qualification, null, false, component);
  }

  public static FragmentShopQualificationBinding bind(@NonNull View view) {
    // The view must already have been inflated from fragment_shop_qualification.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentShopQualificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls the inherited static bind(component, view, layoutId) and casts its ViewDataBinding
    // result.
    return (FragmentShopQualificationBinding)bind(component, view, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_qualification);
  }
}
