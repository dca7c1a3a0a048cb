// Stand-in for the uni-MP SDK's relocated OkHttp WebSocket (dc.squareup.okhttp3), which no registry serves.
package dc.squareup.okhttp3;

import okio.ByteString;

public interface WebSocket {
    boolean send(String text);

    boolean send(ByteString bytes);

    boolean close(int code, String reason);

    void cancel();

    long queueSize();
}
