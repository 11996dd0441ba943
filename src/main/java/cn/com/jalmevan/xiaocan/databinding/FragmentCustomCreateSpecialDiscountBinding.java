/*
 * Holds typed, final references to the identified views of the
 * fragment_custom_create_special_discount layout, so fragment code can reach each text field,
 * radio group, list and button without calling findViewById. The static inflate and bind factories
 * hand the layout resource to ViewDataBinding. The subclass
 * FragmentCustomCreateSpecialDiscountBindingImpl locates the views and passes them into the
 * protected constructor, which stores them in the public fields. The layout binds no variables, so
 * after creation the object serves only as a bundle of view references.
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
 * Abstract because the field values come from a subclass such as
 * FragmentCustomCreateSpecialDiscountBindingImpl, which finds the views and calls the constructor;
 * each public field is final and assigned once there.
 */
public abstract class FragmentCustomCreateSpecialDiscountBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreeCb;

  @NonNull
  public final TextView commitTV;

  @NonNull
  public final TextView endTimeTV;

  @NonNull
  public final EditText etNumberPerActivity;

  @NonNull
  public final EditText etNumberPerDay;

  @NonNull
  public final EditText etNumberPerOrder;

  @NonNull
  public final EditText etPromotionName;

  /**
   * goodsRV, rvTime and weekRv are only referenced by the binding, so the fragment must attach an
   * adapter and a layout manager before they show anything.
   */
  @NonNull
  public final RecyclerView goodsRV;

  @NonNull
  public final LinearLayout layoutCheckTejia;

  @NonNull
  public final LinearLayout layoutCheckZhekou;

  @NonNull
  public final LinearLayout layoutNumberPerActivity;

  @NonNull
  public final LinearLayout layoutNumberPerDay;

  @NonNull
  public final LinearLayout layoutNumberPerOrder;

  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final LinearLayout layoutTimeRoot;

  /**
   * The radio buttons are kept individually as well as their groups further down, so callers can
   * either check a specific button or read a group's checked id.
   */
  @NonNull
  public final RadioButton rbNumberPerActivityBuxiangou;

  @NonNull
  public final RadioButton rbNumberPerActivityXiangou;

  @NonNull
  public final RadioButton rbNumberPerDayBuxiangou;

  @NonNull
  public final RadioButton rbNumberPerDayXiangou;

  @NonNull
  public final RadioButton rbNumberPerOrderBuxiangou;

  @NonNull
  public final RadioButton rbNumberPerOrderXiangou;

  @NonNull
  public final RadioButton rbTimeAlltime;

  @NonNull
  public final RadioButton rbTimeSometime;

  @NonNull
  public final RadioButton rbWeekEveryday;

  @NonNull
  public final RadioButton rbWeekSomeday;

  @NonNull
  public final RadioGroup rgNumberPerActivity;

  @NonNull
  public final RadioGroup rgNumberPerDay;

  @NonNull
  public final RadioGroup rgNumberPerOrder;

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
  public final TextView tvArriveTimeLimitChoose;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvCheckTejia;

  @NonNull
  public final TextView tvCheckTejia2;

  @NonNull
  public final TextView tvCheckZhekou;

  @NonNull
  public final TextView tvCheckZhekou2;

  @NonNull
  public final TextView tvGoodsAdd;

  @NonNull
  public final TextView tvNumberPerActivityHelp;

  @NonNull
  public final TextView tvNumberPerDayHelp;

  @NonNull
  public final TextView tvNumberPerOrderHelp;

  @NonNull
  public final TextView tvPlatformChoose;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvRuleDesc;

  @NonNull
  public final TextView tvSettingMuti;

  @NonNull
  public final TextView tvUserType;

  @NonNull
  public final TextView tvView;

  @NonNull
  public final RecyclerView weekRv;

  /**
   * Takes the binding component, the root view and the observable field count for the superclass,
   * then one view per field in the order the fields are declared; many parameters share a type, so
   * swapping two of them still compiles but binds the wrong view, and subclasses must keep this
   * exact order.
   */
  protected FragmentCustomCreateSpecialDiscountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox agreeCb, TextView commitTV, TextView endTimeTV,
      EditText etNumberPerActivity, EditText etNumberPerDay, EditText etNumberPerOrder,
      EditText etPromotionName, RecyclerView goodsRV, LinearLayout layoutCheckTejia,
      LinearLayout layoutCheckZhekou, LinearLayout layoutNumberPerActivity,
      LinearLayout layoutNumberPerDay, LinearLayout layoutNumberPerOrder,
      LinearLayout layoutSuccess, LinearLayout layoutTimeRoot,
      RadioButton rbNumberPerActivityBuxiangou, RadioButton rbNumberPerActivityXiangou,
      RadioButton rbNumberPerDayBuxiangou, RadioButton rbNumberPerDayXiangou,
      RadioButton rbNumberPerOrderBuxiangou, RadioButton rbNumberPerOrderXiangou,
      RadioButton rbTimeAlltime, RadioButton rbTimeSometime, RadioButton rbWeekEveryday,
      RadioButton rbWeekSomeday, RadioGroup rgNumberPerActivity, RadioGroup rgNumberPerDay,
      RadioGroup rgNumberPerOrder, RadioGroup rgTime, RadioGroup rgWeeks, RecyclerView rvTime,
      TextView saveTV, TextView startTimeTV, TextView tvAddBusinessTime,
      TextView tvArriveTimeLimitChoose, TextView tvBackHome, TextView tvCheckTejia,
      TextView tvCheckTejia2, TextView tvCheckZhekou, TextView tvCheckZhekou2, TextView tvGoodsAdd,
      TextView tvNumberPerActivityHelp, TextView tvNumberPerDayHelp, TextView tvNumberPerOrderHelp,
      TextView tvPlatformChoose, TextView tvRule, TextView tvRuleDesc, TextView tvSettingMuti,
      TextView tvUserType, TextView tvView, RecyclerView weekRv) {
    // Must come first, as Java requires; _localFieldCount sizes the superclass's tracking of
    // observable fields, and the Impl passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCb = agreeCb;
    this.commitTV = commitTV;
    this.endTimeTV = endTimeTV;
    this.etNumberPerActivity = etNumberPerActivity;
    this.etNumberPerDay = etNumberPerDay;
    this.etNumberPerOrder = etNumberPerOrder;
    this.etPromotionName = etPromotionName;
    this.goodsRV = goodsRV;
    this.layoutCheckTejia = layoutCheckTejia;
    this.layoutCheckZhekou = layoutCheckZhekou;
    this.layoutNumberPerActivity = layoutNumberPerActivity;
    this.layoutNumberPerDay = layoutNumberPerDay;
    this.layoutNumberPerOrder = layoutNumberPerOrder;
    this.layoutSuccess = layoutSuccess;
    this.layoutTimeRoot = layoutTimeRoot;
    this.rbNumberPerActivityBuxiangou = rbNumberPerActivityBuxiangou;
    this.rbNumberPerActivityXiangou = rbNumberPerActivityXiangou;
    this.rbNumberPerDayBuxiangou = rbNumberPerDayBuxiangou;
    this.rbNumberPerDayXiangou = rbNumberPerDayXiangou;
    this.rbNumberPerOrderBuxiangou = rbNumberPerOrderBuxiangou;
    this.rbNumberPerOrderXiangou = rbNumberPerOrderXiangou;
    this.rbTimeAlltime = rbTimeAlltime;
    this.rbTimeSometime = rbTimeSometime;
    this.rbWeekEveryday = rbWeekEveryday;
    this.rbWeekSomeday = rbWeekSomeday;
    this.rgNumberPerActivity = rgNumberPerActivity;
    this.rgNumberPerDay = rgNumberPerDay;
    this.rgNumberPerOrder = rgNumberPerOrder;
    this.rgTime = rgTime;
    this.rgWeeks = rgWeeks;
    this.rvTime = rvTime;
    this.saveTV = saveTV;
    this.startTimeTV = startTimeTV;
    this.tvAddBusinessTime = tvAddBusinessTime;
    this.tvArriveTimeLimitChoose = tvArriveTimeLimitChoose;
    this.tvBackHome = tvBackHome;
    this.tvCheckTejia = tvCheckTejia;
    this.tvCheckTejia2 = tvCheckTejia2;
    this.tvCheckZhekou = tvCheckZhekou;
    this.tvCheckZhekou2 = tvCheckZhekou2;
    this.tvGoodsAdd = tvGoodsAdd;
    this.tvNumberPerActivityHelp = tvNumberPerActivityHelp;
    this.tvNumberPerDayHelp = tvNumberPerDayHelp;
    this.tvNumberPerOrderHelp = tvNumberPerOrderHelp;
    this.tvPlatformChoose = tvPlatformChoose;
    this.tvRule = tvRule;
    this.tvRuleDesc = tvRuleDesc;
    this.tvSettingMuti = tvSettingMuti;
    this.tvUserType = tvUserType;
    this.tvView = tvView;
    this.weekRv = weekRv;
  }

  /**
   * Inflates with the default component from DataBindingUtil; root supplies the layout parameters,
   * and when attachToRoot is true the inflated view is also added to it.
   */
  @NonNull
  public static FragmentCustomCreateSpecialDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentCustomCreateSpecialDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_custom_create_special_discount and returns the
    // binding created for its root; the explicit type argument sets the result type, so no cast is
    // needed.
    return ViewDataBinding.<FragmentCustomCreateSpecialDiscountBinding>inflateInternal(inflater, R.layout.fragment_custom_create_special_discount, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout_width and layout_height of the layout's root are not turned into
   * layout parameters, so the caller must add the returned root view to a container itself.
   */
  @NonNull
  public static FragmentCustomCreateSpecialDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentCustomCreateSpecialDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates the view detached; the component argument is forwarded
    // unchanged and may be null.
    return ViewDataBinding.<FragmentCustomCreateSpecialDiscountBinding>inflateInternal(inflater, R.layout.fragment_custom_create_special_discount, null, false, component);
  }

  /**
   * Wraps a view that is already inflated, such as a fragment's root, instead of inflating a new
   * one; the view is expected to come from this same layout.
   */
  public static FragmentCustomCreateSpecialDiscountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentCustomCreateSpecialDiscountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass bind looks up the binding for the given layout id and returns a plain
    // ViewDataBinding, hence the cast.
    return (FragmentCustomCreateSpecialDiscountBinding)bind(component, view, R.layout.fragment_custom_create_special_discount);
  }
}
