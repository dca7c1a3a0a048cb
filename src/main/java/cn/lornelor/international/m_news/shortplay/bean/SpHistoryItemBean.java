package cn.lornelor.international.m_news.shortplay.bean;

/**
 * The watch history page: the same items and paging as SpItemBean.
 */
public class SpHistoryItemBean extends SpItemBean {
}
