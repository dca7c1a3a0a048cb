package cn.lornelor.international.m_mine;

import android.os.Bundle;
import android.util.Log;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_news.headerLline.HomeZbjxNewsRecyclerAdapter;
import cn.lornelor.international.model.mybeans.NewsResBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.TitleLayout;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 我的收藏：收藏的文章，10 条一页，每次回到页面时刷新。
 */
public class MyCollectsActivity extends BaseActivity {

    private RefreshRecylerView listView;
    private HomeZbjxNewsRecyclerAdapter adap;
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_record);
        ScreenUtils.setStatusBarWhite(this);
        TitleLayout titleLayout = findViewById(R.id.titlebar);
        titleLayout.setTitleText("我的收藏");
        listView = findViewById(R.id.shouchang_listview);
        adap = new HomeZbjxNewsRecyclerAdapter(this, null, listView.getRefreshableView(), true);
        listView.setAdapter(adap);
        listView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                curPage = 1;
                getDatas();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                getDatas();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        listView.setRefreshing();
    }

    /**
     * Requests page curPage of the user's favourites. Page 1 replaces the list; curPage moves on
     * only after a page that holds items.
     */
    private void getDatas() {
        OkHttpUtils.get().url(BaseUrlList.BehaviorUrl + "api/favorite/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId", "YOUR_CLIENT_ID")
                .addParams("userId", SharePreferenceU.getUserId())
                .addParams("pageNum", String.valueOf(curPage))
                .addParams("pageSize", "10")
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                listView.onRefreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("onResponse:", response);
                listView.onRefreshComplete();
                NewsResBean bean = GSON.toObject(response, NewsResBean.class);
                if (bean == null || bean.getCode() != 200 || bean.getResult() == null) {
                    return;
                }
                List result = bean.getResult();
                listView.setHasMoreData(curPage < bean.getTotal() / 10 + 1);
                if (curPage == 1) {
                    adap.clear();
                }
                if (result.size() <= 0) {
                    adap.notifyDataSetChanged();
                    return;
                }
                adap.addAll(result);
                adap.notifyDataSetChanged();
                curPage++;
            }
        });
    }
}
