/*
 * Lets a merchant edit a goods item's specifications (name, price, stock), its plain attributes
 * with option values, and its feeding groups with priced options and min/max pick counts, then
 * hands the edited item back. The incoming bean is deep-copied into newGoodsBean, and one row view
 * is built for each entry in its lists. After every keystroke, add, delete or dialog result,
 * updateUIAndData copies the row text back into the beans and refreshes labels and colours. Each
 * row's index in its container must equal its entry's index in the matching list, so every add and
 * delete changes the view and the list together. On commit, check() validates the copy and the
 * bean goes back under "key-bean" with RESULT_OK.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopGoodsSpecificationEditBinding;
import cn.com.jalmevan.xiaocan.main.model.GoodsAttributeTypeBean;
import cn.com.jalmevan.xiaocan.main.model.GoodsSkuBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsCategoryRootBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutShopGoodsBean;
import cn.com.jalmevan.xiaocan.newmerchants.widget.CstGoodsCategoryDialog;
import cn.com.jalmevan.xiaocan.orders.ModifyFeedingDialog;
import cn.com.jalmevan.xiaocan.promotion.TimeStartAndEndSelectDialog;

import com.zhy.view.flowlayout.FlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopGoodsSpecificationEditFragment extends BaseBindingFragment{
    FragmentShopGoodsSpecificationEditBinding mBinding;

    /**
     * Feeding option editor. getDialog creates it on first use and reuses it for every add and
     * edit, and each showDialog call passes it a new callback through setData.
     */
    ModifyFeedingDialog dialog;
    private ModifyFeedingDialog getDialog(){
        if (dialog==null){
            dialog = new ModifyFeedingDialog(getActivity());
        }
        return dialog;
    }

    /**
     * Bean received under "key-bean". It is only read, to seed newGoodsBean and the row views.
     */
    private TakeoutShopGoodsBean oldGoodsBean;
    /**
     * Working copy that every row writes into and that commit returns. Its skuList,
     * attributeNoFeedingList and attributeFeedingList stay index-aligned with the three row
     * containers.
     */
    private TakeoutShopGoodsBean newGoodsBean = new TakeoutShopGoodsBean();
    private List<TakeoutGoodsCategoryRootBean> categoryList = new ArrayList<>();
    private Long tagCode;
    private String tagName;

    @Override
    public void initToolBar() {
        setCenter("多规格属性");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        topBanner.setBgColor(getResources().getColor(R.color.white));
        topBanner.setCentreTextColor(Color.BLACK);
        removeDivider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.white));
        // Arguments are optional. Without them oldGoodsBean stays null and setOldData starts with
        // one blank specification.
        if (getArguments()!=null){
            oldGoodsBean = getArguments().getParcelable("key-bean");
        }
        // Price editing stays enabled when there is no shop bean. Otherwise it is turned off for
        // shops whose isSaasBigBAndNotZipeisong() is true, which also blocks adding
        // specifications.
        TakeoutShopBean shopBean = UserInfoUtils.getShopBean();
        if (shopBean!=null){
            isCanEditPrice = !shopBean.isSaasBigBAndNotZipeisong();
        }
    }

    @Override
    protected View initView(LayoutInflater mInflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater,R.layout.fragment_shop_goods_specification_edit,container,false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.tvAddSpecification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is counted from the row views, which mirror skuList one to one. The
                // 101st add is refused with a toast.
                if (mBinding.allSpecificationRootLayout.getChildCount()>=100){
                    AlyToast.show("最多添加100个规格哦~");
                    return;
                }
                // When price editing is off, no new specification may be added, since its price
                // could not be entered.
                if (!isCanEditPrice){
                    AlyToast.show("此商户类型暂不支持添加规格");
                    return;
                }
                // addNewSpecification(true) appends both the row and a blank GoodsSkuBean.
                // updateUIAndData then renumbers the labels.
                addNewSpecification(true);
                updateUIAndData();
            }
        });
        mBinding.tvAddAttribute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Attribute groups are capped at 100 and feeding groups at 20, both counted from
                // their row containers.
                if (mBinding.allAttributeRootLayout.getChildCount()>=100){
                    toast("最多添加100个属性哦~");
                    return;
                }
                addNewAttribute(true);
                updateUIAndData();
            }
        });
        mBinding.tvAddFeeding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.allFeedingRootLayout.getChildCount()>=20){
                    toast("最多添加20个加料哦~");
                    return;
                }
                addFeeding(true);
                updateUIAndData();
            }
        });


        // All three help links open the same example dialog.
        mBinding.tvHelpSpecification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsEditExampleDialogFragment.newInstance().show(getFragmentManager(),"example");
            }
        });
        mBinding.tvHelpAttribute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsEditExampleDialogFragment.newInstance().show(getFragmentManager(),"example");
            }
        });
        mBinding.tvHelpFeeding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsEditExampleDialogFragment.newInstance().show(getFragmentManager(),"example");
            }
        });


        //提交商品
        mBinding.commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap less than 400 ms after the previous tap is ignored, and lastClick moves
                // even for an ignored tap. With taps at 0, 300 and 600 ms, only the first runs the
                // check, since each later tap is 300 ms after the one before.
                long current = System.currentTimeMillis();
                if (current - lastClick < 400) {
                    lastClick = current;
                    return;
                }
                lastClick = current;
                // check() reads only newGoodsBean. It is current because every text change has
                // already run updateUIAndData.
                boolean isSuccess = check();
                if (isSuccess) {
                    SoftInputUtils.closedSoftInput(mActivity);
                    Intent intent = new Intent();
                    // Called on the bean before it goes into the intent, so the returned bean
                    // carries whatever this call sets.
                    newGoodsBean.setAttributeTypeListFinish();
                    intent.putExtra("key-bean",newGoodsBean);
                    finishAllWithResult(Activity.RESULT_OK,intent);
                }
            }
        });

        setOldData();
    }

    private void setOldData() {
        if (oldGoodsBean!=null){
            String oldJson = null;
            // Serialising to JSON and reading it back with the shared Gson gives newGoodsBean its
            // own lists and beans, so edits here do not touch oldGoodsBean.
            oldJson = Constant.gson.toJson(oldGoodsBean);
            newGoodsBean = Constant.gson.fromJson(oldJson,TakeoutShopGoodsBean.class);
        }
        // A null result from Gson is replaced by an empty bean so the code below can dereference
        // it.
        if (newGoodsBean==null){
            newGoodsBean = new TakeoutShopGoodsBean();
        }

        // Rows are built with isAdd false because the copied lists already hold the entries.
        // Passing true would append a second, empty entry for each row.
        if (oldGoodsBean!=null){
            if (oldGoodsBean.getSkuList()!=null){
                for (int i = 0; i < oldGoodsBean.getSkuList().size(); i++) {
                    GoodsSkuBean skuBean = oldGoodsBean.getSkuList().get(i);
                    if (skuBean!=null){
                        View view = addNewSpecification(false);
                        mBinding.allSpecificationRootLayout.indexOfChild(view);
                        //规格名称
                        EditText skuNameET = view.findViewById(R.id.et_sku_name);
                        //商品售价
                        EditText skuPriceET = view.findViewById(R.id.et_sku_price);
                        //商品库存
                        EditText skuStockET = view.findViewById(R.id.et_sku_stock);

                        //规格名称
                        if (NoNullUtils.isEmpty(skuBean.getSpecification()) && i == 0) {
                            // Only the first specification shows "默认" when it has no name. Each
                            // setText here fires the text watcher, so updateUIAndData already runs
                            // while rows are still being built; it walks only the rows that exist,
                            // whose list entries were copied in advance.
                            skuNameET.setText("默认");
                        } else {
                            skuNameET.setText(skuBean.getSpecification());
                        }
                        //商品售价
                        if (skuBean.getSalePrice()!=null){
                            skuPriceET.setText(skuBean.getSalePrice().toPlainString());
                        }
                        //商品库存
                        if (skuBean.getLimited()==1){
                            if (skuBean.getStock()==null){
                                skuStockET.setText("0");
                            }else {
                                skuStockET.setText("" + skuBean.getStock());
                            }
                        }else {
                            skuStockET.setText("");
                        }
                    }
                }
            }

            if (oldGoodsBean.getAttributeNoFeedingList()!=null){
                for (int i = 0; i < oldGoodsBean.getAttributeNoFeedingList().size(); i++) {
                    GoodsAttributeTypeBean attrBean = oldGoodsBean.getAttributeNoFeedingList().get(i);
                    if (attrBean!=null){
                        View view = addNewAttribute(false);
                        // attrPosition is the row's index in the container. The option views use
                        // it as the index into attributeNoFeedingList.
                        int attrPosition = mBinding.allAttributeRootLayout.indexOfChild(view);
                        EditText attrNameET = view.findViewById(R.id.et_attribute_name);
                        attrNameET.setText(attrBean.getAttributeTypeName());
                        if (!NoNullUtils.isEmptyOrNull(attrBean.getAttributeList())){
                            FlowLayout flowLayout = view.findViewById(R.id.flowlayout_attribute_options);
                            for (int j = 0; j < attrBean.getAttributeList().size(); j++) {
                                GoodsAttributeTypeBean.AttributeBean valueBean = attrBean.getAttributeList().get(j);
                                if (valueBean!=null){
                                    // isAdd false: the copied attribute list already holds this
                                    // option.
                                    View valueView = addAttributeValueView(flowLayout,attrPosition,false);
                                    EditText valueET = valueView.findViewById(R.id.et_value);
                                    valueET.setText(valueBean.getName());
                                }
                            }
                        }
                    }
                }
            }

            if (oldGoodsBean.getAttributeFeedingList()!=null){
                for (int i = 0; i < oldGoodsBean.getAttributeFeedingList().size(); i++) {
                    GoodsAttributeTypeBean attrBean = oldGoodsBean.getAttributeFeedingList().get(i);
                    if (attrBean!=null){
                        View view = addFeeding(false);
                        int attrPosition = mBinding.allFeedingRootLayout.indexOfChild(view);
                        EditText attrNameET = view.findViewById(R.id.et_feeding_name);
                        attrNameET.setText(attrBean.getAttributeTypeName());



                        TextView tvFeedingMin = view.findViewById(R.id.tv_feeding_min);
                        // Min and max labels take the bean's own text forms of the limits. The min
                        // label is greyed out and disabled unless the group is must-select.
                        tvFeedingMin.setText(attrBean.getMinLimitStr());


                        TextView tvFeedingMax = view.findViewById(R.id.tv_feeding_max);
                        tvFeedingMax.setText(attrBean.getMaxLimitStr());

                        KySwitch exclusiveSwitch = view.findViewById(R.id.exclusiveSwitch);
                        // The switch is set from mustSelect. updateUIAndData later writes the
                        // switch state back into mustSelect, so the two must agree here.
                        exclusiveSwitch.setValue(attrBean.getMustSelect());
                        if (attrBean.getMustSelect()==0){
                            tvFeedingMin.setEnabled(false);
                            tvFeedingMin.setTextColor(Color.parseColor("#CCCCCC"));
                        }else {
                            tvFeedingMin.setEnabled(true);
                            tvFeedingMin.setTextColor(Color.parseColor("#333333"));
                        }



                        if (!NoNullUtils.isEmptyOrNull(attrBean.getAttributeList())){
                            FlowLayout flowLayout = view.findViewById(R.id.flowlayout_feeding_options);
                            for (int j = 0; j < attrBean.getAttributeList().size(); j++) {
                                GoodsAttributeTypeBean.AttributeBean valueBean = attrBean.getAttributeList().get(j);
                                if (valueBean!=null){
                                    // Feeding option views never append data themselves. The
                                    // copied list already holds each option.
                                    View valueView = addFeedingValueView(flowLayout,attrPosition);
                                    TextView valueTV = valueView.findViewById(R.id.tv_value);
                                    valueTV.setText(valueBean.getName());
                                }
                            }
                        }
                    }
                }
            }

            // One refresh after building numbers all rows and styles every option view.
            updateUIAndData();
        }else {
            // New goods start with one specification row, which addNewSpecification names "默认".
            if (mBinding.allSpecificationRootLayout.getChildCount()==0){
                addNewSpecification(true);
            }
        }
    }


    /**
     * Copies view state into newGoodsBean and restyles rows in one pass over each container. Row i
     * is read against list entry i, so no list may be shorter than its container. It runs after
     * every keystroke through textWatcher and after every add, delete and dialog result.
     */
    private void updateUIAndData() {
        if (mBinding.allSpecificationRootLayout.getChildCount()>0){
            for (int i=0;i<mBinding.allSpecificationRootLayout.getChildCount();i++){
                GoodsSkuBean skuBean = newGoodsBean.getSkuList().get(i);
                View view = mBinding.allSpecificationRootLayout.getChildAt(i);
                //规格序号
                TextView skuPositionTV = view.findViewById(R.id.tv_sku_position);
                if (skuPositionTV!=null){
                    // Labels are recomputed from the current index, so deleting row 2 of 3 turns
                    // "规格3" into "规格2".
                    skuPositionTV.setText("规格"+(i+1));
                }
                //规格名称
                EditText skuNameET = view.findViewById(R.id.et_sku_name);
                //商品售价
                EditText skuPriceET = view.findViewById(R.id.et_sku_price);
                //商品库存
                EditText skuStockET = view.findViewById(R.id.et_sku_stock);
                //判断是否能编辑商品售价，saas大B不能编辑
                skuPriceET.setEnabled(isCanEditPrice);
                // Price fields are locked and greyed when isCanEditPrice is false, but their
                // existing value is still read back below.
                skuPriceET.setTextColor(isCanEditPrice?Color.parseColor("#333333"):Color.parseColor("#999999"));
                //商品售价
                if (NoNullUtils.isEmpty(skuPriceET.getText().toString().trim())){
                    skuBean.setSalePrice(null);
                }else {
                    // An input such as "." or "1.2.3" cannot be parsed and maps to a null price,
                    // as a blank field does.
                    try {
                        skuBean.setSalePrice(new BigDecimal(skuPriceET.getText().toString().trim()));
                    } catch (NumberFormatException e) {
                        skuBean.setSalePrice(null);
                    }
                }

                // Blank stock means unlimited: both stock fields become null and limited becomes
                // 0. A parsed "15" sets exchangeStock and stock to 15 and limited to 1.
                if (NoNullUtils.isEmpty(skuStockET.getText().toString().trim())){
                    skuBean.setExchangeStock(null);
                    skuBean.setStock(null);
                    skuBean.setLimited(0);
                }else {
                    // Non-numeric text, or a value beyond int range, is not parsed and leaves the
                    // stored stock as it was.
                    try {
                        skuBean.setExchangeStock(Integer.parseInt(skuStockET.getText().toString().trim()));
                        skuBean.setStock(skuBean.getExchangeStock());
                        skuBean.setLimited(1);
                    } catch (NumberFormatException e) {
                        // keep the previous stock values
                    }
                }
                //规格名称
                skuBean.setSpecification(skuNameET.getText().toString().trim());
                skuBean.setSpecificationName(skuNameET.getText().toString().trim());
            }
        }

        if (mBinding.allAttributeRootLayout.getChildCount()>0){
            for (int i=0;i<mBinding.allAttributeRootLayout.getChildCount();i++){
                GoodsAttributeTypeBean attrBean = newGoodsBean.getAttributeNoFeedingList().get(i);
                View view = mBinding.allAttributeRootLayout.getChildAt(i);

                //属性序号
                TextView attrPositionTV = view.findViewById(R.id.tv_attribute_position);
                if (attrPositionTV!=null){
                    attrPositionTV.setText("属性"+(i+1));
                }

                //属性名称
                EditText attrNameET = view.findViewById(R.id.et_attribute_name);
                attrBean.setAttributeTypeName(attrNameET.getText().toString().trim());

                List<GoodsAttributeTypeBean.AttributeBean> valueList = attrBean.getAttributeList();
                FlowLayout flowLayout = view.findViewById(R.id.flowlayout_attribute_options);
                // Option view j maps to attributeList entry j, and its untrimmed text is stored as
                // the option name. Filled options are drawn red, empty ones grey, and hints are
                // renumbered "选项1", "选项2" and so on after any delete.
                for (int j=0;j<flowLayout.getChildCount();j++){
                    View valueView = flowLayout.getChildAt(j);
                    View ivdel = valueView.findViewById(R.id.iv_del);
                    ivdel.setVisibility(View.VISIBLE);
                    EditText valueET = valueView.findViewById(R.id.et_value);
                    if (NoNullUtils.isEmpty(valueET.getText().toString())){
                        valueET.setBackgroundResource(R.drawable.shape_bg_gray_f6f6f6_solid_r5);
                        valueET.setTextColor(Color.parseColor("#CCCCCC"));
                    }else {
                        valueET.setBackgroundResource(R.drawable.shape_bg_gray_ff4a61_solid_r5);
                        valueET.setTextColor(Color.parseColor("#FF4A61"));
                    }
                    valueList.get(j).setName(valueET.getText().toString());
                    valueET.setHint("选项" + (j + 1));
                }
            }
        }

        if (mBinding.allFeedingRootLayout.getChildCount()>0){
            for (int i=0;i<mBinding.allFeedingRootLayout.getChildCount();i++){
                GoodsAttributeTypeBean attrBean = newGoodsBean.getAttributeFeedingList().get(i);
                View view = mBinding.allFeedingRootLayout.getChildAt(i);

                //属性序号
                TextView feedingPositionTV = view.findViewById(R.id.tv_feeding_position);
                if (feedingPositionTV!=null){
                    feedingPositionTV.setText("加料"+(i+1));
                }


                //属性名称
                EditText attrNameET = view.findViewById(R.id.et_feeding_name);
                attrBean.setAttributeTypeName(attrNameET.getText().toString().trim());

                TextView tvFeedingMin = view.findViewById(R.id.tv_feeding_min);
                // Min and max labels are rewritten from the bean on every pass, so changes from
                // the count picker or the switch show up here.
                tvFeedingMin.setText(attrBean.getMinLimitStr());


                TextView tvFeedingMax = view.findViewById(R.id.tv_feeding_max);
                tvFeedingMax.setText(attrBean.getMaxLimitStr());

                KySwitch exclusiveSwitch = view.findViewById(R.id.exclusiveSwitch);
                // mustSelect follows the switch on every pass: 1 when it is ON, otherwise 0. When
                // it is 0 the min label is disabled and greyed.
                attrBean.setMustSelect(exclusiveSwitch.getValue()==KySwitch.ON?1:0);
                if (attrBean.getMustSelect()==0){
                    tvFeedingMin.setEnabled(false);
                    tvFeedingMin.setTextColor(Color.parseColor("#CCCCCC"));
                }else {
                    tvFeedingMin.setEnabled(true);
                    tvFeedingMin.setTextColor(Color.parseColor("#333333"));
                }

                List<GoodsAttributeTypeBean.AttributeBean> valueList = attrBean.getAttributeList();
                FlowLayout flowLayout = view.findViewById(R.id.flowlayout_feeding_options);
                for (int j=0;j<flowLayout.getChildCount();j++){
                    View valueView = flowLayout.getChildAt(j);
                    View ivdel = valueView.findViewById(R.id.iv_del);
                    ivdel.setVisibility(View.VISIBLE);

                    TextView valueTV = valueView.findViewById(R.id.tv_value);
                    // Options with saleStatus 1 are drawn red and others grey. The label joins the
                    // name, " ￥" and the sale price, so name A with a price printing as 2 reads "A
                    // ￥2".
                    if (valueList.get(j).getSaleStatus()==1){
                        valueTV.setBackgroundResource(R.drawable.shape_bg_gray_ff4a61_solid_r5);
                        valueTV.setTextColor(Color.parseColor("#FF4A61"));
                    }else {
                        valueTV.setBackgroundResource(R.drawable.shape_bg_gray_f6f6f6_solid_r5);
                        valueTV.setTextColor(Color.parseColor("#CCCCCC"));
                    }
                    valueTV.setText(valueList.get(j).getName() + " ￥" + valueList.get(j).getSalePrice().toString());
                }
            }
        }
    }

    /**
     * True unless onCreate finds a shop bean for which isSaasBigBAndNotZipeisong() is true. The
     * add button and every price field read it.
     */
    private boolean isCanEditPrice = true;//Saas大B不给编辑售价

    /**
     * isAdd true appends a new GoodsSkuBean to skuList; false only builds the row, for entries
     * already in the list. The row is attached before its index is read, so only a row landing at
     * index 0 gets "默认".
     */
    private View addNewSpecification(boolean isAdd) {
        View view = View.inflate(mActivity, R.layout.item_goods_specification_add, null);
        //删除规格
        view.findViewById(R.id.optionIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one specification row must remain. The list entry is removed at the
                // row's index before the view is removed, because indexOfChild returns -1 once the
                // view is gone.
                if (mBinding.allSpecificationRootLayout.getChildCount()>1){
                    if (newGoodsBean.getSkuList() !=null){
                        int indexPosition = mBinding.allSpecificationRootLayout.indexOfChild(view);
                        newGoodsBean.getSkuList().remove(indexPosition);
                    }
                    mBinding.allSpecificationRootLayout.removeView(view);
                    updateUIAndData();
                }else {
                    AlyToast.show("最少添加一个规格哦");
                }

            }
        });
        EditText skuNameET = view.findViewById(R.id.et_sku_name);
        EditText skuPriceET = view.findViewById(R.id.et_sku_price);
        EditText skuStockET = view.findViewById(R.id.et_sku_stock);
        // All three fields share textWatcher, so each keystroke refreshes the whole form.
        skuNameET.addTextChangedListener(textWatcher);
        skuPriceET.addTextChangedListener(textWatcher);
        skuStockET.addTextChangedListener(textWatcher);
        mBinding.allSpecificationRootLayout.addView(view);
        if(isAdd){
            if (newGoodsBean.getSkuList() ==null){
                newGoodsBean.setSkuList(new ArrayList<GoodsSkuBean>());
            }
            //存入数据
            newGoodsBean.getSkuList().add(new GoodsSkuBean());
            //设置默认
            if (mBinding.allSpecificationRootLayout.indexOfChild(view)==0){
                skuNameET.setText("默认");
            }

            // Scrolls only for user adds, not when rebuilding old data.
            nestScroll(mBinding.allSpecificationRootLayout);
        }

        return view;
    }

    /**
     * Waits 150 ms so the new row has been laid out. It then reads the screen y of the container's
     * last child, or of the container when empty, and scrolls by that amount less the scroll
     * view's top.
     */
    private void nestScroll(final ViewGroup viewGroup){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                if(viewGroup.getChildCount()==0){
                    viewGroup.getLocationOnScreen(location);
                }else {
                    viewGroup.getChildAt(viewGroup.getChildCount()-1).getLocationOnScreen(location);
                }
                ShopGoodsSpecificationEditFragment.this.scrollByDistance(location[1]);
            }
        },150);
    }
    /**
     * Screen y of the scroll view, read once on first use. The value 0 doubles as "not yet read".
     */
    private int nestedScrollViewTop;
    public void scrollByDistance(int distance){
        if(nestedScrollViewTop==0) {
            int[] location = new int[2];
            mBinding.nestscrollview.getLocationOnScreen(location);
            nestedScrollViewTop=location[1];
        }
        // A row at screen y 1400 under a scroll view at y 200 scrolls the content by 1200 pixels.
        distance -=nestedScrollViewTop;
        mBinding.nestscrollview.fling(distance);
        mBinding.nestscrollview.smoothScrollBy(0, distance);
    }

    /**
     * Runs the full refresh after any edit of a name, price, stock or option field. The refresh
     * only sets labels, hints and styles, never the text of these watched fields, so it does not
     * trigger itself again.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateUIAndData();
        }
    };

    /**
     * Attribute rows start with no options. isAdd true appends an empty GoodsAttributeTypeBean to
     * attributeNoFeedingList.
     */
    private View addNewAttribute(boolean isAdd){
        View view = View.inflate(mActivity, R.layout.item_goods_attribute_add, null);
        //删除属性
        view.findViewById(R.id.optionIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read while the row is still attached. The list entry and the view
                // are then removed together to keep them aligned.
                if (mBinding.allAttributeRootLayout.getChildCount()>=1){
                    int indexPosition = mBinding.allAttributeRootLayout.indexOfChild(view);
                    newGoodsBean.getAttributeNoFeedingList().remove(indexPosition);
                    mBinding.allAttributeRootLayout.removeView(view);
                    updateUIAndData();
                }
            }
        });
        TextView tvAddAttributeValue = view.findViewById(R.id.tv_add_attribute_value);

        EditText attrNameET = view.findViewById(R.id.et_attribute_name);
        attrNameET.addTextChangedListener(textWatcher);

        FlowLayout flowLayout = view.findViewById(R.id.flowlayout_attribute_options);

        tvAddAttributeValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each attribute holds at most 100 options. The attribute's current index is
                // passed, so the new option lands in the right group even after earlier attributes
                // were deleted.
                if (flowLayout.getChildCount()>=100){
                    toast("最多添加100个属性选项哦~");
                    return;
                }
                addAttributeValueView(flowLayout,mBinding.allAttributeRootLayout.indexOfChild(view),true);
                updateUIAndData();
            }
        });

        mBinding.allAttributeRootLayout.addView(view);

        if(isAdd) {
            if (newGoodsBean.getAttributeNoFeedingList() == null) {
                newGoodsBean.setAttributeNoFeedingList(new ArrayList<GoodsAttributeTypeBean>());
            }
            //存入数据
            newGoodsBean.getAttributeNoFeedingList().add(new GoodsAttributeTypeBean());

            nestScroll(mBinding.allAttributeRootLayout);
        }
        return view;
    }

    /**
     * dayPosition is the attribute's place when the view is made; the delete reads the row's place
     * when it is pressed, so removing an earlier attribute row keeps it right.
     */
    private View addAttributeValueView(final ViewGroup attributeValueLayout,final int dayPosition,boolean isAdd){
        View view = View.inflate(mActivity, R.layout.item_goods_attribute_value_add, null);

        view.findViewById(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The owning attribute is found from the FlowLayout's parent, which must be the
                // row view held by allAttributeRootLayout. The option is removed from the data at
                // its current index before its view is removed.
                GoodsAttributeTypeBean attrBean = newGoodsBean.getAttributeNoFeedingList().get(mBinding.allAttributeRootLayout.indexOfChild((View) attributeValueLayout.getParent()));
                List<GoodsAttributeTypeBean.AttributeBean> valueList = attrBean.getAttributeList();

                valueList.remove(attributeValueLayout.indexOfChild(view));

                attributeValueLayout.removeView(view);
                updateUIAndData();
            }
        });

        EditText valueET = view.findViewById(R.id.et_value);
        valueET.addTextChangedListener(textWatcher);

        attributeValueLayout.addView(view);
        // With isAdd, a blank AttributeBean is appended to the attribute at dayPosition, and its
        // option list is created on first use.
        if (isAdd){
            if (newGoodsBean.getAttributeNoFeedingList().get(dayPosition).getAttributeList() == null) {
                newGoodsBean.getAttributeNoFeedingList().get(dayPosition).setAttributeList(new ArrayList<GoodsAttributeTypeBean.AttributeBean>());
            }
            //存入数据
            newGoodsBean.getAttributeNoFeedingList().get(dayPosition).getAttributeList().add(new GoodsAttributeTypeBean.AttributeBean());
        }
        return view;
    }

    /**
     * Builds a feeding row whose option views are added only after a dialog commit. With isAdd, a
     * group is stored with min and max -1 and addPrice 1.
     */
    private View addFeeding(boolean isAdd){
        View view = View.inflate(mActivity, R.layout.item_goods_feeding_add, null);
        //删除加料
        view.findViewById(R.id.optionIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as attribute deletion: the index is read while attached, then the
                // list entry and the view are removed.
                if (mBinding.allFeedingRootLayout.getChildCount()>=1){
                    int indexPosition = mBinding.allFeedingRootLayout.indexOfChild(view);
                    newGoodsBean.getAttributeFeedingList().remove(indexPosition);
                    mBinding.allFeedingRootLayout.removeView(view);
                    updateUIAndData();
                }
            }
        });
        view.findViewById(R.id.tv_feeding_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showAppHintDialog(Color.parseColor("#007AFF"), Color.parseColor("#037CFE"), mActivity, "知道了", null, "", "用户选购数量是用户在下单时，在这个加料组里可以选择加购的数量，不限就是用户可以不选，可以多选甚至可以全选。", new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object data) {
                    }
                    @Override
                    public void cancel() {
                    }
                });
            }
        });

        ((TextView)view.findViewById(R.id.tv_feeding_min)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Min and max labels open the count picker for this row's current index; true
                // picks the minimum and false the maximum.
                if (mBinding.allFeedingRootLayout.getChildCount()>0){
                    int indexPosition = mBinding.allFeedingRootLayout.indexOfChild(view);
                    showCstGoodsMinMaxDialog(indexPosition,true);
                }
            }
        });
        ((TextView)view.findViewById(R.id.tv_feeding_max)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.allFeedingRootLayout.getChildCount()>0){
                    int indexPosition = mBinding.allFeedingRootLayout.indexOfChild(view);
                    showCstGoodsMinMaxDialog(indexPosition,false);
                }

            }
        });
        ((KySwitch)view.findViewById(R.id.exclusiveSwitch)).setOnSwitchChangedListener(new KySwitch.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(View switchView, int value) {
                // Switching on sets mustSelect 1 and raises min to 1. Switching off sets
                // mustSelect 0 and min back to -1 (不限). Max is left unchanged.
                int indexPosition = mBinding.allFeedingRootLayout.indexOfChild(view);
                GoodsAttributeTypeBean attrBean = newGoodsBean.getAttributeFeedingList().get(indexPosition);
                if (value==1){
                    attrBean.setMustSelect(1);
                    attrBean.setMinBuyLimit(1);
                }else {
                    attrBean.setMustSelect(0);

                    attrBean.setMinBuyLimit(-1);
                }
                updateUIAndData();
            }
        });
        TextView tvAddAttributeValue = view.findViewById(R.id.tv_add_feeding_value);

        EditText attrNameET = view.findViewById(R.id.et_feeding_name);
        attrNameET.addTextChangedListener(textWatcher);

        FlowLayout flowLayout = view.findViewById(R.id.flowlayout_feeding_options);

        tvAddAttributeValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each feeding group holds at most 20 options. A new option is filled in the
                // dialog first; position -1 makes showDialog and addFeedingValueData append rather
                // than replace.
                if (flowLayout.getChildCount()>=20){
                    toast("最多添加20个加料选项哦~");
                    return;
                }
                GoodsAttributeTypeBean.AttributeBean attributeBean = new GoodsAttributeTypeBean.AttributeBean();
                showDialog(attributeBean,flowLayout,mBinding.allFeedingRootLayout.indexOfChild(view),-1);
            }
        });

        mBinding.allFeedingRootLayout.addView(view);
        if (isAdd){
            if (newGoodsBean.getAttributeFeedingList() == null) {
                newGoodsBean.setAttributeFeedingList(new ArrayList<GoodsAttributeTypeBean>());
            }
            //存入数据
            GoodsAttributeTypeBean typeBean = new GoodsAttributeTypeBean();
            // Min and max -1 are what the count labels and check() treat as unlimited.
            typeBean.setAddPrice(1);
            typeBean.setMinBuyLimit(-1);
            typeBean.setMaxBuyLimit(-1);
            newGoodsBean.getAttributeFeedingList().add(typeBean);
            nestScroll(mBinding.allFeedingRootLayout);
        }
        return view;
    }

    /**
     * Stores a feeding option into group attrPosition: it appends when position is -1 and
     * otherwise replaces entry position. It returns false with a toast when another entry has an
     * equal name; entry position itself is skipped, so re-saving under the same name passes. With
     * options "a","b", saving "b" at position 1 passes and saving "b" at position 0 fails. When
     * the group list is null or empty, or attrPosition is negative, nothing is stored and true is
     * returned.
     */
    private boolean addFeedingValueData(GoodsAttributeTypeBean.AttributeBean attributeBean,int attrPosition,int position){
        List<GoodsAttributeTypeBean> duplicateReplenishList = newGoodsBean.getAttributeFeedingList();
        if (!NoNullUtils.isEmptyOrNull(duplicateReplenishList)){
            if (attrPosition>=0){
                GoodsAttributeTypeBean replenishBean = duplicateReplenishList.get(attrPosition);
                if (replenishBean!=null){
                    if (replenishBean.getAttributeList()==null){
                        replenishBean.setAttributeList(new ArrayList<GoodsAttributeTypeBean.AttributeBean>());
                    }
                    List<GoodsAttributeTypeBean.AttributeBean> attributeBeanList = replenishBean.getAttributeList();

                    boolean isExit = false;
                    for (int j = 0; j < attributeBeanList.size(); j++) {
                        String oldName = attributeBean.getName();
                        String newName = attributeBeanList.get(j).getName();
                        if (NoNullUtils.isEqule(oldName,newName)){
                            if (j!=position){
                                isExit = true;
                            }
                        }
                    }
                    if (isExit){
                        AlyToast.show("加料选项\"" + attributeBean.getName() + "\"已存在");
                        return false;
                    }else {
                        if (position==-1){
                            attributeBeanList.add(attributeBean);
                        }else {
                            attributeBeanList.set(position,attributeBean);
                        }
                    }
                }
            }
        }

        return true;
    }


    /**
     * The view is bound to data only by index: FlowLayout child j shows entry j of the group's
     * attributeList, so the data entry must exist before the view is added.
     */
    private View addFeedingValueView(final ViewGroup feedingValueLayout,final int dayPosition){
        View view = View.inflate(mActivity, R.layout.item_goods_feeding_value_add, null);
        view.findViewById(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsAttributeTypeBean attrBean = newGoodsBean.getAttributeFeedingList().get(mBinding.allFeedingRootLayout.indexOfChild((View) feedingValueLayout.getParent()));
                List<GoodsAttributeTypeBean.AttributeBean> valueList = attrBean.getAttributeList();
                valueList.remove(feedingValueLayout.indexOfChild(view));
                feedingValueLayout.removeView(view);
                updateUIAndData();
            }
        });

        view.findViewById(R.id.tv_value).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an option reopens the dialog on the stored bean with its current index,
                // so saving replaces that entry.
                int attrPosition = mBinding.allFeedingRootLayout.indexOfChild((View) feedingValueLayout.getParent());
                GoodsAttributeTypeBean attrBean = newGoodsBean.getAttributeFeedingList().get(attrPosition);
                List<GoodsAttributeTypeBean.AttributeBean> valueList = attrBean.getAttributeList();
                GoodsAttributeTypeBean.AttributeBean attributeBean = valueList.get(feedingValueLayout.indexOfChild(view));
                showDialog(attributeBean,feedingValueLayout,attrPosition,feedingValueLayout.indexOfChild(view));
            }
        });

        feedingValueLayout.addView(view);
        return view;
    }

    /**
     * On commit the option is validated and stored first. A view is added only for a new option
     * (newPosition -1), and only after storage succeeds, which keeps views and list aligned. A
     * duplicate name leaves the dialog open.
     */
    private void showDialog(GoodsAttributeTypeBean.AttributeBean attributeBean,final ViewGroup feedingValueLayout, final int attrPosition, final int newPosition){
        getDialog().setData(attributeBean, new ModifyFeedingDialog.OnCallBackListener() {
            @Override
            public void OnCommit(GoodsAttributeTypeBean.AttributeBean attributeBean) {
                boolean isSuccess = addFeedingValueData(attributeBean,attrPosition,newPosition);
                if (isSuccess){
                    if (newPosition == -1){
                        addFeedingValueView(feedingValueLayout,attrPosition);
                    }
                    updateUIAndData();
                    getDialog().dismiss();
                }
            }
        }).show();

    }



    /**
     * 选择限购数量的弹窗
     */
    CstGoodsCategoryDialog cstGoodsMinMaxDialog;

    /**
     * Offers "不限" plus 1 to 20. "不限" is left out when picking the minimum of a must-select group,
     * so that list has 20 entries instead of 21. The picker is created once and gets a fresh
     * listener on each call, bound to this row index and to min or max.
     */
    private void showCstGoodsMinMaxDialog(final int attrPositions,final boolean isMins) {
        if (cstGoodsMinMaxDialog == null) {
            cstGoodsMinMaxDialog = new CstGoodsCategoryDialog(mActivity);

        }
        cstGoodsMinMaxDialog.setSelectListener(new CstGoodsCategoryDialog.SelectListener() {
            @Override
            public void select(Long code, String selectName) {
                GoodsAttributeTypeBean attrBean = newGoodsBean.getAttributeFeedingList().get(attrPositions);
                if (isMins){
                    // "不限" is stored as -1. A numeric min above a set max is refused, for example
                    // min 5 with max 3; with max -1, any min is accepted.
                    if (selectName.equals("不限")){
                        attrBean.setMinBuyLimit(-1);
                    }else {
                        if (Integer.parseInt(selectName)>attrBean.getMaxBuyLimit() && attrBean.getMaxBuyLimit()!=-1){
                            AlyToast.show("最少数量必须小于等于最多数量");
                            return;
                        }
                        attrBean.setMinBuyLimit(Integer.parseInt(selectName));
                    }
                }else {
                    if (selectName.equals("不限")){
                        attrBean.setMaxBuyLimit(-1);
                    }else {
                        // A numeric max below a set min is refused, for example max 2 with min 4;
                        // with min -1, any max is accepted.
                        if (Integer.parseInt(selectName)<attrBean.getMinBuyLimit()&& attrBean.getMinBuyLimit()!=-1){
                            AlyToast.show("最多数量必须大于等于最少数量");
                            return;
                        }
                        attrBean.setMaxBuyLimit(Integer.parseInt(selectName));
                    }
                }
                updateUIAndData();
            }
        });
        GoodsAttributeTypeBean attrBean = newGoodsBean.getAttributeFeedingList().get(attrPositions);
        List<TakeoutGoodsCategoryRootBean> list = new ArrayList<>();
        for (int i = 0; i <= 20; i++) {
            TakeoutGoodsCategoryRootBean bean = new TakeoutGoodsCategoryRootBean();
            if (i==0){
                if (attrBean.getMustSelect()==1 && isMins){

                }else {
                    bean.setTagName("不限");
                    list.add(bean);
                }
            }else {
                bean.setTagName(String.valueOf(i));
                list.add(bean);
            }
        }
        String hint = isMins?"请选择最少限购数量":"请选择最多限购数量";
        cstGoodsMinMaxDialog.setData(list,hint);
        cstGoodsMinMaxDialog.show();
    }


    /**
     * Reads the options of entry dayPosition in attributeTypeList and returns true on every path,
     * so selectTime always applies the chosen range.
     */
    private boolean isCanSelectThisTime(int dayPosition, int timePosition, String startTime, String endTime,String oldTime){
        if (newGoodsBean!=null){
            if (!NoNullUtils.isEmptyOrNull(newGoodsBean.getAttributeTypeList())){
                if (dayPosition < newGoodsBean.getAttributeTypeList().size()) {
                    GoodsAttributeTypeBean timeListBean = newGoodsBean.getAttributeTypeList().get(dayPosition);
                    if (!NoNullUtils.isEmptyOrNull(timeListBean.getAttributeList())){
                        for (int i = 0; i < timeListBean.getAttributeList().size(); i++) {
                            GoodsAttributeTypeBean.AttributeBean timeBean = timeListBean.getAttributeList().get(i);
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Time of the last commit tap, used by the 400 ms guard.
     */
    private long lastClick;
    /**
     * Validates newGoodsBean in order: specifications, then attributes, then feeding groups. It
     * stops at the first problem and shows a toast naming its 1-based position, or the "默认"
     * dialog.
     */
    private boolean check() {
        if (NoNullUtils.isEmptyOrNull(newGoodsBean.getSkuList())){
            AlyToast.show("至少需要添加一个规格哦");
            return false;
        }
        Map<String,Object> map = new HashMap<>();
        for (int i = 0; i < newGoodsBean.getSkuList().size(); i++) {
            GoodsSkuBean skuBean = newGoodsBean.getSkuList().get(i);
            if (skuBean==null){
                continue;
            }
            // A blank name is allowed only when there is a single specification. With more than
            // one, both a blank name and the name "默认" are refused.
            if (NoNullUtils.isEmpty(skuBean.getSpecification()) && newGoodsBean.getSkuList().size()>1){
                AlyToast.show("第" + (i + 1) + "个规格的规格名称不能为空哦");
                return false;
            }
            if (skuBean.getSalePrice() == null || NoNullUtils.isEmpty(skuBean.getSalePrice().toPlainString())) {
                AlyToast.show("第" + (i + 1) + "个规格的商品售价不能为空哦");
                return false;
            }
            if (newGoodsBean.getSkuList().size()!=1 && NoNullUtils.isEqule(skuBean.getSpecification(),"默认")){
                showHintDialog();
                return false;
            }

            // Names seen so far are kept as map keys to find repeats. A second "大份" at index 2 is
            // reported as the 3rd specification.
            if (map.containsKey(skuBean.getSpecification())){
                AlyToast.show("第" + (i + 1) + "个规格的名称\"" + skuBean.getSpecification() + "\"不能重复哦");
                return false;
            }
            map.put(skuBean.getSpecification(),null);
        }

        if (newGoodsBean.getAttributeNoFeedingList()!=null){
            // The map is cleared for attribute names. map2 checks option names for blanks and
            // repeats within each attribute.
            map.clear();
            for (int i = 0; i < newGoodsBean.getAttributeNoFeedingList().size(); i++) {
                GoodsAttributeTypeBean attrBean = newGoodsBean.getAttributeNoFeedingList().get(i);
                if (attrBean==null){
                    continue;
                }
                if (NoNullUtils.isEmpty(attrBean.getAttributeTypeName())){
                    AlyToast.show("第" + (i + 1) + "个属性的属性名称不能为空哦");
                    return false;
                }

                if (NoNullUtils.isEmptyOrNull(attrBean.getAttributeList())){
                    AlyToast.show("第" + (i + 1) + "个属性的属性选项不能为空哦");
                    return false;
                }

                if (map.containsKey(attrBean.getAttributeTypeName())){
                    AlyToast.show("第" + (i + 1) + "个属性的属性值\"" + attrBean.getAttributeTypeName() + "\"不能重复哦");
                    return false;
                }
                map.put(attrBean.getAttributeTypeName(),null);

                Map<String,Object> map2 = new HashMap<>();
                for (int j = 0; j < attrBean.getAttributeList().size(); j++) {
                    GoodsAttributeTypeBean.AttributeBean valueBean = attrBean.getAttributeList().get(j);
                    if (NoNullUtils.isEmpty(valueBean.getName())){
                        AlyToast.show("第" + (i + 1) + "个属性的第" + (j + 1) + "个属性选项值不能为空哦");
                        return false;
                    }
                    if (map2.containsKey(valueBean.getName())){
                        AlyToast.show("第" + (i + 1) + "个属性的第" + (j + 1) + "个属性选项值\"" + valueBean.getName() + "\"不能重复哦");
                        return false;
                    }
                    map2.put(valueBean.getName(),null);

                }
            }
        }

        if (newGoodsBean.getAttributeFeedingList()!=null){
            for (int i = 0; i < newGoodsBean.getAttributeFeedingList().size(); i++) {
                GoodsAttributeTypeBean attrBean = newGoodsBean.getAttributeFeedingList().get(i);
                if (attrBean==null){
                    continue;
                }
                if (NoNullUtils.isEmpty(attrBean.getAttributeTypeName())){
                    AlyToast.show("第" + (i + 1) + "个加料的加料名称不能为空哦");
                    return false;
                }

                // Valid limits are -1 (unlimited) or 1 to 20. A limit of 0, below -1 or above 20
                // fails.
                if (attrBean.getMinBuyLimit() == 0 || attrBean.getMinBuyLimit()<-1 || attrBean.getMinBuyLimit()>20){
                    AlyToast.show("第" + (i + 1) + "个加料[" + attrBean.getAttributeTypeName() + "]的用户可选数量有误");
                    return false;
                }

                if (attrBean.getMaxBuyLimit() == 0 || attrBean.getMaxBuyLimit()<-1 || attrBean.getMaxBuyLimit()>20){
                    AlyToast.show("第" + (i + 1) + "个加料[" + attrBean.getAttributeTypeName() + "]的用户可选数量有误");
                    return false;
                }

                if (NoNullUtils.isEmptyOrNull(attrBean.getAttributeList())){
                    AlyToast.show("第" + (i + 1) + "个加料的加料选项不能为空哦");
                    return false;
                }

                // map is not cleared before this loop. A feeding name therefore also counts as a
                // repeat of an attribute name, or of a specification name when
                // attributeNoFeedingList is null.
                if (map.containsKey(attrBean.getAttributeTypeName())){
                    AlyToast.show("第" + (i + 1) + "个加料的加料名称\"" + attrBean.getAttributeTypeName() + "\"不能重复哦");
                    return false;
                }
                map.put(attrBean.getAttributeTypeName(),null);
            }
        }

        return true;
    }

    /**
     * Explains why "默认" is refused. The dialog only informs, and both callbacks do nothing.
     */
    private void showHintDialog() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("多规格下，规格名称不可为\"默认\"。请修改后重新保存");

        DialogUtil.showAppHintDialog(mActivity, "知道了", "", "提示",
                stringBuilder.toString(),
                new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object data) {

                    }

                    @Override
                    public void cancel() {
                    }
                });
    }

    /**
     * Back is always consumed here and closes through finishAll without setting RESULT_OK, so the
     * edits are not returned.
     */
    @Override
    public boolean onFragmentBackPressd() {
        exitDialog();
        return true;
    }

    private void exitDialog() {
        finishAll();
    }

    /**
     * Positions and text of the pending time pick. They are fields because the dialog listener is
     * made once and must read the values of the latest call.
     */
    private int dialogDayPosition = 0;
    private int dialogTimePosition = 0;
    private String dialogTimeContent;
    TimeStartAndEndSelectDialog timeStartAndEndSelectDialog;


    private void showSelectTimeDialog(int dayPosition, int timePosition, String timeContent) {
        dialogDayPosition = dayPosition;
        dialogTimePosition = timePosition;
        dialogTimeContent = timeContent;
        if (timeStartAndEndSelectDialog == null) {
            timeStartAndEndSelectDialog = new TimeStartAndEndSelectDialog(mActivity);
            timeStartAndEndSelectDialog.setSelectTimeListener(new TimeStartAndEndSelectDialog.SelectTimeListener() {
                @Override
                public void selectTime(String startTime, String endTime) {
                    boolean canSelectThisTime = isCanSelectThisTime(dialogDayPosition, dialogTimePosition, startTime, endTime,dialogTimeContent);
                    if (canSelectThisTime){
                        setSelectTime(dialogDayPosition,dialogTimePosition,startTime,endTime);
                    }
                }
            });
        }


        // The time text is split at the first "-": "09:00-18:00" gives "09:00" and "18:00". Null,
        // or text without "-", starts the dialog at "00:00" to "00:00".
        if (timeContent != null && timeContent.contains("-")) {
            String startTime = timeContent.substring(0, timeContent.indexOf("-"));
            String endTime = timeContent.substring(timeContent.indexOf("-") + 1);
            timeStartAndEndSelectDialog.setCurrentTime(startTime, endTime);
        } else {
            timeStartAndEndSelectDialog.setCurrentTime("00:00", "00:00");
        }

        timeStartAndEndSelectDialog.show();
    }

    /**
     * Writes "start-end" into the time label of item timePositions in the llayout_business_time
     * list of attribute row dayPositions, then refreshes.
     */
    private void setSelectTime(int dayPositions, int timePositions, String startTime, String endTime) {
        View view = mBinding.allAttributeRootLayout.getChildAt(dayPositions);
        LinearLayout dayLayout = view.findViewById(R.id.llayout_business_time);
        TextView timeTV = dayLayout.getChildAt(timePositions).findViewById(R.id.tv_time_content);
        timeTV.setText(startTime + "-" + endTime);
        updateUIAndData();
    }
}
