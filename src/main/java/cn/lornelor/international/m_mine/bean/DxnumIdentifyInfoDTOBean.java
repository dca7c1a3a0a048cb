/*
 * Declares an empty type with no fields or methods, so its instances carry no data.
 */
package cn.lornelor.international.m_mine.bean;

public class DxnumIdentifyInfoDTOBean {
}
