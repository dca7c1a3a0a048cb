/*
 * Empty Serializable class that holds no fields.
 */
package cn.lornelor.international.m_news.shortplay.bean;

import java.io.Serializable;

public class ShortPlayDetailBean implements Serializable {

}
