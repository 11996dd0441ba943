/*
 * Builds POST parameters for the send-code address through the JavaRequestLinkedParem builder. The
 * two SMS variants differ only by the captcha field, and the mobile is always sent through
 * AES128Utils.encrypt.
 */
package cn.com.jalmevan.utils;

import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.JavaRequestLinkedParem;
import cn.com.jalmevan.net.RequestParem;

/**
 * The code requests of the common library's screens, at the send-code address: code_type 1 sends
 * an SMS code to the encrypted mobile for the code's type (with the image code the user typed, when
 * the server asked for one), code_type 2 fetches an image code.
 */
public class CommonReqParamUtils {

    /**
     * code_type goes as an int while type is converted to a string, so both overloads send the
     * same field types.
     */
    public static RequestParem getSendSMCodeParam(String phone, int codeType) {
        return JavaRequestLinkedParem.post(UrlAddress.getSendCheckCode())
                .putBody("code_type", 1)
                .putBody("mobile_encryption", AES128Utils.encrypt(phone))
                .putBody("type", String.valueOf(codeType));
    }

    public static RequestParem getSendSMCodeParam(String phone, String imgCode, int codeType) {
        return JavaRequestLinkedParem.post(UrlAddress.getSendCheckCode())
                .putBody("code_type", 1)
                .putBody("mobile_encryption", AES128Utils.encrypt(phone))
                .putBody("type", String.valueOf(codeType))
                .putBody("captcha", imgCode);
    }

    /**
     * Only code_type is sent; no mobile or type goes with the image code request.
     */
    public static RequestParem getCAPTCHAParam() {
        return JavaRequestLinkedParem.post(UrlAddress.getSendCheckCode())
                .putBody("code_type", 2);
    }
}
