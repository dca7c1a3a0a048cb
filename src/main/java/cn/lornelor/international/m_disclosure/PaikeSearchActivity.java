/*
 * Searches paike posts by title and shows the results ten to a page. Pressing the keyboard's
 * search action stores the trimmed text in keyword, sets curPage to 1 and calls search. Scrolling
 * to the bottom calls search again while hasMore is true and no request is pending. Each reply
 * updates the shared state (curPage, hasMore and loading) that the scroll listener checks. Because
 * later pages reuse the stored keyword, text typed after the last search has no effect until the
 * search action is pressed again.
 */
package cn.lornelor.international.m_disclosure;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaoliaoListBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.utils.ShenCeUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 拍客搜索：按标题搜索拍客，10 条一页，滑到底加载下一页。
 */
public class PaikeSearchActivity extends BaseActivity {

    private EditText editSearch;
    protected TextView tvNull;
    private DisclosureAdapter adapter;
    protected String keyword = "";
    protected int curPage = 1;
    /**
     * True only after a non-empty page came back and the server's totalPage is larger than that
     * page number, so it is false before the first search.
     */
    private boolean hasMore = false;
    /**
     * Set for the whole time a request is pending so that repeated scroll events at the bottom do
     * not send the same page twice.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_search);
        ScreenUtils.setStatusBarWhite(this);
        editSearch = findViewById(R.id.edit_search);
        tvNull = findViewById(R.id.tv_null);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rcy);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setUpList(recyclerView);
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action, including when the box is empty.
                // Other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = editSearch.getText().toString().trim();
                    // An empty keyword shows a toast and sends no request, and the current results
                    // stay on screen.
                    if (TextUtils.isEmpty(keyword)) {
                        showToast("请输入搜索内容");
                        return true;
                    }
                    KeyBoardUtils.hideKeyBoard(editSearch);
                    ShenCeUtils.searchStart(keyword);
                    // Resetting to 1 makes the reply clear the old results before adding the new
                    // ones.
                    curPage = 1;
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sets the result list's adapter and how it asks for the next page: here on scrolling to the
     * end while there are more pages.
     */
    protected void setUpList(RecyclerView recyclerView) {
        adapter = new DisclosureAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // dy > 0 limits this to downward scrolling, and canScrollVertically(1) being false
                // means the list is already at its end.
                if (dy > 0 && hasMore && !loading && !rv.canScrollVertically(1)) {
                    search();
                }
            }
        });
    }

    /**
     * Requests page curPage of the results for keyword and shows it; tvNull shows while the list
     * is empty. A new search sets curPage to 1 first.
     */
    protected void search() {
        loading = true;
        // The page is fixed here, because curPage is moved only by the reply.
        final int page = curPage;
        OkHttpUtils.post().url(BaseUrlList.PaikeUrl + "plugins_httl/breakingNews/queryBreakingNews")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addParams("userId", SharePreferenceU.getUserId())
                .addParams("tenantId", "YOUR_TENANT_ID")
                .addParams("type", "1")
                .addParams("breakingName", keyword)
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error only ends the pending state. The list, curPage and
                        // hasMore are unchanged, so scrolling to the bottom again retries the same
                        // page.
                        loading = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loading = false;
                        BaseEntity<BaoliaoListBean> entity = null;
                        // A reply that fails to parse leaves entity null. It is then handled like
                        // an empty page.
                        try {
                            entity = new Gson().fromJson(response, new TypeToken<BaseEntity<BaoliaoListBean>>() {
                            }.getType());
                        } catch (Exception e) {
                        }
                        // The list is cleared for page 1 even when that page is empty, so a search
                        // with no matches leaves the list empty and shows tvNull.
                        if (page == 1) {
                            adapter.clear();
                            adapter.notifyDataSetChanged();
                        }
                        BaoliaoListBean result = entity == null ? null : entity.getResult();
                        if (result != null && result.getContent() != null && result.getContent().size() > 0) {
                            int count = adapter.addAll(result.getContent());
                            // The new rows sit at the end. For example, with 10 rows before and a
                            // count of 10 from addAll, getItemCount is 20 and positions 10 to 19
                            // are reported as inserted.
                            adapter.notifyItemRangeInserted(adapter.getItemCount() - count, count);
                            // For example, with totalPage 3, page 2 gives hasMore true and curPage
                            // 3, and page 3 gives hasMore false.
                            hasMore = page < result.getTotalPage();
                            curPage = page + 1;
                        } else {
                            hasMore = false;
                        }
                        tvNull.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
