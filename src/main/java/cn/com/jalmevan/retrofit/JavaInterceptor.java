/*
 * OkHttp interceptor that adds the common client query parameters (platform, app id, app version
 * and login token) to requests whose language header is missing or equal to "java". Every other
 * request is passed on unchanged.
 */
package cn.com.jalmevan.retrofit;

import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class JavaInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String language = request.header("language");
        // A missing or empty header counts as a Java request, so only requests with some other
        // language value skip these parameters.
        if (TextUtils.isEmpty(language) || "java".equals(language)){//java接口
            HttpUrl url = request.url()
                    .newBuilder()
                    .addQueryParameter("appplt", "aph")
                    .addQueryParameter("appid", "1")
                    .addQueryParameter("appver", getAppVersion())
                    .addQueryParameter("token", Constant.loginToken)
                    .build();
            Request newRequest = request.newBuilder().url(url).build();

            return chain.proceed(newRequest);
        }
        return chain.proceed(request);
    }

    /**
     * Filled on first use; if VERSION_NAME is empty, it is read again on each call.
     */
    private static String appVersion;
    protected static String getAppVersion() {
        if (TextUtils.isEmpty(appVersion)){
            appVersion = Constant.VERSION_NAME;
        }
        return  appVersion;
    }
}
