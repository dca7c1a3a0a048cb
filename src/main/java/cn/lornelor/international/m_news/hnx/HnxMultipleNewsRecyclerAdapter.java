/*
 * Feeds a RecyclerView with a mixed news feed. getItemViewType maps each NewsItem in list to a
 * view-type code using its horizontal image URL, show style, article type and cover type.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills the
 * type-specific views and then applies the shared title, origin, time and top-flag handling
 * through BaseHolder fields. Row clicks reach the adapter's onClick, which turns the holder
 * position into a list index and either opens the vertical video screen or calls runJump. The
 * nested adapters (RecommendAdap and three RecommendQuickAdapter instances) are built once per
 * adapter and attached to every bound row of their type, so those rows share one data set.
 */
package cn.lornelor.international.m_news.hnx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.AdvertCloseDialogFragment;
import cn.lornelor.international.Constant;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.HnxVerticalElephantVideoActivity;
import cn.lornelor.international.activity.HuaYuZhiMenActivity;
import cn.lornelor.international.adapter.RecommendQuickAdapter;
import cn.lornelor.international.bean.GzInfoBean;
import cn.lornelor.international.bean.ThirdInfoAdvertBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.TextImgSpan;
import cn.lornelor.international.m_news.FloatingVideoService;
import cn.lornelor.international.m_news.NewsRecommendFragment;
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
import cn.lornelor.international.video.MyYSNYVideo;
import cn.lornelor.international.widgets.GzLayout;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
 * Implements View.OnClickListener so that BaseHolder can register the adapter itself as the
 * default click listener of every row it creates.
 */
public class HnxMultipleNewsRecyclerAdapter extends RecyclerView.Adapter<HnxMultipleNewsRecyclerAdapter.BaseHolder> implements View.OnClickListener {
    /**
     * Public and changed directly by addAll, clear and the ad close/hide callbacks; indexes here
     * are list indexes, which onClick derives by subtracting the header count from the holder
     * position.
     */
    public ArrayList<NewsItem> list = new ArrayList<>();

    protected LayoutInflater inflater;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; each value must stay distinct, and the numbers matter only as switch keys
     * (HN_ZT is 13 while TYPE_1_IMG_FLAT is 12).
     */
    protected final int TYPE_ONLY_TEXT = 0;
    protected final int TYPE_ONLY_IMGS = 1;
    protected final int TYPE_1_IMG_RIGHT = 2;
    protected final int TYPE_1_IMG_CENTER = 3;
    protected final int TYPE_3_IMG_CENTER = 4;
    protected final int TYPE_VIDEO = 5;
    protected final int TYPE_ORIGINS_RECOMEND = 6;
    protected final int TYPE_QUESTION_FOCUS = 7; //问卷专题
    protected final int TYPE_LIVE = 8;
    protected final int MY_ADVERT = 9;
    protected final int OTHER_ADVERT = 10;
    protected final int HN_CON = 11;
    protected final int HN_ZT = 13;
    protected final int TYPE_1_IMG_FLAT = 12;

    /**
     * Image span laid over the text "top" of top-flagged items; built once in the constructor and
     * reused by every bind.
     */
    private TextImgSpan topimgspan;
    private TextImgSpan quesfocusspan;
    private OnItemCustomClickListener onItemCustomClickListener;
    /**
     * Reassigned on each bind of a top-flagged row and used only within that bind.
     */
    SpannableString spannableString;
    private OnItemViewClickListener onItemViewClickListener;
    FormatUtils formatUtils;
    /**
     * One instance shared by every TYPE_ORIGINS_RECOMEND row; callers fill it through
     * getRecommendAdap().setDataSource, and binding only attaches it or calls
     * notifyDataSetChanged.
     */
    RecommendAdap recommendAdap;
    /**
     * These three nested adapters start with empty lists; callers fill them through the getters
     * below, and binding attaches adapter_first and mMoudle2Adapter to HN_CON rows and
     * adapter_special to HN_ZT rows.
     */
    private RecommendQuickAdapter.SelectionAdapter adapter_first;
    private RecommendQuickAdapter.BigImg1Adapter mMoudle2Adapter;
    private RecommendQuickAdapter.SpecialAdapter adapter_special;
    protected Activity activity;
    private Fragment fragment;
    private LoadingDialog mLoadingDialog;
    protected HeaderRecyclerView headerRecyclerView;
    /**
     * Set only by the six-argument constructor; decides which holder TYPE_VIDEO rows get, and
     * onBindViewHolder casts to VideoImgAutoPlayHolder when it is true, so it must match the
     * holders already created.
     */
    private boolean isAutoPlayView;//标识当前视图类型：视频视图是否是自动播放视图

    /**
     * Compared with "finance" for transparent row backgrounds and with "recommend" to derive
     * isRecomendChannel.
     */
    private String channelCode;
    /**
     * Null unless a constructor with channelIds is used; checked with contains against a fixed id
     * to choose Constant.adsenseBean163 for ad clicks and closes.
     */
    private String mParentChannelIds;

    /**
     * When true, the time text of center-image, video and live rows is made INVISIBLE, so it keeps
     * its space.
     */
    private boolean isGoneTimeView;
    /**
     * Compared only against 1, in the TYPE_1_IMG_CENTER branch of onBindViewHolder.
     */
    private int businessType;//type==1时浏览数、评论数等采用INVISIBLE隐藏，保留占位
    /**
     * True only when channelCode equals "recommend"; it suppresses the top label, picks
     * Constant.adsenseBean162 for ads, and turns on the tracking event in runJump.
     */
    private boolean isRecomendChannel;

    public boolean isHindGz() {
        return isHindGz;
    }

    public void setHindGz(boolean hindGz) {
        isHindGz = hindGz;
    }

    /**
     * When true, the follow layout (gzlayout) of center-image and video rows is hidden whatever
     * getFixOn() returns.
     */
    private boolean isHindGz;

    Date startTime = null;
    Date endTime = null;
    /**
     * Ids appended by addAll in insertion order and sent as the article group in the
     * recommend-channel tracking event; clear() empties only list, so ids from earlier batches
     * stay here.
     */
    private List<String> newsIds = new ArrayList<>();
    /**
     * Optional external view, set only by the five-argument constructor; hidden when an own or
     * third-party ad row is closed or hidden.
     */
    private View mAdView;

    public boolean isGoneTimeView() {
        return isGoneTimeView;
    }

    public void setGoneTimeView(boolean goneTimeView) {
        isGoneTimeView = goneTimeView;
    }

    public TextImgSpan getQuesfocusspan() {
        return quesfocusspan;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public RecommendQuickAdapter.SelectionAdapter getAdapter_first() {
        return adapter_first;
    }

    public RecommendQuickAdapter.SpecialAdapter getAdapter_special() {
        return adapter_special;
    }

    public RecommendQuickAdapter.BigImg1Adapter getmMoudle2Adapter() {
        return mMoudle2Adapter;
    }

    /**
     * Passes a null channelCode, so isRecomendChannel is false, no "finance" styling applies, and
     * mParentChannelIds stays null.
     */
    public HnxMultipleNewsRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView) {
        this(activity, headerRecyclerView, null);
    }

    /**
     * Builds the loading dialog, the formatter, both spans and the nested adapters with empty
     * lists, and sets type to 1 on adapter_first and mMoudle2Adapter; mParentChannelIds stays null
     * here, so the adsenseBean163 branch is never taken.
     */
    public HnxMultipleNewsRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView, String channelCode) {
        mLoadingDialog = new LoadingDialog(activity);
        this.channelCode = channelCode;
        this.isRecomendChannel = "recommend".equals(channelCode);
        this.activity = activity;
        formatUtils = new FormatUtils();
        inflater = activity.getLayoutInflater();
        topimgspan = new TextImgSpan(activity, R.drawable.topnews);
        quesfocusspan = new TextImgSpan(activity, R.drawable.questionfocus);
        recommendAdap = new RecommendAdap();
        adapter_first = new RecommendQuickAdapter.SelectionAdapter(new ArrayList<>(), 4);
        adapter_special = new RecommendQuickAdapter.SpecialAdapter(new ArrayList<>());
        mMoudle2Adapter = new RecommendQuickAdapter.BigImg1Adapter(new ArrayList<>());
        adapter_first.type = 1;
        mMoudle2Adapter.type = 1;
        this.headerRecyclerView = headerRecyclerView;
    }

    /**
     * Does the same setup as the three-argument constructor, in a different order, and also stores
     * the parent channel ids that the ad branches check.
     */
    public HnxMultipleNewsRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView, String channelCode, String channelIds) {
        mLoadingDialog = new LoadingDialog(activity);
        adapter_special = new RecommendQuickAdapter.SpecialAdapter(new ArrayList<>());
        this.mParentChannelIds = channelIds;
        this.channelCode = channelCode;
        this.isRecomendChannel = "recommend".equals(channelCode);
        this.activity = activity;
        formatUtils = new FormatUtils();
        inflater = activity.getLayoutInflater();
        topimgspan = new TextImgSpan(activity, R.drawable.topnews);
        quesfocusspan = new TextImgSpan(activity, R.drawable.questionfocus);
        recommendAdap = new RecommendAdap();
        adapter_first = new RecommendQuickAdapter.SelectionAdapter(new ArrayList<>(), 4);
        mMoudle2Adapter = new RecommendQuickAdapter.BigImg1Adapter(new ArrayList<>());
        adapter_first.type = 1;
        mMoudle2Adapter.type = 1;
        this.headerRecyclerView = headerRecyclerView;
    }

    /**
     * Same as the four-argument constructor, plus the external ad view that the ad close/hide
     * callbacks hide.
     */
    public HnxMultipleNewsRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView, String channelCode, String channelIds, View mAdView) {
        mLoadingDialog = new LoadingDialog(activity);
        adapter_special = new RecommendQuickAdapter.SpecialAdapter(new ArrayList<>());
        this.mParentChannelIds = channelIds;
        this.channelCode = channelCode;
        this.isRecomendChannel = "recommend".equals(channelCode);
        this.activity = activity;
        formatUtils = new FormatUtils();
        inflater = activity.getLayoutInflater();
        topimgspan = new TextImgSpan(activity, R.drawable.topnews);
        quesfocusspan = new TextImgSpan(activity, R.drawable.questionfocus);
        recommendAdap = new RecommendAdap();
        adapter_first = new RecommendQuickAdapter.SelectionAdapter(new ArrayList<>(), 4);
        mMoudle2Adapter = new RecommendQuickAdapter.BigImg1Adapter(new ArrayList<>());
        adapter_first.type = 1;
        mMoudle2Adapter.type = 1;
        this.headerRecyclerView = headerRecyclerView;
        this.mAdView = mAdView;
    }

    /**
     * Chains to the four-argument constructor and adds the fragment and auto-play flag; the
     * fragment is used only when it is a NewsRecommendFragment.
     */
    public HnxMultipleNewsRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView, String channelCode, String channelIds, Fragment fragment, boolean isAutoPlayView) {
        this(activity, headerRecyclerView, channelCode, channelIds);
        this.fragment = fragment;
        this.channelCode = channelCode;
        this.isAutoPlayView = isAutoPlayView;
    }

    @Override
    public long getItemId(int position) {
        NewsItem newsItem = list.get(position);
        return newsItem.hashCode();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<NewsItem> getData() {
        return list;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder baseHolder = null;
        View view;
        switch (viewType) {
            case TYPE_ONLY_TEXT:
                view = inflater.inflate(R.layout.multi_news_onlytext, parent, false);
                baseHolder = new TextHolder(view);
                break;
            case TYPE_ONLY_IMGS:
                view = inflater.inflate(R.layout.multi_news_onlyimgs, parent, false);
                baseHolder = new OnlyImgsHolder(view);
                break;
            case TYPE_1_IMG_RIGHT:
                view = inflater.inflate(R.layout.multi_news_1imgright, parent, false);
                baseHolder = new ImgRightHolder(view);
                break;
            case TYPE_1_IMG_CENTER:
                view = inflater.inflate(R.layout.multi_news_1imgcenter, parent, false);
                baseHolder = new ImgCenterHolder(view);
                break;
            case TYPE_3_IMG_CENTER:
                view = inflater.inflate(R.layout.multi_news_3imgcenter, parent, false);
                baseHolder = new ThreeImgHolder(view);
                break;
            case TYPE_VIDEO:
                // VideoImgAutoPlayHolder extends VideoImgHolder, so the shared video bind code can
                // cast either holder to VideoImgHolder.
                if (isAutoPlayView) {
                    view = inflater.inflate(R.layout.multi_news_video_auto_play, parent, false);
                    baseHolder = new VideoImgAutoPlayHolder(view);
                } else {
                    view = inflater.inflate(R.layout.multi_news_video, parent, false);
                    baseHolder = new VideoImgHolder(view);
                }
                break;
            case TYPE_ORIGINS_RECOMEND:
                view = inflater.inflate(R.layout.multi_news_recommend, parent, false);
                baseHolder = new RecommendHolder(view);
                break;
            case TYPE_QUESTION_FOCUS:
                // Question-focus rows reuse the right-image layout and holder; on bind they differ
                // only in showing tvZhuanti.
                view = inflater.inflate(R.layout.multi_news_1imgright, parent, false);
                baseHolder = new ImgRightHolder(view);
                break;
            case TYPE_LIVE:
                // Live rows use VideoImgHolder with their own layout; the live badge, state text
                // and icons are filled in the TYPE_LIVE part of the video bind.
                view = inflater.inflate(R.layout.multi_news_live, parent, false);
                baseHolder = new VideoImgHolder(view);
                break;
            case MY_ADVERT:
                view = inflater.inflate(R.layout.item_my_advert, parent, false);
                baseHolder = new MyAdvertHolder(view);
                break;
            case OTHER_ADVERT:
                view = inflater.inflate(R.layout.item_other_advert, parent, false);
                baseHolder = new OtherAdvertHolder(view);
                break;
            case HN_CON:
                view = inflater.inflate(R.layout.header_recommend_selection, parent, false);
                baseHolder = new ConcentrationHolder(view);
                break;
            case TYPE_1_IMG_FLAT:
                view = inflater.inflate(R.layout.multi_news_1img_flat, parent, false);
                baseHolder = new ImgFlatHolder(view);
                break;
            case HN_ZT:
                view = inflater.inflate(R.layout.header_recommend_ztzl, parent, false);
                baseHolder = new ConcentrationHolderZTZl(view);
                break;
        }
        return baseHolder;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // The type is recomputed from list, so it matches the holder's type only while list has
        // not changed since the holder was laid out.
        int related_type = getItemViewType(position);
        NewsItem newsItem = list.get(position);
        // Tags the row with its item; the origins-recommend branch later overwrites this tag with
        // the holder itself.
        holder.itemView.setTag(newsItem);

        ArrayList<NewsItem.CoverImagesListBean> coverImagesList = newsItem.getCoverImagesList();
        String defaultCoverImg = newsItem.getDefaultCoverImg();
        String origin = newsItem.getOrigin();
        String title = newsItem.getTitle();
        // Replaces the adapter-level listener that BaseHolder set, so onClick and runJump no
        // longer run for this row; the listener captures the position at bind time.
        if (null != onItemCustomClickListener) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemCustomClickListener.onViewClick(newsItem, position);
                }
            });
        }
//广告位
        String advertImgUrl = newsItem.getAdvertImgUrl();
        // Read for every item but used only by the MY_ADVERT branch.
        String advertIntroduce = newsItem.getAdvertIntroduce();
        String advertTitle = newsItem.getAdvertTitle();

        switch (related_type) {
            case TYPE_ONLY_IMGS:
                OnlyImgsHolder onlyImgsHolder = (OnlyImgsHolder) holder;
                // Reuses the grid's existing ImgGridAdap when present; reset clears the old images
                // first, so a null or empty cover list gives an empty grid, and setAdapter runs in
                // both cases to redraw the grid.
                ImgGridAdap adap = (ImgGridAdap) onlyImgsHolder.gridView.getAdapter();
                if (adap != null)
                    adap.reset(coverImagesList);
                else {
                    adap = new ImgGridAdap();
                    adap.reset(coverImagesList);
                }
                onlyImgsHolder.gridView.setAdapter(adap);
                break;
            case TYPE_ONLY_TEXT:
                // In the "finance" channel text rows get a transparent background; elsewhere the
                // themed selector is applied, and any failure is only logged.
                if ("finance".equals(channelCode)) {
                    ((TextHolder) holder).rootView.setBackgroundResource(R.drawable.bg_transparent);
                } else {
                    try {
                        ((TextHolder) holder).rootView.setBackgroundResource(R.drawable.selector_rect_white_themedark);
                    } catch (Exception e) {
                        Log.e("muadapter", e.toString());
                    }
                }
                break;
            case TYPE_1_IMG_RIGHT:
                ImgRightHolder rightHolder = (ImgRightHolder) holder;
                // tvZhuanti is hidden for plain right-image rows and shown only by the
                // question-focus branch.
                rightHolder.tvZhuanti.setVisibility(View.GONE);
                if ("finance".equals(channelCode)) {
                    rightHolder.rootView.setBackgroundResource(R.drawable.bg_transparent);
                } else {
                    rightHolder.rootView.setBackgroundResource(R.drawable.selector_rect_white_themedark);
                }

                // Concatenating with "" passes a null cover URL to Glide as the text "null"
                // instead of null.
                Glide.with(activity).load("" + defaultCoverImg).apply(GlideConfigs.item_pic16x9).into(rightHolder.img);
                break;
            case TYPE_QUESTION_FOCUS:
                ImgRightHolder rightHolderQuesFocus = (ImgRightHolder) holder;
                rightHolderQuesFocus.tvZhuanti.setVisibility(View.VISIBLE);
                Glide.with(activity).load("" + defaultCoverImg).apply(GlideConfigs.item_pic16x9).into(rightHolderQuesFocus.img);
                if ("finance".equals(channelCode)) {
                    rightHolderQuesFocus.rootView.setBackgroundResource(R.drawable.bg_transparent);
                } else {
                    rightHolderQuesFocus.rootView.setBackgroundResource(R.drawable.selector_rect_white_themedark);
                }
                break;
            case TYPE_1_IMG_CENTER:
                ImgCenterHolder centerHolder = (ImgCenterHolder) holder;
                // A null or whitespace-only title hides the title view; visibility is set only
                // when it differs from the current state.
                if (title == null || TextUtils.isEmpty(title.trim())) {
                    if (centerHolder.titletext.getVisibility() != View.GONE) {
                        centerHolder.titletext.setVisibility(View.GONE);
                    }
                } else {
                    if (centerHolder.titletext.getVisibility() != View.VISIBLE) {
                        centerHolder.titletext.setVisibility(View.VISIBLE);
                    }
                }
                // Follow layout rule: hidden when isHindGz is set, otherwise shown only when
                // getFixOn() is non-zero; for example fixOn 0 gives GONE.
                if (isHindGz) {
                    centerHolder.gzlayout.setVisibility(View.GONE);
                } else {
                    if (newsItem.getFixOn() != 0) {
                        centerHolder.gzlayout.setVisibility(View.VISIBLE);
                    } else {
                        centerHolder.gzlayout.setVisibility(View.GONE);
                    }
                }
                centerHolder.tv_view.setText(MyStringUtils.formatNum(newsItem.getClickNum()));
                centerHolder.tv_com.setText(MyStringUtils.formatNum(newsItem.getCommentNumber()));
                Glide.with(activity).load("" + defaultCoverImg).apply(GlideConfigs.item_picscreenwidth).into(centerHolder.img);
                // INVISIBLE keeps the count views' space in the row, so the layout does not shift
                // when businessType is 1.
                if (businessType == 1) {
                    centerHolder.viewNumImg.setVisibility(View.INVISIBLE);
                    centerHolder.tv_view.setVisibility(View.INVISIBLE);
                    centerHolder.tv_com.setVisibility(View.INVISIBLE);
                } else {
                    centerHolder.viewNumImg.setVisibility(View.VISIBLE);
                    centerHolder.tv_view.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_3_IMG_CENTER:
                ThreeImgHolder threeImgHolder = (ThreeImgHolder) holder;
                // Fills up to three slots from the cover list and puts the default 4x3 cover in
                // the rest; with two images, img1 and img2 get URLs and img3 the default, and
                // images past the third are ignored.
                if (coverImagesList == null || coverImagesList.isEmpty()) {
                    Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img1);
                    Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img2);
                    Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img3);
                } else if (coverImagesList.size() == 1) {
                    Glide.with((activity)).load("" + coverImagesList.get(0).getUrl()).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img1);
                    Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img2);
                    Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img3);
                } else if (coverImagesList.size() == 2) {
                    Glide.with(activity).load("" + coverImagesList.get(0).getUrl()).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img1);
                    Glide.with((activity)).load("" + coverImagesList.get(1).getUrl()).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img2);
                    Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img3);
                } else {
                    Glide.with((activity)).load("" + coverImagesList.get(0).getUrl()).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img1);
                    Glide.with((activity)).load("" + coverImagesList.get(1).getUrl()).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img2);
                    Glide.with((activity)).load("" + coverImagesList.get(2).getUrl()).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img3);
                }

                break;
            case TYPE_LIVE:
            case TYPE_VIDEO:
                // Sizes the cover to screen width minus 30dp at a 16:9 ratio; with a 1080px screen
                // and 30dp equal to 90px, width is 990 and height is round(990*9/16.0) = 557.
                if (isAutoPlayView) {//自动播放化处理
                    VideoImgAutoPlayHolder vaph = (VideoImgAutoPlayHolder) holder;
                    LinearLayout.LayoutParams coderootlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    coderootlp.width = ScreenUtils.widthPixels - UIUtils.dp2px(30.0f);
                    coderootlp.height = Math.round(coderootlp.width * 9 / 16.0f);
                    vaph.coverRoot.setLayoutParams(coderootlp);

                    final MyYSNYVideo detailPlayer = vaph.videoView;
                    // Stores the bind position on the player as a string tag.
                    detailPlayer.setTag(position + "");
                    // The volume listener is attached only when the fragment is a
                    // NewsRecommendFragment; it mutes or unmutes the current player only while the
                    // fragment is visible, not paused, and no FloatingVideoService instance
                    // exists.
                    if (null != fragment && fragment instanceof NewsRecommendFragment) {
                        final NewsRecommendFragment newsRecommendFragment = (NewsRecommendFragment) fragment;
                        detailPlayer.setOnPlayerStateChangeListener(new MyYSNYVideo.OnPlayerStateChangeListener() {

                            @Override
                            public void onPlayingChange(boolean isPlaying) {
                            }

                            @Override
                            public void onVolumeChange(int currentVolume) {
                                if (newsRecommendFragment.isVisibleToUser) {
                                    if (!newsRecommendFragment.isPause) {
                                        if (FloatingVideoService.floatingVideoService == null) {
                                            MyYSNYVideo currentPlayer = (MyYSNYVideo) detailPlayer.getCurrentPlayer();
                                            // isJy becomes true when the reported volume is zero
                                            // or below, and then selects setSilence over
                                            // setVolume.
                                            newsRecommendFragment.isJy = currentVolume <= 0;
                                            if (newsRecommendFragment.isJy) {
                                                currentPlayer.setSilence();
                                            } else {
                                                currentPlayer.setVolume();
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFullClick() {
                            }
                        });
                    }
                }
                // Both video types, auto-play or not, continue here with the shared VideoImgHolder
                // fields.
                final VideoImgHolder videoImgHolder = (VideoImgHolder) holder;
                Glide.with(activity).load("" + defaultCoverImg).apply(GlideConfigs.item_picscreenwidth).into(videoImgHolder.videoimg);
                videoImgHolder.gzlayout.setSelected(newsItem.isFollowFlag(), false);
                // After a successful follow action, posts a GzInfoBean on the default EventBus
                // whose isGz is the negation of gzlayout.isSelected() at callback time, tagged
                // with the item's article origin code.
                videoImgHolder.gzlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserActionUtils.solveDxhGz(activity, videoImgHolder.gzlayout, newsItem, new UserActionUtils.ResultCallBack() {
                            @Override
                            public void onResult(boolean isSuccess) {
                                if (isSuccess) {
                                    GzInfoBean gzInfoBean = new GzInfoBean();
                                    gzInfoBean.isGz = !(videoImgHolder.gzlayout.isSelected());
                                    gzInfoBean.origin = newsItem.getArticleOriginCode();
                                    EventBus.getDefault().post(gzInfoBean);
                                }
                            }
                        });
                    }
                });
                // Same follow-layout visibility rule as the center-image rows.
                if (isHindGz) {
                    videoImgHolder.gzlayout.setVisibility(View.GONE);
                } else {
                    if (newsItem.getFixOn() != 0) {
                        videoImgHolder.gzlayout.setVisibility(View.VISIBLE);
                    } else {
                        videoImgHolder.gzlayout.setVisibility(View.GONE);
                    }
                }

                videoImgHolder.tv_view.setText(MyStringUtils.formatNum(newsItem.getClickNum()));
                videoImgHolder.tv_com.setText(MyStringUtils.formatNum(newsItem.getCommentNumber()));
                // Live state comes from comparing the begin and end times with the current time;
                // with begin 1000, end 2000 and now 1500 the middle branch runs and shows the
                // in-progress state.
                if (related_type == TYPE_LIVE) {
                    videoImgHolder.videocenterimg.setVisibility(View.GONE);
                    videoImgHolder.lin_live.setVisibility(View.VISIBLE);
                    // Before the start time the badge gets the blue background, the state label
                    // text and the circle icon, and img_live is hidden.
                    if (newsItem.getLiveBeginTime() > System.currentTimeMillis()) {
                        videoImgHolder.img_live.setVisibility(View.GONE);
                        videoImgHolder.lin_live.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_2_blue1c7aef));
                        videoImgHolder.tv_state.setText("预告");
                        videoImgHolder.imglive.setVisibility(View.VISIBLE);
                    } else if (newsItem.getLiveBeginTime() <= System.currentTimeMillis() && newsItem.getLiveEndTime() > System.currentTimeMillis()) {
                        videoImgHolder.lin_live.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_13_red));
                        videoImgHolder.tv_state.setText("直播中");
                        Glide.with(activity)
                                .load(R.drawable.ic_player_no)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(videoImgHolder.img_live);
                    } else {
                        videoImgHolder.lin_live.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_2_gray_80));
                        videoImgHolder.tv_state.setText("回放");
                        videoImgHolder.img_live.setVisibility(View.GONE);
                    }
                } else {
                    // Plain video rows show the play icon and hide the whole live badge.
                    videoImgHolder.videocenterimg.setVisibility(View.VISIBLE);
                    videoImgHolder.lin_live.setVisibility(View.GONE);
                    videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_play);
                }
                break;
            case TYPE_ORIGINS_RECOMEND:
                RecommendHolder recommendHolder = (RecommendHolder) holder;
                // Attaches the shared recommendAdap once; later binds of a holder that already has
                // it only refresh its data.
                if (recommendHolder.recyclerView.getAdapter() == null) {
                    recommendHolder.recyclerView.setAdapter(recommendAdap);
                } else {
                    recommendHolder.recyclerView.getAdapter().notifyDataSetChanged();
                }
                // Tagging the row with the holder instead of the item.
                holder.itemView.setTag(holder);
                // Returning early skips the shared title, origin, time, top-flag and origin-click
                // handling below for this row type.
                return;
            case MY_ADVERT:
                // Fills the own-ad row from the item's advert title, introduction and image URL.
                final MyAdvertHolder advertHolder = (MyAdvertHolder) holder;
                advertHolder.mTvTitle.setText(advertTitle);
                advertHolder.mtvContent.setText(advertIntroduce);
                Glide.with(activity).load(advertImgUrl).apply(GlideConfigs.item_pic4x3).into(advertHolder.mImg);
                // A new close dialog is created on each bind; closing removes the item from list,
                // refreshes everything, hides the external ad view, and marks adsenseBean162
                // closed in the recommend channel or adsenseBean163 when the parent channel ids
                // contain the fixed id.
                AdvertCloseDialogFragment dialogFragment = new AdvertCloseDialogFragment();
                dialogFragment.setOnCloseListener(new AdvertCloseDialogFragment.OnCloseListener() {
                    @Override
                    public void onClose() {
                        list.remove(newsItem);
                        notifyDataSetChanged();
                        if (mAdView != null) {
                            mAdView.setVisibility(View.GONE);
                        }
                        if (isRecomendChannel) {
                            Constant.adsenseBean162.setClose(true);
                        } else if (mParentChannelIds != null && mParentChannelIds.contains("1161446679858253824")) {
                            Constant.adsenseBean163.setClose(true);
                        }
                    }
                });
                // Shows the close dialog through the activity's FragmentManager with an empty tag.
                advertHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogFragment.show(activity.getFragmentManager(), "");
                    }
                });
                break;
            case OTHER_ADVERT:
                OtherAdvertHolder otherAdvertHolder = (OtherAdvertHolder) holder;
                // Builds a new ThirdInfoAdvertBean on every bind with a fixed code, the row's
                // frame container, a 600 by 250 size and the item's log id; its hide callback
                // removes the row and hides the external ad view.
                ThirdInfoAdvertBean thirdInfoAdvertBean = new ThirdInfoAdvertBean(activity, "YOUR_AD_CODE_ID", otherAdvertHolder.mFlAdvert, 600, 250, newsItem.getLogId(), new ThirdInfoAdvertBean.OnHideAdvertListener() {
                    @Override
                    public void onHide() {
                        list.remove(newsItem);
                        notifyDataSetChanged();
                        if (mAdView != null) {
                            mAdView.setVisibility(View.GONE);
                        }
                    }
                });
                // Runs on every bind, so scrolling the row back into view requests the ad again.
                thirdInfoAdvertBean.loadExpressAd();
                break;
            case HN_CON:
                ConcentrationHolder concentrationHolder = (ConcentrationHolder) holder;
                // Each bind makes a new two-column grid manager and reattaches the shared
                // adapter_first, then sets the section title.
                concentrationHolder.rcy_recommend_first.setLayoutManager(new GridLayoutManager(activity, 2));
                concentrationHolder.rcy_recommend_first.setAdapter(adapter_first);
                concentrationHolder.title.setText("云上精选");
                // The inner position is an index into adapter_first's data, and the detail screen
                // receives that whole list.
                adapter_first.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        NewsItem newsItem = adapter_first.getData().get(position);
                        newsItem.jumpIntoDetail(activity, adapter_first.getData());
                    }
                });
                /*********************************************模块2*********************************************************/
                LinearLayoutManager manager = new LinearLayoutManager(activity);
                // The second module is a horizontal list backed by the shared mMoudle2Adapter.
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                concentrationHolder.rlv.setLayoutManager(manager);
                concentrationHolder.rlv.setAdapter(mMoudle2Adapter);
                break;
            case TYPE_1_IMG_FLAT:
                ImgFlatHolder imgFlatHolder = (ImgFlatHolder) holder;
                // Article type "8" shows the special-topic label on the flat row; the image comes
                // from the horizontal image URL at a 4:1 configuration.
                if ("8".equals(newsItem.getArticleType())) {
                    imgFlatHolder.tvSpecialTopic.setVisibility(View.VISIBLE);
                } else {
                    imgFlatHolder.tvSpecialTopic.setVisibility(View.GONE);
                }
                Glide.with(activity).load(newsItem.getHorizontalImgUrl()).apply(GlideConfigs.item_pic4x1).into(imgFlatHolder.img);
                break;
            case HN_ZT:
                ConcentrationHolderZTZl concentrationHolderZTZl = (ConcentrationHolderZTZl) holder;
                // HN_ZT rows show the shared adapter_special as a horizontal list; clicks open the
                // detail with that adapter's data.
                concentrationHolderZTZl.rcy_recommend_special.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                concentrationHolderZTZl.rcy_recommend_special.setAdapter(adapter_special);
                adapter_special.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        NewsItem newsItem = adapter_special.getData().get(position);
                        newsItem.jumpIntoDetail(activity, adapter_special.getData());
                    }
                });
                break;
        }
        // Reapplies the app-wide normal text size only when the title's current size differs, so
        // recycled rows pick up a changed size setting.
        if (holder.titletext != null && !MyApp.myApp.textSizeStyle.equalTextNormal_14(holder.titletext.getTextSize())) {
            holder.titletext.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
        }
        if (holder.titletext != null)
            holder.titletext.setText(title);
        // Stays empty when the item has no origin, so the top label below becomes just " top".
        String originText = "";
        if (!TextUtils.isEmpty(origin)) {
            originText = origin;
        }
        {
            // Resets these views to visible and sets origin and time on every bind, because the
            // top-flag and video branches below hide them on reused holders.
            if (holder.commentimg != null) holder.commentimg.setVisibility(View.VISIBLE);
            if (holder.seperateline != null) holder.seperateline.setVisibility(View.VISIBLE);
            if (holder.origintext != null) holder.origintext.setText(originText);
            if (holder.timetext != null) {
                holder.timetext.setVisibility(View.VISIBLE);
                holder.timetext.setText(formatUtils.timeToHumanity(newsItem.getPublishDate()));
            }
        }

        // tvTop is hidden first and shown again only for top-flagged right-image rows.
        if (holder instanceof ImgRightHolder) {
            ((ImgRightHolder) holder).tvTop.setVisibility(View.GONE);
        }
        // Top label for items whose top flag is "1", outside the recommend channel only.
        if ("1".equals(newsItem.getTopFlag()) && !isRecomendChannel) {
            if (holder instanceof ImgRightHolder) {
                // Right-image rows put the span over all four characters of " top" in the separate
                // tvTop view.
                spannableString = new SpannableString(" top");
                spannableString.setSpan(topimgspan, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ImgRightHolder holder1 = (ImgRightHolder) holder;
                holder1.tvTop.setText(spannableString);
                holder1.tvTop.setVisibility(View.VISIBLE);
            } else {
                // Other rows hide the time; a non-empty horizontal image URL always yields
                // TYPE_1_IMG_FLAT, so the ImgFlatHolder cast holds when it hides the divider.
                if (holder.timetext != null) {
                    holder.timetext.setVisibility(View.INVISIBLE);
                    if (!TextUtils.isEmpty(newsItem.getHorizontalImgUrl()))
                        ((ImgFlatHolder) holder).divider.setVisibility(View.GONE);
                }
                if (holder.commentimg != null) holder.commentimg.setVisibility(View.GONE);
                if (holder.seperateline != null) holder.seperateline.setVisibility(View.GONE);
                // Appends " top" to the origin and spans its last three characters; with origin
                // "ABC" the text is "ABC top", length 7, and the span covers indexes 4 to 7.
                originText = originText + " top";
                spannableString = new SpannableString(originText);
                spannableString.setSpan(topimgspan, originText.length() - 3, originText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.origintext.setText(spannableString);
            }

        }

        // Center-image, video and live rows always hide the comment icon, and hide the time only
        // when isGoneTimeView is set.
        if (related_type == TYPE_1_IMG_CENTER || related_type == TYPE_VIDEO || related_type == TYPE_LIVE) {
            if (isGoneTimeView && holder.timetext != null) {
                holder.timetext.setVisibility(View.INVISIBLE);
            }
            if (holder.commentimg != null) holder.commentimg.setVisibility(View.GONE);
        }

        // Tapping the origin jumps through DxhUtils.jumpToDxhNoGz; any exception here, including
        // one from a layout without origintext, is swallowed so binding still finishes.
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
        String imgCount = "";
        // The show style is read before the horizontal-image check, but its value is used only
        // after it.
        String s = list.get(position).getArticleShowStyle();
        // A non-empty horizontal image URL overrides every other rule, including the advert show
        // styles.
        if (!TextUtils.isEmpty(list.get(position).getHorizontalImgUrl()))
            return TYPE_1_IMG_FLAT;//ImgFlat扁平化样式
        // Special show styles: "100" own ad, "101" third-party ad, "-1" or "-2" origins recommend,
        // "-5" HN_CON, "-6" HN_ZT; any other style falls through to the article-type rules.
        switch (s) {
            case "100":
                return MY_ADVERT;//自有广告
            case "101":
                return OTHER_ADVERT;//非自有广告
            case "-1":
            case "-2":
                return TYPE_ORIGINS_RECOMEND;//号源推荐
            case "-5":
                return HN_CON;
            case "-6":
                return HN_ZT;
        }

        // Article types "0" and "5" choose a layout from the cover type; "1" is video, "8"
        // question focus, "3" live.
        switch (list.get(position).getArticleType()) {
            case "0":
            case "5":
                // Only cover types "0" to "3" are recognised; anything else, including null,
                // becomes "none".
                switch (list.get(position).getCoverType()) {
                    case "0":
                        imgCount = "0";
                        break;
                    case "1":
                        imgCount = "1";
                        break;
                    case "2":
                        imgCount = "2";
                        break;
                    case "3":
                        imgCount = "3";
                        break;
                    default:
                        imgCount = "none";
                }
                // Cover type "0" gives the right image, "1" the full-width center image, "2" the
                // three-image row and "3" text only; for example article type "0" with cover type
                // "2" gives TYPE_3_IMG_CENTER.
                if (imgCount.equals("0")) {
                    return TYPE_1_IMG_RIGHT;
                } else if (imgCount.equals("1")) {
                    return TYPE_1_IMG_CENTER;
                } else if (imgCount.equals("2")) {
                    return TYPE_3_IMG_CENTER;
                } else if (imgCount.equals("3")) {
                    return TYPE_ONLY_TEXT;
                } else {
                    // An unrecognised cover type falls back on whether a default cover URL exists.
                    if (TextUtils.isEmpty(list.get(position).getDefaultCoverImg()))
                        return TYPE_ONLY_TEXT;
                    else
                        return TYPE_1_IMG_RIGHT;
                }
            // These returns never fall through, so the fallback below runs only for article types
            // not listed here.
            case "1":
                return TYPE_VIDEO;
            case "8":
                return TYPE_QUESTION_FOCUS;
            case "3":
                return TYPE_LIVE;
        }
        // Any other article type is text only without a default cover and right-image with one.
        if (TextUtils.isEmpty(list.get(position).getDefaultCoverImg()))
            return TYPE_ONLY_TEXT;
        else
            return TYPE_1_IMG_RIGHT;
    }

    /**
     * Empties only list; it sends no change notification, so the caller must notify the adapter,
     * and newsIds keeps its ids.
     */
    public void clear() {
        list.clear();
    }

    /**
     * Appends only items that list does not already contain by equals and returns how many were
     * added; a duplicate inside the same batch is skipped too, so with list [A] and input [A, B,
     * B] only B is added and 1 is returned, and nothing is notified.
     */
    public int addAll(List<NewsItem> children) {
        int addCount = 0;
        if (children == null || children.isEmpty()) return addCount;
        for (int j = 0, s = children.size(); j < s; j++) {
            NewsItem newsItem = children.get(j);
            if (!(list.contains(newsItem))) {
                addCount++;
                list.add(newsItem);
                newsIds.add(newsItem.getId());
            }
        }
        return addCount;
    }

    @Override
    public void onClick(View view) {
        try {
            // headerRecyclerView is dereferenced here first, so it must be non-null for a click to
            // do anything.
            BaseHolder holder = (BaseHolder) headerRecyclerView.getChildViewHolder(view);
            int position = holder.getAdapterPosition();
            // The holder position is treated as including header rows; with two headers, position
            // 5 maps to list index 3.
            if (headerRecyclerView != null) {
                position -= headerRecyclerView.getHeadersCount();
            }
            NewsItem newsItem = list.get(position);
            //视频类型跳转到竖屏视频页面
            if (newsItem.getArticleType().equals("1")) {
                Intent intent = new Intent(activity, HnxVerticalElephantVideoActivity.class);
                intent.putExtra(HnxVerticalElephantVideoActivity.KEY_JUMP_ITEM_ID, newsItem.getId());
                intent.putExtra("code", newsItem.getId());
                intent.putExtra("newsItem", newsItem);
                intent.putExtra("size", "10");
                activity.startActivity(intent);
            } else {
                // Every other type goes through runJump with the same list index.
                runJump(position);
            }
        } catch (Exception e) {
            Log.e("MultipleNewsRecyclerA", e.toString());
        }
    }

    /**
     * Routes a tap on the item at a list index: invalid type, external listener, IntentUtil,
     * origin lists, ad, then detail, in that order and each ending the jump; any exception shows a
     * failure toast.
     */
    private void runJump(int position) {
        try {
            NewsItem newsBean = list.get(position);
            // Stops silently unless MyStringUtils.isString accepts the article type.
            if (!MyStringUtils.isString(newsBean.getArticleType())) return;
            // An external listener replaces all routing below, but only after the type check
            // above.
            if (onItemViewClickListener != null) {//外部设置了点击回调时交由外部处理
                onItemViewClickListener.onViewClick(newsBean, position);
                return;
            }


            // When IntentUtil.openSmallRoutine reports true, it has handled the jump.
            if (IntentUtil.openSmallRoutine(activity, newsBean)) return;

            // Show styles "-1" and "-2" open the origin list screens instead of a detail page.
            if ("-1".equals(newsBean.getArticleShowStyle())) {
                Intent intent = new Intent(activity, PublicOriginsActivity.class);
                activity.startActivity(intent);
            } else if ("-2".equals(newsBean.getArticleShowStyle())) {
                Intent intent = new Intent(activity, PublicRegionOriginsActivity.class);
                activity.startActivity(intent);
            } else if ("100".equals(newsBean.getArticleShowStyle())) {
                if (isRecomendChannel) {//广告
                    AdsUtils.jumpToAds(mLoadingDialog, Constant.adsenseBean162, activity);
                } else {
                    if (mParentChannelIds != null && mParentChannelIds.contains("1161446679858253824")) {//广告
                        AdsUtils.jumpToAds(mLoadingDialog, Constant.adsenseBean163, activity);
                    }
                }
            } else {
                // Opens the detail with the whole feed list.
                newsBean.jumpIntoDetail(activity, list);
                // In the recommend channel, also tracks the tapped article id with every id
                // collected in newsIds through SensorsDataAPI.
                if (isRecomendChannel) {
                    JSONObject properties = new JSONObject();
                    properties.put("articleId", newsBean.getId());
                    properties.put("atticleGroup", newsIds);
                    SensorsDataAPI.sharedInstance().track("ViewRecommendedArticle", properties);// 神策统计
                }
            }
        } catch (Exception e) {
            AlertUtils.getsingleton().toast("跳转失败!");
        }
    }

    /**
     * This listener is consulted inside runJump after the type check and replaces the built-in
     * routing.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    /**
     * Read during onBindViewHolder and replaces the row's click listener, so set it before rows
     * are bound.
     */
    public void setOnItemCustomClickListener(OnItemCustomClickListener onItemCustomClickListener) {
        this.onItemCustomClickListener = onItemCustomClickListener;
    }

    public RecommendAdap getRecommendAdap() {
        return recommendAdap;
    }

    /**
     * Receives the tapped item and its list index from runJump.
     */
    public interface OnItemViewClickListener {
        void onViewClick(NewsItem newsBean, int position);
    }

    /**
     * Receives the bound item and its bind-time position from the row's own click listener.
     */
    public interface OnItemCustomClickListener {
        void onViewClick(NewsItem newsBean, int position);
    }


    /**
     * Holds the root view whose background changes by channel.
     */
    public class TextHolder extends BaseHolder {
        View rootView;

        public TextHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root);
        }
    }

    public class OnlyOneImgHolder extends BaseHolder {
        ImageView img;

        public OnlyOneImgHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }

    /**
     * Its GridView receives an ImgGridAdap on bind.
     */
    public class OnlyImgsHolder extends BaseHolder {
        GridView gridView;

        public OnlyImgsHolder(View itemView) {
            super(itemView);
            gridView = (GridView) itemView.findViewById(R.id.gridview);

        }
    }

    /**
     * Shared by right-image and question-focus rows; tvZhuanti and tvTop are toggled on each bind.
     */
    public class ImgRightHolder extends BaseHolder {
        RoundAngleImageView img;
        View rootView;
        TextView tvZhuanti;
        TextView tvTop;

        public ImgRightHolder(View itemView) {
            super(itemView);
            img = (RoundAngleImageView) itemView.findViewById(R.id.img);
            rootView = itemView.findViewById(R.id.root);
            tvZhuanti = (TextView) itemView.findViewById(R.id.tv_zhuanti);
            tvTop = (TextView) itemView.findViewById(R.id.tv_top);
        }
    }

    /**
     * Full-width image row with follow layout, view count and comment count.
     */
    public class ImgCenterHolder extends BaseHolder {
        RoundAngleImageView img;
        TextView decriptext;//文章描述
        GzLayout gzlayout;
        TextView tv_view, tv_com;
        ImageView viewNumImg;

        public ImgCenterHolder(View itemView) {
            super(itemView);
            img = (RoundAngleImageView) itemView.findViewById(R.id.img);
            decriptext = (TextView) itemView.findViewById(R.id.descriptext);
            gzlayout = (GzLayout) itemView.findViewById(R.id.gzlayout);
            // The follow layout gets its smallest form once, when the holder is created.
            gzlayout.setLayoutType(GzLayout.TYPE_SMALLEST);
            tv_view = itemView.findViewById(R.id.tv_viewNum);
            tv_com = itemView.findViewById(R.id.tv_comNum);
            viewNumImg = itemView.findViewById(R.id.viewNumImg);
        }
    }

    /**
     * Flat image row; its divider is hidden for top-flagged items.
     */
    public class ImgFlatHolder extends BaseHolder {
        TextView tvSpecialTopic;
        ImageView img;
        TextView divider;
        public ImgFlatHolder(View itemView) {
            super(itemView);
            tvSpecialTopic = (TextView) itemView.findViewById(R.id.tv_special_topic);
            img = (ImageView) itemView.findViewById(R.id.img);
            divider = (TextView) itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Shared by video, live and auto-play video rows; fields come from whichever layout was
     * inflated.
     */
    public class VideoImgHolder extends BaseHolder {
        ImageView videoimg;
        ImageView videocenterimg;
        ImageView liveImgTag;
        LinearLayout lliveTypeBg;
        TextView videocentertext;
        GzLayout gzlayout;
        TextView tv_view, tv_com;
        ImageView img_live;
        LinearLayout lin_live;
        TextView tv_state;
        ImageView imglive;

        public VideoImgHolder(View itemView) {
            super(itemView);
            videoimg = (ImageView) itemView.findViewById(R.id.videoimg);
            videocenterimg = (ImageView) itemView.findViewById(R.id.videocenterimg);
            liveImgTag = (ImageView) itemView.findViewById(R.id.live_img_tag);
            lliveTypeBg = (LinearLayout) itemView.findViewById(R.id.ll_live_type_bg);
            videocentertext = (TextView) itemView.findViewById(R.id.videocentertext);
            gzlayout = (GzLayout) itemView.findViewById(R.id.gzlayout);
            // The follow layout gets its smallest form once, when the holder is created.
            gzlayout.setLayoutType(GzLayout.TYPE_SMALLEST);
            tv_view = itemView.findViewById(R.id.tv_viewNum);
            tv_com = itemView.findViewById(R.id.tv_comNum);
            img_live = itemView.findViewById(R.id.img_item_live);
            lin_live = itemView.findViewById(R.id.lin_item_live);
            tv_state = itemView.findViewById(R.id.tv_item_state);
            imglive = (ImageView) itemView.findViewById(R.id.img_item_live_circle);
        }
    }

    /**
     * Three fixed image slots filled in order from the cover list.
     */
    public class ThreeImgHolder extends BaseHolder {
        RoundAngleImageView img1;
        RoundAngleImageView img2;
        RoundAngleImageView img3;

        public ThreeImgHolder(View itemView) {
            super(itemView);
            img1 = (RoundAngleImageView) itemView.findViewById(R.id.img1);
            img2 = (RoundAngleImageView) itemView.findViewById(R.id.img2);
            img3 = (RoundAngleImageView) itemView.findViewById(R.id.img3);
        }
    }

    /**
     * Auto-play video row; the AutoPlayItem calls are forwarded to the fragment only when it is a
     * NewsRecommendFragment.
     */
    public class VideoImgAutoPlayHolder extends VideoImgHolder implements AutoPlayItem {

        MyYSNYVideo videoView;
        RelativeLayout videofram;
        RelativeLayout coverRoot;

        public VideoImgAutoPlayHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.video_view);
            videofram = itemView.findViewById(R.id.videofram);
            coverRoot = itemView.findViewById(R.id.cover_root);
            // Converts the holder position to a list index, then runs the normal jump.
            videofram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (headerRecyclerView != null) {
                        position -= headerRecyclerView.getHeadersCount();
                    }
                    // Before leaving, flags the fragment, stores the current playback position on
                    // the item so the detail can resume, and releases every GSY player.
                    if (null != fragment && fragment instanceof NewsRecommendFragment) {
                        NewsItem newsItem = list.get(position);
                        NewsRecommendFragment newsRecommendFragment = (NewsRecommendFragment) fragment;
                        newsRecommendFragment.mIsJumpIntoDetail = true;
                        MyYSNYVideo detailPlayer = (MyYSNYVideo) videoView.getCurrentPlayer();
                        newsItem.setLastVideoPlayPosition(detailPlayer.getCurrentPositionWhenPlaying());
                        GSYVideoManager.releaseAllVideos();
                    }
                    // Called even when the fragment is not a NewsRecommendFragment, so the tap
                    // still opens the item.
                    runJump(position);
                }
            });
        }

        @Override
        public void setActive() {
            if (null != fragment && fragment instanceof NewsRecommendFragment) {
                int position = getAdapterPosition();
                if (headerRecyclerView != null) {
                    position -= headerRecyclerView.getHeadersCount();
                }
                // Reads the item only when list is non-empty.
                if (null != list && list.size() > 0) {
                    NewsItem newsItem = list.get(position);
                    ((NewsRecommendFragment) fragment).startPlay(newsItem, videoView, videofram);
                }
            }
        }

        @Override
        public void deactivate() {
            if (null != fragment && fragment instanceof NewsRecommendFragment) {
                ((NewsRecommendFragment) fragment).stopPlay();
            }
        }

        @Override
        public View getAutoplayView() {
            return videoView;
        }
    }

    public class MyAdvertHolder extends BaseHolder {
        ImageView mIvDelete;
        ImageView mImg;
        TextView mTvTitle;
        TextView mtvContent;

        public MyAdvertHolder(View itemView) {
            super(itemView);

            mIvDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
            mImg = (ImageView) itemView.findViewById(R.id.img);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mtvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * mFlAdvert is the container that ThirdInfoAdvertBean renders the ad into.
     */
    public class OtherAdvertHolder extends BaseHolder {
        FrameLayout mFlAdvert;
        View mView;

        public OtherAdvertHolder(View view) {
            super(view);
            mView = view;
            mFlAdvert = view.findViewById(R.id.fl_advert);

        }
    }

    public class ConcentrationHolderZTZl extends BaseHolder {
        RecyclerView rcy_recommend_special;

        public ConcentrationHolderZTZl(View itemView) {
            super(itemView);
            rcy_recommend_special = (RecyclerView) itemView.findViewById(R.id.rcy_recommend_special);
        }
    }

    /**
     * Binding uses rcy_recommend_first, rlv and title from this holder.
     */
    public class ConcentrationHolder extends BaseHolder {

        RecyclerView rcy_recommend_first;
        RecyclerView rcy_recommend_special;
        RecyclerView rlv;
        TextView title;

        public ConcentrationHolder(View itemView) {
            super(itemView);
            rcy_recommend_first = (RecyclerView) itemView.findViewById(R.id.rcy_recommend_first);
            rcy_recommend_special = (RecyclerView) itemView.findViewById(R.id.rcy_recommend_special);
            rlv = itemView.findViewById(R.id.rlv);
            title = itemView.findViewById(R.id.title);

        }
    }

    /**
     * Grid adapter for image-only rows; it keeps its own copy of the cover entries, filled by
     * reset.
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycles convertView through a Holder stored in its tag, and inflates a new item
            // view only when there is nothing to reuse.
            View view;
            Holder holder;
            if (convertView == null) {
                // Inflated with a null parent, so the item's root layout parameters come from the
                // GridView rather than the XML.
                view = inflater.inflate(R.layout.item_img_gridcolumn3, null);
                holder = new Holder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (Holder) view.getTag();
            }
            String imgUrl = coverImages.get(position).getUrl();
            // Skips loading when the activity is gone or finishing, so a recycled cell keeps its
            // previous image.
            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity).load(imgUrl).apply(GlideConfigs.item_pic4x3).into(holder.imageView);
            }
            return view;
        }

        /**
         * Clears first, so a null or empty argument leaves an empty grid; it does not notify, and
         * the bind sets the adapter again to redraw.
         */
        public void reset(ArrayList<NewsItem.CoverImagesListBean> coverImages) {
            this.coverImages.clear();
            if (coverImages == null || coverImages.isEmpty()) return;
            this.coverImages.addAll(coverImages);
        }

        class Holder {
            ImageView imageView;

            public Holder(View view) {
                imageView = (ImageView) view.findViewById(R.id.img);
            }
        }
    }

    /**
     * Horizontal list of recommended origins; it is the click listener for both the row and its
     * follow layout, and reads positions back from view tags.
     */
    public class RecommendAdap extends RecyclerView.Adapter<RecommendAdap.RecommendItemHolder> implements View.OnClickListener {
        List<Origins.ResultBean> recommendOrigins = new ArrayList<>();

        @Override
        public RecommendItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_recommend_origins, parent, false);
            return new RecommendItemHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecommendItemHolder holder, int position) {
            // Position tags are keyed by resource ids so that onClick can tell a row tap from a
            // follow tap and recover the index.
            holder.itemView.setTag(R.layout.item_recommend_origins, position);
            holder.gzlayout.setTag(R.id.gzlayout, position);
            final Origins.ResultBean resultBean = recommendOrigins.get(position);
            holder.gzlayout.setSelected(resultBean.getFollow() != 0, false);
            // A custom ViewTarget: on success it shows the icon and clears the name text; on
            // failure it shows a gray-stroked circle with the start of the name.
            Glide.with(holder.iconimg).load(resultBean.getDictDetailRemark()).into(new ViewTarget<ImageView, Drawable>(holder.iconimg) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    holder.iconimg.setImageDrawable(resource);
                    holder.nametext.setText("");
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    holder.iconimg.setImageResource(R.drawable.circle_white_graystroke);
                    // Keeps at most the first three characters of the name: "ABCDE" gives "ABC",
                    // and "AB" stays "AB".
                    holder.nametext.setText(resultBean.getDictDetailName().subSequence(0, Math.min(3, resultBean.getDictDetailName().length())));
                }
            });
        }

        @Override
        public int getItemCount() {
            return recommendOrigins.size();
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.gzlayout) {
                int position = (int) v.getTag(R.id.gzlayout);
                final Origins.ResultBean resultBean = recommendOrigins.get(position);
                UserActionUtils.solveDxhGz(activity, "0", resultBean.getDictDetailId(), resultBean.getDictDetailRemark(), resultBean.getDictDetailName(), new UserActionUtils.ResultCallBack() {
                    @Override
                    public void onResult(boolean isSuccess) {
                        if (isSuccess) {
                            resultBean.setFollow(resultBean.getFollow() == 0 ? 1 : 0);
                        }
                    }
                }, (GzLayout) v);
            } else if (v.getId() == R.id.root) {
                int position = (int) v.getTag(R.layout.item_recommend_origins);
                final Origins.ResultBean resultBean = recommendOrigins.get(position);
                // One fixed origin id opens HuaYuZhiMenActivity; every other origin opens
                // OriginPageActivityB with the bean as "EXTRA".
                if ("1247716587977445376".equals(resultBean.getId())) {
                    activity.startActivity(new Intent(activity, HuaYuZhiMenActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, OriginPageActivityB.class).putExtra("EXTRA", resultBean));
                }
            }
        }

        /**
         * Replaces the data without notifying; the outer bind refreshes the list when this adapter
         * is already attached, and the argument must be non-null.
         */
        public void setDataSource(List<Origins.ResultBean> recommendOriginsList) {
            recommendOrigins.clear();
            recommendOrigins.addAll(recommendOriginsList);
        }

        public List<Origins.ResultBean> getData() {
            return recommendOrigins;
        }

        class RecommendItemHolder extends RecyclerView.ViewHolder {
            ImageView iconimg;
            TextView nametext;
            GzLayout gzlayout;

            /**
             * Routes both the row and follow layout clicks to the enclosing RecommendAdap.
             */
            public RecommendItemHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(RecommendAdap.this);
                iconimg = (ImageView) itemView.findViewById(R.id.iconimg);
                nametext = (TextView) itemView.findViewById(R.id.nametext);
                gzlayout = (GzLayout) itemView.findViewById(R.id.gzlayout);
                gzlayout.setOnClickListener(RecommendAdap.this);
            }
        }
    }

    public class RecommendHolder extends BaseHolder {
        RecyclerView recyclerView;
        /**
         * Right gap after each origin item: 21 times the screen density, for example 63px at
         * density 3.
         */
        int mSpace = (int) (ScreenUtils.density * 21);
        private View moretext;

        public RecommendHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            // Added once in the constructor, so rebinding the holder does not stack decorations.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                //设置横向间距
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = mSpace;
                }
            });
            moretext = itemView.findViewById(R.id.moretext);
        }
    }

    /**
     * Views shared by most layouts; any of them can be null when the inflated layout lacks that
     * id, which is why binding checks them before use.
     */
    public class BaseHolder extends RecyclerView.ViewHolder {
        TextView origintext;
        TextView timetext;
        View commentimg;
        public TextView titletext;
        View seperateline;

        public BaseHolder(View itemView) {
            super(itemView);
            // Every row starts with the adapter as its click listener; a custom click listener set
            // before binding replaces it.
            itemView.setOnClickListener(HnxMultipleNewsRecyclerAdapter.this);
            titletext = (TextView) itemView.findViewById(R.id.titletext);
            origintext = (TextView) itemView.findViewById(R.id.origintext);
            timetext = (TextView) itemView.findViewById(R.id.timetext);
            commentimg = itemView.findViewById(R.id.commentimg);
            seperateline = itemView.findViewById(R.id.seperateline);
        }

        /**
         * Replaces the row's click listener with a direct runJump at a fixed index, skipping the
         * header subtraction and the video check in onClick.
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
}
