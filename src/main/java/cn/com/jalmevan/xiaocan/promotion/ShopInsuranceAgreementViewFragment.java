/*
 * Loads an agreement PDF, displays it, and offers a toolbar button to save a copy. initSuccessView
 * asks the server for the PDF's URL. A non-empty answer becomes pdfPath and goes to dowloadPDF,
 * which shows a cached file named after the URL's last path segment, or else downloads it with
 * OkHttp into the cache directory and renders it on the main thread. savePdf downloads the same
 * URL again through DownloadUtil into the external Download folder under a timestamped name. The
 * handler field is created lazily and shared by every background callback that must touch the UI.
 */
package cn.com.jalmevan.xiaocan.promotion;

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
import cn.com.jalmevan.base.BaseFragment;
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
import cn.com.jalmevan.xiaocan.databinding.FragmentShopInsuranceAgreementViewBinding;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class ShopInsuranceAgreementViewFragment extends BaseBindingLoadingFragment<FragmentShopInsuranceAgreementViewBinding> {

    /**
     * A main-looper handler, created on first use by whichever background callback needs it.
     */
    private Handler handler;
    /**
     * Name of the cache file, taken from the last segment of pdfPath.
     */
    private String pdfName;
    String cacheUrl;
    /**
     * First holds the "key-string" argument, then is replaced by the URL returned from the server.
     * savePdf refuses to run while it is empty.
     */
    String pdfPath;

    @Override
    public void initToolBar() {
        setCenter("被保险人授权书");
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
        if (getArguments() != null) {
            // Preloads pdfPath from the arguments, so savePdf can use it before the request
            // finishes. A non-empty server reply overwrites it.
            pdfPath = getArguments().getString("key-string");
        }
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout frameLayout) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_insurance_agreement_view, frameLayout, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // Runs when the success layout is shown; onReloadData repeats the same request.
        getShopAgreementSignView();
    }

    private void getShopAgreementSignView() {
        RequestParem param = RequestParemUtils.getInsuranceAgreement();
        IonNetInterface.get().doRequest(param, new BaseFragment.LodingRequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("请求中");
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                // An empty answer leaves pdfPath unchanged and loads nothing.
                if (!NoNullUtils.isEmpty(s)) {
                    setData(s);
                }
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

    private void setData(String pdfPath) {
        // Stored before the download starts, so savePdf and the file name chosen in dowloadPDF
        // both use this URL.
        this.pdfPath = pdfPath;
        dowloadPDF(pdfPath);
    }

    public void seePdf(File file) {
        // Opens the file at page 0 with vertical swiping and double tap enabled and no password.
        mBinding.pdfView.fromFile(file)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
                .password(null)
                .load();
    }

    private void savePdf() {
        if (!NoNullUtils.isEmpty(pdfPath)) {
            // The name is "agreement" plus the current millis, and downFile appends ".pdf", so
            // each save creates a new file.
            downFile("agreement" + System.currentTimeMillis(), pdfPath);
        } else {
            AlyToast.show("协议还未生成哦");
        }
    }

    public void dowloadPDF(String url) {
        cacheUrl = FileUtils.getCacheDir(getActivity()).getAbsolutePath();
        // Checks the field rather than the url argument. The file name below also comes from the
        // field, while the download itself uses url.
        if (pdfPath == null) {
            LogUtils.e("ping", "暂无文件");
            return;
        }
        // For example, ".../docs/auth.pdf" gives "auth.pdf". "/" splits to an empty array, so the
        // name falls back to the thread time plus ".pdf".
        String[] split = this.pdfPath.split("/");
        if (split != null && split.length > 0) {
            pdfName = split[split.length - 1];
        } else {
            pdfName = SystemClock.currentThreadTimeMillis() + ".pdf";
        }
        final File file = new File(cacheUrl, pdfName);
        // A file already in the cache is shown with no network call. Because a failed write
        // deletes its file, an existing file is treated as complete.
        if (file.exists()) {
            seePdf(file);
        } else {
            showWaitDialog("加载中");
            // A new client is built for each download.
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();

            // enqueue runs these callbacks on an OkHttp background thread, which is why rendering
            // is posted to the main looper.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    AlyToast.show("文件加载失败");
                    dismissWaitDialog();
                    LogUtils.e("ping", "下载失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // Called for any HTTP status; only a successful response is written to the
                    // cache file.
                    dismissWaitDialog();
                    if (!response.isSuccessful()) {
                        response.close();
                        AlyToast.show("文件加载失败");
                        LogUtils.e("ping", "下载失败");
                        return;
                    }
                    LogUtils.e("ping", "下载完成");
                    //下载完成向文件中写入,保存到文件
                    BufferedSink sink = null;

                    try {
                        // The file is created before writing; if the write fails the partial file
                        // is deleted so later calls download it again.
                        if (!file.exists()) file.createNewFile();
                        sink = Okio.buffer(Okio.sink(file));
                        sink.writeAll(response.body().source());
                        sink.close();
                        if (handler == null) {
                            handler = new Handler(Looper.getMainLooper());
                        }
                        // The PDF view is updated on the main thread.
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
                    } finally {
                        // Closing again here covers the failure path; on success the sink was
                        // already closed above.
                        if (sink != null) {
                            sink.close();
                        }
                    }
                }
            });
        }
    }

    public void downFile(String fileName, String url) {
        showWaitDialog("下载中");
        // The target path is <external storage>/Download/<fileName>.pdf.
        DownloadUtil.get().download(url, Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + "Download", fileName + ".pdf", new DownloadUtil.OnDownloadListener() {

            @Override
            public void onDownloadSuccess(File file) {
                // The dialog and toast are updated only inside the runnable posted to the main
                // looper.
                LogUtils.d("下載成功,文件已存入手机内部存储设备根目录下Download文件夾中");
                if (handler == null) {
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
                // Shows the exception's message on the main thread after closing the wait dialog.
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitDialog();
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
