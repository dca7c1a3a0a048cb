/*
 * Shows a ranked list of hot-search news items in a recycler view that has header rows. Each bind
 * goes to the holder, which derives the rank from its adapter position minus the header count. It
 * shows the title and a formatted view count, and colours the first three ranks differently.
 * addAll appends only items not already present and clear empties the list; neither one notifies
 * the view, so callers refresh it themselves.
 */
package cn.lornelor.international.m_news.search;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.FormatUtils;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.widgets.recylerlinktablayout.HeaderRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HotSearchNewsAdapter extends BaseQuickAdapter<NewsItem, HotSearchNewsAdapter.MyViewHolder> {


    private  HeaderRecyclerView mHeaderRecyclerView;
    private  FormatUtils formatUtils;
    public HotSearchNewsAdapter(  List<NewsItem> datas, HeaderRecyclerView headerRecyclerView) {
        super(R.layout.item_search_his,datas);
          this.mHeaderRecyclerView = headerRecyclerView;
          formatUtils = new FormatUtils();
    }

    @Override
    protected void convert(MyViewHolder holder, NewsItem item) {
        holder.bindData(item);
    }

    public void clear() {
        mData.clear();
    }

    /**
     * Returns how many items were actually appended, skipping any item already in the list by
     * equals. Passing [a, b] when a is present adds only b and returns 1; null or empty input
     * returns 0.
     */
    public int addAll(List<NewsItem> items) {
        int count = 0;
        if (items != null && !items.isEmpty()) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                NewsItem newsItem = items.get(i);
                if (!mData.contains(newsItem)) {
                    count++;
                    mData.add(newsItem);
                }
            }
        } else {
            return count;
        }
        return count;
    }

    class MyViewHolder extends BaseViewHolder {
        TextView time ;
        TextView search;
        TextView index;
        public MyViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.timetext);
            search = (TextView) itemView.findViewById(R.id.searchtext);
            index = (TextView) itemView.findViewById(R.id.tv_item_search_list_index);
        }

        /**
         * Ignores the passed item and reads the row from getData at the computed position. With
         * one header, adapter position 3 gives pos 2, so the index shows "3" and gets the
         * highlight colour because pos is below 3.
         */
        void bindData(NewsItem newsItem) {
            // position in the data list, excluding the recycler's header rows
            int pos = getPosition() - mHeaderRecyclerView.getHeadersCount();
            Log.e("bindData:","66"+getData().get(pos).getTitle());
            search.setText(getData().get(pos).getTitle());
            time.setText(FormatUtils.numToHumaniy(getData().get(pos).getViewCount()));
            index.setText(pos + 1 + "");
            if (pos < 3) {
                index.setTextColor(Color.parseColor("#F24118"));
            } else {
                index.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

}
