/*
 * Binds each NewsItem row of the topic list to the item_question_focus_news layout, showing its
 * title and its publish date as a readable time from FormatUtils.
 */
package cn.lornelor.international.m_news;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.NewsItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QuestionFocusNewsAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

    public QuestionFocusNewsAdapter(List<NewsItem> data) {
        super(R.layout.item_question_focus_news, data);
    }

    @Override
    protected void convert(BaseViewHolder view, NewsItem newsItem) {
        view.setText(R.id.tv_content, newsItem.getTitle());
        view.setText(R.id.tv_time, new FormatUtils().timeToHumanity(newsItem.getPublishDate()));

    }


}
