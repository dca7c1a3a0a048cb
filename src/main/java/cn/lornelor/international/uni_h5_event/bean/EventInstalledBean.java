/*
 * Read-only holder of one scheme string, null until assigned.
 */
package cn.lornelor.international.uni_h5_event.bean;

public class EventInstalledBean {
    private String scheme;

    public String getScheme() {
        return scheme;
    }
}
