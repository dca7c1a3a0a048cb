/*
 * Shows the channel results of a search in a RecyclerView through BaseQuickAdapter. The search
 * text given at construction is applied to every title. Each row binds the channel name, an
 * optional summary and an icon. The more area and the channel area both call jumpIntoChannel,
 * which opens CurrentPoliticsActivity for one fixed channel and ChannelActivity with the id, code
 * and name for any other.
 */
package cn.lornelor.international.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.ChannelActivity;
import cn.lornelor.international.activity.CurrentPoliticsActivity;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.model.mybeans.NewsBean1;
import cn.lornelor.international.personview.RoundImageView;
import cn.lornelor.international.util.MyStringUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeSearchResultChannelAdap extends BaseQuickAdapter<NewsBean1.ResultBean.FusionInfosBean.ChannelBean, HomeSearchResultChannelAdap.MyHolder> {

    /**
     * Set once in the constructor and applied on every bind; a different search text needs a new
     * adapter.
     */
    private String mSearchText;

    public HomeSearchResultChannelAdap(List<NewsBean1.ResultBean.FusionInfosBean.ChannelBean> data, String searchText) {
        super(R.layout.item_search_program, data);
        mSearchText = searchText;
    }

    @Override
    protected void convert(MyHolder helper, NewsBean1.ResultBean.FusionInfosBean.ChannelBean item) {
        helper.bindData(item);
    }

    class MyHolder extends BaseViewHolder {

        RoundImageView mImg;
        RelativeLayout mRlMore;
        RelativeLayout mRlChannel;
        TextView mTvTitle;
        TextView mTvContent;
        RelativeLayout mRlContent;

        public MyHolder(View itemView) {
            super(itemView);
            mImg = (RoundImageView) itemView.findViewById(R.id.img);
            mRlMore = (RelativeLayout) itemView.findViewById(R.id.rl_more);
            mRlChannel = (RelativeLayout) itemView.findViewById(R.id.rl_channel);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_content);
            mRlContent = (RelativeLayout) itemView.findViewById(R.id.rl_content);
        }

        void bindData(NewsBean1.ResultBean.FusionInfosBean.ChannelBean item) {
            mTvTitle.setText(item.getChannelName());
            // TextUtils.isEmpty is true for both null and "", so either one hides the whole
            // summary row instead of showing it empty.
            if (!TextUtils.isEmpty(item.getChannelSummary())) {
                mTvContent.setText(item.getChannelSummary());
                mRlContent.setVisibility(View.VISIBLE);
            } else {
                mRlContent.setVisibility(View.GONE);
            }
            // The icon loads with the picnotification request options from GlideConfigs.
            Glide.with(mContext).load(item.getChannelIcon()).apply(GlideConfigs.picnotification).into(mImg);
            // Runs after the title's setText, so MyStringUtils works on the channel name already
            // in the view, together with mSearchText and an empty third argument.
            MyStringUtils.mateSearchTextColor(mTvTitle, mSearchText, "");

            // Both listeners capture this bind's item, and rebinding a recycled holder replaces
            // them, so a click opens the channel the row currently shows.
            mRlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpIntoChannel(item);
                }
            });
            mRlChannel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpIntoChannel(item);
                }
            });
        }

        private void jumpIntoChannel(NewsBean1.ResultBean.FusionInfosBean.ChannelBean item){
            // Literal-first equals returns false for a null id or code instead of throwing; a
            // match on either the fixed id or the code "szyw" opens CurrentPoliticsActivity with
            // no extras.
            if ("1274964803080818688".equals(item.getChannelId()) || "szyw".equals(item.getChannelCode())){
                Intent intent = new Intent(mContext, CurrentPoliticsActivity.class);
                mContext.startActivity(intent);
            }else {
                // Every other channel passes its id, code and name under EXTRA, EXTRA_1 and
                // EXTRA_2, the keys a receiving screen has to use.
                Intent intent = new Intent(mContext, ChannelActivity.class);
                intent.putExtra("EXTRA", item.getChannelId());
                intent.putExtra("EXTRA_1", item.getChannelCode());
                intent.putExtra("EXTRA_2", item.getChannelName());
                mContext.startActivity(intent);
            }
        }
    }
}
