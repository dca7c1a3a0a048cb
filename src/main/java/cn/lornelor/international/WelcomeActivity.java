/*
 * Full-screen welcome page built around a looping channel banner in a ViewPager. onCreate makes
 * the navigation and status bars translucent, inflates the layout and wires the pager to a slow
 * scroller and an adapter. Each page selection moves the dot highlight, posts a title-color event
 * from the matching banners entry and sets the caption. A Handler runnable can advance the pager
 * every five seconds while startBanner and stopBanner switch it on and off.
 */
package cn.lornelor.international;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.event.ChangeTitleColorEvent;
import cn.lornelor.international.m_news.hdw.adapter.ChannlBannerAdapter;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.personview.ViewpagerScroller;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.util.MyStringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 描述: 频道轮播的欢迎页
 */
public class WelcomeActivity extends Activity implements View.OnClickListener {


    private long lastViewPagerRequestTimeMills;

    private ChannlBannerAdapter bannerAdapter;
    private ViewPager viewPager;
    private TextView bannerDescripText;
    private LinearLayout dotslinner;
    private int curPage = 1;//当前页码
    /**
     * Index of the dot highlighted last, already folded into the adapter's list range; starts at
     * the first dot.
     */
    private int preBannerPos = 0;
    /**
     * Read with the same folded position as the adapter's datasList when deriving title colors, so
     * the two lists are expected to line up.
     */
    private ArrayList<NewsItem> banners = new ArrayList<>();
    private int dotBg;
    private int undotBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        ScreenUtils.setWindowStatusBarTransparent(this, true);

        setContentView(R.layout.activity_welcome);

            initHeaderBannerView();

    }

    public boolean stopBannerFlag = false;
    private Handler bannerHadnler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Once stopBanner sets the flag, a run that still fires neither advances the pager nor
            // reposts itself, which ends the loop.
            if (!stopBannerFlag) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                bannerHadnler.postDelayed(this, 5000);
            }
        }
    };

    private void initHeaderBannerView() {
        viewPager = (ViewPager) findViewById(R.id.pager);
        bannerDescripText = (TextView) findViewById(R.id.text_slider);
        dotslinner = (LinearLayout) findViewById(R.id.dotslinner);
        ViewpagerScroller scroller = new ViewpagerScroller(this);
        // Page changes, including the automatic ones, animate over 2000 ms through this scroller.
        scroller.setScrollDuration(2000);
        scroller.initViewPagerScroll(viewPager);
        bannerAdapter = new ChannlBannerAdapter(this, new ChannlBannerAdapter.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        viewPager.setAdapter(bannerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (bannerAdapter.datasList.size() == 0)
                    return;
                // Pager positions may exceed the list size, so they are folded back into it; e.g.
                // with 4 items position 9 becomes 1.
                position = position % bannerAdapter.datasList.size();
                // getChildAt gives null for an index with no dot, and the null checks below then
                // skip that dot.
                ImageView preIV = (ImageView) dotslinner.getChildAt(preBannerPos);
                ImageView currentIV = (ImageView) dotslinner.getChildAt(position);

                if (currentIV != null) {
                    currentIV.setBackgroundResource(dotBg);
                    android.view.ViewGroup.LayoutParams para2 = currentIV.getLayoutParams();
                    para2.width = UIUtils.dp2px(10f);
                    para2.height = UIUtils.dp2px(2.5f);
                    currentIV.setLayoutParams(para2);
                }
                if (preIV != null) {
                    preIV.setBackgroundResource(undotBg);
                    android.view.ViewGroup.LayoutParams para1 = preIV.getLayoutParams();
                    para1.width = UIUtils.dp2px(10f);
                    para1.height = UIUtils.dp2px(2.5f);
                    preIV.setLayoutParams(para1);
                }
                int currentPos = position;
                preBannerPos = currentPos;
                // Any failure in this block, such as a missing banners entry or an unparsable
                // color string, is ignored so the caption below is still set.
                try {
                    GradientDrawable drawable = new GradientDrawable();
                    //获取当前底部对应上一层得颜色
                    String coverImageJson = MyStringUtils.getCoverImageColor(banners.get(position).getCoverImagesList());
                    // Posted before the gradient colors are parsed, so subscribers get the color
                    // even if deriving the transparent variant fails.
                    EventBus.getDefault().post(new ChangeTitleColorEvent(coverImageJson, 2));
                    int[] colors = {Color.parseColor(coverImageJson), Color.parseColor(MyStringUtils.getToumingColor(coverImageJson))};//分别为开始颜色，结束颜色
                    drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    drawable.setColors(colors);


                } catch (Exception e) {

                }

                // The caption is hidden but still filled with the channel name of the selected
                // item.
                bannerDescripText.setVisibility(View.GONE);
                bannerDescripText.setText(bannerAdapter.datasList.get(position).getChannelName());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void startBanner() {
        stopBannerFlag = false;
        // Removing any pending run first keeps at most one scheduled advance, so repeated calls
        // don't speed up the rotation.
        bannerHadnler.removeCallbacks(runnable);
        bannerHadnler.postDelayed(runnable, 5000);
    }

    private void stopBanner() {
        stopBannerFlag = true;
        bannerHadnler.removeCallbacks(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping here drops the pending runnable so the Handler no longer touches the pager
        // after the activity is gone.
        stopBanner();
    }

    @Override
    public void onClick(View v) {
    }

}
