/*
 * Shows a paged list of news items for a fixed channel, loaded ten at a time with OkHttpUtils and
 * parsed into LifeDynamic. Pull-to-refresh restarts at page 1, and scrolling to the bottom while
 * idle loads the next page. curPage, isLoading and isLoadComplete are shared between these
 * triggers and the response callbacks. curPage is advanced before a request and rolled back on any
 * failure, so the next load-more asks for the same page again. Tapping an item opens its detail
 * together with the whole loaded list.
 */
package cn.lornelor.international.m_walkmusic;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.ThemeStatusBarActivity;
import cn.lornelor.international.adapter.LifeDynamicAdap;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.model.LifeDynamic;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.shence.sdk.SensorsDataAPI;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class LifeDynamicActivity extends ThemeStatusBarActivity{
	private ListView listView;
	private SwipeRefreshLayout swipeRefreshLayout;
	private int curPage = 1;
	LifeDynamicAdap lifeDynamicAdap;
	/**
	 * Set once the server's total page count is reached; only refresh() resets it.
	 */
	private boolean isLoadComplete;//是否加载完所有数据
	/**
	 * True while a request is in flight, so a bottom scroll does not start a second one; refresh()
	 * does not check it.
	 */
	private boolean isLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_life_dynamic);

		swipeRefreshLayout  = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
		swipeRefreshLayout .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refresh();
			}
		});
		listView = (ListView) findViewById(R.id.listview);
		lifeDynamicAdap = new LifeDynamicAdap(this);
		listView.setAdapter(lifeDynamicAdap);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Acts only when scrolling stops with the adapter's last item visible; once every
				// page is loaded it shows a toast instead of requesting.
				if (scrollState == SCROLL_STATE_IDLE
						&& listView.getLastVisiblePosition() == lifeDynamicAdap.getCount() - 1) {
					//滚到底部，自动加载更多
					if(isLoadComplete){
						AlertUtils.getsingleton().toast("已加载完全部数据");
					}else{
						loadMore();
					}

				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Click positions include header views, so the header count is subtracted before
				// indexing the adapter, and taps on headers are ignored.
				int offset = listView.getHeaderViewsCount();
				if (position < offset) {
					return;
				}
				position = position-offset;
				NewsItem newsItem = lifeDynamicAdap.getItem(position);
				if(newsItem!=null){
					newsItem.jumpIntoDetail(LifeDynamicActivity.this,lifeDynamicAdap.getDatas());
				}
			}
		});
		refresh();//第一次刷新

	}

	private void loadMore(){
		if(isLoading){
			return;
		}
		// The page is advanced before the request; the callbacks step it back on failure.
		curPage++;
		getLifeDynamics();
	}

	private void refresh() {
		// Starting again at page 1 also makes the success handler clear the adapter before adding
		// the new items.
		curPage = 1;
		isLoadComplete=false;
		getLifeDynamics();
	}

	private void getLifeDynamics() {
		isLoading = true;
		OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
				.addHeader("Authorization", SharePreferenceU.getBearToken())
				.addHeader("tenant_id","YOUR_TENANT_ID")
				.addParams("channelId", "1123115911168004096")
				.addParams("version", "v3")
				.addParams("pageNo",Integer.toString(curPage))
				.addParams("pageSize",Integer.toString(10))
				.addParams("tenantId","YOUR_TENANT_ID")
				.addParams("distinct_id",SensorsDataAPI.sharedInstance().getDistinctId()+"")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						// isLoading is cleared first in both callbacks so later loads are not
						// blocked, and the refresh spinner is stopped either way.
						isLoading = false;
						if (swipeRefreshLayout.isRefreshing())
							swipeRefreshLayout.setRefreshing(false);
						// Rolls back the page step taken by loadMore(). After a failed refresh
						// curPage drops to 0, so the next load-more asks for page 1 and clears the
						// list the way a refresh does.
						curPage--;

						LogUtils.i("jfdlskjalkdfsa",e.getMessage());
					}

					@Override
					public void onResponse(String response, int id) {
						isLoading = false;
						if (swipeRefreshLayout.isRefreshing())
							swipeRefreshLayout.setRefreshing(false);
						try {
							LogUtils.e("得到什么",curPage+response);
							LifeDynamic lm = GSON.toObject(response, LifeDynamic.class);
							if (lm != null && lm.getCode() == 200) {
								List<NewsItem>entities = lm.getResult().getContent();
								int size = lm.getResult().getContentSize();
								// With totalPage 3, the response for curPage 3 marks loading
								// complete; a total of 0 or 1 marks it complete on the first page.
								if(lm.getResult().getTotalPage()<=curPage){
									isLoadComplete=true;
								}
								if(curPage==1){
									lifeDynamicAdap.clear();
								}
								// The reported content size, not the list itself, decides whether
								// items are added; notifyDataSetChanged runs either way, so a
								// cleared page 1 with no content shows as empty.
								if(size > 0) {
									lifeDynamicAdap.addAll(entities);
								}
								lifeDynamicAdap.notifyDataSetChanged();
							} else {
								// A non-200 code, or any exception while parsing or reading the
								// result, rolls the page back the same way a network error does.
								curPage--;
							}
						} catch (Exception e) {
							curPage--;
							AlertUtils.getsingleton().makeText(LifeDynamicActivity.this, "数据错误加载异常",
									Toast.LENGTH_SHORT).show();
						}
					}

				});
	}
}
