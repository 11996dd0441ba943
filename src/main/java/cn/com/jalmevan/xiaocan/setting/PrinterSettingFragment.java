/*
 * Shows and saves the shop's printer setup: the printer brand, its brand-specific fields and an
 * optional limit on how many characters of order remarks are printed. Loading runs as a chain.
 * loadShopInfo fetches the shop, initParam keeps its id and saved printer record, and
 * getMachineList fetches the brand list, picks the active brand and calls initPrinter. initPrinter
 * builds the brand's AbstractPrinter over the shared cached view and syncs the remark-limit
 * controls from printerBean, which the listeners keep current. Picking a brand in the dialog
 * rebuilds the printer the same way, and submit and test print go to whichever printer is current.
 */
package cn.com.jalmevan.xiaocan.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.TaskBusinessPrinterSuccessEvent;
import cn.com.jalmevan.model.user.TakeoutShopBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.KySwitch;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;
import cn.com.jalmevan.xiaocan.main.model.ShopConstBean;
import cn.com.jalmevan.xiaocan.setting.printer.AbstractPrinter;
import cn.com.jalmevan.xiaocan.setting.printer.BrandSelectDialog;
import cn.com.jalmevan.xiaocan.setting.printer.FeiEPrinter;
import cn.com.jalmevan.xiaocan.setting.printer.SanLiuWuYunPrinter;

import org.greenrobot.eventbus.EventBus;

public class PrinterSettingFragment extends BaseFragment {
    private TextView machineTV;
    private LinearLayout printerVS;
    private BrandSelectDialog brandSelectPop;
    private SwipeRefreshLayout refreshLayout;

    /**
     * needKey and printImage describe the current brand; initPrinter overwrites both each time it
     * builds a printer, and getMachineList reads them back when the saved brand is not in the
     * list.
     */
    private int shopId, needKey;
    /**
     * 0 means no brand was taken from the shop's printer record, which makes getMachineList fall
     * back to the first brand in the list.
     */
    private int brandId;
    private AbstractPrinter printer;
    private EditText commentNumTV;
    private KySwitch commentNumSwitch;
    private LinearLayout commentNumLayout;
    private TextView mSubmitTV;
    /**
     * The shop's saved printer record, held by reference: the switch and text listeners write the
     * remark limit into it as the user edits, and every printer built by initPrinter is
     * initialised from it. It stays null when the shop has no printer record, and then those
     * writes are skipped.
     */
    private TakeoutShopBean.PrinterBean printerBean;

    private TextView printDesBtn;
    private String printImage;

    /**
     * Read once from the "key-boolean" argument in onCreate; it decides whether the toolbar's
     * right button skips the task or opens help.
     */
    private boolean isTask = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isTask = getArguments().getBoolean("key-boolean",
                    false);
        }
        BarUtils.setStyle(mActivity, false, true,
                getResources().getColor(R.color.app_pink));
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("打印设置");
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        // In task mode the right button sends the skip request and closes the screen on success;
        // otherwise it opens the printer help page.
        if (isTask) {
            setRight("跳过", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestJump();
                }
            });
        }else {
            setRight("帮助", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpUtils.toWebViewActivity(mActivity, UrlAddress
                            .getPrinterHelp(), "打印帮助");
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_printer_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pull to refresh reloads the shop info and then the brand list. The spinner is stopped
        // in getMachineList's onEnd, when the shop info request fails, or when not logged in.
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeResources(Constant.MD_RF_COLOR);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadShopInfo();
            }
        });
        commentNumTV = (EditText) findViewById(R.id.et_print_comment_count);
        commentNumSwitch = (KySwitch) findViewById(R.id.ky_print_comment_count);
        commentNumLayout = (LinearLayout) findViewById(R.id.layout_print_comment_count);
        mSubmitTV = (TextView) findViewById(R.id.tv_submit);
        commentNumSwitch.setOnSwitchChangedListener(new KySwitch.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(View v, int value) {
                // The stored limit follows the switch at once, before any submit: on copies the
                // current trimmed text, off stores an empty string.
                if (value == KySwitch.ON) {
                    commentNumLayout.setVisibility(View.VISIBLE);
                    if (printerBean != null) {
                        printerBean.setRemarkLength(commentNumTV.getText().toString().trim());
                    }
                } else {
                    commentNumLayout.setVisibility(View.GONE);
                    if (printerBean != null) {
                        printerBean.setRemarkLength("");
                    }
                }
            }
        });
        commentNumTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit is written back trimmed, so typing " 20 " stores "20".
                if (printerBean != null) {
                    printerBean.setRemarkLength(editable.toString().trim());
                }
            }
        });

        machineTV = (TextView) findViewById(R.id.machineTV);
        machineTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (brandSelectPop != null) {
                    brandSelectPop.show();
                }
            }
        });
        printDesBtn = (TextView) findViewById(R.id.btn_print_desc);
        printDesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.toWebViewActivity(mActivity, UrlAddress
                        .getPrintDesc(), "打印须知");
            }
        });
        printerVS = (LinearLayout) findViewById(R.id.printerVS);
        brandSelectPop = new BrandSelectDialog(mActivity);
        brandSelectPop.setItemOnClickListener(new BrandSelectDialog
                .ItemOnClickListener() {
            @Override
            public void onClick(int brandId, String name, int needKey, String image) {
                machineTV.setText(name);
                printer = initPrinter(brandId, needKey, image);
                printer.changeLayout(cacheView);
                brandSelectPop.dismiss();
            }
        });

        NoNullUtils.setOnClickListener(mSubmitTV, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the switch on, an empty limit blocks the save with a toast. With it off, an
                // empty string is sent whatever the text box holds.
                if (commentNumSwitch.getValue() == KySwitch.ON &&
                        NoNullUtils.isEmpty(commentNumTV.getText().toString().trim())) {
                    AlyToast.show("请输入字数限制");
                    return;
                }
                // printer stays null until getMachineList succeeds or a brand is picked, so an
                // early tap does nothing.
                if (printer == null) {
                    return;
                }
                printer.saveParam(shopId, commentNumSwitch.getValue() == KySwitch
                        .OFF ? "" : commentNumTV.getText().toString().trim());
            }
        });

        TextView doTestPrinterTV = (TextView) findViewById(R.id.doTestPrinterTV);
        doTestPrinterTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (printer != null) {
                    printer.doTestPrinter();
                }
            }
        });

        // First load on view creation, using the same path as pull to refresh.
        loadShopInfo();
    }

    /**
     * Works only when logged in. On success it calls initParam before getMachineList, so the brand
     * list is never handled before shopId and printerBean are set.
     */
    public void loadShopInfo() {
        if (Constant.isLogin) {
            IonNetInterface.get().doRequest(RequestParemUtils.getShopInfo(UserInfoUtils.getLoginToken(), Constant.currentShopId),
                    new RequestListner<TakeoutShopBean>(TakeoutShopBean.class) {
                        @Override
                        public boolean onSuccess(TakeoutShopBean shopBean) throws Exception {
                            initParam(shopBean);
                            getMachineList();
                            return super.onSuccess(shopBean);
                        }

                        @Override
                        public void onEnd(ResultMessage e) {
                            super.onEnd(e);
                            if (!e.isSuccess()) {
                                AlyToast.show(e.getMessage());
                                refreshLayout.setRefreshing(false);
                            }
                        }
                    });
        } else {
            refreshLayout.setRefreshing(false);
        }
    }


    /**
     * A null shop leaves all fields unchanged. A shop without a printer record keeps the earlier
     * brandId and printerBean, which start as 0 and null, so a refresh does not clear values from
     * an earlier load.
     */
    private void initParam(TakeoutShopBean shopBean) {
        if (shopBean != null) {
            shopId = shopBean.getId();
        }
        if (shopBean != null && shopBean.getPrinter() != null) {
            brandId = shopBean.getPrinter().getBrandId();
            printerBean = shopBean.getPrinter();
        }
    }

    /**
     * The saved brand id is used when non-zero; otherwise the first entry's id, name, needKey and
     * image are taken. The loop then fills name, needKey and image from the entry whose id
     * matches. For example, saved id 4 with brands [1, 4] picks entry 4 and gets a FeiEPrinter
     * whose key flag is true. If the saved id is missing from the list, the label and needKey keep
     * their earlier values.
     */
    private void getMachineList() {
        request(RequestParemUtils.getPrinterList(), new BaseDialogRequestLisenter<ShopConstBean>(this, ShopConstBean.class) {
            @Override
            public boolean onSuccess(ShopConstBean printerConstRes) throws Exception {
                if (brandId == 0) {
                    brandId = printerConstRes.getBrandList().get(0).getBrandId();
                    needKey = printerConstRes.getBrandList().get(0).getNeedKey();
                    printImage = printerConstRes.getBrandList().get(0).getImage();
                    NoNullUtils.setText(machineTV, printerConstRes.getBrandList().get(0).getBrandName());
                }
                brandSelectPop.setData(printerConstRes.getBrandList(), brandId);

                for (ShopConstBean.BrandBean brand : printerConstRes.getBrandList()) {
                    if (brandId == brand.getBrandId()) {
                        machineTV.setText(brand.getBrandName());
                        needKey = brand.getNeedKey();
                        printImage = brand.getImage();
                    }
                }
                printer = initPrinter(brandId, needKey, printImage);
                printer.changeLayout(cacheView);
                return super.onSuccess(printerConstRes);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
                // Runs on success and failure alike, ending the refresh started by loadShopInfo.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    class TestResult {
        int status;
        String msg;
    }

    private void doTestPrinter() {
        request(RequestParemUtils.getTestPrinter(String.valueOf(shopId)),
                new BaseDialogRequestLisenter<TestResult>(this, TestResult.class) {
            @Override
            public boolean onSuccess(TestResult testResult) throws Exception {
                toast(testResult.msg);
                return super.onSuccess(testResult);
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

    /**
     * Brand 2 gets a SanLiuWuYunPrinter, and needKey and the id are not passed to it. Brand 4 gets
     * a FeiEPrinter with the flag forced to true. Any other id gets a FeiEPrinter with the flag
     * true only when needKey is 1; for example, id 7 with needKey 0 gives FeiEPrinter(this, 7,
     * false, image).
     */
    private AbstractPrinter initPrinter(int brandId, int needKey, String image) {
        final AbstractPrinter printer;
        if (brandId == 2) {
            printer = new SanLiuWuYunPrinter(this, image);
        } else if (brandId == 4) {
            printer = new FeiEPrinter(this, brandId, true, image);
        } else {
            printer = new FeiEPrinter(this, brandId, needKey == 1, image);
        }
        this.needKey = needKey;
        this.printImage = image;
        printer.initView(cacheView, printerBean);
        if (printerBean != null) {
            // setText fires the TextWatcher, which writes the trimmed value back into printerBean.
            commentNumTV.setText(printerBean.getRemarkLength());
            // An empty limit or "0" turns the switch off and hides the input. Any other value,
            // such as "30", turns it on and shows the box with that text.
            if (NoNullUtils.isEmpty(printerBean.getRemarkLength()) ||
                    NoNullUtils.isEqule("0", printerBean.getRemarkLength())) {
                commentNumSwitch.setValue(KySwitch.OFF);
                commentNumLayout.setVisibility(View.GONE);
            } else {
                commentNumSwitch.setValue(KySwitch.ON);
                commentNumLayout.setVisibility(View.VISIBLE);
            }
        }
        return printer;
    }


    /**
     * Sends the task skip request with argument 1. On success it posts
     * TaskBusinessPrinterSuccessEvent to EventBus subscribers before closing, and on failure it
     * shows the server message and stays open.
     */
    private void requestJump() {
        RequestParem requestParem = RequestParemUtils.getShopTaskJump(1);
        IonNetInterface.get().doRequest(requestParem,
                new LdingDialogRequestListner<String>(String.class) {
                    @Override
                    public boolean onSuccess(String s) throws Exception {
                        AlyToast.show("提交成功");
                        EventBus.getDefault().post(new TaskBusinessPrinterSuccessEvent());
                        finishAll();
                        return super.onSuccess(s);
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
