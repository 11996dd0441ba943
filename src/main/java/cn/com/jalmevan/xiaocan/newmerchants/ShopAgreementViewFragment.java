/*
 * Shows the merchant's signed cooperation agreement read-only and lets them save a copy to device
 * storage. On start the view request returns the agreement's signFile, which becomes pdfPath and
 * is downloaded into the app cache, then rendered in pdfView on the main thread. An existing cache
 * file of the same name is shown without a download. The save button downloads pdfPath again
 * through DownloadUtil into the Download folder under external storage. One lazily created
 * main-looper handler moves UI work out of the download callbacks.
 */
package cn.com.jalmevan.xiaocan.newmerchants;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.DownloadUtil;
import cn.com.jalmevan.utils.FileUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.xiaocan.databinding.FragmentShopAgreementViewBinding;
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

public class ShopAgreementViewFragment extends BaseBindingLoadingFragment<FragmentShopAgreementViewBinding> {
    ShopSaasInfoBean mShopSaasInfoBean;
    FragmentShopAgreementViewBinding mBinding;
    /**
     * Agreement URL from the "key-string" argument, replaced by the signFile of the view response;
     * it names the cache file and is the source for Save.
     */
    String pdfPath;
    String cacheUrl;
    /**
     * Main-looper handler created by whichever callback first needs it and used to run UI work on
     * the main thread.
     */
    private Handler handler;
    private String pdfName;

    @Override
    public void initToolBar() {
        // Pink banner with a white title and a save icon on the right, matching the pink status
        // bar set in onCreate.
        setCenter("我的合作协议");
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setRight(R.drawable.img_save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePdf();
            }
        });
        topBanner.setBgColor(getResources().getColor(R.color.app_pink));
        topBanner.setCentreTextColor(Color.WHITE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.app_pink));
        Bundle arguments = getArguments();
        if (arguments != null) {
            mShopSaasInfoBean = (ShopSaasInfoBean) arguments.getSerializable("key-bean");
            pdfPath = arguments.getString("key-string");
        }
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout convertView) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_agreement_view, convertView, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        getShopAgreementSignView();
    }

    private void getShopAgreementSignView() {
        // Unlike the sign screen, the request carries no shop bean or signature URL.
        RequestParem requestParem = RequestParemUtils.getShopAgreementView();
        IonNetInterface.get().doRequest(requestParem, new LodingRequestListner<ShopAgreementSignInfoBean>(ShopAgreementSignInfoBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("请求中");
            }

            @Override
            public boolean onSuccess(ShopAgreementSignInfoBean shopAgreementSignInfoBean) throws Exception {
                setData(shopAgreementSignInfoBean);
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

    private void setData(ShopAgreementSignInfoBean shopAgreementSignInfoBean) {
        pdfPath = shopAgreementSignInfoBean.getSignFile();
        dowloadPDF(shopAgreementSignInfoBean.getSignFile());
    }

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
     * Each save uses a new name built from the current millisecond count, such as
     * agreement123.pdf; before any URL is known only a toast is shown.
     */
    private void savePdf(){
        if (!NoNullUtils.isEmpty(pdfPath)){
            downFile("agreement"+System.currentTimeMillis(),pdfPath);
        }else {
            AlyToast.show("协议还未生成哦");
        }

    }

    /**
     * Same cache naming as the sign screen, but an existing cache file is always shown without a
     * network call, since no signature on this screen changes the document.
     */
    public void dowloadPDF(String url) {
        cacheUrl = FileUtils.getCacheDir(getActivity()).getAbsolutePath();
        if (pdfPath == null) {
            LogUtils.e("ping", "暂无文件");
            return;
        }
        // The name is the last path segment of pdfPath, e.g. ".../files/contract.pdf" caches as
        // contract.pdf; an empty split result falls back to a timestamp name.
        String[] split = pdfPath.split("/");
        if (split != null && split.length > 0) {
            pdfName = split[split.length - 1];
        } else {
            pdfName = SystemClock.currentThreadTimeMillis() + ".pdf";
        }
        File file = new File(cacheUrl, pdfName);
        if (file.exists()) {
            seePdf(file);
        } else {
            showWaitDialog("加载中");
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
                    dismissWaitDialog();
                    LogUtils.e("ping", "下载完成");
                    BufferedSink sink = null;
                    // Created before the try block so the catch branch can also post its toast to
                    // the main thread.
                    if (handler == null) {
                        handler = new Handler(Looper.getMainLooper());
                    }
                    try {
                        // A non-2xx status becomes an exception so it takes the same path as a
                        // write failure: the file is deleted and a failure toast is posted.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        sink = Okio.buffer(Okio.sink(file));
                        sink.writeAll(response.body().source());
                        sink.close();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                seePdf(file);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        file.delete();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                AlyToast.show("文件加载失败");
                            }
                        });
                        return;
                    }
                    if (sink != null) {
                        sink.close();
                    }
                }
            });
        }
    }

    /**
     * 下载文件
     */
    public void downFile(String fileName, String urlString) {
        showWaitDialog("下载中");
        // Saves to the Download folder under the external storage root with a .pdf suffix; both
        // outcomes close the wait dialog through the main-looper handler.
        DownloadUtil.get().download(urlString, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Download", fileName + ".pdf", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                LogUtils.d("下載成功,文件已存入手机内部存储设备根目录下Download文件夾中");
                if (handler == null){
                    handler = new Handler(Looper.getMainLooper());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitDialog();
                        AlyToast.show("文件已存入手机内部存储下Download目录下");
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed(final Exception e) {
                if (handler == null){
                    handler = new Handler(Looper.getMainLooper());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitDialog();
                        // The failure toast shows the exception's own message.
                        AlyToast.show(e.getMessage());
                    }
                });
            }
        });
    }

    @Override
    public void onReloadData() {
        getShopAgreementSignView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
