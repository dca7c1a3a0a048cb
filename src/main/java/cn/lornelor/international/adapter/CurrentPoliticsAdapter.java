/*
 * Binds NewsItem rows for four current-politics list styles: a small cover with a source logo and
 * origin, a wide cover reusing PoliticalAdapter.BigImgAdapter's holder, a two-column small cover,
 * and a tall cover with a formatted publish date. Each BaseQuickAdapter subclass hands its layout
 * to the base class and binds in convert. Every adapter except BigImg1Adapter binds by delegating
 * to its holder's bindData. Every content click calls NewsItem.jumpIntoDetail with the adapter's
 * list from getData(), read at click time, so the detail page receives the whole list rather than
 * the single item.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.personview.RoundImageView;
import cn.lornelor.international.utils.DxhUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 时政页面的列表适配器。Like PoliticalAdapter, this class only groups the static adapters; every
 * row opens the article with the adapter's whole list.
 */
public class CurrentPoliticsAdapter {

    /**
     * 右侧小图（主列表）
     */
    public static class SmallImg1Adapter extends BaseQuickAdapter<NewsItem, SmallImg1Adapter.MyHolder> {

        private String eventName;

        public SmallImg1Adapter(List<NewsItem> data, String eventName) {
            // The layout id goes to BaseQuickAdapter, which inflates it for each row; the data
            // list is held by the base class and is what getData() returns later.
            super(R.layout.item_current_politics_small_img1, data);
            this.eventName = eventName;
        }

        @Override
        protected void convert(MyHolder helper, NewsItem item) {
            // Per-row work lives in the holder, so its cached view references are reused each time
            // the row is recycled.
            helper.bindData(item);
        }

        /**
         * Views are looked up once when the holder is created; bindData then only sets values and
         * listeners, so it must reset every view whose state depends on the item, because a
         * recycled holder keeps its previous visibility.
         */
        class MyHolder extends BaseViewHolder {

            RoundAngleImageView mImg;
            RoundImageView mIvSign;
            TextView mTvTitle;
            TextView mTvOrigin;
            TextView mTvSpecialTopic;
            RelativeLayout mRlContent;
            RelativeLayout mRlTime;

            public MyHolder(View view) {
                super(view);
                mImg = view.findViewById(R.id.img);
                mTvTitle = view.findViewById(R.id.tv_title);
                mIvSign = view.findViewById(R.id.iv_sign);
                mTvOrigin = view.findViewById(R.id.tv_origin);
                mRlContent = view.findViewById(R.id.rl_content);
                mRlTime = view.findViewById(R.id.rl_time);
                mTvSpecialTopic = view.findViewById(R.id.tv_special_topic);
            }

            void bindData(final NewsItem item) {
                mTvTitle.setText(item.getTitle());
                mTvOrigin.setText(item.getOrigin());
                // The cover and the source logo use different Glide option sets: the 16:9 one for
                // the cover and the head one for the round logo.
                Glide.with(mContext).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_pic16x9).into(mImg);
                Glide.with(mContext).load(item.getArticleOriginLogo()).apply(GlideConfigs.pichead).into(mIvSign);
                // 视频显示时长，专题显示专题标签
                mRlTime.setVisibility("1".equals(item.getArticleType()) ? View.VISIBLE : View.GONE);
                // Both flags are assigned on every bind, including GONE, because holders are
                // recycled; an articleType other than "1" or "8" hides both the duration block and
                // the topic tag.
                mTvSpecialTopic.setVisibility("8".equals(item.getArticleType()) ? View.VISIBLE : View.GONE);
                mRlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getData() is read when the tap happens, so the detail page gets the list
                        // as it stands then, including rows added after this bind.
                        item.jumpIntoDetail(mContext, getData());
                    }
                });
                mTvOrigin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the source name opens the source account through DxhUtils
                        // instead of opening the article.
                        DxhUtils.jumpToDxhNoGz(mContext, item);
                    }
                });
            }
        }
    }

    /**
     * 横向大图：PoliticalAdapter.BigImgAdapter with its title always shown (its layout and
     * holder); only the cover is loaded with the 16:9 placeholder instead of the screen-width one.
     */
    public static class BigImg1Adapter extends PoliticalAdapter.BigImgAdapter {

        public BigImg1Adapter(List<NewsItem> data, String eventName) {
            // Passes true for the parent's boolean flag and forwards eventName unchanged.
            super(data, true, eventName);
        }

        /**
         * super.convert is not called, so none of the parent's binding applies; only the title,
         * cover and content click are set here.
         */
        @Override
        protected void convert(MyHolder helper, final NewsItem item) {
            helper.mTvTitle.setText(item.getTitle());
            // Visibility is forced on every bind, so a recycled holder never keeps a hidden title.
            helper.mTvTitle.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_pic16x9).into(helper.mImg);
            helper.mRlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.jumpIntoDetail(mContext, getData());
                }
            });
        }
    }

    /**
     * 两列小图
     */
    public static class SmallImg2Adapter extends BaseQuickAdapter<NewsItem, SmallImg2Adapter.MyHolder> {

        private String eventName;

        public SmallImg2Adapter(List<NewsItem> data, String eventName) {
            super(R.layout.item_current_politics_small_img2, data);
            this.eventName = eventName;
        }

        @Override
        protected void convert(MyHolder helper, NewsItem item) {
            helper.bindData(item);
        }

        class MyHolder extends BaseViewHolder {

            RoundAngleImageView mImg;
            TextView mTvTitle;
            RelativeLayout mRlContent;

            public MyHolder(View view) {
                super(view);
                mImg = view.findViewById(R.id.img);
                mTvTitle = view.findViewById(R.id.tv_title);
                mRlContent = view.findViewById(R.id.rl_content);
            }

            void bindData(final NewsItem item) {
                mTvTitle.setText(item.getTitle());
                // Only the title, the 16:9 cover and the detail click are bound; this holder has
                // no origin, logo or type flags.
                Glide.with(mContext).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_pic16x9).into(mImg);
                mRlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.jumpIntoDetail(mContext, getData());
                    }
                });
            }
        }
    }

    /**
     * 竖向大图，标题下显示发布时间（河南新闻联播列表）
     */
    public static class BigImg2Adapter extends BaseQuickAdapter<NewsItem, BigImg2Adapter.MyHolder> {

        private String eventName;

        public BigImg2Adapter(List<NewsItem> data, String eventName) {
            super(R.layout.item_current_politics_big_img2, data);
            this.eventName = eventName;
        }

        @Override
        protected void convert(MyHolder helper, NewsItem item) {
            helper.bindData(item);
        }

        class MyHolder extends BaseViewHolder {

            /**
             * A plain ImageView, unlike the rounded covers in the other holders.
             */
            ImageView mImg;
            TextView mTvTitle;
            TextView mTvDate;
            RelativeLayout mRlContent;

            public MyHolder(View view) {
                super(view);
                mImg = view.findViewById(R.id.img);
                mTvTitle = view.findViewById(R.id.tv_title);
                mTvDate = view.findViewById(R.id.tv_date);
                mRlContent = view.findViewById(R.id.rl_content);
            }

            void bindData(final NewsItem item) {
                mTvTitle.setText(item.getTitle());
                // A new FormatUtils is built on each bind, and its timeToHumanity output for
                // publishDate is shown as the date.
                mTvDate.setText(new FormatUtils().timeToHumanity(item.getPublishDate()));
                Glide.with(mContext).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_pic16x9).into(mImg);
                mRlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.jumpIntoDetail(mContext, getData());
                    }
                });
            }
        }
    }
}
