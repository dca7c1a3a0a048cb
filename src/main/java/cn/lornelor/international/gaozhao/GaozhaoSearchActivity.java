/*
 * Runs a paged keyword search over CMS content for one channel and shows the results in a
 * two-column grid with load-more, alongside a tag cloud of past searches stored locally under
 * history type 1007. A search starts from the keyboard's search action or from tapping a history
 * tag. Either way the shared fields search and page are set, then getData records the keyword in
 * history, hides the history panel and sends the request. getResponse either replaces or appends
 * the results. Editing the text clears the results and brings the history panel back. Tags can be
 * deleted one at a time by long press, cleared all at once, or expanded and collapsed with the
 * more button. ShenceStatic.isSearch is set on resume and cleared on destroy.
 */
package cn.lornelor.international.gaozhao;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.IDDEBUGList;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.GaozhaoQuickAdapter;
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

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GaozhaoSearchActivity extends BaseActivity {
    /**
     * Intent extra key for the channel code. getData calls equals on the value it yields, so the
     * launching intent needs to supply it.
     */
    public static final String CHANNELCODE = "GaozhaoSearchActivity_ChannelCode";
    EditText editPodcastSearchSearch;
    TextView tv_more;
    RelativeLayout relativeLayout;
    RecyclerView rcyPodSearchList;
    TagCloudLayout mContainer;
    LinearLayout lin_history;

    private String channelCode;//频道code

    private SAASNetworkService mBaseNetworkService;
    private GaozhaoQuickAdapter.SchoolAdapter mAdapter;
    /**
     * Page number of the last requested page, counting from 1. Load-more increments it before
     * requesting, and it is decremented again when a page after the first fails, so the next
     * load-more asks for the same page.
     */
    private int page = 1;
    /**
     * Trimmed keyword of the last submitted query. Load-more requests reuse it, so typing without
     * submitting does not change what later pages fetch.
     */
    private String search = "";
    private TagSearchHistoryQuitAdapter historyAdapter;
    /**
     * delete_all is built on the first clear-all click and then reused, while delete_item is
     * rebuilt on every long press.
     */
    private AlerDialog delete_all;
    private AlerDialog delete_item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_search);
        channelCode = getIntent().getStringExtra(CHANNELCODE);
        ScreenUtils.setStatusBarWhite(this);
        tv_more = (TextView) findViewById(R.id.tv_history_close);
        lin_history = (LinearLayout) findViewById(R.id.lin_history);
        mContainer = (TagCloudLayout) findViewById(R.id.flowlayout);
        relativeLayout = (RelativeLayout) findViewById(R.id.rl_null);
        rcyPodSearchList = (RecyclerView) findViewById(R.id.rcy_pod_search_list);
        editPodcastSearchSearch = (EditText) findViewById(R.id.edit_podcast_search_search);
        showSoftInput();
        mBaseNetworkService = SAASRetrofitFactory.createCmsApi();

        rcyPodSearchList.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new GaozhaoQuickAdapter.SchoolAdapter(new ArrayList<>());
        rcyPodSearchList.setAdapter(mAdapter);
        // page is bumped before getData so the request asks for the next page. onFail and
        // getResponse roll it back if that page fails.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getData();
            }
        }, rcyPodSearchList);
        rcyPodSearchList.setFocusableInTouchMode(false);
        rcyPodSearchList.requestFocus();
        editPodcastSearchSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Other editor actions return false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = editPodcastSearchSearch.getText().toString().trim();
                    if (MyStringUtils.isString(search)) {
                        // Resetting to page 1 makes getData fire the search-start event, and a
                        // first-page response replaces the grid instead of appending to it.
                        page = 1;
                        getData();
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(GaozhaoSearchActivity.this.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(editPodcastSearchSearch.getWindowToken(), 0);
                        }
                        editPodcastSearchSearch.requestFocus();
                        return true;
                    } else {
                        // Shown when the trimmed input fails the isString check. Returning false
                        // leaves the keyboard and focus as they are.
                        showToast("请输入你想搜索的院校");
                        editPodcastSearchSearch.requestFocus();
                        return false;
                    }
                }
                return false;
            }
        });
        editPodcastSearchSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every text change, including programmatic setText from the clear button
                // and from history taps. It empties the grid, hides the empty-state view and shows
                // the history panel again.
                mAdapter.setNewData(new ArrayList<>());
                relativeLayout.setVisibility(View.GONE);
                lin_history.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editPodcastSearchSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPodcastSearchSearch.requestFocus();
                KeyBoardUtils.showKeyBoard(editPodcastSearchSearch);
            }
        });
        findViewById(R.id.clearImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPodcastSearchSearch.setText("");
            }
        });
        findViewById(R.id.tv_podcast_search_dis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GaozhaoSearchActivity.this.finish();
            }
        });
        editPodcastSearchSearch.requestFocus();
        KeyBoardUtils.showKeyBoard(editPodcastSearchSearch);
        initShowHistory();
    }

    /**
     * Order matters: the adapter must exist before the listeners use it, and loadSearchHistory() fills it
     * from the database.
     */
    private void initShowHistory() {
        initSearchFlowLayout();
        initSearchHistoryList();
        loadSearchHistory();
    }

    private void initSearchFlowLayout() {
        historyAdapter = new TagSearchHistoryQuitAdapter(this);
        mContainer.setAdapter(historyAdapter);
        mContainer.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                ShenceStatic.setContentSourceHistory();
                // This setText fires the text watcher, which clears the grid and shows history.
                // getData then hides history again, so the ordering here matters.
                editPodcastSearchSearch.setText(historyAdapter.getItem(position).getSearchItem());
                search = editPodcastSearchSearch.getText().toString().trim();
                // A history tap always starts over from page 1 with the tag's text as the new
                // keyword.
                page = 1;
                ShenCeUtils.searchStart(search);
                getData();
                InputMethodManager imm = (InputMethodManager) getSystemService(GaozhaoSearchActivity.this.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(mContainer.getWindowToken(), 0);
                }
            }

            @Override
            public void itemLongClick(int position) {
                // built per long click so the dialog deletes the item just pressed
                delete_item = new AlerDialog(GaozhaoSearchActivity.this, "删除此条记录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position comes from the long press, and the item is looked up when
                        // the user confirms the dialog.
                        SearchHis item = historyAdapter.getItem(position);
                        // Deletes by the tag's text under type 1007, then reloads the whole list
                        // from the database with the same steps as loadSearchHistory.
                        DbManager.getInstance(GaozhaoSearchActivity.this).getSearchHisDao().deleteItemHis(1007, item.getSearchItem());

                        List<SearchHis> list = DbManager.getInstance(GaozhaoSearchActivity.this).getSearchHisDao().getSearchHistory(1007);
                        historyAdapter.getmList().clear();
                        if (list != null && list.size() > 0) {
                            historyAdapter.getmList().addAll(list);
                            lin_history.setVisibility(View.VISIBLE);
                        } else {
                            lin_history.setVisibility(View.GONE);
                        }
                        historyAdapter.notifyDataSetChanged();
                        // The more button appears only when there are more than 10 tags, so 11
                        // entries show it and 10 entries hide it.
                        if (historyAdapter.getmList().size() > 10) {//历史搜索标签数量》10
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
                delete_item.show();
            }
        });
        // These visibilities are provisional: loadSearchHistory() runs right after and recomputes them
        // from the database.
        if (historyAdapter.getmList().size() == 0) {
            lin_history.setVisibility(View.GONE);
        } else {
            tv_more.setText("更多");
            historyAdapter.setShowMore(false);
            if (historyAdapter.getmList().size() > 10) {//历史搜索标签数量》10
                tv_more.setVisibility(View.VISIBLE);
            } else {
                tv_more.setVisibility(View.GONE);
            }
        }
    }

    private void initSearchHistoryList() {
        findViewById(R.id.clear_historyText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delete_all == null) {
                    delete_all = new AlerDialog(GaozhaoSearchActivity.this, "删除全部记录？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clears the database rows, then the in-memory list. It also resets
                            // the toggle to its collapsed label "更多" and hides the whole history
                            // panel.
                            DbManager.getInstance(GaozhaoSearchActivity.this).getSearchHisDao().deleteSearchHisByType(1007);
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
                // Flips between expanded and collapsed, labelled "收起" while expanded.
                // notifyDataSetChanged makes the tag cloud re-render under the new mode.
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

    private void loadSearchHistory() {
        // A null or empty result hides the history panel. Any entries replace the adapter's list
        // in full, because it is cleared first.
        List<SearchHis> list = DbManager.getInstance(this).getSearchHisDao().getSearchHistory(1007);
        historyAdapter.getmList().clear();
        if (list != null && list.size() > 0) {
            historyAdapter.getmList().addAll(list);
            lin_history.setVisibility(View.VISIBLE);
        } else {
            lin_history.setVisibility(View.GONE);
        }
        historyAdapter.notifyDataSetChanged();
        if (historyAdapter.getmList().size() > 10) {//历史搜索标签数量》10
            tv_more.setVisibility(View.VISIBLE);
        } else {
            tv_more.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading dialog, saves the keyword to history, and builds a request for page page
     * of 10 results sorted by score. Results arrive in getResponse. The history write happens on
     * every call, including load-more pages.
     */
    private void getData() {
        showLoadingDialog();
        if (page == 1) {
            // The search-start event is sent only for the first page of a query, not for load-more
            // requests.
            ShenCeUtils.searchStart(search);
        }
        // Hides the empty-state view from the previous query while the new request runs.
        relativeLayout.setVisibility(View.GONE);
        editPodcastSearchSearch.clearFocus();
        DbManager.getInstance(this).getSearchHisDao().insertOrReplaceSearchHis(search, 1007);
        // loadSearchHistory() can make the history panel visible, so the next line must come after it to
        // keep history hidden while results are shown.
        loadSearchHistory();
        lin_history.setVisibility(View.GONE);
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("allKeywords", search);
        // pageNo comes from the field. getResponse decides replace or append from the pageNo
        // echoed in the response, not from this field.
        bodyMap.put("pageNo", page);
        bodyMap.put("pageSize", 10);
        bodyMap.put("sortBy", "_score");
        // Exactly one of the two filter keys is sent. The 2022 channel code searches by parent
        // channel id, and every other code filters by channelCodes.
        if (channelCode.equals(IDDEBUGList.HomeIDs.GaozhaoSchoolCode2022)) {
            bodyMap.put("channelParentId", IDDEBUGList.HomeIDs.GaozhaoSchool2022);//2022年搜索高招要搜索所有的下级频道
        } else {
            bodyMap.put("channelCodes", channelCode);//频道code
        }
        mBaseNetworkService.cmsSearch(bodyMap).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(GaozhaoSearchActivity.this) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                super.onSuccess(response);
                getResponse(response);
            }

            @Override
            public void onFail(String error) {
                dismissLoadingDialog();
                // Only later pages are rolled back. For example, a failed page 3 sets page to 2,
                // so the next load-more requests 3 again, while a failed page 1 leaves page at 1.
                if (page > 1) {
                    page--;
                    mAdapter.loadMoreFail();
                }
                super.onFail(error);
            }
        });
    }

    /**
     * 请求结果处理
     */
    private void getResponse(BaseEntity<ArticleBean> response) {
        dismissLoadingDialog();
        if (response.getResult() != null && response.getResult().getContent() != null) {
            // A first page replaces the grid and shows the empty view when it has no items. Later
            // pages are appended.
            if (response.getResult().getPageNo() == 1) {
                if (response.getResult().getContent().size() == 0) {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
                mAdapter.setNewData(response.getResult().getContent());
            } else {
                mAdapter.addData(response.getResult().getContent());
            }
            // Load-more stops once pageNo reaches totalPage. For example, page 3 of 3 ends it, and
            // so does page 1 when totalPage is 0.
            if (response.getResult().getPageNo() >= response.getResult().getTotalPage()) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        } else {
            if (page > 1) {
                page--;
            }
            mAdapter.loadMoreFail();
            if (mAdapter.getData().size() == 0) {
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }
        // Focus ends on the search field. The list is asked first, then the edit text takes focus.
        rcyPodSearchList.requestFocus();
        editPodcastSearchSearch.requestFocus();
    }

    private void showSoftInput() {
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open as the screen starts. onCreate also calls
        // KeyBoardUtils.showKeyBoard after focusing the field.
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared only in onDestroy, not in onPause, so the flag stays true while this screen is
        // paused behind another.
        ShenceStatic.isSearch=true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShenceStatic.isSearch=false;

    }
}
