/*
 * Loads a short play's detail once, then moves between episodes by index, sending locked ones to
 * the pay page and the rest to showEpisode. The index comes from the intent, the episode picker or
 * the pay result. mShownAt, mEpisodeShown and mPosition together time how long the current episode
 * stays on screen: showEpisode and onPause save that span through saveRecord, and onResume
 * restarts the clock.
 */
package cn.lornelor.international.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_news.shortplay.ShortPlayPayActivity;
import cn.lornelor.international.m_news.shortplay.bean.SpDetailBean;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.utils.VideoUtils;
import cn.lornelor.international.video.model.layer.comment.ShortPlaySelectionPopWindow;
import cn.lornelor.international.video.model.layer.vod.TUIVideoInfoLayer;

import java.util.List;

/**
 * 短剧播放页。"EXTRA" is the short play id, "EXTRA_1" the episode to start with (its place in the
 * whole episode list, 0 when absent). The title shows the play and the episode; tapping it opens
 * the episode picker; the fullscreen button turns the page to landscape and back.
 * The episode list carries no play address, so no video is rendered here.
 * A locked episode goes through the pay page first, and is shown only when that returns 200.
 */
public class TUIShortVideoActivity extends BaseActivity {
    /**
     * Request code matched in onActivityResult for the pay page.
     */
    private static final int REQUEST_PAY = 1;
    private String mPlayletId;
    private int mPosition;
    // 当前这一集开始显示的时刻，0 为还没有显示
    private long mShownAt;
    // 是否已经有一集显示出来
    private boolean mEpisodeShown;
    private SpDetailBean mDetailBean;
    private TextView mTvTitle;
    private TUIVideoInfoLayer mInfoLayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuishort_video_live);
        ScreenUtils.setWindowStatusBarTransparent(this);
        mPlayletId = getIntent().getStringExtra("EXTRA");
        mPosition = getIntent().getIntExtra("EXTRA_1", 0);
        mTvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.ib_back_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.iv_tui_fullscreen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the current configuration: landscape asks for portrait, anything
                // else asks for landscape.
                boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        // Picker choices go through selectEpisode so locked episodes still reach the pay page; the
        // other two callbacks are ignored.
        mInfoLayer = new TUIVideoInfoLayer(this, new ShortPlaySelectionPopWindow.submitListener() {
            @Override
            public void Success(int num) {
                selectEpisode(num);
            }

            @Override
            public void dimiss() {
            }

            @Override
            public void hasZj(boolean zj) {
            }
        });
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInfoLayer.showSelection();
            }
        });
        getDetail();
    }

    private void getDetail() {
        SAASRetrofitFactory.createDxhApi().getplayletDetail(mPlayletId)
                .enqueue(new MyBaseCallback<BaseEntity<SpDetailBean>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<SpDetailBean> data) {
                        super.onSuccess(data);
                        // On any other response mDetailBean stays null, nothing is shown and
                        // selectEpisode ignores every request.
                        if (data != null && data.getCode() == 200 && data.getResult() != null) {
                            mDetailBean = data.getResult();
                            selectEpisode(mPosition);
                        }
                    }
                });
    }

    /**
     * 切到第position集，未解锁的先去付费
     */
    private void selectEpisode(int position) {
        if (mDetailBean == null) {
            return;
        }
        List<SpDetailBean.PlayletVideoDTOListDTO> videos = mDetailBean.getPlayletVideoDTOList();
        // Out-of-range indexes are dropped: with 5 episodes, position 5 or -1 does nothing.
        if (videos == null || position < 0 || position >= videos.size()) {
            return;
        }
        // Any non-zero lockFlag counts as locked; mPosition and the timer stay unchanged until the
        // pay page returns.
        if (videos.get(position).getLockFlag() != 0) {
            Intent intent = new Intent(this, ShortPlayPayActivity.class);
            intent.putExtra("EXTRA", mDetailBean);
            intent.putExtra("EXTRA_1", position);
            startActivityForResult(intent, REQUEST_PAY);
            return;
        }
        showEpisode(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 只有付费成功（200）才切到买下的那一集
        if (requestCode == REQUEST_PAY && resultCode == 200 && data != null) {
            // The bought index is read from the result's "EXTRA", falling back to the current
            // position; the lock is not checked again.
            showEpisode(data.getIntExtra("EXTRA", mPosition));
        }
    }

    private void showEpisode(int position) {
        // Saved before mPosition changes, so the time is credited to the episode being left.
        saveRecord();
        mPosition = position;
        mEpisodeShown = true;
        mShownAt = SystemClock.elapsedRealtime();
        mInfoLayer.setData(mDetailBean, position);
        // Positions are zero-based, so position 0 is titled 第1集.
        mTvTitle.setText(mDetailBean.getPlayletTitle() + " 第" + (position + 1) + "集");
    }

    /**
     * 记下看过的这一集。本页不渲染视频，看到的位置和总时长都取这一集显示了多久
     */
    private void saveRecord() {
        // Zero means the current episode is not being timed, for example right after onPause
        // already saved it.
        if (mShownAt == 0) {
            return;
        }
        SpDetailBean.PlayletVideoDTOListDTO video = mDetailBean.getPlayletVideoDTOList().get(mPosition);
        long shown = SystemClock.elapsedRealtime() - mShownAt;
        // The same span goes in as watched position and total: shown at 10 000 ms and saved at 25
        // 000 ms stores 15 000 for both.
        VideoUtils.saveShortVideoRecord(this, mPlayletId, video.getPlayletVideoId(), video.getVideoName(), shown, shown);
        // Resetting stops a later showEpisode or onPause from saving the same span twice.
        mShownAt = 0;
    }

    @Override
    protected void onPause() {
        super.onPause();
        saveRecord();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 回到本页时，当前这一集重新开始计时
        if (mEpisodeShown && mShownAt == 0) {
            mShownAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onBackPressed() {
        // 横屏时先回到竖屏
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }
}
