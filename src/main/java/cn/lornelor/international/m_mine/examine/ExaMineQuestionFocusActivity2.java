/*
 * Shows a topic article as a header (cover image, summary) above a tabbed news list, and finishes
 * itself when an ExaMineBus event arrives. onCreate sets the layout, creates the exam API service,
 * registers on EventBus, builds the views, then loads data. getData asks for the article preview
 * with the "audit" flag and passes the returned SpecialDTO list to both the adapter and the tab
 * strip. The loading cover and the network-error cover are switched on each attempt.
 * Swipe-to-refresh and the error cover's freshbtn both call getData again.
 */
package cn.lornelor.international.m_mine.examine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.NewsDetailBaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.ShareSDKUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_mine.examine.bean.ExaMineBus;
import cn.lornelor.international.m_news.TabsNewsAdapter;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.model.mybeans.SpecialDTOBean;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.widgets.LoadingCover;
import cn.lornelor.international.widgets.SwipeRefreshContainer;
import cn.lornelor.international.widgets.TitleLayout;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerViewWithTablayout;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class ExaMineQuestionFocusActivity2 extends NewsDetailBaseActivity
        implements View.OnClickListener {
    /**
     * coverview is the loading overlay, shown while a request is in flight; networkcover is the
     * error overlay that holds the freshbtn retry button.
     */
    private LoadingCover coverview;
    private TitleLayout titleLayout;
    private SwipeRefreshLayout swiperefreshlayout;
    private HeaderRecyclerViewWithTablayout recyclerViewWithTablayout;
    private TabsNewsAdapter tabsNewsAdapter;
    private SAASNetworkService saasNetworkService;
    private LayoutInflater layoutInflater;
    private FrameLayout tabcontainer;
    private TextView descriptext;
    private ImageView img;
    private ShareSDKUtils shareSDKUtils;
    private View networkcover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarWhite(this);
        setContentView(R.layout.activity_examine_question_focus2);
        saasNetworkService = SAASRetrofitFactory.createExaMineApi();
        // The isRegistered check keeps the activity from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // iniview must run before getData, because getData and its callbacks use coverview,
        // networkcover, tabcontainer and the adapter.
        iniview();
        getData();
    }

    private void iniview() {
        layoutInflater = getLayoutInflater();
        networkcover = findViewById(R.id.networkcover);
        findViewById(R.id.rl_sh_icon).setOnClickListener(this);
        networkcover.findViewById(R.id.freshbtn).setOnClickListener(this);
        coverview = findViewById(R.id.coverview);
        titleLayout = findViewById(R.id.titlebar);
        // newsItem is inherited from NewsDetailBaseActivity and must already be set here; its
        // title, cover image, summary and id are all read during setup.
        titleLayout.setTitleText("专题：" + newsItem.getTitle());
        swiperefreshlayout = (SwipeRefreshContainer) findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        recyclerViewWithTablayout = findViewById(R.id.recyclerview);
        FrameLayout fl_top = findViewById(R.id.tabcontainer_top);
        // The parent is passed only for layout params; attachToRoot is false because addHeaderView
        // attaches the header later.
        View header = layoutInflater.inflate(R.layout.question_focus_header2, recyclerViewWithTablayout, false);
        tabcontainer = header.findViewById(R.id.tabcontainer);
        View tabcontent = header.findViewById(R.id.tabcontent);
        TabLayout tabLayout = header.findViewById(R.id.tablayout);
        img = header.findViewById(R.id.img);
        Glide.with(this).load(newsItem.getDefaultCoverImg()).into(img);
        descriptext = header.findViewById(R.id.descriptext);
        View descriplayout = header.findViewById(R.id.descriplayout);
        // The summary block is hidden for a null or empty summary; otherwise the text is prefixed
        // with spaces so the first line looks indented.
        if (TextUtils.isEmpty(newsItem.getSummary())) {
            descriplayout.setVisibility(View.GONE);
        } else {
            descriplayout.setVisibility(View.VISIBLE);
            descriptext.setText("        " + newsItem.getSummary());
        }
        tabsNewsAdapter = new TabsNewsAdapter(this, recyclerViewWithTablayout);
        // The widget gets the in-header tab container, the top FrameLayout, the tab content view
        // and the TabLayout together, so it can manage the tabs for the list.
        recyclerViewWithTablayout.setTabParams(tabcontainer, fl_top, tabcontent, tabLayout);
        recyclerViewWithTablayout.setAdapter(tabsNewsAdapter);
        recyclerViewWithTablayout.addHeaderView(header);
    }

    private void getData() {
        // Each attempt, including a retry, shows the loading cover and hides any earlier error
        // cover.
        coverview.setVisibility(View.VISIBLE);
        networkcover.setVisibility(View.INVISIBLE);
        saasNetworkService.getArticleDetailPreview(newsItem.getId(), "audit")
                .enqueue(new MyBaseCallback<BaseEntity<ArticleDetail.ResultBean>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleDetail.ResultBean> baseEntity) {
                        super.onSuccess(baseEntity);
                        coverview.setVisibility(View.INVISIBLE);
                        // The spinner is only stopped when a swipe refresh started it; a first
                        // load or a retry leaves it untouched.
                        if (swiperefreshlayout.isRefreshing()) {
                            swiperefreshlayout.setRefreshing(false);
                        }
                        // Any exception while reading the result, such as a null result or a null
                        // list, shows the error cover and a toast. A null SpecialDTO instead
                        // returns quietly, which leaves the previous list and tabs in place.
                        try {
                            LogUtils.str("回来了", GSON.toJson(baseEntity.getResult()));
                            ArticleDetail.ResultBean resultBean = baseEntity.getResult();
                            SpecialDTOBean specialDTOBean = resultBean.getSpecialDTO();
                            if (specialDTOBean == null) {
                                return;
                            }
                            List<SpecialDTOBean.ListBean> listBeans = specialDTOBean.getList();
                            // The adapter is cleared and the old tabs are removed before the new
                            // ones are filled, so a refresh replaces the content instead of
                            // appending a second set.
                            tabsNewsAdapter.clear();
                            tabsNewsAdapter.refreshAll(newsItem, listBeans);

                            recyclerViewWithTablayout.removeAllTabs();
                            recyclerViewWithTablayout.initTabs(listBeans);
                            tabsNewsAdapter.notifyDataSetChanged();

                            // With a single group the tab bar is hidden: one group hides it, two
                            // show it. An empty list also shows it, because only a size of exactly
                            // 1 hides it.
                            if (listBeans.size() == 1) {
                                tabcontainer.setVisibility(View.GONE);
                            } else {
                                tabcontainer.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            networkcover.setVisibility(View.VISIBLE);
                            AlertUtils.getsingleton().toast("数据错误加载异常");
                        }
                    }

                    @Override
                    public void onFail(String s) {
                        super.onFail(s);
                        coverview.setVisibility(View.INVISIBLE);
                        networkcover.setVisibility(View.VISIBLE);
                        if (swiperefreshlayout.isRefreshing()) {
                            swiperefreshlayout.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This balances the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, an ExaMineBus posted before this activity registered is
     * still delivered on registration, so the activity can finish right after it opens. MainThread
     * mode runs finish on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void finishActivity(ExaMineBus event) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The rl_sh_icon view opens ExaMineSpeedActivity and passes the same newsItem under
            // the "newsItem" extra.
            case R.id.rl_sh_icon:
                startActivity(new Intent(this, ExaMineSpeedActivity.class)
                        .putExtra("newsItem", newsItem));
                break;
            case R.id.freshbtn:
                getData();
                break;
        }
    }
}
