/*
 * Declares an empty class with no fields or methods.
 */
package cn.lornelor.international.newadvert;

public class DislikeDialog {
}
