/*
 * Holds the adapters for the recommend page modules. Most of them take NewsItem rows and load the
 * cover with Glide. ListAdapter and ZaoYeAdapter bind through one shared helper, so both lists
 * look the same. SelectionAdapter caps how many rows it reports. BigImg1Adapter opens the detail
 * page itself, while the other adapters leave taps to the page.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.NewsItem;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 推荐页各模块的适配器（只包含静态适配器）。Rows without their own click listener leave the tap
 * to the page.
 */
public class RecommendQuickAdapter {

    /**
     * 左图右文的新闻行
     */
    static void bindLeftImgRightText(BaseViewHolder helper, NewsItem item) {
        // Static and package-private so that both the channel list and the morning/evening list
        // bind through the same code.
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_origin, item.getOrigin());
        helper.setText(R.id.tv_date, new FormatUtils().timeToHumanity(item.getPublishDate()));
        // setGone hides the rl_time block when articleType is "1" and shows it for any other
        // value. It runs on every bind, so recycled rows are reset.
        helper.setGone(R.id.rl_time, "1".equals(item.getArticleType()));
        // A static helper has no mContext, so the context comes from the row view.
        Glide.with(helper.itemView.getContext()).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_pic16x9).into((ImageView) helper.getView(R.id.img));
    }

    /**
     * 精选：两列图文，最多显示 maxCount 条
     */
    public static class SelectionAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
        public int type;
        private int maxCount;

        public SelectionAdapter(List<NewsItem> data, int maxCount) {
            super(R.layout.item_current_politics_small_img2, data);
            this.maxCount = maxCount;
        }

        @Override
        public int getItemCount() {
            // Shows at most maxCount rows: 7 items with maxCount 4 give 4 rows, and 2 items give
            // 2. A maxCount of 0 shows no rows. The base count also includes any header, footer or
            // load-more rows, so the cap applies to that total.
            return Math.min(super.getItemCount(), maxCount);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsItem item) {
            helper.setText(R.id.tv_title, item.getTitle());
            Glide.with(mContext).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_pic16x9).into((ImageView) helper.getView(R.id.img));
        }
    }

    /**
     * 专题：横滑的专题图
     */
    public static class SpecialAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

        public SpecialAdapter(List<NewsItem> data) {
            super(R.layout.item_special, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsItem item) {
            Glide.with(mContext).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_pic16x9).into((ImageView) helper.getView(R.id.img_item_special_icon));
        }
    }

    /**
     * 横滑大图，点击进入详情
     */
    public static class BigImg1Adapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
        public int type;

        public BigImg1Adapter(List<NewsItem> data) {
            super(R.layout.item_political_big_img, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final NewsItem item) {
            helper.setText(R.id.tv_title, item.getTitle());
            // Big images use the screen-width Glide config instead of the 16:9 one.
            Glide.with(mContext).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_picscreenwidth).into((ImageView) helper.getView(R.id.img));
            // The click is set on rl_content, and the whole data list goes to the detail page with
            // the tapped item.
            helper.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.jumpIntoDetail(mContext, getData());
                }
            });
        }
    }

    /**
     * 链接标签
     */
    public static class TabLinkAdapter extends BaseQuickAdapter<RecommendTabBean.ResultBean.ItemsBean, BaseViewHolder> {

        public TabLinkAdapter(List<RecommendTabBean.ResultBean.ItemsBean> data) {
            super(R.layout.item_tab_link, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommendTabBean.ResultBean.ItemsBean item) {
            // Only the title is bound; taps on a tab are left to the page.
            helper.setText(R.id.tv_tab_item_title, item.getTitle());
        }
    }

    /**
     * 频道文章列表
     */
    public static class ListAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

        public ListAdapter(List<NewsItem> data) {
            super(R.layout.item_political_left_img_right_text, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsItem item) {
            bindLeftImgRightText(helper, item);
        }
    }

    /**
     * 早晚报列表
     */
    public static class ZaoYeAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

        public ZaoYeAdapter(List<NewsItem> data) {
            super(R.layout.item_political_left_img_right_text, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsItem item) {
            bindLeftImgRightText(helper, item);
        }
    }
}
