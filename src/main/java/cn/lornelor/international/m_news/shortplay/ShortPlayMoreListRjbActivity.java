/*
 * Shows a paged list of short plays in one of two modes chosen by the "EXTRA_1" tag, with the
 * "EXTRA" title as a header. initView sets the sort order, header images and adapter mode from the
 * tag, then loads page 1. getData fetches one page of ten items; parseAndResetAllData either
 * replaces the list (page 1) or appends to it, and moves curPage forward. Pull-down always reloads
 * page 1, while pull-up loads curPage, except in the "热剧榜" mode.
 */
package cn.lornelor.international.m_news.shortplay;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_news.shortplay.adapter.ShortPlayListAdapter;
import cn.lornelor.international.m_news.shortplay.bean.SpItemBean;
import cn.lornelor.international.m_news.shortplay.bean.SpMatchBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ShortPlayMoreListRjbActivity extends BaseActivity {
    private RefreshRecylerView refreshRecyclerView;
    RefreshRecylerView.InternalRecyclerView internalRecyclerView;

    private ShortPlayListAdapter shortPlayRjbAdapter;

    private ImageView imgIcon, imgtitle;

    private TextView tvname;


    private String title;

    /**
     * Next page for pull-up to load. It only moves to page + 1 after a page arrives with at least
     * one item, so an empty or failed page is asked for again.
     */
    private int curPage = 1;

    /**
     * Sent as the sortBy query parameter. initView sets it before the first request: viewCount for
     * the "热剧榜" tag, publishTime for any other tag.
     */
    private String sortBy = "";
    private String tag = "";//页面类型  热剧榜 更新列表

    long lastRequestTimeAllMills;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setWindowStatusBarTransparent(this, true);
        setContentView(R.layout.activity_more_list);
        // Both extras are read before initView, which needs title for the header and tag for the
        // sort order, artwork and adapter mode.
        title = getIntent().getStringExtra("EXTRA");
        tag = getIntent().getStringExtra("EXTRA_1");

        initView();
    }

    private void initView() {
        tvname = findViewById(R.id.tv_name);
        imgIcon = findViewById(R.id.img_icon);
        // Titles of up to six characters, and empty or null titles, are shown as they are. A title
        // of seven or more characters is cut to six plus "...", so a 9-character title shows its
        // first 6 characters and then "...".
        if (TextUtils.isEmpty(title) || title.length() < 7) {
            tvname.setText(title);
        } else {
            tvname.setText(title.substring(0, 6) + "...");
        }
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        refreshRecyclerView = (RefreshRecylerView) findViewById(R.id.refresh_more);
        refreshRecyclerView.setMode(RefreshBase.Mode.PULL_FROM_START);
        refreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // The "热剧榜" list never loads more pages. Any other tag requests curPage, which is
                // the page after the last one that returned items.
                if (!tag.equals("热剧榜"))
                    getData(curPage);
            }
        });
        internalRecyclerView = refreshRecyclerView.getRefreshableView();

        imgtitle = findViewById(R.id.img_bg_title);


        // The adapter starts with an empty list and only gets items from parseAndResetAllData. Its
        // second argument is 1 for the "热剧榜" tag and 0 otherwise.
        if (tag.equals("热剧榜")) {
            sortBy = "viewCount";
            imgtitle.setBackgroundResource(R.drawable.bg_more_list);
            imgIcon.setBackgroundResource(R.drawable.bg_more_list_icon);
            shortPlayRjbAdapter = new ShortPlayListAdapter(new ArrayList<>(), 1);
        } else {
            sortBy = "publishTime";
            imgtitle.setBackgroundResource(R.drawable.bg_more_list_zx);
            imgIcon.setBackgroundResource(R.drawable.bg_more_list_zx_icon);
            shortPlayRjbAdapter = new ShortPlayListAdapter(new ArrayList<>(), 0);
        }
        refreshRecyclerView.setAdapter(shortPlayRjbAdapter);


        // The first load runs only after sortBy and the adapter are set, because the request sends
        // sortBy and the response fills the adapter.
        getData(1);
    }

    private void getData(final int page) {
        final long requestTimeMills = SystemClock.uptimeMillis();

        // page and sortBy decide what comes back. limit fixes the page size at 10, and the bearer
        // token and user id come from shared preferences on every call.
        OkHttpUtils.get()
                .url(BaseUrlList.DxNum + "playlet/p/playlet/page")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addParams("version", "v3")
                .addParams("page", Integer.toString(page))
                .addParams("limit", "10")
                .addParams("userId", SharePreferenceU.getUserId())
                .addParams("sortBy", sortBy)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The refresh indicator is ended on both error and response, so a failed
                        // request does not leave it showing.
                        refreshRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshRecyclerView.onRefreshComplete();
                        parseAndResetAllData(response, false, requestTimeMills, page);
                    }

                });
    }

    private boolean parseAndResetAllData(String responseData, final boolean pullRefresh, long requestTimeMills, final int page) {

        if (TextUtils.isEmpty(responseData)) return false;
        try {
            SpMatchBean spMatchBean = GSON.toObject(responseData, SpMatchBean.class);

            if (spMatchBean.getCode() == 200) {
                SpItemBean spItemBean = spMatchBean.getResult();
                // More pages exist only while the loaded page is below the server's page count.
                // For example, page 2 of 3 gives true and page 3 of 3 gives false.
                refreshRecyclerView.setHasMoreData(page < spItemBean.getPages());

                List<SpItemBean.ItemsDTO> beans = spItemBean.getItems();

                // A page with no items returns before curPage changes, so the list and the next
                // pull-up page stay as they were.
                if (beans == null || beans.isEmpty()) {
                    return false;
                }
                // Page 1 replaces the whole list, so a pull-down refresh drops earlier pages.
                // Later pages are appended after the current items.
                if (page == 1) {
                    shortPlayRjbAdapter.setNewData(beans);
                    shortPlayRjbAdapter.notifyDataSetChanged();
                } else {
                    shortPlayRjbAdapter.addData(beans);
                }
                // After page 1 loads, curPage becomes 2. After page 2, it becomes 3.
                curPage = page + 1;
            }

        } catch (Exception e) {
            // Parse errors, including a response with no result, mark the list as failed. A reply
            // whose code is not 200 leaves everything unchanged.
            refreshRecyclerView.setLoadFailed();
        }

        return false;
    }

}
