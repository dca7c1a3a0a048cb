/*
 * Checked exception for tus responses that break the protocol. It keeps the HTTP status code, or
 * -1 when there is no response, so shouldRetry can tell passing server errors from final ones.
 */
package cn.lornelor.international.util.tus;

/**
 * tus 协议出错：服务器的回应与协议不符（状态码、Upload-Offset、Location 等）
 */
public class ProtocolException extends Exception {

    // 出错时的 HTTP 状态码，没有回应时为 -1
    private final int responseCode;

    public ProtocolException(String message) {
        this(message, -1);
    }

    public ProtocolException(String message, int responseCode) {
        super(message);
        this.responseCode = responseCode;
    }

    /**
     * 服务器端的错误（5xx）和 423 Locked 可以重试
     */
    public boolean shouldRetry() {
        // For example 503 or 423 can be retried, while 404 or -1 can't.
        return (responseCode >= 500 && responseCode < 600) || responseCode == 423;
    }
}
