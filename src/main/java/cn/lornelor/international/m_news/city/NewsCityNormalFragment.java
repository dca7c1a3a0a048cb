/*
 * Shows one channel's articles in a pull-to-refresh list with a small text list as its header.
 * onCreateView builds the view and adapters once and caches them; later calls reuse the cached
 * view and then call refresh. A swipe down resets to page 1, posts a banner-update event and
 * reloads. A pull up from the end moves to the next page. getData asks for 10 items per page. A
 * page-1 response sends its first three items to the header adapter and the rest to the main
 * adapter, while later pages are appended to the main list. mCurPage is shared by both refresh
 * paths and the callbacks, and loading more stops once it reaches the reported total page count.
 */
package cn.lornelor.international.m_news.city;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.event.CityUpdataBannerEvent;
import cn.lornelor.international.m_news.MultipleNewsRecyclerAdapter;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class NewsCityNormalFragment extends NewsChildFragBase {
    /**
     * Cached root view, kept across onCreateView calls so the lists and adapters are built only
     * once per fragment instance.
     */
    private View view;
    /**
     * Channel given to newInstance; while it is null getData sends no request.
     */
    private Channel.ResultBean extra;
    /**
     * Stores the channel as a Serializable argument under "EXTRA", which onCreate reads back;
     * creating the fragment this way keeps getArguments non-null in onCreate.
     */
    public static NewsCityNormalFragment newInstance(Channel.ResultBean mContent) {
        Bundle args = new Bundle();
        NewsCityNormalFragment fragment = new NewsCityNormalFragment();
        args.putSerializable("EXTRA", mContent);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extra = (Channel.ResultBean) getArguments().getSerializable("EXTRA");
    }
    private RefreshRecylerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private MultipleNewsRecyclerAdapter mMultiAdapter;
    private NewsCityTextHeaderAdapter mTextAdapter;
    /**
     * 1-based page for the next request. Both refresh paths reset it to 1, a pull up increments
     * it, and onFail steps it back after a failed later page.
     */
    private int mCurPage = 1;
    private SAASNetworkService saasNetworkService;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a repeat call the cached view is detached from its old parent first, because a View
        // can have only one parent and returning it while still attached would fail when it is
        // added again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_city_multiple, null);
            saasNetworkService = SAASRetrofitFactory.createCmsApi();
            mRecyclerView = (RefreshRecylerView) view.findViewById(R.id.pullrefreshList);
            mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swp);

            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A swipe also asks other listeners to reload the banner, then resets paging
                    // so the response replaces the lists instead of appending.
                    EventBus.getDefault().post(new CityUpdataBannerEvent());
                    mCurPage = 1;
                    mRecyclerView.setHasMoreData(true);
                    getData();
                }
            });

            // Pull gestures on this list work only from the end, which is why the pull-down
            // callback is empty; refresh from the top comes from the SwipeRefreshLayout.
            mRecyclerView.setMode(RefreshBase.Mode.PULL_FROM_END);
            mRecyclerView.setScrollingWhileRefreshingEnabled(true);
            mRecyclerView.setOnRefreshListener(
                    new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
                        @Override
                        public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                        }

                        @Override
                        public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                            // The page is advanced before the request is sent; onFail undoes this
                            // if the request fails.
                            mCurPage++;
                            getData();
                        }

                    });

            // The main adapter is set on the inner RecyclerView, and initTextAdapter then adds the
            // text header to that same inner view.
            mMultiAdapter = new MultipleNewsRecyclerAdapter(getActivity(), mRecyclerView.getRefreshableView(), null);
            mMultiAdapter.setGoneTimeView(true);
            mRecyclerView.setAdapter(mMultiAdapter);

            initTextAdapter();
        }
        // Runs on every onCreateView, including reuse of the cached view, so showing the fragment
        // again always reloads page 1.
        refresh();
        return view;
    }

    @Override
    public void refresh() {
        super.refresh();
        mCurPage = 1;
        // mRecyclerView is only assigned in onCreateView, so it may still be null here.
        if (mRecyclerView != null) mRecyclerView.setHasMoreData(true);
        getData();
    }

    /**
     * Requests page mCurPage, 10 items, for the fragment's channel. With no channel it only resets
     * mCurPage to 1.
     */
    private void getData(){
        if (extra == null){
            mCurPage = 1;
            return;
        }
        saasNetworkService.getArticleListById("v3","YOUR_APP_KEY",extra.getChannelId(), mCurPage,10).enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleBean> response) {
                super.onSuccess(response);
                // Both loading indicators are stopped first, whatever the response holds.
                mSwipeRefreshLayout.setRefreshing(false);
                mRecyclerView.onRefreshComplete();
                if (response != null){
                    if (response.getResult() != null){
                        if (response.getResult().getContent() != null){
                            // On the first page the first three items fill the text header, the rest the main list
                            if (response.getResult().getPageNo() == 1){
                                // Example: 10 items on page 1 send items 0 to 2 to the header and
                                // the other seven to the main list. With three or fewer items, all
                                // go to the header and the main list is emptied.
                                if (response.getResult().getContent().size() > 3){
                                    mTextAdapter.setNewData(response.getResult().getContent().subList(0, 3));
                                    mMultiAdapter.clear();
                                    mMultiAdapter.addAll(response.getResult().getContent().subList(3, response.getResult().getContent().size()));
                                }else {
                                    mTextAdapter.setNewData(response.getResult().getContent());
                                    mMultiAdapter.clear();
                                }
                            }else {
                                // Later pages are appended straight to the adapter's backing list,
                                // and the notifyDataSetChanged call below redraws them.
                                mMultiAdapter.list.addAll(response.getResult().getContent());
                            }
                            mMultiAdapter.notifyDataSetChanged();
                            // Example: with totalPage 4, once page 4 loads mCurPage is 4 >= 4, so
                            // pull-up loading is switched off until a refresh turns it back on.
                            if (mCurPage >= response.getResult().getTotalPage()){
                                mRecyclerView.setHasMoreData(false);
                            }
                        }

                    }

                }
            }

            @Override
            public void onFail(String errMessage) {
                // On failure the indicators stop and a failed later page is requested again next
                // time; the rows already shown are kept.
                if (mCurPage > 1) {
                    mCurPage--;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                mRecyclerView.onRefreshComplete();
            }
        });
    }

    /**
     * Builds the text header as a nested vertical RecyclerView inflated from view_recyclerview and
     * adds it as a header view of the main list, so it scrolls above the rows.
     */
    private void initTextAdapter() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_recyclerview, mRecyclerView.getRefreshableView(), false);
        RecyclerView headerRlv = headerView.findViewById(R.id.normal_rlv);
        headerRlv.setFocusableInTouchMode(false);
        headerRlv.requestFocus();
        headerRlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        NewsCityTextHeaderAdapter textHeaderAdapter = new NewsCityTextHeaderAdapter(new ArrayList<>());
        headerRlv.setAdapter(textHeaderAdapter);
        mTextAdapter = textHeaderAdapter;
        mTextAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a header row opens that item's detail and passes the whole header list
                // along.
                if (mTextAdapter.getData().get(position) != null) {
                    mTextAdapter.getData().get(position).jumpIntoDetail(getActivity(), mTextAdapter.getData());
                }
            }
        });
        mRecyclerView.getRefreshableView().addHeaderView(headerView);
    }


}
