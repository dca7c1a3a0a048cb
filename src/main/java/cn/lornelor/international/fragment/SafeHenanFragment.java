/*
 * Shows a scrollable news page whose header is filled by several independent network requests and
 * whose body is a paged article list loaded on pull-up. onCreateView inflates the layout once,
 * builds the header (banner, top card, two special sections, image slots, shortcut buttons),
 * attaches the list adapter and triggers getHeadData and getData. getHeadData fires five requests
 * whose callbacks each update only their own header views, so they can finish in any order. The
 * banner callback rebuilds the indicator dots and starts a Handler loop that advances the
 * ViewPager every 5000 ms until stopBanner runs. The `page` field is shared state between
 * pull-down, pull-up and the getData callback, which clears the list on page 1 and advances the
 * page after each non-empty load.
 */
package cn.lornelor.international.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.GlobalConfigChangeInterface;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.BannerCommonAdapter;
import cn.lornelor.international.adapter.HomeFragAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.GzInfoBean;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.event.ChangeTitleColorEvent;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.m_common.utils.NetUtils;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.m_news.NewsFragmentActivity;
import cn.lornelor.international.m_video_tv.CommonSearchActivity;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.SpecialDTOBean;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.ViewpagerScroller;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.GzLayout;
import cn.lornelor.international.widgets.MyHorRecyclerView;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SafeHenanFragment extends Fragment implements GlobalConfigChangeInterface {
    /**
     * Inflated only on the first onCreateView and then kept, so later view recreations reuse the
     * same tree with its listeners and loaded data already in place.
     */
    private View view;
    private RefreshRecylerView refreshRecyclerView;
    private MultipleNewsRecyclerAdapter multiAdap;
    private SAASNetworkService mBaseNetworkService;
    private View header_school;
    private ImageView img_guanggao;
    private BannerCommonAdapter bannerAdapter;
    private LinearLayout lin_special1_bg, lin_special2_bg;
    private GzLayout gzLayout_top;
    private ImageView top1_img, img_hb2;
    private AvatarImageView top1_avimg;
    private LinearLayout top1_lin_ori, top1_lin_live, top1_lin;
    private TextView top1_title, top1_ori, top1_viewNum, top1_comNum;
    private ImageView top1_live_img_state;
    private TextView top1_live_tv_state;
    private TextView tv_special1_title, tv_special2_title, tv_special1_more, tv_special2_more;
    private ImageView img_special1_more, img_special2_more;
    private MyHorRecyclerView recyclerView_special1, recyclerView_special2;
    LinearLayout dotslinner;
    /**
     * Drawable resource used for every indicator dot; it is assigned in the banner callback just
     * before the dots are created, and onPageSelected reuses it when resizing dots.
     */
    int dotBg;
    TextView bannerDescripText;
    ViewPager viewPager;
    RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    /**
     * Next list page to request: reset to 1 on pull-down, and raised by one only after a load that
     * returned at least one item.
     */
    private int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view may still be attached to the previous container, and a view can have only
        // one parent, so it is detached before being returned again; no data is reloaded on this
        // path.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            // First creation only: all listeners, the header, the adapter and the initial requests
            // are set up here exactly once.
            mBaseNetworkService = SAASRetrofitFactory.createCmsApi();
            view = inflater.inflate(R.layout.fragment_safe_henan, null);
            refreshRecyclerView = view.findViewById(R.id.refreshRecyclerView);
            // BOTH enables pull-down (refresh from page 1) and pull-up (load the next page) on the
            // same list.
            refreshRecyclerView.setMode(RefreshBase.Mode.BOTH);
            refreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // Resetting the page first makes the following getData response take the page
                    // == 1 branch, which clears the old items before adding new ones.
                    page = 1;
                    getHeadData();
                    getData();
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // Requests whatever page the previous successful load advanced to, for example
                    // page 3 after pages 1 and 2 each returned items.
                    getData();
                }
            });
            internalRecyclerView = refreshRecyclerView.getRefreshableView();
            // The header is built and attached to the inner list before the adapter is created and
            // set on the refresh view.
            initHeaderView(inflater);
            multiAdap = new MultipleNewsRecyclerAdapter(getActivity(), internalRecyclerView);
            refreshRecyclerView.setAdapter(multiAdap);
            // The header and the first list page are requested here, since page starts at 1.
            getHeadData();
            getData();
        }
        return view;

    }

    private void initHeaderView(LayoutInflater inflater) {
        // Inflated against the inner list without attaching, so its layout params suit the list;
        // addHeaderView at the end of this method does the attaching.
        header_school = inflater.inflate(R.layout.header_safe_henan, internalRecyclerView, false);
        img_guanggao = header_school.findViewById(R.id.img_guanggao);
        initBanner(header_school);
        // Each of the three channel buttons builds a channel bean from a fixed name and id, opens
        // NewsFragmentActivity with it under the same extra key, and then reports a module click
        // with its own event name.
        header_school.findViewById(R.id.lin_btn_fzxc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //法治现场
                RecommendTabBean.ResultBean channel = new RecommendTabBean.ResultBean();
                channel.setName("法治现场");
                channel.setId("1517084929792606209");
                Intent intent = new Intent(getActivity(), NewsFragmentActivity.class);
                intent.putExtra("NewsFragmentActivity_selectionChannel", channel);
                startActivity(intent);
                ShenCeUtils.baseModuleClick("pahn","pahn_FaZhiXianChang","");
            }
        });
        header_school.findViewById(R.id.lin_btn_hnfzbd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendTabBean.ResultBean channel = new RecommendTabBean.ResultBean();
                channel.setName("河南法治报道");
                channel.setId("1517084986260520962");
                Intent intent = new Intent(getActivity(), NewsFragmentActivity.class);
                intent.putExtra("NewsFragmentActivity_selectionChannel", channel);
                startActivity(intent);
                ShenCeUtils.baseModuleClick("pahn","pahn_HeNanFaZhiPinDao","");
            }
        });
        header_school.findViewById(R.id.lin_btn_xhzls).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendTabBean.ResultBean channel = new RecommendTabBean.ResultBean();
                channel.setName("晓辉在路上");
                channel.setId("1517085069608222722");
                Intent intent = new Intent(getActivity(), NewsFragmentActivity.class);
                intent.putExtra("NewsFragmentActivity_selectionChannel", channel);
                startActivity(intent);
                ShenCeUtils.baseModuleClick("pahn","pahn_XiaoHuiZaiLuShang","");
            }
        });
        header_school.findViewById(R.id.rel_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CommonSearchActivity.class);
                // The comma-separated codes are passed as-is to the search screen together with a
                // search-history type number.
                intent.putExtra("CommonSearchActivity_searchChannel", "pahn,padttl,pafzbd,pafzxc,pajdt,paxhzls,pazt");
                intent.putExtra("commonsearchactivity_searchhistorytype", 1006);
                startActivity(intent);
            }
        });
        initTop(header_school);
        img_hb2 = header_school.findViewById(R.id.img_hb2);
        initHeaderSpecial1(header_school);
        initHeaderSpecial2(header_school);
        // Added last, after every header child reference and adapter has been set up.
        internalRecyclerView.addHeaderView(header_school);
    }

    /**
     * Only looks up the top card's views; their content, click targets and visibility are set
     * later by the third request in getHeadData.
     */
    private void initTop(View header_school) {
        top1_lin = header_school.findViewById(R.id.lin_top_1);
        top1_img = header_school.findViewById(R.id.img_top1);
        top1_lin_live = header_school.findViewById(R.id.lin_top1_live);
        top1_live_img_state = header_school.findViewById(R.id.img_top1_live);
        top1_live_tv_state = header_school.findViewById(R.id.tv_top1_live);
        top1_title = header_school.findViewById(R.id.tv_top1_title);
        top1_lin_ori = header_school.findViewById(R.id.lin_top1_ori);
        top1_avimg = header_school.findViewById(R.id.img_top1_ori);
        top1_ori = header_school.findViewById(R.id.tv_top1_ori);
        gzLayout_top = header_school.findViewById(R.id.gzlayout);
        gzLayout_top.setLayoutType(GzLayout.TYPE_SMALLEST);
        top1_viewNum = header_school.findViewById(R.id.tv_top1_viewNum);
        top1_comNum = header_school.findViewById(R.id.tv_top1_comNum);
    }

    private void initHeaderSpecial1(View header_school) {
        lin_special1_bg = header_school.findViewById(R.id.lin_special1_bg);
        tv_special1_title = header_school.findViewById(R.id.tv_special1_title);
        tv_special1_more = header_school.findViewById(R.id.tv_special1_more);
        img_special1_more = header_school.findViewById(R.id.img_special1_more);
        recyclerView_special1 = header_school.findViewById(R.id.rcy_special1_list);
        recyclerView_special1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter holds the special_list1 object itself; setZt1 clears and refills that same
        // list and then notifies, so the field must not be reassigned to a new list.
        specialAdapter1 = new HomeFragAdapter.HomeSpecialAdapter(special_list1, getActivity());
        recyclerView_special1.setAdapter(specialAdapter1);
    }

    private void initHeaderSpecial2(View header_school) {
        lin_special2_bg = header_school.findViewById(R.id.lin_special2_bg);
        tv_special2_title = header_school.findViewById(R.id.tv_special2_title);
        tv_special2_more = header_school.findViewById(R.id.tv_special2_more);
        img_special2_more = header_school.findViewById(R.id.img_special2_more);
        recyclerView_special2 = header_school.findViewById(R.id.rcy_special2_list);
        recyclerView_special2.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        specialAdapter2 = new HomeFragAdapter.HomeSpecialAdapter(special_list2, getActivity());
        recyclerView_special2.setAdapter(specialAdapter2);
    }

    private void initBanner(View header_school) {
        viewPager = header_school.findViewById(R.id.pager);
        dotslinner = header_school.findViewById(R.id.dotslinner);
        bannerDescripText = header_school.findViewById(R.id.text_slider);

        // Each page-change animation lasts 2000 ms, which fits inside the 5000 ms gap between
        // automatic advances.
        ViewpagerScroller scroller = new ViewpagerScroller(getActivity());
        scroller.setScrollDuration(2000);
        scroller.initViewPagerScroll(viewPager);

        // Created over the still-empty banner list; the banner callback later replaces it with a
        // new adapter over the same list.
        bannerAdapter = new BannerCommonAdapter(getActivity(), banners);
        viewPager.setAdapter(bannerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads the size from the current adapter's list and returns early when it is
                // empty, which also avoids a modulo by zero below.
                int size = bannerAdapter.datasList.size();
                if (size == 0) return;
                // Folds the pager position into a banner index, for example position 7 with 6
                // banners gives index 1, which is used for the dot and the title.
                position = position % size;

                // The dot at preBannerPos shrinks back to 5x5 dp and the newly selected dot is
                // widened to 15x5 dp, so only one dot is ever wide.
                ImageView pre_position = (ImageView) dotslinner.getChildAt(preBannerPos);
                ImageView now_position = (ImageView) dotslinner.getChildAt(position);
                //当前的小点拉长
                if (now_position != null) {
                    now_position.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams layoutParams = now_position.getLayoutParams();
                    layoutParams.width = UIUtils.dp2px(15);
                    layoutParams.height = UIUtils.dp2px(5);
                    now_position.setLayoutParams(layoutParams);
                }

                if (pre_position != null) {
                    pre_position.setBackgroundResource(dotBg);
                    //原点缩小
                    ViewGroup.LayoutParams layoutParams = pre_position.getLayoutParams();
                    layoutParams.width = UIUtils.dp2px(5);
                    layoutParams.height = UIUtils.dp2px(5);
                    pre_position.setLayoutParams(layoutParams);
                }

                // Remembered so the next selection knows which dot to shrink.
                preBannerPos = position;
                //设置banner样式及描述
                try {
                    GradientDrawable background = new GradientDrawable();
                    String color = MyStringUtils.getCoverImageColor(banners.get(position).getCoverImagesList());
                    //改变顶部样式
                    EventBus.getDefault().post(new ChangeTitleColorEvent(color, 2));
                    int[] colors = new int[2];
                    colors[0] = Color.parseColor(color);
                    colors[1] = Color.parseColor(MyStringUtils.getToumingColor(color));
                    background.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    background.setColors(colors);
                } catch (Exception e) {
                }

                // Outside the try, so the description updates even when the colour step fails.
                bannerDescripText.setText(banners.get(position).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Removing any pending run before posting ensures repeated calls, one per banner reload, leave
     * only a single runnable queued; the first advance happens 5000 ms later.
     */
    private void startBanner() {
        stopBannerFlag = false;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5000);
    }

    /**
     * Both sets the flag and drops the queued runnable, so a run already in progress returns
     * without rescheduling itself.
     */
    private void stopBanner() {
        stopBannerFlag = true;
        handler.removeCallbacks(runnable);
    }
    /**
     * Index of the currently widened indicator dot; reset to 0 whenever banners are reloaded.
     */
    int preBannerPos = 0;
    /**
     * Filled in place by the banner callback and read by both the adapter and onPageSelected, so
     * all of them see the same items.
     */
    ArrayList<NewsItem> banners = new ArrayList<>();
    /**
     * Item lists for the two horizontal special sections, each filled with at most 6 entries by
     * setZt1 and setZt2.
     */
    private ArrayList<NewsItem> special_list1 = new ArrayList<>();
    private ArrayList<NewsItem> special_list2 = new ArrayList<>();
    private HomeFragAdapter.HomeSpecialAdapter specialAdapter1, specialAdapter2;

    Handler handler = new Handler();
    /**
     * When set, the runnable returns without posting itself again, which ends the auto-scroll
     * chain.
     */
    boolean stopBannerFlag = false;
    /**
     * Advances the pager by one page with animation and then reposts itself for another 5000 ms,
     * forming a loop that only startBanner begins.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (stopBannerFlag) {
                return;
            }
            // 让viewPager自动滚动
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            handler.postDelayed(this, 5000);
        }
    };

    /**
     * Auto-scroll stops here, but the view object is kept; when it is shown again, scrolling
     * resumes only after a later successful banner load, such as one triggered by pull-down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopBanner();
    }

    /**
     * Sends five independent requests, each updating its own header section; because responses
     * arrive in any order, each callback except the specials one calls onRefreshComplete, so the
     * first response to arrive ends the refresh indicator.
     */
    private void getHeadData() {

        // Loads up to three items but shows only the first item's cover in img_guanggao; an empty
        // result or a failure shows the ic_safe_hb1 drawable instead.
        mBaseNetworkService.getArticleListById("v3", "YOUR_ORIGIN_ID", "1517084795955052546", 1, 3).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {

            @Override
            public void onSuccess(BaseEntity<ArticleBean> entity) {
                refreshRecyclerView.onRefreshComplete();
                super.onSuccess(entity);
                if (entity == null || entity.getResult() == null || entity.getResult().getContent() == null || entity.getResult().getContent().size() <= 0) {
                    img_guanggao.setImageResource(R.drawable.ic_safe_hb1);
                    return;
                }
                NewsItem newsItem = entity.getResult().getContent().get(0);
                GlideUtil.loadImage(getActivity(), MyStringUtils.getCoverImageUrl(newsItem.getCoverImagesList()), img_guanggao);

            }

            @Override
            public void onFail(String reason) {
                refreshRecyclerView.onRefreshComplete();
                img_guanggao.setImageResource(R.drawable.ic_safe_hb1);
            }

        });
        //轮播
        mBaseNetworkService.getArticleListById("v3", "YOUR_ORIGIN_ID", "1517084848542117890", 1, 6).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {

            @Override
            public void onSuccess(BaseEntity<ArticleBean> entity) {
                refreshRecyclerView.onRefreshComplete();
                super.onSuccess(entity);
                if (entity == null || entity.getResult() == null || entity.getResult().getContent() == null || entity.getResult().getContent().size() <= 0) {
                    return;
                }
                // Replaces the banner items in place and then rebuilds the adapter, the dots, the
                // selected index and the title so that all of them match the new list.
                banners.clear();
                banners.addAll(entity.getResult().getContent());
                bannerAdapter = new BannerCommonAdapter(getActivity(), banners);
                dotslinner.removeAllViews();
                int dotv = (int) getResources().getDimension(R.dimen.bannerdotheight);
                dotBg = R.drawable.btn_radius_themedarkest_2;
                LinearLayout.LayoutParams params = null;
                // Creates one 5x5 dp dot per banner with a 6 dp right gap, for example 6 dots for
                // 6 banners.
                for (NewsItem topbean : banners) {
                    ImageView dotimg = new ImageView(getActivity());
                    params = new LinearLayout.LayoutParams(dotv, dotv);
                    params.width = UIUtils.dp2px(5);
                    params.height = UIUtils.dp2px(5);
                    params.rightMargin = UIUtils.dp2px(6);
                    dotimg.setBackgroundResource(dotBg);
                    dotslinner.addView(dotimg, params);
                }
                //最后一个的右边距为0
                params.rightMargin = 0;
                // After the loop, params belongs to the last dot; it is non-null because the empty
                // case returned earlier, so the last dot gets a zero right margin.
                dotslinner.getChildAt(dotslinner.getChildCount() - 1).setLayoutParams(params);
                //初始化第一个点
                ImageView mImageView = (ImageView) dotslinner.getChildAt(0);
                mImageView.setBackgroundResource(dotBg);
                ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
                layoutParams.width = UIUtils.dp2px(15);
                layoutParams.height = UIUtils.dp2px(5);
                mImageView.setLayoutParams(layoutParams);

                // Matches the first dot that was just widened, so the next selection shrinks the
                // correct dot.
                preBannerPos = 0;
                bannerDescripText.setText(banners.get(0).getTitle());

                // The new adapter is set only after the dots and title exist, and startBanner then
                // restarts the auto-scroll timer from zero.
                viewPager.setAdapter(bannerAdapter);
                startBanner();
            }

            @Override
            public void onFail(String reason) {
                refreshRecyclerView.onRefreshComplete();
            }

        });

        // Fills the top card from the first item returned; an empty result, a failure or any
        // exception while binding hides the whole card.
        mBaseNetworkService.getArticleListById("v3", "YOUR_ORIGIN_ID", "1517085163360813058", 1, 3).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {

            @Override
            public void onSuccess(BaseEntity<ArticleBean> entity) {
                refreshRecyclerView.onRefreshComplete();
                super.onSuccess(entity);

                if (entity == null || entity.getResult() == null || entity.getResult().getContent() == null || entity.getResult().getContent().size() <= 0) {
                    top1_lin.setVisibility(View.GONE);
                    return;
                }
                try {
                    NewsItem top1 = entity.getResult().getContent().get(0);

                    Glide.with(getActivity()).load(top1.getDefaultCoverImg()).apply(GlideConfigs.item_picscreenwidth).into(top1_img);
                    top1_title.setText(top1.getTitle());

                    Glide.with(getActivity()).load(top1.getArticleOriginLogo()).apply(GlideConfigs.pichead).into(top1_avimg);
                    top1_avimg.setIdentifyFlag(top1.getIdentifyFlag());

                    // Only articleType "3" shows a live badge, chosen by the current time: before
                    // the start time it shows a preview, between start and end it shows live, and
                    // after the end it shows a replay, each with its own background and icon.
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
                        // INVISIBLE rather than GONE, so the badge keeps its space in the layout
                        // for other article types.
                        top1_lin_live.setVisibility(View.INVISIBLE);
                    }
                    top1_ori.setText(top1.getOrigin());
                    top1_viewNum.setText(MyStringUtils.formatNum(top1.getClickNum()));
                    top1_comNum.setText(MyStringUtils.formatNum(top1.getCommentNumber()));
                    top1_lin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both click listeners capture this response's item, so a later
                            // refresh rebinds them to the newer item.
                            top1.jumpIntoDetail(getActivity());
                        }
                    });
                    top1_lin_ori.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DxhUtils.jumpToDxhNoGz(getActivity(), top1);
                        }
                    });
                    // The follow control is shown only when fixOn is non-zero, and its selected
                    // state is then set from the item's follow flag.
                    if (top1.getFixOn() != 0) {
                        gzLayout_top.setVisibility(View.VISIBLE);
                    } else {
                        gzLayout_top.setVisibility(View.GONE);
                    }
                    //设置关注
                    gzLayout_top.setSelected(top1.isFollowFlag(), false);
                    gzLayout_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserActionUtils.solveDxhGz(getActivity(), gzLayout_top, top1, new UserActionUtils.ResultCallBack() {
                                @Override
                                public void onResult(boolean issuccess) {
                                    if (issuccess) {
                                        GzInfoBean gzInfoBean = new GzInfoBean();
                                        // The posted follow state is the negation of the control's
                                        // selected state when the callback runs, sent together
                                        // with the item's origin code.
                                        gzInfoBean.isGz = !gzLayout_top.isSelected();
                                        gzInfoBean.origin = top1.getArticleOriginCode();
                                        EventBus.getDefault().post(gzInfoBean);
                                    }
                                }
                            });
                        }
                    });
                    top1_lin.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    top1_lin.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String reason) {
                refreshRecyclerView.onRefreshComplete();
                top1_lin.setVisibility(View.GONE);
            }

        });

        // Shows the first item's cover in img_hb2, and falls back to the ic_safe_hb2 drawable when
        // the result is empty or the request fails.
        mBaseNetworkService.getArticleListById("v3", "YOUR_ORIGIN_ID", "1517086765302415362", 1, 3).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {

            @Override
            public void onSuccess(BaseEntity<ArticleBean> entity) {
                refreshRecyclerView.onRefreshComplete();
                super.onSuccess(entity);
                if (entity == null || entity.getResult() == null || entity.getResult().getContent() == null || entity.getResult().getContent().size() <= 0) {
                    img_hb2.setImageResource(R.drawable.ic_safe_hb2);
                    return;
                }
                NewsItem newsItem = entity.getResult().getContent().get(0);
                GlideUtil.loadImage(getActivity(), MyStringUtils.getCoverImageUrl(newsItem.getCoverImagesList()), img_hb2);

            }

            @Override
            public void onFail(String reason) {
                refreshRecyclerView.onRefreshComplete();
                img_hb2.setImageResource(R.drawable.ic_safe_hb2);
            }

        });

        // Requests up to 5 items, but only the first two are used, one for each special section;
        // this callback never calls onRefreshComplete.
        mBaseNetworkService.getArticleListById("v3", "YOUR_ORIGIN_ID", "1517086650976518146", 1, 5).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {

            @Override
            public void onSuccess(BaseEntity<ArticleBean> entity) {
                super.onSuccess(entity);
                try {
                    List<NewsItem> dataList = entity.getResult().getContent();
                    // A size of 0 hides both sections, 1 fills only the first, and 2 or more fill
                    // both; setZt1 and setZt2 may still hide their section again if the item is
                    // not type "8".
                    switch (dataList.size()) {
                        case 1:
                            lin_special1_bg.setVisibility(View.VISIBLE);
                            lin_special2_bg.setVisibility(View.GONE);
                            setZt1(dataList.get(0));
                            break;
                        case 0:
                            lin_special1_bg.setVisibility(View.GONE);
                            lin_special2_bg.setVisibility(View.GONE);
                            break;
                        default:
                            lin_special1_bg.setVisibility(View.VISIBLE);
                            lin_special2_bg.setVisibility(View.VISIBLE);
                            setZt1(dataList.get(0));
                            setZt2(dataList.get(1));
                            break;
                    }
                } catch (Exception ex) {
                    lin_special1_bg.setVisibility(View.GONE);
                    lin_special2_bg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String reason) {
                lin_special1_bg.setVisibility(View.GONE);
                lin_special2_bg.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Only items with articleType "8" are shown; for them, the detail is fetched, and the articles
     * of all its columns are flattened in order into special_list1.
     */
    private void setZt1(NewsItem newsItem) {
        try {
            if (newsItem != null && "8".equals(newsItem.getArticleType())) {
                NetUtils.getArticleDetail(newsItem.getId(), new ArticleDetail.ArticleDetailCallBack() {
                    @Override
                    public void onResponse(ArticleDetail articleDetail, int id) {
                        try {
                            List<SpecialDTOBean.ListBean> list = articleDetail.getResult().getSpecialDTO().getList();
                            special_list1.clear();
                            for (int i = 0; i < list.size(); i++) {//栏目循环
                                for (int j = 0; j < list.get(i).getArticleDTOList().size(); j++) {//列表循环
                                    // The cap is checked for each article, so the loops keep
                                    // running but stop adding at 6; for example, columns of 4 and
                                    // 5 articles give all 4 plus the first 2 of the second column.
                                    if (special_list1.size() < 6) {
                                        special_list1.add(list.get(i).getArticleDTOList().get(j));
                                    }
                                }
                            }
                            specialAdapter1.notifyDataSetChanged();
                        } catch (Exception ex) {

                        }
                    }
                });

                tv_special1_title.setText(newsItem.getTitle());
                // The text link reports a module click before opening the item's detail, while the
                // arrow image opens the detail without reporting.
                tv_special1_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShenCeUtils.baseModuleClick("index", "专题");
                        newsItem.jumpIntoDetail(getActivity(), new ArrayList<>());
                    }
                });
                img_special1_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newsItem.jumpIntoDetail(getActivity(), new ArrayList<>());
                    }
                });
                lin_special1_bg.setVisibility(View.VISIBLE);
            } else {
                lin_special1_bg.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            lin_special1_bg.setVisibility(View.GONE);
        }
    }

    /**
     * Works the same way as setZt1, but fills the second section's views, list and adapter.
     */
    private void setZt2(NewsItem newsItem) {
        try {
            if (newsItem != null && "8".equals(newsItem.getArticleType())) {
                NetUtils.getArticleDetail(newsItem.getId(), new ArticleDetail.ArticleDetailCallBack() {
                    @Override
                    public void onResponse(ArticleDetail articleDetail, int id) {
                        try {
                            List<SpecialDTOBean.ListBean> list = articleDetail.getResult().getSpecialDTO().getList();
                            special_list2.clear();
                            for (int i = 0; i < list.size(); i++) {//栏目循环
                                for (int j = 0; j < list.get(i).getArticleDTOList().size(); j++) {//列表循环
                                    if (special_list2.size() < 6) {
                                        special_list2.add(list.get(i).getArticleDTOList().get(j));
                                    }
                                }
                            }
                            specialAdapter2.notifyDataSetChanged();
                        } catch (Exception ex) {
                        }
                    }
                });

                tv_special2_title.setText(newsItem.getTitle());
                tv_special2_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShenCeUtils.baseModuleClick("index", "专题");
                        newsItem.jumpIntoDetail(getActivity(), new ArrayList<>());
                    }
                });
                img_special2_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        newsItem.jumpIntoDetail(getActivity(), new ArrayList<>());
                    }
                });
                lin_special2_bg.setVisibility(View.VISIBLE);
            } else {
                lin_special2_bg.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            lin_special2_bg.setVisibility(View.GONE);
        }
    }

    /**
     * Loads one page of 20 items for the main list, using the shared page counter for both refresh
     * and load-more.
     */
    private void getData() {
        mBaseNetworkService.getArticleListById("v3", "YOUR_ORIGIN_ID", "1517084572532867073", page, 20).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {

            @Override
            public void onSuccess(BaseEntity<ArticleBean> entity) {
                refreshRecyclerView.onRefreshComplete();
                super.onSuccess(entity);
                try {
                    ArticleBean resultBean = entity.getResult();
                    // Uses the page number before it is incremented, for example page 2 of 2 total
                    // pages reports that no more data is available.
                    refreshRecyclerView.setHasMoreData(page < resultBean.getTotalPage());
                    List<NewsItem> datas = resultBean.getContent();
                    // An empty page returns without advancing the counter, so the next pull-up
                    // asks for the same page again.
                    if (datas == null || datas.isEmpty()) {
                        return;
                    }

                    // A first-page load replaces the list instead of appending to it, which is how
                    // pull-down refresh discards older items.
                    if (page == 1) {
                        multiAdap.clear();
                        multiAdap.notifyDataSetChanged();
                    }

                    // addAll returns the number of items appended, so the inserted range runs from
                    // the old count to the new count; for example, 20 items added to 20 gives a
                    // range of 20..39.
                    int add = multiAdap.addAll(datas);
                    multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - add, add);
                    // Also refreshes the item just before the new range, at index 19 in the
                    // example above.
                    multiAdap.notifyItemChanged(multiAdap.getItemCount() - add - 1);
                    page++;
                } catch (Exception ex) {
                    // Any exception while handling the response, such as a null result, marks the
                    // load as failed and leaves the page unchanged.
                    refreshRecyclerView.setLoadFailed();
                }
            }

            @Override
            public void onFail(String reason) {
                refreshRecyclerView.setLoadFailed();
            }

        });
    }

    /**
     * The three global-config callbacks are empty, so text-size changes, reconnects and location
     * updates have no effect on this page.
     */
    @Override
    public void onTextSizeChanged() {
    }

    @Override
    public void onNetReconnect() {
    }

    @Override
    public void onLocation(String city) {
    }
}
