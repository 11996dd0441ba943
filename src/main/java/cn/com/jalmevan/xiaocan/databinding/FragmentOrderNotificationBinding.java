/*
 * Abstract typed holder for the order notification layout, exposing its edCode EditText, ivClear
 * ImageView, MyNumberBoardView keyboard, the keyboard's LinearLayout parent and the tvToSend
 * TextView as final fields. A subclass constructor hands in views it has already located, and the
 * fields never change after that. The inflate overloads all end in ViewDataBinding.inflateInternal
 * with R.layout.fragment_order_notification, filling in the default binding component when none is
 * passed. The bind overloads wrap a view that is already inflated.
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
import cn.com.jalmevan.xiaocan.orders.keyboard.MyNumberBoardView;

public abstract class FragmentOrderNotificationBinding extends ViewDataBinding {
  @NonNull
  public final EditText edCode;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final MyNumberBoardView kyKeyboard;

  @NonNull
  public final LinearLayout kyKeyboardParent;

  @NonNull
  public final TextView tvToSend;

  /**
   * Only subclasses call this, after mapping the layout; _localFieldCount tells the base class how
   * many observable fields to watch.
   */
  protected FragmentOrderNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edCode, ImageView ivClear, MyNumberBoardView kyKeyboard,
      LinearLayout kyKeyboardParent, TextView tvToSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edCode = edCode;
    this.ivClear = ivClear;
    this.kyKeyboard = kyKeyboard;
    this.kyKeyboardParent = kyKeyboardParent;
    this.tvToSend = tvToSend;
  }

  @NonNull
  public static FragmentOrderNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component is null unless the app installs one, so most calls pass
    // null through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding registered for that layout,
    // typed by the generic argument.
    return ViewDataBinding.<FragmentOrderNotificationBinding>inflateInternal(inflater, R.layout.fragment_order_notification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent group the inflated root is not attached and its layout params are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false is what makes the root come back detached; the caller must add it to
    // a parent.
    return ViewDataBinding.<FragmentOrderNotificationBinding>inflateInternal(inflater, R.layout.fragment_order_notification, null, false, component);
  }

  public static FragmentOrderNotificationBinding bind(@NonNull View view) {
    // Uses the same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind chooses the binding by layout id, so the view must be the root of a
    // fragment_order_notification layout.
    return (FragmentOrderNotificationBinding)bind(component, view, R.layout.fragment_order_notification);
  }
}
