/*
 * Drives a search screen over audit records. The user types a query or taps a saved history tag;
 * the query is stored in a local history table keyed by history_type. A paged JSON POST to one of
 * two audit endpoints then fills a pull-to-refresh list. onCreate reads the intent extras before
 * initView builds the list, the history panel and the listeners. search and page are shared state:
 * each new search sets page to 1, each applied non-empty page advances it, and pull-down resets
 * it. Responses go through parseAndResetData, which drops any whose request started no later than
 * the last applied one.
 */
package cn.lornelor.international.m_mine.examine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_mine.examine.adapter.MultipleExaFragRecyclerAdapter;
import cn.lornelor.international.m_mine.examine.bean.NewsBeanList;
import cn.lornelor.international.model.local.DbManager;
import cn.lornelor.international.model.local.SearchHis;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.AlerDialog;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.ShenceStatic;
import cn.lornelor.international.widgets.TagCloudLayout;
import cn.lornelor.international.widgets.TagSearchHistoryQuitAdapter;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class ExaMineSearchActivity extends BaseActivity implements View.OnClickListener {
    private EditText editPodcastSearchSearch;
    TextView tvPodcastSearchDis;

    RefreshRecylerView refreshRecylerView;
    View mViewNoData;
    MultipleExaFragRecyclerAdapter searchResultAdap;

    RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    LinearLayout lin_history;
    TextView tv_more;

    private AlerDialog delete_all;
    private AlerDialog delete_item;
    // position of the history item the delete dialog currently refers to
    private int deletePosition;
    TagCloudLayout mContainer;
    private TagSearchHistoryQuitAdapter historyAdapter;
    /**
     * Key under which this screen's queries are stored and read in the search history table; the
     * value -1 is checked throughout to turn history off, hiding the panel and skipping inserts.
     */
    private int history_type = 123;
    /**
     * Trimmed query of the current search, sent as the title parameter on every page request,
     * including pull-to-refresh.
     */
    private String search = "";
    /**
     * Page number the next request asks for; it starts at 1 and moves to n+1 only after page n is
     * applied with at least one item.
     */
    private int page = 1;
    /**
     * Value of the EXTRA intent extra, -1 when absent; 0 selects the pending endpoint, other
     * values the query endpoint, with 1 and 2 adding a status filter.
     */
    private int navigationBean;
    /**
     * Uptime of the request behind the last applied response; it starts at 0, so the first
     * response passes the freshness check in parseAndResetData.
     */
    long lastRequestTimeMills;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exa_search);
        ScreenUtils.setStatusBarWhite(this);
        // Both extras are read before initView, because initView hands navigationBean to the
        // adapter and later requests read isClickTitle.
        navigationBean = getIntent().getIntExtra("EXTRA", -1);
        isClickTitle = getIntent().getBooleanExtra("isClickTitle", true);
        initView();
    }

    private boolean isClickTitle;

    private void initView() {

        editPodcastSearchSearch = findViewById(R.id.edit_podcast_search_search);
        mViewNoData = findViewById(R.id.view_no_data);
        mContainer = findViewById(R.id.flowlayout);
        refreshRecylerView = findViewById(R.id.rcy_pod_search_list);

        tvPodcastSearchDis = findViewById(R.id.tv_podcast_search_dis);
        tvPodcastSearchDis.setOnClickListener(this);

        lin_history = findViewById(R.id.lin_history);
        tv_more = findViewById(R.id.tv_history_close);

        // Pull-down resets to page 1 and reloads from the start. Pull-up requests the current page
        // value, which advances only after a non-empty page arrives.
        refreshRecylerView.setMode(RefreshBase.Mode.BOTH);
        refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {

            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                page = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                getData();
            }
        });

        internalRecyclerView = refreshRecylerView.getRefreshableView();

        // The adapter exists before initShowHistory runs, and every later search clears or appends
        // to this same instance.
        searchResultAdap = new MultipleExaFragRecyclerAdapter(this, internalRecyclerView, "", "");

        searchResultAdap.setHindGz(true);
        searchResultAdap.setBusinessType(1);
        searchResultAdap.setNavigationBean(navigationBean);
        internalRecyclerView.setAdapter(searchResultAdap);

        findViewById(R.id.clearImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing returns the screen to its starting state: an empty query, no results,
                // and the history panel reloaded from the database so queries saved by recent
                // searches appear.
                mViewNoData.setVisibility(View.GONE);
                editPodcastSearchSearch.setText(null);
                searchResultAdap.clear();
                searchResultAdap.notifyDataSetChanged();
                if (history_type != -1) {
                    loadSearchHistory();
                } else {
                    lin_history.setVisibility(View.GONE);
                }
            }
        });

        initShowHistory();

        // Only the IME search action starts a search; any other action returns false so the editor
        // handles it as usual.
        editPodcastSearchSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = editPodcastSearchSearch.getText().toString().trim();
                    // Input rejected by MyStringUtils.isString leaves page and the shown results
                    // untouched.
                    if (!MyStringUtils.isString(search)) {
                        showToast("请输入搜索内容");
                        return false;
                    }
                    // Resetting to page 1 makes parseAndResetData replace the current results
                    // instead of appending to them.
                    page = 1;
                    ShenCeUtils.searchStart(search);
                    getData();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    boolean isOpen = imm.isActive();
                    if (isOpen) {
                        imm.hideSoftInputFromWindow(editPodcastSearchSearch.getWindowToken(), 0);
                    }
                    // Returning true marks the search action as handled.
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * initSearchFlowLayout runs first because the listeners from initSearchHistoryList and the
     * reload in loadSearchHistory both use historyAdapter. With history turned off, the panel is
     * hidden and historyAdapter stays null.
     */
    private void initShowHistory() {
        if (history_type != -1) {
            initSearchFlowLayout();
            initSearchHistoryList();
            loadSearchHistory();

        } else {
            lin_history.setVisibility(View.GONE);
        }

    }

    private void initSearchHistoryList() {
        findViewById(R.id.clear_historyText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog is built on the first tap and reused afterwards; its
                // listener reads history_type and historyAdapter when the user confirms.
                if (delete_all == null) {
                    delete_all = new AlerDialog(ExaMineSearchActivity.this,
                            "删除全部记录？",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Deletes every stored row for this history type, then empties
                                    // the adapter, collapses it and hides both the toggle and the
                                    // panel so the screen matches the now-empty table.
                                    DbManager.getInstance(ExaMineSearchActivity.this).getSearchHisDao().deleteSearchHisByType(history_type);

                                    historyAdapter.getmList().clear();
                                    historyAdapter.notifyDataSetChanged();
                                    historyAdapter.setShowMore(false);
                                    tv_more.setText("更多");
                                    tv_more.setVisibility(View.GONE);
                                    lin_history.setVisibility(View.GONE);
                                    dialog.dismiss();

                                }
                            }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
                delete_all.show();
            }
        });

        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the collapsed and expanded tag list; the label is set with the
                // state so the next tap reverses it.
                if (historyAdapter.isShowMore()) {
                    historyAdapter.setShowMore(false);
                    tv_more.setText("更多");
                } else {
                    tv_more.setText("收起");
                    historyAdapter.setShowMore(true);
                }
                historyAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Replaces the adapter contents with the stored history for history_type, showing the panel
     * only when at least one entry exists.
     */
    private void loadSearchHistory() {
        List<SearchHis> searchHis = DbManager.getInstance(this)
                .getSearchHisDao()
                .getSearchHistory(history_type);
        historyAdapter.getmList().clear();

        if (searchHis != null && searchHis.size() > 0) {
            historyAdapter.getmList().addAll(searchHis);
            lin_history.setVisibility(View.VISIBLE);
        } else {
            lin_history.setVisibility(View.GONE);

        }
        historyAdapter.notifyDataSetChanged();
        // The expand toggle appears only past ten entries: eleven stored queries show it, ten or
        // fewer hide it.
        if (historyAdapter.getmList().size() > 10) {
            tv_more.setVisibility(View.VISIBLE);
        } else {
            tv_more.setVisibility(View.GONE);
        }
        // Also hides the no-results view, so the history panel is what remains visible after a
        // clear.
        mViewNoData.setVisibility(View.GONE);

    }

    private void initSearchFlowLayout() {

        historyAdapter = new TagSearchHistoryQuitAdapter(this);
        mContainer.setAdapter(historyAdapter);
        mContainer.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                //点击历史记录埋点
                ShenceStatic.
                        setContentSourceHistory();
                // Tapping a tag follows the same path as the IME search action: fill the box,
                // reset to page 1, report the search start, fetch, and hide the keyboard.
                editPodcastSearchSearch.setText(historyAdapter.getItem(position).getSearchItem());
                search = editPodcastSearchSearch.getText().toString().trim();
                page = 1;
                ShenCeUtils.searchStart(search);
                getData();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                boolean isOpen = imm.isActive();
                if (isOpen) {
                    imm.hideSoftInputFromWindow(mContainer.getWindowToken(), 0);
                }
            }

            @Override
            public void itemLongClick(int position) {
                // The position is kept in a field because the delete dialog is created once, and
                // its listener must see the most recently pressed tag, not the one that first
                // created it.
                deletePosition = position;
                if (delete_item == null) {
                    delete_item = new AlerDialog(ExaMineSearchActivity.this,
                            "删除此条记录？",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Deletes by history type and query text rather than by
                                    // position, then rereads the whole list from the database so
                                    // the adapter order matches the table.
                                    SearchHis item = historyAdapter.getItem(deletePosition);
                                    DbManager.getInstance(ExaMineSearchActivity.this)
                                            .getSearchHisDao()
                                            .deleteItemHis(history_type, item.getSearchItem());

                                    List<SearchHis> searchHis = DbManager.getInstance(ExaMineSearchActivity.this)
                                            .getSearchHisDao()
                                            .getSearchHistory(history_type);
                                    historyAdapter.getmList().clear();
                                    if (searchHis != null && searchHis.size() > 0) {
                                        historyAdapter.getmList().addAll(searchHis);
                                        lin_history.setVisibility(View.VISIBLE);
                                    } else {
                                        lin_history.setVisibility(View.GONE);
                                    }
                                    historyAdapter.notifyDataSetChanged();
                                    if (historyAdapter.getmList().size() > 10) {
                                        tv_more.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_more.setVisibility(View.GONE);
                                    }

                                    dialog.dismiss();

                                }
                            }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
                delete_item.show();
            }
        });
        // The adapter is still empty at this point, so the panel is hidden here. The loadSearchHistory
        // call that follows fills it and shows it again.
        if (historyAdapter.getmList().size() == 0) {
            lin_history.setVisibility(View.GONE);
        } else {
            tv_more.setText("更多");
            historyAdapter.setShowMore(false);
            if (historyAdapter.getmList().size() > 10) {
                tv_more.setVisibility(View.VISIBLE);
            } else {
                tv_more.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Sends one request for the current search and page. Each call first saves search into history
     * when history is on, so pull-down and pull-up repeat the insert-or-replace for the same
     * query. The request time is captured so that a slow earlier response cannot overwrite a newer
     * one.
     */
    private void getData() {
        if (history_type != -1) {
            DbManager.getInstance(ExaMineSearchActivity.this)
                    .getSearchHisDao()
                    .insertOrReplaceSearchHis(search, history_type);
        }
        final long requestTimeMills = SystemClock.uptimeMillis();

        //拼装请求入参
        HashMap logParams = new HashMap();
        // isClickTitle picks the appId and auditType pair; the same choice is kept in isDxxw so
        // parsed items can be flagged with it.
        if (isClickTitle) {
            isDxxw = true;
            logParams.put("appId", "YOUR_APP_ID");
            logParams.put("auditType", "2");
        } else {
            isDxxw = false;
            logParams.put("appId", "0");
            logParams.put("auditType", "4");
        }
        logParams.put("title", search);
        logParams.put("page", Integer.toString(page));
        logParams.put("limit", Integer.toString(10));
        String url = "";
        // navigationBean 0 targets the pending endpoint with no status. Any other value, including
        // the default -1, targets the query endpoint, with status 0 for 1, status 4 for 2 and no
        // status otherwise.
        if (navigationBean == 0) {
            url = BaseUrlList.ExaMineUrl + "audits/pengding/";

        } else {
            if (navigationBean == 1) {
                logParams.put("status", "0");
            } else if (navigationBean == 2) {
                logParams.put("status", "4");
            }

            url = BaseUrlList.ExaMineUrl + "audits/allquery/";
        }


        //拼装json参数
        JSONObject jsonObject = new JSONObject(logParams);
        // The map becomes a flat JSON object such as {"title":"abc","page":"2","limit":"10",...},
        // with every value sent as a string.
        String obj = jsonObject.toString();

        // POSTs the JSON body with the stored bearer token and a tenant header.
        OkHttpUtils.postString()
                .url(url)//请求链接URL
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(obj)
                .build()//构建
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // A failed request only ends the refresh animation; results, page and the
                        // no-results view stay as they were.
                        refreshRecylerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.str("jfkslafdsa", refreshRecylerView.isRefreshing() + "==" + response);
                        refreshRecylerView.onRefreshComplete();
                        // page is read here, when the response arrives, not when the request was
                        // built.
                        parseAndResetData(response, false, requestTimeMills, page);
                    }
                });


    }

    /**
     * Set in getData from isClickTitle and copied onto each parsed item by parseAndResetData.
     */
    private boolean isDxxw = true;

    /**
     * Parses a response body and applies it only when the server code is 200 and the request is
     * newer than the last applied one. The page argument decides between replacing the list (page
     * 1) and appending to it, and an applied non-empty page advances the page field.
     */
    private boolean parseAndResetData(String result, boolean isLoadMore, long reqTimeMills, int page) {
        boolean isNomoreData = false;
        // An empty body changes nothing, not even the no-results view.
        if (!TextUtils.isEmpty(result)) {

            try {
                final NewsBeanList newsBeanList = GSON.toObject(result, NewsBeanList.class);


                if (newsBeanList.getCode() == 200) {
                    // Example: requests sent at uptime 5000 and 5200 get their responses in
                    // reverse order. The 5200 one is applied and raises lastRequestTimeMills to
                    // 5200, so the 5000 response fails this check and is dropped.
                    if (lastRequestTimeMills < reqTimeMills) {
                        lastRequestTimeMills = reqTimeMills;
                        NewsBeanList.NewsBeans messageBeans = newsBeanList.getData();

                        // More data remains while the requested page is below the server's page
                        // count: page 2 of 3 keeps pull-up loading on, page 3 of 3 turns it off.
                        refreshRecylerView.setHasMoreData(page < messageBeans.getPages());

                        List<NewsItem> list = new ArrayList<>();
                        // Each record's work-order id, process, business id, classify value and
                        // the isDxxw flag are copied onto its article, so every NewsItem added to
                        // the list carries them.
                        for (int i = 0; i < messageBeans.getList().size(); i++) {
                            messageBeans.getList().get(i).getArticleDTO().setWorkOrderId(messageBeans.getList().get(i).getId());
                            messageBeans.getList().get(i).getArticleDTO().setProcess(messageBeans.getList().get(i).getProcess());
                            messageBeans.getList().get(i).getArticleDTO().setBusiness_id(messageBeans.getList().get(i).getBusiness_id());
                            messageBeans.getList().get(i).getArticleDTO().setClassify(messageBeans.getList().get(i).getClassify());
                            messageBeans.getList().get(i).getArticleDTO().setApp_id(isDxxw);
                            list.add(messageBeans.getList().get(i).getArticleDTO());
                        }

                        if (!list.isEmpty()) {
                            // Page 1 replaces the results; later pages append. An empty later
                            // page leaves the shown results and the page counter unchanged.
                            if (page == 1) {
                                searchResultAdap.clear();
                                searchResultAdap.notifyDataSetChanged();
                            }

                            // Only items whose log id, algorithm id and experiment id all pass
                            // MyStringUtils.isString are reported to the recommendation tracker;
                            // the whole list is still shown.
                            List<NewsItem> traceList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                NewsItem newsRecordsListBean = list.get(i);
                                String logId = newsRecordsListBean.getLogId();
                                String algorithmId = newsRecordsListBean.getAlgorithmId();
                                String experimentId = newsRecordsListBean.getExperimentId();
                                if (MyStringUtils.isString(logId) && MyStringUtils.isString(algorithmId) && MyStringUtils.isString(experimentId))
                                    traceList.add(newsRecordsListBean);
                            }

                            if (traceList.size() > 0) {
                                ShenCeUtils.trackRecommendList(traceList);
                            }
                            int startPosition = searchResultAdap.addAll(list);
                            searchResultAdap.notifyItemRangeInserted(searchResultAdap.getItemCount() - startPosition, startPosition);
                            // Advances from the page actually applied, so after page 2 arrives the
                            // next pull-up asks for page 3.
                            this.page = page + 1;
                        } else if (page == 1) {
                            // A first page with no results clears the results shown before.
                            searchResultAdap.clear();
                            searchResultAdap.notifyDataSetChanged();
                        }

                    }
                }
            } catch (Exception e) {
                // Any parse or mapping failure marks loading as failed and skips the rest of the
                // update, but the no-results check below still runs.
                refreshRecylerView.setLoadFailed();
            }
            // After every non-empty body, the no-results view follows the adapter contents,
            // including after rejected or stale responses.
            if (searchResultAdap.getData() == null || searchResultAdap.getData().size() == 0) {
                mViewNoData.setVisibility(View.VISIBLE);
            } else {
                mViewNoData.setVisibility(View.GONE);

            }
        }

        return isNomoreData;
    }


    @Override
    public void onClick(View v) {
        int ids = v.getId();
        // Taps on tvPodcastSearchDis hide the keyboard first and then close the screen.
        if (ids == R.id.tv_podcast_search_dis) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            boolean isOpen = imm.isActive();
            if (isOpen) {
                imm.hideSoftInputFromWindow(tvPodcastSearchDis.getWindowToken(), 0);
            }
            finish();
        }
    }
}
