/*
 * Declares an empty class with no fields, methods or declared superclass.
 */
package cn.lornelor.international;

public class SophixStubApplication {
}
