/*
 * Binds the usercenter_fragment_unregister layout: the agreeCb CheckBox, three LinearLayouts
 * (layoutApplying, layoutNormal and layoutRoot) and five TextViews. The binding only holds these
 * references and sets no listeners or visibility itself. Every static factory reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The shorter
 * overloads supply DataBindingUtil's default component. The final fields are assigned once in the
 * constructor.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;

public abstract class UsercenterFragmentUnregisterBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreeCb;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirmTV;

  @NonNull
  public final LinearLayout layoutApplying;

  @NonNull
  public final LinearLayout layoutNormal;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvApplyTime;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvUnregisterTitle;

  /**
   * Receives the nine views already located in the inflated tree; _localFieldCount is passed
   * straight to ViewDataBinding.
   */
  protected UsercenterFragmentUnregisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox agreeCb, TextView cancel, TextView confirmTV,
      LinearLayout layoutApplying, LinearLayout layoutNormal, LinearLayout layoutRoot,
      TextView tvApplyTime, TextView tvRule, TextView tvUnregisterTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCb = agreeCb;
    this.cancel = cancel;
    this.confirmTV = confirmTV;
    this.layoutApplying = layoutApplying;
    this.layoutNormal = layoutNormal;
    this.layoutRoot = layoutRoot;
    this.tvApplyTime = tvApplyTime;
    this.tvRule = tvRule;
    this.tvUnregisterTitle = tvUnregisterTitle;
  }

  @NonNull
  public static UsercenterFragmentUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with DataBindingUtil's default component, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static UsercenterFragmentUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; when false, a non-null root only
    // provides layout parameters.
    return ViewDataBinding.<UsercenterFragmentUnregisterBinding>inflateInternal(inflater, R.layout.usercenter_fragment_unregister, root, attachToRoot, component);
  }

  @NonNull
  public static UsercenterFragmentUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component on to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static UsercenterFragmentUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the result is detached and carries no parent
    // layout parameters.
    return ViewDataBinding.<UsercenterFragmentUnregisterBinding>inflateInternal(inflater, R.layout.usercenter_fragment_unregister, null, false, component);
  }

  public static UsercenterFragmentUnregisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static UsercenterFragmentUnregisterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view has to be the root of a usercenter_fragment_unregister layout, because the cast
    // expects the binding for that id to be this type.
    return (UsercenterFragmentUnregisterBinding)bind(component, view, R.layout.usercenter_fragment_unregister);
  }
}
