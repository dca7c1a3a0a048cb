/*
 * Holds a single id string, set by the constructor, which can be null.
 */
package cn.lornelor.international.event;

public class NewsTabClickEvent {
    public String id;//频道id

    public NewsTabClickEvent(String id) {
        this.id = id;
    }
}
