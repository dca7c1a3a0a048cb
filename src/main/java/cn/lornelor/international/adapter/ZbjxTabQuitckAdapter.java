/*
 * Binds an article's title and origin, and shows or hides the divider above it from the item's own
 * flag.
 */
package cn.lornelor.international.adapter;

import android.view.View;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.NewsItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 栏目卡片中的文章标题列表，每条上方一条分隔线（首条不画），点击由卡片处理
 */
public class ZbjxTabQuitckAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

    public ZbjxTabQuitckAdapter(List<NewsItem> data) {
        super(R.layout.item_zbjx_tab_article, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItem item) {
        // Uses INVISIBLE rather than GONE, so the line still takes up its space and row heights
        // stay the same whether it shows or not.
        helper.getView(R.id.line).setVisibility(item.isHindLine() ? View.INVISIBLE : View.VISIBLE);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_origin, item.getOrigin());
    }
}
