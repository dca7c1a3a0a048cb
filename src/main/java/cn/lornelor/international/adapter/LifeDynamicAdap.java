/*
 * Fills left-image, right-text rows from news items kept in MyBaseAdapter's dataList.
 * onCreateViewHolder wraps each new row in a LifeHolder that looks up its views once. setItemView
 * then fills title, origin, humanised date, time block and cover for the item at that position.
 */
package cn.lornelor.international.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.MyBaseAdapter;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.NewsItem;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 生活动态列表：左图右文，点击由页面处理
 */
public class LifeDynamicAdap extends MyBaseAdapter<NewsItem> {
    /**
     * One formatter is reused for every row instead of being made on each bind.
     */
    private FormatUtils formatUtils = new FormatUtils();

    public LifeDynamicAdap(Context context) {
        super(context, R.layout.item_political_left_img_right_text);
    }

    /**
     * Appends without notifying, so the change shows on screen only after a notify on this
     * adapter.
     */
    public void addAll(List<NewsItem> list) {
        dataList.addAll(list);
    }

    public List<NewsItem> getDatas() {
        return dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView) {
        return new LifeHolder(convertView);
    }

    @Override
    protected void setItemView(ViewHolder holder, int position) {
        LifeHolder lifeHolder = (LifeHolder) holder;
        NewsItem item = getItem(position);
        lifeHolder.mTvTitle.setText(item.getTitle());
        lifeHolder.mTvOrigin.setText(item.getOrigin());
        lifeHolder.mTvDate.setText(formatUtils.timeToHumanity(item.getPublishDate()));
        // The time block shows only for articleType "1"; a null type compares false and hides it.
        lifeHolder.mRlTime.setVisibility("1".equals(item.getArticleType()) ? View.VISIBLE : View.GONE);
        Glide.with(mContext).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_pic16x9).into(lifeHolder.mImg);
    }

    class LifeHolder extends ViewHolder {
        ImageView mImg;
        View mRlTime;
        TextView mTvTitle;
        TextView mTvOrigin;
        TextView mTvDate;

        LifeHolder(View convertView) {
            super(convertView);
            mImg = convertView.findViewById(R.id.img);
            mRlTime = convertView.findViewById(R.id.rl_time);
            mTvTitle = convertView.findViewById(R.id.tv_title);
            mTvOrigin = convertView.findViewById(R.id.tv_origin);
            mTvDate = convertView.findViewById(R.id.tv_date);
        }
    }
}
