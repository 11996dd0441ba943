/*
 * Encrypts text with AES-256 under a key string the caller gives. keySpec turns that string into
 * exactly 32 key bytes, and each call builds and initialises its own Cipher.
 */
package cn.com.jalmevan.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 in CBC mode with PKCS5 padding and a zero IV. The key is the UTF-8 bytes of the given key
 * string, padded with zeros (or cut) to 32 bytes; the result is Base64 without line breaks.
 */
public class AES256Cipher {
    private static final byte[] IV = new byte[16];

    /**
     * "" for a null text.
     */
    public static String encrypt(String text, String key) {
        if (text == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key), new IvParameterSpec(IV));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec keySpec(String key) {
        // Arrays.copyOf pads with zero bytes or truncates. A 5-byte key becomes those 5 bytes plus
        // 27 zeros, and a 40-byte key keeps its first 32. The length counts UTF-8 bytes, so a
        // Chinese character takes three.
        byte[] bytes = Arrays.copyOf((key == null ? "" : key).getBytes(StandardCharsets.UTF_8), 32);
        return new SecretKeySpec(bytes, "AES");
    }
}
