/*
 * Wraps AES128Utils.decrypt and turns its empty result for bad input into an exception, so an
 * empty plain token is rejected too.
 */
package cn.com.jalmevan.utils;

/**
 * Decodes the tokens the server sends encrypted under the app's AES key.
 */
public class CoderUtil {

    /**
     * The plain token; throws when the text is no token encrypted under the key.
     */
    public static String decryptToken(String token) throws Exception {
        String plain = AES128Utils.decrypt(token);
        if (plain.length() == 0) {
            throw new IllegalArgumentException("not a token: " + token);
        }
        return plain;
    }
}
