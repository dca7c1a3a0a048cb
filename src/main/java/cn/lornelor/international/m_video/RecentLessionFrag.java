package cn.lornelor.international.m_video;

import cn.lornelor.international.m_news.GddjtFragment;

/**
 * 课堂频道：最近的课程文章列表，10 条一页。
 * The channel list of GddjtFragment, loaded at once without the authority check.
 */
public class RecentLessionFrag extends GddjtFragment {

    @Override
    protected void startLoading() {
        getData();
    }
}
