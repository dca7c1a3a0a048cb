/*
 * Binds NewsItem rows for the city text headers using the item_text_with_time layout: each row
 * shows the item's title and its publish date, turned into readable text by
 * FormatUtils.timeToHumanity.
 */
package cn.lornelor.international.m_news.city;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.NewsItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewsCityTextHeaderAdapter extends BaseQuickAdapter<NewsItem,BaseViewHolder> {
    FormatUtils formatUtils = new FormatUtils();
    public NewsCityTextHeaderAdapter(List<NewsItem> list) {
        super(R.layout.item_text_with_time,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItem item) {
        helper.setText(R.id.tv_tab_item_title,item.getTitle())
                .setText(R.id.tv_tab_item_time, formatUtils.timeToHumanity(item.getPublishDate()));
    }
}
