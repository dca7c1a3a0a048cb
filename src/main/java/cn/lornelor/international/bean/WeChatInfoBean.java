/*
 * Read-only payment parameters: app id, partner id, prepay id, nonce string, timestamp, package
 * value and sign, all strings with getters only. The field is named packageValue because package
 * is a reserved Java keyword.
 */
package cn.lornelor.international.bean;

public class WeChatInfoBean {
    private String appId;
    private String nonceStr;
    private String packageValue;
    private String partnerId;
    private String prepayId;
    private String sign;
    private String timeStamp;

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
