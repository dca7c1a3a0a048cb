/*
 * A BaseQuickAdapter for NewsItem rows that inflates the given layout for each row and binds no
 * item data into it.
 */
package cn.lornelor.international.m_news.hdw.adapter;

import cn.lornelor.international.model.mybeans.NewsItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HdwHeaderAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {


    //构造方法
    public HdwHeaderAdapter(int layoutResId, List<NewsItem> data) {
        super(layoutResId, data);
    }


    /**
     * Left empty, so each row keeps only what its layout resource defines.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewsItem item) {
    }

}
