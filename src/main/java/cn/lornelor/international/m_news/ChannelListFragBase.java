package cn.lornelor.international.m_news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

/**
 * Base of the channel pages that list the channel's articles in a pull-to-refresh list, 10 a page.
 * The channel comes under "EXTRA". Pulling down or refresh() loads page 1 again, pulling up loads
 * the next page. The view is made once and reused. Subclasses make the adapter and show each page;
 * they may change the layout, the refresh mode, the first load and what ends a request.
 */
public abstract class ChannelListFragBase extends NewsChildFragBase {

    private View view;
    protected RefreshRecylerView refreshRecyclerView;
    private RecyclerView.Adapter<?> listAdapter;
    protected SAASNetworkService cmsService;
    /**
     * The channel, under "EXTRA".
     */
    protected Channel.ResultBean.ValueBean extra;
    private int curPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            extra = (Channel.ResultBean.ValueBean) getArguments().getSerializable("EXTRA");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = createView(inflater, container);
        cmsService = SAASRetrofitFactory.createCmsApi();
        refreshRecyclerView.setMode(getRefreshMode());
        refreshRecyclerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                curPage = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {
                getData();
            }
        });
        listAdapter = createAdapter(refreshRecyclerView.getRefreshableView());
        refreshRecyclerView.setAdapter(listAdapter);
        startLoading();
        return view;
    }

    /**
     * Inflates the page and sets refreshRecyclerView. By default the plain channel list.
     */
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflateChannelList(inflater, container);
    }

    /**
     * Inflates fragment_channel_list and sets refreshRecyclerView to its list.
     */
    protected final View inflateChannelList(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_channel_list, container, false);
        refreshRecyclerView = root.findViewById(R.id.pullrefreshList);
        return root;
    }

    protected RefreshBase.Mode getRefreshMode() {
        return RefreshBase.Mode.BOTH;
    }

    /**
     * Makes the adapter of the list; called once, after createView.
     */
    protected abstract RecyclerView.Adapter<?> createAdapter(RefreshRecylerView.InternalRecyclerView recyclerView);

    /**
     * Shows a page of items: page 1 replaces the list, later pages are appended.
     */
    protected abstract void showPage(List<NewsItem> items, boolean firstPage);

    /**
     * The first load when the view is made; by default page 1 of the channel.
     */
    protected void startLoading() {
        getData();
    }

    /**
     * Called when a page request has answered, with or without success.
     */
    protected void onRequestDone() {
        refreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void refresh() {
        super.refresh();
        curPage = 1;
        getData();
    }

    /**
     * Requests page curPage of the channel, 10 a page. Page 1 replaces the list, later pages are
     * appended, and curPage moves on after every page that holds items.
     */
    protected void getData() {
        String channelId = extra == null ? "" : extra.getId();
        cmsService.getArticleListById("v3", "YOUR_TENANT_ID", channelId, curPage, 10)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> response) {
                        super.onSuccess(response);
                        onRequestDone();
                        ArticleBean result = response.getResult();
                        if (result == null || result.getContent() == null) {
                            return;
                        }
                        showPage(result.getContent(), result.getPageNo() == 1);
                        if (!result.getContent().isEmpty()) {
                            curPage = result.getPageNo() + 1;
                        }
                        refreshRecyclerView.setHasMoreData(result.getPageNo() < result.getTotalPage());
                    }

                    @Override
                    public void onFail(String errMsg) {
                        onRequestDone();
                    }
                });
    }

    @Override
    public void onTextSizeChanged() {
        super.onTextSizeChanged();
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }
}
