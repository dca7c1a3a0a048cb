/*
 * Shows a pull-to-refresh article feed with a stack of header views above it, filled by three
 * independent network requests. onCreateView builds and caches the view, then on every call fires
 * recommendOrigins for a horizontal strip of recommended accounts, getData for the paged article
 * list and getZt for a two-item topic strip. Pull-to-refresh repeats all three with curPage reset
 * to 1. getData splits page 1 between the lead image, two two-item lists and the main list, and
 * appends later pages with duplicate ids removed. setGzStatus, run on resume and after the account
 * strip loads, marks each account in the strip as followed or not.
 */
package cn.lornelor.international.m_dxh;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.DxhQuickAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DxhInfo;
import cn.lornelor.international.bean.RecommendTabBean;
import cn.lornelor.international.bean.SaMyAttentions;
import cn.lornelor.international.bean.request.DxhQueryTypeRequest;
import cn.lornelor.international.bean.request.RequestUserBehaviorList;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.m_news.NewsFragmentActivity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.UIUtils;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class DxhMediaFragment extends NewsChildFragBase {
    /**
     * cmsService serves the article lists used by getData and getZt; configService serves the
     * account list used by recommendOrigins.
     */
    private SAASNetworkService cmsService;
    private SAASNetworkService configService;

    private View view;
    private RefreshRecylerView refreshRecylerView;
    /**
     * 1-based page of the main list last requested. Load-more raises it, refresh sets it back to
     * 1, and getData lowers it again when a later page fails.
     */
    private int curPage = 1;

    /**
     * Lead-article header. Its tag holds the NewsItem to open on click, and the tag is null while
     * the header is hidden.
     */
    private View header_img;
    private ImageView head_img_img;
    private TextView head_img_title;

    /**
     * Each of the two list headers shows two page-1 articles: indices 1-2 here and 3-4 in
     * header_list2.
     */
    private View header_list1;
    private DxhQuickAdapter.ListAdapter head_list1_adapter;
    private RecyclerView head_list1_rcy;

    private View header_list2;
    private DxhQuickAdapter.ListAdapter head_list2_adapter;
    private RecyclerView head_list2_rcy;

    /**
     * Horizontal strip of recommended accounts, whose follow flags are kept current by
     * setGzStatus.
     */
    private View header_tab;
    private RecyclerView head_tab_rcy;
    private DxhQuickAdapter.TabAdapter head_tab_adapter;

    private DxhQuickAdapter.MainAdapter mainAdapter;

    /**
     * Horizontal topic strip filled by getZt; its "more" button opens the full topic channel.
     */
    private View header_zt;
    private ImageView head_zt_more;
    private RecyclerView head_zt_rcy;
    private DxhQuickAdapter.ZtAdapter head_zt_adapter;

    @Override
    public void onResume() {
        super.onResume();
        // Follow state can change on other screens, so it is refreshed every time the fragment
        // resumes.
        setGzStatus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is reused across onCreateView calls. It must be detached from its old
        // parent before it is returned, because a View can have only one parent.
        if (view != null) {
            ViewGroup vp = (ViewGroup) view.getParent();
            if (vp != null) {
                vp.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_5_0_dxh, null);

            // The services and all adapters are created only on first inflation, so the callbacks
            // always refer to the same instances.
            cmsService = SAASRetrofitFactory.createCmsApi();
            configService = SAASRetrofitFactory.createConfigApi();

            refreshRecylerView = view.findViewById(R.id.pullrefreshList);
            // Only pull-from-start refresh is enabled. Paging at the bottom is driven by the
            // adapter's load-more listener instead.
            refreshRecylerView.setMode(RefreshBase.Mode.PULL_FROM_START);
            refreshRecylerView.setScrollingWhileRefreshingEnabled(true);
            refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener<RefreshRecylerView.InternalRecyclerView>() {
                @Override
                public void onRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                    // With page 1, getData takes its page-1 branch, rebuilds the headers and
                    // replaces the main list instead of appending.
                    curPage = 1;
                    recommendOrigins();
                    getData();
                    getZt();
                }
            });

            // The main adapter must exist before initHeadView runs, because every header is added
            // to it.
            mainAdapter = new DxhQuickAdapter.MainAdapter(new ArrayList<>());
            refreshRecylerView.setAdapter(mainAdapter);
            mainAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // curPage is advanced before the request; getData rolls it back when the
                    // request fails.
                    curPage++;
                    getData();
                }
            }, refreshRecylerView.getRefreshableView());
            mainAdapter.setOnItemClickListener((adapter, view, position) -> {
                mainAdapter.getData().get(position).jumpIntoDetail(getActivity());
            });

            initHeadView(inflater);
        }

        // These requests run on every onCreateView, including reuse of the cached view. curPage is
        // not reset here, so a reused view requests whatever page it last reached.
        recommendOrigins();
        getData();
        getZt();

        return view;
    }

    private void initHeadView(LayoutInflater inflater){
        // Each header is inflated against the recycler view without attaching, so it gets that
        // parent's layout params and the adapter places it. Headers appear in the order they are
        // added: image, list1, accounts, list2, topics, spacer.
        header_img = inflater.inflate(R.layout.header_dxh_img, refreshRecylerView.getRefreshableView(), false);
        head_img_img = header_img.findViewById(R.id.img);
        // The image spans the screen width minus 30dp at a 16:9 ratio. For example, 1080px minus
        // 90px (30dp at 3x) gives 990 wide and round(990 / 1.7778) = 557 high.
        int imageWidth = ScreenUtils.widthPixels - UIUtils.dp2px(30.0f);
        int imageHeight = Math.round(imageWidth / 1.77777778f);
        ViewGroup.LayoutParams params = head_img_img.getLayoutParams();
        params.width = imageWidth;
        params.height = imageHeight;
        head_img_img.setLayoutParams(params);
        head_img_title = header_img.findViewById(R.id.tv_title);
        // Stays hidden until getData receives a page 1 with more than five items.
        header_img.setVisibility(View.GONE);
        header_img.setOnClickListener(v -> {
            // The tag is null when page 1 had five or fewer items, so a tap then does nothing.
            if(header_img.getTag() != null){
                ((NewsItem) header_img.getTag()).jumpIntoDetail(getActivity());
            }
        });
        mainAdapter.addHeaderView(header_img);

        header_list1 = inflater.inflate(R.layout.header_dxh_list, refreshRecylerView.getRefreshableView(), false);
        head_list1_rcy = header_list1.findViewById(R.id.rcy);
        head_list1_rcy.setFocusableInTouchMode(false);
        head_list1_rcy.requestFocus();
        head_list1_rcy.setLayoutManager(new LinearLayoutManager(getActivity()));
        head_list1_adapter = new DxhQuickAdapter.ListAdapter(new ArrayList<>());
        head_list1_rcy.setAdapter(head_list1_adapter);
        head_list1_adapter.setOnItemClickListener((adapter, view, position) -> {
            head_list1_adapter.getData().get(position).jumpIntoDetail(getActivity());
        });
        header_list1.setVisibility(View.GONE);
        mainAdapter.addHeaderView(header_list1);

        header_tab = inflater.inflate(R.layout.header_dxh_tab, refreshRecylerView.getRefreshableView(), false);
        head_tab_rcy = header_tab.findViewById(R.id.rcy);
        head_tab_rcy.setFocusableInTouchMode(false);
        head_tab_rcy.requestFocus();
        head_tab_rcy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        head_tab_adapter = new DxhQuickAdapter.TabAdapter(new ArrayList<>());
        head_tab_rcy.setAdapter(head_tab_adapter);
        head_tab_adapter.setOnItemClickListener(((adapter12, view, position) -> {
            // Accounts whose appId is "1" open the personal page by id. All others open the origin
            // page by name and id.
            if("1".equals(head_tab_adapter.getData().get(position).getAppId())){
                DxhUtils.jumpPersonalDxh(getActivity(), head_tab_adapter.getData().get(position).getId());
            }else {
                DxhUtils.jumpNameToOriginActivity(getActivity(), head_tab_adapter.getData().get(position).getName(), head_tab_adapter.getData().get(position).getId());
            }
        }));
        header_tab.setVisibility(View.GONE);
        header_tab.findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full account list for type "5", the same type recommendOrigins
                // requests.
                startActivity(new Intent(getActivity(), DxhAllActivity.class).putExtra("DxhAllActivity_type", "5"));
            }
        });
        mainAdapter.addHeaderView(header_tab);

        header_list2 = inflater.inflate(R.layout.header_dxh_list, refreshRecylerView.getRefreshableView(), false);
        head_list2_rcy = header_list2.findViewById(R.id.rcy);
        head_list2_rcy.setFocusableInTouchMode(false);
        head_list2_rcy.requestFocus();
        head_list2_rcy.setLayoutManager(new LinearLayoutManager(getActivity()));
        head_list2_adapter = new DxhQuickAdapter.ListAdapter(new ArrayList<>());
        head_list2_rcy.setAdapter(head_list2_adapter);
        head_list2_adapter.setOnItemClickListener((adapter, view, position) -> {
            head_list2_adapter.getData().get(position).jumpIntoDetail(getActivity());
        });
        header_list2.setVisibility(View.GONE);
        mainAdapter.addHeaderView(header_list2);

        header_zt = inflater.inflate(R.layout.header_dxh_zt, refreshRecylerView.getRefreshableView(), false);
        head_zt_more = header_zt.findViewById(R.id.more);
        head_zt_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the module click before navigating.
                ShenCeUtils.baseModuleClick("up", "tjzt");

                // Builds a channel bean with the same id that getZt queries, so the opened screen
                // lists the channel the strip previews.
                RecommendTabBean.ResultBean resultBean = new RecommendTabBean.ResultBean();
                resultBean.setName("推荐专题");
                resultBean.setId("1563704591622852610");
                Intent intent = new Intent(getActivity(), NewsFragmentActivity.class);
                intent.putExtra("NewsFragmentActivity_selectionChannel", resultBean);
                startActivity(intent);
            }
        });
        head_zt_rcy = header_zt.findViewById(R.id.rcy);
        head_zt_rcy.setFocusableInTouchMode(false);
        head_zt_rcy.requestFocus();
        head_zt_rcy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        head_zt_adapter = new DxhQuickAdapter.ZtAdapter(new ArrayList<>());
        head_zt_rcy.setAdapter(head_zt_adapter);
        head_zt_adapter.setOnItemClickListener(((adapter12, view, position) -> {
            head_zt_adapter.getData().get(position).jumpIntoDetail(getActivity());
        }));
        header_zt.setVisibility(View.GONE);
        mainAdapter.addHeaderView(header_zt);

        // A plain spacer layout, added last so it sits directly above the first main-list item.
        mainAdapter.addHeaderView(inflater.inflate(R.layout.header_dxh_white_top, refreshRecylerView.getRefreshableView(), false));
    }


    /**
     * 加载推荐原创号列表，并更新其关注状态
     */
    public void recommendOrigins() {
        // An empty result leaves the strip's earlier data and visibility unchanged, and failures
        // are ignored.
        configService.findFusionListByType(new DxhQueryTypeRequest("5"))
                .enqueue(new MyBaseCallback<BaseEntity<List<DxhInfo>>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<List<DxhInfo>> originItemBeanBaseEntity) {
                        super.onSuccess(originItemBeanBaseEntity);
                        if (originItemBeanBaseEntity.getResult().size() > 0) {
                            head_tab_adapter.setNewData(originItemBeanBaseEntity.getResult());
                            header_tab.setVisibility(View.VISIBLE);
                            // Called after setNewData because it sets follow flags on the
                            // adapter's current items; calling it earlier would mark the previous
                            // list.
                            setGzStatus();
                        }
                    }

                    @Override
                    public void onFail(String errMsg) {

                    }
                });
    }

    private void getZt(){
        // Requests page 1 with a page size of 2 from the topic channel. Both getZt and getData end
        // the refresh indicator, so it stops at whichever response arrives first.
        cmsService.getArticleListById("v3", "YOUR_APP_ID", "1563704591622852610", 1, 2).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> descriptionArticleBeanBaseEntity) {
                super.onSuccess(descriptionArticleBeanBaseEntity);
                refreshRecylerView.onRefreshComplete();
                // Any exception while reading the content, such as a null result, is swallowed and
                // leaves the strip as it was.
                try {
                    head_zt_adapter.setNewData(descriptionArticleBeanBaseEntity.getResult().getContent());
                    header_zt.setVisibility(View.VISIBLE);
                }catch (Exception e){
                }
            }

            @Override
            public void onFail(String errMsg) {
                refreshRecylerView.onRefreshComplete();
            }
        });
    }

    private void getData(){
        // Captures the page this request is for, since curPage may change before the response
        // arrives. For example, load-more raises curPage from 2 to 3 and the request fails;
        // curPage still equals 3, so it returns to 2. If a refresh set it to 1 in the meantime,
        // nothing is rolled back.
        final int page = curPage;
        cmsService.getArticleListById("v3", "YOUR_APP_ID", "1563704514313441282", curPage, 20).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> descriptionArticleBeanBaseEntity) {
                super.onSuccess(descriptionArticleBeanBaseEntity);

                refreshRecylerView.onRefreshComplete();

                if(descriptionArticleBeanBaseEntity.getResult() != null &&
                        descriptionArticleBeanBaseEntity.getResult().getContent() != null){
                    // The branch follows the pageNo reported by the server, not the local page.
                    if(descriptionArticleBeanBaseEntity.getResult().getPageNo() == 1){
                        List<NewsItem> datas = descriptionArticleBeanBaseEntity.getResult().getContent();
                        // Needs at least six items. Index 0 goes to the image header, 1-2 to
                        // list1, 3-4 to list2, and 5 onward to the main list; a 20-item page
                        // leaves 15 for the main list.
                        if(datas.size() > 5){
                            if(getActivity()!=null){
                                Glide.with(getActivity()).load(datas.get(0).getCoverImg()).apply(GlideConfigs.item_pic16x9_1).into(head_img_img);
                            }
                            head_img_title.setText(datas.get(0).getTitle());
                            header_img.setTag(datas.get(0));
                            header_img.setVisibility(View.VISIBLE);

                            List<NewsItem> list1 = new ArrayList<>();
                            list1.add(datas.get(1));
                            list1.add(datas.get(2));
                            // The first item of each group is flagged with setHindLine, and the
                            // same is done for item 5, which opens the main list.
                            list1.get(0).setHindLine(true);
                            head_list1_adapter.setNewData(list1);
                            header_list1.setVisibility(View.VISIBLE);

                            List<NewsItem> list2 = new ArrayList<>();
                            list2.add(datas.get(3));
                            list2.add(datas.get(4));
                            list2.get(0).setHindLine(true);
                            head_list2_adapter.setNewData(list2);
                            header_list2.setVisibility(View.VISIBLE);

                            datas.get(5).setHindLine(true);
                            // subList is a view backed by datas, so the main adapter receives
                            // items from index 5 on without copying.
                            mainAdapter.setNewData(datas.subList(5, datas.size()));
                        }else {
                            // With five or fewer items the image and both list headers are hidden,
                            // the tag is cleared, and the whole page goes to the main list.
                            header_img.setTag(null);
                            header_img.setVisibility(View.GONE);
                            header_list1.setVisibility(View.GONE);
                            header_list2.setVisibility(View.GONE);
                            mainAdapter.setNewData(datas);
                        }
                    }else {
                        // Later pages drop items whose id is already in the main list; items shown
                        // in the headers are not checked. The id list is rebuilt for each incoming
                        // item, so the cost grows with list size times page size.
                        List<NewsItem> waitAdd = descriptionArticleBeanBaseEntity.getResult().getContent()
                                .stream().filter(newsItem -> {
                                    return !mainAdapter.getData().stream()
                                            .map(NewsItem::getId).collect(Collectors.toList())
                                            .contains(newsItem.getId());
                                }).collect(Collectors.toList());
                        mainAdapter.addData(waitAdd);
                    }
                    // Load-more ends once pageNo reaches totalPage. For example, page 3 of 3 ends
                    // it, while page 2 of 3 allows another request.
                    if(descriptionArticleBeanBaseEntity.getResult().getPageNo() >= descriptionArticleBeanBaseEntity.getResult().getTotalPage()){
                        mainAdapter.loadMoreEnd();
                    }else {
                        mainAdapter.loadMoreComplete();
                    }
                }else {
                    // A missing result or content counts as a failure: the page is rolled back and
                    // load-more shows its failure state.
                    if (page > 1 && curPage == page) curPage--;
                    mainAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(String errMsg) {
                // A network failure does the same and also stops the refresh indicator.
                if (page > 1 && curPage == page) curPage--;
                mainAdapter.loadMoreFail();
                refreshRecylerView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onNetReconnect() {
        // Only delegates to the base class; nothing is reloaded here.
        super.onNetReconnect();
    }

    /**
     * Fetches the user's follow list and rewrites each strip account's follow flag: 1 when an
     * entry's objectId equals the account id, otherwise 0. An empty or missing content list resets
     * every account to 0. An empty response, an unsuccessful bean, a null result, a parse error or
     * onError leave the flags unchanged.
     */
    private void setGzStatus(){
        DxhUtils.getAllDxhListByOkhttp(new RequestUserBehaviorList(), new DxhUtils.OnGetAllDxhListCallBack() {
            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        SaMyAttentions bean = GSON.toObject(response, SaMyAttentions.class);
                        if (bean != null && bean.getSuccess()) {
                            SaMyAttentions.Result result = bean.getResult();
                            if (result != null) {
                                List<SaMyAttentions.Result.Content> content = result.getContent();
                                // This is the adapter's own list, so the flag changes made below
                                // become visible after notifyDataSetChanged.
                                List<DxhInfo> mineoData = head_tab_adapter.getData();
                                if (content != null && content.size() > 0) {
                                    if (mineoData.size() > 0) {
                                        for (DxhInfo originItemBean : mineoData) {
                                            // Reset to 0 first so an account no longer in the
                                            // follow list is cleared.
                                            originItemBean.setFollow(0);
                                            for (SaMyAttentions.Result.Content c : content) {
                                                if (c.getObjectId().equals(originItemBean.getId())) {
                                                    originItemBean.setFollow(1);
                                                    // The first matching entry is enough, so the search
                                                    // stops there.
                                                    break;
                                                }
                                            }
                                        }
                                        head_tab_adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    // With no follow entries at all, every account in the strip is
                                    // shown as not followed.
                                    if (mineoData.size() > 0) {
                                        for (DxhInfo originItemBean : mineoData) {
                                            originItemBean.setFollow(0);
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
            public void onError(String msg) {

            }
        });
    }

}
