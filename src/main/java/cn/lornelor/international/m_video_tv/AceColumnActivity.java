/*
 * Shows a grid of programme entries split into tabs, loaded once from the config service. onCreate
 * sizes the title bar, wires the search icon, sets up an empty three-column grid and then calls
 * getData. A successful response is regrouped by DataFormatUtil.oriToMatrix into list, setTab adds
 * one tab per group, and choosing a tab swaps that group's items into the adapter. A tapped item
 * is kept in resultBean so that follow events from EventBus can change its flag; registration
 * happens in onCreate and is undone in onDestroy.
 */
package cn.lornelor.international.m_video_tv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.activity.HuaYuZhiMenActivity;
import cn.lornelor.international.adapter.TvQuickAdapter;
import cn.lornelor.international.bean.GzInfoBean;
import cn.lornelor.international.bean.MatrixTypeBean;
import cn.lornelor.international.model.mybeans.Origins;
import cn.lornelor.international.model.mybeans.OriginsBaseBean;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.personview.StatusBarUtils;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.util.GridItemDecoration;
import cn.lornelor.international.utils.DataFormatUtil;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.ShenceStatic;
import cn.lornelor.international.widgets.TitleLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AceColumnActivity extends BaseActivity {

    FrameLayout titlelayout;
    TitleLayout titlebar;
    RecyclerView rcyAce;
    TabLayout tabAce;
    private SAASNetworkService configService;
    private TvQuickAdapter.AceAdapter adapter;
    /**
     * The item last tapped in the grid; it is the same object held in the adapter's data list, so
     * changing its follow flag changes the item the adapter holds.
     */
    private Origins.ResultBean resultBean;
    /**
     * Groups built from the response; index i matches tab i because setTab adds tabs in list
     * order.
     */
    private List<MatrixTypeBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ace_column);
        ScreenUtils.setStatusBarWhite(this);
        titlelayout = findViewById(R.id.titlelayout);
        titlebar = findViewById(R.id.titlebar);
        rcyAce = findViewById(R.id.rcy_ace);
        tabAce = findViewById(R.id.tab_ace);
        // Skips a second registration of the same subscriber on the default bus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        int statusBarHeight = StatusBarUtils.statusBarHeight(this);
        int widthPixels = ScreenUtils.widthPixels;
        // The title area covers the status bar plus a 50dp bar, e.g. a 24px status bar with
        // dp2px(50) returning 100 gives a height of 124px.
        int titleHeight = statusBarHeight + UIUtils.dp2px(50);
        ViewGroup.LayoutParams layoutParams = titlelayout.getLayoutParams();
        layoutParams.width = widthPixels;
        layoutParams.height = titleHeight;
        titlelayout.setLayoutParams(layoutParams);
        titlebar.getTitleText().setTextColor(getResources().getColor(R.color.white));
        titlebar.getTitleLeftImg().setImageResource(R.drawable.toleftwhite);
        titlebar.getTitleRightImg().setVisibility(View.VISIBLE);
        titlebar.getTitleRightImg().setImageResource(R.drawable.ic_white_search);
        //处理--对搜索图标的点击事件
        titlebar.getTitleRightImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到搜索界面
                ShenceStatic.setSearchType("tv_trump");
                Intent intent_search = new Intent(AceColumnActivity.this, CommonSearchActivity.class);
                intent_search.putExtra("CommonSearchActivity_searchChannel", "rdtj,cnxh");
                intent_search.putExtra("commonsearchactivity_searchhistorytype", 1003);
                startActivity(intent_search);
            }
        });
        // The config service is created before getData uses it at the end of onCreate.
        configService = SAASRetrofitFactory.createConfigApi();
        rcyAce.setLayoutManager(new GridLayoutManager(this, 3));
        GridItemDecoration decoration = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.dp_6)
                .setVerticalSpan(R.dimen.dp_9)
                .setColorResource(R.color.translucent)
                .setShowLastLine(true)
                .build();
        rcyAce.addItemDecoration(decoration);
        // Starts with no items; data arrives only when a tab is selected in setTab's listener.
        adapter = new TvQuickAdapter.AceAdapter(new ArrayList<Origins.ResultBean>());
        rcyAce.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the selected tab's group.
                resultBean = AceColumnActivity.this.adapter.getData().get(position);
                // One fixed id opens HuaYuZhiMenActivity; every other item goes through
                // DxhUtils.jumpBeanToOriginActivity.
                if ("1247716587977445376".equals(resultBean.getId())) {
                    startActivity(new Intent(AceColumnActivity.this, HuaYuZhiMenActivity.class));
                } else {
                    DxhUtils.jumpBeanToOriginActivity(AceColumnActivity.this, resultBean);
                }
            }
        });
        getData();
    }

    private void getData() {
        // Fetches entries for a fixed id asynchronously; Retrofit on Android calls back on the
        // main thread, so the callbacks may touch views.
        configService.fusioninfocaids("1401090095934603264").enqueue(new Callback<OriginsBaseBean>() {
            @Override
            public void onResponse(Call<OriginsBaseBean> call, Response<OriginsBaseBean> response) {
                // Converts only a non-empty result; a missing response, body or result, or an
                // empty result, shows a toast and creates no tabs.
                if (response != null && response.body() != null && response.body().getResult() != null && response.body().getResult().size() > 0) {
                    list = DataFormatUtil.oriToMatrix(response.body().getResult());
                    setTab();
                } else {
                    showToast("王牌节目单获取失败");
                }
            }

            @Override
            public void onFailure(Call<OriginsBaseBean> call, Throwable t) {

            }
        });

    }

    private void setTab() {
        if (list != null && list.size() > 0) {
            // Each tab gets an inflated TextView showing the group's getSourceMatrixName.
            for (int i = 0; i < list.size(); i++) {
                TabLayout.Tab tab = tabAce.newTab();
                TextView customtab = (TextView) getLayoutInflater().inflate(R.layout.tab_text_paike, null, false);
                tab.setCustomView(customtab);
                customtab.setSelected(true);
                // Reuses the TabLayout's text colour list so the custom view follows the same
                // selected and unselected colours.
                customtab.setTextColor(tabAce.getTabTextColors());
                customtab.setText(list.get(i).getSourceMatrixName());
                tabAce.addTab(tab);
            }
        }
        // The listener is added after the tabs, so the automatic selection of the first added tab
        // does not reach it.
        tabAce.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectItem(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clears the grey highlight by setting the touming drawable as the background of
                // the tab's text view.
                TextView tabView = (TextView) tab.getCustomView().findViewById(R.id.text);
                tabView.setBackground(AceColumnActivity.this.getResources().getDrawable(R.drawable.touming));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                selectItem(tab);
            }

            // Highlights the tab text and replaces the grid's data with the items of the group at
            // the tab's position.
            private void selectItem(TabLayout.Tab tab) {
                TextView tabView = (TextView) tab.getCustomView().findViewById(R.id.text);
                tabView.setBackground(AceColumnActivity.this.getResources().getDrawable(R.drawable.bg_radius_2_gray2));
                //显示该标签对应的节目列表
                AceColumnActivity.this.adapter.setNewData(AceColumnActivity.this.list.get(tab.getPosition()).getData());
            }
        });
        // Triggers loading of the first group's items into the grid via onTabReselected.
        tabAce.getTabAt(0).select();

    }

    /**
     * Sets the last tapped item's follow flag to the opposite of the event's isGz, only when an
     * item has been tapped and groups are loaded.
     */
    @Subscribe
    public void onGetGzInfo(GzInfoBean gzInfoBean) {

        if (resultBean != null && list != null && list.size() > 0) {
            resultBean.setFollowFlag(!gzInfoBean.isGz);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus stops delivering events to this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
