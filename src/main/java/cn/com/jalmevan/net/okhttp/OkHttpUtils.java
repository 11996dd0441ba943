/*
 * Uploads files as a multipart form through its own OkHttpClient, which is separate from the one
 * IonNetInterface uses and has longer read and write timeouts. buildUpload assembles the body for
 * both paths. uploadFiles enqueues it and posts NetCallBack results to the main thread, while
 * uploadFilesSync blocks and returns the body text or null.
 */
package cn.com.jalmevan.net.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.jalmevan.net.func.NetCallBack;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文件上传：multipart表单，文件都放在fileKey下
 */
public class OkHttpUtils {
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");
    /**
     * Created once in the synchronized getInstance, so all callers share the client and its
     * connection pool.
     */
    private static OkHttpUtils instance;
    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    private Request buildUpload(String url, String fileKey, List<File> files, String waterCopy, Object tag) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The waterCopy text part is added only when it is non-empty, and it always comes before
        // the file parts.
        if (!TextUtils.isEmpty(waterCopy)) {
            builder.addFormDataPart("waterCopy", waterCopy);
        }
        for (File file : files) {
            // Every file goes under the same fileKey, so the server sees that field repeated, with
            // each part named after its file. With no files and no waterCopy, build() throws
            // IllegalStateException, because OkHttp needs at least one part.
            builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(STREAM, file));
        }
        // The tag is stored on the OkHttp Request; nothing here reads it back.
        return new Request.Builder().url(url).tag(tag).post(builder.build()).build();
    }

    /**
     * 异步上传，在主线程回调
     */
    public void uploadFiles(String url, String fileKey, List<File> files, String waterCopy, final NetCallBack callBack, Object tag) {
        client.newCall(buildUpload(url, fileKey, files, waterCopy, tag)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(null, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                IOException error = null;
                try {
                    // The body is read here on the OkHttp thread before the finally block closes
                    // the response. A non-2xx status becomes an IOException whose message holds
                    // the code, for example http 500.
                    if (response.isSuccessful() && response.body() != null) {
                        body = response.body().string();
                    } else {
                        error = new IOException("http " + response.code());
                    }
                } catch (IOException e) {
                    error = e;
                } finally {
                    response.close();
                }
                // Copied into final locals so that the posted runnable can capture them.
                final String result = body;
                final IOException exception = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (exception == null) {
                            callBack.onSuccess(result);
                        } else {
                            callBack.onError(result, exception);
                        }
                    }
                });
            }
        });
    }

    /**
     * 同步上传，失败时返回null
     */
    public String uploadFilesSync(String url, String fileKey, File file, Object tag) {
        if (file == null) {
            return null;
        }
        // A single-element list keeps buildUpload's part list non-empty, and try-with-resources
        // closes the response on every path. The result is null on a network failure, a non-2xx
        // status or a missing body.
        try (Response response = client.newCall(buildUpload(url, fileKey, java.util.Collections.singletonList(file), null, tag)).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
