/*
 * Sends RequestParem objects through one shared OkHttpClient and reports each result to a
 * RequestListner on the main thread. doRequest builds the request, records the Call under the
 * listener's tag and enqueues it. On the OkHttp thread, the body is read and handleResponse runs
 * it through an InterceptNet and converts it; deliver then posts the result to the main looper.
 * The calls map lets cancel and stop drop requests by tag, and deliver checks each Call's cancel
 * flag so that a cancelled request gets no callback. doSyncRequest reuses buildRequest but blocks
 * and returns the raw body.
 */
package cn.com.jalmevan.net.ion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.jalmevan.net.InterceptNet;
import cn.com.jalmevan.net.InterceptResult;
import cn.com.jalmevan.net.NetInterface;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultCode;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.convert.ConvertJson;
import cn.com.jalmevan.net.exception.DataException;
import cn.com.jalmevan.net.exception.LoginInvalidException;
import cn.com.jalmevan.net.exception.NoDataException;
import cn.com.jalmevan.net.exception.ServerException;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.LogUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：把RequestParem用OkHttp发出，返回经InterceptNet处理、Gson转换后在主线程回调RequestListner。
 * 错误码见ResultCode，服务器的错误带服务器的错误码。
 */
public class IonNetInterface implements NetInterface, ResultCode {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");
    /**
     * Created lazily in the synchronized get, so every caller shares one client, one handler and
     * one calls map.
     */
    private static IonNetInterface instance;

    private Context context;
    private OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    //请求没有指定InterceptNet时用的
    private InterceptNet interceptNet;
    /**
     * Called on the main thread before onEnd whenever the final code is ERROR_LOGIN_INVALID,
     * whether that code came from the InterceptNet or from a ServerException.
     */
    private OnLoginInvalidListener onLoginInvalidListener;
    //tag -> 进行中的请求
    private final Map<Object, List<Call>> calls = new HashMap<Object, List<Call>>();

    public static synchronized IonNetInterface get() {
        if (instance == null) {
            instance = new IonNetInterface();
        }
        return instance;
    }

    private IonNetInterface() {
    }

    @Override
    public void start(Context ctx) {
        this.context = ctx;
        // Builds the client early; getClient also creates it lazily, so doRequest works even if
        // start was never called.
        getClient();
    }

    private synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public void setInterceptNet(InterceptNet interceptNet) {
        this.interceptNet = interceptNet;
    }

    public void setOnLoginInvalidListener(OnLoginInvalidListener onLoginInvalidListener) {
        this.onLoginInvalidListener = onLoginInvalidListener;
    }

    @Override
    public <T> void doRequest(RequestParem requestParem, RequestListner<T> requestLisenter) {
        doRequest(requestParem, requestLisenter, null);
    }

    @Override
    public <T> void doRequest(final RequestParem requestParem, final RequestListner<T> requestLisenter, final ConvertJson<T> cj) {
        // Without a listener, nothing is sent.
        if (requestLisenter == null) {
            return;
        }
        final Call call;
        try {
            // HttpUrl.get throws IllegalArgumentException for a malformed url; that and any other
            // failure while building lands in the catch below.
            call = getClient().newCall(buildRequest(requestParem.getUrl(), requestParem));
        } catch (Exception e) {
            // 没有请求（如参数加密失败）或地址不对
            LogUtils.e("IonNetInterface", "bad request " + requestParem + " " + e);
            // This call was never added to calls, so cancel cannot suppress this onStart and onEnd
            // pair. It runs inline when doRequest is called on the main thread.
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    requestLisenter.onStart();
                    requestLisenter.onEnd(ResultMessage.error(ERROR_OTHER, "请求错误"));
                }
            });
            return;
        }
        final Object tag = requestLisenter.getTag();
        // Registered before enqueue, so a cancel(tag) issued any time after doRequest returns can
        // reach this call.
        addCall(tag, call);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // If a cancel lands before this posted runnable runs, onStart is skipped; deliver
                // also returns early, so the listener sees neither callback.
                if (!call.isCanceled()) {
                    requestLisenter.onStart();
                }
            }
        });
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.d("IonNetInterface", "failure " + requestParem.getUrl() + " " + e);
                deliver(tag, call, requestLisenter, null, ResultMessage.error(EROOR_NET, "网络连接失败,请检查网络"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // Non-2xx statuses are reported as EROOR_NET with the status in the message;
                    // for example, a 404 reply gives a message ending in 404.
                    if (!response.isSuccessful()) {
                        deliver(tag, call, requestLisenter, null, ResultMessage.error(EROOR_NET, "网络错误" + response.code()));
                        return;
                    }
                    // The body is read fully here on the OkHttp thread, because the finally block
                    // closes the response before handling.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    LogUtils.d("IonNetInterface", "failure " + requestParem.getUrl() + " " + e);
                    deliver(tag, call, requestLisenter, null, ResultMessage.error(EROOR_NET, "网络连接失败,请检查网络"));
                    return;
                } finally {
                    response.close();
                }
                LogUtils.d("IonNetInterface", requestParem.getUrl() + " -> " + body);
                handleResponse(tag, call, requestParem, requestLisenter, cj, body);
            }
        });
    }

    /**
     * 在网络线程把返回处理成对象，再到主线程回调
     */
    private <T> void handleResponse(Object tag, Call call, RequestParem requestParem, RequestListner<T> listner,
                                    ConvertJson<T> cj, String body) {
        String data;
        String message = null;
        // When interception is off, or when there is neither a per-request nor a global
        // InterceptNet, the raw body goes straight to conversion.
        if (requestParem.isIntercept()) {
            // A per-request InterceptNet overrides the global one.
            InterceptNet intercept = requestParem.getInterceptNet() != null ? requestParem.getInterceptNet() : interceptNet;
            if (intercept != null) {
                // NoDataException must be caught before DataException because it is a subclass;
                // reordering the catches would report it as ERROR_DATA.
                try {
                    InterceptResult result = intercept.handler(body);
                    data = result.getData();
                    message = result.getMessage();
                } catch (LoginInvalidException e) {
                    deliver(tag, call, listner, null, ResultMessage.error(ERROR_LOGIN_INVALID, e.getMessage()));
                    return;
                } catch (NoDataException e) {
                    deliver(tag, call, listner, null, ResultMessage.error(ERROR_NO_DATA, "暂无数据"));
                    return;
                } catch (ServerException e) {
                    deliver(tag, call, listner, null, ResultMessage.error(e.getCode(), e.getMessage()));
                    return;
                } catch (DataException e) {
                    deliver(tag, call, listner, null, ResultMessage.error(ERROR_DATA, "数据解析错误"));
                    return;
                }
            } else {
                data = body;
            }
        } else {
            data = body;
        }
        Class<T> clazz = listner.getClazz();
        // With no converter and a non-String class, an empty body or the literal text null counts
        // as no data. For example, data "null" with a bean class gives ERROR_NO_DATA instead of a
        // null bean.
        if (cj == null && clazz != null && clazz != String.class && (TextUtils.isEmpty(data) || "null".equals(data))) {
            // 要对象却没有数据
            deliver(tag, call, listner, null, ResultMessage.error(ERROR_NO_DATA, "暂无数据"));
            return;
        }
        Converted<T> converted = new Converted<T>();
        converted.message = message;
        try {
            // A ConvertJson wins first. Otherwise a null or String class passes the text through
            // unchanged. Otherwise, text that starts with '[' after trimming is parsed as a List
            // of clazz and routed to onSuccess(List). Anything else is parsed as one clazz object.
            // For example, " [{...}]" with clazz Item yields a List of Item.
            if (cj != null) {
                converted.bean = cj.convert(data);
            } else if (clazz == null || clazz == String.class) {
                converted.bean = (T) data;
            } else if (data != null && data.trim().startsWith("[")) {
                converted.list = gson.fromJson(data, TypeToken.getParameterized(List.class, clazz).getType());
                converted.isList = true;
            } else {
                converted.bean = gson.fromJson(data, clazz);
            }
        } catch (Exception e) {
            // Any conversion failure, whether a Gson error or an exception from the ConvertJson,
            // becomes ERROR_DATA.
            LogUtils.e("IonNetInterface", "convert " + e);
            deliver(tag, call, listner, null, ResultMessage.error(ERROR_DATA, "数据解析错误"));
            return;
        }
        deliver(tag, call, listner, converted, null);
    }

    /**
     * Carries a converted result from the network thread to deliver. isList selects which
     * onSuccess overload is called, and message holds the InterceptNet's text for the success
     * result.
     */
    private static class Converted<T> {
        T bean;
        List<T> list;
        boolean isList;
        String message;
    }

    /**
     * 主线程回调；已取消的请求不再回调
     */
    private <T> void deliver(final Object tag, final Call call, final RequestListner<T> listner,
                             final Converted<T> converted, final ResultMessage error) {
        // Everything below runs on the main looper, so listener callbacks never run on the OkHttp
        // thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Removed before the cancel check so the entry is dropped either way; after
                // cancel(tag), it is already gone and this does nothing.
                removeCall(tag, call);
                if (call.isCanceled()) {
                    return;
                }
                // Exactly one of converted and error is non-null on every path into deliver.
                ResultMessage resultMessage = error;
                if (converted != null) {
                    try {
                        // If onSuccess returns false, the result is ERROR_DATA; a ServerException
                        // it throws keeps its own code, and any other exception gives ERROR_UI. On
                        // success, the InterceptNet message is used, or "成功" when that message is
                        // empty.
                        boolean ok = converted.isList ? listner.onSuccess(converted.list) : listner.onSuccess(converted.bean);
                        resultMessage = ok ? ResultMessage.success(TextUtils.isEmpty(converted.message) ? "成功" : converted.message)
                                : ResultMessage.error(ERROR_DATA, "数据错误");
                    } catch (ServerException e) {
                        resultMessage = ResultMessage.error(e.getCode(), e.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        resultMessage = ResultMessage.error(ERROR_UI, "数据处理错误");
                    }
                }
                if (resultMessage.getErrorCode() == ERROR_LOGIN_INVALID && onLoginInvalidListener != null) {
                    onLoginInvalidListener.onLoginInvalidListener();
                }
                listner.onEnd(resultMessage);
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    private synchronized void addCall(Object tag, Call call) {
        List<Call> list = calls.get(tag);
        if (list == null) {
            list = new ArrayList<Call>();
            calls.put(tag, list);
        }
        list.add(call);
    }

    private synchronized void removeCall(Object tag, Call call) {
        List<Call> list = calls.get(tag);
        if (list != null) {
            list.remove(call);
            if (list.isEmpty()) {
                // Empty lists are dropped so that finished tags do not accumulate in the map.
                calls.remove(tag);
            }
        }
    }

    /**
     * 按RequestParem的方法、头、参数、文件组装请求
     */
    private Request buildRequest(String url, RequestParem requestParem) {
        // A null method defaults to GET; other methods are upper-cased, so post and POST behave
        // alike.
        String method = requestParem.getRequestMethod() == null ? "GET" : requestParem.getRequestMethod().toUpperCase();
        // 地址上已有的参数重新编码，拼在地址上的json不是合法的地址
        HttpUrl parsed = HttpUrl.get(url);
        // The existing query is cleared, and each pair is added back through addQueryParameter,
        // which percent-encodes names and values.
        HttpUrl.Builder urlBuilder = parsed.newBuilder().query(null);
        for (int i = 0; i < parsed.querySize(); i++) {
            urlBuilder.addQueryParameter(parsed.queryParameterName(i), parsed.queryParameterValue(i));
        }
        // Map parameters are added only for a GET whose url had no query, as getUrlParems decides;
        // null values are skipped.
        for (Map.Entry<String, Object> entry : requestParem.getUrlParems().entrySet()) {
            if (entry.getValue() != null) {
                urlBuilder.addQueryParameter(entry.getKey(), toParam(entry.getValue()));
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        for (Map.Entry<String, String> entry : requestParem.getMapHeader().entrySet()) {
            // Content-Type is never copied, because the body's media type sets it. header()
            // replaces earlier values, so each name is sent once.
            if (entry.getValue() != null && !"Content-Type".equalsIgnoreCase(entry.getKey())) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        RequestBody body = null;
        // GET and HEAD get no body, since OkHttp rejects one for them. Every other method gets a
        // body, possibly an empty form, because OkHttp requires one for methods such as POST.
        if (!"GET".equals(method) && !"HEAD".equals(method)) {
            Map<String, File> files = requestParem.getMapFiles();
            // Any file makes the whole request multipart, with plain parameters sent as text
            // parts, even when isBodyJson is set.
            if (!files.isEmpty()) {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, Object> entry : requestParem.getMapParems().entrySet()) {
                    if (entry.getValue() != null) {
                        multipart.addFormDataPart(entry.getKey(), toParam(entry.getValue()));
                    }
                }
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    multipart.addFormDataPart(entry.getKey(), entry.getValue().getName(), RequestBody.create(STREAM, entry.getValue()));
                }
                body = multipart.build();
            } else if (requestParem.isBodyJson()) {
                // The JSON text comes from getBody, which a subclass may override.
                body = RequestBody.create(JSON, requestParem.getBody());
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, Object> entry : requestParem.getMapParems().entrySet()) {
                    if (entry.getValue() != null) {
                        form.add(entry.getKey(), toParam(entry.getValue()));
                    }
                }
                body = form.build();
            }
        }
        return builder.method(method, body).build();
    }

    private String toParam(Object value) {
        // Scalars are sent as plain text; anything else becomes JSON. For example, a List of 1 and
        // 2 becomes [1,2], and a Map {a=1} becomes {"a":1}.
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        return gson.toJson(value);
    }

    @Override
    public <T> String doSyncRequest(String url, RequestParem requestParem) {
        try {
            // A non-empty url argument replaces the RequestParem's url. This blocks the calling
            // thread and returns null for a non-2xx status, a missing body or any exception, so
            // callers cannot tell these cases apart.
            Response response = getClient().newCall(buildRequest(TextUtils.isEmpty(url) ? requestParem.getUrl() : url, requestParem)).execute();
            try {
                return response.isSuccessful() && response.body() != null ? response.body().string() : null;
            } finally {
                response.close();
            }
        } catch (Exception e) {
            LogUtils.e("IonNetInterface", "sync " + e);
            return null;
        }
    }

    @Override
    public synchronized void cancel(Object tag) {
        // The tag's list is removed before cancelling, so deliver's later removeCall finds
        // nothing; the Call's cancel flag is what stops the callbacks.
        List<Call> list = calls.remove(tag);
        if (list != null) {
            for (Call call : list) {
                call.cancel();
            }
        }
    }

    @Override
    public synchronized void stop() {
        Iterator<List<Call>> iterator = calls.values().iterator();
        while (iterator.hasNext()) {
            for (Call call : iterator.next()) {
                call.cancel();
            }
            iterator.remove();
        }
    }

    public interface OnLoginInvalidListener {
        void onLoginInvalidListener();
    }
}
