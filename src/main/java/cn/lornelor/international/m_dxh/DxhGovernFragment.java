/*
 * Shows a pull-to-refresh article feed with two header sections above it. The first header holds
 * the first three articles of page one, and the second is a horizontal strip of recommended media
 * accounts whose follow flags are synced with the user's followed list. Creating the view or
 * pulling to refresh fires recommendOrigins and getData side by side, and load-more increments
 * curPage before calling getData, which rolls the page back on failure. setGzStatus runs on every
 * resume and again after recommendations arrive, so the follow markers are applied whichever
 * request finishes last. The inflated view is kept in a field and reattached on later onCreateView
 * calls.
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

public class DxhGovernFragment extends NewsChildFragBase {
    private View view;
    private RefreshRecylerView refreshRecylerView;
    private View header_list1;
    private RecyclerView head_list1_rcy;
    private DxhQuickAdapter.ListAdapter head_list1_adapter;
    private View header_tab;
    private RecyclerView head_tab_rcy;
    private DxhQuickAdapter.TabAdapter head_tab_adapter;

    private DxhQuickAdapter.MainAdapter mainAdapter;

    private SAASNetworkService cmsService, configService;

    /**
     * One-based page number sent with the article request. It is reset to 1 on refresh,
     * incremented before each load-more, and decremented when a later page fails, so the next
     * attempt asks for the same page again.
     */
    private int curPage = 1;


    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the follow flags each time the fragment resumes, so follows changed on another
        // screen show up here; it has an effect only once the strip holds data.
        setGzStatus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and its adapters and listeners are built only on the first call; later calls
        // reuse the cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_5_0_dxh, null);
            view.findViewById(R.id.img_jz).setVisibility(View.VISIBLE);
            cmsService = SAASRetrofitFactory.createCmsApi();
            configService = SAASRetrofitFactory.createConfigApi();
            //数据
            refreshRecylerView = view.findViewById(R.id.pullrefreshList);
            // Only pulling from the top is enabled; paging comes from the adapter's load-more
            // listener instead.
            refreshRecylerView.setMode(RefreshBase.Mode.PULL_FROM_START);
            refreshRecylerView.setScrollingWhileRefreshingEnabled(true);
            refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onRefresh(RefreshBase refreshView) {
                    // Resetting to page 1 makes getData take its first-page branch, replacing the
                    // main list and the header rows instead of appending.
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
                    // The page is advanced before the request, and getData steps it back if the
                    // request or its result fails.
                    curPage++;
                    getData();
                }
            }, refreshRecylerView.getRefreshableView());
            mainAdapter.setOnItemClickListener((adapter, view, position) -> {
                mainAdapter.getData().get(position).jumpIntoDetail(getActivity());
            });

            view.findViewById(R.id.img_jz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShenCeUtils.baseModuleNewClick("dxh", "dxh_up", "河南文旅新媒体矩阵");
                    getActivity().startActivity(new Intent(getActivity(), NewMediaPublicRegionOriginsActivity.class));
                }
            });
            initHeadView(inflater);
        } else {
            //复用已创建的视图，先从原父布局移除
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }

        // Runs for both new and reused views, so each onCreateView reloads the recommendations and
        // the article page that curPage currently holds.
        recommendOrigins();
        getData();

        return view;
    }

    private void initHeadView(LayoutInflater inflater) {
        //文章头部列表
        header_list1 = inflater.inflate(R.layout.header_dxh_list, (ViewGroup) refreshRecylerView.getRefreshableView(), false);
        head_list1_rcy = header_list1.findViewById(R.id.rcy);
        head_list1_rcy.setFocusableInTouchMode(false);
        head_list1_rcy.requestFocus();
        head_list1_rcy.setLayoutManager(new LinearLayoutManager(getActivity()));
        head_list1_adapter = new DxhQuickAdapter.ListAdapter(new ArrayList<>());
        head_list1_rcy.setAdapter(head_list1_adapter);
        head_list1_adapter.setOnItemClickListener((adapter, view, position) -> {
            head_list1_adapter.getData().get(position).jumpIntoDetail(getActivity());
        });
        // Stays hidden unless the first page returns more than three articles.
        header_list1.setVisibility(View.GONE);
        mainAdapter.addHeaderView(header_list1);

        //推荐
        header_tab = inflater.inflate(R.layout.header_dxh_tab, (ViewGroup) refreshRecylerView.getRefreshableView(), false);
        head_tab_rcy = header_tab.findViewById(R.id.rcy);
        head_tab_rcy.setFocusableInTouchMode(false);
        head_tab_rcy.requestFocus();
        head_tab_rcy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        head_tab_adapter = new DxhQuickAdapter.TabAdapter(new ArrayList<>());
        head_tab_rcy.setAdapter(head_tab_adapter);
        head_tab_adapter.setOnItemClickListener((adapter, view, position) -> {
            // An app id of "1" opens a personal page by id; any other value opens the origin
            // screen by name and id.
            if ("1".equals(head_tab_adapter.getData().get(position).getAppId())) {
                DxhUtils.jumpPersonalDxh(getActivity(), head_tab_adapter.getData().get(position).getId());
            } else {
                DxhUtils.jumpNameToOriginActivity(getActivity(), head_tab_adapter.getData().get(position).getName(), head_tab_adapter.getData().get(position).getId());
            }
        });
        // Hidden until recommendOrigins receives a non-empty list.
        header_tab.setVisibility(View.GONE);
        header_tab.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes type "4", the same type recommendOrigins queries, so the full list
                // matches the strip.
                startActivity(new Intent(getActivity(), DxhAllActivity.class).putExtra("DxhAllActivity_type", "4"));
            }
        });
        mainAdapter.addHeaderView(header_tab);

        // Added last, so the order above the articles is the three-article header, then the
        // recommendation strip, then this spacer.
        mainAdapter.addHeaderView(inflater.inflate(R.layout.header_dxh_white_top, (ViewGroup) refreshRecylerView.getRefreshableView(), false));
    }

    /**
     * 推荐的新媒体号
     */
    public void recommendOrigins() {
        // Asks for type "4" accounts. An empty result leaves the strip hidden, and failures are
        // ignored, which keeps whatever the strip already shows.
        configService.findFusionListByType(new DxhQueryTypeRequest("4")).enqueue(new MyBaseCallback<BaseEntity<List<DxhInfo>>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<List<DxhInfo>> listBaseEntity) {
                super.onSuccess(listBaseEntity);
                if (listBaseEntity.getResult().size() > 0) {
                    head_tab_adapter.setNewData(listBaseEntity.getResult());
                    header_tab.setVisibility(View.VISIBLE);
                    // Runs after the new items are set, so the follow flags are applied to the
                    // objects the strip now holds.
                    setGzStatus();
                }
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
    }

    /**
     * 文章列表，第一页的前三条放入头部列表
     */
    private void getData() {
        // Requests 20 articles for curPage; the fixed arguments select which article list is
        // loaded.
        cmsService.getArticleListById("v3", "e5cd7e4891bf95d1d19206ce24a7b32e", "1563704453676388354", curPage, 20).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> articleBeanBaseEntity) {
                super.onSuccess(articleBeanBaseEntity);
                refreshRecylerView.onRefreshComplete();
                // A missing result or content is handled like a failed request: a page above 1 is
                // rolled back and load-more shows its failed state.
                if (articleBeanBaseEntity.getResult() == null || articleBeanBaseEntity.getResult().getContent() == null) {
                    if (curPage > 1) {
                        curPage--;
                    }
                    mainAdapter.loadMoreFail();
                    return;
                }
                // The branch follows the page number in the response rather than curPage.
                if (articleBeanBaseEntity.getResult().getPageNo() == 1) {
                    List<NewsItem> beanList = articleBeanBaseEntity.getResult().getContent();
                    // For example, a first page of 20 items puts items 0–2 into the header list
                    // and items 3–19 (17 rows) into the main list, flagging the first row of each.
                    // With three or fewer items, all of them go to the main list and the header is
                    // hidden.
                    if (beanList.size() > 3) {
                        List<NewsItem> datas = new ArrayList<>();
                        datas.add(beanList.get(0));
                        datas.add(beanList.get(1));
                        datas.add(beanList.get(2));
                        datas.get(0).setHindLine(true);
                        head_list1_adapter.setNewData(datas);
                        header_list1.setVisibility(View.VISIBLE);
                        beanList.get(3).setHindLine(true);
                        mainAdapter.setNewData(beanList.subList(3, beanList.size()));
                    } else {
                        header_list1.setVisibility(View.GONE);
                        mainAdapter.setNewData(beanList);
                    }
                } else {
                    // Later pages drop any article whose id already appears in the main adapter's
                    // data, so items that shift between server pages are not shown twice.
                    List<NewsItem> beanList = articleBeanBaseEntity.getResult().getContent().stream()
                            .filter(item -> {
                                List<String> ids = mainAdapter.getData().stream().map(NewsItem::getId).collect(Collectors.toList());
                                return !ids.contains(item.getId());
                            })
                            .collect(Collectors.toList());
                    mainAdapter.addData(beanList);
                }
                // For example, pageNo 5 of totalPage 5 switches load-more to its end state, while
                // pageNo 2 of 5 allows another request.
                if (articleBeanBaseEntity.getResult().getPageNo() >= articleBeanBaseEntity.getResult().getTotalPage()) {
                    mainAdapter.loadMoreEnd();
                } else {
                    mainAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFail(String errMsg) {
                // Same rollback as for an empty result: curPage 3 falls back to 2, so the next
                // load-more asks for page 3 again.
                if (curPage > 1) {
                    curPage--;
                }
                mainAdapter.loadMoreFail();
                refreshRecylerView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onNetReconnect() {
        super.onNetReconnect();
    }

    //设置公众号的关注状态
    private void setGzStatus() {
        // Fetches the user's followed list and marks a strip item as followed when any entry's
        // objectId equals its id. Every item is reset to 0 first, so accounts no longer followed
        // lose their mark, and an empty list clears all marks. Parse errors and onError leave the
        // flags unchanged.
        DxhUtils.getAllDxhListByOkhttp(new RequestUserBehaviorList(), new DxhUtils.OnGetAllDxhListCallBack() {
            @Override
            public void onResponse(String s) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        SaMyAttentions mySubscription = GSON.toObject(s, SaMyAttentions.class);
                        if (mySubscription != null && mySubscription.getSuccess()) {
                            SaMyAttentions.Result result = mySubscription.getResult();
                            if (result != null) {
                                List<SaMyAttentions.Result.Content> list = result.getContent();
                                List<DxhInfo> typeInfos = head_tab_adapter.getData();
                                if (list != null && list.size() > 0) {
                                    // An empty strip means recommendations have not arrived yet;
                                    // recommendOrigins calls this method again once they do.
                                    if (typeInfos.size() > 0) {
                                        for (DxhInfo dxhInfo : typeInfos) {
                                            dxhInfo.setFollow(0);
                                            for (SaMyAttentions.Result.Content content : list) {
                                                if (content.getObjectId().equals(dxhInfo.getId())) {
                                                    dxhInfo.setFollow(1);
                                                    break;
                                                }
                                            }
                                        }
                                        head_tab_adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    if (typeInfos.size() > 0) {
                                        for (DxhInfo dxhInfo : typeInfos) {
                                            dxhInfo.setFollow(0);
                                        }
                                        head_tab_adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }
}
