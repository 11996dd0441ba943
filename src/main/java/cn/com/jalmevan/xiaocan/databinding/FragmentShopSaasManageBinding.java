/*
 * Holds typed references to the 24 views of fragment_shop_saas_manage: one ImageView, twelve
 * LinearLayouts and eleven TextViews. It declares no data variables. Every field is final and set
 * once by the protected constructor, so an instance exposes exactly the views handed in. The
 * static inflate and bind overloads pass this layout id to ViewDataBinding and supply
 * DataBindingUtil's default component when the caller gives none.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentShopSaasManageBinding extends ViewDataBinding {
  /**
   * The only ImageView here; it shares its suffix with layoutShopLogo.
   */
  @NonNull
  public final ImageView ivShopLogo;

  /**
   * Most LinearLayout fields share a suffix with a TextView field, for example layoutShopName with
   * tvShopName. layoutRenzhenghezuo has no TextView of the same suffix.
   */
  @NonNull
  public final LinearLayout layoutRenzhenghezuo;

  @NonNull
  public final LinearLayout layoutShopAccountInfo;

  @NonNull
  public final LinearLayout layoutShopArea;

  @NonNull
  public final LinearLayout layoutShopBodyCategory;

  @NonNull
  public final LinearLayout layoutShopBusinessSheet;

  @NonNull
  public final LinearLayout layoutShopBusinessTime;

  @NonNull
  public final LinearLayout layoutShopBusinessType;

  @NonNull
  public final LinearLayout layoutShopDeliveryInfo;

  @NonNull
  public final LinearLayout layoutShopLogo;

  @NonNull
  public final LinearLayout layoutShopName;

  @NonNull
  public final LinearLayout layoutShopNotice;

  @NonNull
  public final LinearLayout layoutShopTel;

  @NonNull
  public final TextView tvShopAccountInfo;

  @NonNull
  public final TextView tvShopArea;

  @NonNull
  public final TextView tvShopBodyCategory;

  @NonNull
  public final TextView tvShopBusinessSheet;

  @NonNull
  public final TextView tvShopBusinessTime;

  @NonNull
  public final TextView tvShopBusinessType;

  @NonNull
  public final TextView tvShopDeliveryInfo;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShopNotice;

  /**
   * The only TextView without a LinearLayout field of the same suffix.
   */
  @NonNull
  public final TextView tvShopQualificationError;

  @NonNull
  public final TextView tvShopTel;

  /**
   * The 24 view parameters are ordered alphabetically by field name, as the fields are. Twelve
   * share the LinearLayout type and eleven share TextView, so a swapped argument compiles and
   * silently binds the wrong view.
   */
  protected FragmentShopSaasManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivShopLogo, LinearLayout layoutRenzhenghezuo,
      LinearLayout layoutShopAccountInfo, LinearLayout layoutShopArea,
      LinearLayout layoutShopBodyCategory, LinearLayout layoutShopBusinessSheet,
      LinearLayout layoutShopBusinessTime, LinearLayout layoutShopBusinessType,
      LinearLayout layoutShopDeliveryInfo, LinearLayout layoutShopLogo,
      LinearLayout layoutShopName, LinearLayout layoutShopNotice, LinearLayout layoutShopTel,
      TextView tvShopAccountInfo, TextView tvShopArea, TextView tvShopBodyCategory,
      TextView tvShopBusinessSheet, TextView tvShopBusinessTime, TextView tvShopBusinessType,
      TextView tvShopDeliveryInfo, TextView tvShopName, TextView tvShopNotice,
      TextView tvShopQualificationError, TextView tvShopTel) {
    // _localFieldCount goes only to ViewDataBinding; this class declares no observable variables
    // of its own.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivShopLogo = ivShopLogo;
    this.layoutRenzhenghezuo = layoutRenzhenghezuo;
    this.layoutShopAccountInfo = layoutShopAccountInfo;
    this.layoutShopArea = layoutShopArea;
    this.layoutShopBodyCategory = layoutShopBodyCategory;
    this.layoutShopBusinessSheet = layoutShopBusinessSheet;
    this.layoutShopBusinessTime = layoutShopBusinessTime;
    this.layoutShopBusinessType = layoutShopBusinessType;
    this.layoutShopDeliveryInfo = layoutShopDeliveryInfo;
    this.layoutShopLogo = layoutShopLogo;
    this.layoutShopName = layoutShopName;
    this.layoutShopNotice = layoutShopNotice;
    this.layoutShopTel = layoutShopTel;
    this.tvShopAccountInfo = tvShopAccountInfo;
    this.tvShopArea = tvShopArea;
    this.tvShopBodyCategory = tvShopBodyCategory;
    this.tvShopBusinessSheet = tvShopBusinessSheet;
    this.tvShopBusinessTime = tvShopBusinessTime;
    this.tvShopBusinessType = tvShopBusinessType;
    this.tvShopDeliveryInfo = tvShopDeliveryInfo;
    this.tvShopName = tvShopName;
    this.tvShopNotice = tvShopNotice;
    this.tvShopQualificationError = tvShopQualificationError;
    this.tvShopTel = tvShopTel;
  }

  @NonNull
  public static FragmentShopSaasManageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which stays null unless the app has installed one
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_shop_saas_manage, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentShopSaasManageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_shop_saas_manage with the given component and returns the
    // binding typed as this class.
    return ViewDataBinding.<FragmentShopSaasManageBinding>inflateInternal(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_saas_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopSaasManageBinding inflate(LayoutInflater inflater) {
    // Uses the default component and no parent, ending in the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_shop_saas_manage, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentShopSaasManageBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false builds the root unattached and without parent layout
    // parameters, so the caller must add it to a container.
    return ViewDataBinding.<FragmentShopSaasManageBinding>inflateInternal(inflater, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_saas_manage, null, false, component);
  }

  public static FragmentShopSaasManageBinding bind(@NonNull View view) {
    // The view must already have been inflated from fragment_shop_saas_manage.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentShopSaasManageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The argument order (component, view, layoutId) picks the inherited static bind over this
    // class's overloads, and its ViewDataBinding result is cast to this type.
    return (FragmentShopSaasManageBinding)bind(component, view, cn.com.jalmevan.xiaocan.R.layout.fragment_shop_saas_manage);
  }
}
