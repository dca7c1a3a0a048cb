/*
 * Hashes text, encoded as UTF-8, with SHA-384 and returns the raw 48-byte digest.
 */
package cn.lornelor.international.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA 摘要
 */
public class SHAUtil {

    /**
     * 文字（UTF-8）的 SHA-384 摘要
     */
    public static byte[] encrypt384(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-384");
            return digest.digest(text.getBytes(Charset.forName("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            // Wraps the checked exception in an unchecked one, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
