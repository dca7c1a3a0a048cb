/*
 * Shows a two-column grid of articles for one CMS channel, loaded 20 per page over an OkHttpUtils
 * GET. jumpPage launches it with a channel id, code and title. A missing id falls back to a fixed
 * default, and a missing title falls back to a default title plus a search button. onCreate ends
 * by setting the refreshing state. Pull-down requests page 1 and pull-up requests curPage. Every
 * response goes through parseAndResetData, which drops results that came from requests older than
 * the last applied one. It then replaces or appends the items, updates the more-data flag and sets
 * the next page number.
 */
package cn.lornelor.international.m_news.homepager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.HomeFragAdapter;
import cn.lornelor.international.bean.MatrixTypeBean;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_video_tv.CommonSearchActivity;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;
import cn.lornelor.international.util.GridItemDecoration;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.ShenceStatic;
import cn.lornelor.international.widgets.TitleLayout;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FilmAceColumnActivity extends BaseActivity {


    /**
     * channel
     */
    private static final String EXTRA_CHANNELID = "EXTRA_CHANNELID";
    /**
     * Extra key for the title; when empty, a default title and a search button are used.
     */
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    /**
     * Extra key for the channel code, used only for the analytics event in onCreate.
     */
    private static final String EXTRA_CHANNELCODE = "EXTRA_CHANNELCODE";

    private String mChannelId, mTitle, mChannelCode;
    private List<MatrixTypeBean> list;
    private SAASNetworkService configService;
    RefreshRecylerView rcyAce;
    private RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    TitleLayout titlebar;
    private HomeFragAdapter.FilmAceColumnAdapter filmAceColumnAdapter;
    /**
     * This list is shared with the adapter. parseAndResetData changes it in place and then
     * notifies the adapter.
     */
    private List<NewsItem> filmlist = new ArrayList<>();
    /**
     * Next page for a pull-up; parseAndResetData sets it to the parsed page plus one.
     */
    private int curPage = 1;

    public static void jumpPage(Context context, String channelId, String channelCode, String title) {
        Intent intent = new Intent(context, FilmAceColumnActivity.class);
        intent.putExtra(EXTRA_CHANNELID, channelId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CHANNELCODE, channelCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mChannelId = getIntent().getStringExtra(EXTRA_CHANNELID);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        mChannelCode = getIntent().getStringExtra(EXTRA_CHANNELCODE);
        // The module-click event is sent only when a channel code is given, with the code prefixed
        // by "up_".
        if (!TextUtils.isEmpty(mChannelCode)) {
            ShenCeUtils.baseModuleClick("up", "up_" + mChannelCode, mTitle);

        }
        setContentView(R.layout.activity_film_ace_column);
        ScreenUtils.setStatusBarWhite(this);

        rcyAce = findViewById(R.id.rcy_ace);
        titlebar =  findViewById(R.id.titlebar);
        internalRecyclerView = rcyAce.getRefreshableView();
        // A missing channel id is replaced by a fixed default id.
        if(TextUtils.isEmpty(mChannelId)){
            mChannelId = "1425367417235980290";

        }
        // Only a missing title adds the search icon. It opens CommonSearchActivity with the fixed
        // channel "wplm" and history type 1004.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = "栏目大全";
            titlebar.getTitleRightImg().setImageResource(R.drawable.ic_class_search);
            titlebar.getTitleRightImg().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShenceStatic.setSearchType("index_wplm");
                    Intent intent = new Intent(FilmAceColumnActivity.this, CommonSearchActivity.class);
                    intent.putExtra("CommonSearchActivity_searchChannel", "wplm");
                    intent.putExtra("commonsearchactivity_searchhistorytype", 1004);
                    startActivity(intent);
                }
            });
        }
        titlebar.getTitleText().getPaint().setFakeBoldText(true);
        titlebar.getTitleText().setText(mTitle);
        configService = SAASRetrofitFactory.createConfigApi();
        rcyAce.setLayoutManager(new GridLayoutManager(this, 2));
        // Both directions are enabled: pull-down reloads page 1 and pull-up loads curPage.
        rcyAce.setMode(RefreshBase.Mode.BOTH);
        rcyAce.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                getData(curPage);
            }
        });
        //精选添加分割线
        GridItemDecoration gridDivider = new GridItemDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.dp_9)
                .setVerticalSpan(R.dimen.fab_margin)
                .setColorResource(R.color.translucent)
                .setShowLastLine(true)
                .build();

        filmAceColumnAdapter = new HomeFragAdapter.FilmAceColumnAdapter(this, filmlist);
        // The grid decoration goes on the inner RecyclerView that the refresh wrapper holds.
        internalRecyclerView.addItemDecoration(gridDivider);
        rcyAce.setAdapter(filmAceColumnAdapter);

        // The refresh is started only after the adapter and listener are set.
        refresh();
    }

    public void refresh() {
        if (null != rcyAce) {
            // Posting defers setRefreshing until the view's queued work runs, after the rest of
            // onCreate.
            rcyAce.post(new Runnable() {
                @Override
                public void run() {
                    rcyAce.setRefreshing(true);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Uptime of the newest request whose response was applied; it starts at 0, so the first 200
     * response is always accepted.
     */
    long lastRequestTimeMills;

    public void getData(final int curPage) {
        // The timestamp is taken when the request is sent, so responses can be ordered by when
        // they were requested, not when they arrive.
        final long requestTimeMills = SystemClock.uptimeMillis();
        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                .addParams("channelId", mChannelId)
                .addParams("mustNotTag", "焦点")
                .addParams("version", "v3")
                .addParams("commentVersion", "v2")
                .addParams("pageNo", Integer.toString(curPage))
                .addParams("pageSize", Integer.toString(20))
                .addParams("distinct_id", "" + SensorsDataAPI.sharedInstance().getDistinctId())
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On error only the indicator stops; curPage and the list stay as they
                        // were.
                        rcyAce.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.str("jfkslafdsa", Integer.toString(curPage) + "==" + response);
                        // The indicator is stopped before parsing, so it ends whatever the parse
                        // outcome.
                        rcyAce.onRefreshComplete();
                        if (parseAndResetData(response, false, requestTimeMills, curPage)) {
                            SharePreferenceU.write(mChannelId + "Multi_ListView", response);

                        }
                    }
                });

    }


    private boolean parseAndResetData(String response, boolean isFromCache, long pastTime, int curpage) {
        // An empty body is ignored and leaves the list unchanged.
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        try {
            NewsBean NewsBean = GSON.toObject(response, NewsBean.class);

            // 只处理比上次更晚发起的请求结果
            if (NewsBean.getCode() == 200 && lastRequestTimeMills < pastTime) {
                lastRequestTimeMills = pastTime;
            } else {
                return false;
            }
            // An exception thrown from here on, such as from a null result, lands in the catch
            // block and marks the load as failed.
            NewsBean.ResultBean result = NewsBean.getResult();
            List<NewsItem> newsItemList = result.getContent();
            // An empty page stops further pull-ups and leaves the current items in place.
            if (newsItemList == null || newsItemList.isEmpty()) {
                rcyAce.setHasMoreData(false);
                return false;
            }
            // Page 1 replaces the items; other pages append.
            if (curpage == 1)
                filmlist.clear();
            filmlist.addAll(newsItemList);
            filmAceColumnAdapter.notifyDataSetChanged();

            // With totalPage 3, page 2 leaves more data and page 3 does not; curPage then becomes
            // 3 or 4.
            rcyAce.setHasMoreData(curpage < result.getTotalPage());
            this.curPage = curpage + 1;
        } catch (Exception e) {
            rcyAce.setLoadFailed();
        }

        return false;
    }

}
