/*
 * Persists JSON and text under the app's internal files directory and reads it back, falling back
 * to a same-named file in assets. Every method relies on the static context set by setContext;
 * until then, saves do nothing and reads return null. onSuccessed classifies a payload with
 * JsonTypeUtils, parses it and writes it out. The getters read text through getStringByFile, parse
 * it, and retry from assets when the local copy fails to parse.
 */
package cn.com.jalmevan.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于处理一些应用内部的配置信息
 */

public class InternalConfigUtils {
    /**
     * Null until setContext is called; every public method checks it and silently skips its work
     * while it is null.
     */
    private static Context context;

    public static void setContext(Context context){
        InternalConfigUtils.context = context;
    }

    /*****************json***************/
    /**
     * 根据数据类型把内容保存到本地文件
     *
     * @param value    json内容
     * @param filename 文件名称
     */
    public static void onSuccessed(String value,String filename) {
        // A null payload, or one starting with neither { nor [ after trimming, goes straight to
        // saveFailure.
        JsonTypeUtils.JSON_TYPE json_type = JsonTypeUtils.getJsonType(value);
        switch (json_type) {
            case JSON_ARRAY:
                try {
                    JSONArray jsonArray = new JSONArray(value);
                    try {
                        saveJsonArrayToLocal(jsonArray, filename);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    // Any exception from parsing the array, including runtime ones, ends in
                    // saveFailure. Write errors are caught just above and only printed, so they do
                    // not trigger it.
                    e.printStackTrace();
                    saveFailure(filename);
                }
                break;
            case JSON_OBJECT:
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    try {
                        saveJsonObjectToLocal(jsonObject, filename);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    // Unlike the array case, only a JSONException leads to saveFailure here.
                    e.printStackTrace();
                    saveFailure(filename);
                }
                break;
            case JSON_ERROR:
                saveFailure(filename);
                break;
        }
    }



    /**
     * Passes null data, so the target file is created if absent but nothing is written: a fresh
     * file stays empty, and an existing file keeps its earlier contents.
     */
    private static void saveFailure(String filename) {
        try {
            saveJsonObjectToLocal(null, filename);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 保存JSONObject到本地文件
     *
     * @param data
     * @param name 文件名称
     */
    public static void saveJsonObjectToLocal(JSONObject data, String name) throws IOException {
        if(context!=null) {
            // Resolves to <filesDir>/name. A name containing separators points into
            // subdirectories, and createNewFile throws IOException if such a parent directory is
            // absent.
            File file = new File(context.getFilesDir().getPath().toString() + File.separator + name);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = null;
            if (data != null) {
                // Opened with append false, so each save replaces the whole file; the content is
                // written as UTF-8 bytes.
                fos = new FileOutputStream(file, false);
                String temp = "";
                byte[] dataBytes = (temp + data.toString()).getBytes("UTF-8");
                fos.write(dataBytes);
                fos.close();
            }
        }
    }

    public static void saveStringToLocal(String value, String name) throws IOException {
        if(context!=null) {
            File file = new File(context.getFilesDir().getPath().toString() + File.separator + name);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = null;
            if (value != null) {
                // Same write path as saveJsonObjectToLocal but with the raw string, so a null
                // value leaves an existing file untouched.
                fos = new FileOutputStream(file, false);
                String temp = "";
                byte[] dataBytes = (temp + value).getBytes("UTF-8");
                fos.write(dataBytes);
                fos.close();
            }
        }
    }

    /**
     * 保存JSONArray到本地文件
     *
     * @param data
     * @param name 文件名称
     */
    public static void saveJsonArrayToLocal(JSONArray data, String name) throws IOException {
        if(context!=null) {
            File file = new File(context.getFilesDir().getPath().toString() + File.separator + name);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = null;
            if (data != null) {
                fos = new FileOutputStream(file, false);
                String temp = "";
                byte[] dataBytes = (temp + data.toString()).getBytes("UTF-8");
                fos.write(dataBytes);
                fos.close();
            }
        }
    }


    /**
     * 根据本地文件获取数据，解析失败时改用assets下的同名文件
     *
     * @param fileName
     * @return
     * @throws IOException
     */
    public static JSONObject getJsonObjectByFile(String fileName) throws IOException {
        JSONObject jsonObject = null;
        if (context!=null&&!TextUtils.isEmpty(fileName)) {
            // getStringByFile already swaps in the asset copy when the local file is missing or
            // empty, so value is empty here only if that asset is empty too, which yields null.
            String value = getStringByFile(fileName);
            if (value != null) {
                try {
                    if (!"".equals(value))
                        jsonObject = new JSONObject(value);
                } catch (JSONException e) {
                    e.printStackTrace();
                    String[] list = context.getResources().getAssets().list("");
                    for (int i = 0; i < list.length; i++) {
                    }

                    // The local text did not parse, so the asset with the same name is read and
                    // parsed instead. If that also fails the method returns null, and
                    // AssetManager.open throws IOException when no such asset exists.
                    String string = FileUtils.readTextInputStream(context.getResources().getAssets().open(fileName));
                    try {
                        jsonObject = new JSONObject(string);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
        return jsonObject;
    }

    public static JSONArray getJsonArrayByFile(String fileName) throws IOException {
        JSONArray jsonObject = null;
        if (context!=null&&!TextUtils.isEmpty(fileName)) {
            String value = getStringByFile(fileName);
            if (value != null) {
                try {
                    if (!"".equals(value))
                        jsonObject = new JSONArray(value);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Same asset fallback as getJsonObjectByFile, returning null if the asset text
                    // is not a JSON array.
                    String string = FileUtils.readTextInputStream(context.getResources().getAssets().open(fileName));
                    try {
                        jsonObject = new JSONArray(string);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
        return jsonObject;
    }

    public static String getStringByFile(String fileName) throws IOException {
        String value = null;
        if (context!=null&&!TextUtils.isEmpty(fileName)) {

            File file = new File(context.getFilesDir().getAbsolutePath().toString() + File.separator + fileName);
            // isFile is false for a missing path or a directory, which leaves value null so the
            // asset is read.
            if (file.isFile()) {
                value = FileUtils.readTextFile(file);
            }
            if (value == null || "".equals(value)) {
                value = FileUtils.readTextInputStream(context.getResources().getAssets().open(fileName));
            }

        }
        return value;
    }
}
