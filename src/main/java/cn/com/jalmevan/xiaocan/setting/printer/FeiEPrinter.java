/*
 * Drives the printer form for one brand, chosen at construction by its id, whether a secret key is
 * needed, and an image URL. initView binds the copies-count, machine-number and key fields and
 * fills them from the saved printer, but only when that printer is this brand. changeLayout shows
 * this brand's section and image. initView must run before saveParam or doTestPrinter, because
 * both read the bound fields. saveParam validates the fields, sends an edit request, and on
 * success posts an event, copies the values into the cached shop bean through updateShopInfo and
 * finishes the screens. doTestPrinter runs the same checks and shows the test result text.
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

public class FeiEPrinter extends AbstractPrinter {
    private EditText mPrintCountET2;
    private EditText mPrinterModel;
    private EditText mPrinterSecretKey;
    private boolean needKey = false;
    /**
     * Every constructor call overwrites this default with the brandId argument.
     */
    private int brandId = 4;
    private LinearLayout mPrinterSecretKeyLayout;
    private LinearLayout mPrinterIntroLayout;
    private BaseFragment baseFragment;
    private String printImage;

    public FeiEPrinter(BaseFragment baseFragment, int brandId, boolean needKey, String printImage) {
        super(baseFragment);
        this.baseFragment = baseFragment;
        this.needKey = needKey;
        this.brandId = brandId;
        this.printImage = printImage;
    }

    @Override
    public int getPrinterId() {
        return brandId;
    }

    @Override
    public void initView(View rootView, TakeoutShopBean.PrinterBean printBean) {
        mPrintCountET2 = (EditText) rootView.findViewById(R.id.et_print_count2);
        mPrinterModel = (EditText) rootView.findViewById(R.id.et_printer_model);
        mPrinterSecretKey = (EditText) rootView.findViewById(R.id.et_printer_secret_key);
        mPrinterSecretKeyLayout = (LinearLayout) rootView.findViewById(R.id.layout_printer_secret_key);
        mPrinterIntroLayout = (LinearLayout) rootView.findViewById(R.id.layout_intro);
        // Key row visibility is set before the null check, so it applies even when no printer has
        // been saved.
        NoNullUtils.setVisible(mPrinterSecretKeyLayout, needKey);
        if (printBean == null) {
            return;
        }
        // When the saved printer belongs to another brand, an empty bean is used instead, so the
        // fields do not show another brand's numbers.
        if (printBean.getBrandId() != getPrinterId()) {
            printBean = new TakeoutShopBean.PrinterBean();
        }
        NoNullUtils.setText(mPrintCountET2, printBean.getContactNumber());
        NoNullUtils.setText(mPrinterModel, printBean.getMachineNo());
        NoNullUtils.setText(mPrinterSecretKey, printBean.getMachineKey());
    }

    @Override
    public void changeLayout(View rootView) {
        LinearLayout vsLayout = (LinearLayout) rootView.findViewById(R.id.printerVS);
        for (int i = 0; i < vsLayout.getChildCount(); i++) {
            View childAt = vsLayout.getChildAt(i);
            // Only the child at index 1 of printerVS is shown. Every other child is hidden.
            if (i == 1) {
                childAt.setVisibility(View.VISIBLE);
            } else {
                childAt.setVisibility(View.GONE);
            }
        }
        TextView submit = (TextView) rootView.findViewById(R.id.tv_submit);
        submit.setEnabled(true);
        ImageView printerIV = (ImageView) rootView.findViewById(R.id.printerIV);
        // The brand image is shown only when a URL was supplied, and otherwise hidden.
        if (!NoNullUtils.isEmpty(printImage)) {
            printerIV.setVisibility(View.VISIBLE);
            LoadImgUtils.loadImage(printerIV, printImage);
        } else {
            printerIV.setVisibility(View.GONE);
        }
    }

    @Override
    public void saveParam(final int shopId, String notePrint) {
        // Fixed slots, which updateShopInfo reuses: 0 is the copies count, 1 the machine number, 2
        // the key (null when no key is needed), and 3 the note setting.
        final String[] param = new String[4];
        if (TextUtils.isEmpty(mPrintCountET2.getText())) {
            AlyToast.show("请输入联数~");
            return;
        }
        param[0] = mPrintCountET2.getText().toString();
        if (TextUtils.isEmpty(mPrinterModel.getText())) {
            AlyToast.show("请输入机器码~");
            return;
        }
        param[1] = mPrinterModel.getText().toString();
        // The key is required only for brands that need one. Otherwise null is sent and stored.
        if (needKey) {
            if (TextUtils.isEmpty(mPrinterSecretKey.getText())) {
                AlyToast.show("请输入秘钥~");
                return;
            }
            param[2] = mPrinterSecretKey.getText().toString();
        } else {
            param[2] = null;
        }
        param[3] = notePrint;
        RequestParem requestParem = RequestParemUtils.getEditShopPrinter(
                shopId, getPrinterId(), param[0],
                param[1], param[2], param[3]);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new BaseDialogRequestLisenter<String>(baseFragment, String.class) {
            // On success the steps run in this order: toast, broadcast the printer-success event,
            // update the cached shop bean, then finish the screens.
            public boolean onSuccess(String o) throws Exception {
                AlyToast.show("修改成功");
                EventBus.getDefault().post(new TaskBusinessPrinterSuccessEvent());
                updateShopInfo(param);
                baseFragment.finishAll();
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // When the request fails, the server's message is shown.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });

    }

    /**
     * Copies the saved values into the cached shop bean and stores it again. Nothing happens when
     * no shop or no printer is cached. param[3], the note setting, is stored as the remark length.
     */
    public void updateShopInfo(String[] param) {
        TakeoutShopBean shopBean = UserInfoUtils.getShopBean();
        if (shopBean != null && shopBean.getPrinter() != null) {
            shopBean.getPrinter().setBrandId(getPrinterId());
            shopBean.getPrinter().setContactNumber(param[0]);
            shopBean.getPrinter().setMachineNo(param[1]);
            shopBean.getPrinter().setMachineKey(param[2]);
            shopBean.getPrinter().setRemarkLength(param[3]);
            UserInfoUtils.setShopInfoBean(shopBean);
        }
    }


    @Override
    public void doTestPrinter() {
        // Uses the same checks as saveParam. A missing value shows a toast and sends nothing.
        if (TextUtils.isEmpty(mPrintCountET2.getText())) {
            AlyToast.show("请输入联数~");
            return;
        }
        if (TextUtils.isEmpty(mPrinterModel.getText())) {
            AlyToast.show("请输入机器码~");
            return;
        }
        if (needKey) {
            if (TextUtils.isEmpty(mPrinterSecretKey.getText())) {
                AlyToast.show("请输入秘钥~");
                return;
            }
        }
        //测试打印
        RequestParem requestParem = RequestParemUtils.getTestPrinterParam(getPrinterId(), mPrintCountET2.getText().toString(), null, mPrinterModel.getText().toString(), mPrinterSecretKey.getText().toString());
        // The reply is parsed as PrinterTestBean, and only its printResult text is shown.
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new BaseDialogRequestLisenter<PrinterTestBean>(baseFragment, PrinterTestBean.class) {
            public boolean onSuccess(PrinterTestBean printerTestBean) throws Exception {
                AlyToast.show(printerTestBean.getPrintResult());
                return super.onSuccess(printerTestBean);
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
}
