/*
 * Shows a shop's agreement PDF and lets the merchant sign it and submit the signature. The shop
 * bean and an optional PDF URL come from the fragment arguments. Without a URL, a pre-sign request
 * returns the agreement's signFile, which dowloadPDF stores in the app cache and renders in
 * pdfView. The signature board returns a signature image URL through onActivityResult, which
 * repeats the pre-sign request so the newly signed file is downloaded again. Submit then sends the
 * sign request, hides both buttons and posts TaskAgreementSignSuccessEvent on EventBus; pdfPath
 * and signPicUrl carry the state between these steps.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.eventbus.TaskAgreementSignSuccessEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.FileUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.JumpUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopAgreementSignBinding;
import cn.com.jalmevan.xiaocan.main.model.ShopAgreementSignInfoBean;
import cn.com.jalmevan.xiaocan.main.model.ShopSaasInfoBean;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;

public class ShopAgreementSignFragment extends BaseBindingLoadingFragment<FragmentShopAgreementSignBinding> {
    /**
     * Shop identity read from the "key-bean" argument and sent with both the pre-sign and the sign
     * requests.
     */
    ShopSaasInfoBean mShopSaasInfoBean;
    FragmentShopAgreementSignBinding mBinding;
    /**
     * Signature image URL, set only from the signature board result in onActivityResult; while it
     * is empty, Submit shows a toast instead of sending, and an existing cache file is reused.
     */
    private String signPicUrl;
    /**
     * Agreement PDF URL, first taken from the "key-string" argument and later replaced by the
     * signFile of each pre-sign response; its last path segment names the cache file.
     */
    String pdfPath;
    String cacheUrl;
    /**
     * Created lazily on the main looper when a download finishes, so the PDF view is loaded on the
     * UI thread rather than on OkHttp's callback thread.
     */
    private Handler handler;
    private String pdfName;

    @Override
    public void initToolBar() {
        // White banner with a black title and no divider, matching the white status bar set in
        // onCreate.
        setCenter("协议签署");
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
        Bundle arguments = getArguments();
        if (arguments != null) {
            mShopSaasInfoBean = (ShopSaasInfoBean) arguments.getSerializable("key-bean");
            pdfPath = arguments.getString("key-string");
        }
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout convertView) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_agreement_sign, convertView, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The signature board reports back through onActivityResult, which stores
                // signPicUrl and refreshes the document.
                JumpUtils.toSignatureBoardFragment(mActivity);
            }
        });
        mBinding.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit is blocked until a signature exists, so getShopAgreementSign is not sent
                // with an empty signPicUrl.
                if (NoNullUtils.isEmpty(signPicUrl)) {
                    AlyToast.show("您还没有签名哦");
                } else {
                    getShopAgreementSign();
                }
            }
        });
        if (NoNullUtils.isEmpty(pdfPath)) {
            getShopAgreementSignPre();
        } else {
            dowloadPDF(pdfPath);
            showSuccessView();
        }
    }

    /**
     * Fetches the agreement info for the shop, passing the current signature URL (empty on first
     * load), and hands the returned signFile to setData for download.
     */
    private void getShopAgreementSignPre() {
        RequestParem requestParem = RequestParemUtils.getShopAgreementSignPre(mShopSaasInfoBean, signPicUrl);
        IonNetInterface.get().doRequest(requestParem, new LodingRequestListner<ShopAgreementSignInfoBean>(ShopAgreementSignInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("请求中");
            }

            @Override
            public boolean onSuccess(ShopAgreementSignInfoBean shopAgreementSignInfoBean) throws Exception {
                setData(shopAgreementSignInfoBean);
                // The same button acts as the first sign action before a signature exists and as
                // the re-sign action once one has been returned.
                if (NoNullUtils.isEmpty(signPicUrl)){
                    mBinding.tvNext.setText("签名");
                }else {
                    mBinding.tvNext.setText("重新签名");
                }
                return super.onSuccess(shopAgreementSignInfoBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * Submits the signature for the shop; on success both buttons are hidden so it cannot be
     * resubmitted from this screen, and other listeners learn of it through the EventBus event.
     */
    private void getShopAgreementSign() {
        RequestParem requestParem = RequestParemUtils.getShopAgreementSign(mShopSaasInfoBean, signPicUrl);
        IonNetInterface.get().doRequest(requestParem, new LodingRequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("请求中");
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("签名成功");
                mBinding.tvNext.setVisibility(View.GONE);
                mBinding.tvCommit.setVisibility(View.GONE);
                EventBus.getDefault().post(new TaskAgreementSignSuccessEvent());
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * pdfPath is updated before dowloadPDF runs because the cache file name is derived from
     * pdfPath, not from the url argument.
     */
    private void setData(ShopAgreementSignInfoBean shopAgreementSignInfoBean) {
        pdfPath = shopAgreementSignInfoBean.getSignFile();
        dowloadPDF(shopAgreementSignInfoBean.getSignFile());
    }

    /**
     * Renders from page 0 with vertical swiping, double-tap zoom, annotation rendering and no
     * password.
     */
    public void seePdf(File file) {
        mBinding.pdfView.fromFile(file)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .password(null)
                .load();
    }

    /**
     * Shows the cached copy of the agreement, or downloads url into the app cache directory and
     * loads the view on the main thread once the file is written.
     */
    public void dowloadPDF(String url) {
        cacheUrl = FileUtils.getCacheDir(getActivity()).getAbsolutePath();
        // Without pdfPath there is no name for the cache file, so nothing is loaded.
        if (pdfPath == null) {
            LogUtils.e("ping", "暂无文件");
            return;
        }
        String[] split = pdfPath.split("/");
        if (split != null && split.length > 0) {
            pdfName = split[split.length - 1];
        } else {
            pdfName = SystemClock.currentThreadTimeMillis() + ".pdf";
        }
        File file = new File(cacheUrl, pdfName);
        // A cached file is shown without a network call. Once a signature is set, the file is
        // downloaded again so the signed document replaces the cached one.
        if (file.exists() && NoNullUtils.isEmpty(signPicUrl)) {
            seePdf(file);
        } else {
            showWaitDialog("加载中");
            // A new client is built for each download; enqueue runs the request on OkHttp's
            // background threads.
            OkHttpClient okHttpClient = new OkHttpClient();
            final Request request = new Request.Builder().url(url).build();
            final Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    AlyToast.show("文件加载失败");
                    dismissWaitDialog();
                    LogUtils.e("ping", "下载失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The dialog is dismissed before the status code is checked. Only a
                    // successful response is written to the cache file.
                    dismissWaitDialog();
                    if (!response.isSuccessful()) {
                        AlyToast.show("文件加载失败");
                        response.close();
                        return;
                    }
                    LogUtils.e("ping", "下载完成");
                    BufferedSink sink = null;
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        // The file is created and written directly at its final name. If the write
                        // fails partway, the partial file is deleted, so the exists() check
                        // does not reuse it.
                        sink = Okio.buffer(Okio.sink(file));
                        sink.writeAll(response.body().source());
                        sink.close();
                        // seePdf must run on the main looper because this callback runs off the UI
                        // thread.
                        if (handler == null) {
                            handler = new Handler(Looper.getMainLooper());
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                seePdf(file);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        file.delete();
                        AlyToast.show("文件加载失败");
                        return;
                    }
                    if (sink != null) {
                        sink.close();
                    }
                }
            });
        }
    }

    @Override
    public void onReloadData() {
        getShopAgreementSignPre();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result for request code 107 is handled; its extras carry the signature
        // image URL under "bitmapUrl".
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 107) {
                Bundle bundle = data.getExtras();
                signPicUrl = bundle.getString("bitmapUrl");
                if (!NoNullUtils.isEmpty(signPicUrl)){
                    // With signPicUrl now set, the repeated pre-sign request makes dowloadPDF skip
                    // the cache and fetch the returned file again.
                    getShopAgreementSignPre();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
