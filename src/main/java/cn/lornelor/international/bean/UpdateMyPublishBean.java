/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package cn.lornelor.international.bean;

public class UpdateMyPublishBean {

}
