/*
 * Checks an 18-character ID number in stages and returns false at the first stage that fails. The
 * stages are: the overall pattern, the two-digit region prefix, the eight-digit birth date at
 * index 6 to 13, and last a weighted checksum of the final character.
 */
package cn.lornelor.international.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号校验（18 位：地区码、出生日期、校验位）
 */
public class IDCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 合法的 18 位身份证号返回 true，末位 x 大小写均可
     */
    public static boolean idCardValidate(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        // 省份码 11-65、71、81、82、91
        int province = Integer.parseInt(idCard.substring(0, 2));
        if (!((province >= 11 && province <= 65) || province == 71 || province == 81 || province == 82 || province == 91)) {
            return false;
        }
        String birthday = idCard.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing makes an impossible date such as 19990230 throw ParseException instead of
        // rolling over into March.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            if (date.after(new Date()) || Integer.parseInt(birthday.substring(0, 4)) < 1900) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // Each of the first 17 digits is multiplied by its weight, and sum % 11 picks the expected
        // character. For example, a sum of 100 gives index 1, so the last character must be '0'.
        // toUpperCase lets a lowercase 'x' match 'X'.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
