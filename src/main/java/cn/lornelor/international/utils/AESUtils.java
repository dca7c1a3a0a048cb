/*
 * Decrypts hex-encoded AES/CBC/PKCS5 ciphertext into a UTF-8 string. hexToBytes turns the text
 * into bytes, and decrypt uses a 16-character key and the given id as the IV.
 */
package cn.lornelor.international.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    private static final String charset = "UTF-8";


    /**
     * A null or empty msg returns null. Any failure, including the key checks, is rethrown
     * wrapped, with the original exception as its cause.
     */
    public static String decrypt(String msg, String encodingAESKey, String _id) throws Exception {
        try {
            if (null != msg && msg.length() != 0) {
                if (null == encodingAESKey) {
                    throw new Exception("decrypt key is null");
                }

                // The length is checked in chars; an ASCII key of 16 chars gives the 16-byte
                // AES-128 key.
                if (encodingAESKey.length() != 16) {
                    throw new Exception("decrypt key length error");
                }

                byte[] encrypted = hexToBytes(msg);
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                SecretKeySpec key = new SecretKeySpec(encodingAESKey.getBytes(charset), "AES");
                // The IV must also encode to 16 bytes in UTF-8, or cipher init fails.
                IvParameterSpec iv = new IvParameterSpec(_id.getBytes(charset));
                // Mode 2 is Cipher.DECRYPT_MODE.
                cipher.init(2, key, iv);
                byte[] origin = cipher.doFinal(encrypted);
                return new String(origin, "UTF-8");
            } else {
                return null;
            }
        } catch (Exception e) {
            throw new Exception("decrypt errot", e);
        }
    }

    /**
     * Each pair of hex digits becomes one byte, and a trailing odd digit is dropped. For example,
     * "7f80" gives 0x7f = 127 and 0x80 = 128, which is stored as -128.
     */
    public static byte[] hexToBytes(String hexString) {
        if (hexString == null) return null;
        char[] chars = hexString.toCharArray();
        byte[] bytes = new byte[chars.length / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(chars[i * 2], 16);
            int low = Character.digit(chars[i * 2 + 1], 16);
            int value = (high << 4) | low;
            if (value > 127)
                value -= 256;
            bytes[i] = (byte) value;
        }
        return bytes;
    }

}
