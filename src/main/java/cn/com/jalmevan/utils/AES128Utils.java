/*
 * Encrypts and decrypts short strings with one fixed AES-128 key. Each call builds a fresh Cipher
 * through cipher, so no Cipher state is shared between calls or threads. encrypt and decrypt use
 * the same key and IV, so each reverses the other.
 */
package cn.com.jalmevan.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 in CBC mode with PKCS5 padding and a zero IV under the app's 16-byte key, for the phone
 * numbers and accounts the requests send and the server returns encrypted; the cipher text is
 * Base64 without line breaks.
 */
public class AES128Utils {
    private static final String KEY = "AES_KEY_16_CHARS";
    private static final byte[] IV = new byte[16];

    /**
     * "" for null or "".
     */
    public static String encrypt(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any exception is rethrown unchecked, unlike in decrypt, so an encryption failure
            // never reaches the caller as empty text.
            throw new IllegalStateException(e);
        }
    }

    /**
     * "" for null, "" or a text that is no cipher text of this key.
     */
    public static String decrypt(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }
        try {
            byte[] decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, wrong padding and a wrong key all end here, so callers cannot tell a
            // failed decrypt from an empty plain text.
            return "";
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
