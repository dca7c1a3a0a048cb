/*
 * Provides the RecyclerView adapters for the home screen and its horizontal rows: navigation
 * buttons, a mixed video and advert feed, film column cards, TV series cards, special topic cards
 * and local media account tiles. Each adapter inflates one layout per row, binds fields from the
 * bean at that position, and attaches click listeners. Those listeners either start an activity
 * directly or first fetch an article detail over the network and then open it. The mixed feed
 * picks one of four row layouts from each item's show-style string and reads advert configuration
 * from static fields on Constant. add, addAll, clear and setDataSource do not notify RecyclerView,
 * so callers must do so after changing data.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.AdvertCloseDialogFragment;
import cn.lornelor.international.AppHelper;
import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.bean.ThirdInfoAdvertBean;
import cn.lornelor.international.business.BusinessState;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.ShareSDKUtils;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.utils.NetUtils;
import cn.lornelor.international.m_news.FloatingVideoService;
import cn.lornelor.international.m_news.NewsFragmentActivity;
import cn.lornelor.international.m_news.WebNewsActivity;
import cn.lornelor.international.m_news.ZaoYeActivity;
import cn.lornelor.international.m_news.homepager.FilmAceColumnActivity;
import cn.lornelor.international.m_news.homepager.HomePageFrag;
import cn.lornelor.international.m_news.publicorigins.PublicOriginsActivity;
import cn.lornelor.international.model.HomeChannel;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.OnClickUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.video.MyYSNYVideo;
import cn.lornelor.international.widgets.GzLayout;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.MyHorRecyclerView;
import cn.lornelor.international.widgets.recylerlinktablayout.SpaceItemDecoration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Has no state of its own and only groups the static nested adapters, so each one can be created
 * without an enclosing instance.
 */
public class HomeFragAdapter {

    /**
     * Binds one navigation button per HomeChannel result bean, with a name, a circular logo and an
     * optional background tint; the bean's buttonType decides which screen a tap opens.
     */
    public static class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.HomeNavigationHolder> {

        /**
         * Used for inflating, for Glide and for starting activities; the column branch casts it to
         * Activity, so an Activity must be passed.
         */
        private Context context;
        private List<HomeChannel.ResultBean> data;

        public NavigationAdapter(Context context, List<HomeChannel.ResultBean> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public HomeNavigationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.multi_homenavigation_layout, parent, false);
            return new HomeNavigationHolder(view);
        }

        @Override
        public void onBindViewHolder(HomeNavigationHolder holder, int position) {
            // Rows are bound by position from the list handed to the constructor, which the
            // adapter keeps as its own reference and does not copy.
            HomeChannel.ResultBean resultBean = data.get(position);
            // Shortens the name on the bean itself and not only in the view. A 7-character name
            // becomes its first 5 characters plus "...", 8 in all; on a later bind it is still
            // longer than 5 and is cut to the same text, so the result stays stable.
            if (resultBean.getName().length() > 5) {
                resultBean.setName(resultBean.getName().substring(0,5)+"...");
            }
            holder.home_navigation_name.setText(resultBean.getName());

            // Skips the memory cache and applies the circular GlideConfigs option, so the logo is
            // fetched again from disk or network on each bind.
            Glide.with(context)
                    .load(resultBean.getPicUrl()).skipMemoryCache(true).apply(GlideConfigs.piccircle).into(holder.home_navigation_logo);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //神策---模块点击
                    ShenCeUtils.baseModuleClick("index",resultBean.getName());
                    // 0 opens a column, 1 the public origins list, 2 a channel page, 3 a single
                    // article and 4 a web link; any other value only records the click.
                    switch (resultBean.getButtonType()) {
                        case 0:
                            // Only an exact match with this fixed name opens ZaoYeActivity; every
                            // other type-0 button opens an origin page looked up by channel name.
                            if ("早报夜读".equals(resultBean.getName())) {
                                Intent intent = new Intent(context, ZaoYeActivity.class);
                                context.startActivity(intent);
                            } else {
                                //跳转到对应的栏目
                                DxhUtils.jumpNameToOriginActivity((Activity) context, resultBean.getChannelName());
                            }
                            break;
                        case 1:
                            context.startActivity(new Intent(context, PublicOriginsActivity.class));
                            break;
                        case 2:
                            //电视电影栏目
                            if (resultBean.getBusinessId().equals("1425367417235980290")) {
                                context.startActivity(new Intent(context, FilmAceColumnActivity.class));
                            } else {
                                // The bean is filled with type 5, the picture URL as linkUrl, the
                                // channel name, the business id both as id and as the only entry
                                // of ids, and the channel code, then passed as a serializable
                                // extra.
                                RecommendTabBean.ResultBean resultBean8 = new RecommendTabBean.ResultBean();
                                //传参数栏目code
                                List<String> ids = new ArrayList<>();
                                ids.add(resultBean.getBusinessId());
                                resultBean8.setType(5);
                                resultBean8.setLinkUrl(resultBean.getPicUrl());
                                resultBean8.setName(resultBean.getChannelName());
                                resultBean8.setId(resultBean.getBusinessId());//频道Id
                                resultBean8.setIds(ids);//默认频道Id(栏目Id)
                                resultBean8.setChannelCode(resultBean.getChannelCode());//频道code
                                Intent intent = new Intent(context, NewsFragmentActivity.class);
                                intent.putExtra("NewsFragmentActivity_selectionChannel", resultBean8);
                                context.startActivity(intent);
                            }
                            break;
                        case 3:
                            //打开单篇文章
                            if (OnClickUtils.isFastClick()) {
                                getNewsItem(resultBean.getBusinessId());
                            }
                            break;
                        case 4:
                            //跳转到链接
                            NewsItem newsItem = new NewsItem();
                            newsItem.setLinkTo(resultBean.getLink());
                            Intent intent = new Intent(context, WebNewsActivity.class);
                            intent.putExtra("EXTRA", newsItem);
                            context.startActivity(intent);
                            break;
                    }
                }
            });
            // An empty color leaves the background as it is. Any failure in the cast to
            // GradientDrawable or in Color.parseColor is caught and also leaves the background
            // unchanged.
            if (!TextUtils.isEmpty(resultBean.getColor())) {
                try {
                    GradientDrawable drawable = (GradientDrawable) holder.home_navigation_back.getBackground();
                    drawable.setColor(Color.parseColor(resultBean.getColor()));
                } catch (Exception e) {

                }
            }
        }

        /**
         * 获取详情
         *
         * @param articleId 文章ID
         */
        public void getNewsItem(String articleId) {
            // Fetches the article asynchronously and opens its detail screen only when the
            // response code is 200. Other codes, a null response and any exception while building
            // the NewsItem end with nothing shown.
            NetUtils.getArticleDetail(articleId, new ArticleDetail.ArticleDetailCallBack() {
                @Override
                public void onResponse(ArticleDetail response, int id) {
                    if (response != null) {
                        if (response.getCode() == 200) {
                            try {//进入文章
                                NewsItem newsItem = new NewsItem();
                                // The detail result is copied into a fresh NewsItem, which then
                                // opens the detail screen with an empty related list.
                                newsItem.set(response.getResult());
                                newsItem.jumpIntoDetail(context, new ArrayList());
                            } catch (Exception e) {
                            }
                        }
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Errors are passed to the callback's default handling; nothing is shown to
                    // the user from here.
                    super.onError(call, e, id);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows the list's current size, so callers that change the list must
            // notify the adapter themselves.
            return data.size();
        }

        /**
         * Looks up the tinted background, logo, name and clickable root once per inflated view.
         */
        class HomeNavigationHolder extends BaseViewHolder {

            RelativeLayout home_navigation_back;
            AvatarImageView home_navigation_logo;
            TextView home_navigation_name;
            RelativeLayout root;

            public HomeNavigationHolder(View itemView) {
                super(itemView);
                home_navigation_back = itemView.findViewById(R.id.home_navigation_back);
                home_navigation_logo = itemView.findViewById(R.id.home_navigation_logo);
                home_navigation_name = itemView.findViewById(R.id.home_navigation_name);
                root = itemView.findViewById(R.id.root);


            }
        }
    }

    /**
     * Drives the mixed home feed. getItemViewType maps each item to one of four row types,
     * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it. Video rows
     * also update the optional HomePageFrag's mute and jump flags.
     */
    public static class HomeVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        private Activity activity;
        /**
         * Public and returned as-is by getDataList, so outside code and the adapter share one
         * list. The constructors replace it with the caller's list.
         */
        public ArrayList<NewsItem> list = new ArrayList<>();

        public ArrayList<NewsItem> getDataList() {
            return list;
        }

        protected LayoutInflater inflater;
        /**
         * A single instance is shared by every FM row, so each FM row shows the same data.
         */
        private ElephantVideoAdapter.VerticalImgHomeAdapter fmAdap;

        public ElephantVideoAdapter.VerticalImgHomeAdapter getFmAdap() {
            return fmAdap;
        }


        /**
         * Set only by the four-argument constructor; no shown code reads it.
         */
        private View mAdView;
        /**
         * Only the three-argument constructor stores it. With the other two it stays null, so the
         * volume listener and the jump flag are skipped.
         */
        private HomePageFrag homePageFrag;
        private ShareSDKUtils shareSDKUtils;
        private LoadingDialog loadingDialog;
        private FormatUtils formatUtils;

        public HomeVideoAdapter(Activity activity, ArrayList<NewsItem> list) {
            this.activity = activity;
            this.list = list;
            this.inflater = activity.getLayoutInflater();
            this.fmAdap = new ElephantVideoAdapter.VerticalImgHomeAdapter(new ArrayList<>());
            // Each constructor gives the FM row adapter the same fixed channel code.
            this.fmAdap.setChannelCode("1429629448005357569");
            shareSDKUtils = new ShareSDKUtils(activity);
            loadingDialog = new LoadingDialog(activity);
            formatUtils = new FormatUtils();
        }

        /**
         * Stores the advert view, but not the fragment argument, so homePageFrag remains null for
         * adapters built this way.
         */
        public HomeVideoAdapter(Activity activity, ArrayList<NewsItem> list, View fadView, HomePageFrag homePageFrag) {
            this.activity = activity;
            this.list = list;
            this.inflater = activity.getLayoutInflater();
            this.fmAdap = new ElephantVideoAdapter.VerticalImgHomeAdapter(new ArrayList<>());
            this.fmAdap.setChannelCode("1429629448005357569");
            shareSDKUtils = new ShareSDKUtils(activity);
            this.mAdView = fadView;
            loadingDialog = new LoadingDialog(activity);
            formatUtils = new FormatUtils();
        }

        public HomeVideoAdapter(Activity activity, ArrayList<NewsItem> list, HomePageFrag homePageFrag) {
            this.activity = activity;
            this.list = list;
            this.homePageFrag = homePageFrag;
            this.inflater = activity.getLayoutInflater();
            this.fmAdap = new ElephantVideoAdapter.VerticalImgHomeAdapter(new ArrayList<>());
            this.fmAdap.setChannelCode("1429629448005357569");
            shareSDKUtils = new ShareSDKUtils(activity);
            loadingDialog = new LoadingDialog(activity);
            formatUtils = new FormatUtils();
        }



        /**
         * Empties the shown list without notifying RecyclerView.
         */
        public void clear() {
            list.clear();
        }

        /**
         * Appends only items that the list does not already contain, using equals, and records
         * their ids. Returns how many were added; for example, adding [B, C] to [A, B] gives [A,
         * B, C] and returns 1. Null or empty input returns 0.
         */
        public int addAll(List<NewsItem> newsItemList) {
            int rel = 0;
            if (newsItemList != null && !newsItemList.isEmpty()) {
                int size = newsItemList.size();
                for (int i = 0; i < size; i++) {
                    NewsItem newsItem = newsItemList.get(i);
                    if (!list.contains(newsItem)) {
                        rel++;
                        list.add(newsItem);
                        newsIds.add(newsItem.getId());
                    }
                }
            }
            return rel;
        }

        /**
         * Collects the id of every item added through add or addAll.
         */
        private List<String> newsIds=new ArrayList();
        /**
         * Inserts the whole batch at the front, keeping its order and without any duplicate check,
         * and returns the batch size. For example, adding [C, D] to [A, B] gives [C, D, A, B] and
         * returns 2.
         */
        public int add(List<NewsItem> newsItemList) {
            int rel = 0;
            if (newsItemList != null && !newsItemList.isEmpty()) {

                int size = newsItemList.size();
                for (int i = 0; i < size; i++) {
                    NewsItem newsItem = newsItemList.get(i);

                    rel++;
                    list.add(i, newsItem);
                    newsIds.add(newsItem.getId());
                }
            }
            return rel;
        }

        /**
         * View types: 1 is the horizontal FM row, 2 a video card, 3 a configurable advert slot and
         * 4 the feed's own advert card.
         */
        protected final int TYPE_1 = 1;
        protected final int TYPE_2 = 2;
        protected final int TYPE_3 = 3;
        protected final int TYPE_4 = 4;

        private boolean isToFull = false;

        /**
         * Any unknown view type falls back to the video card layout, so the method never returns a
         * null holder.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            View view = null;
            switch (viewType) {
                case TYPE_1:
                    view = inflater.inflate(R.layout.multi_homefm_recycler, parent, false);
                    viewHolder = new HomeFMViewHolder(view);
                    break;
                case TYPE_2:
                    view = inflater.inflate(R.layout.multi_homevideo_layout, parent, false);
                    viewHolder = new HomeRecyclerViewHolder(view);
                    break;
                case TYPE_3:
                    view = inflater.inflate(R.layout.item_home_advert, parent, false);
                    viewHolder = new OtherAdvertHolder(view);
                    break;
                case TYPE_4:
                    view = inflater.inflate(R.layout.item_my_advert, parent, false);
                    viewHolder = new MyAdvertHolder(view);
                    break;
                default:
                    view = inflater.inflate(R.layout.multi_homevideo_layout, parent, false);
                    viewHolder = new HomeRecyclerViewHolder(view);
                    break;
            }
            return viewHolder;
        }


        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            // Titles and advert fields are read for every row, but each row type uses only its own
            // subset of them.
            final NewsItem newsItem = list.get(position);
            newsItem.getCoverImagesList();
            newsItem.getDefaultCoverImg();

            String newsTitle = "";
            // For video articles (type "11") a usable cover-video title wins, otherwise the
            // article title is used; all other types use the title directly.
            if (newsItem.getArticleType().equals("11")) { //11视频
                if (MyStringUtils.isString(newsItem.getCoverVideoTitle())) {
                    newsTitle = newsItem.getCoverVideoTitle();
                } else {
                    newsTitle = newsItem.getTitle();
                }
            } else {
                newsTitle = newsItem.getTitle();
            }


            String imgUrl = newsItem.getAdvertImgUrl();
            String content = newsItem.getAdvertIntroduce();
            String title = newsItem.getAdvertTitle();

            switch (type) {
                case TYPE_1:
                    HomeFMViewHolder fm = (HomeFMViewHolder) holder;

                    // The layout manager, spacing decoration and adapter are attached only on the
                    // first bind of a holder. Later binds only notify, so the spacing decoration
                    // is not added again on each rebind.
                    if (fm.home_fm_recyclerview.getAdapter() == null) {
                        fm.home_fm_recyclerview.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        fm.home_fm_recyclerview.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dp2px(6)));
                        fm.home_fm_recyclerview.setAdapter(fmAdap);
                    } else {
                        fm.home_fm_recyclerview.getAdapter().notifyDataSetChanged();
                    }
                    fm.itemView.setTag(fm);
                    break;
                case TYPE_2:
                    HomeRecyclerViewHolder homeViewHolder = (HomeRecyclerViewHolder) holder;
                    MyYSNYVideo livevideo = homeViewHolder.home_video_livevideoview;
                    // The player, cover and announcement cover all get the same 16:9 size. On a
                    // 1080-pixel-wide screen at density 3, the width is 1080 - 72 = 1008 and the
                    // height is 1008 / 16 * 9 - 9 = 567 - 9 = 558. The integer division is done
                    // before multiplying by 9.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.width = ScreenUtils.widthPixels - UIUtils.dp2px(24.0F);
                    params.height = params.width / 16 * 9 - UIUtils.dp2px(3.0F);
                    livevideo.setLayoutParams(params);

                    RelativeLayout.LayoutParams params_cover = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params_cover.width = ScreenUtils.widthPixels - UIUtils.dp2px(24.0F);
                    params_cover.height = params_cover.width / 16 * 9 - UIUtils.dp2px(3.0F);
                    homeViewHolder.cover_image.setLayoutParams(params_cover);

                    RelativeLayout.LayoutParams params_cover1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params_cover1.width = ScreenUtils.widthPixels - UIUtils.dp2px(24.0F);
                    params_cover1.height = params_cover1.width / 16 * 9 - UIUtils.dp2px(3.0F);
                    homeViewHolder.announcecover.setLayoutParams(params_cover1);



                    // The adapter position is stored as a string tag on the player.
                    livevideo.setTag("" + position);
                    // The volume listener is attached only when a fragment was passed in, because
                    // it writes the shared mute flag on that fragment.
                    if (homePageFrag != null) {
                        livevideo.setOnPlayerStateChangeListener(new MyYSNYVideo.OnPlayerStateChangeListener() {
                            @Override
                            public void onPlayingChange(boolean isPlaying) {

                            }

                            @Override
                            public void onFullClick() {

                            }

                            @Override
                            public void onVolumeChange(int volume) {

                                // Acts only while the fragment is visible and not paused and no
                                // floating video service exists. A volume of 0 or less sets the
                                // fragment's isJy flag, which mutes the current player; any higher
                                // volume clears it and restores sound. The flag lives on the
                                // fragment, so it is shared by every card.
                                if (homePageFrag != null && homePageFrag.mIsVisibleToUser && !homePageFrag.mIsPause && FloatingVideoService.floatingVideoService == null) {
                                    MyYSNYVideo player = (MyYSNYVideo) livevideo.getCurrentPlayer();
                                    if (volume <= 0) {
                                        homePageFrag.isJy = true;
                                    } else {
                                        homePageFrag.isJy = false;
                                    }
                                    if (homePageFrag.isJy) {
                                        player.setSilence();
                                    } else {
                                        player.setVolume();
                                    }

                                }
                            }
                        });
                    }
                    //直播
                    if (newsItem.getArticleType().equals("3")) {

                        // Begin and end times are converted to Dates. If either is null, the
                        // announcement cover is hidden.
                        Date stamStart = formatUtils.longToDate(newsItem.getLiveBeginTime());
                        Date stamEnd = formatUtils.longToDate(newsItem.getLiveEndTime());

                        if (stamStart != null && stamEnd != null) {
                            // Picks the live state by comparing with the current time. For
                            // example, with a start at 10:00, an end at 11:00 and a current time
                            // of 10:30, the second branch runs and hides the cover so the stream
                            // itself shows.
                            if (stamStart.getTime() > System.currentTimeMillis()) {
                                Log.e("开始时间",String.valueOf(stamStart.getTime()));
                                homeViewHolder.announcecover.setVisibility(View.VISIBLE);
                                homeViewHolder.coverstamptext.setText("直播时间："+formatUtils.formatMonth_Minutes(stamStart));
                                //默认大标题
                                homeViewHolder.covertitletext.setText(newsItem.getTitle());
                                homeViewHolder.img_playback.setVisibility(View.GONE);
                                homeViewHolder.rl_stamp.setVisibility(View.VISIBLE);
                            } else if (stamEnd.getTime() > System.currentTimeMillis()) {
                                // Every branch sets announcecover's visibility, so a recycled
                                // holder never keeps the cover state of an earlier item.
                                homeViewHolder.announcecover.setVisibility(View.GONE);
                            } else {
                                //单独判断了下是否有回放的链接，
                                if (newsItem.getStreams() != null && newsItem.getStreams().size() > 0 && newsItem.getStreams().get(0) != null && !TextUtils.isEmpty(newsItem.getStreams().get(0).getBackUrl())) {
                                    //有回放
                                    homeViewHolder.announcecover.setVisibility(View.GONE);
                                } else {
                                    //无回放
                                    homeViewHolder.announcecover.setVisibility(View.VISIBLE);
                                    // Reached after the end time when the first stream has no
                                    // replay URL. It shows the fixed ended notice with the
                                    // playback icon and hides the time stamp area.
                                    homeViewHolder.covertitletext.setText("直播已结束，回放生成中");
                                    homeViewHolder.img_playback.setVisibility(View.VISIBLE);
                                    homeViewHolder.rl_stamp.setVisibility(View.GONE);
                                }

                            }

                        } else {
                            homeViewHolder.announcecover.setVisibility(View.GONE);
                        }


                    } else {
                        homeViewHolder.announcecover.setVisibility(View.GONE);
                    }

                    // The cover image is always shown when bound, even for live rows.
                    homeViewHolder.cover_image.setVisibility(View.VISIBLE);

                    Glide.with(activity)
                            .load(newsItem.getArticleOriginLogo()).skipMemoryCache(true).apply(GlideConfigs.picheadDxhCircle)
                            .into(homeViewHolder.home_video_originlogo);

                    // The static play icon is cached on disk with every strategy but skips the
                    // memory cache, like the other loads here.
                    Glide.with(activity)
                            .load(R.drawable.ic_player_no).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(homeViewHolder.card_white_03);

                    // The cover uses the item's default cover image with the 16:9 GlideConfigs
                    // option.
                    Glide.with(activity)
                            .asDrawable().load(newsItem.getDefaultCoverImg()).
                            apply(GlideConfigs.item_pic16x9).skipMemoryCache(true).into(homeViewHolder.cover_image);


                    if (homeViewHolder.cover_image.getVisibility() == View.GONE) {
                        homeViewHolder.cover_image.setVisibility(View.VISIBLE);
                    }

                    // The live badge is shown only when the item's live state value is 1.
                    if (newsItem.getLiveState().liveState == 1) {
                        homeViewHolder.rl_live.setVisibility(View.VISIBLE);
                    } else {
                        homeViewHolder.rl_live.setVisibility(View.GONE);
                    }

                    // The follow button is shown only for items with a non-zero fixOn value.
                    if (newsItem.getFixOn() != 0) {
                        homeViewHolder.gzlayout.setVisibility(View.VISIBLE);
                    } else {
                        homeViewHolder.gzlayout.setVisibility(View.GONE);
                    }



                    homeViewHolder.home_video_name.setText(newsTitle);
                    homeViewHolder.home_video_originname.setText(newsItem.getArticleOriginCode());
                    // Starts from the item's cached follow flag. The BusinessState query below may
                    // change it when its result arrives.
                    homeViewHolder.gzlayout.setSelected(newsItem.isFollowFlag(), false);

                    homeViewHolder.gzlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The follow toggle is handed to UserActionUtils along with the
                            // button, so the button's state can be updated there.
                            UserActionUtils.solveDxhGz(activity, newsItem, homeViewHolder.gzlayout);
                        }
                    });

                    homeViewHolder.home_video_originname.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the source account page and passes the button's current follow
                            // state.
                            DxhUtils.jumpToDxh(activity, newsItem, homeViewHolder.gzlayout.isSelected());

                        }
                    });

                    homeViewHolder.cover_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (homePageFrag!=null){
                                homePageFrag.mIsJumpIntoDetail=true;
                            }
                            // The play position is read before GSYVideoManager.releaseAllVideos()
                            // stops the players, and saved on the item so the detail screen can
                            // use it. Reversing these steps would lose the position.
                            int current = ((MyYSNYVideo) livevideo.getCurrentPlayer()).getCurrentPositionWhenPlaying();
                            newsItem.setLastVideoPlayPosition(current);
                            GSYVideoManager.releaseAllVideos();
                            newsItem.jumpIntoDetail(activity, new ArrayList<NewsItem>());

                        }
                    });

                    homeViewHolder.home_video_originlogo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The logo and the source name open the same source account page.
                            DxhUtils.jumpToDxh(activity, newsItem, homeViewHolder.gzlayout.isSelected());
                        }
                    });

                    homeViewHolder.home_video_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sharing builds its URL and texts from this item in showShare.
                            showShare(newsItem);
                        }
                    });



                    // Tapping the card itself behaves exactly like tapping the cover: it marks the
                    // jump, saves the position, releases video and opens the detail.
                    homeViewHolder.root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (homePageFrag!=null){
                                homePageFrag.mIsJumpIntoDetail=true;
                            }
                            int current = ((MyYSNYVideo) livevideo.getCurrentPlayer()).getCurrentPositionWhenPlaying();
                            newsItem.setLastVideoPlayPosition(current);
                            GSYVideoManager.releaseAllVideos();
                            newsItem.jumpIntoDetail(activity, new ArrayList<NewsItem>());
                        }
                    });
                    BusinessState bs = new BusinessState();
                    // Refreshes follow state from the server for each bind. On success, both the
                    // item's flag and the button are updated; failure leaves the cached state.
                    bs.getDXHState(activity, newsItem).setOnStateGetListener(new BusinessState.OnStateGetListener() {

                        @Override
                        public void onSuccess(boolean isLiked, boolean isFocus, boolean isFollow) {
                            newsItem.setFollowFlag(isFollow);
                            homeViewHolder.gzlayout.setSelected(isFollow, false);
                        }

                        @Override
                        public void onFail(Call call, Exception e, int id) {

                        }


                    });
                    break;
                case TYPE_3:
                    OtherAdvertHolder otherAdvertHolder = (OtherAdvertHolder) holder;
                    // The advert slot is filled only when the ad-hiding setting is off and the
                    // slot configuration in Constant.adsenseBean219 exists.
                    if (!AdsUtils.isHideAdvertVersion()) {
                        if (Constant.adsenseBean219 != null) {
                            // Open value "1" means a self-run advert. It needs a first ad entry
                            // with a non-empty image; otherwise the container is hidden.
                            if ("1".equals(Constant.adsenseBean219.getOpen())) {//自研广告
                                if (Constant.adsenseBean219.getAds() != null && Constant.adsenseBean219.getAds().size() > 0 && Constant.adsenseBean219.getAds().get(0) != null) {
                                    if (!TextUtils.isEmpty(Constant.adsenseBean219.getAds().get(0).getImage_src())) {
                                        // The show event is reported once per bind, with the ad
                                        // id, the source "self" and the slot pid.
                                        ShenCeUtils.ADShow(Constant.adsenseBean219.getAds().get(0).getAid(), "self", Constant.adsenseBean219.getPid());

                                        // The self-run layout is shown and the third-party frame
                                        // is hidden, because the two share the same container.
                                        otherAdvertHolder.lin_ad1.setVisibility(View.VISIBLE);
                                        otherAdvertHolder.lin_ad11.setVisibility(View.VISIBLE);
                                        otherAdvertHolder.fram_ad12.setVisibility(View.GONE);

                                        Glide.with(activity).load(Constant.adsenseBean219.getAds().get(0).getImage_src()).skipMemoryCache(true).apply(GlideConfigs.item_pic16x9_1).into(otherAdvertHolder.ad1_icon);
                                        otherAdvertHolder.ad1_title.setText(Constant.adsenseBean219.getAds().get(0).getTitle());
                                        otherAdvertHolder.ad1_channel.setText(Constant.adsenseBean219.getAds().get(0).getIntroduce());

                                        otherAdvertHolder.lin_ad1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                AdsUtils.jumpToAds(loadingDialog, Constant.adsenseBean219, activity);
                                            }
                                        });


                                        // Closing the advert removes this row from the list,
                                        // refreshes the whole adapter, and marks the slot
                                        // configuration as closed.
                                        AdvertCloseDialogFragment advertCloseDialogFragment = new AdvertCloseDialogFragment();
                                        advertCloseDialogFragment.setOnCloseListener(new AdvertCloseDialogFragment.OnCloseListener() {
                                            @Override
                                            public void onClose() {
                                                list.remove(newsItem);
                                                notifyDataSetChanged();
                                                Constant.adsenseBean219.setClose(true);
                                            }
                                        });
                                        otherAdvertHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                advertCloseDialogFragment.show(activity.getFragmentManager(), "");
                                            }
                                        });
                                    } else {
                                        otherAdvertHolder.lin_ad1.setVisibility(View.GONE);
                                    }
                                } else {
                                    otherAdvertHolder.lin_ad1.setVisibility(View.GONE);
                                }
                            } else if ("3".equals(Constant.adsenseBean219.getOpen())) {//第三方广告
                                otherAdvertHolder.lin_ad1.setVisibility(View.VISIBLE);
                                otherAdvertHolder.fram_ad12.setVisibility(View.VISIBLE);
                                otherAdvertHolder.lin_ad11.setVisibility(View.GONE);
                                ThirdInfoAdvertBean thirdInfoAdvertBean = new ThirdInfoAdvertBean(activity, "YOUR_AD_CODE_ID", otherAdvertHolder.fram_ad12, Constant.adsenseBean219.getWidth(),
                                        Constant.adsenseBean219.getHeight(), Constant.adsenseBean219.getPid(), new ThirdInfoAdvertBean.OnHideAdvertListener() {
                                    @Override
                                    public void onHide() {
                                        otherAdvertHolder.lin_ad1.setVisibility(View.GONE);
                                    }
                                });
                                thirdInfoAdvertBean.loadExpressAd();
                            } else {
                                // Any other open value hides the container.
                                otherAdvertHolder.lin_ad1.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                case TYPE_4://广告样式
                    // The feed's own advert row shows the item's advert title, introduction and
                    // 4:3 image. A tap goes through the advert configuration in
                    // Constant.adsenseBean218, not through the item.
                    MyAdvertHolder myAdvertHolder = (MyAdvertHolder) holder;
                    myAdvertHolder.mTvTitle.setText(title);
                    myAdvertHolder.mtvContent.setText(content);
                    Glide.with(activity).load(imgUrl).apply(GlideConfigs.item_pic4x3).into(myAdvertHolder.mImg);
                    myAdvertHolder.mItemRoot.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 点击广告跳转进入广告详情
                            AdsUtils.jumpToAds(loadingDialog, Constant.adsenseBean218, activity);
                        }
                    });

                    // Closing the advert removes the row, refreshes the adapter and marks
                    // adsenseBean218 as closed, just like the other advert slot.
                    AdvertCloseDialogFragment advertCloseDialogFragment = new AdvertCloseDialogFragment();
                    advertCloseDialogFragment.setOnCloseListener(new AdvertCloseDialogFragment.OnCloseListener() {
                        @Override
                        public void onClose() {
                            list.remove(newsItem);
                            notifyDataSetChanged();
                            Constant.adsenseBean218.setClose(true);
                        }
                    });
                    myAdvertHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            advertCloseDialogFragment.show(activity.getFragmentManager(), "");
                        }
                    });
                    break;
            }
        }


        /**
         * Builds a share map with title, URL, text, image and id, then shows the share popup. A
         * null item does nothing.
         */
        private void showShare(NewsItem newsItem) {
            if (newsItem == null) {
                return;
            }
            // The constructors always create shareSDKUtils, so this branch runs only if it was
            // cleared elsewhere; then it is built with the item.
            if (shareSDKUtils == null) {
                shareSDKUtils = new ShareSDKUtils(activity, false, newsItem);
            }
            // The item's visit URL is the base for the share link.
            StringBuilder shareUrlSb = new StringBuilder(newsItem.getVisitUrl());
            HashMap<String, Object> map = new HashMap<>();
            map.put("share_title", newsItem.getTitle());
            // For video items the query is added in nested steps: videosId only when non-zero,
            // videoId only after that, and relateId only after both. For example, videosId 5 with
            // videoId 0 gives "?videosId=5".
            if ("11".equals(newsItem.getArticleType())) {//11 视频
                if (newsItem.getVideoCoverDto() != null && newsItem.getVideoCoverDto().getVideosId() != 0) {
                    shareUrlSb.append("?videosId=")
                            .append(newsItem.getVideoCoverDto().getVideosId());
                    if (newsItem.getVideoCoverDto().getVideoId() != 0) {
                        shareUrlSb.append("&videoId=")
                                .append(newsItem.getVideoCoverDto().getVideoId());
                        if (newsItem.getVideoCoverDto().getRelateId() != 0) {
                            shareUrlSb.append("&relateId=")
                                    .append(newsItem.getVideoCoverDto().getRelateId());
                        }
                    }
                }
                // For video items the cover-video title replaces the article title, even when it
                // is empty.
                map.put("share_title", newsItem.getCoverVideoTitle());
            }
            map.put("share_url", shareUrlSb.toString());
            // The share text falls back from summary to origin, and then to the fixed text
            // "Elephant".
            if (!TextUtils.isEmpty(newsItem.getSummary())) {
                map.put("share_context", newsItem.getSummary());
            } else if (!TextUtils.isEmpty(newsItem.getOrigin())) {
                map.put("share_context", newsItem.getOrigin());
            } else {
                map.put("share_context", "Elephant");
            }
            map.put("share_imageurl", newsItem.getDefaultCoverImg());
            map.put("share_id", newsItem.getId());
            shareSDKUtils.setHashMap(map);
            shareSDKUtils.showPop();
        }

        /**
         * Lets the host close the share popup, for example when leaving the screen.
         */
        public void hidePop() {
            if (shareSDKUtils != null) {
                shareSDKUtils.hidePop();
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Maps show styles "-1", "101" and "100" to types 1, 3 and 4; every other style
            // becomes a video card.
            switch (list.get(position).getArticleShowStyle()) {
                case "-1":
                    return TYPE_1;
                case "101":
                    return TYPE_3;
                case "100":
                    return TYPE_4;
            }
            return TYPE_2;
        }

        /**
         * Holders register the adapter as their item click listener, but it does nothing. Taps are
         * handled only by the listeners set on inner views while binding.
         */
        @Override
        public void onClick(View view) {
        }

        /**
         * Holds the nested horizontal list that shows the shared FM adapter.
         */
        public class HomeFMViewHolder extends RecyclerView.ViewHolder {
            MyHorRecyclerView home_fm_recyclerview;

            public HomeFMViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(HomeVideoAdapter.this);
                home_fm_recyclerview = itemView.findViewById(R.id.home_fm_recyclerview);
            }
        }

        /**
         * A horizontal adapter over its own fmlist. Each row stores its position in a tag, which
         * the click handler reads back to find the item.
         */
        public class FMAdap extends RecyclerView.Adapter<FMAdap.FMItemHolder> implements View.OnClickListener {

            List<NewsItem> fmlist = new ArrayList<>();

            @Override
            public FMItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = inflater.inflate(R.layout.multi_homefm_layout, parent, false);
                return new FMItemHolder(view);
            }

            @Override
            public void onBindViewHolder(FMItemHolder holder, int position) {
                // The tag key is the layout id, and onClick reads it back with the same key.
                holder.itemView.setTag(R.layout.multi_homefm_layout, position);
                NewsItem newsItem = fmlist.get(position);
                // The cover URL comes from the item's cover image list via MyStringUtils.
                Glide.with(activity)
                        .load(MyStringUtils.getCoverImageUrl(newsItem.getCoverImagesList(), false))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                        .into(holder.home_fm_image);
                holder.home_fm_name.setText(newsItem.getTitle());
                holder.home_fm_context.setText(newsItem.getSummary());
            }

            @Override
            public int getItemCount() {
                return fmlist.size();
            }

            @Override
            public void onClick(View view) {
                int id = view.getId();
                // Acts only when the clicked view has the id R.id.root and
                // OnClickUtils.isFastClick() returns true. It then opens the item with the whole
                // fmlist as related items.
                if (id == R.id.root) {
                    if (OnClickUtils.isFastClick()) {
                        int position = (int) view.getTag(R.layout.multi_homefm_layout);
                        NewsItem newsItem = fmlist.get(position);
                        newsItem.jumpIntoDetail(activity, fmlist);
                    }
                }
            }

            class FMItemHolder extends RecyclerView.ViewHolder {
                RoundAngleImageView home_fm_image;
                TextView home_fm_name, home_fm_context;

                public FMItemHolder(View itemView) {
                    super(itemView);
                    itemView.setOnClickListener(FMAdap.this);
                    home_fm_image = itemView.findViewById(R.id.home_fm_image);
                    home_fm_name = itemView.findViewById(R.id.home_fm_name);
                    home_fm_context = itemView.findViewById(R.id.home_fm_context);
                }
            }


            /**
             * Replaces the contents by copying them into fmlist, which stays the same list object,
             * and does not notify.
             */
            public void setDataSource(List<NewsItem> list) {
                fmlist.clear();
                fmlist.addAll(list);
            }

        }

        /**
         * Looks up every view a video card needs once. The announcement cover's time and title
         * text views use the ids stamptext and titletext.
         */
        public class HomeRecyclerViewHolder extends RecyclerView.ViewHolder {
            ImageView img_playback;
            RelativeLayout rl_stamp;
            TextView home_video_name;
            MyYSNYVideo home_video_livevideoview;
            AvatarImageView home_video_originlogo;
            TextView home_video_originname;
            GzLayout gzlayout;
            ImageView home_video_share;
            ImageView cover_image;
            RelativeLayout root;
            RelativeLayout rl_live;
            RelativeLayout announcecover;
            TextView coverstamptext,covertitletext;
            ImageView card_white_03;

            public HomeRecyclerViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(HomeVideoAdapter.this);
                img_playback=itemView.findViewById(R.id.img_playback);
                rl_stamp=itemView.findViewById(R.id.rl_stamp);
                home_video_name = itemView.findViewById(R.id.home_video_name);
                home_video_livevideoview = itemView.findViewById(R.id.home_video_livevideoview);
                home_video_originlogo = itemView.findViewById(R.id.home_video_originlogo);
                home_video_originname = itemView.findViewById(R.id.home_video_originname);
                gzlayout = itemView.findViewById(R.id.gzlayout);
                home_video_share = itemView.findViewById(R.id.home_video_share);
                cover_image = itemView.findViewById(R.id.cover_image);
                root = itemView.findViewById(R.id.root);
                rl_live = itemView.findViewById(R.id.rl_live);
                announcecover=itemView.findViewById(R.id.announcecover);
                coverstamptext=itemView.findViewById(R.id.stamptext);
                covertitletext=itemView.findViewById(R.id.titletext);
                card_white_03=itemView.findViewById(R.id.card_white_03);
            }
        }

        /**
         * The self-run layout lin_ad11 and the third-party frame fram_ad12 sit inside lin_ad1,
         * which is hidden whenever no advert can be shown.
         */
        public class OtherAdvertHolder extends RecyclerView.ViewHolder {
            private LinearLayout lin_ad1;
            private LinearLayout lin_ad11;
            private FrameLayout fram_ad12;
            private TextView ad1_title;
            private TextView ad1_channel;
            private ImageView ad1_icon;
            private ImageView mIvDelete;

            public OtherAdvertHolder(View itemView) {
                super(itemView);
                lin_ad1 = itemView.findViewById(R.id.lin_ad1);
                lin_ad11 = itemView.findViewById(R.id.lin_ad1_1);
                fram_ad12 = itemView.findViewById(R.id.fram_ad1_2);
                ad1_title = itemView.findViewById(R.id.tv_ad1_title);
                ad1_channel = itemView.findViewById(R.id.tv_ad1_channel);
                ad1_icon = itemView.findViewById(R.id.img_ad1_icon);
                mIvDelete = itemView.findViewById(R.id.iv_delete);
            }
        }

        /**
         * Views for the feed's own advert card: root, image, delete icon, title and content.
         */
        public class MyAdvertHolder extends RecyclerView.ViewHolder {
            RelativeLayout mItemRoot;
            ImageView mImg, mIvDelete;
            TextView mTvTitle, mtvContent;

            public MyAdvertHolder(View itemView) {
                super(itemView);
                mIvDelete = itemView.findViewById(R.id.iv_delete);
                mImg = itemView.findViewById(R.id.img);
                mTvTitle = itemView.findViewById(R.id.tv_title);
                mtvContent = itemView.findViewById(R.id.tv_content);
                mItemRoot = itemView.findViewById(R.id.item_root);
            }
        }
    }

    /**
     * Shows film column items as a title and a 4:3 cover. A tap opens the item's detail through
     * the single-argument jumpIntoDetail.
     */
    public static class FilmAceColumnAdapter extends RecyclerView.Adapter<FilmAceColumnAdapter.HomeFilmAceColumnHolder> {

        private Context context;
        private List<NewsItem> data;

        public FilmAceColumnAdapter(Context context, List<NewsItem> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public HomeFilmAceColumnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_film_ace, parent, false);
            return new HomeFilmAceColumnHolder(view);
        }

        @Override
        public void onBindViewHolder(HomeFilmAceColumnHolder holder, int position) {
            NewsItem resultBean = data.get(position);
            holder.tv_tv_ace.setText(resultBean.getTitle());

            Glide.with(context)
                    .load(resultBean.getDefaultCoverImg()).skipMemoryCache(true).apply(GlideConfigs.item_pic4x3).into(holder.img_tv_ace);
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resultBean.jumpIntoDetail(context);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }


        class HomeFilmAceColumnHolder extends BaseViewHolder {

            RoundAngleImageView img_tv_ace;
            TextView tv_tv_ace;
            RelativeLayout root;

            public HomeFilmAceColumnHolder(View itemView) {
                super(itemView);
                img_tv_ace = itemView.findViewById(R.id.img_tv_ace);
                tv_tv_ace = itemView.findViewById(R.id.tv_tv_ace);
                root = itemView.findViewById(R.id.root);
            }
        }
    }

    /**
     * BaseQuickAdapter creates the rows from multi_hometv_layout and calls convert for each one,
     * which passes the item to the holder.
     */
    public static class HomeTVAdapter extends BaseQuickAdapter<NewsItem, HomeTVAdapter.HomeTVHolder> {
        private Activity mActivity;

        public HomeTVAdapter(List<NewsItem> data, Activity activity) {
            super(R.layout.multi_hometv_layout, data);
            mActivity = activity;
        }

        @Override
        protected void convert(HomeTVHolder helper, NewsItem item) {
            helper.bindData(item);
        }

        class HomeTVHolder extends BaseViewHolder {
            TextView home_tv_name;
            RoundAngleImageView home_tv_image;
            TextView home_tv_context;
            RelativeLayout root;

            public HomeTVHolder(View itemView) {
                super(itemView);
                home_tv_name = itemView.findViewById(R.id.home_tv_name);
                home_tv_image = itemView.findViewById(R.id.home_tv_image);
                home_tv_context = itemView.findViewById(R.id.home_tv_context);
                root = itemView.findViewById(R.id.root);
            }

            void bindData(NewsItem item) {
                if(item != null){
                    home_tv_name.setText(item.getTitle());
                    // Episode counts are read from two named ext fields of the item as strings.
                    String updateTo = item.getExtField("更新至");
                    String total = item.getExtField("全集共");
                    // An empty value or "0" clears the text, so a recycled row drops old text. If
                    // update and total are equal, for example "12" and "12", the full-series text
                    // with 12 is shown; with "8" and "12" the updated-to text with 8 is shown.
                    if(!TextUtils.isEmpty(updateTo) && !updateTo.equals("0")) {
                        if (updateTo.equals(total)) {
                            home_tv_context.setText("全集共"+total+"集");
                        } else {
                            home_tv_context.setText("更新至第" + updateTo + "集");
                        }
                    }else {
                        home_tv_context.setText("");
                    }

                    Glide.with(mActivity)
                            .load(item.getDefaultCoverImg()).skipMemoryCache(true).apply(GlideConfigs.item_pic16x9_1).into(home_tv_image);
                    root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the series detail with an empty related list.
                            item.jumpIntoDetail(mActivity, new ArrayList());
                        }
                    });
                }
            }
        }
    }

    /**
     * Same row pattern as HomeTVAdapter, but with only a title and cover, from
     * item_recommend_special.
     */
    public static class HomeSpecialAdapter extends BaseQuickAdapter<NewsItem, HomeSpecialAdapter.HomeTVHolder> {
        private Activity mActivity;

        public HomeSpecialAdapter(List<NewsItem> data, Activity activity) {
            super(R.layout.item_recommend_special, data);
            mActivity = activity;
        }

        @Override
        protected void convert(HomeTVHolder helper, NewsItem item) {
            helper.bindData(item);
        }

        class HomeTVHolder extends BaseViewHolder {
            TextView home_tv_name;
            RoundAngleImageView home_tv_image;
            RelativeLayout root;

            public HomeTVHolder(View itemView) {
                super(itemView);
                home_tv_name = itemView.findViewById(R.id.home_tv_name);
                home_tv_image = itemView.findViewById(R.id.home_tv_image);
                root = itemView.findViewById(R.id.root);
            }

            void bindData(NewsItem item) {
                if(item != null){
                    home_tv_name.setText(item.getTitle());

                    Glide.with(mActivity)
                            .load(item.getDefaultCoverImg()).skipMemoryCache(true).apply(GlideConfigs.item_pic16x9_1).into(home_tv_image);
                    root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            item.jumpIntoDetail(mActivity, new ArrayList());
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows local media account tiles. A tile with a linked article opens that article after
     * fetching its details; all other taps open the account's origin page.
     */
    public static class DxhAdapter extends RecyclerView.Adapter<DxhAdapter.HomeImgHolder> {

        private Context context;
        private List<Origins.ResultBean> data;
        /**
         * Created lazily by show, on the first article fetch.
         */
        private LoadingDialog loadingDialog;

        public DxhAdapter(Context context, List<Origins.ResultBean> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public HomeImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.multi_homedx_layout, parent, false);
            return new HomeImgHolder(view);
        }

        @Override
        public void onBindViewHolder(HomeImgHolder holder, int position) {
            Origins.ResultBean newsItem = data.get(position);
            // A fixed name suffix is removed for display. The same text goes to the label and to
            // the text icon used when the logo fails to load.
            holder.dxh_name.setText(newsItem.getName().replace("融媒体中心", ""));
            holder.iconnametext.setText(newsItem.getName().replace("融媒体中心", ""));
            // The listener switches the tile between the image logo and the text icon. INVISIBLE
            // keeps the hidden view's space. Returning false lets Glide go on with its usual
            // handling of the result.
            Glide.with(context)
                    .load(newsItem.getIconUrl()).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    holder.dxh_logo.setVisibility(View.INVISIBLE);
                    holder.iconlayout.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    holder.dxh_logo.setVisibility(View.VISIBLE);
                    holder.iconlayout.setVisibility(View.INVISIBLE);
                    return false;
                }
            }).into(holder.dxh_logo);
            // The badge is shown only when yellowV is exactly "1".
            if (newsItem.getYellowV().equals("1")) {
                holder.dxh_vip.setVisibility(View.VISIBLE);
            } else {
                holder.dxh_vip.setVisibility(View.GONE);
            }
            // The marker is shown only for accounts that carry an article id, which is the same
            // condition the root click uses.
            if (!TextUtils.isEmpty(newsItem.getArticleId())) {
                holder.dxh_zb.setVisibility(View.VISIBLE);
            } else {
                holder.dxh_zb.setVisibility(View.GONE);
            }
            holder.dxh_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name and the text icon always open the origin page, even when the
                    // account has an article.
                    DxhUtils.jumpNameToOriginActivity((Activity) context, newsItem.getName(), newsItem.getId());
                }
            });
            holder.iconnametext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DxhUtils.jumpNameToOriginActivity((Activity) context, newsItem.getName(), newsItem.getId());
                }
            });
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no article id the tile opens the origin page; otherwise it first
                    // fetches the article and opens its detail.
                    if (TextUtils.isEmpty(newsItem.getArticleId())) {
                        DxhUtils.jumpNameToOriginActivity((Activity) context, newsItem.getName(), newsItem.getId());
                    } else {
                        getArticleDetails(newsItem.getArticleId());
                    }
                }
            });
        }

        /**
         * Creates the dialog on first use and then reuses it.
         */
        private void show() {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }
            loadingDialog.show();
        }

        /**
         * Dismisses only if the dialog exists and is showing, so calling it twice or before show
         * is harmless.
         */
        private void diss() {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        /**
         * Fetches one article from the CMS API. A loading dialog is shown while the request runs,
         * and every outcome dismisses it.
         */
        private void getArticleDetails(String ArticleId) {
            show();
            // Sends the bearer token and tenant headers, with version v3 and the article id as
            // query parameters.
            GetBuilder builder = OkHttpUtils.get()
                    .url(BaseUrlList.CMSUrl + "api/article/")
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("tenant_id", "YOUR_TENANT_ID")
                    .addParams("version", "v3")
                    .addParams("articleId", ArticleId);

            // The user id is added only for logged-in users.
            if (AppHelper.isLogined()) {
                builder.addParams("userId", SharePreferenceU.getUserId());
            }
            builder.build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Network errors dismiss the dialog, show the failure toast and log
                            // the exception.
                            diss();
                            AlertUtils.getsingleton().toast("跳转失败");
                            LogUtils.e("获取信息1", e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                LogUtils.str("获取信息67", "" + response);
                                // A parse failure or a null result throws and is handled by the
                                // catch below, which shows the same failure toast.
                                ArticleDetail articleDetail = GSON.toObject(response, ArticleDetail.class);
                                // Only code 200 opens the detail, with an empty related list; any
                                // other code shows the failure toast.
                                if (articleDetail.getCode() == 200) {
                                    NewsItem item = new NewsItem();
                                    item.set(articleDetail.getResult());
                                    item.jumpIntoDetail(context, new ArrayList());
                                } else {
                                    AlertUtils.getsingleton().toast("跳转失败");
                                }
                                // Dismissing here covers both the success path and the non-200
                                // path.
                                diss();
                            } catch (Exception e) {
                                diss();
                                AlertUtils.getsingleton().toast("跳转失败");
                                LogUtils.e("获取信息3", e.toString());
                            }
                        }
                    });
        }

        @Override
        public int getItemCount() {
            // The count follows the list given to the constructor, so callers notify after
            // changing it.
            return data.size();
        }

        /**
         * Looks up the label, logo, badge, article marker, root and text icon of each tile once.
         */
        class HomeImgHolder extends BaseViewHolder {
            TextView dxh_zb, dxh_name,iconnametext;
            AvatarImageView dxh_logo;
            ImageView dxh_vip;
            RelativeLayout root;
            FrameLayout iconlayout;

            public HomeImgHolder(View itemView) {
                super(itemView);
                dxh_zb = itemView.findViewById(R.id.dxh_zb);
                dxh_logo = itemView.findViewById(R.id.dxh_logo);
                dxh_vip = itemView.findViewById(R.id.dxh_vip);
                dxh_name = itemView.findViewById(R.id.dxh_name);
                root = itemView.findViewById(R.id.root);
                iconlayout = itemView.findViewById(R.id.iconlayout);
                iconnametext = itemView.findViewById(R.id.iconnametext);
            }
        }
    }


}
