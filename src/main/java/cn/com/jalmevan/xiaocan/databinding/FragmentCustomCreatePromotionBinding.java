/*
 * Abstract data-binding class for fragment_custom_create_promotion. Its constructor receives every
 * view with an id already found and stores each in a public final field, so the fragment reads
 * views directly, for example binding.commitTV. The static inflate and bind methods create the
 * concrete instance through ViewDataBinding. The versions without a component use the default
 * DataBindingComponent, while the versions that take one are deprecated.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.xiaocan.R;

/**
 * Base binding for fragment_custom_create_promotion; fields hold the id'd views, set once in the
 * constructor.
 */
public abstract class FragmentCustomCreatePromotionBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreeCb;

  @NonNull
  public final TextView commitTV;

  @NonNull
  public final TextView endTimeTV;

  @NonNull
  public final EditText etPromotionName;

  @NonNull
  public final LinearLayout fullReductionLL;

  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final LinearLayout layoutTimeRoot;

  @NonNull
  public final RadioButton rbTimeAlltime;

  @NonNull
  public final RadioButton rbTimeSometime;

  @NonNull
  public final RadioButton rbWeekEveryday;

  @NonNull
  public final RadioButton rbWeekSomeday;

  @NonNull
  public final RadioGroup rgTime;

  @NonNull
  public final RadioGroup rgWeeks;

  @NonNull
  public final RecyclerView rvTime;

  @NonNull
  public final TextView startTimeTV;

  @NonNull
  public final TextView tvAddBusinessTime;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvView;

  @NonNull
  public final RecyclerView weekRv;

  /**
   * _localFieldCount is the number of observable fields a subclass watches. The views arrive in
   * alphabetical order of field name, and a caller must match that order exactly.
   */
  protected FragmentCustomCreatePromotionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox agreeCb, TextView commitTV, TextView endTimeTV,
      EditText etPromotionName, LinearLayout fullReductionLL, LinearLayout layoutSuccess,
      LinearLayout layoutTimeRoot, RadioButton rbTimeAlltime, RadioButton rbTimeSometime,
      RadioButton rbWeekEveryday, RadioButton rbWeekSomeday, RadioGroup rgTime, RadioGroup rgWeeks,
      RecyclerView rvTime, TextView startTimeTV, TextView tvAddBusinessTime, TextView tvBackHome,
      TextView tvRule, TextView tvView, RecyclerView weekRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCb = agreeCb;
    this.commitTV = commitTV;
    this.endTimeTV = endTimeTV;
    this.etPromotionName = etPromotionName;
    this.fullReductionLL = fullReductionLL;
    this.layoutSuccess = layoutSuccess;
    this.layoutTimeRoot = layoutTimeRoot;
    this.rbTimeAlltime = rbTimeAlltime;
    this.rbTimeSometime = rbTimeSometime;
    this.rbWeekEveryday = rbWeekEveryday;
    this.rbWeekSomeday = rbWeekSomeday;
    this.rgTime = rgTime;
    this.rgWeeks = rgWeeks;
    this.rvTime = rvTime;
    this.startTimeTV = startTimeTV;
    this.tvAddBusinessTime = tvAddBusinessTime;
    this.tvBackHome = tvBackHome;
    this.tvRule = tvRule;
    this.tvView = tvView;
    this.weekRv = weekRv;
  }

  @NonNull
  public static FragmentCustomCreatePromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the process-wide default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomCreatePromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // then binds it and returns the concrete binding.
    return ViewDataBinding.<FragmentCustomCreatePromotionBinding>inflateInternal(inflater, R.layout.fragment_custom_create_promotion, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomCreatePromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomCreatePromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root is never attached, and no parent layout params apply, so the
    // caller must add the root view itself.
    return ViewDataBinding.<FragmentCustomCreatePromotionBinding>inflateInternal(inflater, R.layout.fragment_custom_create_promotion, null, false, component);
  }

  /**
   * Binds an existing view using the default component.
   */
  public static FragmentCustomCreatePromotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomCreatePromotionBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by this layout id, so the view must be the root of this layout.
    return (FragmentCustomCreatePromotionBinding)bind(component, view, R.layout.fragment_custom_create_promotion);
  }
}
