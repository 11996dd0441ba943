/*
 * Uploads event records over the network, one at a time. commit wraps a single EventEntity in a
 * list, and getUploadEvent turns that list into a POST request under "logDetails", which goes to
 * IonNetInterface. The response is left to the base listener's handling.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.umeng;

import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.SignNewRequestParem;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;

import java.util.ArrayList;
import java.util.List;

public class RealmUtils {
    /**
     * A null event is ignored, and each call sends a request of its own with no batching.
     */
    public static void commit(EventEntity eventEntity) {
        if (eventEntity != null) {
            List<EventEntity> list = new ArrayList<>();
            list.add(eventEntity);
            RequestParem requestParem = getUploadEvent(list);
            IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {
                @Override
                public boolean onSuccess(String resultMessage) throws Exception {
                    return super.onSuccess(resultMessage);
                }

                @Override
                public void onEnd(ResultMessage result) {
                    super.onEnd(result);
                }
            });
        }
    }

    /**
     * Builds the request with SignNewRequestParem.post for the upload-event address and puts the
     * whole list under "logDetails".
     */
    public static RequestParem getUploadEvent(List<EventEntity> logDetails) {
        SignNewRequestParem requestParem = SignNewRequestParem.post(UrlAddress.getUploadEvent());
        requestParem.put("logDetails", logDetails);
        return requestParem;
    }
}
