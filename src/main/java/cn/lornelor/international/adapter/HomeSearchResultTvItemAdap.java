/*
 * Rows of the nested programme list under a TV channel hit. Each row shows the title with the
 * search term highlighted and a start-end time. A status label reads "直播" in red when the
 * programme is live, otherwise "回看" in grey. A tap opens TvActivity with the channel id, the
 * programme's index and type code 2, so the activity can go to that programme.
 */
package cn.lornelor.international.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.TvActivity;
import cn.lornelor.international.model.mybeans.NewsBean1;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeSearchResultTvItemAdap extends BaseQuickAdapter<NewsBean1.ResultBean.FusionInfosBean.ProgrammeChannelBean.ProgrammeListBean, HomeSearchResultTvItemAdap.MyHolder> {

    private String mSearchText;

    public HomeSearchResultTvItemAdap(List<NewsBean1.ResultBean.FusionInfosBean.ProgrammeChannelBean.ProgrammeListBean> list,String mSearchText) {
        super(R.layout.item_home_search_result_tv, list);
        this.mSearchText=mSearchText;
    }

    @Override
    protected void convert(MyHolder helper, NewsBean1.ResultBean.FusionInfosBean.ProgrammeChannelBean.ProgrammeListBean item) {
        helper.bindData(item);
    }

    class MyHolder extends BaseViewHolder{

        RelativeLayout mRoot;
        TextView mTvTitle;
        TextView mTvTime;
        TextView mTvPlay;

        public MyHolder(View itemView) {
            super(itemView);
            mRoot = (RelativeLayout) itemView.findViewById(R.id.root);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvPlay=(TextView)itemView.findViewById(R.id.tv_play);
        }

        void bindData(NewsBean1.ResultBean.FusionInfosBean.ProgrammeChannelBean.ProgrammeListBean item){
            mTvTitle.setText(item.getTitle());
            // The leading true selects a different mateSearchTextColor overload from the one the
            // channel adapter uses.
            MyStringUtils.mateSearchTextColor(true,mTvTitle,mSearchText,"");
            // The two times are joined with a hyphen. For example, start "19:00" and end "19:30"
            // show "19:00-19:30".
            mTvTime.setText(String.format("%s",item.getStart()+"-"+item.getEnd()));
            if (item.isLive()){
                mTvPlay.setText("直播");
                // An eight-digit colour is read as ARGB, so the leading ff makes it fully opaque.
                mTvPlay.setTextColor(Color.parseColor("#ffdb2f20"));
            }else{
                mTvPlay.setText("回看");
                mTvPlay.setTextColor(Color.parseColor("#ff444444"));
            }
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, TvActivity.class);
                    // A non-numeric channel id is sent as -1, the same as in the channel adapter.
                    if (CommonUtils.isNumeric(item.getChannelId())){
                        intent.putExtra("EXTRA",Integer.parseInt(item.getChannelId()));
                    }else{
                        intent.putExtra("EXTRA",-1);
                    }
                    // getIndex is the position given to initData by HomeSearchResultTvAdap. It is
                    // sent under the key "EXTRA_1".
                    intent.putExtra("EXTRA"+"_1",item.getIndex());
                    // Type 2 tells TvActivity that a specific programme row was tapped, as opposed
                    // to 1 or 3 from the channel row.
                    intent.putExtra("EXTRA" + "_TYPE", 2);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
