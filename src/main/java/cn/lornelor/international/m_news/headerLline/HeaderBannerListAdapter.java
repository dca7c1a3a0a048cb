/*
 * Binds NewsItems to rows with a cover image, title, source and humanized publish time; it serves
 * as the nested list under a headline lead. Each row tap reads its adapter position, and runJump
 * routes the story. A mini-program opener is tried first, then fixed activities or an ad jump
 * chosen by article show style, and otherwise the detail view with the whole list passed along.
 */
package cn.lornelor.international.m_news.headerLline;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_news.publicorigins.PublicOriginsActivity;
import cn.lornelor.international.m_news.publicorigins.PublicRegionOriginsActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.widgets.LoadingDialog;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HeaderBannerListAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

    private LoadingDialog mLoadingDialog;
    /**
     * Formats publish dates for every row of this adapter.
     */
    FormatUtils formatUtils = new FormatUtils();
    /**
     * Holds the constructor list; runJump replaces it with getData() when it is empty.
     */
    private List<NewsItem> list;

    public HeaderBannerListAdapter(List<NewsItem> data, Activity activity) {
        super(R.layout.hl_multi_news_imgright, data);
        mLoadingDialog = new LoadingDialog(activity);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItem item) {
        String title=item.getTitle();//标题
        Glide.with(mContext).load(""+item.getDefaultCoverImg()).apply(GlideConfigs.item_pic16x9).into((ImageView) helper.getView(R.id.img));
        // Each text view is set only if the row layout contains it.
        if(helper.getView(R.id.titletext)!=null){
        helper.setText(R.id.titletext,title);
        }
        String origin =item.getOrigin();//来源
        // A null or empty origin shows as an empty string.
        if(TextUtils.isEmpty(origin)){origin=""; }

        TextView timetext= (TextView) helper.getView(R.id.timetext);
        TextView origintext= (TextView) helper.getView(R.id.origintext);
        ImageView commentimg= (ImageView) helper.getView(R.id.commentimg);
        if(origintext!=null) {
            origintext.setText(origin);
        }
        if(timetext!=null){timetext.setText(formatUtils.timeToHumanity(item.getPublishDate())); }


        /**
         * 点击子项
         */
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not at bind time.
                int adapterPosition = helper.getAdapterPosition();
                runJump(adapterPosition);
            }
        });

    }

    /**
     * 点击子项
     */
    private void runJump(int position) {
        // Any failure, including an out-of-range position, is swallowed with no feedback.
        try {
            if(list.size()==0){
                list = getData();
            }
            NewsItem item = list.get(position);

            if(IntentUtil.openSmallRoutine(mContext,item)){ return; }

            if("-1".equals(item.getArticleShowStyle())){
                mContext.startActivity(new Intent(mContext, PublicOriginsActivity.class));
            }else if("-2".equals(item.getArticleShowStyle())){
                mContext.startActivity(new Intent(mContext,PublicRegionOriginsActivity.class));
            }else if("100".equals(item.getArticleShowStyle())){
                AdsUtils.jumpToAds(mLoadingDialog, Constant.adsenseBean162, (Activity) mContext);
            }else {
                item.jumpIntoDetail(mContext, list);
            }

        } catch (Exception e) {
        }
    }

}
