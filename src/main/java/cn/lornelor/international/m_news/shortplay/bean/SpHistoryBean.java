/*
 * An empty type, with no fields or methods of its own.
 */
package cn.lornelor.international.m_news.shortplay.bean;

public class SpHistoryBean {
}
