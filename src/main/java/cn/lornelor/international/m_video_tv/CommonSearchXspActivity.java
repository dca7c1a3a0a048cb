/*
 * Runs a keyword search over video articles and shows the results in a pull-up-to-load list, with
 * an optional panel of saved search keywords. A search starts from the keyboard's search action or
 * from a tap on a saved keyword; both set the search text, reset the page to 1 and call getData.
 * getData saves the keyword to the local history table when a history type was passed in, then
 * requests one page of 10 results and hands the response to onCallbackSuc. onCallbackSuc appends
 * the results and updates the "more data" and empty-list states. The activity is registered with
 * EventBus from onCreate to onDestroy so follow events can update rows already shown.
 */
package cn.lornelor.international.m_video_tv;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.XspSearchadapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.DxhUserInfoBean;
import cn.lornelor.international.bean.GzInfoBean;
import cn.lornelor.international.model.local.DbManager;
import cn.lornelor.international.model.local.SearchHis;
import cn.lornelor.international.model.mybeans.NewsBean1;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.AlerDialog;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.ShenceStatic;
import cn.lornelor.international.widgets.TagCloudLayout;
import cn.lornelor.international.widgets.TagSearchHistoryQuitAdapter;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;
import cn.lornelor.international.widgets.recylerlinktablayout.DividerItemDecoration;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.List;

import okhttp3.Call;

public class CommonSearchXspActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the history category; when it is absent, history_type stays -1 and the
     * whole history panel is disabled.
     */
    public static final String SEARCHHISTORYTYPE = "commonsearchactivity_searchhistorytype";
    public static final int HISTORY_TYPE_XSP = 1013;
    public static final String SEARCHTYPE = "CommonSearchActivity_SEARCHTYPE";
    public static final String SEARCHCHANNEL = "CommonSearchActivity_searchChannel";
    public static final String DXH_USER_INFO = "DXH_USER_INFO";
    public static final String IS_EDIT_STATE = "IS_EDIT_STATE";

    /**
     * View references filled by initView, which onCreate calls before anything else touches them.
     */
    EditText editPodcastSearchSearch;
    TextView tvPodcastSearchDis;
    RefreshRecylerView refreshRecylerView;
    TagCloudLayout mContainer;
    LinearLayout lin_history;
    TextView tv_more;
    View mViewNoData;
    /**
     * History category used for every database read, insert and delete; -1 means this screen keeps
     * no search history.
     */
    private int history_type = -1;
    protected TagSearchHistoryQuitAdapter historyAdapter;
    /**
     * 1-based page number sent as pageNo; a new search resets it to 1 and each pull-up adds 1
     * before calling getData.
     */
    private int page=1;
    private XspSearchadapter searchResultAdap;
    /**
     * Current keyword; getData reads it for the history insert, the highlight string and the
     * request, so callers must set it first.
     */
    private String search = "";
    private String getSearchchannel = "";
    private int search_type;
    private AlerDialog delete_item, delete_all;
    /**
     * The single-item delete dialog is built once and reused, so its confirm handler reads the
     * position from this field, which every long click updates before showing the dialog.
     */
    private int delete_position;
    private SAASNetworkService mBaseNetworkService;
    private boolean isEditState;
    private DxhUserInfoBean dxhUserInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_search);
        ScreenUtils.setStatusBarWhite(CommonSearchXspActivity.this);
        EventBus.getDefault().register(this);
        initView();
        // Intent extras are read after initView but before initShowHistory, which depends on
        // history_type.
        search_type = getIntent().getIntExtra(SEARCHTYPE, 0);
        isEditState = getIntent().getBooleanExtra(IS_EDIT_STATE, true);
        getSearchchannel = getIntent().getStringExtra(SEARCHCHANNEL);
        history_type = getIntent().getIntExtra(SEARCHHISTORYTYPE, -1);
        dxhUserInfoBean = getIntent().getParcelableExtra(DXH_USER_INFO);
        showSoftInput();

        mBaseNetworkService = SAASRetrofitFactory.createCmsApi();
        // Only pull-from-end is enabled, so the list supports loading more pages but not a
        // pull-down refresh; the empty onPullDownToRefresh below is never needed.
        refreshRecylerView.setMode(RefreshBase.Mode.PULL_FROM_END);
        refreshRecylerView.getRefreshableView().addItemDecoration(new DividerItemDecoration(this));
        refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // The page is raised before the request, so getData asks for the next page and,
                // since page is not 1, appends to the existing rows.
                page=page+1;
                getData();
            }
        });

        searchResultAdap = new XspSearchadapter(CommonSearchXspActivity.this, refreshRecylerView.getRefreshableView());
        refreshRecylerView.setAdapter(searchResultAdap);

        // Clearing the search box also empties the result list and hides the no-data view, then
        // shows the history again when history is enabled.
        findViewById(R.id.clearImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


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
        editPodcastSearchSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = editPodcastSearchSearch.getText().toString().trim();
                    // A blank or whitespace-only entry shows a toast asking for input and starts
                    // no request.
                    if (!MyStringUtils.isString(search)) {
                        showToast("请输入搜索内容");
                        return false;
                    }
                    // Resetting to page 1 makes getData clear the previous results before the new
                    // ones arrive.
                    page=1;
                    ShenCeUtils.searchStart(search);
                    getData();
                    // The soft keyboard is hidden after the request starts so the results are not
                    // covered.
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

    private void initView() {
        editPodcastSearchSearch = (EditText) findViewById(R.id.edit_podcast_search_search);
        tvPodcastSearchDis = (TextView) findViewById(R.id.tv_podcast_search_dis);
        tvPodcastSearchDis.setOnClickListener(this);
        refreshRecylerView = (RefreshRecylerView) findViewById(R.id.rcy_pod_search_list);
        mContainer = (TagCloudLayout) findViewById(R.id.flowlayout);
        lin_history = (LinearLayout) findViewById(R.id.lin_history);
        tv_more = (TextView) findViewById(R.id.tv_history_close);
        mViewNoData=findViewById(R.id.view_no_data);
        // Focus is requested here so the keyboard that showSoftInput opens types into the search
        // box.
        editPodcastSearchSearch.requestFocus();
    }

    private void initShowHistory() {
        // With history enabled, the tag layout adapter and the clear and "more" handlers are set
        // up before loading from the database.
        if (history_type != -1) {
            // The adapter must be created before loadSearchHistory() runs, because loadSearchHistory() fills
            // historyAdapter.
            initSearchFlowLayout();
            initSearchHistoryList();
            loadSearchHistory();
        } else {
            lin_history.setVisibility(View.GONE);
        }
    }

    private void loadSearchHistory() {
        // Reads the saved keywords for this history type from the local database and replaces the
        // adapter's list with them.
        List<SearchHis> list = DbManager.getInstance(CommonSearchXspActivity.this).getSearchHisDao().getSearchHistory(history_type);
        // The list is cleared first so a reload, for example after the clear button, never adds
        // the same entries twice.
        historyAdapter.getmList().clear();
        if (list != null && list.size() > 0) {
            historyAdapter.getmList().addAll(list);
            lin_history.setVisibility(View.VISIBLE);
        } else {
            lin_history.setVisibility(View.GONE);
        }
        historyAdapter.notifyDataSetChanged();
        //控制更多按钮的显示、隐藏
        if (historyAdapter.getmList().size() > 10) {
            tv_more.setVisibility(View.VISIBLE);
        } else {
            tv_more.setVisibility(View.GONE);
        }
        // Showing the history also hides the no-data view left from an earlier empty search.
        mViewNoData.setVisibility(View.GONE);
    }

    private void initSearchHistoryList() {
        findViewById(R.id.clear_historyText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete-all dialog is created on first use and reused for later clicks.
                if (delete_all == null) {
                    delete_all = new AlerDialog(CommonSearchXspActivity.this, "删除全部记录？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming deletes every saved keyword of this type from the
                            // database, empties the adapter and resets the toggle to its collapsed
                            // "更多" state before hiding the panel.
                            DbManager.getInstance(CommonSearchXspActivity.this).getSearchHisDao().deleteSearchHisByType(history_type);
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
                // Flips the adapter between its collapsed and expanded display and swaps the label
                // between "更多" and "收起" to match.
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
     * EventBus handler: marks every loaded result whose origin id equals the event's origin as
     * followed and refreshes only those rows.
     */
    @Subscribe
    public void onGetGzInfo(GzInfoBean value){
        // Any exception during the scan, such as from an item with no origin id, ends it silently
        // without affecting the screen.
        try{
            for(int i= 0 ;i<searchResultAdap.getData().size();i++){
                NewsItem newsItem =  searchResultAdap.getData().get(i);
                if(newsItem.getArticleOriginId().equals(value.origin)){
                    newsItem.setFollowFlag(true);
                 searchResultAdap.notifyItemChanged(i);
                }
            }
        }catch (Exception e){

        }

    }
    private void initSearchFlowLayout() {

        historyAdapter = new TagSearchHistoryQuitAdapter(CommonSearchXspActivity.this);

        // The adapter is attached to the tag layout here; its list is filled later by
        // loadSearchHistory.
        mContainer.setAdapter(historyAdapter);
        mContainer.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Tapping a saved keyword runs the same steps as a typed search: set the text,
                // reset to page 1, fetch and hide the keyboard.
                ShenceStatic.setContentSourceHistory();
                editPodcastSearchSearch.setText(historyAdapter.getItem(position).getSearchItem());
                search = editPodcastSearchSearch.getText().toString().trim();
                page=1;
                ShenCeUtils.searchStart(search);
                getData();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(mContainer.getWindowToken(), 0);
                }
            }

            @Override
            public void itemLongClick(final int position) {
                delete_position = position;
                if (delete_item == null) {
                    delete_item = new AlerDialog(CommonSearchXspActivity.this, "删除此条记录？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // After deleting one entry, the list is re-read from the database, and
                            // the panel and toggle visibility are recomputed the same way as in
                            // loadSearchHistory().
                            SearchHis searchHis = historyAdapter.getItem(delete_position);
                            DbManager.getInstance(CommonSearchXspActivity.this).getSearchHisDao().deleteItemHis(history_type, searchHis.getSearchItem());
                            List<SearchHis> searchHisList = DbManager.getInstance(CommonSearchXspActivity.this).getSearchHisDao().getSearchHistory(history_type);
                            historyAdapter.getmList().clear();
                            if (searchHisList != null && searchHisList.size() > 0) {
                                historyAdapter.getmList().addAll(searchHisList);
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
        //根据返回数据判断显示还是隐藏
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

    private void getData() {
        // The keyword is saved to history on every call when history is enabled, including calls
        // for later pages of the same search.
        if (history_type != -1) {
            DbManager.getInstance(CommonSearchXspActivity.this).getSearchHisDao()
                    .insertOrReplaceSearchHis(search, history_type);
        }
        // The history panel is hidden while results are shown; it comes back only through the
        // clear button.
        lin_history.setVisibility(View.GONE);
        // The adapter receives the keyword, which it can use when showing the matching rows.
        searchResultAdap.setStr(search);
        // Page 1 means a new search, so old results are removed before the request; later pages
        // keep them and append.
        if (page == 1) {
            searchResultAdap.clear();
            searchResultAdap.notifyDataSetChanged();
        }
        // GET request to the CMS article search path asking for video results, with pageNo taken
        // from page and a fixed page size of 10.
        GetBuilder builder = OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/s/");
        builder.addParams("tenantId","YOUR_TENANT_ID")
                .addParams("commentVersion","v2")
                .addParams("version","v3")
                .addParams("allKeywords", search)
                .addParams("pageNo", Integer.toString(page))
                .addParams("isVideoSearch", "1")//搜到视频
                .addParams("pageSize",Integer.toString(10));
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a failed request only the load-more indicator is stopped; the list
                        // and page counter are left unchanged.
                        refreshRecylerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        onCallbackSuc(response);
                    }
                });
    }

    public void onCallbackSuc(String response) {
        // The load-more indicator is stopped first so it ends even when the response has no usable
        // articles.
        refreshRecylerView.onRefreshComplete();
        NewsBean1 listData = GSON.toObject(response, NewsBean1.class);
        // A response without a result, or a result without articles or content, marks the list as
        // having no more pages.
        if (listData.getResult()!=  null) {
            ArticleBean articleBean = listData.getResult().getArticles();
            if (articleBean == null || articleBean.getContent() == null) {
                refreshRecylerView.setHasMoreData(false);
            } else {
                // More pages remain while the current page is below the total; for example page 2
                // of 3 allows another pull-up, while page 3 of 3 does not.
                refreshRecylerView.setHasMoreData(page < articleBean.getTotalPage());
                // addAll returns how many rows were appended, so the inserted range starts at the
                // new count minus that number; for example 20 rows after adding 10 inserts rows 10
                // to 19.
                int itemNumber = searchResultAdap.addAll(articleBean.getContent());
                searchResultAdap.notifyItemRangeInserted(
                        searchResultAdap.getItemCount() - itemNumber, itemNumber);
            }
        } else {
            refreshRecylerView.setHasMoreData(false);
        }

        // The no-data view is shown whenever the adapter holds no rows after the response,
        // including a first page with no results.
        if(searchResultAdap.getData()==null|| searchResultAdap.getData().size()==0){
            mViewNoData.setVisibility(View.VISIBLE);
        }else{
            mViewNoData.setVisibility(View.GONE);
        }
    }

    private void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard with a forced show so it opens as the screen appears, without
        // waiting for a tap on the search box.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared isSearch flag stays true from resume until destroy, where it is reset.
        ShenceStatic.isSearch = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate, so the destroyed activity
        // no longer receives follow events.
        EventBus.getDefault().unregister(this);
        ShenceStatic.isSearch = false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_podcast_search_dis:
                // Errors from hiding the keyboard are ignored so that finish always runs and the
                // cancel button closes the screen.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(tvPodcastSearchDis.getWindowToken(), 0);
                    }
                } catch (Exception e) {

                }
                finish();
                break;
        }
    }



}
