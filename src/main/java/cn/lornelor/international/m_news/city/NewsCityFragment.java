/*
 * Shows a city news page: a looping banner of featured articles on top, and below it a row of tabs
 * over a ViewPager of child fragments. Each view creation requests the child channels of the
 * channel passed in as an argument. The success callback sorts those channels by name into the
 * channel fields, then loads the banner articles and builds the pages and tab titles, both picked
 * by the argument's city name. Location permission is requested when the page first becomes
 * visible, and a CityUpdataBannerEvent on the EventBus reloads the banner.
 */
package cn.lornelor.international.m_news.city;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MyViewPagerAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.event.CityUpdataBannerEvent;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.TextPinyinUtil;
import cn.lornelor.international.widgets.bannerview.BannerViewPager;
import cn.lornelor.international.widgets.bannerview.BaseBannerAdapter;
import cn.lornelor.international.widgets.bannerview.BaseViewHolder;
import cn.lornelor.international.widgets.viewpager2.CornerImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class NewsCityFragment extends NewsChildFragBase {

    // 视图变量
    private TabLayout tabLayout;
    private ViewPager vp;

    // 数据变量
    private Channel.ResultBean channel_banner; // 渠道信息
    /**
     * Each channel field stays null until getChannel's callback sees a channel with the matching
     * name; a field still null is passed as-is to the child fragment factories.
     */
    private Channel.ResultBean channel_toutiao; // 渠道信息
    private Channel.ResultBean channel_zhengwu; // 渠道信息
    private Channel.ResultBean channel_daxiangbang; // 渠道信息
    private Channel.ResultBean channel_zixun; // 渠道信息
    private Channel.ResultBean channel_lianbo; // 渠道信息
    private Channel.ResultBean channel_quanmeiti; // 渠道信息
    private Channel.ResultBean channel_shipin; // 渠道信息
    private Channel.ResultBean channel_duanshipin; // 渠道信息
    private Channel.ResultBean channel_shubanshipin; // 渠道信息

    /**
     * Rebuilt from scratch on each successful channel fetch. Its order must match the title order
     * in initTabLayout, because a tab's position is used directly as the pager index.
     */
    private ArrayList<Fragment> fragments; // fragment数据源

    // 外部传入参数
    private Channel.ResultBean.ValueBean extra; // 外部传入的参数

    /**
     * Created anew on every onCreateView, and used by both the channel and banner requests.
     */
    private SAASNetworkService saasNetworkService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments carrying a serializable under "EXTRA"; its name chooses the page
        // layout and its second channel id drives the channel request.
        extra = (Channel.ResultBean.ValueBean) getArguments().getSerializable("EXTRA");

    }

    /**
     * Set the first time the fragment is reported visible and never reset, so it also makes every
     * later onCreateView repeat the permission check.
     */
    private boolean isInit = false;

    /**
     * Kept across onCreateView calls so the same inflated tree is reused when the fragment's view
     * is recreated.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view != null) {  //如果缓存中含有view,则清除view,否则会出现 view已经有paraent的bug
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            // Inflated without a parent; the container attaches the returned view itself.
            view = inflater.inflate(R.layout.fragment_news_city, null);
        }

        /**网络请求*/
        saasNetworkService = SAASRetrofitFactory.createCmsApi();

        // 找到TabLayout控件
        tabLayout = view.findViewById(R.id.tab_layout);

        // banner
        initBanner();

        // ViewPager
        vp = view.findViewById(R.id.vp);

        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // onCreateView can run several times for one instance, so the check prevents a second
            // registration; unregistering happens only in onDestroy.
            EventBus.getDefault().register(this);
        }

        // 获取频道信息
        getChannel();

        // Pushes content below the status bar plus 78dp, and only when hosted by HomeActivity.
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            view.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(78), 0, 0);
        }

        // Covers the case where the page became visible before an activity existed;
        // setUserVisibleHint then only set the flag, and the permission check runs here instead.
        if (isInit) {
            requestPer();
        }

        return view;
    }

    /**
     * 辅助获取用户是否可见
     *
     * @param isVisibleToUser true 可见 false 不可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first visible report does anything; later visibility changes are ignored.
        if (isVisibleToUser && !isInit) {
            // Without an activity the permission calls cannot run yet, so the flag is set and
            // onCreateView picks the check up.
            if (getActivity() == null) {
                isInit = true;
                return;
            }
            isInit = true;
            requestPer();
        }
    }

    /**
     * Only indices 2 and 3, the two location permissions, are read in this class, so their
     * positions must not change.
     */
    public String[] mPermissions = {PermissionUtil.getReadImagesPermission(),
            PermissionUtil.getReadVideoPermission(),
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    /**
     * If either location permission is missing, asks for both with request code 102, but only
     * while the "Permission" preference is false; setting it afterwards means the prompt is shown
     * at most once. With both granted it calls getLocationReq, which casts the activity and so
     * needs a HomeActivity host.
     */
    private void requestPer() {
        if (!PermissionUtil.checkPermission(this.getActivity(), mPermissions[2])
                || !PermissionUtil.checkPermission(this.getActivity(), mPermissions[3])) {
            // 没有定位相关的权限
            if (!SharePreferenceU.read("Permission", false)) {
                //申请定位权限
                PermissionUtil.requestPermissionsWrapper(NewsCityFragment.this.getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 102);
                SharePreferenceU.apply("Permission", true);
            }
        } else {
            ((HomeActivity) this.getActivity()).getLocationReq();
        }
    }

    /**
     * 初始化fragment数据源
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        // Three layouts: "周口" gets four normal pages, "洛阳" three normal pages plus a video page,
        // and any other name five pages, including an ask page built from extra and a video page
        // given two channels.
        if ("周口".equals(extra.getName())) {
            NewsCityNormalFragment fragment1 = NewsCityNormalFragment.newInstance(channel_toutiao);
            fragments.add(fragment1);

            NewsCityNormalFragment fragment2 = NewsCityNormalFragment.newInstance(channel_zhengwu);
            fragments.add(fragment2);

            NewsCityNormalFragment fragment3 = NewsCityNormalFragment.newInstance(channel_daxiangbang);
            fragments.add(fragment3);

            NewsCityNormalFragment fragment4 = NewsCityNormalFragment.newInstance(channel_zixun);
            fragments.add(fragment4);
        } else if ("洛阳".equals(extra.getName())) {
            NewsCityNormalFragment fragment1 = NewsCityNormalFragment.newInstance(channel_toutiao);
            fragments.add(fragment1);

            NewsCityNormalFragment fragment2 = NewsCityNormalFragment.newInstance(channel_zhengwu);
            fragments.add(fragment2);

            NewsCityNormalFragment fragment3 = NewsCityNormalFragment.newInstance(channel_daxiangbang);
            fragments.add(fragment3);

            NewsCityVideoFragment fragment4 = NewsCityVideoFragment.newInstance(channel_shipin, null);
            fragments.add(fragment4);
        } else {
            NewsCityNormalFragment fragment1 = NewsCityNormalFragment.newInstance(channel_toutiao);
            fragments.add(fragment1);

            NewsCityNormalFragment fragment2 = NewsCityNormalFragment.newInstance(channel_lianbo);
            fragments.add(fragment2);

            NewsCityAskFragment fragment3 = NewsCityAskFragment.newInstance(extra);
            fragments.add(fragment3);

            NewsCityNormalFragment fragment4 = NewsCityNormalFragment.newInstance(channel_quanmeiti);
            fragments.add(fragment4);

            NewsCityVideoFragment fragment5 = NewsCityVideoFragment.newInstance(channel_duanshipin, channel_shubanshipin);
            fragments.add(fragment5);
        }
    }

    /**
     * 初始化顶部tabLayout
     */
    private void initTabLayout() {
        // The adapter is set before the tabs are added so that selecting tab 0 at the end can move
        // the pager.
        vp.setAdapter(new MyViewPagerAdapter(getChildFragmentManager(), fragments));
        //移除之前的全部tab
        tabLayout.removeAllTabs();
        //填充新的数据
        List<String> titles = new ArrayList<>();
        if ("周口".equals(extra.getName())) {
            titles.add("头条");
            titles.add("政务");
            titles.add("南阳帮");
            titles.add("资讯");
        } else if ("洛阳".equals(extra.getName())) {
            titles.add("头条");
            titles.add("政务");
            titles.add("南阳帮");
            titles.add("视频");
        } else {
            titles.add("头条");
            titles.add("联播");
            titles.add("问政");
            titles.add("全媒体");
            titles.add("短视频");
        }
        //绑定标题和内容
        for (int i = 0; i < titles.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            TextView text = (TextView) getLayoutInflater().inflate(R.layout.tab_text_city, tabLayout, false);
            tab.setCustomView(text);
            text.setTextColor(tabLayout.getTabTextColors());
            text.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_15());
            text.setText(titles.get(i));
            ViewGroup.LayoutParams layoutParams = text.getLayoutParams();
            // Width grows with title length, e.g. a two-character title where dp2px(16) returns 48
            // gives 2*48+38 = 134 px; height is a fixed 36dp.
            int width = UIUtils.dp2px(16.0F) * titles.get(i).length() + 38;
            int height = UIUtils.dp2px(36.0F);
            layoutParams.width = width;
            layoutParams.height = height;
            text.setLayoutParams(layoutParams);
            tab.setTag(titles.get(i));
            tabLayout.addTab(tab);
        }

        //Tablayout点击Tab选中时
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The label is read from the custom TextView inflated in the loop above, not from
                // the tab's tag.
                TextView text = tab.getCustomView().findViewById(R.id.text);
                vp.setCurrentItem(tab.getPosition());
                // Labels equal to "郑州" or "洛阳" are logged with the raw city name; all others use
                // the city's pinyin capitals from TextPinyinUtil, e.g. capitals "AB" and tab "头条"
                // give "AB_tab_头条".
                if ("郑州".equals(text.getText()) || "洛阳".equals(text.getText())) { // 记录点击事件
                    ShenCeUtils.baseModulePinYinClick("dishi", extra.getName() + "_tab_" + text.getText());
                } else {
                    ShenCeUtils.baseModuleClickNoPinyin("dishi", TextPinyinUtil.getInstance().getPinyinCapital(extra.getName()) + "_tab_" + text.getText().toString());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting re-syncs the pager to the tab in case it was moved elsewhere.
                vp.setCurrentItem(tab.getPosition());
            }
        });
        //Viewpager滑动监听
        vp.clearOnPageChangeListeners();
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe selects the matching tab, which runs onTabSelected, so swipes are also
                // logged as clicks; the tab list and pages have the same size, so getTabAt finds a
                // tab here.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //默认选中第一个
        tabLayout.getTabAt(0).select();
    }

    @Override
    public void onPause() {
        super.onPause();
        // banner is null if the fragment pauses before its first view creation.
        if (banner != null) {
            // Stops auto-play while the page is not in the foreground; onResume restarts it.
            banner.stopLoop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            banner.startLoop();
        }
    }

    @Override
    public void onDestroy() {
        // The subscription lives until the fragment itself is destroyed, not just its view, so
        // banner reload events can still arrive while the view is detached.
        super.onDestroy();
        // 注销EventBus
        EventBus.getDefault().unregister(this);
    }


/* ----------------------------------------------------------------------------------------------------------- 焦点banner-------------------------------------------------------------------------------------------------- */

    private BannerViewPager<NewsItem, ImageViewHolder> banner;

    /**
     * Sets up a looping, auto-playing banner that advances every 5000 ms with a 1000 ms scroll,
     * hides the indicator and shows neighbouring pages using the dp_10 margin and dp_30 reveal
     * width.
     */
    private void initBanner() {
        banner = view.findViewById(R.id.banner);
        bannerAdapter = new BannerAdapter();
        bannerAdapter.setCanLoop(true);
        banner.setAdapter(bannerAdapter).setIndicatorVisibility(View.GONE)
                .setCanLoop(true)
                .setPageStyle(8)
                .setAutoPlay(true)
                .setInterval(5000)
                .setScrollDuration(1000)
                .setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_10))
                .setRevealWidth(getResources().getDimensionPixelOffset(R.dimen.dp_30))
                .create();
    }

    public class BannerAdapter extends BaseBannerAdapter<NewsItem, ImageViewHolder> {

        /**
         * 10dp converted to pixels, e.g. density 3 gives 30.
         */
        private int roundCorner = (int) (ScreenUtils.density * 10f);

        @Override
        protected void onBind(ImageViewHolder holder, NewsItem data, int position, int size) {
            holder.bindData(data, position, size);
        }

        @Override
        public ImageViewHolder createViewHolder(View view, int viewType) {
            // Passes the adapter's own list so a click can hand every banner item to the detail
            // screen.
            return new ImageViewHolder(view, roundCorner, mList);
        }

        public void clear() {
            mList.clear();
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner_city;
        }
    }

    public class ImageViewHolder extends BaseViewHolder<NewsItem> {
        /**
         * Loads every cover at a fixed 720x405, a 16:9 size, and caches both source and resized
         * images on disk.
         */
        RequestOptions screenwidth16x9 = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.cover_default_screenwidth16x9)
                .override(720, 405);
        CornerImageView imageView;
        TextView textView;

        private List<NewsItem> list;

        public ImageViewHolder(View view, int roundCorner, List<NewsItem> list) {
            super(view);
            this.list = list;
            imageView = findView(R.id.banner_image);
            textView = findView(R.id.text_slider);
            imageView.setRoundCorner(roundCorner);

            // One listener per holder; the item is read from the view tag at click time, so it
            // follows whatever was bound last.
            imageView.setOnClickListener(listener);
        }

        @Override
        public void bindData(NewsItem baseData, int position, int pageSize) {
            textView.setText(baseData.getTitle());
            // Stores the bound item on the view for the click listener to read back.
            imageView.setTag(R.id.view_default_tagkey, baseData);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(getActivity()).load(baseData.getCoverImg()).apply(screenwidth16x9).into(imageView);
        }

        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NewsItem item = (NewsItem) v.getTag(R.id.view_default_tagkey);
                // list is the adapter's live list, so it reflects the banner contents at click
                // time.
                item.jumpIntoDetail(getActivity(), list);
            }
        };
    }

    private BannerAdapter bannerAdapter;
    /**
     * Prevents overlapping banner requests; every exit path and both callbacks clear it again.
     */
    private boolean getBannerIng = false;

    private void getBannerData() {
        if (getBannerIng) {
            return;
        }
        getBannerIng = true;
        // Fetches page 1 of the banner channel's articles, 5 items by default and 6 for "周口".
        int size = 5;
        // Without a banner channel id there is nothing to request, so the guard is released and
        // the banner keeps its current contents.
        if (channel_banner == null || !MyStringUtils.isString(channel_banner.getChannelId())) {
            getBannerIng = false;
            return;
        }
        if ("周口".equals(extra.getName())) {
            size = 6;
        }
        saasNetworkService.getArticleListById("v3"
                , "YOUR_APP_ID", channel_banner.getChannelId(), 1, size)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> articleBeanBaseEntity) {
                        super.onSuccess(articleBeanBaseEntity);
                        getBannerIng = false;
                        if (articleBeanBaseEntity == null || articleBeanBaseEntity.getResult() == null
                                || articleBeanBaseEntity.getResult().getContent() == null
                                || articleBeanBaseEntity.getResult().getContent().size() <= 0) {
                            return;
                        }
                        // A null or empty result returns early and leaves the previous banner
                        // untouched; otherwise the data is replaced and the banner jumps to the
                        // first item without animation.
                        banner.create(articleBeanBaseEntity.getResult().getContent());
                        banner.setCurrentItem(0, false);
                    }

                    @Override
                    public void onFail(String info) {
                        getBannerIng = false;
                    }
                });
    }

/* ----------------------------------------------------------------------------------------------------------- 焦点banner-------------------------------------------------------------------------------------------------- */

    /**
     * 获取频道信息
     */
    private void getChannel() {
        // A failed request is ignored, leaving the banner, pages and tabs unbuilt until a later
        // onCreateView retries.
        saasNetworkService.getChanneChild(extra.getSecondChannelId())
                .enqueue(new MyBaseCallback<BaseEntity<List<Channel.ResultBean>>>(this.getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<List<Channel.ResultBean>> listBaseEntity) {
                        super.onSuccess(listBaseEntity);
                        if (listBaseEntity == null || listBaseEntity.getResult() == null || listBaseEntity.getResult().size() <= 0) {
                            return;
                        }
                        for (Channel.ResultBean bean : listBaseEntity.getResult()) {
                            // Entries that are null or have an empty name are skipped.
                            if (bean == null || !MyStringUtils.isString(bean.getChannelName())) {
                                continue;
                            }
                            // Names must match exactly; unknown names are ignored, a repeated name
                            // keeps the last bean, and fields are not cleared first, so a channel
                            // missing from a later response keeps its earlier value.
                            switch (bean.getChannelName()) {
                                case "头条":
                                    channel_toutiao = bean;
                                    break;
                                case "资讯":
                                    channel_zixun = bean;
                                    break;
                                case "南阳帮":
                                    channel_daxiangbang = bean;
                                    break;
                                case "政务":
                                    channel_zhengwu = bean;
                                    break;
                                case "全媒体":
                                    channel_quanmeiti = bean;
                                    break;
                                case "短视频":
                                    channel_duanshipin = bean;
                                    break;
                                case "竖版视频集":
                                    channel_shubanshipin = bean;
                                    break;
                                case "联播":
                                    channel_lianbo = bean;
                                    break;
                                case "视频":
                                    channel_shipin = bean;
                                    break;
                                case "轮播图":
                                    channel_banner = bean;
                                    break;
                            }
                        }
                        // The banner request is asynchronous; fragments must be built before
                        // initTabLayout, which hands them to the pager adapter.
                        getBannerData();
                        initFragments();
                        initTabLayout();
                    }

                    @Override
                    public void onFail(String info) {
                    }
                });
    }

    /**
     * Delivered on the main thread because the reload can end in updating the banner; overlapping
     * reloads are dropped by the getBannerIng guard.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getLocationevent(CityUpdataBannerEvent nevent) {
        getBannerData();
    }

}
