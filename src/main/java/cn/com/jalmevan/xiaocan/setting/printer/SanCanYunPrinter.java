/*
 * Configures the brand whose printer id is 1 through two fields, a copy count and an SN. initView
 * binds the fields and pre-fills them from the saved printer, and changeLayout shows the panel
 * that holds them. saveParam checks the fields and sends an edit request. On success it updates
 * the cached shop, posts an event and finishes the screens. doTestPrinter sends the same values as
 * a test request and toasts the result. initView must run before saveParam or doTestPrinter, since
 * both read the EditText fields it assigns.
 */
package cn.com.jalmevan.xiaocan.setting.printer;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.eventbus.TaskBusinessAreaSuccessEvent;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;

import org.greenrobot.eventbus.EventBus;

public class SanCanYunPrinter extends AbstractPrinter {

    private EditText mPrintCountET;
    private EditText mPrinterSNET;
    /**
     * Used as the owner of request dialogs and finished with finishAll after a successful save.
     */
    private BaseFragment baseFragment;

    public SanCanYunPrinter(BaseFragment baseFragment) {
        super(baseFragment);
        this.baseFragment = baseFragment;
    }

    @Override
    public int getPrinterId() {
        return 1;
    }

    @Override
    public void initView(View contentView, TakeoutShopBean.PrinterBean printerBean) {
        mPrintCountET = (EditText) contentView.findViewById(R.id.et_print_count);
        mPrinterSNET = (EditText) contentView.findViewById(R.id.et_printer_sn);

        // The fields are bound before this check, so saving and testing still work when no printer
        // is saved; the inputs keep whatever the layout holds.
        if (printerBean == null) {
            return;
        }
        // A printer saved for another brand is replaced with a blank bean, so this brand's inputs
        // do not show that brand's count and SN.
        if (printerBean.getBrandId() != getPrinterId()) {
            printerBean = new TakeoutShopBean.PrinterBean();
        }

        NoNullUtils.setText(mPrintCountET, printerBean.getContactNumber());
        NoNullUtils.setText(mPrinterSNET, printerBean.getSn());
    }

    /**
     * Shows only the child of printerVS that holds this printer's fields, enables submit and shows
     * this brand's icon.
     */
    @Override
    public void changeLayout(View contentView) {
        LinearLayout printerVS = (LinearLayout)contentView.findViewById(R.id.printerVS);
        for(int i = 0;i<printerVS.getChildCount();i++){
            View view = printerVS.getChildAt(i);
            // The panel is chosen by whether it contains et_print_count, not by position, so the
            // order of children in printerVS does not matter. findViewById also matches the view
            // itself.
            if(view.findViewById(R.id.et_print_count) != null){
                view.setVisibility(View.VISIBLE);
            }else{
                view.setVisibility(View.GONE);
            }
        }
        TextView tvSubmit = (TextView)contentView.findViewById(R.id.tv_submit);
        tvSubmit.setEnabled(true);
        ImageView printerIV = (ImageView)contentView.findViewById(R.id.printerIV);
        printerIV.setVisibility(View.VISIBLE);
        printerIV.setImageResource(R.drawable.app_icon_printer_sancan);
    }


    @Override
    public void saveParam(int shopId, String notePrint) {

        // Final so the success callback can pass it to updateShopInfo: index 0 holds the copy
        // count and index 1 the SN.
        final String[] param = new String[2];
        // The count is checked first, so if both inputs are empty only the count prompt is shown.
        if (TextUtils.isEmpty(mPrintCountET.getText())) {
            AlyToast.show("请输入联数~");
            return;
        }
        param[0] = mPrintCountET.getText().toString();
        if (TextUtils.isEmpty(mPrinterSNET.getText())) {
            AlyToast.show("请输入sn码~");
            return;
        }
        param[1] = mPrinterSNET.getText().toString();

        // The request carries shopId, brand id 1, the count and the SN.
        RequestParem param1 = RequestParemUtils.getEditShopPrinter(shopId,getPrinterId(),param[0],param[1]);

        NetInterfaceFactory.getNetInterface().doRequest(param1, new BaseDialogRequestLisenter<String>(baseFragment, String.class) {
            @Override
            public boolean onSuccess(String o) throws Exception {
                AlyToast.show("修改成功");
                // The cached shop is updated before the event is posted and the screens finish, so
                // a subscriber reading the stored shop bean already sees the new brand, count and
                // SN.
                updateShopInfo(param);
                EventBus.getDefault().post(new TaskBusinessAreaSuccessEvent());
                baseFragment.finishAll();
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // A failure shows the server message; success is reported by the toast in
                // onSuccess.
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    @Override
    public void updateShopInfo(String... param) {
        TakeoutShopBean takeoutShopBean = UserInfoUtils.getShopBean();
        // Without a stored shop or printer nothing is written, so the server change succeeds but
        // the cache stays as it was.
        if (takeoutShopBean == null || takeoutShopBean.getPrinter() == null) {
            return;
        }

        // param must have at least two entries (count, then SN); fewer throws
        // ArrayIndexOutOfBoundsException. The count is stored through setContactNumber.
        takeoutShopBean.getPrinter().setBrandId(getPrinterId());
        takeoutShopBean.getPrinter().setContactNumber(param[0]);
        takeoutShopBean.getPrinter().setSn(param[1]);
        UserInfoUtils.setShopInfoBean(takeoutShopBean);
    }

    @Override
    public void doTestPrinter() {
        if (TextUtils.isEmpty(mPrintCountET.getText())) {
            AlyToast.show("请输入联数~");
            return;
        }
        if (TextUtils.isEmpty(mPrinterSNET.getText())) {
            AlyToast.show("请输入sn码~");
            return;
        }

        // Validates the same two inputs as saveParam, then sends brand id, count and SN with the
        // last two arguments null.
        RequestParem param = RequestParemUtils.getTestPrinterParam(getPrinterId(), mPrintCountET.getText().toString(), mPrinterSNET.getText().toString(), null, null);
        NetInterfaceFactory.getNetInterface().doRequest(param, new BaseDialogRequestLisenter<PrinterTestBean>(baseFragment, PrinterTestBean.class) {
            @Override
            public boolean onSuccess(PrinterTestBean o) throws Exception {
                // The toast shows the print result text from the server reply.
                AlyToast.show(o.getPrintResult());
                return super.onSuccess(o);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

}
