/*
 * Lets a merchant edit up to four delivery areas and a minimum order amount, then submit them.
 * Each area is a drawn polygon with a delivery fee. Each row in allAreaRootLayout has an entry at
 * the same index in drawAreaList, which holds that row's polygon points. updateUIAndData walks the
 * rows, rebuilds mAreaRootList from those points and the typed fees, and refreshes each row's
 * label and area text. Tapping a row's area opens the map drawing screen, and onActivityResult
 * writes the returned points back at clickPosition. Submitting validates mAreaRootList, asks for
 * confirmation, then sends the request and closes the flow on success.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.eventbus.TaskBusinessAreaSuccessEvent;
import cn.com.jalmevan.model.user.ShopDeliveryAreaFeeBean;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopCompleteDeliveryAreaBinding;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.utils.TencentMapUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCompleteDeliveryAreaFragment extends BaseBindingLoadingFragment<FragmentShopCompleteDeliveryAreaBinding> {
    FragmentShopCompleteDeliveryAreaBinding mBinding;
    /**
     * Polygon points per area row, kept at the same index as the row's view in allAreaRootLayout.
     * addNewArea appends an empty list and the delete button removes the entry for its own row, so
     * the two stay aligned.
     */
    private ArrayList<ArrayList<TakeoutShopBean.LatLngBean>> drawAreaList = new ArrayList<>();
    //选中区域
    private ArrayList<ShopDeliveryAreaFeeBean> mAreaRootList = new ArrayList<>();
    /**
     * Index of the row whose area was last tapped, so the drawing result in onActivityResult lands
     * in the right drawAreaList slot.
     */
    private int clickPosition;
    /**
     * Time of the last submit tap in milliseconds, used to drop taps that come less than 400 ms
     * apart.
     */
    private long lastClick;
    /**
     * Set from the "key-boolean" argument in onCreate, where it defaults to false; when true the
     * toolbar gets a skip button.
     */
    private boolean isTask = false;


    @Override
    public void initToolBar() {
        setCenter("设置配送信息");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        topBanner.setBgColor(getResources().getColor(R.color.white));
        topBanner.setCentreTextColor(Color.BLACK);
        topBanner.setRightTextColor(Color.parseColor("#FF4A61"));
        // Skipping calls requestJump, which sends no area data.
        if (isTask) {
            setRight("跳过", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestJump();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.white));
        if (getArguments() != null) {
            isTask = getArguments().getBoolean("key-boolean", false);
        }
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_complete_delivery_area, container, false);
        return mBinding.getRoot();
    }

    /**
     * Fills the row at feePosition from a saved area: it writes the saved fee into that row's fee
     * field and replaces the row's drawAreaList entry with the saved points. A null bean leaves
     * the row untouched.
     */
    private void selectFeeBean(ShopDeliveryAreaFeeBean feeBean, int feePosition) {
        if (feeBean != null) {
            EditText priceET = mBinding.allAreaRootLayout.getChildAt(feePosition).findViewById(R.id.deliverFeeET);
            priceET.setText(feeBean.getDeliveryFee());
            drawAreaList.set(feePosition, feeBean.getArea());
        }
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.commitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap moves the timestamp forward, even a dropped one, so rapid taps stay
                // ignored until a 400 ms gap occurs; e.g. taps at 0, 300 and 600 ms open the
                // dialog only at 0.
                long current = System.currentTimeMillis();
                if (current - lastClick < 400) {
                    lastClick = current;
                    return;
                }
                lastClick = current;
                showCommitDialog();
            }
        });
        mBinding.tvAreaAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps the list at four rows.
                if (mBinding.allAreaRootLayout.getChildCount() >= 4) {
                    toast("已达到最大值~");
                } else {
                    addNewArea();
                    updateUIAndData();
                }
            }
        });
        // The watcher is attached before the saved amount is filled in, so that setText also
        // triggers updateUIAndData.
        mBinding.etMinAmount.addTextChangedListener(textWatcher);
        // When no shop bean is cached no rows are created at all, and submitting then reports that
        // no area was added.
        if (UserInfoUtils.getShopBean() != null) {
            TakeoutShopBean mShopBean = UserInfoUtils.getShopBean();
            if (mShopBean.getThresholdAmount() != null) {
                mBinding.etMinAmount.setText(mShopBean.getThresholdAmount().toPlainString());
            }
            ArrayList<ShopDeliveryAreaFeeBean> shopFeeBeanList = mShopBean.getDeliveryArea();
            if (!NoNullUtils.isEmptyOrNull(shopFeeBeanList)) {
                // Each non-null saved area gets its own new row, and that row's index is used to
                // place its fee and points.
                for (int index1 = 0; index1 < shopFeeBeanList.size(); index1++) {
                    ShopDeliveryAreaFeeBean feeBean = shopFeeBeanList.get(index1);
                    if (feeBean != null) {
                        View inflate = addNewArea();
                        //位置关联
                        int feePosition = mBinding.allAreaRootLayout.indexOfChild(inflate);
                        selectFeeBean(feeBean, feePosition);
                    }
                }
                // A single refresh after all rows are filled computes the areas and rebuilds
                // mAreaRootList. It also attaches the fee watchers after the fees were set, so
                // setting them triggered no refreshes.
                updateUIAndData();
            } else {
                //第一项配送区域
                if (mBinding.allAreaRootLayout.getChildCount() == 0) {
                    // updateUIAndData is not called here, so mAreaRootList holds just the blank
                    // entry appended by addNewArea.
                    addNewArea();
                }
            }

        }
        // Switches the loading container to the content view through onReloadData.
        onReloadData();
    }


    //更新UI和数据源
    private void updateUIAndData() {
        // Builds a fresh list on each call, with one bean per row at the same index.
        ArrayList<ShopDeliveryAreaFeeBean> areaRootList = new ArrayList<>();
        if (mBinding.allAreaRootLayout.getChildCount() > 0) {
            for (int i = 0; i < mBinding.allAreaRootLayout.getChildCount(); i++) {
                //每一项
                ShopDeliveryAreaFeeBean areaFeeBean = new ShopDeliveryAreaFeeBean();
                View areaView = mBinding.allAreaRootLayout.getChildAt(i);
                TextView areaNumberTV = areaView.findViewById(R.id.tv_coupon_position);//配送范围（2）
                TextView areaTV = areaView.findViewById(R.id.areaTV);//面积
                final EditText deliverFeeET = areaView.findViewById(R.id.deliverFeeET);//费用
                deliverFeeET.addTextChangedListener(textWatcher);
                if (areaNumberTV != null) {//防止空
                    areaNumberTV.setText("配送范围" + (i + 1));
                }
                //下标对应
                if (NoNullUtils.isEmptyOrNull(drawAreaList) || NoNullUtils.isEmptyOrNull(drawAreaList.get(i)) || drawAreaList.get(i).size() < 3) {//无绘制区域
                    areaFeeBean.getArea().clear();
                    areaTV.setText("");
                } else {//计算面积
                    //数据更新
                    areaFeeBean.getArea().clear();
                    areaFeeBean.getArea().addAll(drawAreaList.get(i));
                    //实时更新面积
                    double mapArea = TencentMapUtils.calculateArea(listToList(drawAreaList.get(i)));
                    String area = getAreaString(mapArea);
                    areaTV.setText(area);
                }
                // The fee is stored trimmed; a blank field stores null rather than an empty
                // string.
                if (!NoNullUtils.isEmpty(deliverFeeET.getText().toString().trim())) {
                    areaFeeBean.setDeliveryFee(deliverFeeET.getText().toString().trim());
                } else {
                    areaFeeBean.setDeliveryFee(null);
                }
                areaRootList.add(areaFeeBean);
            }
        }
        //覆盖
        mAreaRootList = areaRootList;
    }

    //编辑框监听
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any edit to the minimum amount or to a fee field rebuilds mAreaRootList, keeping it
            // in step with what is typed.
            updateUIAndData();
        }
    };

    //开关监听
    private KySwitch.OnSwitchChangedListener onSwitchChangedListener = new KySwitch.OnSwitchChangedListener() {
        @Override
        public void onSwitchChanged(View v, int state) {
            updateUIAndData();
        }
    };

    //点击添加配送范围
    private View addNewArea() {
        // Inflated without a parent; it is attached to allAreaRootLayout at the end of this
        // method.
        View inflate = View.inflate(mActivity, R.layout.item_shop_delivery_area_add, null);
        inflate.findViewById(R.id.optionIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one row must remain. The index is read before removeView because the
                // view has no index once it is removed.
                if (mBinding.allAreaRootLayout.getChildCount() > 1) {
                    //针对数据源
                    drawAreaList.remove(mBinding.allAreaRootLayout.indexOfChild(inflate));
                    mBinding.allAreaRootLayout.removeView(inflate);
                    updateUIAndData();
                } else {
                    AlyToast.show("最少添加一个配送范围");
                }

            }
        });
        inflate.findViewById(R.id.areaTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击添加区域，记住位置
                clickPosition = mBinding.allAreaRootLayout.indexOfChild(inflate);
                //下一个页面传值
                JumpUtils.toShopDeliveryMapDrawFragment(mActivity, drawAreaList.get(clickPosition));
            }
        });

        //关联
        mBinding.allAreaRootLayout.addView(inflate);
        // Grows both lists by one entry in step with the new row; the blank bean is replaced on
        // the next updateUIAndData.
        mAreaRootList.add(new ShopDeliveryAreaFeeBean());
        drawAreaList.add(new ArrayList<TakeoutShopBean.LatLngBean>());
        return inflate;
    }

    /**
     * 点击确定，弹出提交提示框
     */
    private void showCommitDialog() {
        if (NoNullUtils.isEmptyOrNull(mAreaRootList)) {
            AlyToast.show("您还没有添加任何配送范围哦");
        } else {
            //检查面积
            for (int i = 0; i < mAreaRootList.size(); i++) {
                if (NoNullUtils.isEmptyOrNull(mAreaRootList.get(i).getArea())) {
                    AlyToast.show("第" + (i + 1) + "个配送范围还没绘制区域哦");
                    return;
                }
                //检查费用
                if (NoNullUtils.isEmpty(mAreaRootList.get(i).getDeliveryFee())) {
                    AlyToast.show("第" + (i + 1) + "个配送范围未设置配送费哦");
                    return;
                }
            }
            // The confirmation dialog appears only after every row passes; confirming starts
            // requestCommitArea.
            DialogUtil.showAppHintDialog(
                    Color.parseColor("#E85A67"),
                    Color.parseColor("#333333"),
                    mActivity,
                    "确定",
                    "取消",
                    "是否确认提交配送信息",
                    null,
                    new DialogUtil.OnDialogCallBackListener() {
                        @Override
                        public void clickSure(Object object) {
                            requestCommitArea();
                        }

                        @Override
                        public void cancel() {

                        }
                    }
            );
        }
    }

    //转换为地图坐标，用于计算面积
    public List<LatLng> listToList(List<TakeoutShopBean.LatLngBean> latLngBeanList) {
        // Converts each point, in order, to the map library's LatLng type, which calculateArea
        // takes.
        List<LatLng> latngList = new ArrayList<>();
        for (int index = 0; index < latLngBeanList.size(); index++) {
            TakeoutShopBean.LatLngBean latLngBean = latLngBeanList.get(index);
            latngList.add(new LatLng(latLngBean.getLat(), latLngBean.getLng()));
        }
        return latngList;
    }

    //提交配送范围
    private void requestCommitArea() {
        //去掉无面积和无费用
        ArrayList<ShopDeliveryAreaFeeBean> shopDeliveryAreaFeeBeanList = new ArrayList<>();
        // Keeps only non-null beans that have both points and a fee.
        for (ShopDeliveryAreaFeeBean bean : mAreaRootList) {
            if (bean != null) {
                if (!NoNullUtils.isEmptyOrNull(bean.getArea()) && !NoNullUtils.isEmpty(bean.getDeliveryFee())) {
                    shopDeliveryAreaFeeBeanList.add(bean);
                }
            }
        }
        // The minimum amount is sent trimmed, exactly as typed, and may be empty.
        String minMoney = mBinding.etMinAmount.getText().toString().trim();

        RequestParem requestParem = RequestParemUtils.getShopTaskCompleteDeliveryArea(shopDeliveryAreaFeeBeanList, minMoney);
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LdingDialogRequestListner<String>(String.class) {

            @Override
            public boolean onSuccess(String o) throws Exception {
                AlyToast.show("提交成功");
                // Posts TaskBusinessAreaSuccessEvent on the default EventBus and then calls
                // finishAll.
                EventBus.getDefault().post(new TaskBusinessAreaSuccessEvent());
                finishAll();
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage data) {
                super.onEnd(data);
                // On failure the server's message is shown as a toast.
                if (!data.isSuccess()) {
                    AlyToast.show(data.getMessage());
                }
            }
        });

    }

    //任务跳过
    private void requestJump() {
        // Skipping takes the same success path as submitting: a toast, the event, then finishAll.
        RequestParem requestParem = RequestParemUtils.getShopTaskJump(0);
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LdingDialogRequestListner<String>(String.class) {

            @Override
            public boolean onSuccess(String o) throws Exception {
                AlyToast.show("提交成功");
                EventBus.getDefault().post(new TaskBusinessAreaSuccessEvent());
                finishAll();
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage data) {
                super.onEnd(data);
                if (!data.isSuccess()) {
                    AlyToast.show(data.getMessage());
                }
            }
        });
    }

    //重写回退的方法
    @Override
    public boolean onFragmentBackPressd() {
        // Back shows the abandon-edit dialog and returns true; finishAll runs only when the user
        // confirms.
        exitDialog();
        return true;
    }

    //点击回退退出弹窗
    private void exitDialog() {
        DialogUtil.showAppHintDialog(mActivity, "确定", "取消", "是否放弃编辑？", "",
                new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object o) {
                        finishAll();
                    }

                    @Override
                    public void cancel() {

                    }

                });
    }

    @Override
    public void onReloadData() {
        showSuccessView();
    }

    //配送区域绘制页面回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 108 with RESULT_OK is handled. The returned "key-list" points
            // replace the entry at clickPosition, and the refresh recomputes that row's area.
            if (requestCode == 108) {
                //点击那个按钮的
                ArrayList<TakeoutShopBean.LatLngBean> list = data.getParcelableArrayListExtra("key-list");
                //更新数据源
                drawAreaList.set(clickPosition, list);
                //更新UI
                updateUIAndData();
            }
        }
    }


    @Override
    public void onDestroy() {
        // Hides the soft keyboard before the fragment is torn down.
        SoftInputUtils.closedSoftInput(this.getActivity());
        super.onDestroy();
    }


    private String getAreaString(double mapArea) {
        // Divides by 1,000,000 and keeps two decimals, so 2,345,678 gives "2.35" followed by the
        // unit text.
        String areaString = String.format("%.2f平方公里", mapArea / 1000000);
        return areaString;
    }

}
