/*
 * Lists the titles of article hits from a search result. Tapping a title hands that article's id
 * to IntentUtil.jumpFromNewsId, which decides where to navigate.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.model.mybeans.NewsBean1;
import cn.lornelor.international.util.IntentUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeSearchResultDxhAdap extends BaseQuickAdapter<NewsBean1.ResultBean.FusionInfosBean.DaxiangBean.ArticleDetail, HomeSearchResultDxhAdap.MyHolder> {

    public HomeSearchResultDxhAdap(List<NewsBean1.ResultBean.FusionInfosBean.DaxiangBean.ArticleDetail> list) {
        super(R.layout.item_home_search_result_dxh, list);
    }

    @Override
    protected void convert(MyHolder helper, NewsBean1.ResultBean.FusionInfosBean.DaxiangBean.ArticleDetail item) {
        helper.bindData(item);
    }

    class MyHolder extends BaseViewHolder{

        TextView mTvTitle;

        public MyHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }

        void bindData(NewsBean1.ResultBean.FusionInfosBean.DaxiangBean.ArticleDetail item){
            mTvTitle.setText(item.getArticleTitle());
            mTvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the adapter's context to be an Activity; any other context
                    // throws ClassCastException here.
                    IntentUtil.jumpFromNewsId((Activity) mContext,item.getArticleId());
                }
            });
        }
    }
}
