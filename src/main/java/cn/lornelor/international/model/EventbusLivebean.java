/*
 * Carries one eventbuslive string in a public field set at construction.
 */
package cn.lornelor.international.model;

public class EventbusLivebean {
    public String eventbuslive;

    public EventbusLivebean(String eventbuslive) {
        this.eventbuslive = eventbuslive;
    }
}
