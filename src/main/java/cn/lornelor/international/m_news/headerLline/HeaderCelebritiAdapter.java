/*
 * Inflates item_header_celebriti for each Origins.ResultBean; convert leaves the row unchanged, so
 * no item data reaches the views.
 */
package cn.lornelor.international.m_news.headerLline;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.Origins;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 首页 名人的 adapter
 */
public class HeaderCelebritiAdapter extends BaseQuickAdapter<Origins.ResultBean, BaseViewHolder> {

    public HeaderCelebritiAdapter(List<Origins.ResultBean> result) {
        super(R.layout.item_header_celebriti, result);
    }

    @Override
    protected void convert(BaseViewHolder helper, Origins.ResultBean item) {

    }
}
