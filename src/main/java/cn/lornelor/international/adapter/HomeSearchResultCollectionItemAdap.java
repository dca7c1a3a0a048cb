/*
 * Shows the videos of one search-result collection as cards, each with the video title and update
 * time, sized so that two fit side by side. Every card shares the article id given to the
 * constructor. A tap opens FilmAndTelevisionActivity with a NewsItem carrying that id, plus the
 * tapped video's episode id, so the activity gets both the collection and the episode.
 */
package cn.lornelor.international.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_news.FilmAndTelevisionActivity;
import cn.lornelor.international.model.mybeans.NewsBean1;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.UIUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeSearchResultCollectionItemAdap extends BaseQuickAdapter<NewsBean1.ResultBean.FusionInfosBean.CollectionBean.VideosBean, HomeSearchResultCollectionItemAdap.MyHolder> {

    /**
     * Article id of the whole collection, the same for every card, set once in the constructor.
     */
    private String mArticleId;

    public HomeSearchResultCollectionItemAdap(List<NewsBean1.ResultBean.FusionInfosBean.CollectionBean.VideosBean> list,String id) {
        super(R.layout.item_home_search_result_collection, list);
        mArticleId=id;
    }

    @Override
    protected void convert(MyHolder helper, NewsBean1.ResultBean.FusionInfosBean.CollectionBean.VideosBean item) {
        helper.bindData(item);
    }

    class MyHolder extends BaseViewHolder{

        LinearLayout mRoot;
        TextView mTvTitle;
        TextView mTvDate;

        public MyHolder(View itemView) {
            super(itemView);
            // These casts require the layout's root, tv_title and tv_date views to be a
            // LinearLayout and TextViews.
            mRoot = (LinearLayout) itemView.findViewById(R.id.root);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        }

        void bindData(NewsBean1.ResultBean.FusionInfosBean.CollectionBean.VideosBean item){
            // Half of the screen width after 30dp of outer spacing, minus 4dp for the gap. For
            // example, 1080px wide at 3px per dp gives (1080-90)/2-12 = 483px.
            mRoot.getLayoutParams().width=(ScreenUtils.widthPixels-UIUtils.dp2px(30))/2-UIUtils.dp2px(4);
            mTvTitle.setText(item.getVideoTitle());
            mTvDate.setText(item.getUpdateTime());
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, FilmAndTelevisionActivity.class);
                    // Only the id is set on the NewsItem. The episode travels as a separate extra.
                    NewsItem item1 = new NewsItem();
                    item1.setId(mArticleId);
                    intent.putExtra("EXTRA", item1);
                    intent.putExtra("EPISODE_ID", item.getEpisodeId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
