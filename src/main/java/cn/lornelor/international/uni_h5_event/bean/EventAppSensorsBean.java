/*
 * Read-only holder of an event name and its props, both kept as plain strings.
 */
package cn.lornelor.international.uni_h5_event.bean;

public class EventAppSensorsBean {
    private String name;
    private String props;

    public String getName() {
        return name;
    }

    public String getProps() {
        return props;
    }
}
