/*
 * Signs request parameters. getSign flattens the parameter map into a single string, signs it with
 * HMAC-SHA256 under the secret key and returns uppercase hex. md5 is a separate helper that
 * returns a lowercase hex digest.
 */
package cn.lornelor.international.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtils {
    /**
     * Example: {b=2, a=1, sign=x} is flattened to "a1b2" before signing. Any exception inside the
     * MAC step makes this return null.
     */
    public static String getSign(Map<String,String> requestMap,String secretKey){
        return hmacSHA256Encrypt(requestMap2Str(requestMap),secretKey);
    }

    private static String hmacSHA256Encrypt(String encryptText, String encryptKey) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(encryptKey.getBytes("UTF-8"), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(keySpec);
            return bytesToHexString(mac.doFinal(encryptText.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Sorted keys joined with their values, skipping "sign"
    private static String requestMap2Str(Map<String,String> requestMap){
        String[] keys = requestMap.keySet().toArray(new String[0]);
        // String natural order compares by character code, so uppercase keys sort before lowercase
        // ones.
        Arrays.sort(keys);
        StringBuilder requestStr = new StringBuilder();
        for(int i = 0; i < keys.length; i++) {
            if(!keys[i].equals("sign")) {
                // A null value is appended as the text "null".
                requestStr.append(keys[i]).append(requestMap.get(keys[i]));
            }
        }
        return requestStr.toString();
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuffer buffer = new StringBuffer(bytes.length);

        for(int i = 0; i < bytes.length; ++i) {
            // Masking with 255 maps a signed byte to 0..255; for example, -1 becomes 255, giving
            // "FF". Single hex digits get a leading zero, so 10 gives "0A".
            String hex = Integer.toHexString(bytes[i] & 255);
            if(hex.length() < 2) {
                buffer.append(0);
            }

            buffer.append(hex.toUpperCase());
        }

        return buffer.toString();
    }

    public static String md5(String string) {
        // null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        String md5 = "";
        try {
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, while the HMAC path encodes with
            // UTF-8.
            byte[] bytes = md5Digest.digest(string.getBytes());
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                md5 += temp;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }
}
