/*
 * Holds one channel code string, read through a single getter.
 */
package cn.lornelor.international.bean;

public class NewsFragViewPagerBean {
    private String channelCode;

    public String getChannelCode() {
        return channelCode;
    }
}
