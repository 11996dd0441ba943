/*
 * Bridges a page in a WebView and native code through JSON messages. The page sends a string to
 * onExecute, which parses it into type, isNeedLogin and data. onSwitchExecute then dispatches on
 * the type code. Depending on the code, it answers the page by running a JavaScript function
 * through a "javascript:" URL, finishes the activity with RESULT_OK, or starts a phone call behind
 * a runtime permission request. Replies share one JSON shape: type, code (0 on success, -1 on
 * failure), msg, and on success a data object.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.widget.webview;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.utils.DevUtils;
import cn.com.jalmevan.utils.IServerJumpCode;
import cn.com.jalmevan.utils.JumpBaseUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils.AppMsgJumpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CstWebViewUtils implements IServerJumpCode, Key {

    /**
     * json is spliced into the script text unchanged, so it must already be a valid JavaScript
     * expression, such as a JSONObject.toString() result. A null json becomes the literal text
     * null in the call.
     */
    public static void onNativeCallWeb(WebView webView, String json) {
        if (webView != null) {
            webView.loadUrl("javascript:onNativeCallWeb(" + json + ")");
        }
    }

    /**
     * Runs the page's loadImageComplete function and logs the payload. A null json sends nothing.
     */
    public static void onNativeCallWeb(final WebView webView, String subtype, String json) {
        if (webView != null && json != null) {
            webView.loadUrl("javascript:loadImageComplete(" + json + ")");
            LogUtils.e("native_data:" + json);
        }
    }

    public static void onJump(final Activity activity, final String str) {
        AppMsgJumpUtils.onCommonJump(activity, str);
    }

    /**
     * A null or empty str does nothing, and malformed JSON shows a warning toast. A missing type
     * reads as 0 through optInt and matches no case. When isNeedLogin is true and Constant.isLogin
     * is false, the request is dropped without any reply to the page.
     */
    public static void onExecute(final Activity activity, final WebView webView, final String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                JSONObject obj = new JSONObject(str);
                int type = obj.optInt("type");
                boolean isNeedLogin = obj.optBoolean("isNeedLogin");
                JSONObject data = obj.optJSONObject("data");
                LogUtils.i("zxj", "data : " + data);
                if (isNeedLogin) {
                    if (Constant.isLogin) {
                        onSwitchExecute(activity, webView, type, data);
                    }
                } else {
                    onSwitchExecute(activity, webView, type, data);
                }
            }
        } catch (JSONException e) {
            AlyToast.showWarningToast("操作失败，数据格式错误!");
            e.printStackTrace();
        }
    }

    /**
     * The switch runs on the decimal string of type, so 900003 becomes "900003" and the page gets
     * the version reply. Codes that match no case are ignored. activity must be non-null for the
     * branches that finish the page or place a call.
     */
    public static void onSwitchExecute(final Activity activity, final WebView webView, final int type, JSONObject data) {
        String typeStr = String.valueOf(type);
        LogUtils.i("zxj", "type : " + typeStr);
        switch (typeStr) {
            case "900002"://用户信息
                onNativeCallWeb(webView, getUserInfo(activity));

                break;
            case "900003"://获取版本号
                onNativeCallWeb(webView, getVersion());
                break;
            case "900004"://关闭页面并返回结果
                activity.setResult(Activity.RESULT_OK);
                JumpBaseUtils.onFinsihActivity(activity);
                break;
            case "900005"://打电话
                onCall(activity, data);
                break;
            case "900006"://回传类型给H5
                // Sends a JavaScript object literal with an unquoted key rather than strict JSON.
                // This works because the text is evaluated as script.
                onNativeCallWeb(webView, "{type:900006}");
                break;
            case "900008"://设备信息
                onNativeCallWeb(webView, getDeviceMsg());
                break;
            default:
                break;
        }
    }

    /**
     * A null data is ignored, and a missing tel becomes "" through optString before the permission
     * request.
     */
    private static void onCall(Activity activity, JSONObject data) {
        if (data != null) {
            String tel = data.optString("tel");
            /**运行时权限申请拨打电话*/
            String title = "请求获取拨打电话权限,用于联系此号码";
            RunTimePermissionUtils.onCall(activity, tel, title);
        }
    }

    /**
     * A non-empty VERSION_NAME v yields
     * {"type":"900003","msg":...,"code":0,"data":{"version":v,"appVersion":v}}. An empty name or a
     * JSON failure yields the code -1 reply.
     */
    private static String getVersion() {
        try {
            if (!TextUtils.isEmpty(Constant.VERSION_NAME)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt("type", "900003");
                jsonObject.putOpt("msg", "获取版本号成功");
                jsonObject.putOpt("code", 0);
                JSONObject data = new JSONObject();
                data.putOpt("version", Constant.VERSION_NAME);
                data.putOpt("appVersion", Constant.VERSION_NAME);
                jsonObject.putOpt("data", data);
                return jsonObject.toString();
            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "900003");
                return getErrJsonString("900003", -1, "获取版本号失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return getErrJsonString("900003", -1, "获取版本号失败");
        }
    }

    /**
     * Always returns the code -1 failure reply for this type.
     */
    private static String getUserInfo(final Activity activity) {
        return getErrJsonString("900002", -1, "获取用户信息失败");
    }


    /**
     * Fills data from DevUtils. putOpt skips null values, so a null reading drops its key. Any
     * exception from these calls produces the code -1 failure reply instead.
     */
    private static String getDeviceMsg() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("type", "900008");
            jsonObject.putOpt("msg", "获取设备信息成功");
            jsonObject.putOpt("code", 0);
            JSONObject data = new JSONObject();
            data.putOpt("ip", DevUtils.getIP());
            data.putOpt("macAddress", DevUtils.getMacAddress());
            data.putOpt("subscriberId", DevUtils.getSubscriberId());
            data.putOpt("simSerialNumber",DevUtils.getSimSerialNumber());
            data.putOpt("simOperatorName",DevUtils.getSimOperatorName());
            data.putOpt("simOperator",DevUtils.getSimOperator());
            data.putOpt("simCountryIso",DevUtils.getSimCountryIso());
            data.putOpt("phoneType",DevUtils.getPhoneType());
            data.putOpt("networkType",DevUtils.getNetworkType());
            data.putOpt("networkOperatorName",DevUtils.getNetworkOperatorName());
            data.putOpt("deviceId",DevUtils.getDeviceId());
            jsonObject.put("data", data);
            LogUtils.i("zxj", "H5获取设备信息：" + jsonObject.toString());
            return jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return getErrJsonString("900008", -1, "获取设备信息失败");
        }


    }

    /**
     * Builds the shared failure reply without a data field. If building it throws, the method
     * falls back to "{}".
     */
    private static String getErrJsonString(String type, int code, String msg) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.putOpt("type", type);
            jsonObject.putOpt("code", code);
            jsonObject.putOpt("msg", msg);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();

            return new JSONObject().toString();
        }

    }


}
