/*
 * Sets up the player from the item in the intent, wires the back and fullscreen buttons, and hosts
 * two fragments in a tab pager. The two public flags and mClickRunnable form a shared gate: an
 * accepted fullscreen click clears the edit-text flag and schedules the runnable 500 ms later to
 * set both flags back to true, and fullscreen clicks are ignored while their own flag is false.
 * Lifecycle callbacks pause and resume the current player, and onDestroy drops any pending reset
 * and releases all players.
 */
package cn.lornelor.international.gaozhao.play;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.MyViewPagerAdapter;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.StatusBarUtils;
import cn.lornelor.international.utils.VideoUtils;
import cn.lornelor.international.video.MyYSNYVideo;

import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 高招直播/回放：上方播放器，下方"直播间"（主持人发言）和"互动"（评论）两页。
 * "EXTRA" is the live item, "checktabindexkey" the page to open (1 while live).
 * Right after the comment box is touched the fullscreen button waits 500 ms, and the other way
 * round, so the keyboard and the fullscreen switch do not fight.
 */
public class GaozhaoPlayActivity extends BaseActivity {
    public NewsItem newsItem;
    public final Handler mClickHandler = new Handler();
    /**
     * Checked by the fullscreen handler; within this class only mClickRunnable sets it, and only
     * back to true.
     */
    public boolean mIsFullScreenBtnCanClick = true;
    /**
     * Set to false by each accepted fullscreen click until mClickRunnable runs.
     */
    public boolean mIsEditTextBtnCanClick = true;
    /**
     * Resets both flags together, so both buttons are clickable again when the delay ends,
     * whichever flag was cleared.
     */
    public final Runnable mClickRunnable = new Runnable() {
        @Override
        public void run() {
            mIsFullScreenBtnCanClick = true;
            mIsEditTextBtnCanClick = true;
        }
    };

    private MyYSNYVideo mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaozhao_play);
        StatusBarUtils.setWindowStatusBarColor(this, getResources().getColor(R.color.black));
        newsItem = (NewsItem) getIntent().getSerializableExtra("EXTRA");
        mVideoView = findViewById(R.id.video_view);
        mVideoView.setIsBackButtonVisible(true);
        mVideoView.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mVideoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mIsFullScreenBtnCanClick) {
                    return;
                }
                // Removing the pending reset first restarts the 500 ms window from this click, so
                // an earlier scheduled reset cannot reopen the gate early.
                mClickHandler.removeCallbacks(mClickRunnable);
                mIsEditTextBtnCanClick = false;
                mVideoView.startWindowFullscreen(GaozhaoPlayActivity.this, true, true);
                mClickHandler.postDelayed(mClickRunnable, 500L);
            }
        });
        if (newsItem != null) {
            mVideoView.getTitleTextView().setText(newsItem.getTitle());
            // With an item but no URL the title is still shown and nothing is set up or played.
            if (!TextUtils.isEmpty(newsItem.getNewVideoPlayUrl())) {
                mVideoView.setUp(VideoUtils.getP2pUrl(newsItem.getNewVideoPlayUrl()), false, newsItem.getTitle());
                mVideoView.startPlayLogicWifi();
            }
        }

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new GaozhaoPlayHostShowFragment());
        fragments.add(new GaozhaoPlayComFragment());
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragments));
        TabLayout tabLayout = findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
        // Tab order follows the fragments list: index 0 is the host page and index 1 the comment
        // page.
        tabLayout.getTabAt(0).setText("直播间");
        tabLayout.getTabAt(1).setText("互动");
        int tabIndex = getIntent().getIntExtra("checktabindexkey", 0);
        // An index of 2 or more falls back to the first page, e.g. 5 with two pages opens page 0.
        viewPager.setCurrentItem(tabIndex < fragments.size() ? tabIndex : 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.getCurrentPlayer().onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.getCurrentPlayer().onVideoResume(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending flag reset so the handler no longer holds work for this destroyed
        // activity.
        mClickHandler.removeCallbacks(mClickRunnable);
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            // When the player was in window fullscreen, back only leaves fullscreen and the
            // activity stays open.
            return;
        }
        super.onBackPressed();
    }
}
