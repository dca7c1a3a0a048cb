/*
 * Shows an event's news items as rows with a title and a relative publish time, and opens the
 * item's detail page on tap. convert hands each item to the holder. The click passes the item,
 * together with the adapter's full data list, to jumpIntoDetail, so the detail screen also
 * receives the surrounding items.
 */
package cn.lornelor.international.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.NewsItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PoliticalDirectorAdapter extends BaseQuickAdapter<NewsItem, PoliticalDirectorAdapter.MyHolder> {
    private String eventName;

    public PoliticalDirectorAdapter(List<NewsItem> newsItemList, String eventName) {
        super(R.layout.item_political_director_news, newsItemList);
        this.eventName = eventName;
    }

    @Override
    protected void convert(MyHolder helper, NewsItem item) {
        helper.bindData(item);
    }

    class MyHolder extends BaseViewHolder {

        LinearLayout mLlContent;
        TextView mTvTitle, mTvDate;
        View mViewDivider;

        public MyHolder(View itemView) {
            super(itemView);
            mLlContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
            mViewDivider = itemView.findViewById(R.id.view_divider);
        }

        void bindData(NewsItem item) {
            mTvTitle.setText(item.getTitle());
            // The original publish time is preferred, and the row falls back to the publish date
            // only when it is null or empty. Either value is turned into a human-readable time by
            // a new FormatUtils.
            if (!TextUtils.isEmpty(item.getOriginalPublishTime())) {
                mTvDate.setText(new FormatUtils().timeToHumanity(item.getOriginalPublishTime()));
            } else {
                mTvDate.setText(new FormatUtils().timeToHumanity(item.getPublishDate()));
            }

            // The listener is set on every bind and replaces the one from the row's previous item,
            // so a recycled row opens the item it now shows.
            mLlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.jumpIntoDetail(mContext, getData());
                }
            });

        }
    }

}
