/*
 * Request body set once in its constructor with a phone number, a timestamp string, the sign and
 * googleToken; it has no setters and no getters.
 */
package cn.lornelor.international.bean;

public class SendMessageBean {
    private String googleToken;
    private String phoneNumber;
    private String sign;
    private String timestamp;

    /**
     * sign is the URL-safe Base64 of the SHA-384 over "customToken=...&timestamp=...&phoneNumber=...".
     */
    public SendMessageBean(String phoneNumber, String timestamp, String sign, String googleToken) {
        this.phoneNumber = phoneNumber;
        this.timestamp = timestamp;
        this.sign = sign;
        this.googleToken = googleToken;
    }
}
