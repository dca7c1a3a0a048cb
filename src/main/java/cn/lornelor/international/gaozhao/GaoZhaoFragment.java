/*
 * Hosts a banner carousel above a two-tab pager that switches between the current participating
 * schools and past replays, plus a search entry. initView first finds the pager, tabs and banner
 * views. initViewAfter then creates the CMS service and requests up to 6 banner articles. On
 * success the shared banners list is refilled, one dot is built per banner, and a Handler advances
 * the carousel every 5 seconds until onDestroyView stops it. Selecting a banner page widens its
 * dot, updates the caption and posts the page's cover color on EventBus. Tabs and pager keep each
 * other's selection in step in both directions.
 */
package cn.lornelor.international.gaozhao;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.GlobalConfigChangeInterface;
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.IDDEBUGList;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.BannerCommonAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.event.ChangeTitleColorEvent;
import cn.lornelor.international.m_disclosure.BaseDisclosureFragment;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.personview.ViewpagerScroller;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ShenceStatic;

import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GaoZhaoFragment extends BaseDisclosureFragment implements GlobalConfigChangeInterface {
    /**
     * Recreated on each successful banner fetch and set on the pager right away; onPageSelected
     * reads its datasList size, so it must stay the adapter the pager holds.
     */
    private BannerCommonAdapter bannerAdapter;
    /**
     * Kept so the search click can read the old-school page's 2021 radio button.
     */
    private GaozhaoOldSchoolFragment gaozhaoOldSchoolFragment;
    private List<Fragment> fragmentList = new ArrayList<>();
    private SAASNetworkService mBaseNetworkService;

    private LinearLayout dotslinner;
    private ViewPager viewPager;
    /**
     * Shared by every banner adapter and by onPageSelected; it is cleared and refilled in place,
     * never reassigned.
     */
    private ArrayList<NewsItem> banners = new ArrayList<NewsItem>();
    /**
     * Index of the dot currently drawn wide; it is reset to 0 with each new banner set.
     */
    private int preBannerPos = 0;
    /**
     * Background of every dot; the active dot differs only in being 15dp wide instead of 5dp.
     */
    private int dotBg;

    private TextView bannerDescripText;
    /**
     * Bound to the looper of the thread that constructs the fragment; it drives the auto-advance
     * runnable.
     */
    Handler handler = new Handler();


    @Override
    public int getLayout() {
        return R.layout.fragment_gaozhao;
    }

    @Override
    public void initView() {
        initListView();
        initBanner();

    }

    /**
     * Stops the carousel timer once the view is gone, so the runnable does not move a pager that
     * is no longer shown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopBanner();
    }

    /**
     * Runs after initView. The CMS service is created here, so getImg must not be called earlier,
     * or mBaseNetworkService is still null.
     */
    @Override
    public void initViewAfter() {
        if (getActivity() instanceof HomeActivity){
            view.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity())+ScreenUtils.dp2px(78),0,0);
        }

        mBaseNetworkService= SAASRetrofitFactory.createCmsApi();
        getImg();
    }

    TabLayout tabPodcastPlayList;
    ViewPager vpPodcastPlayList;


    /**
     * Wires the search entry and the two-page schools pager; the order of fragmentList must match
     * the tab order built in setTab.
     */
    private void initListView() {
         tabPodcastPlayList = (TabLayout) view.findViewById(R.id.tab_paike_list);
       vpPodcastPlayList = (ViewPager) view.findViewById(R.id.vp_podcast_play_list);

        view.findViewById(R.id.edit_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ShenceStatic.setSearchType("index_gaozhao");
                Intent intent=new Intent(getActivity(), GaozhaoSearchActivity.class);
                // On the first tab, search uses the newest channel code. On the other tab, a
                // checked 2021 radio picks the 2021 code, and otherwise the 2020 code is used.
                String channelCodeId =tabPodcastPlayList.getSelectedTabPosition()==0?IDDEBUGList.HomeIDs.GaozhaoSchoolCode2022:
                        (gaozhaoOldSchoolFragment.rdb_2021.isChecked()?IDDEBUGList.HomeIDs.GaozhaoSchoolCode2021:IDDEBUGList.HomeIDs.GaozhaoSchoolCode2020);
                Log.e("gaozhao",channelCodeId);
                intent.putExtra("GaozhaoSearchActivity_ChannelCode",channelCodeId);
                startActivity(intent);

            }
        });

        GaozhaoNewSchoolFragment gaozhaoNewSchoolFragment = new GaozhaoNewSchoolFragment();
        gaozhaoOldSchoolFragment = new GaozhaoOldSchoolFragment();
        // Each page gets a back reference to this fragment.
        gaozhaoNewSchoolFragment.setGaoZhaoFragment(this);
        gaozhaoOldSchoolFragment.setGaoZhaoFragment(this);
        fragmentList.add(gaozhaoNewSchoolFragment);
        fragmentList.add(gaozhaoOldSchoolFragment);


        // The pages are children of this fragment, so its child FragmentManager owns them.
        vpPodcastPlayList.setAdapter(new MyViewPagerAdapter(getChildFragmentManager()));
        setTab();

    }



    /**
     * Adds two custom text tabs, keeps tab and pager selection in step both ways, and starts on
     * the first tab.
     */
    private void setTab() {

        TabLayout.Tab tabZongheyi = tabPodcastPlayList.newTab();
        TextView headViewzongheyi = (TextView) this.getLayoutInflater().inflate(R.layout.tab_text_paike,null,false);
        tabZongheyi.setCustomView(headViewzongheyi);
        headViewzongheyi.setSelected(true);
        // Reusing the TabLayout's color state list lets the custom text change color with the
        // tab's selected state.
        headViewzongheyi.setTextColor(tabPodcastPlayList.getTabTextColors());
        headViewzongheyi.setText("2022参与院校");
        tabPodcastPlayList.addTab(tabZongheyi);
        headViewzongheyi.getPaint().setFakeBoldText(false);


        TabLayout.Tab tabJintian = tabPodcastPlayList.newTab();
        TextView headViewjintian = (TextView) this.getLayoutInflater().inflate(R.layout.tab_text_paike,null,false);
        tabJintian.setCustomView(headViewjintian);
        headViewjintian.setText("往年回放");
        headViewjintian.setSelected(false);
        tabPodcastPlayList.addTab(tabJintian);
        headViewjintian.setTextColor(tabPodcastPlayList.getTabTextColors());
        headViewjintian.getPaint().setFakeBoldText(false);


        // Both a tap and a reselect move the pager to the tab's index.
        tabPodcastPlayList.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                vpPodcastPlayList.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                vpPodcastPlayList.setCurrentItem(tab.getPosition());
            }
        });
        

        // Whether this is reported as a select or a reselect, the listener just added moves the
        // pager to page 0.
        tabPodcastPlayList.getTabAt(0).select();
        vpPodcastPlayList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // A swipe selects the matching tab. That selection sets the pager to the index it
                // already shows, which raises no further page event, so the two listeners do not
                // loop.
                TabLayout.Tab tab=tabPodcastPlayList.getTabAt(i);
                    tab.select();

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });



    }
    /**
     * 访问网络 从网上获得轮播图的图片
     */
    public void getImg() {
        // Fetches up to 6 banner articles from page 1 of the banner channel.
        mBaseNetworkService.getArticleListById("v3", "YOUR_CMS_APP_KEY", IDDEBUGList.HomeIDs.GaozhaoBanner, 1, 6).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                super.onSuccess(response);
                // A missing or empty result keeps the previous banners, dots and adapter. A reply
                // after the view is gone is dropped; the next onCreateView asks again.
                if (response == null || response.getResult() == null || response.getResult().getContent() == null || response.getResult().getContent().size()<=0 || getView() == null)return;
                    // Refilled in place, so every adapter built over banners sees the new items.
                    banners.clear();
                    banners.addAll(response.getResult().getContent());
                    bannerAdapter = new BannerCommonAdapter(getActivity(), banners);

                    // Rebuilds the dots from scratch: 6 banners give 6 dots, each 5dp square with
                    // a 6dp right margin.
                    dotslinner.removeAllViews();

                    // The size read from the dimension is overridden right away by the 5dp width
                    // and height.
                    int size = (int) getResources().getDimension(R.dimen.bannerdotheight);
                    dotBg = R.drawable.btn_radius_themedarkest_2;
                    LinearLayout.LayoutParams params = null;
                    for (NewsItem dt : banners) {
                        ImageView iv = new ImageView(getActivity());

                        params = new LinearLayout.LayoutParams(size, size);

                        params.width = UIUtils.dp2px(5);
                        params.height = UIUtils.dp2px(5);
                        params.rightMargin = UIUtils.dp2px(6);
                        iv.setBackgroundResource(dotBg);
                        dotslinner.addView(iv, params);
                    }
                    // params still refers to the last dot's params, so only the last dot loses its
                    // margin; the empty check above ensures the loop ran at least once.
                    params.rightMargin = 0;
                    dotslinner.getChildAt(dotslinner.getChildCount() - 1).setLayoutParams(params);

                    // The first dot starts as the active one, widened to 15dp by 5dp to match
                    // preBannerPos 0.
                    ImageView iv = (ImageView) dotslinner.getChildAt(0);
                    iv.setBackgroundResource(dotBg);

                    ViewGroup.LayoutParams lp = iv.getLayoutParams();
                    lp.width= UIUtils.dp2px(15);
                    lp.height= UIUtils.dp2px(5);
                    iv.setLayoutParams(lp);
                    preBannerPos = 0;
                    bannerDescripText.setText(banners.get(0).getTitle());
                    // A new adapter resets the pager; startBanner then restarts the 5-second timer
                    // and drops any pending tick.
                    viewPager.setAdapter(bannerAdapter);
                    startBanner();

            }

            // A failed fetch leaves the current banners, dots and timer as they are.
            @Override
            public void onFail(String resultMsg) {

            }
        });


    }


    /**
     * Finds the banner views and slows page slides to 2000 ms with a custom scroller. It attaches
     * an adapter over the still-empty banners list until getImg fills it.
     */
    private void initBanner() {
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        dotslinner = (LinearLayout) view.findViewById(R.id.dotslinner);
        bannerDescripText = (TextView) view.findViewById(R.id.text_slider);

        ViewpagerScroller viewpagerScroller = new ViewpagerScroller(getActivity());

        viewpagerScroller.setScrollDuration(2 * 1000);
        viewpagerScroller.initViewPagerScroll(viewPager);


        bannerAdapter = new BannerCommonAdapter(getActivity(),banners);
        viewPager.setAdapter(bannerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // Moves the wide dot to the selected page, publishes the page's cover color and shows
            // its title.
            @Override
            public void onPageSelected(int i) {
                //根据之前的位置取消点
                int count = bannerAdapter.datasList.size();
                // With no banners there are no dots to update, so page changes before the first
                // fetch are ignored.
                if(count==0)return;
                // The page index is reduced modulo the banner count; for example, page 7 with 6
                // banners maps to dot and banner 1.
                i = i % count;
                ImageView pv = (ImageView) dotslinner.getChildAt(preBannerPos);
                ImageView cv = (ImageView) dotslinner.getChildAt(i);

                if (cv != null) {
                    cv.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams lp = cv.getLayoutParams();
                    lp.width=UIUtils.dp2px(15);
                    lp.height=UIUtils.dp2px(5);
                    cv.setLayoutParams(lp);

                }
                if (pv != null) {
                    pv.setBackgroundResource(dotBg);
                    ViewGroup.LayoutParams lp = pv.getLayoutParams();
                    lp.width=UIUtils.dp2px(5);
                    lp.height=UIUtils.dp2px(5);
                    pv.setLayoutParams(lp);
                }
                preBannerPos = i;
                //轮播图描述文字变成对应的文字内容
                try {

                    // The color steps sit inside a try, so a bad color string does not stop the
                    // caption update below.
                    GradientDrawable drawable;
                       drawable = new GradientDrawable();

                    String color = MyStringUtils.getCoverImageColor(banners.get(i).getCoverImagesList());
                    // The color event is posted before parsing, so it is still sent when the color
                    // string fails to parse.
                    EventBus.getDefault().post(new ChangeTitleColorEvent(color,2));
                    int color1 = Color.parseColor(color);
                    int color2 = Color.parseColor(MyStringUtils.getToumingColor(color));
                    int[] colors = {color1, color2};//分别为开始颜色，结束颜色
                    drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    drawable.setColors(colors);
                }catch (Exception e){

                }
                bannerDescripText.setText(banners.get(i).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }




    /**
     * Clears the stop flag and removes any pending tick first, so repeated calls keep a single
     * 5-second chain.
     */
    private void startBanner() {
        stopBannerFlag = false;
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 5000);
    }

    /**
     * Removes the pending tick and sets the flag that the runnable checks before it advances.
     */
    private void stopBanner() {
        stopBannerFlag = true;
        handler.removeCallbacks(runnable);
    }

    boolean stopBannerFlag = false;
    /**
     * While the flag is clear, each tick smooth-scrolls the pager forward one page and schedules
     * the next tick 5 seconds later.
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
     * These configuration callbacks are left empty here.
     */
    @Override
    public void onTextSizeChanged() {

    }

    @Override
    public void onLocation(String city) {

    }

    @Override
    public void onNetReconnect() {

    }


    /**
     * Serves the pre-built fragmentList by index, so page i is fragment i.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }


        /**
         * Returns the PagerAdapter default of null; the tab text comes from the custom views set
         * in setTab.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(position);
        }
    }
}
