/*
 * A channel list that opens only after an authority check. Instead of loading page 1 when the view
 * is made, startLoading asks the server and calls getData only when the answer is TRUE. Otherwise
 * the list is hidden and a notice is shown in tv_null. Pages then arrive through showPage into a
 * MultipleNewsRecyclerAdapter keyed by the channel code. Pulling to refresh and refresh() call
 * getData directly, without checking authority again.
 */
package cn.lornelor.international.m_news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.lornelor.international.R;
import cn.lornelor.international.bean.BaseEntity;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.network.MyBaseCallback;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

/**
 * 有权限的用户才能看的频道：先查权限，有权限才加载频道文章列表，没有则显示提示。
 */
public class GddjtFragment extends ChannelListFragBase {

    private MultipleNewsRecyclerAdapter multiAdap;
    private TextView tvNull;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // The parent inflates fragment_channel_list and sets refreshRecyclerView; tv_null is
        // looked up in that same layout.
        View root = super.createView(inflater, container);
        tvNull = root.findViewById(R.id.tv_null);
        return root;
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(RefreshRecylerView.InternalRecyclerView recyclerView) {
        multiAdap = new MultipleNewsRecyclerAdapter(getActivity(), recyclerView,
                extra == null ? null : extra.getChannelCode());
        return multiAdap;
    }

    @Override
    protected void showPage(List<NewsItem> items, boolean firstPage) {
        // Page 1 empties the adapter first, so a pull-down replaces the list instead of adding to
        // it.
        if (firstPage) {
            multiAdap.clear();
        }
        multiAdap.addAll(items);
        multiAdap.notifyDataSetChanged();
    }

    @Override
    protected void startLoading() {
        checkAuthority();
    }

    /**
     * Loads the list only when the user has the authority for this channel.
     */
    private void checkAuthority() {
        cmsService.getGddjt(1).enqueue(new MyBaseCallback<BaseEntity<Boolean>>(getActivity()) {
            @Override
            public void onSuccess(BaseEntity<Boolean> entity) {
                super.onSuccess(entity);
                // Boolean.TRUE.equals counts a null result as no authority.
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
