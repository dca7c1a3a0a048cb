package cn.lornelor.international.m_news.hdw.adapter;

// SKELETON (screens-b, being written)
public class HdwLiveRecyclerAdapter {
}
