package cn.lornelor.international.m_news.shortplay.adapter;

// SKELETON (screens-b, being written)
public class TagShortPlayAdapter {
}
