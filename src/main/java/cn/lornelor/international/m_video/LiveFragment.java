/*
 * Shows a pull-to-refresh list of live video articles, paged ten at a time from the CMS article
 * list endpoint. On first creation a cached copy of page 1 is parsed on a worker thread and shown
 * while the network page 1 loads; each successful network page 1 is written back to that cache.
 * parseAndResetData is the single path for both cached and network data: it clears the adapter on
 * page 1, may insert one advert item, appends the items and advances the page counter. The shared
 * field pages decides whether a result replaces or extends the list.
 */
package cn.lornelor.international.m_video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.Constant;
import cn.lornelor.international.GlobalConfigChangeInterface;
import cn.lornelor.international.R;
import cn.lornelor.international.adapter.LiveVideoAdapter;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.m_common.workthread.SingleThread;
import cn.lornelor.international.model.mybeans.NewsBean;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.pysh.SharePreferenceU;
import cn.lornelor.international.utils.AdsUtils;
import cn.lornelor.international.utils.ShenCeUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 直播页
 *
 */
public class LiveFragment extends Fragment implements GlobalConfigChangeInterface {
    /**
     * Kept across onCreateView calls so the fragment reuses one inflated tree and its loaded list
     * instead of rebuilding and refetching.
     */
    private View view;
    private RefreshRecylerView refreshRecylerView;
    /**
     * Number of the next page to request; 1 means the next parsed result replaces the whole list,
     * and each successful parse adds one.
     */
    private int pages = 1;
    private LiveVideoAdapter liveVideoAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            // A view can have only one parent, so the kept view is detached from its old container
            // before being returned for re-attachment.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        } else {
            view = inflater.inflate(R.layout.frag_refreshlist, null);
            initview();
            //解析缓存
            SingleThread.start(new Runnable() {
                @Override
                public void run() {
                    // The preference is read off the main thread, and the result is handed back
                    // through view.post because the adapter and list view must be touched on the
                    // UI thread.
                    String read = SharePreferenceU.read("live_video", "");
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            // The cached copy is only a placeholder for page 1, so the network page 1 still replaces it.
                            if (pages == 1) {
                                parseAndResetData(read);
                                pages = 1;
                            }
                        }
                    });
                }
            });
            // Starts the network load at once without waiting for the cache, so the two race and
            // the pages check above decides whether the cache is still shown.
            pages = 1;
            getData();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initview() {
        refreshRecylerView = (RefreshRecylerView) view.findViewById(R.id.pullrefreshList);
        refreshRecylerView.setDividerDrawable(null);
        // Pull-down resets to page 1 and reloads; pull-up reuses pages, which already points past
        // the last loaded page.
        refreshRecylerView.setMode(RefreshBase.Mode.BOTH);
        refreshRecylerView.setScrollingWhileRefreshingEnabled(true);
        refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase refreshView) {
                pages = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase refreshView) {
                getData();
            }
        });

        liveVideoAdapter = new LiveVideoAdapter(getActivity(), refreshRecylerView.getRefreshableView());
        refreshRecylerView.setAdapter(liveVideoAdapter);
    }

    private void refresh() {
        if (refreshRecylerView != null) {
            refreshRecylerView.post(new Runnable() {
                @Override
                public void run() {
                    refreshRecylerView.setRefreshing(true);
                }
            });
        }
    }

    private void getData() {
        // Requests page pages with pageSize 10; both callbacks end the refresh indicator, and an
        // error leaves the list as it was.
        OkHttpUtils.get().url(BaseUrlList.CMSUrl + "api/article/list")
                .addHeader("Authorization", SharePreferenceU.getBearToken())
                .addHeader("tenant_id", "YOUR_TENANT_ID")
                .addParams("channelId", "1163778997692272640")
                .addParams("version", "v3")
                .addParams("mustNotTag", "焦点")
                .addParams("pageNo", Integer.toString(pages))
                .addParams("pageSize", Integer.toString(10))
                .addParams("tenantId", "YOUR_TENANT_ID")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshRecylerView.onRefreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                refreshRecylerView.onRefreshComplete();
                LogUtils.e("呵呵", response);
                // Only a parsed page 1 returns true, so the cache always holds a first-page
                // response rather than a later one.
                if (parseAndResetData(response)) {
                    SharePreferenceU.write("live_video", response);
                }
            }
        });
    }

    /**
     * 解析列表数据并添加到适配器
     *
     * @param response
     * @return true-第一页数据(需要缓存),false-其他
     */
    private boolean parseAndResetData(String response) {
        // An empty cache or body changes nothing and is not cached.
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        boolean firstPage = false;
        try {
            NewsBean newsBean = GSON.toObject(response, NewsBean.class);
            NewsBean.ResultBean content = newsBean.getResult();
            // For example, after loading page 2 of 3 the check is 2 < 3, so pull-up stays enabled;
            // on page 3 it is 3 < 3 and loading more stops.
            refreshRecylerView.setHasMoreData(pages < content.getTotalPage());

            //解析数据 添加广告
            ArrayList<NewsItem> list = content.getContent();
            // Page 1 replaces everything, which is what lets the network page 1 overwrite the
            // cached copy.
            if (pages == 1) {
                firstPage = true;
                liveVideoAdapter.clear();
                liveVideoAdapter.notifyDataSetChanged();
            }
            // The advert is inserted into the fetched list before it is appended, so it is counted
            // in the inserted range below.
            addAdvert(list);
            int count = liveVideoAdapter.addAll(list);
            // addAll's returned count fixes the range start: with 11 items already shown and 11
            // added (10 articles plus an advert), the range is positions 11 to 21.
            liveVideoAdapter.notifyItemRangeInserted(liveVideoAdapter.getItemCount() - count, count);
            // Advanced only after a parse reaches here, so any exception above leaves the page
            // number unchanged and the same page is requested next time.
            pages += 1;
        } catch (Throwable e) {

        }
        return firstPage;
    }

    /**
     * 添加广告
     */
    private void addAdvert(List<NewsItem> list) {
        // 隐藏广告的版本不加广告
        if (AdsUtils.isHideAdvertVersion()) {
            return;
        }
        // With no articles there is no position to place the advert, so it is skipped.
        if (list == null || list.size() <= 0) {
            return;
        }
        if (Constant.adsenseBean170 == null) {
            return;
        }
        // Open value "0" or a closed advert means no advert item; "1" and "3" select the two kinds
        // below.
        if ("0".equals(Constant.adsenseBean170.getOpen()) || Constant.adsenseBean170.isClose()) {
            return;
        }

        NewsItem item = new NewsItem();
        // Open "1" is a self-served advert built from the first entry in the ads list, and only if
        // that entry has both an image and a title.
        if ("1".equals(Constant.adsenseBean170.getOpen())) {
            // 自有广告
            if (Constant.adsenseBean170.getAds() != null
                    && Constant.adsenseBean170.getAds().size() > 0
                    && Constant.adsenseBean170.getAds().get(0) != null
                    && !TextUtils.isEmpty(Constant.adsenseBean170.getAds().get(0).getImage_src())
                    && !TextUtils.isEmpty(Constant.adsenseBean170.getAds().get(0).getTitle())) {
                // The show event is recorded only when the item is actually added to the list.
                ShenCeUtils.ADShow(Constant.adsenseBean170.getAds().get(0).getAid(), "self", Constant.adsenseBean170.getPid());
                item.setAdvertTitle(Constant.adsenseBean170.getAds().get(0).getTitle());
                if (!TextUtils.isEmpty(Constant.adsenseBean170.getAds().get(0).getIntroduce())) {
                    item.setAdvertIntroduce(Constant.adsenseBean170.getAds().get(0).getIntroduce());
                }
                item.setAdvertImgUrl(Constant.adsenseBean170.getAds().get(0).getImage_src());
                item.setArticleShowStyle("100");
                // Placed at index 3 when possible: with 10 articles it becomes the fourth row, and
                // with 2 articles it is appended at index 2.
                list.add(Math.min(3, list.size()), item);
            }
        } else if ("3".equals(Constant.adsenseBean170.getOpen())) {
            // Open "3" produces an item with show style "101" whose log id is the slot's pid; no
            // image or title is set here.
            item.setArticleShowStyle("101");
            item.setLogId(Constant.adsenseBean170.getPid());
            list.add(Math.min(3, list.size()), item);
        }
    }

    /**
     * Reconnection, location and text-size changes do not trigger a reload or restyle in this
     * screen.
     */
    @Override
    public void onNetReconnect() {
    }

    @Override
    public void onLocation(String city) {

    }

    @Override
    public void onTextSizeChanged() {

    }

}
