package cn.com.raldato.spdbpay;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 支付参数加密：每次 launchStage 生成随机密钥与设备信息，paramEncrypt 用 AES 加密 Plain、Signature、设备信息、IP 与 token
 */
public class EncryptUtil {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    public static String randomKey = "";
    public static String deviceInfo = "";

    public static String createRandomKey() {
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return key.toString();
    }

    public static String collectDeviceInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("deviceId", JsInterface.getDeviceInfo1());
            info.put("model", Build.MODEL);
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("packageName", context.getPackageName());
        } catch (JSONException e) {
            LogUtil2.log(e.toString());
        }
        return info.toString();
    }

    public static String paramEncrypt() {
        try {
            JSONObject param = new JSONObject();
            param.put("Plain", Engine.Plain);
            param.put("Signature", Engine.Signature);
            param.put("deviceInfo", deviceInfo);
            param.put("ip", PreferenceStore.get("OutNetIp", ""));
            param.put("token", PreferenceStore.get("token", ""));
            param.put("sdkVersion", Engine.getVersion());
            byte[] key = randomKey.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            byte[] data = cipher.doFinal(param.toString().getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtil2.log("paramEncrypt:" + e);
            return "";
        }
    }
}
