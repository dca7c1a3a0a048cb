/*
 * Read-only holder of a single url string, null until assigned.
 */
package cn.lornelor.international.uni_h5_event.bean;

public class EventBrowserJumpBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
