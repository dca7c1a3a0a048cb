/*
 * Hosts an OriginPageFragC for an id string and an edit flag taken from the intent, and sends
 * title-bar taps to that fragment. Each new intent rebuilds and replaces the fragment. Taps are
 * caught on RelativeLayout containers around the icons rather than on the icons. The public
 * methods let the fragment switch the title bar between two icon styles, hide the whole button
 * group, show or hide search, and set the subscribe state.
 */
package cn.lornelor.international.m_news.publicorigins;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.SwipeBackActivity;
import cn.lornelor.international.personview.ScreenUtils;

public class OriginPageActivityC extends SwipeBackActivity implements View.OnClickListener {
    private String dxhId;
    private ImageView img_search, img_share;
    private ImageView backimg;
    private OriginPageFragC newsChildFragBase;
    private ImageView img_dis_dingyue;
    private TextView tv_dingyue;
    /**
     * Read from intent extra "EXTRA_1", defaulting to false, and passed to the fragment as
     * "EXTRA_2".
     */
    private boolean isEditState;
    private RelativeLayout rl_search, rl_share, rl_backimg, rl_title_button;
    private View dingyue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_origin_page_c);
        ScreenUtils.setWindowStatusBarTransparent(this, true);
        dxhId = getIntent().getStringExtra("EXTRA");
        isEditState = getIntent().getBooleanExtra("EXTRA_1", false);
        iniview();
        inidata();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dxhId = intent.getStringExtra("EXTRA");
        // Missing extras reset the flag to false; the old value is not kept.
        isEditState = intent.getBooleanExtra("EXTRA_1", false);
        inidata();
    }

    /**
     * The fragment keys differ from the intent keys. The boolean moves to EXTRA_2, and EXTRA_1 is
     * always 1.
     */
    private void inidata() {
        Bundle arguments = new Bundle();
        arguments.putString("EXTRA", dxhId);
        arguments.putInt("EXTRA_1", 1);
        arguments.putBoolean("EXTRA_2", isEditState);
        newsChildFragBase = new OriginPageFragC();
        newsChildFragBase.setArguments(arguments);
        // The state-loss commit lets this run during onNewIntent after state is saved, though the
        // replace may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.origin_frag, newsChildFragBase).commitAllowingStateLoss();
    }

    private void iniview() {

        findViewById(R.id.bd).getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);
        findViewById(R.id.bd_2).getLayoutParams().height = (int) (getResources().getDimension(R.dimen.dp_10) + ScreenUtils.getStatusBarHeight(this));
        img_search = (ImageView) findViewById(R.id.img_search);
        img_share = (ImageView) findViewById(R.id.img_share);
        backimg = (ImageView) findViewById(R.id.backimg);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        rl_share = (RelativeLayout) findViewById(R.id.rl_share);
        rl_backimg = (RelativeLayout) findViewById(R.id.rl_backimg);
        rl_title_button = (RelativeLayout) findViewById(R.id.rl_title_button);
        // The listeners are on the rl_ containers, so onClick matches container ids and the icons
        // inside get no listener of their own.
        rl_backimg.setOnClickListener(this);
        rl_share.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        img_dis_dingyue = (ImageView) findViewById(R.id.img_dis_dingyue);
        tv_dingyue = (TextView) findViewById(R.id.tv_dingyue);
        // This container is shown or hidden by the title-style methods. The two views inside it
        // are switched by setDingyue.
        dingyue = findViewById(R.id.dingyue);
        tv_dingyue.setVisibility(View.VISIBLE);
        img_dis_dingyue.setVisibility(View.GONE);
        tv_dingyue.setOnClickListener(this);
        img_dis_dingyue.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_backimg:
                finish();
                break;
            case R.id.rl_search:
                if (null != newsChildFragBase) {
                    newsChildFragBase.goSearch();
                }
                break;
            case R.id.tv_dingyue:
                if (null != newsChildFragBase) {
                    newsChildFragBase.dingyue();
                }
                break;
            case R.id.img_dis_dingyue:
                if (null != newsChildFragBase) {
                    newsChildFragBase.disDingyue();
                }
                break;
            case R.id.rl_share:
                if (null != newsChildFragBase) {
                    newsChildFragBase.showShare();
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
     * Dark icons without rounded backgrounds, with the subscribe container hidden. It sets the
     * same views as showWhiteTitleButton, so each call undoes the other.
     */
    public void showBlackTitleButton() {
        img_search.setImageResource(R.drawable.icon_search2);
        img_share.setImageResource(R.drawable.icon_share8);
        backimg.setImageResource(R.drawable.icon_back4);
        rl_search.setBackground(null);
        rl_share.setBackground(null);
        rl_backimg.setBackground(null);
        dingyue.setVisibility(View.GONE);
        // Passes true here and false in showWhiteTitleButton, matching the call made in onCreate.
        ScreenUtils.setWindowStatusBarTransparent(this, true);
    }

    /**
     * Light icons on gray rounded backgrounds, with the subscribe container shown again.
     */
    public void showWhiteTitleButton() {
        img_search.setImageResource(R.drawable.icon_search3);
        img_share.setImageResource(R.drawable.icon_share9);
        backimg.setImageResource(R.drawable.icon_back3);
        rl_search.setBackgroundResource(R.drawable.bg_radius_16_gray);
        rl_share.setBackgroundResource(R.drawable.bg_radius_16_gray);
        rl_backimg.setBackgroundResource(R.drawable.bg_radius_16_gray);
        dingyue.setVisibility(View.VISIBLE);
        ScreenUtils.setWindowStatusBarTransparent(this, false);


    }

    /**
     * Hides or shows all title buttons at once, including search, whatever showSearch or
     * goneSearch set on rl_search.
     */
    public void isShowTitleButton(boolean isShow) {
        if (isShow) {
            rl_title_button.setVisibility(View.VISIBLE);
        } else {
            rl_title_button.setVisibility(View.GONE);
        }
    }

    /**
     * The visible result also depends on the dingyue container, which showBlackTitleButton may
     * have hidden.
     */
    public void setDingyue(boolean isgz) {
        if (isgz) {
            tv_dingyue.setVisibility(View.GONE);
            img_dis_dingyue.setVisibility(View.VISIBLE);
        } else {
            tv_dingyue.setVisibility(View.VISIBLE);
            img_dis_dingyue.setVisibility(View.GONE);
        }
    }

    public interface onGzListener {
        public void onGz(boolean isgz);
    }
}
