/*
 * Binds a list of NewsItem entries to the item_header_lines_list_area row layout and writes only
 * each item's title into tv_list_title. It also holds one Origins.ResultBean, which callers store
 * and read back through the setter and getter; convert never reads it.
 */
package cn.lornelor.international.m_news.zbhn;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.Origins;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 头条列表适配器
 *
 */
public class AreaHeaderLinesAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

	private Origins.ResultBean bean;

	public AreaHeaderLinesAdapter(List<NewsItem> data) {
		super(R.layout.item_header_lines_list_area,data);
	}

	@Override
	protected void convert(BaseViewHolder helper, NewsItem item) {
		helper.setText(R.id.tv_list_title,item.getTitle());
	}

	public void setResultBean(Origins.ResultBean bean){
		this.bean = bean;
	}

	public Origins.ResultBean getResultBean(){
		return bean;
	}

}
