/*
 * Hosts one VerticalVideoFragment for a news item passed in the intent, optionally greyed out, and
 * handles the back key in layers. initData reads the item into the base class field mNewsItem and
 * forwards it, together with the single-mode flag, to the fragment. Constant.isRefresh is cleared
 * in onCreate and set to true again in onDestroy. On back, open comment panels inside the base
 * class's mView close first, then full-screen playback is left, and only then does the screen
 * finish.
 */
package cn.lornelor.international.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.ElephantVideoDetailAdapter;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.m_common.ShareSDKUtils;
import cn.lornelor.international.m_news.verticalVideo.VerticalVideoFragment;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.utils.UIUtils;
import cn.lornelor.international.video.MyYSNYVideo;

/**
 * 大象视频列表
 * 大象视频单列页面activity
 */
public class NewElephantVideoActivity extends BaseElephantVideoActivity {

    /**
     * Intent extra keys: KEY_JUMP_ITEM carries the NewsItem, and IS_SINGLE carries the boolean
     * that is also forwarded to the fragment.
     */
    public static String KEY_JUMP_ITEM = "KEY_JUMP_ITEM";
    public static String KEY_JUMP_ITEM_ID = "KEY_JUMP_ITEM_ID";
    public static String IS_SINGLE = "is_single";
    private NewsItem playNewsItem;
    private RelativeLayout mRlTitle;

    private boolean isSingle;

    private Fragment fragment;
    private ElephantVideoDetailAdapter.AutoVideoAdapter mAdapter;

    private float mPosX;
    private float mPosY;
    private float mCurPosX;
    private float mCurPosY;
    private boolean mIsActivityPause;
    private int mLastPosition = 0;
    /**
     * 分享所用
     */
    private ShareSDKUtils shareSDKUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_auto_elephant_video);
        ScreenUtils.setWindowStatusBarTransparent(this);
        //进入页面时清除刷新标志
        Constant.isRefresh = false;
        initData();
        isEV = true;
    }

    private void initData() {
        findViewById(R.id.rl_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        mNewsItem = (NewsItem) intent.getSerializableExtra(KEY_JUMP_ITEM);
        // The ext field is compared including literal double quotes, so only a stored value
        // wrapped in quotes turns the whole window grey.
        if ("\"是\"".equals(mNewsItem.getExtField("是否置灰"))) {
            //需要置灰
            View decorView = getWindow().getDecorView();
            UIUtils.setViewColorGray(decorView);
        }


        // A missing IS_SINGLE extra defaults to false.
        isSingle = intent.getBooleanExtra(IS_SINGLE, false);
        fragment = new VerticalVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA", mNewsItem);
        bundle.putBoolean(IS_SINGLE, isSingle);
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the transaction proceed even after the activity state has
        // been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commitAllowingStateLoss();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            //按下键盘上返回按钮
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // With no mView from the base class there is nothing to close, so back simply
                // finishes.
                if (mView != null) {

                    LinearLayout llComment2 = (LinearLayout) mView.findViewById(R.id.ll_comment2);
                    RelativeLayout llChildComment2 = (RelativeLayout) mView.findViewById(R.id.rl_comment_all);
                    FrameLayout flModule1 = (FrameLayout) mView.findViewById(R.id.moudle1);
                    RelativeLayout moudle2 = (RelativeLayout) mView.findViewById(R.id.moudle2);
                    RelativeLayout moudle3 = (RelativeLayout) mView.findViewById(R.id.moudle3);
                    FrameLayout flShadow = (FrameLayout) mView.findViewById(R.id.fl_shadow1);
                    EditText etInputText = (EditText) mView.findViewById(R.id.et_input_text);
                    // Order matters: the comment input box closes first, then the full comment
                    // list, and back reaches the video only when neither is visible.
                    if (llComment2.getVisibility() == View.VISIBLE) {
                        flShadow.setBackgroundColor(Color.parseColor("#00000000"));
                        llComment2.setVisibility(View.GONE);
                        KeyBoardUtils.hideKeyBoard(etInputText);
                        etInputText.setText("");
                    } else if (llChildComment2.getVisibility() == View.VISIBLE) {
                        flShadow.setVisibility(View.GONE);
                        llChildComment2.setVisibility(View.GONE);
                        flModule1.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) moudle2.getLayoutParams();
                        // -1 is the value of MATCH_PARENT, so moudle2 returns to full height once
                        // the comment list is hidden.
                        layoutParams.height = -1;
                        moudle2.setLayoutParams(layoutParams);
                        moudle3.setVisibility(View.VISIBLE);
                    } else {
                        MyYSNYVideo myYSNYVideo = (MyYSNYVideo) mView.findViewById(R.id.video_view);
                        // In full screen, back only leaves full screen through
                        // onPlayerBackPressed; otherwise the screen closes.
                        if (!myYSNYVideo.isIfCurrentIsFullscreen()) {
                            this.finish();
                        } else {
                            onPlayerBackPressed();
                        }
                    }
                } else {
                    this.finish();
                }

                // For the back key super.onKeyDown is skipped, so the steps above take the place
                // of the default back handling. An exception in them is swallowed and falls
                // through to super instead.
                return false;
            }
        } catch (Exception e) {
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //离开页面时恢复刷新标志
        Constant.isRefresh = true;
    }

}
