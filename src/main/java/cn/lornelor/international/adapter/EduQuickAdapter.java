/*
 * Groups three BaseQuickAdapter list adapters and one holder: a strip of image-and-name tiles, a
 * title-only list, and an article list showing cover, title, origin code and a readable publish
 * time. Each adapter binds through BRVAH's convert callback, and the article list routes through
 * its own holder.
 */
package cn.lornelor.international.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.util.GlideUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EduQuickAdapter {

    public static class HeaderSlidMoudleAdapter extends BaseQuickAdapter<RecommendTabBean.ResultBean, BaseViewHolder> {
        public HeaderSlidMoudleAdapter(@Nullable List<RecommendTabBean.ResultBean> data) {
            super(R.layout.item_edu_tab, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommendTabBean.ResultBean item) {
            // A tab with no file info gets a bundled default image instead of a URL.
            if (item.getFileDTO() != null) {
                GlideUtil.loadImage(mContext, item.getFileDTO().getUrl(), (ImageView) helper.getView(R.id.img));
            } else {
                GlideUtil.loadImage(mContext, R.drawable.icon_voice_float_default_img, (ImageView) helper.getView(R.id.img));
            }
            helper.setText(R.id.title, item.getName());
        }
    }

    public static class HeaderLinesAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
        public HeaderLinesAdapter(@Nullable List<NewsItem> data) {
            super(R.layout.item_header_edu_line, data); }

        @Override
        protected void convert(BaseViewHolder helper, NewsItem item) {
            helper.setText(R.id.tv_list_title, item.getTitle());
        }
    }

    /**
     * BaseQuickAdapter builds the holder type named in its generic parameter from each row's view,
     * which is how convert receives a MyViewHolder.
     */
    public static class ListAdapter extends BaseQuickAdapter<NewsItem, MyViewHolder> {

        public ListAdapter(@Nullable List<NewsItem> data) {
            super(R.layout.item_edu_list, data);
        }

        @Override
        protected void convert(MyViewHolder helper, NewsItem item) {
            helper.bindData(mContext, item);
        }
    }

    public static class MyViewHolder extends BaseViewHolder {
        RoundAngleImageView img;
        TextView tv_title;
        TextView tv_time;

        /**
         * One FormatUtils per holder, reused across binds.
         */
        FormatUtils formatUtils;

        public MyViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            formatUtils = new FormatUtils();
        }


        void bindData(Context context, NewsItem item){
            Glide.with(context).load(item.getCoverImg()).apply(GlideConfigs.item_pic16x9).into(img);
            tv_title.setText(item.getTitle());
            // Origin code and humanized publish time share one line, separated by four spaces.
            tv_time.setText(item.getArticleOriginCode()+"    "+formatUtils.timeToHumanity(item.getPublishDate()));
        }
    }
}
