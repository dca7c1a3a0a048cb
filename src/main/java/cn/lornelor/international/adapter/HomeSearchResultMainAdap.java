/*
 * Reuses the headline news adapter to show search hits. After the base binding, it colours the
 * search term in each title and hides the more icon. In hot mode it also stretches rows to full
 * width and tints their background. Items added through addAll lose their pinned flag. Taps are
 * mapped to a list position, after subtracting any header rows, and passed to runJump.
 */
package cn.lornelor.international.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.m_news.headerLline.HomeZbjxNewsRecyclerAdapter;
import cn.lornelor.international.model.mybeans.NewsItem;
import cn.lornelor.international.util.MyStringUtils;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import java.util.List;

public class HomeSearchResultMainAdap extends HomeZbjxNewsRecyclerAdapter{

    private String mSearchText;
    /**
     * Fixed at construction. It switches both the row styling and the tap handling.
     */
    private Boolean isHot=false;

    public HomeSearchResultMainAdap(Activity activity, Fragment fragment, RefreshRecylerView mRefreshView,boolean isHot) {
        // The inner view of the RefreshRecylerView is passed to the base adapter, along with
        // false.
        super(activity, fragment, mRefreshView.getRefreshableView(),false);
        this.isHot=isHot;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Uses whatever term setSearchText last stored, so call it before the list is bound or
        // rebound.
        MyStringUtils.mateSearchTextColor(holder.titletext,mSearchText,"#1C7AEE");
        if (isHot){
            // New layout params are set on each bind, so in hot mode rows always fill the parent's
            // width.
            holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.itemView.setBackgroundColor(Color.parseColor("#F4F9FF"));
        }
        if (holder.ic_more != null) {
            holder.ic_more.setVisibility(View.GONE);
        }
    }

    public void setSearchText(String mSearchText) {
        this.mSearchText = mSearchText;
    }

    //清除置顶标记
    @Override
    public int addAll(List<NewsItem> collection) {
        // Each passed item is changed in place before being added. A null collection throws
        // NullPointerException in this loop.
        for (NewsItem item : collection) {
            item.setTopFlag("0");
        }
        return super.addAll(collection);
    }

    /**
     * Reads the inherited list directly. An index outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public NewsItem getItem(int index){
       return list.get(index);
    }

    @Override
    public void onClick(View v) {
        if (isHot){
            // In hot mode, every tap opens the first item, whichever row was tapped.
            runJump(0);
            return;
        }
        try {
            int position;
            if (headerRecyclerView != null) {
                BaseHolder holder = (BaseHolder) headerRecyclerView.getChildViewHolder(v);
                // Header rows shift adapter positions. For example, adapter position 3 with 1
                // header gives data index 2.
                position = holder.getAdapterPosition() - headerRecyclerView.getHeadersCount();
            } else {
                BaseHolder holder = (BaseHolder) recyclerView.getChildViewHolder(v);
                position = holder.getAdapterPosition();
            }
            // Any exception while resolving the holder or inside runJump is caught and dropped, so
            // the tap has no effect.
            runJump(position);
        }catch (Exception e){
        }
    }
}
