/*
 * Builds a tabbed channel page from the parent channel passed in the arguments. It fetches that
 * channel's children, puts an "all" entry at the front that reuses the parent's id, and creates
 * one tab and one ZbjxChildFragment page for each entry. The tab strip and the pager drive each
 * other: selecting a tab moves the pager, and a page change selects the matching tab. A second
 * request for each child checks whether it has children of its own; tapping such a tab puts the
 * selection back on previousSelectedPosition and opens the channel activity instead of showing a
 * page. The root view is cached, but the pager, the listeners and the channel fetch are rebuilt on
 * every onCreateView.
 */
package cn.lornelor.international.m_news.yshn;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.AppHelper;
import cn.lornelor.international.HomeActivity;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MyViewPagerAdapter;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.channel.AllChannleActivity;
import cn.lornelor.international.m_news.home.ZbjxChildFragment;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.UIUtils;
import cn.lornelor.international.widgets.NonSwipeableViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsYshnFrag extends NewsChildFragBase {

    private TabLayout tabLayout;
    private NonSwipeableViewPager vp;
    private MyViewPagerAdapter adapter;
    /**
     * Channels in tab order with "all" at index 0, so a tab position indexes both this list and
     * the fragments list; it is assigned only when a channel response parses, which happens before
     * any tab exists.
     */
    private List<Channel.ResultBean> mlist;
    /**
     * Root view kept across onCreateView calls so the inflated layout and its widgets are reused
     * instead of inflated again.
     */
    private View view;
    private TabLayout.Tab mtab;
    private Channel.ResultBean extra;
    private boolean isxuanzhuan;
    private ArrayList<Fragment> fragments;
    private SAASNetworkService cmsService;
    /**
     * Kept because initTab inflates tab views later, from inside the network callback, where no
     * inflater parameter is available.
     */
    protected LayoutInflater inflater;
    /**
     * Position of the last tab whose page was really shown; a tab that only opens a sub-channel
     * screen never updates it, so selection can be put back here.
     */
    private int previousSelectedPosition = 0;  // 保存之前选中的tab位置
    private boolean isSelectingPrevious = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The arguments must hold a Channel.ResultBean under "EXTRA"; getChannels reads its id and
        // ancestors without a null check.
        extra = (Channel.ResultBean) getArguments().getSerializable("EXTRA");
        // A view can have only one parent, so a cached root is detached from its old container
        // before it is returned again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            this.inflater = inflater;
        } else {
            view = inflater.inflate(R.layout.frag_newsyshn, null);
            cmsService = SAASRetrofitFactory.createCmsApi();
            tabLayout = view.findViewById(R.id.tablayout);
            this.inflater = inflater;
            vp = view.findViewById(R.id.vp);

        }
        // Inside HomeActivity the top padding equals the status bar height plus 78dp, which keeps
        // the content clear of the overlaid bars.
        if (getActivity() instanceof HomeActivity) {
            //在首页中为状态栏和顶部栏留出空间
            view.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(78), 0, 0);
        }
        // initVp must run before getChannels, because initTab appends to the fresh fragments list
        // and notifies the adapter that initVp created.
        initVp();
        initView();
        getChannels(extra);
        return view;

    }

    private void initView() {
        //设置监听
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("先来","111");
                TextView tabtitle = tab.getCustomView().findViewById(R.id.text);
                String Title = tabtitle.getText().toString();
                // The redirect applies only when the title is not "all" and the channel's child
                // check has already set the flag; before that reply arrives the tab acts as an
                // ordinary page.
                if (!Title.equals(getResources().getString(R.string.app_all)) && mlist.get(tab.getPosition()).isSonChannle()) {
                    //有二级频道时恢复之前的选中项并跳转到频道页
                    tabLayout.getTabAt(previousSelectedPosition).select();//往回走
                    tabLayout.setScrollPosition(tab.getPosition(), 0f, true);
                    IntentUtil.jumpToHealthChannel(getContext(), AllChannleActivity.class, mlist.get(tab.getPosition()).getChannelName(), mlist.get(tab.getPosition()).getChannelId(), "");
                } else {
                    // 记录当前选中位置，用于下次返回
                    previousSelectedPosition = tab.getPosition();
                    // The page index equals the tab position because initTab adds one fragment for
                    // each tab in the same loop.
                    vp.setCurrentItem(tab.getPosition());
                    updateTabUI(tab, true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabtitle = tab.getCustomView().findViewById(R.id.text);
                tabtitle.setBackground(null);
                // The later setTextSize call overrides this one, so the tab ends at the unselected
                // channel-title size.
                tabtitle.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
                tabtitle.setTextColor(getResources().getColor(R.color.black_26));
                tabtitle.getPaint().setFakeBoldText(false);
                tabtitle.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the already selected tab runs only the redirect check; an ordinary tab
                // does nothing on reselect.
                Log.e("先来","333");
                TextView tabtitle = tab.getCustomView().findViewById(R.id.text);
                String Title = tabtitle.getText().toString();
                if (!Title.equals(getResources().getString(R.string.app_all)) && mlist.get(tab.getPosition()).isSonChannle()) {
                    //有二级频道时恢复之前的选中项并跳转到频道页
                    tabLayout.getTabAt(previousSelectedPosition).select();//往回走
                    tabLayout.setScrollPosition(tab.getPosition(), 0f, true);
                    IntentUtil.jumpToHealthChannel(getContext(), AllChannleActivity.class, mlist.get(tab.getPosition()).getChannelName(), mlist.get(tab.getPosition()).getChannelId(), "");
                }
            }
        });
    }

    /**
     * 更新Tab的UI状态
     */
    private void updateTabUI(TabLayout.Tab tab, boolean isSelected) {
        // The tab view is the custom TextView set in initTab, which is why findViewById on the id
        // text finds it. Selecting it also sends an analytics click named "up_" plus the title.
        TextView tabtitle = tab.getCustomView().findViewById(R.id.text);
        if (isSelected) {
            tabtitle.setTextColor(getResources().getColor(R.color.white));
            tabtitle.setBackground(getResources().getDrawable(R.drawable.bg_radius_6_blue));
            tabtitle.getPaint().setFakeBoldText(true);
            ShenCeUtils.baseModuleClick("yshn", "up_" + tabtitle.getText());
        } else {
            tabtitle.setBackground(null);
            tabtitle.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
            tabtitle.setTextColor(getResources().getColor(R.color.black_26));
            tabtitle.getPaint().setFakeBoldText(false);
            tabtitle.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取频道列表
     */
    private void getChannels(Channel.ResultBean bean) {

        // Requests the children of the given channel from the CMS; the same endpoint is used again
        // in IshaveSonChannels for each child.
        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/childChannel2/" + bean.getChannelId())
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("导航2", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Parse failures are swallowed, which leaves the tab strip and the pager
                        // empty.
                        try {
                            Log.e("导航2", response);
                            Channel channel = GSON.toObject(response, Channel.class);
                            if (channel != null && channel.getData() != null) {
                                Channel.ResultBean all = new Channel.ResultBean();
                                all.setChannelName(getString(R.string.app_all));
                                all.setChannelNameCn(getString(R.string.app_all));
                                // The "all" entry takes the parent's id and ancestors, so its page
                                // loads the parent channel's own content. Example: children [A, B]
                                // become [all, A, B] with tabs 0 to 2.
                                all.setChannelId(bean.getChannelId());//这个传的时当前主题频道的channelId
                                all.setAncestors(bean.getAncestors());
                                channel.getData().add(0, all);
                                mlist = channel.getData();
                                initTab(mlist);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }


    /**
     * For each channel, creates a tab with a custom title view and a matching page fragment that
     * receives the channel under "EXTRA", then starts the per-channel child check.
     */
    private void initTab(List<Channel.ResultBean> list) {
        if (list != null && list.size() > 0) {
            tabLayout.removeAllTabs();
            //addTab
            for (Channel.ResultBean channel : list) {
                TabLayout.Tab tab = tabLayout.newTab();
                // Inflating with the tab layout as parent but not attached gives the view its
                // layout params without adding it twice.
                final TextView tabtitle = (TextView) inflater.inflate(R.layout.tab_text, tabLayout, false);
                tabtitle.setPadding(UIUtils.dp2px(getContext(), 12), 0, UIUtils.dp2px(getContext(), 12), 0);
                tabtitle.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
                tab.setCustomView(tabtitle);
                tabtitle.setSelected(false);
                tabtitle.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());

                //标题
                if (AppHelper.isEn()) {
                    // Uses the plain channel name in English mode and the Chinese name otherwise.
                    tabtitle.setText(channel.getChannelName());
                } else {
                    tabtitle.setText(channel.getChannelNameCn());
                }
                tabLayout.addTab(tab);

                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA", channel);
                ZbjxChildFragment fragment = new ZbjxChildFragment();
                fragment.setArguments(bundle);
                // fragments is the same list the adapter was built with, so adding here and
                // calling notifyDataSetChanged afterwards shows the new pages.
                fragments.add(fragment);

                //判断是否有二级栏目
                IshaveSonChannels(channel);
            }

            // Example: the server returns no children, so the list is just [all] and the tab strip
            // is hidden, leaving the single parent page.
            if (list.get(0) != null && list.size() == 1) {
                //tab列表只有“全部”这一项时隐藏tab
                if (list.get(0).getChannelName().equals(getString(R.string.app_all))) {
                    tabLayout.setVisibility(View.GONE);
                }
            }
        }
        adapter.notifyDataSetChanged();


        // getChannels always puts "all" at index 0, so tab 0 exists here; selecting it runs
        // onTabSelected's else branch, which sets previousSelectedPosition to 0 and styles the
        // tab.
        tabLayout.getTabAt(0).select();//选中“全部”
        vp.setCurrentItem(0);
    }

    /**
     * Fires one request for each channel; a non-empty child list sets the flag on the same bean
     * object that mlist holds, so the tab listeners see it once the reply has arrived.
     */
    private void IshaveSonChannels(Channel.ResultBean bean) {

        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/childChannel2/" + bean.getChannelId())
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("导航2", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.e("导航2", response);
                            Channel channel = GSON.toObject(response, Channel.class);
                            if (channel != null && channel.getData() != null && channel.getData().size() > 0) {
                                //有二级频道的设置标识为true
                                bean.setSonChannle(true);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }


    private void initVp() {
        // A new list and adapter are created on every onCreateView, so tabs and pages built for an
        // earlier view are not carried over.
        fragments = new ArrayList<>();
        adapter = new MyViewPagerAdapter(getChildFragmentManager(), fragments);
        vp.setAdapter(adapter);
        vp.clearOnPageChangeListeners();
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with the pager when the page changes in code.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onNetReconnect() {
        super.onNetReconnect();
    }

    @Override
    public void refresh() {
        super.refresh();
        // Only visible child fragments of the five listed types are refreshed; any other fragment
        // type is skipped.
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment.isVisible()) {
                if (fragment instanceof InnerDanynicFrag) {
                    InnerDanynicFrag inner = (InnerDanynicFrag) fragment;
                    inner.refresh();
                } else if (fragment instanceof InnerYxypFrag) {
                    InnerYxypFrag inner = (InnerYxypFrag) fragment;
                    inner.refresh();
                } else if (fragment instanceof InnerZxzbFrag) {
                    InnerZxzbFrag inner = (InnerZxzbFrag) fragment;
                    inner.refresh();
                } else if (fragment instanceof YHShortVideoFragment) {
                    YHShortVideoFragment inner = (YHShortVideoFragment) fragment;
                    inner.refresh();
                } else if (fragment instanceof YHPhotoFragment) {
                    YHPhotoFragment inner = (YHPhotoFragment) fragment;
                    inner.refresh();
                }
            }
        }
    }
}
