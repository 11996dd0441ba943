/*
 * Edits an existing shop goods item, or adds a new one when no goods code is passed, and submits
 * it to the add-or-edit endpoint. setNowData fills the form from the fetched bean and deep-copies
 * it into newGoodsBean, and a text watcher keeps name, first-SKU price and extra sell count in
 * that copy current as the user types. The category picker fills categoryList with two chained
 * requests before it opens the dialog. On commit, check validates the form; a newly picked local
 * image is first uploaded through PhotoSelectHelper, whose onUploadComplete callback sends the
 * request, while an existing http image is submitted directly. A successful submit posts an
 * EventBus event and closes with RESULT_OK.
 */
package cn.com.jalmevan.xiaocan.earth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.TakeoutGoodsAddOrEditSuccessEvent;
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
import cn.com.jalmevan.xiaocan.databinding.FragmentEarthGoodsEditBinding;
import cn.com.jalmevan.xiaocan.main.model.GoodsSkuBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsCategoryRootBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutGoodsCategoryRootListBean;
import cn.com.jalmevan.xiaocan.main.model.TakeoutShopGoodsBean;
import cn.com.jalmevan.xiaocan.newmerchants.widget.CstGoodsCategoryDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EarthGoodsEditFragment extends BaseBindingLoadingFragment<FragmentEarthGoodsEditBinding> implements IPhotoSelelctView {
    /**
     * Empty or null means add mode: requestGoodsDetail then skips the detail request, and the
     * success event carries this value as is.
     */
    private String goodsCode;
    private String shopCode;

    /**
     * Selected category id; check treats both null and 0 as no category chosen.
     */
    private Long tagCode;
    private String tagName;
    /**
     * Holds either a local file path from the picker or the item's existing remote URL, told apart
     * by an "http" prefix; null once the image is deleted.
     */
    private String localImageOrOldImage;
    private String urlImage;
    private TakeoutShopGoodsBean oldGoodsBean;
    /**
     * The bean actually submitted; it is created up front so the text watcher always has a target,
     * even before any data loads.
     */
    private TakeoutShopGoodsBean newGoodsBean = new TakeoutShopGoodsBean();
    FragmentEarthGoodsEditBinding mBinding;
    private PhotoSelectHelper photoSelectHelper;
    CstGoodsCategoryDialog cstGoodsCategoryDialog;
    /**
     * Shared by the category request and the dialog; while it is empty, tapping the category field
     * fetches it first.
     */
    private List<TakeoutGoodsCategoryRootBean> categoryList = new ArrayList<>();

    @Override
    public void initToolBar() {
        setCenter("编辑商品");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        topBanner.setBgColor(getResources().getColor(R.color.white));
        topBanner.setCentreTextColor(Color.BLACK);

        // Opens the purchase-record list for the same goods and shop codes this screen was opened
        // with.
        setRight("进货明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toEarthJinHuoDetailListFragment(mActivity, goodsCode, shopCode);
            }
        });
        topBanner.setRightTextColor(getResources().getColor(R.color.red_ff4a61));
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

        // One photo with a square crop; picked files come back in onResultPhoto and upload results
        // in onUploadComplete.
        photoSelectHelper = new PhotoSelectHelper(mActivity, this).setCrop(true).setMax(1).isSquareCrop(true);
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout parent) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_earth_goods_edit, parent, false);

        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long nowClickTime = System.currentTimeMillis();
                if ((nowClickTime - lastClick) < 400) {
                    lastClick = nowClickTime;
                    return;
                }
                lastClick = nowClickTime;
                showCommitDialog();
            }
        });
        mBinding.tvGoodsCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap loads the categories and opens the dialog when they arrive; later
                // taps reuse the cached list.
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
                // With no image, a tap starts picking one; otherwise it opens a preview of the
                // current image.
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
                // Clearing the path makes check reject the form until another image is picked.
                localImageOrOldImage = null;
                urlImage = null;
                mBinding.ivGoodsImg.setImageResource(R.drawable.ic_add_img);
                mBinding.ivImgDel.setVisibility(View.GONE);
            }
        });

        mBinding.commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check has already rejected an empty image, so localImageOrOldImage is non-null
                // here.
                if (check()) {
                    //有图片需要上传
                    if (!localImageOrOldImage.startsWith("http")) {
                        // The upload is asynchronous; the commit continues in onUploadComplete.
                        uploadPhoto();
                    } else {
                        // A remote image is reused as is; newGoodsBean already holds it from the
                        // Gson copy or from updateUIAndData.
                        urlImage = localImageOrOldImage;
                        requestCommitGoodsInfo();
                    }
                }
            }
        });

        // Every edit in these three fields re-syncs newGoodsBean through updateUIAndData.
        mBinding.etSkuPrice.addTextChangedListener(textWatcher);
        mBinding.etExtSellCount.addTextChangedListener(textWatcher);
        mBinding.etGoodsName.addTextChangedListener(textWatcher);

        onReloadData();
    }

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
     * A null bean means add mode: the form stays editable and newGoodsBean keeps its current
     * values, gaining a default SKU if it has none.
     */
    private void setNowData(TakeoutShopGoodsBean bean) {
        this.oldGoodsBean = bean;
        if (oldGoodsBean != null) {
            // Serializing and parsing back gives an independent copy, so setters called on
            // newGoodsBean leave oldGoodsBean as it was loaded.
            String jsonStr = Constant.gson.toJson(oldGoodsBean);
            newGoodsBean = Constant.gson.fromJson(jsonStr, TakeoutShopGoodsBean.class);
        }
        if (newGoodsBean == null) {
            newGoodsBean = new TakeoutShopGoodsBean();
        }
        // Guarantees the bean carries at least one SKU, a default specification, when the source
        // had none.
        if (NoNullUtils.isEmptyOrNull(newGoodsBean.getSkuList())) {
            GoodsSkuBean defaultSkuBean = new GoodsSkuBean();
            defaultSkuBean.setSpecification("默认");
            List<GoodsSkuBean> list = new ArrayList<>();
            list.add(defaultSkuBean);
            newGoodsBean.setSkuList(list);
        }
        if (oldGoodsBean != null) {
            tagCode = oldGoodsBean.getTagCode();
            tagName = oldGoodsBean.getTagName();

            mBinding.etGoodsName.setText(oldGoodsBean.getName());
            // The name is locked when editing and editable only when adding.
            mBinding.etGoodsName.setEnabled(false);
            mBinding.tvGoodsCategory.setText(oldGoodsBean.getTagName());

            // The price field shows "0" when there is no SKU, the first SKU is null or its sale
            // price is null; otherwise it shows the first SKU's price in plain notation.
            if (NoNullUtils.isEmptyOrNull(oldGoodsBean.getSkuList())) {
                mBinding.etSkuPrice.setText("0");
            } else {
                if (oldGoodsBean.getSkuList().get(0) != null) {
                    GoodsSkuBean firstSku = oldGoodsBean.getSkuList().get(0);
                    if (firstSku.getSalePrice() != null) {
                        mBinding.etSkuPrice.setText(firstSku.getSalePrice().toPlainString());
                    } else {
                        mBinding.etSkuPrice.setText("0");
                    }
                } else {
                    mBinding.etSkuPrice.setText("0");
                }
            }
            // An existing image URL becomes the current image, so the delete button is shown and
            // commit will reuse it without uploading.
            if (!NoNullUtils.isEmpty(oldGoodsBean.getImageUrl())) {
                localImageOrOldImage = oldGoodsBean.getImageUrl();
                LoadImgUtils.loadImage(mBinding.ivGoodsImg, localImageOrOldImage);
                mBinding.ivImgDel.setVisibility(View.VISIBLE);
            }
            if (oldGoodsBean.getAdditionNum() != null) {
                mBinding.etExtSellCount.setText(oldGoodsBean.getAdditionNum() + "");
            } else {
                mBinding.etExtSellCount.setText("");
            }
        } else {
            mBinding.etGoodsName.setEnabled(true);
        }
        // setText already fires the watcher, but this call also covers add mode, where no text is
        // set.
        updateUIAndData();
    }

    private void uploadPhoto() {
        photoSelectHelper.upload(localImageOrOldImage);
    }

    @Override
    public List<String> getTempList() {
        return null;
    }

    @Override
    public void onResultPhoto(List<String> selectedList) {
        // Only the first path is used; clearing urlImage marks that this local file still needs
        // uploading.
        if (selectedList != null && selectedList.size() > 0) {
            localImageOrOldImage = selectedList.get(0);
            urlImage = null;
            LoadImgUtils.loadImage(mBinding.ivGoodsImg, localImageOrOldImage);
            mBinding.ivImgDel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUploadComplete(List<String> urls) {
        // An empty result leaves the commit unsent.
        if (!NoNullUtils.isEmptyOrNull(urls)) {
            urlImage = urls.get(0);
            newGoodsBean.setImageUrl(urlImage);
            requestCommitGoodsInfo();
        }
    }

    /**
     * Copies the form into newGoodsBean: an extra sell count of "12" becomes 12 and an empty one
     * null, and a blank name becomes "".
     */
    private void updateUIAndData() {
        newGoodsBean.setFirstSkuSalePrice(mBinding.etSkuPrice.getText().toString().trim());
        // Only remote URLs are copied; a local path reaches the bean only after it has been
        // uploaded.
        if (localImageOrOldImage != null && localImageOrOldImage.startsWith("http")) {
            newGoodsBean.setImageUrl(localImageOrOldImage);
        }
        if (!NoNullUtils.isEmpty(mBinding.etExtSellCount.getText().toString().trim())) {
            newGoodsBean.setAdditionNum(new Integer(mBinding.etExtSellCount.getText().toString().trim()));
        } else {
            newGoodsBean.setAdditionNum(null);
        }

        if (!NoNullUtils.isEmpty(mBinding.etGoodsName.getText().toString().trim())) {
            newGoodsBean.setName(mBinding.etGoodsName.getText().toString().trim());
        } else {
            newGoodsBean.setName("");
        }
    }

    /**
     * Checks run in the order category, name, image, price; the first failure shows its toast and
     * stops, so only one message appears at a time.
     */
    private boolean check() {
        if (tagCode == null || tagCode == 0) {
            AlyToast.show("请选择商品分类");
            return false;
        }
        if (mBinding.etGoodsName.getText().toString().trim().isEmpty()) {
            AlyToast.show("请添加商品名称");
            return false;
        }

        if (NoNullUtils.isEmpty(localImageOrOldImage)) {
            AlyToast.show("请添加商品图片");
            return false;
        }

        if (mBinding.etSkuPrice.getText().toString().trim().isEmpty()) {
            AlyToast.show("请设置商品售价");
            return false;
        }

        return true;
    }

    /**
     * Asks for confirmation and sends the commit request only when the user confirms.
     */
    private void showCommitDialog() {
        DialogUtil.showAppHintDialog(Color.parseColor("#E85A67"),
                Color.parseColor("#333333"), mActivity, "确定", "取消",
                "是否确认提交", null,
                new DialogUtil.OnDialogCallBackListener() {

                    @Override
                    public void clickSure(Object o) {
                        requestCommitGoodsInfo();
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    private void showCstGoodsCategoryDialog() {
        // The dialog is built once; its listener writes the choice into the fields, newGoodsBean
        // and the label, while setData refreshes the list on every show.
        if (cstGoodsCategoryDialog == null) {
            cstGoodsCategoryDialog = new CstGoodsCategoryDialog(mActivity);
            cstGoodsCategoryDialog.setSelectListener(new CstGoodsCategoryDialog.SelectListener() {
                @Override
                public void select(Long cateId, String cateName) {
                    tagCode = cateId;
                    tagName = cateName;
                    newGoodsBean.setTagCode(tagCode);
                    newGoodsBean.setTagName(tagName);
                    mBinding.tvGoodsCategory.setText(tagName);
                }
            });
        }
        cstGoodsCategoryDialog.setData(categoryList);
        cstGoodsCategoryDialog.show();
    }

    /**
     * Type 0 clears categoryList and refills it, then chains a type 1 request that appends, so the
     * list ends up as type 0 entries followed by type 1 entries. A null response stops the chain,
     * and isShowDialog is carried along to the final step.
     */
    private void getTakeoutGoodsCategoryList(final boolean isShowDialog, final int type) {
        RequestParem param = RequestParemUtils.getTakeoutGoodsCategoryList(UserInfoUtils.getShopBean().getId() + "", type);
        IonNetInterface.get().doRequest(param, new BaseDialogRequestLisenter<TakeoutGoodsCategoryRootListBean>(this, TakeoutGoodsCategoryRootListBean.class) {
            @Override
            public boolean onSuccess(TakeoutGoodsCategoryRootListBean listData) throws Exception {
                if (listData != null) {
                    if (type == 0) {
                        categoryList.clear();
                        if (listData.getList() != null) {
                            categoryList.addAll(listData.getList());
                        }
                        getTakeoutGoodsCategoryList(isShowDialog, 1);
                    } else {
                        if (listData.getList() != null) {
                            categoryList.addAll(listData.getList());
                        }
                        if (isShowDialog) {
                            showCstGoodsCategoryDialog();
                        }
                    }
                }
                return super.onSuccess(listData);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                // Every failure is shown as a toast except error code -10005.
                if (!result.isSuccess() && result.getErrorCode() != -10005) {
                    AlyToast.show(result.getMessage());
                }
            }
        });
    }

    //后台：商品详情接口
    private void requestGoodsDetail() {
        //添加部分不需要调用获取详情接口
        if (NoNullUtils.isEmpty(goodsCode)) {
            // In add mode the form is shown at once with empty fields, and no detail request is
            // made.
            showSuccessView();
            setNowData(null);
            return;
        }
        // The fetched bean fills the form through setNowData.
        RequestParem param = RequestParemUtils.getTakeoutGoodsDetail(goodsCode, shopCode);
        IonNetInterface.get().doRequest(param, new BaseFragment.LdingDialogRequestListner<TakeoutShopGoodsBean>(TakeoutShopGoodsBean.class) {
            @Override
            public boolean onSuccess(TakeoutShopGoodsBean bean) throws Exception {
                setNowData(bean);
                return super.onSuccess(bean);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                }
            }
        });
    }

    //提交商品信息
    private void requestCommitGoodsInfo() {
        // Sends newGoodsBean as it stands; on success the event carries goodsCode, which is empty
        // when adding, and the whole screen closes with RESULT_OK.
        RequestParem param = RequestParemUtils.getTakeoutGoodsAddOrEdit(newGoodsBean);
        IonNetInterface.get().doRequest(param, new BaseFragment.LdingDialogRequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("提交成功");
                EventBus.getDefault().post(new TakeoutGoodsAddOrEditSuccessEvent(goodsCode));
                finishAllWithResult(Activity.RESULT_OK);
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                }
            }
        });
    }

    @Override
    public boolean onFragmentBackPressd() {
        // Back is always consumed here, and the screen closes without a prompt.
        exitDialog();
        return true;
    }

    private long lastClick;

    private void exitDialog() {
        finishAll();
    }

    @Override
    public void onReloadData() {
        // Reloading repeats the detail request, or resets the empty form in add mode.
        requestGoodsDetail();
    }

    @Override
    public void onNewIntent(Bundle intent) {
        super.onNewIntent(intent);
        // The photo helper needs these forwarded calls to deliver picking and cropping results.
        photoSelectHelper.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);

        // A successful result for request code 114 carries a goods bean under "key-bean" that
        // replaces the form contents.
        if (resultCode==Activity.RESULT_OK && requestCode==114) {
            TakeoutShopGoodsBean takeoutShopGoodsBean = data.getParcelableExtra("key-bean");
            setNowData(takeoutShopGoodsBean);
        }
    }

}
