/*
 * Lists news items one row each, showing only the title of each NewsItem. The adapter also holds
 * an Origins.ResultBean that callers can store and read back next to the list.
 */
package cn.lornelor.international.m_news.headerLline;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.Origins;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HeaderLinesAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

    /**
     * Null until setResultBean is called. getResultBean returns whatever was last stored.
     */
    private Origins.ResultBean bean;
    public HeaderLinesAdapter(List<NewsItem>  data) {
        super( R.layout.item_header_lines_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItem item) {
        helper.setText(R.id.tv_list_title,item.getTitle());

    }

    public void setResultBean(Origins.ResultBean bean) {
        this.bean = bean;
    }

    public Origins.ResultBean getResultBean() {
            return bean;
    }
}
