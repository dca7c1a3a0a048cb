/*
 * Holds an access token and openid, with getters only and no setters or constructor arguments.
 */
package cn.lornelor.international.wxapi.bean;

public class WXAccessTokenEntity {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
