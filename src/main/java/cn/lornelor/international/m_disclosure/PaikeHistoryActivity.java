/*
 * Shows the user's paike watch history in a list that can be pulled both ways: a pull-down sets
 * curPage back to 1 and reloads, and a pull-up requests curPage as it stands. getData asks the
 * paike API for that page with a page size of 10 and hands the list view, adapter and page number
 * to an ArticlePageCallback. curPage moves forward only when that callback calls onNextPage.
 */
package cn.lornelor.international.m_disclosure;

import android.os.Bundle;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

/**
 * 拍客观看历史：看过的拍客，10 条一页。
 */
public class PaikeHistoryActivity extends BaseActivity {

    private RefreshRecylerView listView;
    private MultipleNewsRecyclerAdapter adapter;
    private SAASNetworkService service;
    /**
     * The page the next request asks for. It starts at 1, a pull-down sets it back to 1, and only
     * onNextPage moves it forward.
     */
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_record);
        ScreenUtils.setStatusBarWhite(this);
        TitleLayout titleLayout = findViewById(R.id.titlebar);
        titleLayout.setTitleText("观看历史");
        service = SAASRetrofitFactory.createPaikeApi();
        listView = findViewById(R.id.shouchang_listview);
        adapter = new MultipleNewsRecyclerAdapter(this, listView.getRefreshableView());
        listView.setAdapter(adapter);
        listView.setMode(RefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                curPage = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                getData();
            }
        });
        getData();
    }

    private void getData() {
        // Copied into a final local so the callback is told which page this request was for, even
        // if curPage changes before the reply arrives.
        final int page = curPage;
        service.getPkWatchHistory(page, 10).enqueue(new ArticlePageCallback(this, listView, adapter, page) {
            @Override
            protected void onNextPage(int nextPage) {
                // Stores the page the callback hands on, so the next pull-up asks for that page
                // and not the one just loaded.
                curPage = nextPage;
            }
        });
    }
}
