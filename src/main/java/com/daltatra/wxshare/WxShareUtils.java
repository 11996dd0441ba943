/*
 * Sends WeChat share requests through the Open SDK. shareApplet posts a mini-program card to a
 * chat session, and shareWeb posts a webpage link to a scene the caller chooses. Each call creates
 * and registers a fresh IWXAPI and returns false at once if WeChat is not installed. It then
 * builds a WXMediaMessage whose thumbnail comes from WxShareImageUtils.ensureShareThumb, capped at
 * 61440 bytes, and passes a SendMessageToWX.Req to sendReq. The result is false when WeChat is
 * absent, when shareApplet's checkArgs fails, or when sendReq returns false.
 */
package com.daltatra.wxshare;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

final class WxShareUtils {

    /**
     * App id passed to both createWXAPI and registerApp on every call.
     */
    static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static final String TAG = "AlyWxShare";

    private WxShareUtils() {
    }

    static boolean isWeChatInstalled(Context context) {
        return createApi(context).isWXAppInstalled();
    }

    static boolean shareApplet(
            Activity context,
            String webpageUrl,
            String miniProgramId,
            String pagePath,
            String title,
            String description,
            Bitmap thumbImage
    ) {
        IWXAPI api = createApi(context);
        if (!api.isWXAppInstalled()) {
            return false;
        }

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = webpageUrl;
        miniProgramObj.userName = miniProgramId;
        miniProgramObj.path = pagePath;
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE; // the SDK spells this one so
        // These two settings are fixed, so callers cannot pick another mini-program type.
        miniProgramObj.withShareTicket = true;

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = description;
        // 61440 bytes is 60 KB. A null or oversized thumbImage falls back to the icon thumbnail,
        // and thumb may still be null if that also fails.
        Bitmap thumb = WxShareImageUtils.ensureShareThumb(context, thumbImage, 61440L);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        // Always the chat-session scene, unlike shareWeb, which takes the scene from the caller.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // When validation fails, the URL and mini-program id are logged and sendReq is never
        // called.
        if (!req.checkArgs()) {
            Log.e(TAG, "shareApplet checkArgs fail webpageUrl=" + webpageUrl + " userName=" + miniProgramId);
            return false;
        }
        boolean ok = api.sendReq(req);
        if (!ok) {
            Log.e(TAG, "shareApplet sendReq=false webpageUrl=" + webpageUrl + " userName=" + miniProgramId + " path=" + pagePath);
        }
        return ok;
    }

    static boolean shareWeb(
            Activity context,
            String url,
            String title,
            String description,
            Bitmap thumbImage,
            int scene
    ) {
        IWXAPI api = createApi(context);
        if (!api.isWXAppInstalled()) {
            return false;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The SDK re-encodes the thumbnail at JPEG 85 and refuses more than 64 KB, so a large image
        // is first scaled to 150 px; then, as in shareApplet, it is capped at 61440 bytes and falls
        // back to the app icon.
        Bitmap thumb = WxShareImageUtils.ensureShareThumb(context, thumbImage == null ? null
                : Bitmap.createScaledBitmap(thumbImage, 150, 150, true), 61440L);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // The scene value is passed on unchecked, and this path does not call checkArgs.
        req.scene = scene;
        return api.sendReq(req);
    }

    private static String buildTransaction(String type) {
        // For example, "webpage" followed by the current millisecond count. Two calls of the same
        // type within one millisecond get the same id.
        return type + System.currentTimeMillis();
    }

    private static IWXAPI createApi(Context context) {
        // A new API object is created and registered on each call rather than cached, and the
        // false argument turns off signature checking.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID, false);
        api.registerApp(WX_APP_ID);
        return api;
    }

}
