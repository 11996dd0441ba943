/*
 * Gives typed access to the views of the fragment_shop_goods_edit layout: text fields, a money
 * field, an image with a delete icon, two radio buttons, three RecyclerViews with their container
 * and title layouts, and several TextViews. One field, layoutOneSpec, is not a view but the
 * binding of an included item_goods_specification_add layout. Every field is final and set once by
 * the protected constructor, so a subclass must supply each view when it is created. The
 * component-less inflate and bind overloads pass DataBindingUtil.getDefaultComponent() to the
 * deprecated Object-typed ones, which inflate or bind R.layout.fragment_shop_goods_edit.
 */
package cn.com.jalmevan.xiaocan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.widget.RoundImageView;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.ClearableMoneyEditText;

public abstract class FragmentShopGoodsEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView commitTV;

  @NonNull
  public final EditText etBuyLimit;

  @NonNull
  public final EditText etGoodsDesc;

  @NonNull
  public final EditText etGoodsName;

  @NonNull
  public final ClearableMoneyEditText etPackageFee;

  @NonNull
  public final RoundImageView ivGoodsImg;

  @NonNull
  public final ImageView ivImgDel;

  @NonNull
  public final LinearLayout layoutBuyLimit;

  @NonNull
  public final LinearLayout layoutGoodsAttribute;

  @NonNull
  public final LinearLayout layoutGoodsAttributeTitle;

  @NonNull
  public final LinearLayout layoutGoodsFeeding;

  @NonNull
  public final LinearLayout layoutGoodsFeedingTitle;

  @NonNull
  public final LinearLayout layoutGoodsSpecification;

  @NonNull
  public final LinearLayout layoutGoodsSpecificationTitle;

  /**
   * A child binding rather than a View: its views are reached through its own fields or getRoot(),
   * and the subclass ties its rebinding to this binding.
   */
  @NonNull
  public final ItemGoodsSpecificationAddBinding layoutOneSpec;

  @NonNull
  public final NestedScrollView nestscrollview;

  @NonNull
  public final RadioButton rbBuxiangou;

  @NonNull
  public final RadioButton rbXiangou;

  @NonNull
  public final RecyclerView rvAttribute;

  @NonNull
  public final RecyclerView rvFeeding;

  @NonNull
  public final RecyclerView rvSpecification;

  @NonNull
  public final TextView tvAddSpecificationAndAttr;

  @NonNull
  public final TextView tvGoodsCategory;

  @NonNull
  public final TextView tvHelpSpecification;

  @NonNull
  public final TextView tvPackageRuleAdd;

  @NonNull
  public final TextView tvPackageRuleMinus;

  @NonNull
  public final TextView tvPackageRuleNum;

  /**
   * Parameters follow the field names in alphabetical order, not the layout order, so a subclass
   * must map each collected view to the matching position; swapping two views of the same type,
   * such as two TextViews, still compiles but wires the wrong widget to the field.
   */
  protected FragmentShopGoodsEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commitTV, EditText etBuyLimit, EditText etGoodsDesc, EditText etGoodsName,
      ClearableMoneyEditText etPackageFee, RoundImageView ivGoodsImg, ImageView ivImgDel,
      LinearLayout layoutBuyLimit, LinearLayout layoutGoodsAttribute,
      LinearLayout layoutGoodsAttributeTitle, LinearLayout layoutGoodsFeeding,
      LinearLayout layoutGoodsFeedingTitle, LinearLayout layoutGoodsSpecification,
      LinearLayout layoutGoodsSpecificationTitle, ItemGoodsSpecificationAddBinding layoutOneSpec,
      NestedScrollView nestscrollview, RadioButton rbBuxiangou, RadioButton rbXiangou,
      RecyclerView rvAttribute, RecyclerView rvFeeding, RecyclerView rvSpecification,
      TextView tvAddSpecificationAndAttr, TextView tvGoodsCategory, TextView tvHelpSpecification,
      TextView tvPackageRuleAdd, TextView tvPackageRuleMinus, TextView tvPackageRuleNum) {
    // _localFieldCount tells ViewDataBinding how many local fields it observes; the subclass
    // passes 1, for the included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.commitTV = commitTV;
    this.etBuyLimit = etBuyLimit;
    this.etGoodsDesc = etGoodsDesc;
    this.etGoodsName = etGoodsName;
    this.etPackageFee = etPackageFee;
    this.ivGoodsImg = ivGoodsImg;
    this.ivImgDel = ivImgDel;
    this.layoutBuyLimit = layoutBuyLimit;
    this.layoutGoodsAttribute = layoutGoodsAttribute;
    this.layoutGoodsAttributeTitle = layoutGoodsAttributeTitle;
    this.layoutGoodsFeeding = layoutGoodsFeeding;
    this.layoutGoodsFeedingTitle = layoutGoodsFeedingTitle;
    this.layoutGoodsSpecification = layoutGoodsSpecification;
    this.layoutGoodsSpecificationTitle = layoutGoodsSpecificationTitle;
    this.layoutOneSpec = layoutOneSpec;
    this.nestscrollview = nestscrollview;
    this.rbBuxiangou = rbBuxiangou;
    this.rbXiangou = rbXiangou;
    this.rvAttribute = rvAttribute;
    this.rvFeeding = rvFeeding;
    this.rvSpecification = rvSpecification;
    this.tvAddSpecificationAndAttr = tvAddSpecificationAndAttr;
    this.tvGoodsCategory = tvGoodsCategory;
    this.tvHelpSpecification = tvHelpSpecification;
    this.tvPackageRuleAdd = tvPackageRuleAdd;
    this.tvPackageRuleMinus = tvPackageRuleMinus;
    this.tvPackageRuleNum = tvPackageRuleNum;
  }

  @NonNull
  public static FragmentShopGoodsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless it was set with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentShopGoodsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: true adds the view to root, false
    // uses root only for layout parameters.
    return ViewDataBinding.<FragmentShopGoodsEditBinding>inflateInternal(inflater, R.layout.fragment_shop_goods_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopGoodsEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentShopGoodsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the returned root detached, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentShopGoodsEditBinding>inflateInternal(inflater, R.layout.fragment_shop_goods_edit, null, false, component);
  }

  public static FragmentShopGoodsEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentShopGoodsEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for a view already inflated from fragment_shop_goods_edit; the cast
    // assumes that layout.
    return (FragmentShopGoodsEditBinding)bind(component, view, R.layout.fragment_shop_goods_edit);
  }
}
