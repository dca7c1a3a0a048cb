/*
 * This search screen reuses PaikeSearchActivity's screen and swaps in a hotline list and request.
 * It uses the keyword, curPage and tvNull it inherits. Each search posts a JSON body with the
 * bearer token to the hotline search endpoint and parses the answer as a page of HotLineBean.
 * Load-more raises curPage before searching, and any failure lowers it again, so the failed page
 * is asked for on the next attempt.
 */
package cn.lornelor.international.m_disclosure;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.adapter.HotLineQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.HotLineBean;
import cn.lornelor.international.bean.PageBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.UniJumpUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 热线搜索：按关键词搜索热线线索，20 条一页，点一条进入详情。
 * The screen and the search box are those of PaikeSearchActivity; the list and its request differ.
 */
public class HotLineSearchActivity extends PaikeSearchActivity {

    private HotLineQuickAdapter.DxhelpNewAdapter adapter;

    /**
     * A hotline list whose adapter asks for the next page itself.
     */
    @Override
    protected void setUpList(RecyclerView recyclerView) {
        adapter = new HotLineQuickAdapter.DxhelpNewAdapter(new ArrayList<HotLineBean>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                UniJumpUtil.Hotline.toDetail(HotLineSearchActivity.this, adapter.getData().get(position).getId(), false, "");
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // curPage is raised before the request. onError and an unusable response step it
                // back.
                curPage++;
                search();
            }
        }, recyclerView);
    }

    @Override
    protected void search() {
        Map<String, Object> body = new HashMap<>();
        body.put("keyword", keyword);
        // curPage is sent as it stands. The response's own pageNo later decides whether the rows
        // replace or extend the list.
        body.put("pageNo", curPage);
        body.put("pageSize", 20);
        OkHttpUtils.postString().url(BaseUrlList.HotlineUrl + "plugins_dxrx/public/es/queryEsInfo")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(GSON.toJson(body))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The page never drops below 1. Example: a load-more from page 2 asks for
                        // 3 and fails; curPage returns to 2, and the next load-more asks for 3
                        // again.
                        if (curPage > 1) curPage--;
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseEntity<PageBean<HotLineBean>> entity = null;
                        // A body that does not parse leaves entity null and is handled like a page
                        // without content.
                        try {
                            entity = new Gson().fromJson(response, new TypeToken<BaseEntity<PageBean<HotLineBean>>>() {
                            }.getType());
                        } catch (Exception e) {
                        }
                        if (entity == null || entity.getResult() == null || entity.getResult().getContent() == null) {
                            if (curPage > 1) curPage--;
                            adapter.loadMoreFail();
                        } else {
                            // Only a server pageNo of 1 replaces the list; every other page is
                            // appended.
                            if (entity.getResult().getPageNo() == 1) {
                                adapter.setNewData(entity.getResult().getContent());
                            } else {
                                adapter.addData(entity.getResult().getContent());
                            }
                            // Paging ends once the server's pageNo reaches its totalPage;
                            // otherwise the adapter may ask for more.
                            if (entity.getResult().getPageNo() >= entity.getResult().getTotalPage()) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                        // The empty view is updated only after a response, including an unusable
                        // one; onError leaves it as it was.
                        tvNull.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
