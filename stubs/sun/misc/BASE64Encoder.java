// Stand-in for the JDK-internal sun.misc.BASE64Encoder (not on Android), over java.util.Base64:
// the same output, a line break after every 76 characters (57 input bytes).
package sun.misc;

import java.util.Base64;

public class BASE64Encoder {
    private static final int BYTES_PER_LINE = 57;

    public String encode(byte[] data) {
        StringBuilder out = new StringBuilder();
        Base64.Encoder encoder = Base64.getEncoder();
        for (int start = 0; start < data.length; start += BYTES_PER_LINE) {
            int end = Math.min(start + BYTES_PER_LINE, data.length);
            byte[] line = new byte[end - start];
            System.arraycopy(data, start, line, 0, line.length);
            out.append(encoder.encodeToString(line));
            if (line.length == BYTES_PER_LINE) {
                out.append('\n');
            }
        }
        return out.toString();
    }
}
