/*
 * Exposes the nineteen views of the fragment_shop_complete_goods_manage layout as public final
 * fields. These are a RadioGroup with four RadioButtons, two RecyclerViews, a CheckBox, three
 * LinearLayouts and eight text views. Static inflate and bind factories produce the binding from
 * the layout or from an existing view. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the ones that take it, which pass the
 * layout id to ViewDataBinding. Nothing here attaches adapters, layout managers or listeners;
 * whoever holds the binding must set them.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public abstract class FragmentShopCompleteGoodsManageBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final LinearLayout layoutManageMuti;

  @NonNull
  public final LinearLayout llayoutNoCategory;

  @NonNull
  public final LinearLayout llayoutNoGoods;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbHide;

  @NonNull
  public final RadioButton rbSending;

  @NonNull
  public final RadioButton rbSoldOut;

  @NonNull
  public final RadioGroup rgChooseType;

  /**
   * Neither RecyclerView gets an adapter or layout manager here. A RecyclerView without a layout
   * manager lays out nothing, so the owner must set one before items appear.
   */
  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvAddCategoryOnNodata;

  @NonNull
  public final TextView tvAddGoods;

  @NonNull
  public final TextView tvAddGoodsOnNodata;

  @NonNull
  public final TextView tvGoodsManageBatch;

  @NonNull
  public final TextView tvManageCategory;

  @NonNull
  public final TextView tvNoGoodsHint;

  @NonNull
  public final TextView tvToNormal;

  @NonNull
  public final TextView tvToOff;

  /**
   * Parameters follow the alphabetical order of the field names. The subclass passes each view
   * from the slot its id was given, so reordering fields or parameters here means changing that
   * call to match.
   */
  protected FragmentShopCompleteGoodsManageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbSelectAll, LinearLayout layoutManageMuti,
      LinearLayout llayoutNoCategory, LinearLayout llayoutNoGoods, RadioButton rbAll,
      RadioButton rbHide, RadioButton rbSending, RadioButton rbSoldOut, RadioGroup rgChooseType,
      RecyclerView rvCategory, RecyclerView rvGoods, TextView tvAddCategoryOnNodata,
      TextView tvAddGoods, TextView tvAddGoodsOnNodata, TextView tvGoodsManageBatch,
      TextView tvManageCategory, TextView tvNoGoodsHint, TextView tvToNormal, TextView tvToOff) {
    // The local field count tells ViewDataBinding how many observable objects the subclass will
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelectAll = cbSelectAll;
    this.layoutManageMuti = layoutManageMuti;
    this.llayoutNoCategory = llayoutNoCategory;
    this.llayoutNoGoods = llayoutNoGoods;
    this.rbAll = rbAll;
    this.rbHide = rbHide;
    this.rbSending = rbSending;
    this.rbSoldOut = rbSoldOut;
    this.rgChooseType = rgChooseType;
    this.rvCategory = rvCategory;
    this.rvGoods = rvGoods;
    this.tvAddCategoryOnNodata = tvAddCategoryOnNodata;
    this.tvAddGoods = tvAddGoods;
    this.tvAddGoodsOnNodata = tvAddGoodsOnNodata;
    this.tvGoodsManageBatch = tvGoodsManageBatch;
    this.tvManageCategory = tvManageCategory;
    this.tvNoGoodsHint = tvNoGoodsHint;
    this.tvToNormal = tvToNormal;
    this.tvToOff = tvToOff;
  }

  @NonNull
  public static FragmentShopCompleteGoodsManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopCompleteGoodsManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent or attachment; the caller must add binding.getRoot() where it
    // belongs.
    return ViewDataBinding.<FragmentShopCompleteGoodsManageBinding>inflateInternal(inflater, R.layout.fragment_shop_complete_goods_manage, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentShopCompleteGoodsManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // In a fragment, inflate(inflater, container, false) lets container size the root through its
    // layout parameters while leaving attachment to the fragment manager.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopCompleteGoodsManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The explicit generic argument types the result, so callers need no unchecked cast.
    return ViewDataBinding.<FragmentShopCompleteGoodsManageBinding>inflateInternal(inflater, R.layout.fragment_shop_complete_goods_manage, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentShopCompleteGoodsManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopCompleteGoodsManageBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from this layout id.
    return (FragmentShopCompleteGoodsManageBinding)bind(bindingComponent, view, R.layout.fragment_shop_complete_goods_manage);
  }
}
