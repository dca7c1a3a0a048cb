/*
 * Shows a channel's news list in a pull-to-refresh RecyclerView, with a banner carousel and a row
 * of four tiles added as list headers. On view creation it fills the list, and for the "hnx" code
 * the banner, from SharedPreferences caches on a worker thread, then puts the list into the
 * refreshing state. Pulls call getData, which requests a page of articles and, on page 1 for the
 * "hnx" code, a separate banner list. Both results go through parseAndSetViewPager and
 * parseAndResetData, which keep a result only if its request time is newer than the last one kept,
 * so an older response cannot overwrite a newer one. A Handler loop moves the banner on every five
 * seconds until onDestroyView stops it, and tapping the advert image asks the launcher to pin a
 * home-screen shortcut.
 */
package cn.lornelor.international.m_news.hnx;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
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
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.LoadingDialogActivity;
import cn.lornelor.international.activity.TempleteActivity;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.workthread.SingleThread;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.NewsFragmentActivity;
import cn.lornelor.international.m_news.hdw.adapter.BannerAdapter;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.personview.ViewpagerScroller;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsHnxFrag extends NewsChildFragBase implements View.OnClickListener {
    private View view;
    /**
     * Number of the next page to request on pull-up; parseAndResetData sets it to the loaded page
     * plus one, so a load of page 1 leaves it at 2.
     */
    private int curPage = 1;
    private View header_banner;
    private View header_tab;
    private ImageView ivAdvert;
    private RefreshRecylerView refreshRecyclerView;
    RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    private BannerAdapter bannerAdapter;
    private LinearLayout tvDxyx;
    private LinearLayout tvDqly;
    private LinearLayout tvWGxc;
    private LinearLayout tvLyjy;
    /**
     * Channel description from the fragment arguments; its code decides whether the banner is
     * used, and its id prefixes both cache keys.
     */
    private Channel.ResultBean.ValueBean extra;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry a ValueBean under "EXTRA", because nearly every later method
        // reads extra without a null check.
        extra = (Channel.ResultBean.ValueBean) getArguments().getSerializable("EXTRA");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so an existing one must first be removed
        // from its old parent before it is returned again, or attaching it would fail.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_hnx, null);
            refreshRecyclerView = view.findViewById(R.id.pullrefreshList);
            ivAdvert = view.findViewById(R.id.iv_advert);
            ivAdvert.setOnClickListener(this);
            // BOTH lets the user pull down to reload page 1 and pull up to append the next page.
            refreshRecyclerView.setMode(RefreshBase.Mode.BOTH);
            refreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    getData(1);
                }

                @Override
                public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // curPage already holds the next page, so pull-up passes it unchanged.
                    getData(curPage);
                }
            });
            internalRecyclerView = refreshRecyclerView.getRefreshableView();
            initHeaderBannerView(inflater);
            initHeaderTab(inflater);
            // The adapter gets the channel code and parent ids from extra, so extra must already
            // be set by onCreate.
            multiAdap = new MultipleNewsRecyclerAdapter(getActivity(), internalRecyclerView, extra.getChannelCode(), extra.getParentChannelIds());
            refreshRecyclerView.setAdapter(multiAdap);
        }
        if (getActivity() instanceof HomeActivity) {
            // Inside HomeActivity the list is pushed below the status bar plus a 78 dp band,
            // presumably the host's top bar.
            view.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(78), 0, 0);
        }
        loadFirstPage();
        return view;
    }

    private void initHeaderBannerView(LayoutInflater inflater) {
        header_banner = inflater.inflate(R.layout.header_news_hnx, internalRecyclerView, false);
        viewPager = header_banner.findViewById(R.id.pager);
        dotslinner = header_banner.findViewById(R.id.dotslinner);
        bannerDescripText = header_banner.findViewById(R.id.text_slider);
        ViewpagerScroller viewpagerScroller = new ViewpagerScroller(getActivity());
        // Stretches each page change to a 2000 ms animation, which suits the slow auto-advance.
        viewpagerScroller.setScrollDuration(2000);
        viewpagerScroller.initViewPagerScroll(viewPager);
        bannerAdapter = new BannerAdapter(getActivity(), this);
        viewPager.setAdapter(bannerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Returning on size 0 also avoids dividing by zero in the modulo below.
                int size = bannerAdapter.datasList.size();
                if (size == 0) {
                    return;
                }
                // The pager position can run past the data size, so it is folded back into range;
                // with 5 items, position 12 becomes dot and banner 2.
                position = position % size;
                ImageView v = null;
                // preBannerPos still holds the index shown before this change, so the old dot can
                // be shrunk after the new one is enlarged.
                ImageView previousDot = (ImageView) dotslinner.getChildAt(preBannerPos);
                v = (ImageView) dotslinner.getChildAt(position);

                if (v != null) {
                    v.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams p1 = v.getLayoutParams();
                    p1.width = UIUtils.dp2px(8);
                    p1.height = UIUtils.dp2px(4);
                    v.setLayoutParams(p1);
                }

                if (previousDot != null) {
                    previousDot.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams p1 = previousDot.getLayoutParams();
                    p1.width = UIUtils.dp2px(4);
                    p1.height = UIUtils.dp2px(4);
                    previousDot.setLayoutParams(p1);
                }

                // Stored so the next page change knows which dot to shrink.
                preBannerPos = position;
                bannerDescripText.setText(banners.get(position).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Added before the tab header, so the banner sits at the top of the list.
        internalRecyclerView.addHeaderView(header_banner);
    }

    private void initHeaderTab(LayoutInflater inflater) {
        header_tab = inflater.inflate(R.layout.header_hnx_tab, internalRecyclerView, false);
        tvDxyx = header_tab.findViewById(R.id.tv_hnx_dxyx);
        tvDqly = header_tab.findViewById(R.id.tv_hnx_dqly);
        tvWGxc = header_tab.findViewById(R.id.tv_hnx_wgxc);
        tvLyjy = header_tab.findViewById(R.id.tv_hnx_lyjy);
        tvDxyx.setOnClickListener(this);
        tvDqly.setOnClickListener(this);
        tvWGxc.setOnClickListener(this);
        tvLyjy.setOnClickListener(this);
        // Same click listener for all four tiles; onClick tells them apart by view id.
        internalRecyclerView.addHeaderView(header_tab);
    }

    public void loadFirstPage() {
        long uptimeMillis = SystemClock.uptimeMillis();
        getFirstData(uptimeMillis);
    }

    private void getFirstData(long uptimeMillis) {
        // Cleared so the cached page can still be shown until a network page 1 arrives and sets
        // this again.
        isFirstPageDownloaded = false;
        // Reading the preferences happens on a worker thread; the parsing that touches views is
        // posted back to the UI thread through refreshRecyclerView.post.
        SingleThread.start(new Runnable() {
            @Override
            public void run() {
                String cachedViewPager = null;
                if ("hnx".equals(extra.getChannelCode())) {
                    cachedViewPager = SharePreferenceU.read(extra.getId() + "hnx_banner", "");
                }
                final String dataCached = SharePreferenceU.read(extra.getId() + "hnx_msg", "");
                final String finalCachedViewPager = cachedViewPager;
                refreshRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // If a network page 1 was already applied, the cache is skipped so it
                        // cannot replace fresher content.
                        if (!isFirstPageDownloaded) {
                            if ("hnx".equals(extra.getChannelCode())) {
                                // Passes 1 as the request time, so the banner cache applies
                                // only if no banner has been applied yet.
                                parseAndSetViewPager(finalCachedViewPager, 1);
                            }
                            // Request time 1 is lower than any uptime taken for a real request, so
                            // a cached page is kept only if nothing has been applied yet; isCache
                            // true keeps it from counting as downloaded.
                            parseAndResetData(dataCached, true, 1, 1);
                        }
                    }
                });
            }
        });
        // Runs right away, without waiting for the cache read, so the refresh starts in parallel
        // with it.
        refresh();
    }

    @Override
    public void refresh() {
        if (refreshRecyclerView != null) {
            refreshRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so it runs after the view has been laid out.
                    refreshRecyclerView.setRefreshing(true);
                }
            });
        }
    }

    public void getData(final int curPage) {
        // Taken before sending; a response is applied only if this stamp is newer than the one
        // behind the data shown now.
        final long uptimeMillis = SystemClock.uptimeMillis();
        // The banner comes from a second request made only for the "hnx" code and only on page 1,
        // so pull-up paging never reloads it.
        if ("hnx".equals(extra.getChannelCode())) {
            if (curPage == 1) {
                OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                        .addHeader("Authorization", SharePreferenceU.getBearToken())
                        .addHeader("tenant_id", "YOUR_TENANT_ID")
                        .addParams("channelId", "1552461831612858370")
                        .addParams("pageNo", "1")
                        .addParams("commentVersion", "v2")
                        .addParams("pageSize", "10")
                        .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                        .addParams("tenantId", "YOUR_TENANT_ID").build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtils.e("jrjqwegrj", e.toString());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.e("jrjqwegrj", response);
                                // The raw response is cached only when it was parsed and applied,
                                // so a failed or stale reply never overwrites a good banner cache.
                                if (parseAndSetViewPager(response, uptimeMillis)) {
                                    SharePreferenceU.write(extra.getId() + "hnx_banner", response);
                                }

                            }
                        });
            }
        }
        Log.d("channelId", extra.getId());
        // The article request is sent for every channel code and every page.
        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("channelId", "1552469713704124418")
                .addParams("mustNotTag", "焦点")
                .addParams("commentVersion", "v2")
                .addParams("pageNo", Integer.toString(curPage))
                .addParams("pageSize", Integer.toString(10))
                .addParams("tenantId", "YOUR_TENANT_ID")
                .addParams("userId", SharePreferenceU.getUserId())
                .addParams("businessId", "YSNYAPP_LY")
                .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Ends the pull animation on failure too, or the list would stay in the
                        // refreshing state.
                        refreshRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.str("jfkslafdsa", refreshRecyclerView.isRefreshing() + "==" + response);
                        // Refresh is ended before parsing, so it ends even if parsing fails.
                        refreshRecyclerView.onRefreshComplete();
                        // parseAndResetData returns true only for a network page 1 that had
                        // content, so only first pages are cached.
                        if (parseAndResetData(response, false, uptimeMillis, curPage)) {
                            SharePreferenceU.write(extra.getId() + "hnx_msg", response);
                        }

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Each tile first reports an analytics click, then either opens a template page by code or
        // opens NewsFragmentActivity on a fixed sub-channel under the "hnx" code.
        switch (v.getId()) {
            case R.id.tv_hnx_dxyx:
                ShenCeUtils.baseModuleNewClick("henanxi", "hnx", "南阳有戏");
                TempleteActivity.jumpPage(getActivity(), "11");
                break;
            case R.id.tv_hnx_dqly:
                ShenCeUtils.baseModuleNewClick("henanxi", "hnx", "咚锵梨园");
                // The ResultBean stands for the target channel and reaches NewsFragmentActivity as
                // an Intent extra, so it must be Serializable or Parcelable.
                RecommendTabBean.ResultBean resultBean = new RecommendTabBean.ResultBean();
                resultBean.setName("咚锵梨园");
                resultBean.setChannelCode("hnx");
                resultBean.setId("1552462063255879682");
                Intent intent = new Intent(getActivity(), NewsFragmentActivity.class);
                intent.putExtra("NewsFragmentActivity_selectionChannel", resultBean);
                startActivity(intent);
                break;
            case R.id.tv_hnx_wgxc:
                ShenCeUtils.baseModuleNewClick("henanxi", "hnx", "5G现场");
                TempleteActivity.jumpPage(getActivity(), "12");
                break;
            case R.id.tv_hnx_lyjy:
                ShenCeUtils.baseModuleNewClick("henanxi", "hnx", "梨园记忆");
                resultBean = new RecommendTabBean.ResultBean();
                resultBean.setName("梨园记忆");
                resultBean.setChannelCode("hnx");
                resultBean.setId("1552469569776582657");
                intent = new Intent(getActivity(), NewsFragmentActivity.class);
                intent.putExtra("NewsFragmentActivity_selectionChannel", resultBean);
                startActivity(intent);
                break;
            // The advert image is the entry point for adding the home-screen shortcut.
            case R.id.iv_advert:
                addShortcut();
                break;
        }

    }

    private void addShortcut() {
        // The flag defaults to true, so the dialog activity is shown until something else writes
        // false under that key.
        boolean isShowShortCutDialog = SharePreferenceU.read("isShowShortCutDialog", true);
        if (isShowShortCutDialog) {
            // The dialog is shown only on API 26 and up, the same limit addShortCut checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent dialogIntent = new Intent(getActivity(), LoadingDialogActivity.class);
                startActivity(dialogIntent);
            }
        }
        ShenCeUtils.baseModuleNewClick("dxh", "hnx", "添加到桌面");
        // Runs whether or not the dialog was shown; on lower API levels it does nothing.
        addShortCut(getActivity(), "河南戏", "http://hnx/channelCode=111");
    }


    private void addShortCut(Activity activity, String str, String action) {
        try {
            Intent intent;
            // ShortcutManager pinning exists only from API 26, so below that no shortcut is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //快捷方式添加
                ShortcutManager shortcutManager = activity.getApplication().getSystemService(ShortcutManager.class);
                Bitmap iconbitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                // Some launchers cannot pin, and then nothing is requested.
                if (shortcutManager.isRequestPinShortcutSupported()) {
                    // The shortcut reopens HomeActivity with ACTION_VIEW and the given URI as
                    // data, so HomeActivity has to read that data to route the user.
                    intent = new Intent(activity, HomeActivity.class);//这里的clsss 意思是点击了快捷方式跳转到的Activity
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(action));
                    // The label doubles as the shortcut id, so repeated requests point at the same
                    // shortcut id.
                    ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(activity, str)
                            .setShortLabel(str)
                            .setLongLabel(str)
                            .setDisabledMessage("你真的要禁用吗？")
                            .setIntent(intent)
                            .setIcon(Icon.createWithBitmap(iconbitmap)).build();

                    // The system broadcasts this intent back when the user confirms the pin.
                    Intent pinnedShortcutCallbackIntent = shortcutManager.createShortcutResultIntent(pinShortcutInfo);

                    PendingIntent successCallback = null;
                    // From API 31 every PendingIntent has to state whether it is mutable, so
                    // FLAG_IMMUTABLE is passed there and no flags below it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        successCallback = PendingIntent.getBroadcast(activity, 0, pinnedShortcutCallbackIntent,
                                PendingIntent.FLAG_IMMUTABLE);
                    } else {
                        successCallback = PendingIntent.getBroadcast(activity, /* request code */ 0,
                                pinnedShortcutCallbackIntent, /* flags */ 0);
                    }

                /* 这个就是调用系统接口，然后显示 添加到桌面的弹框 */
                    shortcutManager.requestPinShortcut(pinShortcutInfo, successCallback.getIntentSender());
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns true only when the banner was replaced, which tells getData to cache the response;
     * empty input, a code other than 200, no items, an older request time or a parse error leave
     * the banner as it is.
     */
    private boolean parseAndSetViewPager(String cachedViewPager, long timeMills) {
        if (TextUtils.isEmpty(cachedViewPager)) {
            return false;
        }
        boolean isFirstSetBanner = false;
        try {
            NewsBean newsBean = GSON.toObject(cachedViewPager, NewsBean.class);
            ArrayList<NewsItem> banner = newsBean.getResult().getContent();
            if (newsBean.getCode() == 200 && banner != null && !banner.isEmpty()) {
                // The request-time guard, shared with the cache path, which passes 1 so any real
                // network result wins.
                if (lastViewPagerRequestTimeMills < timeMills) {
                    lastViewPagerRequestTimeMills = timeMills;
                    banners.clear();
                    banners.addAll(newsBean.getResult().getContent());
                    isFirstSetBanner = true;
                    // A new adapter is built and set on each update, not filled in place.
                    bannerAdapter = new BannerAdapter(getActivity(), this);
                    dotslinner.removeAllViews();
                    int bannerdotheight = (int) getResources().getDimension(R.dimen.bannerdotheight);
                    LinearLayout.LayoutParams lp = null;
                    dotBg = R.drawable.btn_radius_themedarkest_2;

                    // At most five items are added, to both the adapter and the dots, since the
                    // break ends the loop after the fifth.
                    int hasAdded = 0;
                    for (NewsItem mBannerModel : banners) {
                        bannerAdapter.add(mBannerModel);

                        View v = new ImageView(getActivity());
                        lp = new LinearLayout.LayoutParams(bannerdotheight, bannerdotheight);
                        lp.width = UIUtils.dp2px(5);
                        lp.height = UIUtils.dp2px(5);
                        lp.rightMargin = UIUtils.dp2px(6);
                        v.setBackgroundResource(dotBg);
                        dotslinner.addView(v, lp);
                        hasAdded++;
                        if (hasAdded == 5) {
                            break;
                        }
                    }
                    // lp belongs to the last dot added; its right margin is cleared so the dot row
                    // ends without a trailing gap.
                    lp.rightMargin = 0;
                    dotslinner.getChildAt(dotslinner.getChildCount() - 1).setLayoutParams(lp);
                    // The first dot is drawn wider, 15 by 5 dp, to mark the first page as
                    // selected.
                    final ImageView imageView = (ImageView) dotslinner.getChildAt(0);
                    imageView.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams p1 = imageView.getLayoutParams();
                    p1.width = UIUtils.dp2px(15);
                    p1.height = UIUtils.dp2px(5);
                    imageView.setLayoutParams(p1);
                    //默认第一页
                    preBannerPos = 0;
                    bannerDescripText.setText(banners.get(0).getTitle());
                    // Setting the adapter resets the pager to the first page, which matches
                    // preBannerPos and the title set just before.
                    viewPager.setAdapter(bannerAdapter);
                    startBanner();
                }
            }
        } catch (Exception e) {
            Log.e("新的", e.toString());
        }
        return isFirstSetBanner;
    }

    /**
     * Applies a page of articles: page 1 clears the list first, later pages append; returns true
     * only for a network page 1 with content.
     */
    private boolean parseAndResetData(String string, boolean isCache, long thisRequestTime, int pageNo) {
        if (TextUtils.isEmpty(string)) return false;

        boolean isFirstDataDownloaded = false;
        try {
            NewsBean newsBean = GSON.toObject(string, NewsBean.class);
            if (newsBean.getCode() == 200) {
                // Skips responses older than the data already shown, such as a late reply that
                // arrives after a newer refresh.
                if (lastRequestTimeMills < thisRequestTime) {
                    lastRequestTimeMills = thisRequestTime;
                    NewsBean.ResultBean result = newsBean.getResult();
                    // With totalPage 3, loading page 3 gives 3 < 3, which is false, and stops
                    // further pull-up loading.
                    refreshRecyclerView.setHasMoreData(pageNo < result.getTotalPage());
                    List<NewsItem> content = result.getContent();
                    if (content != null && !content.isEmpty()) {
                        // Clearing happens only when the new page has items, so an empty page 1
                        // keeps the old list.
                        if (pageNo == 1) {
                            multiAdap.clear();
                            multiAdap.notifyDataSetChanged();
                            // Only a network page 1 marks the first page as downloaded, which
                            // stops the posted cache from being applied later.
                            if (!isCache) {
                                isFirstPageDownloaded = true;
                                isFirstDataDownloaded = true;
                            }
                        }
                        // addAll returns how many items went in, and the insert notice covers
                        // exactly that range at the end of the list.
                        final int size = multiAdap.addAll(content);
                        multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - size, size);
                        // Also refreshes the item just before the new range, the last one that was
                        // already in the list.
                        multiAdap.notifyItemChanged(multiAdap.getItemCount() - size - 1);
                        // Updated only when content was added, so an empty page leaves curPage
                        // unchanged and the next pull-up asks for the same page again.
                        this.curPage = pageNo + 1;
                    }
                }
            }
        } catch (Exception e) {
            //数据获取失败
            refreshRecyclerView.setLoadFailed();
        }
        return isFirstDataDownloaded;
    }

    /**
     * Feed adapter made once in onCreateView and reused while the view is kept.
     */
    MultipleNewsRecyclerAdapter multiAdap;

    /**
     * Removing any pending run before posting keeps a single auto-advance loop, even when the
     * banner is reset several times.
     */
    private void startBanner() {
        stopBannerFlag = false;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5000);
    }

    /**
     * The flag and the removal together stop the loop even if the runnable is already running and
     * about to re-post itself.
     */
    private void stopBanner() {
        stopBannerFlag = true;
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("----", "onDestroyView");
        EventBus.getDefault().unregister(this);
        stopBanner();
    }

    //轮播框架
    int preBannerPos = 0;
    /**
     * Items behind the banner titles; only parseAndSetViewPager fills it, replacing all entries at
     * once.
     */
    ArrayList<NewsItem> banners = new ArrayList<>();
    ViewPager viewPager;
    LinearLayout dotslinner;
    TextView bannerDescripText;
    int dotBg;
    /**
     * Set only when a network page 1 is applied, and read by the posted cache step.
     */
    boolean isFirstPageDownloaded = false;
    /**
     * Request uptime of the banner now shown; starts at 0, so even the cache stamp of 1 counts as
     * newer at first.
     */
    long lastViewPagerRequestTimeMills;
    /**
     * Request uptime of the list page last applied, used to drop out-of-order responses.
     */
    long lastRequestTimeMills;
    /**
     * Created on the thread that builds the fragment, normally the main thread, so the banner
     * runnable runs there.
     */
    Handler handler = new Handler();
    boolean stopBannerFlag = false;
    /**
     * Auto-advance loop: each run moves one page on with animation and re-posts itself for five
     * seconds later, while stopBannerFlag is false.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!stopBannerFlag) {
                // Always moves forward; onPageSelected's modulo maps each new position back onto a
                // dot and a title.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, 5000);// 5秒钟后循环
            }
        }
    };
}
