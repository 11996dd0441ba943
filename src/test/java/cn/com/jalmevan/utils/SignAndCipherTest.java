/*
 * Pins down the byte-level schemes of the request signing and the two ciphers. The AES-256
 * password output is checked by decrypting it with plain JCE, independently of the app's code. The
 * AES-128 account helper is checked only by round trip and by how it treats bad input.
 */
package cn.com.jalmevan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class SignAndCipherTest {

    /** the request signs: lower-case hex MD5, the same for the text and its bytes */
    @Test
    public void md5SignsAsHex() {
        // The expected lower-case hex digest of "abc" fixes both the algorithm and the output
        // format.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.getMD5("abc".getBytes()));
        // The String form must hash the UTF-8 bytes, so non-ASCII text signs the same both ways.
        assertEquals(MD5.getMD5("商家".getBytes(StandardCharsets.UTF_8)), MD5.md5("商家"));
    }

    /** the login password: AES-256/CBC, zero IV, key zero-padded to 32 bytes, Base64, as the server decrypts it */
    @Test
    public void passwordDecryptsWithTheKeyScheme() throws Exception {
        String sent = AES256Cipher.encrypt("secret123", "YOUR_AES256_KEY");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // copyOf pads the key bytes with zeros up to 32, which is how the cipher is expected to
        // build its AES-256 key.
        byte[] key = Arrays.copyOf("YOUR_AES256_KEY".getBytes(StandardCharsets.UTF_8), 32);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        // The cipher text is Base64 without line breaks, so it is decoded with NO_WRAP before
        // decryption.
        assertEquals("secret123", new String(cipher.doFinal(Base64.decode(sent, Base64.NO_WRAP)), StandardCharsets.UTF_8));
        // A different key must give different cipher text for the same password.
        assertNotEquals(sent, AES256Cipher.encrypt("secret123", "<AES_KEY>"));
    }

    /** phone numbers and accounts: what the app encrypts it reads back; what is no cipher text reads as "" */
    @Test
    public void accountsRoundTrip() {
        String encrypted = AES128Utils.encrypt("13800000000");
        assertNotEquals("13800000000", encrypted);
        assertEquals("13800000000", AES128Utils.decrypt(encrypted));
        // Input that is not cipher text decrypts to "" instead of throwing, and a null input
        // encrypts to "".
        assertEquals("", AES128Utils.decrypt("not-a-cipher-text"));
        assertEquals("", AES128Utils.encrypt(null));
    }
}
