/*
 * Adapts a list of NewsItem objects to rows of the given layout through BaseQuickAdapter; convert
 * sets no views, so each row shows its layout exactly as inflated.
 */
package cn.lornelor.international.m_mine.examine.adapter;

import cn.lornelor.international.model.mybeans.NewsItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExaFraContentAdapter extends BaseQuickAdapter<NewsItem,BaseViewHolder> {
    public ExaFraContentAdapter(int layoutResId, List<NewsItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItem item) {

    }




}
