/*
 * Shows podcast articles that match one tag, passed in the intent under TAGS, with paging,
 * pull-to-refresh, an empty-state text and tap-to-play. getData turns the tag into a one-entry
 * JSON filter, Base64-encodes it and posts it to the search endpoint together with the page
 * counter. The reply replaces the list on page 1 and is appended on later pages. Refresh sets page
 * to 1, load-more increments it, and a failure steps it back.
 */
package cn.lornelor.international.m_walkmusic.podcast;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.NewPodcastQuickAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.SearchRequestBean;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.widgets.TitleLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sun.misc.BASE64Encoder;

/**
 * @Description：根据标签获得列表
 */
public class PodCastTagsActivity extends BaseActivity {


    TitleLayout titlePodSelection;
    RecyclerView rcyPodSelection;
    SwipeRefreshLayout swpPodSelection;
    TextView tv_null;

    private NewPodcastQuickAdapter.MainAdapter adapter;
    private SAASNetworkService mBaseNetworkService;
    private int page = 1;
    /**
     * Tag read from the intent, used both as the screen title and as the search value. It is null
     * when the extra is missing.
     */
    private String tags;
    /**
     * Intent extra key that callers use to pass the tag.
     */
    public static final String TAGS = "PodCastTagsActivity_Tags";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the selection screen's layout, so the view ids below are the same as in
        // PodCastSelectionActivity.
        setContentView(R.layout.activity_podcast_selection);
        ScreenUtils.setStatusBarWhite(this);
        titlePodSelection = (TitleLayout) findViewById(R.id.title_pod_selection);
        rcyPodSelection = (RecyclerView) findViewById(R.id.rcy_pod_selection);
        swpPodSelection = (SwipeRefreshLayout) findViewById(R.id.swp_pod_selection);
        tv_null = (TextView) findViewById(R.id.tv_pod_selection_null);
        //  部分控件的赋值
        tags = getIntent().getStringExtra(TAGS);
        mBaseNetworkService = SAASRetrofitFactory.createCmsApi();
        titlePodSelection.setTitleText(tags);
        titlePodSelection.getTitleRightImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertUtils.getsingleton().makeText(PodCastTagsActivity.this, "search", Toast.LENGTH_SHORT).show();
            }
        });
        titlePodSelection.getTitleRightImg().setVisibility(View.GONE);
        //  RecyclerView的设置
        rcyPodSelection.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewPodcastQuickAdapter.MainAdapter(new ArrayList<ArticleBean.ContentBean>());
        rcyPodSelection.setAdapter(adapter);
        // The empty-state text starts hidden and is only shown by a reply whose total is 0.
        tv_null.setVisibility(View.GONE);
        //  SwipeRefresh设置
        swpPodSelection.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Hides the empty-state text while reloading; the reply decides again whether to
                // show it.
                tv_null.setVisibility(View.GONE);
                getData();
            }
        });
        //  点击事件
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is bumped before getData, so the search asks for the next page.
                page++;
                getData();
            }
        }, rcyPodSelection);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intentPlay = new Intent(PodCastTagsActivity.this, PodCastPlayActivity.class);
                // The row bean is sent as a Serializable extra under "EXTRA"; the cast throws
                // ClassCastException if the bean is not Serializable.
                intentPlay.putExtra("EXTRA", (Serializable) PodCastTagsActivity.this.adapter.getData().get(position));
                startActivity(intentPlay);
            }
        });
        getData();
    }

    private void getData() {
        Map<String, Object> dmap = new HashMap<>();
        dmap.put("pageNo", page);
        dmap.put("pageSize", 20);
        dmap.put("articleType", "2");
        List<SearchRequestBean> listone = new ArrayList<>();
        // A single filter whose field label is "标签" (tag) and whose value is the tag from the
        // intent.
        listone.add(new SearchRequestBean("标签", tags));
        // fastjson serializes the list into a JSON array holding the one filter object.
        String json = JSON.toJSONString(listone);
        Log.e("翻译", json);
        // Encodes the UTF-8 bytes, so Chinese tag text keeps its bytes, and the Base64 text
        // replaces the JSON.
        json = new BASE64Encoder().encode(json.getBytes(StandardCharsets.UTF_8));
        Log.e("翻译", json);
        // Sends the encoded filter, the current page, a page size of 10 and a sort by publishTime
        // descending; the first two arguments are fixed as "" and 2.
        mBaseNetworkService.postPodCastSearch("", 2, json, page, 10, "publishTime", "desc").enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(PodCastTagsActivity.this) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                super.onSuccess(response);
                swpPodSelection.setRefreshing(false);
                if (response.getResult() != null && response.getResult().getContent() != null) {
                    // A total of 0 shows the empty-state text, and any other total hides it.
                    if (response.getResult().getTotal() == 0) {
                        tv_null.setVisibility(View.VISIBLE);
                    } else {
                        tv_null.setVisibility(View.GONE);
                    }
                    // Page 1 replaces the list, so a refresh drops old rows; later pages are
                    // appended.
                    if (response.getResult().getPageNo() == 1) {
                        adapter.setNewData(response.getResult().getContent());
                    } else {
                        adapter.addData(response.getResult().getContent());
                    }
                    // Set after the rows are applied. For example, pageNo 1 of totalPage 1 ends
                    // load-more, while pageNo 1 of 3 allows another request.
                    if (response.getResult().getPageNo() >= response.getResult().getTotalPage()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    // A reply without a result or content shows the load-more failure state
                    // without stepping page back.
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(String errMSg) {
                super.onFail(errMSg);
                // A failure stops the refresh spinner, shows the load-more failure state and
                // steps the page back so a retry requests the same page.
                swpPodSelection.setRefreshing(false);
                if (page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
            }
        });
    }
}
