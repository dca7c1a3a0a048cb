/*
 * Turns a list of NewsItem records into a scrolling news feed with many different row layouts.
 * getItemViewType picks a layout code for each item, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder fills the views for that type before filling the title,
 * origin and time views that most rows share. Every BaseHolder registers the outer adapter as its
 * row click listener. onClick maps the clicked row back to a list index and opens an article, an
 * origin list or an advert. The inner RecommendAdap drives the horizontal origin strip inside the
 * recommend row, and ImgGridAdap drives the image grid of multi-image rows; both use the outer
 * inflater and activity.
 */
package cn.lornelor.international.m_news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.AdvertCloseDialogFragment;
import cn.lornelor.international.Constant;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.HuaYuZhiMenActivity;
import cn.lornelor.international.bean.ThirdInfoAdvertBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.TextImgSpan;
import cn.lornelor.international.m_news.publicorigins.OriginPageActivityB;
import cn.lornelor.international.m_news.publicorigins.PublicOriginsActivity;
import cn.lornelor.international.m_news.publicorigins.PublicRegionOriginsActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.personview.RoundImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.widgets.GzLayout;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * One adapter instance serves as the click listener for every row root, so onClick has to work out
 * which item was tapped from the view it receives.
 */
public class MultipleNewsRecyclerAdapter1 extends RecyclerView.Adapter<MultipleNewsRecyclerAdapter1.BaseHolder> implements View.OnClickListener {

    SpannableString spannableString;

    /**
     * Read on each bind by the video rows and by the shared commentimg step, but ImgCenterHolder
     * reads it only once, in its constructor, so a later change reaches center-image rows only
     * when new holders are created.
     */
    boolean isshow = true;//是否显示评论，和视频角标

    /**
     * Positions used by every bind and click index straight into this list. clear, addAll and
     * setDataSource never call a notify method themselves, so whoever changes the list must notify
     * the adapter afterwards. The advert close callbacks below are the exception, because they
     * notify.
     */
    public ArrayList<NewsItem> list = new ArrayList<>();
    /**
     * View-type codes produced by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. Each code must stay distinct, because RecyclerView keeps a separate
     * recycled-holder pool for each code and the binds cast the holder by that code.
     */
    protected final int TYPE_ONLY_TEXT = 0;
    protected final int TYPE_ONLY_IMGS = 1;
    protected final int TYPE_1_IMG_RIGHT = 2;
    protected final int TYPE_1_IMG_CENTER = 3;
    protected final int TYPE_3_IMG_CENTER = 4;
    protected final int TYPE_VIDEO = 5;
    protected final int TYPE_ORIGINS_RECOMEND = 6;
    protected final int TYPE_QUESTION_FOCUS = 7;
    protected final int TYPE_LIVE = 8;
    protected final int MY_ADVERT = 9;//自己写的广告
    protected final int OTHER_ADVERT = 10;//第三方广告
    protected final int HORIZONTAL_VIDEO = 11;//包含新样式的横版视频
    protected final int VERTICAL_VIDEO = 12;//包含新样式的竖版视频
    protected final int TYPE_1_IMG_FLAT = 13;

    protected LayoutInflater inflater;
    private TextImgSpan topimgspan;
    private TextImgSpan quesfocusspan;

    Date startTime = null;
    Date endTime = null;
    /**
     * Checked with contains against one fixed id to decide whether self-run advert clicks and
     * closes in a non-recommend channel use adsenseBean163. When it is null, neither adsense bean
     * is touched.
     */
    private String mParentChannelIds;

    /**
     * isRecomendChannel is true only when channelId equals "recommend"; a null channelId gives
     * false. One RecommendAdap is created here and shared by every recommend row the feed binds.
     */
    public MultipleNewsRecyclerAdapter1(Activity activity, HeaderRecyclerView headerRecyclerView,String channelId) {
        this.mLoadingDialog = new LoadingDialog(activity);
        isRecomendChannel = "recommend".equals(channelId);
        this.activity = activity;
        formatUtils = new FormatUtils();
        inflater = activity.getLayoutInflater();
        topimgspan = new TextImgSpan(activity, R.drawable.topnews);
        quesfocusspan = new TextImgSpan(activity, R.drawable.questionfocus);
        recommendAdap = new RecommendAdap();
        this.headerRecyclerView = headerRecyclerView;
    }

    /**
     * Passes a null channel, so the feed is treated as a non-recommend channel with no parent ids.
     * Self-run advert clicks and closes therefore affect neither adsense bean.
     */
    public MultipleNewsRecyclerAdapter1(Activity activity, HeaderRecyclerView headerRecyclerView) {
        this(activity, headerRecyclerView, null);
    }

    /**
     * Runs the three-argument constructor first, then stores the parent ids.
     */
    public MultipleNewsRecyclerAdapter1(Activity activity, HeaderRecyclerView headerRecyclerView, String channelId, String parentChannelIds) {
        this(activity, headerRecyclerView, channelId);
        mParentChannelIds = parentChannelIds;
    }

    /**
     * Decides three things: the top-flag branch of the shared bind, which adsense bean a self-run
     * advert uses, and whether onClick sends the recommended-article tracking event.
     */
    private boolean isRecomendChannel;
    RecommendAdap recommendAdap;
    /**
     * onClick uses it to find the holder of the clicked view and to subtract the header rows from
     * the adapter position.
     */
    protected HeaderRecyclerView headerRecyclerView;

    /**
     * Stores the flag without notifying. Rows already on screen keep their old comment visibility
     * until they are bound again.
     */
    public void setConmmentShow(boolean l) {
        isshow = l;
    }

    @Override
    public long getItemId(int position) {
        // Equal NewsItem objects give equal ids because the id is the item's hashCode.
        // RecyclerView uses these ids only when stable ids are enabled.
        return list.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseHolder holder = null;
        View v = null;
        switch (viewType) {
            case TYPE_ONLY_TEXT:
                v = inflater.inflate(R.layout.multi_news_onlytext, parent, false);
                holder = new BaseHolder(v);
                break;
            case TYPE_ONLY_IMGS:
                //多图的holder
                v = inflater.inflate(R.layout.multi_news_onlyimgs, parent, false);
                holder = new OnlyImgsHolder(v);
                break;
            case TYPE_1_IMG_RIGHT:
                //一图右侧
                v = inflater.inflate(R.layout.multi_news_1imgright, parent, false);
                holder = new ImgRightHolder(v);
                break;
            case TYPE_1_IMG_CENTER:
                //一图居中的holder
                v = inflater.inflate(R.layout.multi_news_1imgcenter1, parent, false);
                holder = new ImgCenterHolder(v);
                break;
            case TYPE_3_IMG_CENTER:
                //三图底部
                v = inflater.inflate(R.layout.multi_news_3imgcenter, parent, false);
                holder = new ThreeImgHolder(v);
                break;
            case VERTICAL_VIDEO:
                v = inflater.inflate(R.layout.multi_news_elephant_video, parent, false);
                holder = new VideoImgHolder1(v);
                break;
            case HORIZONTAL_VIDEO:
                // Horizontal video and live rows reuse the large center-image layout, but they are
                // bound through VideoImgHolder so the video-only views are looked up.
                v = inflater.inflate(R.layout.multi_news_1imgcenter1, parent, false);
                holder = new VideoImgHolder(v);
                break;
            case TYPE_ORIGINS_RECOMEND:
                v = inflater.inflate(R.layout.multi_news_recommend, parent, false);
                holder = new RecommendHolder(v);
                break;
            case TYPE_QUESTION_FOCUS:
                //问题关注的显示.问题鬼跟正常的头条一样
                v = inflater.inflate(R.layout.multi_news_1imgright, parent, false);
                holder = new ImgRightHolder(v);
                break;
            case TYPE_LIVE:
                //直播样式
                v = inflater.inflate(R.layout.multi_news_1imgcenter1, parent, false);
                holder = new VideoImgHolder(v);
                break;
            case MY_ADVERT:
                //自己写的广告
                v = inflater.inflate(R.layout.item_my_advert,parent,false);
                holder = new MyAdvertHolder(v);
                break;
            case OTHER_ADVERT:
                //第三方广告
                v = inflater.inflate(R.layout.item_other_advert,parent,false);
                holder = new OtherAdvertHolder(v);
                break;
            case TYPE_1_IMG_FLAT:
                v = inflater.inflate(R.layout.multi_news_1img_flat, parent, false);
                holder = new ImgFlatHolder(v);
                break;

            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // The type is recomputed from the same item, so each cast below matches the holder
        // onCreateViewHolder built for that code.
        int itemType = getItemViewType(position);
        NewsItem newsItem = list.get(position);
        ArrayList<NewsItem.CoverImagesListBean> coverImages = newsItem.getCoverImagesList();
        String defaultCoverImg = newsItem.getDefaultCoverImg();
        final String newsTitle = newsItem.getTitle();
        String advertImgUrl = newsItem.getAdvertImgUrl();
        String advertIntroduce = newsItem.getAdvertIntroduce();
        String advertTitle = newsItem.getAdvertTitle();
        switch (itemType) {
            case TYPE_ONLY_TEXT:
                break;
            case TYPE_ONLY_IMGS:
                OnlyImgsHolder holder1 = (OnlyImgsHolder) holder;
                // The grid keeps its ImgGridAdap across rebinds. reset replaces its images, and
                // null or empty cover images give an empty grid.
                ImgGridAdap gridAdapter = (ImgGridAdap) holder1.gridView.getAdapter();
                if (gridAdapter != null) {
                    gridAdapter.reset(coverImages);
                } else {
                    gridAdapter = new ImgGridAdap();
                    gridAdapter.reset(coverImages);
                }
                holder1.gridView.setAdapter(gridAdapter);
                break;
            case TYPE_1_IMG_RIGHT:
                ImgRightHolder imgRightHolder = (ImgRightHolder) holder;
                imgRightHolder.tvZhuanti.setVisibility(View.GONE);
                // String concatenation always hands Glide a non-null String; a null cover field
                // becomes the text "null".
                Glide.with(activity).load("" + defaultCoverImg).apply(GlideConfigs.item_pic16x9).into(imgRightHolder.img);
                break;
            case TYPE_QUESTION_FOCUS:
                ImgRightHolder imgRightHolder1 = (ImgRightHolder) holder;
                imgRightHolder1.tvZhuanti.setVisibility(View.VISIBLE);
                Glide.with(activity).load("" + defaultCoverImg).apply(GlideConfigs.item_pic16x9).into(imgRightHolder1.img);
                break;
            case TYPE_1_IMG_FLAT:
                ImgFlatHolder imgFlatHolder = (ImgFlatHolder) holder;
                NewsItem newsItem1 = list.get(position);
                // Article type "8" shows the special-topic label. A horizontal image URL makes
                // getItemViewType return the flat type before article type is checked, so type-8
                // items with such a URL land here instead of the question-focus row.
                if ("8".equals(newsItem1.getArticleType())) {
                    imgFlatHolder.tvSpecialTopic.setVisibility(View.VISIBLE);
                } else {
                    imgFlatHolder.tvSpecialTopic.setVisibility(View.GONE);
                }
                //新样式
                Glide.with(activity).load(newsItem1.getHorizontalImgUrl()).apply(GlideConfigs.item_pic4x1).into(imgFlatHolder.img);
                break;
            case TYPE_1_IMG_CENTER:
            case TYPE_3_IMG_CENTER:
                //既是第三种，也是第四种
                if (itemType == TYPE_1_IMG_CENTER) {
                    //一个大图在中间
                    ImgCenterHolder centerHolder = (ImgCenterHolder) holder;
                    // Calls trim on the title, so this branch expects a non-null title. A blank
                    // title hides the title view and a non-blank one shows it again; the
                    // visibility checks skip calls that would change nothing.
                    if (TextUtils.isEmpty(newsTitle.trim())) {
                        if (centerHolder.titletext.getVisibility() != View.GONE) {
                            centerHolder.titletext.setVisibility(View.GONE);
                        }
                    } else {
                        if (holder.titletext.getVisibility() != View.VISIBLE) {
                            holder.titletext.setVisibility(View.VISIBLE);
                        }

                    }

                    Glide.with(activity).load("" + defaultCoverImg)
                            .apply(GlideConfigs.item_picscreenwidth).into(centerHolder.img);
                }//if - 第三种居中一图
                else {
                    //三张固定图
                    ThreeImgHolder threeImgHolder = (ThreeImgHolder) holder;
                    // Fills the three slots in order and puts the default 4:3 cover in any slot
                    // left over. With two cover images, img1 and img2 get the two URLs and img3
                    // gets the default. With five, only the first three are used. With none, all
                    // three show the default.
                    if (coverImages != null && !coverImages.isEmpty()) {
                        if (coverImages.size() == 1) {
                            Glide.with(activity).load("" + coverImages.get(0).getUrl()).apply(GlideConfigs.item_pic4x3)
                                    .into(threeImgHolder.img1);
                            Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3)
                                    .into(threeImgHolder.img2);
                            Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3)
                                    .into(threeImgHolder.img3);
                        } else if (coverImages.size() == 2) {
                            Glide.with(activity).load("" + coverImages.get(0).getUrl()).apply(GlideConfigs.item_pic4x3)
                                    .into(threeImgHolder.img1);
                            Glide.with(activity).load("" + coverImages.get(1).getUrl()).apply(GlideConfigs.item_pic4x3)
                                    .into(threeImgHolder.img2);
                            Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3)
                                    .into(threeImgHolder.img3);
                        } else {
                            Glide.with(activity).load("" + coverImages.get(0).getUrl()).apply(GlideConfigs.item_pic4x3)
                                    .into(threeImgHolder.img1);
                            Glide.with(activity).load("" + coverImages.get(1).getUrl()).apply(GlideConfigs.item_pic4x3)
                                    .into(threeImgHolder.img2);
                            Glide.with(activity).load("" + coverImages.get(2).getUrl()).apply(GlideConfigs.item_pic4x3)
                                    .into(threeImgHolder.img3);
                        }
                    } else {
                        Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3)
                                .into(threeImgHolder.img1);
                        Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3)
                                .into(threeImgHolder.img2);
                        Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3)
                                .into(threeImgHolder.img3);
                    }
                }
                break;

            case TYPE_LIVE:
            // Live and horizontal video rows share VideoImgHolder and the same data fields, so one
            // block binds both and only the center icon and label depend on the type.
            case HORIZONTAL_VIDEO: {
                //直播样式和视频样式.统一holder
                //那么就是视频的样式了。统一holder类型

                //既然数据源是一样的，那就统一化处理
                VideoImgHolder videoImgHolder = (VideoImgHolder) holder;
                Glide.with(activity).load("" + defaultCoverImg).apply(GlideConfigs.item_picscreenwidth)
                        .into(videoImgHolder.img);
                videoImgHolder.tv_see.setText(MyStringUtils.formatNum(newsItem.getClickNum()));
                videoImgHolder.tvSeeTime.setText(formatUtils.timeToHumanity(newsItem.getPublishDate()));
                videoImgHolder.tv_comment.setText(MyStringUtils.formatNum(newsItem.getCommentNumber()));

                videoImgHolder.origintext.setText(newsItem.getOrigin());

                videoImgHolder.titletext.setText(newsTitle);

                // The shared Constant.gzList map, keyed by origin name, takes priority over the
                // item's own follow flag. If origin "X" maps to false, the button shows
                // not-followed even when the item flag is true. The item flag is used when the map
                // is null, the origin is empty or the origin has no entry.
                if (Constant.gzList != null && !TextUtils.isEmpty(newsItem.getOrigin())) {
                    Boolean gzvalue = Constant.gzList.get(newsItem.getOrigin());
                    if (gzvalue != null) {
                        videoImgHolder.gz_ori_gz.setSelected(gzvalue, false);
                    } else {
                        videoImgHolder.gz_ori_gz.setSelected(newsItem.isFollowFlag(), false);
                    }
                } else {
                    videoImgHolder.gz_ori_gz.setSelected(newsItem.isFollowFlag(), false);
                }

                String logo = newsItem.getArticleOriginLogo();
                Glide.with(activity).load("" + logo).apply(GlideConfigs.pichead).into(videoImgHolder.rmg_ori_img);

                videoImgHolder.gz_ori_gz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A successful follow change refreshes the whole feed, not just this row,
                        // so other rows from the same origin can show the new state.
                        UserActionUtils.solveDxhGz(activity, videoImgHolder.gz_ori_gz, newsItem, new UserActionUtils.ResultCallBack() {
                            @Override
                            public void onResult(boolean isSuccess) {
                                if (isSuccess) {
                                    notifyDataSetChanged();
                                }
                            }
                        });

                    }
                });

                //不同类型的视频,直播样式需要提取.
                if (itemType == TYPE_LIVE) {
                    //处理一下TYPE_LIVE的数据
                    videoImgHolder.videocenterimg.setImageResource(R.drawable.item_live_icon);
                    videoImgHolder.videocentertext.setVisibility(View.VISIBLE);
                }

                //类型不同,样式数量以及显示内容各有不同
                if (itemType == TYPE_LIVE) {
                    //直播有3个状态，预告，直播中，回看
                    videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_live);
                    videoImgHolder.videocentertext.setVisibility(View.VISIBLE);
                    //然后处理三个状态的文案
                    String liveText = "";
                    // Chooses the live state by comparing the item's begin and end times, in
                    // milliseconds, with the current time. A begin time after now gives the
                    // preview state. A begin time at or before now with an end time after now
                    // gives the live state. Anything else, including an end time at or before now,
                    // gives the replay state.
                    if (newsItem.getLiveBeginTime() > System.currentTimeMillis()) {
                        videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_pre);
                        liveText = "预告";
                    } else if (newsItem.getLiveBeginTime() <= System.currentTimeMillis() &&
                            newsItem.getLiveEndTime() > System.currentTimeMillis()) {
                        videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_live);
                        liveText = "直播中";
                    } else {
                        videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_review);
                        liveText = "回看";
                    }
                    videoImgHolder.videocentertext.setText(liveText);
                } else {
                    // Non-live video rows hide the center label and show the play icon, resetting
                    // whatever this holder showed before.
                    videoImgHolder.videocentertext.setVisibility(View.GONE);
                    videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_play);
                }

                if (isshow) {
                    videoImgHolder.tv_comment.setVisibility(View.VISIBLE);
                    videoImgHolder.iv_comment.setVisibility(View.VISIBLE);
                } else {
                    videoImgHolder.tv_comment.setVisibility(View.GONE);
                    videoImgHolder.iv_comment.setVisibility(View.GONE);
                }
            }
            break;
            case MY_ADVERT: {
                MyAdvertHolder myAdvertHolder = (MyAdvertHolder) holder;
                myAdvertHolder.mTvTitle.setText(advertTitle);
                myAdvertHolder.mtvContent.setText(advertIntroduce);
                Glide.with(activity).load(advertImgUrl).apply(GlideConfigs.item_pic4x3).into(myAdvertHolder.mImg);
                // A new close dialog is built on each bind. Its callback removes the item by
                // object identity and equality rather than by position, so it still finds the item
                // after other rows have moved. It then notifies the whole feed and marks the
                // matching adsense bean closed.
                AdvertCloseDialogFragment mCloseAdvertDialog = new AdvertCloseDialogFragment();
                mCloseAdvertDialog.setOnCloseListener(new AdvertCloseDialogFragment.OnCloseListener() {
                    @Override
                    public void onClose() {
                        list.remove(newsItem);
                        notifyDataSetChanged();
                        if (isRecomendChannel) {
                            Constant.adsenseBean162.setClose(true);
                        } else {
                            if (mParentChannelIds != null && mParentChannelIds.contains("1161446679858253824")) {
                                Constant.adsenseBean163.setClose(true);
                            }
                        }
                    }
                });
                //监听广告X的点击事件
                myAdvertHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the platform FragmentManager of the activity, not a support one,
                        // because that is what show is given here.
                        mCloseAdvertDialog.show(activity.getFragmentManager(), "");
                    }
                });
            }
            break;
            case OTHER_ADVERT: {
                OtherAdvertHolder otherAdvertHolder = (OtherAdvertHolder) holder;
                // A new third-party advert is built and asked to load into this row's container on
                // every bind, using a fixed slot id, a 600 by 250 size and the item's log id. If
                // the advert reports it should hide, its item is removed from the list and the
                // feed is refreshed.
                new ThirdInfoAdvertBean(activity, "945398198", otherAdvertHolder.mFlAdvert, 600.0F, 250.0F, newsItem.getLogId(), new ThirdInfoAdvertBean.OnHideAdvertListener() {
                    @Override
                    public void onHide() {
                        list.remove(newsItem);
                        notifyDataSetChanged();
                    }
                }).loadExpressAd();
            }
            break;
            case TYPE_ORIGINS_RECOMEND: {
                RecommendHolder recomendHolder = (RecommendHolder) holder;
                // The shared RecommendAdap is attached the first time; later binds only refresh
                // whichever adapter is already attached.
                if (recomendHolder.recyclerView.getAdapter() == null) {
                    recomendHolder.recyclerView.setAdapter(recommendAdap);
                } else {
                    recomendHolder.recyclerView.getAdapter().notifyDataSetChanged();
                }
                holder.itemView.setTag(holder);
                // Returning here skips the common section, so this row gets none of the shared
                // title, origin, time or comment-icon handling.
                return;
            }
            case VERTICAL_VIDEO: {
                // The vertical video row has no follow binding or live states. It fills counts,
                // origin, time, title, cover and origin logo directly.
                VideoImgHolder1 vertical_video = (VideoImgHolder1) holder;
                vertical_video.tv_see.setText(MyStringUtils.formatNum(newsItem.getClickNum()));
                if (isshow) {
                    vertical_video.tv_comment.setVisibility(View.VISIBLE);
                    vertical_video.iv_comment.setVisibility(View.VISIBLE);
                } else {
                    vertical_video.tv_comment.setVisibility(View.GONE);
                    vertical_video.iv_comment.setVisibility(View.GONE);
                }
                vertical_video.tv_comment.setText(MyStringUtils.formatNum(newsItem.getCommentNumber()));
                vertical_video.origintext.setText(newsItem.getOrigin());
                vertical_video.timetext.setText(formatUtils.timeToHumanity(newsItem.getPublishDate()));
                vertical_video.titletext.setText(newsTitle);
                Glide.with(activity).load("" + defaultCoverImg).apply(GlideConfigs.item_video).into(vertical_video.img);
                Glide.with(activity).load("" + newsItem.getArticleOriginLogo()).apply(GlideConfigs.pichead).into(vertical_video.rmg_ori_img);
            }
            break;
            default:
                break;
        }
        // 公共部分 处理, 监听
        if (holder.origintext != null) {
            holder.origintext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DxhUtils.jumpToDxhNoGz(activity, newsItem);
                }
            });
        }
        if (holder.rmg_ori_img != null) {
            holder.rmg_ori_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DxhUtils.jumpToDxhNoGz(activity, newsItem);
                }
            });
        }
        if (holder.titletext != null) {
            // The title size is reset only when it differs from the app's current normal size, so
            // rows follow a size change made elsewhere in the app.
            if (!MyApp.myApp.textSizeStyle.equalTextNormal_14(holder.titletext.getTextSize())) {
                holder.titletext.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
            }
        }
        if (holder.titletext != null) {
            holder.titletext.setText(newsTitle);
        }//设置标题
        // A null or empty origin shows as an empty string, which clears any text left by a
        // recycled row.
        String origin = newsItem.getOrigin();
        if (TextUtils.isEmpty(origin)) {
            origin = "";
        }


        // Top-flagged items in the recommend channel always format the publish date and do not
        // load the origin logo. Every other item falls back to the create date when the publish
        // date is empty, leaves the time text as it was when both dates are empty, and loads the
        // logo.
        if ("1".equals(newsItem.getTopFlag()) && isRecomendChannel) {
            //如果有头部置顶flag
            if (holder.timetext != null) {
                holder.timetext.setVisibility(View.VISIBLE);
            }
            if (holder.commentimg != null) {
                holder.commentimg.setVisibility(View.VISIBLE);
            }
            if (holder.seperateline != null) {
                holder.seperateline.setVisibility(View.VISIBLE);
            }
            if (holder.origintext != null) {
                holder.origintext.setText(origin);
            }
            if (holder.timetext != null) {
                holder.timetext.setText(formatUtils.timeToHumanity(newsItem.getPublishDate()));
            }

        } else {
            if (holder.timetext != null) {
                holder.timetext.setVisibility(View.VISIBLE);
            }
            if (holder.commentimg != null) {
                holder.commentimg.setVisibility(View.VISIBLE);
            }
            if (holder.seperateline != null) {
                holder.seperateline.setVisibility(View.VISIBLE);
            }
            if (holder.origintext != null) {
                holder.origintext.setText(origin);
            }
            if (holder.timetext != null) {

                //publishDate
                if (!TextUtils.isEmpty(newsItem.getPublishDate())) {
                    holder.timetext.setText(formatUtils.timeToHumanity(newsItem.getPublishDate()));
                } else if (!TextUtils.isEmpty(newsItem.getCreateDate())) {
                    holder.timetext.setText(formatUtils.timeToHumanity(newsItem.getCreateDate()));
                }
            }
            if (holder.rmg_ori_img != null) {
                String logo = newsItem.getArticleOriginLogo();
                Glide.with(activity).load("" + logo).apply(GlideConfigs.pichead).into(holder.rmg_ori_img);
            }
        }
        // Runs last so the comment flag wins over the VISIBLE set in both branches above.
        if (isshow) {
            if (holder.commentimg != null) {
                holder.commentimg.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder.commentimg != null) {
                holder.commentimg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        NewsItem item = list.get(position);
        String articleShowStyle = item.getArticleShowStyle();
        if (!TextUtils.isEmpty(item.getHorizontalImgUrl())) {//新加类型
            return TYPE_1_IMG_FLAT;
        }
        // This switch has no default, so any show style not listed falls through to the
        // article-type checks.
        switch (articleShowStyle) {
            case "100"://自己写的广告
                return MY_ADVERT;
            case "101"://第三方广告
                return OTHER_ADVERT;
            case "-1"://此处是热门公众号标识
            case "-2"://此处是地方作者标识
                // Both markers share the recommend row and are told apart only in onClick.
                return TYPE_ORIGINS_RECOMEND;//此处是热门公众号标识
        }
        String articleType = item.getArticleType();
        String coverType = item.getCoverType();
        switch (articleType) {
            case "0":
            case "5":
                //coverType 0右图 1大图 2三图 3文字
                switch (coverType) {
                    case "0":
                        return TYPE_1_IMG_RIGHT;
                    case "1":
                        return TYPE_1_IMG_CENTER;
                    case "3":
                        return TYPE_ONLY_TEXT;
                    case "2":
                        return TYPE_3_IMG_CENTER;
                    default:
                        // An unknown cover type picks by cover image: none gives the text-only
                        // row, otherwise the right-image row.
                        if (TextUtils.isEmpty(item.getDefaultCoverImg())) {
                            return TYPE_ONLY_TEXT;
                        } else {
                            return TYPE_1_IMG_RIGHT;
                        }
                }
            case "3":
                return TYPE_LIVE;
            case "8":
                return TYPE_QUESTION_FOCUS;
            case "1":
                // Video articles in one fixed channel use the vertical layout; every other video
                // article uses the horizontal one.
                if ("1283611389725904896".equals(item.getChannelId())) {//第三种 视频
                    return VERTICAL_VIDEO;
                }
                return HORIZONTAL_VIDEO;//1----视频样式
            default:
                if (TextUtils.isEmpty(item.getDefaultCoverImg())) {
                    return TYPE_ONLY_TEXT;
                } else {
                    return TYPE_1_IMG_RIGHT;
                }
        }
    }

    public void clear() {
        list.clear();
    }


    /**
     * Holds the id of every item addAll accepts, in order of arrival. clear does not empty it.
     * onClick sends it as the article group in the tracking event.
     */
    private List<String> newsIds = new ArrayList<>();

    /**
     * Adds only items the list does not already contain, as judged by NewsItem equality, and
     * returns how many were added. For example, five incoming items of which two are already
     * present return 3. A repeat inside the same batch is skipped as well, because its first copy
     * is added before the check. Null or empty input returns 0.
     */
    public int addAll(List<NewsItem> list) {
        int size = 0;
        if (list != null && !list.isEmpty()) {
            size = list.size();
            int addedCount = 0;
            for (int i = 0; i < size; i++) {
                NewsItem newsItem = list.get(i);
                if (!this.list.contains(newsItem)) {
                    addedCount++;
                    this.list.add(newsItem);
                    newsIds.add(newsItem.getId());
                }
            }
            return addedCount;
        }
        return 0;
    }

    @Override
    public void onClick(View v) {

        try {
            //先碰到头布局此处还得改
            int position = ((BaseHolder) headerRecyclerView.getChildViewHolder(v)).getAdapterPosition();
            if (headerRecyclerView != null) {
                //这里会影响外面的position, 但是没关系，因为外面不用了
                position -= headerRecyclerView.getHeadersCount();
            }
            NewsItem newsItem = list.get(position);
            NewsItem localNewsItem = list.get(position);

            // When the hook reports it handled the item, nothing else runs for this tap.
            if (IntentUtil.openSmallRoutine(activity, localNewsItem)) {
                return;
            }

            if ("-1".equals(localNewsItem.getArticleShowStyle())) {
                //此处改成跳转热门公众号
                activity.startActivity(new Intent(activity, PublicOriginsActivity.class));
                return;
            } else if ("-2".equals(localNewsItem.getArticleShowStyle())) {
                //此处跳转地方作者页面
                activity.startActivity(new Intent(activity, PublicRegionOriginsActivity.class));
                return;
            } else if ("100".equals(localNewsItem.getArticleShowStyle())) {
                // The recommend channel uses adsenseBean162. Other channels use adsenseBean163
                // only when the parent ids contain the fixed id. In every case the tap ends here,
                // without opening the detail page.
                if (isRecomendChannel) {
                    AdsUtils.jumpToAds(mLoadingDialog, Constant.adsenseBean162, activity);
                } else {
                    if (mParentChannelIds != null && mParentChannelIds.contains("1161446679858253824")) {
                        AdsUtils.jumpToAds(mLoadingDialog, Constant.adsenseBean163, activity);
                    }

                }
                return;
            }

            // The full list is passed along with the tapped item.
            newsItem.jumpIntoDetail(activity, list);

            if (isRecomendChannel) {

                try {
                    // The event name and property keys are sent exactly as written and must match
                    // what the tracking side expects.
                    JSONObject properties = new JSONObject();
                    properties.put("articleId", newsItem.getId());
                    properties.put("atticleGroup", newsIds);
                    SensorsDataAPI.sharedInstance().track("ViewRecommendedArticle", properties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Exposes the shared strip adapter so its data can be set through setDataSource.
     */
    public RecommendAdap getRecommendAdap() {
        return recommendAdap;
    }

    /**
     * Binds the horizontal strip of recommended origins. Each bind stores the row position as a
     * tag on the item root and on its follow button, and onClick reads those tags back to find the
     * tapped origin.
     */
    public class RecommendAdap extends RecyclerView.Adapter<RecommendAdap.RecommendItemHolder> implements View.OnClickListener {

        List<Origins.ResultBean> recommendOrigins = new ArrayList<>();

        @NonNull
        @Override
        public RecommendItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.item_recommend_origins, parent, false);
            return new RecommendItemHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecommendItemHolder recommendItemHolder, int position) {

            // Two separate tag keys keep the root's position and the follow button's position
            // apart. onClick must read each one with the same key used here.
            recommendItemHolder.itemView.setTag(R.layout.item_recommend_origins, position);
            recommendItemHolder.gzlayout.setTag(R.id.gzlayout, position);
            final Origins.ResultBean resultBean = recommendOrigins.get(position);
            recommendItemHolder.gzlayout.setSelected(resultBean.isFollowFlag(), false);
            String logo = resultBean.getDictDetailRemark();

            // On success the logo is shown and the name text is cleared. On failure a placeholder
            // circle is shown with up to the first three characters of the name: "ABCDE" shows
            // "ABC" and "AB" shows "AB".
            Glide.with(recommendItemHolder.iconimg).load(logo).into(new ViewTarget<ImageView, Drawable>(recommendItemHolder.iconimg) {
                @Override
                public void onResourceReady(@NonNull Drawable resource,
                                            @Nullable Transition<? super Drawable> transition) {

                    recommendItemHolder.iconimg.setImageDrawable(resource);
                    String name = "";
                    recommendItemHolder.nametext.setText(name);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    recommendItemHolder.iconimg.setImageResource(R.drawable.circle_white_graystroke);
                    String name = resultBean.getDictDetailName();
                    recommendItemHolder.nametext.setText(name.subSequence(0, Math.min(3, name.length())));
                }
            });

        }


        @Override
        public int getItemCount() {
            return recommendOrigins.size();
        }

        class RecommendItemHolder extends RecyclerView.ViewHolder {

            ImageView iconimg;
            TextView nametext;
            GzLayout gzlayout;

            /**
             * The same RecommendAdap instance handles both the item-root and the follow-button
             * clicks, told apart by view id in onClick.
             */
            public RecommendItemHolder(@NonNull View itemView) {
                super(itemView);
                itemView.setOnClickListener(RecommendAdap.this);
                iconimg = (ImageView) itemView.findViewById(R.id.iconimg);
                nametext = (TextView) itemView.findViewById(R.id.nametext);
                gzlayout = (GzLayout) itemView.findViewById(R.id.gzlayout);
                gzlayout.setOnClickListener(RecommendAdap.this);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.gzlayout) {
                int position = (int) v.getTag(R.id.gzlayout);
                final Origins.ResultBean resultBean = recommendOrigins.get(position);
                UserActionUtils.solveDxhGz(activity, "0", resultBean.getDictDetailId(), resultBean.getDictDetailRemark(), resultBean.getDictDetailName()
                        , new UserActionUtils.ResultCallBack() {
                            @Override
                            public void onResult(boolean isSuccess) {
                                if (isSuccess) {
                                    resultBean.setFollowFlag(!resultBean.isFollowFlag());
                                    recommendAdap.notifyDataSetChanged();
                                }
                            }
                        }, (GzLayout) v);
            } else if (v.getId() == R.id.root) {
                int position = (int) v.getTag(R.layout.item_recommend_origins);
                Origins.ResultBean resultBean = recommendOrigins.get(position);
                if ("1247716587977445376".equals(resultBean.getId())) {
                    //此处跳转专属页面
                    activity.startActivity(new Intent(activity, HuaYuZhiMenActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, OriginPageActivityB.class).putExtra("EXTRA", resultBean));

                }
            }
        }

        /**
         * Copies the given items into the adapter's own list. It does not notify; the strip
         * refreshes the next time the recommend row is bound, or when the caller notifies it.
         */
        public void setDataSource(List<Origins.ResultBean> recommendOrigins) {
            this.recommendOrigins.clear();
            this.recommendOrigins.addAll(recommendOrigins);
        }
    }

    /**
     * Sets up the horizontal strip once, when the holder is created, so the spacing decoration is
     * not added again on each bind. The right gap is 21 scaled by ScreenUtils.density; at density
     * 3.0 that is 63 pixels.
     */
    public class RecommendHolder extends BaseHolder {

        private View moretext;
        RecyclerView recyclerView;
        int mSpace = (int) (21 * ScreenUtils.density);

        public RecommendHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = mSpace;
                }
            });

            moretext = itemView.findViewById(R.id.moretext);

        }
    }


    /**
     * 下面都是Holder类
     */
    public class BaseHolder extends RecyclerView.ViewHolder {
        TextView titletext, origintext, timetext;
        View commentimg;
        View seperateline;
        RoundImageView rmg_ori_img;

        public BaseHolder(View v) {
            super(v);
            v.setOnClickListener(MultipleNewsRecyclerAdapter1.this);
            titletext = (TextView) v.findViewById(R.id.titletext);
            origintext = (TextView) v.findViewById(R.id.origintext);
            timetext = (TextView) v.findViewById(R.id.timetext);
            commentimg = v.findViewById(R.id.commentimg);
            seperateline = v.findViewById(R.id.seperateline);
            rmg_ori_img = v.findViewById(R.id.rmg_ori_img);
        }
    }

    public class ThreeImgHolder extends BaseHolder {

        RoundAngleImageView img1;
        RoundAngleImageView img2;
        RoundAngleImageView img3;

        public ThreeImgHolder(View v) {
            super(v);
            img1 = (RoundAngleImageView) v.findViewById(R.id.img1);
            img2 = (RoundAngleImageView) v.findViewById(R.id.img2);
            img3 = (RoundAngleImageView) v.findViewById(R.id.img3);
        }
    }

    public class OnlyOneImgHolder extends BaseHolder {
        ImageView img;

        public OnlyOneImgHolder(View v) {
            super(v);
            img = (ImageView) v.findViewById(R.id.img);
        }
    }

    public class VideoImgHolder extends BaseHolder {
        ImageView img;
        ImageView videocenterimg;
        TextView videocentertext;
        TextView tvSeeTime;
        TextView tv_see;
        TextView tv_comment;
        ImageView iv_comment;
        GzLayout gz_ori_gz;

        public VideoImgHolder(View v) {
            super(v);

            img = (ImageView) v.findViewById(R.id.img);
            videocenterimg = v.findViewById(R.id.videocenterimg);
            videocentertext = (TextView) v.findViewById(R.id.videocentertext);
            tvSeeTime = (TextView) v.findViewById(R.id.tv_see_time);
            tv_see = (TextView) v.findViewById(R.id.tv_see_counts);
            tv_comment = v.findViewById(R.id.tv_comment_counts);
            iv_comment = v.findViewById(R.id.iv_comment);
            gz_ori_gz = v.findViewById(R.id.gz_ori_gz);
        }
    }

    //新样式
    public class VideoImgHolder1 extends BaseHolder {
        /**
         * These fields reuse the names of BaseHolder's origintext, timetext and titletext and are
         * looked up with the same ids, so they point at the same views. The video bind writes
         * through these fields, and the shared bind writes through the BaseHolder ones.
         */
        TextView origintext, timetext;
        GzLayout gz_ori_gz;
        TextView titletext;
        RoundAngleImageView img;
        TextView tv_see;
        TextView tv_comment;
        ImageView iv_comment;


        public VideoImgHolder1(View v) {
            super(v);
            origintext = (TextView) v.findViewById(R.id.origintext);
            timetext = (TextView) v.findViewById(R.id.timetext);
            gz_ori_gz = v.findViewById(R.id.gz_ori_gz);
            titletext = v.findViewById(R.id.titletext);
            img = v.findViewById(R.id.img);
            tv_see = v.findViewById(R.id.tv_see);
            tv_comment = v.findViewById(R.id.tv_comment);
            iv_comment = v.findViewById(R.id.iv_comment);


        }
    }

    public class OnlyImgsHolder extends BaseHolder {
        GridView gridView;

        public OnlyImgsHolder(View v) {
            super(v);
            gridView = (GridView) v.findViewById(R.id.gridview);
        }
    }


    public class ImgCenterHolder extends BaseHolder {
        RoundAngleImageView img;
        TextView decriptext;
        TextView tv_comment_counts;
        ImageView iv_comment;

        public ImgCenterHolder(View v) {
            super(v);
            img = (RoundAngleImageView) v.findViewById(R.id.img);
            decriptext = (TextView) v.findViewById(R.id.descriptext);
            tv_comment_counts = (TextView) v.findViewById(R.id.tv_comment_counts);
            iv_comment = (ImageView) v.findViewById(R.id.iv_comment);
            // isshow is read only here, so this holder keeps the comment visibility that was set
            // when it was created.
            if (isshow) {
                tv_comment_counts.setVisibility(View.VISIBLE);
                iv_comment.setVisibility(View.VISIBLE);
            } else {
                tv_comment_counts.setVisibility(View.GONE);
                iv_comment.setVisibility(View.GONE);
            }
        }
    }

    public class ImgFlatHolder extends BaseHolder {

        TextView tvSpecialTopic;
        ImageView img;
        TextView divider;

        public ImgFlatHolder(View v) {
            super(v);
            tvSpecialTopic = v.findViewById(R.id.tv_special_topic);
            img = v.findViewById(R.id.img);
            divider = v.findViewById(R.id.divider);
        }
    }

    public class ImgRightHolder extends BaseHolder {
        RoundAngleImageView img;
        TextView tvZhuanti;

        public ImgRightHolder(View v) {
            super(v);
            img = (RoundAngleImageView) v.findViewById(R.id.img);
            tvZhuanti = (TextView) v.findViewById(R.id.tv_zhuanti);
        }
    }

    public class MyAdvertHolder extends BaseHolder {

        ImageView mIvDelete;
        ImageView mImg;
        TextView mTvTitle;
        TextView mtvContent;

        public MyAdvertHolder(View v) {
            super(v);
            mIvDelete = (ImageView) v.findViewById(R.id.iv_delete);
            mImg = (ImageView) v.findViewById(R.id.img);
            mTvTitle = (TextView) v.findViewById(R.id.tv_title);
            mtvContent = (TextView) v.findViewById(R.id.tv_content);
        }
    }

    public class OtherAdvertHolder extends BaseHolder {

        FrameLayout mFlAdvert;
        View mView;

        public OtherAdvertHolder(View v) {
            super(v);
            mView = v;
            mFlAdvert = (FrameLayout) mView.findViewById(R.id.fl_advert);
        }
    }


    /**
     * Serves the image cells of a multi-image row. It reuses convertView and keeps a Holder in its
     * tag, so each recycled cell looks up its ImageView only once.
     */
    class ImgGridAdap extends BaseAdapter {

        List<NewsItem.CoverImagesListBean> coverImages = new ArrayList<>();

        public ImgGridAdap() {
        }

        /**
         * Replaces the current images with a copy of the given list. Null or empty input leaves
         * the grid with zero cells.
         */
        public void reset(ArrayList<NewsItem.CoverImagesListBean> coverImages) {
            this.coverImages.clear();
            if (coverImages != null && !coverImages.isEmpty()) {
                this.coverImages.addAll(coverImages);
            }
        }

        @Override
        public int getCount() {
            return coverImages.size();
        }

        @Override
        public Object getItem(int position) {
            return coverImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id because cells are identified only by their place in
            // the grid.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            if (convertView == null) {
                // Inflates with no parent, so layout parameters from the cell's root element are
                // not applied here.
                convertView = inflater.inflate(R.layout.item_img_gridcolumn3, null);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            NewsItem.CoverImagesListBean bean = coverImages.get(position);
            String url = bean.getUrl();


            // Glide rejects requests tied to a destroyed activity, so cells are not loaded once
            // the activity is finishing.
            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity).load(url).apply(GlideConfigs.item_pic4x3).into(holder.imageView);
            }

            return convertView;
        }

        class Holder {
            ImageView imageView;

            public Holder(View v) {
                imageView = (ImageView) v.findViewById(R.id.img);
            }
        }

    }

    /**
     * ++++++++++++++
     * 变量定义
     **************/
    private LoadingDialog mLoadingDialog;
    /**
     * The owning activity, shared by every bind, Glide call, dialog and navigation in this adapter
     * and its inner adapters.
     */
    Activity activity;
    /**
     * Turns publish and create dates into the relative time text shown on rows.
     */
    FormatUtils formatUtils;
}
