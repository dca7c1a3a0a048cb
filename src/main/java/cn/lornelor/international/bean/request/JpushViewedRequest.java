/*
 * Holds two strings, msgPushId and registrationId, that are set together in the constructor.
 * Either one can be replaced later through its setter.
 */
package cn.lornelor.international.bean.request;

public class JpushViewedRequest {
    private String msgPushId;
    private String registrationId;

    public JpushViewedRequest(String msgPushId, String registrationId) {
        this.msgPushId = msgPushId;
        this.registrationId = registrationId;
    }

    public String getMsgPushId() {
        return msgPushId;
    }

    public void setMsgPushId(String msgPushId) {
        this.msgPushId = msgPushId;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
