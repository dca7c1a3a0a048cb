/*
 * Shows NewsItems as numbered tiles in which the selected row hides its number and shows an image
 * instead, in addition to setting the row's selected state.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.NewsItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ElephantDetailFilmFullScreenAdapter extends BaseQuickAdapter<NewsItem, ElephantDetailFilmFullScreenAdapter.MyHolder> {

    private String eventName;

    public ElephantDetailFilmFullScreenAdapter(List<NewsItem> data, String eventName) {
        super(R.layout.item_elephant_detail_film_fullscreen, data);
        this.eventName = eventName;
    }

    class MyHolder extends BaseViewHolder {
        TextView mTvNum;
        ImageView mIvNum;
        RelativeLayout mRlContent;

        public MyHolder(View itemView) {
            super(itemView);
            mTvNum = itemView.findViewById(R.id.tv_num);
            mIvNum = itemView.findViewById(R.id.iv_num);
            mRlContent = itemView.findViewById(R.id.rl_content);
        }

        void bindData(NewsItem newsItem) {
            // Same 1-based numbering from the adapter position.
            mTvNum.setText(String.format("%s", (getAdapterPosition() + 1) + ""));
            // Both branches set all three views so a recycled holder never mixes the image and the
            // number: selected shows iv_num and hides the number, unselected does the reverse.
            if (newsItem.isSelected()) {
                mRlContent.setSelected(true);
                mIvNum.setVisibility(View.VISIBLE);
                mTvNum.setVisibility(View.GONE);
            } else {
                mRlContent.setSelected(false);
                mIvNum.setVisibility(View.GONE);
                mTvNum.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void convert(MyHolder helper, NewsItem item) {
        helper.bindData(item);
    }
}
