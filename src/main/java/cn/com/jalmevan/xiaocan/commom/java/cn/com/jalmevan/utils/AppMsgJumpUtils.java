/*
 * Routes a server-sent jump message to an app screen. onCommonJump parses a JSON string holding
 * type, isNeedLogin and data. It drops the message when login is required but Constant.isLogin is
 * false; otherwise it hands the type code and data text to jumpTo, which asks getIntent for an
 * Intent and then starts it. getIntent maps the code to a target: "1022" opens WebViewActivity
 * from a Bean1022 parsed with the shared static Gson, and several "100xx" codes open
 * XiaoCanCommomActivity with a fragment class name in the extras. Other codes give no component,
 * so nothing is started.
 */
package cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.utils.IServerJumpCode;
import cn.com.jalmevan.utils.JsonTypeUtils;
import cn.com.jalmevan.xiaocan.R;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.base.WebViewActivity;
import cn.com.jalmevan.xiaocan.commom.java.cn.com.jalmevan.model.Bean1022;
import cn.com.jalmevan.xiaocan.main.XiaoCanCommomActivity;
import cn.com.jalmevan.xiaocan.newmerchants.ShopBindBankAccountFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopCompleteAgreementFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopCompleteBusinessTimeFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopCompleteDeliveryAreaFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopCompleteGoodsManageFragment;
import cn.com.jalmevan.xiaocan.newmerchants.ShopCompleteInfoManageFragment;
import cn.com.jalmevan.xiaocan.setting.PrinterSettingFragment;

import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AppMsgJumpUtils implements IServerJumpCode,Key,IBeanTypes {

    private static Gson gson = new Gson();

    private static final String JUMP_TYPE_NATIVE = "1";
    private static final String JUMP_TYPE_WEB = "2";
    private static final String JUMP_TYPE_SPECIAL = "3";
    private static final String JUMP_TYPE_GOODS_DETAIL = "4";

    private static final String REPLACE_HTML_TOKEN = "{LOGIN_TOKEN}";
    private static final String REPLACE_HTML_TARGET = "{JUMP_PAGE}";

    /**
     * Does nothing for a null or finishing activity, for empty text, or for text that is not a
     * JSON object. A missing "type" reads as 0 and becomes "0", which getIntent maps to null.
     * Example: {"type":10005,"isNeedLogin":false} reaches getIntent as "10005" with null data and
     * opens the info-manage fragment screen.
     */
    public static void onCommonJump(final Activity activity, final String vString) {
        if (activity != null && !activity.isFinishing()) {
            if (!TextUtils.isEmpty(vString)) {
                if (JsonTypeUtils.isJsonObject(vString)) {
                    try {
                        JSONObject objV = new JSONObject(vString);
                        int type = objV.optInt("type");
                        boolean isNeedLogin = objV.optBoolean("isNeedLogin");
                        JSONObject objData = objV.optJSONObject("data");

                        // When login is required and the user is not logged in, the message is
                        // dropped with no prompt.
                        if(isNeedLogin){
                            if(Constant.isLogin){
                                jumpTo(activity,String.valueOf(type),objData != null ? objData.toString() : null,null,false);
                            }
                        }else {
                            jumpTo(activity,String.valueOf(type),objData != null ? objData.toString() : null,null,false);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

    }

    /**
     * Returns null both for null input and for any Gson failure, so callers need only one null
     * check.
     */
    private static <T> T parseBean(Class<T> tClass,String jsonStr){
        if(jsonStr != null){
            try {
                return gson.fromJson(jsonStr,tClass);
            }catch (Exception e){
                return null;
            }
        }
        return null;
    }

    public static class StringMap extends HashMap<String, String> {
        public static final String KEY_KEY = "key";

    }

    /**
     * The empty check on type matters because getIntent switches on the string, and a switch on a
     * null String throws NullPointerException.
     */
    public static void jumpTo(Context context,String type, String data,String title, boolean finish) {
        if (context != null && !TextUtils.isEmpty(type)) {
            jumpTo(context, type, getIntent(context, type, data,title));
        }
    }

    /**
     * Starts nothing when the intent is null or has no component. That covers unknown codes, the
     * "100xx" codes that set no target, and a "1022" that needs a login the user lacks.
     */
    public static void jumpTo(Context context,final String msgType, final Intent intent) {

        if (intent != null && intent.getComponent() != null) {
            // The slide animation is applied only for an Activity context; other contexts
            // start the intent in a new task.
            if (context instanceof Activity) {
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }else {
                // Starting an activity from a non-Activity context without this flag makes Android
                // throw, since there is no calling task to join.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }


        }
    }


    public static Intent getIntent(Context context,String type,String data,String title){
        return getIntent(context, type,data,title, false);
    }

    /**
     * Builds the extras in a separate Bundle and attaches them at the end, only if an intent
     * survives the switch.
     */
    public static Intent getIntent(Context context,String type,String data,String title, boolean userCenter) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        boolean isNeedLogin = Constant.isLogin;
        switch (type) {
            case "1022":
                Bean1022 bean1022 = parseBean(Bean1022.class,data);
                if(bean1022 != null){
                    // Both branches fill the same extras. Together they skip only a login-gated
                    // page while logged out, which leaves an intent with no component that jumpTo
                    // ignores.
                    if(bean1022.isNeedLogin && Constant.isLogin) {
                        bundle.putString("key-url", bean1022.getUrl());
                        bundle.putString("key-title",bean1022.getTitle());
                        bundle.putInt("key-int",bean1022.getAlyHidden());
                        // If a WebViewActivity is already in the task, the activities above it are
                        // cleared rather than stacking another copy on top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setComponent(new ComponentName(context, WebViewActivity.class));

                    }else if(!bean1022.isNeedLogin){
                        bundle.putString("key-url", bean1022.getUrl());
                        bundle.putString("key-title",bean1022.getTitle());
                        bundle.putInt("key-int",bean1022.getAlyHidden());
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setComponent(new ComponentName(context, WebViewActivity.class));
                    }
                }else {
                    // Null or unparsable data produces no intent at all.
                    intent = null;
                }

                break;
            case "10001":
                intent.setComponent(new ComponentName(context,XiaoCanCommomActivity.class));
                // The target screen receives the fragment's class name under "key-fragment-name";
                // the same pattern repeats for the other codes.
                bundle.putString("key-fragment-name", ShopCompleteAgreementFragment.class.getName());
                break;
            case "10002":
                break;
            case "10003":
                intent.setComponent(new ComponentName(context,XiaoCanCommomActivity.class));
                bundle.putString("key-fragment-name", ShopBindBankAccountFragment.class.getName());
                break;
            case "10004":
                break;
            case "10005":
                intent.setComponent(new ComponentName(context,XiaoCanCommomActivity.class));
                bundle.putString("key-fragment-name", ShopCompleteInfoManageFragment.class.getName());
                break;
            case "10006":
                break;
            case "10007":
                intent.setComponent(new ComponentName(context,XiaoCanCommomActivity.class));
                bundle.putString("key-fragment-name", ShopCompleteBusinessTimeFragment.class.getName());
                break;
            case "10008":
                break;
            case "10009":
                intent.setComponent(new ComponentName(context,XiaoCanCommomActivity.class));
                bundle.putString("key-fragment-name", ShopCompleteDeliveryAreaFragment.class.getName());
                // Codes 10009 and 10010 also pass "key-boolean" as true; the other codes leave it
                // absent.
                bundle.putBoolean("key-boolean",true);
                break;
            case "10010":
                intent.setComponent(new ComponentName(context,XiaoCanCommomActivity.class));
                bundle.putString("key-fragment-name", PrinterSettingFragment.class.getName());
                bundle.putBoolean("key-boolean",true);
                break;
            case "10011":
                intent.setComponent(new ComponentName(context,XiaoCanCommomActivity.class));
                bundle.putString("key-fragment-name", ShopCompleteGoodsManageFragment.class.getName());
                break;
            default:
                intent = null;
                break;
        }

        if(intent != null){
            intent.putExtras(bundle);
        }
        return intent;
    }

}
