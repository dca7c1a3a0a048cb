/*
 * Declares no fields or methods, so an instance carries nothing but its class type.
 */
package cn.lornelor.international.event;

public class GaozhaoChangeEvent {
}
