package cn.com.jalmevan;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalmevan.env.IFileName;
import cn.com.jalmevan.utils.FileUtils;

import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 路由
 */
public class Router implements IFileName {


    private static final String PK_NAME = "cn.com.jalmevan";

    /**
     * Replaced wholesale by init with whatever router.json maps; keys are simple class names,
     * values are the full names getFullName returns.
     */
    private static HashMap<String, String> Router = new HashMap<>();

    public static void init(Context context) {
        String json = FileUtils.readAssets(context, "router.json");
        Router = new Gson().fromJson(json, HashMap.class);
    }

    public static String getFullName(String simpleName) {
        if (TextUtils.isEmpty(simpleName)) return null;
        // Lookups need a loaded map; init needs a context, so a map not yet loaded yields null.
        if (Router == null || Router.isEmpty()) return null;
        if (Router.containsKey(simpleName)) return Router.get(simpleName);
        // Unknown names fall back to the "MainActivity" entry instead of returning null.
        return Router.get("MainActivity");//简单 抗崩
    }


    public static String getPackageName() {
        return PK_NAME;
    }

}
