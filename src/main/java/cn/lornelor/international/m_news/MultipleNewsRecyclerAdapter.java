/*
 * Renders a mixed news feed in a RecyclerView. Each NewsItem is given a row type by
 * getItemViewType, which looks at the horizontal image URL, then the show style, article type and
 * cover type. onCreateViewHolder inflates the layout for that type. onBindViewHolder fills the
 * type-specific views and then the shared title, origin, time and "top" label fields held by
 * BaseHolder. Row clicks reach the adapter's onClick, which subtracts the header count from the
 * holder position and calls runJump. runJump hands the item to a listener, a mini-program jump, an
 * origins page, an ad jump or the detail page. RecommendAdap and the three quick adapters are
 * created once per adapter and attached to each row of their type, so callers fill them through
 * the getters.
 */
package cn.lornelor.international.m_news;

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

public class MultipleNewsRecyclerAdapter extends RecyclerView.Adapter<MultipleNewsRecyclerAdapter.BaseHolder>
        implements View.OnClickListener {
    /**
     * Backing data for every row. Positions passed to getItemViewType and onBindViewHolder index
     * it directly, with no header offset. It is public, so callers that change it must also call a
     * notify method themselves.
     */
    public ArrayList<NewsItem> list = new ArrayList<>();
    /**
     * These values are the view types returned by getItemViewType and switched on in both
     * onCreateViewHolder and onBindViewHolder. TYPE_QUESTION_FOCUS reuses the one-image-right
     * holder, and TYPE_LIVE shares the video holders with TYPE_VIDEO.
     */
    protected final int TYPE_ONLY_TEXT = 0;// 无图新闻，发布类型为:文字
    protected final int TYPE_ONLY_IMGS = 1;// 三图新闻,暂无
    protected final int TYPE_1_IMG_RIGHT = 2;// 一图右侧
    protected final int TYPE_1_IMG_CENTER = 3;// 一图居中
    protected final int TYPE_3_IMG_CENTER = 4;// 发布类型为 组图
    protected final int TYPE_VIDEO = 5;// 发布类型为 视频
    protected final int TYPE_ORIGINS_RECOMEND = 6;//号源推荐
    protected final int TYPE_QUESTION_FOCUS = 7;//问政聚焦
    protected final int TYPE_LIVE = 8;//直播
    protected final int MY_ADVERT = 9;//我们的广告
    protected final int OTHER_ADVERT = 10;//他们的广告
    protected final int HN_CON = 11;//精选
    protected final int HN_ZT = 13;//专题
    protected final int TYPE_1_IMG_FLAT = 12;//4:1的图

    protected LayoutInflater inflater;
    protected Activity activity;
    private OnItemViewClickListener onItemViewClickListener;
    public OnItemCustomClickListener onItemCustomClickListener;
    public FormatUtils formatUtils;
    /**
     * Overwritten on every bind of a top-flagged row, so it only ever holds the label of the most
     * recently bound row.
     */
    public SpannableString spannableString;
    /**
     * A single span instance that every top-flagged row attaches to its label text.
     */
    public TextImgSpan topimgspan;
    private TextImgSpan quesfocusspan;

    public String channelCode;//栏目类型
    public boolean isRecomendChannel;//判断是否为推荐栏目
    private Fragment fragment;//所在的Fragment
    /**
     * Shared by every TYPE_ORIGINS_RECOMEND row. Its data comes from setDataSource through
     * getRecommendAdap.
     */
    RecommendAdap recommendAdap;
    /**
     * Bound as a two-column grid in HN_CON rows. It is exposed through getAdapter_first so callers
     * can load its data.
     */
    private RecommendQuickAdapter.SelectionAdapter adapter_first;
    private RecommendQuickAdapter.SpecialAdapter adapter_special;
    private RecommendQuickAdapter.BigImg1Adapter mMoudle2Adapter;
    /**
     * Its header count is subtracted from holder adapter positions to turn them into indexes into
     * list.
     */
    protected HeaderRecyclerView headerRecyclerView;
    /**
     * Set only by the five-argument constructor. When an ad row is closed or hidden it is set to
     * GONE, so it stays null unless that constructor was used.
     */
    private View mAdView;
    /**
     * Searched with contains for a fixed channel id to decide whether ad rows use adsenseBean163.
     */
    private String mParentChannelIds;
    /**
     * Decides at holder-creation time whether video and live rows get the auto-play layout.
     * onBindViewHolder casts to VideoImgAutoPlayHolder when it is true, so it must not change
     * while holders exist. Only the constructor sets it.
     */
    private boolean isAutoPlayView;
    /**
     * When equal to 1, TYPE_1_IMG_CENTER rows hide their view-count icon, view count and comment
     * count.
     */
    private int businessType;//业务类型
    private boolean isGoneTimeView;//是否隐藏时间
    private boolean isHindGz;//是否隐藏关注按钮

    /**
     * When it equals "yxw", runJump copies it onto the item before jumping.
     */
    private String rootin = "";
    /**
     * When false, the time text of each row is prefixed with "| ".
     */
    private boolean ConmmentLineShow = true;
    Date startTime = null;
    Date endTime = null;

    /**
     * Ids of every item addAll accepted, in insertion order. They are sent as the "atticleGroup"
     * value of the recommend-channel tracking event in runJump.
     */
    private List<String> newsIds = new ArrayList<>();
    /**
     * Passed to AdsUtils.jumpToAds when an own-advert row is tapped.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Delegates with a null channel code, so isRecomendChannel is false, mParentChannelIds and
     * mAdView stay null, and auto-play is off.
     */
    public MultipleNewsRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView) {
        this(activity, headerRecyclerView, null);
    }

    public String getRootin() {
        return rootin;
    }

    public void setRootin(String rootin) {
        this.rootin = rootin;
    }

    public boolean isConmmentLineShow() {
        return ConmmentLineShow;
    }

    public void setConmmentLineShow(boolean conmmentLineShow) {
        ConmmentLineShow = conmmentLineShow;
    }

    public boolean isHindGz() {
        return isHindGz;
    }

    public void setHindGz(boolean hindGz) {
        isHindGz = hindGz;
    }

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

    /**
     * The three quick-adapter getters let callers load the data these shared instances show in the
     * HN_CON and HN_ZT rows.
     */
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
     * isRecomendChannel is true only when
     * channelCode is exactly "recommend"; a null code gives false.
     */
    public MultipleNewsRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView, String channelCode) {
        mLoadingDialog = new LoadingDialog(activity);
        this.channelCode = channelCode;
        isRecomendChannel = "recommend".equals(channelCode);
        this.activity = activity;
        // The nested adapters start empty, and their type fields are set before any row binds
        // them. The header rows attach these same instances on every bind.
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
     * Same setup as the three-argument constructor, plus the parent channel ids used to pick
     * adsenseBean163. mAdView stays null.
     */
    public MultipleNewsRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView, String channelCode, String parentChannelIds) {

        mLoadingDialog = new LoadingDialog(activity);
        mParentChannelIds = parentChannelIds;
        this.channelCode = channelCode;
        isRecomendChannel = "recommend".equals(channelCode);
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
     * Same as the four-argument constructor, but also keeps mAdView, which the ad close and hide
     * callbacks set to GONE.
     */
    public MultipleNewsRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView, String channelCode, String parentChannelIds, View mAdView) {

        mLoadingDialog = new LoadingDialog(activity);
        mParentChannelIds = parentChannelIds;
        this.channelCode = channelCode;
        isRecomendChannel = "recommend".equals(channelCode);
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
        this.mAdView = mAdView;
    }

    /**
     * This delegates to the four-argument constructor, so mAdView stays null. Setting channelCode
     * again after the call does not change isRecomendChannel.
     */
    public MultipleNewsRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView, String channelCode, String parentChannelIds,
                                       Fragment fragment, boolean isAutoPlayView) {
        this(activity,headerRecyclerView,channelCode,parentChannelIds);
        this.fragment = fragment;
        this.channelCode = channelCode;
        this.isAutoPlayView = isAutoPlayView;

    }

    /**
     * The id is the item's hashCode, so items with equal hash codes get the same id.
     */
    @Override
    public long getItemId(int position) {
        return list.get(position).hashCode();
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
        // Every value getItemViewType returns has a case below. Any other viewType would fall
        // through and return null despite the NonNull annotation.
        BaseHolder holder = null;
        View view;
        switch (viewType) {
            case MY_ADVERT:
                view = inflater.inflate(R.layout.item_my_advert, parent, false);
                holder = new MyAdvertHolder(view);
                break;
            case OTHER_ADVERT:
                view = inflater.inflate(R.layout.item_other_advert, parent, false);
                holder = new OtherAdvertHolder(view);
                break;
            case TYPE_ORIGINS_RECOMEND:
                view = inflater.inflate(R.layout.multi_news_recommend, parent, false);
                holder = new RecommendHolder(view);
                break;

            case TYPE_ONLY_TEXT:
                view = inflater.inflate(R.layout.multi_news_onlytext, parent, false);
                holder = new TextHolder(view);
                break;
            case TYPE_ONLY_IMGS: {
                view = inflater.inflate(R.layout.multi_news_onlyimgs, parent, false);
                holder = new OnlyImgsHolder(view);
                break;
            }
            case TYPE_1_IMG_RIGHT:
                view = inflater.inflate(R.layout.multi_news_1imgright, parent, false);
                holder = new ImgRightHolder(view);
                break;
            case TYPE_1_IMG_CENTER:
                view = inflater.inflate(R.layout.multi_news_1imgcenter, parent, false);
                holder = new ImgCenterHolder(view);
                break;
            case TYPE_3_IMG_CENTER:
                view = inflater.inflate(R.layout.multi_news_3imgcenter, parent, false);
                holder = new ThreeImgHolder(view);
                break;
            case TYPE_VIDEO:
            case TYPE_LIVE:
                // The same isAutoPlayView flag decides the cast in onBindViewHolder, so layout and
                // holder class stay matched.
                if (isAutoPlayView) {
                    view = inflater.inflate(R.layout.multi_news_video_auto_play, parent, false);
                    holder = new VideoImgAutoPlayHolder(view);
                } else {
                    view = inflater.inflate(R.layout.multi_news_video, parent, false);
                    holder = new VideoImgHolder(view);
                }
                break;
            // Both this type and TYPE_1_IMG_RIGHT use ImgRightHolder. Binding sets tvZhuanti
            // visible here and GONE for TYPE_1_IMG_RIGHT, so the label shows only for
            // question-focus rows.
            case TYPE_QUESTION_FOCUS://问政聚焦使用这个样式
                view = inflater.inflate(R.layout.multi_news_1imgright, parent, false);
                holder = new ImgRightHolder(view);
                break;
            case HN_CON:
                view = inflater.inflate(R.layout.header_recommend_selection, parent, false);
                holder = new ConcentrationHolder(view);
                break;
            case HN_ZT:
                view = inflater.inflate(R.layout.header_recommend_ztzl, parent, false);
                holder = new ConcentrationHolderZTZl(view);
                break;
            case TYPE_1_IMG_FLAT:
                view = inflater.inflate(R.layout.multi_news_1img_flat, parent, false);//横图样式
                holder = new ImgFlatHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, final int position) {
        // The type is recomputed from the item rather than read from the holder. This matches the
        // holder class only while the item at this position keeps the fields that chose it.
        int type = getItemViewType(position);
        final NewsItem newsItem = list.get(position);
        // Stores the item on the row view. TYPE_ORIGINS_RECOMEND rows replace this tag with the
        // holder further down.
        holder.itemView.setTag(newsItem);
        final ArrayList<NewsItem.CoverImagesListBean> coverImages = newsItem.getCoverImagesList();
        String coverImg = newsItem.getNewCoverImg();
        String title = newsItem.getTitle();
        // When a custom listener is set, it replaces the adapter-wide listener that BaseHolder
        // installed, and it reports the position captured at this bind. When none is set, the row
        // keeps the adapter's onClick and runJump path.
        if (onItemCustomClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemCustomClickListener.onViewClick(newsItem, position);
                }
            });
        }
        //广告
        String advertImgUrl = newsItem.getAdvertImgUrl();
        String advertIntroduce = newsItem.getAdvertIntroduce();
        String advertTitle = newsItem.getAdvertTitle();

        // Stays empty unless the item has a non-empty origin. The top label span below relies on
        // it being non-null.
        String origin = "";
        switch (type) {
            case TYPE_ONLY_TEXT:
                //无图新闻
                if ("finance".equals(channelCode)) {
                    ((TextHolder) holder).rootView.setBackgroundResource(R.drawable.bg_transparent);
                } else {
                    // A failure to set the background is only logged, and binding continues.
                    try {
                        ((TextHolder) holder).rootView.setBackgroundResource(R.drawable.selector_rect_white_themedark);
                    } catch (Exception e) {
                        Log.e("muadapter", e.toString());
                    }
                }

                break;
            case TYPE_ONLY_IMGS: {
                // 仅有图片
                OnlyImgsHolder viewHolder = (OnlyImgsHolder) holder;
                // A recycled holder keeps its grid adapter, which is refilled in place. Calling
                // setAdapter again makes the GridView rebuild its cells from the new covers.
                ImgGridAdap imgGridAdap = (ImgGridAdap) viewHolder.gridView.getAdapter();
                if (imgGridAdap != null) {
                    imgGridAdap.reset(coverImages);
                } else {
                    imgGridAdap = new ImgGridAdap();
                    imgGridAdap.reset(coverImages);
                }
                viewHolder.gridView.setAdapter(imgGridAdap);
            }
            break;
            case TYPE_1_IMG_RIGHT: {
                ImgRightHolder viewHolder = (ImgRightHolder) holder;
                viewHolder.tvZhuanti.setVisibility(View.GONE);
                if ("finance".equals(channelCode)) {
                    viewHolder.rootView.setBackgroundResource(R.drawable.bg_transparent);
                } else {
                    viewHolder.rootView.setBackgroundResource(R.drawable.selector_rect_white_themedark);
                }
                // Concatenating with "" passes the text "null" rather than null to Glide when the
                // item has no cover URL.
                Glide.with(activity).load("" + coverImg).apply(GlideConfigs.item_pic16x9).into(viewHolder.img);
            }
            break;
            case TYPE_1_IMG_CENTER: {
                ImgCenterHolder viewHolder = (ImgCenterHolder) holder;

                // The title is hidden when it is null or only whitespace. Visibility is changed
                // only when it differs from the wanted state.
                if (title == null || TextUtils.isEmpty(title.trim())) {
                    if (viewHolder.titletext.getVisibility() != View.GONE) {
                        viewHolder.titletext.setVisibility(View.GONE);
                    }
                } else {
                    if (viewHolder.titletext.getVisibility() != View.VISIBLE) {
                        viewHolder.titletext.setVisibility(View.VISIBLE);
                    }
                }
                // The follow button is hidden when isHindGz is set. Otherwise it shows only when
                // the item's fixOn is non-zero.
                if (isHindGz) {
                    viewHolder.gzlayout.setVisibility(View.GONE);
                } else {
                    if (newsItem.getFixOn() != 0) {
                        viewHolder.gzlayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.gzlayout.setVisibility(View.GONE);
                    }
                }
                viewHolder.gzlayout.setSelected(newsItem.isFollowFlag(), false);
                viewHolder.tv_view.setText(MyStringUtils.formatNum(newsItem.getClickNum()));
                viewHolder.tv_com.setText(MyStringUtils.formatNum(newsItem.getCommentNumber()));
                Glide.with(activity).load("" + coverImg).apply(GlideConfigs.item_picscreenwidth).into(viewHolder.img);
                // businessType is adapter-wide, so every center-image row in one adapter takes the
                // same branch.
                if (businessType == 1) {
                    viewHolder.viewNumImg.setVisibility(View.INVISIBLE);
                    viewHolder.tv_view.setVisibility(View.INVISIBLE);
                    viewHolder.tv_com.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.viewNumImg.setVisibility(View.VISIBLE);
                    viewHolder.tv_view.setVisibility(View.VISIBLE);
                }

            }
            break;
            case TYPE_3_IMG_CENTER: {
                ThreeImgHolder viewHolder = (ThreeImgHolder) holder;

                // 3 张 暂时取前3张

                if ((coverImages != null) && (!coverImages.isEmpty())) {
                    // Cover slots are filled from the list and padded with the default image. One
                    // cover gives img1 plus two defaults; two covers give img1 and img2 plus one
                    // default; three or more use indexes 0 to 2, so five covers show the first
                    // three. A null or empty list shows three defaults.
                    if (coverImages.size() == 1) {
                        Glide.with(activity).load("" + coverImages.get(0).getUrl()).apply(GlideConfigs.item_pic4x3).into(viewHolder.img1);
                        Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(viewHolder.img2);
                        Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(viewHolder.img3);
                    } else if (coverImages.size() == 2) {
                        Glide.with(activity).load("" + coverImages.get(0).getUrl()).apply(GlideConfigs.item_pic4x3).into(viewHolder.img1);
                        Glide.with(activity).load("" + coverImages.get(1).getUrl()).apply(GlideConfigs.item_pic4x3).into(viewHolder.img2);
                        Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(viewHolder.img3);
                    } else {
                        Glide.with(activity).load("" + coverImages.get(0).getUrl()).apply(GlideConfigs.item_pic4x3).into(viewHolder.img1);
                        Glide.with(activity).load("" + coverImages.get(1).getUrl()).apply(GlideConfigs.item_pic4x3).into(viewHolder.img2);
                        Glide.with(activity).load("" + coverImages.get(2).getUrl()).apply(GlideConfigs.item_pic4x3).into(viewHolder.img3);
                    }
                } else {
                    Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(viewHolder.img1);
                    Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(viewHolder.img2);
                    Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(viewHolder.img3);
                }
            }
            break;

            case TYPE_VIDEO:
                // 视频样式与直播共用
            case TYPE_LIVE:

                final VideoImgHolder videoImgHolder;


                if (isAutoPlayView) {
                    VideoImgAutoPlayHolder autoPlayHolder = (VideoImgAutoPlayHolder) holder;
                    videoImgHolder = autoPlayHolder;
                    RelativeLayout coverRoot = autoPlayHolder.coverRoot;
                    // The cover is sized to the screen width minus 30dp, at 16:9. For example,
                    // 1080 px wide at density 3 gives 1080 - 90 = 990 px wide and round(990 * 9 /
                    // 16.0) = round(556.875) = 557 px high.
                    ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.width = ScreenUtils.widthPixels - UIUtils.dp2px(30.0F);
                    layoutParams.height = Math.round(layoutParams.width * 9 / 16.0F);
                    coverRoot.setLayoutParams(layoutParams);

                    final MyYSNYVideo myVideoView = autoPlayHolder.videoView;
                    // The position is stored as a string tag on the video view.
                    myVideoView.setTag("" + position);
                    // The volume listener is installed only when the host fragment is a
                    // NewsRecommendFragment. The local fragment variable shadows the field inside
                    // the listener.
                    if (fragment != null && fragment instanceof NewsRecommendFragment) {
                        NewsRecommendFragment fragment = (NewsRecommendFragment) MultipleNewsRecyclerAdapter.this.fragment;
                        myVideoView.setOnPlayerStateChangeListener(new MyYSNYVideo.OnPlayerStateChangeListener() {
                            @Override
                            public void onPlayingChange(boolean isPlaying) {
                            }

                            @Override
                            public void onFullClick() {
                            }

                            @Override
                            public void onVolumeChange(int isMute) {
                                // Volume changes are applied only while the fragment is visible,
                                // not paused, and no floating video service instance exists. An
                                // isMute value of zero or less sets isJy and silences the current
                                // player; otherwise setVolume is called.
                                if (fragment.isVisibleToUser && !fragment.isPause && FloatingVideoService.floatingVideoService == null) {
                                    MyYSNYVideo currentPlayer = (MyYSNYVideo) myVideoView.getCurrentPlayer();
                                    fragment.isJy = isMute <= 0;
                                    if (fragment.isJy) {
                                        currentPlayer.setSilence();
                                    } else {
                                        currentPlayer.setVolume();
                                    }
                                }
                            }
                        });
                    }
                } else {
                    videoImgHolder = (VideoImgHolder) holder;
                }
                // The cover image is loaded into the same view for both the auto-play and the
                // plain video holder, since the auto-play holder extends the plain one.
                Glide.with(activity).load("" + coverImg).apply(GlideConfigs.item_picscreenwidth).into(videoImgHolder.videoimg);


                videoImgHolder.gzlayout.setSelected(newsItem.isFollowFlag(), false);
                // On a successful follow, a GzInfoBean is posted on the EventBus with the origin
                // code and the negation of the layout's selected state read after the call. Then
                // every item in list that has the same origin id is marked followed and rebound.
                videoImgHolder.gzlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserActionUtils.solveDxhGz(activity, videoImgHolder.gzlayout, newsItem, new UserActionUtils.ResultCallBack() {
                            @Override
                            public void onResult(boolean isSuccess) {
                                if (isSuccess) {
                                    GzInfoBean gzInfoBean = new GzInfoBean();
                                    gzInfoBean.isGz = !videoImgHolder.gzlayout.isSelected();
                                    gzInfoBean.origin = newsItem.getArticleOriginCode();
                                    EventBus.getDefault().post(gzInfoBean);
                                    for (int i = 0; i < getData().size(); i++) {
                                        NewsItem item = getData().get(i);
                                        if (item.getArticleOriginId().equals(newsItem.getArticleOriginId())) {
                                            item.setFollowFlag(true);
                                            notifyItemChanged(i);
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
                // Same visibility rule as the center-image rows: hidden when isHindGz is set,
                // otherwise shown only for a non-zero fixOn.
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
                String textStr = "";
                // Live rows are labelled by comparing the current time with the live window.
                // Before the begin time they are "预告"; from the begin time up to, but not
                // including, the end time they are "直播中"; otherwise they are "回看". For example, a
                // begin time ten minutes ahead gives "预告" with the pre icon.
                if (type == TYPE_LIVE) {
                    videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_live);
                    videoImgHolder.videocentertext.setVisibility(View.VISIBLE);
                    if (newsItem.getLiveBeginTime() > System.currentTimeMillis()) {
                        // 预告
                        textStr = "预告";
                        videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_pre);
                    } else if (newsItem.getLiveBeginTime() <= System.currentTimeMillis() && newsItem.getLiveEndTime() > System.currentTimeMillis()) {
                        textStr = "直播中";

                        // 直播中
                        videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_live);
                    } else {
                        textStr = "回看";

                        // 回看
                        videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_review);
                    }
                    videoImgHolder.videocentertext.setText(textStr);
                } else {
                    // Plain video rows hide the centre text and show the play icon. This resets
                    // any state left by a live row that used the same holder.
                    videoImgHolder.videocentertext.setVisibility(View.GONE);
                    videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_play);
                }

                break;

            case TYPE_ORIGINS_RECOMEND:
                RecommendHolder recommendHolder = (RecommendHolder) holder;
                // The first bind attaches the shared recommendAdap. Later binds only refresh it.
                if (recommendHolder.recyclerView.getAdapter() == null) {
                    recommendHolder.recyclerView.setAdapter(recommendAdap);
                } else {
                    recommendHolder.recyclerView.getAdapter().notifyDataSetChanged();
                }
                // The tag is replaced by the holder, and the early return skips the shared title,
                // origin and time binding below.
                holder.itemView.setTag(holder);
                return;
            case TYPE_QUESTION_FOCUS:
                ImgRightHolder imgRightHolder = (ImgRightHolder) holder;
                imgRightHolder.tvZhuanti.setVisibility(View.VISIBLE);
                //问政聚焦
                Glide.with(activity).load("" + coverImg).apply(GlideConfigs.item_pic16x9).into(imgRightHolder.img);
                if ("finance".equals(channelCode)) {
                    imgRightHolder.rootView.setBackgroundResource(R.drawable.bg_transparent);
                } else {
                    imgRightHolder.rootView.setBackgroundResource(R.drawable.selector_rect_white_themedark);
                }
                break;
            case MY_ADVERT:
                MyAdvertHolder myAdvertHolder = (MyAdvertHolder) holder;
                myAdvertHolder.mTvTitle.setText(advertTitle);
                myAdvertHolder.mtvContent.setText(advertIntroduce);
                Glide.with(activity).load(advertImgUrl).apply(GlideConfigs.item_pic4x3).into(myAdvertHolder.mImg);
                // A new dialog is built on every bind. Closing it removes the item by equality,
                // refreshes the whole list and hides mAdView. It then marks adsenseBean162 closed
                // in the recommend channel, or adsenseBean163 when the parent ids contain the
                // fixed id; otherwise no bean is marked.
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
                        } else {
                            if (mParentChannelIds != null && mParentChannelIds.contains("1161446679858253824")) {
                                Constant.adsenseBean163.setClose(true);
                            }
                        }
                    }
                });
                myAdvertHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is shown through the activity's framework fragment manager
                        // with an empty tag.
                        dialogFragment.show(activity.getFragmentManager(), "");
                    }
                });
                break;
            case OTHER_ADVERT:
                OtherAdvertHolder otherAdvertHolder = (OtherAdvertHolder) holder;
                // A new third-party ad bean is built and loaded into the frame on every bind,
                // using the fixed slot string, a 600 by 250 size and the item's log id. When the
                // ad asks to hide, its item is removed, the list is refreshed and mAdView is
                // hidden.
                ThirdInfoAdvertBean thirdInfoAdvertBean = new ThirdInfoAdvertBean(activity, "945398198", otherAdvertHolder.mFlAdvert, 600, 250, newsItem.getLogId(), new ThirdInfoAdvertBean.OnHideAdvertListener() {
                    @Override
                    public void onHide() {
                        list.remove(newsItem);
                        notifyDataSetChanged();
                        if (mAdView != null) {
                            mAdView.setVisibility(View.GONE);
                        }
                    }
                });
                thirdInfoAdvertBean.loadExpressAd();
                break;
            case HN_CON:
                ConcentrationHolder concentrationHolder = (ConcentrationHolder) holder;
                // Each bind gives the grid a new two-column layout manager and reattaches the
                // shared adapter_first. A tapped cell opens the item's detail, with
                // adapter_first's data as the list passed along.
                concentrationHolder.rcy_recommend_first.setLayoutManager(new GridLayoutManager(activity, 2));
                concentrationHolder.rcy_recommend_first.setAdapter(adapter_first);
                concentrationHolder.title.setText("云上精选");
                adapter_first.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        NewsItem newsItem = adapter_first.getData().get(position);
                        newsItem.jumpIntoDetail(activity, adapter_first.getData());
                    }
                });
                // The second list in the same row scrolls horizontally and shows the shared
                // mMoudle2Adapter.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                concentrationHolder.rlv.setLayoutManager(linearLayoutManager);
                concentrationHolder.rlv.setAdapter(mMoudle2Adapter);
                break;
            case HN_ZT:
                ConcentrationHolderZTZl concentrationHolderZT = (ConcentrationHolderZTZl) holder;
                // A horizontal, non-reversed list shows the shared adapter_special. Tapping a cell
                // opens its detail with adapter_special's data as the list.
                concentrationHolderZT.rcy_recommend_special.setLayoutManager(new LinearLayoutManager(activity,
                        LinearLayoutManager.HORIZONTAL, false));
                concentrationHolderZT.rcy_recommend_special.setAdapter(adapter_special);


                adapter_special.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        NewsItem newsItem = adapter_special.getData().get(position);
                        newsItem.jumpIntoDetail(activity, adapter_special.getData());
                    }
                });
                break;
            case TYPE_1_IMG_FLAT:
                ImgFlatHolder flatHolder = (ImgFlatHolder) holder;
                // Article type "8" shows the special-topic label on the flat row. Every other type
                // hides it, which also resets recycled rows.
                if ("8".equals(newsItem.getArticleType())) {
                    //专题
                    flatHolder.tvSpecialTopic.setVisibility(View.VISIBLE);
                } else {
                    flatHolder.tvSpecialTopic.setVisibility(View.GONE);
                }
                //4:1横图样式
                Glide.with(activity).load(newsItem.getHorizontalImgUrl()).apply(GlideConfigs.item_pic4x1).into(flatHolder.img);
                break;
        }
        // The title size is reset only when it differs from the app's normal 14 size, which avoids
        // a needless size change on every bind.
        if ((holder.titletext != null) && (!MyApp.myApp.textSizeStyle.equalTextNormal_14(holder.titletext.getTextSize()))) {
            holder.titletext.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
        }

        if (holder.titletext != null) {
            holder.titletext.setText(title);
        }
        if (!TextUtils.isEmpty(newsItem.getOrigin())) {
            origin = newsItem.getOrigin();
        }
        // The comment icon and separator are made visible again on every bind, because the
        // top-label branch below may have hidden them on a recycled holder.
        if (holder.commentimg != null) {
            holder.commentimg.setVisibility(View.VISIBLE);
        }
        if (holder.seperateline != null) {
            holder.seperateline.setVisibility(View.VISIBLE);
        }
        if (holder.origintext != null) {
            holder.origintext.setText(origin);
        }

        // The time text is made visible first, then hidden again below for top rows or for the
        // types covered by isGoneTimeView.
        if (holder.timetext != null) {
            holder.timetext.setVisibility(View.VISIBLE);
            if (ConmmentLineShow) {
                holder.timetext.setText(formatUtils.timeToHumanity(newsItem.getPublishDate()));
            } else {
                holder.timetext.setText("| " + formatUtils.timeToHumanity(newsItem.getPublishDate()));
            }
        }
        if (holder instanceof ImgRightHolder) {
            ((ImgRightHolder) holder).tvTop.setVisibility(View.GONE);
        }
        // 用在“首页栏目-推荐”，不做头条属性显示
        if ("1".equals(newsItem.getTopFlag()) && !isRecomendChannel) {// 头条
            // TextView 的图文混排!
            if (holder instanceof ImgRightHolder) {
                // 一图右侧样式单独显示头条标签
                spannableString = new SpannableString(" " + "top");
                // The text " top" has four characters, and the span covers 0 to 4, so the space
                // and "top" are all drawn as the top image in the separate tvTop view.
                spannableString.setSpan(topimgspan, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ImgRightHolder imgRightHolder = ((ImgRightHolder) holder);
                imgRightHolder.tvTop.setText(spannableString);
                imgRightHolder.tvTop.setVisibility(View.VISIBLE);
            } else {
                if (holder.timetext != null) {
                    // In this branch a non-empty horizontal image URL means getItemViewType chose
                    // TYPE_1_IMG_FLAT, so the cast to ImgFlatHolder holds and its divider is
                    // hidden.
                    holder.timetext.setVisibility(View.INVISIBLE);
                    if (!TextUtils.isEmpty(newsItem.getHorizontalImgUrl())) {
                        ((ImgFlatHolder) holder).divider.setVisibility(View.GONE);
                    }
                }
                if (holder.commentimg != null) {
                    holder.commentimg.setVisibility(View.GONE);
                }
                if (holder.seperateline != null) {
                    holder.seperateline.setVisibility(View.GONE);
                }
                // The image span covers only the word "top" after the origin and a space. For an
                // origin "abcde" of length 5, the text is "abcde top" and the span runs from 6 to
                // 9.
                spannableString = new SpannableString(origin + " " + "top");
                spannableString.setSpan(topimgspan, origin.length() + 1, origin.length() + 1 + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.origintext.setText(spannableString);
            }
        }
        // 一图居中和视频样式不显示评论图标，可按需隐藏时间
        if ((type == TYPE_1_IMG_CENTER || type == TYPE_VIDEO || type == TYPE_LIVE)) {
            // Center-image, video and live rows never show the comment icon. They hide the time
            // only when isGoneTimeView is set.
            if (isGoneTimeView && holder.timetext != null) {
                holder.timetext.setVisibility(View.INVISIBLE);
            }
            if (holder.commentimg != null) {
                holder.commentimg.setVisibility(View.GONE);
            }
        }
        // When a layout has no origintext view, the call throws. The empty catch ignores that, so
        // the row simply has no origin link.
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

    /**
     * Set through setOnItemCustomClickListener. When present, onBindViewHolder attaches it to each
     * row in place of the adapter's own click handling.
     */
    public interface OnItemCustomClickListener {
        public void onViewClick(NewsItem newsItem, int potion);
    }

    /**
     * 先根据横图和展示样式，再根据发布类型和封面类型来获得不同的item
     */
    @Override
    public int getItemViewType(int position) {
        NewsItem newsItem = list.get(position);
        String articleShowStyle = newsItem.getArticleShowStyle();
        if (!TextUtils.isEmpty(newsItem.getHorizontalImgUrl())) {
            return TYPE_1_IMG_FLAT;
        }
        // A switch on a null String throws NullPointerException, so articleShowStyle, articleType
        // and, for types "0" and "5", coverType must be non-null. Show styles "-1" and "-2" both
        // map to the origins recommendation row, and unmatched show styles fall through to the
        // article-type switch.
        switch (articleShowStyle) {
            case "-1":
            case "-2":
                return TYPE_ORIGINS_RECOMEND;
            case "-5":
                return HN_CON;
            case "-6":
                return HN_ZT;
            case "100":
                return MY_ADVERT;
            case "101":
                return OTHER_ADVERT;
        }
        // 发布类型
        String type = newsItem.getArticleType();
        // For example, article type "1" gives TYPE_VIDEO and "3" gives TYPE_LIVE, regardless of
        // cover type.
        switch (type) {
            case "1":
                //视频
                return TYPE_VIDEO;
            case "8":
                return TYPE_QUESTION_FOCUS;
            case "3":
                //直播
                return TYPE_LIVE;
            // Article types "0" and "5" pick the layout from the cover type. For example, cover
            // type "2" gives TYPE_3_IMG_CENTER. An unknown cover type falls back to the
            // default-cover rule.
            case "0":
            case "5":
                // 发布类型 文章
                String coverType = newsItem.getCoverType();
                // 封面类型
                switch (coverType) {
                    case "0":
                        return TYPE_1_IMG_RIGHT;
                    case "1":
                        return TYPE_1_IMG_CENTER;
                    case "2":
                        return TYPE_3_IMG_CENTER;
                    case "3":
                        return TYPE_ONLY_TEXT;
                    default:
                        // 获取不到封面：默认
                        if (TextUtils.isEmpty(newsItem.getDefaultCoverImg())) {
                            return TYPE_ONLY_TEXT;
                        } else {
                            return TYPE_1_IMG_RIGHT;
                        }
                }
            default:
                // 有默认封面按一图右侧渲染，否则按无图渲染
                if (TextUtils.isEmpty(newsItem.getDefaultCoverImg())) {
                    return TYPE_ONLY_TEXT;
                } else {
                    return TYPE_1_IMG_RIGHT;
                }

        }

    }


    /**
     * Empties only list and sends no notification, so the caller must call a notify method
     * afterwards.
     */
    public void clear() {
        list.clear();
    }

    /**
     * Appends items not already in list by equals and returns how many were added, without
     * notifying. A duplicate inside val is also skipped after its first copy is added. For
     * example, list [A] with val [A, B, B] adds B once, records B's id in newsIds and returns 1. A
     * null or empty val returns 0.
     */
    public int addAll(java.util.List<NewsItem> val) {
        int addCount = 0;
        if ((val != null) && (!val.isEmpty())) {
            for (int i = 0, size = val.size(); i < size; i++) {
                NewsItem newsItem = val.get(i);
                if (!list.contains(newsItem)) {
                    ++addCount;
                    list.add(newsItem);
                    newsIds.add(newsItem.getId());
                }
            }
        }
        return addCount;
    }

    /**
     * The default click handler for every row created through BaseHolder. Any exception, including
     * a bad position, is only logged.
     */
    @Override
    public void onClick(View v) {
        try {
            BaseHolder viewHolder = (BaseHolder) headerRecyclerView.getChildViewHolder(v);
            int pos = viewHolder.getAdapterPosition();
            pos = headerRecyclerView != null ? pos - headerRecyclerView.getHeadersCount() : pos;
            runJump(pos);
        } catch (Exception e) {
            Log.e("MultipleNewsRecyclerA", e.toString());
        }
    }

    /**
     * Steps run in a fixed order, and the first step that handles the item returns. An item whose
     * article type fails MyStringUtils.isString is ignored. Any exception shows a "跳转失败!" toast
     * instead of crashing.
     */
    private void runJump(int pos) {

        try {
            NewsItem newsItem = list.get(pos);

            if ("yxw".equals(rootin)) {
                newsItem.setRootin("yxw");
            }

            // The empty branch means the method goes on only when isString accepts the article
            // type; otherwise it returns silently.
            if (MyStringUtils.isString(newsItem.getArticleType())) {
            } else {
                return;
            }

            // When a view-click listener is set, it takes over completely, and none of the jumps
            // below run.
            if (onItemViewClickListener != null) {
                onItemViewClickListener.onViewClick(newsItem, pos);
                return;
            }

            // 小程序跳转
            if (IntentUtil.openSmallRoutine(activity, newsItem)) {
                return;
            }

            if ("-1".equals(newsItem.getArticleShowStyle())) {
                // 公共号源
                activity.startActivity(new Intent(activity, PublicOriginsActivity.class));
            } else if ("-2".equals(newsItem.getArticleShowStyle())) {
                // 区域公共号源
                activity.startActivity(new Intent(activity, PublicRegionOriginsActivity.class));
            } else if ("100".equals(newsItem.getArticleShowStyle())) {
                // Own-advert rows jump using adsenseBean162 in the recommend channel, or
                // adsenseBean163 when the parent ids contain the fixed id. Otherwise the tap does
                // nothing.
                if (isRecomendChannel) {
                    AdsUtils.jumpToAds(mLoadingDialog,Constant.adsenseBean162, activity);
                } else if (mParentChannelIds != null && mParentChannelIds.contains("1161446679858253824")) {
                    AdsUtils.jumpToAds(mLoadingDialog,Constant.adsenseBean163, activity);
                }
            } else {
                newsItem.jumpIntoDetail(activity, list);
                // 推荐栏目上报浏览的文章
                if (isRecomendChannel) {
                    // The recommend channel reports the opened article id together with all ids
                    // collected by addAll.
                    JSONObject obj = new JSONObject();
                    obj.put("articleId", newsItem.getId());
                    obj.put("atticleGroup", newsIds);
                    SensorsDataAPI.sharedInstance().track("ViewRecommendedArticle", obj);
                }
            }



        } catch (Exception e) {
            AlertUtils.getsingleton().toast("跳转失败!");
        }
    }


    /**
     * 一张图:仅图标 class
     */
    public class OnlyOneImgHolder extends BaseHolder {
        /**
         * The holder for a single image with no text fields.
         */
        ImageView img;

        public OnlyOneImgHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
        }
    }

    /**
     * 一张图:左字右图 class
     */
    public class ImgRightHolder extends BaseHolder {
        /**
         * The holder for TYPE_1_IMG_RIGHT and TYPE_QUESTION_FOCUS rows. tvTop carries the top
         * label, and tvZhuanti the question-focus label.
         */
        public RoundAngleImageView img;
        public View rootView;
        public TextView tvZhuanti;
        public TextView tvTop;

        public ImgRightHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            rootView = view.findViewById(R.id.root);
            tvZhuanti = view.findViewById(R.id.tv_zhuanti);
            tvTop = view.findViewById(R.id.tv_top);
        }
    }

    /**
     * 组图:有三张图 class
     */
    public class ThreeImgHolder extends BaseHolder {
        /**
         * The three image slots for the group-image row, filled in order from the cover list or
         * with the default image.
         */
        RoundAngleImageView img1;
        RoundAngleImageView img2;
        RoundAngleImageView img3;

        public ThreeImgHolder(View view) {
            super(view);
            img1 = view.findViewById(R.id.img1);
            img2 = view.findViewById(R.id.img2);
            img3 = view.findViewById(R.id.img3);
        }
    }

    /**
     * 无图 class
     */
    public class TextHolder extends BaseHolder {
        /**
         * rootView's background is switched between transparent for the finance channel and the
         * themed selector for other channels.
         */
        View rootView;

        public TextHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.root);
        }
    }

    /**
     * 三图：有三张图 class
     */
    public class OnlyImgsHolder extends BaseHolder {
        /**
         * Its grid gets an ImgGridAdap on first bind, and that adapter is refilled on later binds.
         */
        GridView gridView;

        public OnlyImgsHolder(View view) {
            super(view);
            gridView = view.findViewById(R.id.gridview);
        }
    }

    /**
     * Used for video and live rows when auto-play is off, and as the base class of the auto-play
     * holder. The follow layout is set to its smallest style once, at creation.
     */
    public class VideoImgHolder extends BaseHolder {
        ImageView videoimg;
        ImageView videocenterimg;
        TextView videocentertext;
        GzLayout gzlayout;
        TextView tv_view;
        TextView tv_com;

        public VideoImgHolder(View view) {
            super(view);
            videoimg = view.findViewById(R.id.videoimg);
            videocenterimg = view.findViewById(R.id.videocenterimg);
            videocentertext = view.findViewById(R.id.videocentertext);
            gzlayout = view.findViewById(R.id.gzlayout);
            gzlayout.setLayoutType(GzLayout.TYPE_SMALLEST);
            tv_view = view.findViewById(R.id.tv_viewNum);
            tv_com = view.findViewById(R.id.tv_comNum);
        }
    }

    /**
     * Extends VideoImgHolder so the shared video binding works for both layouts. The AutoPlayItem
     * methods let the host start and stop playback when the row becomes active.
     */
    public class VideoImgAutoPlayHolder extends VideoImgHolder implements AutoPlayItem {
        MyYSNYVideo videoView;
        RelativeLayout videofram;
        RelativeLayout coverRoot;

        public VideoImgAutoPlayHolder(View view) {
            super(view);
            videoView = view.findViewById(R.id.video_view);
            videofram = view.findViewById(R.id.videofram);
            coverRoot = view.findViewById(R.id.cover_root);
            // Tapping the video area opens the item through runJump. When hosted by a
            // NewsRecommendFragment, it first flags the jump, stores the current play position on
            // the item and releases all GSY videos.
            videofram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    position = (headerRecyclerView != null) ? position - headerRecyclerView.getHeadersCount() : position;
                    if (fragment != null && fragment instanceof NewsRecommendFragment) {
                        NewsItem newsItem = list.get(position);
                        ((NewsRecommendFragment) fragment).mIsJumpIntoDetail = true;
                        newsItem.setLastVideoPlayPosition(((MyYSNYVideo) videoView.getCurrentPlayer()).getCurrentPositionWhenPlaying());
                        GSYVideoManager.releaseAllVideos();
                    }
                    runJump(position);
                }
            });
        }


        @Override
        public void setActive() {
            // Starts playback through the fragment only when it is a NewsRecommendFragment and
            // list is not empty, using the header-adjusted position.
            if (fragment != null && fragment instanceof NewsRecommendFragment) {
                int position = getAdapterPosition();
                position = (headerRecyclerView != null) ? position - headerRecyclerView.getHeadersCount() : position;
                if (list != null && list.size() > 0) {
                    NewsItem newsItem = list.get(position);
                    ((NewsRecommendFragment) fragment).startPlay(newsItem, videoView, videofram);
                }
            }
        }

        @Override
        public void deactivate() {
            // Stopping is delegated to the NewsRecommendFragment; other hosts do nothing.
            if (fragment != null && fragment instanceof NewsRecommendFragment) {
                ((NewsRecommendFragment) fragment).stopPlay();
            }
        }

        @Override
        public View getAutoplayView() {
            return videoView;
        }
    }

    /**
     * A grid adapter for the image-only row. One instance belongs to each grid, and reset refills
     * it.
     */
    class ImgGridAdap extends BaseAdapter {
        List<NewsItem.CoverImagesListBean> coverImages;

        public ImgGridAdap() {
            coverImages = new ArrayList<>();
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            // Cells are reused through the Holder stored in the view tag, so findViewById runs
            // only when a cell is first inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_img_gridcolumn3, null);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            String url = coverImages.get(position).getUrl();
            // Image loads are skipped while the activity is finishing.
            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity).load(url).apply(GlideConfigs.item_pic4x3).into(holder.imageView);
            }
            return convertView;
        }

        /**
         * Clears first, so a null or empty list leaves the grid with no cells rather than the
         * previous images.
         */
        public void reset(ArrayList<NewsItem.CoverImagesListBean> val) {
            coverImages.clear();
            if ((val == null) || (val.isEmpty())) {
                return;
            }
            coverImages.addAll(val);
        }

        class Holder {
            ImageView imageView;

            public Holder(View convertView) {
                imageView = convertView.findViewById(R.id.img);
            }
        }
    }

    /**
     * 一图居中，显示评论数和浏览数
     */
    public class ImgCenterHolder extends BaseHolder {
        public RoundAngleImageView img;
        TextView decriptext;
        public GzLayout gzlayout;
        public TextView tv_view;
        public TextView tv_com;
        public ImageView viewNumImg;

        public ImgCenterHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            decriptext = view.findViewById(R.id.descriptext);

            gzlayout = view.findViewById(R.id.gzlayout);
            gzlayout.setLayoutType(GzLayout.TYPE_SMALLEST);
            tv_view = view.findViewById(R.id.tv_viewNum);
            tv_com = view.findViewById(R.id.tv_comNum);
            viewNumImg = view.findViewById(R.id.viewNumImg);
        }
    }


    /**
     * The base of every row holder. It routes row clicks to the adapter's onClick and looks up the
     * shared text views. findViewById returns null for ids a layout lacks, which is why
     * onBindViewHolder null-checks these fields.
     */
    public class BaseHolder extends RecyclerView.ViewHolder {
        public TextView titletext, origintext, timetext;
        public View commentimg,seperateline;

        public BaseHolder(View view) {
            super(view);
            view.setOnClickListener(MultipleNewsRecyclerAdapter.this);

            titletext = view.findViewById(R.id.titletext);
            origintext = view.findViewById(R.id.origintext);
            timetext = view.findViewById(R.id.timetext);
            commentimg = view.findViewById(R.id.commentimg);
            seperateline=view.findViewById(R.id.seperateline);
        }

        /**
         * Replaces the row's click listener with one that jumps using the position captured here,
         * bypassing the header adjustment done in onClick.
         */
        public void registerItemJump(final int pos) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runJump(pos);
                }
            });
        }
    }

    /**
     * When set, runJump hands every tapped item to this listener and performs no jump of its own.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    public void setOnItemCustomClickListener(OnItemCustomClickListener onItemCustomClickListener) {
        this.onItemCustomClickListener = onItemCustomClickListener;
    }


    public interface OnItemViewClickListener {
        public void onViewClick(NewsItem newsItem, int pos);
    }

    public RecommendAdap getRecommendAdap() {
        return recommendAdap;
    }

    /**
     * Shows the horizontal list of recommended origins inside TYPE_ORIGINS_RECOMEND rows, and
     * handles both follow taps and row taps through its own onClick.
     */
    public class RecommendAdap extends RecyclerView.Adapter<RecommendAdap.RecommendItemHolder> implements View.OnClickListener {
        List<Origins.ResultBean> recommendOrigins;


        public RecommendAdap() {
            recommendOrigins = new ArrayList<>();

        }

        @NonNull
        @Override
        public RecommendAdap.RecommendItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_recommend_origins, parent, false);
            return new RecommendItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecommendAdap.RecommendItemHolder holder, int position) {
            final RecommendItemHolder recommendItemHolder = holder;
            // Positions are stored as tags keyed by the layout id and the gzlayout id; onClick
            // reads them back to find the item.
            recommendItemHolder.itemView.setTag(R.layout.item_recommend_origins, position);
            recommendItemHolder.gzlayout.setTag(R.id.gzlayout, position);
            final Origins.ResultBean resultBean = recommendOrigins.get(position);
            // A non-zero follow value shows the follow layout as selected.
            recommendItemHolder.gzlayout.setSelected(resultBean.getFollow() != 0, false);
            // A custom ViewTarget lets success and failure each set both the icon and the name
            // text.
            Glide.with(recommendItemHolder.iconimg).load(resultBean.getDictDetailRemark()).into(new ViewTarget<ImageView, Drawable>(recommendItemHolder.iconimg) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // 成功显示
                    recommendItemHolder.iconimg.setImageDrawable(resource);
                    recommendItemHolder.nametext.setText("");
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // 显示失败则绘制
                    recommendItemHolder.iconimg.setImageResource(R.drawable.circle_white_graystroke);
                    // If the icon fails to load, up to the first three characters of the name are drawn
                    // over a plain circle. onResourceReady clears that text again.
                    recommendItemHolder.nametext.setText(resultBean.getDictDetailName().subSequence(0, Math.min(3, resultBean.getDictDetailName().length())));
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
                // On a successful follow request, the item's follow value is toggled between 0 and
                // 1. The GzLayout itself is passed to UserActionUtils.
                int pos = (int) v.getTag(R.id.gzlayout);
                final Origins.ResultBean resultBean = recommendOrigins.get(pos);

                UserActionUtils.solveDxhGz(activity, "0", resultBean.getDictDetailId(), resultBean.getDictDetailRemark(), resultBean.getDictDetailName(), new UserActionUtils.ResultCallBack() {
                    @Override
                    public void onResult(boolean isSuccess) {
                        if (isSuccess) {
                            int follow = resultBean.getFollow() == 0 ? 1 : 0;
                            resultBean.setFollow(follow);
                        }
                    }
                }, (GzLayout) v);

            } else if (v.getId() == R.id.root) {
                // A fixed origin id opens HuaYuZhiMenActivity. Every other origin opens
                // OriginPageActivityB with the bean under "EXTRA".
                int pos = (int) v.getTag(R.layout.item_recommend_origins);
                Origins.ResultBean resultBean = recommendOrigins.get(pos);
                if ("1247716587977445376".equals(resultBean.getId())) {
                    activity.startActivity(new Intent(activity, HuaYuZhiMenActivity.class));
                } else {
                    activity.startActivity(new Intent(activity, OriginPageActivityB.class).putExtra("EXTRA", resultBean));
                }
            }
        }

        /**
         * Replaces the data without notifying, so the caller must refresh. A null list makes
         * ArrayList.addAll throw NullPointerException after the old data is already cleared.
         */
        public void setDataSource(List<Origins.ResultBean> val) {
            recommendOrigins.clear();
            recommendOrigins.addAll(val);
        }

        public List<Origins.ResultBean> getData() {
            return recommendOrigins;
        }

        /**
         * Both the row and its follow layout send clicks to RecommendAdap.onClick, which tells
         * them apart by view id.
         */
        class RecommendItemHolder extends RecyclerView.ViewHolder {
            ImageView iconimg;
            TextView nametext;
            GzLayout gzlayout;

            public RecommendItemHolder(View view) {
                super(view);
                view.setOnClickListener(RecommendAdap.this);
                iconimg = view.findViewById(R.id.iconimg);
                nametext = view.findViewById(R.id.nametext);
                gzlayout = view.findViewById(R.id.gzlayout);
                gzlayout.setOnClickListener(RecommendAdap.this);
            }
        }


    }

    public class RecommendHolder extends BaseHolder {
        RecyclerView recyclerView;
        /**
         * The right-hand gap after each origin item, 21 density units truncated to pixels. For
         * example, density 3 gives 63 px.
         */
        int mSpace = (int) (ScreenUtils.density * 21);
        private View moretext;

        public RecommendHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recyclerview);
            // The horizontal layout manager and spacing decoration are added once per holder, at
            // creation, so rebinding does not stack decorations.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                           @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = mSpace;
                }
            });
            moretext = view.findViewById(R.id.moretext);

        }
    }
    public class ImgFlatHolder extends BaseHolder {

        /**
         * tvSpecialTopic is shown only for article type "8". divider is hidden for top-flagged
         * flat rows.
         */
        TextView tvSpecialTopic;
        ImageView img;
        public TextView divider;

        public ImgFlatHolder(View itemView) {
            super(itemView);
            tvSpecialTopic = itemView.findViewById(R.id.tv_special_topic);
            img = itemView.findViewById(R.id.img);
            divider = itemView.findViewById(R.id.divider);
        }
    }
    public class ConcentrationHolder extends BaseHolder {
        /**
         * rcy_recommend_first is a two-column grid of adapter_first, and rlv is a horizontal list
         * of mMoudle2Adapter. Both are set on each bind.
         */
        RecyclerView rcy_recommend_first;
        RecyclerView rcy_recommend_special;
        RecyclerView rlv;
        TextView title;

        public ConcentrationHolder(View itemView) {
            super(itemView);
            rcy_recommend_first = itemView.findViewById(R.id.rcy_recommend_first);
            rcy_recommend_special = itemView.findViewById(R.id.rcy_recommend_special);
            rlv = itemView.findViewById(R.id.rlv);
            title = itemView.findViewById(R.id.title);
        }
    }
    public class ConcentrationHolderZTZl extends BaseHolder {

        /**
         * Holds the horizontal list that shows the shared adapter_special.
         */
        RecyclerView rcy_recommend_special;

        public ConcentrationHolderZTZl(View itemView) {
            super(itemView);
            rcy_recommend_special = itemView.findViewById(R.id.rcy_recommend_special);
        }
    }
    public class MyAdvertHolder extends BaseHolder {
        /**
         * mIvDelete opens the close dialog, which removes this ad row and marks its adsense bean
         * closed.
         */
        ImageView mIvDelete;
        ImageView mImg;
        TextView mTvTitle;
        TextView mtvContent;

        public MyAdvertHolder(View itemView) {
            super(itemView);

            mIvDelete = itemView.findViewById(R.id.iv_delete);
            mImg = itemView.findViewById(R.id.img);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mtvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    public class OtherAdvertHolder extends BaseHolder {
        /**
         * The container into which ThirdInfoAdvertBean loads the third-party ad on each bind.
         */
        FrameLayout mFlAdvert;
        View mView;

        public OtherAdvertHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mFlAdvert = itemView.findViewById(R.id.fl_advert);
        }
    }
}
