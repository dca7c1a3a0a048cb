/*
 * Holds one value, headimgurl, readable through its getter.
 */
package cn.lornelor.international.wxapi.bean;

public class WXUserInfoEntity {
    private String headimgurl;

    public String getHeadimgurl() {
        return headimgurl;
    }
}
