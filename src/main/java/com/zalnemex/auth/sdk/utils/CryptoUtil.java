/*
 * Byte helpers: lowercase hex, Base64 without line breaks, Base64 decoding that returns null on
 * bad input, and MD5 and SHA-1 digests as hex text. Two further methods are native, supplied by
 * the authcrypto library that the class loads when it is first initialised.
 */
package com.zalnemex.auth.sdk.utils;

import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.util.regex.Pattern;

public class CryptoUtil {
    private static final String	ENCODE = "UTF-8";

    static {
        // Runs once when the class loads; if the library cannot be loaded, the class fails to
        // initialise and none of its methods can be used.
        System.loadLibrary("authcrypto");
    }

    public static native byte[] crypto_data(byte[] bytes, int size, int direction);

    public static native byte[] crypto_pass(byte[] encMasterKey, int size, byte[] keys, int nKey);

    public static String toHexString(byte[] bytes) {

        StringBuffer			sb;

        sb = new StringBuffer();
        for (int i = 0; i < bytes.length; ++i) {
            // Masking with 0xFF turns a negative byte into 0–255, and the zero pad keeps two
            // digits per byte: byte -1 gives "ff", byte 10 gives "0a".
            int v = bytes[i] & 0xFF;
            if (v < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString();
    }

    public static String base64(byte[] input) {
        if( null == input || input.length == 0) {
            return "";
        }

        // DEFAULT mode breaks the output into lines, so the pattern below strips all whitespace
        // and returns one unbroken string.
        String encode = Base64.encodeToString(input, Base64.DEFAULT);
        if( null != encode && encode.trim().length() > 0 ) {
            Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
            encode = pattern.matcher(encode).replaceAll("");
        }
        return encode;
    }

    public static byte[] debase64(String input) {
        byte[] output = null;
        if (input == null) {
            return output;
        }

        try {
            // Malformed input returns null rather than throwing, just as a null input does.
            output = Base64.decode(input, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            output = null;
        }
        return output;
    }

    public static String getMD5(String value) {
        String		digest;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // Hashes the UTF-8 bytes of the value; MD5 gives 32 hex characters and SHA-1 gives 40,
            // and on an exception both log it and return "".
            digest = toHexString(messageDigest.digest(value.getBytes(ENCODE)));
            return digest;
        } catch (Exception e) {
            Log.e(CryptoUtil.class.getName(), e.getMessage());
            return "";
        }
    }

    public static String getSHA1(String value) {
        String digest;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            digest = toHexString(messageDigest.digest(value.getBytes(ENCODE)));
            return digest;
        } catch (Exception e) {
            Log.e(CryptoUtil.class.getName(), e.getMessage());
            return "";
        }
    }


}
