/*
 * Hashes text as UTF-8, or raw bytes, with MessageDigest and writes the 16-byte digest as hex, two
 * digits per byte, high half first.
 */
package cn.com.jalmevan.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits, the form the request signs and msgKeys take.
 */
public class MD5 {

    public static String md5(String text) {
        // A null text hashes the same as an empty one.
        return md5(text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5(byte[] bytes) {
        return getMD5(bytes);
    }

    public static String getMD5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // b >> 4 carries the sign bit for negative bytes, and & 0xf drops it. For b = -1
                // (0xff), both digits are 'f'.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5; this only wraps the checked exception.
            throw new IllegalStateException(e);
        }
    }
}
