/*
 * Lazily created singleton around one OkHttpClient. download enqueues a GET and streams the answer
 * to disk inside OkHttp's callback, reporting progress, success or failure to the listener. Every
 * listener call except an unparsable-URL failure happens on OkHttp's worker thread, so UI work
 * must be posted back by the caller. Each call ends in either onDownloadSuccess or
 * onDownloadFailed.
 */
package cn.com.jalmevan.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into a folder on a background thread; the listener is called on that thread.
 */
public class DownloadUtil {
    /**
     * Created on the first get; get is synchronized, so two threads cannot create two clients.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        /**
         * @param progress 0 to 100
         */
        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    /**
     * Writes url's body to saveDir/fileName, creating the folder; an answer other than 2xx fails.
     */
    public void download(String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed(e);
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body closes the response and reports the status
                // code without touching the disk.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onDownloadFailed(new IOException("download failed: " + response.code()));
                    return;
                }
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                // contentLength is -1 when the server sends no length. Progress is then never
                // reported, but the download still completes.
                long total = body.contentLength();
                long sum = 0;
                byte[] buf = new byte[4096];
                try (InputStream is = body.byteStream(); OutputStream fos = new FileOutputStream(file)) {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Multiplies before dividing in long arithmetic, so 512 of 2048 bytes
                            // gives 25 and large files do not overflow.
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                    fos.flush();
                } catch (IOException e) {
                    listener.onDownloadFailed(e);
                    return;
                } finally {
                    // Runs on both paths, so the response is closed before onDownloadSuccess and
                    // after onDownloadFailed.
                    response.close();
                }
                // Reached only after both streams closed without an IOException.
                listener.onDownloadSuccess(file);
            }
        });
    }
}
