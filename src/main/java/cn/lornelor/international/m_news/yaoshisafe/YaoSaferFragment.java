/*
 * Hosts a page with a banner carousel at the top and a ViewPager of five child fragments, one per
 * sub-channel, switched by a TabLayout. onCreateView inflates the layout once, sets up the banner
 * and requests the child channels of the id passed in the arguments. When that request returns a
 * non-empty list, the channels are matched by name into fields, and then the banner is loaded and
 * the fragments and tabs are built, so the pager stays empty until then. Tab selection and page
 * swipes keep each other in step. The banner loop is paused and resumed with the fragment.
 */
package cn.lornelor.international.m_news.yaoshisafe;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MyViewPagerAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.bannerview.BannerViewPager;
import cn.lornelor.international.widgets.bannerview.BaseBannerAdapter;
import cn.lornelor.international.widgets.bannerview.BaseViewHolder;
import cn.lornelor.international.widgets.viewpager2.CornerImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/*
 * 新闻模块
 * */
public class YaoSaferFragment extends NewsChildFragBase {
    /**
     * Set from the EXTRA argument in onCreate. getChannel dereferences it directly, so the
     * arguments must carry a non-null ValueBean.
     */
    private Channel.ResultBean.ValueBean extra;

    private SAASNetworkService saasNetworkService;

    private ViewPager vp;
    private TabLayout tabLayout;
    private View view;
    private ArrayList<Fragment> fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extra = (Channel.ResultBean.ValueBean) getArguments().getSerializable("EXTRA");
    }

    /**
     * onCreateView checks entries 2 and 3, the two location permissions, by index, so the order of
     * this array matters.
     */
    public String[] mPermissions = {
            PermissionUtil.getReadImagesPermission(),
            PermissionUtil.getReadVideoPermission(),
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same view is kept across recreations. It is detached from any old parent, and the
        // setup below, including the channel request, runs only once.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_news_yaoan, null);
            saasNetworkService = SAASRetrofitFactory.createCmsApi();

            tabLayout = view.findViewById(R.id.tab_layout);
            // initBanner must run after view is assigned, because it looks up the banner inside
            // it. vp must be found before getChannel, whose callback fills the pager.
            initBanner();
            vp = view.findViewById(R.id.vp);
            getChannel();

            if (getActivity() != null && getActivity() instanceof HomeActivity) {
                // Inside HomeActivity the content is pushed down by the status bar height plus 78
                // dp. A location request is made only when both location permissions are already
                // granted; nothing is requested here.
                view.setPadding(0, (ScreenUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(78)), 0, 0);
                if (PermissionUtil.checkPermission(getActivity(), mPermissions[2]) && PermissionUtil.checkPermission(getActivity(), mPermissions[3]))
                    ((HomeActivity) getActivity()).getLocationReq();
            }
        }
        return view;
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // Each child gets the channel that getChannel matched by name. If a name is missing from
        // the response, its field stays null and the child receives null. For the video fragments,
        // that null makes getData load nothing. Both video fragments use the one-argument factory,
        // so they show no banner.
        YaoSafeNormalFragment fragmentZX = YaoSafeNormalFragment.newInstance(channel_zx);
        fragments.add(fragmentZX);
        YaoSafeNormalFragment fragmentRD = YaoSafeNormalFragment.newInstance(channel_rd);
        fragments.add(fragmentRD);
        YaoSafeNormalVideoFragment fragmentFT = YaoSafeNormalVideoFragment.newInstance(channel_ft);
        fragments.add(fragmentFT);
        YaoSafeNormalGridFragment fragmentZB = YaoSafeNormalGridFragment.newInstance(channel_zb);
        fragments.add(fragmentZB);
        YaoSafeNormalVideoFragment fragmentKPH = YaoSafeNormalVideoFragment.newInstance(channel_kph);
        fragments.add(fragmentKPH);
    }

    private void initTabLayout() {
        // Pages are created through getChildFragmentManager, so this fragment owns the children.
        vp.setAdapter(new MyViewPagerAdapter(getChildFragmentManager(), fragments));

        tabLayout.removeAllTabs();
        // The labels follow the order of the fragments list, so tab position i shows fragment i.
        // They are also the exact names that getChannel switches on.
        List<String> comboItems = new ArrayList<>();
        comboItems.add("资讯");
        comboItems.add("热点");
        comboItems.add("访谈");
        comboItems.add("直播");
        comboItems.add("科普汇");
        for (int i = 0; i < comboItems.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();

            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.tab_text_city, tabLayout, false);
            tab.setCustomView(textView);
            textView.setTextColor(tabLayout.getTabTextColors());
            textView.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_15());
            textView.setText(comboItems.get(i));
            ViewGroup.LayoutParams lp = textView.getLayoutParams();
            // Width grows with label length: dp2px(16) per character plus 38 px. For example, if
            // dp2px(16) is 48, a two-character label is 48 * 2 + 38 = 134 px wide.
            int width = UIUtils.dp2px(16) * comboItems.get(i).length() + 38;
            int height = UIUtils.dp2px(36);
            lp.width = width;
            lp.height = height;
            textView.setLayoutParams(lp);
            tab.setTag(comboItems.get(i));
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The text is looked up by R.id.text inside the custom tab view, so tab_text_city
                // must provide that id. It is appended to "dxya_" to form the click key.
                TextView textView = tab.getCustomView().findViewById(R.id.text);
                vp.setCurrentItem(tab.getPosition());
                ShenCeUtils.baseModuleClickNoPinyin("daxiangyaoan", "dxya_" + textView.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                vp.setCurrentItem(tab.getPosition());
            }
        });

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping selects the matching tab, which runs onTabSelected. A swipe therefore
                // also sends the click report and sets the pager to the page it is already on.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Explicitly shows the first tab and page once both listeners are in place.
        tabLayout.getTabAt(0).select();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll stops while the fragment is paused and restarts in onResume.
        if (banner != null) {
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

    private BannerViewPager<NewsItem, ImageViewHolder> banner;
    private BannerAdapter bannerAdapter;

    private void initBanner() {
        // Here the banner is part of this layout, not a list header. It loops and auto-plays every
        // 3000 ms with a 1000 ms scroll and no indicator.
        banner = view.findViewById(R.id.banner);
        bannerAdapter = new BannerAdapter();
        bannerAdapter.setCanLoop(true);
        banner.setAdapter(bannerAdapter)
                .setIndicatorVisibility(View.GONE)
                .setCanLoop(true)
                .setPageStyle(8)
                .setAutoPlay(true)
                .setInterval(3000)
                .setScrollDuration(1000)
                .setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_10))
                .setRevealWidth(getResources().getDimensionPixelOffset(R.dimen.dp_30))
                .create();
    }

    private boolean getBannerIng = false;

    private void getBannerData() {
        if (getBannerIng) {
            return;
        }
        getBannerIng = true;
        // Loads page 1, size 5, of a fixed list id. The same flag as in the video fragment stops a
        // second request while one is still running.
        saasNetworkService.getArticleListById("v3", "YOUR_APP_ID", "1730120248921088001", 1, 5)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> response) {
                        super.onSuccess(response);
                        getBannerIng = false;
                        // Only a non-empty content list replaces the banner data. On an empty or
                        // failed response the flag is cleared and the old pages remain.
                        if (response != null && response.getResult() != null && response.getResult().getContent() != null && response.getResult().getContent().size() > 0) {
                            banner.create(response.getResult().getContent());
                            // 滚动到最初的角标
                            banner.setCurrentItem(0, false);
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {
                        getBannerIng = false;
                    }
                });
    }

    private void getChannel() {
        // On failure nothing is retried. The tabs and pager stay unbuilt, because onCreateView
        // does not call this again when it reuses the view.
        saasNetworkService.getChanneChild(extra.getId())
                .enqueue(new MyBaseCallback<BaseEntity<List<Channel.ResultBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<List<Channel.ResultBean>> response) {
                        super.onSuccess(response);
                        if (response != null && response.getResult() != null && response.getResult().size() > 0) {
                            for (Channel.ResultBean bean : response.getResult()) {
                                if (bean != null && MyStringUtils.isString(bean.getChannelName())) {
                                    // Matching is by exact channel name. A later bean with the
                                    // same name overwrites an earlier one, and names not listed
                                    // are ignored.
                                    switch (bean.getChannelName()) {
                                        case "资讯":
                                            channel_zx = bean;
                                            break;
                                        case "热点":
                                            channel_rd = bean;
                                            break;
                                        case "访谈":
                                            channel_ft = bean;
                                            break;
                                        case "科普汇":
                                            channel_kph = bean;
                                            break;
                                        case "直播":
                                            channel_zb = bean;
                                            break;

                                    }
                                }
                            }

                            // These run only after a non-empty response. initFragments must come
                            // before initTabLayout, because the pager adapter is built from the
                            // fragments list.
                            getBannerData();
                            initFragments();
                            initTabLayout();
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {

                    }
                });
    }

    private Channel.ResultBean channel_zx;
    private Channel.ResultBean channel_rd;
    private Channel.ResultBean channel_ft;
    private Channel.ResultBean channel_zb;
    private Channel.ResultBean channel_zhengwu;
    private Channel.ResultBean channel_shipin;
    private Channel.ResultBean channel_daxiangbang;
    private Channel.ResultBean channel_kph;

    public class BannerAdapter extends BaseBannerAdapter<NewsItem, ImageViewHolder> {
        private int roundCorner;

        public BannerAdapter() {
            // The corner radius is 10 dp in pixels, computed from ScreenUtils.density.
            roundCorner = (int) (ScreenUtils.density * 10.0F);
        }

        @Override
        protected void onBind(ImageViewHolder holder, NewsItem data, int position, int pageSize) {
            holder.bindData(data, position, pageSize);
        }

        @Override
        public ImageViewHolder createViewHolder(View itemView, int viewType) {
            // The holder gets the adapter's mList, so a tapped item opens its detail screen
            // together with the whole banner list.
            return new ImageViewHolder(itemView, roundCorner, mList);
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner_city;
        }

        public void clear() {
            mList.clear();
        }
    }

    public class ImageViewHolder extends BaseViewHolder<NewsItem> {
        CornerImageView imageView;
        TextView textView;

        private List<NewsItem> list;

        /**
         * The same Glide options as the video fragment: full disk caching, a placeholder, and
         * 720x405 sizing.
         */
        RequestOptions screenwidth16x9 = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.cover_default_screenwidth16x9)
                .override(720, 405);

        public ImageViewHolder(View view, int roundCorner, List<NewsItem> list) {
            super(view);
            this.list = list;
            imageView = (CornerImageView) findView(R.id.banner_image);
            textView = (TextView) findView(R.id.text_slider);
            imageView.setRoundCorner(roundCorner);
            imageView.setOnClickListener(listener);
        }

        @Override
        public void bindData(NewsItem data, int position, int pagerSize) {
            textView.setText(data.getTitle());
            textView.setLines(1);
            // The item is kept in a view tag, so the per-holder click listener reads whichever
            // item was bound last.
            imageView.setTag(R.id.view_default_tagkey, data);
            Glide.with(getActivity()).load(data.getCoverImg()).apply(screenwidth16x9).into(imageView);
        }

        /**
         * This is a field initializer, so it is set before the constructor body calls
         * setOnClickListener.
         */
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsItem item = (NewsItem) v.getTag(R.id.view_default_tagkey);
                item.jumpIntoDetail(getActivity(), list);
            }
        };
    }
}
