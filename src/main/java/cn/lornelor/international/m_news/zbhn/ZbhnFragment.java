/*
 * Builds a scrolling news page: a pull-to-refresh list with two header views, whose rows come from
 * a tab request. The first header holds a banner pager with indicator dots and a featured top
 * article with a live-status badge and a follow control. The second holds a ticker line, a
 * horizontal strip, a two-column grid of up to four articles and a long image card. getData fires
 * seven independent requests at once, and each callback fills only its own section, so they can
 * finish in any order and one failure leaves the other sections as they were. A Handler loop,
 * started and stopped through stopBannerFlag and a single queued runnable, rotates the banner.
 */
package cn.lornelor.international.m_news.zbhn;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.ComForumActivity;
import cn.lornelor.international.adapter.BannerCommonAdapter;
import cn.lornelor.international.adapter.ZbhnQuickAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.GzInfoBean;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.bean.ZbhnTabListBean;
import cn.lornelor.international.event.ChangeTitleColorEvent;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.NewsFragmentActivity;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.personview.ViewpagerScroller;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.util.ViewHightUtil;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.GzLayout;
import cn.lornelor.international.widgets.MarqueeTextView;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Keeps every header view in a field so the asynchronous callbacks in getData can update them
 * later; those callbacks assume onCreateView has already run initHeader1 and initHeader2 on a
 * first creation.
 */
public class ZbhnFragment extends NewsChildFragBase {
    private View view;
    private RefreshRecylerView refreshRecyclerView;
    private RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    private SAASNetworkService cmsService;
    private int curPage = 1;
    private ZbhnQuickAdapter.TabAdapter adapter;
    private ViewPager viewPager;
    private ZbhnAdapter zbhnHeaderAdapter;
    private RecyclerView rcy_hot;
    private LinearLayout top1_lin, top1_lin_live, top1_lin_ori;
    private ImageView top1_img, top1_live_img_state, img_long;
    private AvatarImageView top1_avimg;

    private TextView top1_title, top1_live_tv_state, top1_ori, top1_viewNum, top1_comNum;
    private ZbhnQuickAdapter.LiveAdapter adapter_live;
    CardView card_top;
    private CardView card_long;
    private TextView bannerDescripText;
    private BannerCommonAdapter bannerAdapter;
    /**
     * Backing list for banner titles and colours; parseAndSetViewPager clears and refills it in
     * place, and onPageSelected indexes it by the wrapped page position.
     */
    private ArrayList<NewsItem> banners = new ArrayList<>();
    private LinearLayout dotslinner;
    private MarqueeTextView marqueeTextView;
    /**
     * Set by the ticker and long-image responses; the click listeners check them for null, so taps
     * before data arrives do nothing.
     */
    private NewsItem marqueeNewsItem, imgNewsItem;
    View headerView1, headerView2;
    /**
     * Drawable resource used for every dot; it stays 0 until the first successful banner parse
     * sets it.
     */
    private int dotBg;
    GzLayout gzLayout_top;
    /**
     * Index of the dot currently drawn wide, so onPageSelected can shrink it again when the page
     * changes.
     */
    private int preBannerPos = 0;

    Handler handler = new Handler();
    /**
     * Checked at the start of each tick, so a runnable already taken off the queue still exits
     * once stopBanner has run.
     */
    boolean stopBannerFlag = false;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (stopBannerFlag) {
                return;
            }
            // Moves forward one page and queues itself again, giving one tick every 5000 ms until
            // stopped; the page index only grows, and onPageSelected wraps it with the banner
            // count.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            handler.postDelayed(this, 5000);

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A cached root from an earlier call is first detached from its old parent, because a View
        // can have only one parent and adding it to the new container while still attached would
        // throw.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.frag_zbhn, null);

            cmsService = SAASRetrofitFactory.createCmsApi();
            refreshRecyclerView = view.findViewById(R.id.pullrefreshList);
            refreshRecyclerView.setMode(RefreshBase.Mode.PULL_FROM_START);
            // Pull-to-refresh reloads every section through getData.
            refreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    getData();
                }
            });
            internalRecyclerView = refreshRecyclerView.getRefreshableView();

            // Order matters: headerView1 (banner and top article) is added before headerView2, so
            // it is shown above it.
            initHeader1(inflater);
            initHeader2(inflater);
            LinearLayoutManager layout = new LinearLayoutManager(getActivity());
            refreshRecyclerView.setLayoutManager(layout);
            adapter = new ZbhnQuickAdapter.TabAdapter(new ArrayList<>());
            refreshRecyclerView.setAdapter(adapter);
        }
        // Inside HomeActivity the top padding is the status bar height plus 78dp; other hosts get
        // no padding.
        if (getActivity() instanceof HomeActivity) {
            view.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(78), 0, 0);
        }
        // Runs on every view creation, including reuse of the cached view, so coming back to the
        // page reloads all sections.
        getData();
        return view;
    }

    /*
    刷新页面调此方法
     */
    @Override
    public void refresh() {
        if (refreshRecyclerView != null) {
            // setRefreshing(true) is posted to the view's queue, so it runs on the main thread
            // after the current work instead of inline.
            refreshRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    refreshRecyclerView.setRefreshing(true);
                }
            });//触发刷新
        }
    }

    private void initHeader1(LayoutInflater inflater) {
        // Inflated against the inner list without attaching (false), so its layout params match
        // that parent while addHeaderView does the attaching.
        headerView1 = inflater.inflate(R.layout.header_news_zbhn, internalRecyclerView, false);
        initBanner(headerView1);
        headerView1.findViewById(R.id.rel_mhsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target channel is a fixed name and id, handed to NewsFragmentActivity as an
                // extra under NewsFragmentActivity_selectionChannel.
                RecommendTabBean.ResultBean resultBean = new RecommendTabBean.ResultBean();
                resultBean.setName("美好生活");
                resultBean.setId("1552579037673394178");
                Intent intent = new Intent(getActivity(), NewsFragmentActivity.class);
                intent.putExtra("NewsFragmentActivity_selectionChannel", resultBean);
                startActivity(intent);
                ShenCeUtils.baseModuleClick("zbhn", "zbhn_up_MeiHaoShengHuo", "");
            }
        });
        headerView1.findViewById(R.id.rel_flsq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ComForumActivity.class);
                intent.putExtra("UserCameraDetailsActivity_BUSINESS_TYPE", 2);
                startActivity(intent);
                ShenCeUtils.baseModuleClick("zbhn", "zbhn_up_FuLiSheQu", "");
            }
        });

        card_top = headerView1.findViewById(R.id.card);
        top1_lin = headerView1.findViewById(R.id.lin_top_1);
        top1_img = headerView1.findViewById(R.id.img_top1);
        top1_lin_live = headerView1.findViewById(R.id.lin_top1_live);
        top1_live_img_state = headerView1.findViewById(R.id.img_top1_live);
        top1_live_tv_state = headerView1.findViewById(R.id.tv_top1_live);
        top1_title = headerView1.findViewById(R.id.tv_top1_title);
        top1_lin_ori = headerView1.findViewById(R.id.lin_top1_ori);
        top1_avimg = headerView1.findViewById(R.id.img_top1_ori);
        top1_ori = headerView1.findViewById(R.id.tv_top1_ori);
        gzLayout_top = headerView1.findViewById(R.id.gzlayout);
        gzLayout_top.setLayoutType(GzLayout.TYPE_SMALLEST);
        top1_viewNum = headerView1.findViewById(R.id.tv_top1_viewNum);
        top1_comNum = headerView1.findViewById(R.id.tv_top1_comNum);
        internalRecyclerView.addHeaderView(headerView1);
    }

    /**
     * Fills the featured card from one article; any exception while binding hides the whole card
     * rather than leaving it half filled, so card_top's visibility doubles as the success signal.
     */
    private void setTop1(final NewsItem top1) {
        try {
            card_top.setVisibility(View.VISIBLE);

            ViewHightUtil.setViewHeight_16t9(top1_img);
            Glide.with(getActivity())
                    .load(top1.getDefaultCoverImg())
                    .apply(GlideConfigs.item_picscreenwidth)
                    .into(top1_img);
            top1_title.setText(top1.getTitle());
            Glide.with(getActivity()).load(top1.getArticleOriginLogo()).apply(GlideConfigs.pichead).into(top1_avimg);
            top1_avimg.setIdentifyFlag(top1.getIdentifyFlag());
            // Article type "3" gets a badge chosen by comparing begin and end times with the clock
            // in milliseconds: a begin after now gives "预告", now in [begin, end) gives "直播中",
            // anything else "回放". Example: begin = now + 60000 picks the orange badge; begin = now
            // - 60000 with end = now + 60000 picks red.
            if ("3".equals(top1.getArticleType())) {
                top1_lin_live.setVisibility(View.VISIBLE);
                if (top1.getLiveBeginTime() > System.currentTimeMillis()) {
                    top1_lin_live.setBackground(getResources().getDrawable(R.drawable.bg_radius_13_orange));
                    top1_live_tv_state.setText("预告");
                    Glide.with(getActivity()).load(R.drawable.ic_live_state_pre).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(top1_live_img_state);
                } else if (top1.getLiveBeginTime() <= System.currentTimeMillis() && top1.getLiveEndTime() > System.currentTimeMillis()) {
                    top1_lin_live.setBackground(getResources().getDrawable(R.drawable.bg_radius_13_red));
                    top1_live_tv_state.setText("直播中");
                    Glide.with(getActivity()).load(R.drawable.ic_player_no).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(top1_live_img_state);
                } else {
                    top1_lin_live.setBackground(getResources().getDrawable(R.drawable.bg_radius_13_gray));
                    top1_live_tv_state.setText("回放");
                    Glide.with(getActivity()).load(R.drawable.ic_live_state_review).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(top1_live_img_state);
                }

            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so the card layout does not
                // shift between live and other articles.
                top1_lin_live.setVisibility(View.INVISIBLE);
            }
            top1_ori.setText(top1.getOrigin());
            top1_viewNum.setText(MyStringUtils.formatNum(top1.getClickNum()));
            top1_comNum.setText(MyStringUtils.formatNum(top1.getCommentNumber()));

            top1_lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    top1.jumpIntoDetail(getActivity());
                }
            });
            top1_lin_ori.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DxhUtils.jumpToDxhNoGz(getActivity(), top1);
                }
            });
            // The follow control is shown only when getFixOn() is nonzero, and its selected state
            // mirrors isFollowFlag() in either case.
            if (top1.getFixOn() != 0) {
                gzLayout_top.setVisibility(View.VISIBLE);
            } else {
                gzLayout_top.setVisibility(View.GONE);
            }
            gzLayout_top.setSelected(top1.isFollowFlag(), false);
            gzLayout_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On success a GzInfoBean with the source's origin code is posted on EventBus
                    // for any subscriber; isGz is the opposite of the layout's selected state at
                    // the moment the callback runs.
                    UserActionUtils.solveDxhGz(getActivity(), gzLayout_top, top1, new UserActionUtils.ResultCallBack() {
                        @Override
                        public void onResult(boolean succeed) {
                            if (succeed) {
                                GzInfoBean gzInfoBean = new GzInfoBean();
                                gzInfoBean.isGz = !gzLayout_top.isSelected();
                                gzInfoBean.origin = top1.getArticleOriginCode();
                                EventBus.getDefault().post(gzInfoBean);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            card_top.setVisibility(View.GONE);
        }
    }

    private void initHeader2(LayoutInflater inflater) {
        // Inflated the same way as headerView1 and added after it in the header list.
        headerView2 = inflater.inflate(R.layout.header_news_zbhn2, internalRecyclerView, false);
        marqueeTextView = headerView2.findViewById(R.id.marqueetext);
        marqueeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (marqueeNewsItem != null) {
                    marqueeNewsItem.jumpIntoDetail(getActivity());
                }
            }
        });
        RecyclerView rcy_live = headerView2.findViewById(R.id.rcy_live);
        rcy_live.setFocusableInTouchMode(false);
        rcy_live.requestFocus();
        rcy_live.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter_live = new ZbhnQuickAdapter.LiveAdapter(new ArrayList<>(), getActivity());
        rcy_live.setAdapter(adapter_live);

        rcy_hot = headerView2.findViewById(R.id.rcy_hot);

        // hasState true turns on the bottom status row and the top label in each grid cell.
        zbhnHeaderAdapter = new ZbhnAdapter(rcy_hot, true);
        rcy_hot.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Splits a 10dp gutter between the two columns: odd positions (right column) get 5dp on
        // the left, even positions (left column) 5dp on the right. Example: positions 0 and 1 form
        // the first row, so item 0 gets a right inset and item 1 a left inset.
        rcy_hot.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildLayoutPosition(view);
                if (position % 2 == 1) {
                    outRect.left = ScreenUtils.dp2px(5);
                } else {
                    outRect.right = ScreenUtils.dp2px(5);
                }
            }
        });
        rcy_hot.setAdapter(zbhnHeaderAdapter);
        img_long = headerView2.findViewById(R.id.img_long_img);
        card_long = headerView2.findViewById(R.id.card_long);
        img_long.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imgNewsItem != null) {
                    imgNewsItem.jumpIntoDetail(getActivity());
                }
            }
        });
        internalRecyclerView.addHeaderView(headerView2);
    }

    /**
     * Wires the pager to the shared banners list, with a 2000 ms scroll animation and a listener
     * that keeps the dots, title text and title colour event in step with the visible page. It
     * must run before any banner response, because parseAndSetViewPager uses dotslinner and
     * bannerDescripText.
     */
    private void initBanner(View view) {
        viewPager = view.findViewById(R.id.pager);
        ViewHightUtil.setViewHeight_16t9(view.findViewById(R.id.rel_banner));

        dotslinner = (LinearLayout) view.findViewById(R.id.dotslinner);
        bannerDescripText = view.findViewById(R.id.text_slider);
        // 设置切换时间
        ViewpagerScroller scroller = new ViewpagerScroller(getActivity());
        scroller.setScrollDuration(2000);
        scroller.initViewPagerScroll(viewPager);
        bannerAdapter = new BannerCommonAdapter(getActivity(), banners);
        bannerAdapter.setBusinessType(2);
        viewPager.setAdapter(bannerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                int size = bannerAdapter.datasList.size();
                // With no items there are no dots or titles to update, and the modulo below would
                // divide by zero.
                if (size == 0) {
                    return;
                }
                // Maps the ever-growing page index to a banner index. Example: with 6 banners,
                // page 13 gives 13 % 6 = 1, the second banner and the second dot.
                int actualPosition = position % size;
                //设置轮播小点颜色
                ImageView view = (ImageView) dotslinner.getChildAt(preBannerPos);
                ImageView view_select = (ImageView) dotslinner.getChildAt(actualPosition);
                if (null != view_select) {
                    view_select.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams params = view_select.getLayoutParams();
                    params.width = UIUtils.dp2px(15);
                    params.height = UIUtils.dp2px(5);
                    view_select.setLayoutParams(params);
                }
                if (null != view) {
                    view.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.width = UIUtils.dp2px(5);
                    params.height = UIUtils.dp2px(5);
                    view.setLayoutParams(params);
                }
                preBannerPos = actualPosition;
                // The current banner's cover colour is posted as a ChangeTitleColorEvent before it
                // is parsed, so the event still goes out if Color.parseColor then rejects the
                // string; parse errors and missing cover data are swallowed here.
                try {
                    GradientDrawable drawable = new GradientDrawable();
                    String coverImageColor = MyStringUtils.getCoverImageColor(banners.get(actualPosition).getCoverImagesList());
                    EventBus.getDefault().post(new ChangeTitleColorEvent(coverImageColor, 2));
                    int colorPrimary = Color.parseColor(coverImageColor);
                    int endColor = Color.parseColor(MyStringUtils.getToumingColor(coverImageColor));
                    int[] colors = {colorPrimary, endColor};
                    drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    drawable.setColors(colors);
                } catch (Exception e) {

                }
                // The size came from the adapter's list but the title comes from banners, so both
                // must hold the same items for this index to be valid.
                bannerDescripText.setText(banners.get(actualPosition).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Removing pending callbacks first keeps exactly one tick queued, so repeated refreshes do not
     * stack loops that would speed up the rotation.
     */
    private void startBanner() {
        stopBannerFlag = false;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5000);
    }

    private void stopBanner() {
        stopBannerFlag = true;
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the loop when the view goes away, so the runnable no longer touches viewPager; if
        // the cached view is reused, rotation resumes only after the next banner response calls
        // startBanner.
        stopBanner();
    }

    @Override
    public void onNetReconnect() {
        super.onNetReconnect();
    }

    /**
     * Starts seven requests in parallel, each filling one section, and none waits for another. The
     * refresh spinner is closed by either banner callback, either top-article callback or the tab
     * failure path, whichever comes first, so it may close before slower sections arrive.
     */
    private void getData() {
        //首图轮播
        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                .addParams("channelId", "1271744859274874880")
                .addParams("pageNo", "1")
                .addParams("version", "v3")
                .addParams("commentVersion", "v2")
                .addParams("pageSize", "6")
                .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "")
                .addParams("tenantId", "YOUR_TENANT_ID").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both banner outcomes end the refresh animation; parseAndSetViewPager ignores
                // empty or non-200 bodies and keeps the old banners.
                refreshRecyclerView.onRefreshComplete();
                LogUtils.e("jrjqwegrj", e.toString());
            }

            @Override
            public void onResponse(String string, int id) {
                refreshRecyclerView.onRefreshComplete();
                parseAndSetViewPager(string);
            }
        });
        //直播
        cmsService.getArticleListById("v3", "YOUR_TENANT_ID", "1552579192941527041", 1,6)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> body) {
                        super.onSuccess(body);
                        // Up to six articles replace the horizontal strip's data; onFail is empty,
                        // so a failure keeps whatever the strip showed before.
                        ArrayList<NewsItem> newsBeans1 = body.getResult().getContent();
                        adapter_live.setNewData(newsBeans1);

                    }

                    @Override
                    public void onFail(String message) {
                    }
                });
        //精彩热门
        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                .addParams("channelId", "1271744980599312384")
                .addParams("pageNo", "1")
                .addParams("commentVersion", "v2")
                .addParams("version", "v3")
                .addParams("pageSize", "10")
                .addParams("distinct_id", SensorsDataAPI.sharedInstance().getDistinctId() + "")
                .addParams("tenantId", "YOUR_TENANT_ID").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("jrjqwedsgrjrqwe", e.toString());
            }

            @Override
            public void onResponse(String string, int id) {
                LogUtils.str("jrjqwedsgrjrqwe", string);

                // Ten articles are requested, but parseAndResetJQRM keeps at most the first four
                // for the grid.
                parseAndResetJQRM(string);
            }
        });
        //first top1
        cmsService.getArticleListById("v3", "YOUR_TENANT_ID", "1552579116706664450", 1, 1)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> body) {
                        refreshRecyclerView.onRefreshComplete();
                        super.onSuccess(body);
                        try {
                            // get(0) throws on an empty list, and the catch turns that into a
                            // hidden card, the same result as a failed request.
                            NewsItem top1 = body.getResult().getContent().get(0);

                            setTop1(top1);
                        } catch (Exception e) {
                            card_top.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        refreshRecyclerView.onRefreshComplete();
                        card_top.setVisibility(View.GONE);
                    }
                });
        //跑马灯
        cmsService.getArticleListById("v3", "YOUR_TENANT_ID", "1431080994853871617", 1, 1)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> body) {
                        super.onSuccess(body);
                        try {
                            // If the result is empty or missing, the assignment never happens, so
                            // the text is cleared while marqueeNewsItem keeps its earlier value.
                            marqueeNewsItem = body.getResult().getContent().get(0);
                            marqueeTextView.setText(marqueeNewsItem.getTitle() + "        ");
                        } catch (Exception e) {
                            marqueeTextView.setText("");
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        marqueeTextView.setText("");
                    }
                });
        //长图
        cmsService.getArticleListById("v3", "YOUR_TENANT_ID", "1431081937394028546", 1, 1)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> body) {
                        super.onSuccess(body);
                        try {
                            // The card is shown only once an article exists; the stored item is
                            // what a tap on the image opens.
                            imgNewsItem = body.getResult().getContent().get(0);
                            card_long.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load(imgNewsItem.getHtCoverImg()).apply(GlideConfigs.item_long).into(img_long);
                        } catch (Exception e) {
                            card_long.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        card_long.setVisibility(View.GONE);
                    }
                });
        //tab
        cmsService.getZbhnTab()
                .enqueue(new MyBaseCallback<BaseEntity<List<ZbhnTabListBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<List<ZbhnTabListBean>> body) {
                        super.onSuccess(body);
                        // Tab data replaces all rows of the main list.
                        adapter.setNewData(body.getResult());
                    }

                    @Override
                    public void onFail(String message) {
                        refreshRecyclerView.onRefreshComplete();
                    }
                });

    }

    /**
     * Returns true only when the body parses, has code 200 and holds at least one article; then
     * banners are replaced, a new adapter is attached, the dot row is rebuilt and rotation
     * restarts. getContent() is read before the code check, so a response with no result throws
     * and returns false through the catch.
     */
    private boolean parseAndSetViewPager(String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        boolean dataFlag = false;
        try {
            NewsBean newsBean = GSON.toObject(string, NewsBean.class);
            ArrayList<NewsItem> newsBeans = newsBean.getResult().getContent();
            if (newsBean.getCode() != 200) {
                return false;
            }
            if (newsBeans == null || newsBeans.isEmpty()) {
                return false;
            }
            banners.clear();
            banners.addAll(newsBean.getResult().getContent());
            dataFlag = true;

            // A new adapter over the same banners list is built and set on the pager below, rather
            // than notifying the old one.
            bannerAdapter = new BannerCommonAdapter(getActivity(), banners);
            bannerAdapter.setBusinessType(2);
            dotslinner.removeAllViews();
            int size = (int) getResources().getDimension(R.dimen.bannerdotheight);
            dotBg = R.drawable.btn_radius_themedarkest_2;

            LinearLayout.LayoutParams params = null;
            // Adds one 5x5dp dot with a 6dp right margin per banner; the bannerdotheight size
            // passed to the constructor is overwritten at once. Example: 6 banners give 6 dots,
            // and after the loop only the last one's margin becomes 0, so the row ends flush.
            for (NewsItem home : banners) {
                ImageView bannerSelectionView = new ImageView(getActivity());
                params = new LinearLayout.LayoutParams(size, size);
                //最后一个需要调整右侧间距
                params.width = UIUtils.dp2px(5);
                params.height = UIUtils.dp2px(5);
                params.rightMargin = UIUtils.dp2px(6); //小圆点右侧外边距
                bannerSelectionView.setBackgroundResource(dotBg);
                dotslinner.addView(bannerSelectionView, params);
            }
            // params is the object from the final iteration, still attached to the last child, so
            // zeroing its margin and reapplying it changes only that dot.
            if (params != null) {
                params.rightMargin = 0;
                dotslinner.getChildAt(dotslinner.getChildCount() - 1).setLayoutParams(params);
            }
            // The first dot starts wide (15x5dp) and the first title is shown, matching page 0
            // before any onPageSelected call; the earlier empty check makes index 0 valid.
            ImageView img_section = (ImageView) dotslinner.getChildAt(0);
            img_section.setBackgroundResource(dotBg);
            ViewGroup.LayoutParams params1 = img_section.getLayoutParams();
            params1.width = UIUtils.dp2px(15);
            params1.height = UIUtils.dp2px(5);
            img_section.setLayoutParams(params1);
            preBannerPos = 0;
            bannerDescripText.setText(banners.get(0).getTitle());

            viewPager.setAdapter(bannerAdapter);
            // Restarts the 5000 ms rotation with the new data.
            startBanner();

            return true;
        } catch (Exception e) {
            Log.e("新的", e.toString());
        }

        // Reached only through the catch; dataFlag is true if the exception came after banners had
        // already been replaced.
        return dataFlag;
    }

    /**
     * Fills the grid from the response; unlike the banner parser, it checks the code before
     * reading the content list. At most four articles are kept: 10 results become subList(0, 4),
     * and 3 results are kept whole.
     */
    private boolean parseAndResetJQRM(String string) {
        if (TextUtils.isEmpty(string)) {
            return false;
        }
        boolean dataFlag = false;
        try {
            NewsBean newsBean = GSON.toObject(string, NewsBean.class);
            if (newsBean.getCode() != 200) {
                return false;
            }
            List<NewsItem> newsBeans = newsBean.getResult().getContent();
            if (newsBeans == null || newsBeans.isEmpty()) {
                return false;
            }
            dataFlag = true;
            zbhnHeaderAdapter.clear();
            List<NewsItem> arrayList = newsBeans;
            if (newsBeans.size() > 4) {
                arrayList = newsBeans.subList(0, 4);
            }
            // clear() above does not notify; refresh copies the items and notifies once, so the
            // list shows only the new items.
            zbhnHeaderAdapter.refresh(arrayList);

            return true;
        } catch (Exception e) {
            LogUtils.i("fjdksafd", e.getMessage());
        }
        return dataFlag;
    }


    /**
     * Grid adapter that keeps its own copy of the items and handles every cell tap through one
     * shared listener. getItemId returns the position, so ids are not stable across data changes.
     */
    class ZbhnAdapter extends RecyclerView.Adapter<ZbhnAdapter.ViewHolder> implements View.OnClickListener {
        FormatUtils formatUtils;
        HeaderRecyclerView headerRecyclerView;
        RecyclerView recyclerView;
        LayoutInflater layoutInflater;
        ArrayList<NewsItem> list = new ArrayList<>(6);
        boolean hasState;

        public ZbhnAdapter(RecyclerView recyclerView, boolean hasState) {
            this.recyclerView = recyclerView;
            this.hasState = hasState;
            formatUtils = new FormatUtils();
            layoutInflater = getLayoutInflater();
        }

        /**
         * Copies the given items into the adapter's own list, so a subList view passed in is not
         * kept after the call.
         */
        public void refresh(List<NewsItem> list) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View root = layoutInflater.inflate(R.layout.item_zbhnfrag, parent, false);
            return new ViewHolder(root);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            NewsItem newsItem = list.get(position);
            holder.bindData(newsItem);
        }

        public NewsItem getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onClick(View view) {
            // All cells share this listener; the tapped view's adapter position, minus the header
            // count when headerRecyclerView is set, is the index into list.
            switch (view.getId()) {
                case R.id.root:
                    int position = -1;
                    try {
                        if (headerRecyclerView == null)
                            position = recyclerView.getChildAdapterPosition(view);
                        else
                            position = headerRecyclerView.getChildAdapterPosition(view) - headerRecyclerView.getHeadersCount();
                        // -1 is RecyclerView.NO_POSITION, returned for a view with no current
                        // adapter position; such taps are ignored.
                        if (position != -1) {
                            NewsItem newsItem = list.get(position);
                            // When openSmallRoutine returns true, the tap counts as handled and
                            // the detail page is not opened; otherwise the whole list is passed
                            // along with the tapped item.
                            if (IntentUtil.openSmallRoutine(getActivity(), newsItem)) {
                                return;
                            }
                            newsItem.jumpIntoDetail(getContext(), list);
                        }
                    } catch (Exception e) {
                        // Any failure, such as an index outside list, is swallowed and the tap
                        // does nothing.
                        Log.e("--","");
                    }
                    break;
            }
        }

        public void clear() {
            list.clear();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView titletext, timetext, playnum, statetext_top, statetext_bottom;
            ImageView img;
            View bottom_layout;

            public ViewHolder(View root) {
                super(root);
                bottom_layout = root.findViewById(R.id.bottom_layout);
                timetext = root.findViewById(R.id.timetext);
                playnum = root.findViewById(R.id.playnumtext);
                statetext_bottom = root.findViewById(R.id.statetext_bottom);
                statetext_top = root.findViewById(R.id.statetext_top);
                titletext = root.findViewById(R.id.titletext);
                img = root.findViewById(R.id.img);
                // Clicks go to the adapter's onClick, which acts only when the root view carries
                // the id R.id.root.
                root.setOnClickListener(ZbhnAdapter.this);

            }

            void bindData(NewsItem newsItem) {
                // With hasState false the bottom row is hidden, and the condition below always
                // makes the top label invisible.
                if (!hasState) {
                    bottom_layout.setVisibility(View.GONE);
                }
                Glide.with(getActivity()).load(newsItem.getCoverImg()).apply(GlideConfigs.item_pic4x3).into(img);
                titletext.setText(newsItem.getTitle());
                String firstPageLabel = newsItem.getExtField("首图标签");
                // Labels longer than four characters are cut to three plus "...". Example: a
                // six-character label shows its first three characters and "...", while a
                // four-character one is shown whole.
                if (!TextUtils.isEmpty(firstPageLabel) && hasState) {
                    if (firstPageLabel.length() > 4) {
                        statetext_top.setText(String.format("%s", firstPageLabel.substring(0, 3) + "..."));
                    } else {
                        statetext_top.setText(firstPageLabel);
                    }
                    statetext_top.setVisibility(View.VISIBLE);
                } else {
                    statetext_top.setVisibility(View.INVISIBLE);
                }
                // A switch on a null String throws NullPointerException, so getArticleType must
                // not be null here; any type other than "1", "3" and "5" gets the default label.
                switch (newsItem.getArticleType()) {
                    case "1":
                        statetext_bottom.setText("视频");
                        break;
                    case "3":
                        statetext_bottom.setText("直播");
                        break;
                    case "5":
                        statetext_bottom.setText("全景");
                        break;
                    default:
                        statetext_bottom.setText("攻略");
                        break;
                }
                playnum.setText(FormatUtils.numToHumaniy(newsItem.getClickNum()));
                timetext.setText(formatUtils.timeToHumanity(newsItem.getPublishDate()));

            }
        }
    }

}
