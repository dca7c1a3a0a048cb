/*
 * Screen with two child list fragments in a ViewPager, switched by custom-drawn tabs, plus a
 * banner, a search entry, a history entry and a publish entry. initView creates a CMS service for
 * the banner articles and a paike service for watch history, builds the views, then requests the
 * banner. A successful banner reply fills the BGABanner and caches the bean as JSON under
 * "paike_banner". A failed reply falls back to that cache. Tapping a banner item opens
 * HorizontalVideoActivity and records a watch-history entry. onSelected reloads the banner and
 * refreshes whichever child tab is showing.
 */
package cn.lornelor.international.m_disclosure;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.lornelor.international.AppHelper;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.HorizontalVideoActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.util.GlideUtil;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.ShenceStatic;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class New_PaikeFragment extends BaseDisclosureFragment {

    TabLayout tabPodcastPlayList;
    ViewPager vpPodcastPlayList;
    private DisclosurePaikeFragment paikeFrag;
    private SelectionPaikeFragment seleFrag;

    private BGABanner bgaBanner;

    @Override
    public void initView() {
        mBaseNetworkService = SAASRetrofitFactory.createCmsApi();
        mBaseNetworkServiceSave = SAASRetrofitFactory.createPaikeApi();
        // Views must be built before getData, because the banner reply writes into bgaBanner.
        initListView();
        getData();
    }

    /**
     * The order here must match the tab order built in setTab: index 0 is the selection fragment
     * and index 1 is the topic fragment. onSelected relies on this mapping.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    private void initListView() {
        tabPodcastPlayList = (TabLayout) view.findViewById(R.id.tab_paike_list);
        vpPodcastPlayList = (ViewPager) view.findViewById(R.id.vp_podcast_play_list);
        seleFrag = new SelectionPaikeFragment();
        paikeFrag = new DisclosurePaikeFragment();
        fragmentList.add(seleFrag);
        fragmentList.add(paikeFrag);
        // With only two pages and a limit of 2, neither child fragment is destroyed when the user
        // swipes between them.
        vpPodcastPlayList.setOffscreenPageLimit(2);
        // Uses the child fragment manager so that both pages are nested inside this fragment.
        vpPodcastPlayList.setAdapter(new MyViewPagerAdapter(getChildFragmentManager()));
        setTab();
        view.findViewById(R.id.edit_paike_search_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShenceStatic.setSearchType("paike");
                startActivity(new Intent(getActivity(), PaikeSearchActivity.class));
            }
        });
        view.findViewById(R.id.img_paike_search_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // History needs a signed-in user; otherwise the login screen is opened instead.
                if (AppHelper.isLogined()) {
                    startActivity(new Intent(getActivity(), PaikeHistoryActivity.class));
                } else {
                    AppHelper.jumpLogin(getActivity());
                }

            }
        });
        view.findViewById(R.id.img_paike_search_myding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShenCeUtils.baseModuleClick("photo", "photo_XinZengPaiKe", "新增拍客");
                startActivity(new Intent(getActivity(), PaikePublishActivity.class));
            }
        });
        bgaBanner = view.findViewById(R.id.banner_guide_content);
        // 横幅按 16:9 比例铺满屏宽减去左右边距
        int width = ScreenUtils.widthPixels - UIUtils.dp2px(28f);
        // For example, a 1080 px wide screen at density 3 gives 1080 − 84 = 996 px width and
        // round(996 / 1.7777778) = 560 px height.
        int height = Math.round(width / 1.7777778f);
        ViewGroup.LayoutParams layoutParams = bgaBanner.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        bgaBanner.setLayoutParams(layoutParams);
    }

    private SAASNetworkService mBaseNetworkService;
    private SAASNetworkService mBaseNetworkServiceSave;

    private void setTab() {
         // Both custom tab views are sized 100dp wide by 30dp high.
         int width=UIUtils.dp2px(100f);
         int dp2px = UIUtils.dp2px(30f);

        TabLayout.Tab tab = tabPodcastPlayList.newTab();//第一个tab
        // The tag doubles as the analytics label sent from onPageSelected.
        tab.setTag("精选拍客");
        TextView tabOne = (TextView)getLayoutInflater().inflate(R.layout.tab_text_paike, null, false);
        tab.setCustomView(tabOne);
        tabOne.setSelected(true);
        // Uses the TabLayout's colour state list, so the text colour follows each custom view's
        // selected state.
        tabOne.setTextColor(tabPodcastPlayList.getTabTextColors());
        tabOne.setText("精选拍客");

        ViewGroup.LayoutParams layoutParams = tabOne.getLayoutParams();
        layoutParams.width=width;
        layoutParams.height=dp2px;
        tabOne.setLayoutParams(layoutParams);
        tabPodcastPlayList.addTab(tab);
        tabOne.getPaint().setFakeBoldText(true);

        TabLayout.Tab tab2 = tabPodcastPlayList.newTab();//第二个tab
        tab2.setTag("话题讨论");
        TextView tabTwo = (TextView)getLayoutInflater().inflate(R.layout.tab_text_paike, null, false);
        tab2.setCustomView(tabTwo);
        tabTwo.setText("话题讨论");

        tabTwo.setSelected(false);
        ViewGroup.LayoutParams layoutParams2 = tabTwo.getLayoutParams();
        layoutParams2.width=width;
        layoutParams2.height=dp2px;
        tabTwo.setLayoutParams(layoutParams2);

        tabPodcastPlayList.addTab(tab2);
        tabTwo.setTextColor(tabPodcastPlayList.getTabTextColors());
        tabTwo.getPaint().setFakeBoldText(false);
        // Selecting a tab gives its text the bg_paike_tab_bg background and moves the pager to it.
        // Unselecting a tab resets its background to touming. Reselecting a tab acts like
        // selecting it.
        tabPodcastPlayList.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textview=tab.getCustomView().findViewById(R.id.text);
                textview.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_paike_tab_bg));
                vpPodcastPlayList.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textview=tab.getCustomView().findViewById(R.id.text);
                textview.setBackground(getActivity().getResources().getDrawable(R.drawable.touming));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                TextView textview=tab.getCustomView().findViewById(R.id.text);
                textview.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_paike_tab_bg));
                vpPodcastPlayList.setCurrentItem(tab.getPosition());
            }
        });
        // Runs after the listener is registered, so the first tab gets its selected background and
        // the pager starts on page 0.
        tabPodcastPlayList.getTabAt(0).select();
        // Swipes select the matching tab, which keeps tabs and pages in step. Each page change is
        // also reported as a module click labelled with that tab's tag.
        vpPodcastPlayList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabPodcastPlayList.getTabAt(i).select();

                ShenCeUtils.baseModuleClick("photo",String.valueOf(tabPodcastPlayList.getTabAt(i).getTag()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Serves the fragments straight from fragmentList. Titles come from the PagerAdapter default,
     * because the tabs are built by hand in setTab.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }
    }


    /**
     * This hook and the next ones are empty, so location, text-size and reconnect events do not
     * change this screen.
     */
    @Override
    public void onLocation(String location) {

    }

    @Override
    public void onTextSizeChanged() {

    }

    @Override
    public void onNetReconnect() {

    }

    /**
     * Holds the current banner items; fillBannerItem and the click handler index into it by
     * position.
     */
    private List<NewsItem> list_banner = new ArrayList<>();

    private void getData() {
        getBanner();
    }

    private void getBanner() {
        // Asks the CMS for articles of the same fixed channel id that the click handler later
        // passes to the video screen.
        mBaseNetworkService.getArticleListById("v3", "YOUR_APP_KEY", "1290470091078635520", 1, 3).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> entity) {
                super.onSuccess(entity);
                setbanner(entity.getResult());
            }

            @Override
            public void onFail(String message) {
                // 请求失败时使用缓存的横幅数据
                if (!"".equals(SharePreferenceU.read("paike_banner", ""))) {
                    setbanner(GSON.toObject(SharePreferenceU.read("paike_banner", ""), ArticleBean.class));

                }
            }
        });
    }

    private void setbanner( ArticleBean bean) {
        // A null bean or null content leaves the banner unchanged. The cache write at the end
        // still runs in every case, including calls that come from onFail.
        if (bean != null) {
            if (bean.getContent() != null) {
                list_banner.clear();
                list_banner.addAll(bean.getContent());
                // Titles are built in the same order as list_banner, so each tip lines up with its
                // item.
                List<String> list = new ArrayList<>();

                for (NewsItem item : list_banner) {
                    list.add(item.getContentTitle());
                }
                bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, NewsItem>() {
                    @Override
                    public void fillBannerItem(BGABanner banner, ImageView itemView, NewsItem model, int position) {
                        // The cover URL comes from the item at this position in list_banner,
                        // picked from its cover image list through MyStringUtils.
                        GlideUtil.loadImage(getActivity(), MyStringUtils.getCoverImageUrl(list_banner.get(position).getCoverImagesList(), true), itemView);
                    }
                });

                bgaBanner.setData(list_banner, list);
                bgaBanner.setDelegate(new BGABanner.Delegate<ImageView, NewsItem>() {
                    @Override
                    public void onBannerItemClick(BGABanner banner, ImageView itemView, NewsItem model, int position) {
                        Intent intent = new Intent(getActivity(), HorizontalVideoActivity.class);
                        // The player receives the clicked position, the channel id and the item
                        // itself.
                        intent.putExtra(HorizontalVideoActivity.KEY_JUMP_ITEM_POSITION, position);
                        intent.putExtra(HorizontalVideoActivity.KEY_JUMP_ITEM_CHANNEL, "1290470091078635520");
                        intent.putExtra(HorizontalVideoActivity.KEY_JUMP_ITEM_ID, model);
                        getActivity().startActivity(intent);
                        if (model != null) {
                            // The watch-history save runs without waiting for a result: both the
                            // response and the failure are ignored.
                            mBaseNetworkServiceSave.savePkWatchHistory(model.getId()).enqueue(new Callback<BaseEntity>() {
                                @Override
                                public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                                }

                                @Override
                                public void onFailure(Call<BaseEntity> call, Throwable t) {
                                }
                            });
                        }
                    }
                });
            }
        }
        // The cache always holds the last bean passed in, whether it came from the network or was
        // read back from the cache.
        SharePreferenceU.write("paike_banner", GSON.toJson(bean));
    }


    @Override
    public int getLayout() {
        return R.layout.paike_new_layout;
    }

    @Override
    public void initViewAfter() {

    }

    /**
     * Returns early if called before initListView has built the tabs, which avoids touching views
     * that do not exist yet.
     */
    public void onSelected() {
        if (tabPodcastPlayList==null){
            return;
        }
        getBanner();
        // Only the visible child is refreshed: position 0 is the selection fragment, and any other
        // position is the topic fragment.
        if (tabPodcastPlayList.getSelectedTabPosition()==0){
            if (seleFrag!=null){
                seleFrag.refresh();
            }
        }else{
            if (paikeFrag!=null){
                paikeFrag.refresh();
            }
        }
    }
}
