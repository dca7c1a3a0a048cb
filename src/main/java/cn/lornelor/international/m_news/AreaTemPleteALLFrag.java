/*
 * Shows two tabs, labelled in progress and ended, for one of four areas chosen by the integer
 * EXTRA argument; each tab is backed by an AreaTemPleteFrag that receives a Channel.ResultBean
 * with a fixed name, code and domain. The inflated view is cached across onCreateView calls and
 * detached from its old parent before reuse. A ViewPager swipe selects the matching tab, and
 * selecting a tab moves the pager, restyles the tab text and reports a module click. selectTabOne
 * returns both to the first tab.
 */
package cn.lornelor.international.m_news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MyViewPagerAdapter;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.utils.ShenCeUtils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener;
import com.google.android.material.tabs.TabLayout.Tab;

import java.util.ArrayList;
import java.util.List;

public class AreaTemPleteALLFrag extends NewsChildFragBase {
    private View view;
    private TabLayout tabLayout;
    private ViewPager vp;
    private ArrayList<Fragment> fragments;
    List<Channel.ResultBean> beans;
    /**
     * Area index 0 to 3 from the EXTRA argument; any other value leaves both tab beans without a
     * name or code.
     */
    private int extra;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EXTRA must be present as an Integer; a null value throws when it is unboxed.
        extra = (Integer) getArguments().getSerializable("EXTRA");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated only once; on later calls it is removed from its previous parent so
        // it can be returned and attached again.
        if (view != null) {//表示已经创建好
            ViewGroup parent = (ViewGroup) view.getParent();

            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.area_hdzq_content_scrolling, null);//缓存的fragment的多层加载

        }
        tabLayout = view.findViewById(R.id.tab_layout);
        vp = view.findViewById(R.id.vp_area_hdzq_list);
        // Beans and child fragments are rebuilt on every call, so each call installs a new pager
        // adapter over new fragments.
        beans =new ArrayList<>();

        Channel.ResultBean curr = new Channel.ResultBean();
        Channel.ResultBean done = new Channel.ResultBean();
        switch (extra){
            case 0:
                curr.setChannelName("进行中");
                curr.setChannelCode("1658025509114966018");
                curr.setDomainName("bmjxz");
                done.setChannelName("已结束");
                done.setDomainName("bmjxz");
                done.setChannelCode("1658025593208643586");
                break;
            case 1:
                curr.setChannelName("进行中");
                curr.setChannelCode("1658026736952467458");
                curr.setDomainName("tpjxz");
                done.setChannelName("已结束");
                done.setDomainName("tpyjs");
                done.setChannelCode("1658026810984366081");
                break;
            case 2:
                curr.setChannelName("进行中");
                curr.setChannelCode("1658027102109507585");
                curr.setDomainName("zbjxz");
                done.setChannelName("已结束");
                done.setDomainName("zbyjs");
                done.setChannelCode("1658027171581263874");
                break;
            case 3:
                curr.setChannelName("进行中");
                curr.setChannelCode("1658027604488581122");
                curr.setDomainName("dtjxz");
                done.setChannelName("已结束");
                done.setDomainName("dtyjs");
                done.setChannelCode("1658027668608049154");
                break;
        }

        // This order fixes the tab and page indexes: 0 is the in-progress tab and 1 is the ended
        // tab.
        beans.add(0,curr);
        beans.add(1,done);
        fragments = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            AreaTemPleteFrag fragment =  new AreaTemPleteFrag();
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA", beans.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        vp.setAdapter(new MyViewPagerAdapter(getChildFragmentManager(), fragments));
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes; selecting the tab runs onTabSelected,
                // which sets the pager to the page it already shows.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        final LayoutInflater li = getLayoutInflater();
        // 给TabLayout添加选项卡选择监听器
        OnTabSelectedListener listener = new OnTabSelectedListener() {
            // 选中当前选项卡时的回调方法
            @Override
            public void onTabSelected(@NonNull Tab tab) {
                // Selected style is blue text, 6dp vertical padding and the filled background;
                // onTabUnselected reverts to gray text with zero vertical padding.
                TextView nametext = tab.getCustomView().findViewById(R.id.nametext);
                nametext.setTextColor(getResources().getColor(R.color.hdzq_blue));
                nametext.setPadding(ScreenUtils.dp2px(12), ScreenUtils.dp2px(6), ScreenUtils.dp2px(12), ScreenUtils.dp2px(6));
                nametext.setBackground(getResources().getDrawable(R.drawable.item_tagtext_bg_hdzq));
                ShenCeUtils.baseModuleNewClick("xianghuodong", "xhd", tab.getText().toString());

                vp.setCurrentItem(tab.getPosition());
            }

            // 取消当前选项卡时的回调方法
            @Override
            public void onTabUnselected(@NonNull Tab tab) {
                TextView nametext = tab.getCustomView().findViewById(R.id.nametext);
                nametext.setTextColor(getResources().getColor(R.color.gray_little));
                nametext.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
                nametext.setBackground(getResources().getDrawable(R.drawable.item_tagtext_un_bg_hdzq));
            }

            @Override
            public void onTabReselected(@NonNull Tab tab) {
                // Reselecting only re-syncs the pager; no click event is sent.
                vp.setCurrentItem(tab.getPosition());
            }
        };
        // The cached view may still hold tabs and listeners from an earlier onCreateView.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();

        for (int i = 0; i < beans.size(); i++) {
            Tab tab2 = tabLayout.newTab();//创建一个选项卡
            TextView tabTextView = (TextView) li.inflate(R.layout.item_tagtext_transparentback_area, tabLayout, false);
            tabTextView.setPadding(ScreenUtils.dp2px(12), ScreenUtils.dp2px(6), ScreenUtils.dp2px(12), ScreenUtils.dp2px(6));
            tabTextView.setTextColor(getResources().getColor(R.color.gray_little));
            tabTextView.setText(beans.get(i).getChannelName());//设置文字
            tab2.setTag(beans.get(i));
            tab2.setText(beans.get(i).getChannelName());
            tab2.setCustomView(tabTextView);
            tabLayout.addTab(tab2);//添加一个Tab到TabLayout中
        }
        // The listener is attached only after the tabs are added, so the first tab's selected
        // style is applied directly below instead of through onTabSelected.
        tabLayout.addOnTabSelectedListener(listener);
        if (tabLayout.getTabCount() > 0) {
            tabLayout.getTabAt(0).select();
            TextView nametextone = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.nametext);
            nametextone.setTextColor(getResources().getColor(R.color.hdzq_blue));
            nametextone.setPadding(ScreenUtils.dp2px(12), ScreenUtils.dp2px(6), ScreenUtils.dp2px(12), ScreenUtils.dp2px(6));
            nametextone.setBackground(getResources().getDrawable(R.drawable.item_tagtext_bg_hdzq));
        }

        vp.setCurrentItem(0);
        // Reports the first tab once on every onCreateView, including when the cached view is
        // reused.
        ShenCeUtils.baseModuleNewClick("xianghuodong", "xhd", tabLayout.getTabAt(0).getText().toString());
        return view;

    }

    /**
     * Returns to the first tab and applies its selected colour and background with zero vertical
     * padding; it needs tabLayout and vp, which are set only in onCreateView.
     */
    public void selectTabOne(){
        if (tabLayout.getTabCount() > 0) {
            tabLayout.getTabAt(0).select();
            TextView nametextone = tabLayout.getTabAt(0).getCustomView().findViewById(R.id.nametext);
            nametextone.setTextColor(getResources().getColor(R.color.hdzq_blue));
            nametextone.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
            nametextone.setBackground(getResources().getDrawable(R.drawable.item_tagtext_bg_hdzq));
        }
        vp.setCurrentItem(0);
    }
}
