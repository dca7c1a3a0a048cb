/*
 * Shows NewsItems as hot-topic rows made of a single long cover image. A tap reads the row's
 * current position, and runJump opens the story the same way the other headline lists do. A
 * mini-program opener is tried first, then style-based activities or an ad jump, and otherwise the
 * detail view with the held list.
 */
package cn.lornelor.international.m_news.headerLline;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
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

public class HeaderHoTopicsAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
    /**
     * Holds the list passed to the constructor.
     */
    private List<NewsItem> list;
    private LoadingDialog mLoadingDialog;
    public HeaderHoTopicsAdapter(List<NewsItem> data, Activity activity) {
        super(R.layout.hl_item_hot_topic, data);
        this.mLoadingDialog = new LoadingDialog(activity);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsItem item) {
        // getCoverBoolImg(false) supplies the cover; the empty-string prefix turns a null into the
        // text "null" instead of passing null to Glide.
        Glide.with(mContext).load(""+item.getCoverBoolImg(false)).apply(GlideConfigs.item_long).into((ImageView) helper.getView(R.id.img_bg_zt));

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = helper.getAdapterPosition();
                runJump(adapterPosition);
            }
        });
    }

    /**
     * 点击子项
     */
    private void runJump(int position) {
        // Errors such as a bad position are ignored silently.
        try {
            // Unlike the banner list, an empty held list is filled in place from getData() instead
            // of being replaced.
            if(list.size()==0){
                list.addAll(getData());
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
                item.jumpIntoDetail(mContext,list);
            }

        } catch (Exception e) {
        }
    }


}
