/*
 * Checks SignUtils.getSign on two maps with the same pairs, the second a TreeMap that also holds a
 * sign entry. Both must give the same 64-character upper-case signature. Changing a value or the
 * key must change the signature.
 */
package cn.lornelor.international;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import cn.lornelor.international.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request signature: keys sorted, the "sign" entry itself left out, HMAC-SHA256 in upper-case hex. */
@RunWith(RobolectricTestRunner.class)
public class SignUtilsTest {
    @Test
    public void signIgnoresOrderAndTheSignEntryButNotTheValues() {
        Map<String, String> a = new HashMap<>();
        a.put("b", "2");
        a.put("a", "1");
        Map<String, String> b = new TreeMap<>(a);
        b.put("sign", "whatever");
        String sign = SignUtils.getSign(a, "key");
        // A 32-byte SHA-256 digest in hex is 64 characters, and equality with toUpperCase rules
        // out any lower-case hex digit.
        assertEquals(64, sign.length());
        assertEquals(sign.toUpperCase(), sign);
        assertEquals(sign, SignUtils.getSign(b, "key"));
        b.put("a", "3");
        assertNotEquals(sign, SignUtils.getSign(b, "key"));
        assertNotEquals(sign, SignUtils.getSign(a, "other"));
    }
}
