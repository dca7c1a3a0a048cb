/*
 * Shows one paged list of review work orders, switched between two sub-lists by a horizontal title
 * strip. Clicking a title, pulling down, a sticky ExaMineBus event or loadFirstPage sets the list
 * refreshing, and the refresh listener calls getData with a page number. Each response is parsed
 * by parseAndResetData, which drops responses older than the last accepted one, so stale cache or
 * out-of-order pages cannot overwrite newer rows. The first network page is saved to
 * SharedPreferences and read back on the next load, so cached rows show until fresh data arrives.
 * The host activity must implement CallBackValue.
 */
package cn.lornelor.international.m_mine.examine;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.workthread.SingleThread;
import cn.lornelor.international.m_mine.examine.adapter.ExaFraTitleAdapter;
import cn.lornelor.international.m_mine.examine.adapter.MultipleExaFragRecyclerAdapter;
import cn.lornelor.international.m_mine.examine.bean.ExaFraTitleBean;
import cn.lornelor.international.m_mine.examine.bean.ExaMineBus;
import cn.lornelor.international.m_mine.examine.bean.NewsBeanList;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class ExaFragment extends Fragment {

    /**
     * Inflated once and kept, so that later onCreateView calls return the same view and keep the
     * list contents.
     */
    private View mView;
    /**
     * Built in onCreate with a fixed channel code; its id is part of the cache key used in
     * loadFirstPage and getData.
     */
    Channel.ResultBean.ValueBean extra;
    CallBackValue callBackValue;
    //当前加载数据的页数
    int curPage = 1;

    //外部列表
    RefreshRecylerView refreshRecyclerView;
    //内部列表
    RefreshRecylerView.InternalRecyclerView internalRecyclerView;
    //自定义适配器
    MultipleExaFragRecyclerAdapter multiAdap;
    //上次请求时间
    long lastRequestTimeMills = -1;
    //首页数据是否已从网络加载
    boolean isFirstPageDownloaded = false;
    //无数据的View
    private View mViewNoData;

    /**
     * Title strip entries; index 0 or 1 holds the selected flag that getData reads to pick the
     * request parameters.
     */
    private List<ExaFraTitleBean> data;

    private RecyclerView recyTitle;

    private ExaFraTitleAdapter titleAdapter;

    /**
     * Tab index from the "EXTRA" argument (0, 1 or 2); it picks the endpoint and status filter in
     * getData.
     */
    private int navigationBean;

    /**
     * Set by getData from the selected title and copied onto each parsed item.
     */
    private boolean isDxxw = true;

    /**
     * Lets the fragment tell its activity which title index was clicked.
     */
    public interface CallBackValue {
        public void SendMessageValue(int isTitle, int navigationBean);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a repeated call the kept view is still attached to its old container, so it is
        // removed first; adding a view that already has a parent throws.
        if (mView != null) {
            ViewGroup vp = (ViewGroup) mView.getParent();
            if (vp != null) {
                vp.removeView(mView);
            }
        } else {
            // Requires an Integer under "EXTRA"; a missing argument or bundle throws here.
            navigationBean = (Integer) getArguments().getSerializable("EXTRA");
            mView = inflater.inflate(R.layout.frag_examine, container, false);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            initView(mView, inflater);
        }
        // Cast on every call, so the host activity must implement CallBackValue or a
        // ClassCastException is thrown.
        callBackValue = (CallBackValue) getActivity();
        return mView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extra = new Channel.ResultBean.ValueBean();
        extra.setChannelCode("sh");
        extra.setId("");
    }

    public List<ExaFraTitleBean> getData() {
        return data;
    }

    public void setData(List<ExaFraTitleBean> data) {
        this.data = data;
    }

    private void initView(View mView, LayoutInflater inflater) {
        recyTitle = mView.findViewById(R.id.recy_h_title);

        recyTitle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // The first title starts selected, so the first load uses the first title's parameters.
        data = new ArrayList<>();
        ExaFraTitleBean bean1 = new ExaFraTitleBean();
        bean1.setClick(true);
        bean1.setTitle("Elephant");
        data.add(bean1);

        ExaFraTitleBean bean2 = new ExaFraTitleBean();
        bean2.setClick(false);
        bean2.setTitle("南阳号");
        data.add(bean2);

        titleAdapter = new ExaFraTitleAdapter(R.layout.frag_exa_title_item, data);
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps exactly one selected entry: all are cleared, then the clicked one is set.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setClick(false);
                }
                data.get(position).setClick(true);
                callBackValue.SendMessageValue(position, navigationBean);

                // The old sub-list is emptied before the reload, so its rows never show under the
                // new title.
                multiAdap.clear();
                multiAdap.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
                refresh();
            }
        });
        recyTitle.setAdapter(titleAdapter);

        //内容列表
        refreshRecyclerView = mView.findViewById(R.id.pullrefreshList);
        mViewNoData = mView.findViewById(R.id.view_no_data);
        refreshRecyclerView.setMode(RefreshBase.Mode.BOTH);
        refreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Pull-down always restarts at page 1; parseAndResetData then clears the adapter
                // when that page is accepted.
                curPage= 1;
                getData(1);
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                getData(curPage);
            }
        });
        internalRecyclerView = refreshRecyclerView.getRefreshableView();
        multiAdap = new MultipleExaFragRecyclerAdapter(getActivity(),  internalRecyclerView, extra.getChannelCode(), extra.getParentChannelIds());
        multiAdap.setHindGz(true);
        multiAdap.setBusinessType(1);
        multiAdap.setNavigationBean(navigationBean);
        refreshRecyclerView.setAdapter(multiAdap);
        // Runs only on the first inflate, after the adapter exists, because loading the cache
        // fills it.
        loadFirstPage();
    }

    /**
     * Builds the POST body from the selected title and tab, and takes the request time before
     * sending so parseAndResetData can order the responses.
     */
    public void getData(final int curPageNo) {
        final long requestTimeMills = SystemClock.uptimeMillis();
        Map<String, String> params1 = new HashMap<>();
        // Reads entry 0, so the title list must be filled by initView before any request.
        if (data.get(0).isClick()) {
            isDxxw = true;
            params1.put("appId", "YOUR_APP_ID");
            params1.put("auditType", "2");
        } else {
            isDxxw = false;
            params1.put("appId", "0");
            params1.put("auditType", "4");
        }
        params1.put("title", "");
        params1.put("page", Integer.toString(curPageNo));
        params1.put("limit", Integer.toString(10));

        String url = "";
        // Tab 0 queries the pending endpoint with no status; tabs 1 and 2 query the all-query
        // endpoint with status "0" or "4"; any other index sends no status.
        if (navigationBean == 0) {
            url = BaseUrlList.ExaMineUrl + "audits/pengding/";
        } else {
            if (navigationBean == 1) {
                params1.put("status", "0");
            } else if (navigationBean == 2) {
                params1.put("status", "4");
            }
            url = BaseUrlList.ExaMineUrl + "audits/allquery/";
        }
        JSONObject jsonObj = new JSONObject(params1);
        OkHttpUtils
                .postString()
                .url(url)
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonObj.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stops the spinner; the rows on screen stay as they were.
                        refreshRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.str("jfkslafdsa",refreshRecyclerView.isRefreshing() +"=="+response);
                        refreshRecyclerView.onRefreshComplete();
                        // Only an accepted, non-empty first page from the network returns true, so
                        // only that response is cached for the next loadFirstPage.
                        final boolean isRefreshSuccess = parseAndResetData(response, false, requestTimeMills, curPageNo);
                        if (isRefreshSuccess) {
                            SharePreferenceU.write(extra.getId() + "ExaFragment_ListView", response);
                        }
                    }
                });
    }

    /**
     * Clears the downloaded flag, reads the cache on a worker thread and parses it on the UI
     * thread. It then starts a refresh that runs alongside the read.
     */
    public void loadFirstPage() {
        isFirstPageDownloaded = false;
        SingleThread.start(new Runnable() {
            @Override
            public void run() {
                final String dataCached = SharePreferenceU.read(extra.getId() + "ExaFragment_ListView", "");
                refreshRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the network first page already landed, the cache is skipped.
                        // Otherwise it is parsed with request time 0, which parseAndResetData
                        // accepts only while no response has yet been accepted.
                        if (!isFirstPageDownloaded) {
                            parseAndResetData(dataCached, true, 0, 1);
                        }
                    }
                });
            }
        });
        refresh();
    }

    /**
     * Only sets the refreshing state, posted so it runs after layout. In this class getData is
     * called only from the refresh listener set in initView.
     */
    public void refresh() {
        if (refreshRecyclerView != null) {
            refreshRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    refreshRecyclerView.setRefreshing(true);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView; ExaMineBus events are not delivered after
        // this point.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so an ExaMineBus posted before registration is still delivered once registration
     * happens; each delivery reloads the list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void finishActivity(ExaMineBus exaMineBus) {
        refresh();
    }

    /**
     * 这里有3个来源的数据 缓存、手动刷新、移动加载
     *
     * @param json                 网络数据
     * @param isFromCache          缓存
     * @param curRequestTimeMills  当前请求发出时间
     * @param curPageNo            请求的页数
     * @return 是否从网络成功加载到首页数据
     */
    private boolean parseAndResetData(String json, boolean isFromCache, long curRequestTimeMills, int curPageNo) {
        boolean isFirstPageDownloadedSuccessfully = false;
        // An empty or null string, such as the read default when nothing is cached, returns at
        // once and leaves the no-data view unchanged.
        if (TextUtils.isEmpty(json)) {
            return isFirstPageDownloadedSuccessfully;
        }
        try {
            NewsBeanList newsBeanList = GSON.toObject(json, NewsBeanList.class);
            // Ordering check: suppose a network response at uptime 5000 was accepted, so
            // lastRequestTimeMills is 5000. A cached parse carrying 0, or an earlier request
            // carrying 4000, then fails this check and is ignored.
            if (newsBeanList.getCode() == 200 && lastRequestTimeMills < curRequestTimeMills) {
                //请求第一页数据先清空
                if (curPageNo == 1) {
                    isFirstPageDownloadedSuccessfully = false;
                    multiAdap.clear();
                    multiAdap.notifyDataSetChanged();
                }
                lastRequestTimeMills = curRequestTimeMills;

                NewsBeanList.NewsBeans newsBeans = newsBeanList.getData();
                // For example, page 2 of 3 leaves pull-up enabled, while page 3 of 3 marks the
                // list as having no more data.
                refreshRecyclerView.setHasMoreData(curPageNo < newsBeans.getPages());

                List<NewsItem> newsItemList = new ArrayList<>();
                for (int i = 0; i < newsBeans.getList().size(); i++) {
                    // Copies the work-order fields from each wrapper onto its article item,
                    // because the adapter receives only the article items.
                    newsBeans.getList().get(i).getArticleDTO().setWorkOrderId(newsBeans.getList().get(i).getId());
                    newsBeans.getList().get(i).getArticleDTO().setProcess(newsBeans.getList().get(i).getProcess());
                    newsBeans.getList().get(i).getArticleDTO().setBusiness_id(newsBeans.getList().get(i).getBusiness_id());
                    newsBeans.getList().get(i).getArticleDTO().setClassify(newsBeans.getList().get(i).getClassify());
                    newsBeans.getList().get(i).getArticleDTO().setStatus(newsBeans.getList().get(i).getStatus());
                    newsBeans.getList().get(i).getArticleDTO().setApp_id(isDxxw);
                    newsBeans.getList().get(i).getArticleDTO().setNavigationState(navigationBean);
                    newsItemList.add(newsBeans.getList().get(i).getArticleDTO());
                }
                if (!newsItemList.isEmpty()) {
                    if (curPageNo == 1) {
                        multiAdap.clear();
                        multiAdap.notifyDataSetChanged();
                        // Cached data never sets the flags, so loadFirstPage still treats the
                        // first page as not downloaded.
                        if (!isFromCache) {
                            isFirstPageDownloadedSuccessfully = true;
                            isFirstPageDownloaded = true;
                        }
                    }

                    //神策推荐
                    List<NewsItem> newsItems = new ArrayList<>();
                    // Only items that carry a log id, algorithm id and experiment id are sent to
                    // the recommendation tracker.
                    for (int i = 0; i < newsItemList.size(); i++) {
                        NewsItem newsItem = newsItemList.get(i);
                        if (MyStringUtils.isString(newsItem.getLogId()) && MyStringUtils.isString(newsItem.getAlgorithmId()) && MyStringUtils.isString(newsItem.getExperimentId())) {
                            newsItems.add(newsItem);
                        }
                    }
                    if (newsItems.size() > 0) {
                        ShenCeUtils.trackRecommendList(newsItems);
                    }

                    int addAdapterNum = multiAdap.addAll(newsItemList);
                    // addAll returns the number of rows added; the insert starts at the old end.
                    // For example, 10 rows added to 20 gives an item count of 30 and a range
                    // starting at 20.
                    multiAdap.notifyItemRangeInserted(multiAdap.getItemCount() - addAdapterNum, addAdapterNum);

                    curPage = curPageNo + 1;
                }
            }
        } catch (Exception e) {
            // Any parse or field error, such as a missing data block, marks the load failed; the
            // rows already shown stay.
            refreshRecyclerView.setLoadFailed();
        }
        // Runs for every non-empty input, accepted or not, so the empty placeholder always matches
        // the adapter's contents.
        if (multiAdap.getData() == null || multiAdap.getData().size() == 0) {
            mViewNoData.setVisibility(View.VISIBLE);
        } else {
            mViewNoData.setVisibility(View.GONE);
        }
        return isFirstPageDownloadedSuccessfully;
    }
}
