/*
 * Groups the list adapters for one content page, each a static nested subclass of BaseQuickAdapter
 * that inflates its own item layout. For each row, BaseQuickAdapter calls convert; most adapters
 * pass the item to a holder's bindData, and the last two bind by view id in convert. Binding fills
 * text through setText and images through Glide, then attaches click listeners. News rows open
 * through NewsItem.jumpIntoDetail, channel rows through NewsFragmentActivity.jumpToChannel, and
 * origin labels through DxhUtils. The boolean flags passed to the constructors are fixed for the
 * adapter's lifetime, so every row of one adapter is styled the same way.
 */
package cn.lornelor.international.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.activity.PoliticalDirectorListDetailActivity;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_news.NewsFragmentActivity;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.CircleStrokeImageView;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.ShenCeUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Holds no state of its own and only serves as the enclosing namespace for the static adapter
 * classes below.
 */
public class PoliticalAdapter {

    /**
     * 顶部图片文字
     */
    public static class TopImgBottomTextAdapter extends BaseQuickAdapter<Origins.ResultBean, TopImgBottomTextAdapter.MyHolder> {

        private String eventName;

        /**
         * The layout id given to super decides which row view BaseQuickAdapter inflates, and the
         * list becomes the adapter's backing data that getData() returns.
         */
        public TopImgBottomTextAdapter(List<Origins.ResultBean> data, String eventName) {
            super(R.layout.item_political_top_img_bottom_text, data);
            this.eventName = eventName;
        }

        /**
         * BaseQuickAdapter calls this for each row it binds. Delegating to the holder reuses the
         * views the holder looked up once in its constructor.
         */
        @Override
        protected void convert(MyHolder helper, Origins.ResultBean item) {
            helper.bindData(item);
        }

        /**
         * Declared as an inner (non-static) class so bindData can read the enclosing adapter's
         * mContext and getData().
         */
        class MyHolder extends BaseViewHolder {

            CircleStrokeImageView mImg;
            TextView mTvTitle;
            RelativeLayout mRlContent;


            public MyHolder(View view) {
                super(view);
                mImg = (CircleStrokeImageView) view.findViewById(R.id.img);
                mTvTitle = (TextView) view.findViewById(R.id.tv_title);
                mRlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
            }

            void bindData(Origins.ResultBean item) {
                // Uses a custom SimpleTarget instead of into(mImg) so a failed load can show the
                // gray-stroked circle drawable. A successful load simply sets the returned
                // drawable on the view.
                Glide.with(mImg).load(item.getIconUrl()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        mImg.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        mImg.setImageResource(R.drawable.circle_white_graystroke);
                    }
                });
                // The listener is replaced on every bind, so a recycled row always acts on the
                // item from its latest bind, not an earlier one.
                mRlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is logged with module "sz", the channel id and the name before
                        // the name is checked, so a tap that cannot navigate is still recorded.
                        ShenCeUtils.baseModuleClick("sz", item.getChannelId(), item.getName());
                        // Navigation works by name alone. TextUtils.isEmpty treats both null and
                        // "" as empty, and in that case only a failure toast is shown.
                        if (!TextUtils.isEmpty(item.getName())) {
                            DxhUtils.jumpNameToOriginActivity(mContext, item.getName());
                        } else {
                            AlertUtils.getsingleton().toast("跳转南阳号失败");
                        }
                    }
                });
                mTvTitle.setText(item.getName());
            }

        }

    }

    /**
     * 文字
     */
    public static class TextAdapter extends BaseQuickAdapter<NewsItem, TextAdapter.MyHolder> {

        private String eventName;

        public TextAdapter(List<NewsItem> data, String eventName) {
            super(R.layout.item_political_text, data);
            this.eventName = eventName;
        }

        @Override
        protected void convert(MyHolder helper, NewsItem item) {
            helper.bindData(item);
        }

        class MyHolder extends BaseViewHolder {

            TextView mTvTitle;


            public MyHolder(View view) {
                super(view);
                mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            }

            /**
             * Binds a title-only row, and the title text itself is the tap target.
             */
            void bindData(NewsItem item) {
                mTvTitle.setText(item.getTitle());
                mTvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // jumpIntoDetail receives both the tapped item and the adapter's whole
                        // current data list from getData(), not just the single item.
                        item.jumpIntoDetail(mContext, getData());
                    }
                });
            }

        }

    }

    /**
     * 左图右文
     */
    public static class LeftImgRightTextAdapter extends BaseQuickAdapter<NewsItem, LeftImgRightTextAdapter.MyHolder> {

        private String eventName;
        private boolean isWithBg;

        /**
         * When isWithBg is true, bindData rewrites each row's margins, padding and background.
         * When it is false, the layout's own styling is left untouched.
         */
        public LeftImgRightTextAdapter(List<NewsItem> data, boolean isWithBg, String eventName) {
            super(R.layout.item_political_left_img_right_text, data);
            this.eventName = eventName;
            this.isWithBg = isWithBg;
        }

        @Override
        protected void convert(MyHolder helper, NewsItem item) {
            helper.bindData(item);
        }

        class MyHolder extends BaseViewHolder {

            RelativeLayout mRlContent;
            RoundAngleImageView mImg;
            RelativeLayout mRlTime;
            TextView mTvTitle;
            TextView mTvOrigin;
            TextView mTvDate;


            public MyHolder(View view) {
                super(view);
                mRlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
                mImg = (RoundAngleImageView) view.findViewById(R.id.img);
                mRlTime = (RelativeLayout) view.findViewById(R.id.rl_time);

                mTvTitle = (TextView) view.findViewById(R.id.tv_title);
                mTvOrigin = (TextView) view.findViewById(R.id.tv_origin);
                mTvDate = (TextView) view.findViewById(R.id.tv_date);
            }

            /**
             * The styling is reapplied on every bind so a recycled row never keeps another
             * position's margins or background. The title, origin, date, cover and click handling
             * below apply whatever the flag is.
             */
            void bindData(NewsItem item) {
                if (isWithBg) {
                    // The cast only succeeds when mRlContent's layout params are
                    // RecyclerView.LayoutParams, which holds when it is the root view of the row.
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) mRlContent.getLayoutParams();
                    lp.setMarginStart(0);
                    lp.setMarginEnd(0);
                    lp.bottomMargin = 0;
                    // getAdapterPosition is zero-based, so 7 is the eighth position. It returns -1
                    // (NO_POSITION) while an update is pending, and that value falls to the else
                    // branch.
                    if (getAdapterPosition() == 7) {
                        lp.topMargin = UIUtils.dp2px(16);
                        // For position 7, padding is 12dp left and right, 16dp top and 9dp bottom,
                        // plus a 16dp top margin and a background rounded only at the top. Every
                        // other row uses 9dp top padding, no top margin and plain white.
                        mRlContent.setPadding(UIUtils.dp2px(12), UIUtils.dp2px(16), UIUtils.dp2px(12), UIUtils.dp2px(9));
                        mRlContent.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius_5_half_white_top));
                    } else {
                        lp.topMargin = 0;
                        mRlContent.setPadding(UIUtils.dp2px(12), UIUtils.dp2px(9), UIUtils.dp2px(12), UIUtils.dp2px(9));
                        mRlContent.setBackground(mContext.getResources().getDrawable(R.color.white));
                    }
                    // Setting the mutated params back on the view is what makes the new margins
                    // take effect in layout.
                    mRlContent.setLayoutParams(lp);
                }
                mTvTitle.setText(item.getTitle());
                mTvOrigin.setText(item.getOrigin());
                // Turns the publish date into relative, human-readable text. A new FormatUtils is
                // created on each bind.
                mTvDate.setText(new FormatUtils().timeToHumanity(item.getPublishDate()));
                Glide.with(mContext).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_pic16x9).into(mImg);
                // Only articleType "1" shows the rl_time block. Putting the constant first means a
                // null type compares false and hides it instead of throwing.
                if ("1".equals(item.getArticleType())) {
                    mRlTime.setVisibility(View.VISIBLE);
                } else {
                    mRlTime.setVisibility(View.GONE);
                }
                mRlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.jumpIntoDetail(mContext, getData());
                    }
                });
                // Tapping the origin label calls DxhUtils.jumpToDxhNoGz with the whole item rather
                // than opening the article.
                mTvOrigin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DxhUtils.jumpToDxhNoGz(mContext, item);
                    }
                });

            }

        }

    }

    /**
     * 小图标
     */
    public static class SmallImgAdapter extends BaseQuickAdapter<Channel.ResultBean, SmallImgAdapter.MyHolder> {


        private String eventName;

        /**
         * Binds channel entries (Channel.ResultBean) instead of news items, so taps open a channel
         * rather than an article.
         */
        public SmallImgAdapter(List<Channel.ResultBean> data, String eventName) {
            super(R.layout.item_political_small_img, data);
            this.eventName = eventName;
        }

        @Override
        protected void convert(MyHolder helper, Channel.ResultBean item) {
            helper.bindData(item);
        }

        class MyHolder extends BaseViewHolder {

            RoundAngleImageView mImg;
            RelativeLayout mRlContent;


            private SAASNetworkService baseNetworkService;

            public MyHolder(View view) {
                super(view);
                mImg = (RoundAngleImageView) view.findViewById(R.id.img);
                mRlContent = (RelativeLayout) view.findViewById(R.id.rl_content);

                 baseNetworkService = SAASRetrofitFactory.createConfigApi();
            }

            /**
             * Shows only the channel icon. A tap opens the channel through
             * NewsFragmentActivity.jumpToChannel, using its name and id.
             */
            void bindData(Channel.ResultBean resultBean) {
                Glide.with(mContext).load(resultBean.getIconUrl()).apply(GlideConfigs.item_picscreenwidth).into(mImg);

                mRlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsFragmentActivity.jumpToChannel(mContext, resultBean.getChannelName(), resultBean.getChannelId());
                    }
                });

            }

        }

    }

    /**
     * 大图片
     */
    public static class BigImgAdapter extends BaseQuickAdapter<NewsItem, BigImgAdapter.MyHolder> {

        private String eventName;
        private boolean isShowTitle;

        /**
         * isShowTitle decides, for every row of this adapter, whether the title text is shown or
         * removed from layout.
         */
        public BigImgAdapter(List<NewsItem> data, boolean isShowTitle, String eventName) {
            super(R.layout.item_political_big_img, data);
            this.eventName = eventName;
            this.isShowTitle = isShowTitle;
        }

        @Override
        protected void convert(MyHolder helper, NewsItem item) {
            helper.bindData(item);
        }

        class MyHolder extends BaseViewHolder {

            ImageView mImg;
            TextView mTvTitle;
            RelativeLayout mRlContent;


            public MyHolder(View view) {
                super(view);
                mImg = (ImageView) view.findViewById(R.id.img);
                mTvTitle = (TextView) view.findViewById(R.id.tv_title);
                mRlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
            }

            void bindData(NewsItem item) {
                // Visibility is set on both branches on every bind, so recycled rows always match
                // the flag. Hiding with GONE leaves the old text in place but frees its space.
                if (isShowTitle) {
                    mTvTitle.setText(item.getTitle());
                    mTvTitle.setVisibility(View.VISIBLE);
                } else
                    mTvTitle.setVisibility(View.GONE);
                // Loads the default cover with the shared item_picscreenwidth options from
                // GlideConfigs.
                Glide.with(mContext).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_picscreenwidth).into(mImg);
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
     * 县（市）图片
     */
    public static class CountyImgAdapter extends BaseQuickAdapter<NewsItem, CountyImgAdapter.MyHolder> {

        private String eventName;
        private boolean isShowTitle;

        /**
         * Binds exactly like BigImgAdapter (optional title, cover image, tap opens detail) but
         * inflates item_tj_county.
         */
        public CountyImgAdapter(List<NewsItem> data, boolean isShowTitle, String eventName) {
            super(R.layout.item_tj_county, data);
            this.eventName = eventName;
            this.isShowTitle = isShowTitle;
        }

        @Override
        protected void convert(MyHolder helper, NewsItem item) {
            helper.bindData(item);
        }

        class MyHolder extends BaseViewHolder {

            ImageView mImg;
            TextView mTvTitle;
            RelativeLayout mRlContent;


            public MyHolder(View view) {
                super(view);
                mImg = (ImageView) view.findViewById(R.id.img);
                mTvTitle = (TextView) view.findViewById(R.id.tv_title);
                mRlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
            }

            void bindData(NewsItem item) {
                if (isShowTitle) {
                    mTvTitle.setText(item.getTitle());
                    mTvTitle.setVisibility(View.VISIBLE);
                } else
                    mTvTitle.setVisibility(View.GONE);
                Glide.with(mContext).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_picscreenwidth).into(mImg);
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
     * 频道图片入口
     */
    public static class MTZZAdapter extends BaseQuickAdapter<Channel.ResultBean, MTZZAdapter.MyHolder> {

        private String eventName;
        private boolean isShowTitle;

        /**
         * Binds channel entries to item_tj_mtzz. bindData shows only the icon and opens the
         * channel when tapped.
         */
        public MTZZAdapter(List<Channel.ResultBean> data, boolean isShowTitle, String eventName) {
            super(R.layout.item_tj_mtzz, data);
            this.eventName = eventName;
            this.isShowTitle = isShowTitle;
        }

        @Override
        protected void convert(MyHolder helper, Channel.ResultBean item) {
            helper.bindData(item);
        }

        class MyHolder extends BaseViewHolder {

            ImageView mImg;
            RelativeLayout mRlContent;


            public MyHolder(View view) {
                super(view);
                mImg = (ImageView) view.findViewById(R.id.img);
                mRlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
            }

            /**
             * The same icon-plus-channel-jump binding as SmallImgAdapter, but on a plain ImageView
             * in a different layout.
             */
            void bindData(Channel.ResultBean resultBean) {
                Glide.with(mContext).load(resultBean.getIconUrl()).apply(GlideConfigs.item_picscreenwidth).into(mImg);

                mRlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsFragmentActivity.jumpToChannel(mContext, resultBean.getChannelName(), resultBean.getChannelId());
                    }
                });
            }

        }

    }

    /**
     * 带播放图标的图片
     */
    public static class WspImgAdapter extends BaseQuickAdapter<NewsItem, WspImgAdapter.MyHolder> {

        private String eventName;
        private boolean isShowTitle;
        private boolean isshowplay;

        /**
         * This constructor leaves isshowplay at Java's default of false, so the play icon keeps
         * the visibility set in the layout.
         */
        public WspImgAdapter(List<NewsItem> data, boolean isShowTitle, String eventName) {
            super(R.layout.item_tj_wsp, data);
            this.eventName = eventName;
            this.isShowTitle = isShowTitle;
        }

        /**
         * Passing isshowplay as true makes bindData hide the image_play icon on every row.
         */
        public WspImgAdapter(List<NewsItem> data, boolean isShowTitle, boolean isshowplay, String eventName) {
            super(R.layout.item_tj_wsp, data);
            this.eventName = eventName;
            this.isShowTitle = isShowTitle;
            this.isshowplay=isshowplay;
        }

        @Override
        protected void convert(MyHolder helper, NewsItem item) {
            helper.bindData(item);
        }

        class MyHolder extends BaseViewHolder {

            ImageView mImg;
            TextView mTvTitle;
            RelativeLayout mRlContent;
            ImageView image_play;


            public MyHolder(View view) {
                super(view);
                mImg = (ImageView) view.findViewById(R.id.img);
                mTvTitle = (TextView) view.findViewById(R.id.tv_title);
                mRlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
                image_play = (ImageView) view.findViewById(R.id.image_play);
            }

            void bindData(NewsItem item) {
                if (isShowTitle) {
                    mTvTitle.setText(item.getTitle());
                    mTvTitle.setVisibility(View.VISIBLE);
                } else
                    mTvTitle.setVisibility(View.GONE);
                // The play icon is only ever hidden, never shown here. Because the flag is the
                // same for all rows, recycled rows stay consistent.
                if(isshowplay)
                    image_play.setVisibility(View.GONE);
                Glide.with(mContext).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_picscreenwidth).into(mImg);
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
     * AI聊天头部
     */
    public static class AIChatHeaderAdapter extends BaseQuickAdapter<NewsItem, AIChatHeaderAdapter.MyHolder> {

        private String eventName;
        private boolean isShowTitle;

        /**
         * A text-only header row. bindData loads no image, and the title is either shown or hidden
         * according to isShowTitle.
         */
        public AIChatHeaderAdapter(List<NewsItem> data, boolean isShowTitle, String eventName) {
            super(R.layout.item_aichat_header, data);
            this.eventName = eventName;
            this.isShowTitle = isShowTitle;
        }

        @Override
        protected void convert(MyHolder helper, NewsItem item) {
            helper.bindData(item);
        }

        class MyHolder extends BaseViewHolder {

            TextView mTvTitle;
            RelativeLayout mRlContent;


            public MyHolder(View view) {
                super(view);
                mTvTitle = (TextView) view.findViewById(R.id.tv_title);
                mRlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
            }

            /**
             * A tap anywhere on mRlContent opens the item's detail with the whole list, as in the
             * other news adapters.
             */
            void bindData(NewsItem item) {
                if (isShowTitle) {
                    mTvTitle.setText(item.getTitle());
                    mTvTitle.setVisibility(View.VISIBLE);
                } else
                    mTvTitle.setVisibility(View.GONE);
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
     * 满屏图
     */
    public static class SpecialImgAdapter extends BaseQuickAdapter<NewsItem, SpecialImgAdapter.MyHolder> {

        private String eventName;
        private boolean isShowTitle;

        /**
         * Inflates item_tj_special. bindData shows only the cover image, and a tap opens the
         * detail.
         */
        public SpecialImgAdapter(List<NewsItem> data, boolean isShowTitle, String eventName) {
            super(R.layout.item_tj_special, data);
            this.eventName = eventName;
            this.isShowTitle = isShowTitle;
        }

        @Override
        protected void convert(MyHolder helper, NewsItem item) {
            helper.bindData(item);
        }

        class MyHolder extends BaseViewHolder {

            ImageView mImg;
            RelativeLayout mRlContent;


            public MyHolder(View view) {
                super(view);
                mImg = (ImageView) view.findViewById(R.id.img);
                mRlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
            }

            void bindData(NewsItem item) {
                Glide.with(mContext).load(item.getDefaultCoverImg()).apply(GlideConfigs.item_picscreenwidth).into(mImg);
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
     * 部长(局长)风采
     */
    public static class PoliticalDirectorListAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {

        /**
         * Uses the plain BaseViewHolder, so every bind looks views up by id through helper instead
         * of caching them in fields.
         */
        public PoliticalDirectorListAdapter(List<NewsItem> data) {
            super(R.layout.item_political_szdt_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsItem newsItem) {
            // isHindLine hides the divider with INVISIBLE, which keeps its space so the row's
            // height stays the same either way.
            if (newsItem.isHindLine()) {
                helper.getView(R.id.line).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.line).setVisibility(View.VISIBLE);
            }
            // Loads coverImg rather than the default cover. DiskCacheStrategy.ALL keeps both the
            // original and the transformed image on disk.
            Glide.with(mContext).load(newsItem.getCoverImg()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into((ImageView) helper.getView(R.id.iv_director_head_pic));

            // The title field holds the person's name and contentTitle holds the short intro text
            // shown beneath it.
            helper.setText(R.id.tv_name, newsItem.getTitle());
            helper.setText(R.id.tv_intro, newsItem.getContentTitle());

            // Logs the event and then calls the single-argument jumpIntoDetail, which passes no
            // surrounding list, unlike the news adapters.
            helper.getView(R.id.tv_experience).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event label is built by concatenation: a title "X" gives
                    // "sz_szdt_X_个人履历". The NoPinyin variant receives this full label as given.
                    ShenCeUtils.baseModuleClickNoPinyin("sz", "sz_szdt_" + newsItem.getTitle() + "_个人履历");
                    //跳转详情页
                    newsItem.jumpIntoDetail(mContext);
                }
            });

            helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShenCeUtils.baseModuleClickNoPinyin("sz", "sz_szdt_" + newsItem.getTitle() + "_更多");
                    //跳转风采
                    Intent intent = new Intent(mContext, PoliticalDirectorListDetailActivity.class);
                    // The NewsItem travels as the "EXTRA" extra, which requires NewsItem to be
                    // Serializable or Parcelable for this putExtra overload to compile.
                    intent.putExtra("EXTRA", newsItem);
                    mContext.startActivity(intent);
                }
            });

            // At most two related entries are shown. A null or empty list hides both, one entry
            // shows only tv_item1, and two or more show the first two. Entries from index 2 on are
            // never shown.
            if (newsItem.getRelatedList() != null && newsItem.getRelatedList().size() > 0) {
                helper.getView(R.id.tv_item1).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_item1, newsItem.getRelatedList().get(0).getTitle());
                helper.getView(R.id.tv_item1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The related list is read again at tap time, so the tap opens whatever
                        // sits at index 0 at that moment, not a copy captured at bind.
                        newsItem.getRelatedList().get(0).jumpIntoDetail(mContext);
                    }
                });
                // With exactly one entry, the listener on tv_item2 is cleared as well as hidden,
                // so it keeps no reference to an item from an earlier bind.
                if (newsItem.getRelatedList().size() == 1) {
                    helper.getView(R.id.tv_item2).setVisibility(View.GONE);
                    helper.getView(R.id.tv_item2).setOnClickListener(null);
                } else {
                    helper.getView(R.id.tv_item2).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_item2, newsItem.getRelatedList().get(1).getTitle());
                    helper.getView(R.id.tv_item2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newsItem.getRelatedList().get(1).jumpIntoDetail(mContext);
                        }
                    });
                }
            } else {
                // Both rows become GONE, and GONE views receive no touches, so any listeners left
                // from an earlier bind cannot fire.
                helper.getView(R.id.tv_item1).setVisibility(View.GONE);
                helper.getView(R.id.tv_item2).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each row shows the title, the default cover, an origin label and a relative publish time.
     */
    public static class TabAdapter extends BaseQuickAdapter<NewsItem, BaseViewHolder> {
        /**
         * One FormatUtils instance is shared by every row of this adapter instead of being created
         * on each bind.
         */
        FormatUtils formatUtils = new FormatUtils();

        public TabAdapter(List<NewsItem> data) {
            super(R.layout.item_political_tab_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsItem newsItem) {
            helper.setText(R.id.tv_title, newsItem.getTitle());
            // Loads the cover through the app's GlideUtil helper, unlike the other adapters, which
            // call Glide directly.
            GlideUtil.loadImage(mContext, newsItem.getDefaultCoverImg(), (ImageView) helper.getView(R.id.img));
            // The label shows articleOriginCode, and a tap passes the whole item to
            // DxhUtils.jumpToDxhNoGz.
            helper.setText(R.id.origintext, newsItem.getArticleOriginCode());
            helper.getView(R.id.origintext).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //南阳号的文章用户不用关注只要点击文章来源直接跳转南阳号主页
                    DxhUtils.jumpToDxhNoGz(mContext, newsItem);
                }
            });
            // Converts the publish date to relative text with the shared formatter, in the same
            // way LeftImgRightTextAdapter does.
            helper.setText(R.id.timetext, formatUtils.timeToHumanity(newsItem.getPublishDate()));
        }
    }
}
