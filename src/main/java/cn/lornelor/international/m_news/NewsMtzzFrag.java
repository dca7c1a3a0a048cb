/*
 * Builds a tabbed pager of news channels: it fetches the child channels of a fixed parent channel
 * from the CMS service and adds one styled tab and one NewsMultiTypeFrag page per channel.
 * onCreateView runs initVp, initView and getChannels in that order, so the page list and adapter
 * exist before the asynchronous result fills them in initTab. The tab listener restyles tabs and
 * moves the pager, and the page-change listener selects the matching tab, keeping the two in step.
 * The inflater is stored in a field because tab views are inflated later, when the channel list
 * arrives.
 */
package cn.lornelor.international.m_news;

import android.os.Bundle;
import android.util.Log;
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
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.UIUtils;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsMtzzFrag extends NewsChildFragBase {
    /**
     * Cached so later onCreateView calls reuse the same hierarchy instead of inflating again.
     */
    private View view;
    private TabLayout tabLayout;
    private ViewPager vp;
    private MyViewPagerAdapter adapter;
    private ArrayList<Fragment> fragments;
    /**
     * Created once with the first inflated view and reused for every later channel request.
     */
    private SAASNetworkService cmsService;
    /**
     * Saved on every onCreateView because initTab inflates tab views with it after the network
     * call returns.
     */
    protected LayoutInflater inflater;

    @Override
    public void onNetReconnect() {
        super.onNetReconnect();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 避免重复创建
        if (null != view) {
            // Detaches a reused view from its previous container, since a View cannot be added to
            // a second parent.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            this.inflater = inflater;
        } else {
            view = inflater.inflate(R.layout.frag_newsyshn, null);
            cmsService = SAASRetrofitFactory.createCmsApi();
            tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
            this.inflater = inflater;
            vp = (ViewPager) view.findViewById(R.id.vp);
        }
        if (getActivity() instanceof HomeActivity) {
            // Adds top padding of the status bar height plus 78 dp when hosted by HomeActivity.
            view.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()) + ScreenUtils.dp2px(78), 0, 0);
        }
        // initVp must run before getChannels so that fragments and adapter exist when the
        // asynchronous result reaches initTab.
        initVp();
        initView();
        getChannels();
        return view;
    }

    private void initView() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.text);
                // A selected tab gets white bold text on a blue rounded background, and the pager
                // moves to the same position.
                textView.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackground(getResources().getDrawable(R.drawable.bg_radius_6_blue));
                textView.getPaint().setFakeBoldText(true);
                vp.setCurrentItem(tab.getPosition());
                ShenCeUtils.baseModuleClick("yshn", "up_" + textView.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.text);
                textView.setBackground(null);
                // The later setTextSize call wins, so an unselected tab ends at the unselected
                // channel title size with no background, black_26 colour and normal weight.
                textView.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
                textView.setTextColor(getResources().getColor(R.color.black_26));
                textView.getPaint().setFakeBoldText(false);
                textView.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleUnselected());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.text);
                // Reselecting keeps the page in sync and applies the selected channel title size.
                textView.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());
                textView.getPaint().setFakeBoldText(true);
                vp.setCurrentItem(tab.getPosition());
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取新闻频道列表
     */
    private void getChannels() {
        // Requests the children of one fixed parent channel id; the result arrives asynchronously
        // in onSuccess, after the base callback's own handling.
        cmsService.getChanneChild("1638004609932525570").enqueue(new MyBaseCallback<BaseEntity<List<Channel.ResultBean>>>(getContext()) {
            @Override
            public void onSuccess(BaseEntity<List<Channel.ResultBean>> response) {
                super.onSuccess(response);
                try {
                    List<Channel.ResultBean> resultBeans = response.getResult();
                    initTab(resultBeans);
                } catch (Exception e) {
                    Log.e("onSuccess: ", e.toString());
                }
            }
        });
    }

    private void initTab(List<Channel.ResultBean> list) {
        // On a null or empty list no tabs or pages are added or removed.
        if (list != null && list.size() > 0) {
            tabLayout.removeAllTabs();
            for (Channel.ResultBean resultBean : list) {
                TabLayout.Tab tab = tabLayout.newTab();
                // Each tab uses a custom TextView, which the listener later finds by its text id
                // to restyle on selection changes.
                TextView textView = (TextView) inflater.inflate(R.layout.tab_text, tabLayout, false);
                textView.setPadding(UIUtils.dp2px(getContext(), 12), 0, UIUtils.dp2px(getContext(), 12), 0);
                textView.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
                tab.setCustomView(textView);
                textView.setSelected(false);
                textView.setTextSize(MyApp.myApp.textSizeStyle.getChanneltitleselected());
                textView.setText(resultBean.getChannelName());
                tabLayout.addTab(tab);
                Bundle tabbundle = new Bundle();
                // The page fragment receives the channel code and id in a ValueBean under the key
                // "EXTRA".
                Channel.ResultBean.ValueBean entity = new Channel.ResultBean.ValueBean();
                entity.setChannelCode(resultBean.getChannelCode());
                entity.setId(resultBean.getChannelId());
                tabbundle.putSerializable("EXTRA", entity);
                NewsMultiTypeFrag mNewsTypeFrag = new NewsMultiTypeFrag();
                mNewsTypeFrag.setArguments(tabbundle);
                // Pages are appended in tab order, so tab position i and pager position i refer to
                // the same channel.
                fragments.add(mNewsTypeFrag);
            }
        }
        adapter.notifyDataSetChanged();
        // Selecting tab 0 and showing page 0 starts the screen on the first channel.
        tabLayout.getTabAt(0).select();
        vp.setCurrentItem(0);

    }

    /**
     * 初始化
     */
    private void initVp() {
        // Builds a new page list and adapter each time the view is created, so channels loaded
        // later fill this fresh list.
        fragments = new ArrayList<>();
        adapter = new MyViewPagerAdapter(getChildFragmentManager(), fragments);
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selects the tab matching a swiped page, so the tab styling follows swipes as
                // well as taps.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void refresh() {
        super.refresh();
    }
}
