/*
 * Sends share requests from the app into a WeChat chat through the Tencent OpenSDK, either as a
 * web page link or as a mini-program card. Both methods create an IWXAPI from the app id in
 * Constant and stop with a toast if WeChat is missing. They then wrap a media object in a
 * WXMediaMessage with title, description and thumbnail, and send it as a SendMessageToWX.Req. Each
 * call builds its own API instance, so no state is shared between calls.
 */
package cn.com.jalmevan.utils;

import android.content.Context;
import android.graphics.Bitmap;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxShareUtils {
    /**
     * 分享网页到微信
     *
     * @param activity    上下文
     * @param webUrl      内容的跳转链接
     * @param title       标题
     * @param description 描述
     * @param bitmap      要显示的图标
     */
    public static void shareWeb(Context activity, String webUrl, String title, String description, Bitmap bitmap) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constant.WX_appID);
        // The install check runs before any message is built, so without WeChat the user only sees
        // the toast and no request is sent.
        if (!api.isWXAppInstalled()) {
            AlyToast.show("您还没有安装微信");
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webUrl;

        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = description;
        // The SDK re-encodes the thumbnail at JPEG 85 and refuses more than 64 KB, so the image is
        // scaled to 150 px first.
        msg.setThumbImage(bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, 150, 150, true));


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is the fixed string "webpage" rather than a value unique to each
        // request.
        req.transaction = "webpage";
        req.message = msg;
        // WXSceneSession sends the message to a chat conversation.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        // The boolean returned by sendReq is ignored, so the caller is not told whether the
        // hand-off to WeChat succeeded.
        api.sendReq(req);
    }


    /**
     * Shares a mini-program page, given by userName and path, as a release build with the share
     * ticket enabled.
     */
    public static void shareApplet(Context activity, String webUrl, String userName, String path, String
            title, String description, Bitmap bitmap) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, Constant.WX_appID);
        if (!api.isWXAppInstalled()) {
            AlyToast.show("您还没有安装微信");
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        //兼容低版本的网页链接
        miniProgramObj.webpageUrl = webUrl;

        miniProgramObj.userName = userName;//小程序原始id
        miniProgramObj.path = path;//小程序页面路径；
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.withShareTicket = true;//设置此参数为true,在小程序打开时能获取到群的openGid

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;                    // 小程序消息title
        msg.description = description;               // 小程序消息desc
        // Unlike shareWeb, the thumbnail is not scaled; it is compressed by quality to at most
        // 61440 bytes (60 × 1024).
        msg.setThumbImage(ImageUtils.compressByQuality(bitmap, 61440L));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction uses the same "webpage" tag as the web share.
        req.transaction = "webpage";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        api.sendReq(req);
    }

}
