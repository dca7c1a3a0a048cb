/*
 * An empty class with no fields or methods, so it carries no data.
 */
package cn.lornelor.international.video;

public class InteractDataBean {
}
