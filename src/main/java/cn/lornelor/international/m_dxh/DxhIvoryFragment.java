/*
 * Shows an article feed with pull-to-refresh and load-more, topped by three header views: a short
 * list of the first articles, a horizontal strip of recommended accounts, and a plain top header.
 * onCreateView builds the view and its adapters once, then reuses them on later calls, and each
 * call requests both the recommendations and the current article page. Article pages are tracked
 * in curPage, and failures roll it back. Follow flags on the recommended accounts are matched
 * against the user's attention list on each resume and after recommendations load.
 */
package cn.lornelor.international.m_dxh;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.Constant;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.DxhQuickAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DxhInfo;
import cn.lornelor.international.bean.SaMyAttentions;
import cn.lornelor.international.bean.request.DxhQueryTypeRequest;
import cn.lornelor.international.bean.request.RequestUserBehaviorList;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.publicorigins.NewMediaPublicRegionOriginsActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class DxhIvoryFragment extends NewsChildFragBase {

    /**
     * Serves the paged article list requested in getData.
     */
    private SAASNetworkService cmsService;
    /**
     * Serves the recommended-account list requested in recommendOrigins.
     */
    private SAASNetworkService configService;
    private RefreshRecylerView refreshRecylerView;//列表
    private DxhQuickAdapter.MainAdapter mainAdapter;
    private DxhQuickAdapter.ListAdapter head_list1_adapter;
    private RecyclerView head_list1_rcy;
    private View header_list1;
    private DxhQuickAdapter.TabAdapter head_tab_adapter;
    private RecyclerView head_tab_rcy;
    private View header_tab;
    private View header_video;
    private View view;
    /**
     * One-based page number sent to getArticleListById; refresh resets it to 1, load-more
     * increments it, and failed loads decrement it but never below 1.
     */
    private int curPage = 1;

    @Override
    public void onResume() {
        super.onResume();
        setGzStatus();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflaterDefaultt, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The cached view is reused, so it must be detached from its previous parent first;
        // Android throws if a view that already has a parent is added again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            // Only the first call reaches this branch, so services, listeners and header views are
            // created exactly once.
            view = layoutInflaterDefaultt.inflate(R.layout.fragment_5_0_dxh, null);
            view.findViewById(R.id.img_jz).setVisibility(View.VISIBLE);
            cmsService = SAASRetrofitFactory.createCmsApi();
            configService = SAASRetrofitFactory.createConfigApi();
            //下拉刷新
            refreshRecylerView = (RefreshRecylerView) view.findViewById(R.id.pullrefreshList);
            refreshRecylerView.setMode(RefreshBase.Mode.PULL_FROM_START);
            refreshRecylerView.setScrollingWhileRefreshingEnabled(true);
            refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // Resetting to page 1 makes the response take the pageNo == 1 branch in
                    // getData, which replaces the list instead of appending to it.
                    curPage = 1;
                    recommendOrigins();
                    getData();
                }
            });
            mainAdapter = new DxhQuickAdapter.MainAdapter(new ArrayList<>());
            refreshRecylerView.setAdapter(mainAdapter);
            mainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The page advances before the request, and getData's failure paths undo this
                    // step so the next load-more retries the same page.
                    curPage++;
                    getData();
                }
            }, refreshRecylerView.getRefreshableView());
            // Looks up the clicked article in the main adapter's data and opens its detail screen.
            mainAdapter.setOnItemClickListener((adapter, view, position) -> {
                NewsItem item = mainAdapter.getData().get(position);
                item.jumpIntoDetail(getActivity());
            });

            view.findViewById(R.id.img_jz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShenCeUtils.baseModuleNewClick("dxh", "dxh_up", "河南文旅新媒体矩阵");
                    getActivity().startActivity(new Intent(getActivity(), NewMediaPublicRegionOriginsActivity.class));
                }
            });
            // Must run after mainAdapter exists, because initHeadView attaches its headers to it.
            initHeadView(layoutInflaterDefaultt);
        }
        // Both requests run on every onCreateView, including reuse of the cached view, with
        // whatever value curPage holds at that moment.
        recommendOrigins();
        getData();
        return view;
    }

    /**
     * Headers appear in the order they are added: article list, then account strip, then the plain
     * top header. The first two stay GONE until their data arrives.
     */
    private void initHeadView(LayoutInflater layoutInflater) {
        //列表
        header_list1 = layoutInflater.inflate(R.layout.header_dxh_list, refreshRecylerView.getRefreshableView(), false);
        head_list1_rcy = header_list1.findViewById(R.id.rcy);
        head_list1_rcy.setFocusableInTouchMode(false);
        head_list1_rcy.requestFocus();
        head_list1_rcy.setLayoutManager(new LinearLayoutManager(getActivity()));
        head_list1_adapter = new DxhQuickAdapter.ListAdapter(new ArrayList<>());
        head_list1_rcy.setAdapter(head_list1_adapter);
        head_list1_adapter.setOnItemClickListener((adapter, view, position) -> {
            NewsItem item = head_list1_adapter.getData().get(position);
            item.jumpIntoDetail(getActivity());
        });
        header_list1.setVisibility(View.GONE);
        mainAdapter.addHeaderView(header_list1);
        //tab
        header_tab = layoutInflater.inflate(R.layout.header_dxh_tab, refreshRecylerView.getRefreshableView(), false);
        head_tab_rcy = header_tab.findViewById(R.id.rcy);
        head_tab_rcy.setFocusableInTouchMode(false);
        head_tab_rcy.requestFocus();
        head_tab_rcy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        head_tab_adapter = new DxhQuickAdapter.TabAdapter(new ArrayList<>());
        head_tab_rcy.setAdapter(head_tab_adapter);
        head_tab_adapter.setOnItemClickListener((adapter, view, position) -> {
            // An appId of "1" opens the personal account page by id; any other value opens the
            // origin page by name and id.
            if ("1".equals(head_tab_adapter.getData().get(position).getAppId())) {
                //个人号
                DxhUtils.jumpPersonalDxh(getActivity(), head_tab_adapter.getData().get(position).getId());
            } else {
                DxhUtils.jumpNameToOriginActivity(getActivity(), head_tab_adapter.getData().get(position).getName(), head_tab_adapter.getData().get(position).getId());
            }
        });
        header_tab.setVisibility(View.GONE);
        header_tab.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), DxhAllActivity.class).putExtra("DxhAllActivity_type", "6"));
            }
        });
        mainAdapter.addHeaderView(header_tab);
        mainAdapter.addHeaderView(layoutInflater.inflate(R.layout.header_dxh_white_top, refreshRecylerView.getRefreshableView(), false));

    }

    //左右滑块
    public void recommendOrigins() {
        // The request type is chosen by Constant.DEBUG. The strip is shown only for a non-empty
        // result, and an empty result or a failure leaves it as it was. setGzStatus runs again
        // afterwards so the newly set items receive follow flags.
        configService.findFusionListByTypeV2(new DxhQueryTypeRequest(Constant.DEBUG?"9":"6")).enqueue(new MyBaseCallback<BaseEntity<List<DxhInfo>>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<List<DxhInfo>> baseEntitiy) {
                super.onSuccess(baseEntitiy);
                if (baseEntitiy.getResult().size() > 0) {
                    head_tab_adapter.setNewData(baseEntitiy.getResult());
                    header_tab.setVisibility(View.VISIBLE);
                    setGzStatus();
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    private void getData() {
        // Requests page curPage with a page size of 20.
        cmsService.getArticleListById("v3", "APP_ID_PLACEHOLDER", "1563704687501062145", curPage, 20).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> baseEntitiy) {
                super.onSuccess(baseEntitiy);
                // Ends the pull-to-refresh indicator on every successful response, whatever its
                // content.
                refreshRecylerView.onRefreshComplete();
                if (baseEntitiy.getResult() != null && baseEntitiy.getResult().getContent() != null) {
                    // The branch follows the page number the server reports, not curPage.
                    if (baseEntitiy.getResult().getPageNo() == 1) {
                        List<NewsItem> newsItems = baseEntitiy.getResult().getContent();
                        // The first three items go to the header list only when there are more
                        // than three. For example, 20 items put items 0–2 in the header and items
                        // 3–19 (17 items) in the main list. With three or fewer, the header is
                        // hidden and the main list gets them all.
                        if (newsItems.size() > 3) {
                            List<NewsItem> newsItems2 = new ArrayList<>();
                            newsItems2.add(newsItems.get(0));
                            newsItems2.add(newsItems.get(1));
                            newsItems2.add(newsItems.get(2));
                            // Marks the first header item and the first main-list item with
                            // setHindLine(true).
                            newsItems2.get(0).setHindLine(true);
                            head_list1_adapter.setNewData(newsItems2);
                            header_list1.setVisibility(View.VISIBLE);
                            newsItems.get(3).setHindLine(true);
                            // subList is a view backed by newsItems, not a separate copy.
                            mainAdapter.setNewData(newsItems.subList(3, newsItems.size()));
                        } else {
                            header_list1.setVisibility(View.GONE);
                            mainAdapter.setNewData(newsItems);
                        }
                    } else {
                        // Later pages keep only the items whose id is not already in the main
                        // adapter. The id list is rebuilt for each incoming item, so 20 new items
                        // against 40 existing ones build 20 lists of 40 ids.
                        List<NewsItem> newslist = baseEntitiy.getResult().getContent().stream().filter(item -> !mainAdapter.getData().stream().map(NewsItem::getId).collect(Collectors.toList()).contains(item.getId())).collect(Collectors.toList());
                        mainAdapter.addData(newslist);
                    }
                    // Load-more stops once the reported page reaches the total. For example,
                    // pageNo 3 with totalPage 3 calls loadMoreEnd, and a totalPage of 0 ends it on
                    // page 1.
                    if (baseEntitiy.getResult().getPageNo() >= baseEntitiy.getResult().getTotalPage()) {
                        mainAdapter.loadMoreEnd();
                    } else {
                        mainAdapter.loadMoreComplete();
                    }
                } else {
                    // A response with no result or no content is treated as a failure: the page is
                    // rolled back and load-more shows its failed state.
                    if (curPage > 1) curPage--;
                    mainAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // Same rollback as an empty response; this path also ends the refresh indicator,
                // because the success path that normally does so did not run.
                if (curPage > 1) curPage--;
                mainAdapter.loadMoreFail();
                refreshRecylerView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onNetReconnect() {
        super.onNetReconnect();
    }

    /**
     * Fetches the user's attention list and rewrites the follow flag of each item in the strip
     * adapter's own data list, then redraws it. Empty data, unparsable JSON, an unsuccessful
     * response or a null result all return early and leave the flags unchanged. The two list paths
     * (clearing on an empty list, matching otherwise) decide the flags.
     */
    private void setGzStatus() {
        DxhUtils.getAllDxhListByOkhttp(new RequestUserBehaviorList(), new DxhUtils.OnGetAllDxhListCallBack() {
            @Override
            public void onResponse(String data) {
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                try {
                    SaMyAttentions myAttentions = GSON.toObject(data, SaMyAttentions.class);
                    if (myAttentions == null || !myAttentions.getSuccess()) {
                        return;
                    }
                    SaMyAttentions.Result myAttentionsResult = myAttentions.getResult();
                    if (myAttentionsResult == null) {
                        return;
                    }
                    List<SaMyAttentions.Result.Content> myAttentionsList = myAttentionsResult.getContent();
                    List<DxhInfo> list2 = head_tab_adapter.getData();
                    // An empty or null attention list means nothing is followed, so every strip
                    // item is set to 0.
                    if (myAttentionsList == null || myAttentionsList.size() <= 0) {
                        if (list2.size() > 0) {
                            for (int k = 0; k < list2.size(); k++) {
                                list2.get(k).setFollow(0);
                            }
                            head_tab_adapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    if (list2.size() > 0) {
                        for (int k = 0; k < list2.size(); k++) {
                            // Each item is reset to 0 before matching, so an account that is no
                            // longer followed loses its flag. For example, with attentions whose
                            // objectIds are A and C and items A, B, C, the flags become 1, 0, 1.
                            int isFollow = 0;
                            list2.get(k).setFollow(isFollow);
                            for (int i = 0; i < myAttentionsList.size(); i++) {
                                // The inner loop stops at the first matching objectId, so
                                // duplicate attentions do not change the result.
                                if (myAttentionsList.get(i).getObjectId().equals(list2.get(k).getId())) {
                                    list2.get(k).setFollow(1);
                                    break;
                                }
                            }
                        }
                        head_tab_adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(String errorInfo) {

            }
        });
    }
}
