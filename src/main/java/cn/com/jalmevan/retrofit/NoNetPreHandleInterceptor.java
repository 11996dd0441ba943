/*
 * When NetworkUtils reports no connection, forces the request to be answered from the HTTP cache.
 * If nothing is cached, OkHttp's failure response is replaced with a 200 response whose JSON
 * BaseBean body carries ERROR_NO_NET. With a connection, the request is passed on untouched.
 */
package cn.com.jalmevan.retrofit;

import cn.com.jalmevan.retrofit.wrapper.BaseBean;
import cn.com.jalmevan.utils.NetworkUtils;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NoNetPreHandleInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!NetworkUtils.isNetwork()) {
            //无网络情况下
            Response proceed = chain.proceed(chain
                    .request()
                    .newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build());
            //用于接口缓存数据的判定
            if ("Unsatisfiable Request (only-if-cached)".equals(proceed.message())) {//离线时，无缓存数据
                // OkHttp gives this message to the 504 response it builds when only-if-cached
                // finds no cached entry. The code is rewritten to 200 so callers receive a
                // parseable body rather than an HTTP error.
                BaseBean result = new BaseBean()//无缓存时提前返回
                        .setFlag(NetworkConfig.ERROR_NO_NET)
                        .setMessage("无网络")
                        .setData(null);
                proceed = proceed.newBuilder()
                        .code(200)
                        .body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(result)))
                        .build();
            }
            return proceed;
        }
        return chain.proceed(chain.request());
    }
}
