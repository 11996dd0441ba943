/*
 * Network client contract: start it with a Context, run async requests that report to a
 * RequestListner (optionally through a ConvertJson converter), run a synchronous request that
 * returns a string, cancel requests by tag, and stop the client.
 */
package cn.com.jalmevan.net;

import android.content.Context;

import cn.com.jalmevan.net.convert.ConvertJson;
import cn.com.jalmevan.net.request.RequestListner;

public interface NetInterface {
    void start(Context ctx);
    <T>void doRequest(RequestParem requestParem, RequestListner<T> requestLisenter);
    <T>void doRequest(RequestParem requestParem, RequestListner<T> requestLisenter, ConvertJson<T> cj);
    <T>String doSyncRequest(String url, RequestParem requestParem);
    void cancel(Object tag);
    void stop();
}
