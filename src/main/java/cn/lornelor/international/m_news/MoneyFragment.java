/*
 * The finance channel list. It keeps the base class's paging, 10 items a page, but inflates its
 * own layout through view binding and shows items in a HomeZbjxNewsRecyclerAdapter.
 */
package cn.lornelor.international.m_news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.lornelor.international.databinding.FragmentMoneyBinding;
import cn.lornelor.international.m_news.headerLline.HomeZbjxNewsRecyclerAdapter;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

/**
 * 金融频道：频道文章列表，10 条一页。
 */
public class MoneyFragment extends ChannelListFragBase {

    private HomeZbjxNewsRecyclerAdapter multiAdap;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        FragmentMoneyBinding binding = FragmentMoneyBinding.inflate(inflater, container, false);
        // This must be set here, because the base class sets the mode, listener and adapter on
        // refreshRecyclerView right after createView returns.
        refreshRecyclerView = binding.pullrefreshList;
        return binding.getRoot();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(RefreshRecylerView.InternalRecyclerView recyclerView) {
        multiAdap = new HomeZbjxNewsRecyclerAdapter(getActivity(), this, recyclerView, false);
        return multiAdap;
    }

    @Override
    protected void showPage(List<NewsItem> items, boolean firstPage) {
        // Page 1 clears the adapter so a refresh replaces the list; later pages are appended.
        if (firstPage) {
            multiAdap.clear();
        }
        multiAdap.addAll(items);
        multiAdap.notifyDataSetChanged();
    }
}
