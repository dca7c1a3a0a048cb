/*
 * Turns a list of NewsItem objects into a mixed feed of article, video, live, advert and
 * recommendation-card rows. getItemViewType picks a row kind from the item's show style, then its
 * article type, the host fragment, the isDxzt flag, the video duration and the cover type.
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills that holder's own
 * views before a shared section fills the common BaseHolder fields. Row clicks go through onClick
 * or a video holder's jumpIntoDetail into runJump. For the recommendation row, the nested
 * TabAdapter and its scroll listener share lastSlidePosition, curSlideList and curTimeStamp to
 * report exposure when the user swipes to another card. When the adapter is built with a
 * HeaderRecyclerView, every adapter position is shifted by the header count before indexing list.
 */
package cn.lornelor.international.m_news.headerLline;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.ZbjxAdCloseDialog;
import cn.lornelor.international.activity.JubaoActivity;
import cn.lornelor.international.adapter.ZbjxTabQuitckAdapter;
import cn.lornelor.international.bean.GzInfoBean;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.ShowToast;
import cn.lornelor.international.m_dxq.DxqDetailActivity;
import cn.lornelor.international.m_news.MoneyFragment;
import cn.lornelor.international.m_news.home.LabelListActivity;
import cn.lornelor.international.m_news.home.ZbjxFragment;
import cn.lornelor.international.m_news.publicorigins.PublicRegionOriginsActivity;
import cn.lornelor.international.model.SkipColumn;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.utils.AutoPlayItem;
import cn.lornelor.international.utils.CommonUtils;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.video.MyYSListVideoView;
import cn.lornelor.international.video.MyYSNYVideo;
import cn.lornelor.international.widgets.DisLikeDialog;
import cn.lornelor.international.widgets.GzLayout;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.MyHorRecyclerView;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The adapter is itself the click listener that every BaseHolder constructor puts on its itemView,
 * so one onClick handles plain row taps for all view types.
 */
public class HomeZbjxNewsRecyclerAdapter extends RecyclerView.Adapter<HomeZbjxNewsRecyclerAdapter.BaseHolder> implements View.OnClickListener {
    /**
     * Backing data for getItemCount, getItemViewType and every position lookup. clear() and
     * addAll() change it without notifying the RecyclerView, so callers must call a notify method
     * after using them. Removals made inside the adapter's own dialogs notify by themselves.
     */
    public ArrayList<NewsItem> list = new ArrayList<>();
    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder and onBindViewHolder
     * switch on. They only need to be distinct ints, because they are used purely as switch
     * labels.
     */
    protected final int TYPE_TEXT = 1;
    protected final int TYPE_1_IMG_RIGHT = 2;
    protected final int TYPE_3_IMG_CENTER = 4;
    protected final int TYPE_VIDEO = 5;
    protected final int TYPE_TAB = 6;
    protected final int TYPE_QUESTION_FOCUS = 7;//话题聚焦
    protected final int TYPE_LIVE = 8;//直播
    protected final int TYPE_ONE_VIDEO_LIVE = 19;//直播带图
    protected final int TYPE_ONE_VIDEO_LIVE_VIDEO = 20;//9:16视频
    protected final int TYPE_VIDEO_SMALL = 9;//小视频
    protected final int MY_ADVERT_BIG = 13;//广点只大图
    protected final int MY_ADVERT_S = 16;//广点左图右文
    protected final int MY_ADVERT_THIRD = 17;//第三方广点
    protected final int MY_ADVERT_H = 18;//广点大图相比13少标题
    /**
     * Comes from the activity in both constructors and is shared by this adapter and the nested
     * TabAdapter for inflating rows.
     */
    protected LayoutInflater inflater;
    protected Activity activity;
    protected RecyclerView recyclerView;
    //头部容器
    protected HeaderRecyclerView headerRecyclerView;
    /**
     * Used in the shared bind section to turn the publish date into the relative time shown in
     * timetext.
     */
    FormatUtils formatUtils;
    /**
     * Ids of the items that addAll actually appended. runJump sends this whole list as the article
     * group in its recommendation-view report.
     */
    private List<String> newsIds = new ArrayList<>();

    /**
     * When set, runJump passes each row click to this listener and returns, skipping the
     * mini-program check, advert handling and detail navigation.
     */
    private OnItemViewClickListener onItemViewClickListener;
    /**
     * When true, video rows get explicit cover sizes and a position tag on their video view during
     * bind. When false, the layout's own sizes are kept.
     */
    private boolean isAutoPlayView = false;
    /**
     * Created once in each constructor and passed to AdsUtils.jumpToAds when an advert row is
     * opened.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * When true, getItemViewType returns TYPE_1_IMG_RIGHT for every position, whatever the item
     * holds. The second constructor leaves it false.
     */
    private boolean isLeftImg;

    /**
     * A single TabAdapter shared by every recommendation-row holder. Callers fill it through
     * getRecommendAdap().setDataSource, and the TAB bind branch attaches it to a holder's
     * horizontal list.
     */
    TabAdapter recommendAdap;

    public TabAdapter getRecommendAdap() {
        return recommendAdap;
    }

    /**
     * Checked last in onBindViewHolder, so when true it hides ic_more even where earlier steps had
     * decided its visibility.
     */
    public void setHideRight(boolean hideRight) {
        this.hideRight = hideRight;
    }

    public boolean isHideRight() {
        return hideRight;
    }

    //不再显示更多按钮
    private boolean hideRight;
    /**
     * The host fragment. instanceof ZbjxFragment enables the portrait and short video types and
     * routes playback and detail jumps through that fragment; instanceof MoneyFragment switches to
     * the transparent-background style.
     */
    private Fragment fragment;
    /**
     * Chooses which close icon advert rows show and which of ic_dis or ic_more article rows show.
     * Together with a ZbjxFragment host, it also enables the TYPE_ONE_VIDEO_LIVE,
     * TYPE_ONE_VIDEO_LIVE_VIDEO and TYPE_VIDEO_SMALL view types.
     */
    private boolean isDxzt;

    /**
     * Articles of the recommendation card currently counted as on screen. setDataSource resets it
     * to the first card's articles. The scroll listener clears it on each idle state and refills
     * it only when the card has changed.
     */
    private List<NewsItem> curSlideList = new ArrayList<>();
    /**
     * Epoch seconds (currentTimeMillis / 1000) at which the current recommendation card became
     * current. Exposure stay time is now minus this value: set to 1000 and reported at 1012, the
     * stay time is 12.
     */
    private long curTimeStamp;

    public List<NewsItem> getCurSlideList() {
        return curSlideList;
    }

    /**
     * Replaces the list object itself. The scroll listener and setDataSource then clear and fill
     * whatever list is set here, so a caller holding the same reference sees those changes.
     */
    public void setCurSlideList(List<NewsItem> curSlideList) {
        this.curSlideList = curSlideList;
    }

    public long getCurTimeStamp() {
        return curTimeStamp;

    }

    public void setCurTimeStamp(long curTimeStamp) {
        this.curTimeStamp = curTimeStamp;
    }

    /**
     * Constructor for a plain RecyclerView. headerRecyclerView stays null, so positions are used
     * unshifted and onClick looks holders up in recyclerView.
     */
    public HomeZbjxNewsRecyclerAdapter(Activity activity, Fragment fragment, RecyclerView recyclerView, boolean isAutoPlayView, boolean isLeftImg) {
        this.isAutoPlayView = isAutoPlayView;
        mLoadingDialog = new LoadingDialog(activity);
        this.activity = activity;
        formatUtils = new FormatUtils();
        inflater = this.activity.getLayoutInflater();
        recommendAdap = new TabAdapter();
        this.recyclerView = recyclerView;
        this.fragment = fragment;
        this.isLeftImg = isLeftImg;
    }

    /**
     * Constructor for a HeaderRecyclerView. recyclerView stays null and isLeftImg stays false, so
     * onClick and the video holders subtract the header count from adapter positions.
     */
    public HomeZbjxNewsRecyclerAdapter(Activity activity, Fragment fragment, HeaderRecyclerView headerRecyclerView, boolean isAutoPlayView) {
        this.isAutoPlayView = isAutoPlayView;
        mLoadingDialog = new LoadingDialog(activity);
        this.activity = activity;
        formatUtils = new FormatUtils();
        inflater = this.activity.getLayoutInflater();
        recommendAdap = new TabAdapter();
        this.headerRecyclerView = headerRecyclerView;
        this.fragment = fragment;
    }

    /**
     * Derived from the item's hashCode. It only takes effect if the caller enables stable ids, and
     * two items with equal hashes would then share an id.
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

    @Override
    public int getItemViewType(int position) {
        if (isLeftImg) {
            return TYPE_1_IMG_RIGHT;
        }
        NewsItem newsItem = list.get(position);
        // The first table wins. Styles "102", "103", "105" and "106" select advert layouts, "104"
        // shares the right-image layout, and "-1" is the recommendation-card row. Any other style
        // falls through to the article-type switch.
        switch (newsItem.getArticleShowStyle()) {
            case "102"://广点大图
                return MY_ADVERT_BIG;
            case "103"://广点左图右文
                return MY_ADVERT_S;
            case "105"://第三方广告
                return MY_ADVERT_THIRD;
            case "106"://广点大图_1
                return MY_ADVERT_H;
            case "104"://浮层
                return TYPE_1_IMG_RIGHT;
            case "-1"://推荐源
                return TYPE_TAB;
        }
        // Article type "1" is a video, "3" a live broadcast and "8" a topic focus row; every other
        // type uses the right-image row.
        switch (newsItem.getArticleType()) {
            case "1":
                if (fragment instanceof ZbjxFragment) {
                    if (isDxzt) {
                        // The duration only matters for a ZbjxFragment host with isDxzt set.
                        // Otherwise every type-"1" item becomes TYPE_VIDEO.
                        String extField = newsItem.getExtField("视频时长");
                        String coverImgByType = newsItem.getCoverImgByType();
                        Log.d("ghrhrhrth", extField);
                        // Only a numeric duration is parsed. A non-numeric or missing value skips
                        // both checks and the item falls through to TYPE_VIDEO.
                        if (CommonUtils.isNumeric(extField)) {
                            long l = Long.parseLong(extField);
                            // The portrait check runs before the short-video check. So duration 5
                            // with cover type "4" gives TYPE_ONE_VIDEO_LIVE_VIDEO, duration 5 with
                            // cover type "1" gives TYPE_VIDEO_SMALL, and duration 200 gives
                            // TYPE_VIDEO.
                            if (l < 180 && (coverImgByType.equals("4") || coverImgByType.equals("5"))) {
                                return TYPE_ONE_VIDEO_LIVE_VIDEO;
                            }
                            if (l < 10) {
                                return TYPE_VIDEO_SMALL;
                            }
                        }
                    }
                }
                return TYPE_VIDEO;
            case "3":
                if (fragment instanceof ZbjxFragment) {
                    if (isDxzt) {
                        // Live items with cover type "4" or "5" get the portrait live row, but
                        // only for a ZbjxFragment host with isDxzt set. All other live items get
                        // TYPE_LIVE.
                        if (newsItem.getCoverImgByType().equals("4")
                                || newsItem.getCoverImgByType().equals("5")) {
                            return TYPE_ONE_VIDEO_LIVE;
                        }
                    }
                }
                return TYPE_LIVE;
            case "8"://话题
                return TYPE_QUESTION_FOCUS;
        }
        return TYPE_1_IMG_RIGHT;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder vh;
        View childView;
        switch (viewType) {
            case TYPE_TEXT://文字
                childView = inflater.inflate(R.layout.zbjx_multi_news_text, parent, false);
                vh = new BaseHolder(childView);
                break;
            case TYPE_1_IMG_RIGHT://右侧图
                childView = inflater.inflate(R.layout.zbjx_multi_header_top_news_video, parent, false);
                vh = new ImgRightHolder(childView);
                break;
            case TYPE_3_IMG_CENTER://三张图
                childView = inflater.inflate(R.layout.zbjx_multi_news_3imgcenter, parent, false);
                vh = new ThreeImgHolder(childView);
                break;
            case TYPE_ONE_VIDEO_LIVE_VIDEO://竖版视频
            case TYPE_ONE_VIDEO_LIVE://直播带标签
                childView = inflater.inflate(R.layout.zbjx_multi_news_video_auto_play_new_type, parent, false);
                vh = new VideoImgTypeAutoPlayHolder(childView);
                break;
            case TYPE_LIVE://直播
            case TYPE_VIDEO://视频
                childView = inflater.inflate(R.layout.zbjx_multi_news_video_auto_play, parent, false);
                vh = new VideoImgAutoPlayHolder(childView);
                break;
            case TYPE_VIDEO_SMALL:
                childView = inflater.inflate(R.layout.zbjx_multi_header_top_news_video, parent, false);
                vh = new ImgRightHolder(childView);
                break;
            case TYPE_TAB://推荐
                childView = inflater.inflate(R.layout.item_zbjx_nulti, parent, false);
                vh = new TabHolder(childView);
                break;
            case TYPE_QUESTION_FOCUS://聚焦
                childView = inflater.inflate(R.layout.zbjx_multi_header_top_news_video, parent, false);
                vh = new ImgRightHolder(childView);
                break;
            case MY_ADVERT_BIG://广点大图
                childView = inflater.inflate(R.layout.zbjx_multi_ad_3, parent, false);
                vh = new MyAdvertHolder(childView);
                break;
            case MY_ADVERT_S://广点左图右文
                childView = inflater.inflate(R.layout.zbjx_multi_ad_s, parent, false);
                vh = new OtherAdvertHolder(childView);
                break;
            case MY_ADVERT_THIRD://第三方广点
                childView = inflater.inflate(R.layout.zbjx_multi_ad_3_yr, parent, false);
                vh = new MyYrAdvertHolder(childView);
                break;
            case MY_ADVERT_H://广点大图少标题
                childView = inflater.inflate(R.layout.zbjx_multi_ad_h, parent, false);
                vh = new MyAdvertHolderH(childView);
                break;
            default:
                Log.e("ZBJXAdapter", "viewType find default!!");
                childView = inflater.inflate(R.layout.zbjx_headl_multi_news_1imgright, parent, false);
                vh = new ImgRightHolder(childView);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final BaseHolder holder, final int position) {
        final int holderViewType = getItemViewType(position);
        NewsItem newsItem = list.get(position);
        ArrayList<NewsItem.CoverImagesListBean> coverImagesList = newsItem.getCoverImagesList();
        String newCoverImg = newsItem.getNewCoverImg();
        String title = newsItem.getTitle();
        // Lets outside code read the bound item from the row view. The TAB branch later replaces
        // this tag with the holder itself.
        holder.itemView.setTag(newsItem);

        String advertImgUrl = newsItem.getAdvertImgUrl();
        String advertIntroduce = newsItem.getAdvertIntroduce();
        String advertTitle = newsItem.getAdvertTitle();
        switch (holderViewType) {
            case MY_ADVERT_BIG://广点

                MyAdvertHolder holderad = (MyAdvertHolder) holder;
                // The title size is reset only when it differs from the app's configured normal-17
                // size, so a row already at that size is left untouched.
                if (!MyApp.myApp.textSizeStyle.equalTextNormal_17(holderad.tv_title_ad.getTextSize())) {
                    holderad.tv_title_ad.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_17());
                }
                holderad.tv_title_ad.setText(advertTitle);
                holderad.tv_name_ad.setText(advertIntroduce);
                Glide.with(activity).load(advertImgUrl).apply(GlideConfigs.item_pic16x9_1).into(holderad.img_ad);
                // Exactly one of the two close icons is visible, chosen by isDxzt. Both open the
                // same close dialog but report different tracking keys.
                if (isDxzt) {
                    holderad.ic_dis_ad.setVisibility(View.VISIBLE);
                    holderad.ic_more_ad.setVisibility(View.GONE);
                } else {
                    holderad.ic_dis_ad.setVisibility(View.GONE);
                    holderad.ic_more_ad.setVisibility(View.VISIBLE);
                }
                // On confirm, the dialog removes the item at the position captured at bind time
                // and marks the advert's adsense bean as closed. This variant also reports an
                // ad_close event with the aid of the bean's first ad, so that bean must hold at
                // least one ad.
                holderad.ic_dis_ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ZbjxAdCloseDialog zbjxAdCloseDialog = new ZbjxAdCloseDialog();
                        zbjxAdCloseDialog.setOnCloseListener(new ZbjxAdCloseDialog.OnCloseListener() {
                            @Override
                            public void onClose() {
                                list.remove(position);
                                notifyItemRemoved(position);
                                // Rebinding every remaining row refreshes the positions captured
                                // by their click closures. Without it, rows below the removed one
                                // would still hold their old indexes.
                                notifyItemRangeChanged(0, list.size());
                                AdsUtils.getAdsenseBean(newsItem.getAdvertId()).setClose(true);
                                ShenCeUtils.baseModuleClickNoPinyin("ad", "ad_close_" + AdsUtils.getAdsenseBean(newsItem.getAdvertId()).getAds().get(0).getAid());

                            }
                        });
                        zbjxAdCloseDialog.show(activity.getFragmentManager(), "");
                        ShenCeUtils.baseModuleClickNoPinyin("index-tuijian", "tj_ad_more");
                    }
                });
                holderad.ic_more_ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ZbjxAdCloseDialog zbjxAdCloseDialog = new ZbjxAdCloseDialog();
                        zbjxAdCloseDialog.setOnCloseListener(new ZbjxAdCloseDialog.OnCloseListener() {
                            @Override
                            public void onClose() {
                                list.remove(position);
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(0, list.size());
                                AdsUtils.getAdsenseBean(newsItem.getAdvertId()).setClose(true);

                            }
                        });
                        zbjxAdCloseDialog.show(activity.getFragmentManager(), "");
                        ShenCeUtils.baseModuleClickNoPinyin("index-redian", "rd_ad_more");
                    }
                });


                return;
            // Same flow as the big advert but with no title view: only the introduction text, the
            // 16:9 image and the two close icons are bound.
            case MY_ADVERT_H://广点大图
                MyAdvertHolderH holderadH = (MyAdvertHolderH) holder;
                holderadH.tv_name_ad.setText(advertIntroduce);
                Glide.with(activity).load(advertImgUrl).apply(GlideConfigs.item_pic16x9_1).into(holderadH.img_ad);
                if (isDxzt) {
                    holderadH.ic_dis_ad.setVisibility(View.VISIBLE);
                    holderadH.ic_more_ad.setVisibility(View.GONE);
                } else {
                    holderadH.ic_dis_ad.setVisibility(View.GONE);
                    holderadH.ic_more_ad.setVisibility(View.VISIBLE);
                }
                holderadH.ic_dis_ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ZbjxAdCloseDialog zbjxAdCloseDialog = new ZbjxAdCloseDialog();
                        zbjxAdCloseDialog.setOnCloseListener(new ZbjxAdCloseDialog.OnCloseListener() {
                            @Override
                            public void onClose() {
                                list.remove(position);
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(0, list.size());
                                AdsUtils.getAdsenseBean(newsItem.getAdvertId()).setClose(true);
                                ShenCeUtils.baseModuleClickNoPinyin("ad", "ad_close_" + AdsUtils.getAdsenseBean(newsItem.getAdvertId()).getAds().get(0).getAid());

                            }
                        });
                        zbjxAdCloseDialog.show(activity.getFragmentManager(), "");
                        ShenCeUtils.baseModuleClickNoPinyin("index-tuijian", "tj_ad_more");
                    }
                });
                holderadH.ic_more_ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ZbjxAdCloseDialog zbjxAdCloseDialog = new ZbjxAdCloseDialog();
                        zbjxAdCloseDialog.setOnCloseListener(new ZbjxAdCloseDialog.OnCloseListener() {
                            @Override
                            public void onClose() {
                                list.remove(position);
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(0, list.size());
                                AdsUtils.getAdsenseBean(newsItem.getAdvertId()).setClose(true);
                            }
                        });
                        zbjxAdCloseDialog.show(activity.getFragmentManager(), "");
                        ShenCeUtils.baseModuleClickNoPinyin("index-redian", "rd_ad_more");
                    }
                });

                return;
            // The left-image advert repeats the big advert's title sizing and close flow but loads
            // its image with the item_pic16x9 config instead of item_pic16x9_1.
            case MY_ADVERT_S://广点左图右文
                OtherAdvertHolder holderad2 = (OtherAdvertHolder) holder;
                if (!MyApp.myApp.textSizeStyle.equalTextNormal_17(holderad2.tv_title_ad.getTextSize())) {
                    holderad2.tv_title_ad.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_17());
                }
                holderad2.tv_title_ad.setText(advertTitle);
                holderad2.tv_name_ad.setText(advertIntroduce);
                Glide.with(activity).load(advertImgUrl).apply(GlideConfigs.item_pic16x9).into(holderad2.img_ad);
                if (isDxzt) {
                    holderad2.ic_dis_ad.setVisibility(View.VISIBLE);
                    holderad2.ic_more_ad.setVisibility(View.GONE);
                } else {
                    holderad2.ic_dis_ad.setVisibility(View.GONE);
                    holderad2.ic_more_ad.setVisibility(View.VISIBLE);
                }
                holderad2.ic_dis_ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ZbjxAdCloseDialog zbjxAdCloseDialog = new ZbjxAdCloseDialog();
                        zbjxAdCloseDialog.setOnCloseListener(new ZbjxAdCloseDialog.OnCloseListener() {
                            @Override
                            public void onClose() {
                                list.remove(position);
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(0, list.size());
                                AdsUtils.getAdsenseBean(newsItem.getAdvertId()).setClose(true);
                                ShenCeUtils.baseModuleClickNoPinyin("ad", "ad_close_" + AdsUtils.getAdsenseBean(newsItem.getAdvertId()).getAds().get(0).getAid());
                            }
                        });
                        zbjxAdCloseDialog.show(activity.getFragmentManager(), "");
                        ShenCeUtils.baseModuleClickNoPinyin("index-tuijian", "tj_ad_more");
                    }
                });
                holderad2.ic_more_ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ZbjxAdCloseDialog zbjxAdCloseDialog = new ZbjxAdCloseDialog();
                        zbjxAdCloseDialog.setOnCloseListener(new ZbjxAdCloseDialog.OnCloseListener() {
                            @Override
                            public void onClose() {
                                list.remove(position);
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(0, list.size());
                                AdsUtils.getAdsenseBean(newsItem.getAdvertId()).setClose(true);
                            }
                        });
                        zbjxAdCloseDialog.show(activity.getFragmentManager(), "");
                        ShenCeUtils.baseModuleClickNoPinyin("index-redian", "rd_ad_more");
                    }
                });
                return;
            // Unlike the other advert types, this case uses break instead of return, so the
            // third-party row also runs the shared title, label and icon section below.
            case MY_ADVERT_THIRD://第三方广点
                MyYrAdvertHolder holderad3 = (MyYrAdvertHolder) holder;
                showTAShow(holderad3.frame_third);
                break;
            // Topic-focus rows share the right-image binding. Only the cover image is set here;
            // title, source and time come from the shared section.
            case TYPE_1_IMG_RIGHT://右图
            case TYPE_QUESTION_FOCUS://话题聚焦
                ImgRightHolder imgRightHolder = (ImgRightHolder) holder;
                Glide.with(activity).load("" + newCoverImg).apply(GlideConfigs.item_pic16x9).into(imgRightHolder.img);

                // A tap on the image goes straight to the item's own jumpIntoDetail. Unlike a tap
                // elsewhere on the row, it does not pass through runJump's listener, advert
                // handling or report.
                imgRightHolder.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newsItem.jumpIntoDetail(activity);
                    }

                });
                break;
            // Fills up to three image slots and uses the default 16:9 drawable for missing ones.
            // With two cover images, img1 and img2 get URLs and img3 gets the default.
            case TYPE_3_IMG_CENTER://相册
                ThreeImgHolder threeImgHolder = (ThreeImgHolder) holder;
                if (coverImagesList == null || coverImagesList.isEmpty()) {
                    Glide.with(activity).load(R.drawable.cover_default_16x9).apply(GlideConfigs.item_pic16x9).into(threeImgHolder.img1);
                    Glide.with(activity).load(R.drawable.cover_default_16x9).apply(GlideConfigs.item_pic16x9).into(threeImgHolder.img2);
                    Glide.with(activity).load(R.drawable.cover_default_16x9).apply(GlideConfigs.item_pic16x9).into(threeImgHolder.img3);
                } else if (coverImagesList.size() == 1) {
                    Glide.with(activity).load("" + coverImagesList.get(0).getUrl()).apply(GlideConfigs.item_pic16x9).into(threeImgHolder.img1);
                    Glide.with(activity).load(R.drawable.cover_default_16x9).apply(GlideConfigs.item_pic16x9).into(threeImgHolder.img2);
                    Glide.with(activity).load(R.drawable.cover_default_16x9).apply(GlideConfigs.item_pic16x9).into(threeImgHolder.img3);
                } else if (coverImagesList.size() == 2) {
                    Glide.with(activity).load("" + coverImagesList.get(0).getUrl()).apply(GlideConfigs.item_pic16x9).into(threeImgHolder.img1);
                    Glide.with(activity).load("" + coverImagesList.get(1).getUrl()).apply(GlideConfigs.item_pic16x9).into(threeImgHolder.img2);
                    Glide.with(activity).load(R.drawable.cover_default_16x9).apply(GlideConfigs.item_pic16x9).into(threeImgHolder.img3);
                } else {
                    Glide.with(activity).load("" + coverImagesList.get(0).getUrl()).apply(GlideConfigs.item_pic16x9).into(threeImgHolder.img1);
                    Glide.with(activity).load("" + coverImagesList.get(1).getUrl()).apply(GlideConfigs.item_pic16x9).into(threeImgHolder.img2);
                    Glide.with(activity).load("" + coverImagesList.get(2).getUrl()).apply(GlideConfigs.item_pic16x9).into(threeImgHolder.img3);
                }
                break;
            case TYPE_LIVE://直播
            case TYPE_VIDEO://视频
                LinearLayout.LayoutParams paramsVideo;
                // The cover root is sized to the screen width minus 30dp at 16:9. On a 1080-pixel
                // screen where 30dp is 90 px, the width is 990 and the height is round(990 * 9 /
                // 16f) = 557. The video view is tagged with its position as a string.
                if (isAutoPlayView) {
                    VideoImgAutoPlayHolder videoImgHolder = (VideoImgAutoPlayHolder) holder;
                    paramsVideo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsVideo.width = ScreenUtils.widthPixels - UIUtils.dp2px(30);
                    paramsVideo.height = Math.round(paramsVideo.width * 9 / 16f);
                    videoImgHolder.coverRoot.setLayoutParams(paramsVideo);
                    videoImgHolder.videoView.setTag("" + position);
                }
                VideoImgAutoPlayHolder videoImgHolder = (VideoImgAutoPlayHolder) holder;
                Glide.with(activity).load("" + newCoverImg).apply(GlideConfigs.item_picscreenwidth).into(videoImgHolder.videoimg);
                // The live badge state compares the begin and end times with currentTimeMillis.
                // Before the begin time the badge is a blue "预告"; between begin and end it is a
                // red "直播中" with an animated icon; after the end it is a gray "回放".
                if (holderViewType == TYPE_LIVE) {
                    videoImgHolder.videocenterimg.setVisibility(View.GONE);
                    videoImgHolder.lin_live.setVisibility(View.VISIBLE);
                    if (newsItem.getLiveBeginTime() > System.currentTimeMillis()) {
                        videoImgHolder.img_live.setVisibility(View.GONE);
                        videoImgHolder.lin_live.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_2_blue1c7aef));
                        videoImgHolder.imglive.setVisibility(View.VISIBLE);
                        videoImgHolder.tv_state.setText("预告");
                    } else if (newsItem.getLiveBeginTime() <= System.currentTimeMillis()
                            && newsItem.getLiveEndTime() > System.currentTimeMillis()) {
                        videoImgHolder.lin_live.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_13_red));
                        // The animated live icon is loaded with skipMemoryCache(true) and
                        // DiskCacheStrategy.ALL, so Glide does not serve it from its memory cache.
                        Glide.with(activity).load(R.drawable.ic_player_no).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(videoImgHolder.img_live);
                        videoImgHolder.tv_state.setText("直播中");
                    } else {
                        videoImgHolder.lin_live.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_2_gray_80));
                        videoImgHolder.img_live.setVisibility(View.GONE);
                        videoImgHolder.tv_state.setText("回放");
                    }
                } else {
                    videoImgHolder.videocenterimg.setVisibility(View.VISIBLE);
                    videoImgHolder.lin_live.setVisibility(View.GONE);
                    videoImgHolder.videocenterimg.setImageResource(R.drawable.ic_multi_video_play);
                }
                break;
            case TYPE_ONE_VIDEO_LIVE://直播带图选播放图标
            case TYPE_ONE_VIDEO_LIVE_VIDEO://竖版视频
                String newCoverImg1 = newsItem.getNewCoverImg();
                // The card width is fixed at 217dp. The height follows the cover type: "4" gives
                // 217dp * 4/3, "5" gives 217dp * 16/9, anything else 290dp. At 3 px per dp the
                // width is 651, and the height is 868 for "4" and round(1157.33) = 1157 for "5".
                if (isAutoPlayView) {
                    VideoImgTypeAutoPlayHolder videoImgHolder1 = (VideoImgTypeAutoPlayHolder) holder;
                    paramsVideo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsVideo.width = ScreenUtils.widthPixels - UIUtils.dp2px(30);
                    paramsVideo.width = UIUtils.dp2px(217);
                    if (newsItem.getCoverImgByType().equals("4")) {
                        paramsVideo.height = Math.round(UIUtils.dp2px(217) * 4 / 3f);
                    } else if (newsItem.getCoverImgByType().equals("5")) {
                        paramsVideo.height = Math.round(UIUtils.dp2px(217) * 16 / 9f);
                    } else {
                        paramsVideo.height = UIUtils.dp2px(290);
                    }
                    Log.d("paramsVideo.width", paramsVideo.width + "====" + paramsVideo.height);
                    videoImgHolder1.coverRoot.setLayoutParams(paramsVideo);
                    videoImgHolder1.videoView.setTag("" + position);
                }
                VideoImgTypeAutoPlayHolder videoImgHoldertype = (VideoImgTypeAutoPlayHolder) holder;
                Glide.with(activity).load("" + newCoverImg1).apply(GlideConfigs.item_9x16).into(videoImgHoldertype.videoimg);
                // The live badge is hidden first, so a recycled holder that last showed a live
                // item does not keep it. The live branch below turns it back on.
                videoImgHoldertype.lin_live.setVisibility(View.GONE);
                if (holderViewType == TYPE_ONE_VIDEO_LIVE) {
                    videoImgHoldertype.videocenterimg.setVisibility(View.GONE);
                    videoImgHoldertype.lin_live.setVisibility(View.VISIBLE);
                    videoImgHoldertype.img_live.setVisibility(View.VISIBLE);
                    videoImgHoldertype.imglive.setVisibility(View.GONE);
                    if (newsItem.getLiveBeginTime() > System.currentTimeMillis()) {
                        videoImgHoldertype.img_live.setVisibility(View.GONE);
                        videoImgHoldertype.lin_live.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_2_blue1c7aef));
                        videoImgHoldertype.imglive.setVisibility(View.VISIBLE);
                        videoImgHoldertype.tv_state.setText("预告");
                    } else if (newsItem.getLiveBeginTime() <= System.currentTimeMillis()
                            && newsItem.getLiveEndTime() > System.currentTimeMillis()) {
                        videoImgHoldertype.lin_live.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_13_red));
                        Glide.with(activity).load(R.drawable.ic_player_no).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(videoImgHoldertype.img_live);
                        videoImgHoldertype.tv_state.setText("直播中");
                    } else {
                        videoImgHoldertype.lin_live.setBackground(activity.getResources().getDrawable(R.drawable.bg_radius_2_gray_80));
                        videoImgHoldertype.img_live.setVisibility(View.GONE);
                        videoImgHoldertype.tv_state.setText("回放");
                    }
                } else {
                    // The portrait-video variant shows the time text and the play icon and keeps
                    // the live badge hidden.
                    videoImgHoldertype.timetext.setVisibility(View.VISIBLE);
                    videoImgHoldertype.videocenterimg.setVisibility(View.VISIBLE);
                    videoImgHoldertype.lin_live.setVisibility(View.GONE);
                    videoImgHoldertype.videocenterimg.setImageResource(R.drawable.ic_multi_video_play);
                }
                // The same duration field read in getItemViewType is formatted by sToTime. The
                // text is cleared when the result is empty, so a recycled holder does not show the
                // previous item's duration.
                String videoTime = MyStringUtils.sToTime(newsItem.getExtField("视频时长"));
                if (MyStringUtils.isString(videoTime)) {
                    videoImgHoldertype.tvTime.setVisibility(View.VISIBLE);
                    videoImgHoldertype.tvTime.setText(videoTime);
                } else {
                    videoImgHoldertype.tvTime.setVisibility(View.GONE);
                    videoImgHoldertype.tvTime.setText("");
                }
                // Falls back to the bundled default logo when the item has no origin logo URL.
                if (!TextUtils.isEmpty(newsItem.getArticleOriginLogo())) {
                    Glide.with(activity).load(newsItem.getArticleOriginLogo()).into(videoImgHoldertype.userLoge);
                } else {
                    videoImgHoldertype.userLoge.setImageResource(R.drawable.ic_default_dx_1x1);
                }
                videoImgHoldertype.userLoge.setIdentifyFlag(newsItem.getIdentifyFlag());
                videoImgHoldertype.userLoge.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DxhUtils.jumpToDxhNoGz(activity, newsItem);
                    }
                });
                // The follow control is shown only when getFixOn() returns non-zero, and its
                // selected state comes from the item's follow flag.
                if (newsItem.getFixOn() != 0) {
                    videoImgHoldertype.gzlayout.setVisibility(View.VISIBLE);
                } else {
                    videoImgHoldertype.gzlayout.setVisibility(View.GONE);
                }
                videoImgHoldertype.gzlayout.setSelected(newsItem.isFollowFlag(), false);

                videoImgHoldertype.gzlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // solveDxhGz performs the follow action. On success, isGz is set to the
                        // inverse of the layout's selected state at callback time, while
                        // updataView receives the selected state itself. Every row from the same
                        // origin is then updated and the event is posted on the default EventBus.
                        UserActionUtils.solveDxhGz(activity, videoImgHoldertype.gzlayout, newsItem, new UserActionUtils.ResultCallBack() {
                            @Override
                            public void onResult(boolean isSuccess) {
                                if (isSuccess) {
                                    GzInfoBean gzInfoBean = new GzInfoBean();
                                    gzInfoBean.isGz = !videoImgHoldertype.gzlayout.isSelected();
                                    gzInfoBean.origin = newsItem.getArticleOriginCode();
                                    updataView(videoImgHoldertype.gzlayout.isSelected(), newsItem.getArticleOriginCode());
                                    EventBus.getDefault().post(gzInfoBean);
                                }
                            }
                        });
                    }
                });
                break;
            case TYPE_TAB:
                final TabHolder recommendHolder = (TabHolder) holder;
                // The shared recommendAdap and both listeners are attached only on a holder's
                // first bind, while its list has no adapter yet, so rebinding does not stack
                // scroll listeners. Each new TabHolder replaces the single onItemInterface on the
                // shared adapter.
                if (recommendHolder.recyclerView.getAdapter() == null) {
                    recommendHolder.recyclerView.setAdapter(recommendAdap);
                    //删除
                    recommendAdap.setOnItemInterface(new TabAdapter.onItemInterface() {
                        @Override
                        public void dis(int position) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recommendHolder.recyclerView.getLayoutManager();
                            if (layoutManager != null) {
                                int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                                firstVisibleItemPosition = firstVisibleItemPosition >= recommendAdap.getData().size() ? recommendAdap.getData().size() - 1 : firstVisibleItemPosition;
                                firstVisibleItemPosition = firstVisibleItemPosition < 0 ? 0 : firstVisibleItemPosition;
                                lastSlidePosition = firstVisibleItemPosition;
                            }
                        }
                    });
                    recommendHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // Runs only when scrolling settles. curSlideList is cleared first and
                            // refilled only if the snapped card differs from lastSlidePosition. In
                            // that case every article of the previous card is reported with its
                            // stay time and the timer is restarted.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                curSlideList.clear();
                                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                if (layoutManager != null) {
                                    int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                                    //滚动停止时上报上一来源的曝光
                                    if (firstVisibleItemPosition != lastSlidePosition) {
                                        if (recommendAdap.getData() != null && recommendAdap.getData().size() > 0
                                                && recommendAdap.getData().get(lastSlidePosition) != null
                                                && recommendAdap.getData().get(lastSlidePosition).getArticles() != null
                                                && recommendAdap.getData().get(lastSlidePosition).getArticles().size() > 0) {
                                            List<NewsItem> articles = recommendAdap.getData().get(lastSlidePosition).getArticles();
                                            curSlideList.addAll(articles);
                                            // Stay time is in whole seconds. Started at 500 and
                                            // settling at 530, each article of the previous card
                                            // is reported with "30".
                                            long stayTimeStamp = System.currentTimeMillis() / 1000 - getCurTimeStamp();

                                            for (NewsItem item : articles) {
                                                Log.d("zbjxaaa", stayTimeStamp+":"+"stayTimeStamp");
                                                Log.d("zbjxaaa",""+item);
                                                ShenCeUtils.exposure(item, String.valueOf(stayTimeStamp), "南阳$##$主编精选$##$" + "精选流" + "$##$", item.getRequestId());
                                            }
                                            //切换来源的时刻
                                            setCurTimeStamp(System.currentTimeMillis() / 1000);
                                        }
                                    }


                                    // findFirstCompletelyVisibleItemPosition returns -1 when no
                                    // card is fully visible. The value is clamped to 0 so
                                    // lastSlidePosition stays usable as a list index.
                                    firstVisibleItemPosition = firstVisibleItemPosition < 0 ? 0 : firstVisibleItemPosition;
                                    lastSlidePosition = firstVisibleItemPosition;
                                }
                            }
                        }
                    });
                }
                // The tag is replaced with the holder. This is the only branch where the row's tag
                // is not the NewsItem set above.
                holder.itemView.setTag(holder);//直接在整个itemview上设置tag
                return;
            // Short videos bind only the cover here; the shared section fills the title, source,
            // time and icons.
            case TYPE_VIDEO_SMALL:
                ImgRightHolder imgFlatHolder = (ImgRightHolder) holder;
                Glide.with(activity).load("" + newCoverImg).apply(GlideConfigs.item_pic16x9).into(imgFlatHolder.img);
                break;
            default:
                break;
        }

        // Each view in this shared section may be absent from the inflated layout, in which case
        // findViewById left it null, so each is checked before use.
        if (holder.titletext != null) {
            if (TextUtils.isEmpty(title)) {
                holder.titletext.setVisibility(View.GONE);
            } else {
                holder.titletext.setText(title);
                holder.titletext.setVisibility(View.VISIBLE);
            }
        }

        if (holder.lin_dxq != null) {
            // The circle strip appears only when the item has a circle id, a circle DTO and a
            // non-empty circle name. A tap opens DxqDetailActivity with the id under "EXTRA".
            if (MyStringUtils.isString(newsItem.getDxquanId()) && newsItem.getDxquanInfoDTO() != null
                    && MyStringUtils.isString(newsItem.getDxquanInfoDTO().getDxquanName())) {
                holder.lin_dxq.setVisibility(View.VISIBLE);
                holder.tv_dxq_name.setText(newsItem.getDxquanInfoDTO().getDxquanName());
                holder.lin_dxq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, DxqDetailActivity.class);
                        intent.putExtra("EXTRA", newsItem.getDxquanId());
                        activity.startActivity(intent);
                    }
                });

            } else {
                holder.lin_dxq.setVisibility(View.GONE);
            }
        }

        if (holder.tv_label != null) {
            // Original flag "1" shows the red "原创" label and "2" the blue one; any other value
            // hides the label.
            if ("1".equals(newsItem.getOriginalFlag())) {
                holder.tv_label.setVisibility(View.VISIBLE);
                holder.tv_label.setText("原创");
                holder.tv_label.setTextColor(activity.getResources().getColor(R.color.tv_red));
                holder.tv_label.setBackground(activity.getDrawable(R.drawable.bg_zbjx_lable_red));
            } else if ("2".equals(newsItem.getOriginalFlag())) {
                holder.tv_label.setVisibility(View.VISIBLE);
                holder.tv_label.setText("Elephant出品");
                holder.tv_label.setTextColor(activity.getResources().getColor(R.color.dxh_blue));
                holder.tv_label.setBackground(activity.getDrawable(R.drawable.bg_zbjx_lable_blue));
            } else {
                holder.tv_label.setVisibility(View.GONE);
            }
        }

        String originName = newsItem.getSourceName();
        originName = (TextUtils.isEmpty(originName) ? "" : originName);
        // The comment count is hidden for items with link id "0" and article type "5". Otherwise
        // it is hidden when the formatted count is "0", and the text always gets the "评" suffix.
        if ("0".equals(newsItem.getLinkToId()) && "5".equals(newsItem.getArticleType())) {
            holder.commonNum.setVisibility(View.GONE);
        } else if (holder.commonNum != null) {

            if (MyStringUtils.formatNum(newsItem.getCommentNumber()).equals("0")) {
                holder.commonNum.setVisibility(View.GONE);
            } else {
                holder.commonNum.setVisibility(View.VISIBLE);
            }
            holder.commonNum.setText(MyStringUtils.formatNum(newsItem.getCommentNumber()) + "评");
        }

        if (holder.origintext != null) {
            holder.origintext.setText(TextUtils.isEmpty(originName) ? "" : originName);
        }
        if (holder.timetext != null) {
            holder.timetext.setText(formatUtils.timeStrToHumanity(newsItem.getPublishDate()));
        }

        if (holder.ic_more != null) {
            // Does nothing inside LabelListActivity. Elsewhere it opens LabelListActivity with the
            // first comma-separated label name and the first label id: names "A,B" and ids "7,9"
            // open with title "A" and ids "7". Any failure while building the intent shows a
            // toast.
            holder.ic_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity instanceof LabelListActivity) {
                        return;
                    }
                    ShenCeUtils.baseModuleClickNoPinyin("index-redian", "rd_article_more_" + newsItem.getId());
                    if (MyStringUtils.isString(newsItem.getArticleLabelMainStr())) {
                        try {
                            Intent intent = new Intent(activity, LabelListActivity.class);
                            intent.putExtra("LabelListActivity_title", newsItem.getArticleLabelMainStr().split(",")[0]);
                            intent.putExtra("LabelListActivity_ids", newsItem.getArticleLabelMain().split(",")[0]);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            AlertUtils.getsingleton().toast("数据开小差了");
                        }
                    } else {
                        AlertUtils.getsingleton().toast("正在努力刷新中");
                    }

                }
            });
        }
        /**
         * 不感兴趣
         */
        if (holder.ic_dis != null) {
            // The dialog's first two choices report a dislike with reason 1 or 2, then remove the
            // item and rebind the whole list, as advert close does. The report choice opens
            // JubaoActivity only for a logged-in user and sends others to login.
            holder.ic_dis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DisLikeDialog disLikeDialog = new DisLikeDialog(activity, new DisLikeDialog.OnClickListener() {
                        @Override
                        public void onBuganxingqu() {
                            ShowToast.showToast("感谢您的反馈");
                            ShenCeUtils.disLikes(newsItem, 1, "南阳$##$南阳智推$##$推荐流$##$");
                            list.remove(position);
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(0, list.size());
                        }

                        @Override
                        public void onBuxihuan() {
                            ShowToast.showToast("感谢您的反馈");
                            ShenCeUtils.disLikes(newsItem, 2, "南阳$##$南阳智推$##$推荐流$##$");
                            list.remove(position);
                            notifyItemRemoved(position);
                            notifyItemRangeChanged(0, list.size());
                        }

                        @Override
                        public void onJubao() {
                            //跳转举报界面
                            if (AppHelper.isLogined()) {
                                Intent mIntent = new Intent(activity, JubaoActivity.class);
                                mIntent.putExtra("jb_status", "100");
                                mIntent.putExtra("jb_title1", newsItem.getTitle());
                                mIntent.putExtra("jb_dxid", newsItem.getId());
                                activity.startActivity(mIntent);
                            } else {
                                AppHelper.jumpLogin(activity);
                            }
                        }
                    });
                    disLikeDialog.show();
                }
            });
        }

        // ic_dis is visible only when isDxzt is set, and ic_more ends up GONE in both branches.
        // The MoneyFragment and hideRight checks below hide ic_more again.
        if (isDxzt) {
            if (holder.ic_dis != null) {
                holder.ic_dis.setVisibility(View.VISIBLE);
            }
            if (holder.ic_more != null) {
                holder.ic_more.setVisibility(View.GONE);
            }
        } else {
            if (holder.ic_dis != null) {
                holder.ic_dis.setVisibility(View.GONE);
            }
            if (holder.ic_more != null) {
                holder.ic_more.setVisibility(View.GONE);
            }
        }
        //去掉下分割线
        holder.divider.setVisibility(View.GONE);
        //金融频道适配
        if (fragment instanceof MoneyFragment) {
            if (holder.root != null) {
                holder.root.setBackgroundColor(Color.TRANSPARENT);
            }
            if (holder.ic_more != null) {
                holder.ic_more.setVisibility(View.GONE);
            }
        }
        if (hideRight && holder.ic_more != null) {
            holder.ic_more.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the flag that setDxzt stores; it changes how later binds and view-type choices
     * behave.
     */
    public boolean isDxzt() {
        return isDxzt;
    }

    public void setDxzt(boolean dxzt) {
        isDxzt = dxzt;
    }

    /**
     * 清空数据
     */
    public void clear() {
        list.clear();
    }

    /**
     * 追加新的数据。
     * 已存在的数据不会重复添加。
     *
     * @return 新增的条目个数
     */
    public int addAll(List<NewsItem> newsItemList) {
        if (null == newsItemList || newsItemList.isEmpty()) {
            return 0;
        }
        int insertCount = 0;
        for (NewsItem newsItem : newsItemList) {
            if (!this.list.contains(newsItem)) {
                insertCount++;
                this.list.add(newsItem);
                newsIds.add(newsItem.getId());
            }
        }
        return insertCount;
    }


    @Override
    public void onClick(View view) {
        try {
            int pos = -1;
            if (headerRecyclerView != null) {
                BaseHolder itemHolder = (BaseHolder) headerRecyclerView.getChildViewHolder(view);
                pos = itemHolder.getAdapterPosition();
                pos -= headerRecyclerView.getHeadersCount();
            } else {
                BaseHolder itemHolder = (BaseHolder) recyclerView.getChildViewHolder(view);
                pos = itemHolder.getAdapterPosition();
            }
            runJump(pos);
        } catch (Exception e) {
        }
    }

    /**
     * 右侧的图片布局Holder
     */
    public class ImgRightHolder extends BaseHolder {
        ImageView img;

        public ImgRightHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.videoimg);
        }
    }

    /**
     * 中间占位的图片布局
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
     * 视频Holder
     */
    public class VideoImgAutoPlayHolder extends BaseHolder implements AutoPlayItem {

        MyYSListVideoView videoView;
        RelativeLayout videofram;
        RelativeLayout coverRoot;
        ImageView videoimg;
        ImageView videocenterimg;

        ImageView imglive;
        @BindView(R.id.lin_item_gaozhao_live)
        LinearLayout lin_live;
        @BindView(R.id.img_item_gaozhao_live)
        ImageView img_live;
        @BindView(R.id.tv_item_gaozhao_state)
        TextView tv_state;

        public VideoImgAutoPlayHolder(View itemView) {
            super(itemView);
            videoView = (MyYSListVideoView) itemView.findViewById(R.id.video_view);
            videofram = (RelativeLayout) itemView.findViewById(R.id.videofram);
            coverRoot = itemView.findViewById(R.id.cover_root);
            videoimg = (ImageView) itemView.findViewById(R.id.videoimg);
            videocenterimg = (ImageView) itemView.findViewById(R.id.videocenterimg);
            lin_live = itemView.findViewById(R.id.lin_item_live);
            img_live = itemView.findViewById(R.id.img_item_live);
            tv_state = itemView.findViewById(R.id.tv_item_state);
            imglive = (ImageView) itemView.findViewById(R.id.img_item_live_circle);

            videofram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
         * For a ZbjxFragment host, the manual play is recorded, the fragment is marked as jumping
         * to detail and the player's current position is saved into the item. Only then are all
         * players released, because the position must be read while the player still holds it.
         * runJump then opens the item.
         */
        private void jumpIntoDetail() {
            int pos = getAdapterPosition();
            if (headerRecyclerView != null) {
                pos -= headerRecyclerView.getHeadersCount();
            }
            if (fragment instanceof ZbjxFragment) {
                ZbjxFragment fragment1 = (ZbjxFragment) fragment;
                NewsItem item = list.get(pos);
                fragment1.doShenCeManualPlay(item);
                fragment1.mIsJumpIntoDetail = true;
                item.setLastVideoPlayPosition(((MyYSNYVideo) videoView.getCurrentPlayer()).getCurrentPositionWhenPlaying());
                GSYVideoManager.releaseAllVideos();
            }
            runJump(pos);
        }

        @Override
        public void setActive() {
            if (fragment instanceof ZbjxFragment) {
                ZbjxFragment f = (ZbjxFragment) fragment;
                int pos = getAdapterPosition();
                if (headerRecyclerView != null) {
                    pos -= headerRecyclerView.getHeadersCount();
                }
                if (list != null && list.size() > 0) {
                    NewsItem newsItem = list.get(pos);
                    f.startPlay(newsItem, videoView, videofram);
                }

            }
        }

        @Override
        public void deactivate() {
            if (fragment instanceof ZbjxFragment) {
                ZbjxFragment f = (ZbjxFragment) fragment;
                f.stopPlay();
            }
        }

        @Override
        public View getAutoplayView() {
            return videoView;
        }
    }

    /**
     * 视频Holder
     */
    public class VideoImgTypeAutoPlayHolder extends BaseHolder implements AutoPlayItem {

        MyYSListVideoView videoView;
        RelativeLayout videofram;
        RelativeLayout coverRoot;
        ImageView videoimg;
        ImageView videocenterimg;
        TextView tvTime;
        //图片上添加用户信息
        AvatarImageView userLoge;
        GzLayout gzlayout;
        ImageView imglive;
        @BindView(R.id.lin_item_gaozhao_live)
        LinearLayout lin_live;
        @BindView(R.id.img_item_gaozhao_live)
        ImageView img_live;
        @BindView(R.id.tv_item_gaozhao_state)
        TextView tv_state;

        public VideoImgTypeAutoPlayHolder(View itemView) {
            super(itemView);
            videoView = (MyYSListVideoView) itemView.findViewById(R.id.video_view);
            videofram = (RelativeLayout) itemView.findViewById(R.id.videofram);
            coverRoot = itemView.findViewById(R.id.cover_root);
            videoimg = (ImageView) itemView.findViewById(R.id.videoimg);
            videocenterimg = (ImageView) itemView.findViewById(R.id.videocenterimg);
            lin_live = itemView.findViewById(R.id.lin_item_live);
            img_live = itemView.findViewById(R.id.img_item_live);
            tv_state = itemView.findViewById(R.id.tv_item_state);
            userLoge = itemView.findViewById(R.id.user_logo);
            gzlayout = itemView.findViewById(R.id.gzlayout);
            tvTime = itemView.findViewById(R.id.tv_time);
            imglive = (ImageView) itemView.findViewById(R.id.img_item_live_circle);

            videofram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
            int pos = getAdapterPosition();
            if (headerRecyclerView != null) {
                pos -= headerRecyclerView.getHeadersCount();
            }
            if (fragment instanceof ZbjxFragment) {
                ZbjxFragment fragment1 = (ZbjxFragment) fragment;
                NewsItem item = list.get(pos);
                fragment1.doShenCeManualPlay(item);
                fragment1.mIsJumpIntoDetail = true;
                item.setLastVideoPlayPosition(((MyYSNYVideo) videoView.getCurrentPlayer()).getCurrentPositionWhenPlaying());
                GSYVideoManager.releaseAllVideos();
            }
            runJump(pos);
        }

        @Override
        public void setActive() {
            if (fragment instanceof ZbjxFragment) {
                ZbjxFragment f = (ZbjxFragment) fragment;
                int pos = getAdapterPosition();
                if (headerRecyclerView != null) {
                    pos -= headerRecyclerView.getHeadersCount();
                }
                if (list != null && list.size() > 0) {
                    NewsItem item = list.get(pos);
                    // Before starting playback the item is marked with the
                    // "TYPE_ONE_VIDEO_LIVE_VIDEO" real style. This happens for both view types
                    // that use this holder.
                    item.setArticleRealStyle("TYPE_ONE_VIDEO_LIVE_VIDEO");
                    f.startPlay(item, videoView, videofram);
                }
            }
        }

        @Override
        public void deactivate() {
            if (fragment instanceof ZbjxFragment) {
                ZbjxFragment f = (ZbjxFragment) fragment;
                f.stopPlay();
            }
        }

        @Override
        public View getAutoplayView() {
            return videoView;
        }
    }

    /**
     * 三张图的Holder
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
     * 推荐
     */
    public class TabHolder extends BaseHolder {
        MyHorRecyclerView recyclerView;

        public TabHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView((RecyclerView) recyclerView);

        }
    }

    /**
     * 推荐适配器
     */
    public class TabAdapter extends RecyclerView.Adapter<TabAdapter.RecommendItemHolder> {
        /**
         * The cards, filled by setDataSource and shrunk by the dislike action. lastSlidePosition
         * indexes into this list.
         */
        List<RecommendTabBean.ResultBean> recommendOrigins = new ArrayList<>();
        /**
         * Holds the article adapter created by the most recent bind; each bind replaces it.
         */
        ZbjxTabQuitckAdapter adapter;

        @NonNull
        @Override
        public RecommendItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_zbjx_tab, parent, false);
            return new TabAdapter.RecommendItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TabAdapter.RecommendItemHolder holder, int position) {
            ViewGroup.LayoutParams layoutParams = holder.root.getLayoutParams();
            layoutParams.width = (int) (ScreenUtils.widthPixels * 0.8);
            layoutParams.height = UIUtils.dp2px(378);
            holder.root.setLayoutParams(layoutParams);

            RecommendTabBean.ResultBean resultBean = recommendOrigins.get(position);
            if (position == 0) {
                holder.left.setVisibility(View.VISIBLE);
            } else {
                holder.left.setVisibility(View.GONE);
            }
            holder.tv_name.setText(resultBean.getName());
            holder.tv_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShenCeUtils.baseModuleClickNoPinyin("index-redian", "rd_" + resultBean.getName() + "_查看全部");
                    // Cards with channel code "tjsbsp" post a SkipColumn event on EventBus; any
                    // other channel is opened by IntentUtil.clickTabJump.
                    if ("tjsbsp".equals(resultBean.getChannelCode())) {
                        SkipColumn skipColumn = new SkipColumn();
                        skipColumn.channelCode = "tjsbsp";
                        EventBus.getDefault().post(skipColumn);

                    } else {
                        IntentUtil.clickTabJump(activity, resultBean);
                    }
                }
            });
            holder.tv_dis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShenCeUtils.baseModuleClickNoPinyin("index-redian", "rd_" + resultBean.getName() + "_不感兴趣");
                    // Removes the card at its bind-time position and rebinds the rest so their
                    // captured positions refresh. dis() then lets the outer adapter reclamp
                    // lastSlidePosition.
                    recommendOrigins.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(0, recommendOrigins.size());
                    if (onItemInterface != null) {
                        onItemInterface.dis(position);
                    }

                }
            });
            holder.recyclerView.setFocusableInTouchMode(false);
            holder.recyclerView.requestFocus();
            // Each bind installs a new vertical layout manager and a new article adapter for this
            // card's articles.
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            if (resultBean.getArticles() != null && resultBean.getArticles().size() > 0) {
                resultBean.getArticles().get(0).setHindLine(true);
            }
            adapter = new ZbjxTabQuitckAdapter(resultBean.getArticles());
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // Article taps go through the ZbjxFragment host's jumpIntoDetail when there is
                    // one, and otherwise through the article's own jumpIntoDetail.
                    if (fragment instanceof ZbjxFragment) {
                        ZbjxFragment j = (ZbjxFragment) fragment;
                        j.jumpIntoDetail(resultBean.getArticles().get(position));
                    } else {
                        resultBean.getArticles().get(position).jumpIntoDetail(activity);
                    }
                }
            });
            holder.recyclerView.setAdapter(adapter);
        }

        @Override
        public int getItemCount() {
            return recommendOrigins.size();
        }

        class RecommendItemHolder extends RecyclerView.ViewHolder {
            View root;
            View left;
            TextView tv_all;
            TextView tv_dis;
            TextView tv_name;
            RecyclerView recyclerView;

            public RecommendItemHolder(@NonNull View itemView) {
                super(itemView);
                this.root = itemView.findViewById(R.id.root);
                this.left = itemView.findViewById(R.id.left);
                this.tv_name = itemView.findViewById(R.id.tv_name);
                this.tv_all = itemView.findViewById(R.id.tv_all);
                this.tv_dis = itemView.findViewById(R.id.tv_dis);
                this.recyclerView = itemView.findViewById(R.id.recyclerView);
            }
        }


        /**
         * Copies the given cards into this adapter's own list and resets curSlideList to the first
         * card's articles, which count as shown first. The argument must be non-null, and the
         * caller must notify the adapter.
         */
        public void setDataSource(List<RecommendTabBean.ResultBean> articles) {
            recommendOrigins.clear();
            recommendOrigins.addAll(articles);
            curSlideList.clear();
            if (articles.size() > 0 && articles.get(0) != null && articles.get(0).getArticles() != null && articles.get(0).getArticles().size() > 0) {
                List<NewsItem> articles1 = articles.get(0).getArticles();
                curSlideList.addAll(articles1);
            }
        }

        /**
         * Returns the live card list, not a copy, so changes made through it affect what is
         * displayed.
         */
        public List<RecommendTabBean.ResultBean> getData() {
            return recommendOrigins;
        }

        /**
         * Callback fired after a card is removed, with the position the card had.
         */
        public interface onItemInterface {
            void dis(int position);
        }

        public void setOnItemInterface(onItemInterface onitemInterface) {
            this.onItemInterface = onitemInterface;
        }

        onItemInterface onItemInterface;

    }


    /**
     * 基础的文字布局Holder
     */
    public class BaseHolder extends RecyclerView.ViewHolder {
        @Nullable
        public TextView titletext;
        TextView origintext;
        TextView timetext;
        TextView commonNum;
        TextView tv_label;
        public ImageView ic_more;
        ImageView ic_dis;
        LinearLayout root;
        View divider;
        LinearLayout lin_dxq;
        TextView tv_dxq_name;

        public BaseHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(HomeZbjxNewsRecyclerAdapter.this);
            titletext = (TextView) itemView.findViewById(R.id.titletext);
            origintext = (TextView) itemView.findViewById(R.id.origintext);
            timetext = (TextView) itemView.findViewById(R.id.timetext);
            commonNum = (TextView) itemView.findViewById(R.id.commentNum);
            tv_label = (TextView) itemView.findViewById(R.id.tv_label);
            ic_more = (ImageView) itemView.findViewById(R.id.ic_more);
            ic_dis = (ImageView) itemView.findViewById(R.id.ic_dis);
            root = (LinearLayout) itemView.findViewById(R.id.root);
            divider = itemView.findViewById(R.id.divider);

            lin_dxq = itemView.findViewById(R.id.lin_dxq);
            tv_dxq_name = itemView.findViewById(R.id.tv_dxq_name);
        }

        /**
         * Replaces the adapter-wide click listener with one tied to a fixed index. That index is
         * passed to runJump as is, with no header adjustment.
         */
        public void registerItemJump(final int pos) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    runJump(pos);
                }
            });
        }
    }


    /**
     * 一张图的布局Holder
     */
    public class OnlyOneImgHolder extends BaseHolder {
        ImageView img;

        public OnlyOneImgHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
        }
    }

    /**
     * 多张图的布局Holder
     */
    public class OnlyImgsHolder extends BaseHolder {
        GridView gridView;

        public OnlyImgsHolder(View itemView) {
            super(itemView);
            gridView = (GridView) itemView.findViewById(R.id.gridview);
        }
    }

    /**
     * Tries each route in turn: an external listener, then a mini-program, then the show-style
     * switch. Style "-2" opens PublicRegionOriginsActivity, advert styles "102", "103" and "106"
     * open the advert, and every other style opens detail and reports it. Any exception, including
     * a bad index or a JSONException, ends in the failure toast.
     */
    protected void runJump(int position) {
        try {
            NewsItem item = list.get(position);
            if (onItemViewClickListener != null) {
                onItemViewClickListener.onViewClick(item, position);
                return;
            }
            if (IntentUtil.openSmallRoutine(activity, item)) {
                return;
            }

            switch (item.getArticleShowStyle()) {
                case "-2"://推荐标签
                    Intent intent = new Intent(activity, PublicRegionOriginsActivity.class);
                    activity.startActivity(intent);
                    break;
                case "102"://广点大图
                case "103"://广点左图右文
                case "106"://大图相比13少标题
                    AdsUtils.jumpToAds(mLoadingDialog, AdsUtils.getAdsenseBean(item.getAdvertId()), activity);
                    break;
                default:
                    if (fragment instanceof ZbjxFragment) {
                        ZbjxFragment zbjxFragment = (ZbjxFragment) fragment;
                        zbjxFragment.jumpIntoDetail(item);
                    } else {
                        // Outside a ZbjxFragment, the whole list is passed along with the item to
                        // its jumpIntoDetail.
                        item.jumpIntoDetail(activity, list);
                    }
                    // The report holds the opened article's id and every id collected by addAll,
                    // under the key "atticleGroup".
                    JSONObject reportJsonObj = new JSONObject();
                    reportJsonObj.put("articleId", item.getId());
                    reportJsonObj.put("atticleGroup", newsIds);
                    SensorsDataAPI.sharedInstance().track("ViewRecommendedArticle", reportJsonObj);
                    break;

            }
        } catch (Exception e) {
            AlertUtils.getsingleton().toast("跳转失败!");
        }
    }

    /**
     * Setting a listener here makes runJump hand every row click to it and skip all built-in
     * navigation.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    /**
     * Receives the tapped item and its header-adjusted list index.
     */
    public interface OnItemViewClickListener {
        void onViewClick(NewsItem newsItem, int position);
    }

    /**
     * Holder for the left-image advert row, with its own title, introduction, image and two close
     * icons.
     */
    public class OtherAdvertHolder extends BaseHolder {//左图右文广告
        RoundAngleImageView img_ad;
        TextView tv_name_ad;
        TextView tv_title_ad;
        ImageView ic_more_ad;
        ImageView ic_dis_ad;

        public OtherAdvertHolder(View itemView) {
            super(itemView);
            img_ad = (RoundAngleImageView) itemView.findViewById(R.id.img_ad);
            tv_name_ad = (TextView) itemView.findViewById(R.id.tv_name_ad);
            tv_title_ad = (TextView) itemView.findViewById(R.id.tv_title_ad);
            ic_more_ad = (ImageView) itemView.findViewById(R.id.ic_more_ad);
            ic_dis_ad = (ImageView) itemView.findViewById(R.id.ic_dis_ad);
        }
    }

    /**
     * The advert image is sized once, when the holder is created: screen width minus 30dp at 16:9.
     * On a 1080-pixel screen at 3 px per dp, that is 990 by 557.
     */
    public class MyAdvertHolder extends BaseHolder {
        RoundAngleImageView img_ad;
        TextView tv_name_ad;
        TextView tv_title_ad;
        ImageView ic_more_ad;
        ImageView ic_dis_ad;

        public MyAdvertHolder(View itemView) {
            super(itemView);
            img_ad = (RoundAngleImageView) itemView.findViewById(R.id.img_ad);
            tv_name_ad = (TextView) itemView.findViewById(R.id.tv_name_ad);
            tv_title_ad = (TextView) itemView.findViewById(R.id.tv_title_ad);
            ic_more_ad = (ImageView) itemView.findViewById(R.id.ic_more_ad);
            ic_dis_ad = (ImageView) itemView.findViewById(R.id.ic_dis_ad);
            LinearLayout.LayoutParams paramsVideo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsVideo.width = ScreenUtils.widthPixels - UIUtils.dp2px(30);
            paramsVideo.height = Math.round(paramsVideo.width * 9 / 16f);
            img_ad.setLayoutParams(paramsVideo);
        }
    }

    /**
     * Same width as the big advert but a quarter as tall: 990 px wide gives round(247.5f) = 248
     * px.
     */
    public class MyAdvertHolderH extends BaseHolder {
        RoundAngleImageView img_ad;
        TextView tv_name_ad;
        ImageView ic_more_ad;
        ImageView ic_dis_ad;

        public MyAdvertHolderH(View itemView) {
            super(itemView);
            img_ad = (RoundAngleImageView) itemView.findViewById(R.id.img_ad);
            tv_name_ad = (TextView) itemView.findViewById(R.id.tv_name_ad);
            ic_more_ad = (ImageView) itemView.findViewById(R.id.ic_more_ad);
            ic_dis_ad = (ImageView) itemView.findViewById(R.id.ic_dis_ad);
            LinearLayout.LayoutParams paramsVideo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsVideo.width = ScreenUtils.widthPixels - UIUtils.dp2px(30);
            paramsVideo.height = Math.round(paramsVideo.width * 1 / 4f);
            img_ad.setLayoutParams(paramsVideo);
        }
    }

    /**
     * Holds the frame that showTAShow receives for the third-party advert row.
     */
    public class MyYrAdvertHolder extends BaseHolder {
        FrameLayout frame_third;

        public MyYrAdvertHolder(View itemView) {
            super(itemView);
            frame_third = (FrameLayout) itemView.findViewById(R.id.frame_third);
        }
    }

    /**
     * Sets the follow flag on every item whose origin code equals origin and rebinds each matching
     * index. origin must be non-null, since origin.equals is called on it.
     */
    private void updataView(boolean parm, String origin) {
        for (int i = 0; i < getData().size(); i++) {
            if (origin.equals(getData().get(i).getArticleOriginCode())) {
                getData().get(i).setFollowFlag(parm);
                notifyItemChanged(i);
            }
        }
    }

    //个性化推荐需要的字段
    private int lastSlidePosition;


    private void showTAShow(FrameLayout adLayout) {
    }
}
