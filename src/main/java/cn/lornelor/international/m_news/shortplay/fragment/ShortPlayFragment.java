/*
 * Builds a short-play home page as a pull-to-refresh grid whose content sits in stacked header
 * views: a banner pager, a four-column button row, and section headers created from a module list
 * fetched from the server. On first creation, onCreateView adds the banner and button headers,
 * then initHeadView requests the module list and a config. When the modules arrive,
 * parseAndSetViewPager inflates the matching section headers and calls getData(1), which fires the
 * banner, button, two three-item section requests and the nine-item article request. Each response
 * parser fills the adapter of its own header, so the section headers need to exist before their
 * data returns. A Handler-driven runnable advances the banner; it is started on resume and after
 * each banner load, and stopped when the view is destroyed.
 */
package cn.lornelor.international.m_news.shortplay.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.Constant;
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.ConfigBean;
import cn.lornelor.international.event.ChangeTitleColorEvent;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.hdw.adapter.BannerAdapter;
import cn.lornelor.international.m_news.shortplay.SelectSpChasePopActivity;
import cn.lornelor.international.m_news.shortplay.ShortPlayChaseListActivity;
import cn.lornelor.international.m_news.shortplay.ShortPlayFreeListActivity;
import cn.lornelor.international.m_news.shortplay.ShortPlayHistoryListActivity;
import cn.lornelor.international.m_news.shortplay.ShortPlayListActivity;
import cn.lornelor.international.m_news.shortplay.ShortPlayMoreListActivity;
import cn.lornelor.international.m_news.shortplay.ShortPlayMoreListRjbActivity;
import cn.lornelor.international.m_news.shortplay.SpExposureUtils;
import cn.lornelor.international.m_news.shortplay.adapter.ShortPlayMainAdapter;
import cn.lornelor.international.m_news.shortplay.adapter.ShortPlayRjbAdapter;
import cn.lornelor.international.m_news.shortplay.adapter.ShortPlayTabAdapter;
import cn.lornelor.international.m_news.shortplay.bean.SelectSpChaseBean;
import cn.lornelor.international.m_news.shortplay.bean.ShortPlayModelBean;
import cn.lornelor.international.m_news.shortplay.bean.ShortPlayTabBean;
import cn.lornelor.international.m_news.shortplay.bean.SpItemBean;
import cn.lornelor.international.m_news.shortplay.bean.SpMatchBean;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.personview.ViewpagerScroller;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.GridItemDecoration;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.UIUtils;
import cn.lornelor.international.video.TUIShortVideoActivity;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Every header view and adapter is a field because the network callbacks fill them long after
 * onCreateView has returned.
 */
public class ShortPlayFragment extends NewsChildFragBase {
    private SAASNetworkService cmsService;
    /**
     * Root view, inflated only on the first onCreateView call; later calls detach this same
     * instance and return it, so headers and adapters survive view recreation.
     */
    private View view;
    private HomeActivity activity;
    private RefreshRecylerView refreshRecyclerView;
    private ViewPager viewPager;

    private BannerAdapter bannerAdapter;
    /**
     * Banner items from the last successful getBanner response. onPageSelected reads cover colors
     * from this list by the wrapped page index, so it has to keep the same order as the adapter's
     * data.
     */
    private ArrayList<NewsItem> banners = new ArrayList<>();
    private LinearLayout dotslinner;
    /**
     * Index of the dot currently drawn as selected. onPageSelected restyles that dot before
     * highlighting the new one, and getBanner sets it back to 0 after rebuilding the dots.
     */
    private int preBannerPos = 0;
    /**
     * Drawable ids for the selected and unselected dots. They are assigned only when a banner
     * response succeeds and are 0 before that.
     */
    private int dotBg;
    private int undotBg;

    private View header_tab;
    private RecyclerView header_tab_rcy;
    private ShortPlayTabAdapter shortPlayTabAdapter;
    private TextView bannerDescripText;
    RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    private View header_more;
    private View header_more_t;
    private View header_more_th;
    private View header_zx;
    private View header_rjb;
    private View header_banner;
    private RecyclerView head_zx_rcy;
    private RecyclerView head_more_rcy;
    private RecyclerView head_more_rcy_t;
    private RecyclerView head_more_rcy_th;
    private RecyclerView head_rjb_rcy;
    private ShortPlayRjbAdapter shortPlayRjbAdapter;
    private ShortPlayRjbAdapter shortPlayZxAdapter;
    private ShortPlayMainAdapter shortPlayMoreAdapter;
    private ShortPlayMainAdapter shortPlayMoreAdapter_t;
    private ShortPlayMainAdapter shortPlayMoreAdapter_th;
    private ShortPlayMainAdapter mainAdapter;
    /**
     * Page number sent by the list requests. A pull-down resets it to 1, and parseAndResetAllData
     * sets it to page + 1 after a non-empty load, so loading page 1 leaves it at 2.
     */
    private int curPage = 1;
    /**
     * Uptime captured just before a getDataTab or getDataZx request was sent. It is stored when
     * that response parses with code 200.
     */
    long lastRequestTimeAllMills;
    /**
     * Wall-clock time at which the page last became visible; setUserVisibleHint subtracts it to
     * measure how long the page stayed visible.
     */
    private long startTime;

    /**
     * Set as soon as the module list response arrives, whether or not that response then parses.
     */
    boolean isFirstPageDownloaded = false;
    /**
     * The same instance posts and removes the banner runnable, so removeCallbacks on it cancels
     * exactly the pending auto-scroll step.
     */
    Handler handler = new Handler();

    /**
     * Returns the cached root if there is one, first detaching it from its old parent, because a
     * view that still has a parent cannot be added to the new container. Only the first call
     * inflates the layout, sets up refresh, adds the headers and starts the initial requests
     * through initHeadView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A failed cast is swallowed, so activity stays unset when the host is not a
            // HomeActivity.
            activity = (HomeActivity) getActivity();
        } catch (Exception e) {
        }
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_short_play, null);
            refreshRecyclerView = view.findViewById(R.id.pullrefreshList);
            UIUtils.setViewGray(((RelativeLayout) view.findViewById(R.id.rl_content)));
            // Only pulling from the start is enabled. A pull-down resets the page to 1 and reloads
            // every section through getData, while the pull-up callback is empty.
            refreshRecyclerView.setMode(RefreshBase.Mode.PULL_FROM_START);
            cmsService = SAASRetrofitFactory.createCmsApi();
            refreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    curPage = 1;
                    getData(curPage);
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                }
            });
            internalRecyclerView = refreshRecyclerView.getRefreshableView();
            // initHeadView adds the banner and button headers synchronously and starts the module
            // request. Module headers are appended later, so they always appear below these two.
            initHeadView(inflater);
            this.mainAdapter = new ShortPlayMainAdapter(new ArrayList<>(), 3);
            refreshRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            refreshRecyclerView.setAdapter(mainAdapter);
            // The body starts with no more data to load; parseAndResetAllData later sets this flag
            // from the page count.
            refreshRecyclerView.setHasMoreData(false);
        }
        // Applied on every call, reused view or not. The top padding is the status bar height plus
        // 78dp; for example, a 72 px status bar at density 3 gives 72 + 234 = 306 px.
        view.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(78), 0, 0);
        return view;
    }

    /**
     * Measures visible time. Becoming visible stores the current time, and becoming hidden sends
     * the elapsed milliseconds to ShenCeUtils.viewPageStay. For example, visible at 10,000 ms and
     * hidden at 25,500 ms reports 15,500.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            startTime = System.currentTimeMillis();
        } else {
            long time = System.currentTimeMillis() - startTime;
            ShenCeUtils.viewPageStay(time);

        }
    }

    /**
     * Restarts the auto-scroll on every resume. startBanner removes any pending run first, so
     * repeated resumes never stack timers.
     */
    @Override
    public void onResume() {
        super.onResume();
        startBanner();
    }

    /**
     * Requests the first page of up to four modules. With code 200 and a pages value above zero,
     * the response goes to parseAndSetViewPager, which builds the section headers and then starts
     * the data requests. The raw response is then saved to SharePreferenceU. A non-numeric pages
     * value makes parseInt throw inside the try, which skips both the header build and the save.
     */
    private void getModel() {
        OkHttpUtils.get().url(BaseUrlList.DxNum + "playlet/p/module/page")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addParams("page", "1")
                .addParams("limit", "4")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors still end the refresh indicator, so a pull-down does not keep
                        // spinning.
                        refreshRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        isFirstPageDownloaded = true;
                        refreshRecyclerView.onRefreshComplete();
                        try {
                            isFirstPageDownloaded = true;
                            ShortPlayModelBean shortPlayListBeanA = GSON.toObject(response, ShortPlayModelBean.class);
                            if (shortPlayListBeanA.getCode() == 200) {
                                if (shortPlayListBeanA.getResult() != null && Integer.parseInt(shortPlayListBeanA.getResult().getPages()) > 0) {
                                    parseAndSetViewPager(response);
                                }
                            }
                            SharePreferenceU.write("1792377957397225473list_", response);
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Parses the module list again and walks it in server order. For each item whose module id
     * equals one of three fixed ids, it inflates the matching header, titled with that module's
     * name. The server's order therefore decides the header layout, and an id that appears twice
     * adds a second header and replaces the stored adapter. getData(1) runs once after the loop,
     * so the response parsers find their adapters already built.
     */
    private void parseAndSetViewPager(String response) {
        ShortPlayModelBean shortPlayListBeanA = GSON.toObject(response, ShortPlayModelBean.class);
        for (int i = 0; i < shortPlayListBeanA.getResult().getItems().size(); i++) {
            if ("1795368923473178625".equals(shortPlayListBeanA.getResult().getItems().get(i).getModuleId())) {
//                热剧榜
                initHeaderRjb(getLayoutInflater(), shortPlayListBeanA.getResult().getItems().get(i).getModuleName());
            }
            if ("1795368879114219522".equals(shortPlayListBeanA.getResult().getItems().get(i).getModuleId())) {
//                最新
                initHeaderZx(getLayoutInflater(), shortPlayListBeanA.getResult().getItems().get(i).getModuleName());
            }
            if ("1795368847212343297".equals(shortPlayListBeanA.getResult().getItems().get(i).getModuleId())) {
//                更多短剧
                initHeaderMore(getLayoutInflater(), shortPlayListBeanA.getResult().getItems().get(i).getModuleName());
            }
        }
        getData(1);
    }

    /**
     * The module request and the config request run asynchronously and do not depend on each
     * other.
     */
    private void initHeadView(LayoutInflater inflater) {
        //banner
        initHeaderBannerView(inflater);
        //tab
        initHeaderTab(inflater);
        getModel();
        getDjConfig();
    }

    /**
     * 追剧的默认类型配置，存进 Constant.djConfigBean，选剧时用
     */
    private void getDjConfig() {
        // Sends appId, tenantId and configName as a JSON body to the config service.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appId", "YOUR_APP_ID");
        paramsMap.put("tenantId", "YOUR_TENANT_ID");
        paramsMap.put("configName", "djConfig");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(paramsMap).toString());
        SAASRetrofitFactory.createConfigApi().getConfig(requestBody)
                .enqueue(new MyBaseCallback<BaseEntity<List<ConfigBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<List<ConfigBean>> entity) {
                        super.onSuccess(entity);
                        // Only the first config entry is used. An empty list or a malformed
                        // configValue throws inside the try and leaves Constant.djConfigBean as it
                        // was.
                        try {
                            // configValue is itself the JSON of the config
                            Constant.djConfigBean = new Gson().fromJson(entity.getResult().get(0).getConfigValue(), SelectSpChaseBean.class);
                        } catch (Exception e) {
                        }
                    }
                });
    }


    /**
     * Only page 1 triggers requests: the banner, the buttons, getDataTab, getDataZx and the
     * article list, all sent in parallel with no fixed completion order. Any other page number
     * does nothing.
     */
    public void getData(int page) {
        if (page == 1) {
            getBanner();
            getTabFun();
            getDataTab();
            getDataZx();
            getAllData();
        }
    }

    /**
     * Four-column button grid, hidden until getTabFun gets a usable response. A tap hands the
     * position to jumpToList, which reads the tapped item back from this adapter.
     */
    private void initHeaderTab(LayoutInflater inflater) {
        header_tab = inflater.inflate(R.layout.header_short_play_tab, internalRecyclerView, false);
        header_tab_rcy = header_tab.findViewById(R.id.rcy);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        header_tab_rcy.setLayoutManager(layoutManager);
        shortPlayTabAdapter = new ShortPlayTabAdapter(new ArrayList<>(), getActivity());
        header_tab_rcy.addItemDecoration(new GridItemDecoration.Builder(getActivity()).setVerticalSpan(R.dimen.dp_15).setColorResource(R.color.translucent)
                .setShowLastLine(false).build());
        header_tab_rcy.setAdapter(shortPlayTabAdapter);
        shortPlayTabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpToList(position);
            }
        });
        header_tab.setVisibility(View.GONE);
        internalRecyclerView.addHeaderView(header_tab);
    }


    /**
     * Sizes the banner card to the screen width minus 30dp at a 16:9 ratio. On a 1080 px screen at
     * density 3, the width is 1080 − 90 = 990 and the height is round(990 / 1.777…) = 557.
     */
    private void initHeaderBannerView(LayoutInflater inflater) {
        header_banner = inflater.inflate(R.layout.header_sp_new_banner, internalRecyclerView, false);
        View cardView = header_banner.findViewById(R.id.card);
        //banner
        int mScreenWidth = ScreenUtils.widthPixels;
        int i = mScreenWidth - cn.lornelor.international.pysh.UIUtils.dp2px(30);
        int height = Math.round(i / (16 / 9f));
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        layoutParams.width = i;
        layoutParams.height = height;
        cardView.setLayoutParams(layoutParams);
        viewPager = header_banner.findViewById(R.id.pager);
        bannerDescripText = header_banner.findViewById(R.id.text_slider);
        dotslinner = header_banner.findViewById(R.id.dotslinner);

        //初始化ViewPager的滑动速度
        ViewpagerScroller viewpagerScroller = new ViewpagerScroller(getActivity());
        // Page changes triggered by setCurrentItem animate over 2000 ms through the custom
        // scroller attached to this pager.
        viewpagerScroller.setScrollDuration(2000);
        viewpagerScroller.initViewPagerScroll(viewPager);
        // getBanner later sets a new, filled adapter on the pager, replacing this first instance.
        bannerAdapter = new BannerAdapter(getActivity(), this);

        viewPager.setAdapter(bannerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Returns early while the adapter has no data, which also keeps the modulo below
                // from dividing by zero.
                int count = bannerAdapter.datasList.size();
                if (count == 0) {
                    return;
                }
                // Page positions past the data count wrap around. With 5 banners, position 7 maps
                // to index 2, and that index is used for the dots, the banners list and the title.
                i %= count;

                // Dots past the number created (at most six) come back as null and are skipped by
                // the checks below.
                ImageView iv = (ImageView) dotslinner.getChildAt(preBannerPos);
                ImageView point = (ImageView) dotslinner.getChildAt(i);

                if (point != null) {
                    point.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams layoutParams1 = point.getLayoutParams();
                    layoutParams1.width = cn.lornelor.international.pysh.UIUtils.dp2px(10);
                    layoutParams1.height = cn.lornelor.international.pysh.UIUtils.dp2px(2.5f);
                    point.setLayoutParams(layoutParams1);
                }
                if (iv != null) {
                    iv.setBackgroundResource(undotBg);
                    ViewGroup.LayoutParams layoutParams1 = iv.getLayoutParams();
                    layoutParams1.width = cn.lornelor.international.pysh.UIUtils.dp2px(10);
                    layoutParams1.height = cn.lornelor.international.pysh.UIUtils.dp2px(2.5f);
                    iv.setLayoutParams(layoutParams1);
                }
                preBannerPos = i;


                // The color is posted through EventBus before it is parsed, so an unparsable value
                // still reaches subscribers. Only the rest of this block is skipped, because the
                // exception Color.parseColor throws is ignored. An index past the banners list is
                // also caught here, so the title below still updates.
                try {
                    GradientDrawable gd = new GradientDrawable();
                    String coverImageColor = MyStringUtils.getCoverImageColor(banners.get(i).getCoverImagesList());
                    EventBus.getDefault().post(new ChangeTitleColorEvent(coverImageColor, 2));
                    int[] colors = {Color.parseColor(coverImageColor),
                            Color.parseColor(MyStringUtils.getToumingColor(coverImageColor))};
                    gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    gd.setColors(colors);
                } catch (Exception e) {
                }

                // The title shows when the ext field is empty or exactly "true"; any other value,
                // such as "false", hides it. The text is set either way.
                if (TextUtils.isEmpty(bannerAdapter.datasList.get(i).getExtField("是否显示标题")) || "true".equals(bannerAdapter.datasList.get(i).getExtField("是否显示标题"))) {
                    bannerDescripText.setVisibility(View.VISIBLE);
                } else {
                    bannerDescripText.setVisibility(View.GONE);
                }
                bannerDescripText.setText(bannerAdapter.datasList.get(i).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        internalRecyclerView.addHeaderView(header_banner);
    }

    /**
     * Builds a titled three-column section with a more link. Its adapter holds SpItemBean.ItemsDTO
     * items from the playlet API, so a tap opens the player with the playlet id.
     * parseAndResetTabData fills this adapter.
     */
    private void initHeaderRjb(LayoutInflater inflater, String name) {
        header_rjb = inflater.inflate(R.layout.header_sp_rjb, internalRecyclerView, false);
        header_rjb.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the click, then opens the more list with the module name as EXTRA and a
                // fixed string as EXTRA_1.
                ShenCeUtils.baseModuleClickNoPinyin("duanju","dj_rjb_更多");
                Intent intent = new Intent(getActivity(), ShortPlayMoreListRjbActivity.class);
                intent.putExtra("EXTRA", name);
                intent.putExtra("EXTRA_1", "热剧榜");
                startActivity(intent);
            }
        });
        head_rjb_rcy = header_rjb.findViewById(R.id.rcy);

        TextView tv = header_rjb.findViewById(R.id.tv_rjb);
        tv.setText(name);
        head_rjb_rcy.setLayoutManager(new GridLayoutManager(getContext(), 3));
        shortPlayRjbAdapter = new ShortPlayRjbAdapter(new ArrayList<>(), 0);
        head_rjb_rcy.addItemDecoration(new GridItemDecoration.Builder(getActivity()).setVerticalSpan(R.dimen.dp_10).setColorResource(R.color.translucent)
                .setShowLastLine(false).build());
        head_rjb_rcy.setAdapter(shortPlayRjbAdapter);
        shortPlayRjbAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), TUIShortVideoActivity.class);
                intent.putExtra("EXTRA", ((SpItemBean.ItemsDTO) adapter.getData().get(position)).getPlayletId());
                startActivity(intent);
            }
        });

        internalRecyclerView.addHeaderView(header_rjb);
    }

    /**
     * Follows the same pattern as initHeaderRjb, with its own layout and adapter type 2.
     * parseAndResetZxData fills this adapter, and the more link opens ShortPlayMoreListRjbActivity
     * with a fixed id as the second extra.
     */
    private void initHeaderZx(LayoutInflater inflater, String name) {
        header_zx = inflater.inflate(R.layout.header_sp_zx, internalRecyclerView, false);
        header_zx.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenCeUtils.baseModuleClickNoPinyin("duanju","dj_zx_更多");
                Intent intent = new Intent(getActivity(), ShortPlayMoreListRjbActivity.class);
                intent.putExtra("EXTRA", name);
                intent.putExtra("EXTRA_1", "1620588509798031361");
                startActivity(intent);
            }
        });
        head_zx_rcy = header_zx.findViewById(R.id.rcy);
        TextView tv = header_zx.findViewById(R.id.tv_zx);
        tv.setText(name);
        head_zx_rcy.setLayoutManager(new GridLayoutManager(getContext(), 3));
        shortPlayZxAdapter = new ShortPlayRjbAdapter(new ArrayList<>(), 2);
        head_zx_rcy.addItemDecoration(new GridItemDecoration.Builder(getActivity()).setVerticalSpan(R.dimen.dp_10).setColorResource(R.color.translucent)
                .setShowLastLine(false).build());
        head_zx_rcy.setAdapter(shortPlayZxAdapter);
        shortPlayZxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), TUIShortVideoActivity.class);
                intent.putExtra("EXTRA", ((SpItemBean.ItemsDTO) adapter.getData().get(position)).getPlayletId());
                startActivity(intent);
            }
        });
        internalRecyclerView.addHeaderView(header_zx);
    }

    /**
     * Creates three stacked headers, each with its own three-column grid, so up to nine article
     * items show as three rows. Only the first header carries the title and more link; the other
     * two inflate the same layout. These adapters hold NewsItem objects, so taps pass the item id
     * rather than a playlet id.
     */
    private void initHeaderMore(LayoutInflater inflater, String name) {
        header_more = inflater.inflate(R.layout.header_sp_more, internalRecyclerView, false);
        header_more_t = inflater.inflate(R.layout.header_sp_more_t, internalRecyclerView, false);
        header_more_th = inflater.inflate(R.layout.header_sp_more_t, internalRecyclerView, false);
        header_more.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenCeUtils.baseModuleClickNoPinyin("duanju","dj_gddj__更多");
                Intent intent = new Intent(getActivity(), ShortPlayMoreListActivity.class);
                intent.putExtra("EXTRA", name);
                intent.putExtra("EXTRA_1", "1620588509798031361");
                startActivity(intent);
            }
        });
        head_more_rcy = header_more.findViewById(R.id.rcy);
        head_more_rcy_t = header_more_t.findViewById(R.id.rcy_three);
        head_more_rcy_th = header_more_th.findViewById(R.id.rcy_three);
        TextView tv = header_more.findViewById(R.id.tv_zx);
        tv.setText(name);
        head_more_rcy.setLayoutManager(new GridLayoutManager(getContext(), 3));
        head_more_rcy_t.setLayoutManager(new GridLayoutManager(getContext(), 3));
        head_more_rcy_th.setLayoutManager(new GridLayoutManager(getContext(), 3));
        shortPlayMoreAdapter = new ShortPlayMainAdapter(new ArrayList<>(), 0);
        shortPlayMoreAdapter_t = new ShortPlayMainAdapter(new ArrayList<>(), 0);
        shortPlayMoreAdapter_th = new ShortPlayMainAdapter(new ArrayList<>(), 0);

        head_more_rcy.addItemDecoration(new GridItemDecoration.Builder(getActivity()).setVerticalSpan(R.dimen.dp_10).setHorizontalSpan(R.dimen.dp_15).setColorResource(R.color.translucent)
                .setShowLastLine(false).build());
        head_more_rcy_t.addItemDecoration(new GridItemDecoration.Builder(getActivity()).setVerticalSpan(R.dimen.dp_10).setHorizontalSpan(R.dimen.dp_15).setColorResource(R.color.translucent)
                .setShowLastLine(false).build());
        head_more_rcy_th.addItemDecoration(new GridItemDecoration.Builder(getActivity()).setVerticalSpan(R.dimen.dp_10).setHorizontalSpan(R.dimen.dp_15).setColorResource(R.color.translucent)
                .setShowLastLine(false).build());
        head_more_rcy.setAdapter(shortPlayMoreAdapter);
        head_more_rcy_t.setAdapter(shortPlayMoreAdapter_t);
        head_more_rcy_th.setAdapter(shortPlayMoreAdapter_th);
        shortPlayMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), TUIShortVideoActivity.class);
                intent.putExtra("EXTRA", ((NewsItem) adapter.getData().get(position)).getId());
                startActivity(intent);
            }
        });
        shortPlayMoreAdapter_t.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), TUIShortVideoActivity.class);
                intent.putExtra("EXTRA", ((NewsItem) adapter.getData().get(position)).getId());
                startActivity(intent);
            }
        });
        shortPlayMoreAdapter_th.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), TUIShortVideoActivity.class);
                intent.putExtra("EXTRA", ((NewsItem) adapter.getData().get(position)).getId());
                startActivity(intent);
            }
        });
        // Added in row order, so items 0–2, 3–5 and 6 onward appear top to bottom.
        internalRecyclerView.addHeaderView(header_more);
        internalRecyclerView.addHeaderView(header_more_t);
        internalRecyclerView.addHeaderView(header_more_th);
    }

    /**
     * Fetches up to four buttons and keeps only those whose status is "0", in server order. The
     * header is shown whenever the code is 200 and pages is above zero, even if filtering leaves
     * no buttons. Any other code, a null result or a parse exception hides it.
     */
    private void getTabFun() {
        OkHttpUtils.get().url(BaseUrlList.DxNum + "playlet/p/button/page")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addParams("page", "1")
                .addParams("limit", "4")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshRecyclerView.onRefreshComplete();
                        try {
                            ShortPlayTabBean shortPlayListBeanA = GSON.toObject(response, ShortPlayTabBean.class);
                            if (shortPlayListBeanA.getCode() == 200 && shortPlayListBeanA.getResult() != null && Integer.parseInt(shortPlayListBeanA.getResult().getPages()) > 0) {
                                List<ShortPlayTabBean.ResultDTO.ItemsDTO> itemsList = new ArrayList<>();
                                for (int i = 0; i < shortPlayListBeanA.getResult().getItems().size(); i++) {
                                    if ("0".equals(shortPlayListBeanA.getResult().getItems().get(i).getStatus())) {
                                        itemsList.add(shortPlayListBeanA.getResult().getItems().get(i));
                                    }
                                }
                                shortPlayTabAdapter.setNewData(itemsList);
                                header_tab.setVisibility(View.VISIBLE);
                            } else {
                                header_tab.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            header_tab.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 获取列表数据
     */
    private void getAllData() {
        long time = SystemClock.uptimeMillis();
        // Asks for nine articles of a fixed channel, enough for the three three-item rows in the
        // more section. The parser is given curPage as read when the response arrives, not when
        // the request was sent.
        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addParams("version", "v3")
                .addParams("channelId", "1792378291522494465")
                .addParams("commentVersion", "v2")
                .addParams("pageNo", Integer.toString(curPage))
                .addParams("pageSize", Integer.toString(9))
                .addParams("tenantId", "YOUR_TENANT_ID")
                .addParams("userId", SharePreferenceU.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("parseAndResetAllData", call.toString());

                        refreshRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshRecyclerView.onRefreshComplete();
                        parseAndResetAllData(response, false, time, curPage);
                    }
                });

    }

    /**
     * 获取热剧榜数据
     */
    private void getDataTab() {
        long time = SystemClock.uptimeMillis();
        // Three playlets sorted by viewCount, used to fill the grid built by initHeaderRjb.
        OkHttpUtils.get().url(BaseUrlList.DxNum + "playlet/p/playlet/page")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addParams("page", Integer.toString(curPage))
                .addParams("limit", "3")
                .addParams("sortBy", "viewCount")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parseAndResetTabData(response, false, time, curPage);
                    }
                });

    }

    /**
     * 获取最新
     */
    private void getDataZx() {
        long time = SystemClock.uptimeMillis();
        // Three playlets sorted by publishTime. This request sends the page as pageNo and also
        // passes version and userId.
        OkHttpUtils.get().url(BaseUrlList.DxNum + "playlet/p/playlet/page")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addParams("version", "v3")
                .addParams("pageNo", Integer.toString(curPage))
                .addParams("limit", "3")
                .addParams("userId", SharePreferenceU.getUserId())
                .addParams("sortBy", "publishTime")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        parseAndResetZxData(response, false, time, curPage);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });

    }

    /**
     * 获取Banner数据
     */
    private void getBanner() {
        // Requests up to five items of a fixed channel; unlike the other requests, it sends no
        // Authorization header.
        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                .addParams("channelId", "1792378116472012802")
                .addParams("pageNo", "1")
                .addParams("version", "v3")
                .addParams("commentVersion", "v2")
                .addParams("pageSize", "5")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshRecyclerView.onRefreshComplete();
                        try {
                            NewsBean bean = GSON.toObject(response, NewsBean.class);
                            ArrayList<NewsItem> banners = bean.getResult().getContent();
                            // Only code 200 with a non-empty list replaces the banners; otherwise
                            // the old pager and dots stay. The local list shadows the field, which
                            // is why the field is reached through ShortPlayFragment.this.
                            if (bean.getCode() == 200 && banners != null && !banners.isEmpty()) {
                                ShortPlayFragment.this.banners.clear();
                                ShortPlayFragment.this.banners.addAll(bean.getResult().getContent());
                                // A new adapter is built on every load and filled inside the dot
                                // loop, so adapter items and dots are created one for one.
                                bannerAdapter = new BannerAdapter(getActivity(), ShortPlayFragment.this);
                                //防止重复添加dot
                                dotslinner.removeAllViews();
                                int dotSize = (int) getResources().getDimension(R.dimen.bannerdotheight);
                                ImageView dot = null;
                                LinearLayout.LayoutParams lp = null;
                                int count = 0;
                                dotBg = R.drawable.icon_banner_select;
                                undotBg = R.drawable.icon_banner_unselect;
                                for (NewsItem newsBean : ShortPlayFragment.this.banners) {
                                    bannerAdapter.add(newsBean);
                                    dot = new ImageView(getActivity());
                                    // The dotSize values are overwritten at once with 10dp × 2.5dp
                                    // plus a 2dp gap, the same size onPageSelected applies.
                                    lp = new LinearLayout.LayoutParams(dotSize, dotSize);
                                    lp.width = cn.lornelor.international.pysh.UIUtils.dp2px(10);
                                    lp.height = cn.lornelor.international.pysh.UIUtils.dp2px(2.5f);
                                    lp.rightMargin = cn.lornelor.international.pysh.UIUtils.dp2px(2);
                                    dot.setBackgroundResource(undotBg);
                                    dotslinner.addView(dot, lp);
                                    count++;
                                    // Stops after six items, which caps both dots and adapter
                                    // items at six; with five requested, this limit is not
                                    // reached.
                                    if (count == 6) {
                                        break;
                                    }
                                }
                                // lp still refers to the last dot's params, so zeroing its right
                                // margin removes the trailing gap. The loop ran at least once
                                // because the list is non-empty.
                                lp.rightMargin = 0;
                                ImageView lastDot = (ImageView) dotslinner.getChildAt(dotslinner.getChildCount() - 1);
                                lastDot.setLayoutParams(lp);
                                // The first dot is drawn selected and preBannerPos is reset,
                                // matching the pager, which starts at page 0. The first title is
                                // also set here directly rather than waiting for a page change.
                                dot = (ImageView) dotslinner.getChildAt(0);
                                dot.setBackgroundResource(dotBg);
                                ViewGroup.LayoutParams layoutParams = dot.getLayoutParams();
                                layoutParams.width = cn.lornelor.international.pysh.UIUtils.dp2px(10);
                                layoutParams.height = cn.lornelor.international.pysh.UIUtils.dp2px(2.5f);
                                dot.setLayoutParams(layoutParams);
                                preBannerPos = 0;
                                if (TextUtils.isEmpty(ShortPlayFragment.this.banners.get(0).getExtField("是否显示标题")) || "true".equals(ShortPlayFragment.this.banners.get(0).getExtField("是否显示标题"))) {
                                    bannerDescripText.setVisibility(View.VISIBLE);
                                } else {
                                    bannerDescripText.setVisibility(View.GONE);
                                }
                                bannerDescripText.setText(ShortPlayFragment.this.banners.get(0).getTitle());
                                // startBanner then restarts the five-second countdown from this
                                // moment.
                                viewPager.setAdapter(bannerAdapter);
                                startBanner();
                            }
                        } catch (Exception e) {
                            Log.e("新的", e.toString());
                        }
                    }
                });
    }

    /**
     * Advances the banner one page every 5 s with animation. It reposts itself only while
     * stopBannerFlag is false, so setting the flag ends the chain after the current run.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!stopBannerFlag) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, 5000);
            }
        }
    };
    /**
     * Checked by the runnable before each step; startBanner clears it and stopBanner sets it.
     */
    boolean stopBannerFlag = false;

    /**
     * Removing before posting keeps at most one pending run. onResume and each banner load
     * therefore restart the 5 s countdown instead of adding a second chain.
     */
    private void startBanner() {
        stopBannerFlag = false;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5000);
    }

    /**
     * Sets the flag and removes the pending run, so a queued step neither advances the page nor
     * reposts itself.
     */
    private void stopBanner() {
        stopBannerFlag = true;
        handler.removeCallbacks(runnable);
    }


    /**
     * Picks a destination by the tapped button's btName. A name matching no case leaves intent
     * null, and nothing opens. Every screen that does open also receives the tapped item as EXTRA.
     */
    private void jumpToList(int position) {
        ShortPlayTabBean.ResultDTO.ItemsDTO itemsDTO = shortPlayTabAdapter.getData().get(position);
        Intent intent = null;
        switch (itemsDTO.getBtName()) {
            case "免费": {
                intent = new Intent(getActivity(), ShortPlayFreeListActivity.class);
                break;
            }
            case "选剧": {
                // Requires login; when logged out, the login screen opens and nothing else
                // happens.
                if (!AppHelper.isLogined()) {
                    AppHelper.jumpLogin(getActivity());
                    return;
                }
                // A saved selection opens the chase list, passing the stored video types as
                // EXTRA_1. If the flag is set but the stored string is empty, intent stays null
                // and the tap does nothing.
                if (SharePreferenceU.read("USER_SELECT_SP", false)) {
                    String str = SharePreferenceU.read("USER_SELECT_SP_CONFIG_BEAN", "");
                    if (!TextUtils.isEmpty(str)) {
                        Type listType = new TypeToken<ArrayList<SelectSpChaseBean.VideoTypeDTO>>() {
                        }.getType();
                        Gson gson = new Gson();
                        ArrayList<SelectSpChaseBean.VideoTypeDTO> configBeanList = gson.fromJson(str, listType);
                        intent = new Intent(getActivity(), ShortPlayChaseListActivity.class);
                        intent.putExtra("EXTRA_1", configBeanList);
                    }
                } else {
                    // With no saved selection, the selection screen opens. The default video types
                    // from Constant.djConfigBean are saved as JSON under the same key the branch
                    // above reads, which needs getDjConfig to have succeeded first.
                    intent = new Intent(getActivity(), SelectSpChasePopActivity.class);
                    SharePreferenceU.write("USER_SELECT_SP_CONFIG_BEAN", new com.utovr.gson.Gson().toJson(Constant.djConfigBean.getVideoType()));
                }
                break;
            }
            case "历史": {
                if (AppHelper.isLogined()) {
                    intent = new Intent(getActivity(), ShortPlayHistoryListActivity.class);
                    // The history and chase lists both require login and differ only in the type
                    // extra: "2" here and "1" below.
                    intent.putExtra("type", "2");
                } else {
                    AppHelper.jumpLogin(getActivity());
                    return;
                }
                break;
            }
            case "追剧": {
                if (AppHelper.isLogined()) {
                    intent = new Intent(getActivity(), ShortPlayListActivity.class);
                    intent.putExtra("type", "1");
                } else {
                    AppHelper.jumpLogin(getActivity());
                    return;
                }
                break;
            }
        }
        if (intent == null) return;
        intent.putExtra("EXTRA", itemsDTO);
        startActivity(intent);
    }

    /**
     * 解析热剧榜数据
     */
    private boolean parseAndResetTabData(String result, boolean append, long time, int page) {
        // Empty text returns at once. With code 200 and items present, the grid is replaced and
        // the playlet ids are joined with a trailing comma, so ids a, b, c give "a,b,c,". That
        // string goes with a fixed content string into a SpExposureBean tagged on the header,
        // before SpExposureUtils.recordViewShowCount runs on the list. Every path returns false.
        if (TextUtils.isEmpty(result)) return false;
        try {
            SpMatchBean shortPlayListA = GSON.toObject(result, SpMatchBean.class);
            if (shortPlayListA.getCode() == 200) {
                // Updated whenever the code is 200, even when items is empty.
                this.lastRequestTimeAllMills = time;
                List<SpItemBean.ItemsDTO> items = shortPlayListA.getResult().getItems();
                if (items != null && !items.isEmpty()) {
                    // If the section header was never built, this adapter is null; the exception
                    // is swallowed and the section stays empty.
                    shortPlayRjbAdapter.setNewData(items);
                    String datas = "";
                    for (int i = 0; i < items.size(); i++) {
                        datas += items.get(i).getPlayletId() + ",";
                    }
                    SpExposureBean bean = new SpExposureBean();
                    bean.setId(datas);
                    bean.setContent("南阳$##短剧##$热剧榜$##$");
                    header_rjb.setTag(bean);
                    SpExposureUtils.recordViewShowCount(internalRecyclerView, false, "南阳$##短剧##$热剧榜$##$");
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 解析最新数据
     */
    private boolean parseAndResetZxData(String result, boolean append, long time, int page) {
        // Mirrors parseAndResetTabData for shortPlayZxAdapter and header_zx, with its own content
        // string. Both parsers write lastRequestTimeAllMills, so it holds the time of whichever
        // 200 response was parsed last.
        if (TextUtils.isEmpty(result)) return false;
        try {
            SpMatchBean shortPlayListA = GSON.toObject(result, SpMatchBean.class);
            if (shortPlayListA.getCode() == 200) {
                this.lastRequestTimeAllMills = time;
                List<SpItemBean.ItemsDTO> items = shortPlayListA.getResult().getItems();
                if (items != null && !items.isEmpty()) {
                    shortPlayZxAdapter.setNewData(items);
                    String datas = "";
                    for (int i = 0; i < items.size(); i++) {
                        datas += items.get(i).getPlayletId() + ",";
                    }
                    SpExposureBean bean = new SpExposureBean();
                    bean.setId(datas);
                    bean.setContent("南阳$##短剧##$最新$##$");
                    header_zx.setTag(bean);
                    SpExposureUtils.recordViewShowCount(internalRecyclerView, false, "南阳$##短剧##$最新$##$");
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 解析列表数据，按每行三个分到三个列表
     */
    private boolean parseAndResetAllData(String result, boolean append, long time, int page) {
        if (TextUtils.isEmpty(result)) return false;
        try {
            NewsBean newsBean = GSON.toObject(result, NewsBean.class);
            if (newsBean.getCode() == 200) {
                NewsBean.ResultBean resultBean = newsBean.getResult();
                // Page numbering drives hasMoreData: page 1 of 3 total sets it true, and page 3 of
                // 3 sets it false.
                refreshRecyclerView.setHasMoreData(page < resultBean.getTotalPage());
                List<NewsItem> items = resultBean.getContent();
                Log.e("parseAndResetAllData", items.size() + "content.size()");

                if (items != null && !items.isEmpty()) {
                    // Only page 1 fills the rows; later pages with items still advance curPage but
                    // show nothing new.
                    if (page == 1) {
                        // Each row gets up to three items: 2 items fill row one only, 5 items
                        // split 3 + 2, and 9 split 3 + 3 + 3. Everything past index 5 goes to the
                        // third row, so 11 items would give it five.
                        if (items.size() <= 3) {
                            shortPlayMoreAdapter.setNewData(items.subList(0, items.size()));
                            String datas = "";
                            // Each row's ids are joined with trailing commas. The loop bound is
                            // the adapter size, which equals the sublist just set.
                            for (int i = 0; i < shortPlayMoreAdapter.getData().size(); i++) {
                                datas += items.get(i).getId() + ",";
                            }
                            SpExposureBean bean = new SpExposureBean();
                            bean.setId(datas);
                            bean.setContent("南阳$##短剧##$更多短剧$##$");
                            header_more.setTag(bean);
                        } else if (items.size() <= 6 && items.size() > 3) {
                            shortPlayMoreAdapter.setNewData(items.subList(0, 3));
                            shortPlayMoreAdapter_t.setNewData(items.subList(3, items.size()));
                            String datas = "";
                            for (int i = 0; i < shortPlayMoreAdapter.getData().size(); i++) {
                                datas += items.get(i).getId() + ",";
                            }
                            String datas_ = "";
                            for (int i = 0; i < shortPlayMoreAdapter_t.getData().size(); i++) {
                                // Offset by 3 because row two starts at item index 3; row three
                                // uses an offset of 6.
                                datas_ += items.get(i + 3).getId() + ",";
                            }
                            SpExposureBean bean = new SpExposureBean();
                            bean.setId(datas);
                            bean.setContent("南阳$##短剧##$更多短剧$##$");
                            SpExposureBean bean_ = new SpExposureBean();
                            bean_.setId(datas_);
                            bean_.setContent("南阳$##短剧##$更多短剧$##$");
                            header_more.setTag(bean);
                            header_more_t.setTag(bean_);
                        } else if (items.size() > 6) {
                            shortPlayMoreAdapter.setNewData(items.subList(0, 3));
                            shortPlayMoreAdapter_t.setNewData(items.subList(3, 6));
                            shortPlayMoreAdapter_th.setNewData(items.subList(6, items.size()));
                            String datas = "";
                            for (int i = 0; i < shortPlayMoreAdapter.getData().size(); i++) {
                                datas += items.get(i).getId() + ",";
                            }
                            String datas_ = "";
                            for (int i = 0; i < shortPlayMoreAdapter_t.getData().size(); i++) {
                                datas_ += items.get(i + 3).getId() + ",";
                            }
                            String datas_th = "";
                            for (int i = 0; i < shortPlayMoreAdapter_th.getData().size(); i++) {
                                datas_th += items.get(i + 6).getId() + ",";
                            }
                            SpExposureBean bean = new SpExposureBean();
                            bean.setId(datas);
                            bean.setContent("南阳$##短剧##$更多短剧$##$");
                            SpExposureBean bean_ = new SpExposureBean();
                            bean_.setId(datas_);
                            bean_.setContent("南阳$##短剧##$更多短剧$##$");
                            SpExposureBean bean_th = new SpExposureBean();
                            bean_th.setId(datas_th);
                            bean_th.setContent("南阳$##短剧##$更多短剧$##$");
                            header_more.setTag(bean);
                            header_more_t.setTag(bean_);
                            header_more_th.setTag(bean_th);
                        }
                        // A single exposure record call covers all rows filled on this page.
                        SpExposureUtils.recordViewShowCount(internalRecyclerView, false, "南阳$##短剧##$更多短剧$##$");
                    }
                    // Runs for any page that has items, so loading page 1 leaves curPage at 2.
                    curPage = ++page;
                }
            }
        } catch (Exception e) {
            // Any exception in parsing or filling the rows marks the list as failed to load.
            refreshRecyclerView.setLoadFailed();
        }
        return false;
    }

    /**
     * Stops the banner timer so the handler does not keep advancing a pager whose view is gone;
     * onResume restarts it for a new view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopBanner();
    }
}
