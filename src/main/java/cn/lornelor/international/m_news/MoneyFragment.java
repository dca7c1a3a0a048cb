package cn.lornelor.international.m_news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lornelor.international.databinding.FragmentMoneyBinding;
import cn.lornelor.international.m_news.headerLline.HomeZbjxNewsRecyclerAdapter;
import cn.lornelor.international.bean.ArticleBean;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.model.mybeans.Channel;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.network.SAASNetworkService;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

/**
 * 金融频道：频道文章列表，10 条一页。
 */
public class MoneyFragment extends NewsChildFragBase {

    private View view;
    private RefreshRecylerView refreshRecyclerView;
    private HomeZbjxNewsRecyclerAdapter multiAdap;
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
        FragmentMoneyBinding binding = FragmentMoneyBinding.inflate(inflater, container, false);
        view = binding.getRoot();
        refreshRecyclerView = binding.pullrefreshList;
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
        multiAdap = new HomeZbjxNewsRecyclerAdapter(getActivity(), this, refreshRecyclerView.getRefreshableView(), false);
        refreshRecyclerView.setAdapter(multiAdap);
        getData();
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
}
