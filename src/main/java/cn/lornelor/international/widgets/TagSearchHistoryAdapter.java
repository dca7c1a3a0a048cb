/*
 * Supplies search-history entries as tag views for an adapter-backed list, showing at most
 * COLLAPSED_COUNT entries until setShowMore(true) reveals all of them. Callers fill the list
 * returned by getmList directly, and getView binds each entry's getSearchItem text into a recycled
 * or newly inflated ItemTagtextBinding.
 */
package cn.lornelor.international.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import cn.lornelor.international.databinding.ItemTagtextBinding;
import cn.lornelor.international.model.local.SearchHis;

/**
 * 搜索历史标签。收起时只显示前10条，setShowMore(true)后显示全部。
 */
public class TagSearchHistoryAdapter extends BaseAdapter {

    private static final int COLLAPSED_COUNT = 10;

    private final Context mContext;
    private final List<SearchHis> mList = new ArrayList<>();
    private boolean showMore;

    public TagSearchHistoryAdapter(Context context) {
        mContext = context;
    }

    public List<SearchHis> getmList() {
        return mList;
    }

    public boolean isShowMore() {
        return showMore;
    }

    /**
     * Only the flag is stored and no notifyDataSetChanged is issued here, so the visible count
     * changes only after the caller asks the list to refresh.
     */
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    @Override
    public int getCount() {
        // With 14 entries collapsed, min(10, 14) gives 10; with 4 entries it gives 4, so getView
        // is never asked for a position past the end of the list.
        return showMore ? mList.size() : Math.min(COLLAPSED_COUNT, mList.size());
    }

    @Override
    public SearchHis getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is rebound instead of being inflated again; inflate passes false
        // because the adapter view adds the row itself.
        ItemTagtextBinding binding = convertView != null ? ItemTagtextBinding.bind(convertView)
                : ItemTagtextBinding.inflate(LayoutInflater.from(mContext), parent, false);
        binding.nametext.setText(getItem(position).getSearchItem());
        return binding.getRoot();
    }
}
