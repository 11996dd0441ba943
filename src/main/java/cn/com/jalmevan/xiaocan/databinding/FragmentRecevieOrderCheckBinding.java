/*
 * Abstract typed holder for the order check layout, exposing the edCodePhone EditText, the ivClear
 * and tvBoardClose ImageViews, a CarKeyboardView with its LinearLayout parent, and the tvScan and
 * tvSearch TextViews as final fields. The subclass constructor fills them once from views it has
 * already found. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_recevie_order_check, and the bind overloads wrap a view that already exists.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.orders.keyboard.CarKeyboardView;

public abstract class FragmentRecevieOrderCheckBinding extends ViewDataBinding {
  @NonNull
  public final EditText edCodePhone;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final CarKeyboardView kyKeyboard;

  @NonNull
  public final LinearLayout kyKeyboardParent;

  /**
   * Despite the tv prefix this field is an ImageView, so TextView methods cannot be called on it.
   */
  @NonNull
  public final ImageView tvBoardClose;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvSearch;

  /**
   * A subclass passes views found in the inflated tree, in this parameter order; _localFieldCount
   * sets how many observable fields the base class tracks.
   */
  protected FragmentRecevieOrderCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edCodePhone, ImageView ivClear, CarKeyboardView kyKeyboard,
      LinearLayout kyKeyboardParent, ImageView tvBoardClose, TextView tvScan, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edCodePhone = edCodePhone;
    this.ivClear = ivClear;
    this.kyKeyboard = kyKeyboard;
    this.kyKeyboardParent = kyKeyboardParent;
    this.tvBoardClose = tvBoardClose;
    this.tvScan = tvScan;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static FragmentRecevieOrderCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless the app installs one through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecevieOrderCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding registered for it.
    return ViewDataBinding.<FragmentRecevieOrderCheckBinding>inflateInternal(inflater, R.layout.fragment_recevie_order_check, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecevieOrderCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecevieOrderCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the root comes back detached and its layout params are not resolved
    // against a container.
    return ViewDataBinding.<FragmentRecevieOrderCheckBinding>inflateInternal(inflater, R.layout.fragment_recevie_order_check, null, false, component);
  }

  public static FragmentRecevieOrderCheckBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecevieOrderCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind chooses the binding by layout id, so the view must be the root of
    // fragment_recevie_order_check.
    return (FragmentRecevieOrderCheckBinding)bind(component, view, R.layout.fragment_recevie_order_check);
  }
}
