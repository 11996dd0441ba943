/*
 * Runs the add-or-edit screen for a single takeout goods item, which is then submitted to the
 * server. On load, onReloadData reaches requestGoodsDetail, which either starts from an empty bean
 * or fetches the stored one. setNowData then keeps that bean as the original, works on a
 * JSON-copied twin in newGoodsBean, and fills the form from it. After that, every text change,
 * radio toggle and packing-rule tap runs updateUIAndData, which writes the form back into
 * newGoodsBean. A commit tap runs check(), uploads a locally picked image if needed, and posts
 * newGoodsBean; success closes the screen and broadcasts an event.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.TakeoutGoodsAddOrEditSuccessEvent;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.JumpBaseUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopGoodsEditBinding;
import cn.com.jalmevan.xiaocan.main.model.GoodsAttributeTypeBean;
import cn.com.jalmevan.xiaocan.main.model.GoodsSkuBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsCategoryRootBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsCategoryRootListBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutShopGoodsBean;
import cn.com.jalmevan.xiaocan.newmerchants.widget.CstGoodsCategoryDialog;

import com.zhy.view.flowlayout.FlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IPhotoSelelctView so that PhotoSelectHelper can report picked photos through
 * onResultPhoto and uploaded URLs through onUploadComplete. All view access goes through mBinding,
 * so it is only valid once getSuccessLayoutByView has run.
 */
public class ShopGoodsEditFragment
        extends BaseBindingLoadingFragment<FragmentShopGoodsEditBinding> implements IPhotoSelelctView {
    /**
     * Assigned in getSuccessLayoutByView and null before it; initSuccessView, setNowData and the
     * update methods all depend on it being set.
     */
    FragmentShopGoodsEditBinding mBinding;
    /**
     * Built in onCreate to allow one picture with a square crop; onNewIntent and onActivityResult
     * forward to it so it can deliver its results.
     */
    private PhotoSelectHelper photoSelectHelper;

    /**
     * Read from the "key-id" argument. Null or empty means a new item is being added, which
     * changes the toolbar title, skips the detail request and is passed as-is in the success
     * event.
     */
    private String goodsCode;
    //新的商品信息，避免set空指针
    private TakeoutShopGoodsBean newGoodsBean = new TakeoutShopGoodsBean();
    //原始数据
    private TakeoutShopGoodsBean oldGoodsBean;

    /**
     * Holds either a remote image URL (a value starting with "http") or a local file path. That
     * prefix decides whether commit can post directly or must upload first; null or empty means no
     * image, which check() rejects.
     */
    private String localImageOrOldImage;
    /**
     * Remote URL of the image. It is filled from an existing URL or from the upload result, and
     * cleared when a new photo is picked or the image is deleted, so a stale URL is never paired
     * with a new local file.
     */
    private String urlImage;
    //规则分类
    private CommonAdapter<GoodsAttributeTypeBean> attributeAdapter;
    //加料分类
    private CommonAdapter<GoodsAttributeTypeBean> attributeFeedingAdapter;
    //规格信息
    private CommonAdapter<GoodsSkuBean> specificationAdapter;

    /**
     * Selected category id, taken from the loaded goods or from the category dialog; check()
     * treats null and 0 alike as "no category chosen".
     */
    private Long tagCode;
    private String tagName;
    //所有分类信息
    private List<TakeoutGoodsCategoryRootBean> categoryList = new ArrayList<>();

    /**
     * Time in milliseconds of the last commit tap, used by the 400 ms debounce in the first commit
     * listener.
     */
    private long lastClick;

    /**
     * Read from the "key-string" argument and sent along with goodsCode when the goods detail is
     * fetched.
     */
    private String shopCode;

    /**
     * Starts true and only changes when a shop bean is available. When false, the single-spec
     * price field is disabled and greyed, and updateUIAndData leaves the SKU sale price as loaded
     * instead of reading it from the field.
     */
    private boolean isCanEditPrice = true;

    /**
     * Created on the first category tap and then reused; its data is reset from categoryList every
     * time it is shown.
     */
    CstGoodsCategoryDialog cstGoodsCategoryDialog;

    @Override
    public void initToolBar() {
        // The title depends only on whether goodsCode is empty: an empty code gives the add title,
        // any other value the edit title.
        if (NoNullUtils.isEmpty(goodsCode)) {
            setCenter("新增商品");
        } else {
            setCenter("编辑商品");
        }
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back in the toolbar closes the whole screen straight away, without a
                // confirmation, the same as the hardware back key in onFragmentBackPressd.
                finishAll();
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
        if (getArguments() != null) {
            goodsCode = getArguments().getString("key-id");
            shopCode = getArguments().getString("key-string");
        }
        photoSelectHelper = new PhotoSelectHelper(mActivity, this).setCrop(true).setMax(1).isSquareCrop(true);
        TakeoutShopBean takeoutShopBean = UserInfoUtils.getShopBean();
        if (takeoutShopBean != null) {
            // The shop flag is read once here, so a shop change while this screen is open does not
            // affect whether the price can be edited.
            isCanEditPrice = !takeoutShopBean.isSaasBigBAndNotZipeisong();
        }
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout container) {
        // The root is inflated without attaching it (false), because the loading base class
        // receives it as the return value and places it in the container itself.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_goods_edit, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();

                // Each tap inside the window also moves the window forward. With taps at 1000,
                // 1300 and 1600 ms, the first passes; the second is dropped (300 ms gap) and the
                // third is dropped too (300 ms after the second), so steady tapping never gets
                // through.
                if (now - lastClick < 400) {
                    lastClick = now;
                    return;
                }
                lastClick = now;
                showCommitDialog();
            }
        });
        mBinding.tvAddSpecificationAndAttr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // newGoodsBean is passed with the current form values already in it, because
                // updateUIAndData runs on every edit.
                JumpUtils.toShopGoodsSpecificationEditFragment(mActivity, newGoodsBean);
            }
        });
        mBinding.tvGoodsCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no categories loaded yet, this fetches both category pages first, and the
                // dialog opens once the second page has arrived.
                if (NoNullUtils.isEmptyOrNull(categoryList)) {
                    getTakeoutGoodsCategoryList(true, 0);
                } else {
                    showCstGoodsCategoryDialog();
                }
            }
        });

        mBinding.ivGoodsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no image, a tap opens the picker; with an existing image, whether local or
                // remote, it opens a full-size preview instead.
                if (NoNullUtils.isEmpty(localImageOrOldImage)) {
                    photoSelectHelper.selectPhoto();
                } else {
                    JumpBaseUtils.toPhotoReadActivity(mActivity, localImageOrOldImage);
                }
            }
        });
        mBinding.ivImgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the path and the URL are cleared, so check() will report a missing image
                // until a new one is picked.
                localImageOrOldImage = null;
                urlImage = null;
                mBinding.ivGoodsImg.setImageResource(R.drawable.ic_add_img);
                mBinding.ivImgDel.setVisibility(View.GONE);
            }
        });
        mBinding.rbXiangou.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The limit field is only visible while "limited" is chosen. updateUIAndData then
                // sets the restriction type to 1 or 0 to match.
                if (isChecked) {
                    mBinding.layoutBuyLimit.setVisibility(View.VISIBLE);
                } else {
                    mBinding.layoutBuyLimit.setVisibility(View.GONE);
                }
                updateUIAndData();
            }
        });
        mBinding.tvPackageRuleMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the quantity and steps it down. A value above zero is decremented; zero,
                // a negative value or unparsable text becomes 1. For example, "2" gives 1, "1"
                // gives 0, and a further tap on "0" gives 1.
                int num = 1;
                try {
                    num = Integer.parseInt(mBinding.tvPackageRuleNum.getText().toString());
                    if (num > 0) {
                        num--;
                    } else {
                        num = 1;
                    }
                } catch (Exception e) {
                    num = 1;
                }
                mBinding.tvPackageRuleNum.setText(num + "");
                updateUIAndData();
            }
        });
        mBinding.tvPackageRuleAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the quantity and steps it up. A positive value is incremented; zero, a
                // negative value or unparsable text becomes 1. For example, "3" gives 4 and ""
                // gives 1.
                int num = 1;
                try {
                    num = Integer.parseInt(mBinding.tvPackageRuleNum.getText().toString());
                    if (num > 0) {
                        num++;
                    } else {
                        num = 1;
                    }
                } catch (Exception e) {
                    num = 1;
                }
                mBinding.tvPackageRuleNum.setText(num + "");
                updateUIAndData();
            }
        });
        // A View keeps one click listener, so this one replaces the debounced listener set above.
        // A commit tap therefore runs check(), then either posts directly when the image is
        // already remote or uploads the local file first and posts from onUploadComplete.
        mBinding.commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check()) {
                    // check() has already returned false for an empty image, so at this point the
                    // string holds either a URL or a local path.
                    if (localImageOrOldImage.startsWith("http")) {
                        urlImage = localImageOrOldImage;
                        requestCommitGoodsInfo();
                    } else {
                        uploadPhoto();
                    }
                }
            }
        });
        mBinding.layoutGoodsSpecificationTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three section titles open the same specification editor as the add button,
                // each time with the current newGoodsBean.
                JumpUtils.toShopGoodsSpecificationEditFragment(mActivity, newGoodsBean);
            }
        });
        mBinding.layoutGoodsAttributeTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toShopGoodsSpecificationEditFragment(mActivity, newGoodsBean);
            }
        });
        mBinding.layoutGoodsFeedingTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toShopGoodsSpecificationEditFragment(mActivity, newGoodsBean);
            }
        });
        //初始化数据

        mBinding.rvSpecification.setLayoutManager(new LinearLayoutManager(mActivity));
        // Each list gets a vertical linear layout. The adapters start with null data and are
        // filled later by updateSKuAndAttributeUI.
        mBinding.rvAttribute.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvFeeding.setLayoutManager(new LinearLayoutManager(mActivity));
        //规格
        specificationAdapter = new CommonAdapter<GoodsSkuBean>(mActivity, R.layout.item_goods_edit_spec, null) {
            @Override
            public void convert(ViewHolder holder, GoodsSkuBean o) {
                // Each SKU row shows its name, with an empty name shown as the default label, its
                // price, and its stock.
                holder.getItemView().setBackgroundResource(R.color.transparent);
                if (NoNullUtils.isEmpty(o.getSpecification())) {
                    holder.setText(R.id.tv_sku_name, "默认");
                } else {
                    holder.setText(R.id.tv_sku_name, o.getSpecification());
                }

                // The price line is only written when a sale price exists.
                if (o.getSalePrice() != null) {
                    holder.setText(R.id.tv_price, "售价：￥" + o.getSalePrice().toPlainString());
                }

                // A limited value of 1 means stock is counted, and a null stock then shows as 0;
                // any other value shows unlimited stock.
                if (o.getLimited() == 1) {
                    if (o.getStock() == null) {
                        holder.setText(R.id.tv_stock, "库存：0");
                    } else {
                        holder.setText(R.id.tv_stock, "库存：" + o.getStock());
                    }
                } else {
                    holder.setText(R.id.tv_stock, "库存：不限");
                }
            }
        };

        mBinding.rvSpecification.setAdapter(specificationAdapter);

        //规则分类
        attributeAdapter = new CommonAdapter<GoodsAttributeTypeBean>(mActivity, R.layout.item_goods_edit_att, null) {
            @Override
            public void convert(ViewHolder holder, GoodsAttributeTypeBean o) {
                // Each rule-type row shows the type name plus one chip per option.
                holder.getItemView().setBackgroundResource(R.color.transparent);
                holder.setText(R.id.tv_attribute_name, o.getAttributeTypeName());

                FlowLayout goodsAttributeDispFlowlayout = (FlowLayout) holder.getView(R.id.flowlayout_attribute_options);
                // Rows are reused by the RecyclerView, so the old chips are removed first; without
                // this, every rebind would add another copy of the options.
                goodsAttributeDispFlowlayout.removeAllViews();

                if (!NoNullUtils.isEmptyOrNull(o.getAttributeList())) {
                    for (int i = 0; i < o.getAttributeList().size(); i++) {
                        GoodsAttributeTypeBean.AttributeBean attributeBean = o.getAttributeList().get(i);
                        // Null options are skipped rather than shown as empty chips.
                        if (attributeBean != null) {
                            View v = View.inflate(mActivity, R.layout.item_goods_attribute_value_disp, null);
                            TextView textView = v.findViewById(R.id.tv_att_value);
                            textView.setText(attributeBean.getName());
                            goodsAttributeDispFlowlayout.addView(v);
                        }
                    }
                }
            }
        };

        mBinding.rvAttribute.setAdapter(attributeAdapter);

        //加料分类
        attributeFeedingAdapter = new CommonAdapter<GoodsAttributeTypeBean>(mActivity, R.layout.item_goods_edit_att,
                null) {
            @Override
            public void convert(ViewHolder holder, GoodsAttributeTypeBean o) {
                // Each add-on row is laid out like a rule row, but every chip also shows its price
                // and is coloured by its sale status.
                holder.getItemView().setBackgroundResource(R.color.transparent);
                holder.setText(R.id.tv_attribute_name, o.getAttributeTypeName());

                FlowLayout goodsAttributeDispFlowlayout = (FlowLayout) holder.getView(R.id.flowlayout_attribute_options);
                goodsAttributeDispFlowlayout.removeAllViews();

                if (!NoNullUtils.isEmptyOrNull(o.getAttributeList())) {
                    for (int i = 0; i < o.getAttributeList().size(); i++) {
                        GoodsAttributeTypeBean.AttributeBean bean = o.getAttributeList().get(i);
                        if (bean != null) {
                            View v = View.inflate(mActivity, R.layout.item_goods_attribute_value_disp, null);
                            TextView textView = v.findViewById(R.id.tv_att_value);
                            // A sale status of 1 gives the pink background with red text; any
                            // other value gives the grey style, so add-ons not on sale look
                            // disabled.
                            if (bean.getSaleStatus() == 1) {
                                textView.setBackgroundResource(R.drawable.shape_bg_pink_ffecee_radius_50dp);
                                textView.setTextColor(Color.parseColor("#FF4A61"));
                            } else {
                                textView.setBackgroundResource(R.drawable.shape_bg_pink_f5f5f5_radius_50dp);
                                textView.setTextColor(Color.parseColor("#CCCCCC"));
                            }
                            textView.setText(bean.getName() + " ￥" + (bean == null ? "0" : bean.getSalePrice()
                                    .toPlainString()));
                            goodsAttributeDispFlowlayout.addView(v);
                        }
                    }
                }
            }
        };
        // Add-ons get their own adapter even though they share the row layout, so the two lists
        // can be shown or hidden separately.
        mBinding.rvFeeding.setAdapter(attributeFeedingAdapter);

        mBinding.tvHelpSpecification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a dialog with an example of how to fill in specifications; nothing in the
                // form changes.
                GoodsEditExampleDialogFragment.newInstance().show(getFragmentManager(), "example");
            }
        });

        // Every text input shares one watcher, so each keystroke writes the whole form into
        // newGoodsBean again. The setText calls in setNowData and in the single-spec fill also
        // fire it, and each such call rewrites the bean from fields that may be only partly
        // filled.
        mBinding.etGoodsName.addTextChangedListener(textWatcher);
        mBinding.etGoodsDesc.addTextChangedListener(textWatcher);
        mBinding.etBuyLimit.addTextChangedListener(textWatcher);
        mBinding.etPackageFee.addTextChangedListener(textWatcher);
        mBinding.layoutOneSpec.etSkuName.addTextChangedListener(textWatcher);
        mBinding.layoutOneSpec.etSkuPrice.addTextChangedListener(textWatcher);
        mBinding.layoutOneSpec.etSkuStock.addTextChangedListener(textWatcher);

        // Starts the load; in edit mode the form is filled when the detail response arrives.
        onReloadData();
    }

    /**
     * Only afterTextChanged does any work. The other two callbacks are required by the interface
     * and left empty.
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

    private void setNowData(TakeoutShopGoodsBean takeoutShopGoodsBean) {
        // Takes a bean from the server, from the spec editor, or null for a new item. Null leaves
        // newGoodsBean as it was, which is the initial empty bean when adding.
        oldGoodsBean = takeoutShopGoodsBean;
        if (oldGoodsBean != null) {
            // The JSON round trip gives newGoodsBean its own copy, so form edits never change
            // oldGoodsBean; setOneSpecData below reads from the untouched original.
            String json = Constant.gson.toJson(oldGoodsBean);
            newGoodsBean = Constant.gson.fromJson(json, TakeoutShopGoodsBean.class);
            //初始化规格分组
            oldGoodsBean.setAttributeNoFeedingListAndFeedingList();
        }
        // Ensures there is a bean for the grouping call and for later form writes, even if the
        // copy came back null.
        if (newGoodsBean == null) {
            newGoodsBean = new TakeoutShopGoodsBean();
        }
        //初始化规格分组
        newGoodsBean.setAttributeNoFeedingListAndFeedingList();
        // Fills the shared fields from the original bean. Each setText fires the text watcher, so
        // newGoodsBean is rewritten several times while this block runs.
        if (oldGoodsBean != null) {
            tagCode = oldGoodsBean.getTagCode();
            tagName = oldGoodsBean.getTagName();
            mBinding.etGoodsName.setText(oldGoodsBean.getName());
            mBinding.tvGoodsCategory.setText(oldGoodsBean.getTagName());
            mBinding.etGoodsDesc.setText(oldGoodsBean.getDetail());

            // Checking a radio button fires its listener, so the limit field's visibility and the
            // restriction type are updated here as well.
            if (oldGoodsBean.getRestrictionType() == 1) {
                mBinding.rbXiangou.setChecked(true);
                mBinding.etBuyLimit.setText("" + oldGoodsBean.getRestrictionNum());
            } else {
                mBinding.rbBuxiangou.setChecked(true);
            }

            // A null packing fee is shown as "0", so check() finds a non-empty fee for goods saved
            // without one.
            if (oldGoodsBean.getPackingFee() == null) {
                mBinding.etPackageFee.setText("0");
            } else {
                mBinding.etPackageFee.setText(oldGoodsBean.getPackingFee().toPlainString());
            }
            mBinding.tvPackageRuleNum.setText("" + oldGoodsBean.getPackingFeeRule());

            // The server image is taken only when no image is set yet or the current one is
            // already remote. For example, a photo picked locally, followed by a return from the
            // spec editor, keeps the local path so that it is still uploaded on commit.
            if (!NoNullUtils.isEmpty(oldGoodsBean.getImageUrl())
                    && (localImageOrOldImage == null || localImageOrOldImage.startsWith("http"))) {
                localImageOrOldImage = oldGoodsBean.getImageUrl();
                LoadImgUtils.loadImage(mBinding.ivGoodsImg, localImageOrOldImage);
                mBinding.ivImgDel.setVisibility(View.VISIBLE);
            }
        }

        // Order matters. The inline single-spec fields are filled first, updateUIAndData then
        // copies them into the bean, and updateSKuAndAttributeUI picks single or multi mode from
        // the resulting SKU list.
        setOneSpecData(oldGoodsBean);
        updateUIAndData();
        updateSKuAndAttributeUI();
    }

    private void uploadPhoto() {
        // The helper uploads the local file and reports the URL back through onUploadComplete,
        // which then submits the form.
        photoSelectHelper.upload(localImageOrOldImage);
    }

    @Override
    public void onResultPhoto(List<String> localPaths) {
        // The helper is limited to one picture, so only the first path is used; a null or empty
        // list leaves the current image in place.
        if (localPaths != null && localPaths.size() > 0) {
            localImageOrOldImage = localPaths.get(0);
            // Cleared so that a URL from a previous image is not sent with the newly picked file.
            urlImage = null;
            LoadImgUtils.loadImage(mBinding.ivGoodsImg, localImageOrOldImage);
            mBinding.ivImgDel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUploadComplete(List<String> urlList) {
        // Submission only happens when at least one URL comes back; an empty result just stops the
        // commit silently.
        if (!NoNullUtils.isEmptyOrNull(urlList)) {
            urlImage = urlList.get(0);
            newGoodsBean.setImageUrl(urlImage);
            requestCommitGoodsInfo();
        }
    }

    /**
     * Copies every form field into newGoodsBean. The inline single-spec fields are only used when
     * the bean is in single-spec shape.
     */
    private void updateUIAndData() {
        newGoodsBean.setName(mBinding.etGoodsName.getText().toString().trim());
        newGoodsBean.setDetail(mBinding.etGoodsDesc.getText().toString().trim());

        // A local path is never written as the image URL; the bean only gets the URL from here or
        // from onUploadComplete after an upload.
        if (localImageOrOldImage != null && localImageOrOldImage.startsWith("http")) {
            newGoodsBean.setImageUrl(localImageOrOldImage);
        }

        if (mBinding.rbXiangou.isChecked()) {
            newGoodsBean.setRestrictionType(1);
            if (!NoNullUtils.isEmpty(mBinding.etBuyLimit.getText().toString().trim())) {
                newGoodsBean.setRestrictionNum(Integer.parseInt(mBinding.etBuyLimit.getText().toString().trim()));
            }
        } else {
            newGoodsBean.setRestrictionType(0);
        }

        // An empty packing-rule text defaults to 1, the same as the starting value the minus and
        // add buttons fall back to.
        if (!NoNullUtils.isEmpty(mBinding.tvPackageRuleNum.getText().toString().trim())) {
            newGoodsBean.setPackingFeeRule(new Integer(mBinding.tvPackageRuleNum.getText().toString().trim()));
        } else {
            newGoodsBean.setPackingFeeRule(1);
        }

        if (!NoNullUtils.isEmpty(mBinding.etPackageFee.getText().toString().trim())) {
            // BigDecimal is parsed straight from the text; anything that is not a decimal number,
            // such as a lone ".", counts as no fee.
            try {
                newGoodsBean.setPackingFee(new BigDecimal(mBinding.etPackageFee.getText().toString().trim()));
            } catch (NumberFormatException e) {
                newGoodsBean.setPackingFee(BigDecimal.ZERO);
            }
        } else {
            // An empty fee field is stored as zero here, but check() still rejects an empty fee
            // field on submit.
            newGoodsBean.setPackingFee(BigDecimal.ZERO);
        }

        // This is single-spec mode: either no SKU, or exactly one SKU with no attribute types. For
        // example, one SKU with no attributes is single, while two SKUs, or one SKU with one rule
        // type, go to the list view.
        if (NoNullUtils.isEmptyOrNull(newGoodsBean.getSkuList()) || (newGoodsBean.getSkuList().size() == 1
                && NoNullUtils.isEmptyOrNull(newGoodsBean.getAttributeTypeList()))) {
            // A default SKU is created so that the inline name, price and stock fields always have
            // a target object.
            if (NoNullUtils.isEmptyOrNull(newGoodsBean.getSkuList())) {
                List<GoodsSkuBean> goodsSkuBeanList = new ArrayList<>();
                newGoodsBean.setSkuList(goodsSkuBeanList);
                goodsSkuBeanList.add(new GoodsSkuBean());
            }
            GoodsSkuBean oneGoodsSkuBean = newGoodsBean.getSkuList().get(0);
            // When price editing is off, the loaded sale price is kept even if the field text
            // differs.
            if (isCanEditPrice) {
                // An empty or unparsable price becomes null, which check() reports as a missing
                // price.
                if (NoNullUtils.isEmpty(mBinding.layoutOneSpec.etSkuPrice.getText().toString().trim())) {
                    oneGoodsSkuBean.setSalePrice(null);
                } else {
                    try {
                        oneGoodsSkuBean.setSalePrice(new BigDecimal(mBinding.layoutOneSpec.etSkuPrice.getText().toString()
                                .trim()));
                    } catch (NumberFormatException e) {
                        oneGoodsSkuBean.setSalePrice(null);
                    }
                }
            }

            // An empty stock field means unlimited stock (limited 0, stock null). "25" gives stock
            // 25 and limited 1.
            if (NoNullUtils.isEmpty(mBinding.layoutOneSpec.etSkuStock.getText().toString().trim())) {
                oneGoodsSkuBean.setExchangeStock(null);
                oneGoodsSkuBean.setStock(null);
                oneGoodsSkuBean.setLimited(0);
            } else {
                // A value beyond int range is not parsed and leaves the stored stock as it was.
                try {
                    oneGoodsSkuBean.setExchangeStock(Integer.parseInt(mBinding.layoutOneSpec.etSkuStock.getText()
                            .toString().trim()));
                    oneGoodsSkuBean.setStock(oneGoodsSkuBean.getExchangeStock());
                    oneGoodsSkuBean.setExchangeStock(oneGoodsSkuBean.getExchangeStock());
                    oneGoodsSkuBean.setLimited(1);
                } catch (NumberFormatException e) {
                    // keep the previous stock values
                }
            }

            // The name goes into both fields, and check() and the adapters read specification. An
            // empty name stays empty here, even though the inline field shows the default label
            // for it when loaded.
            oneGoodsSkuBean.setSpecificationName(mBinding.layoutOneSpec.etSkuName.getText().toString().trim());
            oneGoodsSkuBean.setSpecification(mBinding.layoutOneSpec.etSkuName.getText().toString().trim());
        }
    }

    /**
     * Uses the same single-spec test as updateUIAndData. It must run after that method, because
     * updateUIAndData may have just created the default SKU.
     */
    private void updateSKuAndAttributeUI() {
        if (NoNullUtils.isEmptyOrNull(newGoodsBean.getSkuList()) || (newGoodsBean.getSkuList().size() == 1
                && NoNullUtils.isEmptyOrNull(newGoodsBean.getAttributeTypeList()))) {
            mBinding.layoutOneSpec.layoutRoot.setVisibility(View.VISIBLE);
            mBinding.layoutGoodsSpecification.setVisibility(View.GONE);
            mBinding.layoutGoodsAttribute.setVisibility(View.GONE);
            mBinding.layoutGoodsFeeding.setVisibility(View.GONE);
            if (!NoNullUtils.isEmptyOrNull(newGoodsBean.getSkuList())) {
                // These setText calls fire the text watcher as well, so newGoodsBean is written
                // again from the fields being filled.
                if (newGoodsBean.getSkuList().get(0) != null) {
                    GoodsSkuBean goodsSkuBean = newGoodsBean.getSkuList().get(0);
                    if (NoNullUtils.isEmpty(goodsSkuBean.getSpecification())) {
                        mBinding.layoutOneSpec.etSkuName.setText("默认");
                    } else {
                        mBinding.layoutOneSpec.etSkuName.setText(goodsSkuBean.getSpecification());
                    }

                    if (goodsSkuBean.getSalePrice() != null) {
                        mBinding.layoutOneSpec.etSkuPrice.setText(goodsSkuBean.getSalePrice().toPlainString());
                    }
                    // The field stays visible but is disabled and greyed when the shop may not
                    // edit prices.
                    mBinding.layoutOneSpec.etSkuPrice.setEnabled(isCanEditPrice);
                    mBinding.layoutOneSpec.etSkuPrice.setTextColor(Color.parseColor(isCanEditPrice ? "#333333" :
                            "#999999"));
                    // Stock text follows the limited flag: a counted but null stock shows "0", and
                    // unlimited stock leaves the field empty, which updateUIAndData reads back as
                    // unlimited.
                    if (goodsSkuBean.getLimited() == 1) {
                        if (goodsSkuBean.getStock() == null) {
                            mBinding.layoutOneSpec.etSkuStock.setText("0");
                        } else {
                            mBinding.layoutOneSpec.etSkuStock.setText(goodsSkuBean.getStock() + "");
                        }
                    } else {
                        mBinding.layoutOneSpec.etSkuStock.setText("");
                    }
                }
            }
            // The inline editor always shows the first-spec label, and its option icon is hidden.
            mBinding.layoutOneSpec.tvSkuPosition.setText("规格1");
            mBinding.layoutOneSpec.optionIV.setVisibility(View.GONE);
            mBinding.tvAddSpecificationAndAttr.setVisibility(View.VISIBLE);
        } else {
            mBinding.layoutOneSpec.layoutRoot.setVisibility(View.GONE);
            mBinding.layoutGoodsSpecification.setVisibility(View.VISIBLE);
            mBinding.tvAddSpecificationAndAttr.setVisibility(View.GONE);
            // In multi mode the SKU list is shown. Each attribute panel appears only when its
            // group has entries, and its adapter is only refreshed in that case.
            if (newGoodsBean.getSkuList() != null) {
                specificationAdapter.setDatas(newGoodsBean.getSkuList());
            }

            if (!NoNullUtils.isEmptyOrNull(newGoodsBean.getAttributeNoFeedingList())) {
                mBinding.layoutGoodsAttribute.setVisibility(View.VISIBLE);
                attributeAdapter.setDatas(newGoodsBean.getAttributeNoFeedingList());
            } else {
                mBinding.layoutGoodsAttribute.setVisibility(View.GONE);
            }

            if (!NoNullUtils.isEmptyOrNull(newGoodsBean.getAttributeFeedingList())) {
                mBinding.layoutGoodsFeeding.setVisibility(View.VISIBLE);
                attributeFeedingAdapter.setDatas(newGoodsBean.getAttributeFeedingList());
            } else {
                mBinding.layoutGoodsFeeding.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Validates the form in a fixed order and stops at the first problem with a toast. Name,
     * category, image, limit and fee come from the views or fields; SKUs and attributes come from
     * newGoodsBean, which the watchers keep up to date.
     */
    private boolean check() {
        if (mBinding.etGoodsName.getText().toString().trim().isEmpty()) {
            AlyToast.show("请填写商品名称");
            return false;
        }

        if (tagCode == null || tagCode == 0) {
            AlyToast.show("请选择商品分类");
            return false;
        }

        if (NoNullUtils.isEmpty(localImageOrOldImage)) {
            AlyToast.show("请添加商品图片");
            return false;
        }

        if (mBinding.rbXiangou.isChecked()) {
            if (NoNullUtils.isEmpty(mBinding.etBuyLimit.getText().toString().trim())) {
                AlyToast.show("请输入每单限购份数");
                return false;
            }
        }

        // The raw fee text must be non-empty, even though updateUIAndData would store zero for it.
        if (mBinding.etPackageFee.getText().toString().trim().isEmpty()) {
            AlyToast.show("设置打包费");
            return false;
        }

        if (NoNullUtils.isEmptyOrNull(newGoodsBean.getSkuList())) {
            AlyToast.show("至少需要添加一个规格哦");
            return false;
        }

        // nameMap is reused in stages: first for SKU names, then, after a clear, for rule-type
        // names, and finally for add-on names without a clear, so an add-on name may not repeat a
        // rule-type name either.
        Map<String, Object> nameMap = new HashMap<>();
        Map<String, Object> secondNameMap = new HashMap<>();

        for (int i = 0; i < newGoodsBean.getSkuList().size(); i++) {
            GoodsSkuBean goodsSkuBean = newGoodsBean.getSkuList().get(i);
            if (goodsSkuBean == null) {
                continue;
            }

            // An empty specification name is only rejected when there are several SKUs. With two
            // SKUs and the second unnamed, the toast names the 2nd specification.
            if (NoNullUtils.isEmpty(goodsSkuBean.getSpecification())) {
                if (newGoodsBean.getSkuList().size() > 1) {
                    AlyToast.show("第" + (i + 1) + "个规格的规格名称不能为空哦");
                    return false;
                }
            }

            // Any SKU without a sale price blocks submission, which also covers an empty or
            // unparsable price in the inline field.
            if (goodsSkuBean.getSalePrice() == null || NoNullUtils.isEmpty(goodsSkuBean.getSalePrice()
                    .toPlainString())) {
                AlyToast.show("第" + (i + 1) + "个规格的商品售价不能为空哦");
                return false;
            }

            // Duplicates are found by exact string match; with several SKUs, names were already
            // required to be non-empty above.
            if (nameMap.containsKey(goodsSkuBean.getSpecification())) {
                AlyToast.show("第" + (i + 1) + "个规格的名称\"" + goodsSkuBean.getSpecification() + "\"不能重复哦");
                return false;
            } else {
                nameMap.put(goodsSkuBean.getSpecification(), null);
            }
        }

        // If this list is null, nameMap is not cleared, so the add-on loop below compares add-on
        // names against the SKU names instead.
        if (newGoodsBean.getAttributeNoFeedingList() != null) {
            nameMap.clear();
            for (int i = 0; i < newGoodsBean.getAttributeNoFeedingList().size(); i++) {
                GoodsAttributeTypeBean goodsAttributeTypeBean = newGoodsBean.getAttributeNoFeedingList().get(i);
                if (goodsAttributeTypeBean == null) {
                    continue;
                }

                if (NoNullUtils.isEmpty(goodsAttributeTypeBean.getAttributeTypeName())) {
                    AlyToast.show("第" + (i + 1) + "个属性的属性名称不能为空哦");
                    return false;
                }

                if (NoNullUtils.isEmptyOrNull(goodsAttributeTypeBean.getAttributeList())) {
                    AlyToast.show("第" + (i + 1) + "个属性的属性选项不能为空哦");
                    return false;
                }

                if (nameMap.containsKey(goodsAttributeTypeBean.getAttributeTypeName())) {
                    AlyToast.show("第" + (i + 1) + "个属性的属性值\"" + goodsAttributeTypeBean.getAttributeTypeName() +
                            "\"不能重复哦");
                    return false;
                } else {
                    nameMap.put(goodsAttributeTypeBean.getAttributeTypeName(), null);
                }

                // Cleared for each rule type, so option names only need to be unique within their
                // own type; "Large" may appear under two different types.
                secondNameMap.clear();
                for (int i1 = 0; i1 < goodsAttributeTypeBean.getAttributeList().size(); i1++) {
                    GoodsAttributeTypeBean.AttributeBean attributeBean = goodsAttributeTypeBean.getAttributeList()
                            .get(i1);
                    if (NoNullUtils.isEmpty(attributeBean.getName())) {
                        AlyToast.show("第" + (i + 1) + "个属性的第" + (i1 + 1) + "个属性选项值不能为空哦");
                        return false;
                    }

                    if (secondNameMap.containsKey(attributeBean.getName())) {
                        AlyToast.show("第" + (i + 1) + "个属性的第" + (i1 + 1) + "个属性选项值\"" + attributeBean.getName() +
                                "\"不能重复哦");
                        return false;
                    } else {
                        secondNameMap.put(attributeBean.getName(), null);
                    }
                }
            }
        }

        //        加料与规则分类名称不能相同
        if (newGoodsBean.getAttributeFeedingList() != null) {
            // Each add-on group needs a name, valid selection limits, at least one option, and a
            // name not used by any rule type or earlier add-on.
            for (int i = 0; i < newGoodsBean.getAttributeFeedingList().size(); i++) {
                GoodsAttributeTypeBean goodsAttributeTypeBean = newGoodsBean.getAttributeFeedingList().get(i);
                if (goodsAttributeTypeBean == null) {
                    continue;
                }

                if (NoNullUtils.isEmpty(goodsAttributeTypeBean.getAttributeTypeName())) {
                    AlyToast.show("第" + (i + 1) + "个加料的加料名称不能为空哦");
                    return false;
                }

                // Allowed values are -1 or 1 to 20. For example, 0 is rejected, -1 passes, 21 is
                // rejected and -5 is rejected; the maximum below uses the same range.
                if (goodsAttributeTypeBean.getMinBuyLimit() == 0 || goodsAttributeTypeBean.getMinBuyLimit() < -1 ||
                        goodsAttributeTypeBean.getMinBuyLimit() > 20) {
                    AlyToast.show("第" + (i + 1) + "个加料[" + goodsAttributeTypeBean.getAttributeTypeName() + "]的用户可选数量有误");
                    return false;
                }

                if (goodsAttributeTypeBean.getMaxBuyLimit() == 0 || goodsAttributeTypeBean.getMaxBuyLimit() < -1 ||
                        goodsAttributeTypeBean.getMaxBuyLimit() > 20) {
                    AlyToast.show("第" + (i + 1) + "个加料[" + goodsAttributeTypeBean.getAttributeTypeName() + "]的用户可选数量有误");
                    return false;
                }

                if (NoNullUtils.isEmptyOrNull(goodsAttributeTypeBean.getAttributeList())) {
                    AlyToast.show("第" + (i + 1) + "个加料的加料选项不能为空哦");
                    return false;
                }

                //存取规格分类名称
                if (nameMap.containsKey(goodsAttributeTypeBean.getAttributeTypeName())) {
                    AlyToast.show("第" + (i + 1) + "个加料的加料名称\"" + goodsAttributeTypeBean.getAttributeTypeName() +
                            "\"不能重复哦");
                    return false;
                } else {
                    nameMap.put(goodsAttributeTypeBean.getAttributeTypeName(), null);
                }
            }
        }
        // Only reached when every SKU, rule type and add-on has passed.
        return true;
    }

    private void showCommitDialog() {
        // After confirmation this posts newGoodsBean directly, without running check() or
        // uploading a local image.
        DialogUtil.showAppHintDialog(Color.parseColor("#E85A67"), Color.parseColor("#333333"), mActivity, "确定",
                "取消", "是否确认提交", null,
                new DialogUtil.OnDialogCallBackListener() {

                    @Override
                    public void clickSure(Object data) {
                        requestCommitGoodsInfo();
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    private void showCstGoodsCategoryDialog() {
        // The listener is attached once, when the dialog is created. A selection updates both the
        // fields used by check() and the bean that gets submitted.
        if (cstGoodsCategoryDialog == null) {
            cstGoodsCategoryDialog = new CstGoodsCategoryDialog(mActivity);
            cstGoodsCategoryDialog.setSelectListener(new CstGoodsCategoryDialog.SelectListener() {
                @Override
                public void select(Long selectedId, String categoryName) {
                    tagCode = selectedId;
                    tagName = categoryName;
                    newGoodsBean.setTagCode(tagCode);
                    newGoodsBean.setTagName(tagName);
                    mBinding.tvGoodsCategory.setText(tagName);
                }
            });
        }
        // The list is passed again on every show, so categories fetched later still appear in the
        // reused dialog.
        cstGoodsCategoryDialog.setData(categoryList);
        cstGoodsCategoryDialog.show();
    }

    /**
     * Loads the categories in two chained requests. A newTop of 0 clears categoryList and fills
     * it, then requests newTop 1, whose results are appended. The dialog is only shown after the
     * second page, and only when isShowDialog is set.
     */
    private void getTakeoutGoodsCategoryList(final boolean isShowDialog, final int newTop) {
        RequestParem requestParem = RequestParemUtils.getTakeoutGoodsCategoryList("" + UserInfoUtils.getShopBean()
                .getId(), newTop);
        IonNetInterface.get().doRequest(requestParem, new BaseDialogRequestLisenter<TakeoutGoodsCategoryRootListBean>
                (this, TakeoutGoodsCategoryRootListBean.class) {
            @Override
            public boolean onSuccess(TakeoutGoodsCategoryRootListBean s) throws Exception {
                // A null response ends the chain, so the second page is not requested and no
                // dialog is shown.
                if (s != null) {
                    if (newTop == 0) {
                        categoryList.clear();
                        if (s.getList() != null) {
                            categoryList.addAll(s.getList());
                        }
                        getTakeoutGoodsCategoryList(isShowDialog, 1);
                    } else {
                        if (s.getList() != null) {
                            categoryList.addAll(s.getList());
                        }
                        if (isShowDialog) {
                            showCstGoodsCategoryDialog();
                        }
                    }
                }
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    // Failures are shown as a toast, except error code -10005, which fails
                    // silently.
                    if (e.getErrorCode() != -10005) {
                        AlyToast.show(e.getMessage());
                    }
                }
            }
        });
    }

    private void requestGoodsDetail() {
        // In add mode no request is made. The success view is shown and the form is set up from an
        // empty bean straight away.
        if (NoNullUtils.isEmpty(goodsCode)) {
            //新增商品
            showSuccessView();
            setNowData(null);
            return;
        }

        // In edit mode the stored goods are fetched by goods code and shop code, and the form is
        // filled when the response arrives.
        RequestParem requestParem = RequestParemUtils.getTakeoutGoodsDetail(goodsCode, shopCode);
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LdingDialogRequestListner<TakeoutShopGoodsBean>
                (TakeoutShopGoodsBean.class) {
            @Override
            public boolean onSuccess(TakeoutShopGoodsBean s) throws Exception {
                setNowData(s);
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    // On failure the form is not filled; only the server message is shown as a
                    // toast.
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    private void requestCommitGoodsInfo() {
        // Called right before the request parameters are built, so it runs on every submit,
        // including a resubmit after a failure.
        newGoodsBean.setAttributeTypeListFinish();
        RequestParem requestParem = RequestParemUtils.getTakeoutGoodsAddOrEdit(newGoodsBean);
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LdingDialogRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("提交成功");
                // goodsCode is null or empty when adding, so listeners receive the same event for
                // new goods as for edited ones.
                EventBus.getDefault().post(new TakeoutGoodsAddOrEditSuccessEvent(goodsCode));
                finishAllWithResult(Activity.RESULT_OK);
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                    // Error code -4 is handled like success: after its message is shown, the event
                    // is posted and the screen closes with RESULT_OK.
                    if (e.getErrorCode() == -4) {
                        EventBus.getDefault().post(new TakeoutGoodsAddOrEditSuccessEvent(goodsCode));
                        finishAllWithResult(Activity.RESULT_OK);
                    }
                }
            }
        });
    }

    @Override
    public boolean onFragmentBackPressd() {
        exitDialog();
        return true;
    }

    private void exitDialog() {
        finishAll();
    }

    public void setOneSpecData(TakeoutShopGoodsBean goodsBean) {
        // Fills the inline fields only when the given bean has exactly one SKU and no attribute
        // types; a null bean or a multi-spec bean changes nothing.
        if (goodsBean != null && !NoNullUtils.isEmptyOrNull(goodsBean.getSkuList()) && goodsBean.getSkuList().size() ==
                1 && NoNullUtils.isEmptyOrNull(goodsBean.getAttributeTypeList())) {

            if (!NoNullUtils.isEmptyOrNull(goodsBean.getSkuList())) {
                if (goodsBean.getSkuList().get(0) != null) {
                    GoodsSkuBean goodsSkuBean = goodsBean.getSkuList().get(0);
                    if (NoNullUtils.isEmpty(goodsSkuBean.getSpecification())) {
                        mBinding.layoutOneSpec.etSkuName.setText("默认");
                    } else {
                        mBinding.layoutOneSpec.etSkuName.setText(goodsSkuBean.getSpecification());
                    }

                    // A null sale price leaves the price field as it was rather than clearing it.
                    if (goodsSkuBean.getSalePrice() != null) {
                        mBinding.layoutOneSpec.etSkuPrice.setText(goodsSkuBean.getSalePrice().toPlainString());
                    }
                    mBinding.layoutOneSpec.etSkuPrice.setEnabled(isCanEditPrice);
                    mBinding.layoutOneSpec.etSkuPrice.setTextColor(Color.parseColor(isCanEditPrice ? "#333333" :
                            "#999999"));
                    // Same stock display rule as in updateSKuAndAttributeUI: counted but null
                    // stock shows "0", and unlimited stock shows an empty field.
                    if (goodsSkuBean.getLimited() == 1) {
                        if (goodsSkuBean.getStock() == null) {
                            mBinding.layoutOneSpec.etSkuStock.setText("0");
                        } else {
                            mBinding.layoutOneSpec.etSkuStock.setText("" + goodsSkuBean.getStock());
                        }
                    } else {
                        mBinding.layoutOneSpec.etSkuStock.setText("");
                    }
                }
            }
        }
    }

    @Override
    public void onReloadData() {
        requestGoodsDetail();
    }

    @Override
    public void onNewIntent(Bundle extras) {
        super.onNewIntent(extras);
        // Forwarded so that the photo helper can handle results delivered through a new intent.
        photoSelectHelper.onNewIntent(extras);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo helper sees every result first, so picking and cropping work regardless of the
        // request code.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // An OK result with request code 114 carries a goods bean under "key-bean".
                // setNowData rebuilds the form from it, and that bean becomes the new original.
                case 114:
                    TakeoutShopGoodsBean takeoutShopGoodsBean = data.getParcelableExtra("key-bean");
                    setNowData(takeoutShopGoodsBean);
                    break;
            }
        }
    }

    @Override
    public List<String> getTempList() {
        return null;
    }
}
