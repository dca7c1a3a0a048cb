/*
 * Empty type with no fields or methods, so any instance carries no data.
 */
package cn.lornelor.international.uni_h5_event.bean;

public class EventInputBoxClickCallbackBean {
}
