/*
 * Binds each NewsItem in the list to a row from the two-line header item layout, writing only the
 * item's title into the tv_list_title text view.
 */
package cn.lornelor.international.fragment;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.NewsItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class YxwHeaderTwoLinesAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

    public YxwHeaderTwoLinesAdapter(List<NewsItem> data) {
        super(R.layout.item_yxw_header_two_lines_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewsItem item) {
        // The title is the only field shown; a null title is passed to setText as is.
        baseViewHolder.setText(R.id.tv_list_title, item.getTitle());
    }
}
