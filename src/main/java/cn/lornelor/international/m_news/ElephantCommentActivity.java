/*
 * Shows a titled screen with four tabs. Each tab is backed by an ElephantCommentFrag that lists
 * articles for one channel id, passed in as its "EXTRA" argument. initView builds the tabs, draws
 * vertical dividers between them, creates the fragments in tab order and hands them to a ViewPager
 * through ViewpagerAdapter. Tab selection and page swipes are wired to each other so both stay on
 * the same index. Every tab change, including the initial one, is reported through
 * ShenCeUtils.baseModuleNewClick.
 */
package cn.lornelor.international.m_news;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.FragmentPagerAdapter;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.TitleLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ElephantCommentActivity extends BaseActivity {
    public final static String CHANNEL_ID = "ElephantCommentActivity_CHANNEL_ID";
    private TabLayout tablayout;

    ElephantCommentFrag timeComFrag;
    ElephantCommentFrag todayComFrag;
    ElephantCommentFrag fPFrag;
    ElephantCommentFrag gTxFrag;

    /**
     * Fragments in the same order as the tabs, so index i of this list is the page shown for tab
     * i.
     */
    List<Fragment> fralist = new ArrayList<>();
    private ViewPager viewpager;
    private String title;
    private String channelId;
    private LinearLayout mLinearLayout;

    RecommendTabBean.ResultBean resultBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarWhite(ElephantCommentActivity.this);
        setContentView(R.layout.activity_elephant_comment);
        // The extra key is the same text as CHANNEL_ID, so a caller that puts a bean under that
        // constant is read back here.
        resultBean = (RecommendTabBean.ResultBean) getIntent().getSerializableExtra("ElephantCommentActivity_CHANNEL_ID");
        TitleLayout titleLayout = findViewById(R.id.titlelayout);
        titleLayout.getTitleText().setTypeface(Typeface.DEFAULT_BOLD);
        titleLayout.setTitleText("象·评论");
        // initView looks up the pager and tab layout by id, so it must run after setContentView.
        initView();
    }

    private void initView() {
        viewpager = findViewById(R.id.viewpager);
        tablayout = findViewById(R.id.tablayout);

        tablayout.addTab(tablayout.newTab().setText("南阳时评"));
        tablayout.addTab(tablayout.newTab().setText("锋评"));
        tablayout.addTab(tablayout.newTab().setText("中听"));
        tablayout.addTab(tablayout.newTab().setText("视·评"));

        // Child 0 of a TabLayout is the strip holding the tab views, so dividers set on it appear
        // between adjacent tabs.
        View pager = tablayout.getChildAt(0);
        mLinearLayout = (LinearLayout) pager;
        // 标签之间显示竖直分割线
        mLinearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        mLinearLayout.setGravity(Gravity.CENTER);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider_vertical);
        mLinearLayout.setDividerDrawable(drawable);
        // setDividerPadding takes pixels, so the gap above and below each divider is 23 px on
        // every screen density.
        mLinearLayout.setDividerPadding(23);

        timeComFrag = new ElephantCommentFrag();
        todayComFrag = new ElephantCommentFrag();
        fPFrag = new ElephantCommentFrag();
        gTxFrag = new ElephantCommentFrag();

        // Each bundle carries the channel id that its fragment sends as channelId and uses in its
        // cache key. Bundle A goes to the first tab and D to the fourth.
        Bundle bundleA = new Bundle();
        bundleA.putSerializable("EXTRA", "1658291890860515330");
        Bundle bundleB = new Bundle();
        bundleB.putSerializable("EXTRA", "1589453358600761346");
        Bundle bundleC = new Bundle();
        bundleC.putSerializable("EXTRA", "1569855919472709633");
        Bundle bundleD = new Bundle();
        bundleD.putSerializable("EXTRA", "1683285928005554178");

        timeComFrag.setArguments(bundleA);
        todayComFrag.setArguments(bundleB);
        fPFrag.setArguments(bundleC);
        gTxFrag.setArguments(bundleD);

        fralist.add(timeComFrag);
        fralist.add(todayComFrag);
        fralist.add(fPFrag);
        fralist.add(gTxFrag);

        // The adapter reads pages directly from fralist, so the list must be filled before this
        // call.
        viewpager.setAdapter(new ViewpagerAdapter(getSupportFragmentManager(), fralist));
        // The selection listener is attached only after this line, so this initial selection is
        // reported by the explicit tracking call below instead.
        tablayout.getTabAt(0).select();

        // 神策统计：默认选中的第一个标签
        ShenCeUtils.baseModuleNewClick("xiangpinglun", "xpl", tablayout.getTabAt(0).getText().toString());

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab tap moves the pager. The pager's onPageSelected then selects the same tab
                // again, which TabLayout treats as a reselect, so no second page move happens.
                viewpager.setCurrentItem(tab.getPosition());

                ShenCeUtils.baseModuleNewClick("xiangpinglun", "xpl", tab.getText().toString());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab in step with swipes and dismisses any open keyboard whenever the
                // page changes.
                tablayout.getTabAt(position).select();
                KeyBoardUtils.hideKeyBoard(viewpager);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Pager adapter that serves fragments from the list it was given and keeps that same list
     * rather than a copy. getCount follows the list's size.
     */
    public class ViewpagerAdapter extends FragmentPagerAdapter {
        List<Fragment> list;

        public ViewpagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            list = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
