/*
 * Hosts three review-list fragments in a ViewPager, one per tab, each given its tab index 0, 1 or
 * 2 under "EXTRA". The activity tracks the selected tab and whether the fragment's first or second
 * title is chosen, and passes both to the search screen. The title choice is updated in two ways:
 * a fragment reports clicks through SendMessageValue, and a tab switch reads that fragment's title
 * list.
 */
package cn.lornelor.international.m_mine.examine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.NewsDetailBaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.NavigationBean;
import cn.lornelor.international.m_mine.examine.adapter.ExaMineNavigationAdapter;
import cn.lornelor.international.m_mine.examine.bean.ExaFraTitleBean;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.ChannelTablayout;
import cn.lornelor.international.widgets.TitleLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ExaMineActivity extends NewsDetailBaseActivity implements ExaFragment.CallBackValue {

    private TitleLayout titleLayout;
    //自定义的tab
    private ChannelTablayout mTabLayout;
    private ViewPager mViewPager;
    private ArrayList<NavigationBean> list;

    private ArrayList<Fragment> listfra;
    private ExaMineNavigationAdapter mPagerAdapter;

    private List<ExaFraTitleBean> data;

    /**
     * True when the first title of the current fragment is selected; sent to the search screen as
     * "isClickTitle".
     */
    private boolean isClickTitle = true;

    /**
     * Index of the selected tab, also sent to the search screen as "EXTRA".
     */
    private int navigationBean = 0;
    private int navigationBeans = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examine);
        ScreenUtils.setStatusBarWhite(this);
        initView();
    }

    private void initView() {
        mTabLayout =  findViewById(R.id.tablayout);
        mViewPager = findViewById(R.id.viewpager);
        titleLayout = findViewById(R.id.titlelayout);

        titleLayout.getTitleRightImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExaMineActivity.this, ExaMineSearchActivity.class);
                intent.putExtra("EXTRA", navigationBean);
                intent.putExtra("isClickTitle", isClickTitle);
                startActivity(intent);
            }
        });

        data = new ArrayList<>();

        list = new ArrayList<>();
        listfra = new ArrayList<>();

        // Each fragment must get an Integer "EXTRA" because ExaFragment reads it unchecked.
        // listfra keeps the fragments in tab order so the tab listener can find them by position.
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA", 0);
        Fragment onfra = new ExaFragment();
        onfra.setArguments(bundle);
        NavigationBean beananOn = new NavigationBean();
        beananOn.title = "待审核";
        beananOn.fragment = onfra;
        list.add(beananOn);
        listfra.add(onfra);

        NavigationBean beana = new NavigationBean();
        beana.title = "审核中";
        Bundle bundles = new Bundle();
        bundles.putSerializable("EXTRA", 1);
        Fragment exaFragment = new ExaFragment();
        exaFragment.setArguments(bundles);
        beana.fragment = exaFragment;
        list.add(beana);
        listfra.add(exaFragment);

        NavigationBean beanbn = new NavigationBean();
        beanbn.title = "已审核";
        Bundle bundlesb = new Bundle();
        bundlesb.putSerializable("EXTRA", 2);
        Fragment exaFragmentbn = new ExaFragment();
        exaFragmentbn.setArguments(bundlesb);
        beanbn.fragment = exaFragmentbn;
        list.add(beanbn);
        listfra.add(exaFragmentbn);

        mPagerAdapter = new ExaMineNavigationAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(mPagerAdapter);
        // Ties tab clicks and swipes together so that the selection listener below sees both.
        mTabLayout.setupWithViewPager(mViewPager);
        //监听tab选择
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Defaults to the first title; this holds if the fragment's view, and so its title
                // list, has not yet been created.
                isClickTitle = true;
                navigationBean = tab.getPosition();
                //获取到当前显示的fragment
                ExaFragment fragment = (ExaFragment) listfra.get(tab.getPosition());
                data.clear();
                if (fragment.getData() != null && fragment.getData().size() > 0) {
                    // Copies the entries themselves, so the flags read here are the fragment's
                    // current ones. The first selected index decides: 0 sets true and 1 sets
                    // false.
                    data.addAll(fragment.getData());
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isClick()) {
                            if (i == 0) {
                                isClickTitle = true;
                            } else if (i == 1) {
                                isClickTitle = false;
                            }
                            break;
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void SendMessageValue(int isTitle, int navigationBean) {
        // Index 0 selects the first title and 1 the second; any other index leaves the value
        // unchanged.
        if (isTitle == 0) {
            isClickTitle = true;
        } else if (isTitle == 1) {
            isClickTitle = false;
        }
    }
}
