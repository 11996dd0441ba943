/*
 * An abstract data-binding holder for the fragment_custom_create_pintuan layout. It exposes
 * twenty-five views as public final fields: radio groups and their buttons, two RecyclerViews, a
 * checkbox, an edit text, linear layouts and many text views. The protected constructor assigns
 * each field once from its arguments, and FragmentCustomCreatePintuanBindingImpl supplies those
 * arguments. The static inflate and bind overloads without a component argument use
 * DataBindingUtil's default component and delegate to the deprecated overloads. Only those
 * deprecated overloads name the layout id and call into ViewDataBinding, so changing the layout
 * resource means editing those three call sites.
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

public abstract class FragmentCustomCreatePintuanBinding extends ViewDataBinding {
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
  public final TextView saveTV;

  @NonNull
  public final TextView startTimeTV;

  @NonNull
  public final TextView tvAddBusinessTime;

  @NonNull
  public final TextView tvArriveTimeLimit;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvPlatformChoose;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final TextView tvValidTimeLimitChoose;

  @NonNull
  public final TextView tvView;

  @NonNull
  public final RecyclerView weekRv;

  /**
   * The view parameters follow the field declaration order from agreeCb to weekRv. A subclass must
   * pass each view in exactly that position, because neighbouring parameters often share a type
   * (for example, the many TextViews) and the compiler would not catch a swap. _localFieldCount is
   * handed to ViewDataBinding as the number of observable fields tracked.
   */
  protected FragmentCustomCreatePintuanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox agreeCb, TextView commitTV, TextView endTimeTV,
      EditText etPromotionName, LinearLayout fullReductionLL, LinearLayout layoutSuccess,
      LinearLayout layoutTimeRoot, RadioButton rbTimeAlltime, RadioButton rbTimeSometime,
      RadioButton rbWeekEveryday, RadioButton rbWeekSomeday, RadioGroup rgTime, RadioGroup rgWeeks,
      RecyclerView rvTime, TextView saveTV, TextView startTimeTV, TextView tvAddBusinessTime,
      TextView tvArriveTimeLimit, TextView tvBackHome, TextView tvPlatformChoose, TextView tvRule,
      TextView tvUserType, TextView tvValidTimeLimitChoose, TextView tvView, RecyclerView weekRv) {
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
    this.saveTV = saveTV;
    this.startTimeTV = startTimeTV;
    this.tvAddBusinessTime = tvAddBusinessTime;
    this.tvArriveTimeLimit = tvArriveTimeLimit;
    this.tvBackHome = tvBackHome;
    this.tvPlatformChoose = tvPlatformChoose;
    this.tvRule = tvRule;
    this.tvUserType = tvUserType;
    this.tvValidTimeLimitChoose = tvValidTimeLimitChoose;
    this.tvView = tvView;
    this.weekRv = weekRv;
  }

  @NonNull
  public static FragmentCustomCreatePintuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, then delegates to the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, View, int, DataBindingComponent) instead.
   */
  @NonNull
  @Deprecated
  public static FragmentCustomCreatePintuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_custom_create_pintuan into root. When attachToRoot is false, root only
    // supplies layout parameters and the new views stay detached.
    return ViewDataBinding.<FragmentCustomCreatePintuanBinding>inflateInternal(inflater, R.layout.fragment_custom_create_pintuan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCustomCreatePintuanBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent argument: it forwards with the default component to the overload that inflates
    // with a null root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, View, int, DataBindingComponent) instead.
   */
  @NonNull
  @Deprecated
  public static FragmentCustomCreatePintuanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns an unattached tree; the caller places
    // binding.getRoot() into its container, for example as a fragment's view.
    return ViewDataBinding.<FragmentCustomCreatePintuanBinding>inflateInternal(inflater, R.layout.fragment_custom_create_pintuan, null, false, component);
  }

  public static FragmentCustomCreatePintuanBinding bind(@NonNull View view) {
    // Wraps an already inflated view tree instead of inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent) instead.
   */
  @Deprecated
  public static FragmentCustomCreatePintuanBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_custom_create_pintuan, since this
    // layout id decides which binding class ViewDataBinding creates.
    return (FragmentCustomCreatePintuanBinding)bind(component, view, R.layout.fragment_custom_create_pintuan);
  }
}
