/*
 * Empty Serializable class with no state, so any two instances hold the same data.
 */
package cn.lornelor.international.m_news.shortplay.bean;

import java.io.Serializable;

public class FinishActivity implements Serializable {
}
