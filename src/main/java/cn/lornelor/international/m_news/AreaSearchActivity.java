/*
 * Runs a keyword search over articles, limited to the channel or fusion scope passed in the
 * launching intent, and keeps a search history shown as a tag cloud. onCreate reads the scope and
 * wires the keyboard search action, the history tag taps and the pull-up listener; each of these
 * sets the shared fields search and page and then calls getData. getData saves the term to the
 * local history table, builds the request map and posts it to one of two endpoints chosen by
 * search_type, and onCallbackSuc appends the returned page to the result adapter. A request
 * counter drops replies that arrive after a newer request was sent, and page is rolled back when a
 * later page fails.
 */
package cn.lornelor.international.m_news;

import android.content.DialogInterface;
import android.os.Bundle;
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
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.model.local.DbManager;
import cn.lornelor.international.model.local.SearchHis;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.AlerDialog;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.ShenceStatic;
import cn.lornelor.international.widgets.TagCloudLayout;
import cn.lornelor.international.widgets.TagSearchHistoryQuitAdapter;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AreaSearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for search_type: the value 1 sends the scope as fusionInfoId to cmsSearch,
     * and any other value sends it as channelCodes to postWithReferSearch.
     */
    public static final String SEARCHTYPE = "CommonSearchActivity_SEARCHTYPE";
    /**
     * Intent extra key for the search scope string; if it is absent or fails
     * MyStringUtils.isString, onCreate shows a toast and returns early.
     */
    public static final String SEARCHCHANNEL = "CommonSearchActivity_searchChannel";
    private int search_type = 0;

    private AlerDialog delete_all;
    private AlerDialog delete_item;
    // 长按待删除的历史记录位置
    private int longClickPosition;
    View mViewNoData;

    private SAASNetworkService mBaseNetworkService;
    TextView tv_more;
    LinearLayout lin_history;

    //历史记录
    TagCloudLayout mContainer;
    private TagSearchHistoryQuitAdapter historyAdapter;


    public static final String SEARCHHISTORYTYPE = "commonsearchactivity_searchhistorytype";
    /**
     * History bucket passed to every DbManager history call; -1 hides the history panel and skips
     * saving terms, but onCreate always sets it to 1010.
     */
    private int history_type = 1010;
    RefreshRecylerView refreshRecylerView;
    /**
     * 1-based page number sent as pageNo: reset to 1 for each new term, incremented by pull-up,
     * and decremented again if that page's request fails.
     */
    private int page = 1;
    /**
     * Incremented once per request in getData; a callback whose captured seq no longer matches is
     * ignored, so only the newest request updates the list.
     */
    private int requestSeq = 0;
    /**
     * Current trimmed term, shared by the search action, history tap and pull-up paths; pull-up
     * reuses it to fetch the next page.
     */
    private String search = "";
    EditText editPodcastSearchSearch;
    TextView tvPodcastSearchDis;
    private AreaRecyclerAdapter searchResultAdap;



    private String getSearchchannel = "";//搜索范围


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_search);

        ScreenUtils.setStatusBarWhite(this);

        mViewNoData = findViewById(R.id.view_no_data);
        tv_more = findViewById(R.id.tv_history_close);
        lin_history = findViewById(R.id.lin_history);
        mContainer = findViewById(R.id.flowlayout);
        refreshRecylerView = findViewById(R.id.rcy_pod_search_list);
        tvPodcastSearchDis = findViewById(R.id.tv_podcast_search_dis);
        tvPodcastSearchDis.setOnClickListener(this);
        editPodcastSearchSearch = findViewById(R.id.edit_podcast_search_search);
        search_type = getIntent().getIntExtra(SEARCHTYPE, 0);
        getSearchchannel = getIntent().getStringExtra(SEARCHCHANNEL);
        history_type=1010;
        // Without a scope, onCreate returns here, before the keyboard, network service, result
        // adapter, history and search action are set up.
        if(!MyStringUtils.isString(getSearchchannel)){
            showToast("未获取到搜索范围");
            return;
        }
        // Requests the keyboard for the search box 100 ms after posting, in addition to the
        // immediate toggle from showSoftInput below.
        editPodcastSearchSearch.postDelayed(new Runnable(){
            @Override
            public void run() {
                KeyBoardUtils.showKeyBoard(editPodcastSearchSearch);
            }
        },100);
        showSoftInput();

        mBaseNetworkService = SAASRetrofitFactory.createCmsApi();

        // Only loading at the end is enabled; each pull-up fetches page + 1 of the current term.
        refreshRecylerView.setMode(RefreshBase.Mode.PULL_FROM_END);
        refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {


            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                page++;
                getData();
            }

            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {

            }
        });
        searchResultAdap = new AreaRecyclerAdapter(this, refreshRecylerView.getRefreshableView());
        refreshRecylerView.setAdapter(searchResultAdap);
        // Clearing the box empties the results, hides the no-data view and reloads history from
        // the database so the panel can reappear.
        findViewById(R.id.clearImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewNoData.setVisibility(View.GONE);
                editPodcastSearchSearch.setText(null);
                searchResultAdap.clear();
                searchResultAdap.notifyDataSetChanged();
                if (history_type == -1) {
                    lin_history.setVisibility(View.GONE);
                } else {
                    loadSearchHistory();
                }
            }
        });
        initShowHistory();
        editPodcastSearchSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // A blank term shows a toast and returns false, so the action is not consumed; a
                // valid term restarts at page 1, sends the search-start event, queries and hides
                // the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = editPodcastSearchSearch.getText().toString().trim();
                    if (!MyStringUtils.isString(search)) {
                        showToast("请输入搜索内容");
                        return false;
                    }
                    page = 1;
                    ShenCeUtils.searchStart(search);
                    getData();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(editPodcastSearchSearch.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * The history adapter is created before loadSearchHistory() fills it; swapping these calls would leave
     * historyAdapter null.
     */
    private void initShowHistory() {
        if (history_type == -1) {
            lin_history.setVisibility(View.GONE);
        } else {
            initSearchFlowLayout();
            initSearchHistoryList();
            loadSearchHistory();
        }
    }

    /**
     * Refills the history adapter from the database for history_type and needs historyAdapter from
     * initSearchFlowLayout. The panel shows only when rows exist, and the more/less toggle only
     * above 10 rows: 11 saved terms show it, 10 do not.
     */
    private void loadSearchHistory() {
        List<SearchHis> searchHis = DbManager.getInstance(AreaSearchActivity.this).getSearchHisDao().getSearchHistory(history_type);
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
        // Hides the no-result view each time history is reloaded.
        mViewNoData.setVisibility(View.GONE);
    }

    /**
     * Wires the clear-all button and the more/less toggle. The confirm dialog is built on the
     * first tap and then reused; confirming deletes every row of this history type and resets the
     * toggle to collapsed and hidden.
     */
    private void initSearchHistoryList() {
        findViewById(R.id.clear_historyText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delete_all == null) {
                    delete_all = new AlerDialog(AreaSearchActivity.this, "删除全部记录？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DbManager.getInstance(AreaSearchActivity.this).getSearchHisDao().deleteSearchHisByType(history_type);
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
        //MoreView
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the adapter between collapsed and expanded display; the label names the
                // action the next tap will perform.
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
     * Creates the history adapter and the tag listener. A tap puts the saved term in the box and
     * searches from page 1; a long press records the position and asks to delete that one entry.
     */
    private void initSearchFlowLayout() {
        historyAdapter = new TagSearchHistoryQuitAdapter(this);
        mContainer.setAdapter(historyAdapter);
        mContainer.setItemClickListener(new TagCloudLayout.TagItemClickListener() {

            @Override
            public void itemClick(final int position) {
                ShenceStatic.setContentSourceHistory();
                editPodcastSearchSearch.setText(historyAdapter.getItem(position).getSearchItem());
                search = editPodcastSearchSearch.getText().toString().trim();
                page = 1;
                ShenCeUtils.searchStart(search);
                getData();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(mContainer.getWindowToken(), 0);
                }
            }

            @Override
            public void itemLongClick(final int position) {
                //长按删除语句
                longClickPosition = position;
                if (delete_item == null) {
                    delete_item = new AlerDialog(AreaSearchActivity.this, "删除此条记录？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes by type and term text, then re-queries so the list, panel
                            // visibility and the over-10 toggle rule match the database, as in
                            // loadSearchHistory.
                            SearchHis searchHis = historyAdapter.getItem(longClickPosition);
                            DbManager.getInstance(AreaSearchActivity.this).getSearchHisDao().deleteItemHis(history_type, searchHis.getSearchItem());
                            List<SearchHis> searchNewHis = DbManager.getInstance(AreaSearchActivity.this).getSearchHisDao().getSearchHistory(history_type);
                            historyAdapter.getmList().clear();
                            if (searchNewHis != null && searchNewHis.size() > 0) {
                                historyAdapter.getmList().addAll(searchNewHis);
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
        // Runs on the adapter just created above, before loadSearchHistory() loads any rows.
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
     * Sends one page request for the current term. The steps run in this order: save the term to
     * history, build the map, clear old results when page is 1, hide the history panel, then call
     * the endpoint. pageSize is fixed at 10 and searchField at articleTitle.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // A blank term leaves out allKeywords instead of sending an empty value.
        if (!TextUtils.isEmpty(search)) {
            map.put("allKeywords", search);
        }
        if (history_type != -1) {
            DbManager.getInstance(AreaSearchActivity.this).getSearchHisDao().insertOrReplaceSearchHis(search, history_type);
        }
        map.put("pageNo", page);
        map.put("pageSize", 10);
        map.put("searchField", "articleTitle");
        if (search_type == 1) {
            map.put("fusionInfoId", getSearchchannel);
        } else {
            map.put("channelCodes", getSearchchannel);
        }
        searchResultAdap.setStr(search);
        // Only the first page clears the adapter; later pages are appended in onCallbackSuc.
        if (page == 1) {
            searchResultAdap.clear();
            searchResultAdap.notifyDataSetChanged();
        }
        lin_history.setVisibility(View.GONE);
        // Captured for this request. Example: if page 1 of a first term is still pending when a
        // second term is sent, requestSeq becomes 2 and the first reply, with seq 1, is dropped.
        final int seq = ++requestSeq;
        if (search_type == 1) {
            mBaseNetworkService.cmsSearch(map).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(this) {
                @Override
                public void onSuccess(BaseEntity<ArticleBean> response) {
                    super.onSuccess(response);
                    if (seq != requestSeq) return;
                    onCallbackSuc(response);
                }

                @Override
                public void onFail(String message) {
                    super.onFail(message);
                    if (seq != requestSeq) return;
                    // Undoes the pull-up increment so the next pull retries the same page; page 1
                    // is never lowered to 0.
                    if (page > 1) page--;
                    refreshRecylerView.onRefreshComplete();
                }
            });
        } else {
            mBaseNetworkService.postWithReferSearch(map).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(this) {
                @Override
                public void onSuccess(BaseEntity<ArticleBean> response) {
                    super.onSuccess(response);
                    if (seq != requestSeq) return;
                    onCallbackSuc(response);
                }

                @Override
                public void onFail(String message) {
                    super.onFail(message);
                    if (seq != requestSeq) return;
                    if (page > 1) page--;
                    refreshRecylerView.onRefreshComplete();
                }
            });
        }
    }

    /**
     * Ends the refresh state and appends the results. Paging continues while page < totalPage, so
     * page 2 of 3 allows another pull and page 3 does not; a null result or content stops paging.
     * The no-data view shows only when the adapter is still empty after appending.
     */
    public void onCallbackSuc(BaseEntity<ArticleBean> response) {
        refreshRecylerView.onRefreshComplete();
        if (response.getResult() == null || response.getResult().getContent() == null) {

            refreshRecylerView.setHasMoreData(false);
        } else {
            refreshRecylerView.setHasMoreData(page < response.getResult().getTotalPage());
            int sizes = searchResultAdap.addAll(response.getResult().getContent());
            // addAll returns the number of items added, so the inserted range starts at itemCount
            // - sizes; 10 existing plus 10 new items notifies positions 10 to 19.
            searchResultAdap.notifyItemRangeInserted(searchResultAdap.getItemCount() - sizes, sizes);
        }


        if (searchResultAdap.getData() == null || searchResultAdap.getData().size() == 0) {
            mViewNoData.setVisibility(View.VISIBLE);
        } else {
            mViewNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_podcast_search_dis) {
            KeyBoardUtils.hideKeyBoard(editPodcastSearchSearch);
            finish();
        }

    }

    private void showSoftInput() {

        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Toggles the soft keyboard with the forced-show flag, opening it for the search box.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Global flag that is set while this screen is resumed and cleared only in onDestroy, not
        // in onPause.
        ShenceStatic.isSearch=true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShenceStatic.isSearch=false;
    }
}
