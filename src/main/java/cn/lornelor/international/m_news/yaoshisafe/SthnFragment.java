/*
 * Hosts a six-tab news section for the parent channel passed in the "EXTRA" argument. onCreateView
 * inflates and caches the layout once, then getChannel asks the CMS service for the parent's child
 * channels. The success callback stores each child in a field chosen by its channel name, and only
 * then builds the page list and the tab strip. Tab titles and pages are added in the same order,
 * so tab i shows page i. Two listeners keep the selected tab and the ViewPager page in step.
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
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.utils.PermissionUtil;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.util.MyStringUtils;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SthnFragment extends NewsChildFragBase {
    /**
     * getChannel reads its id without a null check, so creating this fragment with an "EXTRA"
     * argument is a precondition.
     */
    private Channel.ResultBean.ValueBean extra;//父频道，用于拉取子频道
    //添加权限
    public String[] mPermissions = {PermissionUtil.getReadImagesPermission(), PermissionUtil.getReadVideoPermission(),
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
    };

    /**
     * The six channel fields are set only by getChannel, by matching channel names. A name the
     * server does not send leaves its field null, and that null is passed on to the page fragment.
     */
    private Channel.ResultBean channel_tt;//头条
    private Channel.ResultBean channel_rd;//环保
    private Channel.ResultBean channel_sa;//产业
    private Channel.ResultBean channel_zb;//生态
    private Channel.ResultBean channel_ft;//访谈
    private Channel.ResultBean channel_zt;//专题

    private TabLayout tabLayout;
    private ViewPager vp;

    /**
     * Filled only by initFragments; its order must match tabTitles in initTabLayout, or tabs open
     * the wrong page.
     */
    private ArrayList<Fragment> fragments;

    /**
     * The cached root view, kept across onCreateView calls so the layout and the channel request
     * are set up once per fragment instance.
     */
    private View view;

    private SAASNetworkService saasNetworkService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle.
        extra = (Channel.ResultBean.ValueBean) getArguments().getSerializable("EXTRA");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused view may still sit in its old container; a View can have only one parent, so it
        // is detached before being returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_news_shian, null);
            saasNetworkService = SAASRetrofitFactory.createCmsApi();
            tabLayout = view.findViewById(R.id.tab_layout);
            vp = view.findViewById(R.id.vp);

            // The load is asynchronous, so the tabs and pages stay empty until the response
            // arrives.
            getChannel();

            if (getActivity() != null && getActivity() instanceof HomeActivity) {
                // Top padding is the status bar height plus 78dp; for example, a 24 px status bar
                // with dp2px(78) = 234 gives 258 px.
                int paddingTop = ScreenUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(78);
                view.setPadding(0, paddingTop, 0, 0);
                // Entries 2 and 3 of mPermissions are fine and coarse location. The location
                // request runs only if both are already granted, and nothing here asks for them.
                if (PermissionUtil.checkPermission(getActivity(), mPermissions[2]) &&
                        PermissionUtil.checkPermission(getActivity(), mPermissions[3])) {
                    ((HomeActivity) getActivity()).getLocationReq();
                }
            }
        }
        return view;
    }

    /**
     * Builds one page per channel field, in tab-title order. Some pages take an extra string id or
     * a false flag, which is forwarded to their factories as given.
     */
    private void initFragments() {
        fragments = new ArrayList<>();

        ShiAnTTFragment fragment1 = ShiAnTTFragment.newInstance(channel_tt, "1770655554616840194");//头条
        fragments.add(fragment1);

        YaoSafeNormalFragment fragment2 = YaoSafeNormalFragment.newInstance(channel_rd);//环保
        fragments.add(fragment2);

        YaoSafeNormalVideoFragment fragment3 = YaoSafeNormalVideoFragment.newInstance(channel_ft, false, "1770655684899446786");//访谈
        fragments.add(fragment3);

        YaoSafeNormalFragment fragment4 = YaoSafeNormalFragment.newInstance(channel_sa, false);//产业
        fragments.add(fragment4);

        ShiAnZBFragment fragment5 = ShiAnZBFragment.newInstance(channel_zb, "1770655837752467457");//生态
        fragments.add(fragment5);

        YaoSafeNormalFragment fragment6 = YaoSafeNormalFragment.newInstance(channel_zt, false);//专题
        fragments.add(fragment6);
    }

    /**
     * Binds the pages to the ViewPager, then rebuilds the tabs from scratch; removeAllTabs stops a
     * repeat call from appending duplicate tabs.
     */
    private void initTabLayout() {
        //绑定ViewPager
        vp.setAdapter(new MyViewPagerAdapter(getChildFragmentManager(), fragments));
        tabLayout.removeAllTabs();

        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("头条");
        tabTitles.add("环保");
        tabTitles.add("访谈");
        tabTitles.add("产业");
        tabTitles.add("生态");
        tabTitles.add("专题");
        for (int v = 0; v < tabTitles.size(); v++) {

            TabLayout.Tab tab = tabLayout.newTab();
            // Each tab uses an inflated TextView as its custom view and copies the TabLayout's
            // text colour state list, so selected and unselected tabs still differ in colour.
            TextView itemView = (TextView) getLayoutInflater().inflate(R.layout.tab_text_city, tabLayout, false);
            tab.setCustomView(itemView);
            itemView.setTextColor(tabLayout.getTabTextColors());
            itemView.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_15());
            itemView.setText(tabTitles.get(v));

            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Width grows with the title's character count: if dp2px(16) returns 32, a
            // two-character title gets 32 * 2 + 38 = 102 px.
            int itemViewWidth = UIUtils.dp2px(16) * tabTitles.get(v).length() + 38;
            int itemViewHeight = UIUtils.dp2px(36);

            layoutParams.width = itemViewWidth;
            layoutParams.height = itemViewHeight;
            itemView.setLayoutParams(layoutParams);
            tab.setTag(tabTitles.get(v));

            tabLayout.addTab(tab);
        }

        // Tapping a tab, or tapping the selected tab again, moves the ViewPager to the same index.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView tvTabTitle = view.findViewById(R.id.text);
                vp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                vp.setCurrentItem(tab.getPosition());
            }
        });

        // Swiping selects the tab at the new position, so the tab strip follows the pager.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selects the first tab explicitly, so the pager and tab strip start on index 0 together.
        tabLayout.getTabAt(0).select();
    }

    private void getChannel() {
        // Asks for the children of the parent channel; pages are built only from a non-empty
        // result.
        saasNetworkService.getChanneChild(extra.getId()).enqueue(new MyBaseCallback<BaseEntity<List<Channel.ResultBean>>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<List<Channel.ResultBean>> res) {
                super.onSuccess(res);

                // A null or empty result builds nothing, so the section keeps no tabs.
                if (res != null && res.getResult() != null && res.getResult().size() > 0) {
                    for (Channel.ResultBean resultBean : res.getResult()) {
                        // Skips null entries and names that MyStringUtils.isString rejects, so the
                        // switch never sees a null name.
                        if (resultBean == null || !MyStringUtils.isString(resultBean.getChannelName())) {
                            continue;
                        }
                        // Names not listed here are ignored. If a name appears twice, the later
                        // entry overwrites the earlier one.
                        switch (resultBean.getChannelName()) {
                            case "头条":
                                channel_tt = resultBean;
                                break;
                            case "环保":
                                channel_rd = resultBean;
                                break;
                            case "生态":
                                channel_zb = resultBean;
                                break;
                            case "产业":
                                channel_sa = resultBean;
                                break;
                            case "访谈":
                                channel_ft = resultBean;
                                break;
                            case "专题":
                                channel_zt = resultBean;
                                break;
                        }
                    }

                    // initFragments must run first, because initTabLayout passes the finished list
                    // to the pager adapter.
                    initFragments();
                    initTabLayout();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

}
