/*
 * Shows one fixed channel's articles as a two-column grid and pages through them from the CMS API.
 * onCreateView builds the view once and starts the first load. Pull-down resets the page counter
 * to 1 and reloads, while pull-up loads the page held in mCurPage. Each successful response with
 * content either replaces (page 1) or extends the shared mDatas list that the adapter reads, then
 * advances mCurPage, so the counter names the next page to fetch.
 */
package cn.lornelor.international.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.HuaYuZhiMenMainAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 华豫之门频道：两列的视频列表，下拉刷新、上拉加载下一页
 */
public class HuaYuZhiMenFragment extends Fragment {
    /**
     * 华豫之门频道id
     */
    private static final String CHANNEL_ID = "1353997861049733120";

    /**
     * Inflated once and kept across onCreateView calls, so the list and its loaded data survive
     * the fragment's view being recreated.
     */
    private View mView;
    private RefreshRecylerView mRlv;
    private HuaYuZhiMenMainAdapter mAdapter;
    /**
     * Shared with the adapter and only cleared and appended to within this class, so
     * notifyDataSetChanged sees the new items in the same list.
     */
    private List<NewsItem> mDatas = new ArrayList<>();
    private SAASNetworkService mBaseNetworkService;
    /**
     * 下一次请求的页码，只有拿到内容后才加一
     */
    private int mCurPage = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_hua_yu_zhi_men, container, false);
            mBaseNetworkService = SAASRetrofitFactory.createCmsApi();
            initView(mView);
            getData();
        } else {
            // On a repeated call the cached view may still be attached to the previous container;
            // detaching it first keeps it from being added while it already has a parent.
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        }
        return mView;
    }

    private void initView(View view) {
        mRlv = view.findViewById(R.id.rlv);
        mRlv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new HuaYuZhiMenMainAdapter(getActivity(), mDatas, 0);
        mRlv.setAdapter(mAdapter);
        mRlv.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Pull-down starts over from page 1; the success handler then clears mDatas before
                // adding the new page.
                mCurPage = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                // Pull-up requests mCurPage as it stands, which already points past the last page
                // that returned content.
                getData();
            }
        });
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("channelId", CHANNEL_ID);
        map.put("pageNo", "" + mCurPage);
        map.put("pageSize", "10");
        mBaseNetworkService.getSaaSArticles(map).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                super.onSuccess(response);
                if (mRlv == null) {
                    return;
                }
                // Stops the pull indicator before the response is checked, so it stops even when
                // the body is unusable.
                mRlv.onRefreshComplete();
                if (response != null && response.getCode() == 200 && response.getResult() != null) {
                    ArticleBean data = response.getResult();
                    // More pages exist while the page just loaded is below the total: with
                    // totalPage 3, loading page 2 leaves pull-up on and loading page 3 turns it
                    // off.
                    mRlv.setHasMoreData(mCurPage < data.getTotalPage());
                    List<NewsItem> content = data.getContent();
                    if (content != null && content.size() > 0) {
                        // 第一页替换列表，之后的页追加
                        if (mCurPage == 1) {
                            mDatas.clear();
                        }
                        mDatas.addAll(content);
                        mAdapter.notifyDataSetChanged();
                        // Advanced only after content arrived, so an empty page is requested again
                        // on the next pull-up.
                        mCurPage++;
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // On failure only the indicator is reset; mCurPage and the list stay as they were,
                // so the same page is retried next time.
                if (mRlv != null) {
                    mRlv.onRefreshComplete();
                }
            }
        });
    }
}
