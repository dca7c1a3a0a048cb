/*
 * Supplies the live-channel list to ChannelListFragBase. createView inflates the layout and hands
 * its pull-to-refresh list to the base through refreshRecyclerView. createAdapter builds the
 * adapter the base attaches, and showPage receives each loaded page of NewsItem and puts it into
 * that adapter.
 */
package cn.lornelor.international.m_news.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.adapter.LiveQuickAdapter;
import cn.lornelor.international.databinding.FragmentLive5Binding;
import cn.lornelor.international.model.mybeans.NewsItem;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import cn.lornelor.international.m_news.ChannelListFragBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

/**
 * 直播频道：直播文章列表，10 条一页，点击进入直播详情。
 */
public class Live5_0Fragment extends ChannelListFragBase {

    /**
     * Created in createAdapter and used by showPage and the click listener, so showPage needs
     * createAdapter to have run first.
     */
    private LiveQuickAdapter.ListAdapter mAdapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        FragmentLive5Binding binding = FragmentLive5Binding.inflate(inflater, container, false);
        refreshRecyclerView = binding.pullrefreshList;
        return binding.getRoot();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter(RefreshRecylerView.InternalRecyclerView recyclerView) {
        mAdapter = new LiveQuickAdapter.ListAdapter(new ArrayList<NewsItem>());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list, so the tapped row opens its own
                // item, with the hosting activity passed to jumpIntoDetail.
                mAdapter.getData().get(position).jumpIntoDetail(getActivity());
            }
        });
        return mAdapter;
    }

    @Override
    protected void showPage(List<NewsItem> items, boolean firstPage) {
        // The first page replaces the list so a refresh drops the old rows; later pages append,
        // e.g. page 2 arriving after page 1 leaves both in the list.
        if (firstPage) {
            mAdapter.setNewData(items);
        } else {
            mAdapter.addData(items);
        }
    }
}
