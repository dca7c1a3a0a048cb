/*
 * Runs one tab of a search screen. It fetches article search results page by page over HTTP and
 * fills a pull-to-refresh list, and the title passed in the arguments picks the adapter and the
 * request path. The "全部" tab goes through searchAll, which also reads fusion infos and stacks
 * header views above the articles. Other tabs share stringCallback. Search state lives in fields:
 * setNewSearch stores the pending text, onResume clears the list and starts searchNewStr, and
 * pull-up calls loadMore with lastSearchStr and curPage, which rises by one after each page that
 * adds rows. EventBus events update follow and join flags on rows already shown.
 */
package cn.lornelor.international.m_news.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.DxqQuickAdapter;
import cn.lornelor.international.adapter.HomeSearchResultChannelAdap;
import cn.lornelor.international.adapter.HomeSearchResultCollectionItemAdap;
import cn.lornelor.international.adapter.HomeSearchResultDxhAdap;
import cn.lornelor.international.adapter.HomeSearchResultMainAdap;
import cn.lornelor.international.adapter.HomeSearchResultTvAdap;
import cn.lornelor.international.adapter.SearchDXHAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.bean.DxqInfoBean;
import cn.lornelor.international.bean.GzInfoBean;
import cn.lornelor.international.bean.ItemBean;
import cn.lornelor.international.bean.SearchDxhUserInfoResultBean;
import cn.lornelor.international.business.BusinessState;
import cn.lornelor.international.event.DxqJoinTypeChangeEvent;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_common.KeyBoardUtils;
import cn.lornelor.international.m_common.UserActionUtils;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.m_news.FilmAndTelevisionActivity;
import cn.lornelor.international.m_news.headerLline.HomeZbjxNewsRecyclerAdapter;
import cn.lornelor.international.model.mybeans.NewsBean1;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.model.mybeans.NewsResBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.personview.AvatarImageView;
import cn.lornelor.international.personview.RoundAngleImageView;
import cn.lornelor.international.personview.ScreenUtils;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.DxhUtils;
import cn.lornelor.international.utils.ExposureUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.GzLayout;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;
import cn.lornelor.international.widgets.recylerlinktablayout.SpaceItemDecoration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * One instance per result tab; all request, paging and header state is per instance and lives in
 * the fields below.
 */
public class NewsResultInnerFrag extends Fragment {

    /**
     * Read from the "EXTRA" argument in onCreateView.
     */
    private String channelCodes;
    /**
     * Compared against "全部", "南阳号" and "南阳圈" to choose the adapter, request and clearing path; any
     * other title uses mainAdap with stringCallback.
     */
    private String title;
    /**
     * Text to search on the next onResume while isNewSearch is true; set from the "EXTRA_2"
     * argument or by setNewSearch.
     */
    private String searchStrAwait;
    /**
     * One-based number of the page to request next. searchNewStr, setNewSearch and clear reset it
     * to 1. A response advances it only after rows were added, so an empty page leaves it
     * unchanged.
     */
    private int curPage = 1;
    /**
     * Read from the "EXTRA_TYPE" argument; defaults to 0 when there are no arguments.
     */
    private int qualify_type = 0;
    /**
     * Kept after the first onCreateView so later calls return the same inflated tree instead of
     * rebuilding the list.
     */
    View view;
    private RefreshRecylerView refreshRecylerView;
    private RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    private HomeZbjxNewsRecyclerAdapter mainAdap;
    /**
     * Every header added to the internal list is recorded here, so removeHeaderViews can take all
     * of them off before a first page or a cleared tab is drawn again.
     */
    private List<View> headerViews = new ArrayList<>();
    /**
     * Text of the latest searchNewStr call, reused by pull-down, pull-up and for highlighting
     * matches in header views.
     */
    private String lastSearchStr;
    /**
     * Starts true so the first onResume runs a search. Each response callback sets it to false,
     * and setNewSearch sets it true again.
     */
    private boolean isNewSearch = true;
    /**
     * Follow button inside the daxiang header. It stays null while no such header exists, which
     * makes setGzStatus do nothing.
     */
    private GzLayout mGzlayout;
    /**
     * Ids taken from the daxiang header, used for the follow-state lookup and for navigation; an
     * mAppId of "1" picks the personal page.
     */
    private String mDxhId, mAppId;
    /**
     * Article id of the collection shown as a header, taken on the first page of "全部" and kept for
     * later pages so matching collection articles are dropped from the list.
     */
    private String mFilterId;
    private SearchActivity searchActivity;
    /**
     * Empty-result view, hidden at the start of every searchNewStr and shown only when a first
     * page brings nothing.
     */
    private View mViewNoData;
    private SearchDXHAdapter dxhAdap;
    private DxqQuickAdapter.SearchListAdapter dxqAdap;

    /**
     * Response handler shared by searchNewStr and loadMore for titles other than "全部"; curPage
     * decides whether rows replace or extend the list.
     */
    private StringCallback stringCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            setErrorEvent();
        }

        @Override
        public void onResponse(String response, int id) {
            // Stays true unless rows were added, so the check after the try can tell an empty page
            // from a filled one.
            boolean noResult = true;
            Log.e("搜索结果",response);
            try {
                // Stops the pull indicator before parsing, so it is already stopped if parsing
                // throws.
                refreshRecylerView.onRefreshComplete();
                if(isNewSearch){
                    isNewSearch = false;
                }
                NewsResBean bean = GSON.toObject(response,NewsResBean.class);
                // Only a non-null bean with code 200 changes the list; any other response falls
                // through to the empty check.
                if(bean != null && bean.getCode() == 200){
                    List<NewsItem> listResult = bean.getResult();
                    if(listResult != null){
                        // The page count is derived from total. For example, total 25 gives
                        // (25+14)/15 = 2, so more data is offered while curPage is 1.
                        refreshRecylerView.setHasMoreData(curPage<((bean.getTotal()+14)/15));
                        if(listResult!=null && listResult.size()>0){
                            // The first page replaces what the adapter held, so rows from the
                            // previous search do not stay; the keyboard is hidden only then.
                            if(curPage == 1){
                                KeyBoardUtils.hideKeyBoard(refreshRecylerView);
                                mainAdap.clear();
                            }
                            mainAdap.addAll(listResult);
                            mainAdap.notifyDataSetChanged();
                            // Moved on only after rows were appended, so the next loadMore asks
                            // for the following page.
                            curPage++;
                            noResult = false;
                        }
                    }else{
                        // A missing result list turns pull-up loading off.
                        refreshRecylerView.setHasMoreData(false);
                    }

                }
            }catch (Exception e){
            }
            // For example, a first page with an empty list leaves noResult true and curPage at 1,
            // so the empty view appears. An empty later page has curPage above 1 and leaves the
            // view hidden.
            if(noResult && curPage == 1){
                mViewNoData.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Reuses the cached view when the fragment is recreated. It must first be detached from its
     * old parent, because Android throws IllegalStateException when a view that already has a
     * parent is added again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(view!=null){
            ViewParent parent = view.getParent();
            if(parent!=null){
                ((ViewGroup)parent).removeView(view);
            }
            return view;
        }
        // The isRegistered check keeps register from running a second time for this instance;
        // onDestroy unregisters it.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        view = inflater.inflate(R.layout.frag_home_search_result,container,false);
        mViewNoData = view.findViewById(R.id.view_no_data);
        // The host must be a SearchActivity, otherwise this cast throws ClassCastException; the
        // instance is later used as the context for adapters, inflation and Glide.
        searchActivity = (SearchActivity) getActivity();
        refreshRecylerView = view.findViewById(R.id.pullrefreshList);
        internalRecyclerView = refreshRecylerView.getRefreshableView();

        // Arguments are read before initRlv because title decides which adapter it creates.
        Bundle bundle = getArguments();
        if(bundle!=null){
            qualify_type = bundle.getInt("EXTRA_TYPE");
            channelCodes = bundle.getString("EXTRA");
            title = bundle.getString("EXTRA_1");
            searchStrAwait = bundle.getString("EXTRA_2");
        }
        // The "南阳号" tab skips exposure recording; onPause and setUserVisibleHint use the same tag
        // string.
        if(!"南阳号".equals(title)){
            ExposureUtils.recordViewShowCount(internalRecyclerView,true,"南阳$##$首页$##$搜索$##$");
        }
        initRlv();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * For every row whose getArticleOriginId equals gzInfo.origin, sets the follow flag to the
     * opposite of isGz and redraws that row; all matching rows are updated, not just the first.
     * Any exception, such as a null adapter or a null origin, is caught and ignored.
     */
    @Subscribe
    public void onGetGzInfo(GzInfoBean gzInfo){
        try {
            for(int i=0;i<mainAdap.getData().size();i++){
                NewsItem data = mainAdap.getData().get(i);
                if(data.getArticleOriginId().equals(gzInfo.origin)){
                    data.setFollowFlag(!gzInfo.isGz);
                    mainAdap.notifyItemChanged(i);
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * A pending search starts here. setNewSearch on a tab that is not showing only stores the
     * text, and the request runs once this tab resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(isNewSearch){
            // clear runs before the request so old rows, headers and daxiang ids are gone before
            // the new first page arrives.
            clear();
            searchNewStr(searchStrAwait);
        }
        // Follow state is fetched again on each resume, since it may have changed on another
        // screen.
        setGzStatus();
        if(!"南阳号".equals(title)){
            ExposureUtils.resetTime();
        }
    }

    /**
     * On pause the views still visible in the list are reported with the same tag used when
     * recording began; the "南阳号" tab is skipped.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(!"南阳号".equals(title)){
            ExposureUtils.getVisibleViews(internalRecyclerView,2,"南阳$##$首页$##$搜索$##$");
        }
    }

    /**
     * Picks the adapter by title: "南阳圈" gets dxqAdap, "南阳号" gets dxhAdap, and every other title,
     * "全部" included, gets mainAdap. Pull-down restarts from page 1 with lastSearchStr, and pull-up
     * continues at curPage with the same text.
     */
    private void initRlv(){
        if("南阳圈".equals(title)){
            dxqAdap = new DxqQuickAdapter.SearchListAdapter(new ArrayList<>());
            refreshRecylerView.setAdapter(dxqAdap);
        }else if("南阳号".equals(title)){
            dxhAdap = new SearchDXHAdapter(searchActivity);
            refreshRecylerView.setAdapter(dxhAdap);
        }else{
            mainAdap = new HomeZbjxNewsRecyclerAdapter(
                    searchActivity,this,refreshRecylerView.getRefreshableView(),false);
            refreshRecylerView.setAdapter(mainAdap);
        }
        refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                searchNewStr(lastSearchStr);
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                loadMore(lastSearchStr);
            }
        });
    }


    /**
     * Only records the search and resets paging; no request is sent until onResume sees
     * isNewSearch.
     */
    void setNewSearch(String search){
        isNewSearch = true;
        curPage = 1;
        searchStrAwait = search;
    }

    /**
     * Starts a search from page 1 and remembers the text in lastSearchStr for later pages and
     * highlighting.
     */
    void searchNewStr(String search){
        mViewNoData.setVisibility(View.GONE);
        lastSearchStr = search;
        curPage = 1;
        // "全部" asks with the words as a parameter only, and gets the articles with their headers
        String url = "全部".equals(title)?BaseUrlList.CMSUrl+"api/article/s/":BaseUrlList.CMSUrl+"api/article/s/"+search;
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(url);
        getBuilder
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId","YOUR_CLIENT_ID")
                .addParams("tenantId","YOUR_TENANT_ID")
                .addParams("allKeywords",search)
                .addParams("pageNum",Integer.toString(curPage))
                .addParams("pageSize",Integer.toString(15));
        // This requests pageNum 1 with pageSize 15. searchAll ("全部") or the shared callback then
        // clears and refills the adapter.
        if("全部".equals(title)){
            // With isLoadMore false, searchAll also builds the fusion headers and may show the
            // empty view.
            searchAll(getBuilder,false);
        }else{
            // Other titles append the text to the path and let stringCallback replace the list,
            // because curPage is 1.
            getBuilder.build().execute(stringCallback);
        }
    }
    /**
     * Same request as searchNewStr but keeps curPage. For example, after page 1 filled the list
     * curPage is 2, so pageNum=2 is sent and the rows are appended.
     */
    private void loadMore(String search){
        String url = BaseUrlList.CMSUrl+"api/article/s/";
        if(!"全部".equals(title)){
            url += search;
        }
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(url);
        getBuilder
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("clientId","YOUR_CLIENT_ID")
                .addParams("tenantId","YOUR_TENANT_ID")
                .addParams("allKeywords",search)
                .addParams("pageNum",Integer.toString(curPage))
                .addParams("pageSize",Integer.toString(15));
        if("全部".equals(title)){
            // isLoadMore true keeps the existing headers and never shows the empty view.
            searchAll(getBuilder,true);
        }else{
            getBuilder.build().execute(stringCallback);
        }
    }

    /**
     * Resets paging and empties this tab's adapter. For "全部" it also removes header views and
     * forgets the daxiang ids and follow button, so setGzStatus does nothing until a new header is
     * built.
     */
    public void clear(){
        curPage = 1;
        if("全部".equals(title)){
            mDxhId = null;
            mAppId = null;
            mGzlayout = null;
            removeHeaderViews();
            mainAdap.clear();
            mainAdap.notifyDataSetChanged();
        }else if("南阳号".equals(title)){
            dxhAdap.clear();
            dxhAdap.notifyDataSetChanged();
        }else if("南阳圈".equals(title)){
            dxqAdap.setNewData(new ArrayList<>());
        }else{
            mainAdap.clear();
            mainAdap.notifyDataSetChanged();
        }


    }

    /**
     * Handles both the first page and later pages for "全部". isLoadMore decides whether fusion
     * headers are built and whether the empty view may appear.
     */
    private void searchAll(GetBuilder getBuilder, boolean isLoadMore){
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                setErrorEvent();
            }

            @Override
            public void onResponse(String  response, int id) {
                boolean noResult = true;
                try {
                    refreshRecylerView.onRefreshComplete();
                    if(isNewSearch){
                        isNewSearch = false;
                    }
                    NewsBean1 bean = GSON.toObject(response,NewsBean1.class);
                    if(bean != null && bean.getCode() == 200 && bean.getResult()!=null){
                        ArticleBean articles = bean.getResult().getArticles();
                        // With no articles object, a first page clears rows and headers, and
                        // pull-up loading is turned off.
                        if(articles == null){
                            if(curPage == 1){
                                removeHeaderViews();
                                mainAdap.clear();
                            }
                            refreshRecylerView.setHasMoreData(false);
                        }else{
                            // The server's page count sets paging, for example curPage 1 with
                            // totalPage 3 offers more, and curPage 3 with totalPage 3 does not.
                            refreshRecylerView.setHasMoreData(curPage<articles.getTotalPage());
                            List<NewsItem> listResult = articles.getContent();
                            if(listResult!=null && listResult.size()>0){
                                // Iterating over this copy while removing from listResult avoids
                                // ConcurrentModificationException on the list being changed.
                                List<NewsItem> videoContent = new ArrayList<>(listResult);
                                if(curPage == 1){
                                    // The collection id is taken only on the first page and kept
                                    // in the field so later pages filter the same article.
                                    mFilterId = getFilterCollectionId(bean);
                                    removeHeaderViews();
                                    mainAdap.clear();
                                }
                                if(!TextUtils.isEmpty(mFilterId)){
                                    for(NewsItem newsItem:videoContent){
                                        // Drops type "11" articles whose id equals the collection
                                        // shown as a header, so that item is not listed twice.
                                        if("11".equals(newsItem.getArticleType())&&mFilterId.equals(newsItem.getId())){
                                            listResult.remove(newsItem);
                                        }
                                    }
                                }
                                // On the first page the loop always looks at listResult.get(0). If
                                // its hot flag is "1", that item becomes the hot header and leaves
                                // the list, and the loop stops.
                                if(curPage == 1){
                                    for(int i=0;i<listResult.size();i++){
                                        if(listResult.get(0).getHotFlag().equals("1")){
                                            addHotFlag(listResult.get(0));
                                            listResult.remove(listResult.get(0));
                                            break;
                                        }
                                    }

                                }
                                // Appended after any header was added, so the adapter shows
                                // headers above these rows.
                                mainAdap.addAll(listResult);
                                mainAdap.notifyDataSetChanged();
                                curPage++;
                                noResult = false;
                            }
                        }
                        // Fusion headers are built only for a first request. addHeaderView appends
                        // them in the order collection, programme, channel, daxiang, while the hot
                        // header was inserted at index 0 and stays on top.
                        if(!isLoadMore){
                            KeyBoardUtils.hideKeyBoard(refreshRecylerView);
                            NewsBean1.ResultBean.FusionInfosBean fusionInfos = bean.getResult().getFusionInfos();
                            if(fusionInfos!=null){
                                NewsBean1.ResultBean.FusionInfosBean.CollectionBean collection = fusionInfos.getCollection();
                                if(collection!=null){
                                    addCollectionHeader(collection);
                                    // Any header counts as a result, so a search with headers but
                                    // no articles does not show the empty view.
                                    noResult = false;
                                }

                                List<NewsBean1.ResultBean.FusionInfosBean.ProgrammeChannelBean> programmeChannel = fusionInfos.getProgrammeChannel();
                                if(programmeChannel!=null && programmeChannel.size()>0){
                                    addProgrammeHeader(programmeChannel);
                                    noResult = false;
                                }

                                List<NewsBean1.ResultBean.FusionInfosBean.ChannelBean> channel = fusionInfos.getChannel();
                                if(channel!=null && channel.size()>0){
                                    addChannelHeader(channel);
                                    noResult = false;
                                }

                                NewsBean1.ResultBean.FusionInfosBean.DaxiangBean daxiang = fusionInfos.getDaxiang();
                                if(daxiang!=null){
                                    addDaxiangHeader(daxiang);
                                    noResult = false;
                                }
                            }
                        }


                    }
                }catch (Exception e){
                    Log.d("","");
                }
                // The empty view is tied to isLoadMore here, not to curPage as in the other
                // callbacks.
                if(noResult && !isLoadMore){
                    mViewNoData.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Searches accounts by nickname, ten per page, with lastSearchStr and curPage, filling
     * dxhAdap.
     */
    private void searchDxh(){

        OkHttpUtils.get()
                .url(BaseUrlList.DxNum+"dxnum/p/app/getDxnumByAccNick/get")
                .addParams("page",String.valueOf(curPage))
                .addParams("limit","10")
                .addParams("nickname",lastSearchStr)
                .addHeader("Authorization",SharePreferenceU.getBearToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        setErrorEvent();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        boolean noResult = true;
                        try {
                            refreshRecylerView.onRefreshComplete();
                            KeyBoardUtils.hideKeyBoard(refreshRecylerView);
                            if(isNewSearch){
                                isNewSearch = false;
                            }
                            SearchDxhUserInfoResultBean bean = GSON.toObject(response,SearchDxhUserInfoResultBean.class);
                            if(bean != null && bean.getCode() == 200){
                                SearchDxhUserInfoResultBean.ResultBean resultBean = bean.getResult();
                                if(resultBean!=null && resultBean.getItems()!=null && resultBean.getItems().size()>0){
                                    // A full page means more may follow, for example 10 items
                                    // keeps pull-up on, while 7 items turns it off.
                                    refreshRecylerView.setHasMoreData(resultBean.getItems().size()==10);
                                    if(curPage == 1){
                                        // The first page replaces earlier results; later pages add
                                        // to the adapter's data list before the single notify.
                                        dxhAdap.clear();
                                    }
                                    dxhAdap.getDatas().addAll(resultBean.getItems());
                                    dxhAdap.notifyDataSetChanged();
                                    setGzStatus();
                                    curPage++;
                                    noResult = false;
                                }else {
                                    refreshRecylerView.setHasMoreData(false);
                                }

                            }
                        }catch (Exception e){
                            Log.d("","");
                        }
                        // The empty view shows only when the first page added nothing.
                        if(curPage==1 && noResult){
                            mViewNoData.setVisibility(View.VISIBLE);
                        }
                    }
                });


    }

    /**
     * Searches by searchWords, ten per page, with lastSearchStr and curPage, filling dxqAdap.
     */
    private void searchDxq() {
        OkHttpUtils.get()
                .url(BaseUrlList.CMSUrl + "mobile/newcms/dxquan")
                .addParams("page", String.valueOf(curPage))
                .addParams("limit", "10")
                .addParams("searchWords", lastSearchStr)
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        setErrorEvent();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        boolean noResult = true;
                        try {
                            refreshRecylerView.onRefreshComplete();
                            KeyBoardUtils.hideKeyBoard(refreshRecylerView);
                            if (isNewSearch) {
                                isNewSearch = false;
                            }

                            //对泛型进行复杂的解析
                            Type type = new TypeToken<BaseEntity<ItemBean<DxqInfoBean>>>(){}.getType();

                            // A TypeToken keeps the nested generic types, so Gson builds
                            // DxqInfoBean items rather than untyped maps.
                            BaseEntity<ItemBean<DxqInfoBean>> bean = new Gson().fromJson(response, type);


                            if (bean != null && bean.getCode() == 200) {
                                ItemBean<DxqInfoBean> result = bean.getResult();
                                if (result != null && result.getContent()!=null && result.getContent().size()>0) {
                                    // As with the account search, exactly 10 items keeps pull-up
                                    // loading on.
                                    refreshRecylerView.setHasMoreData(result.getContent().size()==10);
                                    if (curPage == 1) {
                                        // setNewData replaces the list on the first page; addData
                                        // appends on later pages.
                                        dxqAdap.setNewData(bean.getResult().getContent());

                                    }else {
                                        dxqAdap.addData(bean.getResult().getContent());
                                    }
                                    curPage++;
                                    noResult = false;
                                } else {
                                    refreshRecylerView.setHasMoreData(false);
                                }

                            }
                        } catch (Exception e) {
                            Log.d("", "");
                        }
                        if (curPage == 1 && noResult) {
                            mViewNoData.setVisibility(View.VISIBLE);
                        }
                    }
                });



    }

    /**
     * Shared failure path for every request. It stops the pull indicator and shows a toast.
     * curPage and the rows stay as they were, so the next pull asks for the same page.
     */
    private  void setErrorEvent(){
        refreshRecylerView.onRefreshComplete();
        AlertUtils.getsingleton().toast("网络错误");
    }

    /**
     * Builds the collection header only when the collection has an article id and at least one
     * video. The first video fills the large card, and the rest go into a horizontal list, for
     * example 4 videos give one card and 3 small items. remove(0) changes the bean's own list, and
     * the sublist is a view of what remains.
     */
    private void addCollectionHeader(NewsBean1.ResultBean.FusionInfosBean.CollectionBean collection){
        NewsBean1.ResultBean.FusionInfosBean.CollectionBean.CollectionInfoBean collectionInfo = collection.getCollectionInfo();
        if(collectionInfo != null && !TextUtils.isEmpty(collectionInfo.getArticleId())){
            List<NewsBean1.ResultBean.FusionInfosBean.CollectionBean.VideosBean> videos = collection.getVideos();
            if(videos!=null&& videos.size()>0){
                NewsBean1.ResultBean.FusionInfosBean.CollectionBean.VideosBean firstVideo = videos.get(0);
                videos.remove(0);
                List<NewsBean1.ResultBean.FusionInfosBean.CollectionBean.VideosBean> videosContent = videos.subList(0,videos.size());
                View view = View.inflate(searchActivity, R.layout.item_search_videos,null);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                RelativeLayout rlMore = view.findViewById(R.id.rl_more);
                TextView tvDate = view.findViewById(R.id.tv_date);
                RelativeLayout rlImg = view.findViewById(R.id.rl_img);
                RecyclerView rlvVideoItem = view.findViewById(R.id.rlv);
                RoundAngleImageView img = view.findViewById(R.id.img);
                tvTitle.setText(firstVideo.getVideoTitle());
                tvDate.setText(new FormatUtils().timeStrToHumanity(firstVideo.getUpdateTime()));
                // Marks lastSearchStr inside the first video's title.
                MyStringUtils.mateSearchTextColor(tvTitle,lastSearchStr, "");
                Glide.with(searchActivity).load(firstVideo.getVideoCover()).apply(GlideConfigs.item_picscreenwidth).into(img);
                // The "more" area opens the collection page with only its article id; the image
                // click below also passes the first video's episode id.
                rlMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(searchActivity, FilmAndTelevisionActivity.class);
                        NewsItem itema =  new NewsItem();
                        itema.setId(collectionInfo.getArticleId());
                        intent.putExtra("EXTRA",itema);
                        startActivity(intent);
                    }
                });
                rlImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(searchActivity, FilmAndTelevisionActivity.class);
                        NewsItem itema =  new NewsItem();
                        itema.setId(collectionInfo.getArticleId());
                        intent.putExtra("EXTRA",itema);
                        intent.putExtra("EPISODE_ID",firstVideo.getEpisodeId());
                        startActivity(intent);
                    }
                });


                // The horizontal list is set up only when the collection had more than one video.
                if(videosContent.size()>0){
                    HomeSearchResultCollectionItemAdap adap = new HomeSearchResultCollectionItemAdap(videosContent,collectionInfo.getArticleId());
                    LinearLayoutManager llm = new LinearLayoutManager(searchActivity);
                    llm.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rlvVideoItem.setLayoutManager(llm);
                    rlvVideoItem.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dp2px(8)));
                    rlvVideoItem.setAdapter(adap);
                }

                // Appended after any earlier header and recorded so removeHeaderViews can take it
                // off.
                refreshRecylerView.getRefreshableView().addHeaderView(view);
                headerViews.add(view);
            }

        }

    }

    /**
     * Builds a vertical list of programme channels in code, with matches to lastSearchStr passed
     * to the adapter, and appends it as a header.
     */
    private void addProgrammeHeader(List<NewsBean1.ResultBean.FusionInfosBean.ProgrammeChannelBean> programmeChannel){
        RecyclerView rlv = new RecyclerView(searchActivity);
        HomeSearchResultTvAdap adap = new HomeSearchResultTvAdap(programmeChannel,lastSearchStr);
        LinearLayoutManager llm = new LinearLayoutManager(searchActivity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(llm);
        rlv.setAdapter(adap);
        refreshRecylerView.getRefreshableView().addHeaderView(rlv);
        headerViews.add(rlv);
    }

    /**
     * Same shape as the programme header, but for channels, using HomeSearchResultChannelAdap.
     */
    private void addChannelHeader(List<NewsBean1.ResultBean.FusionInfosBean.ChannelBean> channel){
        RecyclerView rlv = new RecyclerView(searchActivity);
        HomeSearchResultChannelAdap adap = new HomeSearchResultChannelAdap(channel,lastSearchStr);
        LinearLayoutManager llm = new LinearLayoutManager(searchActivity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(llm);
        rlv.setAdapter(adap);
        refreshRecylerView.getRefreshableView().addHeaderView(rlv);
        headerViews.add(rlv);
    }

    /**
     * Shows one hot item in its own header with its rank and a link to the full hot list. The
     * local refreshRecylerView belongs to the inflated layout and hides the field, so the
     * fragment's list is reached through this.refreshRecylerView.
     */
    private void addHotFlag(NewsItem hotNews){
        View headerView = View.inflate(searchActivity, R.layout.item_search_hot_one,null);
        RefreshRecylerView refreshRecylerView = headerView.findViewById(R.id.rlv);
        RefreshRecylerView.InternalRecyclerView rlv = refreshRecylerView.getRefreshableView();
        TextView hotRank = headerView.findViewById(R.id.tv_hot_rank);
        headerView.findViewById(R.id.tv_all_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShenCeUtils.baseModuleClickNoPinyin("daxiangresou", "dxrs_wanzhengresou");
                startActivity(new Intent(getActivity(), SearchHotALLActivity.class));
            }
        });
        hotRank.setText(hotNews.getHotRank());
        HomeSearchResultMainAdap adap = new HomeSearchResultMainAdap(
                searchActivity,this,refreshRecylerView,true);
        adap.setSearchText(lastSearchStr);
        LinearLayoutManager llm = new LinearLayoutManager(searchActivity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        refreshRecylerView.setLayoutManager(llm);
        refreshRecylerView.setAdapter(adap);
        List<NewsItem> list = new ArrayList<>();
        list.add(hotNews);
        adap.addAll(list);

        // Inserted at index 0 so it sits above every other header on the first page.
        this.refreshRecylerView.getRefreshableView().addHeaderView(headerView,0);
        headerViews.add(headerView);
    }


    /**
     * Builds the account card. It stores mGzlayout, mDxhId and mAppId in fields, then calls
     * setGzStatus so the follow button shows the fetched state. The card and "more" both open the
     * account page, and the follow button sends the follow action.
     */
    private void addDaxiangHeader(NewsBean1.ResultBean.FusionInfosBean.DaxiangBean daxiangContent) {
        View headerView = View.inflate(searchActivity, R.layout.item_search_dxh, null);
        AvatarImageView img = headerView.findViewById(R.id.img);
        TextView tvTitle = headerView.findViewById(R.id.tv_title);
        TextView tvContent = headerView.findViewById(R.id.tv_content);
        RelativeLayout rlDxh = headerView.findViewById(R.id.rl_dxh);
        RelativeLayout rlMore = headerView.findViewById(R.id.rl_more);
        RelativeLayout rlContent = headerView.findViewById(R.id.rl_content);
        RecyclerView rlv = headerView.findViewById(R.id.rlv);
        mGzlayout = headerView.findViewById(R.id.gzlayout);
        mGzlayout.setLayoutType(GzLayout.TYPE_SEARCH);

        tvTitle.setText(daxiangContent.getNickname());
        MyStringUtils.mateSearchTextColor(tvTitle, lastSearchStr, "");
        // The same default image is used while loading, when the URL is null and when loading
        // fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.minehead_default)
                .fallback(R.drawable.minehead_default)
                .error(R.drawable.minehead_default);
        String brief = daxiangContent.getBrief();
        // The brief area is hidden when the brief is null or empty.
        if (!TextUtils.isEmpty(brief)) {
            tvContent.setText(brief);
            rlContent.setVisibility(View.VISIBLE);
        } else {
            rlContent.setVisibility(View.GONE);
        }
        img.setIdentifyFlag(daxiangContent.getIdentifyFlag());
        Glide.with(searchActivity).load(daxiangContent.getIconUrl()).apply(options).into(img);
        // The ids are stored before setGzStatus runs because it reads them from these fields.
        mDxhId = daxiangContent.getDxnumId();
        mAppId = daxiangContent.getAppId();
        setGzStatus();
        rlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(mAppId)) {
                    DxhUtils.jumpPersonalDxh(getActivity(), mDxhId);
                } else {
                    DxhUtils.jumpNameToOriginActivity(getActivity(), daxiangContent.getNickname(), mDxhId);
                }
            }
        });
        rlDxh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(mAppId)) {
                    DxhUtils.jumpPersonalDxh(getActivity(), mDxhId);
                } else {
                    DxhUtils.jumpNameToOriginActivity(getActivity(), daxiangContent.getNickname(), mDxhId);
                }
            }
        });
        mGzlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserActionUtils.solveDxhGz(searchActivity, mAppId, mDxhId, daxiangContent.getIconUrl(), daxiangContent.getNickname(), null, mGzlayout);
            }
        });
        List<NewsBean1.ResultBean.FusionInfosBean.DaxiangBean.ArticleDetail> articles = daxiangContent.getArticles();
        if (articles != null && articles.size() > 0) {
            // Shows at most two articles, for example 5 articles give the first 2 and 1 article
            // gives that one.
            List<NewsBean1.ResultBean.FusionInfosBean.DaxiangBean.ArticleDetail> articlesSub = articles.size()>2? articles.subList(0, 2): articles.subList(0,articles.size());


            HomeSearchResultDxhAdap adap = new HomeSearchResultDxhAdap(articlesSub);
            LinearLayoutManager lim = new LinearLayoutManager(searchActivity);
            lim.setOrientation(LinearLayoutManager.VERTICAL);
            rlv.setLayoutManager(lim);
            rlv.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dp2px(8)));
            rlv.setAdapter(adap);
        }
        refreshRecylerView.getRefreshableView().addHeaderView(headerView);
        headerViews.add(headerView);
    }
    /**
     * Takes every recorded header off the list and forgets them, so the next first page starts
     * without old headers.
     */
    private void removeHeaderViews(){

        if(headerViews != null && headerViews.size()>0){
            for(View i : headerViews){
                refreshRecylerView.getRefreshableView().removeHeaderView(i);
            }
            headerViews.clear();
        }
    }

    /**
     * Walks fusion infos, collection and collection info and returns the article id, or null if
     * any level is missing; the caller treats null and empty alike.
     */
    private String getFilterCollectionId(NewsBean1 bean){
        NewsBean1.ResultBean.FusionInfosBean fusionInfos = bean.getResult().getFusionInfos();
        if(fusionInfos!=null){
            NewsBean1.ResultBean.FusionInfosBean.CollectionBean collection = fusionInfos.getCollection();
            if(collection!=null){
                NewsBean1.ResultBean.FusionInfosBean.CollectionBean.CollectionInfoBean collectionInfo = collection.getCollectionInfo();
                if(collectionInfo!=null){
                    return collectionInfo.getArticleId();
                }
            }
        }


        return null;

    }

    /**
     * When the tab becomes visible, follow state is fetched again and the exposure timer restarts;
     * when it is hidden, the visible views are reported.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            setGzStatus();
            ExposureUtils.resetTime();
        }else{
            ExposureUtils.getVisibleViews(internalRecyclerView,2,"南阳$##$首页$##$搜索$##$");
        }

    }

    /**
     * Asks for follow state only on "全部" with a daxiang header and id. The answer comes back later
     * and sets the button's selection; on failure the button keeps its current state.
     */
    private void setGzStatus() {
        if ("全部".equals(title)) {
            if (mGzlayout != null && !TextUtils.isEmpty(mDxhId)) {
                BusinessState businessState = new BusinessState();
                businessState.getDXHState(searchActivity, mAppId, mDxhId)
                        .setOnStateGetListener(new BusinessState.OnStateGetListener() {
                            @Override
                            public void onSuccess(boolean isVip, boolean isForce, boolean isFollow) {
                                mGzlayout.setSelected(isFollow,false);
                            }

                            @Override
                            public void onFail(Call call, Exception e, int id) {}
                        });
            }
        }
    }

    /**
     * Delivered on the main thread so the adapter can be changed directly. Only the first row with
     * a matching id is updated, then the method returns.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(DxqJoinTypeChangeEvent event){
        if("南阳圈".equals(title)){
            if(dxqAdap.getData().size()>0){
                for(int i=0;i<dxqAdap.getData().size();i++){
                    if(event.getDxqId().equals(dxqAdap.getData().get(i).getId())){
                        dxqAdap.getData().get(i).setJoinFlag(event.isJoinFlog());
                        dxqAdap.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }
}
