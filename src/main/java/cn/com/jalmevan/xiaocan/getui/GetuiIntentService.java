/*
 * Receives callbacks from the Getui push SDK. Only the client id callback does any work: it passes
 * a non-empty id on to registration with type 2. Every other callback is left empty.
 */
package cn.com.jalmevan.xiaocan.getui;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalmevan.utils.LogUtils;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class GetuiIntentService extends GTIntentService
{

    /**
     * 收到clientid后注册推送，类型2为个推
     */
    @Override
    public void onReceiveClientId(Context context, String clientid)
    {
        LogUtils.e("intentSer", "onReceiveClientId -> clientid = " + clientid);
        // Null or empty ids are skipped, so registration happens only once the SDK reports an
        // actual id.
        if (!TextUtils.isEmpty(clientid))
        {
            PushRegisterUtils.reqRegisterFromBaiduReciecer(clientid, 2);
        }
    }

    /**
     * Pass-through messages, online state, command results, notification events and the service
     * pid all arrive here but are ignored.
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage)
    {

    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b)
    {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage)
    {

    }

    /**
     * 通知消息到达
     *
     * @param context 上下文
     * @param msg     消息
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg)
    {

    }

    /**
     * 通知消息被点击
     *
     * @param context 上下文
     * @param msg     消息
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg)
    {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid)
    {

    }
}
