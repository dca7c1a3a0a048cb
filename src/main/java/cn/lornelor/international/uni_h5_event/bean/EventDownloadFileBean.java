/*
 * Read-only holder of a file url and its suffix, both strings.
 */
package cn.lornelor.international.uni_h5_event.bean;

public class EventDownloadFileBean {
    private String suffix;
    private String url;

    public String getSuffix() {
        return suffix;
    }

    public String getUrl() {
        return url;
    }
}
