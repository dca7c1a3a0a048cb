/*
 * Carries a single logo string that can only be read.
 */
package cn.lornelor.international.bean;

public class ChannelInfoBean {
    private String logo;

    public String getLogo() {
        return logo;
    }
}
