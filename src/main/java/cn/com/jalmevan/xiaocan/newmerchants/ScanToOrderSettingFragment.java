/*
 * Manages a shop's table QR-code stickers: it loads the sticker list into a RecyclerView, links to
 * the table add and edit screen, saves every QR image of a table to the device gallery, and shows
 * a generated shop QR code in a dialog. Downloads chain through shared fields: tableId picks the
 * table, requestImageList fills imageUrls, and downloadImage walks through them one by one using
 * downloadIndex. After each load the screen switches between an empty state and the list. The list
 * reloads 800 ms after a RESULT_OK result with request code 113.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentScanToOrderSettingBinding;
import cn.com.jalmevan.xiaocan.main.model.QrCodeBean;
import cn.com.jalmevan.xiaocan.main.model.TableQrCodeBean;
import cn.com.jalmevan.xiaocan.newmerchants.widget.DownloadImageTask;
import cn.com.jalmevan.xiaocan.newmerchants.widget.ShopQrCodeDialog;

import java.util.ArrayList;
import java.util.List;

public class ScanToOrderSettingFragment extends BaseBindingLoadingFragment<FragmentScanToOrderSettingBinding> {

    private CommonAdapter<QrCodeBean> adapter;
    FragmentScanToOrderSettingBinding mBinding;
    /**
     * Starts empty so that the size check in getQrCodeList's onEnd works even before any load
     * succeeds. It is replaced by each successful response and by the -10005 case.
     */
    private List<QrCodeBean> qrCodeList = new ArrayList<>();
    private ShopQrCodeDialog qrCodeDialog;
    /**
     * Holds the last code returned by generateQrCode; the dialog shows whatever is stored here.
     */
    private String shopQrCode = new String();
    /**
     * imageUrls and downloadIndex form the download queue shared across async callbacks: the list
     * for the chosen table, and the index of the next entry to fetch.
     */
    private List<TableQrCodeBean> imageUrls = new ArrayList<>();
    private String tableId = new String();
    private int downloadIndex = 0;

    @Override
    public void initToolBar() {
        setCenter("扫码点餐");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout flSuccessFoot) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_scan_to_order_setting, flSuccessFoot, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.rvPerson.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.rvPerson.setAdapter(adapter = new CommonAdapter<QrCodeBean>(mActivity, R.layout.item_qrcode, qrCodeList) {
            @Override
            public void convert(ViewHolder holder, final QrCodeBean o) {
                holder.getItemView().setBackgroundResource(R.color.transparent);
                // Labels are 1-based, so the first row shows 桌贴1.
                holder.setText(R.id.tv_desk_position, "桌贴" + (getPosition(holder) + 1));
                // A batch entry covers a range of tables; for example, prefix "A" with min 1 and
                // max 10 shows 桌号：A1-10. Otherwise the single table number is shown.
                if (o.getIs_batch() == 1) {
                    holder.setText(R.id.tv_desk_name, "桌号：" + o.getTable_prefix() + o.getMin_table() + "-" + o.getMax_table());
                } else {
                    holder.setText(R.id.tv_desk_name, "桌号：" + o.getTable_no());
                }
                holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //编辑餐桌
                        JumpUtils.toShopQrCodeEditFragment(mActivity, o);
                    }
                });
                holder.setOnClickListener(R.id.tv_download, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //下载餐桌二维码
                        RunTimePermissionUtils.onStorage(ScanToOrderSettingFragment.this.getActivity(), new PermissionCallback() {
                            @Override
                            public void onPermissionSucess() {
                                tableId = o.getId();
                                requestImageList();
                            }

                            @Override
                            public void onPermissionFailure() {
                                AlyToast.show("没有获取保存权限");
                            }
                        });
                    }
                });
            }
        });
        mBinding.tvAddQrcodeOnNodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加餐桌
                JumpUtils.toShopQrCodeEditFragment(mActivity, null);
            }
        });
        mBinding.tvGenerateQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //生成二维码
                generateQrCode();
            }
        });
        // The first load runs only after the adapter and listeners exist, because its onEnd uses
        // both the adapter and the binding.
        getQrCodeList();
    }

    /**
     * 获取餐桌二维码图片地址
     */
    private void requestImageList() {
        RequestParem requestParem = RequestParemUtils.downloadTableQrCode(tableId);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<TableQrCodeBean>(TableQrCodeBean.class) {
            @Override
            public boolean onSuccess(List<TableQrCodeBean> imageList) throws Exception {
                // A new response replaces any earlier list and restarts the queue at index 0.
                imageUrls = imageList;
                downloadIndex = 0;
                downloadImage();
                return super.onSuccess(imageList);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }

        });
    }

    /**
     * 下载二维码图片
     */
    private void downloadImage() {
        // The wait dialog is shown again on every step, including the final one, which then
        // dismisses it.
        showWaitDialog("下载中...", true);
        // With an empty list, this goes straight to the dismiss branch and reports success.
        if (downloadIndex < imageUrls.size()) {
            String imageUrl = imageUrls.get(downloadIndex).getPic();
            new DownloadImageTask(new DownloadImageTask.OnDownloadCompleteListener() {
                @Override
                public void onDownloadComplete(Bitmap bitmap) {
                    // If the fragment has no context here, the chain stops and the remaining
                    // images are not fetched.
                    if (getContext() == null) {
                        return;
                    }
                    // Each file name is built from the index and the current time; for example,
                    // the first image becomes image0- followed by the milliseconds and .jpg.
                    MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap, "image" + downloadIndex + "-" + System.currentTimeMillis() + ".jpg", "Description");
                    AlyToast.show("下载成功" + (downloadIndex + 1));
                    // The index moves on before the next call, and the next download starts only
                    // after this one completes, so images are saved in list order.
                    downloadIndex++;
                    downloadImage();
                }
            }).execute(imageUrl);
        } else {
            dismissWaitDialog();
            AlyToast.show("所有二维码已经下载成功");
        }
    }

    /**
     * 生成二维码
     */
    private void generateQrCode() {
        RequestParem requestParem = RequestParemUtils.generateShopQrCode();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String qrCode) throws Exception {
                shopQrCode = qrCode;
                return super.onSuccess(qrCode);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // A failure is reported, but the dialog is still added with the last stored code.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
                // isAdded prevents using the fragment manager after the fragment is detached.
                // commitAllowingStateLoss lets the add go through even if state was already saved
                // when the response arrived.
                if (isAdded()) {
                    getFragmentManager().beginTransaction().add(ShopQrCodeDialog.newInstance(shopQrCode), "nil").commitAllowingStateLoss();
                }
            }
        });
    }

    /**
     * 获取二维码列表
     */
    private void getQrCodeList() {
        RequestParem requestParem = RequestParemUtils.getShopQrCodeList();
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<QrCodeBean>(QrCodeBean.class) {
            @Override
            public boolean onSuccess(List<QrCodeBean> list) throws Exception {
                qrCodeList = list;
                adapter.setDatas(list);
                return super.onSuccess(list);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                if (!resultMessage.isSuccess()) {
                    // Error code -10005 is treated as an empty list instead of an error, so the
                    // empty state appears without a toast.
                    if (resultMessage.getErrorCode() == -10005){
                        qrCodeList = new ArrayList<>();
                        adapter.setDatas(qrCodeList);
                    }else {
                        AlyToast.show(resultMessage.getMessage());
                    }
                }
                // When rows exist, the empty-state image and text are hidden and the add button's
                // top margin becomes the screen height minus 180 dp. For example, a 1920 px screen
                // at density 3 gives 1920 - 540 = 1380 px.
                if (qrCodeList.size() > 0) {
                    mBinding.imageview.setVisibility(View.GONE);
                    mBinding.noDataText.setVisibility(View.GONE);
                    TextView tvAddQrcode = (TextView) findViewById(R.id.tv_add_qrcode_on_nodata);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvAddQrcode.getLayoutParams();
                    DisplayMetrics outMetrics = getContext().getResources().getDisplayMetrics();
                    int height = outMetrics.heightPixels;
                    LogUtils.d("222222222requestShopQrCodeEdit" + height);
                    layoutParams.topMargin = height - dpToPx(180);
                    tvAddQrcode.setLayoutParams(layoutParams);
                } else {
                    mBinding.imageview.setVisibility(View.VISIBLE);
                    mBinding.noDataText.setVisibility(View.VISIBLE);
                }
                // Runs on both success and failure, so the success layout is always shown after a
                // load.
                showSuccessView();
            }
        });
    }

    /**
     * The cast truncates toward zero; for example, 180 dp at density 2.75 gives 495 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        int px = (int) (dp * density);
        return px;
    }

    @Override
    public void onReloadData() {
        getQrCodeList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==Activity.RESULT_OK){
            // Only RESULT_OK with request code 113 schedules a reload; any other result leaves the
            // list as it is.
            if (requestCode== 113){
                reloadDataDelay();
            }
        }
    }

    private void reloadDataDelay() {
        // The reload runs 800 ms later on mHandler, through onReloadData.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onReloadData();
            }
        },800);
    }
}
