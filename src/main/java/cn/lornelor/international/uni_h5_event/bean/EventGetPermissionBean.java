/*
 * Read-only holder of one string field, type, null until assigned.
 */
package cn.lornelor.international.uni_h5_event.bean;

public class EventGetPermissionBean {
    private String type;

    public String getType() {
        return type;
    }
}
