/*
 * Feeds a RecyclerView of news items, choosing one of thirteen view-type codes per item.
 * getItemViewType picks the code from the item's horizontal image URL, then its show style,
 * article type and cover type. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the views unique to that type before a shared pass sets the title, the
 * origin, the top or focus badges and the publish time. Row taps pass through onClick, which
 * subtracts the HeaderRecyclerView header count, and then runJump, which picks a listener, a route
 * or a screen. Nested adapters for recommended origins, a selection grid and a horizontal strip
 * are built once and shared by every row that shows them, and auto-play video rows hand playback
 * to a HeadlinesFragment host.
 */
package cn.lornelor.international.m_news.headerLline;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.AdvertCloseDialogFragment;
import cn.lornelor.international.Constant;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.HuaYuZhiMenActivity;
import cn.lornelor.international.adapter.RecommendQuickAdapter;
import cn.lornelor.international.bean.GzInfoBean;
import cn.lornelor.international.bean.ThirdInfoAdvertBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.TextImgSpan;
import cn.lornelor.international.m_news.publicorigins.OriginPageActivityB;
import cn.lornelor.international.m_news.publicorigins.PublicOriginsActivity;
import cn.lornelor.international.m_news.publicorigins.PublicRegionOriginsActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.utils.AutoPlayItem;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.video.MyYSListVideoView;
import cn.lornelor.international.video.MyYSNYVideo;
import cn.lornelor.international.widgets.GzLayout;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 一个有多种布局的适配器
 */
public class HLMultipleNewsRecyclerAdapter extends RecyclerView.Adapter<HLMultipleNewsRecyclerAdapter.BaseHolder> implements View.OnClickListener {
    /**
     * Backing rows in display order. Indexes here exclude the header rows that HeaderRecyclerView
     * adds, which is why every click path subtracts getHeadersCount before reading it. The field
     * is public and getData returns it directly, so the RecyclerView does not see edits made
     * outside until a notify call.
     */
    public ArrayList<NewsItem> list = new ArrayList<>();
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. TYPE_QUESTION_FOCUS reuses the right-image layout. TYPE_VIDEO and
     * TYPE_LIVE share holders and differ only in the center badge.
     */
    protected final int TYPE_ONLY_TEXT = 0;//只有单行文本
    protected final int TYPE_ONLY_IMGS = 1;//只有图（三张）
    protected final int TYPE_1_IMG_RIGHT = 2;//一张图在右面
    protected final int TYPE_1_IMG_CENTER = 3;//一张图在下面
    protected final int TYPE_3_IMG_CENTER = 4;//三张图在下面
    protected final int TYPE_VIDEO = 5;//视频
    protected final int TYPE_ORIGINS_RECOMEND = 6;//推荐媒体
    protected final int TYPE_QUESTION_FOCUS = 7;//问政大家谈
    protected final int TYPE_LIVE = 8;//直播
    protected final int MY_ADVERT = 9;//我的广告
    protected final int OTHER_ADVERT = 10;//其他渠道广告
    protected final int HN_CON = 11;//云上河南区块
    protected final int TYPE_1_IMG_FLAT = 12;//一张图扁平化
    /**
     * When true, the follow widget on center-image and video rows is hidden whatever the item's
     * fixOn value is.
     */
    private boolean isHindGz;
    /**
     * 为true时隐藏时间
     */
    private boolean isGoneTimeView;
    /**
     * When set, runJump hands every resolved tap to this listener and skips all built-in
     * navigation.
     */
    private OnItemViewClickListener onItemViewClickListener;
    protected Activity activity;
    protected LayoutInflater inflater;
    /**
     * Rebuilt on each bind that shows a top or focus badge, then handed to the origin view.
     */
    SpannableString spannableString;
    /**
     * Image spans drawn over the placeholder words " top" and " foc" that are appended to the
     * origin line.
     */
    private TextImgSpan topimgspan;
    private TextImgSpan quesfocusspan;
    /**
     * Nested adapters built once in the constructors. Every recommend or selection row binds these
     * same instances, so refilling them refreshes all such rows together.
     */
    RecommendAdap recommendAdap;
    private RecommendQuickAdapter.SelectionAdapter adapter_first;
    private RecommendQuickAdapter.BigImg1Adapter mMoudle2Adapter;
    Date startTime = null, endTime = null;
    /**
     * Host list whose header count is subtracted from adapter positions before list is indexed.
     */
    protected HeaderRecyclerView headerRecyclerView;
    /**
     * Parent channel ids. They are searched for one fixed id to decide which adsense bean an
     * in-house advert row uses when it is tapped or closed.
     */
    private String mParentChannelIds;
    /**
     * Optional outside view. It is hidden whenever an advert row removes itself.
     */
    private View mAdView;
    /**
     * Ids of every item accepted by addAll, in order. They are sent as the article group in the
     * recommended-article tracking event. clear() empties list but leaves this list as it is.
     */
    private List<String> newsIds = new ArrayList<>();
    /**
     * True only when the channel code equals "recommend". It keeps top badges off, selects the
     * first adsense bean and turns on tracking.
     */
    private boolean isRecomendChannel;
    /**
     * Passed to AdsUtils.jumpToAds when an in-house advert row is tapped.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * 为1时隐藏浏览数和评论数
     */
    private int businessType;
    /**自动播放*/
    private Fragment fragment;
    /**
     * Selects the auto-play video layout and holder for video and live rows. Only the six-argument
     * constructor sets it.
     */
    private boolean isAutoPlayView;

    public boolean isHindGz() {
        return isHindGz;
    }

    /**
     * Read at bind time, so a change affects only rows bound afterwards.
     */
    public void setHindGz(boolean hindGz) {
        isHindGz = hindGz;
    }

    public boolean isGoneTimeView() {
        return isGoneTimeView;
    }

    /**
     * Read at bind time for center-image, video and live rows, where it turns the time view
     * INVISIBLE.
     */
    public void setGoneTimeView(boolean goneTimeView) {
        isGoneTimeView = goneTimeView;
    }

    public TextImgSpan getQuesfocusspan() {
        return quesfocusspan;
    }

    public int getBusinessType() {
        return businessType;
    }

    /**
     * A value of 1 makes the view-count icon and both counts invisible on center-image rows. Any
     * other value restores the icon and the view count on rebind.
     */
    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public RecommendQuickAdapter.SelectionAdapter getAdapter_first() {
        return adapter_first;
    }

    public RecommendQuickAdapter.BigImg1Adapter getmMoudle2Adapter() {
        return mMoudle2Adapter;
    }

    /**
     * Delegates with a null channel code. The recommend-channel flag is therefore false, and no
     * parent ids or ad view are set.
     */
    public HLMultipleNewsRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView) {
        this(activity,headerRecyclerView,null);
    }

    /**
     * Builds the loading dialog, the two badge spans and the shared nested adapters. The inflater
     * comes from the activity, so rows inflate with the activity's theme. The selection adapter
     * starts with an empty list and the number 4, and both nested adapters get type 1 before any
     * data arrives.
     */
    public HLMultipleNewsRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView, String channelCode) {
        mLoadingDialog = new LoadingDialog(activity);
        isRecomendChannel = "recommend".equals(channelCode);
        this.activity = activity;
        formatUtils = new FormatUtils();
        inflater = activity.getLayoutInflater();
        topimgspan = new TextImgSpan(activity, R.drawable.topnews);
        quesfocusspan = new TextImgSpan(activity, R.drawable.questionfocus);
        recommendAdap = new RecommendAdap();
        adapter_first = new RecommendQuickAdapter.SelectionAdapter(new ArrayList<>(),4);
        mMoudle2Adapter = new RecommendQuickAdapter.BigImg1Adapter(new ArrayList<>());
        adapter_first.type = 1;
        mMoudle2Adapter.type = 1;
        this.headerRecyclerView = headerRecyclerView;
    }

    /**
     * Same setup as the three-argument form, plus the parent channel ids used for advert
     * selection. mAdView stays null.
     */
    public HLMultipleNewsRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView, String channelCode,String mParentChannelIds) {

        mLoadingDialog = new LoadingDialog(activity);
        this.mParentChannelIds = mParentChannelIds;
        isRecomendChannel = "recommend".equals(channelCode);
        this.activity = activity;
        formatUtils = new FormatUtils();
        inflater = activity.getLayoutInflater();
        topimgspan = new TextImgSpan(activity, R.drawable.topnews);
        quesfocusspan = new TextImgSpan(activity, R.drawable.questionfocus);
        recommendAdap = new RecommendAdap();
        adapter_first = new RecommendQuickAdapter.SelectionAdapter(new ArrayList<>(),4);
        mMoudle2Adapter = new RecommendQuickAdapter.BigImg1Adapter(new ArrayList<>());
        adapter_first.type = 1;
        mMoudle2Adapter.type = 1;
        this.headerRecyclerView = headerRecyclerView;
    }

    /**
     * Same as the four-argument form, plus the outside ad view that advert rows hide when they
     * remove themselves.
     */
    public HLMultipleNewsRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView, String channelCode,String mParentChannelIds,View mAdView) {

        mLoadingDialog = new LoadingDialog(activity);
        this.mParentChannelIds = mParentChannelIds;
        isRecomendChannel = "recommend".equals(channelCode);
        this.activity = activity;
        formatUtils = new FormatUtils();
        inflater = activity.getLayoutInflater();
        topimgspan = new TextImgSpan(activity, R.drawable.topnews);
        quesfocusspan = new TextImgSpan(activity, R.drawable.questionfocus);
        recommendAdap = new RecommendAdap();
        adapter_first = new RecommendQuickAdapter.SelectionAdapter(new ArrayList<>(),4);
        mMoudle2Adapter = new RecommendQuickAdapter.BigImg1Adapter(new ArrayList<>());
        adapter_first.type = 1;
        mMoudle2Adapter.type = 1;
        this.headerRecyclerView = headerRecyclerView;
        this.mAdView = mAdView;
    }

    /**
     * 自动播放使用的构造函数
     */
    public HLMultipleNewsRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView, String channelCode, String mParentChannelIds, Fragment fragment, boolean isAutoPlayView) {
        // Chains to the four-argument form, so auto-play rows have no mAdView. Playback calls do
        // nothing unless fragment is a HeadlinesFragment.
        this(activity,headerRecyclerView,channelCode,mParentChannelIds);
        this.fragment = fragment;
        this.isAutoPlayView = isAutoPlayView;
    }

    @Override
    public long getItemId(int position) {
        // Uses the item's hashCode as its id. RecyclerView reads these ids only when stable ids
        // are enabled, and items whose hash codes collide get the same id.
        NewsItem item = list.get(position);
        return item.hashCode();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<NewsItem> getData() {
        return list;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // hodler stays null for a viewType that the switch does not handle. getItemViewType
        // returns only codes that the switch covers.
        BaseHolder hodler = null;
        View view = null;
        switch (viewType) {
            case TYPE_ONLY_TEXT:
                view = inflater.inflate(R.layout.hl_multi_news_onlytext, parent, false);
                hodler = new BaseHolder(view);
                break;
            case TYPE_ONLY_IMGS:
                view = inflater.inflate(R.layout.hl_multi_news_onlyimgs, parent, false);
                hodler = new OnlyImgsHolder(view);
                break;
            case TYPE_1_IMG_RIGHT:
                view = inflater.inflate(R.layout.headl_multi_news_1imgright, parent, false);
                hodler = new ImgRightHolder(view);
                break;
            case TYPE_1_IMG_CENTER:
                view = inflater.inflate(R.layout.hl_multi_news_1imgcenter, parent, false);
                hodler = new ImgCenterHolder(view);
                break;
            case TYPE_3_IMG_CENTER:
                view = inflater.inflate(R.layout.hl_multi_news_3imgcenter, parent, false);
                hodler = new ThreeImgHolder(view);
                break;
            case TYPE_VIDEO:
            case TYPE_LIVE:
                // Layout and holder depend on isAutoPlayView. The auto-play holder extends
                // VideoImgHolder, so onBindViewHolder can bind both through the same cast.
                if (isAutoPlayView) {
                    view = inflater.inflate(R.layout.hl_multi_news_video_auto_play, parent, false);
                    hodler = new VideoImgAutoPlayHolder(view);
                } else {
                    view = inflater.inflate(R.layout.hl_multi_news_video, parent, false);
                    hodler = new VideoImgHolder(view);
                }
                break;
            case TYPE_ORIGINS_RECOMEND:
                view = inflater.inflate(R.layout.hl_multi_news_recommend, parent, false);
                hodler = new RecommendHolder(view);
                break;
            case TYPE_QUESTION_FOCUS:
                // Question-focus rows reuse the right-image layout. They differ only by the focus
                // badge added during binding.
                view = inflater.inflate(R.layout.headl_multi_news_1imgright, parent, false);
                hodler=new ImgRightHolder(view);
                break;
            case MY_ADVERT:
                view = inflater.inflate(R.layout.hl_item_my_advert, parent, false);
                hodler = new MyAdvertHolder(view);
                break;
            case OTHER_ADVERT:
                view = inflater.inflate(R.layout.hl_item_other_advert, parent, false);
                hodler = new OtherAdvertHolder(view);
                break;
                //云上河南精选
            case HN_CON:
                view = inflater.inflate(R.layout.hl_header_recommend_selection,parent,false);
                hodler = new ConcentrationHolder(view);
                break;
            case TYPE_1_IMG_FLAT:
                view = inflater.inflate(R.layout.hl_multi_news_1img_flat,parent,false);
                hodler = new ImgFlatHolder(view);
                break;
        }

        return hodler;
    }

    FormatUtils formatUtils;

    @Override
    public void onBindViewHolder(final BaseHolder holder, int position) {
        // Binding runs in two passes. The switch fills views that only one layout has. The shared
        // code after it sets the title, origin, badges, time and origin click on whichever
        // BaseHolder fields the layout provides.
        int itemViewType = getItemViewType(position);
        final NewsItem newsItem = list.get(position);
        // Read for every row even though only some cases use them.
        ArrayList<NewsItem.CoverImagesListBean> coverImagesList = newsItem.getCoverImagesList();
        String firstImg = newsItem.getDefaultCoverImg();
        String titletext = newsItem.getTitle();

        // Advert fields are read for every row, but only the MY_ADVERT case shows them.
        final String advertImgUrl = newsItem.getAdvertImgUrl();
        final String describe = newsItem.getAdvertIntroduce();
        final String advertTitle = newsItem.getAdvertTitle();
        // Stays empty unless the item has a non-empty origin. The badge offsets below count from
        // its length.
        String origintext = "";
        switch (itemViewType) {
            case TYPE_1_IMG_RIGHT:
                // Prefixing "" turns a null URL into the literal string "null" before Glide sees
                // it.
                Glide.with(activity).load("" + firstImg).apply(GlideConfigs.item_pic16x9).into(((ImgRightHolder) holder).img);
                break;
            case TYPE_ONLY_IMGS:
                final OnlyImgsHolder oIholder = (OnlyImgsHolder) holder;
                // The grid adapter is kept on the GridView, so rebinding the same holder reuses
                // it. A new one is made only the first time a holder is bound.
                ImgGridAdap mImgGridAdap = (ImgGridAdap) oIholder.gridView.getAdapter();
                if (mImgGridAdap != null) {
                    mImgGridAdap.reset(coverImagesList);
                } else {
                    mImgGridAdap = new ImgGridAdap();
                    mImgGridAdap.reset(coverImagesList);
                }
                // setAdapter runs even for a reused adapter, which makes the GridView rebuild its
                // cells from the refreshed cover list.
                oIholder.gridView.setAdapter(mImgGridAdap);
                break;
            case TYPE_1_IMG_CENTER:
                ImgCenterHolder imgholder = (ImgCenterHolder) holder;
                // Requires a non-null title, since trim() is called on it. A title of only
                // whitespace collapses the title view, and visibility is written only when it
                // actually changes.
                if (TextUtils.isEmpty(titletext.trim())) {
                    if (imgholder.titletext.getVisibility() != View.GONE) {
                        imgholder.titletext.setVisibility(View.GONE);
                    }
                } else {
                    if (imgholder.titletext.getVisibility() != View.VISIBLE) {
                        imgholder.titletext.setVisibility(View.VISIBLE);
                    }
                }
                // The follow widget shows only when hiding is off and fixOn is non-zero. For
                // example, fixOn 0 hides it even when isHindGz is false.
                if (isHindGz) {
                    imgholder.gzlayout.setVisibility(View.GONE);
                } else {
                    if (newsItem.getFixOn() != 0) { // 不是0展示
                        imgholder.gzlayout.setVisibility(View.VISIBLE);
                    } else {
                        imgholder.gzlayout.setVisibility(View.GONE);

                    }
                }
                // Both counts are formatted by MyStringUtils.formatNum before display.
                imgholder.tv_view.setText(MyStringUtils.formatNum(newsItem.getClickNum()));
                imgholder.tv_com.setText(MyStringUtils.formatNum(newsItem.getCommentNumber()));
                Glide.with(activity).load("" + firstImg).apply(GlideConfigs.item_picscreenwidth).into(imgholder.img);
                // INVISIBLE keeps the space these views take up in the row, whereas GONE would
                // collapse it.
                if (businessType == 1) {
                    imgholder.viewNumImg.setVisibility(View.INVISIBLE);
                    imgholder.tv_view.setVisibility(View.INVISIBLE);
                    imgholder.tv_com.setVisibility(View.INVISIBLE);
                } else {
                    imgholder.viewNumImg.setVisibility(View.VISIBLE);
                    imgholder.tv_view.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_3_IMG_CENTER:
                ThreeImgHolder imgs3holder = (ThreeImgHolder) holder;
                // Fills the three slots in order from coverImagesList and uses the 4x3 default
                // cover for any slot without an image. For example, two images put list items 0
                // and 1 into img1 and img2 and the default into img3. Images after the third are
                // ignored.
                if (coverImagesList == null || coverImagesList.isEmpty()) {
                    Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(imgs3holder.img1);
                    Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(imgs3holder.img2);
                    Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(imgs3holder.img3);
                } else if (coverImagesList.size() == 1) {
                    Glide.with(activity).load("" + coverImagesList.get(0).getUrl()).apply(GlideConfigs.item_pic4x3).into(imgs3holder.img1);
                    Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(imgs3holder.img2);
                    Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(imgs3holder.img3);
                } else if (coverImagesList.size() == 2) {
                    Glide.with(activity).load("" + coverImagesList.get(0).getUrl()).apply(GlideConfigs.item_pic4x3).into(imgs3holder.img1);
                    Glide.with(activity).load("" + coverImagesList.get(1).getUrl()).apply(GlideConfigs.item_pic4x3).into(imgs3holder.img2);
                    Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(imgs3holder.img3);
                } else {
                    Glide.with(activity).load("" + coverImagesList.get(0).getUrl()).apply(GlideConfigs.item_pic4x3).into(imgs3holder.img1);
                    Glide.with(activity).load("" + coverImagesList.get(1).getUrl()).apply(GlideConfigs.item_pic4x3).into(imgs3holder.img2);
                    Glide.with(activity).load("" + coverImagesList.get(2).getUrl()).apply(GlideConfigs.item_pic4x3).into(imgs3holder.img3);
                }
                break;
            case TYPE_VIDEO:
            case TYPE_LIVE:
                // Auto-play rows size the cover to the screen width minus 30dp at 16:9. On a
                // 1080px screen at density 3, 30dp is 90px, so width is 990 and height is
                // round(8910 / 16f) = round(556.875) = 557.
                if (isAutoPlayView) {
                    final VideoImgAutoPlayHolder videoImgAutoPlayHolder = (VideoImgAutoPlayHolder) holder;
                    RelativeLayout coverRoot = videoImgAutoPlayHolder.coverRoot;
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int width = ScreenUtils.widthPixels-UIUtils.dp2px(30);
                    linearParams.height = Math.round(width * 9 / 16f);
                    linearParams.width = width;
                    coverRoot.setLayoutParams(linearParams);
                    // Tags the player view with its adapter position as a string.
                    videoImgAutoPlayHolder.videoView.setTag("" + position);
                }


                // Both video holders reach this cast. The auto-play holder is a VideoImgHolder
                // subclass, so the cast holds for either layout.
                final VideoImgHolder videoImgHolder = (VideoImgHolder) holder;
                Glide.with(activity).load("" + firstImg).apply(GlideConfigs.item_picscreenwidth).into(videoImgHolder.videoimg);

                // The follow widget's selection mirrors the item's follow flag, with false as the
                // second argument.
                videoImgHolder.gzlayout.setSelected(newsItem.isFollowFlag(),false);
                videoImgHolder.gzlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Follow toggling is delegated to UserActionUtils. On success, a
                        // GzInfoBean carrying the opposite of the widget's current selection and
                        // the item's origin code is posted on the default EventBus.
                        UserActionUtils.solveDxhGz(activity, videoImgHolder.gzlayout, newsItem, new UserActionUtils.ResultCallBack() {
                            @Override
                            public void onResult(boolean success) {
                                if (success) {
                                    GzInfoBean gzInfoBean = new GzInfoBean();
                                    gzInfoBean.isGz = !videoImgHolder.gzlayout.isSelected();
                                    gzInfoBean.origin = newsItem.getArticleOriginCode();
                                    EventBus.getDefault().post(gzInfoBean);
                                }
                            }
                        });

                    }
                });
                if (isHindGz) {
                    videoImgHolder.gzlayout.setVisibility(View.GONE);
                } else {
                    if (newsItem.getFixOn() != 0) { // 不是0展示
                        videoImgHolder.gzlayout.setVisibility(View.VISIBLE);
                    } else {
                        videoImgHolder.gzlayout.setVisibility(View.GONE);

                    }
                }
                videoImgHolder.tv_view.setText(MyStringUtils.formatNum(newsItem.getClickNum()));
                videoImgHolder.tv_com.setText(MyStringUtils.formatNum(newsItem.getCommentNumber()));
                // Live rows choose the badge by comparing the current time with the item's begin
                // and end times. Before begin shows the preview badge. From begin (inclusive) up
                // to end (exclusive) shows the live badge. From end onwards shows the replay
                // badge. For example, begin 1000, end 2000 and now 1500 give the live badge.
                if (itemViewType == TYPE_LIVE) {
                    videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_live);
                    videoImgHolder.videocentertext.setVisibility(View.VISIBLE);
                    String text = "直播中";
                    if (newsItem.getLiveBeginTime() > System.currentTimeMillis()) {
                        videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_pre);
                        text = "预告";
                    } else if (newsItem.getLiveBeginTime() <= System.currentTimeMillis() && newsItem.getLiveEndTime() > System.currentTimeMillis()) {
                        videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_live);
                        text = "直播中";
                    } else {
                        videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_review);
                        text = "回看";
                    }
                    videoImgHolder.videocentertext.setText(text);
                } else {
                    // Plain video rows hide the center text and show the play icon.
                    videoImgHolder.videocentertext.setVisibility(View.GONE);
                    videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_play);
                }
                break;
            case TYPE_ORIGINS_RECOMEND:
                // The shared recommendAdap is attached on the first bind of each holder, and later
                // binds only notify it. The case then returns, so the shared title, origin and
                // click pass below is skipped for this row.
                RecommendHolder recommendholder = (RecommendHolder) holder;
                if (recommendholder.recyclerView.getAdapter() == null) {
                    recommendholder.recyclerView.setAdapter(recommendAdap);
                } else {
                    recommendholder.recyclerView.getAdapter().notifyDataSetChanged();
                }
                holder.itemView.setTag(holder);
                return;
            case TYPE_ONLY_TEXT:

                break;
            case OTHER_ADVERT:
                final OtherAdvertHolder otherAdvertHolder = (OtherAdvertHolder) holder;
                // Each bind creates a new ThirdInfoAdvertBean that loads a 600 by 250 express ad
                // into the frame, using a fixed ad code string and the item's log id. If the bean
                // reports a hide, the item is removed and the whole adapter refreshes.
                new ThirdInfoAdvertBean(activity,"YOUR_AD_CODE_ID",otherAdvertHolder.mFlAdvert,600,250, newsItem.getLogId(), new ThirdInfoAdvertBean.OnHideAdvertListener() {
                    @Override
                    public void onHide() {
                        // remove uses NewsItem equality, so the first equal item is dropped.
                        // notifyDataSetChanged then rebinds every row, and that starts a new load
                        // for each remaining third-party advert row.
                        list.remove(newsItem);
                        notifyDataSetChanged();
                        if (mAdView != null) {
                            mAdView.setVisibility(View.GONE);
                        }
                    }
                }).loadExpressAd();
                break;
                //问政大家谈
            case TYPE_QUESTION_FOCUS:
                Glide.with(activity).load(""+firstImg).apply(GlideConfigs.item_pic16x9).into(((ImgRightHolder) holder).img);
                break;
            case MY_ADVERT:
                final MyAdvertHolder myAdvertHolder = (MyAdvertHolder) holder;
                myAdvertHolder.mTvTitle.setText(advertTitle);
                myAdvertHolder.mtvContent.setText(describe);
                Glide.with(activity).load(advertImgUrl).apply(GlideConfigs.item_pic4x3).into(myAdvertHolder.mImg);
                // A fresh close dialog is built on every bind. Its close callback removes the
                // item, refreshes the list, hides mAdView and marks an adsense bean as closed.
                final AdvertCloseDialogFragment dialogFragment  = new AdvertCloseDialogFragment();
                dialogFragment.setOnCloseListener(new AdvertCloseDialogFragment.OnCloseListener() {
                    @Override
                    public void onClose() {

                        list.remove(newsItem);
                        notifyDataSetChanged();
                        if (mAdView != null) {
                            mAdView.setVisibility(View.GONE);
                        }


                        // The first adsense bean is used in the recommend channel, and the second
                        // when the parent ids contain the fixed id. This mirrors the bean choice
                        // that runJump makes on tap.
                        if (isRecomendChannel) {
                            Constant.adsenseBean162.setClose(true);
                        } else if (mParentChannelIds != null && mParentChannelIds.contains("1161446679858253824")) {
                            Constant.adsenseBean163.setClose(true);
                        }
                    }
                });

                //广告删除
                myAdvertHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shown through the activity's platform FragmentManager with an empty tag.
                        dialogFragment.show(activity.getFragmentManager(),"");
                    }
                });
                break;
            case HN_CON:
                // Every bind sets new layout managers and re-attaches the shared adapters and the
                // click listener. The selection grid has two columns, and the second list scrolls
                // horizontally.
                ConcentrationHolder concentrationHolder = (ConcentrationHolder) holder;
                concentrationHolder.rcy_recommend_first.setLayoutManager(new GridLayoutManager(activity,2));
                concentrationHolder.rcy_recommend_first.setAdapter(adapter_first);
                concentrationHolder.title.setText("云上河南精选");
                adapter_first.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        // The position comes from the nested adapter, so it indexes
                        // adapter_first's data rather than list. The whole selection list is
                        // passed along with the tapped item.
                        NewsItem bean = adapter_first.getData().get(position);
                        bean.jumpIntoDetail(activity, adapter_first.getData());

                    }
                });
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                concentrationHolder.rlv.setLayoutManager(linearLayoutManager);
                concentrationHolder.rlv.setAdapter(mMoudle2Adapter);
                break;
            case TYPE_1_IMG_FLAT:
                ImgFlatHolder imgFlatHolder = (ImgFlatHolder) holder;
                // Article type "8" shows the special-topic label on a flat row, and any other type
                // hides it.
                if ("8".equals(newsItem.getArticleType())){
                    imgFlatHolder.tvSpecialTopic.setVisibility(View.VISIBLE);
                }else {
                    imgFlatHolder.tvSpecialTopic.setVisibility(View.GONE);
                }
                // The URL is loaded without the "" prefix. getItemViewType chooses this type only
                // when the horizontal URL is non-empty.
                Glide.with(activity).load(newsItem.getHorizontalImgUrl()).apply(GlideConfigs.item_pic4x1).into(imgFlatHolder.img);
                break;
        }
        // Re-applies the app's normal text size only when the current size differs, so a font-size
        // change reaches recycled rows.
        if (holder.titletext != null && !MyApp.myApp.textSizeStyle.equalTextNormal_14(holder.titletext.getTextSize())) {
            holder.titletext.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
        }
        if (holder.titletext != null) {
            holder.titletext.setText(titletext);
        }

        String origin = newsItem.getOrigin();
        if (!TextUtils.isEmpty(origin)) {
            origintext = origin;
        }

        // Pinned rows outside the recommend channel hide the time, comment icon and separator, and
        // get a top badge after the origin. The null checks cover layouts that lack those views.
        if ("1".equals(newsItem.getTopFlag())&&!isRecomendChannel) {
            if (holder.timetext != null) {
                holder.timetext.setVisibility(View.INVISIBLE);
                // Flat rows with a horizontal image also drop their divider. This check sits
                // inside the timetext null check, so it applies only to layouts that have a time
                // view.
                if (!TextUtils.isEmpty(newsItem.getHorizontalImgUrl())&&holder instanceof ImgFlatHolder){
                    ImgFlatHolder imgFlatHolder = (ImgFlatHolder) holder;
                    imgFlatHolder.divider.setVisibility(View.GONE);
                }
            }

            if (holder.commentimg != null)
                holder.commentimg.setVisibility(View.GONE);
            if (holder.seperateline != null)
                holder.seperateline.setVisibility(View.GONE);
            // Badge offsets: an origin "Daily" (5 chars) gives "Daily top" with the span from 6 to
            // 9, so the image covers "top". An empty origin gives " top" with the span from 1 to
            // 4.
            String tempText = origintext + " top";
            spannableString = new SpannableString(tempText);
            int tagStart = origintext.length() + 1;
            int tagEnd = tagStart + 3;
            spannableString.setSpan(topimgspan, tagStart, tagEnd,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            holder.origintext.setText(spannableString);
        } else if (itemViewType == TYPE_QUESTION_FOCUS) {
            // Used without null checks, so the right-image layout must contain timetext and
            // commentimg.
            holder.timetext.setVisibility(View.INVISIBLE);
            holder.commentimg.setVisibility(View.GONE);
            if (holder.seperateline != null)
                holder.seperateline.setVisibility(View.GONE);
            String tempText = origintext + " foc";
            spannableString = new SpannableString(tempText);
            int tagStart = origintext.length() + 1;
            int tagEnd = tagStart + 3;
            // Uses the same offset rule as the top badge, but with an exclusive span instead of an
            // inclusive one.
            spannableString.setSpan(quesfocusspan, tagStart, tagEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.origintext.setText(spannableString);
        } else {
            // Normal rows restore what the badge branches hid, because a holder is recycled among
            // items of the same view type.
            if (holder.timetext != null) {
                holder.timetext.setVisibility(View.VISIBLE);
            }
            if (holder.commentimg != null)
                holder.commentimg.setVisibility(View.VISIBLE);
            if (holder.seperateline != null)
                holder.seperateline.setVisibility(View.VISIBLE);
            if (holder.origintext != null) {
                holder.origintext.setText(origintext);
            }
            if (holder.timetext != null)
                holder.timetext.setText(formatUtils.timeToHumanity(newsItem.getPublishDate()));
        }
        // Center-image, video and live rows always hide the comment icon, and they hide the time
        // only when isGoneTimeView is set. This runs after the branches above, so it overrides
        // what they set.
        if (itemViewType == TYPE_1_IMG_CENTER || itemViewType == TYPE_VIDEO || itemViewType == TYPE_LIVE) {
            if (isGoneTimeView) {
                if (holder.timetext != null) {
                    holder.timetext.setVisibility(View.INVISIBLE);
                }
            }
            if (holder.commentimg != null)
                holder.commentimg.setVisibility(View.GONE);
        }
        // Tapping the origin opens its source through DxhUtils.jumpToDxhNoGz. The catch absorbs
        // the exception thrown for layouts without an origintext view, so those rows get no origin
        // click.
        try {
            holder.origintext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DxhUtils.jumpToDxhNoGz(activity, newsItem);
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in a fixed order: a non-empty horizontal image URL wins, then show style,
        // then article type, then cover type. For example, an item with article type "1" and a
        // horizontal URL becomes a flat row, not a video. The string switches require a non-null
        // show style, article type and cover type.
        NewsItem newsItem = list.get(position);
        String articleShowStyle = newsItem.getArticleShowStyle();
        String firstimg = newsItem.getHorizontalImgUrl();
        if (!TextUtils.isEmpty(firstimg)) {
            return TYPE_1_IMG_FLAT;
        }
        switch (articleShowStyle) {
            // Show styles "-1" and "-2" both map to the recommended-origins row. They differ only
            // in which screen runJump opens.
            case "-1":
                return TYPE_ORIGINS_RECOMEND;
            case "100":
                return MY_ADVERT;
            case "101":
                return OTHER_ADVERT;
            case "-2":
                return TYPE_ORIGINS_RECOMEND;
            //云上河南-精选编辑
            case "-5":
                return HN_CON;
        }
        String atticleType = newsItem.getArticleType();
        switch (atticleType) {
            case "3":
                return TYPE_LIVE;
                 //问政大家谈
            case "8":
                return TYPE_QUESTION_FOCUS;
            case "1":         //视频类别
                return TYPE_VIDEO;
            // Types "5" and "0" use the cover type: "0" gives right image, "1" center image, "2"
            // three images and "3" text only. Any other cover type gives right image if a default
            // cover exists and text only otherwise.
            case "5":
            case "0":
                String coverType = newsItem.getCoverType();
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
                        if (!TextUtils.isEmpty(newsItem.getDefaultCoverImg())) {
                            return TYPE_1_IMG_RIGHT;
                        } else {
                            return TYPE_ONLY_TEXT;
                        }
                }
            // Unknown article types get the same default-cover fallback.
            default:
                if (!TextUtils.isEmpty(newsItem.getDefaultCoverImg())) {
                    return TYPE_1_IMG_RIGHT;
                } else
                    return TYPE_ONLY_TEXT;
        }
    }

    /**
     * Empties only list. newsIds keeps its ids, and no notify call is made.
     */
    public void clear() {
        list.clear();
    }

    /**
     * Appends items not already present by equals and returns how many were added. For example,
     * list [A,B] plus data [B,C,C] adds C once and returns 1. Null or empty input returns 0. No
     * notify is sent, so refreshing is left to the caller.
     */
    public int addAll(List<NewsItem> data) {
        int res = 0;
        if (data == null || data.isEmpty())
            return res;

        int size = data.size();
        for (int i = 0; i < size; i++) {
            NewsItem item = data.get(i);
            if (!list.contains(item)) {
                ++res;
                list.add(item);
                newsIds.add(item.getId());
            }
        }
        return res;
    }

    @Override
    public void onClick(View v) {
        try {
            // Row clicks from BaseHolder land here. The adapter position counts header rows, so
            // the header count is subtracted before list is indexed. For example, with 2 headers a
            // tap at adapter position 5 opens list item 3. Failures are printed and ignored.
            RecyclerView.ViewHolder viewHolder = headerRecyclerView.getChildViewHolder(v);
            int adapterPosition = viewHolder.getAdapterPosition();
            if (headerRecyclerView != null) {
                //减去头部
                adapterPosition -= headerRecyclerView.getHeadersCount();
            }
            runJump(adapterPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void runJump(int pos) {
        try {
            // Navigation order: the external listener, then IntentUtil.openSmallRoutine if it
            // reports handled, then origin list screens for show styles "-1" and "-2", the ad jump
            // for "100", and article detail otherwise. Any exception, including an out-of-range
            // position, shows a failure toast.
            NewsItem newsItem = list.get(pos);
            if (onItemViewClickListener != null) {
                onItemViewClickListener.onViewClick(newsItem, pos);
                return;
            }

            if (IntentUtil.openSmallRoutine(activity,newsItem)){
                return;
            }

            if ("-1".equals(newsItem.getArticleShowStyle())) {
                activity.startActivity(new Intent(activity, PublicOriginsActivity.class));
            } else if ("-2".equals(newsItem.getArticleShowStyle())) {
                activity.startActivity(new Intent(activity, PublicRegionOriginsActivity.class));
            } else if ("100".equals(newsItem.getArticleShowStyle())) {

                // In-house ad taps use the first adsense bean in the recommend channel and the
                // second when the parent ids contain the fixed id. In other channels the tap does
                // nothing.
                if (isRecomendChannel) {
                    AdsUtils.jumpToAds(mLoadingDialog, Constant.adsenseBean162, activity);
                } else if (mParentChannelIds.contains("1161446679858253824")) {
                    AdsUtils.jumpToAds(mLoadingDialog, Constant.adsenseBean163, activity);
                }
            }  else {
                // Detail receives the whole list. In the recommend channel, a tracking event is
                // also sent with this article's id and every id collected by addAll.
                newsItem.jumpIntoDetail(activity, list);
                if (isRecomendChannel) {
                    JSONObject json = new JSONObject();
                    json.put("articleId", newsItem.getId());
                    json.put("atticleGroup", newsIds);
                    SensorsDataAPI.sharedInstance()
                            .track("ViewRecommendedArticle", json);
                }
            }
        } catch (Exception e) {
            AlertUtils.getsingleton().toast("跳转失败!");
        }
    }


    /**
     * Callback that, once set, replaces the built-in navigation for every tap routed through
     * runJump.
     */
    public interface OnItemViewClickListener {
        void onViewClick(NewsItem bean, int position);

    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.onItemViewClickListener = listener;
    }



    /**
     * Common holder. It looks up the shared views, any of which may be null when a layout lacks
     * them, and routes row clicks to the adapter's onClick.
     */
    public class BaseHolder extends RecyclerView.ViewHolder {


        public TextView titletext;
        TextView origintext;
        TextView timetext;
        View commentimg, seperateline;

        public BaseHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(HLMultipleNewsRecyclerAdapter.this);
            titletext = itemView.findViewById(R.id.titletext);
            origintext = itemView.findViewById(R.id.origintext);
            timetext = itemView.findViewById(R.id.timetext);
            commentimg = itemView.findViewById(R.id.commentimg);
            seperateline = itemView.findViewById(R.id.seperateline);
        }

        /**
         * Replaces the adapter-level click with one bound to a fixed list index. The captured
         * index does not follow the row if it later moves.
         */
        public void registerItemJump(int pos) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runJump(pos);
                }
            });
        }
    }

    public class OnlyOneImgHolder extends BaseHolder {
        ImageView img;

        public OnlyOneImgHolder(View parent) {
            super(parent);
            img = parent.findViewById(R.id.img);
        }
    }


    public class ImgRightHolder extends BaseHolder {
        RoundAngleImageView img;

        public ImgRightHolder(View parent) {
            super(parent);
            img = parent.findViewById(R.id.img);
        }

    }

    /**
     * Flat wide-image row. The divider is hidden for pinned rows that have a horizontal image.
     */
    public class ImgFlatHolder extends BaseHolder{
        TextView tvSpecialTopic;
        ImageView img;
        TextView divider;

        public ImgFlatHolder(View itemView) {
            super(itemView);
            tvSpecialTopic = itemView.findViewById(R.id.tv_special_topic);
            img = itemView.findViewById(R.id.img);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Center-image row with follow widget and counts. The follow widget is switched to its
     * smallest layout type when the holder is created.
     */
    public class ImgCenterHolder extends BaseHolder {
        RoundAngleImageView img;
        TextView decriptext;
        GzLayout gzlayout;
        TextView tv_view;
        TextView tv_com;
        ImageView viewNumImg;

        public ImgCenterHolder(View parent) {
            super(parent);
            img = parent.findViewById(R.id.img);
            decriptext = parent.findViewById(R.id.descriptext);
            gzlayout = parent.findViewById(R.id.gzlayout);
            gzlayout.setLayoutType(GzLayout.TYPE_SMALLEST);
            tv_view = parent.findViewById(R.id.tv_viewNum);
            tv_com = parent.findViewById(R.id.tv_comNum);
            viewNumImg = parent.findViewById(R.id.viewNumImg);
        }
    }

    /**
     * Three fixed image slots, filled in order from the cover list.
     */
    public class ThreeImgHolder extends BaseHolder {
        RoundAngleImageView img1, img2, img3;

        public ThreeImgHolder(View parent) {
            super(parent);
            img1 = parent.findViewById(R.id.img1);
            img2 = parent.findViewById(R.id.img2);
            img3 = parent.findViewById(R.id.img3);
        }

    }

    /**
     * Row whose GridView gets an ImgGridAdap on first bind and reuses it afterwards.
     */
    public class OnlyImgsHolder extends BaseHolder {
        GridView gridView;

        public OnlyImgsHolder(View parent) {
            super(parent);
            gridView = parent.findViewById(R.id.gridview);
        }
    }


    /**
     * Video and live row. The follow widget is set to its smallest layout type, and the center
     * icon and text carry the play, preview, live or replay badge.
     */
    public class VideoImgHolder extends BaseHolder {
        ImageView videoimg, videocenterimg;
        TextView videocentertext;

        GzLayout gzlayout;
        TextView tv_view;
        TextView tv_com;

        public VideoImgHolder(View parent) {
            super(parent);
            videoimg = parent.findViewById(R.id.videoimg);
            videocenterimg = parent.findViewById(R.id.videocenterimg);
            videocentertext = parent.findViewById(R.id.videocentertext);
            gzlayout = parent.findViewById(R.id.gzlayout);
            gzlayout.setLayoutType(GzLayout.TYPE_SMALLEST);
            tv_view = parent.findViewById(R.id.tv_viewNum);
            tv_com = parent.findViewById(R.id.tv_comNum);
        }
    }

    /**
     * Auto-play variant of the video row. As an AutoPlayItem, it forwards activate and deactivate
     * calls to a HeadlinesFragment host.
     */
    public class VideoImgAutoPlayHolder extends VideoImgHolder
            implements AutoPlayItem {
        MyYSListVideoView videoView;
        RelativeLayout videofram;
        RelativeLayout coverRoot;

        public VideoImgAutoPlayHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.video_view);
            videofram = itemView.findViewById(R.id.videofram);
            coverRoot = itemView.findViewById(R.id.cover_root);

            // Taps on the frame and on the player screen both open detail.
            videofram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpIntoDetail();
                }
            });
            videoView.setOnScreenClickListener(new MyYSNYVideo.OnScreenClickListener() {
                @Override
                public void onScreenClick() {
                    jumpIntoDetail();
                }
            });
        }

        private void jumpIntoDetail() {
            // Converts to a list index the same way onClick does. From a HeadlinesFragment host it
            // first records a manual-play event, flags that detail is opening, stores the player's
            // current position on the item and releases all videos.
            int adapterPosition = getAdapterPosition();
            if (headerRecyclerView != null) {
                //减去头部
                adapterPosition -= headerRecyclerView.getHeadersCount();
            }
            if (fragment != null){
                if (fragment instanceof HeadlinesFragment) {
                    NewsItem itemData = list.get(adapterPosition);
                    HeadlinesFragment headlinesFragment = ((HeadlinesFragment) fragment);
                    headlinesFragment.doShenCeManualPlay(itemData);
                    headlinesFragment.mIsJumpIntoDetail = true;
                    // Casts the current player to MyYSNYVideo to read its playing position.
                    itemData.setLastVideoPlayPosition(((MyYSNYVideo) videoView.getCurrentPlayer()).getCurrentPositionWhenPlaying());
                    GSYVideoManager.releaseAllVideos();
                }
            }
            runJump(adapterPosition);
        }

        @Override
        public void setActive() {


            if (fragment != null) {
                if (fragment instanceof HeadlinesFragment) {
                    // The position is computed before the empty check. An empty list returns
                    // without playing. Otherwise the item at the header-adjusted index is played
                    // in this holder's player and frame.
                    int adapterPosition = getAdapterPosition();
                    if (headerRecyclerView != null) {
                        //减去头部
                        adapterPosition -= headerRecyclerView.getHeadersCount();
                    }
                    if (list == null || list.size() <= 0) {
                        return;
                    }
                    NewsItem itemData = list.get(adapterPosition);
                    HeadlinesFragment headlinesFragment = ((HeadlinesFragment) fragment);
                    headlinesFragment.startPlay(itemData,videoView,videofram);
            }

            }
        }

        @Override
        public void deactivate() {
            // Calls stopPlay on a HeadlinesFragment host, passing no row information.
            if (fragment != null) {
                if (fragment instanceof HeadlinesFragment){
                    HeadlinesFragment headlinesFragment = ((HeadlinesFragment) fragment);
                    headlinesFragment.stopPlay();
                }

            }
        }

        @Override
        public View getAutoplayView() {
            // Exposes the player view to AutoPlayItem callers.
            return videoView;
        }
    }


    public class MyAdvertHolder extends BaseHolder {
        ImageView mImg, mIvDelete;
        TextView mTvTitle, mtvContent;

        /**
         * The row starts hidden (GONE). Title, text and image are filled in the MY_ADVERT bind
         * case.
         */
        public MyAdvertHolder(View view) {
            super(view);
            view.setVisibility(View.GONE);
            mIvDelete = view.findViewById(R.id.iv_delete);
            mImg = view.findViewById(R.id.img);
            mTvTitle = view.findViewById(R.id.tv_title);
            mtvContent = view.findViewById(R.id.tv_content);
        }

    }

    /**
     * Holds the two nested lists that the HN_CON bind case wires to the shared selection and strip
     * adapters.
     */
    public class ConcentrationHolder extends BaseHolder {
        RecyclerView rlv;
        RecyclerView rcy_recommend_first;
        TextView title;

        public ConcentrationHolder(View view) {
            super(view);
            rcy_recommend_first = view.findViewById(R.id.rcy_recommend_first);
            rlv = view.findViewById(R.id.rlv);
            title = view.findViewById(R.id.title);
        }

    }

    public class OtherAdvertHolder extends BaseHolder {
        FrameLayout mFlAdvert;
        View mView;

        /**
         * The row starts hidden (GONE). The third-party ad wrapper draws into mFlAdvert.
         */
        public OtherAdvertHolder(View view) {
            super(view);
            mView = view;
            view.setVisibility(View.GONE);
            mFlAdvert = view.findViewById(R.id.fl_advert);
        }
    }



    /**
     * Callers fill this shared adapter with setDataSource. Recommend rows pick up the data on
     * their next bind, which notifies the adapter.
     */
    public RecommendAdap getRecommendAdap() {
        return recommendAdap;
    }

    public class RecommendHolder extends BaseHolder {
        RecyclerView recyclerView;
        /**
         * 21dp in pixels, added as right spacing after each origin in the horizontal strip. For
         * example, density 2 gives 42px.
         */
        int mSpace = (int) (21 * ScreenUtils.density);
        private View moretext;

        public RecommendHolder(View parent) {
            super(parent);
            recyclerView = parent.findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = mSpace;
                }
            });
            moretext = parent.findViewById(R.id.moretext);

        }
    }

    /**
     * GridView adapter over its own list of cover images. reset replaces the contents, and null or
     * empty input leaves the list empty.
     */
    class ImgGridAdap extends BaseAdapter {
        List<NewsItem.CoverImagesListBean> coverImages = new ArrayList<>();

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
            return position;
        }

        public void reset(ArrayList<NewsItem.CoverImagesListBean> cImgs) {
            coverImages.clear();
            if (cImgs != null && !cImgs.isEmpty()) {
                coverImages.addAll(cImgs);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            if (convertView == null) {
                // Inflated with a null parent, so the item root's layout params are not applied.
                // The holder is stored in the view tag for reuse.
                convertView = HLMultipleNewsRecyclerAdapter.this.inflater.inflate(R.layout.item_img_gridcolumn3, null);
                holder = new Holder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (Holder) convertView.getTag();
            }
            String url = coverImages.get(position).getUrl();
            // Image loading is skipped once the activity is finishing.
            if (activity != null && !activity.isFinishing())
                Glide.with(activity).load(url).apply(GlideConfigs.item_pic4x3).into(holder.imageView);
            return convertView;
        }

        class Holder {
            ImageView imageView;

            public Holder(View root) {
                this.imageView = root.findViewById(R.id.img);
            }
        }
    }

    /**
     * Horizontal list of recommended origins. The adapter itself handles row and follow clicks,
     * reading the position back from tags set during bind.
     */
    public class RecommendAdap extends RecyclerView.Adapter<RecommendAdap.RecommendItemHolder> implements View.OnClickListener {

        List<Origins.ResultBean> recommendOrigins = new ArrayList<>();

        @NonNull
        @Override
        public RecommendItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = HLMultipleNewsRecyclerAdapter.this.inflater.inflate(R.layout.item_recommend_origins, parent, false);
            return new RecommendItemHolder(view);
        }

        @Override
        public void onBindViewHolder(RecommendItemHolder recommendItemHolder, int position) {

            // Stores the position under different keys on the row and on the follow widget, so
            // onClick can read it back from either view.
            recommendItemHolder.itemView.setTag(R.layout.item_recommend_origins, position);
            recommendItemHolder.gzlayout.setTag(R.id.gzlayout, position);
            final Origins.ResultBean bean = recommendOrigins.get(position);
            recommendItemHolder.gzlayout.setSelected(bean.getFollow()!=0,false);

            // Loads the origin icon. On success the name text is cleared. On failure a bordered
            // circle is shown with the first three characters of the name, e.g. "Example" shows
            // "Exa". The failure path requires a non-null name.
            Glide.with(recommendItemHolder.iconimg).load(bean.getDictDetailRemark()).into(new ViewTarget<ImageView, Drawable>(recommendItemHolder.iconimg) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    recommendItemHolder.iconimg.setImageDrawable(resource);
                    recommendItemHolder.nametext.setText("");
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    recommendItemHolder.iconimg.setImageResource(R.drawable.circle_white_graystroke);
                    String name = bean.getDictDetailName();
                    recommendItemHolder.nametext.setText(name.subSequence(0, Math.min(3, name.length())));
                }
            });
        }

        @Override
        public int getItemCount() {
            return recommendOrigins.size();
        }

        @Override
        public void onClick(View v) {
            // Follow tap: UserActionUtils receives "0" with the origin's id, icon and name. On
            // success the bean's follow value flips between 0 and 1.
            if (v.getId() == R.id.gzlayout) {
                GzLayout gzview = (GzLayout) v;
                final int position = (int) v.getTag(R.id.gzlayout);
                final Origins.ResultBean bean = recommendOrigins.get(position);
                UserActionUtils.solveDxhGz(activity, "0", bean.getDictDetailId(), bean.getDictDetailRemark(), bean.getDictDetailName(), new UserActionUtils.ResultCallBack() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            bean.setFollow(bean.getFollow() == 0 ? 1 : 0);
                        }
                    }
                }, gzview);
            } else if (v.getId() == R.id.root) {
                // Row tap: one fixed id opens HuaYuZhiMenActivity, and any other id opens
                // OriginPageActivityB with the bean as EXTRA.
                int position = (int) v.getTag(R.layout.item_recommend_origins);
                Origins.ResultBean bean = recommendOrigins.get(position);
                if ("1247716587977445376".equals(bean.getId())) {
                    activity.startActivity(new Intent(activity, HuaYuZhiMenActivity.class));
                    return;
                }

                activity.startActivity(new Intent(activity, OriginPageActivityB.class).putExtra("EXTRA", bean));
            }
        }

        /**
         * Copies the given list and sends no notify. The input must be non-null, since addAll is
         * called on it.
         */
        public void setDataSource(List<Origins.ResultBean> dataSource) {
            this.recommendOrigins.clear();
            this.recommendOrigins.addAll(dataSource);
        }

        public List<Origins.ResultBean> getData() {
            return recommendOrigins;
        }

        class RecommendItemHolder extends RecyclerView.ViewHolder {
            ImageView iconimg;
            TextView nametext;
            GzLayout gzlayout;

            public RecommendItemHolder(View itemView) {
                super(itemView);
                // The row and the follow widget share this adapter as their click listener.
                // onClick tells them apart by view id, so the row branch runs only when the row
                // root has id root.
                itemView.setOnClickListener(RecommendAdap.this);
                iconimg = itemView.findViewById(R.id.iconimg);
                nametext = itemView.findViewById(R.id.nametext);
                gzlayout = itemView.findViewById(R.id.gzlayout);
                gzlayout.setOnClickListener(RecommendAdap.this);
            }
        }
    }
}
