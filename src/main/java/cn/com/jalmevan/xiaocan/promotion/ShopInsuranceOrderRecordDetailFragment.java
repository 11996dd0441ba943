/*
 * Shows the insurance policy PDF for one order and lets the user save a copy. onCreate reads the
 * order id from the "key-id" argument. initSuccessView and onReloadData request the order detail,
 * and a non-empty string result is taken as the PDF URL. setData stores that URL in pdfPath and
 * passes it to dowloadPDF, which reuses a cached file or downloads one with OkHttp, then posts
 * seePdf to the main thread. The toolbar save button fetches the same URL again through
 * DownloadUtil into the public Download folder.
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
import cn.com.jalmevan.xiaocan.databinding.FragmentShopInsuranceOrderDetailBinding;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

public class ShopInsuranceOrderRecordDetailFragment extends BaseBindingLoadingFragment<FragmentShopInsuranceOrderDetailBinding> {

    /**
     * Read from the "key-id" argument; it stays null when no arguments were passed and is sent as
     * is in the detail request.
     */
    private String orderId;
    /**
     * Name of the cached PDF, taken from the last path segment of pdfPath.
     */
    private String pdfName;
    /**
     * cacheUrl is the app cache directory, reset on each dowloadPDF call. pdfPath is the PDF URL
     * and stays null until a non-empty detail result arrives, which savePdf checks before saving.
     */
    String cacheUrl, pdfPath;
    /**
     * Main-thread handler, created on first use by the download callbacks so they can post work
     * from background threads.
     */
    private Handler handler;

    @Override
    public void initToolBar() {
        setCenter("电子保单");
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
        // Pink bar with a white title, matching the pink status bar set in onCreate.
        topBanner.setBgColor(getResources().getColor(R.color.app_pink));
        topBanner.setCentreTextColor(Color.WHITE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.app_pink));
        if (getArguments() != null) {
            orderId = getArguments().getString("key-id");
        }

    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout parent) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_insurance_order_detail, parent, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // The detail is requested again each time the base class builds the success view.
        getInsuranceOrderRecordDetail();
    }


    private void getInsuranceOrderRecordDetail() {
        RequestParem requestParem = RequestParemUtils.getInsuranceOrderRecordDetail(orderId);
        IonNetInterface.get().doRequest(requestParem, new LodingRequestListner<String>(String.class) {

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("请求中");
            }

            @Override
            public boolean onSuccess(String data) throws Exception {
                // An empty result leaves pdfPath unchanged and loads nothing, but the base
                // listener still handles the success.
                if (!NoNullUtils.isEmpty(data)) {
                    setData(data);
                }
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // The dialog from onStart is closed whether the request succeeded or failed; only
                // a failure shows the server message.
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }


    private void setData(String data) {
        // pdfPath must be set first, because dowloadPDF derives the file name from this field
        // rather than from its url parameter.
        pdfPath = data;
        dowloadPDF(data);
    }


    /**
     * Renders the file with vertical paging from page 0 and no password; it runs on the main
     * thread, which is why the download callback posts it through handler.
     */
    public void seePdf(File pdfFile) {
        mBinding.pdfView.fromFile(pdfFile)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0).enableAnnotationRendering(true)
                .password(null).load();

    }

    private void savePdf() {
        if (!NoNullUtils.isEmpty(pdfPath)) {
            // The current millisecond count is appended so repeated saves get different file
            // names.
            downFile("agreement" + System.currentTimeMillis(), pdfPath);
        } else {
            AlyToast.show("协议还未生成哦");
        }
    }

    public void dowloadPDF(String url) {
        cacheUrl = FileUtils.getCacheDir(getActivity()).getAbsolutePath();
        if (pdfPath == null) {
            LogUtils.e("ping", "暂无文件");
            return;
        }
        // For "a/b/c.pdf" the last element is "c.pdf". split only returns an empty array for a
        // path made solely of slashes, which is the one case that reaches the fallback name.
        String[] flArr = pdfPath.split("/");

        if (flArr != null && flArr.length > 0) {
            pdfName = flArr[flArr.length - 1];
        } else {
            pdfName = SystemClock.currentThreadTimeMillis() + ".pdf";
        }
        File pdfFile = new File(cacheUrl, pdfName);
        // A file with the same name already in the cache is shown without any network call.
        if (pdfFile.exists()) {
            seePdf(pdfFile);
            return;
        }
        showWaitDialog("加载中");
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        client.newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure creates no file; it shows a toast and closes the
                        // dialog.
                        AlyToast.show("文件加载失败");
                        dismissWaitDialog();
                        LogUtils.e("ping", "下载失败");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // This runs on an OkHttp worker thread. seePdf and the failure toasts are
                        // posted to the main thread, while the dialog call stays here.
                        dismissWaitDialog();
                        LogUtils.e("ping", "下载完成");
                        BufferedSink sink = null;
                        if (handler == null) handler = new Handler(Looper.getMainLooper());
                        try {
                            // A non-2xx response writes nothing; finally still runs, with sink
                            // still null.
                            if (!response.isSuccessful()) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        AlyToast.show("文件加载失败");
                                    }
                                });
                                return;
                            }
                            if (!pdfFile.exists()) {
                                pdfFile.createNewFile();
                            }
                            // The whole response body is streamed into the cache file. Only a
                            // successful HTTP response reaches this point.
                            sink = Okio.buffer(Okio.sink(pdfFile));
                            sink.writeAll(response.body().source());

                            // Closing flushes the buffered bytes, so the file is complete before
                            // seePdf opens it.
                            sink.close();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    seePdf(pdfFile);
                                }
                            });
                            return;
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            // A partly written file is removed so the exists check at the start of
                            // dowloadPDF will not show it later.
                            pdfFile.delete();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    AlyToast.show("文件加载失败");
                                }
                            });
                        } finally {
                            if (sink != null) {
                                sink.close();
                            }
                        }

                    }
                });
    }


    /**
     * Saves the file as fileName plus ".pdf" in the Download folder under external storage. Both
     * the success and failure callbacks close the wait dialog on the main thread.
     */
    public void downFile(String fileName, String downLoadPath) {
        showWaitDialog("下载中");
        DownloadUtil.get().download(downLoadPath, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Download", fileName + ".pdf", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                LogUtils.d("下載成功,文件已存入手机内部存储设备根目录下Download文件夾中");
                if (handler == null) handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitDialog();
                        AlyToast.show("文件已存入手机内部存储下Download目录下");
                    }
                });
            }


            // Progress is ignored; only the wait dialog is shown while saving.
            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed(final Exception e) {
                if (handler == null) handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitDialog();
                        // A failure shows the exception's own message.
                        AlyToast.show(e.getMessage());
                    }
                });

            }
        });
    }

    @Override
    public void onReloadData() {
        getInsuranceOrderRecordDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
