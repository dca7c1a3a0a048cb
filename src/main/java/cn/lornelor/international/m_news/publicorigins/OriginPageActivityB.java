/*
 * Hosts an OriginPageFragB for one origin passed in the intent under "EXTRA", and sends title-bar
 * clicks (search, share, subscribe, unsubscribe) to that fragment. Each new intent builds a fresh
 * fragment and replaces the old one in R.id.origin_frag. The fragment can call back through the
 * public methods to show or hide the search icon and to switch the subscribe controls.
 */
package cn.lornelor.international.m_news.publicorigins;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.SwipeBackActivity;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.personview.StatusBarUtils;
import cn.lornelor.international.pysh.GSON;

public class OriginPageActivityB extends SwipeBackActivity implements View.OnClickListener {
    private Origins.ResultBean origin;
    private ImageView img_search;
    private TextView tv_dingyue;
    private OriginPageFragB newsChildFragBase;
    private ImageView img_dis_dingyue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_origin_page_b);
        StatusBarUtils.setWindowStatusBarTransparent(this);
        origin = getIntent().getParcelableExtra("EXTRA");
        Log.e("怎么办", GSON.toJson(origin));
        iniview();
        inidata();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the origin and the fragment are rebuilt. The title-bar views set up in onCreate are
        // reused.
        origin = intent.getParcelableExtra("EXTRA");
        inidata();
    }

    private void inidata() {
        Bundle arguments = new Bundle();
        arguments.putParcelable("EXTRA", origin);
        // EXTRA_1 is always 1 here.
        arguments.putInt("EXTRA_1", 1);
        // The field always points to the latest fragment, so clicks reach the current one.
        newsChildFragBase = new OriginPageFragB();
        newsChildFragBase.setArguments(arguments);
        // commitAllowingStateLoss lets the replace run even after state is saved, for example
        // during onNewIntent. The cost is that this transaction can be lost if state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.origin_frag, newsChildFragBase).commitAllowingStateLoss();
    }

    private void iniview() {

        // The spacer matches the status bar height, and bd_2 adds dp_10 to it.
        findViewById(R.id.bd).getLayoutParams().height = ScreenUtils.getStatusBarHeight(this);
        findViewById(R.id.bd_2).getLayoutParams().height = (int) (getResources().getDimension(R.dimen.dp_10) + ScreenUtils.getStatusBarHeight(this));
        img_search = (ImageView) findViewById(R.id.img_search);
        findViewById(R.id.backimg).setOnClickListener(this);
        findViewById(R.id.img_share).setOnClickListener(this);
        img_search.setOnClickListener(this);
        img_dis_dingyue = (ImageView) findViewById(R.id.img_dis_dingyue);
        tv_dingyue = (TextView) findViewById(R.id.tv_dingyue);
        // The subscribe text starts visible and the unsubscribe icon hidden, until setDingyue says
        // otherwise.
        tv_dingyue.setVisibility(View.VISIBLE);
        img_dis_dingyue.setVisibility(View.GONE);
        tv_dingyue.setOnClickListener(this);
        img_dis_dingyue.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backimg:
                finish();
                break;
            case R.id.img_search:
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
            case R.id.img_share:
                if (null != newsChildFragBase) {
                    newsChildFragBase.showShare();
                }
                break;

        }
    }


    public void showSearch() {
        img_search.setVisibility(View.VISIBLE);
    }

    public void goneSearch() {
        img_search.setVisibility(View.GONE);
    }


    public void goneDingyue() {
    }

    public void showDingyue() {
    }

    /**
     * Exactly one of the two controls is visible: true shows img_dis_dingyue and false shows
     * tv_dingyue.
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
