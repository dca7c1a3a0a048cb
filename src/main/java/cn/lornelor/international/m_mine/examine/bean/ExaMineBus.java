/*
 * Declares an empty type with no fields or methods.
 */
package cn.lornelor.international.m_mine.examine.bean;

public class ExaMineBus {
}
