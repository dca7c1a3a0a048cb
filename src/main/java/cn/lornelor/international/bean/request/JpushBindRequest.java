/*
 * Empty class with no fields or methods, so it carries nothing.
 */
package cn.lornelor.international.bean.request;

public class JpushBindRequest {
}
