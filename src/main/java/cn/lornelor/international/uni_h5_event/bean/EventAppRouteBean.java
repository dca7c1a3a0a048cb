/*
 * Read-only holder of two strings, shareUrl and url, each null until assigned.
 */
package cn.lornelor.international.uni_h5_event.bean;

public class EventAppRouteBean {
    private String shareUrl;
    private String url;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getUrl() {
        return url;
    }
}
