/*
 * Exposes the id'd views of fragment_order_auto_out_setting, among them a KySwitch and an
 * EditText, as public final fields. It offers static factories that inflate the layout or bind an
 * already inflated view. All inflate overloads pass this layout id to
 * ViewDataBinding.inflateInternal and differ only in parent, attach flag and binding component;
 * bind goes through ViewDataBinding.bind instead.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.xiaocan.R;

/**
 * Base binding for fragment_order_auto_out_setting; fields hold the id'd views, set once in the
 * constructor.
 */
public abstract class FragmentOrderAutoOutSettingBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNum;

  @NonNull
  public final TextView hintTV;

  @NonNull
  public final KySwitch kyswichAutoOut;

  @NonNull
  public final LinearLayout layoutNum;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDel;

  /**
   * Parameters follow alphabetical field order. hintTV, tvAdd and tvDel are all TextView, so a
   * swap among them still compiles.
   */
  protected FragmentOrderAutoOutSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etNum, TextView hintTV, KySwitch kyswichAutoOut,
      LinearLayout layoutNum, TextView tvAdd, TextView tvDel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNum = etNum;
    this.hintTV = hintTV;
    this.kyswichAutoOut = kyswichAutoOut;
    this.layoutNum = layoutNum;
    this.tvAdd = tvAdd;
    this.tvDel = tvDel;
  }

  @NonNull
  public static FragmentOrderAutoOutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderAutoOutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the parent only supplies layout parameters; with true,
    // the root is added to the parent during inflation.
    return ViewDataBinding.<FragmentOrderAutoOutSettingBinding>inflateInternal(inflater, R.layout.fragment_order_auto_out_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderAutoOutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderAutoOutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root returns detached and the caller must add getRoot() to a
    // container.
    return ViewDataBinding.<FragmentOrderAutoOutSettingBinding>inflateInternal(inflater, R.layout.fragment_order_auto_out_setting, null, false, component);
  }

  public static FragmentOrderAutoOutSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderAutoOutSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type without a check, so it is only valid for a view inflated
    // from this layout.
    return (FragmentOrderAutoOutSettingBinding)bind(component, view, R.layout.fragment_order_auto_out_setting);
  }
}
