// Stand-in for the JDK-internal sun.misc.BASE64Decoder (not on Android), over java.util.Base64;
// line breaks in the input are skipped.
package sun.misc;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {
    public byte[] decodeBuffer(String s) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
