/*
 * Lists the articles related to the one playing in ClassPlayActivity, taken from the relatedList
 * of that article's detail, which is fetched with the "v3" argument. initView, called from the
 * base onCreateView, sets up a vertical list, tap handling and pull-to-refresh, then loads once.
 * There is no paging: each load replaces the whole list with the related articles returned.
 */
package cn.lornelor.international.m_video;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.ClassQuickAdapter;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.model.mybeans.ArticleDetail;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class ClassLikesFragment extends ClassBaseFragment {

    private ClassQuickAdapter.MoreChannerAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void initView() {
        RecyclerView rcyLLikes = view.findViewById(R.id.rcy_cha_likes);
        swipeRefreshLayout = view.findViewById(R.id.swp_cha_likes);
        rcyLLikes.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ClassQuickAdapter.MoreChannerAdapter(new ArrayList<NewsItem>());
        rcyLLikes.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsItem newsItem = ClassLikesFragment.this.adapter.getData().get(position);

                // Opens the tapped article's detail with an empty list in place of the surrounding
                // items.
                newsItem.jumpIntoDetail(getActivity(), new ArrayList());
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        getData();
    }

    private void getData() {
        // Reads the article id from the host activity, so ClassPlayActivity's newsItem must be set
        // before this fragment's view is created.
        mBaseNetworkService.getArticleDetail(activity.newsItem.getId()
                , "v3").enqueue(new MyBaseCallback<BaseEntity<ArticleDetail.ResultBean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<ArticleDetail.ResultBean> articleDetailResultBeanBaseEntity) {
                super.onSuccess(articleDetailResultBeanBaseEntity);
                swipeRefreshLayout.setRefreshing(false);
                // A missing result or related list keeps the current rows; the spinner has already
                // been stopped above.
                if (articleDetailResultBeanBaseEntity.getResult() == null)
                    return;
                if (articleDetailResultBeanBaseEntity.getResult().getRelatedList() == null)
                    return;

                // setNewData replaces rather than appends, so repeated refreshes never duplicate
                // rows.
                adapter.setNewData(articleDetailResultBeanBaseEntity.getResult().getRelatedList());
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A failed request leaves the current rows in place and only ends the refresh
                // spinner.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_class_likes;
    }

    @Override
    public void initViewAfter() {


    }
}
