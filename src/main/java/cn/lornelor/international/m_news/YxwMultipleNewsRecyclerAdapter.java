/*
 * Turns a flat list of NewsItem objects into a RecyclerView feed of mixed card layouts.
 * getItemViewType picks a layout from the item's horizontal image, show style, article type and
 * cover type, and onCreateViewHolder inflates the matching layout and holder. onBindViewHolder
 * first fills the parts that belong to that layout, then fills the shared title, origin and time
 * views. Clicks on an item reach onClick, which turns the adapter position into a list index by
 * subtracting the header rows, and runJump then routes the item to a listener, a mini program, an
 * origin list, an advert or the detail page. The nested RecommendAdap and the two
 * RecommendQuickAdapter instances are created once and shared by every row that shows them, while
 * the auto-play video holders hand playback to a HeadlinesFragment.
 */
package cn.lornelor.international.m_news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.TextImgSpan;
import cn.lornelor.international.m_news.headerLline.HeadlinesFragment;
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

public class YxwMultipleNewsRecyclerAdapter extends RecyclerView.Adapter<YxwMultipleNewsRecyclerAdapter.BaseHolder> implements View.OnClickListener {
    /**
     * Position n in the feed is element n of this list once header rows are left out. addAll fills
     * it and skips items that are already present, and advert rows remove their own item when
     * closed.
     */
    public ArrayList<NewsItem> list = new ArrayList<>();//显示的是这个数据源
    /**
     * onCreateViewHolder and onBindViewHolder both switch on these values, so each must stay
     * distinct. getItemViewType returns them, and the holder cast in onBindViewHolder relies on
     * the same value being used at creation and at bind.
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
    protected final int MY_ADVERT = 9;
    protected final int OTHER_ADVERT = 10;
    protected final int HN_CON = 11;//河南精选
    protected final int TYPE_1_IMG_FLAT = 12;

    Date startTime = null;
    Date endTime = null;

    protected Activity activity;
    /**
     * The same field is overwritten by each bind that builds a span for the origin text, so it
     * holds only the most recent one.
     */
    SpannableString spannableString;
    FormatUtils formatUtils;//时间转换工具类
    protected LayoutInflater inflater;
    /**
     * Both icon spans are built once per adapter from the activity. quesfocusspan is applied to
     * the origin text of TYPE_QUESTION_FOCUS rows.
     */
    private TextImgSpan topimgspan, quesfocusspan;//置顶小图标，问政小图标

    /**
     * A single instance is attached to every recommend row, so all those rows show the same
     * origins list.
     */
    RecommendAdap recommendAdap;
    /**
     * Both quick adapters start empty and are filled by callers through the getters. HN_CON rows
     * attach these same instances on every bind.
     */
    private RecommendQuickAdapter.SelectionAdapter adapter_first;
    private RecommendQuickAdapter.BigImg1Adapter mMoudle2Adapter;


    /**
     * Set only when channelId equals "recommend". It decides how top items are drawn, which
     * adsense entry an advert row closes or opens, and whether a click is reported to analytics.
     */
    private boolean isRecomendChannel;//是否来自推荐频道 ,用于神策的数据埋点
    protected HeaderRecyclerView headerRecyclerView;
    /**
     * addAll appends the id of each item it actually adds, and runJump sends the whole list with
     * the analytics event. clear() does not empty it.
     */
    private List<String> newsIds = new ArrayList<>();
    /**
     * When set, runJump hands every item click to this listener and performs none of its own
     * routing.
     */
    private OnItemViewClickListener onItemViewClickListener;
    private boolean isHindGz;//是否隐藏关注按钮
    private boolean isGoneTimeView;//新闻条目时间是否隐藏
    /**
     * Only the five-argument constructor sets this view. Either advert row hides it when its item
     * is closed or hidden.
     */
    private View mAdView;//广告View，删除广告时一并隐藏
    /**
     * Set by the four-, five- and six-argument constructors. For adverts outside the recommend
     * channel, this is checked for a fixed id to choose adsenseBean163.
     */
    private String mParentChannelIds;//频道ids，在list列表点击广告跳转的判定
    /**
     * Passed to AdsUtils.jumpToAds when a fixed-advert row is clicked.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Only the six-argument constructor sets this field and isAutoPlayView. isAutoPlayView picks
     * the auto-play layout for video and live rows. Play, stop and the saved play position only
     * take effect when fragment is a HeadlinesFragment.
     */
    private Fragment fragment;
    private boolean isAutoPlayView;

    public boolean isHindGz() {
        return isHindGz;
    }

    public void setHindGz(boolean hindGz) {
        isHindGz = hindGz;
    }

    /**
     * 新闻条目时间是否隐藏
     *
     * @return
     */
    public boolean isGoneTimeView() {
        return isGoneTimeView;
    }

    public void setGoneTimeView(boolean goneTimeView) {
        isGoneTimeView = goneTimeView;
    }

    public TextImgSpan getQuesfocusspan() {
        return quesfocusspan;
    }

    /**
     * 为1时隐藏阅读数、评论数
     */
    private int businessType;

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public RecommendQuickAdapter.SelectionAdapter getAdapter_first() {
        return adapter_first;
    }

    public RecommendQuickAdapter.BigImg1Adapter getmMoudle2Adapter() {
        return mMoudle2Adapter;
    }

    public YxwMultipleNewsRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView) {
        // Passes a null channelId, so isRecomendChannel is false and mParentChannelIds stays null.
        this(activity, headerRecyclerView, null);
    }

    /**
     * activity must be non-null, because the inflater, dialog and spans are all taken from it
     * here. This constructor never sets mParentChannelIds.
     */
    public YxwMultipleNewsRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView, String channelId) {
        mLoadingDialog = new LoadingDialog(activity);
        isRecomendChannel = "recommend".equals(channelId);
        this.activity = activity;
        formatUtils = new FormatUtils();
        inflater = activity.getLayoutInflater();

        topimgspan = new TextImgSpan(activity, R.drawable.topnews);
        quesfocusspan = new TextImgSpan(activity, R.drawable.questionfocus);

        //---------------------------------------------
        // 推荐
        recommendAdap = new RecommendAdap();

        // type is set to 1 on both quick adapters before any row can attach them.
        adapter_first = new RecommendQuickAdapter.SelectionAdapter(new ArrayList<>(), 4);
        mMoudle2Adapter = new RecommendQuickAdapter.BigImg1Adapter(new ArrayList<>());
        adapter_first.type = 1;
        mMoudle2Adapter.type = 1;

        this.headerRecyclerView = headerRecyclerView;
    }

    /**
     * Builds the same state as the three-argument constructor and also keeps parentChannelIds,
     * which the advert close and click paths check.
     */
    public YxwMultipleNewsRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView, String channelId, String parentChannelIds) {
        mLoadingDialog = new LoadingDialog(activity);
        mParentChannelIds = parentChannelIds;
        isRecomendChannel = "recommend".equals(channelId);
        this.activity = activity;
        formatUtils = new FormatUtils();
        inflater = activity.getLayoutInflater();

        topimgspan = new TextImgSpan(activity, R.drawable.topnews);
        quesfocusspan = new TextImgSpan(activity, R.drawable.questionfocus);

        //---------------------------------------------
        // 推荐
        recommendAdap = new RecommendAdap();

        adapter_first = new RecommendQuickAdapter.SelectionAdapter(new ArrayList<>(), 4);
        mMoudle2Adapter = new RecommendQuickAdapter.BigImg1Adapter(new ArrayList<>());
        adapter_first.type = 1;
        mMoudle2Adapter.type = 1;

        this.headerRecyclerView = headerRecyclerView;
    }

    /**
     * Builds the same state as the four-argument constructor and also stores the external advert
     * view, which is hidden when an advert row is removed.
     */
    public YxwMultipleNewsRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView, String channelId, String parentChannelIds, View adView) {
        mLoadingDialog = new LoadingDialog(activity);
        mParentChannelIds = parentChannelIds;
        isRecomendChannel = "recommend".equals(channelId);
        this.activity = activity;
        formatUtils = new FormatUtils();
        inflater = activity.getLayoutInflater();

        topimgspan = new TextImgSpan(activity, R.drawable.topnews);
        quesfocusspan = new TextImgSpan(activity, R.drawable.questionfocus);

        //---------------------------------------------
        // 推荐
        recommendAdap = new RecommendAdap();

        adapter_first = new RecommendQuickAdapter.SelectionAdapter(new ArrayList<>(), 4);
        mMoudle2Adapter = new RecommendQuickAdapter.BigImg1Adapter(new ArrayList<>());
        adapter_first.type = 1;
        mMoudle2Adapter.type = 1;

        this.headerRecyclerView = headerRecyclerView;
        mAdView = adView;
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode widened to long, so it depends on how NewsItem computes
        // hashCode and not on the position.
        return list.get(position).hashCode();
    }

    public YxwMultipleNewsRecyclerAdapter(Activity activity, HeaderRecyclerView headerRecyclerView, String channelId, String parentChannelIds, Fragment fragment, boolean isAutoPlayView) {
        // Delegates to the four-argument constructor, so mAdView stays null on this path.
        this(activity, headerRecyclerView, channelId, parentChannelIds);
        this.fragment = fragment;
        this.isAutoPlayView = isAutoPlayView;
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
        // getItemViewType only returns values handled below, so each one it produces ends up with
        // a holder.
        BaseHolder holder = null;
        switch (viewType) {
            case TYPE_ONLY_TEXT:
                View onlytextView = inflater.inflate(R.layout.yxw_multi_news_onlytext, parent, false);
                holder = new BaseHolder(onlytextView);
                break;
            case TYPE_ONLY_IMGS:
                View onlyImgsView = inflater.inflate(R.layout.yxw_multi_news_onlyimgs, parent, false);
                holder = new OnlyImgsHolder(onlyImgsView);
                break;
            case TYPE_1_IMG_RIGHT:
                View imgRightView = inflater.inflate(R.layout.yxm_headl_multi_news_1imgright, parent, false);
                holder = new ImgRightHolder(imgRightView);
                break;
            case TYPE_1_IMG_CENTER:
                View imgCenterView = inflater.inflate(R.layout.yxw_multi_news_1imgcenter, parent, false);
                holder = new ImgCenterHolder(imgCenterView);
                break;
            case TYPE_3_IMG_CENTER:
                View threeImgsView = inflater.inflate(R.layout.yxw_multi_news_3imgcenter, parent, false);
                holder = new ThreeImgHolder(threeImgsView);
                break;
            case TYPE_VIDEO:
            // Video and live rows share one layout. isAutoPlayView is fixed at construction, so
            // every holder of this type is the same class for the adapter's whole life.
            case TYPE_LIVE:
                if (isAutoPlayView) {
                    View videoImgAutoPlayView = inflater.inflate(R.layout.hl_multi_news_video_auto_play, parent, false);
                    holder = new VideoImgAutoPlayHolder(videoImgAutoPlayView);
                } else {
                    View videoImgView = inflater.inflate(R.layout.hl_multi_news_video, parent, false);
                    holder = new VideoImgHolder(videoImgView);
                }
                break;
            case TYPE_ORIGINS_RECOMEND:
                View recomendView = inflater.inflate(R.layout.yxm_multi_news_recommend, parent, false);
                holder = new RecommendHolder(recomendView);
                break;
            case TYPE_QUESTION_FOCUS:
                // Question-focus rows reuse the right-image layout and holder. They differ only in
                // how the origin text is built during bind.
                View questionFocusView = inflater.inflate(R.layout.yxm_headl_multi_news_1imgright, parent, false);
                holder = new ImgRightHolder(questionFocusView);
                break;
            case MY_ADVERT:
                View myAdvertView = inflater.inflate(R.layout.yxw_item_my_advert, parent, false);
                holder = new MyAdvertHolder(myAdvertView);
                break;
            case OTHER_ADVERT:
                View otherAdvertView = inflater.inflate(R.layout.yxw_item_other_advert, parent, false);
                holder = new OtherAdvertHolder(otherAdvertView);
                break;
            case HN_CON:
                View selectionAdapter = inflater.inflate(R.layout.hl_header_recommend_selection, parent, false);
                holder = new ConcentrationHolder(selectionAdapter);
                break;
            case TYPE_1_IMG_FLAT:
                View imgFlatView = inflater.inflate(R.layout.yxw_multi_news_1img_flat, parent, false);
                holder = new ImgFlatHolder(imgFlatView);
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(final BaseHolder holder, int position) {
        // The type is recomputed from the position. It must match the type used in
        // onCreateViewHolder, because each case below casts the holder to that class.
        final int type = getItemViewType(position);
        final NewsItem newsItem = list.get(position);
        ArrayList<NewsItem.CoverImagesListBean> coverImages = newsItem.getCoverImagesList();
        String defalutImgUrl = newsItem.getDefaultCoverImg();
        String title = newsItem.getTitle();
        switch (type) {
            case TYPE_ONLY_TEXT:

                break;
            case TYPE_ONLY_IMGS:
                OnlyImgsHolder onlyImgsHolder = (OnlyImgsHolder) holder;
                // A recycled row keeps its GridView adapter, so the same instance is reset with
                // this item's images. Setting it again makes the grid redraw with the new
                // contents.
                ImgGridAdap adapter = (ImgGridAdap) onlyImgsHolder.gridView.getAdapter();
                if (adapter != null) {
                    adapter.reset(coverImages);
                } else {
                    adapter = new ImgGridAdap();
                    adapter.reset(coverImages);
                }
                onlyImgsHolder.gridView.setAdapter(adapter);
                break;
            case TYPE_1_IMG_RIGHT:
                ImgRightHolder imgRightHolder = (ImgRightHolder) holder;
                // Appending an empty string turns a null URL into the text "null", so Glide always
                // receives a String here.
                Glide.with(activity).load(defalutImgUrl + "").apply(GlideConfigs.item_pic16x9).into(imgRightHolder.img);
                break;
            case TYPE_1_IMG_CENTER:
                final ImgCenterHolder imgCenterHolder = (ImgCenterHolder) holder;
                //---------------
                //新闻的标题
                if (title == null || TextUtils.isEmpty(title.trim())) {//标题为空时隐藏标题textView
                    if (imgCenterHolder.titletext.getVisibility() != View.GONE) {
                        imgCenterHolder.titletext.setVisibility(View.GONE);
                    }
                } else {
                    if (imgCenterHolder.titletext.getVisibility() != View.VISIBLE) {
                        imgCenterHolder.titletext.setVisibility(View.VISIBLE);
                    }
                }
                //-----------------------
                //关注按钮
                if (isHindGz) {
                    imgCenterHolder.gzlayout.setVisibility(View.GONE);
                } else {
                    // The follow button shows only when isHindGz is false and the item's fixOn is
                    // non-zero.
                    if (newsItem.getFixOn() != 0) {
                        imgCenterHolder.gzlayout.setVisibility(View.VISIBLE);
                    } else {
                        imgCenterHolder.gzlayout.setVisibility(View.GONE);
                    }
                }

                //-----------------------
                imgCenterHolder.tv_view.setText(MyStringUtils.formatNum(newsItem.getClickNum()));//阅读
                imgCenterHolder.tv_com.setText(MyStringUtils.formatNum(newsItem.getCommentNumber()));//评论


                //加载我们的新闻图片
                Glide.with(activity).load(defalutImgUrl + "").apply(GlideConfigs.item_picscreenwidth).into(imgCenterHolder.img);

                // INVISIBLE hides the counts but keeps the space they take, so the rest of the row
                // does not shift.
                if (businessType == 1) {
                    //数量隐藏掉
                    imgCenterHolder.viewNumImg.setVisibility(View.INVISIBLE);
                    imgCenterHolder.tv_view.setVisibility(View.INVISIBLE);
                    imgCenterHolder.tv_com.setVisibility(View.INVISIBLE);
                } else {
                    imgCenterHolder.viewNumImg.setVisibility(View.VISIBLE);
                    imgCenterHolder.tv_view.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_3_IMG_CENTER:
                ThreeImgHolder threeImgHolder = (ThreeImgHolder) holder;
                // One cover gives the first image plus two default covers, and two covers give the
                // first two plus one default. Three or more covers show the first three and ignore
                // the rest, while a null or empty list shows three defaults.
                if (coverImages != null && !coverImages.isEmpty()) {
                    if (coverImages.size() == 1) {
                        Glide.with(activity).load(coverImages.get(0).getUrl() + "").apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img1);
                        Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img2);
                        Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img3);
                    } else if (coverImages.size() == 2) {
                        Glide.with(activity).load(coverImages.get(0).getUrl() + "").apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img1);
                        Glide.with(activity).load(coverImages.get(1).getUrl() + "").apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img2);
                        Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img3);
                    } else {
                        Glide.with(activity).load(coverImages.get(0).getUrl() + "").apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img1);
                        Glide.with(activity).load(coverImages.get(1).getUrl() + "").apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img2);
                        Glide.with(activity).load(coverImages.get(2).getUrl() + "").apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img3);
                    }
                } else {
                    Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img1);
                    Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img2);
                    Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img3);
                }
                break;
            case TYPE_LIVE:
            case TYPE_VIDEO:
                if (isAutoPlayView) {
                    VideoImgAutoPlayHolder videoImgAutoPlayHolder = (VideoImgAutoPlayHolder) holder;
                    RelativeLayout coverRoot = videoImgAutoPlayHolder.coverRoot;
                    LinearLayout.LayoutParams videoImgLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The cover is sized to the screen width minus 30dp, in a 16:9 ratio. For
                    // example, 1080 px with 30dp = 90 px gives a width of 990 and a height of
                    // round(990 × 9 / 16) = round(556.875) = 557.
                    int layoutWidthParams = ScreenUtils.widthPixels - UIUtils.dp2px(30);
                    videoImgLayoutParam.width = layoutWidthParams;
                    int layoutHeightParams = Math.round(layoutWidthParams * 9 / 16F);
                    videoImgLayoutParam.height = layoutHeightParams;
                    coverRoot.setLayoutParams(videoImgLayoutParam);
                    // The video view is tagged with the position as a string, so it can be matched
                    // to its row later.
                    videoImgAutoPlayHolder.videoView.setTag("" + position);
                }
                // This cast works for both video holders, because VideoImgAutoPlayHolder extends
                // VideoImgHolder, so everything below is shared.
                VideoImgHolder videoImgHolder = (VideoImgHolder) holder;


                //视频类新闻截图
                Glide.with(activity).load(defalutImgUrl + "").apply(GlideConfigs.item_picscreenwidth).into(videoImgHolder.videoimg);

                //------------------------
                //关注按钮

                videoImgHolder.gzlayout.setSelected(newsItem.isFollowFlag(), false);
                // The listener is set again on each bind and captures the current newsItem, so a
                // recycled row acts on the item it is showing now. On success, the posted
                // GzInfoBean carries the inverse of the button's selected state at callback time,
                // along with the item's origin code.
                videoImgHolder.gzlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //判断当前是否有关注
                        UserActionUtils.solveDxhGz(activity, videoImgHolder.gzlayout, newsItem, new UserActionUtils.ResultCallBack() {
                            @Override
                            public void onResult(boolean result) {
                                if (result) {//完成关注操作
                                    GzInfoBean bean = new GzInfoBean();
                                    bean.isGz = !videoImgHolder.gzlayout.isSelected();
                                    bean.origin = newsItem.getArticleOriginCode();
                                    EventBus.getDefault().post(bean);
                                }
                            }
                        });
                    }
                });

                if (isHindGz) {
                    videoImgHolder.gzlayout.setVisibility(View.GONE);
                } else {
                    if (newsItem.getFixOn() != 0) {
                        videoImgHolder.gzlayout.setVisibility(View.VISIBLE);
                    } else {
                        videoImgHolder.gzlayout.setVisibility(View.GONE);
                    }
                }
                //------------------------
                //两个数量

                videoImgHolder.tv_view.setText(MyStringUtils.formatNum(newsItem.getClickNum()));//阅读
                videoImgHolder.tv_com.setText(MyStringUtils.formatNum(newsItem.getCommentNumber()));//评论


                //------------------------
                //画面中间的中间的类型及播放按钮图标，如果是视频，就是普通的播放angle，如果是直播，要区分出预告，回看，还有直播中
                if (type == TYPE_LIVE) {//直播
                    videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_live);
                    videoImgHolder.videocentertext.setVisibility(View.VISIBLE);
                    String text = "";
                    if (newsItem.getLiveBeginTime() > System.currentTimeMillis()) {//预告
                        videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_pre);
                        text = "预告";
                    } else if (newsItem.getLiveBeginTime() <= System.currentTimeMillis() && newsItem.getLiveEndTime() > System.currentTimeMillis()) {//直播中
                        videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_live);
                        text = "直播中";
                    } else {//回看
                        videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_review);
                        text = "回看";
                    }
                    videoImgHolder.videocentertext.setText(text);
                } else {//普通视频
                    videoImgHolder.videocentertext.setVisibility(View.GONE);
                    videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_play);
                }
                break;
            case TYPE_ORIGINS_RECOMEND:
                RecommendHolder recommendHolder = (RecommendHolder) holder;
                // The shared adapter is attached only once. Later binds just notify it, so it
                // redraws from its current data.
                if (recommendHolder.recyclerView.getAdapter() == null) {
                    recommendHolder.recyclerView.setAdapter(recommendAdap);
                } else {
                    recommendHolder.recyclerView.getAdapter().notifyDataSetChanged();
                }
                // The row is tagged with its own holder, and the early return skips the shared
                // title, origin and time binding below, because this layout is bound only through
                // its inner list.
                holder.itemView.setTag(holder);
                return;
            case TYPE_QUESTION_FOCUS:
                ImgRightHolder questionHolder = (ImgRightHolder) holder;
                Glide.with(activity).load(defalutImgUrl + "").apply(GlideConfigs.item_pic16x9).into(questionHolder.img);
                break;
            case MY_ADVERT:
                MyAdvertHolder myAdvertHolder = (MyAdvertHolder) holder;
                String logoUrl = newsItem.getAdvertImgUrl();//广告图片
                String info = newsItem.getAdvertIntroduce();//广告简介
                String articleTitle = newsItem.getAdvertTitle();
                myAdvertHolder.mTvTitle.setText(articleTitle);
                myAdvertHolder.mtvContent.setText(info);
                Glide.with(activity).load(logoUrl).apply(GlideConfigs.item_pic4x3).into(myAdvertHolder.mImg);
                //删除广告
                AdvertCloseDialogFragment fragment = new AdvertCloseDialogFragment();
                fragment.setOnCloseListener(new AdvertCloseDialogFragment.OnCloseListener() {
                    @Override
                    public void onClose() {
                        list.remove(newsItem);
                        notifyDataSetChanged();
                        if (mAdView != null) {
                            mAdView.setVisibility(View.GONE);
                        }
                        // Which adsense entry is marked closed depends on the channel. For
                        // non-recommend channels this reads mParentChannelIds, and nothing is
                        // marked when it was not set through a constructor.
                        if (isRecomendChannel) {
                            Constant.adsenseBean162.setClose(true);
                        } else if (mParentChannelIds != null && mParentChannelIds.contains("1161446679858253824")) {
                            Constant.adsenseBean163.setClose(true);
                        }
                    }
                });
                myAdvertHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The platform fragment manager from the activity is used here, not the
                        // androidx one.
                        fragment.show(activity.getFragmentManager(), "");
                    }
                });
                break;
            case OTHER_ADVERT:
                OtherAdvertHolder otherAdvertHolder = (OtherAdvertHolder) holder;
                FrameLayout flAdvert = otherAdvertHolder.mFlAdvert;
                // Each bind builds a new third-party advert request sized 600 by 250 for the
                // item's log id, and it renders into flAdvert. If the advert hides itself, the
                // item is removed from the list in the same way as when a fixed advert is closed.
                ThirdInfoAdvertBean thirdInfoAdvertBean = new ThirdInfoAdvertBean(activity, "YOUR_AD_SLOT_ID", flAdvert, 600f, 250f, newsItem.getLogId(), new ThirdInfoAdvertBean.OnHideAdvertListener() {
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
                // New layout managers are created and the shared adapters are attached again on
                // each bind, with two grid columns for the first list and a horizontal strip for
                // the second.
                concentrationHolder.rcy_recommend_first.setLayoutManager(new GridLayoutManager(activity, 2));
                concentrationHolder.rcy_recommend_first.setAdapter(adapter_first);
                concentrationHolder.title.setText("云上河南精选");

                adapter_first.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // This position is the index inside adapter_first, which hides the outer
                        // position. The detail page gets the whole adapter_first list as its
                        // context.
                        NewsItem newsItem = adapter_first.getData().get(position);
                        newsItem.jumpIntoDetail(activity, adapter_first.getData());
                    }
                });


                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                concentrationHolder.rlv.setLayoutManager(linearLayoutManager);
                concentrationHolder.rlv.setAdapter(mMoudle2Adapter);


                break;
            case TYPE_1_IMG_FLAT:
                ImgFlatHolder imgFlatHolder = (ImgFlatHolder) holder;
                // Article type "8" shows the special-topic label. The same type sends rows without
                // a horizontal image to TYPE_QUESTION_FOCUS.
                if ("8".equals(newsItem.getArticleType())) {//专题
                    imgFlatHolder.tvSpecialTopic.setVisibility(View.VISIBLE);
                } else {
                    imgFlatHolder.tvSpecialTopic.setVisibility(View.GONE);
                }
                Glide.with(activity).load(newsItem.getHorizontalImgUrl()).apply(GlideConfigs.item_pic4x1).into(imgFlatHolder.img);
                break;
        }

        // The title size is reset to the app's current normal size whenever a recycled view holds
        // a different size, so a change of the text size setting shows up on rebind.
        if (holder.titletext != null && !MyApp.myApp.textSizeStyle.equalTextNormal_14(holder.titletext.getTextSize())) {
            holder.titletext.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
        }

        if (holder.titletext != null) {
            holder.titletext.setText(title);
        }


        // A missing origin becomes "", so the span offsets and setText below always work on a real
        // string.
        String origin = newsItem.getOrigin();
        if (TextUtils.isEmpty(origin)) {
            origin = "";
        }
        //非推荐频道的置顶条目，隐藏时间、评论图标和分隔线
        if ("1".equals(newsItem.getTopFlag()) && !isRecomendChannel) {
            if (holder.timetext != null) {
                holder.timetext.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(newsItem.getHorizontalImgUrl()))
                    ((ImgFlatHolder) holder).divider.setVisibility(View.GONE);
            }

            if (holder.commentimg != null) {
                holder.commentimg.setVisibility(View.GONE);
            }

            if (holder.seperateline != null) {
                holder.seperateline.setVisibility(View.GONE);
            }

            spannableString = new SpannableString(origin);
            holder.origintext.setText(spannableString);


        } else {
            //问政条目，不显示时间，来源后面加问政小图标
            if (type == TYPE_QUESTION_FOCUS) {
                holder.timetext.setVisibility(View.INVISIBLE);
                holder.commentimg.setVisibility(View.GONE);
                if (holder.seperateline != null) {
                    holder.seperateline.setVisibility(View.GONE);
                }

                // The icon span covers the three characters after the space. For example, origin
                // "ABC" (length 3) gives the text "ABC foc", and the span from 4 to 7 replaces
                // "foc" with quesfocusspan.
                spannableString = new SpannableString(origin + " foc");//问政
                spannableString.setSpan(quesfocusspan, origin.length() + 1, origin.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.origintext.setText(spannableString);

            } else {
                // Views hidden by an earlier bind are made visible again here, because recycled
                // holders keep the visibility they last had.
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
                    // The publish date is shown as relative text from formatUtils.timeToHumanity.
                    holder.timetext.setText(formatUtils.timeToHumanity(newsItem.getPublishDate()));
                }
            }
        }

        //大图、视频、直播条目按需隐藏时间，并隐藏评论图标
        if (type == TYPE_1_IMG_CENTER || type == TYPE_VIDEO || type == TYPE_LIVE) {
            if (isGoneTimeView && holder.timetext != null) {
                holder.timetext.setVisibility(View.INVISIBLE);
            }
            if (holder.commentimg != null) {
                holder.commentimg.setVisibility(View.GONE);
            }
        }
        // The origin text opens the origin page for the item. If a layout has no origintext, the
        // NullPointerException is caught here, so the bind still finishes.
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
     * 根据条目的展示样式、文章类型和封面类型确定条目样式
     */
    @Override
    public int getItemViewType(int position) {
        // The checks run in a fixed order. A horizontal image comes first and overrides every show
        // style, adverts included. Then come the special show styles, then article type, then
        // cover type. For example, show "0", article type "0" and cover type "2" give
        // TYPE_3_IMG_CENTER.
        NewsItem newsItem = list.get(position);
        String show = newsItem.getArticleShowStyle();
        //有横图时使用横图样式
        if (!TextUtils.isEmpty(newsItem.getHorizontalImgUrl())) {
            return TYPE_1_IMG_FLAT;
        }

        // show, articleType and coverType must be non-null, because a switch on a null String
        // throws NullPointerException.
        switch (show) {//这里是查看的type类型
            //公共号，地区号全部都是上下赠送推荐样式
            case "-1":
            case "-2":
                return TYPE_ORIGINS_RECOMEND;
            case "101"://第三方广告
                return OTHER_ADVERT;
            case "100"://固定广告
                return MY_ADVERT;
        }
        // A show style not matched in either switch falls through to the article-type rules.
        switch (show) {
            //河南精选
            case "-5":
                return HN_CON;
        }

        //----------------------
        //条目的articleType,有普通图文，视频
        String artycleType = newsItem.getArticleType();
        switch (artycleType) {
            case "8"://专题
                return TYPE_QUESTION_FOCUS;
            case "1"://视频
                return TYPE_VIDEO;
            // Types "5" and "0" both pick a layout from the cover type. For an unknown cover type,
            // the choice depends on whether a default cover image exists.
            case "5":
            case "0"://普通图文
                String coverType = newsItem.getCoverType();
                switch (coverType)//条目的coverType,有纯文本，一张图，多张图组合
                {
                    case "3":
                        return TYPE_ONLY_TEXT;
                    case "2":
                        return TYPE_3_IMG_CENTER;
                    case "1":
                        return TYPE_1_IMG_CENTER;
                    case "0":
                        return TYPE_1_IMG_RIGHT;
                    default://其他coverType，按是否有默认封面图来确定
                        if (TextUtils.isEmpty(newsItem.getDefaultCoverImg())) {
                            return TYPE_ONLY_TEXT;
                        } else {
                            return TYPE_1_IMG_RIGHT;
                        }
                }
            case "3":
                return TYPE_LIVE;//直播
            default:
                //直接判断defaultUrl是否为空来确定是否有图
                if (TextUtils.isEmpty(newsItem.getDefaultCoverImg())) {
                    return TYPE_ONLY_TEXT;
                } else {
                    return TYPE_1_IMG_RIGHT;
                }
        }
    }

    /**
     * Only the list is emptied. The caller must notify the adapter, and newsIds keeps its
     * contents.
     */
    public void clear() {
        list.clear();
    }

    /**
     * Items already in the list, judged by NewsItem.equals, are skipped, including repeats inside
     * the same batch. For example, with [A, B] present and [B, C, C] passed in, only the first C
     * is added and 1 is returned. This method does not notify the adapter.
     */
    public int addAll(List<NewsItem> list) {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (int i = 0, size = list.size(); i < size; i++) {
            NewsItem newsItem = list.get(i);
            if (!this.list.contains(newsItem)) {
                count++;
                this.list.add(newsItem);
                newsIds.add(newsItem.getId());
            }
        }
        return count;
    }

    @Override
    public void onClick(View view) {
        try {
            // The adapter position counts header rows, so the header count is subtracted to get
            // the list index. For example, with 2 headers an adapter position of 5 maps to
            // list[3]. Any failure is printed and the click is dropped.
            int position = ((BaseHolder) headerRecyclerView.getChildViewHolder(view)).getAdapterPosition();
            if (headerRecyclerView != null) {
                position = position - headerRecyclerView.getHeadersCount();
            }
            runJump(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Routing goes in priority order: the external listener, then a mini program, then the origin
     * lists for show styles "-1" and "-2", then fixed adverts, and otherwise the detail page.
     * Exceptions such as a bad index or a JSON error end the click without any effect.
     */
    private void runJump(int position) {
        try {
            NewsItem newsItem = list.get(position);
            if (onItemViewClickListener != null) {
                onItemViewClickListener.onViewClick(newsItem, position);
                return;
            }
            // A true result means IntentUtil handled the item itself, so nothing more is done.
            if (IntentUtil.openSmallRoutine(activity, newsItem)) {
                return;
            }
            if ("-1".equals(newsItem.getArticleShowStyle())) {//公共号
                activity.startActivity(new Intent(activity, PublicOriginsActivity.class));
            } else if ("-2".equals(newsItem.getArticleShowStyle())) {//地区公共号
                activity.startActivity(new Intent(activity, PublicRegionOriginsActivity.class));
            } else if ("100".equals(newsItem.getArticleShowStyle())) {
                if (isRecomendChannel) {
                    AdsUtils.jumpToAds(mLoadingDialog, Constant.adsenseBean162, activity);
                } else if (mParentChannelIds.contains("1161446679858253824")) {
                    AdsUtils.jumpToAds(mLoadingDialog, Constant.adsenseBean163, activity);
                }
            } else {
                // The full list is passed along with the item as context for the detail page.
                newsItem.jumpIntoDetail(activity, list);
                if (isRecomendChannel) {
                    //神策统计埋点：推荐频道中点击的文章
                    JSONObject properties = new JSONObject();
                    properties.put("articleId", newsItem.getId());//单个内容(文章)ID，
                    // The group holds every id added so far, not only the rows now visible.
                    properties.put("atticleGroup", newsIds);
                    SensorsDataAPI.sharedInstance().track("ViewRecommendedArticle", properties);
                }
            }
        } catch (Exception e) {

        }
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    public RecommendAdap getRecommendAdap() {
        return recommendAdap;
    }

    public interface OnItemViewClickListener {
        void onViewClick(NewsItem newsItem, int pos);
    }

    /**
     * 通用的ViewHolder具有的标题，来源，时间组件;
     * 带有xxx图片的组件的 viewholder，要包含父viewholder
     */

    public class BaseHolder extends RecyclerView.ViewHolder {
        /**
         * findViewById returns null when a layout lacks one of these ids, which is why the bind
         * code checks these fields for null before use.
         */
        public TextView titletext;
        TextView origintext, timetext;
        View commentimg, seperateline;

        public BaseHolder(View itemView) {
            super(itemView);
            // Every holder sends item clicks to the adapter's onClick, which reads the holder's
            // position at click time, so the mapping stays right after inserts and removals.
            itemView.setOnClickListener(YxwMultipleNewsRecyclerAdapter.this);

            titletext = (TextView) itemView.findViewById(R.id.titletext);
            origintext = (TextView) itemView.findViewById(R.id.origintext);
            timetext = (TextView) itemView.findViewById(R.id.timetext);
            commentimg = itemView.findViewById(R.id.commentimg);
            seperateline = itemView.findViewById(R.id.seperateline);
        }

        /**
         * This replaces the shared click listener with one fixed to pos. That index does not
         * follow later changes to the list.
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


    //======================================================================================

    public class MyAdvertHolder extends BaseHolder {
        ImageView mIvDelete;
        ImageView mImg;
        TextView mTvTitle;
        TextView mtvContent;

        public MyAdvertHolder(View view) {
            super(view);
            // The advert row's root view is set to GONE as soon as the holder is built.
            view.setVisibility(View.GONE);
            mIvDelete = (ImageView) view.findViewById(R.id.iv_delete);
            mImg = (ImageView) view.findViewById(R.id.img);
            mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            mtvContent = (TextView) view.findViewById(R.id.tv_content);

        }
    }

    public class OtherAdvertHolder extends BaseHolder {

        View mView;
        FrameLayout mFlAdvert;

        public OtherAdvertHolder(View view) {
            super(view);
            mView = view;
            view.setVisibility(View.GONE);
            mFlAdvert = (FrameLayout) mView.findViewById(R.id.fl_advert);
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
     * Feeds a GridView with one news item's cover images, held in its own list so reset can
     * replace them.
     */
    class ImgGridAdap extends BaseAdapter {

        List<NewsItem.CoverImagesListBean> coverImages = new ArrayList<>();

        public ImgGridAdap() {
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
            if (convertView == null) {
                // The view is inflated with no parent and reused through its tag, which holds the
                // Holder, so findViewById runs once per view.
                convertView = inflater.inflate(R.layout.item_img_gridcolumn3, null);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            String url = coverImages.get(position).getUrl();
            // Images load only while the activity is not finishing.
            if (activity != null && !activity.isFinishing())
                Glide.with(activity).load(url).apply(GlideConfigs.item_pic4x3).into(holder.imageView);
            return convertView;
        }

        class Holder {
            ImageView imageView;

            public Holder(View view) {
                imageView = (ImageView) view.findViewById(R.id.img);
            }
        }

        /**
         * 传进来的是一篇新闻的所有coverImages
         *
         * @param coverImages
         */
        public void reset(ArrayList<NewsItem.CoverImagesListBean> coverImages) {
            // The list is cleared first, so null or empty input leaves the grid empty instead of
            // showing the previous item's images.
            this.coverImages.clear();
            if (coverImages == null || coverImages.isEmpty()) {
                return;
            }
            this.coverImages.addAll(coverImages);
        }

    }

    public class OnlyImgsHolder extends BaseHolder {
        GridView gridView;

        public OnlyImgsHolder(View itemView) {
            super(itemView);
            gridView = (GridView) itemView.findViewById(R.id.gridview);
        }
    }

    public class ImgRightHolder extends BaseHolder {
        RoundAngleImageView img;

        public ImgRightHolder(View itemView) {
            super(itemView);
            img = (RoundAngleImageView) itemView.findViewById(R.id.img);
        }
    }

    public class ImgCenterHolder extends BaseHolder {
        RoundAngleImageView img;
        TextView tv_view;
        TextView tv_com;
        TextView decriptext;
        GzLayout gzlayout;
        ImageView viewNumImg;

        public ImgCenterHolder(View itemView) {
            super(itemView);
            img = (RoundAngleImageView) itemView.findViewById(R.id.img);
            decriptext = (TextView) itemView.findViewById(R.id.descriptext);
            gzlayout = (GzLayout) itemView.findViewById(R.id.gzlayout);
            gzlayout.setLayoutType(GzLayout.TYPE_SMALLEST);
            tv_view = (TextView) itemView.findViewById(R.id.tv_viewNum);
            tv_com = (TextView) itemView.findViewById(R.id.tv_comNum);
            viewNumImg = (ImageView) itemView.findViewById(R.id.viewNumImg);
        }
    }

    public class ThreeImgHolder extends BaseHolder {
        RoundAngleImageView img1, img2, img3;

        public ThreeImgHolder(View itemView) {
            super(itemView);
            img1 = (RoundAngleImageView) itemView.findViewById(R.id.img1);
            img2 = (RoundAngleImageView) itemView.findViewById(R.id.img2);
            img3 = (RoundAngleImageView) itemView.findViewById(R.id.img3);
        }
    }

    /**
     * Adds inline playback to the video card. Because it extends VideoImgHolder, the shared video
     * binding applies to it, and the AutoPlayItem methods start and stop play through the
     * HeadlinesFragment.
     */
    public class VideoImgAutoPlayHolder extends VideoImgHolder implements AutoPlayItem {
        MyYSListVideoView videoView;
        RelativeLayout videofram, coverRoot;

        public VideoImgAutoPlayHolder(View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.video_view);
            videofram = itemView.findViewById(R.id.videofram);
            coverRoot = itemView.findViewById(R.id.cover_root);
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

        /**
         * The position is turned into a list index the same way as in onClick. The play position
         * is read before releaseAllVideos stops the player, then stored on the item before runJump
         * opens the detail page.
         */
        private void jumpIntoDetail() {
            int position = getAdapterPosition();
            if (headerRecyclerView != null) {
                position = position - headerRecyclerView.getHeadersCount();
            }
            if (fragment != null && fragment instanceof HeadlinesFragment) {
                NewsItem item = list.get(position);
                ((HeadlinesFragment) fragment).mIsJumpIntoDetail = true;
                item.setLastVideoPlayPosition(((MyYSNYVideo) videoView.getCurrentPlayer()).getCurrentPositionWhenPlaying());
                GSYVideoManager.releaseAllVideos();
            }
            runJump(position);
        }

        /**
         * Playback starts only when the adapter was built with a HeadlinesFragment. The fragment
         * gets the item at this row together with its video and frame views.
         */
        @Override
        public void setActive() {
            if (fragment != null && fragment instanceof HeadlinesFragment) {
                int position = getAdapterPosition();
                if (headerRecyclerView != null) {
                    position = position - headerRecyclerView.getHeadersCount();
                }
                NewsItem item = list.get(position);
                HeadlinesFragment headlinesFragment = (HeadlinesFragment) fragment;
                headlinesFragment.startPlay(item, videoView, videofram);
            }
        }

        @Override
        public void deactivate() {
            if (fragment != null && fragment instanceof HeadlinesFragment) {
                HeadlinesFragment headlinesFragment = (HeadlinesFragment) fragment;
                headlinesFragment.stopPlay();
            }
        }

        @Override
        public View getAutoplayView() {
            return videoView;
        }
    }

    public class VideoImgHolder extends BaseHolder {
        ImageView videoimg, videocenterimg;
        TextView videocentertext, tv_view, tv_com;
        GzLayout gzlayout;

        public VideoImgHolder(View itemView) {
            super(itemView);
            videoimg = (ImageView) itemView.findViewById(R.id.videoimg);
            videocenterimg = (ImageView) itemView.findViewById(R.id.videocenterimg);
            videocentertext = (TextView) itemView.findViewById(R.id.videocentertext);
            gzlayout = (GzLayout) itemView.findViewById(R.id.gzlayout);
            gzlayout.setLayoutType(GzLayout.TYPE_SMALLEST);
            tv_view = (TextView) itemView.findViewById(R.id.tv_viewNum);
            tv_com = (TextView) itemView.findViewById(R.id.tv_comNum);
        }
    }

    public class RecommendHolder extends BaseHolder {
        RecyclerView recyclerView;
        private View moretext;

        public RecommendHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);
            // The origins scroll horizontally, and the decoration adds a right gap of mSpace after
            // each item.
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = mSpace;
                }
            });

            moretext = itemView.findViewById(R.id.moretext);
        }

        /**
         * This field initializer runs before the constructor body, so mSpace is ready when the
         * decoration first asks for offsets. It equals 21dp, for example 63 px at density 3.
         */
        int mSpace = (int) (ScreenUtils.density * 21.0F);
    }

    /**
     * Lists recommended origins with a follow button each. Each position is stored in a view tag
     * at bind time, so its onClick can find the bean without a holder lookup.
     */
    public class RecommendAdap extends RecyclerView.Adapter<RecommendAdap.RecommendItemHolder> implements View.OnClickListener {
        List<Origins.ResultBean> recommendOrigins = new ArrayList<>();

        public RecommendAdap() {

        }

        @Override
        public RecommendItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = inflater.inflate(R.layout.item_recommend_origins, parent, false);
            return new RecommendItemHolder(convertView);
        }

        @Override
        public void onBindViewHolder(final RecommendItemHolder recommendItemHolder, int position) {
            // Resource ids serve as tag keys, so the row's tag and the follow button's tag stay
            // separate.
            recommendItemHolder.itemView.setTag(R.layout.item_recommend_origins, position);
            recommendItemHolder.gzlayout.setTag(R.id.gzlayout, position);

            final Origins.ResultBean resultBean = recommendOrigins.get(position);
            // A follow value of 0 shows the button unselected, and any other value shows it
            // selected.
            if (resultBean.getFollow() == 0) {
                recommendItemHolder.gzlayout.setSelected(false, false);
            } else {
                recommendItemHolder.gzlayout.setSelected(true, false);
            }

            //----
            //----加载特别着色的小logo图标----------
            Glide.with(recommendItemHolder.iconimg).load(resultBean.getDictDetailRemark()).into(new ViewTarget<ImageView, Drawable>(recommendItemHolder.iconimg) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    recommendItemHolder.iconimg.setImageDrawable(resource);
                    recommendItemHolder.nametext.setText("");
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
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

        @Override
        public void onClick(View v) {
            // A click is handled by the view's id: the follow button toggles following, and the
            // item root opens the origin page.
            if (v.getId() == R.id.gzlayout) {
                int pos = (int) v.getTag(R.id.gzlayout);
                final Origins.ResultBean resultBean = recommendOrigins.get(pos);
                UserActionUtils.solveDxhGz(activity, "0", resultBean.getDictDetailId(), resultBean.getDictDetailRemark(), resultBean.getDictDetailName(), new UserActionUtils.ResultCallBack() {
                    @Override
                    public void onResult(boolean result) {
                        if (result) {
                            // On success the local flag flips, 0 to 1 and any non-zero value to 0,
                            // so the next bind draws the new state.
                            resultBean.setFollow(resultBean.getFollow() == 0 ? 1 : 0);
                        }
                    }
                }, (GzLayout) v);
            } else if (v.getId() == R.id.root) {
                int pos = (int) v.getTag(R.layout.item_recommend_origins);
                Origins.ResultBean resultBean = recommendOrigins.get(pos);
                // One fixed origin id opens HuaYuZhiMenActivity instead of the general origin
                // page.
                if ("1247716587977445376".equals(resultBean.getId())) {
                    activity.startActivity(new Intent(activity, HuaYuZhiMenActivity.class));
                    return;
                }
                activity.startActivity(new Intent(activity, OriginPageActivityB.class).putExtra("EXTRA", resultBean));
            }
        }

        class RecommendItemHolder extends RecyclerView.ViewHolder {
            ImageView iconimg;
            TextView nametext;
            GzLayout gzlayout;

            public RecommendItemHolder(View convertView) {
                super(convertView);
                convertView.setOnClickListener(RecommendAdap.this);

                iconimg = (ImageView) convertView.findViewById(R.id.iconimg);
                nametext = (TextView) convertView.findViewById(R.id.nametext);

                gzlayout = (GzLayout) convertView.findViewById(R.id.gzlayout);
                gzlayout.setOnClickListener(RecommendAdap.this);
            }
        }

        /**
         * The beans are copied into the adapter's own list and no notify is sent. The argument
         * must be non-null, because addAll(null) throws.
         */
        public void setDataSource(List<Origins.ResultBean> recommendOrigins) {
            this.recommendOrigins.clear();
            this.recommendOrigins.addAll(recommendOrigins);
        }

        public List<Origins.ResultBean> getData() {
            return recommendOrigins;
        }
    }

    /**
     * Holds the views of the flat horizontal-image card. Its divider is hidden for top items
     * outside the recommend channel.
     */
    public class ImgFlatHolder extends BaseHolder {
        TextView tvSpecialTopic;
        ImageView img;
        TextView divider;

        public ImgFlatHolder(View itemView) {
            super(itemView);
            tvSpecialTopic = itemView.findViewById(R.id.tv_special_topic);
            img = (ImageView) itemView.findViewById(R.id.img);
            divider = (TextView) itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Holds the two inner lists of the HN_CON row, which onBindViewHolder links on each bind to
     * the shared adapter_first and mMoudle2Adapter.
     */
    public class ConcentrationHolder extends BaseHolder {
        RecyclerView rcy_recommend_first;
        RecyclerView rlv;
        TextView title;

        public ConcentrationHolder(View itemView) {
            super(itemView);
            rcy_recommend_first = (RecyclerView) itemView.findViewById(R.id.rcy_recommend_first);
            rlv = (RecyclerView) itemView.findViewById(R.id.rlv);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
