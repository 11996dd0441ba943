/*
 * Handles a decoded QR scan by parsing its text and acting on the code type it carries, then
 * always returns to the caller. The scan text is searched for "type=", the digits after it select
 * a switch branch, and each branch finds its query markers with indexOf and slices the values
 * between them. Type 1022 opens an in-app page and type 500015 posts the scanned key to the
 * server. The other recognised types only check that their fields are present and non-empty. Any
 * text that does not match shows the same toast, and in every case the crop size and raw text go
 * back through setResult before finish.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.qrcode.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.zxt.ZxtUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.UserInfoUtils;

import com.google.zxing.Result;

public final class QrCodeCaptureActivity extends BaseQrCodeCaptureActivity {


    /**
     * Called with the decoded text in content; the incoming data bundle is extended and forwarded
     * in the result, so any keys the caller put there are kept.
     */
    @Override
    public void onHandlerResult(String content, Result result, Bundle data) {
        Intent resultIntent = new Intent();
        // The crop rectangle comes from the inherited mCropRect; its size is returned so the
        // caller knows the scanned area.
        data.putInt("width", mCropRect.width());
        data.putInt("height", mCropRect.height());
        data.putString("result", result.getText());
        resultIntent.putExtras(data);
        if (!TextUtils.isEmpty(content)) {

            int index = content.indexOf("type=");
            if (index != -1) {
                // the code type is read from up to six characters after "type="
                String code = ZxtUtils.getNumberFromString(content.substring(index + 5, Math.min(index + 5 + 6, content.length())));
                // The branch is chosen by the exact string that getNumberFromString returns, so
                // text like "type=1022&params..." reaches case "1022" only if that call gives back
                // "1022" alone.
                switch (code) {
                    case "1022":{
                        String encodeUrl = ZxtUtils.getDecodeUrl(content);
                        int index1 = encodeUrl.indexOf("&params[url]=");
                        int index2 = encodeUrl.indexOf("&params[title]=");
                        int index3 = encodeUrl.indexOf("&params[isNeedLogin]=");
                        // The markers are 13, 15 and 21 characters long. Each one must come after
                        // the end of the one before it, which keeps every substring start at or
                        // before its end. A missing title marker (-1) is always below index1 + 13
                        // and so is rejected.
                        if (index1 == -1 || index2 < index1 + 13 || index3 < index2 + 15) {
                            AlyToast.show("未能识别该二维码,听话 别乱扫");
                            break;
                        }
                        // With "&params[url]=A&params[title]=B&params[isNeedLogin]=1" the slices
                        // are url "A", title "B" and isNeedLogin "1". The last value runs to the
                        // end of the string.
                        String url = encodeUrl.substring(index1+13,index2);
                        String title = encodeUrl.substring(index2+15,index3);
                        String isNeedLogin = encodeUrl.substring(index3+21);
                        JumpParamsBean params =new JumpParamsBean(url,title,isNeedLogin);
                        // The three values are passed on as one JSON string built by
                        // Constant.gson, together with the code and the title.
                        AppMsgJumpUtils.jumpTo(this,code, Constant.gson.toJson(params),title,false);
                    }
                        break;
                    case "500015": {
                        int key_ = content.indexOf("key=");
                        int type_ = content.indexOf("&type=");
                        int user_id = content.indexOf("&user_id=");

                        // "key=" is searched from the start of the whole text, so the first match
                        // anywhere counts. The order key < &type= < &user_id= with all three found
                        // keeps the substrings below in range.
                        if (user_id > type_ && type_ > key_ && -1 != type_ && -1 != key_ && -1 != user_id) {
                            String key = content.substring(key_ + 4, type_);
                            String type = content.substring(type_ + 6, user_id);
                            // The user id runs from after "&user_id=" (9 characters) to the end of
                            // the text.
                            String user_id_ = content.substring(user_id + 9);
                            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(user_id_)) {
                                AlyToast.show("未能识别该二维码,听话 别乱扫");
                                break;
                            }


                            // The request body carries the scanned key, Constant.userId and the
                            // login token from UserInfoUtils.
                            JavaRequestParem costRequestParem = JavaRequestParem.post(UrlAddress.getFreindScanFriendQrCode());
                            costRequestParem.putBody("key", key).putBody("user_id", Constant.userId).putBody("token", UserInfoUtils.getLoginToken())
                            ;
                            // The request is handed to the network layer with a listener. Only a
                            // failure produces visible feedback, through onEnd.
                            NetInterfaceFactory.getNetInterface().doRequest(costRequestParem, new RequestListner<String>("QrCodeCaptureActivity", String.class) {


                                @Override
                                public void onEnd(ResultMessage result) {

                                    // On failure the server's message is shown as a toast before
                                    // the base listener's own handling runs.
                                    if (!result.isSuccess()) {
                                        AlyToast.show(result.getMessage());
                                    }
                                    super.onEnd(result);
                                }

                                @Override
                                public boolean onSuccess(String resultMessage) throws Exception {
                                    return super.onSuccess(resultMessage);
                                }
                            });
                        } else {
                            AlyToast.show("未能识别该二维码,听话 别乱扫");
                        }
                    }
                    break;
                    case "400001": {
                        // The markers "?org_id=", "&channel_id=" and "&type=" are 8, 12 and 6
                        // characters long, and they must appear in that order.
                        int org_id_ = content.indexOf("?org_id=");
                        int channel_id = content.indexOf("&channel_id=");
                        int type = content.indexOf("&type=");


                        if (type > channel_id && channel_id > org_id_ && -1 != channel_id && -1 != org_id_ && -1 != type) {
                            String org_id = content.substring(org_id_ + 8, channel_id);
                            String channel_id_ = content.substring(channel_id + 12, type);
                            if (TextUtils.isEmpty(org_id) || TextUtils.isEmpty(channel_id_)) {
                                AlyToast.show("未能识别该二维码,听话 别乱扫");
                                break;
                            }
                        } else {
                            AlyToast.show("未能识别该二维码,听话 别乱扫");
                        }
                    }
                    break;
                    case "300002": {
                        // Here the key value runs up to "&type=". The value after "&dialog_id="
                        // (11 characters) runs to the end of the text and must follow "&type=".
                        int activity_id_ = content.indexOf("key=");
                        int type = content.indexOf("&type=");
                        int channel_id = content.indexOf("&dialog_id=");

                        if (channel_id > type && type > activity_id_ && -1 != type && -1 != activity_id_ && -1 != channel_id) {
                            String activity_id = content.substring(activity_id_ + 4, type);
                            String channel_id_ = content.substring(channel_id + 11);
                            if (TextUtils.isEmpty(activity_id) || TextUtils.isEmpty(channel_id_)) {
                                AlyToast.show("未能识别该二维码,听话 别乱扫");
                                break;
                            }

                        } else {
                            AlyToast.show("未能识别该二维码,听话 别乱扫");
                        }
                    }
                    break;
                    case "300001": {

                        // Only the key is needed, and it must be followed by "&type=".
                        int activity_id_ = content.indexOf("key=");
                        int type = content.indexOf("&type=");

                        if (type > activity_id_ && -1 != type && -1 != activity_id_) {
                            String activity_id = content.substring(activity_id_ + 4, type);
                            if (TextUtils.isEmpty(activity_id)) {
                                AlyToast.show("未能识别该二维码,听话 别乱扫");
                                break;
                            }
                        } else {
                            AlyToast.show("未能识别该二维码,听话 别乱扫");
                        }
                    }
                    break;
                    // The type digits were read but match no known code.
                    default:
                        AlyToast.show("未能识别该二维码,听话 别乱扫");
                        break;
                }
            } else {
                AlyToast.show("未能识别该二维码,听话 别乱扫");
            }
        } else {
            AlyToast.show("未能识别该二维码,听话 别乱扫");
        }
        // The result is always RESULT_OK, even after a failure toast, so callers must inspect the
        // returned "result" text themselves.
        this.setResult(RESULT_OK, resultIntent);
        this.finish();
    }

}
