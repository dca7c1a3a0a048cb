/*
 * Empty class without fields or methods, so it carries no data.
 */
package cn.lornelor.international.bean;

public class TagListBean {
}
