/*
 * Four RecyclerView adapters built on BaseQuickAdapter bind news items to the rows of the Gaozhao
 * home-screen sections. Each holder looks up its views once in its constructor, and convert hands
 * every item to that holder's bindData. MainAdapter and BeautifulSchoolAdapter show a title, an
 * image or logo and an origin. LiveSchoolAdapter shows one channel per row and nests a two-column
 * SchoolAdapter grid of that channel's content. Each grid row shows a live state worked out from
 * begin and end times. Clicks start GaozhaoPlayActivity or GaozhaoMoreActivity with the item's
 * data in the intent.
 */
package cn.lornelor.international.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.GaozhaoArticleBean;
import cn.lornelor.international.gaozhao.GaozhaoMoreActivity;
import cn.lornelor.international.gaozhao.play.GaozhaoPlayActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.widgets.MarqueeTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 高招 相关的 adapter
 */

public class GaozhaoQuickAdapter {

    /**
     * 高招 首页
     */
    public static class MainAdapter extends BaseQuickAdapter<NewsItem, MainAdapter.MainViewHolder> {

        /**
         * BaseQuickAdapter inflates item_gaozhao for each row, and the list passed in becomes the
         * adapter's data.
         */
        public MainAdapter(List<NewsItem> data) {
            super(R.layout.item_gaozhao, data);
        }

        @Override
        protected void convert(MainViewHolder helper, NewsItem item) {
            // Binding lives in the holder, so convert only hands the item over.
            helper.bindData(item);
        }

        /**
         * An inner (non-static) class, so bindData can use the enclosing adapter's mContext for
         * image loading.
         */
        class MainViewHolder extends BaseViewHolder {

            ImageView img_icon;
            TextView tv_name;

            AvatarImageView img_school;
            MarqueeTextView tv_school_name;

            /**
             * Views are found once here and reused on every rebind, because RecyclerView recycles
             * holders between items.
             */
            public MainViewHolder(View itemView) {
                super(itemView);
                img_icon = (ImageView) itemView.findViewById(R.id.img_item_gaozhao_icon);
                tv_name = (TextView) itemView.findViewById(R.id.tv_item_gaozhao_title);

                img_school = (AvatarImageView) itemView.findViewById(R.id.img_item_gaozhao_school);
                tv_school_name = (MarqueeTextView) itemView.findViewById(R.id.tv_item_gaozhao_school_name);
            }

            void bindData(NewsItem item) {

                // MyStringUtils picks the cover URL from the item's cover image list before
                // GlideUtil loads it into the icon.
                GlideUtil.loadImage(mContext, MyStringUtils.getCoverImageUrl(item.getCoverImagesList()), img_icon);
                tv_name.setText(item.getTitle());

                // The origin logo goes into the avatar view, and setIdentifyFlag passes the item's
                // flag to that view.
                GlideUtil.loadImage(mContext, item.getArticleOriginLogo(), img_school);
                img_school.setIdentifyFlag(item.getIdentifyFlag());
                tv_school_name.setText(item.getOrigin());
            }
        }
    }

    /**
     * 高招 首页
     * 美丽校园 部分 adapter
     */
    public static class BeautifulSchoolAdapter extends BaseQuickAdapter<NewsItem, BeautifulSchoolAdapter.MyViewHolder> {

        public BeautifulSchoolAdapter(List<NewsItem> data) {
            super(R.layout.item_gaozhao_school_beautiful, data);
        }

        @Override
        protected void convert(BeautifulSchoolAdapter.MyViewHolder helper, NewsItem item) {
            helper.bindData(item);
            // Registers the comment area as a child view; BaseQuickAdapter forwards its clicks to
            // the adapter's item-child click listener, so whoever sets that listener decides the
            // action.
            helper.addOnClickListener(R.id.lin_item_gaozhao_com);
        }

        class MyViewHolder extends BaseViewHolder {

            TextView tv_name;
            AvatarImageView img_pic;
            LinearLayout lin_live;
            ImageView img_live;
            TextView tv_state;
            LinearLayout lin_com;
            TextView tv_zixun;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_item_gaozhao_name);
                img_pic = (AvatarImageView) itemView.findViewById(R.id.img_item_gaozhao_pic);

                lin_live = (LinearLayout) itemView.findViewById(R.id.lin_item_gaozhao_live);
                img_live = (ImageView) itemView.findViewById(R.id.img_item_gaozhao_live);
                tv_state = (TextView) itemView.findViewById(R.id.tv_item_gaozhao_state);

                lin_com = (LinearLayout) itemView.findViewById(R.id.lin_item_gaozhao_com);
                tv_zixun = (TextView) itemView.findViewById(R.id.tv_item_gaozhao_zixun);

            }

            /**
             * Every view here is written on each bind, including the fixed icon, labels and
             * backgrounds, so a recycled holder shows this item's values in all of them.
             */
            void bindData(NewsItem item) {
                tv_name.setText(item.getTitle());
                GlideUtil.loadImage(mContext, item.getArticleOriginLogo(), img_pic);
                img_pic.setIdentifyFlag(item.getIdentifyFlag());
                img_live.setImageResource(R.drawable.ic_school_hot);
                tv_state.setText("热　　度");
                tv_zixun.setText("我要评论");
                lin_live.setBackgroundResource(R.drawable.bg_jb_gaozhao_com);
                lin_com.setBackgroundResource(R.drawable.bg_jb_gaozhao_live);
            }
        }
    }

    /**
     * 高招 首页
     * 直播校园 内的学校列表 adapter
     */
    public static class SchoolAdapter extends BaseQuickAdapter<NewsItem, SchoolAdapter.MyViewHolder> {

        public SchoolAdapter(List<NewsItem> data) {
            super(R.layout.item_gaozhao_school, data);
        }

        @Override
        protected void convert(MyViewHolder helper, NewsItem item) {
            helper.bindData(item);
        }

        class MyViewHolder extends BaseViewHolder {

            View root;
            TextView tv_name;
            ImageView img_img;
            LinearLayout lin_live;
            ImageView img_live;
            TextView tv_state;
            TextView tv_zixun;

            public MyViewHolder(View itemView) {
                super(itemView);
                root = itemView.findViewById(R.id.root);
                tv_name = (TextView) itemView.findViewById(R.id.tv_item_gaozhao_name);
                img_img = (ImageView) itemView.findViewById(R.id.img_item_gaozhao_img);

                lin_live = (LinearLayout) itemView.findViewById(R.id.lin_item_gaozhao_live);
                img_live = (ImageView) itemView.findViewById(R.id.img_item_gaozhao_live);
                tv_state = (TextView) itemView.findViewById(R.id.tv_item_gaozhao_state);

                tv_zixun = (TextView) itemView.findViewById(R.id.tv_item_gaozhao_zixun);
            }

            void bindData(NewsItem newsItem) {
                tv_name.setText(newsItem.getTitle());

                GlideUtil.loadImage(mContext, newsItem.getCoverImg(), img_img);

                //设置当前直播图标状态
                int pos = 0;
                // The state comes from the item's begin and end times compared with the current
                // clock in epoch milliseconds. A future begin gives the orange preview state with
                // pos 0. A begin already reached and an end not yet reached gives the red live
                // state with pos 1. Anything else gives the gray replay state with pos 0. For
                // example, with begin 1000 and end 2000, now 1500 selects live and pos 1, while
                // now 2500 selects replay and pos 0.
                if (newsItem.getLiveBeginTime() > System.currentTimeMillis()) {
                    lin_live.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius_13_orange));
                    // Status icons load through Glide with the memory cache skipped and the ALL
                    // disk cache strategy.
                    Glide.with(mContext).load(R.drawable.ic_live_state_pre).skipMemoryCache(true).
                            diskCacheStrategy(DiskCacheStrategy.ALL).into(img_live);
                    tv_state.setText("预告");
                    pos = 0;
                } else {
                    // Reached only when begin was not after the earlier clock read, so in practice
                    // the end time separates live from replay.
                    if (newsItem.getLiveBeginTime() <= System.currentTimeMillis() && newsItem.
                            getLiveEndTime() > System.currentTimeMillis()) {
                        lin_live.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius_13_red));
                        Glide.with(mContext).load(R.drawable.ic_player_no).skipMemoryCache(true).
                                diskCacheStrategy(DiskCacheStrategy.ALL).into(img_live);
                        tv_state.setText("直播中");
                        pos = 1;
                    } else {
                        lin_live.setBackground(mContext.getResources().getDrawable(R.drawable.bg_radius_13_gray));
                        Glide.with(mContext).load(R.drawable.ic_live_state_review).skipMemoryCache(true).
                                diskCacheStrategy(DiskCacheStrategy.ALL).into(img_live);
                        tv_state.setText("回放");
                        pos = 0;
                    }
                }

                // Tapping anywhere on the row opens GaozhaoPlayActivity with the whole item under
                // "EXTRA"; putExtra accepts it only because NewsItem is Serializable or
                // Parcelable.
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, GaozhaoPlayActivity.class);
                        intent.putExtra("EXTRA", newsItem);
                        mContext.startActivity(intent);
                    }
                });

                // pos is reassigned above, so the anonymous listener cannot capture it; this
                // effectively final copy carries the state index into the click.
                int finalPos = pos;
                // The status badge opens the same screen but also adds "checktabindexkey": 1 while
                // live, and 0 for preview or replay.
                lin_live.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, GaozhaoPlayActivity.class);
                        intent.putExtra("EXTRA", newsItem);
                        intent.putExtra("checktabindexkey", finalPos);
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * 高招 首页
     * 直播校园 部分 adapter
     */
    public static class LiveSchoolAdapter extends BaseQuickAdapter<GaozhaoArticleBean, LiveSchoolAdapter.MyViewHolder> {

        /**
         * Holds only the grid adapter from the most recent bind, because every bind replaces it;
         * it does not belong to any one row.
         */
        private SchoolAdapter mAdapter;

        public LiveSchoolAdapter(List<GaozhaoArticleBean> data) {
            super(R.layout.item_gaozhao_live_school, data);
        }

        @Override
        protected void convert(MyViewHolder helper, GaozhaoArticleBean item) {
            helper.bindData(item);
        }

        class MyViewHolder extends BaseViewHolder {

            TextView tv_title;
            TextView tv_more;
            ImageView img_more;
            RecyclerView rcy_list;
            View line;

            public MyViewHolder(View itemView) {
                super(itemView);

                tv_title = (TextView) itemView.findViewById(R.id.tv_item_gaozhao_live_title);
                tv_more = (TextView) itemView.findViewById(R.id.tv_item_gaozhao_live_more);
                img_more = (ImageView) itemView.findViewById(R.id.img_item_gaozhao_live_more);
                rcy_list = (RecyclerView) itemView.findViewById(R.id.rcy_item_gaozhao_live_list);
                line = itemView.findViewById(R.id.line);
            }

            void bindData(GaozhaoArticleBean gaozhaoArticleBean) {

                // The channel name becomes the row title, and tapping that title toggles the
                // nested grid below.
                tv_title.setText(gaozhaoArticleBean.getChannelName());

                //切换列表的显示/隐藏
                tv_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The hide flag is stored on the bean, not on the holder, so the choice
                        // survives scrolling; flipping it and calling setListAndLine updates the
                        // visible row at once.
                        gaozhaoArticleBean.setListHide(!gaozhaoArticleBean.isListHide());
                        setListAndLine(gaozhaoArticleBean);
                    }
                });
                // The "more" text and the arrow image both open the same channel list through
                // jumpMore.
                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpMore(gaozhaoArticleBean);
                    }
                });
                img_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpMore(gaozhaoArticleBean);
                    }
                });

                // Two columns with vertical scrolling turned off, so the nested grid lays out all
                // its rows and the outer list does the scrolling.
                GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                rcy_list.setLayoutManager(layoutManager);

                // A new SchoolAdapter is built on every bind from the channel's content list, so a
                // recycled row shows the grid for its current channel.
                mAdapter = new GaozhaoQuickAdapter.SchoolAdapter(gaozhaoArticleBean.getContent());
                rcy_list.setAdapter(mAdapter);
                rcy_list.setNestedScrollingEnabled(false);

                // Restores the hidden or shown state stored on the bean once the grid is set up.
                setListAndLine(gaozhaoArticleBean);
            }

            /**
             * A hidden list shows the divider line, and a shown list hides it, so exactly one of
             * the two is visible.
             */
            public void setListAndLine(GaozhaoArticleBean gaozhaoArticleBean) {
                if (gaozhaoArticleBean.isListHide()) {
                    rcy_list.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                } else {
                    rcy_list.setVisibility(View.VISIBLE);
                    line.setVisibility(View.GONE);
                }
            }

            /**
             * Channel name and id go under two keys with different casing; the receiving screen
             * has to use these exact strings.
             */
            public void jumpMore(GaozhaoArticleBean gaozhaoArticleBean) {
                Intent intent = new Intent(mContext, GaozhaoMoreActivity.class);
                intent.putExtra("gaozhaomoreactivity_channelname", gaozhaoArticleBean.getChannelName());
                intent.putExtra("GaozhaoMoreActivity_channelid", gaozhaoArticleBean.getChannelId());
                mContext.startActivity(intent);
            }
        }
    }
}
