/*
 * Hosts a DxqDetailFragment under a swipe-back title bar with back, share and search buttons.
 * onCreate reads the "EXTRA" string from the launching intent and sizes two spacer views to the
 * status bar height. It then passes the same id to the fragment as its "EXTRA" argument and places
 * the fragment in origin_frag. Share and search taps are forwarded to the fragment. Public methods
 * let it show or hide the search button or the whole bar, and switch between dark icons on a bare
 * bar and light icons on gray rounded backgrounds, each with its own status bar style.
 */
package cn.lornelor.international.m_dxq;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.SwipeBackActivity;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.utils.ShenCeUtils;

public class DxqDetailActivity extends SwipeBackActivity implements View.OnClickListener {
    /**
     * Set in inidata; the share and search handlers check it for null before forwarding to it.
     */
    private DxqDetailFragment newsChildFragBase;
    private RelativeLayout rl_share, rl_backimg, rl_search;
    private ImageView img_share, backimg, img_search;
    /**
     * Id taken from the intent; it goes to the fragment and into the share tracking name, so id 42
     * gives "qz_Share_42".
     */
    private String dxqId;
    private RelativeLayout rl_title_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dxq_detail);
        ScreenUtils.setWindowStatusBarTransparent(this, true);
        dxqId = getIntent().getStringExtra("EXTRA");
        // Views are looked up and their listeners set before the fragment transaction is started.
        iniview();
        inidata();
    }

    private void inidata() {
        Bundle ex = new Bundle();
        ex.putString("EXTRA", dxqId);
        newsChildFragBase = new DxqDetailFragment();
        newsChildFragBase.setArguments(ex);
        // commitAllowingStateLoss commits even after the activity state was saved, accepting that
        // this transaction may not survive a restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.origin_frag, newsChildFragBase).commitAllowingStateLoss();
    }

    private void iniview() {
        // The first spacer equals the status bar height, and the second adds dp_10 on top and
        // truncates to int: a 72px bar plus a 30.5px dimension gives 102.
        findViewById(R.id.bd).getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);
        findViewById(R.id.bd_2).getLayoutParams().height = (int) (ScreenUtils.getStatusBarHeight(this) + getResources().getDimension(R.dimen.dp_10));
        img_search = findViewById(R.id.img_search);
        img_share = findViewById(R.id.img_share);
        backimg = findViewById(R.id.backimg);

        rl_search = findViewById(R.id.rl_search);

        rl_share = findViewById(R.id.rl_share);
        rl_backimg = findViewById(R.id.rl_backimg);

        rl_title_button = findViewById(R.id.rl_title_button);

        rl_backimg.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        rl_search.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Back finishes the activity, share records a tracking click and then asks the fragment to
        // share, and search asks the fragment to start searching.
        switch (view.getId()) {
            case R.id.rl_backimg:
                finish();
                break;
            case R.id.rl_share:
                if (newsChildFragBase != null) {
                    ShenCeUtils.baseModuleClick("dxq", "qz_Share_" + dxqId);
                    newsChildFragBase.showShare();
                }
                break;
            case R.id.rl_search:
                if (newsChildFragBase != null) {
                    newsChildFragBase.goSearch();
                }
                break;
        }
    }

    public void showSearch() {
        rl_search.setVisibility(View.VISIBLE);
    }

    public void goneSearch() {
        rl_search.setVisibility(View.GONE);
    }

    /**
     * Dark icons with no button backgrounds; it passes true as the status bar flag, the same value
     * onCreate uses.
     */
    public void showBlackTitleButton() {
        img_search.setImageResource(R.drawable.icon_search2);
        img_share.setImageResource(R.drawable.icon_share8);
        backimg.setImageResource(R.drawable.icon_back4);
        rl_search.setBackground(null);
        rl_share.setBackground(null);
        rl_backimg.setBackground(null);
        ScreenUtils.setWindowStatusBarTransparent(this, true);
    }

    /**
     * Light icons on gray rounded backgrounds; it passes false as the status bar flag, undoing the
     * mode set by onCreate and showBlackTitleButton.
     */
    public void showWhiteTitleButton() {
        img_search.setImageResource(R.drawable.icon_search3);
        img_share.setImageResource(R.drawable.icon_share9);
        backimg.setImageResource(R.drawable.icon_back3);
        rl_search.setBackgroundResource(R.drawable.bg_radius_16_gray);
        rl_share.setBackgroundResource(R.drawable.bg_radius_16_gray);
        rl_backimg.setBackgroundResource(R.drawable.bg_radius_16_gray);
        ScreenUtils.setWindowStatusBarTransparent(this, false);
    }
    /**
     * Hiding uses GONE, so the button bar also stops taking layout space.
     */
    public void isShowTitleButton(boolean show) {
        if(show) {
            rl_title_button.setVisibility(View.VISIBLE);
        }else {
            rl_title_button.setVisibility(View.GONE);
        }
    }

    /**
     * Single-method callback that reports a boolean flag.
     */
    public interface onGzListener {
        void onGz(boolean isGz);
    }
}
