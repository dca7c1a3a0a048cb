/*
 * Renders each TV channel search hit. The channel name is shown with the search term highlighted,
 * and the logo is read from the channel's JSON info. A "live now" line shows the currently airing
 * programme. A nested list shows at most two programmes picked around the highest-weighted one.
 * Three click targets open TvActivity with the channel id and a type code: 1 for the more and
 * watch areas, 3 for the "all" link.
 */
package cn.lornelor.international.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.TvActivity;
import cn.lornelor.international.bean.ChannelInfoBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.model.mybeans.NewsBean1;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.CommonUtils;
import cn.lornelor.international.widgets.recylerlinktablayout.SpaceItemDecoration;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchResultTvAdap extends BaseQuickAdapter<NewsBean1.ResultBean.FusionInfosBean.ProgrammeChannelBean, HomeSearchResultTvAdap.MyHolder> {

    /**
     * Passed down to every nested programme adapter and to each programme's initData.
     */
    private String mSearchText;

    public HomeSearchResultTvAdap(List<NewsBean1.ResultBean.FusionInfosBean.ProgrammeChannelBean> list,String mSearchText) {
        super(R.layout.item_search_tv, list);
        this.mSearchText=mSearchText;
    }

    @Override
    protected void convert(MyHolder helper, NewsBean1.ResultBean.FusionInfosBean.ProgrammeChannelBean item) {
        helper.bindData(item);
    }

    class MyHolder extends BaseViewHolder{

        AvatarImageView mImg;
        TextView mTvTitle;
        RelativeLayout mRlMore;
        RelativeLayout mRlSeeTv;
        TextView mTvDes;
        TextView mTvAll;
        RecyclerView mRlv;

        public MyHolder(View itemView) {
            super(itemView);
            mImg = (AvatarImageView) itemView.findViewById(R.id.img);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mRlMore = (RelativeLayout) itemView.findViewById(R.id.rl_more);
            mRlSeeTv=(RelativeLayout)itemView.findViewById(R.id.rl_see_tv);
            mTvDes = (TextView) itemView.findViewById(R.id.tv_des);
            mTvAll=(TextView)itemView.findViewById(R.id.tv_all);
            mRlv = (RecyclerView) itemView.findViewById(R.id.rlv);
        }

        void bindData(NewsBean1.ResultBean.FusionInfosBean.ProgrammeChannelBean item){
            mTvTitle.setText(item.getChannelName());
            // An empty colour string is passed here, unlike the hex colour used by the news
            // results adapter.
            MyStringUtils.mateSearchTextColor(mTvTitle,mSearchText,"");
            String channelInfo = item.getChannelInfo();//频道信息
            // channelInfo is JSON text. A parse failure is caught, and in that case mImg is left
            // cleared.
            Glide.with(mContext).clear(mImg);
            // No JSON means no load, so the row keeps the cleared image from the previous line.
            if (!TextUtils.isEmpty(channelInfo)) {
                try {
                    ChannelInfoBean channelInfoBean = new Gson().fromJson(channelInfo, ChannelInfoBean.class);
                    if (channelInfoBean != null) {
                        String logo = channelInfoBean.getLogo();
                        if (!TextUtils.isEmpty(logo)) {
                            // The "http" prefix also matches "https" URLs. Any other value is
                            // treated as relative to BaseUrlList.resUrl, so "a.png" becomes resUrl
                            // + "a.png".
                            if (logo.startsWith("http")) {
                                Glide.with(mContext).load(logo).apply(GlideConfigs.item_pic4x3).into(mImg);
                            } else {
                                Glide.with(mContext).load(BaseUrlList.resUrl + logo).apply(GlideConfigs.item_pic4x3).into(mImg);
                            }
                        }
                    }
                }catch (Exception e){
                }
            }
            mRlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, TvActivity.class);
                    // The id is parsed only when CommonUtils.isNumeric accepts it. Otherwise -1 is
                    // sent under the same key.
                    if (CommonUtils.isNumeric(item.getChannelId())) {
                        intent.putExtra("EXTRA",Integer.parseInt(item.getChannelId()));
                    }else{
                        intent.putExtra("EXTRA",-1);
                    }
                    // The extra key is the literal "EXTRA_TYPE". Type 1 is shared with the watch
                    // area below.
                    intent.putExtra("EXTRA" + "_TYPE", 1);
                    mContext.startActivity(intent);
                }
            });
            mRlSeeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, TvActivity.class);
                    if (CommonUtils.isNumeric(item.getChannelId())) {
                        intent.putExtra("EXTRA",Integer.parseInt(item.getChannelId()));
                    }else{
                        intent.putExtra("EXTRA",-1);
                    }
                    intent.putExtra("EXTRA" + "_TYPE", 1);
                    mContext.startActivity(intent);
                }
            });
            mTvAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, TvActivity.class);
                    if (CommonUtils.isNumeric(item.getChannelId())) {
                        intent.putExtra("EXTRA",Integer.parseInt(item.getChannelId()));
                    }else{
                        intent.putExtra("EXTRA",-1);
                    }
                    // Type 3 is sent only by the "all" link. It is the only difference from the
                    // two listeners above.
                    intent.putExtra("EXTRA" + "_TYPE", 3);
                    mContext.startActivity(intent);
                }
            });
            // Reset first so that a recycled row with no live programme doesn't keep the previous
            // channel's text.
            mTvDes.setText("");
            List<NewsBean1.ResultBean.FusionInfosBean.ProgrammeChannelBean.ProgrammeListBean> programmeList = item.getProgrammeList();
            if (programmeList != null && programmeList.size()>0) {
                List<NewsBean1.ResultBean.FusionInfosBean.ProgrammeChannelBean.ProgrammeListBean> list=new ArrayList<>();
                for (int i = 0; i < programmeList.size(); i++) {
                    // Each programme is given its position and the search term before isLive,
                    // getWeight and getIndex are read.
                    programmeList.get(i).initData(i,mSearchText);
                    if (programmeList.get(i).isLive()){
                        // Each live programme overwrites the text, so if several are live, the
                        // last one is shown.
                        mTvDes.setText(String.format("%s","直播中:"+programmeList.get(i).getTitle()));
                    }
                }
                NewsBean1.ResultBean.FusionInfosBean.ProgrammeChannelBean.ProgrammeListBean maxBean = programmeList.get(0);
                // The strict comparison keeps the earliest programme on ties. For example, weights
                // [0,2,2] pick the programme at position 1.
                for (int i=1;i<programmeList.size();i++){
                    if (programmeList.get(i).getWeight()>maxBean.getWeight()){
                        maxBean=programmeList.get(i);
                    }
                }
                int index = maxBean.getIndex();
                // The programme before the top one is shown as context. For example, index 2 shows
                // positions 1 and 2, while index 0 shows only the first programme.
                if (index==0){
                    list.add(programmeList.get(0));
                }else{
                    list.add(programmeList.get(index-1));
                    list.add(programmeList.get(index));
                }
                // A fresh nested adapter is built on each bind from the one or two chosen
                // programmes.
                HomeSearchResultTvItemAdap adap=new HomeSearchResultTvItemAdap(list,mSearchText);
                LinearLayoutManager manager=new LinearLayoutManager(mContext);
                manager.setOrientation(RecyclerView.VERTICAL);
                mRlv.setLayoutManager(manager);
                // 复用的条目只添加一次间距
                if (mRlv.getItemDecorationCount() == 0) {
                    mRlv.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dp2px(8)));
                }
                mRlv.setAdapter(adap);
            } else {
                // Detaching the adapter keeps a recycled row from showing the previous channel's
                // programmes.
                mRlv.setAdapter(null);
            }
        }
    }
}
