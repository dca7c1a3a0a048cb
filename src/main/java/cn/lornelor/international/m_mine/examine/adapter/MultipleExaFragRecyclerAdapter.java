/*
 * Feeds a RecyclerView with NewsItem rows. For each row it picks a view type from the item's
 * horizontal image URL, show style, article type and cover type, inflates the matching layout and
 * holder, then binds images, counts, badges, live status and the origin line. Rows enter through
 * addAll, which skips items already in list and records their ids in newsIds for the
 * recommend-channel tracking event. Each holder registers this adapter as its click listener, so
 * onClick maps the row's adapter position back past the header count and hands it to runJump,
 * which routes the click. Nested adapters fill the origin strip (RecommendAdap), the selection
 * block (adapter_first and mMoudle2Adapter) and the multi-image grid (ImgGridAdap).
 */
package cn.lornelor.international.m_mine.examine.adapter;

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
import android.widget.TextView;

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
import cn.lornelor.international.m_news.publicorigins.OriginPageActivityB;
import cn.lornelor.international.m_news.publicorigins.PublicOriginsActivity;
import cn.lornelor.international.m_news.publicorigins.PublicRegionOriginsActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.personview.RoundAngleImageView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class MultipleExaFragRecyclerAdapter extends RecyclerView.Adapter<MultipleExaFragRecyclerAdapter.BaseHolder> implements View.OnClickListener {
    /**
     * When true, center-image, video and live rows force their gzlayout GONE whatever getFixOn
     * returns; when false, getFixOn decides. Changing it does not notify, so it only shows on rows
     * bound afterwards.
     */
    private boolean isHindGz;//隐藏关注
    /**
     * onBindViewHolder only compares this with 2: exactly 2 shows the imgsh status badge, and any
     * other value hides it.
     */
    private int navigationBean;
    /**
     * Backing list whose indexes are the positions RecyclerView passes in; onClick subtracts the
     * header count to land here, and the ad close and hide callbacks remove from it directly
     * before a full refresh.
     */
    public ArrayList<NewsItem> list = new ArrayList<>();
    protected Activity activity;
    FormatUtils formatUtils;
    protected LayoutInflater inflater;
    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder, so each value must stay distinct and both switches must agree on the
     * holder class each code gets.
     */
    protected final int TYPE_ONLY_TEXT = 0;//纯文本
    protected final int TYPE_ONLY_IMGS = 1;//多张图
    protected final int TYPE_1_IMG_RIGHT = 2;//图片剧右
    protected final int TYPE_1_IMG_CENTER = 3;//图片剧中
    protected final int TYPE_3_IMG_CENTER = 4;//三张图片 一排
    protected final int TYPE_VIDEO = 5;//视频
    protected final int TYPE_ORIGINS_RECOMEND = 6;
    protected final int TYPE_QUESTION_FOCUS = 7;//问题
    protected final int TYPE_LIVE = 8;//直播
    protected final int MY_ADVERT = 9;
    protected final int OTHER_ADVERT = 10;
    protected final int HN_CON = 11;
    protected final int TYPE_1_IMG_FLAT = 12;//横图
    /**
     * One span instance drawn over the "top" text of every pinned row; quesfocusspan plays the
     * same role for question-focus rows.
     */
    private TextImgSpan topimgspan;
    private TextImgSpan quesfocusspan;
    /**
     * Only center-image, video and live rows read this, and it makes their timetext INVISIBLE so
     * the space stays reserved.
     */
    private boolean isGoneTimeView;
    Date startTime = null;
    Date endTime = null;
    /**
     * Ids in the order addAll accepted them; clear() leaves them in place, and the whole list goes
     * out as the atticleGroup property when a recommend-channel article is opened.
     */
    private List<String> newsIds = new ArrayList<>();
    /**
     * Handed to AdsUtils.jumpToAds when a self-run ad row is clicked.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * True only when the channel id equals "recommend". It suppresses the pinned badge, picks
     * adsenseBean162 for ads and turns on the view-tracking event; a null channel id gives false.
     */
    private boolean isRecomendChannel;
    /**
     * One instance shared by every origin-recommend row, so data set through getRecommendAdap
     * shows in all of them.
     */
    RecommendAdap recommendAdap;
    /**
     * Value 1 hides the view-count icon and the counters on center-image, video and live rows;
     * other values show them.
     */
    private int businessType;
    /**
     * Built with an empty list and later bound into the two-column grid of HN_CON rows; callers
     * fill it through getAdapter_first, and mMoudle2Adapter through its own getter.
     */
    private RecommendQuickAdapter.SelectionAdapter adapter_first;//"精选"切片布局
    private RecommendQuickAdapter.BigImg1Adapter mMoudle2Adapter;
    protected HeaderRecyclerView headerRecyclerView;
    /**
     * Checked with contains() against one fixed id to choose adsenseBean163 when the channel is
     * not the recommend one; null means neither bean is used.
     */
    private String mParentChannelIds;
    /**
     * External view hidden whenever an ad row closes or hides itself; only the five-argument
     * constructor sets it, so the others leave it null.
     */
    private View mAdView;

    /**
     * Builds the shared helpers: loading dialog, formatter, inflater, the two badge spans and all
     * three nested adapters. It sets type = 1 on both selection adapters and leaves
     * mParentChannelIds and mAdView null.
     */
    public MultipleExaFragRecyclerAdapter(Activity activity, HeaderRecyclerView view, String channelId) {
        mLoadingDialog = new LoadingDialog(activity);
        isRecomendChannel = "recommend".equals(channelId);
        this.activity = activity;
        formatUtils = new FormatUtils();
        inflater = activity.getLayoutInflater();
        topimgspan = new TextImgSpan(activity, R.drawable.topnews);
        quesfocusspan = new TextImgSpan(activity, R.drawable.questionfocus);
        recommendAdap = new RecommendAdap();

        adapter_first = new RecommendQuickAdapter.SelectionAdapter(new ArrayList<NewsItem>(), 4);
        mMoudle2Adapter = new RecommendQuickAdapter.BigImg1Adapter(new ArrayList<>());

        adapter_first.type = 1;
        mMoudle2Adapter.type = 1;
        this.headerRecyclerView = view;
    }

    /**
     * Same set-up as the three-argument constructor, and also keeps the parent channel ids used to
     * pick adsenseBean163.
     */
    public MultipleExaFragRecyclerAdapter(Activity activity, HeaderRecyclerView view, String channelId, String parentChannelIds) {
        mLoadingDialog = new LoadingDialog(activity);
        this.mParentChannelIds = parentChannelIds;
        isRecomendChannel = "recommend".equals(channelId);
        this.activity = activity;
        formatUtils = new FormatUtils();
        inflater = activity.getLayoutInflater();
        topimgspan = new TextImgSpan(activity, R.drawable.topnews);
        quesfocusspan = new TextImgSpan(activity, R.drawable.questionfocus);
        recommendAdap = new RecommendAdap();
        adapter_first = new RecommendQuickAdapter.SelectionAdapter(new ArrayList<NewsItem>(), 4);
        mMoudle2Adapter = new RecommendQuickAdapter.BigImg1Adapter(new ArrayList<>());

        adapter_first.type = 1;
        mMoudle2Adapter.type = 1;
        this.headerRecyclerView = view;
    }

    /**
     * Same set-up as the parent-ids constructor, and also keeps the external ad view that is
     * hidden when an ad row goes away.
     */
    public MultipleExaFragRecyclerAdapter(Activity activity, HeaderRecyclerView view, String channelId, String parentChannelIds, View adView) {
        mLoadingDialog = new LoadingDialog(activity);
        this.mParentChannelIds = parentChannelIds;
        isRecomendChannel = "recommend".equals(channelId);
        this.activity = activity;
        formatUtils = new FormatUtils();
        inflater = activity.getLayoutInflater();
        topimgspan = new TextImgSpan(activity, R.drawable.topnews);
        quesfocusspan = new TextImgSpan(activity, R.drawable.questionfocus);
        recommendAdap = new RecommendAdap();
        this.headerRecyclerView = view;
        this.mAdView = adView;
        adapter_first = new RecommendQuickAdapter.SelectionAdapter(new ArrayList<NewsItem>(), 4);
        mMoudle2Adapter = new RecommendQuickAdapter.BigImg1Adapter(new ArrayList<>());

        adapter_first.type = 1;
        mMoudle2Adapter.type = 1;

    }

    public boolean isHindGz() {
        return isHindGz;
    }

    /**
     * Takes effect only on rows bound after this call, because nothing here triggers a rebind.
     */
    public void setHindGz(boolean hindGz) {
        isHindGz = hindGz;
    }

    public int getNavigationBean() {
        return navigationBean;
    }

    /**
     * Only the value 2 changes rendering: it turns on the imgsh status badge in onBindViewHolder.
     */
    public void setNavigationBean(int navigationBean) {
        this.navigationBean = navigationBean;
    }

    public boolean isGoneTimeView() {
        return isGoneTimeView;
    }

    /**
     * Like the other setters, this stores the flag without notifying, so visible rows keep their
     * old state until they rebind.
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
     * Value 1 hides view counts in center-image and video rows on their next bind.
     */
    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /**
     * Exposes the grid adapter of the HN_CON block so callers can load its data; the same instance
     * is reattached on every bind.
     */
    public RecommendQuickAdapter.SelectionAdapter getAdapter_first() {
        return adapter_first;
    }

    public RecommendQuickAdapter.BigImg1Adapter getmMoudle2Adapter() {
        return mMoudle2Adapter;
    }

    /**
     * Passes a null channel id, so isRecomendChannel is false and no parent ids or ad view are
     * set.
     */
    public MultipleExaFragRecyclerAdapter(Activity activity, HeaderRecyclerView view) {
        this(activity, view, null);
    }

    /**
     * The id comes from the item's hashCode, so two items with equal hashes report the same id.
     */
    @Override
    public long getItemId(int position) {
        return list.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the live backing list itself, so changes through it affect this adapter directly and
     * need a notify call afterwards.
     */
    public List<NewsItem> getData() {
        return list;
    }
    /**
     * Scratch field shared by all binds; each pinned or question-focus bind builds a new instance
     * before setting it on a TextView.
     */
    SpannableString spannableString;

    /**
     * Inflates the layout for the view type. TYPE_QUESTION_FOCUS reuses the right-image layout and
     * holder, and TYPE_VIDEO and TYPE_LIVE share the video layout, so those pairs differ only in
     * how onBindViewHolder fills them.
     */
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseHolder viewHolder = null;

        View root = null;
        switch (viewType) {
            case TYPE_ONLY_TEXT:
                root = inflater.inflate(R.layout.multi_news_onlytext_exa, parent, false);
                viewHolder = new BaseHolder(root);
                break;
            case TYPE_ONLY_IMGS:
                root = inflater.inflate(R.layout.multi_news_onlyimgs_exa, parent, false);
                viewHolder = new OnlyImgsHolder(root);
                break;
            case TYPE_1_IMG_RIGHT:
                root = inflater.inflate(R.layout.multi_news_1imgright_exa, parent, false);
                viewHolder = new ImgRightHolder(root);
                break;
            case TYPE_1_IMG_CENTER:
                root = inflater.inflate(R.layout.multi_news_1imgcenter_exa, parent, false);
                viewHolder = new ImgCenterHolder(root);
                break;
            case TYPE_3_IMG_CENTER:
                root = inflater.inflate(R.layout.multi_news_3imgcenter_exa, parent, false);
                viewHolder = new ThreeImgHolder(root);
                break;
            case TYPE_VIDEO:
            case TYPE_LIVE://和视频是同一种ui
                root = inflater.inflate(R.layout.multi_news_video_exa, parent, false);
                viewHolder = new VideoImgHolder(root);
                break;
            case TYPE_ORIGINS_RECOMEND:
                root = inflater.inflate(R.layout.multi_news_recommend, parent, false);
                viewHolder = new RecommendHolder(root);
                break;
            case TYPE_QUESTION_FOCUS:
                root = inflater.inflate(R.layout.multi_news_1imgright_exa, parent, false);
                viewHolder = new ImgRightHolder(root);
                break;
            case MY_ADVERT:
                root = inflater.inflate(R.layout.item_my_advert, parent, false);
                viewHolder = new MyAdvertHolder(root);
                break;
            case OTHER_ADVERT:
                root = inflater.inflate(R.layout.item_other_advert, parent, false);
                viewHolder = new OtherAdvertHolder(root);
                break;
            case HN_CON:
                root = inflater.inflate(R.layout.header_recommend_selection, parent, false);
                viewHolder = new ConcentrationHolder(root);
                break;
            case TYPE_1_IMG_FLAT:
                root = inflater.inflate(R.layout.multi_news_1img_flat_exa, parent, false);
                viewHolder = new ImgFlatHolder(root);
                break;
        }
        return viewHolder;
    }

    /**
     * Binding runs in two phases: a switch on view type fills the type-specific widgets, then a
     * common part sets the status badge, title, origin and time line, and the origin click.
     * Origin-recommend rows return after the switch and skip the common part.
     */
    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {


        // Recomputed from the current item so the holder cast in each case matches the class
        // onCreateViewHolder created for that type.
        int type = getItemViewType(position);
        NewsItem newsItem = list.get(position);

        ArrayList<NewsItem.CoverImagesListBean> coverImagesList = newsItem.getCoverImagesList();
        String defaultCoverImg = newsItem.getDefaultCoverImg();
        String title = newsItem.getTitle();
        String advertImgUrl = newsItem.getAdvertImgUrl();
        String advertIntroduce = newsItem.getAdvertIntroduce();
        String advertTitle = newsItem.getAdvertTitle();

        switch (type) {
            case TYPE_ONLY_TEXT:
                break;
            case TYPE_ONLY_IMGS:
                // A recycled grid keeps its ImgGridAdap. reset() swaps in the new covers, and
                // setAdapter is called again in both branches so the GridView redraws from the new
                // list; null or empty covers give an empty grid.
                ImgGridAdap grimAdapter;
                OnlyImgsHolder onlyImgsHolder = (OnlyImgsHolder) holder;
                grimAdapter = (ImgGridAdap) onlyImgsHolder.gridView.getAdapter();
                if (grimAdapter != null) {
                    grimAdapter.reset(coverImagesList);
                } else {
                    grimAdapter = new ImgGridAdap();
                    grimAdapter.reset(coverImagesList);
                }
                onlyImgsHolder.gridView.setAdapter(grimAdapter);
                break;
            case TYPE_1_IMG_RIGHT:
                ImgRightHolder imgRightHolder = (ImgRightHolder) holder;
                // Appending "" turns a null cover URL into the text "null" rather than passing a
                // null model to Glide.
                Glide.with(activity).load(defaultCoverImg + "").apply(GlideConfigs.item_pic16x9).into(imgRightHolder.img);
                break;
            case TYPE_1_IMG_CENTER:
                ImgCenterHolder imgCenterHolder = (ImgCenterHolder) holder;
                // A null or whitespace-only title hides titletext. Visibility is only written when
                // it differs from the current value.
                if (title == null || TextUtils.isEmpty(title.trim())) {
                    if (imgCenterHolder.titletext.getVisibility() != View.GONE)
                        imgCenterHolder.titletext.setVisibility(View.GONE);
                } else {
                    if (imgCenterHolder.titletext.getVisibility() != View.VISIBLE)
                        imgCenterHolder.titletext.setVisibility(View.VISIBLE);
                }

                // isHindGz wins over the item; otherwise a non-zero getFixOn shows the gzlayout
                // and zero hides it.
                if (isHindGz) {
                    imgCenterHolder.gzlayout.setVisibility(View.GONE);
                } else {
                    if (newsItem.getFixOn() != 0) {
                        imgCenterHolder.gzlayout.setVisibility(View.VISIBLE);
                    } else {
                        imgCenterHolder.gzlayout.setVisibility(View.GONE);
                    }
                }
                // Both counts pass through MyStringUtils.formatNum before display.
                imgCenterHolder.tv_view.setText(MyStringUtils.formatNum(newsItem.getClickNum()));
                imgCenterHolder.tv_com.setText(MyStringUtils.formatNum(newsItem.getCommentNumber()));

                Glide.with(activity).load(defaultCoverImg + "").apply(GlideConfigs.item_picscreenwidth).into(imgCenterHolder.img);

                // INVISIBLE rather than GONE keeps the icon and counters taking their space, so
                // the layout does not shift between business types.
                if (businessType == 1){//隐藏浏览数
                    imgCenterHolder.viewNumImg.setVisibility(View.INVISIBLE);
                    imgCenterHolder.tv_view.setVisibility(View.INVISIBLE);
                    imgCenterHolder.tv_com.setVisibility(View.INVISIBLE);
                }else {
                    imgCenterHolder.viewNumImg.setVisibility(View.VISIBLE);
                    imgCenterHolder.tv_view.setVisibility(View.VISIBLE);
                }
                break;
            case TYPE_3_IMG_CENTER:
                ThreeImgHolder threeImgHolder = (ThreeImgHolder) holder;
                // Missing covers are filled with cover_default_4x3 from the left. For example, 2
                // covers put urls 0 and 1 into img1 and img2 and the default into img3, and 5
                // covers use only the first three.
                if (coverImagesList == null || coverImagesList.isEmpty()) {
                    Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img1);
                    Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img2);
                    Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img3);
                } else {
                    if (coverImagesList.size() == 1) {
                        Glide.with(activity).load(coverImagesList.get(0).getUrl() + "").apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img1);
                        Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img2);
                        Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img3);
                    } else if (coverImagesList.size() == 2) {
                        Glide.with(activity).load(coverImagesList.get(0).getUrl() + "").apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img1);
                        Glide.with(activity).load(coverImagesList.get(1).getUrl() + "").apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img2);
                        Glide.with(activity).load(R.drawable.cover_default_4x3).apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img3);
                    } else {
                        Glide.with(activity).load(coverImagesList.get(0).getUrl() + "").apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img1);
                        Glide.with(activity).load(coverImagesList.get(1).getUrl() + "").apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img2);
                        Glide.with(activity).load(coverImagesList.get(2).getUrl() + "").apply(GlideConfigs.item_pic4x3).into(threeImgHolder.img3);
                    }
                }
                break;
            case TYPE_LIVE:
            case TYPE_VIDEO:
                // Declared final because the follow-click listener below reads it after this
                // method returns.
                final VideoImgHolder videoImgHolder = (VideoImgHolder) holder;
                Glide.with(activity).load(defaultCoverImg + "").apply(GlideConfigs.item_picscreenwidth).into(videoImgHolder.videoimg);
                videoImgHolder.gzlayout.setSelected(newsItem.isFollowFlag(), false);
                // A new listener is set on every bind so the closure refers to the item now shown,
                // not to one the recycled holder showed before.
                videoImgHolder.gzlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserActionUtils.solveDxhGz(activity, videoImgHolder.gzlayout, newsItem, new UserActionUtils.ResultCallBack() {
                            @Override
                            public void onResult(boolean success) {
                                // On success a GzInfoBean goes out through EventBus, with isGz set
                                // to the inverse of gzlayout.isSelected() at callback time and
                                // origin set to the item's article origin code.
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
                if (businessType == 1){
                    videoImgHolder.viewNumImg.setVisibility(View.INVISIBLE);
                    videoImgHolder.tv_view.setVisibility(View.INVISIBLE);
                    videoImgHolder.tv_com.setVisibility(View.INVISIBLE);
                }else {
                    videoImgHolder.viewNumImg.setVisibility(View.VISIBLE);
                    videoImgHolder.tv_view.setVisibility(View.VISIBLE);
                }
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

                // Reset to VISIBLE first because a recycled live row may have hidden it when its
                // begin time was 0.
                videoImgHolder.videocenterimg.setVisibility(View.VISIBLE);
                if (type == TYPE_LIVE) {
                    videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_live);
                    videoImgHolder.videocentertext.setVisibility(View.VISIBLE);
                    // Live status compares epoch milliseconds with now. Begin 0 hides the badge; a
                    // begin time after now shows the preview icon; begin at or before now with end
                    // after now shows the live icon; anything else shows the replay icon. For
                    // example, begin 1000, end 5000 and now 3000 gives the live text.
                    if (newsItem.getLiveBeginTime() == 0) {//当直播信息为空时，直播间角标隐藏
                        videoImgHolder.videocenterimg.setVisibility(View.GONE);
                        videoImgHolder.videocentertext.setVisibility(View.GONE);

                    } else if (newsItem.getLiveBeginTime() > System.currentTimeMillis()) {
                        videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_pre);
                        videoImgHolder.videocentertext.setText("预告");
                    } else if (newsItem.getLiveBeginTime() <= System.currentTimeMillis() && newsItem.getLiveEndTime() > System.currentTimeMillis()) {
                        videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_live);
                        videoImgHolder.videocentertext.setText("直播中");
                    } else {
                        videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_review);
                        videoImgHolder.videocentertext.setText("回看");
                    }
                } else {
                    // Plain video rows never show the status text and always show the play icon.
                    videoImgHolder.videocentertext.setVisibility(View.GONE);
                    videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_play);
                }
                break;

            case TYPE_ORIGINS_RECOMEND:
                // The shared recommendAdap is attached on the first bind only; later binds just
                // refresh it. The tag lets code holding the item view get back to this holder.
                RecommendHolder recommendHolder = (RecommendHolder) holder;
                if (recommendHolder.recyclerView.getAdapter() == null) {
                    recommendHolder.recyclerView.setAdapter(recommendAdap);
                } else {
                    recommendHolder.recyclerView.getAdapter().notifyDataSetChanged();
                }
                holder.itemView.setTag(holder);
                return;
            case TYPE_QUESTION_FOCUS:
                ImgRightHolder questionfocus = (ImgRightHolder) holder;
                Glide.with(activity).load(defaultCoverImg + "").apply(GlideConfigs.item_pic16x9).into(questionfocus.img);
                break;
            case MY_ADVERT:
                // A new close dialog is built on each bind. Its onClose removes this exact item,
                // refreshes everything, hides mAdView if present, and marks adsenseBean162 closed
                // on the recommend channel or adsenseBean163 when the parent ids contain the fixed
                // id; other channels mark nothing.
                MyAdvertHolder myAdvertHolder = (MyAdvertHolder) holder;
                myAdvertHolder.mTvTitle.setText(advertTitle);
                myAdvertHolder.mtvContent.setText(advertIntroduce);
                Glide.with(activity).load(advertImgUrl).apply(GlideConfigs.item_pic4x3).into(myAdvertHolder.mImg);
                AdvertCloseDialogFragment advertCloseDialogFragment = new AdvertCloseDialogFragment();
                advertCloseDialogFragment.setOnCloseListener(new AdvertCloseDialogFragment.OnCloseListener() {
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
                myAdvertHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the close dialog through the activity's fragment manager with an
                        // empty tag.
                        advertCloseDialogFragment.show(activity.getFragmentManager(), "");
                    }
                });
                break;
            case OTHER_ADVERT:
                OtherAdvertHolder otherAdvertHolder = (OtherAdvertHolder) holder;
                // A new ThirdInfoAdvertBean is created and loadExpressAd is called on every bind,
                // so scrolling a row back in loads the ad again into mFlAdvert. Its onHide removes
                // the row and hides mAdView, but unlike the self-run ad it sets no adsense close
                // flag.
                ThirdInfoAdvertBean thirdInfoAdvertBean = new ThirdInfoAdvertBean(activity, "YOUR_AD_SLOT_ID",
                        otherAdvertHolder.mFlAdvert, 600f, 250f, newsItem.getLogId(), new ThirdInfoAdvertBean.OnHideAdvertListener() {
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
                // Layout managers, adapters and the click listener are set again on each bind: a
                // two-column grid for adapter_first and a horizontal list for mMoudle2Adapter.
                // Both adapters are the single instances built in the constructor.
                ConcentrationHolder concentrationHolder = (ConcentrationHolder) holder;
                concentrationHolder.rcy_recommend_first.setLayoutManager(new GridLayoutManager(activity, 2));
                concentrationHolder.rcy_recommend_first.setAdapter(adapter_first);
                concentrationHolder.title.setText("云上河南精选");
                adapter_first.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Opens the tapped selection item and passes the whole adapter_first data
                        // list along with it.
                        adapter_first.getData().get(position).jumpIntoDetail(activity, adapter_first.getData());
                    }
                });
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                concentrationHolder.rlv.setLayoutManager(linearLayoutManager);
                concentrationHolder.rlv.setAdapter(mMoudle2Adapter);
                break;
            case TYPE_1_IMG_FLAT:
                ImgFlatHolder imgFlatHolder = (ImgFlatHolder) holder;
                // Article type "8" shows the special-topic label. The horizontal image outranks
                // every other type rule, so this row can hold any article type.
                if ("8".equals(newsItem.getArticleType()))
                    imgFlatHolder.tvSpecialTopic.setVisibility(View.VISIBLE);
                else
                    imgFlatHolder.tvSpecialTopic.setVisibility(View.GONE);
                Glide.with(activity).load(newsItem.getHorizontalImgUrl()).apply(GlideConfigs.item_pic4x1).into(imgFlatHolder.img);
                break;
        }

        //基本信息
        if (navigationBean == 2) {
            // Subclasses declare their own imgsh fields, but holder is typed BaseHolder here, so
            // this reads the base field, found by the same id. Status "1" and "2" choose a
            // drawable; any other status keeps whatever background the recycled view already had.
            if (holder.imgsh != null) {
                holder.imgsh.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(newsItem.getStatus())) {
                    if (newsItem.getStatus().equals("1")) {
                        holder.imgsh.setBackground(activity.getResources().getDrawable(R.drawable.icon_sh_ysh));
                    } else if (newsItem.getStatus().equals("2")) {
                        holder.imgsh.setBackground(activity.getResources().getDrawable(R.drawable.icon_sh_shsb));
                    }
                }
            }
        } else {
            if (holder.imgsh != null) {
                holder.imgsh.setVisibility(View.GONE);
            }
        }


        // Title size is rewritten only when it differs from the app's normal-14 size, so rows pick
        // up a size change on their next bind.
        if (holder.titletext != null && !MyApp.myApp.textSizeStyle.equalTextNormal_14(holder.titletext.getTextSize())) {
            holder.titletext.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
        }


        if (holder.titletext != null) holder.titletext.setText(title);


        // Cleared on every bind because right-image holders are recycled between pinned and
        // unpinned items.
        if (holder instanceof ImgRightHolder) //在右图holder中初始化顶置
            ((ImgRightHolder) holder).tvTop.setVisibility(View.GONE);

        final String origin = newsItem.getOrigin();

        // A null or empty origin becomes "", so the badge spans below always start right after the
        // origin and one space. For example, origin "ABC" gives "ABC top" with the span over
        // indexes 4 to 7.
        String originSafe = TextUtils.isEmpty(origin) ? "" : origin;

        //组装二级信息
        if ("1".equals(newsItem.getTopFlag())&&!isRecomendChannel) {//置顶
            // Pinned rows are only marked when topFlag is "1" outside the recommend channel.
            // Right-image rows get the " top" span over all four characters in tvTop, and other
            // layouts replace the origin text with the origin plus the span and hide the time,
            // comment icon and separator.
            if (holder instanceof ImgRightHolder) {//右图布局
                spannableString = new SpannableString(" top");
                spannableString.setSpan(topimgspan, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ((ImgRightHolder) holder).tvTop.setText(spannableString);
                ((ImgRightHolder) holder).tvTop.setVisibility(View.VISIBLE);

            } else {//其他布局
                if (holder.timetext != null) {
                    holder.timetext.setVisibility(View.INVISIBLE);
                    // A non-empty horizontal image URL means getItemViewType returned
                    // TYPE_1_IMG_FLAT for this item, so the holder is an ImgFlatHolder and the
                    // cast holds; its divider is hidden with the time.
                    if (!TextUtils.isEmpty(newsItem.getHorizontalImgUrl())){
                        ImgFlatHolder imgFlatHolder = (ImgFlatHolder) holder;
                        imgFlatHolder.divider.setVisibility(View.GONE);
                    }
                }
                if (holder.commentimg != null) holder.commentimg.setVisibility(View.GONE);
                if (holder.seperateline != null) holder.seperateline.setVisibility(View.GONE);
                String topOrgin = originSafe + " top";
                spannableString = new SpannableString(topOrgin);
                int start = originSafe.length() + 1;
                spannableString.setSpan(topimgspan, start, start + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.origintext.setText(spannableString);
            }


        } else {

            // Question-focus rows swap the time for a " foc" span after the origin. With an empty
            // origin the text is " foc" and the span covers indexes 1 to 4.
            if (type == TYPE_QUESTION_FOCUS) {
                holder.timetext.setVisibility(View.INVISIBLE);
                holder.commentimg.setVisibility(View.GONE);
                if (holder.seperateline != null) holder.seperateline.setVisibility(View.GONE);
                spannableString = new SpannableString(originSafe + " foc");
                int start = originSafe.length() + 1;
                spannableString.setSpan(quesfocusspan, start, start + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.origintext.setText(spannableString);
            } else {//通用业务组装一二级

                // The ordinary path restores the views a pinned or focus bind may have hidden on
                // this recycled holder, then writes the origin and a relative publish time from
                // timeToHumanity.
                if (holder.timetext != null) holder.timetext.setVisibility(View.VISIBLE);
                if (holder.commentimg != null) holder.commentimg.setVisibility(View.VISIBLE);
                if (holder.seperateline != null) holder.seperateline.setVisibility(View.VISIBLE);
                if (holder.origintext != null) holder.origintext.setText(originSafe);
                if (holder.timetext != null)
                    holder.timetext.setText(formatUtils.timeToHumanity(newsItem.getPublishDate()));
            }


            // Runs after the branch above, so for center-image, video and live rows it overrides
            // it: the comment icon is always hidden and the time is hidden when isGoneTimeView is
            // set.
            if (type == TYPE_1_IMG_CENTER || type == TYPE_VIDEO || type == TYPE_LIVE) {
                if (isGoneTimeView) {
                    if (holder.timetext != null) holder.timetext.setVisibility(View.INVISIBLE);
                }
                if (holder.commentimg != null) holder.commentimg.setVisibility(View.GONE);
            }

        }
        // Tapping the origin opens DxhUtils.jumpToDxhNoGz for this item. Any exception while
        // attaching the listener, such as a layout without origintext, is swallowed.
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
     * Rules apply in order: a non-empty horizontal image URL wins, then the show style picks
     * origin lists, the selection block or ads, then the article type and, for article types "0"
     * and "5", the cover type. For example, show style "7", article type "0" and cover type "2"
     * give TYPE_3_IMG_CENTER.
     */
    @Override
    public int getItemViewType(int position) {

        NewsItem newsItem = list.get(position);
        String articleShowStyle = newsItem.getArticleShowStyle();
        //横图优先
        if (!TextUtils.isEmpty(newsItem.getHorizontalImgUrl())) return TYPE_1_IMG_FLAT;

        switch (articleShowStyle) {
            //公号列表
            case "-1":
            case "-2":
                return TYPE_ORIGINS_RECOMEND;

            //新增切片展示样式
            case "-5":
                return HN_CON;

            //广告
            case "100":
                return MY_ADVERT;
            case "101":
                return OTHER_ADVERT;

            default:
                //再查看artical type
                switch (newsItem.getArticleType()) {
                    case "0":
                    case "5":
                        switch (newsItem.getCoverType()) {
                            case "0"://右
                                return TYPE_1_IMG_RIGHT;
                            case "1"://中
                                return TYPE_1_IMG_CENTER;
                            case "2"://组
                                return TYPE_3_IMG_CENTER;
                            case "3"://无
                                return TYPE_ONLY_TEXT;
                            default:
                                // An unknown cover type, like an unknown article type below, falls
                                // back to right-image when a default cover exists and to text-only
                                // otherwise.
                                return TextUtils.isEmpty(newsItem.getDefaultCoverImg()) ? TYPE_ONLY_TEXT : TYPE_1_IMG_RIGHT;
                        }
                    case "1":
                        return TYPE_VIDEO;
                    case "3":
                        return TYPE_LIVE;
                    case "8":
                        return TYPE_QUESTION_FOCUS;

                    default:
                        return TextUtils.isEmpty(newsItem.getDefaultCoverImg()) ? TYPE_ONLY_TEXT : TYPE_1_IMG_RIGHT;
                }
        }

    }

    /**
     * Empties only list: newsIds keeps its ids and nothing is notified, so the caller refreshes
     * the view.
     */
    public void clear() {
        list.clear();
    }

    /**
     * Appends only items not already in list, tested through NewsItem.equals, and returns how many
     * were added without notifying. For example, with A present, input [A, B, B] adds B once and
     * returns 1.
     */
    public int addAll(List<NewsItem> colonList) {
        int newCount = 0;
        if (colonList != null && !colonList.isEmpty()) {
            for (int i = 0, len = colonList.size(); i < len; i++) {
                NewsItem elem = colonList.get(i);
                if (!list.contains(elem)) {
                    newCount++;
                    list.add(elem);
                    newsIds.add(elem.getId());

                }
            }
        }
        return newCount;
    }

    /**
     * Handles clicks from every BaseHolder item view. The adapter position includes header rows,
     * so the header count is subtracted to get the list index; any exception along the way is
     * printed and the click is dropped.
     */
    @Override
    public void onClick(View v) {

        try {
            BaseHolder holder = (BaseHolder) headerRecyclerView.getChildViewHolder(v);
            int position = holder.getAdapterPosition();
            runJump(headerRecyclerView != null ? position - headerRecyclerView.getHeadersCount() : position);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Routing order: a registered OnItemViewClickListener takes every click; otherwise
     * openSmallRoutine gets the first try, and only when it returns false do the show-style rules
     * or the item's own detail page run. All exceptions, including JSONException from building the
     * tracking properties, are swallowed.
     */
    private void runJump(int position) {
        try {
            NewsItem newsItem = list.get(position);

            if (onItemViewClickListener != null) {
                onItemViewClickListener.onViewClick(newsItem, position);
                return;
            }

            if (!IntentUtil.openSmallRoutine(activity, newsItem)) {   //小程序跳转

                if ("-1".equals(newsItem.getArticleShowStyle())) {//公共公号
                    activity.startActivity(new Intent(activity, PublicOriginsActivity.class));

                } else if ("-2".equals(newsItem.getArticleShowStyle())) {//区域公号
                    activity.startActivity(new Intent(activity, PublicRegionOriginsActivity.class));

                } else if ("100".equals(newsItem.getArticleShowStyle())) {//自定义广告
                    // Self-run ads use the same channel rule as closing them: the recommend
                    // channel uses adsenseBean162, a matching parent id uses adsenseBean163, and
                    // other channels do nothing.
                    if (isRecomendChannel) {
                        AdsUtils.jumpToAds(mLoadingDialog, Constant.adsenseBean162, activity);
                    } else if (mParentChannelIds != null && mParentChannelIds.contains("1161446679858253824")) {

                        AdsUtils.jumpToAds(mLoadingDialog, Constant.adsenseBean163, activity);
                    }
                } else {

                    // Opens the detail page with the whole list as context, then, on the recommend
                    // channel only, tracks ViewRecommendedArticle with this id and every id
                    // collected in newsIds.
                    newsItem.jumpIntoDetail(activity, list);

                    if (isRecomendChannel) {

                        JSONObject properties = new JSONObject();
                        properties.put("articleId", newsItem.getId());
                        properties.put("atticleGroup", newsIds);
                        SensorsDataAPI.sharedInstance().track("ViewRecommendedArticle", properties);
                    }
                }
            }



        } catch (Exception e) {

        }
    }

    /**
     * When set, it receives the item and list index in place of all built-in navigation.
     */
    private OnItemViewClickListener onItemViewClickListener;

    public interface OnItemViewClickListener {
        void onViewClick(NewsItem newsItem, int position);
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }


    /**
     * Base for every row holder. It looks up the shared title, origin, time, comment, separator
     * and badge views; any id a layout lacks stays null, which is why binding null-checks them.
     * The adapter becomes the item click listener.
     */
    public class BaseHolder extends RecyclerView.ViewHolder {


        public TextView titletext;
        TextView origintext;
        TextView timetext;
        View commentimg;
        View seperateline;
        ImageView imgsh;

        public BaseHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(MultipleExaFragRecyclerAdapter.this);
            titletext = (TextView) itemView.findViewById(R.id.titletext);
            origintext = (TextView) itemView.findViewById(R.id.origintext);
            timetext = (TextView) itemView.findViewById(R.id.timetext);
            commentimg = itemView.findViewById(R.id.commentimg);
            seperateline = itemView.findViewById(R.id.seperateline);
            imgsh = (ImageView) itemView.findViewById(R.id.img_tg_zt);
        }

        /**
         * Replaces the adapter-wide listener with one fixed to pos, used as a list index with no
         * header subtraction, so it goes stale if rows shift before the click.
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
     * Used for both right-image and question-focus rows; tvTop carries the pinned badge for this
     * layout.
     */
    public class ImgRightHolder extends BaseHolder {
        RoundAngleImageView img;
        ImageView imgsh;
        TextView tvTop;

        public ImgRightHolder(View itemView) {
            super(itemView);
            img = (RoundAngleImageView) itemView.findViewById(R.id.img);
            imgsh = (ImageView) itemView.findViewById(R.id.img_tg_zt);
            tvTop = (TextView) itemView.findViewById(R.id.tv_top);
        }
    }


    /**
     * The follow layout is set to its smallest type once here rather than on each bind.
     */
    public class ImgCenterHolder extends BaseHolder {
        RoundAngleImageView img;
        TextView decriptext;//描述
        GzLayout gzlayout;
        TextView tv_view;
        TextView tv_com;
        ImageView viewNumImg;
        ImageView imgsh;


        public ImgCenterHolder(View itemView) {
            super(itemView);
            img = (RoundAngleImageView) itemView.findViewById(R.id.img);
            decriptext = (TextView) itemView.findViewById(R.id.descriptext);
            gzlayout = (GzLayout) itemView.findViewById(R.id.gzlayout);
            gzlayout.setLayoutType(GzLayout.TYPE_SMALLEST);
            tv_view = (TextView) itemView.findViewById(R.id.tv_viewNum);
            tv_com = (TextView) itemView.findViewById(R.id.tv_comNum);
            viewNumImg = (ImageView) itemView.findViewById(R.id.viewNumImg);
            imgsh = (ImageView) itemView.findViewById(R.id.img_tg_zt);
        }

    }

    /**
     * Three fixed image slots that onBindViewHolder fills from the cover list or the default
     * drawable.
     */
    public class ThreeImgHolder extends BaseHolder {
        RoundAngleImageView img1;
        RoundAngleImageView img2;
        RoundAngleImageView img3;
        ImageView imgsh;


        public ThreeImgHolder(View itemView) {
            super(itemView);
            img1 = (RoundAngleImageView) itemView.findViewById(R.id.img1);
            img2 = (RoundAngleImageView) itemView.findViewById(R.id.img2);
            img3 = (RoundAngleImageView) itemView.findViewById(R.id.img3);
            imgsh = (ImageView) itemView.findViewById(R.id.img_tg_zt);
        }
    }

    /**
     * Serves both video and live rows; videocenterimg and videocentertext show play or live
     * status.
     */
    public class VideoImgHolder extends BaseHolder {
        ImageView videoimg;
        ImageView videocenterimg;//中心的图标
        TextView videocentertext;//直播状态
        ImageView viewNumImg;
        GzLayout gzlayout;
        TextView tv_view;
        TextView tv_com;
        ImageView imgsh;

        public VideoImgHolder(View itemView) {
            super(itemView);
            videoimg = (ImageView) itemView.findViewById(R.id.videoimg);
            videocenterimg = (ImageView) itemView.findViewById(R.id.videocenterimg);
            videocentertext = (TextView) itemView.findViewById(R.id.videocentertext);
            viewNumImg = (ImageView) itemView.findViewById(R.id.viewNumImg);

            gzlayout = (GzLayout) itemView.findViewById(R.id.gzlayout);
            gzlayout.setLayoutType(GzLayout.TYPE_SMALLEST);
            tv_view = (TextView) itemView.findViewById(R.id.tv_viewNum);
            tv_com = (TextView) itemView.findViewById(R.id.tv_comNum);
            imgsh = (ImageView) itemView.findViewById(R.id.img_tg_zt);
        }
    }

    public class OnlyOneImgHolder extends BaseHolder {

        ImageView img;

        public OnlyOneImgHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }

    //    三栏图
    public class OnlyImgsHolder extends BaseHolder {
        /**
         * Grid whose ImgGridAdap is created on first bind and reused after.
         */
        GridView gridView;
        ImageView imgsh;

        public OnlyImgsHolder(View itemView) {
            super(itemView);
            gridView = (GridView) itemView.findViewById(R.id.gridview);
            imgsh = (ImageView) itemView.findViewById(R.id.img_tg_zt);

        }
    }

    /**
     * Horizontal strip of recommended origins. The decoration is added once in the constructor, so
     * rebinding does not stack offsets; each child gets a right gap of 21 times
     * ScreenUtils.density, for example 63 pixels at density 3.
     */
    public class RecommendHolder extends BaseHolder {
        RecyclerView recyclerView;
        int mSpace = (int) (ScreenUtils.density * 21);
        private View moretext;

        public RecommendHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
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
     * Nested adapter over recommendOrigins, filled by setDataSource. Positions travel in view tags
     * and clicks dispatch on the clicked view's id.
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

            // Tags are keyed by a layout id and a view id so both positions can sit on views
            // without clashing; onClick reads them back with the same keys.
            holder.itemView.setTag(R.layout.item_recommend_origins, position);
            holder.gzlayout.setTag(R.id.gzlayout, position);

            final Origins.ResultBean resultBean = recommendOrigins.get(position);
            // Any non-zero follow value shows the layout as selected.
            holder.gzlayout.setSelected(resultBean.getFollow() != 0, false);

            // The icon loads into a custom ViewTarget. Success clears the name text so only the
            // image shows; failure shows a placeholder circle and up to the first three characters
            // of the name, so "ABCDE" gives "ABC" and "AB" stays "AB".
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
                    holder.nametext.setText(resultBean.getDictDetailName().subSequence(0, Math.min(3, resultBean.getDictDetailName().length())));
                }
            });

        }

        @Override
        public int getItemCount() {
            return recommendOrigins.size();
        }

        /**
         * A gzlayout click runs solveDxhGz and on success flips follow between 0 and 1, with any
         * non-zero value going to 0. An item click with id root opens HuaYuZhiMenActivity for one
         * fixed id and OriginPageActivityB with the bean as "EXTRA" for all others.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.gzlayout) {
                int pos = (int) v.getTag(R.id.gzlayout);
                final Origins.ResultBean resultBean = recommendOrigins.get(pos);
                UserActionUtils.solveDxhGz(activity, "0", resultBean.getDictDetailId(), resultBean.getDictDetailRemark(), resultBean.getDictDetailName(), new UserActionUtils.ResultCallBack() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            resultBean.setFollow(resultBean.getFollow() == 0 ? 1 : 0);
                        }
                    }
                }, (GzLayout) v);
            } else if (v.getId() == R.id.root) {
                int pos = (int) v.getTag(R.layout.item_recommend_origins);
                Origins.ResultBean resultBean = recommendOrigins.get(pos);
                //跳转到华语之门公号
                if ("1247716587977445376".equals(resultBean.getId())){
                    activity.startActivity(new Intent(activity, HuaYuZhiMenActivity.class));
                }else {
                    activity.startActivity(new Intent(activity, OriginPageActivityB.class).putExtra("EXTRA", resultBean));
                }
            }
        }

        /**
         * Copies the given items into the adapter's own list without notifying; the outer bind
         * refreshes the strip with notifyDataSetChanged.
         */
        public void setDataSource(List<Origins.ResultBean> data) {
            this.recommendOrigins.clear();
            this.recommendOrigins.addAll(data);

        }


        public List<Origins.ResultBean> getData() {
            return recommendOrigins;
        }

        /**
         * Both the item view and its follow layout send clicks to the enclosing RecommendAdap,
         * which tells them apart by view id.
         */
        class RecommendItemHolder extends RecyclerView.ViewHolder {
            ImageView iconimg;
            TextView nametext;
            GzLayout gzlayout;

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

    public RecommendAdap getRecommendAdap() {
        return recommendAdap;
    }

    /**
     * Grid adapter for the multi-image row. Item views are reused through their tag, and images
     * load only while the activity is not finishing.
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
        public View getView(int position, View root, ViewGroup parent) {
            Holder holder;
            if (root == null) {

                // Inflated with a null parent, so the root's own layout params come from the
                // GridView rather than from the XML root.
                root = inflater.inflate(R.layout.item_img_gridcolumn3, null);
                holder = new Holder(root);
                root.setTag(holder);
            } else {
                holder = (Holder) root.getTag();
            }
            String url = coverImages.get(position).getUrl();
            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity).load(url).apply(GlideConfigs.item_pic4x3).into(holder.imageView);
            }
            return root;
        }

        public ImgGridAdap() {

        }

        /**
         * Copies the given covers into this adapter's own list; null or empty input leaves it
         * empty. It does not notify, because the caller sets the adapter again right after.
         */
        public void reset(final ArrayList<NewsItem.CoverImagesListBean> arrayList) {
            this.coverImages.clear();
            if (arrayList != null && !arrayList.isEmpty()) {
                this.coverImages.addAll(arrayList);
            }

        }

        class Holder {
            ImageView imageView;

            public Holder(View root) {
                imageView = (ImageView) root.findViewById(R.id.img);
            }
        }
    }

    //精选
    public class ConcentrationHolder extends BaseHolder {
        /**
         * Holds the two lists of the selection block plus its title, which onBindViewHolder sets
         * to fixed text.
         */
        RecyclerView rcy_recommend_first;//上方四个recyclerview
        RecyclerView rlv;//下方展示一个
        TextView title;

        public ConcentrationHolder(View itemView) {
            super(itemView);
            rcy_recommend_first = (RecyclerView) itemView.findViewById(R.id.rcy_recommend_first);
            rlv = (RecyclerView) itemView.findViewById(R.id.rlv);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    //自定义广告
    public class MyAdvertHolder extends BaseHolder {
        /**
         * The delete icon opens the close dialog that removes this ad row from the list.
         */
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

    //第三方广告
    public class OtherAdvertHolder extends BaseHolder {
        /**
         * mFlAdvert is the container ThirdInfoAdvertBean loads its ad view into on each bind.
         */
        View mView;
        FrameLayout mFlAdvert;

        public OtherAdvertHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mFlAdvert = (FrameLayout) itemView.findViewById(R.id.fl_advert);
        }
    }

    //横图
    public class ImgFlatHolder extends BaseHolder {
        /**
         * divider is hidden on pinned rows; tvSpecialTopic is shown only for article type "8".
         */
        TextView tvSpecialTopic;
        ImageView img;
        TextView divider;
        ImageView imgsh;

        public ImgFlatHolder(View itemView) {
            super(itemView);
            tvSpecialTopic = itemView.findViewById(R.id.tv_special_topic);
            img = itemView.findViewById(R.id.img);
            divider = itemView.findViewById(R.id.divider);
            imgsh = itemView.findViewById(R.id.img_tg_zt);
        }
    }

}
