/*
 * Configures a printer of brand id 2 on the printer settings screen. initView binds the count,
 * machine code and key inputs, and prefills them only when the stored printer has this brand id;
 * changeLayout then shows the matching panel. saveParam and doTestPrinter check the three inputs
 * in the same order and stop at the first empty one. A successful save writes the values into the
 * locally cached shop bean through updateShopInfo and closes the screen, while a successful test
 * posts TaskBusinessPrinterSuccessEvent. Server failures in either request show up as a toast from
 * that request's onEnd.
 */
package cn.com.jalmevan.xiaocan.setting.printer;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.eventbus.TaskBusinessPrinterSuccessEvent;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;

import org.greenrobot.eventbus.EventBus;

public class SanLiuWuYunPrinter extends AbstractPrinter{

    /**
     * Used as the dialog host for both requests and to close the screen after a save.
     */
    private BaseFragment baseFragment;
    private EditText mPrintCountET2;//联数
    private EditText mPrinterModel;//机器码
    private EditText mPrinterSecretKey;//秘钥
    private LinearLayout mPrinterSecretKeyLayout;
    /**
     * Optional picture URL; when it is empty, changeLayout hides the image view instead of loading
     * it.
     */
    private String printImage;

    public SanLiuWuYunPrinter(BaseFragment baseFragment,String imageUrl) {
        super(baseFragment);
        this.baseFragment = baseFragment;
        this.printImage = imageUrl;
    }

    @Override
    public void initView(View view,  TakeoutShopBean.PrinterBean printerBean) {
        mPrintCountET2 = view.findViewById(R.id.et_print_count2);
        mPrinterModel = view.findViewById(R.id.et_printer_model);
        mPrinterSecretKey = view.findViewById(R.id.et_printer_secret_key);
        mPrinterSecretKeyLayout = view.findViewById(R.id.layout_printer_secret_key);
        // The key row is shown for this brand, since saveParam and doTestPrinter both refuse to go
        // on without a key.
        NoNullUtils.setVisible(mPrinterSecretKeyLayout, true);
        // With no stored printer, the inputs are left as they are.
        if (printerBean == null) {
            return;
        }
        // A stored printer of another brand is swapped for a fresh bean, so its machine code and
        // key are not shown in this brand's fields.
        if (printerBean.getBrandId() != getPrinterId()){
            printerBean = new TakeoutShopBean.PrinterBean();
        }

        NoNullUtils.setText(mPrintCountET2,printerBean.getContactNumber());
        NoNullUtils.setText(mPrinterModel,printerBean.getMachineNo());
        NoNullUtils.setText(mPrinterSecretKey,printerBean.getMachineKey());
    }

    @Override
    public void changeLayout(View view) {
        //调整布局
        LinearLayout linearLayout=view.findViewById(R.id.printerVS);
        int count= linearLayout.getChildCount();
        // Only the child at index 1 of printerVS stays visible and every other child is hidden, so
        // this brand's inputs must sit at that position in the layout.
        for (int i=0;i<count;i++){
            View myView=linearLayout.getChildAt(i);
            if(i==1){
                myView.setVisibility(View.VISIBLE);
            }else{
                myView.setVisibility(View.GONE);
            }
        }

        TextView submitTV = view.findViewById(R.id.tv_submit);
        // Submit is enabled without waiting for input; validation happens in saveParam.
        submitTV.setEnabled(true);

        ImageView printerIV = (ImageView) view.findViewById(R.id.printerIV);
        if (!NoNullUtils.isEmpty(printImage)){
            printerIV.setVisibility(View.VISIBLE);
            LoadImgUtils.loadImage(printerIV,printImage);
        }else {
            printerIV.setVisibility(View.GONE);
        }
    }

    @Override
    public void saveParam(final int shopId, String remarkLength) {
        // Holds, in order, the copy count, machine code, key and remark length; updateShopInfo
        // reads the same indices back, so the order must match there.
        final String[] param = new String[4];
        //打印联数
        if (TextUtils.isEmpty(mPrintCountET2.getText())) {
            AlyToast.show("请输入联数~");
            return;
        } else {
            param[0] = mPrintCountET2.getText().toString();
        }
        //机器码
        if (TextUtils.isEmpty(mPrinterModel.getText())) {
            AlyToast.show("请输入机器码~");
            return;
        } else {
            param[1] = mPrinterModel.getText().toString();
        }
        //秘钥
        if (TextUtils.isEmpty(mPrinterSecretKey.getText())) {
            AlyToast.show("请输入秘钥~");
            return;
        } else {
            param[2] = mPrinterSecretKey.getText().toString();
        }
        // The remark length is passed through as given, without the empty check applied to the
        // other three values.
        param[3] = remarkLength;

        RequestParem paramet = RequestParemUtils.getEditShopPrinter(shopId,getPrinterId(),param[0],param[1],param[2],param[3]);
        NetInterfaceFactory.getNetInterface().doRequest(paramet, new BaseDialogRequestLisenter<String>(baseFragment,String.class) {
            @Override
            public boolean onSuccess(String result) throws Exception {
                AlyToast.show("修改成功");
                // The local cache is updated only after the server accepts the change, using the
                // same validated values that were sent.
                updateShopInfo(param);
                baseFragment.finishAll();
                return super.onSuccess(result);
            }
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Failures are reported here with the server's message, not in onSuccess.
                if (!resultMessage.isSuccess()){
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    public void updateShopInfo(String[] param) {
        TakeoutShopBean takeoutShopBean = UserInfoUtils.getShopBean();
        // When no shop is cached, or the cached shop has no printer object, nothing is written
        // locally and no printer object is created.
        if (takeoutShopBean != null && takeoutShopBean.getPrinter() != null){
            // The brand is set to this printer's id so that a later initView accepts these values
            // instead of swapping in a blank bean.
            takeoutShopBean.getPrinter().setBrandId(getPrinterId());
            takeoutShopBean.getPrinter().setContactNumber(param[0]);
            takeoutShopBean.getPrinter().setMachineNo(param[1]);
            takeoutShopBean.getPrinter().setMachineKey(param[2]);
            takeoutShopBean.getPrinter().setRemarkLength(param[3]);
            UserInfoUtils.setShopInfoBean(takeoutShopBean);
        }
    }

    @Override
    public void doTestPrinter() {
        //打印联数
        if (TextUtils.isEmpty(mPrintCountET2.getText())) {
            AlyToast.show("请输入联数~");
            return;
        }
        //机器码
        if (TextUtils.isEmpty(mPrinterModel.getText())) {
            AlyToast.show("请输入机器码~");
            return;
        }
        //秘钥
        if (TextUtils.isEmpty(mPrinterSecretKey.getText())) {
            AlyToast.show("请输入秘钥~");
            return;
        }
        // Reads the current field values rather than the stored bean, so a printer can be tested
        // before the settings are submitted; the third argument is passed as null.
        RequestParem paramet = RequestParemUtils.getTestPrinterParam(getPrinterId(),mPrintCountET2.getText().toString(),null,mPrinterModel.getText().toString(),mPrinterSecretKey.getText().toString());
        NetInterfaceFactory.getNetInterface().doRequest(paramet, new BaseDialogRequestLisenter<PrinterTestBean>(baseFragment,PrinterTestBean.class) {
            @Override
            public boolean onSuccess(final PrinterTestBean printerTestBean) throws Exception {
                AlyToast.show(printerTestBean.getPrintResult());
                // Other listeners learn of a successful test through this event; unlike after a
                // save, the screen stays open.
                EventBus.getDefault().post(new TaskBusinessPrinterSuccessEvent());
                return super.onSuccess(printerTestBean);

            }
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()){
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    @Override
    public int getPrinterId() {
        // This id is compared in initView, sent with both the save and test requests, and written
        // into the cache.
        return 2;
    }
}
