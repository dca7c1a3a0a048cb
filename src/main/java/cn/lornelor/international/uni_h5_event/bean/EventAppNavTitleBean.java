/*
 * Read-only holder of a single title string, null until assigned.
 */
package cn.lornelor.international.uni_h5_event.bean;

public class EventAppNavTitleBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
