/*
 * Declares no fields or methods, so an instance carries no data.
 */
package cn.lornelor.international.bean;

public class DXHNewsItemResultBean {
}
