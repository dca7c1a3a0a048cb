/*
 * Shows a live article with a player above a two-tab pager. onCreate sets the layout, then, only
 * when the base supplies newsItem, sets the title and lets initPlayer resolve a stream address and
 * start it through the base's fullscreen and play calls. It then builds the intro and recommend
 * fragments from one shared argument bundle. Pressing back always reports RESULT_OK to the caller.
 */
package cn.lornelor.international.m_news.live;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.R;
import cn.lornelor.international.m_news.VideoPlayActivityBase;
import cn.lornelor.international.model.mybeans.NewsItem;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播详情：上面播放直播流（已结束的直播播放回放），下面是“简介”和“推荐”两页。
 * "EXTRA" is the live article; callers open it for a result and reload their list afterwards.
 */
public class LiveDetailActivity extends VideoPlayActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageContent(R.layout.activity_live_detail);
        // newsItem comes from the base; without it the page keeps only its layout, with no title,
        // player or tabs set up.
        if (newsItem == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_title)).setText(newsItem.getTitle());
        // The player view must be assigned before initPlayer, which hides it when no address is
        // found.
        mMyYSNYVideo = findViewById(R.id.myVideoView);
        initPlayer();

        final List<Fragment> fragments = new ArrayList<>();
        // One bundle is given to both fragments, so both get the same article and a true
        // "EXTRA_ACTION" flag.
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA", newsItem);
        bundle.putBoolean("EXTRA_ACTION", true);
        LiveDetailIntroFrag introFrag = new LiveDetailIntroFrag();
        introFrag.setArguments(bundle);
        LiveRecommendFrag recommendFrag = new LiveRecommendFrag();
        recommendFrag.setArguments(bundle);
        fragments.add(introFrag);
        fragments.add(recommendFrag);
        ViewPager viewPager = findViewById(R.id.viewpager);
        // The list has exactly two entries, so getCount is 2 and getPageTitle only has to tell
        // position 0 from position 1.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "简介" : "推荐";
            }
        });
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager);
    }

    /**
     * The stream is the "直播流地址" field; an ended live plays its replay instead.
     */
    private void initPlayer() {
        // Address priority is the ext field labelled "直播流地址", then the first stream's back URL,
        // then getNewVideoPlayUrl; each later source is tried only while originPath is still
        // empty.
        if (newsItem.getExtFieldsList() != null) {
            for (NewsItem.ExtFieldsListBean bean : newsItem.getExtFieldsList()) {
                if ("直播流地址".equals(bean.getLabel())) {
                    originPath = bean.getFieldValue();
                    // The first matching label wins, and any later field with the same label is
                    // ignored.
                    break;
                }
            }
        }
        // The null, size and element checks keep get(0) from failing on a missing list, an empty
        // list or a null first entry.
        if (TextUtils.isEmpty(originPath) && newsItem.getStreams() != null && newsItem.getStreams().size() > 0
                && newsItem.getStreams().get(0) != null) {
            originPath = newsItem.getStreams().get(0).getBackUrl();
        }
        if (TextUtils.isEmpty(originPath)) {
            originPath = newsItem.getNewVideoPlayUrl();
        }
        // With none of the three sources set, the player is hidden and neither fullscreen setup
        // nor playback happens.
        if (TextUtils.isEmpty(originPath)) {
            mMyYSNYVideo.setVisibility(View.GONE);
            return;
        }
        initFullscreenPlayer();
        playOriginPath();
    }

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed finishes the activity, so the caller receives RESULT_OK
        // on back whatever happened on the page.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }
}
