/*
 * Runs a search chosen by the SEARCHTYPE extra on top of the video search screen it extends. It
 * can search articles by keyword, optionally within a channel or origin; the fans or follows of an
 * account, filtered by nickname; or the members of a circle. onCreate reads the extras, creates
 * the one result adapter that matches and replaces the listeners that search. startSearch resets
 * to page 1, records history, clears results and calls getData, which sends the request through
 * the loader for the type; a pull-up asks for the next page the same way. History lives in a local
 * table keyed by history_type and is skipped when that type is -1.
 */
package cn.lornelor.international.m_video_tv;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.DxqQuickAdapter;
import cn.lornelor.international.adapter.FansAndGzAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DxhUserInfoBean;
import cn.lornelor.international.bean.DxqUserBean;
import cn.lornelor.international.bean.ItemBean;
import cn.lornelor.international.bean.SaMyAttentions;
import cn.lornelor.international.bean.request.RequestUserBehaviorList;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.model.local.DbManager;
import cn.lornelor.international.model.local.SearchHis;
import cn.lornelor.international.model.mybeans.NewsBean1;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.AlerDialog;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.ShenceStatic;
import cn.lornelor.international.widgets.TagCloudLayout;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 通用搜索：按栏目（SEARCHCHANNEL）搜文章，或搜融合号内的文章（SEARCHTYPE 1）、粉丝（4）、关注（3）、
 * 圈子成员（6）。SEARCHHISTORYTYPE 为 -1 时不记搜索历史。
 * The screen, the extra keys, the history panel with its more toggle, the keyboard, the back
 * button and the search flag come from CommonSearchXspActivity; the search, its results and the
 * history taps are this screen's own.
 */
public class CommonSearchActivity extends CommonSearchXspActivity {

    /**
     * Values of the SEARCHTYPE extra; any value other than 3, 4 or 6 searches articles, and only 1
     * changes the article filter to origin.
     */
    public static final int SEARCH_TYPE_CHANNEL = 0;
    public static final int SEARCH_TYPE_ORIGIN = 1;
    public static final int SEARCH_TYPE_GZ = 3;
    public static final int SEARCH_TYPE_FANS = 4;
    public static final int SEARCH_TYPE_DXQ_USER = 6;

    /**
     * -1 turns history off: nothing is stored, the history listeners are not installed and
     * clearing the text hides the panel.
     */
    private int history_type = -1;
    /**
     * One-based page of the current search; startSearch resets it and a pull-up increments it
     * before loading.
     */
    private int page = 1;
    /**
     * The trimmed word of the current search; every request and the nickname filter read it, so it
     * is set before startSearch runs.
     */
    private String search = "";
    /**
     * Channel codes or origin for article search, or the circle id for member search; null when
     * the extra is absent.
     */
    private String searchChannel = "";
    private int search_type;
    /**
     * Passed to FansAndGzAdapter and true when the extra is absent.
     */
    private boolean isEditState;
    /**
     * The account whose fans or follows are searched; without it getDxhList returns at once.
     */
    private DxhUserInfoBean dxhUserInfoBean;
    /**
     * Each dialog is built on first use and then reused; delete_position tells the single-item
     * dialog which entry was long-pressed last.
     */
    private AlerDialog delete_item, delete_all;
    private int delete_position;

    /**
     * Only one of these three is ever non-null, chosen in onCreate from search_type; clearResults
     * and the loaders rely on that.
     */
    private MultipleNewsRecyclerAdapter newsAdapter;
    private FansAndGzAdapter dxhAdapter;
    private DxqQuickAdapter.UserListAdapter dxqUserAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The video search sets up the views, the keyboard, the list mode and the history panel;
        // the listeners that search are replaced below. This screen takes no follow events, so it
        // leaves the EventBus the video search joins.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().unregister(this);
        // Article search by channel is the default when SEARCHTYPE is absent.
        search_type = getIntent().getIntExtra(SEARCHTYPE, SEARCH_TYPE_CHANNEL);
        isEditState = getIntent().getBooleanExtra(IS_EDIT_STATE, true);
        searchChannel = getIntent().getStringExtra(SEARCHCHANNEL);
        history_type = getIntent().getIntExtra(SEARCHHISTORYTYPE, -1);
        dxhUserInfoBean = getIntent().getParcelableExtra(DXH_USER_INFO);

        // Only a pull-up acts, loading the next page of the same word; a pull-down is ignored.
        refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                page = page + 1;
                getData();
            }
        });
        RecyclerView.Adapter adapter;
        // These tests follow the same order as getData and clearResults, so each search type
        // always works with the adapter it is given here.
        if (search_type == SEARCH_TYPE_GZ || search_type == SEARCH_TYPE_FANS) {
            dxhAdapter = new FansAndGzAdapter(this, search_type == SEARCH_TYPE_GZ, isEditState);
            adapter = dxhAdapter;
        } else if (search_type == SEARCH_TYPE_DXQ_USER) {
            dxqUserAdapter = new DxqQuickAdapter.UserListAdapter(new ArrayList<DxqUserBean>());
            adapter = dxqUserAdapter;
        } else {
            newsAdapter = new MultipleNewsRecyclerAdapter(this, refreshRecylerView.getRefreshableView());
            adapter = newsAdapter;
        }
        refreshRecylerView.setAdapter(adapter);

        // Clearing the text also drops the results and, with history on, reloads the history from
        // the table instead of reshowing the old panel.
        findViewById(R.id.clearImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewNoData.setVisibility(View.GONE);
                editPodcastSearchSearch.setText(null);
                clearResults();
                if (history_type != -1) {
                    showHistory();
                } else {
                    lin_history.setVisibility(View.GONE);
                }
            }
        });
        // Must run after history_type is read, since it returns at once when history is off.
        initShowHistory();
        // Only the keyboard's search action starts a search; a word that MyStringUtils.isString
        // rejects gives a toast and returns false, leaving the event unhandled.
        editPodcastSearchSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = editPodcastSearchSearch.getText().toString().trim();
                    if (!MyStringUtils.isString(search)) {
                        showToast("请输入搜索内容");
                        return false;
                    }
                    startSearch();
                    hideSoftInput(editPodcastSearchSearch);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The video search has already shown the history and set its more toggle; a tap on a word
     * searches here, and deleting reloads the history with showHistory.
     */
    private void initShowHistory() {
        // With history off, neither the tag taps nor the clear button get listeners here.
        if (history_type == -1) {
            return;
        }
        mContainer.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                ShenceStatic.setContentSourceHistory();
                // The tapped word goes through the edit box, so search holds the same trimmed text
                // a typed search would.
                editPodcastSearchSearch.setText(historyAdapter.getItem(position).getSearchItem());
                search = editPodcastSearchSearch.getText().toString().trim();
                startSearch();
                hideSoftInput(mContainer);
            }

            @Override
            public void itemLongClick(final int position) {
                // Kept in a field because the dialog and its listener are built once; the listener
                // reads the position when deletion is confirmed, not the one from the dialog's
                // creation.
                delete_position = position;
                if (delete_item == null) {
                    delete_item = new AlerDialog(CommonSearchActivity.this, "删除此条记录？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SearchHis searchHis = historyAdapter.getItem(delete_position);
                            // Deletes that word within history_type only, then reloads the panel
                            // from the table.
                            DbManager.getInstance(CommonSearchActivity.this).getSearchHisDao().deleteItemHis(history_type, searchHis.getSearchItem());
                            showHistory();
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
        findViewById(R.id.clear_historyText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delete_all == null) {
                    delete_all = new AlerDialog(CommonSearchActivity.this, "删除全部记录？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DbManager.getInstance(CommonSearchActivity.this).getSearchHisDao().deleteSearchHisByType(history_type);
                            // After everything is deleted, the more toggle goes back to its
                            // collapsed text before showHistory hides the now empty panel.
                            historyAdapter.setShowMore(false);
                            tv_more.setText("更多");
                            showHistory();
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
    }

    /**
     * Reloads the history of history_type; the panel hides when it is empty and the more toggle
     * shows only above 10 words.
     */
    private void showHistory() {
        List<SearchHis> list = DbManager.getInstance(this).getSearchHisDao().getSearchHistory(history_type);
        // The adapter's own list is refilled in place and is cleared even when the table returns
        // null.
        historyAdapter.getmList().clear();
        if (list != null && list.size() > 0) {
            historyAdapter.getmList().addAll(list);
            lin_history.setVisibility(View.VISIBLE);
        } else {
            lin_history.setVisibility(View.GONE);
        }
        historyAdapter.notifyDataSetChanged();
        // For example, 11 stored words show the toggle and 10 do not.
        tv_more.setVisibility(historyAdapter.getmList().size() > 10 ? View.VISIBLE : View.GONE);
        mViewNoData.setVisibility(View.GONE);
    }

    private void startSearch() {
        // A new search always restarts at page 1 and empties the list before the first request, so
        // the loaders can append without mixing in old results.
        page = 1;
        ShenCeUtils.searchStart(search);
        if (history_type != -1) {
            DbManager.getInstance(this).getSearchHisDao().insertOrReplaceSearchHis(search, history_type);
        }
        // The history panel and the results share the screen, so the panel is hidden while results
        // load.
        lin_history.setVisibility(View.GONE);
        clearResults();
        getData();
    }

    /**
     * Empties whichever adapter onCreate made; the circle member adapter is handed a fresh empty
     * list instead.
     */
    private void clearResults() {
        if (newsAdapter != null) {
            newsAdapter.clear();
            newsAdapter.notifyDataSetChanged();
        } else if (dxhAdapter != null) {
            dxhAdapter.clear();
            dxhAdapter.notifyDataSetChanged();
        } else if (dxqUserAdapter != null) {
            dxqUserAdapter.setNewData(new ArrayList<DxqUserBean>());
        }
    }

    /**
     * Loads the current page of the current word with the loader for search_type; both startSearch
     * and a pull-up come through here.
     */
    private void getData() {
        if (search_type == SEARCH_TYPE_GZ || search_type == SEARCH_TYPE_FANS) {
            getDxhList();
        } else if (search_type == SEARCH_TYPE_DXQ_USER) {
            getDxqUsers();
        } else {
            getArticles();
        }
    }

    /**
     * Articles matching the word, within the channel codes (or the origin for SEARCH_TYPE_ORIGIN),
     * 10 a page.
     */
    private void getArticles() {
        GetBuilder builder = OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/s/")
                .addParams("tenantId", "YOUR_TENANT_ID")
                .addParams("commentVersion", "v2")
                .addParams("version", "v3")
                .addParams("allKeywords", search)
                .addParams("pageNo", Integer.toString(page))
                .addParams("pageSize", Integer.toString(10));
        // With no channel the search covers all articles; otherwise SEARCH_TYPE_ORIGIN filters by
        // origin and every other type by channel codes.
        if (!TextUtils.isEmpty(searchChannel)) {
            builder.addParams(search_type == SEARCH_TYPE_ORIGIN ? "origin" : "channelCodes", searchChannel);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshRecylerView.onRefreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                refreshRecylerView.onRefreshComplete();
                NewsBean1 listData = GSON.toObject(response, NewsBean1.class);
                ArticleBean articleBean = listData == null || listData.getResult() == null ? null : listData.getResult().getArticles();
                // A missing body ends paging but keeps the rows already shown.
                if (articleBean == null || articleBean.getContent() == null) {
                    refreshRecylerView.setHasMoreData(false);
                } else {
                    // For example, page 2 of a totalPage of 3 allows another pull-up, while page 3
                    // does not.
                    refreshRecylerView.setHasMoreData(page < articleBean.getTotalPage());
                    // addAll returns how many items it took, so the inserted range is the last
                    // itemNumber rows: with 10 shown and 10 added, rows 10 to 19.
                    int itemNumber = newsAdapter.addAll(articleBean.getContent());
                    newsAdapter.notifyItemRangeInserted(newsAdapter.getItemCount() - itemNumber, itemNumber);
                }
                // The empty view reflects the whole list, not just this page.
                mViewNoData.setVisibility(newsAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Fans or follows of the account in DXH_USER_INFO, page by page, keeping the nicknames that
     * hold the word.
     */
    private void getDxhList() {
        // Without an account there is nothing to query, but the pull indicator is still completed.
        if (dxhUserInfoBean == null) {
            refreshRecylerView.onRefreshComplete();
            return;
        }
        RequestUserBehaviorList request = new RequestUserBehaviorList();
        request.setPageNum(page);
        // The server pages 20 at a time before the nickname filter, so a page can add fewer than
        // 20 rows, or none.
        request.setPageSize(20);
        request.setUserId(dxhUserInfoBean.getId());
        if (search_type == SEARCH_TYPE_FANS) {
            // Fans also need the account's dxnum id as the object; follows are asked for by user
            // id alone.
            request.setObjectId(dxhUserInfoBean.getDxnumId());
            DxhUtils.getDxhFansList(this, request, new DxhUtils.OnGetDxhFansCallBack() {
                @Override
                public void onError(String error) {
                    refreshRecylerView.onRefreshComplete();
                    showToast(error);
                }

                @Override
                public void onResponse(SaMyAttentions.Result result) {
                    showDxhResult(result);
                }
            });
        } else {
            DxhUtils.getAllDxhListByOkhttp(request, new DxhUtils.OnGetAllDxhListCallBack() {
                @Override
                public void onError(String error) {
                    refreshRecylerView.onRefreshComplete();
                    showToast(error);
                }

                @Override
                public void onResponse(String response) {
                    // An empty body becomes null, which showDxhResult treats as the end of paging.
                    SaMyAttentions resultEntity = TextUtils.isEmpty(response) ? null : GSON.toObject(response, SaMyAttentions.class);
                    showDxhResult(resultEntity == null ? null : resultEntity.getResult());
                }
            });
        }
    }

    /**
     * Used by both fan and follow loads; it only appends, because startSearch has already cleared
     * the adapter before page 1.
     */
    private void showDxhResult(SaMyAttentions.Result result) {
        refreshRecylerView.onRefreshComplete();
        if (result != null) {
            // For example, on page 1 of 2 a pull-up is still allowed.
            refreshRecylerView.setHasMoreData(page < result.getTotalPages());
            List<SaMyAttentions.Result.Content> matched = new ArrayList<>();
            if (result.getContent() != null) {
                for (SaMyAttentions.Result.Content content : result.getContent()) {
                    // A plain case-sensitive substring match: for the word "an", "Hanna" is kept
                    // but "Anna" is dropped.
                    if (content.getNickname() != null && content.getNickname().contains(search)) {
                        matched.add(content);
                    }
                }
            }
            dxhAdapter.addAll(matched);
            dxhAdapter.notifyDataSetChanged();
        } else {
            refreshRecylerView.setHasMoreData(false);
        }
        // When a page matches nothing and nothing was shown before, the empty view appears even if
        // more pages remain.
        mViewNoData.setVisibility(dxhAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Members of the circle searchChannel whose nickname matches, 20 a page.
     */
    private void getDxqUsers() {
        // Here the nickname filtering happens on the server, unlike the fans and follows search.
        SAASRetrofitFactory.createDxhApi().getDxqUserList(page, 20, searchChannel, search)
                .enqueue(new MyBaseCallback<BaseEntity<ItemBean<DxqUserBean>>>(this) {
                    @Override
                    public void onSuccess(BaseEntity<ItemBean<DxqUserBean>> entity) {
                        super.onSuccess(entity);
                        refreshRecylerView.onRefreshComplete();
                        if (entity.getResult() == null || entity.getResult().getContent() == null) {
                            refreshRecylerView.setHasMoreData(false);
                        } else {
                            // Paging follows the page number the server reports, not the local
                            // page.
                            refreshRecylerView.setHasMoreData(entity.getResult().getPageNo() < entity.getResult().getTotalPage());
                            // The first page replaces the list and later pages append, so a
                            // repeated page 1 cannot double the rows.
                            if (entity.getResult().getPageNo() == 1) {
                                dxqUserAdapter.setNewData(entity.getResult().getContent());
                            } else {
                                dxqUserAdapter.addData(entity.getResult().getContent());
                            }
                        }
                        // Counts the adapter's whole data, so the empty view shows only when no
                        // page has added anything.
                        mViewNoData.setVisibility(dxqUserAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFail(String msg) {
                        refreshRecylerView.onRefreshComplete();
                    }
                });
    }

    /**
     * Closes the keyboard for the window holding the given view, but only when the input method
     * reports being active.
     */
    private void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
