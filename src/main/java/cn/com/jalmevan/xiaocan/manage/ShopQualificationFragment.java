/*
 * Shows or edits a shop's qualification documents: a list of business licenses and a list of food
 * licenses. Each list entry is paired with one inflated row in layoutLicense or layoutFoodLicense,
 * so list position i and child position i stay aligned. A signed index routes each photo, date and
 * recognition result to its row: positive n means license n-1, negative -n means food license n-1,
 * and ±100 means a new entry. Row clicks start the photo helper or the dialogs, their callbacks
 * update the list entry and the row, and updateUI rebinds all rows. Submission checks every entry,
 * asks for confirmation, then sends both lists.
 */
package cn.com.jalmevan.xiaocan.manage;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.IPhotoSelelctView;
import cn.com.jalmevan.base.PhotoSelectHelper;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopQualificationBinding;
import cn.com.jalmevan.xiaocan.main.model.BusinessLicenseBean;
import cn.com.jalmevan.xiaocan.main.model.ShopQualificationBean;
import cn.com.jalmevan.xiaocan.manage.widget.ExpireTimeTypeDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ShopQualificationFragment extends BaseBindingLoadingFragment<FragmentShopQualificationBinding> implements IPhotoSelelctView {


    /**
     * Target of the next photo upload, in the signed encoding: 100 appends a license, -100 appends
     * a food license, and n or -n replaces the image of row n-1 in the matching list. It is read
     * back in onUploadComplete.
     */
    private int photoIndex;
    /**
     * Built on first use in selectExpireTime and reused afterwards, so its listener must read the
     * dateIndex field rather than a captured argument.
     */
    private ExpireTimeTypeDialog expireTimeTypeDialog;
    private PhotoSelectHelper photoSelectHelper;
    /**
     * Working copy of the business licenses. Rows, text watchers, dialogs and the upload all index
     * into it by child position, so it must change in step with layoutLicense.
     */
    private List<ShopQualificationBean.LicenseBean> localLicenseList = new ArrayList<>();
    /**
     * Working copy of the food licenses, kept in step with layoutFoodLicense in the same way as
     * localLicenseList.
     */
    private List<ShopQualificationBean.FoodLicenseBean> localFoodLicenseList = new ArrayList<>();
    /**
     * Never null after onCreate: a blank bean replaces a missing one, so later code dereferences
     * it without checks.
     */
    private ShopQualificationBean bean;
    /**
     * Copied from the logged-in shop. When true, only the first entry of each list gets a row, and
     * the add and remove controls are hidden.
     */
    private boolean isSaasMerchant = false;
    /**
     * Read-only mode taken from the bundle. It changes titles, hints and the confirm button, and
     * it disables every editing control.
     */
    private boolean isJustDisplay = false;

    /**
     * Loads the bean and mode, configures the photo helper and seeds both working lists before any
     * view exists, because initSuccessView builds rows from these lists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.white));
        // "key-bean" carries the qualification to show and "key-boolean" the read-only flag, which
        // defaults to false when absent.
        if (bundle != null) {
            bean = (ShopQualificationBean) bundle.getSerializable("key-bean");
            isJustDisplay = bundle.getBoolean("key-boolean", false);
        }
        // A missing or null bean becomes an empty one, which leaves both lists to fall back to a
        // single blank entry below.
        if (bean == null) {
            bean = new ShopQualificationBean();
        }

        photoSelectHelper = new PhotoSelectHelper(mActivity, this);
        // Crop is on, at most one photo can be picked, and the crop frame is not forced square;
        // onUploadComplete only ever reads the first URL.
        photoSelectHelper.setCrop(true).setMax(1).isSquareCrop(false);
        // The watermark option is handed to the helper as a JSON string and is used as-is.
        photoSelectHelper.setWaterCopy("{\"userDefaultMark\":1}");

        // When the bean has no licenses, one blank entry is added so the screen still shows one
        // empty row to upload into. Food licenses get the same treatment below.
        if (bean != null && !NoNullUtils.isEmptyOrNull(bean.getLicenseList())) {
            localLicenseList.addAll(bean.getLicenseList());
        } else {
            localLicenseList.add(new ShopQualificationBean.LicenseBean());

        }
        if (bean != null && !NoNullUtils.isEmptyOrNull(bean.getFoodLicenseList())) {
            localFoodLicenseList.addAll(bean.getFoodLicenseList());
        } else {
            localFoodLicenseList.add(new ShopQualificationBean.FoodLicenseBean());
        }

        // If no shop is stored, isSaasMerchant stays false.
        if (UserInfoUtils.getShopBean() != null) {
            isSaasMerchant = UserInfoUtils.getShopBean().isSaasMerchant();
        }
    }


    /**
     * The title switches between the view and upload wording depending on isJustDisplay. The back
     * arrow closes with RESULT_OK, like every other exit in this file.
     */
    @Override
    public void initToolBar() {
        super.initToolBar();
        if (topBanner != null) {
            if (isJustDisplay) {
                setCenter("资质查看");
            } else {
                setCenter("资质上传");
            }
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAllWithResult(Activity.RESULT_OK);
                }
            });
            topBanner.setBgColor(getResources().getColor(R.color.white));
            topBanner.setCentreTextColor(Color.BLACK);
        }
    }

    /**
     * Returns false so that the layout comes from getSuccessLayoutByView below, which also creates
     * mBinding.
     */
    @Override
    protected boolean inflateSuccessViewById() {
        return false;
    }

    /**
     * Inflates through DataBindingUtil without attaching to the container, and keeps the binding
     * in mBinding, which every later view lookup depends on.
     */
    @Override
    protected View getSuccessLayoutByView(FrameLayout layout) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_qualification, layout, false);
        return mBinding.getRoot();
    }


    /**
     * Fills the header and message, wires the buttons, creates one row per list entry, then binds
     * the rows through updateUI. The rows must exist before updateUI runs, because it loops over
     * child views.
     */
    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // Both modes build the same title: the audit status text is appended unless the audit
        // status is 1.
        if (isJustDisplay) {
            if (bean != null && bean.getAuditStatus() != 1) {
                mBinding.titleTV.setText("当前资质(" + bean.getAuditStatusStr() + ")");
            } else {
                mBinding.titleTV.setText("当前资质");
            }
        } else {
            if (bean != null && bean.getAuditStatus() != 1) {
                mBinding.titleTV.setText("当前资质(" + bean.getAuditStatusStr() + ")");
            } else {
                mBinding.titleTV.setText("当前资质");
            }
        }
        // The pending-list message shows only when it is non-empty, and tapping it re-opens
        // qualification editing in read-only mode.
        String message = bean.getLicensePendingListMsg();
        if (!NoNullUtils.isEmpty(message)) {
            mBinding.tvMessage.setVisibility(View.VISIBLE);
            NoNullUtils.setText(mBinding.tvMessage, message);
        } else {
            mBinding.tvMessage.setVisibility(View.GONE);
        }
        mBinding.setBean(bean);
        // In read-only mode, the button hands the pending-list bean (or this bean if there is
        // none) to JumpUtils.toShopQualificationFragment with false. In edit mode it starts
        // validation and submission.
        mBinding.confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isJustDisplay) {
                    if (bean.getLicensePendingList() != null) {
                        JumpUtils.toShopQualificationFragment(mActivity, bean.getLicensePendingList(), false);
                    } else {
                        JumpUtils.toShopQualificationFragment(mActivity, bean, false);
                    }
                } else {
                    addShopQualification();
                }
            }
        });

        mBinding.tvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isJustDisplay) {
                    if (bean.getLicensePendingList() != null) {
                        JumpUtils.toShopQualificationFragment(mActivity, bean.getLicensePendingList(), false);
                    } else {
                        JumpUtils.toShopQualificationFragment(mActivity, bean, false);
                    }
                }
            }
        });
        // Adds a new business license: the photo is picked and uploaded first, and the row is
        // created only once the upload returns.
        mBinding.tvLicenseAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding is ignored while the audit status is 0, the same state in which read-only
                // mode grays the button out.
                if (bean.getAuditStatus() == 0) {
                    return;
                }
                // At most 20 rows per section. This also keeps row positions well below the ±100
                // add sentinels.
                if (mBinding.layoutLicense.getChildCount() >= 20) {
                    toast("已达到最大值~");
                    return;
                }
                // The sentinel 100 tells onUploadComplete to append a new license instead of
                // replacing row 99.
                photoIndex = 100;
                uploadPhoto(photoIndex);
            }
        });
        mBinding.tvFoodLicenseAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getAuditStatus() == 0) {
                    return;
                }
                if (mBinding.layoutFoodLicense.getChildCount() >= 20) {
                    toast("已达到最大值~");
                    return;
                }
                // The sentinel -100 appends a new food license, the mirror image of 100 above.
                photoIndex = -100;
                uploadPhoto(photoIndex);
            }
        });

        // SaaS merchants and read-only viewers cannot add entries, so both add buttons are hidden.
        if (isSaasMerchant || isJustDisplay) {
            mBinding.tvLicenseAdd.setVisibility(View.GONE);
            mBinding.tvFoodLicenseAdd.setVisibility(View.GONE);
        }

        // Rows are appended in list order, so child i matches list entry i. For a SaaS merchant
        // only entry 0 gets a row, even if the list holds more.
        if (!NoNullUtils.isEmptyOrNull(localLicenseList)) {
            if (isSaasMerchant) {
                addFullReduction(localLicenseList.get(0), null);
            } else {
                for (int j = 0; j < localLicenseList.size(); j++) {
                    addFullReduction(localLicenseList.get(j), null);
                }
            }

        }
        if (!NoNullUtils.isEmptyOrNull(localFoodLicenseList)) {
            if (isSaasMerchant) {
                addFullReduction(null, localFoodLicenseList.get(0));
            } else {
                for (int j = 0; j < localFoodLicenseList.size(); j++) {
                    addFullReduction(null, localFoodLicenseList.get(j));
                }
            }
        }

        // Binds data and listeners into the rows just created. Rows added later are bound again by
        // onUploadComplete.
        updateUI();

        // In read-only mode, audit status 0 shows a gray in-progress button; any other status
        // offers the modify action. Edit mode always shows the re-upload label.
        if (isJustDisplay) {
            if (bean.getAuditStatus() != 0) {
                mBinding.confirmTV.setText("修改资质");
                mBinding.confirmTV.setBackgroundResource(R.drawable.shape_bg_ff4a61_radius_8);
            } else {
                mBinding.confirmTV.setText("认证中");
                mBinding.confirmTV.setBackgroundResource(R.drawable.shape_btn_gray_999999_solid);
            }
        } else {
            mBinding.confirmTV.setText("重新上传");
            mBinding.confirmTV.setBackgroundResource(R.drawable.shape_bg_ff4a61_radius_8);
        }
    }


    /**
     * Created once in selectDate and reused, so its listener reads the dateIndex field.
     */
    DatePickerDialog datePickerDialog;

    /**
     * Row whose expiry is being edited, in the signed encoding: n is license n-1 and -n is food
     * license n-1. Both dialogs share it.
     */
    int dateIndex;

    /**
     * Records the target row, then opens the expiry-type dialog.
     */
    private void selectExpireTime(final int index) {
        dateIndex = index;
        if (expireTimeTypeDialog == null) {
            expireTimeTypeDialog = new ExpireTimeTypeDialog(mActivity);
            // The dialog is built once, so this listener must use the dateIndex field. A captured
            // index would keep pointing at the first row that opened it.
            expireTimeTypeDialog.setOnTypeListener(new ExpireTimeTypeDialog.OnTypeListener() {
                @Override
                public void onSelect(int type) {

                    // Type 0 goes on to pick a concrete date with the same row index.
                    switch (type) {
                        case 0:
                            selectDate(dateIndex);
                            break;
                        // Any other type marks the entry long-term and sets its expire status to
                        // 1, writing the label into the row. For example, dateIndex -2 updates
                        // food row 1 and localFoodLicenseList entry 1.
                        default:
                            if (dateIndex > 0) {
                                ((TextView) (mBinding.layoutLicense.getChildAt(dateIndex - 1))
                                        .findViewById(R.id.expiryDataTV))
                                        .setText("长期有效");
                                localLicenseList.get(dateIndex - 1).setIsLong(1);
                                localLicenseList.get(dateIndex - 1).setLicenseExpireStatus(1);
                            } else if (dateIndex < 0) {
                                ((TextView) (mBinding.layoutFoodLicense.getChildAt(-dateIndex - 1))
                                        .findViewById(R.id.expiryDataTV))
                                        .setText("长期有效");
                                localFoodLicenseList.get(-dateIndex - 1).setIsFoodLong(1);
                                localFoodLicenseList.get(-dateIndex - 1).setFoodLicenseExpireStatus(1);
                            }

                            break;
                    }


                }
            });

        }
        // Shown on each call, including reuse of the existing dialog.
        expireTimeTypeDialog.show();
    }


    /**
     * Records the signed target and opens the picker. The result comes back through onResultPhoto
     * and onUploadComplete.
     */
    private void uploadPhoto(int index) {
        photoIndex = index;
        photoSelectHelper.selectPhoto();
    }

    /**
     * Records the target row and shows the date picker, creating it on the first call.
     */
    private void selectDate(int index) {
        dateIndex = index;
        if (datePickerDialog == null) {

            // The picker starts at the current date when it is first created; later shows reuse
            // the same dialog instance.
            Calendar calendar = Calendar.getInstance();
            datePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // The picker's month is zero-based, like Calendar.MONTH, so it is stored
                    // unchanged.
                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.YEAR, year);
                    c.set(Calendar.MONTH, month);
                    c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // Dates are stored and shown as yyyy-MM-dd. The same text goes into the row
                    // label and into the list entry.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // A concrete date clears the long-term flag and sets the expire status to 1. A
                    // negative index maps to food row -dateIndex-1.
                    if (dateIndex > 0) {
                        ((TextView) (mBinding.layoutLicense.getChildAt(dateIndex - 1))
                                .findViewById(R.id.expiryDataTV))
                                .setText(simpleDateFormat.format(c.getTime()));
                        localLicenseList.get(dateIndex - 1).setLicenseExpire(simpleDateFormat.format(c.getTime()));
                        localLicenseList.get(dateIndex - 1).setIsLong(0);
                        localLicenseList.get(dateIndex - 1).setLicenseExpireStatus(1);
                    } else if (dateIndex < 0) {
                        ((TextView) (mBinding.layoutFoodLicense.getChildAt(-dateIndex - 1))
                                .findViewById(R.id.expiryDataTV))
                                .setText(simpleDateFormat.format(c.getTime()));
                        localFoodLicenseList.get(-dateIndex - 1).setFoodLicenseExpire(simpleDateFormat.format(c.getTime()));
                        localFoodLicenseList.get(-dateIndex - 1).setIsFoodLong(0);
                        localFoodLicenseList.get(-dateIndex - 1).setFoodLicenseExpireStatus(1);
                    }
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        }
        datePickerDialog.show();
    }

    @Override
    public void onReloadData() {

    }

    @Override
    public List<String> getTempList() {
        return null;
    }

    /**
     * Selected photos are uploaded straight away; nothing happens when the selection is null or
     * empty.
     */
    @Override
    public void onResultPhoto(List<String> photos) {
        if (photos != null && photos.size() > 0) {
            photoSelectHelper.upload(photos);
        }
    }

    /**
     * Applies the first uploaded URL according to photoIndex, then rebinds every row. An empty or
     * null list changes nothing.
     */
    @Override
    public void onUploadComplete(List<String> list) {
        if (!NoNullUtils.isEmptyOrNull(list)) {
            // Positive targets are business licenses. Zero and negatives fall through to the food
            // license branch.
            if (photoIndex > 0) {


                // Appends a new entry with both statuses set to 1 and adds its row, so list and
                // layout grow together.
                if (photoIndex == 100) {
                    ShopQualificationBean.LicenseBean addLicenseBean = new ShopQualificationBean.LicenseBean(list.get(0));
                    addLicenseBean.setLicenseStatus(1);
                    addLicenseBean.setLicenseExpireStatus(1);
                    localLicenseList.add(addLicenseBean);
                    addFullReduction(addLicenseBean, null);
                } else {
                    // Replaces only the image of an existing entry. For example, photoIndex 3
                    // updates localLicenseList entry 2 and leaves its name, code and expiry as
                    // they were.
                    ShopQualificationBean.LicenseBean targerLicenseBean = localLicenseList.get(photoIndex - 1);
                    targerLicenseBean.setLicense(list.get(0));
                    targerLicenseBean.setLicenseStatus(1);
                }
            } else {
                if (photoIndex == -100) {
                    ShopQualificationBean.FoodLicenseBean addLicenseBean = new ShopQualificationBean.FoodLicenseBean(list.get(0));
                    addLicenseBean.setFoodLicenseStatus(1);
                    addLicenseBean.setFoodLicenseExpireStatus(1);
                    localFoodLicenseList.add(addLicenseBean);
                    addFullReduction(null, addLicenseBean);
                } else {
                    // For food licenses, photoIndex -2 selects entry 1 through -photoIndex-1.
                    ShopQualificationBean.FoodLicenseBean targetFoodLicenseBean = localFoodLicenseList.get(-photoIndex - 1);
                    targetFoodLicenseBean.setFoodLicense(list.get(0));
                    targetFoodLicenseBean.setFoodLicenseStatus(1);
                }
            }
            // Rebinding shows the new image and wires the image-dependent controls that an empty
            // row lacked.
            updateUI();
        }
    }


    /**
     * Checks every license entry, then every food license entry. It stops at the first gap with a
     * toast naming the field and its position (i+1). Only when all checks pass does it ask for
     * confirmation before sending.
     */
    private void addShopQualification() {

        TakeoutShopBean shopBean = UserInfoUtils.getShopBean();
        long id = 0;
        if (shopBean != null) {
            // The shop id defaults to 0 when no shop is stored. Otherwise it goes through intValue
            // before widening to long.
            id = shopBean.getId().intValue();
        }

        // The cooperation type is fixed to 1 before sending; requestLicenseUpload reads it back
        // from the bean.
        bean.setCoopType(1);
        // Each entry needs an image, a name, a code, and an expiry date unless it is flagged
        // long-term (isLong 1). For example, an entry with isLong 0 and an empty expiry stops
        // submission at its position.
        for (int i = 0; i < localLicenseList.size(); i++) {
            ShopQualificationBean.LicenseBean licenseBean = localLicenseList.get(i);
            if (NoNullUtils.isEmpty(licenseBean.getLicense())) {
                toast("请上传营业执照");
                return;
            } else if (NoNullUtils.isEmpty(licenseBean.getOrgName())) {
                toast("请选择第" + (i + 1) + "张营业执照的名称");
                return;
            } else if (NoNullUtils.isEmpty(licenseBean.getCreditCode())) {
                toast("请选择第" + (i + 1) + "张营业执照的统一社会信用代码");
                return;
            } else if (licenseBean.getIsLong() == 0 && NoNullUtils.isEmpty(licenseBean.getLicenseExpire())) {
                toast("请选择第" + (i + 1) + "张营业执照的证件有效期~");
                return;
            }
        }
        // Food licenses go through the same four checks, with isFoodLong deciding whether the
        // expiry may be empty.
        for (int i = 0; i < localFoodLicenseList.size(); i++) {
            ShopQualificationBean.FoodLicenseBean foodLicenseBean = localFoodLicenseList.get(i);
            if (NoNullUtils.isEmpty(foodLicenseBean.getFoodLicense())) {
                toast("请上传食品经营许可证/食品流通许可证~");
                return;
            } else if (NoNullUtils.isEmpty(foodLicenseBean.getOrgName())) {
                toast("请选择第" + (i + 1) + "张食品经营许可证/食品流通许可证的经营者名称");
                return;
            } else if (NoNullUtils.isEmpty(foodLicenseBean.getCreditCode())) {
                toast("请选择第" + (i + 1) + "张食品经营许可证/食品流通许可证的证件编号");
                return;
            } else if (foodLicenseBean.getIsFoodLong() == 0 && NoNullUtils.isEmpty(foodLicenseBean.getFoodLicenseExpire())) {
                toast("请选择第" + (i + 1) + "张食品经营许可证/食品流通许可证的证件有效期~");
                return;
            }
        }
        // The anonymous callback can only capture effectively final locals, and id is reassigned
        // above, so it is copied here.
        long finalId = id;
        // The request is sent only from the confirm button; cancelling leaves the entries as they
        // are.
        DialogUtil.showAppHintDialog(Color.parseColor("#E85A67"), Color.parseColor("#333333"),
                mActivity, "确定", "取消", "确定提交", null, new DialogUtil.OnDialogCallBackListener() {
            @Override
            public void clickSure(Object msg) {
                requestLicenseUpload(finalId);

            }

            @Override
            public void cancel() {

            }
        });


    }


    /**
     * Sends the shop id, the cooperation type and both working lists. A wait dialog covers the
     * request from onStart until onEnd.
     */
    private void requestLicenseUpload(Long shopId) {
        RequestParem requestParem = RequestParemUtils.getAddShopQualification(shopId, bean.getCoopType(), localLicenseList, localFoodLicenseList);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("提交中~");
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                dismissWaitDialog();
                // On success the screen closes with RESULT_OK; on failure it stays open, so the
                // entries can be fixed and sent again.
                if (e.isSuccess()) {
                    toast("上传成功~");
                    finishAllWithResult(Activity.RESULT_OK);
                } else {
                    toast(e.getMessage());
                }
            }
        });
    }

    /**
     * Forwards the new intent to the photo helper so it can handle selection results delivered
     * that way.
     */
    @Override
    public void onNewIntent(Bundle bundle) {
        super.onNewIntent(bundle);
        photoSelectHelper.onNewIntent(bundle);
    }


    /**
     * Returns true to consume the back press after closing with RESULT_OK.
     */
    @Override
    public boolean onFragmentBackPressd() {
        finishAllWithResult(Activity.RESULT_OK);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo helper sees every result first, so picker and crop results still reach it.
        photoSelectHelper.onActivityResult(requestCode, resultCode, data);
        // When request code 102 comes back with RESULT_OK, this screen closes with RESULT_OK as
        // well.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            finishAllWithResult(Activity.RESULT_OK);
        }
    }


    /**
     * Rebinds every existing row from its list entry: texts, hints, image, visibility and click
     * listeners. It runs after rows are added or images change, and again when the last row of a
     * section is cleared.
     */
    private void updateUI() {
        // Loops over child views, not list entries, so for a SaaS merchant only the rows actually
        // shown are bound. It relies on each child position having a list entry.
        for (int i = 0; i < mBinding.layoutLicense.getChildCount(); i++) {
            ShopQualificationBean.LicenseBean licenseBean = localLicenseList.get(i);
            View childView = mBinding.layoutLicense.getChildAt(i);
            NoNullUtils.setText(((TextView) childView.findViewById(R.id.title)), "营业执照");
            // Read-only mode shows a "none" hint where edit mode prompts for input.
            NoNullUtils.setHintText(((TextView) childView.findViewById(R.id.expiryDataTV)), isJustDisplay ? "暂无" : "请选择");
            if (licenseBean != null) {
                // An isLong value of 1 shows the long-term label; otherwise the stored date is
                // shown, or an empty text when there is none.
                if (licenseBean.getIsLong() == 1) {

                    setTextView(((TextView) childView.findViewById(R.id.expiryDataTV)), "长期有效");
                } else {
                    setTextView(((TextView) childView.findViewById(R.id.expiryDataTV)), NoNullUtils.isEmpty(licenseBean.getLicenseExpire()) ? "" : licenseBean.getLicenseExpire());
                }

                if (!NoNullUtils.isEmpty(licenseBean.getOrgName())) {
                    setTextView(((TextView) childView.findViewById(R.id.companyNameET)), licenseBean.getOrgName());
                } else {
                    setTextView(((TextView) childView.findViewById(R.id.companyNameET)), "");
                }
                NoNullUtils
                        .setHintText(((TextView) childView.findViewById(R.id.companyNameET)),
                                isJustDisplay ? "暂无" : "请输入公司名称");
                if (!NoNullUtils.isEmpty(licenseBean.getCreditCode())) {
                    setTextView(((TextView) childView.findViewById(R.id.companyCodeET)), licenseBean.getCreditCode());
                } else {
                    setTextView(((TextView) childView.findViewById(R.id.companyCodeET)), "");
                }

                NoNullUtils.setHintText(((TextView) childView.findViewById(R.id.companyCodeET)), isJustDisplay ? "暂无" : "请输入统一社会信用代码");
                // With an image, the row shows the picture, the re-upload and remove controls, and
                // hides the top upload prompt.
                if (!NoNullUtils.isEmpty(licenseBean.getLicense())) {
                    NoNullUtils.setVisible(childView.findViewById(R.id.optionIV), true);
                    childView.findViewById(R.id.tv_top_upload).setVisibility(View.GONE);
                    childView.findViewById(R.id.piclayout).setVisibility(View.VISIBLE);
                    LoadImgUtils.loadImageAsFitXY((ImageView) childView.findViewById(R.id.iv_license), licenseBean.getLicense());
                    if (isJustDisplay) {
                        childView.findViewById(R.id.tv_upload_again).setVisibility(View.GONE);
                        childView.findViewById(R.id.tvOcr).setVisibility(View.GONE);
                        childView.findViewById(R.id.optionIV).setVisibility(View.GONE);

                    }

                    // The row position is looked up at click time, so removals of earlier rows do
                    // not leave the encoded index stale. For example, the second row uploads to
                    // target 2.
                    childView.findViewById(R.id.tv_upload_again).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadPhoto(mBinding.layoutLicense.indexOfChild(childView) + 1);

                        }
                    });
                    // Tapping the image opens the photo viewer with just this entry's URL.
                    childView.findViewById(R.id.iv_license).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> picList = new ArrayList<>();
                            picList.add(licenseBean.getLicense());
                            JumpUtils.toSimplePhotosActivity(getActivity(), 0, picList);
                        }
                    });
                    // With more than one row, removing drops both the entry and its row. The last
                    // row is instead cleared and rebound, so the section keeps one empty row.
                    childView.findViewById(R.id.optionIV).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // remove
                            if (mBinding.layoutLicense.getChildCount() > 1) {
                                // The list entry is removed before the view, because indexOfChild
                                // no longer finds the child once it has been detached.
                                localLicenseList.remove(mBinding.layoutLicense.indexOfChild(childView));
                                mBinding.layoutLicense.removeView(childView);
                            } else {
                                // Clearing resets the long-term flag and empties image, expiry,
                                // name and code. The status flags are left as they were.
                                localLicenseList.get(0).setIsLong(0);
                                localLicenseList.get(0).setLicense(null);
                                localLicenseList.get(0).setLicenseExpire("");
                                localLicenseList.get(0).setOrgName("");
                                localLicenseList.get(0).setCreditCode("");
                                updateUI();
                            }
                        }
                    });
                    // SaaS merchants cannot remove their single license row.
                    if (isSaasMerchant) {
                        childView.findViewById(R.id.optionIV).setVisibility(View.GONE);

                    }
                } else {
                    // Without an image, only the top upload prompt is offered, and it does nothing
                    // in read-only mode.
                    childView.findViewById(R.id.optionIV).setVisibility(View.GONE);
                    childView.findViewById(R.id.tv_top_upload).setVisibility(View.VISIBLE);
                    childView.findViewById(R.id.piclayout).setVisibility(View.GONE);
                    childView.findViewById(R.id.tv_top_upload).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isJustDisplay) {
                                return;
                            }
                            uploadPhoto(mBinding.layoutLicense.indexOfChild(childView) + 1);

                        }
                    });

                }
                // Opens the expiry-type dialog with the row's current position plus one, the
                // positive license encoding.
                childView.findViewById(R.id.expiryDataTV).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isJustDisplay) {
                            return;
                        }
                        int index = mBinding.layoutLicense.indexOfChild(childView);
                        selectExpireTime(index + 1);
                    }
                });

                ((EditText) childView.findViewById(R.id.companyNameET)).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Stores the trimmed name into the entry at the row's current position, so
                        // typed and recognised text both reach the submitted list.
                        int index = mBinding.layoutLicense.indexOfChild(childView);
                        localLicenseList.get(index).setOrgName(s.toString().trim());

                    }
                });

                ((EditText) childView.findViewById(R.id.companyCodeET)).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The credit code is trimmed and stored the same way as the name.
                        int index = mBinding.layoutLicense.indexOfChild(childView);
                        localLicenseList.get(index).setCreditCode(s.toString().trim());
                    }
                });
            }
            // Recognition (type 1) needs an uploaded image; without one it only shows a toast.
            childView.findViewById(R.id.tvOcr).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = mBinding.layoutLicense.indexOfChild(childView);
                    if (NoNullUtils.isEmpty(localLicenseList.get(index).getLicense())) {
                        AlyToast.show("请先上传营业执照图片");
                    } else {
                        requestGetBusinessLicenseFromImg(1, localLicenseList.get(index).getLicense(),
                                index + 1);

                    }
                }
            });
            // Read-only mode hides every editing control, disables both text fields and removes
            // the expiry label's drawable.
            if (isJustDisplay) {
                childView.findViewById(R.id.optionIV).setVisibility(View.GONE);
                childView.findViewById(R.id.tvOcr).setVisibility(View.GONE);
                childView.findViewById(R.id.tv_upload_again).setVisibility(View.GONE);
                childView.findViewById(R.id.tv_top_upload).setVisibility(View.GONE);
                childView.findViewById(R.id.companyNameET).setEnabled(false);
                childView.findViewById(R.id.companyCodeET).setEnabled(false);
                NoNullUtils.removeTextViewDrawable((TextView) childView.findViewById(R.id.expiryDataTV));
            }
        }

        // Food license rows follow the same pattern, using the negative encoding for uploads,
        // dates and recognition.
        for (int i = 0; i < mBinding.layoutFoodLicense.getChildCount(); i++) {
            // For example, the food row at child 1 is entry 1, and its encoded index is -2.
            ShopQualificationBean.FoodLicenseBean foodLicenseBean = localFoodLicenseList.get(i);
            View childView = mBinding.layoutFoodLicense.getChildAt(i);
            NoNullUtils.setText(((TextView) childView.findViewById(R.id.title)), "许可证");
            NoNullUtils.setHintText(((TextView) childView.findViewById(R.id.expiryDataTV)), isJustDisplay ? "暂无" : "请选择");
            if (foodLicenseBean != null) {
                if (foodLicenseBean.getIsFoodLong() == 1) {
                    setTextView(((TextView) childView.findViewById(R.id.expiryDataTV)), "长期有效");
                } else {
                    setTextView(((TextView) childView.findViewById(R.id.expiryDataTV)), NoNullUtils.isEmpty(foodLicenseBean.getFoodLicenseExpire()) ? "" : foodLicenseBean.getFoodLicenseExpire());
                }

                if (!NoNullUtils.isEmpty(foodLicenseBean.getOrgName())) {
                    setTextView(((TextView) childView.findViewById(R.id.companyNameET)), foodLicenseBean.getOrgName());
                } else {
                    setTextView(((TextView) childView.findViewById(R.id.companyNameET)), "");
                }
                NoNullUtils
                        .setHintText(((TextView) childView.findViewById(R.id.companyNameET)),
                                isJustDisplay ? "暂无" : "请输入经营者名称");
                if (!NoNullUtils.isEmpty(foodLicenseBean.getCreditCode())) {
                    setTextView(((TextView) childView.findViewById(R.id.companyCodeET)), foodLicenseBean.getCreditCode());
                } else {
                    setTextView(((TextView) childView.findViewById(R.id.companyCodeET)), "");
                }

                NoNullUtils.setHintText(((TextView) childView.findViewById(R.id.companyCodeET)), isJustDisplay ? "暂无" : "请输入许可证编号");


                if (!NoNullUtils.isEmpty(foodLicenseBean.getFoodLicense())) {
                    NoNullUtils.setVisible(childView.findViewById(R.id.optionIV), true);
                    childView.findViewById(R.id.tv_top_upload).setVisibility(View.GONE);
                    childView.findViewById(R.id.piclayout).setVisibility(View.VISIBLE);
                    LoadImgUtils.loadImageAsFitXY((ImageView) childView.findViewById(R.id.iv_license), foodLicenseBean.getFoodLicense());

                    childView.findViewById(R.id.tv_upload_again).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // -indexOfChild-1 maps child 0 to -1 and child 1 to -2, which
                            // onUploadComplete decodes back with -photoIndex-1.
                            uploadPhoto(-mBinding.layoutFoodLicense.indexOfChild(childView) - 1);
                        }
                    });
                    childView.findViewById(R.id.iv_license).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> picList = new ArrayList<>();
                            picList.add(foodLicenseBean.getFoodLicense());
                            JumpUtils.toSimplePhotosActivity(getActivity(), 0, picList);
                        }
                    });
                    // Removal works as for licenses: the entry goes before the view, and the last
                    // remaining row is cleared and rebound instead of removed.
                    childView.findViewById(R.id.optionIV).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mBinding.layoutFoodLicense.getChildCount() > 1) {
                                localFoodLicenseList.remove(mBinding.layoutFoodLicense.indexOfChild(childView));
                                mBinding.layoutFoodLicense.removeView(childView);
                            } else {
                                localFoodLicenseList.get(0).setIsFoodLong(0);
                                localFoodLicenseList.get(0).setFoodLicense(null);
                                localFoodLicenseList.get(0).setFoodLicenseExpire("");
                                localFoodLicenseList.get(0).setOrgName("");
                                localFoodLicenseList.get(0).setCreditCode("");
                                updateUI();
                            }
                        }
                    });
                    if (isSaasMerchant){
                        childView.findViewById(R.id.optionIV).setVisibility(View.GONE);

                    }
                } else {
                    childView.findViewById(R.id.optionIV).setVisibility(View.GONE);
                    childView.findViewById(R.id.tv_top_upload).setVisibility(View.VISIBLE);
                    childView.findViewById(R.id.piclayout).setVisibility(View.GONE);
                    childView.findViewById(R.id.tv_top_upload).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uploadPhoto(-mBinding.layoutFoodLicense.indexOfChild(childView) - 1);
                        }
                    });

                }
                childView.findViewById(R.id.expiryDataTV).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isJustDisplay) {
                            return;
                        }
                        int index = mBinding.layoutFoodLicense.indexOfChild(childView);
                        // Passes the negative encoding, so the dialogs write to
                        // localFoodLicenseList.
                        selectExpireTime(-index - 1);
                    }
                });
                ((EditText) childView.findViewById(R.id.companyNameET)).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        int index = mBinding.layoutFoodLicense.indexOfChild(childView);
                        localFoodLicenseList.get(index).setOrgName(s.toString().trim());

                    }
                });

                ((EditText) childView.findViewById(R.id.companyCodeET)).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        int index = mBinding.layoutFoodLicense.indexOfChild(childView);
                        localFoodLicenseList.get(index).setCreditCode(s.toString().trim());
                    }
                });

                // Food license recognition uses type 2 and requires an uploaded image first.
                childView.findViewById(R.id.tvOcr).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = mBinding.layoutFoodLicense.indexOfChild(childView);
                        if (NoNullUtils.isEmpty(localFoodLicenseList.get(index).getFoodLicense())) {
                            AlyToast.show("请先上传许可证图片");
                        } else {
                            requestGetBusinessLicenseFromImg(2, localFoodLicenseList.get(index).getFoodLicense(),
                                    -index - 1);

                        }
                    }
                });
            }
            // The same read-only restrictions apply to food license rows.
            if (isJustDisplay) {
                childView.findViewById(R.id.optionIV).setVisibility(View.GONE);
                childView.findViewById(R.id.tvOcr).setVisibility(View.GONE);
                childView.findViewById(R.id.tv_upload_again).setVisibility(View.GONE);
                childView.findViewById(R.id.tv_top_upload).setVisibility(View.GONE);
                childView.findViewById(R.id.companyNameET).setEnabled(false);
                childView.findViewById(R.id.companyCodeET).setEnabled(false);
                NoNullUtils.removeTextViewDrawable((TextView) childView.findViewById(R.id.expiryDataTV));
            }
        }

        // The no-data label shows when read-only mode has no license rows, or whenever the food
        // license section has no rows, since && binds before ||.
        if (isJustDisplay && mBinding.layoutLicense.getChildCount() == 0 || mBinding.layoutFoodLicense.getChildCount() == 0) {
            mBinding.tvNodata.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvNodata.setVisibility(View.GONE);
        }


    }

    /**
     * Inflates an empty license row and appends it to the license section when licenseBean is
     * given, otherwise to the food section. If both are null, nothing is added. Row content is
     * filled in by updateUI afterwards.
     */
    private void addFullReduction(ShopQualificationBean.LicenseBean licenseBean, ShopQualificationBean.FoodLicenseBean foodLicenseBean) {
        // Inflated without a parent; addView attaches it below with default layout parameters.
        View view = View.inflate(mActivity, R.layout.item_custom_license_add, null);
        if (licenseBean != null) {
            mBinding.layoutLicense.addView(view);
        } else if (foodLicenseBean != null) {
            mBinding.layoutFoodLicense.addView(view);
        }
    }


    /**
     * Sends the stored image for recognition and writes the result into the row that asked. The
     * final dateIndex parameter hides the field, so a later dialog cannot redirect this response.
     */
    private void requestGetBusinessLicenseFromImg(int type, String licenseImg, final int dateIndex) {
        final RequestParem parem = RequestParemUtils.getJalmevanOrc(type, licenseImg);
        request(parem, new RequestListner<BusinessLicenseBean>(BusinessLicenseBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("识别中...");
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                dismissWaitDialog();
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }

            // Positive dateIndex fills a business license row with company name and credit code;
            // negative fills a food license row with operator name and licence number.
            @Override
            public boolean onSuccess(BusinessLicenseBean businessLicenseBean) throws Exception {
                if (dateIndex > 0) {
                    TextView companyNameET = ((TextView) (mBinding.layoutLicense.getChildAt(dateIndex - 1))
                            .findViewById(R.id.companyNameET));
                    TextView companyCodeET = ((TextView) (mBinding.layoutLicense.getChildAt(dateIndex - 1))
                            .findViewById(R.id.companyCodeET));
                    TextView expiryDataTV = (TextView) (mBinding.layoutLicense.getChildAt(dateIndex - 1))
                            .findViewById(R.id.expiryDataTV);

                    // Name and code go only into the text fields here, not into the list entry;
                    // empty results leave the fields unchanged.
                    if (!NoNullUtils.isEmpty(businessLicenseBean.getCompanyName())) {
                        NoNullUtils.setText(companyNameET, businessLicenseBean.getCompanyName());
                    }
                    if (!NoNullUtils.isEmpty(businessLicenseBean.getCreditCode())) {
                        NoNullUtils.setText(companyCodeET, businessLicenseBean.getCreditCode());
                    }
                    // A non-empty date containing a dash is stored as the expiry and clears the
                    // long-term flag. A non-empty date without a dash changes nothing.
                    if (!NoNullUtils.isEmpty(businessLicenseBean.getFormatToDate())) {
                        if (businessLicenseBean.getFormatToDate().contains("-")) {
                            NoNullUtils.setText(expiryDataTV, businessLicenseBean.getFormatToDate());
                            localLicenseList.get(dateIndex - 1).setLicenseExpire(businessLicenseBean.getFormatToDate());
                            localLicenseList.get(dateIndex - 1).setIsLong(0);
                            localLicenseList.get(dateIndex - 1).setLicenseExpireStatus(1);
                        }
                    } else {
                        // Only a null date marks the license long-term and clears the stored
                        // expiry; an empty string leaves the expiry alone.
                        if (businessLicenseBean.getFormatToDate() == null) {
                            NoNullUtils.setText(expiryDataTV, "长期有效");
                            localLicenseList.get(dateIndex - 1).setLicenseExpire("");
                            localLicenseList.get(dateIndex - 1).setIsLong(1);
                            localLicenseList.get(dateIndex - 1).setLicenseExpireStatus(1);
                        }
                    }

                } else if (dateIndex < 0) {
                    // Food rows are found at -dateIndex-1, mirroring the license branch.
                    TextView companyNameET = ((TextView) (mBinding.layoutFoodLicense.getChildAt(-dateIndex - 1))
                            .findViewById(R.id.companyNameET));
                    TextView companyCodeET = ((TextView) (mBinding.layoutFoodLicense.getChildAt(-dateIndex - 1))
                            .findViewById(R.id.companyCodeET));
                    TextView expiryDataTV = (TextView) (mBinding.layoutFoodLicense.getChildAt(-dateIndex - 1))
                            .findViewById(R.id.expiryDataTV);

                    // Food licenses read the operator name and licence number from the response
                    // instead of company name and credit code.
                    if (!NoNullUtils.isEmpty(businessLicenseBean.getOperatorName())) {
                        NoNullUtils.setText(companyNameET, businessLicenseBean.getOperatorName());
                    }
                    if (!NoNullUtils.isEmpty(businessLicenseBean.getLicenceNumber())) {
                        NoNullUtils.setText(companyCodeET, businessLicenseBean.getLicenceNumber());
                    }
                    if (!NoNullUtils.isEmpty(businessLicenseBean.getFormatToDate())) {
                        if (businessLicenseBean.getFormatToDate().contains("-")) {
                            NoNullUtils.setText(expiryDataTV, businessLicenseBean.getFormatToDate());
                            localFoodLicenseList.get(-dateIndex - 1).setFoodLicenseExpire(businessLicenseBean.getFormatToDate());
                            localFoodLicenseList.get(-dateIndex - 1).setIsFoodLong(0);
                            localFoodLicenseList.get(-dateIndex - 1).setFoodLicenseExpireStatus(1);
                        }
                    } else {
                        if (businessLicenseBean.getFormatToDate() == null) {
                            NoNullUtils.setText(expiryDataTV, "长期有效");
                            localFoodLicenseList.get(-dateIndex - 1).setFoodLicenseExpire("");
                            localFoodLicenseList.get(-dateIndex - 1).setIsFoodLong(1);
                            localFoodLicenseList.get(-dateIndex - 1).setFoodLicenseExpireStatus(1);
                        }
                    }
                }
                // The base listener's result is returned after the row has been updated.
                return super.onSuccess(businessLicenseBean);
            }
        });


    }


}
