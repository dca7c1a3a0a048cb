/*
 * Shows one news channel as a pull-to-refresh list of paged news items, with three header views
 * above it: a banner pager with dots, a horizontal video strip and a row of up to five tabs. Page
 * one is first drawn from strings saved through SharePreferenceU and is then replaced by network
 * responses from getData; the banner, tab and video requests go out only for the "recommend"
 * channel. Each kind of response carries a SystemClock.uptimeMillis stamp, and its parser applies
 * it only when that stamp is newer than the last one it applied, so slower or cached data cannot
 * overwrite fresher data. One Handler runnable advances the banner and the selected tab together
 * every 5000 ms until the view is destroyed.
 */
package cn.lornelor.international.m_news.hdw;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.ElephantVideoAdapter;
import cn.lornelor.international.adapter.RecommendQuickAdapter;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.workthread.SingleThread;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.NewsFragmentActivity;
import cn.lornelor.international.m_news.hdw.adapter.BannerAdapter;
import cn.lornelor.international.m_news.hdw.adapter.HdwHeaderAdapter;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ViewpagerScroller;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.MyHorRecyclerView;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsHdwFrag extends NewsChildFragBase {
    /**
     * Root view kept across onCreateView calls; once it is set, the headers, adapters and
     * listeners are not built again, and the view is only detached from its old parent and
     * returned.
     */
    private View view;
    private RefreshRecylerView refreshRecyclerView;
    private RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    MultipleNewsRecyclerAdapter multiAdap;
    private Channel.ResultBean.ValueBean extra;//栏目信息
    private List<NewsItem> itemList;
    private HdwHeaderAdapter headerAdapter;
    private View header_banner;
    private View header_video;
    private View header_tab;
    ViewPager viewPager;
    ArrayList<NewsItem> banners = new ArrayList<>();
    /**
     * Page number the next pull-up asks for. It starts at 1 and is set to the loaded page plus one
     * only when parseAndResetData applies a response that has items.
     */
    private int curPage = 1;
    private BannerAdapter bannerAdapter;
    /**
     * Index of the dot that is currently enlarged, so onPageSelected can shrink it when another
     * page is selected; reset to 0 whenever new banner data is applied.
     */
    int preBannerPos = 0;
    /**
     * Background resource given to every dot, whether selected or not; the selected dot is told
     * apart only by its size.
     */
    int dotBg;
    LinearLayout dotslinner;
    TextView bannerDescripText;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment; it runs only the banner runnable.
     */
    Handler handler = new Handler();
    private ElephantVideoAdapter.VerticalImgHomeAdapter mElephantVideoMoudle2Adapter;
    private RecommendQuickAdapter.TabLinkAdapter adapter_tabLink;
    ImageView img_long_1;
    TextView tv_long_1;
    CardView cardView1;
    private HomeActivity activity;
    /**
     * Also advanced by the banner runnable every 5000 ms, so the highlighted tab rotates along
     * with the banner.
     */
    private int tabIndex = 0;//推荐列表的tab位置
    /**
     * Tab entries from the last accepted tab response; the five click listeners and setTab1 to
     * setTab5 read it by position 0 to 4.
     */
    private  List<RecommendTabBean.ResultBean> tabList = new ArrayList<>();
    LinearLayout lin_tab_root;
    RelativeLayout rel_img_tab_1,rel_img_tab_2,rel_img_tab_3,rel_img_tab_4,rel_img_tab_5;
    ImageView img_tab_1,img_tab_2,img_tab_3,img_tab_4,img_tab_5;
    TextView tv_tab_1,tv_tab_2,tv_tab_3,tv_tab_4,tv_tab_5;
    LinearLayout lin_tab_1,lin_tab_2,lin_tab_3,lin_tab_4,lin_tab_5;
    private ArrayList<NewsItem> hot_list = new ArrayList<>();//热门列表新闻
    /**
     * Stamp of the last applied news-list response. Cached data is applied with stamp 1 and
     * network responses with uptime values, so once a network response has been applied, cached
     * data can no longer replace it.
     */
    long lastRequestTimeMills;
    long lastViewPagerRequestTimeMills;//viewPager的时间戳，防止第一次网络数据 和缓存数据都解析好之后，出现bug
    boolean isFirstPageDownloaded = false;//viewpager解析会有两个地方进行（缓存数据解析1次，网络请求1次），如果本地数据晚于网络数据加载，会出bug，所以限制缓存数据就绪
    /**
     * Records the index, then clears all five tabs through setNoTAB before highlighting the one
     * chosen. An index outside 0 to 4 leaves every tab unselected, and nothing is drawn when the
     * fragment has no activity.
     */
    private void clickTab(int index) {
        tabIndex = index;
        if (setNoTAB()) return;
        switch (index){
            case 0:
                rel_img_tab_1.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_recomment_tab_sel));
                tv_tab_1.setSelected(true);
                break;
            case 1:
                rel_img_tab_2.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_recomment_tab_sel));
                tv_tab_2.setSelected(true);
                break;
            case 2:
                rel_img_tab_3.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_recomment_tab_sel));
                tv_tab_3.setSelected(true);
                break;
            case 3:
                rel_img_tab_4.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_recomment_tab_sel));
                tv_tab_4.setSelected(true);
                break;
            case 4:
                rel_img_tab_5.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_recomment_tab_sel));
                tv_tab_5.setSelected(true);
                break;
        }
    }

    /**
     * Returns true without touching any view when the fragment is detached, because the drawables
     * come from the activity's resources; otherwise it sets all five tabs to the unselected
     * background and text state and returns false.
     */
    private boolean setNoTAB() {
       if (getActivity() == null) return  true;
        rel_img_tab_1.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_recomment_tab_un_sel));
        rel_img_tab_2.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_recomment_tab_un_sel));
        rel_img_tab_3.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_recomment_tab_un_sel));
        rel_img_tab_4.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_recomment_tab_un_sel));
        rel_img_tab_5.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_recomment_tab_un_sel));
        tv_tab_1.setSelected(false);
        tv_tab_2.setSelected(false);
        tv_tab_3.setSelected(false);
        tv_tab_4.setSelected(false);
        tv_tab_5.setSelected(false);
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments that hold the channel under the key "EXTRA";
        // extra is dereferenced in onCreateView, in every request and in every cache key.
        extra = (Channel.ResultBean.ValueBean) getArguments().getSerializable("EXTRA");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A host that is not HomeActivity throws ClassCastException here, which is swallowed, so
        // activity keeps its earlier value; activity is only used as the context for tab jumps.
        try {
            activity = (HomeActivity) getActivity();
        } catch (Exception e) {
        }
        if (view != null) {//保存好上一次的fragment视图，防止执行onCreateView时重走onCreate时重创建view
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_hdw, null);
            refreshRecyclerView = (RefreshRecylerView) view.findViewById(R.id.pullrefreshList);
            // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next
            // page.
            refreshRecyclerView.setMode(RefreshBase.Mode.BOTH);
            refreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    getData(1);//下拉刷新触发数据更新
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // Uses the field curPage, which already points one past the last page applied.
                    getData(curPage);//上拉加载触发数据更新
                }
            });
            internalRecyclerView = refreshRecyclerView.getRefreshableView();
            // Headers are added in the order banner, video, tab. Each init method needs
            // internalRecyclerView, so it must be fetched first.
            initHeaderBannerView(inflater);
            initHeaderVideo(inflater);
            initHeaderTab(inflater);
            // The list adapter is built from the channel's code and parent ids, which is why
            // onCreate must have set extra.
            multiAdap = new MultipleNewsRecyclerAdapter(getActivity(), internalRecyclerView, extra.getChannelCode(), extra.getParentChannelIds());
            refreshRecyclerView.setAdapter(multiAdap);
           }
        // Runs on every onCreateView, including when the kept view is reused, so the cache read
        // and the refresh are repeated each time the view is shown again.
        loadFirstPage();
        return view;
    }

    private void initHeaderBannerView(LayoutInflater inflater) {
        // Inflated with the list as layout parent but not attached, so its layout params resolve
        // before addHeaderView adds it.
        header_banner = inflater.inflate(R.layout.header_news_hdw, internalRecyclerView, false);
        viewPager = (ViewPager) header_banner.findViewById(R.id.pager);
        dotslinner = (LinearLayout) header_banner.findViewById(R.id.dotslinner);
        bannerDescripText = (TextView) header_banner.findViewById(R.id.text_slider);
        ViewpagerScroller scroller = new ViewpagerScroller(getActivity());
        // Sets the pager's scroll duration to 2000 through ViewpagerScroller, so page changes move
        // more slowly than a default swipe.
        scroller.setScrollDuration(2000);
        scroller.initViewPagerScroll(viewPager);
        bannerAdapter = new BannerAdapter(getActivity(), NewsHdwFrag.this);
        viewPager.setAdapter(bannerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reads the bannerAdapter field on every call, so it sees the adapter that
                // parseAndSetViewPager swapped in; an empty adapter ends here before any dot
                // lookup.
                int N = bannerAdapter.datasList.size();
                if (N == 0) return;
                // Maps the pager position into the data range; with N = 4, position 9 becomes 1.
                // Because parseAndSetViewPager puts at most six items into the adapter, the result
                // always has a dot.
                position %= N;
                ImageView previousDot = (ImageView) dotslinner.getChildAt(preBannerPos);
                ImageView curDot = (ImageView) dotslinner.getChildAt(position);
                // The selected dot is widened to 8 by 4 dp and the previous one is shrunk back to
                // 4 by 4 dp; the null checks skip a dot index with no child.
                if (curDot != null) {
                    curDot.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams params = curDot.getLayoutParams();
                    params.width = UIUtils.dp2px(8.0F);
                    params.height = UIUtils.dp2px(4.0F);
                    curDot.setLayoutParams(params);
                }
                if (previousDot != null) {
                    previousDot.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams params = previousDot.getLayoutParams();
                    params.width = UIUtils.dp2px(4.0F);
                    params.height = UIUtils.dp2px(4.0F);
                    previousDot.setLayoutParams(params);
                }
                preBannerPos = position;
                // The title comes from banners, which holds every banner item, at the same index
                // the adapter uses for its first six.
                bannerDescripText.setText(banners.get(position).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        internalRecyclerView.addHeaderView(header_banner);
    }

    private void initHeaderVideo(LayoutInflater inflater) {
        header_video = inflater.inflate(R.layout.header_hdw_recommend_video, internalRecyclerView, false);
        // The long image card starts hidden, and nothing in this class shows it again.
        cardView1 = header_video.findViewById(R.id.card_long_img_1);
        img_long_1 = header_video.findViewById(R.id.img_long_img_1);
        tv_long_1 = header_video.findViewById(R.id.tv_long_img_1_type);
        cardView1.setVisibility(View.GONE);
        MyHorRecyclerView recyclerView = header_video.findViewById(R.id.recyclerView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // Starts empty and is filled by parseAndSetTongyong when the video response arrives; the
        // channel code set below is the same literal sent as channelId in that request.
        mElephantVideoMoudle2Adapter = new ElephantVideoAdapter.VerticalImgHomeAdapter(new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        mElephantVideoMoudle2Adapter.setChannelCode("1339739560233537536");
        recyclerView.setAdapter(mElephantVideoMoudle2Adapter);

        internalRecyclerView.addHeaderView(header_video);
    }

    private void initHeaderTab(LayoutInflater inflater) {
        header_tab = inflater.inflate(R.layout.header_hdw_tab, internalRecyclerView, false);
        lin_tab_root = header_tab.findViewById(R.id.lin_tab_root);
        lin_tab_1 = header_tab.findViewById(R.id.lin_tab_1);
        lin_tab_2 = header_tab.findViewById(R.id.lin_tab_2);
        lin_tab_3 = header_tab.findViewById(R.id.lin_tab_3);
        lin_tab_4 = header_tab.findViewById(R.id.lin_tab_4);
        lin_tab_5 = header_tab.findViewById(R.id.lin_tab_5);
        // The tab row stays hidden until setTabList shows it. lin_tab_5 is not changed here, but
        // the hidden root hides it as well.
        lin_tab_root.setVisibility(View.GONE);
        lin_tab_1.setVisibility(View.GONE);
        lin_tab_2.setVisibility(View.GONE);
        lin_tab_3.setVisibility(View.GONE);
        lin_tab_4.setVisibility(View.GONE);
        // The first tap on an unselected tab only selects it; a tap on the tab that is already
        // selected opens its target through IntentUtil.clickTabJump.
        lin_tab_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // The analytics call comes first, so every tap is reported. If tabList has no
                    // entry at this index, the resulting exception is swallowed and the tap does
                    // nothing.
                    ShenCeUtils.baseModuleClick("index",tabList.get(0).getName());
                    if (tv_tab_1.isSelected()) {
                        IntentUtil.clickTabJump(activity,tabList.get(0));
                    }else{
                        clickTab(0);
                    }
                }catch (Exception e){

                }

            }
        });
        lin_tab_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    ShenCeUtils.baseModuleClick("index",tabList.get(1).getName());
                    if (tv_tab_2.isSelected()) {
                        IntentUtil.clickTabJump(activity,tabList.get(1));
                    }else{
                        clickTab(1);
                    }
                }catch (Exception e){

                }

            }
        });
        lin_tab_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    ShenCeUtils.baseModuleClick("index",tabList.get(2).getName());
                    if (tv_tab_3.isSelected()) {
                        IntentUtil.clickTabJump(activity,tabList.get(2));
                    }else{
                        clickTab(2);
                    }
                }catch (Exception e){

                }

            }
        });
        lin_tab_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    ShenCeUtils.baseModuleClick("index",tabList.get(3).getName());
                    if (tv_tab_4.isSelected()) {
                        IntentUtil.clickTabJump(activity,tabList.get(3));
                    }else{
                        clickTab(3);
                    }
                }catch (Exception e){

                }

            }
        });
        lin_tab_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    ShenCeUtils.baseModuleClick("index",tabList.get(4).getName());
                    if (tv_tab_5.isSelected()) {
                        IntentUtil.clickTabJump(activity,tabList.get(4));
                    }else{
                        clickTab(4);
                    }
                }catch (Exception e){

                }

            }
        });

        rel_img_tab_1 = header_tab.findViewById(R.id.rel_img_tab_1);
        rel_img_tab_2 = header_tab.findViewById(R.id.rel_img_tab_2);
        rel_img_tab_3 = header_tab.findViewById(R.id.rel_img_tab_3);
        rel_img_tab_4 = header_tab.findViewById(R.id.rel_img_tab_4);
        rel_img_tab_5 = header_tab.findViewById(R.id.rel_img_tab_5);

        img_tab_1 = header_tab.findViewById(R.id.img_tab_1);
        img_tab_2 = header_tab.findViewById(R.id.img_tab_2);
        img_tab_3 = header_tab.findViewById(R.id.img_tab_3);
        img_tab_4 = header_tab.findViewById(R.id.img_tab_4);
        img_tab_5 = header_tab.findViewById(R.id.img_tab_5);

        tv_tab_1 = header_tab.findViewById(R.id.tv_tab_1);
        tv_tab_2 = header_tab.findViewById(R.id.tv_tab_2);
        tv_tab_3 = header_tab.findViewById(R.id.tv_tab_3);
        tv_tab_4 = header_tab.findViewById(R.id.tv_tab_4);
        tv_tab_5 = header_tab.findViewById(R.id.tv_tab_5);

        // Clicked items are wrapped as a type 3 RecommendTabBean, carrying the item's link and
        // title, and opened in NewsFragmentActivity under the
        // "NewsFragmentActivity_selectionChannel" extra.
        adapter_tabLink = new RecommendQuickAdapter.TabLinkAdapter(new ArrayList<>());
        adapter_tabLink.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendTabBean.ResultBean.ItemsBean itemsBean = adapter_tabLink.getData().get(position);
                RecommendTabBean.ResultBean tabBean = new RecommendTabBean.ResultBean();
                tabBean.setType(3);
                tabBean.setLinkUrl(itemsBean.getLinkurl());
              tabBean.setName(itemsBean.getTitle());
                Intent intent = new Intent(getActivity(), NewsFragmentActivity.class);
                intent.putExtra("NewsFragmentActivity_selectionChannel", tabBean);
                startActivity(intent);
            }
        });

        internalRecyclerView.addHeaderView(header_tab);
    }


    public void loadFirstPage() {
        final long requestTimeMills = SystemClock.uptimeMillis();
        getFirstData(requestTimeMills);
    }
    private void getFirstData(final long requestTimeMills){
        isFirstPageDownloaded = false;//网络数据要盖过本地缓存数据，缓存数据只在网络数据到达前生效
        // Both cache reads run inside SingleThread.start; their results are handed to
        // refreshRecyclerView.post, which queues the view and adapter work on the UI thread.
        SingleThread.start(new Runnable() {
            @Override
            public void run() {
                final String cachedViewPager;//这个内容只给部分情况（channelCode.equals("recommend")）设置
                // Only the recommend channel keeps a cached banner; for every other channel
                // cachedViewPager stays null and is never parsed.
                if ("recommend".equals(extra.getChannelCode())) {//特殊缓存
                    cachedViewPager = SharePreferenceU.read(extra.getId() + "Multi_ViewPager", "");
                } else {
                    cachedViewPager = null;
                }
                // An empty default makes parseAndResetData return at once, so a channel with no
                // saved list shows nothing until the network answers.
                final String dataCached = SharePreferenceU.read(extra.getId() + "Multi_ListView", "");
                refreshRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Both cached parses are passed stamp 1, and the list parse also uses page
                        // 1, so a cached list clears the adapter and sets curPage to 2.
                        if (!isFirstPageDownloaded) {//如果在执行到此之前，网络数据先过来了，就执行不进来这个分支
                            if ("recommend".equals(extra.getChannelCode())) {
                                // The cached banner is passed stamp 1, which ranks below every
                                // network response.
                                parseAndSetViewPager(cachedViewPager, 1);
                            }
                            parseAndResetData(dataCached, true, 1,1);
                        }
                    }
                });
            }
        });
        // Called right after the cache read is queued, without waiting for it, so the refresh
        // state is set while cached data may still be loading.
        refresh();
    }

    @Override
    public void refresh() {
        // refreshRecyclerView is null until the first onCreateView has run, and then the call does
        // nothing.
        if (refreshRecyclerView != null) {
            refreshRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so that it runs from the view's message queue on the UI thread rather
                    // than inside the current call.
                    refreshRecyclerView.setRefreshing(true);
                }
            });
        }
    }

    /**
     * The curPage parameter hides the field of the same name, and every callback below closes over
     * this parameter and over one shared requestTimeMills stamp.
     */
    public void getData(final int curPage) {
        final long requestTimeMills = SystemClock.uptimeMillis();
        //---------------------推荐，取viewpager数据------------------------
        if ("recommend".equals(extra.getChannelCode()) && curPage==1) {
            // For page 1 of the recommend channel, three more requests go out alongside the list
            // request: banner items, tab config and video items. All three share the list
            // request's stamp, and their failures are only logged.
            OkHttpUtils.get()
                    .url(BaseUrlList.CMSUrl + "api/article/list")
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("tenant_id", "YOUR_TENANT_ID")
                    .addParams("channelId", "1167606541038260224")
                    .addParams("pageNo", "1")
                    .addParams("version", "v3")
                    .addParams("commentVersion", "v2")
                    .addParams("pageSize", "10")
                    .addParams("distinct_id",SensorsDataAPI.sharedInstance().getDistinctId()+"")
                    .addParams("tenantId", "YOUR_TENANT_ID")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.e("jrjqwegrj", e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("jrjqwegrj", response);
                            // The raw banner response is saved under "Multi_ViewPager" only when
                            // it was actually applied, so a stale or empty response never replaces
                            // the saved copy.
                            if (parseAndSetViewPager(response, requestTimeMills)) {
                                SharePreferenceU.write(extra.getId() + "Multi_ViewPager", response);
                            }
                        }
                    });
            OkHttpUtils.get()
                    .url(BaseUrlList.CMSUrl + "plugins-config/appconfig/contentSidepage?onLine=1&pageNo=1&pageSize=10")
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("tenant_id", "YOUR_TENANT_ID")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.e("jrjqwegrj", e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.str("jrjqwegrj", response);
                            Log.e("home_tab","onResponse");
                            // The tab response is saved under "Multi_tab" only when parseAndSetTab
                            // has applied it.
                            if (parseAndSetTab(response, requestTimeMills)) {
                                SharePreferenceU.write(extra.getId() + "Multi_tab", response);
                            }
                        }
                    });
            //电象视频获取
            OkHttpUtils.get()
                    .url(BaseUrlList.CMSUrl + "api/article/list")
                    .addHeader("Authorization", SharePreferenceU.getBearToken())
                    .addHeader("tenant_id", "YOUR_TENANT_ID")
                    .addParams("channelId","1339739560233537536")
                    .addParams("pageNo", "1")
                    .addParams("version", "v3")
                    .addParams("commentVersion", "v2")
                    .addParams("pageSize", "30")
                    .addParams("distinct_id",SensorsDataAPI.sharedInstance().getDistinctId()+"")
                    .addParams("tenantId", "YOUR_TENANT_ID")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtils.e("jrjqwegrj", e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("jrjqwegrj", response);
                            // The video response is checked against lastDxjxRequestTimeMills and
                            // goes into the strip adapter; it is saved under "Multi_xsp" only when
                            // that returns true.
                            if (parseAndSetTongyong(response, requestTimeMills,lastDxjxRequestTimeMills, mElephantVideoMoudle2Adapter)) {
                                SharePreferenceU.write(extra.getId() + "Multi_xsp", response);
                            }
                        }
                    });
        }
        //---------------------栏目新闻列表------------------------
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("channelId", extra.getId())
                .addParams("mustNotTag", "焦点")
                .addParams("version", "v3")
                .addParams("commentVersion", "v2")
                .addParams("pageNo", Integer.toString(curPage))
                .addParams("pageSize", Integer.toString(10))
                .addParams("tenantId", "YOUR_TENANT_ID")
                .addParams("userId", SharePreferenceU.getUserId())
                .addParams("businessId", "YSNYAPP_LY")
                .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                .build()
                .execute(new StringCallback() {
                    // A failed list request only ends the refresh indicator; the list, curPage and
                    // the saved cache stay as they were.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.str("jfkslafdsa", refreshRecyclerView.isRefreshing() + "==" + response);
                        // The indicator is ended before parsing, so it stops even when the
                        // response is rejected or fails to parse.
                        refreshRecyclerView.onRefreshComplete();
                        if (parseAndResetData(response, false, requestTimeMills, curPage)) {
                            // parseAndResetData returns true only for a network response for page
                            // 1 that has items, so this saved list always holds a first page.
                            SharePreferenceU.write(extra.getId() + "Multi_ListView", response);
                        }
                    }
                });

    }

    long lastDxjxRequestTimeMills;
    /**
     * Replaces the given adapter's data with the items from a NewsBean response when the code is
     * 200, the item list is not empty and lastTimeMills is lower than requestTimeMills. Returns
     * whether it did so; parse errors are swallowed and return false.
     */
    private boolean parseAndSetTongyong(String response, long requestTimeMills, long lastTimeMills, BaseQuickAdapter madapter) {
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        boolean reset = false;
        try {
            NewsBean bean = GSON.toObject(response, NewsBean.class);
            final ArrayList<NewsItem> newsItems = bean.getResult().getContent();
            // The stamp is compared with the value passed in; this method does not store a new
            // stamp anywhere.
            if (bean.getCode() == 200 && newsItems != null && newsItems.size() > 0 && lastTimeMills < requestTimeMills) {
                reset = true;
                // setNewData replaces the adapter's whole list rather than appending to it.
                madapter.setNewData(newsItems);
            }
        } catch (Exception e) {
        }
        return reset;
    }

    /**
     * Applies a tab response only when its code is 200, its result list is not empty and its stamp
     * is newer than lastTabRequestTimeMills. It then records the stamp, replaces tabList and
     * redraws the tab row through setTabList. Returns whether anything was applied.
     */
    private boolean parseAndSetTab(String response, long requestTimeMills) {
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        boolean reset = false;
        try {
            RecommendTabBean bean = GSON.toObject(response, RecommendTabBean.class);
            if (bean.getCode() == 200 && bean.getResult() != null&&bean.getResult().size()>0 && lastTabRequestTimeMills < requestTimeMills) {
                lastTabRequestTimeMills = requestTimeMills;
                reset=true;
                // The list is cleared and refilled in place rather than replaced, so the click
                // listeners, which read the field, always see the current entries.
                tabList.clear();
                tabList.addAll(bean.getResult());
                Log.e("home_tab","parseAndSetTab999");
                setTabList();
            }
        } catch (Exception e) {
            Log.e("","");
        }
        return reset;
    }
    /**
     * Shows one tab slot for each entry, up to five, hides the rest and fills the visible slots,
     * then selects the first tab. For example, three entries show slots 1 to 3 and select slot 1.
     */
    private void setTabList() {
        int len = tabList.size();
        switch (len){
            case 0:
                Log.e("home_tab","setTabList0");
                // An empty list hides the whole row, including the root; parseAndSetTab never
                // calls this with an empty list.
                lin_tab_root.setVisibility(View.GONE);
                lin_tab_1.setVisibility(View.GONE);
                lin_tab_2.setVisibility(View.GONE);
                lin_tab_3.setVisibility(View.GONE);
                lin_tab_4.setVisibility(View.GONE);
                lin_tab_5.setVisibility(View.GONE);
                break;
            case 1:
                Log.e("home_tab","setTabList1");
                lin_tab_root.setVisibility(View.VISIBLE);
                lin_tab_1.setVisibility(View.VISIBLE);
                lin_tab_2.setVisibility(View.GONE);
                lin_tab_3.setVisibility(View.GONE);
                lin_tab_4.setVisibility(View.GONE);
                lin_tab_5.setVisibility(View.GONE);
                setTab1();
                break;
            case 2:
                Log.e("home_tab","setTabList2");
                lin_tab_root.setVisibility(View.VISIBLE);
                lin_tab_1.setVisibility(View.VISIBLE);
                lin_tab_2.setVisibility(View.VISIBLE);
                lin_tab_3.setVisibility(View.GONE);
                lin_tab_4.setVisibility(View.GONE);
                lin_tab_5.setVisibility(View.GONE);
                setTab1();
                setTab2();
                break;
            case 3:
                Log.e("home_tab","setTabList3");
                lin_tab_root.setVisibility(View.VISIBLE);
                lin_tab_1.setVisibility(View.VISIBLE);
                lin_tab_2.setVisibility(View.VISIBLE);
                lin_tab_3.setVisibility(View.VISIBLE);
                lin_tab_4.setVisibility(View.GONE);
                lin_tab_5.setVisibility(View.GONE);
                setTab1();
                setTab2();
                setTab3();
                break;
            case 4:
                Log.e("home_tab","setTabList4");
                lin_tab_root.setVisibility(View.VISIBLE);
                lin_tab_1.setVisibility(View.VISIBLE);
                lin_tab_2.setVisibility(View.VISIBLE);
                lin_tab_3.setVisibility(View.VISIBLE);
                lin_tab_4.setVisibility(View.VISIBLE);
                lin_tab_5.setVisibility(View.GONE);
                setTab1();
                setTab2();
                setTab3();
                setTab4();
                break;
            // Five or more entries show all five slots; entries after the fifth are never
            // displayed.
            default:
                Log.e("home_tab","setTabList default");
                lin_tab_root.setVisibility(View.VISIBLE);
                lin_tab_1.setVisibility(View.VISIBLE);
                lin_tab_2.setVisibility(View.VISIBLE);
                lin_tab_3.setVisibility(View.VISIBLE);
                lin_tab_4.setVisibility(View.VISIBLE);
                lin_tab_5.setVisibility(View.VISIBLE);
                setTab1();
                setTab2();
                setTab3();
                setTab4();
                setTab5();
                break;
        }
        // Every slot is cleared first, and the first tab is then selected only when at least one
        // entry exists.
        setNoTAB();
        if (tabList.size()>0)clickTab(0);
    }

    /**
     * Loads the tab image from the entry's file URL through Glide and sets its name. A missing
     * entry or a missing file object throws, which is swallowed, leaving the slot as it was.
     * setTab2 to setTab5 do the same for indexes 1 to 4.
     */
    private void setTab1() {
        try{
            Glide.with(getActivity()).load(tabList.get(0).getFileDTO().getUrl())
                    .apply(GlideConfigs.item_picscreenwidth)
                    .into(img_tab_1);
            tv_tab_1.setText(tabList.get(0).getName());
        }catch (Exception e){

        }
    }
    private void setTab2() {
        try{
            Glide.with(getActivity()).load(tabList.get(1).getFileDTO().getUrl())
                    .apply(GlideConfigs.item_picscreenwidth)
                    .into(img_tab_2);
            tv_tab_2.setText(tabList.get(1).getName());
        }catch (Exception e){

        }
    }
    private void setTab3() {
        try{
            Glide.with(getActivity()).load(tabList.get(2).getFileDTO().getUrl())
                    .apply(GlideConfigs.item_picscreenwidth)
                    .into(img_tab_3);
            tv_tab_3.setText(tabList.get(2).getName());
        }catch (Exception e){

        }
    }
    private void setTab4() {
        try{
            Glide.with(getActivity()).load(tabList.get(3).getFileDTO().getUrl())
                    .apply(GlideConfigs.item_picscreenwidth)
                    .into(img_tab_4);
            tv_tab_4.setText(tabList.get(3).getName());
        }catch (Exception e){

        }
    }
    private void setTab5() {
        try{
            Glide.with(getActivity()).load(tabList.get(4).getFileDTO().getUrl())
                    .apply(GlideConfigs.item_picscreenwidth)
                    .into(img_tab_5);
            tv_tab_5.setText(tabList.get(4).getName());
        }catch (Exception e){

        }
    }

    long lastTabRequestTimeMills;
    /**
     * Applies a banner response when its code is 200, its items are not empty and its stamp is
     * newer than lastViewPagerRequestTimeMills. It then rebuilds the adapter and dots, resets the
     * selection to the first page and restarts the timer. Returns whether it applied the response;
     * errors are logged and return false.
     */
    private boolean parseAndSetViewPager(String response, long requestTimeMills) {
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        boolean reset = false;
        try {
            NewsBean bean = GSON.toObject(response, NewsBean.class);
            ArrayList<NewsItem> newsItems = bean.getResult().getContent();
            if (bean.getCode() == 200 && newsItems != null && !newsItems.isEmpty() && lastViewPagerRequestTimeMills < requestTimeMills) {
                lastViewPagerRequestTimeMills = requestTimeMills;
                banners.clear();
                banners.addAll(bean.getResult().getContent());
                reset = true;
                // A new adapter is built each time instead of reusing the old one, and it is set
                // on the pager only after every item has been added.
                bannerAdapter = new BannerAdapter(getActivity(), NewsHdwFrag.this);
                dotslinner.removeAllViews();
                // dotH sizes the params only until the dp width and height set below replace it.
                int dotH = (int) getResources().getDimension((R.dimen.bannerdotheight));
                LinearLayout.LayoutParams dotParam = null;
                dotBg = R.drawable.btn_radius_themedarkest_2;
                int index = 0;
                // The loop stops after six items, so the adapter gets at most six banners and six
                // dots are drawn, even when banners holds more. With 10 items, the adapter has 6
                // and the pager cycles through those 6.
                for (NewsItem mNewsItem : banners) {
                    bannerAdapter.add(mNewsItem);
                    ImageView dot = new ImageView(getActivity());
                    dotParam = new LinearLayout.LayoutParams(dotH, dotH);
                    dotParam.width = UIUtils.dp2px(5.0F);
                    dotParam.height = UIUtils.dp2px(5.0F);
                    dotParam.rightMargin = UIUtils.dp2px(6.0F);
                    dot.setBackgroundResource(dotBg);
                    dotslinner.addView(dot, dotParam);
                    index++;
                    if (index == 6) break;//最多显示6个指示点
                }
                // dotParam is not null here, because the item list was checked to be non-empty;
                // the last dot's right margin is removed so the row ends flush.
                dotParam.rightMargin = 0;
                dotslinner.getChildAt(dotslinner.getChildCount() - 1).setLayoutParams(dotParam);
                // The first dot starts 15 by 5 dp wide to mark page 0; preBannerPos and the title
                // are reset to match it.
                ImageView dot = (ImageView) dotslinner.getChildAt(0);
                dot.setBackgroundResource(dotBg);
                ViewGroup.LayoutParams params = dot.getLayoutParams();
                params.width = UIUtils.dp2px(15.0F);
                params.height = UIUtils.dp2px(5.0F);
                dot.setLayoutParams(params);
                preBannerPos = 0;
                bannerDescripText.setText(banners.get(0).getTitle());
                viewPager.setAdapter(bannerAdapter);
                startBanner();
            }
        } catch (Exception e) {
            Log.e("新的", e.toString());
        }
        return reset;
    }

    /**
     * Each run moves the pager one page ahead with animation and selects the next tab, then posts
     * itself again 5000 ms later, until stopBanner sets the flag.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!stopBannerFlag) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                tabIndex++;
                // The tab index wraps at the number of visible tabs, at most 5; with 3 tabs, index
                // 2 goes to 3 and wraps to 0. With no tabs the limit is 0, so the index stays 0.
                if (tabIndex >= Math.min(tabList.size(),5)) {
                    tabIndex = 0;
                }
                clickTab(tabIndex);
                handler.postDelayed(this, 5000);
            }
        }
    };
    boolean stopBannerFlag = false;

    /**
     * Pending callbacks are removed before posting, so repeated calls from new banner data leave
     * exactly one timer running.
     */
    private void startBanner() {
        stopBannerFlag = false;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5000);
    }

    /**
     * The flag also stops a run that is already executing from posting itself again.
     */
    private void stopBanner() {
        stopBannerFlag = true;
        handler.removeCallbacks(runnable);
    }

    /**
     * Unregisters this fragment from the default EventBus and stops the banner timer; the kept
     * root view remains for the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("----", "onDestroyView");
        EventBus.getDefault().unregister(NewsHdwFrag.this);
        stopBanner();
    }

    /**
     * Applies one page of the news list when the response code is 200 and its stamp is newer than
     * lastRequestTimeMills. Page 1 clears the adapter first and later pages append to it. Returns
     * true only for a network response for page 1 that has items, so callers save only real first
     * pages. A parse error marks the list as failed to load.
     */
    private boolean parseAndResetData(String response, boolean fromCache, long requestTimeMills, int curPage) {
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        boolean reset = false;
        try {
            NewsBean bean = GSON.toObject(response, NewsBean.class);
            if (bean.getCode() == 200) {
                // The stamp is recorded before the items are checked, so even an accepted response
                // with no items blocks every older response that arrives later.
                if (lastRequestTimeMills < requestTimeMills) {//如果被一个更慢的网络/缓存请求执行到这里，需要裁剪掉这次请求
                    lastRequestTimeMills = requestTimeMills;
                    NewsBean.ResultBean newsBeanResult = bean.getResult();
                    // More pages are allowed while the page just loaded is below the total; page 2
                    // of 3 allows pull-up, and page 3 of 3 does not.
                    refreshRecyclerView.setHasMoreData(curPage < newsBeanResult.getTotalPage());
                    List<NewsItem> newsItems = newsBeanResult.getContent();
                    if (newsItems != null && !newsItems.isEmpty()) {

                        // Only items that have a log id, an algorithm id and an experiment id are
                        // passed to the recommendation tracking call; items missing any of them
                        // are still shown.
                        List<NewsItem> cache =new ArrayList<>();
                        for (int i = 0; i < newsItems.size(); i++) {
                            NewsItem newsItem =newsItems.get(i);
                            boolean hasLogId =MyStringUtils.isString(newsItem.getLogId());
                            boolean hasAlgorithmId =MyStringUtils.isString(newsItem.getAlgorithmId());
                            boolean hasExperimentId =MyStringUtils.isString(newsItem.getExperimentId());
                            if (hasLogId&&hasAlgorithmId&&hasExperimentId){
                                cache.add(newsItem);
                            }
                        }
                        if (cache.size()>0){
                            ShenCeUtils.trackRecommendList(cache);
                        }
                        // A first page wipes the list, whether it comes from cache or from the
                        // network; the earlier items are gone once this runs.
                        if (curPage == 1) {
                            multiAdap.clear();
                            multiAdap.notifyDataSetChanged();
                            if (!fromCache) {
                                reset = true;//下拉刷新，且数据没有来自本地缓存，则表示真实刷新
                                isFirstPageDownloaded = true;
                            } else {//数据来自本地缓存，不需要再写缓存
                                reset = false;
                            }
                            // The first 6 items of page 1 are also kept as the hot list; all of
                            // them go to the adapter. With 6 or fewer, hot_list keeps its old
                            // contents.
                            if (newsItems.size() > 6) {
                                // The first six items are copied into hot_list only when the page
                                // has more than six; all of them are still added to the adapter
                                // below.
                                hot_list.clear();
                                hot_list.addAll(newsItems.subList(0, 6));
                            }
                        }
                        // Notifies only the inserted range, plus the item just before it. For
                        // example, if addAll adds 10 and the count then reads 25, rows 15 to 24
                        // are inserted and row 14 is redrawn.
                        int addLength = multiAdap.addAll(newsItems);
                        multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - addLength, addLength);
                        multiAdap.notifyItemChanged(multiAdap.getItemCount() - addLength - 1);
                        // The next pull-up asks for the page after the one applied, whichever page
                        // that was.
                        this.curPage = curPage + 1;
                    }
                }
            }
        } catch (Exception e) {//json解析出错
            // Any exception here, such as a missing result object, marks the pull-to-refresh view
            // as failed, and the method returns false.
            refreshRecyclerView.setLoadFailed();
        }
        return reset;
    }
}
