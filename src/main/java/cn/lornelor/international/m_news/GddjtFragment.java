package cn.lornelor.international.m_news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

/**
 * 有权限的用户才能看的频道：先查权限，有权限才加载频道文章列表，没有则显示提示。
 */
public class GddjtFragment extends NewsChildFragBase {

    private View view;
    private RefreshRecylerView refreshRecyclerView;
    private MultipleNewsRecyclerAdapter multiAdap;
    private TextView tvNull;
    private SAASNetworkService cmsService;
    /**
     * The channel, under "EXTRA".
     */
    private Channel.ResultBean.ValueBean extra;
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
        view = inflater.inflate(R.layout.fragment_channel_list, container, false);
        refreshRecyclerView = view.findViewById(R.id.pullrefreshList);
        tvNull = view.findViewById(R.id.tv_null);
        cmsService = SAASRetrofitFactory.createCmsApi();
        refreshRecyclerView.setMode(RefreshBase.Mode.BOTH);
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
        multiAdap = new MultipleNewsRecyclerAdapter(getActivity(), refreshRecyclerView.getRefreshableView(),
                extra == null ? null : extra.getChannelCode());
        refreshRecyclerView.setAdapter(multiAdap);
        checkAuthority();
        return view;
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
    private void getData() {
        String channelId = extra == null ? "" : extra.getId();
        cmsService.getArticleListById("v3", "YOUR_TENANT_ID", channelId, curPage, 10)
                .enqueue(new MyBaseCallback<BaseEntity<ArticleBean>>(getActivity()) {
                    @Override
                    public void onSuccess(BaseEntity<ArticleBean> response) {
                        super.onSuccess(response);
                        refreshRecyclerView.onRefreshComplete();
                        ArticleBean result = response.getResult();
                        if (result == null || result.getContent() == null) {
                            return;
                        }
                        if (result.getPageNo() == 1) {
                            multiAdap.clear();
                        }
                        multiAdap.addAll(result.getContent());
                        multiAdap.notifyDataSetChanged();
                        if (!result.getContent().isEmpty()) {
                            curPage = result.getPageNo() + 1;
                        }
                        refreshRecyclerView.setHasMoreData(result.getPageNo() < result.getTotalPage());
                    }

                    @Override
                    public void onFail(String errMsg) {
                        refreshRecyclerView.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onTextSizeChanged() {
        super.onTextSizeChanged();
        if (multiAdap != null) {
            multiAdap.notifyDataSetChanged();
        }
    }

    /**
     * Loads the list only when the user has the authority for this channel.
     */
    private void checkAuthority() {
        cmsService.getGddjt(1).enqueue(new MyBaseCallback<BaseEntity<Boolean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<Boolean> entity) {
                super.onSuccess(entity);
                if (Boolean.TRUE.equals(entity.getResult())) {
                    tvNull.setVisibility(View.GONE);
                    refreshRecyclerView.setVisibility(View.VISIBLE);
                    getData();
                } else {
                    showNoAuthority();
                }
            }

            @Override
            public void onFail(String msg) {
                showNoAuthority();
            }
        });
    }

    private void showNoAuthority() {
        refreshRecyclerView.setVisibility(View.GONE);
        tvNull.setText("暂无权限查看");
        tvNull.setVisibility(View.VISIBLE);
    }
}
