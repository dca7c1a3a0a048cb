/*
 * Shows a two-column grid of articles filtered by two labels passed in through the intent, paging
 * through a CMS search 10 items per request. onCreate reads the labels, builds the grid and
 * adapter, and wires pull-to-refresh, load-more and item taps before the first getData. The
 * listeners, getData and its callback all share the page field. The callback replaces or appends
 * rows according to the page number the server reports, and ends or completes load-more against
 * the reported total pages. A tap opens a mini-program if possible, otherwise a video player or
 * the article detail.
 */
package cn.lornelor.international.m_news.zbhn;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.ZbhnQuickAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.SearchRequestBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.IntentUtil;
import cn.lornelor.international.widgets.TitleLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sun.misc.BASE64Encoder;

/**
 * 描述：更多节目选择
 *
 */
public class ZbhnMoreActivity extends BaseActivity {

	/**
	 * Intent extra keys: the LABEL1 value fills the first-level tag filter, and the LABEL2 value
	 * fills the second-level filter and the title.
	 */
	public static final String LABEL1 = "ZbhnMoreActivity_LABEL1";
	public static final String LABEL2 = "ZbhnMoreActivity_LABEL2";

	TitleLayout titlePodSelection;

	RecyclerView rcyPodSelection;

	SwipeRefreshLayout swpPodSelection;

	TextView tv_null;

	private String label1;
	private String label2;

	private ZbhnQuickAdapter.MainAdapter adapter;

	private SAASNetworkService mBaseNetworkService;
	/**
	 * 1-based page number that getData requests. Refresh resets it, load-more increments it before
	 * the request, and onFail steps it back.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zbhn_more);
		ScreenUtils.setStatusBarWhite(this);
		titlePodSelection = (TitleLayout) findViewById(R.id.title_pod_selection);
		rcyPodSelection = (RecyclerView) findViewById(R.id.rcy_pod_selection);
		swpPodSelection = (SwipeRefreshLayout) findViewById(R.id.swp_pod_selection);
		tv_null = (TextView) findViewById(R.id.tv_pod_selection_null);
		label1 = getIntent().getStringExtra(LABEL1);
		label2 = getIntent().getStringExtra(LABEL2);

		mBaseNetworkService = SAASRetrofitFactory.createCmsApi();

		titlePodSelection.setTitleText(label2);
		titlePodSelection.getTitleRightImg().setVisibility(View.GONE);

		GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);

		rcyPodSelection.setLayoutManager(gridLayoutManager);

		adapter = new ZbhnQuickAdapter.MainAdapter(new ArrayList<NewsItem>());
		rcyPodSelection.setAdapter(adapter);

		tv_null.setVisibility(View.GONE);

		swpPodSelection.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting to page 1 makes the next response replace the list instead of being
				// appended to it.
				page = 1;
				tv_null.setVisibility(View.GONE);

				getData();
			}
		});

		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// Incremented before the request so getData sends the next page; after pages 1 and
				// 2 have loaded, this asks for page 3.
				page++;
				getData();
			}
		}, rcyPodSelection);

		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				try {
					// Reads from the activity's adapter field, because the listener parameter of
					// the same name shadows it.
					NewsItem newsItem = ZbhnMoreActivity.this.adapter.getData().get(position);
					// A true return means the item was handled as a mini-program launch, so no
					// other screen opens.
					if (IntentUtil.openSmallRoutine(ZbhnMoreActivity.this,newsItem)){
						return;
					}
					// 视频类文章直接进入播放页
					if ("3".equals(newsItem.getArticleType())) {
						Intent intent = new Intent(ZbhnMoreActivity.this, ZbhnVideoPlayActivity.class);
						intent.putExtra("EXTRA", newsItem);
						startActivity(intent);
					} else {
						newsItem.jumpIntoDetail(ZbhnMoreActivity.this,ZbhnMoreActivity.this.adapter.getData());
					}
				} catch (Exception e) {
					Log.e("--", "");
				}
			}
		});

		getData();
	}

	private void getData() {
		// Builds the filter as a JSON array of two label criteria, first-level then second-level.
		// That array is Base64-encoded from its UTF-8 bytes into baseJson, alongside the paging
		// parameters.
		List<SearchRequestBean> daPbjeanList = new ArrayList<>();
		Map<String, Object> params = new HashMap<>();
		params.put("allKeywords", "");
		params.put("pageNo", page);
		params.put("pageSize", 10);
		daPbjeanList.add(new SearchRequestBean("一级标签分类", label1));
		daPbjeanList.add(new SearchRequestBean("二级标签分类", label2));
		String string = JSON.toJSONString(daPbjeanList);
		BASE64Encoder base64Encoder = new BASE64Encoder();
		params.put("baseJson", base64Encoder.encode(string.getBytes(StandardCharsets.UTF_8)));
		mBaseNetworkService.cmsSearch(params).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(this) {
			@Override
			public void onSuccess(BaseEntity<ArticleBean> articleBeanBaseEntity) {
				super.onSuccess(articleBeanBaseEntity);
				swpPodSelection.setRefreshing(false);
				// A missing result or content list is reported to the adapter as a failed
				// load-more, and the rows stay as they are.
				if (articleBeanBaseEntity.getResult() == null || articleBeanBaseEntity.getResult().getContent() == null) {
					adapter.loadMoreFail();
					return;
				}
				// A total of zero shows the empty-state text; any other total hides it.
				if (articleBeanBaseEntity.getResult().getTotal() == 0) {
					tv_null.setVisibility(View.VISIBLE);
				} else {
					tv_null.setVisibility(View.GONE);
				}
				// Decided by the pageNo in the response, not the local field: page 1 replaces the
				// list and later pages append.
				if (articleBeanBaseEntity.getResult().getPageNo() == 1) {
					adapter.setNewData(articleBeanBaseEntity.getResult().getContent());
				} else {
					adapter.addData(articleBeanBaseEntity.getResult().getContent());
				}
				// For example, pageNo 3 with totalPage 3 ends load-more so no further request
				// fires. pageNo 2 of 3 completes it, so scrolling on can request page 3.
				if (articleBeanBaseEntity.getResult().getPageNo() >= articleBeanBaseEntity.getResult().getTotalPage()) {
					adapter.loadMoreEnd();
				} else {
					adapter.loadMoreComplete();
				}
			}

			@Override
			public void onFail(String msg) {
				super.onFail(msg);
				// A failed load-more goes back one page and is marked failed, so a retry asks for it again.
				swpPodSelection.setRefreshing(false);
				if (page > 1) {
					page--;
					adapter.loadMoreFail();
				}
			}
		});
	}
}
