/*
 * Shows NewsItems as numbered tiles in a BaseQuickAdapter and marks the selected item's tile
 * through the view's selected state.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.NewsItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ElephantDetailFilmAdapter extends BaseQuickAdapter<NewsItem, ElephantDetailFilmAdapter.MyHolder> {

    private String eventName;

    public ElephantDetailFilmAdapter(List<NewsItem> data, String eventName) {
        super(R.layout.item_elephant_detail_film, data);
        this.eventName = eventName;
    }

    class MyHolder extends BaseViewHolder {
        TextView mTvNum;
        RelativeLayout mRlContent;

        public MyHolder(View itemView) {
            super(itemView);
            mTvNum = itemView.findViewById(R.id.tv_num);
            mRlContent = itemView.findViewById(R.id.rl_content);
        }

        void bindData(NewsItem newsItem) {
            // Number is the adapter position plus one, so the first row shows 1; it depends on
            // position, not on any field of the item.
            mTvNum.setText(String.format("%s", (getAdapterPosition() + 1) + ""));
            // Set on every bind, true or false, so a recycled tile does not keep the previous
            // row's selected state.
            mRlContent.setSelected(newsItem.isSelected());
        }
    }

    @Override
    protected void convert(MyHolder helper, NewsItem item) {
        helper.bindData(item);
    }
}
