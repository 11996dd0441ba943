/*
 * Holds the five views of the takeout_common_check_order_detail layout: the layoutCheckPerson
 * container and four TextViews. Its static factories either inflate that layout or bind to an
 * existing root, always through ViewDataBinding with this layout id. The overloads without a
 * component argument add DataBindingUtil's default component. The constructor assigns each final
 * field exactly once.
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

import cn.com.jalmevan.xiaocan.R;

public abstract class TakeoutCommonCheckOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutCheckPerson;

  @NonNull
  public final TextView tvCheckPersonName;

  @NonNull
  public final TextView tvCheckPersonTitle;

  @NonNull
  public final TextView tvCheckType;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Takes the views already resolved from the layout; _localFieldCount is handed to
   * ViewDataBinding as is.
   */
  protected TakeoutCommonCheckOrderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutCheckPerson, TextView tvCheckPersonName,
      TextView tvCheckPersonTitle, TextView tvCheckType, TextView tvUpdateTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCheckPerson = layoutCheckPerson;
    this.tvCheckPersonName = tvCheckPersonName;
    this.tvCheckPersonTitle = tvCheckPersonTitle;
    this.tvCheckType = tvCheckType;
    this.tvUpdateTime = tvUpdateTime;
  }

  @NonNull
  public static TakeoutCommonCheckOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static TakeoutCommonCheckOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false and root is non-null, root is used only to build layout parameters;
    // if true, the view is also added to it.
    return ViewDataBinding.<TakeoutCommonCheckOrderDetailBinding>inflateInternal(inflater, R.layout.takeout_common_check_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static TakeoutCommonCheckOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static TakeoutCommonCheckOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the view returned is unattached and has no layout
    // parameters taken from a parent.
    return ViewDataBinding.<TakeoutCommonCheckOrderDetailBinding>inflateInternal(inflater, R.layout.takeout_common_check_order_detail, null, false, component);
  }

  public static TakeoutCommonCheckOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static TakeoutCommonCheckOrderDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on the root of a takeout_common_check_order_detail layout; the cast assumes the
    // binding for that layout id has this type.
    return (TakeoutCommonCheckOrderDetailBinding)bind(component, view, R.layout.takeout_common_check_order_detail);
  }
}
