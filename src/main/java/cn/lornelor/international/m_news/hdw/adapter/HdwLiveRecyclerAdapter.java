/*
 * Adds nothing of its own: the constructor passes the activity and header recycler view to
 * MultipleNewsRecyclerAdapter, so it behaves as that adapter under its own type.
 */
package cn.lornelor.international.m_news.hdw.adapter;

import android.app.Activity;

import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;

/**
 * 好大王视频列表：按文章类型显示的新闻列表，视频条目带播放封面，点击进入详情。
 */
public class HdwLiveRecyclerAdapter extends MultipleNewsRecyclerAdapter {

    public HdwLiveRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView) {
        super(activity, headerRecyclerView);
    }
}
