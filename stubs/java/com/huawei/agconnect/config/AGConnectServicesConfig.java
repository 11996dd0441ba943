/*
 * STAND-IN for Huawei AppGallery Connect's AGConnectServicesConfig (com.huawei.agconnect.config),
 * which no package registry serves: it reads the app's agconnect-services.json from its assets, a
 * path like "client/app_id" walking the JSON objects. With no such file (none ships here) every
 * value is null.
 */
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AGConnectServicesConfig {

    private final JSONObject json;

    private AGConnectServicesConfig(JSONObject json) {
        this.json = json;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        JSONObject json = null;
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            json = new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            json = null;
        }
        return new AGConnectServicesConfig(json);
    }

    public String getString(String path) {
        if (json == null || path == null) {
            return null;
        }
        Object node = json;
        for (String key : path.split("/")) {
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).opt(key);
        }
        return node == null || node instanceof JSONObject ? null : String.valueOf(node);
    }
}
