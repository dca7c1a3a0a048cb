/*
 * Binds each NewsItem title into a single-line TextView set up to scroll as a marquee, one row per
 * item.
 */
package cn.lornelor.international.m_news.headerLline;

import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.NewsItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HeaderLinesAdapterQuee extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

    public HeaderLinesAdapterQuee(List<NewsItem>  data) {
        super( R.layout.item_header_lines_list_quee,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItem item) {
        TextView textView = (TextView) helper.getView(R.id.tv_list_title);
        // A TextView marquee runs only while the view is selected or focused, so the view is made
        // single-line, selected and focusable. A repeat limit of -1 means the scrolling repeats
        // without end.
        textView.setSingleLine(true);
        textView.setSelected(true);
        textView.setFocusable(true);
        textView.setMarqueeRepeatLimit(-1);
        textView.setFocusableInTouchMode(true);
        helper.setText(R.id.tv_list_title,item.getTitle());

    }


}
