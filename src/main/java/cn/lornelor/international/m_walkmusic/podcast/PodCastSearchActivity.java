/*
 * Runs a podcast search screen: a typed query or a tapped history tag fetches paged results from
 * the CMS service into a RecyclerView, and tapping a row opens the player. Search history is read
 * from and written to the local database under type 1008 and shown as a tag cloud with an expand
 * toggle and single or full delete dialogs. The fields search and page carry the current query and
 * page number between the editor action, tag taps, the load-more callback and the network
 * callback, so they must be set before getData() runs. The banner ad slot is configured in
 * onCreate from a global ad setting, and a global search flag is raised on resume and cleared on
 * destroy.
 */
package cn.lornelor.international.m_walkmusic.podcast;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.AdvertCloseDialogFragment;
import cn.lornelor.international.BaseActivity;
import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.NewPodcastQuickAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.ThirdInfoAdvertBean;
import cn.lornelor.international.model.local.DbManager;
import cn.lornelor.international.model.local.SearchHis;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.AlerDialog;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.utils.ShenceStatic;
import cn.lornelor.international.widgets.LoadingDialog;
import cn.lornelor.international.widgets.TagCloudLayout;
import cn.lornelor.international.widgets.TagSearchHistoryQuitAdapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PodCastSearchActivity extends BaseActivity {
    View mViewNoData;
    /**
     * One-based page number sent to the service; it is reset to 1 for each new query, raised by
     * load-more and stepped back when a request fails.
     */
    private int page = 1;
    private NewPodcastQuickAdapter.MainAdapter adapter;
    private SAASNetworkService mBaseNetworkService;
    /**
     * The last submitted query; getData() reads this field rather than the text box, so load-more
     * pages repeat the same query even if the box was edited since.
     */
    private String search = "";
    CardView cardView;
    ImageView clearImg, ivAdvert, ivDelete;
    FrameLayout flAdvert;
    RecyclerView rcyPodSearchList;
    RelativeLayout rlAdvert;
    TextView tvPodcastSearchDis;
    EditText editPodcastSearchSearch;
    TagCloudLayout mContainer;
    LinearLayout lin_history;

    private TagSearchHistoryQuitAdapter historyAdapter;
    TextView tv_more;
    private LoadingDialog mLoadingDialog;
    /**
     * delete_item is rebuilt on every long press, while delete_all is built on first use and then
     * reused.
     */
    private AlerDialog delete_item;
    private AlerDialog delete_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_podcast_search);
        mLoadingDialog = new LoadingDialog(this);
        ScreenUtils.setStatusBarWhite(this);
        tv_more = findViewById(R.id.tv_history_close);
        mContainer = findViewById(R.id.flowlayout);
        lin_history = findViewById(R.id.lin_history);
        mViewNoData = findViewById(R.id.view_no_data);
        cardView = findViewById(R.id.cardview);
        clearImg = findViewById(R.id.clearImg);
        ivAdvert = findViewById(R.id.iv_advert);
        flAdvert = findViewById(R.id.fl_advert);
        rcyPodSearchList = findViewById(R.id.rcy_pod_search_list);
        rlAdvert = findViewById(R.id.rl_advert);
        ivDelete = findViewById(R.id.iv_delete);
        tvPodcastSearchDis = findViewById(R.id.tv_podcast_search_dis);
        editPodcastSearchSearch = findViewById(R.id.edit_podcast_search_search);
        // Forces the keyboard open so the user can type as soon as the screen appears.
        showSoftInput();

        mBaseNetworkService = SAASRetrofitFactory.createCmsApi();
        rcyPodSearchList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewPodcastQuickAdapter.MainAdapter(new ArrayList<>());
        rcyPodSearchList.setAdapter(adapter);
        // Load-more raises page before fetching; if the request fails, onFail lowers it again. For
        // example, after page 2 has loaded, a failed page 3 puts page back to 2, so the next
        // scroll asks for page 3 again.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getData();
            }
        }, rcyPodSearchList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PodCastSearchActivity.this, PodCastPlayActivity.class);
                // The row is cast to NewsItem, so the adapter data must hold NewsItem objects; the
                // player receives it under the EXTRA key.
                intent.putExtra("EXTRA", (NewsItem) adapter.getData().get(position));
                startActivity(intent);
            }
        });
        editPodcastSearchSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search = editPodcastSearchSearch.getText().toString().trim();
                    // Input that MyStringUtils.isString rejects after trimming gets a toast, and
                    // no request is sent.
                    if (!MyStringUtils.isString(search)) {
                        showToast("请输入搜索内容");
                        return false;
                    }
                    // Emptying the list first stops results of the previous query from showing
                    // while the new one loads.
                    clearData();
                    page = 1;

                    ShenCeUtils.searchStart(search);
                    getData();
                    // The keyboard is hidden only after the request has been queued.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(editPodcastSearchSearch.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });

        clearImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewNoData.setVisibility(View.GONE);
                // Clearing the box also empties the results and reloads history from the database,
                // so searches made since the screen opened appear in the tag cloud.
                editPodcastSearchSearch.setText(null);
                adapter.replaceData(new ArrayList<>());
                adapter.notifyDataSetChanged();

                loadSearchHistory();
            }
        });
        tvPodcastSearchDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initShowHistory();
        showAdvert();
    }

    /**
     * Empties the adapter's list in place and hides the no-results view.
     */
    private void clearData() {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        mViewNoData.setVisibility(View.GONE);
    }

    /**
     * Order matters: initSearchFlowLayout() creates historyAdapter, which the next two calls use,
     * so reordering them would reach a null adapter.
     */
    private void initShowHistory() {
        clearImg.setVisibility(View.VISIBLE);
        lin_history.setVisibility(View.VISIBLE);
        initSearchFlowLayout();
        initSearchHistoryList();
        loadSearchHistory();
    }

    private void initSearchFlowLayout() {
        historyAdapter = new TagSearchHistoryQuitAdapter(this);
        mContainer.setAdapter(historyAdapter);
        //标签的点击事件
        mContainer.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // A tag tap follows the same path as the keyboard action but skips clearData();
                // old rows stay until a response with pageNo 1 replaces them through setNewData.
                ShenceStatic.setContentSourceHistory();
                editPodcastSearchSearch.setText(historyAdapter.getItem(position).getSearchItem());
                search = editPodcastSearchSearch.getText().toString().trim();
                page = 1;

                ShenCeUtils.searchStart(search);
                getData();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            }

            @Override
            public void itemLongClick(int position) {
                // 每次重建对话框，以便删除当前长按的条目
                delete_item = new AlerDialog(PodCastSearchActivity.this, "删除此条记录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The position captured at long press is read when OK is tapped, so the
                        // entry removed is the one that was long-pressed.
                        SearchHis item = historyAdapter.getItem(position);
                        // Deletes the entry by its text under type 1008, then reloads the whole
                        // list so the tag cloud matches the database.
                        DbManager.getInstance(PodCastSearchActivity.this).getSearchHisDao().deleteItemHis(1008, item.getSearchItem());
                        // 更新搜索列表
                        List<SearchHis> searchHistory = DbManager.getInstance(PodCastSearchActivity.this)
                                .getSearchHisDao().getSearchHistory(1008);
                        historyAdapter.getmList().clear();
                        if (searchHistory != null && searchHistory.size() > 0) {
                            historyAdapter.getmList().addAll(searchHistory);
                            lin_history.setVisibility(View.VISIBLE);
                        }else {
                            lin_history.setVisibility(View.GONE);
                        }
                        historyAdapter.notifyDataSetChanged();
                        // The More toggle appears only above ten entries: 11 entries show it, 10
                        // hide it.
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
                delete_item.show();
            }
        });
        // This runs right after a new adapter is created. loadSearchHistory() then loads the stored
        // history and sets the same visibility again, so that later call decides the final state.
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
     * Replaces the adapter's list in place with the stored rows for type 1008 and sets the history
     * section and More button to match; onCreate and the clear button share it.
     */
    private void loadSearchHistory() {
        List<SearchHis> searchHistory = DbManager.getInstance(this).getSearchHisDao().getSearchHistory(1008);
        historyAdapter.getmList().clear();
        if (searchHistory != null && searchHistory.size() > 0) {
            historyAdapter.getmList().addAll(searchHistory);
            lin_history.setVisibility(View.VISIBLE);
        }else {
            lin_history.setVisibility(View.GONE);

        }
        historyAdapter.notifyDataSetChanged();
        if (historyAdapter.getmList().size() > 10) {
            tv_more.setVisibility(View.VISIBLE);
        } else {
            tv_more.setVisibility(View.GONE);
        }
        // The no-results view is hidden so it never shows together with the history section.
        mViewNoData.setVisibility(View.GONE);
    }

    private void initSearchHistoryList() {
        findViewById(R.id.clear_historyText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first tap, the full-delete dialog is built and kept; its OK clears type
                // 1008 in the database and resets the list, the label and the collapsed state
                // without reading the database again.
                if (delete_all == null) {
                    delete_all = new AlerDialog(PodCastSearchActivity.this, "删除全部记录？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DbManager.getInstance(PodCastSearchActivity.this).getSearchHisDao().deleteSearchHisByType(1008);
                            //刷新搜索列表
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
                // Flips the adapter's expanded flag and the button label together;
                // notifyDataSetChanged makes the tag cloud redraw under the new flag.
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
     * Hides history, records the query, then requests page `page` in pages of 20, sorted by
     * publishTime descending, with the fixed arguments 2 and an empty string.
     */
    private void getData() {
        lin_history.setVisibility(View.GONE);
        Map<String, Object> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(search))
            paramMap.put("allKeywords", search);

        // The query is written to history on every call, load-more pages included.
        DbManager.getInstance(this).getSearchHisDao().insertOrReplaceSearchHis(search, 1008);
        paramMap.put("tenantId", "YOUR_TENANT_ID");
        paramMap.put("pageNo", page);
        paramMap.put("pageSize", 20);
        paramMap.put("commentVersion", "v2");
        List<Map<String, Integer>> sort = new ArrayList<>();
        // The page size of 20 here is the unit that load-more advances by.
        mBaseNetworkService.postPodCastSearch(search, 2, "", page, 20, "publishTime", "desc").enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(this) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> entity) {
                // Any successful response hides the ad slot so that results take the space.
                rlAdvert.setVisibility(View.GONE);
                super.onSuccess(entity);
                if (entity.getResult() != null && entity.getResult().getContent() != null) {
                    // Paging ends once the server's pageNo reaches totalPage. For example, pageNo
                    // 3 of 3 calls loadMoreEnd, while 2 of 3 calls loadMoreComplete so that
                    // scrolling can ask for page 3.
                    if (entity.getResult().getPageNo() >= entity.getResult().getTotalPage()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                    // Whether to replace or append is chosen by the server's pageNo, not the local
                    // page field.
                    if (entity.getResult().getPageNo() == 1) {
                        adapter.setNewData(entity.getResult().getContent());
                    } else {
                        adapter.addData(entity.getResult().getContent());
                    }
                } else {
                    // A response with no result or no content counts as a load failure and leaves
                    // the list unchanged.
                    adapter.loadMoreFail();
                }
                // The no-results view depends on the whole list after merging, so an empty later
                // page does not show it while earlier rows exist.
                if (adapter.getData().size() == 0) {
                    mViewNoData.setVisibility(View.VISIBLE);
                } else {
                    mViewNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                // page never drops below 1, so a failed first request leaves it at 1.
                if (page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
            }
        });
    }


    /**
     * Toggles the keyboard into a forced-shown state, which is why onCreate calls it before any
     * input happens.
     */
    private void showSoftInput() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//强制显示键盘
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 显示广告
     */
    private void showAdvert() {
        //判断是否是隐藏广告版本
        if (!AdsUtils.isHideAdvertVersion() && Constant.adsenseBean168 != null) {
            // The open value on the shared ad setting chooses the mode: 0 hides the slot, 1 shows
            // an image ad, 3 loads a banner into flAdvert, and any other value leaves the layout
            // untouched.
            if ("0".equals(Constant.adsenseBean168.getOpen())) {//0 全部关闭
                rlAdvert.setVisibility(View.GONE);
            } else if ("1".equals(Constant.adsenseBean168.getOpen())) {//1-自有广告
                // The image ad shows only when a first ad with an image exists and has not been
                // closed; the close flag sits on the shared Constant object, so a close also holds
                // for later visits to this screen.
                if (Constant.adsenseBean168.getAds() != null && Constant.adsenseBean168.getAds().size() > 0
                        && Constant.adsenseBean168.getAds().get(0) != null && !TextUtils.isEmpty(Constant.adsenseBean168.getAds().get(0).getImage_src())
                        && !Constant.adsenseBean168.isClose()) {
                    ShenCeUtils.ADShow(Constant.adsenseBean168.getAds().get(0).getAid(), "self", Constant.adsenseBean168.getPid());
                    rlAdvert.setVisibility(View.VISIBLE);
                    flAdvert.setVisibility(View.GONE);
                    Glide.with(this).load(Constant.adsenseBean168.getAds().get(0).getImage_src()).into(ivAdvert);
                    ivAdvert.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AdsUtils.jumpToAds(mLoadingDialog,Constant.adsenseBean168, PodCastSearchActivity.this);
                        }
                    });
                    // The delete icon opens a close dialog; the close callback collapses the slot
                    // rather than hiding it.
                    AdvertCloseDialogFragment dialogFragment = new AdvertCloseDialogFragment();
                    dialogFragment.setOnCloseListener(new AdvertCloseDialogFragment.OnCloseListener() {
                        @Override
                        public void onClose() {
                            // Setting the height to 0 removes the slot from the layout while its
                            // visibility stays VISIBLE.
                            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) rlAdvert.getLayoutParams();
                            linearParams.height = 0;// 控件的高强制设成0
                            rlAdvert.setLayoutParams(linearParams);
                            // Marking the shared bean closed makes the check above skip the ad
                            // next time.
                            Constant.adsenseBean168.setClose(true);
                        }
                    });
                    ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogFragment.show(getFragmentManager(), "");
                        }
                    });
                } else {
                    rlAdvert.setVisibility(View.GONE);
                }
            } else if ("3".equals(Constant.adsenseBean168.getOpen())) {//3-第三方广告
                // For banner mode, the close icon and image card are hidden and only flAdvert
                // holds content.
                rlAdvert.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.GONE);
                cardView.setVisibility(View.GONE);
                // Loads a banner into flAdvert with the size arguments 600 and 133; when the
                // loader reports onHide, the whole slot is hidden.
                new ThirdInfoAdvertBean(PodCastSearchActivity.this, "YOUR_BANNER_CODE_ID", flAdvert, 600, 133, Constant.adsenseBean168.getPid(), new ThirdInfoAdvertBean.OnHideAdvertListener() {
                    @Override
                    public void onHide() {
                        rlAdvert.setVisibility(View.GONE);
                    }
                }).loadBannerExpressAd();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set on every resume and not cleared on pause, so it stays true while the
        // player covers this screen.
        ShenceStatic.isSearch = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared only when the activity is destroyed.
        ShenceStatic.isSearch = false;
    }
}
